package server

import com.google.gson.JsonObject
import server.StubServer.Kind.ACCOUNT
import server.StubServer.Kind.OPEN
import server.StubServer.db
import server.StubServer.fail
import server.StubServer.ok
import server.StubServer.route
import server.StubServer.users
import java.util.UUID

/** Account server paths, verify codes kept per phone and "type"; app server "login" (sid check). */
object AccountRoutes : Routes {
    override fun install() {
        route("register/v2/rvcode", ACCOUNT) { sendCode(it.body) }
        route("retrievePwd/v2/a", ACCOUNT) { sendCode(it.body) }
        route("register/v2/mr", ACCOUNT) { req ->
            val b = req.body
            when {
                !codeOk(b) -> fail("验证码错误")
                user(b.str("mobile")) != null -> fail("手机号已注册")
                else -> {
                    val uid = "${(users().maxOfOrNull { it.asJsonObject.int("uid") } ?: 10000) + 1}"
                    users().add(StubServer.gson.toJsonTree(mapOf("uid" to uid, "phone" to b.str("mobile"), "password" to b.str("password"),
                        "nickName" to "用户$uid", "avatar" to "", "intro" to "", "diamonds" to 0, "token" to "")))
                    ok()
                }
            }
        }
        route("login/v3/nlogin", ACCOUNT) { req ->
            val u = user(req.body.str("account"))
            if (u == null || u.str("password") != req.body.str("password")) fail("账号或密码错误") else {
                val sid = UUID.randomUUID().toString()
                obj("sessions").addProperty(sid, u.str("phone"))
                ok(mapOf("sid" to sid))
            }
        }
        route("retrievePwd/v2/c", ACCOUNT) { req ->
            val u = user(req.body.str("mobile"))
            when {
                !codeOk(req.body) -> fail("验证码错误")
                u == null -> fail("手机号未注册")
                else -> ok().also { u.addProperty("password", req.body.str("password")) }
            }
        }
        route("login", OPEN) { req ->
            val u = user(req.body.str("phone"))
            if (u == null || obj("sessions").str(req.body.str("sid")) != u.str("phone")) fail("登录失败，请重新登录") else {
                u.addProperty("token", UUID.randomUUID().toString())
                ok(listOf("uid", "token", "nickName", "avatar", "intro").associateWith { u.str(it) })
            }
        }
    }

    private fun user(phone: String) = users().map { it.asJsonObject }.firstOrNull { it.str("phone") == phone }

    private fun obj(key: String): JsonObject = db.getAsJsonObject(key) ?: JsonObject().also { db.add(key, it) }

    private fun key(b: JsonObject) = b.str("mobile") + ":" + b.str("type")

    private fun sendCode(b: JsonObject): JsonObject {
        val code = (100000..999999).random().toString()
        obj("verifyCodes").addProperty(key(b), code)
        // The code is only printed to this process's console and saved in the db; nothing is sent
        // to the mobile number, as a real account server would do when it delivers a verify code.
        println("验证码 ${key(b)}: $code")
        return ok()
    }

    private fun codeOk(b: JsonObject) = b.str("vcode").isNotEmpty() && obj("verifyCodes").str(key(b)) == b.str("vcode")
}
