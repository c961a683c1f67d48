/*
 * Beans for the two login steps: the account server returns a sid, and the app server's check
 * returns the user data to store; intro may be null.
 */
package com.veltatix.applecore.ui.login_register.login.model.bean

import com.veltatix.applecore.bean.BaseBean

data class LoginBean(override val code: Int, val data: Data, override val msg: String) : BaseBean {
    data class Data(val sid: String)
}

data class CheckLoginBean(override val code: Int, val data: Data, override val msg: String) : BaseBean {
    data class Data(val uid: String, val token: String, val nickName: String, val avatar: String, val intro: String?)
}
