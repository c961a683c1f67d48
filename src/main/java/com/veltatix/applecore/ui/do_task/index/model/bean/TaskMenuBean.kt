/*
 * The task tabs' menu, giving each entry's id and name.
 */
package com.veltatix.applecore.ui.do_task.index.model.bean

import com.veltatix.applecore.bean.BaseBean

data class TaskMenuBean(override val code: Int, val data: List<Data>, override val msg: String) : BaseBean {
    data class Data(val id: Int, val name: String)
}
