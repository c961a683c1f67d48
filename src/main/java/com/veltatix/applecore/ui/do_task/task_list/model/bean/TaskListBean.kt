/*
 * A tag's tasks. Each task has its id, title, type, reward kind and total, status, and the counts
 * taskNum and taskCompleteNum.
 */
package com.veltatix.applecore.ui.do_task.task_list.model.bean

import com.veltatix.applecore.bean.BaseBean

data class TaskListBean(override val code: Int, val data: List<Data>, override val msg: String) : BaseBean {
    data class Data(
        val id: Int, val title: String, val type: Int, val rewardType: Int, val rewardTotal: Int,
        val status: Int, val taskNum: Int, val taskCompleteNum: Int
    )
}
