/*
 * Fetches a tag's tasks and claims a task's reward. Each request is a signed body with one pair,
 * tagId or taskId, and the service is created again on every call.
 */
package com.veltatix.applecore.ui.do_task.task_list.model

import com.kotlin.baselibrary.data.net.SubServerRequest
import com.veltatix.applecore.api.DoTaskApi
import com.veltatix.applecore.contract.TaskListContract
import com.veltatix.applecore.utils.CommonRequestParams

class TaskListModel : TaskListContract.Model {
    private val api get() = SubServerRequest.INSTANCE.create(DoTaskApi::class.java)

    override fun requestTaskListData(tagId: Int) = api.requestTaskList(CommonRequestParams.createSignedBody("tagId" to tagId))

    override fun requestReceiveRewardsBean(taskId: Int) =
        api.requestReceiveRewards(CommonRequestParams.createSignedBody("taskId" to taskId))
}
