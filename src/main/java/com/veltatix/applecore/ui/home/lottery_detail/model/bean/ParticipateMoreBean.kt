/*
 * Response bean for one page of participants; only each entry's avatar reaches the screen.
 */
package com.veltatix.applecore.ui.home.lottery_detail.model.bean

import com.veltatix.applecore.bean.BaseBean

/**
 * 参与用户
 */
data class ParticipateMoreBean(override val code: Int, val count: Int, val data: List<Data>, override val msg: String) : BaseBean {
    data class Data(val nickName: String, val avatar: String)
}
