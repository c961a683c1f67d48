/*
 * Robolectric tests of the home tab, topic lists, lottery detail, exchange and shop against
 * StubServer. Each test resets the server. Tests that need a user call TestServer.logIn and read
 * or change the returned object directly. Helpers open activities with an id extra, follow the
 * intent an activity last started, and wait until a RecyclerView shows given texts. Failures are
 * forced by swapping a route with StubServer.route, and the 402 refusal by not logging in.
 */
package com.veltatix.applecore

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.flyco.tablayout.SlidingTabLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.veltatix.applecore.ui.home.index.view.HomeCommonFragment
import com.veltatix.applecore.ui.home.index.view.HomeFragment
import com.veltatix.applecore.ui.home.lottery_detail.view.LotteryDetailActivity
import com.veltatix.applecore.ui.home.more_topic.view.MoreTopicActivity
import com.veltatix.applecore.ui.login_register.login.view.LoginActivity
import com.veltatix.applecore.ui.mine.my_collection.view.MyCollectionActivity
import com.veltatix.applecore.ui.mine.my_exchange.view.MyExchangeActivity
import com.veltatix.applecore.ui.mine.my_lottery.view.MyLotteryActivity
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import com.veltatix.applecore.ui.shop.model.ShopModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import server.StubServer
import server.int
import server.list

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @Before
    fun setUp() {
        TestServer.reset()
    }

    /** The activity from last started, built and shown. */
    private fun next(from: Activity): Activity {
        // Reads the intents this activity started, not the application's list, and builds whatever
        // class the intent names.
        val intent = shadowOf(from).nextStartedActivity
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /**
     * Every screen gets an id extra, 0 unless given; screens that need an item or tag read it from
     * there.
     */
    private fun open(cls: Class<out Activity>, id: Int = 0) =
        Robolectric.buildActivity(cls, Intent().putExtra("id", id)).setup().get()

    private fun list(a: Activity, id: Int = R.id.ryList) = a.findViewById<RecyclerView>(id)

    /**
     * The wait ends once the list's texts include every given text, in any order.
     */
    private fun waitList(a: Activity, vararg texts: String, id: Int = R.id.ryList) =
        waitFor("list ${texts.toList()}") { textsOf(list(a, id)).containsAll(texts.toList()) }

    private fun click(a: Activity, id: Int) = a.findViewById<View>(id).performClick()

    @Test
    fun homeTabShowsTagsPagesAndOpensTopicsAndDetail() {
        // Consent is given first so MainActivity shows HomeFragment and not its consent screen.
        SPUtils.getInstance().put("apply_permission", true)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        val tabs = home.requireView().findViewById<SlidingTabLayout>(R.id.mHomeTabLayout)
        // The tabs come from the server: three tags, in the order asserted below.
        waitFor("tabs") { tabs.tabCount == 3 }
        assertEquals(listOf("热门", "数码", "家居"), (0 until 3).map { tabs.getTitleView(it).text })
        // Picks the HomeCommonFragment created with id 1, whose list shows 热门好物1.
        val hot = home.childFragmentManager.fragments.first { it is HomeCommonFragment && it.requireArguments().getInt("id") == 1 }.requireView()
        val ry = hot.findViewById<RecyclerView>(R.id.ryHomeCommon)
        val refresh = hot.findViewById<SmartRefreshLayout>(R.id.mRefresh)
        // Page one holds 20 items. One load-more adds 10 more, 30 in all.
        waitFor("page 1") { ry.adapter!!.itemCount == 20 }
        assertTrue(textsOf(ry).contains("热门好物1"))

        assertTrue(refresh.autoLoadMore())
        waitFor("page 2") { ry.adapter!!.itemCount == 30 }
        waitFor("load-more done") { !refresh.isLoading }
        // After the last page, load-more no longer starts, so autoLoadMore returns false.
        assertFalse(refresh.autoLoadMore())

        // Renames activity 101 in StubServer.db, so the refresh is seen to fetch again.
        StubServer.db.list("activities").first { it.int("id") == 101 }.addProperty("title", "新标题")
        assertTrue(refresh.autoRefresh())
        // A refresh goes back to page one: 20 items, one carrying the new title.
        waitFor("refreshed") { ry.adapter!!.itemCount == 20 && textsOf(ry).contains("新标题") }

        // The first row opens a detail showing the new title, so it is activity 101.
        ry.getChildAt(0).performClick()
        val detail = next(main)
        waitFor("detail") { detail.findViewById<TextView>(R.id.tvTitle).text == "新标题" }

        // The first topic in llTopic opens a list titled 新品尝鲜.
        home.requireView().findViewById<ViewGroup>(R.id.llTopic).getChildAt(0).performClick()
        val topic = next(main)
        assertEquals("新品尝鲜", topic.findViewById<TextView>(R.id.titleView).text)
        waitList(topic, "蓝牙耳机", "保温杯", id = R.id.ryMoreTopic)
        list(topic, R.id.ryMoreTopic).getChildAt(0).performClick()
        // A topic row opens a screen with that item's id, 1 for the first.
        assertEquals(1, next(topic).intent.getIntExtra("id", 0))
    }

    @Test
    fun topicLoadMoreAsksAgainForAPageThatFailed() {
        var calls = 0
        // Only the second call fails, which is the first load-more. Every other call pages the
        // tag-1 activities according to the request body.
        StubServer.route("activity/list/get", StubServer.Kind.OPEN) { req ->
            if (++calls == 2) StubServer.fail("稍后再试")
            else StubServer.page(StubServer.db.list("activities").filter { it.int("tagId") == 1 }, req.body)
        }
        val topic = open(MoreTopicActivity::class.java, 1)
        val ry = list(topic, R.id.ryMoreTopic)
        val refresh = topic.findViewById<SmartRefreshLayout>(R.id.mRefresh)
        waitFor("page 1") { ry.adapter!!.itemCount == 20 }
        assertTrue(refresh.autoLoadMore())
        waitFor("failed") { lastToast() == "稍后再试" }
        // Runs the main looper's tasks due within the next second, so a new load-more can start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(refresh.autoLoadMore())
        // The retry asks for page 2 again, not page 3, so the list reaches 30.
        waitFor("page 2") { ry.adapter!!.itemCount == 30 }
    }

    @Test
    fun participateCollectAndListsFromTheDetail() {
        // Participating, collecting and the personal lists all need a logged-in user.
        TestServer.logIn()
        val detail = open(LotteryDetailActivity::class.java, 1)
        val participants = detail.findViewById<TextView>(R.id.tvParticipants)
        // The detail starts with no participants, and its winners line names 大壮.
        waitFor("detail") { participants.text == "0人已参与 >" }
        assertTrue(detail.findViewById<TextView>(R.id.tvWinners).text.contains("大壮"))

        click(detail, R.id.btnParticipate)
        waitFor("participated") { lastToast() == "参与成功" && participants.text == "1人已参与 >" }
        // A second participation is refused by the server, and only one participation is stored.
        click(detail, R.id.btnParticipate)
        waitFor("refused") { lastToast() == "您已参与过该活动" }
        assertEquals(1, StubServer.db.list("participations").size)
        // The new participation appears in MyLotteryActivity's list.
        waitList(open(MyLotteryActivity::class.java), "蓝牙耳机")

        // The participants row opens a list holding the one participant. The winners line opens a
        // list with the winner and the prize.
        participants.performClick()
        val more = next(detail)
        waitFor("participants") { list(more).adapter!!.itemCount == 1 }
        click(detail, R.id.tvWinners)
        waitList(next(detail), "大壮", "蓝牙耳机")

        val collect = detail.findViewById<TextView>(R.id.btnCollect)
        collect.performClick()
        waitFor("collected") { lastToast() == "收藏成功" && collect.text == "取消收藏" }
        val mine = open(MyCollectionActivity::class.java)
        waitList(mine, "蓝牙耳机")
        collect.performClick()
        waitFor("uncollected") { lastToast() == "已取消收藏" && collect.text == "收藏" }
        // A refresh of the still-open collection list fetches it again, and it comes back empty.
        assertTrue(mine.findViewById<SmartRefreshLayout>(R.id.mRefresh).autoRefresh())
        waitFor("collection emptied") { list(mine).adapter!!.itemCount == 0 }
    }

    @Test
    fun exchangeLowersDiamondsAndTooFewIsRefused() {
        val user = TestServer.logIn()
        // Opens the detail for id, taps exchange, keeps the confirm dialog's message and confirms
        // it.
        fun exchange(id: Int): String {
            click(open(LotteryDetailActivity::class.java, id), R.id.btnExchange)
            waitFor("exchange info") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
            val dialog = ShadowAlertDialog.getLatestAlertDialog()
            val message = shadowOf(dialog).message.toString()
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            return message
        }
        // The user holds 100 diamonds, and item 1 costs 50, leaving 50.
        assertEquals("兑换「蓝牙耳机」需要50钻石，您当前有100钻石", exchange(1))
        waitFor("exchanged") { lastToast() == "兑换成功" }
        assertEquals(50, user.int("diamonds"))
        // The exchange record shows the prize and the cost as -50钻石.
        waitList(open(MyExchangeActivity::class.java), "蓝牙耳机", "-50钻石")

        // The dialog still offers item 4 at 150 with only 50 held. The server refuses it, the
        // balance stays 50, and no second exchange is stored.
        assertEquals("兑换「香薰机」需要150钻石，您当前有50钻石", exchange(4))
        waitFor("refused") { lastToast() == "钻石不足，兑换需要150钻石，您只有50钻石" }
        assertEquals(50, user.int("diamonds"))
        assertEquals(1, StubServer.db.list("exchanges").size)
    }

    @Test
    fun loggedOutActionGoesToLogin() {
        // With no logIn, the collect request meets AppObserver's 402 path. That path shows the
        // toast and starts LoginActivity.
        val detail = open(LotteryDetailActivity::class.java, 1)
        click(detail, R.id.btnCollect)
        waitFor("402") { lastToast() == "登录已失效，请重新登录" }
        assertEquals(LoginActivity::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // The refused collect stored nothing.
        assertFalse(StubServer.db.has("collections"))
    }

    @Test
    fun shopModelGivesTheMallUrl() {
        // ShopModel is called directly, and the answer's data.mallUrl must equal StubServer's mall
        // address.
        assertEquals("https://mall.example.com/", ShopModel().requestShop().blockingFirst().data.mallUrl)
    }
}
