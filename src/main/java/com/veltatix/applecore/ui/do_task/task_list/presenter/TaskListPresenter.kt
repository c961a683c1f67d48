/*
 * Connects the task-list screen to its model. Each request method asks the model for an observable
 * and runs it through execute with a BaseObserver, which registers its disposable with the
 * presenter. Only responses whose code equals REQUEST_SUCCESS_CODE reach the view. Reward claims
 * also show a toast for the outcome, both on success and on a failing code.
 */
package com.veltatix.applecore.ui.do_task.task_list.presenter

import com.blankj.utilcode.util.ToastUtils
import com.veltatix.applecore.config.CommonConfig
import com.veltatix.applecore.contract.TaskListContract
import com.veltatix.applecore.ui.do_task.task_list.model.TaskListModel
import com.veltatix.applecore.ui.do_task.task_list.model.bean.ReceiveRewardsBean
import com.veltatix.applecore.ui.do_task.task_list.model.bean.TaskListBean
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.presenter.BasePresenter
import com.kotlin.baselibrary.rx.BaseObserver
import io.reactivex.disposables.Disposable

class TaskListPresenter(view: TaskListContract.View) : BasePresenter<TaskListContract.View, TaskListContract.Model>(view),
    TaskListContract.Presenter {
    /**
     * Supplies the model used through mModel; both requests below are skipped silently if mModel
     * is null, since they use safe calls.
     */
    override fun createModel(): TaskListContract.Model {
        return TaskListModel()
    }

    override fun requestTaskListData(tagId: Int) {
        mModel?.requestTaskListData(tagId)?.execute(object : BaseObserver<TaskListBean>() {
            override fun onDisposable(disposable: Disposable) {
                // Registers the subscription with the presenter so it is tracked together with its
                // other disposables.
                addDisposable(disposable)
            }

            override fun onSuccess(bean: TaskListBean) {
                // A response with any other code is dropped without telling the view, so the list
                // keeps its previous contents.
                if (bean.code == CommonConfig.REQUEST_SUCCESS_CODE) {
                    mView?.getList(bean.data)
                }
            }
        })
    }

    override fun requestReceiveRewardsBean(taskId: Int) {
        mModel?.requestReceiveRewardsBean(taskId)?.execute(object : BaseObserver<ReceiveRewardsBean>() {
            override fun onDisposable(disposable: Disposable) {
                addDisposable(disposable)
            }

            override fun onSuccess(bean: ReceiveRewardsBean) {
                if (bean.code == CommonConfig.REQUEST_SUCCESS_CODE) {
                    ToastUtils.showShort("领取成功")
                    mView?.receiveRewardsSuccess()
                } else {
                    // On a failing code the server's msg is shown instead and the view is not
                    // notified, so no list refresh follows.
                    ToastUtils.showShort(bean.msg)
                }
            }

        })
    }
}
