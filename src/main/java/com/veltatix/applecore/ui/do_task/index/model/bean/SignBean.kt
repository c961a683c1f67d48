/*
 * The answer to a check-in request, which carries only code and msg.
 */
package com.veltatix.applecore.ui.do_task.index.model.bean

import com.veltatix.applecore.bean.BaseBean

data class SignBean(override val code: Int, override val msg: String) : BaseBean
