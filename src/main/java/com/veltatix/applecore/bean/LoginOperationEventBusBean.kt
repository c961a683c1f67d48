package com.veltatix.applecore.bean

/**
 * 登录后的操作，login_flag
 */
data class LoginOperationEventBusBean(
    var flag: Int
)
