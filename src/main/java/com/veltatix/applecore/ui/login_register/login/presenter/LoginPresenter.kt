/*
 * Logs a user in through two requests and stores the session. requestLogin checks the form and
 * calls logIn, which asks the account server for a sid and passes it to checkSession. checkSession
 * asks the app server for the user and writes it to SPUtils before running done. RegisterPresenter
 * reuses logIn after registering, so both screens end in the same stored state.
 */
package com.veltatix.applecore.ui.login_register.login.presenter

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.dravivan.baselibrary.common.Constant
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.veltatix.applecore.contract.LoginContract
import com.veltatix.applecore.ui.login_register.register.model.RegisterModel
import com.veltatix.applecore.utils.AppObserver

/**
 * The model is a RegisterModel, which logIn and checkSession use as a LoginContract.Model.
 */
class LoginPresenter(view: LoginContract.View) : BasePresenter<LoginContract.View, RegisterModel>(view),
    LoginContract.Presenter {
    override fun createModel() = RegisterModel()

    override fun requestLogin() {
        val view = mView ?: return
        if (view.getAccount().isEmpty() || view.getPwd().isEmpty()) return ToastUtils.showShort("请输入账号和密码")
        logIn(this, mModel, view.getAccount(), view.getPwd()) { mView?.loginSuccess() }
    }

    /**
     * With the view gone, the phone sent is an empty string.
     */
    override fun checkLogin(sid: String) = checkSession(this, mModel, mView?.getAccount() ?: "", sid) { mView?.loginSuccess() }
}

/** Logs in on the account server, then checkSession with the account as phone. */
fun logIn(presenter: BasePresenter<*, *>, model: LoginContract.Model?, account: String, pwd: String, done: () -> Unit) {
    presenter.mView?.showLoadingDialog()
    model?.requestLogin(account, pwd)?.execute(AppObserver(presenter) { checkSession(presenter, model, account, it.data.sid, done) })
}

/** Checks the sid on the app server and stores the user that the other screens read. */
fun checkSession(presenter: BasePresenter<*, *>, model: LoginContract.Model?, phone: String, sid: String, done: () -> Unit) {
    // When called from logIn, this is the second showLoadingDialog call.
    presenter.mView?.showLoadingDialog()
    model?.checkLogin(phone, sid)?.execute(AppObserver(presenter) {
        SPUtils.getInstance().run {
            put(Constant.IS_LOGIN, true)
            put(Constant.UID, it.data.uid)
            put(Constant.TOKEN, it.data.token)
            put(Constant.NICKNAME, it.data.nickName)
            put(Constant.AVATAR, it.data.avatar)
            put(Constant.USER_INTRO, it.data.intro)
        }
        // done runs only after every field is written, so the next screen can read them.
        done()
    })
}
