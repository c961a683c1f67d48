/*
 * Loads one page of the user's exchanges: page, limit and type go into a body from
 * CommonRequestParams.createSignedBody, which is posted through MineApi.
 */
package com.veltatix.applecore.ui.mine.my_exchange.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.MineApi
import com.veltatix.applecore.contract.MyExchangeContract
import com.veltatix.applecore.utils.CommonRequestParams

class MyExchangeModel : MyExchangeContract.Model {
    override fun requestMyExchange(page: Int, limit: Int, type: Int) = SubServerRequest.INSTANCE.create(MineApi::class.java)
        .requestMyExchange(CommonRequestParams.createSignedBody("page" to page, "limit" to limit, "type" to type))
}
