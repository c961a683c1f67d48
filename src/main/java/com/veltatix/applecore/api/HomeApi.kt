/*
 * Retrofit endpoints behind the home feature: home page data, activity lists, lottery activity
 * details, winners, participation, collecting an activity, the app version check and exchange
 * items. Every call is a POST of a caller-built RequestBody. Each result arrives as an Observable
 * of the matching response bean.
 */
package com.veltatix.applecore.api

import com.veltatix.applecore.app_update.CheckUpdateBean
import com.veltatix.applecore.bean.OperationResultBean
import com.veltatix.applecore.ui.home.index.model.bean.HomeBean
import com.veltatix.applecore.ui.home.index.model.bean.HomeCommonBean
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.ExchangeShopInfoBean
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.HasWonBean
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.LotteryDetailBean
import com.veltatix.applecore.ui.home.lottery_detail.model.bean.ParticipateMoreBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface HomeApi {

    @POST("home/data")
    fun requestHomeIndexData(@Body body: RequestBody): Observable<HomeBean>

    @POST("activity/list/get")
    fun requestActivityList(@Body body: RequestBody): Observable<HomeCommonBean>

    @POST("activity/get")
    fun requestLotteryDetailData(@Body body: RequestBody): Observable<LotteryDetailBean>

    @POST("activity/winner/list/get")
    fun requestHasWon(@Body body: RequestBody): Observable<HasWonBean>

    /**
     * Participating, collecting and exchanging all return the shared OperationResultBean, so these
     * actions carry no payload of their own beyond the operation result.
     */
    @POST("activity/participate")
    fun participateLottery(@Body body: RequestBody): Observable<OperationResultBean>

    @POST("activity/participate/list/get")
    fun requestParticipateMore(@Body body: RequestBody): Observable<ParticipateMoreBean>

    @POST("activity/collect")
    fun collectionOperation(@Body body: RequestBody): Observable<OperationResultBean>

    /**
     * Its CheckUpdateBean response carries the Data that AppUpdateTipDialog takes through
     * setUpdateData.
     */
    @POST("app/version/update")
    fun requestCheckUpdate(@Body body: RequestBody): Observable<CheckUpdateBean>

    /**
     * This reads an exchange item's info; requestExchangeShop below submits the exchange itself
     * and only gets an OperationResultBean back.
     */
    @POST("exchange/item/info/get")
    fun requestExchangeShopInfo(@Body body: RequestBody): Observable<ExchangeShopInfoBean>

    @POST("exchange/item")
    fun requestExchangeShop(@Body body: RequestBody): Observable<OperationResultBean>

}
