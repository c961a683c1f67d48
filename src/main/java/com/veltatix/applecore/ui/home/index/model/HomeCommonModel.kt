/*
 * Requests one page of a tag's activities. The signed body carries the tag id, the page number and
 * the page size, and every call creates the service again.
 */
package com.veltatix.applecore.ui.home.index.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.HomeApi
import com.veltatix.applecore.contract.HomeCommonContract
import com.veltatix.applecore.utils.CommonRequestParams

/** A tag's activities: type 1 (MoreTopicModel asks for a topic's with type 2). */
class HomeCommonModel : HomeCommonContract.Model {
    override fun requestData(id: Int, page: Int, limit: Int) = SubServerRequest.INSTANCE.create(HomeApi::class.java)
        .requestActivityList(CommonRequestParams.createSignedBody("id" to id, "page" to page, "limit" to limit, "type" to 1))
}
