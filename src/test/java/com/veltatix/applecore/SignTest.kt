/*
 * Tests the request signing and failure handling of the network layer. The first test posts raw
 * OkHttp requests against the in-process server, signed over parameters with id 1, and checks that
 * a user request fails with 402 until TestServer.logIn. The second test feeds three failure types
 * through execute into a BaseObserver and checks which callback each one reaches.
 */
package com.veltatix.applecore

import com.google.gson.JsonSyntaxException
import com.kotlin.baselibrary.ext.execute
import com.kotlin.baselibrary.rx.BaseObserver
import com.veltatix.applecore.ui.mine.index.model.MineModel
import com.veltatix.applecore.utils.CommonRequestParams
import io.reactivex.Observable
import java.net.ConnectException
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class SignTest {
    @Before
    fun setUp() {
        TestServer.reset()
    }

    /**
     * Gives the "code" field of the server's JSON answer. The base URL is the system property
     * TestServer sets.
     */
    private fun post(path: String, body: JSONObject): Int {
        val request = Request.Builder().url(System.getProperty("applecore.server") + path)
            .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build()
        return JSONObject(OkHttpClient().newCall(request).execute().body()!!.string()).getInt("code")
    }

    @Test
    fun theSignCoversEveryFieldAndUserRequestsNeedAToken() {
        val params = CommonRequestParams.withCommonSignParams().apply { put("id", 1) }
        // The sign is always computed with id 1, so posting id 2 changes a signed field and the
        // server answers 1001.
        val signed = { id: Int -> CommonRequestParams.withRequestCommonParams().put("sign", CommonRequestParams.getSign(params)).put("id", id) }
        assertEquals(0, post("activity/get", signed(1)))
        assertEquals(1001, post("activity/get", signed(2)))

        // No token is stored yet, so the server answers 402.
        assertEquals(402, MineModel().requestMineInfo().blockingFirst().code)
        TestServer.logIn()
        assertEquals(0, MineModel().requestMineInfo().blockingFirst().code)
    }

    @Test
    fun failedRequestsAreSplitByCause() {
        val seen = mutableListOf<String>()
        val observer = {
            object : BaseObserver<Any>() {
                override fun onSuccess(t: Any) {}
                override fun netWorkError(e: Throwable) { seen += "network ${e.javaClass.simpleName}" }
                override fun dataError(e: Throwable) { seen += "data ${e.javaClass.simpleName}" }
            }
        }
        // An HTTP 404 answer with an empty body.
        val notFound = HttpException(Response.error<Any>(404, okhttp3.ResponseBody.create(null, "")))
        listOf(ConnectException(), notFound, JsonSyntaxException("not json")).forEach { Observable.error<Any>(it).execute(observer()) }
        // execute delivers on other threads, so the callbacks are awaited.
        waitFor("three answers") { seen.size == 3 }
        // Sorted because delivery order is not fixed. Connection and HTTP failures reach
        // netWorkError, and the JSON parse failure reaches dataError.
        assertEquals(listOf("data JsonSyntaxException", "network ConnectException", "network HttpException"), seen.sorted())
    }
}
