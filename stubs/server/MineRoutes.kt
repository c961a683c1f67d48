package server

import com.google.gson.JsonObject
import server.StubServer.Kind

/** The Mine tab: its data, profile updates, avatar upload, the user's lists and the latest app version. */
object MineRoutes : Routes {
    override fun install() = with(StubServer) {
        val latest = db.getAsJsonObject("appVersion")
        val apk = "applecore-${latest.str("version")}.apk"
        // The file served as the update APK is only a few bytes of text naming the version, not an
        // installable package like the one a real update server gives.
        files[apk] = "stand-in apk ${latest.str("version")}".toByteArray()

        route("mine/data", Kind.USER) { req ->
            ok(mapOf("diamondTotal" to req.user!!.int("diamonds"), "csContact" to db.str("csContact")))
        }
        route("user/update", Kind.USER) { req ->
            val fields = listOf("nickName", "avatar", "intro").filter { req.body.has(it) }
            if (fields.isEmpty() || fields.any { req.body.str(it).isBlank() }) return@route fail("修改内容不能为空")
            fields.forEach { req.user!!.addProperty(it, req.body.str(it)) }
            ok()
        }
        joined("mine/collect/list/get", "collections")
        joined("mine/lottery/list/get", "participations")
        joined("mine/exchange/list/get", "exchanges")
        route("mine/diamond/list/get", Kind.USER) { req -> page(records("diamondRecords", req), req.body) }
        route("avatar/upload", Kind.RAW) { req ->
            val boundary = req.contentType.substringAfter("boundary=", "").ifEmpty { return@route fail("参数错误") }
            val part = String(req.raw, Charsets.ISO_8859_1).split("--$boundary")
                .firstOrNull { it.contains("name=\"file\"") } ?: return@route fail("没有上传文件")
            val name = "avatar${files.size}"
            files[name] = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
            ok(fileUrl(req, name))
        }
        route("app/version/update", Kind.OPEN) { req ->
            val version = latest.str("version")
            ok(mapOf("isUpdate" to newer(version, req.body.str("currentVersion")), "newVersion" to version,
                "description" to latest.str("description"), "forceUpdate" to false, "apkUrl" to fileUrl(req, apk)))
        }
    }

    /** The user's records of db key, newest first. */
    private fun records(key: String, req: StubServer.Req) =
        StubServer.db.list(key).filter { it.str("uid") == req.user!!.str("uid") }.reversed()

    /** A paged list of the user's records with their activity's title and image. */
    private fun joined(path: String, key: String) = StubServer.route(path, Kind.USER) { req ->
        val activities = StubServer.db.list("activities").associateBy { it.str("id") }
        StubServer.page(records(key, req).map { record ->
            JsonObject().apply {
                record.entrySet().forEach { (k, v) -> if (k != "uid") add(k, v) }
                addProperty("title", activities[record.str("activityId")]?.str("title"))
                addProperty("image", activities[record.str("activityId")]?.str("image"))
            }
        }, req.body)
    }

    /** Whether version a is above b, compared number by number. */
    private fun newer(a: String, b: String): Boolean {
        val x = a.split('.').map { it.toIntOrNull() ?: 0 }
        val y = b.split('.').map { it.toIntOrNull() ?: 0 }
        return (0 until maxOf(x.size, y.size)).map { x.getOrElse(it) { 0 } - y.getOrElse(it) { 0 } }.firstOrNull { it != 0 }?.let { it > 0 } ?: false
    }
}
