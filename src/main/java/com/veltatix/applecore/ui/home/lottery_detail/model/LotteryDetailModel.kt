/*
 * Makes the lottery detail screen's five requests. Each is a signed body keyed by the id, and the
 * collection call also sends whether to collect. The api getter runs create on every access, so
 * each call builds its service anew.
 */
package com.veltatix.applecore.ui.home.lottery_detail.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.HomeApi
import com.veltatix.applecore.contract.LotteryDetailContract
import com.veltatix.applecore.utils.CommonRequestParams.createSignedBody

class LotteryDetailModel : LotteryDetailContract.Model {
    private val api get() = SubServerRequest.INSTANCE.create(HomeApi::class.java)

    override fun requestLotteryDetail(id: Int) = api.requestLotteryDetailData(createSignedBody("id" to id))

    override fun requestExchangeShop(id: Int) = api.requestExchangeShop(createSignedBody("id" to id))

    override fun participateLottery(id: Int) = api.participateLottery(createSignedBody("id" to id))

    override fun collectionOperation(id: Int, isCollection: Boolean) =
        api.collectionOperation(createSignedBody("id" to id, "isCollection" to isCollection))

    override fun requestExchangeShopInfo(id: Int) = api.requestExchangeShopInfo(createSignedBody("id" to id))
}
