// Stand-in for the app's own REST backend (not to be had): a small HTTP server on this machine that answers the
// endpoints of the app's Retrofit interfaces (data/networking/api) with the JSON of their models, keeping users,
// tokens and progress in memory and serving the content of content.json.
package com.dalnolor.haby.backend

import com.dalnolor.haby.android.data.networking.model.AvatarSchema
import com.dalnolor.haby.android.data.networking.model.BadRequestApiResponse
import com.dalnolor.haby.android.data.networking.model.InternalServerErrorApiResponse
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/** A refused request: the app reads the body as BadRequestApiResponse. */
class ApiError(val status: Int, val nickname: String, message: String) : RuntimeException(message)

class Call(
    val server: BackendServer,
    val method: String,
    val path: String,
    val query: Map<String, String>,
    private val headers: Map<String, String>,
    val bytes: ByteArray
) {
    val body = bytes.toString(Charsets.UTF_8)

    fun header(name: String) = headers[name.lowercase()]

    /** The signed-in user of the bearer token that the app's AuthHeaderInterceptor sends. */
    val token get() = header("Authorization")?.removePrefix("Bearer ")?.trim()
    val user: Learner
        get() = server.tokens[token]?.let { server.users[it] }
            ?: throw ApiError(401, "unauthorized", "Please sign in again")

    fun int(name: String) = query[name]?.toIntOrNull() ?: throw ApiError(400, "bad_request", "$name is missing")

    inline fun <reified T> body(): T =
        server.gson.fromJson<T>(body, object : TypeToken<T>() {}.type) ?: throw ApiError(400, "bad_request", "The body is missing")

    /** Today where the user is: the app sends its UTC offset in hours as tz, in the query or a header. */
    val today: LocalDate
        get() {
            val hours = (query["tz"] ?: header("tz"))?.toFloatOrNull() ?: 0f
            return LocalDate.now(ZoneOffset.ofTotalSeconds((hours * 3600).toInt().coerceIn(-64800, 64800)))
        }
}

class BackendServer(requestedPort: Int = DEFAULT_PORT) {
    val gson: Gson = GsonBuilder().disableHtmlEscaping().create()
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0)
    val port: Int get() = http.address.port
    val baseUrl = "http://localhost:$port/"
    val content = Content.load(gson, baseUrl)

    val users = LinkedHashMap<Int, Learner>()
    val tokens = HashMap<String, Int>()
    /** Events, answers, reports, feedback and other posts the app makes, in arrival order; tests read it while requests arrive. */
    val records = CopyOnWriteArrayList<Pair<String, JsonElement>>()
    val photos = HashMap<String, ByteArray>()
    private var nextId = 1
    private var nextNotice = 1
    private val routes = HashMap<String, (Call) -> Any>()

    init {
        authRoutes()
        accountRoutes()
        gameRoutes()
        friendsRoutes()
        notificationRoutes()
        purchaseRoutes()
        reportingRoutes()
        seedUsers()
        // One thread answers every request, so the state above needs no locks; records and a learner's notifications, which tests poll from their own thread, are copy-on-write lists.
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
    }

    fun route(method: String, path: String, handler: (Call) -> Any) {
        routes["$method $path"] = handler
    }

    fun start(): BackendServer = apply { http.start() }

    fun stop() = http.stop(0)

    fun newUser(name: String, email: String, password: String?, authMethod: String, registered: Boolean): Learner {
        val user = Learner(nextId++, name, email, password, authMethod, registered)
        user.coins = content.rewards.startCoins
        content.avatars.firstOrNull()?.let { color ->
            val pose = color.poses?.firstOrNull()
            user.avatar = AvatarSchema(color.id, pose?.id, pose?.url ?: color.url)
        }
        user.notificationSettings = copy(content.notificationSettings)
        users[user.id] = user
        return user
    }

    fun issueToken(user: Learner): String = UUID.randomUUID().toString().also { tokens[it] = user.id }

    fun record(kind: String, user: Learner?, body: Any) {
        val json = if (body is String) gson.fromJson(body.ifBlank { "{}" }, JsonElement::class.java) else gson.toJsonTree(body)
        if (user != null && json.isJsonObject) json.asJsonObject.addProperty("userId", user.id)
        records += kind to json
    }

    fun notify(user: Learner, title: String, text: String, type: String, method: String = "database", url: String? = null, settings: Map<String, String>? = null) {
        user.notifications += Notice(nextNotice++, title, text, url, type, "created", method, (System.currentTimeMillis() / 1000).toInt(), settings)
    }

    /** A deep copy through JSON, so a user's copy of content can change without changing the content. */
    inline fun <reified T> copy(value: T): T = gson.fromJson(gson.toJson(value), object : TypeToken<T>() {}.type)

    private fun seedUsers() {
        content.users.forEach { seed ->
            val user = newUser(seed.name, seed.email, seed.password, "email", true)
            user.verified = true
            user.coins = seed.coins
            user.tags = seed.tags
            seed.completedLessons.forEach { completeLesson(user, it, LocalDate.now(ZoneOffset.UTC)) }
        }
        content.users.forEach { seed ->
            val user = users.values.first { it.email == seed.email }
            seed.following.forEach { email -> users.values.firstOrNull { it.email == email }?.let { user.following += it.id } }
        }
    }

    private fun handle(exchange: HttpExchange) {
        // A network answer takes time: the app reads each request's duration, and one of 0 ms would leave its topics
        // loading for good (TopicsViewModel clears isLoading once both the topics' and practice's durations are non-zero).
        Thread.sleep(1)
        val path = exchange.requestURI.path.removePrefix("/")
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (key, value) = (it.split('=', limit = 2) + "")
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
        }
        val headers = exchange.requestHeaders.entries.associate { it.key.lowercase() to it.value.first() }
        val bytes = exchange.requestBody.readBytes()
        if (exchange.requestMethod == "GET" && (path.startsWith("media/") || path.startsWith("photos/"))) {
            val file = if (path.startsWith("media/")) javaClass.getResource(path)?.readBytes() else photos[path]
            return send(exchange, if (file == null) 404 else 200, file ?: ByteArray(0), if (path.endsWith(".html")) "text/html; charset=utf-8" else "image/png")
        }
        val (status, answer) = try {
            val handler = routes["${exchange.requestMethod} $path"] ?: throw ApiError(404, "not_found", "No such endpoint: $path")
            200 to handler(Call(this, exchange.requestMethod, path, query, headers, bytes))
        } catch (e: ApiError) {
            e.status to BadRequestApiResponse(e.status, if (e.status == 401) "auth" else "request", e.nickname, e.message, e.message)
        } catch (e: RuntimeException) {
            500 to InternalServerErrorApiResponse(e.toString())
        }
        send(exchange, status, gson.toJson(answer).toByteArray(), "application/json; charset=utf-8")
    }

    private fun send(exchange: HttpExchange, status: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    companion object {
        const val DEFAULT_PORT = 8089

        /** Decodes a Base64 list the app sends, ["a","b"] or [1,2], into its items. */
        fun base64List(value: String?): List<String> =
            String(Base64.getMimeDecoder().decode(value.orEmpty()), Charsets.UTF_8).trim().removePrefix("[").removeSuffix("]")
                .split(',').map { it.trim().trim('"') }.filter { it.isNotEmpty() }

        /** Starts the server: the port is the first argument, else -Dbackend.port, else 8089. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = args.firstOrNull()?.toInt() ?: System.getProperty("backend.port")?.toInt() ?: DEFAULT_PORT
            val server = BackendServer(port).start()
            println("Backend stand-in listening on ${server.baseUrl}")
        }
    }
}
