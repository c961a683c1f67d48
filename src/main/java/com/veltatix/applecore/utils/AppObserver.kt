package com.veltatix.applecore.utils

import com.blankj.utilcode.util.ToastUtils
import com.kotlin.baselibrary.presenter.BasePresenter
import com.kotlin.baselibrary.rx.BaseObserver
import com.veltatix.applecore.R
import com.veltatix.applecore.bean.BaseBean
import com.veltatix.applecore.config.CommonConfig
import io.reactivex.disposables.Disposable

/**
 * How the presenters take an answer: the loading dialog and the refresh indicator finish first;
 * then code 0 hands the bean to onOk, any other code shows the server's message, and 402 also
 * ends the expired login. Network and data errors show their message.
 */
open class AppObserver<T : BaseBean>(
    private val presenter: BasePresenter<*, *>,
    private val onOk: (T) -> Unit
) : BaseObserver<T>() {

    override fun onDisposable(disposable: Disposable) {
        presenter.addDisposable(disposable)
    }

    override fun onSuccess(t: T) {
        finish()
        if (t.code == CommonConfig.REQUEST_SUCCESS_CODE) onOk(t) else ToastUtils.showShort(t.msg)
        if (t.code == CommonConfig.LOGIN_OUT) LoginOperationUtils.loginExpired()
    }

    override fun netWorkError(e: Throwable) {
        finish()
        ToastUtils.showShort(R.string.network_error)
    }

    override fun dataError(e: Throwable) {
        finish()
        ToastUtils.showShort(R.string.data_error)
    }

    private fun finish() {
        presenter.mView?.dismissLoadingDialog()
        presenter.mView?.onRefreshed()
    }
}
