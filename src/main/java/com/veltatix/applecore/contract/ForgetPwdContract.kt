/*
 * Defines the MVP roles for resetting a forgotten password. The Model needs the phone, code and
 * new password as arguments, but the Presenter methods take none, and the View exposes getters for
 * each input plus two success callbacks.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.login_register.forget_pwd.model.bean.ForgetPwdVerifyCodeBean
import com.veltatix.applecore.ui.login_register.forget_pwd.model.bean.SetPwdBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable

interface ForgetPwdContract {
    interface Model {
        fun getVerifyCode(phone: String): Observable<ForgetPwdVerifyCodeBean>
        /**
         * Has no confirm-password argument, so any check against View.getConfirmPwd happens before
         * this call.
         */
        fun requestSetNewPwd(phone: String, verifyCode: String, pwd: String): Observable<SetPwdBean>
    }

    interface Presenter {
        fun getVerifyCode()
        fun requestSetNewPwd()
    }

    interface View: BaseView {
        fun getPhone(): String
        fun getPwd(): String
        fun getConfirmPwd(): String
        /**
         * Unlike Presenter.getVerifyCode, this returns a String and does not start a request.
         */
        fun getVerifyCode(): String
        fun getVerifySuccess()
        fun resetPwdSuccess()
    }
}
