/*
 * Describes the register screen's parts. The model fetches a verify code and registers, on top of
 * everything LoginContract.Model offers. The presenter methods take no arguments, so the input
 * comes from the view's getters, and results go back through getVerifySuccess and loginSuccess.
 */
package com.veltatix.applecore.contract

import com.kotlin.baselibrary.presenter.view.BaseView
import com.veltatix.applecore.ui.login_register.register.model.bean.RegisterBean
import com.veltatix.applecore.ui.login_register.register.model.bean.VerifyCodeBean
import io.reactivex.Observable

interface RegisterContract {
    interface Model : LoginContract.Model {
        fun requestVerifyCode(phone: String): Observable<VerifyCodeBean>
        fun requestRegister(phone: String, verifyCode: String, pwd: String): Observable<RegisterBean>
    }

    interface Presenter {
        fun requestVerifyCode()
        fun requestRegister()
    }

    interface View : BaseView {
        fun getPhone(): String
        fun getPwd(): String
        fun getConfirmPwd(): String
        fun getVerifyCode(): String
        fun getVerifySuccess()
        fun loginSuccess()
    }
}
