/*
 * Loads one page of an activity's participants from the app server: the id, page and limit go into
 * a body from CommonRequestParams.createSignedBody, which is posted through HomeApi.
 */
package com.veltatix.applecore.ui.home.lottery_detail.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.HomeApi
import com.veltatix.applecore.contract.ParticipateMoreContract
import com.veltatix.applecore.utils.CommonRequestParams

class ParticipateMoreModel : ParticipateMoreContract.Model {
    override fun requestParticipateUserList(id: Int, page: Int, limit: Int) = SubServerRequest.INSTANCE.create(HomeApi::class.java)
        .requestParticipateMore(CommonRequestParams.createSignedBody("id" to id, "page" to page, "limit" to limit))
}
