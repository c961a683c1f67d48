/*
 * Response beans for registration and its code request; each carries only the code and the
 * message.
 */
package com.veltatix.applecore.ui.login_register.register.model.bean

import com.veltatix.applecore.bean.BaseBean

data class RegisterBean(override val code: Int, override val msg: String) : BaseBean

data class VerifyCodeBean(override val code: Int, override val msg: String) : BaseBean
