/*
 * Validates the registration form and sends it; on success it logs the new user straight in
 * through logIn with the same phone and password. inputOk holds the form rules shared with the
 * forgot-password screen.
 */
package com.veltatix.applecore.ui.login_register.register.presenter

import com.blankj.utilcode.util.ToastUtils
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.RegisterContract
import com.veltatix.applecore.ui.login_register.login.presenter.logIn
import com.veltatix.applecore.ui.login_register.register.model.RegisterModel
import com.veltatix.applecore.utils.AppObserver

class RegisterPresenter(view: RegisterContract.View) :
    BasePresenter<RegisterContract.View, RegisterContract.Model>(view), RegisterContract.Presenter {
    override fun createModel(): RegisterContract.Model = RegisterModel()

    override fun requestVerifyCode() {
        val phone = mView?.getPhone() ?: return
        if (phone.isEmpty()) return ToastUtils.showShort("请输入手机号")
        mView?.showLoadingDialog()
        mModel?.requestVerifyCode(phone)?.execute(AppObserver(this) { mView?.getVerifySuccess() })
    }

    override fun requestRegister() {
        val view = mView ?: return
        // Phone and password are read once, so the login after registering uses exactly what was
        // registered.
        val phone = view.getPhone()
        val pwd = view.getPwd()
        if (!inputOk(phone, view.getVerifyCode(), pwd, view.getConfirmPwd())) return
        view.showLoadingDialog()
        mModel?.requestRegister(phone, view.getVerifyCode(), pwd)?.execute(AppObserver(this) {
            logIn(this, mModel, phone, pwd) { mView?.loginSuccess() }
        })
    }
}

/** False (with a toast) for an empty field or a confirmation that differs. */
fun inputOk(phone: String, code: String, pwd: String, confirmPwd: String): Boolean {
    // Checks run in order and the first failure wins. Example: a filled phone, an empty code and
    // mismatched passwords toast only the code message. An empty confirmation with a filled
    // password gives the mismatch message.
    val error = when {
        phone.isEmpty() -> "请输入手机号"
        code.isEmpty() -> "请输入验证码"
        pwd.isEmpty() -> "请输入密码"
        pwd != confirmPwd -> "两次输入的密码不一致"
        else -> return true
    }
    ToastUtils.showShort(error)
    return false
}
