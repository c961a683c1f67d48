/*
 * Wraps a JSON string as an OkHttp request body with the UTF-8 JSON media type.
 */
package com.dravivan.baselibrary.utils

import okhttp3.MediaType
import okhttp3.RequestBody

object CreateBody {
    fun createBodyWithJson(json: String): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
}
