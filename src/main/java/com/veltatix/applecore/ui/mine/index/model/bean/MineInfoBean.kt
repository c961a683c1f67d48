/*
 * Response bean for the mine summary; csContact may be null.
 */
package com.veltatix.applecore.ui.mine.index.model.bean

import com.veltatix.applecore.bean.BaseBean

data class MineInfoBean(override val code: Int, val data: Data, override val msg: String) : BaseBean {
    data class Data(val diamondTotal: Int, val csContact: String?)
}
