/*
 * Builds the signed JSON body for the shop request and returns the Observable from
 * ShopApi.requestShop.
 */
package com.veltatix.applecore.ui.shop.model

import com.veltatix.applecore.api.ShopApi
import com.veltatix.applecore.contract.ShopContract
import com.veltatix.applecore.ui.shop.model.bean.ShopBean
import com.veltatix.applecore.utils.CommonRequestParams
import com.kotlin.baselibrary.data.net.SubServerRequest
import com.dravivan.baselibrary.utils.CreateBody
import io.reactivex.Observable

class ShopModel : ShopContract.Model {


    override fun requestShop(): Observable<ShopBean> {
        // The sign is computed over the sign-param set, not over requestParam, and is then added
        // to requestParam as "sign".
        val sign = CommonRequestParams.getSign(CommonRequestParams.withCommonSignParams())
        val requestParam = CommonRequestParams.withRequestCommonParams()
        requestParam.put("sign", sign)
        val body = CreateBody.createBodyWithJson(requestParam.toString())
        return SubServerRequest.INSTANCE.create(ShopApi::class.java)
            .requestShop(body)
    }
}
