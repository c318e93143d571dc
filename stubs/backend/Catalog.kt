// Stands in for the app's backend (with Backend.kt): the catalogue read from backend-data.json and
// the answers computed from it, in the app's own models. `base` is the address the request came to
// ("http://<Host>"), so every URL handed out points back at the same server.
package backend

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welvarel.appkwq.models.Ads
import com.welvarel.appkwq.models.AppData
import com.welvarel.appkwq.models.Banner
import com.welvarel.appkwq.models.Cat
import com.welvarel.appkwq.models.CatData
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.Episode
import com.welvarel.appkwq.models.Home
import com.welvarel.appkwq.models.MyApp
import com.welvarel.appkwq.models.PlayerChannel
import com.welvarel.appkwq.models.SeriesData
import com.welvarel.appkwq.models.Slide
import com.welvarel.appkwq.models.StreamUrl
import java.io.ByteArrayOutputStream
import java.security.MessageDigest
import java.util.Base64
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The layout of backend-data.json. */
class BackendData(
    val config: ConfigData,
    val categories: List<String>,
    val liveEventCategory: String,
    val sportsCategory: String,
    val channels: List<ChannelData>,
    val movies: MovieGroup,
    val series: List<SeriesEntry>,
    val home: HomeData,
)

/** hash is Base64 of the token secret; signingCert is the hex of the certificate the app is signed with. */
class ConfigData(
    val version: Int,
    val signingCert: String,
    val link: String,
    val webLink: String,
    val website: String,
    val message: String,
    val hash: String,
    val clientKey: String,
    val updateSize: Int,
    val ads: Ads,
)

class StreamData(val title: String, val type: Int)

class ChannelData(
    val id: Int,
    val title: String,
    val cat: String,
    val formats: String?,
    val formatsNew: List<String>?,
    val streams: List<StreamData>,
)

class MovieGroup(val cat: String, val firstId: Int, val streams: List<StreamData>, val titles: List<String>)

class SeriesEntry(val id: Int, val title: String, val cat: String, val episodes: Int, val streams: List<StreamData>)

class SlideData(val slug: String?, val link: String?, val type: Int)

class AppLink(val title: String, val link: String)

class HomeData(val slides: List<SlideData>, val trending: List<String>, val apps: List<AppLink>)

/**
 * A playable entry: kind 0 = channel, 1 = movie or series, 2 = episode (the player's kinds). A series
 * and its episodes hold the series; an episode holds its number.
 */
class Item(
    val id: Int,
    val title: String,
    val slug: String,
    val cat: String,
    val kind: Int,
    val streams: List<StreamData>,
    val formats: String? = null,
    val formatsNew: List<String>? = null,
    val series: SeriesEntry? = null,
    val episode: Int = 0,
)

class Catalog(val data: BackendData) {
    private val gson = Gson()

    /** Channels, movies and series, in the data's order (the category lists and pages). */
    val items: List<Item> = data.channels.map {
        Item(it.id, it.title, slugOf(it.title), it.cat, 0, it.streams, it.formats, it.formatsNew)
    } + data.movies.titles.mapIndexed { i, title ->
        Item(data.movies.firstId + i, title, slugOf(title), data.movies.cat, 1, data.movies.streams)
    } + data.series.map { Item(it.id, it.title, slugOf(it.title), it.cat, 1, it.streams, series = it) }

    private val bySlug: Map<String, Item> =
        (items + data.series.flatMap { s -> (1..s.episodes).map { episodeOf(s, it) } }).associateBy { it.slug }

    fun find(slug: String): Item? = bySlug[slug]

    /** The app's config; ads as the data gives them, size from the update file actually served. */
    fun config(base: String): AppData {
        val c = data.config
        val banner = c.ads.banner
        return AppData(
            c.version, signature(), abs(base, c.link), abs(base, c.webLink), c.message,
            String.format(Locale.ROOT, "%.1f KB", updateApk.size / 1024.0), abs(base, c.website),
            c.ads.copy(banner = Banner(abs(base, banner.image), abs(base, banner.link), banner.enabled)), c.hash,
        )
    }

    /** Base64 of the SHA-1 of the signing certificate, as the app's signature check computes it. */
    fun signature(): String =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA").digest(hexBytes(data.config.signingCert)))

