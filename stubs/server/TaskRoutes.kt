// The Task tab's routes: task tags and lists, check-in, claiming, and the ad network's reward callback.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.security.MessageDigest
import java.time.LocalDate
import server.StubServer.Kind
import server.StubServer.addDiamonds
import server.StubServer.db
import server.StubServer.fail
import server.StubServer.ok
import server.StubServer.route

object TaskRoutes : Routes {
    /** The reward callback's key, shared with the ad SDK stand-in. */
    private const val REWARD_KEY = "YOUR_REWARD_KEY"

    override fun install() {
        route("task/tag/get", Kind.OPEN) { ok(db.list("taskTags")) }
        route("task/list/get", Kind.USER) { req ->
            ok(tasks().filter { it.int("tagId") == req.body.int("tagId") }.map { task ->
                val p = progress(req.user!!, task)
                task.deepCopy().apply {
                    addProperty("status", p.int("status"))
                    addProperty("taskCompleteNum", p.int("num"))
                }
            })
        }
        route("user/checkin/data/get", Kind.USER) { req ->
            val c = checkin(req.user!!)
            val today = c.str("day") == today()
            val days = if (today || c.str("day") == yesterday()) c.int("days") else 0
            ok(mapOf("rewards" to rewards(), "contiCheckInDays" to days, "todayStatus" to today, "totalDays" to rewards().size))
        }
        route("user/checkin", Kind.USER) { checkIn(it.user!!) }
        route("task/receive/award", Kind.USER) { req ->
            val task = tasks().firstOrNull { it.int("id") == req.body.int("taskId") } ?: return@route fail("任务不存在")
            val p = progress(req.user!!, task)
            if (p.int("status") != 1) return@route fail("任务未完成或已领取")
            p.addProperty("status", 2)
            if (task.int("rewardType") == 1) addDiamonds(req.user, task.int("rewardTotal"), task.str("title"))
            ok()
        }
        // sign = SHA-256 hex of "user_id:extra:key"; an empty extra is the check-in, else an ad task's id.
        route("ad/reward/callback", Kind.RAW) { req ->
            val body = JsonParser.parseString(String(req.raw)).asJsonObject
            val text = "${body.str("user_id")}:${body.str("extra")}:$REWARD_KEY"
            val sign = MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
            val user = StubServer.users().map { it.asJsonObject }.firstOrNull { it.str("uid") == body.str("user_id") }
            val task = tasks().firstOrNull { it.int("type") == 1 && it.str("id") == body.str("extra") }
            when {
                sign != body.str("sign") -> fail("签名错误", StubServer.SIGN_ERROR)
                user == null -> fail("用户不存在")
                body.str("extra").isEmpty() -> checkIn(user)
                task == null -> fail("任务不存在")
                else -> ok().also { complete(user, task) }
            }
        }
    }

    private fun tasks() = db.list("tasks")

    private fun rewards() = db.getAsJsonArray("checkinRewards").map { it.asInt }

    private fun today() = LocalDate.now().toString()

    private fun yesterday() = LocalDate.now().minusDays(1).toString()

    /** The user's record among db "checkins": {uid, day (of the last check-in), days (its streak)}. */
    private fun checkin(user: JsonObject) = find("checkins", mapOf("uid" to user.str("uid")))

    /** Pays the day of the streak its reward; a broken streak, or a full round, starts again from day 1. */
    private fun checkIn(user: JsonObject): JsonObject {
        val c = checkin(user)
        if (c.str("day") == today()) return fail("今天已经签到过了")
        val days = (if (c.str("day") == yesterday()) c.int("days") else 0) % rewards().size + 1
        c.addProperty("day", today())
        c.addProperty("days", days)
        addDiamonds(user, rewards()[days - 1], "签到第${days}天")
        tasks().filter { it.int("type") == 2 }.forEach { complete(user, it) }
        return ok(msg = "签到成功")
    }

    /** Progress among db "taskProgress": {uid, taskId, day, num, status}; daily tasks (not tag 1) start anew each day. */
    private fun progress(user: JsonObject, task: JsonObject) =
        find("taskProgress", mapOf("uid" to user.str("uid"), "taskId" to task.str("id"), "day" to if (task.int("tagId") == 1) "" else today()))

    /** One more completion of a task in progress; it becomes claimable at taskNum. */
    private fun complete(user: JsonObject, task: JsonObject) {
        val p = progress(user, task)
        if (p.int("status") != 0) return
        p.addProperty("num", p.int("num") + 1)
        if (p.int("num") >= task.int("taskNum")) p.addProperty("status", 1)
    }

    /** The record of db[key] with these values, added when absent. */
    private fun find(key: String, values: Map<String, String>): JsonObject {
        if (!db.has(key)) db.add(key, JsonArray())
        return db.list(key).firstOrNull { r -> values.all { r.str(it.key) == it.value } }
            ?: StubServer.gson.toJsonTree(values).asJsonObject.also { db.getAsJsonArray(key).add(it) }
    }
}
