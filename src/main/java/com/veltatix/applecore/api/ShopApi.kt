/*
 * A single Retrofit endpoint that posts a RequestBody and returns the shop data as a ShopBean.
 */
package com.veltatix.applecore.api

import com.veltatix.applecore.ui.shop.model.bean.ShopBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface ShopApi {
    @POST("mall/url/get")
    fun requestShop(@Body body: RequestBody): Observable<ShopBean>

}