    fun home(base: String): Home {
        val h = data.home
        return Home(
            h.slides.mapIndexed { i, s ->
                Slide("$base/img/slide-${i + 1}.png", s.slug ?: "", s.link?.let { abs(base, it) } ?: "", s.type)
            },
            data.categories.map { Cat(it, "$base/img/${slugOf(it)}.png") },
            inCategory(data.liveEventCategory).map { channel(base, it) },
            h.trending.mapNotNull { find(it) }.map { channel(base, it) },
            inCategory(data.sportsCategory).map { channel(base, it) },
            h.apps.map { MyApp(it.title, "$base/img/${slugOf(it.title)}.png", abs(base, it.link)) },
        )
    }

    /** The entries of the category whose file name ("<title lowercased, spaces as '-'>.txt") is [file]. */
    fun category(base: String, file: String): List<Channel>? {
        val name = file.removeSuffix(".txt")
        val cat = (data.categories + items.map { it.cat }).firstOrNull { fileName(it) == name } ?: return null
        return inCategory(cat).map { channel(base, it) }
    }

    /** One page (from 1) of a category, [PAGE_SIZE] a page; cat is its title (any case) or file name. */
    fun movies(base: String, cat: String, page: Int): CatData? {
        val title = items.map { it.cat }.firstOrNull { it.equals(cat, true) || fileName(it) == cat } ?: return null
        val all = inCategory(title)
        return CatData(pageOf(all, page).map { channel(base, it) }, page * PAGE_SIZE < all.size)
    }

    /** One page (from 1) of the episodes of the series with this id. */
    fun episodes(id: Int, page: Int): SeriesData? {
        val series = data.series.firstOrNull { it.id == id } ?: return null
        val all = (1..series.episodes).map { episodeOf(series, it) }
        return SeriesData(pageOf(all, page).map { Episode("Episode ${it.episode}", it.slug) }, page * PAGE_SIZE < all.size)
    }

    /** The player's file of an entry: its streams, its params (body, header) and related entries. */
    fun player(base: String, slug: String): PlayerChannel? {
        val item = find(slug) ?: return null
        // A series lists its first episodes, an episode the other episodes, the rest their category.
        val related = if (item.series != null) {
            (1..item.series.episodes).map { episodeOf(item.series, it) }.filter { it.slug != slug }
        } else {
            inCategory(item.cat).filter { it.slug != slug }
        }.take(RELATED).map { channel(base, it) }
        return PlayerChannel(
            item.title, "$base/img/${item.slug}.png", "$base/web/${item.slug}.html",
            item.streams.map { streamUrl(base, item.slug, it) },
            item.cat, item.kind, hls(base, item.slug), encode(gson.toJson(bodyOf(slug))),
            encode(gson.toJson(headerOf(slug))), ArrayList(related),
        )
    }

    /** Form fields the params endpoint expects for an entry (the player posts PlayerChannel.body). */
    fun bodyOf(slug: String): Map<String, String> = mapOf("slug" to slug)

    /** Headers the params endpoint expects for an entry (the player sends PlayerChannel.header). */
    fun headerOf(slug: String): Map<String, String> = mapOf("X-Stream" to slug)

    /**
     * The stream URL the token endpoint hands out, or null when the token does not check: token is
     * Base64 JSON {data, hash, method_name} with hash = MD5(secret + data), secret = Base64-decoded
     * config hash (what the app stores as "cgahfl").
     */
    fun tokenStream(base: String, slug: String, token: String): String? {
        val json = try {
            JsonParser.parseString(String(Base64.getMimeDecoder().decode(token), Charsets.UTF_8)).asJsonObject
        } catch (e: Exception) {
            return null
        }
        val tokenData = json.get("data")?.asString ?: return null
        val secret = String(Base64.getMimeDecoder().decode(data.config.hash), Charsets.UTF_8)
        if (json.get("method_name")?.asString != "token_data") return null
        if (json.get("hash")?.asString != md5(secret + tokenData)) return null
        return signedStream(base, slug, tokenData)
    }

