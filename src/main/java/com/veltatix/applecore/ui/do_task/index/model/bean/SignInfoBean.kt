/*
 * The check-in state: the reward per day, the current streak, whether today is done, and the total
 * days.
 */
package com.veltatix.applecore.ui.do_task.index.model.bean

import com.veltatix.applecore.bean.BaseBean

data class SignInfoBean(override val code: Int, val data: Data, override val msg: String) : BaseBean {
    data class Data(val rewards: List<Int>, val contiCheckInDays: Int, val todayStatus: Boolean, val totalDays: Int)
}
