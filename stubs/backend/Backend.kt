// Stands in for the app's backend: an HTTP server on this machine's loopback that answers every
// request the app makes from backend-data.json (see Catalog.kt). API bodies and stream endpoint
// bodies are Base64-encoded, as the app's ApiUrlInterceptor decodes every successful body; errors
// are plain text. Run standalone with `java -cp <classpath> backend.BackendKt [port]`.
package backend

import app.ads.Config
import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Routes (all GET unless noted):
 * - /home, /config, /category/{file}.txt, /channel/{slug}.txt, /movies?cat=&page=, /episodes?id=&page=:
 *   the API, Base64 JSON;
 * - POST /api/token/{slug} (form "token"), POST /api/params/{slug} (form fields + headers): the
 *   stream URL scrambled for PlaybackHelper.rearrange (mode 1, other modes), Base64;
 *   /api/playback/{slug}: {"playback_url": ...}, Base64; /api/agent/{slug} (Dalvik User-Agent,
 *   X-App-User, X-App-Key): the stream URL, Base64;
 * - /hls/{slug}.m3u8 and /hls/{slug}/{n}.ts, /files/update.apk, /img/{name}.png, /web/{name}.html: plain.
 */
object Backend {
    /** The data file, on the classpath next to this class or under the project root. */
    private const val DATA = "backend-data.json"
    private const val DATA_PATH = "stubs/backend/$DATA"

    private val dataFile: Catalog = run {
        val text = Backend::class.java.getResourceAsStream(DATA)?.use { String(it.readBytes(), Charsets.UTF_8) }
            ?: File(DATA_PATH).readText()
        Catalog(Gson().fromJson(text, BackendData::class.java))
    }

    /** What is served: the data file's catalogue, or the one the last start was given. */
    var catalog: Catalog = dataFile
        private set

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** Starts serving [data] on the loopback at [port] (the port of the app's Config.apiUrl), after stopping an earlier start. */
    @JvmStatic
    @JvmOverloads
    fun start(port: Int = Config.apiUrl.port, data: Catalog = dataFile): HttpServer {
        stop()
        catalog = data
        val pool = Executors.newCachedThreadPool { Thread(it, "backend-stand-in").apply { isDaemon = true } }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/") { exchange ->
            exchange.use {
                try {
                    route(it)
                } catch (e: Exception) {
                    plain(it, 500, "backend stand-in: ${e.javaClass.simpleName}: ${e.message}")
                }
            }
        }
        http.executor = pool
        http.start()
        server = http
        executor = pool
        return http
    }

    @JvmStatic
    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    private fun route(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val query = form(ex.requestURI.rawQuery)
        val base = "http://" + (ex.requestHeaders.getFirst("Host") ?: "localhost:${ex.localAddress.port}")
        val post = ex.requestMethod == "POST"
        val parts = path.trim('/').split('/')
        val last = parts.last()
        when {
            path == "/home" -> api(ex, catalog.home(base))
            path == "/config" -> api(ex, catalog.config(base))
            path.startsWith("/category/") -> api(ex, catalog.category(base, last))
            path.startsWith("/channel/") -> api(ex, catalog.player(base, last.removeSuffix(".txt")))
            path == "/movies" -> {
                val page = query["page"]?.toIntOrNull()
                val cat = query["cat"]
                if (page == null || page < 1 || cat == null) plain(ex, 400, "cat and page (from 1) are required")
                else api(ex, catalog.movies(base, cat, page))
            }
            path == "/episodes" -> {
                val page = query["page"]?.toIntOrNull()
                val id = query["id"]?.toIntOrNull()
                if (page == null || page < 1 || id == null) plain(ex, 400, "id and page (from 1) are required")
                else api(ex, catalog.episodes(id, page))
            }
            parts.size == 3 && parts[0] == "api" -> stream(ex, parts[1], last, base, post)
            path.startsWith("/hls/") -> hls(ex, parts)
            path == "/files/update.apk" -> bytes(ex, 200, "application/vnd.android.package-archive", catalog.updateApk)
            path.startsWith("/img/") && last.endsWith(".png") -> bytes(ex, 200, "image/png", PNG)
            path.startsWith("/web/") && last.endsWith(".html") -> web(ex, base, last.removeSuffix(".html"))
            else -> plain(ex, 404, "no route for $path")
        }
    }