    /** The stream URL the params endpoint hands out, or null unless fields and headers are the entry's. */
    fun paramsStream(base: String, slug: String, fields: Map<String, String>, header: (String) -> String?): String? {
        if (fields != bodyOf(slug)) return null
        if (headerOf(slug).any { (k, v) -> header(k) != v }) return null
        return signedStream(base, slug, fields.toString())
    }

    /** The stream URL the user-agent endpoint hands out, or null unless it is the app's Dalvik client. */
    fun agentStream(base: String, slug: String, agent: String?, user: String?, key: String?): String? {
        if (agent == null || !agent.startsWith("Dalvik/")) return null
        if (user != data.config.clientKey || key != data.config.clientKey) return null
        return signedStream(base, slug, agent)
    }

    fun signedStream(base: String, slug: String, salt: String): String = hls(base, slug) + "?token=" + md5(slug + salt)

    /** The update file: a small zip (an APK is one) of about config.updateSize bytes. */
    val updateApk: ByteArray by lazy {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            zip.setLevel(0)
            zip.putNextEntry(ZipEntry("assets/update.txt"))
            val line = "Update package served by the backend stand-in.\n".toByteArray()
            var written = 0
            while (written < data.config.updateSize) {
                zip.write(line)
                written += line.size
            }
            zip.closeEntry()
        }
        out.toByteArray()
    }

    private fun inCategory(cat: String) = items.filter { it.cat == cat }

    private fun channel(base: String, item: Item) =
        Channel(item.id, item.title, "$base/img/${item.slug}.png", item.slug, item.formats, item.formatsNew)

    private fun streamUrl(base: String, slug: String, stream: StreamData): StreamUrl {
        val endpoint = when (stream.type) {
            0 -> return StreamUrl(hls(base, slug), "", 0, stream.title)
            1 -> "$base/api/token/$slug"
            2 -> "$base/api/params/$slug"
            3 -> "$base/api/playback/$slug"
            4 -> "$base/api/agent/$slug"
            else -> "$base/web/$slug.html"
        }
        return StreamUrl(endpoint, endpoint, stream.type, stream.title)
    }

    private fun episodeOf(series: SeriesEntry, n: Int) =
        Item(series.id * 1000 + n, "${series.title} - Episode $n", "${slugOf(series.title)}-episode-$n",
            series.cat, 2, series.streams, series = series, episode = n)

    private fun <T> pageOf(all: List<T>, page: Int) = all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)

    companion object {
        const val PAGE_SIZE = 20
        const val RELATED = 10

        fun hls(base: String, slug: String) = "$base/hls/$slug.m3u8"

        /** A path of this server ("/...") made absolute; other values are kept. */
        fun abs(base: String, value: String) = if (value.startsWith("/")) base + value else value

        fun slugOf(title: String) =
            title.lowercase(Locale.ROOT).replace(Regex("[^a-z0-9]+"), "-").trim('-')

        /** The app's category file name rule (FetchTextRoutine): lowercase, spaces as '-'. */
        fun fileName(title: String) = title.lowercase(Locale.ROOT).replace(" ", "-")

        fun encode(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray(Charsets.UTF_8))

        fun md5(text: String): String =
            MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") {
                String.format("%02x", it)
            }

        private fun hexBytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

        /** Offsets PlaybackHelper.rearrange drops from the reversed text: mode 1, and every other mode. */
        private val DROPS_MODE_1 = listOf(10, 22, 34, 46, 58)
        private val DROPS_OTHER = listOf(33, 42, 51, 58)

        /**
         * The scrambled form of [text] that PlaybackHelper.rearrange(mode, ·) reads back: reverse it,
         * put a filler character at each offset rearrange drops, reverse again.
         */
        fun scramble(mode: Int, text: String): String {
            val drops = if (mode == 1) DROPS_MODE_1 else DROPS_OTHER
            require(text.length >= drops.last() - drops.size + 1) { "too short to scramble: $text" }
            val fillers = md5(text)
            val out = StringBuilder()
            for (c in text.reversed()) {
                while (out.length in drops) out.append(fillers[out.length % fillers.length])
                out.append(c)
            }
            while (out.length in drops) out.append(fillers[out.length % fillers.length])
            return out.reverse().toString()
        }
    }
}
