package com.veltatix.applecore.utils

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.SPUtils
import com.dravivan.baselibrary.common.Constant
import com.dravivan.baselibrary.utils.CreateBody
import com.veltatix.applecore.config.CommonConfig
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Every app-server request carries the user's uid and token, the channel and the app version, and
 * a sign over those and its own fields. The account server's requests are signed on their own
 * fields, in the order they were put.
 */
object CommonRequestParams {

    fun withCommonSignParams(): MutableMap<String, Any> = mutableMapOf(
        Constant.UID to SPUtils.getInstance().getString(Constant.UID),
        Constant.TOKEN to SPUtils.getInstance().getString(Constant.TOKEN),
        "channelId" to Constant.channelId,
        "version" to AppUtils.getAppVersionName()
    )

    fun withRequestCommonParams() = JSONObject(withCommonSignParams())

    /** MD5 of "k=v&…" with the keys in order, then "&key=" and CommonConfig.app_sign_key. */
    fun getSign(params: Map<String, Any>) = sign(params.toSortedMap(), CommonConfig.app_sign_key)

    /** The same over the entries in the order they were put, with Constant.SDK_APP_KEY. */
    fun genSdkSign(params: LinkedHashMap<String, Any>) = sign(params, Constant.SDK_APP_KEY)

    private fun sign(params: Map<String, Any>, key: String) = EncryptUtils.encryptMD5ToString(
        params.entries.joinToString("&") { "${it.key}=${it.value}" } + "&key=" + key
    )

    /** An app-server request's JSON body: the common values, these fields and their sign. */
    fun createSignedBody(vararg fields: Pair<String, Any>): RequestBody {
        val params = withCommonSignParams()
        params.putAll(fields)
        val body = withRequestCommonParams().put("sign", getSign(params))
        fields.forEach { body.put(it.first, it.second) }
        return CreateBody.createBodyWithJson(body.toString())
    }
}
