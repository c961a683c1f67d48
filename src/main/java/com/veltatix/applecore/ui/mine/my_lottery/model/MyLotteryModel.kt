/*
 * Loads one page of the user's lottery records: page, limit and type go into a body from
 * CommonRequestParams.createSignedBody, which is posted through MineApi.
 */
package com.veltatix.applecore.ui.mine.my_lottery.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.MineApi
import com.veltatix.applecore.contract.MyLotteryContract
import com.veltatix.applecore.utils.CommonRequestParams

class MyLotteryModel : MyLotteryContract.Model {
    override fun requestMyLottery(page: Int, limit: Int, type: Int) = SubServerRequest.INSTANCE.create(MineApi::class.java)
        .requestMyLottery(CommonRequestParams.createSignedBody("page" to page, "limit" to limit, "type" to type))
}
