/*
 * Response bean for a page of the user's lottery records: title, image and time.
 */
package com.veltatix.applecore.ui.mine.my_lottery.model.bean

import com.veltatix.applecore.bean.BaseBean

data class MyLotteryBean(override val code: Int, val count: Int, val data: List<Data>, override val msg: String) : BaseBean {
    data class Data(val title: String, val image: String, val time: String)
}
