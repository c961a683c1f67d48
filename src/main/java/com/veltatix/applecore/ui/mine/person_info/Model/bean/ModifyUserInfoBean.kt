/*
 * Answer of modifyUserInfo: only the code and message that AppObserver checks.
 */
package com.veltatix.applecore.ui.mine.person_info.Model.bean

import com.veltatix.applecore.bean.BaseBean

data class ModifyUserInfoBean(override val code: Int, override val msg: String) : BaseBean
