package com.kotlin.baselibrary.data.net

import com.dravivan.baselibrary.common.HttpUrl

/**
 * The account server's client (verify codes, register, log in, password reset): SubServerRequest
 * on HttpUrl.HTTP_SERVER2_URL.
 */
class SubServer2Request {
    companion object {
        val INSTANCE: SubServerRequest by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SubServerRequest(HttpUrl.HTTP_SERVER2_URL) }
    }
}
