/*
 * Retrofit declarations for the task screens: task categories, task lists, check-in status,
 * checking in and claiming task rewards. Each call posts a RequestBody the caller has already
 * encoded. It returns an RxJava Observable that makes the request when subscribed and emits the
 * parsed response bean.
 */
package com.veltatix.applecore.api

import com.veltatix.applecore.ui.do_task.index.model.bean.SignBean
import com.veltatix.applecore.ui.do_task.index.model.bean.SignInfoBean
import com.veltatix.applecore.ui.do_task.index.model.bean.TaskMenuBean
import com.veltatix.applecore.ui.do_task.task_list.model.bean.ReceiveRewardsBean
import com.veltatix.applecore.ui.do_task.task_list.model.bean.TaskListBean

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST

interface DoTaskApi {
    @POST("task/tag/get")
    fun requestTaskMenu(@Body body: RequestBody): Observable<TaskMenuBean>

    @POST("task/list/get")
    fun requestTaskList(@Body body: RequestBody): Observable<TaskListBean>

    /**
     * Reading check-in data and checking in are separate endpoints, so the status shown does not
     * change until it is fetched again.
     */
    @POST("user/checkin/data/get")
    fun requestSignInfo(@Body body: RequestBody): Observable<SignInfoBean>

    @POST("user/checkin")
    fun requestSign(@Body body: RequestBody):Observable<SignBean>

    @POST("task/receive/award")
    fun requestReceiveRewards(@Body body: RequestBody): Observable<ReceiveRewardsBean>
    
}
