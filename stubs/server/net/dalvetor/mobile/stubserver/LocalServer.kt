// Stands for the four servers the app talks to (its own REST API, the DAP flight API, Contentful's delivery API and
// Twitter's API): one local HTTP server on 127.0.0.1 that answers from the data files in stubs/data.
package net.dalvetor.mobile.stubserver

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.concurrent.Executors

/**
 * The local server. [start] starts it once per JVM on a free port and points the app's settings (system properties)
 * at it: the REST API at the root, DAP under `dap/`, Contentful under `contentful/`, Twitter under `twitter/2/`.
 * Dates in the data are relative to the day the server starts, in the JVM's time zone.
 */
class LocalServer private constructor(private val server: HttpServer) {

    val baseUrl: String = "http://127.0.0.1:${server.address.port}/"
    val apiUrl: String = baseUrl
    val dapUrl: String = baseUrl + "dap/"
    val contentfulUrl: String = baseUrl + "contentful/"
    val twitterUrl: String = baseUrl + "twitter/2/"

    internal val now: Instant = Instant.now()
    /** The airport's time zone: the app counts its flight days in it (`app.time.EasternTime`). */
    internal val zone: ZoneId = ZoneId.of("America/New_York")
    internal val today: LocalDate = LocalDate.now(zone)

    private val rest = RestApi(this)
    private val dap = DapApi(this)
    private val contentful = ContentfulApi(this)
    private val twitter = TwitterApi(this)

    private fun handle(exchange: HttpExchange) {
        val call = Call(exchange)
        val reply = try {
            val path = call.path
            when {
                path.startsWith("dap/") -> dap.handle(call, path.removePrefix("dap/"))
                path.startsWith("contentful/") -> contentful.handle(call, path.removePrefix("contentful/"))
                path.startsWith("twitter/2/") -> twitter.handle(call, path.removePrefix("twitter/2/"))
                path.startsWith("assets/") -> asset(path.removePrefix("assets/"))
                else -> rest.handle(call, path)
            } ?: Reply.json(404, JsonObject().apply { addProperty("message", "No route for ${call.method} /$path") })
        } catch (e: Exception) {
            Reply.json(500, JsonObject().apply { addProperty("message", e.toString()) })
        }
        exchange.responseHeaders.add("Content-Type", reply.contentType)
        if (reply.body.isEmpty()) {
            exchange.sendResponseHeaders(reply.status, -1)
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.size.toLong())
            exchange.responseBody.use { it.write(reply.body) }
        }
        exchange.close()
    }

    private fun asset(name: String): Reply? {
        if (name.contains("..") || name.contains('/')) return null
        val bytes = data(name) ?: return null
        return Reply(200, "image/png", bytes)
    }

    /** Absolute URL of a file served from the data folder. */
    internal fun assetUrl(file: String) = baseUrl + "assets/" + file

    companion object {
        const val API_URL_PROPERTY = "net.dalvetor.mobile.api.url"
        const val DAP_URL_PROPERTY = "net.dalvetor.mobile.dap.url"
        const val CONTENTFUL_URL_PROPERTY = "net.dalvetor.mobile.contentful.url"
        const val TWITTER_URL_PROPERTY = "net.dalvetor.mobile.twitter.url"

        private var running: LocalServer? = null

        /** Starts the server once per JVM (later calls return the same one) and sets the four URL properties. */
        @JvmStatic
        @Synchronized
        fun start(): LocalServer {
            val server = running ?: create().also { running = it }
            System.setProperty(API_URL_PROPERTY, server.apiUrl)
            System.setProperty(DAP_URL_PROPERTY, server.dapUrl)
            System.setProperty(CONTENTFUL_URL_PROPERTY, server.contentfulUrl)
            System.setProperty(TWITTER_URL_PROPERTY, server.twitterUrl)
            return server
        }

        private fun create(): LocalServer {
            var created: LocalServer? = null
            // Threads take their daemon flag from the thread that makes them: starting from a daemon thread keeps
            // the server's dispatcher from holding the JVM open when the tests end.
            val starter = Thread {
                val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
                http.executor = Executors.newCachedThreadPool { r -> Thread(r, "local-server").apply { isDaemon = true } }
                val server = LocalServer(http)
                http.createContext("/") { server.handle(it) }
                http.start()
                created = server
            }
            starter.isDaemon = true
            starter.start()
            starter.join()
            return created ?: error("The local server did not start")
        }

        internal val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

        internal fun data(name: String): ByteArray? =
            LocalServer::class.java.getResourceAsStream("/stub-data/$name")?.use { it.readBytes() }

        internal fun json(name: String): JsonObject =
            JsonParser.parseString(String(data(name) ?: error("Missing data file $name"), Charsets.UTF_8)).asJsonObject
    }
}

/** One request: method, path (without the leading slash), query and form/JSON body. */
internal class Call(exchange: HttpExchange) {
    val method: String = exchange.requestMethod.uppercase()
    // A '+' in a path segment is itself, not a space.
    val path: String = exchange.requestURI.rawPath.removePrefix("/").split('/').joinToString("/") { decode(it.replace("+", "%2B")) }
    val query: Map<String, String> = params(exchange.requestURI.rawQuery)
    val body: String = exchange.requestBody.use { String(it.readBytes(), Charsets.UTF_8) }
    val form: Map<String, String> by lazy { params(body) }

    fun jsonBody(): JsonObject? = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull()

    companion object {
        private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

        fun params(raw: String?): Map<String, String> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val i = it.indexOf('=')
                if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
            }
    }
}

internal class Reply(val status: Int, val contentType: String, val body: ByteArray) {
    companion object {
        fun json(status: Int, body: JsonElement) =
            Reply(status, "application/json; charset=utf-8", LocalServer.gson.toJson(body).toByteArray(Charsets.UTF_8))

        fun empty(status: Int = 204) = Reply(status, "application/json; charset=utf-8", ByteArray(0))
    }
}
