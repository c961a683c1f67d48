/*
 * Makes the three check-in page requests (task menu, sign and sign info), each with a signed body
 * that holds no extra pairs. The api getter calls create on every access.
 */
package com.veltatix.applecore.ui.do_task.index.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.DoTaskApi
import com.veltatix.applecore.contract.DoTaskContract
import com.veltatix.applecore.utils.CommonRequestParams

class DoTaskModel : DoTaskContract.Model {
    private val api get() = SubServerRequest.INSTANCE.create(DoTaskApi::class.java)

    override fun requestTaskListMenu() = api.requestTaskMenu(CommonRequestParams.createSignedBody())

    override fun requestSign() = api.requestSign(CommonRequestParams.createSignedBody())

    override fun requestSignInfo() = api.requestSignInfo(CommonRequestParams.createSignedBody())
}
