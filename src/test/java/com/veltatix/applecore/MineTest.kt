/*
 * Robolectric tests of the Mine tab and the screens it opens, run against the in-process server
 * with data each test sets up. setUp resets the server and preferences, and a test then either
 * stays logged out or calls TestServer.logIn. Tests click views, follow navigation by popping
 * started intents from Robolectric's shadow, and build the target activities themselves. waitFor
 * pumps the main looper until asynchronous server answers reach the screen. The mine helper drains
 * intents started during launch, so each later started() call sees only what the click under test
 * started.
 */
package com.veltatix.applecore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.veltatix.applecore.ui.login_register.login.view.LoginActivity
import com.veltatix.applecore.ui.mine.index.view.MineFragment
import com.veltatix.applecore.ui.mine.person_info.view.PersonInfoActivity
import com.veltatix.applecore.ui.mine.setting.SettingActivity
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer
import server.str

@RunWith(RobolectricTestRunner::class)
class MineTest {
    @Before
    fun setUp() {
        TestServer.reset()
        // Set after reset, because reset clears every preference.
        SPUtils.getInstance().put("apply_permission", true)
    }

    /** Opens the Mine tab; gives the host and the tab's view. */
    private fun mine(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Clicking the third menu entry (index 2) brings up MineFragment, which the wait below
        // checks for. TaskTest uses the same index.
        main.findViewById<RecyclerView>(R.id.ryMenu).getChildAt(2).performClick()
        // A lambda, so each call looks up the fragment afresh; the fragment and its view appear
        // only after the click is processed.
        val tab = { main.supportFragmentManager.fragments.firstOrNull { it is MineFragment }?.view }
        waitFor("mine tab") { tab() != null }
        // nextStartedActivity removes one intent per call and gives null once the queue is empty,
        // so this loop discards the intents started during launch.
        while (started(main) != null) Unit
        return main to tab()!!
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * Each call consumes one started intent. If nothing was started, the result is null and the
     * caller's .component fails the test.
     */
    private fun started(a: Activity) = shadowOf(a).nextStartedActivity

    @Test
    fun loggedOutEveryEntryButSettingsOpensLogIn() {
        val (main, v) = mine()
        assertEquals(listOf("登录/注册", "体验更精彩"), listOf(v.text(R.id.tvNickName), v.text(R.id.tvUserId)))
        // Each click must start LoginActivity. Because started() consumes the intent, each check
        // sees only its own click's intent.
        listOf(R.id.ivAvatar, R.id.llUserInfo, R.id.tivMyCollection, R.id.tivMyLottery, R.id.llMyExchange, R.id.llDiamond).forEach {
            v.findViewById<View>(it).performClick()
            assertEquals(LoginActivity::class.java.name, started(main).component?.className)
        }
        v.findViewById<View>(R.id.llSetting).performClick()
        val intent = started(main)
        assertEquals(SettingActivity::class.java.name, intent.component?.className)
        // Built from the intent the click produced, to check that the exit row is hidden while
        // logged out.
        val settings = Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
        assertEquals(View.GONE, settings.findViewById<View>(R.id.tvExitLogin).visibility)
    }

    @Test
    fun loggedInMineShowsServerDataAndTheUsersRecords() {
        // The returned object is the server's own user record, so changing it later (the token
        // below) changes what the server checks.
        val user = TestServer.logIn()
        val db = StubServer.db
        // JsonObject.add replaces any earlier value under key, so each call sets that list to this
        // single record for uid 10001.
        fun rec(key: String, vararg kv: Pair<String, Any>) = db.add(key, StubServer.gson.toJsonTree(listOf(mapOf("uid" to "10001", *kv))))
        rec("collections", "activityId" to 1, "time" to "2024-05-01 10:00:00")
        rec("participations", "activityId" to 2, "time" to "2024-05-02 10:00:00")
        rec("exchanges", "activityId" to 3, "diamonds" to 20, "time" to "2024-05-03 10:00:00")
        // The seed balance is 100, so 100 − 20 gives the "剩余：80钻石" awaited below.
        StubServer.addDiamonds(user, -20, "兑换保温杯")
        val (main, v) = mine()
        waitFor("diamonds") { v.text(R.id.tvDiamondCount) == "剩余：80钻石" }
        assertEquals(listOf("苹果用户", "id: 10001", "客服QQ：800800800"),
            listOf(v.text(R.id.tvNickName), v.text(R.id.tvUserId), v.text(R.id.tvContract)))

        val lists = listOf(R.id.tivMyCollection to listOf("蓝牙耳机", "收藏于 2024-05-01 10:00:00"),
            R.id.tivMyLottery to listOf("智能手环", "参与于 2024-05-02 10:00:00"),
            R.id.llMyExchange to listOf("保温杯", "2024-05-03 10:00:00", "-20钻石"),
            R.id.llDiamond to listOf("兑换保温杯", db.getAsJsonArray("diamondRecords")[0].asJsonObject.str("time"), "-20"))
        for ((entry, texts) in lists) {
            v.findViewById<View>(entry).performClick()
            val intent = started(main)
            @Suppress("UNCHECKED_CAST")
            val list = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            waitFor("list $texts") { textsOf(list.findViewById(R.id.ryList)) == texts }
        }

        // The app still sends "test-token", so its next user request no longer matches and is
        // rejected as expired.
        user.addProperty("token", "expired")
        v.findViewById<View>(R.id.tivMyCollection).performClick()
        val list = Robolectric.buildActivity(Class.forName(started(main).component!!.className) as Class<Activity>).setup().get()
        // An expired session shows this toast, sends the list screen to LoginActivity and clears
        // isLogin.
        waitFor("log in again") { lastToast() == "登录已失效，请重新登录" }
        assertEquals(LoginActivity::class.java.name, shadowOf(list).nextStartedActivity.component?.className)
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"))
    }

    @Test
    fun profileChangesAreStoredAndShownAfterReopening() {
        val user = TestServer.logIn()
        val p = Robolectric.buildActivity(PersonInfoActivity::class.java).setup().get()
        p.findViewById<View>(R.id.llNickname).performClick()
        val edit = p.findViewById<EditText>(R.id.edtInputCloudName)
        assertEquals("苹果用户", edit.text.toString())
        // A name of only spaces counts as empty, so the input is checked after trimming.
        edit.setText("  ")
        p.findViewById<View>(R.id.tvDialogConfirm).performClick()
        assertEquals("更改内容不能为空!", lastToast())
        edit.setText("新昵称")
        p.findViewById<View>(R.id.tvDialogConfirm).performClick()
        // The dialog is gone once its EditText has left the window, and the server record holds
        // the new name.
        waitFor("nickname") { user.str("nickName") == "新昵称" && p.findViewById<View>(R.id.edtInputCloudName) == null }
        p.findViewById<View>(R.id.llIntro).performClick()
        p.findViewById<EditText>(R.id.edtInputCloudName).setText("爱好抽奖")
        p.findViewById<View>(R.id.tvDialogConfirm).performClick()
        waitFor("intro") { user.str("intro") == "爱好抽奖" }

        p.findViewById<View>(R.id.llAvatar).performClick()
        val pick = started(p)
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        // The bytes are arbitrary; the check below compares them byte for byte with what the
        // server stored.
        val image = File(p.filesDir, "picked.png").apply { writeBytes(byteArrayOf(1, 2, 3, 0, 13, 10)) }
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // The upload is complete when the server record and SPUtils hold the same non-empty avatar
        // URL.
        waitFor("avatar") { user.str("avatar").isNotEmpty() && SPUtils.getInstance().getString("avatar") == user.str("avatar") }
        // The server keeps uploads keyed by file name, which is the URL's last path segment.
        assertArrayEquals(image.readBytes(), StubServer.files[user.str("avatar").substringAfterLast('/')])

        val again = Robolectric.buildActivity(PersonInfoActivity::class.java).setup().get()
        assertEquals(listOf("新昵称", "爱好抽奖"), listOf(again.window.decorView.text(R.id.tvNickname), again.window.decorView.text(R.id.tvIntro)))
        // a name longer than the dialog's limit is cut to it, and the counter counts what is kept
        SPUtils.getInstance().put("nickName", "新昵称".repeat(5))
        // "新昵称" repeated 5 times is 15 characters. The dialog keeps the first 10, "新昵称新昵称新昵称新",
        // and shows 10/10.
        val long = Robolectric.buildActivity(PersonInfoActivity::class.java).setup().get()
        long.findViewById<View>(R.id.llNickname).performClick()
        assertEquals(listOf("新昵称新昵称新昵称新", "10/10"), listOf(long.window.decorView.text(R.id.edtInputCloudName), long.window.decorView.text(R.id.tvCountInput)))
    }

    @Test
    fun settingsChecksForUpdatesDownloadsAndLogsOut() {
        TestServer.logIn()
        val s = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val v = s.window.decorView
        // The label is "v" followed by the app's version, 1.0.4.
        assertEquals("v1.0.4", v.text(R.id.tvVersion))
        val latest = StubServer.db.getAsJsonObject("appVersion")
        // A server version equal to the app's gives "暂无更新".
        latest.addProperty("version", "1.0.4")
        v.findViewById<View>(R.id.flCheckUpdate).performClick()
        waitFor("no update") { lastToast() == "暂无更新" }

        latest.addProperty("version", "1.0.5")
        v.findViewById<View>(R.id.flCheckUpdate).performClick()
        waitFor("dialog") { s.findViewById<View>(R.id.update_btn) != null }
        assertEquals("最新版本：1.0.5", v.text(R.id.new_version))
        val button = s.findViewById<View>(R.id.update_btn)
        val bar = s.findViewById<ProgressBar>(R.id.update_progress)
        // The server's files are copied and then removed, so the first download fails. They are
        // restored before the second try.
        val apk = HashMap(StubServer.files)
        StubServer.files.clear()
        button.performClick()
        // The bar shows as soon as the click is handled, before any answer arrives.
        assertEquals(View.VISIBLE, bar.visibility)
        waitFor("button back") { button.visibility == View.VISIBLE }
        assertEquals("下载失败，请重试", lastToast())

        StubServer.files.putAll(apk)
        button.performClick()
        var install: Intent? = null
        // Each poll consumes one started intent, so the one found is kept in install.
        waitFor("installer") { started(s)?.also { install = it } != null }
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals(100, bar.progress)
        // The APK is saved as update_<version>.apk in the external files dir, or in filesDir when
        // that is null.
        assertEquals("stand-in apk 1.0.5", File(s.getExternalFilesDir(null) ?: s.filesDir, "update_1.0.5.apk").readText())

        val exit = s.findViewById<View>(R.id.tvExitLogin)
        assertTrue(exit.isShown)
        exit.performClick()
        // Logging out hides the row, clears isLogin and uid, and finishes the screen.
        assertEquals(View.GONE, exit.visibility)
        assertFalse(SPUtils.getInstance().getBoolean("isLogin"))
        assertEquals("", SPUtils.getInstance().getString("uid"))
        assertTrue(s.isFinishing)
    }
}
