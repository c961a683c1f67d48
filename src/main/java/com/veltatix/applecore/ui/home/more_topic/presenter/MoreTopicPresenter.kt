/*
 * Runs the model's page request and routes the result back to the view. When the response code
 * matches the success code, the list goes to getListData; otherwise the server message is shown as
 * a toast. Each of the three handled outcomes (success, network error and data error) ends the
 * view's refresh state and hides the loading dialog.
 */
package com.veltatix.applecore.ui.home.more_topic.presenter

import com.blankj.utilcode.util.ToastUtils
import com.veltatix.applecore.R
import com.veltatix.applecore.config.CommonConfig
import com.veltatix.applecore.contract.MoreTopicContract
import com.veltatix.applecore.ui.home.index.model.bean.HomeCommonBean
import com.veltatix.applecore.ui.home.more_topic.model.MoreTopicModel
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.kotlin.baselibrary.rx.BaseObserver

import io.reactivex.disposables.Disposable

class MoreTopicPresenter(view: MoreTopicContract.View) :
    BasePresenter<MoreTopicContract.View, MoreTopicContract.Model>(view),
    MoreTopicContract.Presenter {
    override fun createModel(): MoreTopicContract.Model {
        return MoreTopicModel()
    }

    override fun requestData(id: Int, page: Int, limit: Int) {
        // mModel is nullable, so when it is null no request is made and the view gets no callback,
        // leaving any loading dialog showing.
        mModel?.requestData(id, page, limit)?.execute(object : BaseObserver<HomeCommonBean>() {
            override fun onDisposable(disposable: Disposable) {
            }

            override fun onSuccess(t: HomeCommonBean) {
                if (t.code == CommonConfig.REQUEST_SUCCESS_CODE) {
                    mView?.getListData(t.data)
                } else {
                    ToastUtils.showShort(t.msg)
                }
                // This runs even when the response code is not the success code, so the refresh or
                // load-more indicator closes either way.
                mView?.onRefreshed()
                mView?.dismissLoadingDialog()
            }

            override fun netWorkError(e: Throwable) {
                super.netWorkError(e)
                ToastUtils.showShort(R.string.network_error)
                mView?.dismissLoadingDialog()
                mView?.onRefreshed()
            }

            override fun dataError(e: Throwable) {
                super.dataError(e)
                ToastUtils.showShort(R.string.data_error)
                mView?.dismissLoadingDialog()
                mView?.onRefreshed()
            }
        })
    }
}
