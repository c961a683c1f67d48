/*
 * Login screen that sets field hints, opens the register and forgot-password screens, and leaves
 * the login request to LoginPresenter, which reads the input back through getAccount and getPwd.
 * On success it posts a login event, opens MainActivity and finishes all open screens.
 */
package com.veltatix.applecore.ui.login_register.login.view

import com.blankj.utilcode.util.ActivityUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.bean.LoginOperationEventBusBean
import com.veltatix.applecore.config.CommonConfig
import com.veltatix.applecore.contract.LoginContract
import com.veltatix.applecore.ui.login_register.forget_pwd.view.ForgetPwdActivity
import com.veltatix.applecore.ui.login_register.login.presenter.LoginPresenter
import com.veltatix.applecore.ui.login_register.register.view.RegisterActivity
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import com.veltatix.applecore.utils.EditTextHintUtil
import com.kotlin.baselibrary.ui.activity.BaseActivity
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.startActivity

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    override fun getLayoutId() = R.layout.activity_login

    override fun initView() {
        super.initView()
        // The field is wrapped in a WeakReference so the helper does not keep the view alive; 13
        // is passed to the helper as given.
        EditTextHintUtil.setHint(WeakReference(edtAccount),13,"手机号")
        EditTextHintUtil.setHint(WeakReference(edtPwd),13,"密码")
    }

    override fun initListener() {
        super.initListener()
        tvRegister.onClick {
            startActivity<RegisterActivity>()
        }
        tvForgetPwd.onClick {
            startActivity<ForgetPwdActivity>()
        }
        btnLogin.onClick {
            // Nothing is passed here because the presenter pulls the input itself through
            // getAccount and getPwd.
            mPresenter.requestLogin()
        }
    }

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun getAccount(): String {
        // Leading and trailing spaces are trimmed from the account but not from the password, so a
        // password is sent exactly as typed.
        return edtAccount.text.toString().trim()
    }

    override fun getPwd(): String {
        return edtPwd.text.toString()
    }

    override fun loginSuccess() {
        // The event is posted before the screens are finished, so subscribers in those screens are
        // still registered when it is posted.
        EventBus.getDefault().post(LoginOperationEventBusBean(CommonConfig.LOGIN_OPERATION_LOGIN))
        ActivityUtils.startActivity(MainActivity::class.java)
        // 结束所有界面
        ActivityUtils.finishAllActivities()
    }

    override fun showLoadingDialog() {
        super.showLoadingDialog()
        showLoading()
    }

    override fun dismissLoadingDialog() {
        super.dismissLoadingDialog()
        dismissLoading()
    }
}
