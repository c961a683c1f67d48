/*
 * Builds the JSON bodies for the verification-code, register, login and login-check requests and
 * returns the matching LoginAndRegisterApi calls as Observables, leaving subscription to the
 * caller. The first three fill an ordered map with fixed app fields, the ip and mac from Constant
 * and the user's input, sign it with genSdkSign and send it through SubServer2Request. checkLogin
 * uses the CommonRequestParams common-parameter helpers and getSign instead.
 */
package com.veltatix.applecore.ui.login_register.register.model

import com.blankj.utilcode.util.GsonUtils
import com.veltatix.applecore.api.LoginAndRegisterApi
import com.veltatix.applecore.contract.RegisterContract
import com.veltatix.applecore.ui.login_register.login.model.bean.CheckLoginBean
import com.veltatix.applecore.ui.login_register.login.model.bean.LoginBean
import com.veltatix.applecore.ui.login_register.register.model.bean.RegisterBean
import com.veltatix.applecore.ui.login_register.register.model.bean.VerifyCodeBean
import com.veltatix.applecore.utils.CommonRequestParams
import com.kotlin.baselibrary.data.net.SubServer2Request
import com.kotlin.baselibrary.data.net.SubServerRequest
import com.dravivan.baselibrary.common.Constant
import com.dravivan.baselibrary.utils.CreateBody
import io.reactivex.Observable
import okhttp3.RequestBody

class RegisterModel : RegisterContract.Model {

    override fun requestVerifyCode(phone: String): Observable<VerifyCodeBean> {
        // linkedMapOf keeps insertion order, so both the map handed to genSdkSign and the JSON
        // body list the fields in the order they are added here.
        val params = linkedMapOf<String, Any>()
        params["appId"] = "APP_ID_PLACEHOLDER"
        params["type"] = 4
        params["mobile"] = phone
        params["ext"] = ""
        params["version"] = "1.0.4"
        params["ip"] = Constant.ip
        params["mac"] = Constant.mac
        params["imei"] = ""
        // The sign is added last, so the map it is computed from holds every other field this
        // request sends.
        params["sign"] = CommonRequestParams.genSdkSign(params)

        val requestBody: RequestBody =
            CreateBody.createBodyWithJson(GsonUtils.toJson(params))

        return SubServer2Request.INSTANCE.create(LoginAndRegisterApi::class.java)
            .requestVerifyCode(requestBody)
    }

    override fun requestRegister(
        phone: String,
        verifyCode: String,
        pwd: String
    ): Observable<RegisterBean> {
        val params = linkedMapOf<String, Any>()
        params["appId"] = "APP_ID_PLACEHOLDER"
        params["type"] = 4
        params["mobile"] = phone
        params["vcode"] = verifyCode
        params["password"] = pwd
        params["ext"] = ""
        params["version"] = "1.0.4"
        params["ip"] = Constant.ip
        params["mac"] = Constant.mac
        params["imei"] = ""
        // The sign is computed here, before channelId is added on the next line, so channelId is
        // sent in the body but is not in the map passed to genSdkSign.
        params["sign"] = CommonRequestParams.genSdkSign(params)
        params["channelId"] = Constant.channelId

        val requestBody: RequestBody =
            CreateBody.createBodyWithJson(GsonUtils.toJson(params))

        return SubServer2Request.INSTANCE.create(LoginAndRegisterApi::class.java)
            .requestRegister(requestBody)
    }

    override fun requestLogin(account: String, pwd: String): Observable<LoginBean> {
        val params = linkedMapOf<String, Any>()
        params["appId"] = "APP_ID_PLACEHOLDER"
        params["type"] = 4
        params["account"] = account
        params["password"] = pwd
        params["ext"] = ""
        params["version"] = "1.0.4"
        params["ip"] = Constant.ip
        params["mac"] = Constant.mac
        params["imei"] = ""
        params["sign"] = CommonRequestParams.genSdkSign(params)
        params["channelId"] = Constant.channelId

        val requestBody: RequestBody =
            CreateBody.createBodyWithJson(GsonUtils.toJson(params))

        return SubServer2Request.INSTANCE.create(LoginAndRegisterApi::class.java)
            .requestLogin(requestBody)
    }

    override fun checkLogin(phone: String, sid: String): Observable<CheckLoginBean> {
        // 公共参数
        val paramsMap = CommonRequestParams.withCommonSignParams()
        paramsMap["phone"] = phone
        paramsMap["sid"] = sid
        //签名
        val mSign = CommonRequestParams.getSign(paramsMap)

        // 创建请求体
        val requestBody = CreateBody.createBodyWithJson(
            CommonRequestParams.withRequestCommonParams()
                .put("sign", mSign)
                .put("phone", phone)
                .put("sid", sid).toString()
        )

        // Unlike the other three requests, this one goes through SubServerRequest rather than
        // SubServer2Request.
        return SubServerRequest.INSTANCE.create(LoginAndRegisterApi::class.java)
            .requestCheckLogin(requestBody)
    }
}
