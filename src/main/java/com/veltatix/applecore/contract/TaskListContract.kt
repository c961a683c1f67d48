/*
 * Each presenter call mirrors the model request that takes the same id. The view receives a tag's
 * tasks through getList and is told of a claimed reward by receiveRewardsSuccess.
 */
package com.veltatix.applecore.contract

import com.kotlin.baselibrary.presenter.view.BaseView
import com.veltatix.applecore.ui.do_task.task_list.model.bean.ReceiveRewardsBean
import com.veltatix.applecore.ui.do_task.task_list.model.bean.TaskListBean
import io.reactivex.Observable

interface TaskListContract {
    interface Model {
        fun requestTaskListData(tagId: Int): Observable<TaskListBean>
        fun requestReceiveRewardsBean(taskId: Int): Observable<ReceiveRewardsBean>
    }

    interface Presenter {
        fun requestTaskListData(tagId: Int)
        fun requestReceiveRewardsBean(taskId: Int)
    }

    interface View : BaseView {
        fun getList(list: List<TaskListBean.Data>)
        fun receiveRewardsSuccess()
    }
}
