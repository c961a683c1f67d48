/*
 * Forgot-password screen that supplies trimmed form values to the presenter and drives the code
 * button from the shared countdown. The button stays disabled while ticks arrive and comes back on
 * finish. getVerifySuccess, reached from the presenter's success callback, is what starts the
 * countdown.
 */
package com.veltatix.applecore.ui.login_register.forget_pwd.view

import com.blankj.utilcode.util.ToastUtils
import com.kotlin.baselibrary.ui.activity.BaseActivity
import com.veltatix.applecore.R
import com.veltatix.applecore.contract.ForgetPwdContract
import com.veltatix.applecore.ui.login_register.forget_pwd.presenter.ForgetPwdPresenter
import com.veltatix.applecore.utils.RegisterVerifyCodeCountDownUtils
import kotlinx.android.synthetic.main.activity_forget_pwd.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class ForgetPwdActivity : BaseActivity<ForgetPwdPresenter>(), ForgetPwdContract.View {
    override fun getLayoutId() = R.layout.activity_forget_pwd

    override fun createPresenter() = ForgetPwdPresenter(this)

    override fun initListener() {
        tvGetVerifyCode.onClick { mPresenter.getVerifyCode() }
        btnConfirm.onClick { mPresenter.requestSetNewPwd() }
        RegisterVerifyCodeCountDownUtils.setCountListener(object : RegisterVerifyCodeCountDownUtils.CountCallBackListener {
            override fun onTick(time: Int) {
                tvGetVerifyCode.isEnabled = false
                // Example: a tick of 42 shows "42s".
                tvGetVerifyCode.text = "${time}s"
            }

            override fun onFinish() {
                tvGetVerifyCode.isEnabled = true
                tvGetVerifyCode.setText(R.string.get_verify_code)
            }
        })
    }

    /**
     * Values are trimmed, so a field holding only spaces counts as empty in inputOk.
     */
    override fun getPhone() = edtPhone.text.toString().trim()

    override fun getPwd() = edtPassword.text.toString().trim()

    override fun getConfirmPwd() = edtConfirmPassword.text.toString().trim()

    override fun getVerifyCode() = edtVerifyCode.text.toString().trim()

    override fun getVerifySuccess() = RegisterVerifyCodeCountDownUtils.start()

    override fun resetPwdSuccess() {
        ToastUtils.showShort("密码已重置，请重新登录")
        // Closes the screen right after the toast.
        finish()
    }

    override fun showLoadingDialog() = showLoading()

    override fun dismissLoadingDialog() = dismissLoading()
}
