/*
 * Loads one page of the user's diamond records: page and limit go into a body from
 * CommonRequestParams.createSignedBody, which is posted through MineApi.
 */
package com.veltatix.applecore.ui.mine.diamond_detail.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.MineApi
import com.veltatix.applecore.contract.DiamondDetailContract
import com.veltatix.applecore.utils.CommonRequestParams

class DiamondDetailModel : DiamondDetailContract.Model {
    override fun requestDiamondDetail(page: Int, limit: Int) = SubServerRequest.INSTANCE.create(MineApi::class.java)
        .requestDiamondDetail(CommonRequestParams.createSignedBody("page" to page, "limit" to limit))
}
