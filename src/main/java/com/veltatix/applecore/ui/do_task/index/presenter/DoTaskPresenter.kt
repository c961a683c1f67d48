/*
 * Sends the task screen's three requests (sign-in status, daily sign-in and the task tab menu)
 * through the model from createModel, then hands the results back to the view. Each request runs
 * through execute with a BaseObserver. A success code passes bean.data to the matching view
 * callback, and any other code shows the server's msg as a toast. Each subscription is passed to
 * addDisposable.
 */
package com.veltatix.applecore.ui.do_task.index.presenter

import com.blankj.utilcode.util.ToastUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.config.CommonConfig
import com.veltatix.applecore.contract.DoTaskContract
import com.veltatix.applecore.ui.do_task.index.model.DoTaskModel
import com.veltatix.applecore.ui.do_task.index.model.bean.SignBean
import com.veltatix.applecore.ui.do_task.index.model.bean.SignInfoBean
import com.veltatix.applecore.ui.do_task.index.model.bean.TaskMenuBean
import com.veltatix.applecore.utils.LoginOperationUtils
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.kotlin.baselibrary.rx.BaseObserver
import io.reactivex.disposables.Disposable

/**
 * @Description    "做任务"功能模块Presenter层
 */
class DoTaskPresenter(view: DoTaskContract.View) : BasePresenter<DoTaskContract.View, DoTaskContract.Model>(view),
    DoTaskContract.Presenter {
    override fun createModel(): DoTaskContract.Model {
        return DoTaskModel()
    }

    override fun requestSignInfo() {

        // mModel and mView are both reached through safe calls. With no model, no request is sent
        // at all. With no view, the result is dropped, but the toasts still show.
        mModel?.requestSignInfo()?.execute(object : BaseObserver<SignInfoBean>() {
            override fun onSuccess(bean: SignInfoBean) {
                if (bean.code == CommonConfig.REQUEST_SUCCESS_CODE)
                    mView?.getSignInfo(bean.data)
                else
                    ToastUtils.showShort(bean.msg)
                // This check runs separately from the branch above, so an expired login both toasts
                // its message and triggers the expired-login handling.
                if (bean.code == CommonConfig.LOGIN_OUT) {
                    LoginOperationUtils.loginExpired()
                }
            }

            override fun netWorkError(e: Throwable) {
                super.netWorkError(e)
                ToastUtils.showShort(R.string.network_error)
            }

            override fun dataError(e: Throwable) {
                super.dataError(e)
                ToastUtils.showShort(R.string.data_error)
            }

            override fun onDisposable(disposable: Disposable) {
                addDisposable(disposable)
            }
        })
    }

    override fun requestSign() {

        // The dialog opened here is closed on every outcome below: both code branches of onSuccess
        // and both error callbacks.
        mView?.showLoadingDialog()

        mModel?.requestSign()?.execute(object : BaseObserver<SignBean>() {
            override fun onSuccess(bean: SignBean) {
                if (bean.code == CommonConfig.REQUEST_SUCCESS_CODE) {
                   mView?.dismissLoadingDialog()
                    ToastUtils.showShort("签到成功")
                    // Refetching lets getSignInfo redraw the button and the reward grid from the
                    // server's values after signing, instead of patching local state.
                    requestSignInfo()
                } else {
                    mView?.dismissLoadingDialog()
                    ToastUtils.showShort(bean.msg)
                }
                // A login-out response is not the success code, so it first goes through the else
                // branch, which closes the dialog and toasts msg, before loginExpired runs.
                if (bean.code == CommonConfig.LOGIN_OUT) {
                    LoginOperationUtils.loginExpired()
                }
            }

            override fun netWorkError(e: Throwable) {
                super.netWorkError(e)
                ToastUtils.showShort(R.string.network_error)
                mView?.dismissLoadingDialog()
            }

            override fun dataError(e: Throwable) {
                super.dataError(e)
                ToastUtils.showShort(R.string.data_error)
                mView?.dismissLoadingDialog()
            }

            override fun onDisposable(disposable: Disposable) {
                addDisposable(disposable)
            }
        })
    }

    /**
     * 请求任务列表板块
     */
    override fun requestTaskListMenu() {
        // Only onSuccess and onDisposable are overridden here. Network and data errors get no
        // toast or dialog handling of their own, and a login-out code only shows as a toast.
        mModel?.requestTaskListMenu()?.execute(object : BaseObserver<TaskMenuBean>() {
            override fun onSuccess(bean: TaskMenuBean) {
                if (bean.code == CommonConfig.REQUEST_SUCCESS_CODE)
                    mView?.getTaskListMenu(bean.data)
                else
                    ToastUtils.showShort(bean.msg)
            }

            override fun onDisposable(disposable: Disposable) {
                addDisposable(disposable)
            }

        })
    }
}
