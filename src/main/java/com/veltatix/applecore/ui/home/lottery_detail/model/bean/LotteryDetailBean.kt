/*
 * Response bean for one activity's detail screen. Data feeds the header, the counts and the
 * collect state, and PastWinner is also the row type of the past-winners list.
 */
package com.veltatix.applecore.ui.home.lottery_detail.model.bean

import com.veltatix.applecore.bean.BaseBean

/**
 * 活动详情
 */
data class LotteryDetailBean(override val code: Int, val count: Int, val data: Data, override val msg: String) : BaseBean {
    data class Data(
        val id: Int,
        val title: String,
        val image: String,
        val cost: Int,
        val participantCount: Int,
        val isCollection: Boolean,
        val pastWinners: List<PastWinner>
    )

    data class PastWinner(val nickName: String, val avatar: String, val prize: String, val time: String)
}
