/*
 * Builds and posts the forgot-password requests to the account server through LoginAndRegisterApi.
 * body puts the fields into an insertion-ordered map, signs it and serializes it to JSON.
 */
package com.veltatix.applecore.ui.login_register.forget_pwd.model

import com.blankj.utilcode.util.GsonUtils
import com.dravivan.baselibrary.common.Constant
import com.dravivan.baselibrary.utils.CreateBody
import com.kotlin.baselibrary.data.net.SubServer2Request
import com.veltatix.applecore.api.LoginAndRegisterApi
import com.veltatix.applecore.contract.ForgetPwdContract
import com.veltatix.applecore.utils.CommonRequestParams

/** Account-server requests signed like RegisterModel's; type 5 marks the reset codes. */
class ForgetPwdModel : ForgetPwdContract.Model {
    /**
     * This is a getter, so a new service is created from SubServer2Request on every access.
     */
    private val api get() = SubServer2Request.INSTANCE.create(LoginAndRegisterApi::class.java)

    override fun getVerifyCode(phone: String) = api.requestForgetPwdVerifyCode(body("mobile" to phone))

    override fun requestSetNewPwd(phone: String, verifyCode: String, pwd: String) =
        api.requestSetNewPwd(body("mobile" to phone, "vcode" to verifyCode, "password" to pwd))

    private fun body(vararg fields: Pair<String, Any>) = linkedMapOf<String, Any>("appId" to "APP_ID_PLACEHOLDER", "type" to 5)
        .apply {
            putAll(fields)
            put("version", "1.0.4")
            put("ip", Constant.ip)
            put("mac", Constant.mac)
            // The argument is evaluated before put, so the sign covers every field above except
            // sign itself. For a reset the order is appId, type, mobile, vcode, password, version,
            // ip, mac, then sign.
            put("sign", CommonRequestParams.genSdkSign(this))
        }.let { CreateBody.createBodyWithJson(GsonUtils.toJson(it)) }
}
