/*
 * Robolectric tests of the task tab: check-in by video and then directly, task lists per tag with
 * progress and claims, and reloading on a login event. setUp resets the server, logs in the seed
 * user and launches MainActivity. The getters look views and fragments up on each access because
 * these are created after launch. checkedIn writes the user's last check-in into the server data,
 * and diamonds reads the seed user's balance from it.
 */
package com.veltatix.applecore

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.veltatix.applecore.bean.LoginOperationEventBusBean
import com.veltatix.applecore.ui.do_task.index.view.DoTaskFragment
import com.veltatix.applecore.ui.do_task.task_list.view.TaskListFragment
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import java.time.LocalDate
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import server.int

@RunWith(RobolectricTestRunner::class)
class TaskTest {
    private lateinit var main: MainActivity
    /**
     * Throws if DoTaskFragment has not been added yet, so it is used only after the task tab is
     * shown.
     */
    private val doTask get() = main.supportFragmentManager.fragments.filterIsInstance<DoTaskFragment>()[0]
    private val sign get() = main.findViewById<TextView>(R.id.tvSign)
    private val tabs get() = textsOf(main.findViewById(R.id.mTaskListTabLayout))

    @Before
    fun setUp() {
        TestServer.reset()
        TestServer.logIn()
        SPUtils.getInstance().put("apply_permission", true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Index 1 is the task tab and index 2 is the Mine tab.
     */
    private fun tab(i: Int) = main.findViewById<RecyclerView>(R.id.ryMenu).getChildAt(i).performClick()

    /** The user's last check-in, ago days back, with its streak. */
    private fun checkedIn(days: Int, ago: Long) = StubServer.db.add("checkins", StubServer.gson.toJsonTree(
        listOf(mapOf("uid" to "10001", "day" to LocalDate.now().minusDays(ago).toString(), "days" to days))))

    private fun marked(): Int {
        val grid = main.findViewById<RecyclerView>(R.id.ryTask)
        // A day cell counts as checked in when its text colour is white.
        return (0 until grid.childCount).count { (grid.getChildAt(it) as TextView).currentTextColor == Color.WHITE }
    }

    /**
     * Throws if no page for tagId exists yet.
     */
    private fun page(tagId: Int) = doTask.childFragmentManager.fragments.filterIsInstance<TaskListFragment>().first { it.tagId == tagId }

    /**
     * Clicks the first view on the page whose text contains text, and throws if there is none.
     */
    private fun tap(tagId: Int, text: String) =
        ArrayList<View>().also { page(tagId).view!!.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }[0].performClick()

    private fun diamonds() = StubServer.users()[0].asJsonObject.int("diamonds")

    @Test
    fun checkInByVideoThenDirectlyOnceADay() {
        // A streak of 2 ending yesterday, so the grid shows 2 marked days.
        checkedIn(2, 1)
        val bad = """{"user_id":"10001","extra":"","sign":"bad"}"""
        val answer = OkHttpClient().newCall(Request.Builder().url(System.getProperty("applecore.server") + "ad/reward/callback")
            .post(RequestBody.create(MediaType.parse("application/json"), bad)).build()).execute().body()!!.string()
        // A reward callback with a wrong sign is refused with SIGN_ERROR.
        assertTrue(answer, answer.contains("\"code\":${StubServer.SIGN_ERROR}"))

        tab(1)
        waitFor("check-in grid") { sign.text == "签到" && main.findViewById<RecyclerView>(R.id.ryTask).childCount == 7 }
        assertEquals(2, marked())
        sign.performClick()
        // The video check-in marks a third day and pays 10: 100 + 10 = 110.
        waitFor("video check-in") { sign.text == "已签到" && marked() == 3 }
        assertEquals(110, diamonds())

        // The last check-in moves back to yesterday, so a direct check-in is allowed again today.
        checkedIn(3, 1)
        doTask.mPresenter.requestSign()
        waitFor("direct check-in") { marked() == 4 }
        assertEquals("签到成功", lastToast())
        // A second check-in the same day is refused, so the balance only rises by the first 10, to
        // 120.
        doTask.mPresenter.requestSign()
        waitFor("refusal") { lastToast() == "今天已经签到过了" }
        assertEquals(120, diamonds())
    }

    @Test
    fun tasksListByTagAdTaskProgressesAndClaimPays() {
        tab(2)
        val total = { main.findViewById<TextView>(R.id.tvDiamondCount)?.text }
        // Reads the starting balance, 100, before any claim.
        waitFor("mine") { total() == "剩余：100钻石" }
        tab(1)
        waitFor("task lists") { tabs.size == 2 && "未完成" in textsOf(page(1).view) && "0/3" in textsOf(page(2).view) }
        assertEquals(listOf("日常", "成就"), tabs)
        assertEquals(listOf("观看视频", "+10", "0/3", "每日签到", "+5", "0/1"), textsOf(page(2).view))
        assertEquals(listOf("首次签到", "+20", "未完成", "累计签到7天", "+100", "未完成"), textsOf(page(1).view))

        // Each tap advances the count. Tapping 0/3 shows 1/3, tapping 1/3 shows 2/3, and tapping
        // 2/3 shows 领取.
        for (n in 0..2) {
            tap(2, "$n/3")
            waitFor("progress") { (if (n < 2) "${n + 1}/3" else "领取") in textsOf(page(2).view) }
        }
        tap(2, "领取")
        waitFor("claimed") { lastToast() == "领取成功" && "已完成" in textsOf(page(2).view) }
        // Claiming again directly is refused, so only one reward of 10 is paid (100 to 110).
        page(2).receiveRewards(2)
        waitFor("refusal") { lastToast() == "任务未完成或已领取" }
        tab(2)
        waitFor("diamonds") { total() == "剩余：110钻石" }
    }

    @Test
    fun loginEventReloadsTheTab() {
        tab(1)
        waitFor("tab") { sign.text == "签到" && tabs.size == 2 }
        // A check-in today and a new tag 3 are added only on the server; they appear only if the
        // event makes the tab reload.
        checkedIn(1, 0)
        StubServer.db.getAsJsonArray("taskTags").add(StubServer.gson.toJsonTree(mapOf("id" to 3, "name" to "新手")))
        EventBus.getDefault().post(LoginOperationEventBusBean(1))
        waitFor("reload") { sign.text == "已签到" && tabs == listOf("日常", "成就", "新手") }
    }
}
