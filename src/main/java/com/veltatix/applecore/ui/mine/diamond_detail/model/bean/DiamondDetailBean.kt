/*
 * Response bean for a page of diamond records; num is shown with an explicit sign.
 */
package com.veltatix.applecore.ui.mine.diamond_detail.model.bean

import com.veltatix.applecore.bean.BaseBean

data class DiamondDetailBean(override val code: Int, val count: Int, val data: List<Data>, override val msg: String) : BaseBean {
    data class Data(val title: String, val num: Int, val time: String)
}
