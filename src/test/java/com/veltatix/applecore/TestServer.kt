package com.veltatix.applecore

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.google.gson.JsonObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.StubServer
import server.str

/**
 * The stand-in server in this process on 127.0.0.1, with both servers' URLs pointed at it before
 * the app first reads them. reset() puts it back to the seed data.
 */
object TestServer {
    init {
        val port = StubServer.start(0)
        System.setProperty("applecore.server", "http://127.0.0.1:$port/")
        System.setProperty("applecore.server2", "http://127.0.0.1:$port/")
    }

    /**
     * Back to the seed data and a logged-out app. utilcode keeps the first test's Application (on a
     * device its manifest's provider initialises it; Robolectric starts no providers), and with it
     * SPUtils' preferences: each test gets its own app and empty preferences.
     */
    fun reset() {
        StubServer.reset()
        Utils.init(RuntimeEnvironment.getApplication())
        SPUtils.getInstance().clear()
    }

    /** Logs the seed user in as log in does: a token on the server, the user in SPUtils. */
    fun logIn(): JsonObject {
        val user = StubServer.users()[0].asJsonObject
        user.addProperty("token", "test-token")
        SPUtils.getInstance().put("isLogin", true)
        SPUtils.getInstance().put("uid", user.str("uid"))
        SPUtils.getInstance().put("token", "test-token")
        SPUtils.getInstance().put("nickName", user.str("nickName"))
        return user
    }
}

/** Runs the main looper until cond holds: requests answer from other threads. */
fun waitFor(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (cond()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(10)
    }
}

/** The texts of the visible text views in view, in order. */
fun textsOf(view: View?): List<String> = when {
    view == null || view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
    else -> emptyList()
}

/** The last toast's text: ToastUtils puts it in the toast's own view. */
fun lastToast(): String? = textsOf(ShadowToast.getLatestToast()?.view).firstOrNull()
