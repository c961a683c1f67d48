/*
 * Response bean for the exchange confirmation: the prize title, its diamond cost and the user's
 * diamond total.
 */
package com.veltatix.applecore.ui.home.lottery_detail.model.bean

import com.veltatix.applecore.bean.BaseBean

/**
 * 兑换信息：所需钻石和用户的钻石总数
 */
data class ExchangeShopInfoBean(override val code: Int, val count: Int, val data: Data, override val msg: String) : BaseBean {
    data class Data(val title: String, val cost: Int, val diamondTotal: Int)
}
