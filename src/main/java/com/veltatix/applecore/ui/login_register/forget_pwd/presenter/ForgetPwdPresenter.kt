/*
 * Validates the forgot-password form and sends its requests. The code request needs only a phone,
 * and a successful reply makes the view start its countdown. The reset shares inputOk with
 * registration; after it succeeds, the view reports and closes.
 */
package com.veltatix.applecore.ui.login_register.forget_pwd.presenter

import com.blankj.utilcode.util.ToastUtils
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.ForgetPwdContract
import com.veltatix.applecore.ui.login_register.forget_pwd.model.ForgetPwdModel
import com.veltatix.applecore.ui.login_register.register.presenter.inputOk
import com.veltatix.applecore.utils.AppObserver

class ForgetPwdPresenter(view: ForgetPwdContract.View) :
    BasePresenter<ForgetPwdContract.View, ForgetPwdContract.Model>(view), ForgetPwdContract.Presenter {
    override fun createModel(): ForgetPwdContract.Model = ForgetPwdModel()

    override fun getVerifyCode() {
        // If the view is gone, nothing happens; an empty phone shows a toast and sends nothing.
        val phone = mView?.getPhone() ?: return
        if (phone.isEmpty()) return ToastUtils.showShort("请输入手机号")
        mView?.showLoadingDialog()
        mModel?.getVerifyCode(phone)?.execute(AppObserver(this) { mView?.getVerifySuccess() })
    }

    override fun requestSetNewPwd() {
        val view = mView ?: return
        if (!inputOk(view.getPhone(), view.getVerifyCode(), view.getPwd(), view.getConfirmPwd())) return
        view.showLoadingDialog()
        // The confirmation is only checked, never sent.
        mModel?.requestSetNewPwd(view.getPhone(), view.getVerifyCode(), view.getPwd())
            ?.execute(AppObserver(this) { mView?.resetPwdSuccess() })
    }
}
