/*
 * Response bean for a page of exchanges, giving each item's title, image, diamonds spent and time.
 */
package com.veltatix.applecore.ui.mine.my_exchange.model.bean

import com.veltatix.applecore.bean.BaseBean

data class MyExchangeBean(override val code: Int, val count: Int, val data: List<Data>, override val msg: String) : BaseBean {
    data class Data(val title: String, val image: String, val diamonds: Int, val time: String)
}
