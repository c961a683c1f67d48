/*
 * Response beans for the forgot-password requests; both carry only the code and the message.
 */
package com.veltatix.applecore.ui.login_register.forget_pwd.model.bean

import com.veltatix.applecore.bean.BaseBean

data class ForgetPwdVerifyCodeBean(override val code: Int, override val msg: String) : BaseBean

data class SetPwdBean(override val code: Int, override val msg: String) : BaseBean
