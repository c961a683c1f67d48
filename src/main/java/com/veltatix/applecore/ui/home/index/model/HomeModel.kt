/*
 * Fetches the home page's tags and topics in one request whose signed body has no extra pairs.
 */
package com.veltatix.applecore.ui.home.index.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.HomeApi
import com.veltatix.applecore.contract.HomeContract
import com.veltatix.applecore.utils.CommonRequestParams

class HomeModel : HomeContract.Model {
    override fun requestHomeIndexData() =
        SubServerRequest.INSTANCE.create(HomeApi::class.java).requestHomeIndexData(CommonRequestParams.createSignedBody())
}
