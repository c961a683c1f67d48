// Stand-in for the app's two servers (the app server and the account server), which can't be had
// here: one HTTP server on this machine answering both servers' paths. Its state is kept in memory
// in `db`, started from seed.json; each request's sign and user token are checked as the servers do.
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.Executors

object StubServer {
    /** The keys the app signs with: CommonConfig.app_sign_key and Constant.SDK_APP_KEY. */
    const val APP_SIGN_KEY = "YOUR_APP_SIGN_KEY"
    const val SDK_APP_KEY = "YOUR_SDK_APP_KEY"
    const val LOGIN_OUT = 402
    const val SIGN_ERROR = 1001

    /** OPEN: anyone; USER: a logged-in user's request; ACCOUNT: the account server's sign; RAW: no JSON and no sign. */
    enum class Kind { OPEN, USER, ACCOUNT, RAW }

    /** user: the user whose uid and token the request carries, null if none is valid. */
    class Req(val body: JsonObject, val user: JsonObject?, val raw: ByteArray, val contentType: String, val host: String)

    private class Route(val kind: Kind, val handler: (Req) -> JsonObject)

    val gson = Gson()
    lateinit var db: JsonObject
        private set

    /** Served by GET /files/<name>. */
    val files = HashMap<String, ByteArray>()
    private val routes = HashMap<String, Route>()
    private var server: HttpServer? = null

    fun route(path: String, kind: Kind, handler: (Req) -> JsonObject) {
        routes[path] = Route(kind, handler)
    }

    /** Starts on 127.0.0.1 (port 0 takes a free one) and gives the port. */
    fun start(port: Int): Int {
        reset()
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        http.createContext("/") { handle(it) }
        http.executor = Executors.newCachedThreadPool()
        http.start()
        server = http
        return http.address.port
    }

    /** Back to the seed data. */
    @Synchronized
    fun reset() {
        db = JsonParser.parseString(javaClass.getResource("/server/seed.json")!!.readText()).asJsonObject
        files.clear()
        listOf<Routes>(AccountRoutes, TaskRoutes, HomeRoutes, MineRoutes).forEach { it.install() }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        val raw = exchange.requestBody.readBytes()
        val file = files[path.removePrefix("files/")]
        val (type, bytes) = when {
            exchange.requestMethod == "GET" && file != null -> "application/octet-stream" to file
            exchange.requestMethod == "GET" -> { exchange.sendResponseHeaders(404, -1); exchange.close(); return }
            else -> "application/json; charset=utf-8" to try {
                answer(path, raw, exchange)
            } catch (e: Exception) {
                fail("服务器错误: $e", 500)
            }.toString().toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Synchronized
    private fun answer(path: String, raw: ByteArray, exchange: HttpExchange): JsonObject {
        val route = routes[path] ?: return fail("没有这个接口: $path", 404)
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        val host = exchange.requestHeaders.getFirst("Host") ?: ""
        if (route.kind == Kind.RAW) return route.handler(Req(JsonObject(), null, raw, type, host))
        val body = try {
            JsonParser.parseString(String(raw)).asJsonObject
        } catch (e: Exception) {
            return fail("参数错误")
        }
        val entries = body.entrySet().map { it.key to it.value }
        val signed = if (route.kind == Kind.ACCOUNT) {
            sign(entries.takeWhile { it.first != "sign" }, SDK_APP_KEY)
        } else {
            sign(entries.filter { it.first != "sign" }.sortedBy { it.first }, APP_SIGN_KEY)
        }
        if (signed != body.str("sign")) return fail("签名错误", SIGN_ERROR)
        val user = users().map { it.asJsonObject }.firstOrNull {
            it.str("uid") == body.str("uid") && it.str("token").isNotEmpty() && it.str("token") == body.str("token")
        }
        if (route.kind == Kind.USER && user == null) return fail("登录已失效，请重新登录", LOGIN_OUT)
        return route.handler(Req(body, user, raw, type, host))
    }

    private fun sign(entries: List<Pair<String, JsonElement>>, key: String): String {
        val text = entries.joinToString("&") { (k, v) -> "$k=" + if (v.isJsonPrimitive) v.asString else v.toString() } + "&key=" + key
        return MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }
    }

    fun ok(data: Any? = "", count: Int = 0, msg: String = "成功") = JsonObject().apply {
        addProperty("code", 0)
        addProperty("count", count)
        add("data", gson.toJsonTree(data))
        addProperty("msg", msg)
    }

    /** A refusal carries no data. */
    fun fail(msg: String, code: Int = 1) = JsonObject().apply {
        addProperty("code", code)
        addProperty("count", 0)
        addProperty("msg", msg)
    }

    /** The body's "page" (from 1) of "limit" items, with the whole count. */
    fun page(list: List<JsonElement>, body: JsonObject): JsonObject {
        val limit = body.int("limit").takeIf { it > 0 } ?: 20
        val from = (maxOf(body.int("page"), 1) - 1) * limit
        return ok(list.drop(from).take(limit), list.size)
    }

    fun users(): JsonArray = db.getAsJsonArray("users")

    fun fileUrl(req: Req, name: String) = "http://${req.host}/files/$name"

    fun now(): String = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date())

    /** Pays num diamonds to the user (a negative num takes them) and records it in diamondRecords. */
    fun addDiamonds(user: JsonObject, num: Int, title: String) {
        user.addProperty("diamonds", user.int("diamonds") + num)
        if (!db.has("diamondRecords")) db.add("diamondRecords", JsonArray())
        db.getAsJsonArray("diamondRecords").add(gson.toJsonTree(mapOf("uid" to user.str("uid"), "title" to title, "num" to num, "time" to now())))
    }
}

/** An area's routes: install() registers them (and any files they serve) each time the server is reset. */
interface Routes {
    fun install()
}

fun JsonObject.str(key: String): String = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""

fun JsonObject.int(key: String): Int = str(key).toIntOrNull() ?: 0

fun JsonObject.list(key: String): List<JsonObject> = getAsJsonArray(key)?.map { it.asJsonObject } ?: emptyList()
