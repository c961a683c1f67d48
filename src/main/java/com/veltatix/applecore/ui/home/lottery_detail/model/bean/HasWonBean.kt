package com.veltatix.applecore.ui.home.lottery_detail.model.bean

import com.veltatix.applecore.bean.BaseBean

/**
 * 往期中奖
 */
data class HasWonBean(override val code: Int, val count: Int, val data: ArrayList<LotteryDetailBean.PastWinner>, override val msg: String) : BaseBean
