/*
 * Retrofit endpoints for the account flow: checking login, logging in, requesting a registration
 * code, registering, requesting a password-reset code and setting the new password. Each posts a
 * RequestBody and returns an Observable of its response bean.
 */
package com.veltatix.applecore.api

import com.veltatix.applecore.ui.login_register.forget_pwd.model.bean.ForgetPwdVerifyCodeBean
import com.veltatix.applecore.ui.login_register.forget_pwd.model.bean.SetPwdBean
import com.veltatix.applecore.ui.login_register.login.model.bean.CheckLoginBean
import com.veltatix.applecore.ui.login_register.login.model.bean.LoginBean
import com.veltatix.applecore.ui.login_register.register.model.bean.RegisterBean
import com.veltatix.applecore.ui.login_register.register.model.bean.VerifyCodeBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface LoginAndRegisterApi {
    @POST("login")
    fun requestCheckLogin(@Body body: RequestBody): Observable<CheckLoginBean>

    @POST("login/v3/nlogin")
    fun requestLogin(@Body body: RequestBody): Observable<LoginBean>

    /**
     * The register/v2 paths split signing up into a code request and the registration call itself.
     * The retrievePwd/v2 pair below splits the password reset the same way, with a code request
     * followed by setting the new password.
     */
    @POST("register/v2/rvcode")
    fun requestVerifyCode(@Body body: RequestBody): Observable<VerifyCodeBean>

    @POST("register/v2/mr")
    fun requestRegister(@Body body: RequestBody): Observable<RegisterBean>

    @POST("retrievePwd/v2/a")
    fun requestForgetPwdVerifyCode(@Body body: RequestBody): Observable<ForgetPwdVerifyCodeBean>

    @POST("retrievePwd/v2/c")
    fun requestSetNewPwd(@Body body: RequestBody): Observable<SetPwdBean>


}
