/*
 * The answer to claiming a task's reward, which carries just code and msg.
 */
package com.veltatix.applecore.ui.do_task.task_list.model.bean

import com.veltatix.applecore.bean.BaseBean

data class ReceiveRewardsBean(override val code: Int, override val msg: String) : BaseBean
