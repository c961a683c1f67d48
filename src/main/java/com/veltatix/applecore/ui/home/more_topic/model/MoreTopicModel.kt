/*
 * Builds a signed JSON request for one page of a topic's items and returns the HomeApi observable
 * that the presenter subscribes to.
 */
package com.veltatix.applecore.ui.home.more_topic.model

import com.veltatix.applecore.api.HomeApi
import com.veltatix.applecore.contract.MoreTopicContract
import com.veltatix.applecore.ui.home.index.model.bean.HomeCommonBean
import com.veltatix.applecore.utils.CommonRequestParams
import com.kotlin.baselibrary.data.net.SubServerRequest
import com.dravivan.baselibrary.utils.CreateBody

import io.reactivex.Observable

class MoreTopicModel() : MoreTopicContract.Model {


    override fun requestData(id: Int, page: Int, limit: Int): Observable<HomeCommonBean> {
        val params = CommonRequestParams.withCommonSignParams()

        params["id"] = id
        params["page"] = page
        params["limit"] = limit
        params["type"] = 2
        // The sign is computed from exactly the id, page, limit and type written into params, so
        // the JSON body below must carry the same values; changing one side only makes them
        // disagree.
        val sign = CommonRequestParams.getSign(params)

        val body = CreateBody.createBodyWithJson(CommonRequestParams.withRequestCommonParams()
            .put("sign", sign)
            .put("id", id)
            .put("page", page)
            .put("limit", limit)
            .put("type", 2)
            .toString())

        return SubServerRequest.INSTANCE.create(HomeApi::class.java).requestActivityList(body)
    }

}
