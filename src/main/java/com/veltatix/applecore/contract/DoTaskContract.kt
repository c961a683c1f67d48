/*
 * Defines the MVP roles for the task screen: loading a task menu, signing in and fetching sign-in
 * info. Each Presenter method returns Unit, so results reach the View only through getTaskListMenu
 * and getSignInfo or BaseView.
 */
package com.veltatix.applecore.contract

import com.veltatix.applecore.ui.do_task.index.model.bean.SignBean
import com.veltatix.applecore.ui.do_task.index.model.bean.SignInfoBean
import com.veltatix.applecore.ui.do_task.index.model.bean.TaskMenuBean
import com.kotlin.baselibrary.presenter.view.BaseView
import io.reactivex.Observable
import org.json.JSONException

interface DoTaskContract {
    interface Model {
        fun requestTaskListMenu(): Observable<TaskMenuBean>
        @Throws(JSONException::class)
        fun requestSign(): Observable<SignBean>
        fun requestSignInfo(): Observable<SignInfoBean>
    }

    interface Presenter {
        fun requestTaskListMenu()
        @Throws(JSONException::class)
        fun requestSign()
        fun requestSignInfo()
    }

    interface View: BaseView {
        fun getTaskListMenu(list: List<TaskMenuBean.Data>)
        /**
         * Receives the unwrapped Data, not the whole SignInfoBean.
         */
        fun getSignInfo(bean: SignInfoBean.Data)
    }
}
