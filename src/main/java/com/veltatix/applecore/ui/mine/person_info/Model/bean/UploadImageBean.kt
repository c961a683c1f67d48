package com.veltatix.applecore.ui.mine.person_info.Model.bean

import com.veltatix.applecore.bean.BaseBean

/** data: the uploaded image's URL. */
data class UploadImageBean(override val code: Int, val data: String, override val msg: String) : BaseBean
