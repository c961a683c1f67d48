/*
 * Defines the MVP roles for logging in and checking a login. requestLogin takes no arguments, so
 * the account and password it needs come from the View getters. loginSuccess is the only result
 * callback.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.login_register.login.model.bean.CheckLoginBean
import com.veltatix.applecore.ui.login_register.login.model.bean.LoginBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface LoginContract {
    interface Model {
        fun requestLogin(account: String, pwd: String): Observable<LoginBean>
        fun checkLogin(phone: String, sid: String): Observable<CheckLoginBean>
    }

    interface Presenter {
        fun requestLogin()
        /**
         * Takes only sid, but Model.checkLogin also needs a phone, which this contract does not
         * pass in.
         */
        fun checkLogin(sid: String)
    }

    interface View: BaseView {
        fun getAccount(): String
        fun getPwd(): String
        fun loginSuccess()
    }
}
