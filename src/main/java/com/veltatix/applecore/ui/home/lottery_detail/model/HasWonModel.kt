/*
 * Requests one page of the has-won list for an id, sending the id, page number and page size in a
 * signed body.
 */
package com.veltatix.applecore.ui.home.lottery_detail.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.HomeApi
import com.veltatix.applecore.contract.HasWonContract
import com.veltatix.applecore.utils.CommonRequestParams

class HasWonModel : HasWonContract.Model {
    override fun requestHasWonList(id: Int, page: Int, limit: Int) = SubServerRequest.INSTANCE.create(HomeApi::class.java)
        .requestHasWon(CommonRequestParams.createSignedBody("id" to id, "page" to page, "limit" to limit))
}
