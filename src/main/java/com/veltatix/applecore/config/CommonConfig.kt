/*
 * Shared constants for the whole app: the signing key, server result codes, polling intervals,
 * agreement page URLs and event-bus operation flags.
 */
package com.veltatix.applecore.config

object CommonConfig {

    const val app_sign_key = "YOUR_APP_SIGN_KEY"


    /**
     * UpdateUtil checks response code fields against this value to decide whether a call
     * succeeded.
     */
    const val REQUEST_SUCCESS_CODE = 0

    const val LOGIN_OUT = 402

    const val POLLING_TIME = 1L//轮询时间

    const val INIT_POLLING_TIME = 0L//初始轮询时间

    const val PLAYER_POLLING_TIME = 2L//玩家轮询时间

    //用户协议
    const val USER_PROTOCOL = "http://app.example//user_protocol"

    //隐私协议
    const val PRIVACY_POLICY = "http://app.example//privacy_agreement"


    // -----------------------------------生命周期事件总线----------------------------------------
    const val LOGIN_OPERATION_LOGIN = 1//登录

}
