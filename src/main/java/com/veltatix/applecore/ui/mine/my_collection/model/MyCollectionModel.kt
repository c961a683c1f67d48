/*
 * Loads one page of the user's collected items: page and limit go into a body from
 * CommonRequestParams.createSignedBody, which is posted through MineApi.
 */
package com.veltatix.applecore.ui.mine.my_collection.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.MineApi
import com.veltatix.applecore.contract.MyCollectionContract
import com.veltatix.applecore.utils.CommonRequestParams

class MyCollectionModel : MyCollectionContract.Model {
    override fun requestMyCollection(page: Int, limit: Int) = SubServerRequest.INSTANCE.create(MineApi::class.java)
        .requestMyCollection(CommonRequestParams.createSignedBody("page" to page, "limit" to limit))
}
