/*
 * Retrofit endpoints for the user's own area: profile data, editing profile fields, the lists of
 * exchanges, collections, lottery entries and diamond records, and avatar upload. The list and
 * profile calls post a RequestBody. Every call returns an Observable of its response bean.
 */
package com.veltatix.applecore.api

import com.veltatix.applecore.ui.mine.diamond_detail.model.bean.DiamondDetailBean
import com.veltatix.applecore.ui.mine.index.model.bean.MineInfoBean
import com.veltatix.applecore.ui.mine.my_collection.model.bean.MyCollectionBean
import com.veltatix.applecore.ui.mine.my_exchange.model.bean.MyExchangeBean
import com.veltatix.applecore.ui.mine.my_lottery.model.bean.MyLotteryBean
import com.veltatix.applecore.ui.mine.person_info.Model.bean.ModifyUserInfoBean
import com.veltatix.applecore.ui.mine.person_info.Model.bean.UploadImageBean

import io.reactivex.Observable

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface MineApi {
    @POST("mine/data")
    fun requestMineInfo(@Body body: RequestBody): Observable<MineInfoBean>

    @POST("user/update")
    fun modifyUserInfo(@Body body: RequestBody): Observable<ModifyUserInfoBean>

    @POST("mine/exchange/list/get")
    fun requestMyExchange(@Body body: RequestBody): Observable<MyExchangeBean>

    @POST("mine/collect/list/get")
    fun requestMyCollection(@Body body: RequestBody): Observable<MyCollectionBean>

    @POST("mine/lottery/list/get")
    fun requestMyLottery(@Body body: RequestBody): Observable<MyLotteryBean>

    @POST("mine/diamond/list/get")
    fun requestDiamondDetail(@Body body: RequestBody): Observable<DiamondDetailBean>

    @Multipart
    @POST("avatar/upload")
    fun uploadImage(@Part file: MultipartBody.Part): Observable<UploadImageBean>


}
