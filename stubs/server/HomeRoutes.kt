// The Home tab's paths: tags and topics, activity lists and detail, participation, collection,
// exchange, winners and participants, and the mall URL.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import server.StubServer.Kind
import server.StubServer.db
import server.StubServer.gson

object HomeRoutes : Routes {
    /** Every activity's picture: a 1x1 PNG as a data URL, which Glide loads without a host. */
    private const val IMAGE = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4ukwZAARSAb/u0tiDAAAAAElFTkSuQmCC"

    private fun activity(req: StubServer.Req) = db.list("activities").first { it.int("id") == req.body.int("id") }

    /** An activity as the lists show it: with its participant count. */
    private fun item(a: JsonObject) = a.deepCopy().apply {
        addProperty("participantCount", db.list("participations").count { it.int("activityId") == a.int("id") })
    }

    private fun of(key: String, id: Int) = db.list(key).filter { it.int("activityId") == id }

    private fun mine(key: String, req: StubServer.Req) = of(key, req.body.int("id")).firstOrNull { it.str("uid") == req.user?.str("uid") }

    private fun records(key: String): JsonArray = db.getAsJsonArray(key) ?: JsonArray().also { db.add(key, it) }

    private fun record(req: StubServer.Req, vararg more: Pair<String, Any>) =
        gson.toJsonTree(mapOf("uid" to req.user!!.str("uid"), "activityId" to req.body.int("id"), *more, "time" to StubServer.now()))

    override fun install() = with(StubServer) {
        val activities = db.getAsJsonArray("activities")
        // the bulk of tag 1, so that its list has a second page
        for (i in 1..30) activities.add(gson.toJsonTree(mapOf("id" to 100 + i, "title" to "热门好物$i", "cost" to 10 * i, "tagId" to 1, "topicId" to i % 2 + 1)))
        activities.forEach { it.asJsonObject.addProperty("image", IMAGE) }

        route("home/data", Kind.OPEN) { ok(JsonObject().apply { add("tags", db["tags"]); add("topics", db["topics"]) }) }
        route("activity/list/get", Kind.OPEN) { req ->
            val key = if (req.body.int("type") == 2) "topicId" else "tagId"
            page(db.list("activities").filter { it.int(key) == req.body.int("id") }.map { item(it) }, req.body)
        }
        route("activity/get", Kind.OPEN) { req ->
            ok(item(activity(req)).apply {
                addProperty("isCollection", mine("collections", req) != null)
                add("pastWinners", gson.toJsonTree(of("winners", req.body.int("id")).take(3)))
            })
        }
        route("activity/winner/list/get", Kind.OPEN) { req -> page(of("winners", req.body.int("id")), req.body) }
        route("activity/participate", Kind.USER) { req ->
            if (mine("participations", req) != null) return@route fail("您已参与过该活动")
            records("participations").add(record(req))
            ok(msg = "参与成功")
        }
        route("activity/participate/list/get", Kind.OPEN) { req ->
            page(of("participations", req.body.int("id")).reversed().map { p ->
                val user = db.list("users").first { it.str("uid") == p.str("uid") }
                gson.toJsonTree(mapOf("nickName" to user.str("nickName"), "avatar" to user.str("avatar")))
            }, req.body)
        }
        route("activity/collect", Kind.USER) { req ->
            val old = mine("collections", req)
            if (req.body.str("isCollection") != "true") {
                records("collections").remove(old)
                return@route ok(msg = "已取消收藏")
            }
            if (old == null) records("collections").add(record(req))
            ok(msg = "收藏成功")
        }
        route("exchange/item/info/get", Kind.USER) { req ->
            val a = activity(req)
            ok(mapOf("title" to a.str("title"), "cost" to a.int("cost"), "diamondTotal" to req.user!!.int("diamonds")))
        }
        route("exchange/item", Kind.USER) { req ->
            val a = activity(req)
            val cost = a.int("cost")
            val user = req.user!!
            if (user.int("diamonds") < cost) return@route fail("钻石不足，兑换需要${cost}钻石，您只有${user.int("diamonds")}钻石")
            addDiamonds(user, -cost, "兑换 " + a.str("title"))
            records("exchanges").add(record(req, "diamonds" to cost))
            ok(msg = "兑换成功")
        }
        route("mall/url/get", Kind.OPEN) { ok(mapOf("mallUrl" to db.str("mallUrl"))) }
    }
}
