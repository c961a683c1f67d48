/*
 * Robolectric tests that drive the account flows through the real screens against StubServer. They
 * cover register, log out and log back in, refusals of bad input, password reset, an expired
 * token, the agreement links, and request signing. Each test starts from TestServer.reset with
 * consent already given. Helpers type into fields, click views, and open activities. next follows
 * the intent the app last started and checks its class. Verify codes are read straight from
 * StubServer.db. Signing is checked by posting a changed body by hand.
 */
package com.veltatix.applecore

import android.app.Activity
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.tencent.smtt.sdk.WebView
import com.veltatix.applecore.ui.login_register.forget_pwd.view.ForgetPwdActivity
import com.veltatix.applecore.ui.login_register.login.view.LoginActivity
import com.veltatix.applecore.ui.login_register.register.model.RegisterModel
import com.veltatix.applecore.ui.login_register.register.view.RegisterActivity
import com.veltatix.applecore.ui.mine.setting.SettingActivity
import com.veltatix.applecore.ui.nav_main.view.MainActivity
import com.veltatix.applecore.ui.webview.WebViewActivity
import okhttp3.*
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AccountRoutes
import server.StubServer
import server.str

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val sp get() = SPUtils.getInstance()

    @Before
    fun setUp() {
        TestServer.reset()
        // With apply_permission true, MainActivity skips its consent screen, as MainActivityTest
        // shows, and goes straight to its tabs.
        sp.put("apply_permission", true)
    }


    /**
     * Each pair is a view id and the text set into that EditText.
     */
    private fun Activity.type(vararg f: Pair<Int, String>) = f.forEach { findViewById<EditText>(it.first).setText(it.second) }

    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * setup() takes the activity through create, start, resume and visible, so initView and the
     * listeners have run before the test touches views.
     */
    private fun <T : Activity> open(cls: Class<T>) = Robolectric.buildActivity(cls).setup().get()

    /**
     * Each call takes one started intent off the application's list. It checks the target class
     * and builds the activity from that intent, so extras such as url reach it.
     */
    private fun next(cls: Class<out Activity>): Activity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * The code never arrives as a message: the wait ends once StubServer.db holds one under key,
     * which is then read.
     */
    private fun code(key: String): String {
        waitFor("code") { StubServer.db.getAsJsonObject("verifyCodes")?.has(key) == true }
        return StubServer.db.getAsJsonObject("verifyCodes").str(key)
    }

    /**
     * Clearing ShadowToast first means the wait ends on a stored isLogin or on a toast from this
     * attempt, never on an older toast.
     */
    private fun logIn(login: Activity, phone: String, pwd: String) {
        login.type(R.id.edtAccount to phone, R.id.edtPwd to pwd)
        ShadowToast.reset()
        login.click(R.id.btnLogin)
        waitFor("log in") { sp.getBoolean("isLogin") || lastToast() != null }
    }

    /**
     * Clicks the third bottom tab, index 2, which MainActivityTest shows is 我的. It returns the
     * nickname and user-id texts once tvNickName is shown.
     */
    private fun mineTexts(main: Activity): List<String> {
        main.findViewById<RecyclerView>(R.id.ryMenu).getChildAt(2).performClick()
        waitFor("mine") { main.findViewById<View>(R.id.tvNickName)?.isShown == true }
        return listOf(R.id.tvNickName, R.id.tvUserId).map { main.findViewById<TextView>(it).text.toString() }
    }

    @Test
    fun registerLogOutAndLogInShowsMine() {
        val login = open(LoginActivity::class.java)
        login.click(R.id.tvRegister)
        val reg = next(RegisterActivity::class.java)
        reg.type(R.id.edtPhone to "13900000009")
        reg.click(R.id.tvGetVerifyCode)
        val code = code("13900000009:4")
        // A sent code starts the countdown, which disables tvGetVerifyCode.
        waitFor("countdown") { !reg.findViewById<View>(R.id.tvGetVerifyCode).isEnabled }
        reg.type(R.id.edtVerifyCode to code, R.id.edtPassword to "abc123", R.id.edtConfirmPassword to "abc123")
        reg.click(R.id.btnRegister)
        // Registering logs the user in: isLogin turns true with no separate log-in step.
        waitFor("registered") { sp.getBoolean("isLogin") }
        val uid = sp.getString("uid")
        // 10001 is the existing account that resetPasswordThenLogIn uses, so the new user is
        // expected to be 10002.
        assertEquals("10002", uid)
        // The Mine tab shows 用户 followed by the uid as the nickname, and "id: " followed by the
        // uid.
        assertEquals(listOf("用户$uid", "id: $uid"), mineTexts(next(MainActivity::class.java)))

        val setting = open(SettingActivity::class.java)
        // Log out takes effect within the click: isLogin is false and the settings screen is
        // finishing, with no wait.
        setting.click(R.id.tvExitLogin)
        assertFalse(sp.getBoolean("isLogin"))
        assertTrue(setting.isFinishing)

        // Logging back in with the registered password must reach the same uid and the same Mine
        // texts.
        val again = open(LoginActivity::class.java)
        logIn(again, "13900000009", "abc123")
        assertTrue(sp.getBoolean("isLogin"))
        assertEquals(listOf("用户$uid", "id: $uid"), mineTexts(next(MainActivity::class.java)))
    }

    @Test
    fun wrongPasswordOrEmptyFieldIsRefused() {
        val login = open(LoginActivity::class.java)
        // An empty password is refused in the app: the toast appears and StubServer never gets a
        // sessions entry.
        logIn(login, "13800000001", "")
        assertEquals("请输入账号和密码", lastToast())
        assertFalse(StubServer.db.has("sessions"))
        // A wrong password reaches the server, which refuses it, and isLogin stays false.
        logIn(login, "13800000001", "wrong")
        assertEquals("账号或密码错误", lastToast())
        assertFalse(sp.getBoolean("isLogin"))

        val reg = open(RegisterActivity::class.java)
        // The first two refusals are asserted right after the click, with no wait: first no code,
        // then mismatched passwords. Only the third click needs the server.
        reg.type(R.id.edtPhone to "13900000009", R.id.edtPassword to "a", R.id.edtConfirmPassword to "a")
        reg.click(R.id.btnRegister)
        assertEquals("请输入验证码", lastToast())
        // Any typed code passes the empty check; confirm b now differs from password a.
        reg.type(R.id.edtVerifyCode to "1", R.id.edtConfirmPassword to "b")
        reg.click(R.id.btnRegister)
        assertEquals("两次输入的密码不一致", lastToast())
        reg.type(R.id.edtConfirmPassword to "a")
        reg.click(R.id.btnRegister)
        waitFor("code refused") { lastToast() == "验证码错误" }
        // The refused registration added no user, so StubServer still holds one.
        assertEquals(1, StubServer.users().size())
    }

    @Test
    fun resetPasswordThenLogIn() {
        // The login screen stays open through the reset and is reused to log in afterwards.
        val login = open(LoginActivity::class.java)
        login.click(R.id.tvForgetPwd)
        val forget = next(ForgetPwdActivity::class.java)
        forget.type(R.id.edtPhone to "13800000001")
        forget.click(R.id.tvGetVerifyCode)
        forget.type(R.id.edtVerifyCode to code("13800000001:5"), R.id.edtPassword to "654321", R.id.edtConfirmPassword to "654321")
        forget.click(R.id.btnConfirm)
        // A successful reset finishes ForgetPwdActivity and shows the toast checked below.
        waitFor("reset") { forget.isFinishing }
        assertEquals("密码已重置，请重新登录", lastToast())
        logIn(login, "13800000001", "654321")
        // The reset keeps the account's uid, 10001.
        assertEquals("10001", sp.getString("uid"))
    }

    @Test
    fun expiredTokenSendsBackToLogIn() {
        // Blanks the token on the object TestServer.logIn returns. The Mine tab's request then
        // meets the 402 path.
        TestServer.logIn().addProperty("token", "")
        mineTexts(open(MainActivity::class.java))
        // AppObserver's 402 path runs LoginOperationUtils.loginExpired. That clears isLogin and
        // token, then starts LoginActivity, which next checks.
        waitFor("expired") { !sp.getBoolean("isLogin") }
        assertEquals("", sp.getString("token"))
        next(LoginActivity::class.java)
    }

    @Test
    fun agreementLinksOpenWebView() {
        val reg = open(RegisterActivity::class.java)
        // RegisterActivity was opened while consent was given. Clearing consent before
        // MainActivity makes it show the consent screen, where the test finds tvUserProtocol.
        sp.put("apply_permission", false)
        val main = open(MainActivity::class.java)
        // The two screens expect different URLs, and each is compared exactly.
        for ((a, url) in listOf(reg to "http://app-site.example//user_protocol", main to "http://app.example//user_protocol")) {
            // Fires the first ClickableSpan in the protocol text directly, as a tap on the link
            // would.
            val tv = a.findViewById<TextView>(R.id.tvUserProtocol)
            (tv.text as Spanned).getSpans(0, tv.text.length, ClickableSpan::class.java)[0].onClick(tv)
            val web = next(WebViewActivity::class.java)
            assertEquals(url, web.intent.getStringExtra("url"))
            // The WebView's url proves the page was loaded, not only passed as an extra.
            assertEquals(url, web.findViewById<WebView>(R.id.webView).url)
        }
    }

    @Test
    fun signCoversFieldsButNotChannelId() {
        val model = RegisterModel()
        model.requestVerifyCode("13900000009").blockingFirst()
        val code = code("13900000009:4")
        var json = ""
        // Swaps the register route for one that records the raw JSON. AccountRoutes.install puts
        // the normal routes back before the replay.
        StubServer.route("register/v2/mr", StubServer.Kind.RAW) { json = String(it.raw); StubServer.ok() }
        model.requestRegister("13900000009", code, "abc123").blockingFirst()
        AccountRoutes.install()
        // The captured body ends with the channelId field.
        assertTrue(json.endsWith(",\"channelId\":\"20000\"}"))
        // Only the password is changed and the sign is kept, so the server answers code 1001. The
        // unchanged request afterwards still gets code 0.
        val tampered = RequestBody.create(MediaType.parse("application/json"), json.replace("abc123", "abc124"))
        // Posted with a bare OkHttpClient to the address in the applecore.server2 system property,
        // so the app adds nothing to it.
        val answer = OkHttpClient().newCall(Request.Builder().url(System.getProperty("applecore.server2") + "register/v2/mr")
            .post(tampered).build()).execute().body()!!.string()
        assertTrue(answer.contains("\"code\":1001"))
        assertEquals(0, model.requestRegister("13900000009", code, "abc123").blockingFirst().code)
    }
}
