package com.veltatix.applecore.utils

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dravivan.baselibrary.common.Constant
import com.veltatix.applecore.ui.login_register.login.view.LoginActivity

object LoginOperationUtils {
    /** Removes what log in stored, so isLogin reads false. */
    fun clearUserInfo() {
        listOf(Constant.IS_LOGIN, Constant.UID, Constant.TOKEN, Constant.NICKNAME, Constant.AVATAR, Constant.USER_INTRO)
            .forEach { SPUtils.getInstance().remove(it) }
    }

    /** The server refused the token (402): the user logs in again. */
    fun loginExpired() {
        clearUserInfo()
        ToastUtils.showShort("登录已失效，请重新登录")
        ActivityUtils.startActivity(LoginActivity::class.java)
    }
}
