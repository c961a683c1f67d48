/*
 * Posts a request for the user's summary through MineApi, with a body from createSignedBody and no
 * extra fields.
 */
package com.veltatix.applecore.ui.mine.index.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.MineApi
import com.veltatix.applecore.contract.MineContract
import com.veltatix.applecore.utils.CommonRequestParams

class MineModel : MineContract.Model {
    override fun requestMineInfo() =
        SubServerRequest.INSTANCE.create(MineApi::class.java).requestMineInfo(CommonRequestParams.createSignedBody())
}