    /** The stream endpoints a stream type's url names; each answers with the entry's stream URL. */
    private fun stream(ex: HttpExchange, kind: String, slug: String, base: String, post: Boolean) {
        if (catalog.find(slug) == null) return plain(ex, 404, "no entry $slug")
        val headers = ex.requestHeaders
        val answer: String? = when (kind) {
            "token" -> {
                if (!post) return plain(ex, 405, "POST a token")
                val token = form(body(ex))["token"] ?: return plain(ex, 400, "token is required")
                catalog.tokenStream(base, slug, token)?.let { Catalog.scramble(1, it) }
            }
            "params" -> {
                if (!post) return plain(ex, 405, "POST the params")
                catalog.paramsStream(base, slug, form(body(ex))) { headers.getFirst(it) }?.let { Catalog.scramble(2, it) }
            }
            "playback" -> Gson().toJson(mapOf("playback_url" to catalog.signedStream(base, slug, "playback")))
            "agent" -> catalog.agentStream(
                base, slug, headers.getFirst("User-Agent"), headers.getFirst("X-App-User"), headers.getFirst("X-App-Key"),
            )
            else -> return plain(ex, 404, "no stream endpoint $kind")
        }
        if (answer == null) plain(ex, 403, "refused") else text(ex, Catalog.encode(answer))
    }

    /** A two-segment playlist per entry; the segments are MPEG-TS null packets. */
    private fun hls(ex: HttpExchange, parts: List<String>) {
        val slug = parts.getOrNull(1)?.removeSuffix(".m3u8")
        if (slug == null || catalog.find(slug) == null) return plain(ex, 404, "no stream $slug")
        if (parts.size == 2 && parts[1].endsWith(".m3u8")) {
            val playlist = buildString {
                append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
                for (n in 0 until SEGMENTS) append("#EXTINF:4.0,\n$slug/$n.ts\n")
                append("#EXT-X-ENDLIST\n")
            }
            return bytes(ex, 200, "application/vnd.apple.mpegurl", playlist.toByteArray())
        }
        val n = parts.getOrNull(2)?.removeSuffix(".ts")?.toIntOrNull()
        if (parts.size != 3 || n == null || n !in 0 until SEGMENTS) return plain(ex, 404, "no segment")
        val packet = ByteArray(188) { if (it == 0) 0x47 else if (it == 1) 0x1F else if (it == 3) 0x10 else -1 }
        bytes(ex, 200, "video/mp2t", ByteArray(packet.size * 8) { packet[it % packet.size] })
    }

    /** A page for an entry (its stream in a video element, for a WebView to find) or a plain page. */
    private fun web(ex: HttpExchange, base: String, name: String) {
        val item = catalog.find(name)
        val html = if (item != null) {
            "<html><head><title>${item.title}</title></head><body><h1>${item.title}</h1>" +
                "<video controls autoplay src=\"${Catalog.hls(base, item.slug)}\"></video></body></html>"
        } else {
            "<html><head><title>$name</title></head><body><h1>$name</h1><p>Backend stand-in page.</p></body></html>"
        }
        bytes(ex, 200, "text/html; charset=utf-8", html.toByteArray())
    }

    /** An API answer: Base64 of its JSON, or 404 when nothing matched. */
    private fun api(ex: HttpExchange, value: Any?) {
        if (value == null) plain(ex, 404, "not found: ${ex.requestURI}") else text(ex, Catalog.encode(Gson().toJson(value)))
    }

    private fun text(ex: HttpExchange, body: String) = bytes(ex, 200, "text/plain; charset=utf-8", body.toByteArray())

    private fun plain(ex: HttpExchange, code: Int, message: String) =
        bytes(ex, code, "text/plain; charset=utf-8", message.toByteArray())

    private fun bytes(ex: HttpExchange, code: Int, type: String, body: ByteArray) {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
        ex.responseBody.write(body)
    }

    private fun body(ex: HttpExchange) = String(ex.requestBody.readBytes(), Charsets.UTF_8)

    /** application/x-www-form-urlencoded (a query or a form body) as a map. */
    private fun form(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val (k, v) = (it.split('=', limit = 2) + "").take(2)
            URLDecoder.decode(k, Charsets.UTF_8) to URLDecoder.decode(v, Charsets.UTF_8)
        }

    private const val SEGMENTS = 2

    /** A 1x1 PNG. */
    private val PNG = Base64.getDecoder().decode(
        "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==",
    )
}

/** Serves until the process ends, on the port given or Config.apiUrl's. */
fun main(args: Array<String>) {
    val server = Backend.start(args.firstOrNull()?.toInt() ?: Config.apiUrl.port)
    println("Backend stand-in on http://localhost:${server.address.port}/")
}
