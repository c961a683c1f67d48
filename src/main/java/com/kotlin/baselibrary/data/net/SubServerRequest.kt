/*
 * Builds one Retrofit client over OkHttp that turns service interfaces into API objects returning
 * RxJava2 types, and parses JSON leniently with Gson. The OkHttp client runs a pass-through
 * interceptor and then a logger gated by the SHOW_DEBUG preference, and callers normally use the
 * lazy INSTANCE.
 */
package com.kotlin.baselibrary.data.net

import com.blankj.utilcode.util.SPUtils
import com.google.gson.GsonBuilder
import com.dravivan.baselibrary.common.Constant
import com.dravivan.baselibrary.common.HttpUrl
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class SubServerRequest internal constructor(baseUrl: String = HttpUrl.HTTPS_SERVER_URL) {
    //请求拦截器，原样转发请求
    private val interceptor = Interceptor { chain -> chain.proceed(chain.request()) }

    /**
     * This must stay declared after interceptor, because initClient runs inside this initializer
     * and reads that field, which would still be null if the order were swapped.
     */
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
        .client(initClient())
        .build()

    //创建OkHttpClient
    private fun initClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .addInterceptor(initLogInterceptor())
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    //请求日志拦截器设置
    private fun initLogInterceptor(): Interceptor {
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        // This is checked only at construction, so with the shared INSTANCE a later change to the
        // preference has no effect, and when it is false the logger keeps its default level and
        // logs nothing.
        if (SPUtils.getInstance().getBoolean(Constant.SHOW_DEBUG, false)) {
            httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        }
        return httpLoggingInterceptor
    }

    fun <T> create(service: Class<T>): T {
        return retrofit.create(service)
    }

    companion object {
        /**
         * It is built on first access under a lock, with HTTPS_SERVER_URL as the base.
         */
        val INSTANCE: SubServerRequest by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {  SubServerRequest() }
    }
}
