// Part of the local server: stands for Contentful's Content Delivery API as the java SDK and Vault call it (space,
// locales, content types, entries, assets, and the sync endpoint with its initial sync and sync tokens).
package net.dalvetor.mobile.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.net.URLEncoder
import java.time.temporal.ChronoUnit

/**
 * The data file writes entry fields with one value each (the default locale's). A string "@id" links an entry, "#id"
 * an asset, and "$date:N" is the start of the day N days from the server's start day. Content types are read off the
 * fields the entries use. Every other locale falls back to the default one, as Contentful does for missing values.
 */
internal class ContentfulApi(private val server: LocalServer) {

    private val data = LocalServer.json("contentful.json")
    private val space = data["space"].asString
    private val environment = data["environment"].asString
    private val locales = data.getAsJsonArray("locales").map { it.asString }
    private val defaultLocale = locales.first()
    private val entries = data.getAsJsonArray("entries").map { it.asJsonObject }
    private val assets = data.getAsJsonObject("assets")

    /** All content was published a day before the server started; that is version 1 of the data. */
    private val published = server.now.minus(1, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString()
    private val syncToken = "v1"

    fun handle(call: Call, path: String): Reply? {
        if (call.method != "GET") return null
        val parts = path.split('/')
        if (parts.size < 2 || parts[0] != "spaces") return null
        if (parts[1] != space) return notFound()
        if (parts.size == 2) return Reply.json(200, spaceJson())
        if (parts.size != 5 || parts[2] != "environments") return null
        if (parts[3] != environment) return notFound()
        // Query parameters other than those read below, such as order or select, are ignored in
        // this stub, while Contentful applies them.
        return when (parts[4]) {
            "sync" -> sync(call)
            "locales" -> array(localesJson(), call)
            "content_types" -> array(contentTypes().filter { matchesId(it, call) }, call)
            "entries" -> entriesArray(call)
            "assets" -> {
                val locale = call.query["locale"]
                array(assets.keySet().map { asset(it, locale) }.filter { matchesId(it, call) }, call)
            }
            else -> notFound()
        }
    }

    // region sync

    /**
     * `initial=true` answers every entry and asset (filtered by `type` / `content_type`), in pages of 100 with
     * `nextPageUrl`, then `nextSyncUrl` with a sync token. A sync token answers what changed since: the data does not
     * change while the server runs, so nothing. Unknown tokens answer 400.
     */
    private fun sync(call: Call): Reply {
        val token = call.query["sync_token"]
        val initial = call.query["initial"] == "true"
        val offset = when {
            token == null && initial -> 0
            token == null -> return badRequest("initial=true or sync_token is required")
            token == syncToken -> return syncPage(emptyList(), null)
            token.startsWith("p") -> token.drop(1).toIntOrNull() ?: return badRequest("Invalid sync token")
            else -> return badRequest("Invalid sync token")
        }
        val type = call.query["type"] ?: "all"
        val contentType = call.query["content_type"]
        val items = buildList {
            if (type == "all" || type == "Entry") {
                entries.filter { contentType == null || it["type"].asString == contentType }.forEach { add(entry(it, "*")) }
            }
            if (type == "all" || type == "Asset") assets.keySet().forEach { add(asset(it, "*")) }
        }
        val page = items.drop(offset).take(PAGE)
        val next = if (offset + PAGE < items.size) "p${offset + PAGE}" else null
        return syncPage(page, next)
    }

    private fun syncPage(items: List<JsonObject>, nextPage: String?) = Reply.json(200, JsonObject().apply {
        add("sys", sys("Array"))
        add("items", JsonArray().apply { items.forEach { add(it) } })
        val url = "${server.contentfulUrl}spaces/$space/environments/$environment/sync?sync_token="
        if (nextPage != null) addProperty("nextPageUrl", url + enc(nextPage)) else addProperty("nextSyncUrl", url + enc(syncToken))
    })

    // endregion

    // region arrays

    /** Entries filtered by `content_type`, `sys.id` and `fields.<id>` equality, with linked resources in `includes`. */
    private fun entriesArray(call: Call): Reply {
        val locale = call.query["locale"]
        val contentType = call.query["content_type"]
        val fieldFilters = call.query.filterKeys { it.startsWith("fields.") }
        // A fields.<id> filter is applied here even when content_type is absent, unlike
        // Contentful, which rejects a field filter that comes without content_type.
        val found = entries.filter { e ->
            (contentType == null || e["type"].asString == contentType) &&
                (call.query["sys.id"] == null || e["id"].asString == call.query["sys.id"]) &&
                fieldFilters.all { (key, value) -> e.getAsJsonObject("fields")[key.removePrefix("fields.")]?.let { plain(it) } == value }
        }
        val skip = call.query["skip"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: 100
        val page = found.drop(skip).take(limit)
        val depth = (call.query["include"]?.toIntOrNull() ?: 1).coerceIn(0, 10)
        val linkedEntries = linkedOrderedSet()
        val linkedAssets = linkedOrderedSet()
        var frontier = page
        repeat(depth) {
            val next = mutableListOf<JsonObject>()
            frontier.forEach { e ->
                links(e.getAsJsonObject("fields")).forEach { link ->
                    if (link.startsWith("#")) linkedAssets += link.drop(1)
                    else if (linkedEntries.add(link.drop(1))) entries.firstOrNull { it["id"].asString == link.drop(1) }?.let { next += it }
                }
            }
            frontier = next
        }
        return Reply.json(200, arrayJson(page.map { entry(it, locale) }, found.size, skip, limit).apply {
            add("includes", JsonObject().apply {
                add("Entry", JsonArray().apply {
                    entries.filter { it["id"].asString in linkedEntries && it !in page }.forEach { add(entry(it, locale)) }
                })
                add("Asset", JsonArray().apply { linkedAssets.filter { assets.has(it) }.forEach { add(asset(it, locale)) } })
            })
        })
    }

    private fun linkedOrderedSet() = LinkedHashSet<String>()

    private fun links(fields: JsonObject): List<String> = fields.entrySet().flatMap { (_, v) ->
        val values = if (v.isJsonArray) v.asJsonArray.toList() else listOf(v)
        values.filter { it.isJsonPrimitive && it.asJsonPrimitive.isString }.map { it.asString }
            .filter { it.startsWith("@") || it.startsWith("#") }
    }

    private fun array(items: List<JsonObject>, call: Call): Reply {
        val skip = call.query["skip"]?.toIntOrNull() ?: 0
        val limit = call.query["limit"]?.toIntOrNull() ?: 100
        return Reply.json(200, arrayJson(items.drop(skip).take(limit), items.size, skip, limit))
    }

    private fun arrayJson(items: List<JsonObject>, total: Int, skip: Int, limit: Int) = JsonObject().apply {
        add("sys", sys("Array"))
        addProperty("total", total)
        addProperty("skip", skip)
        addProperty("limit", limit)
        add("items", JsonArray().apply { items.forEach { add(it) } })
    }

    private fun matchesId(item: JsonObject, call: Call) =
        call.query["sys.id"]?.let { item.getAsJsonObject("sys")["id"].asString == it } ?: true

    // endregion

    // region resources

    private fun spaceJson() = JsonObject().apply {
        add("sys", sys("Space").apply { addProperty("id", space) })
        addProperty("name", "MCO")
        add("locales", JsonArray().apply { localesJson().forEach { add(it.apply { remove("sys") }) } })
    }

    private fun localesJson() = locales.map { code ->
        JsonObject().apply {
            add("sys", sys("Locale").apply { addProperty("id", code) })
            addProperty("code", code)
            addProperty("name", code)
            addProperty("default", code == defaultLocale)
            addProperty("fallbackCode", if (code == defaultLocale) null else defaultLocale)
        }
    }

    /** One content type per entry type, its fields read off the values the entries give them. */
    private fun contentTypes(): List<JsonObject> = entries.groupBy { it["type"].asString }.map { (type, list) ->
        val fields = LinkedHashMap<String, JsonObject>()
        list.forEach { e ->
            e.getAsJsonObject("fields").entrySet().forEach { (id, value) -> fields.getOrPut(id) { fieldDefinition(id, value) } }
        }
        JsonObject().apply {
            add("sys", sys("ContentType").apply { addProperty("id", type) })
            addProperty("name", type)
            addProperty("displayField", fields.keys.firstOrNull { it == "title" || it == "name" } ?: fields.keys.first())
            add("fields", JsonArray().apply { fields.values.forEach { add(it) } })
        }
    }

    private fun fieldDefinition(id: String, value: JsonElement) = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", id)
        fun kind(v: JsonElement): Pair<String, String?> = when {
            v.isJsonPrimitive && v.asJsonPrimitive.isBoolean -> "Boolean" to null
            v.isJsonPrimitive && v.asJsonPrimitive.isNumber -> (if (v.asString.contains('.')) "Number" else "Integer") to null
            v.asString.startsWith("@") -> "Link" to "Entry"
            v.asString.startsWith("#") -> "Link" to "Asset"
            v.asString.startsWith("\$date:") -> "Date" to null
            id in TEXT_FIELDS -> "Text" to null
            else -> "Symbol" to null
        }
        if (value.isJsonArray) {
            addProperty("type", "Array")
            val (itemType, linkType) = value.asJsonArray.firstOrNull()?.let { kind(it) } ?: ("Symbol" to null)
            add("items", JsonObject().apply { addProperty("type", itemType); linkType?.let { addProperty("linkType", it) } })
        } else {
            val (type, linkType) = kind(value)
            addProperty("type", type)
            linkType?.let { addProperty("linkType", it) }
        }
        addProperty("localized", true)
        addProperty("required", false)
        addProperty("disabled", false)
        addProperty("omitted", false)
    }

    /** An entry; [locale] "*" gives every field as {locale: value} (as sync does), else the value for one locale. */
    private fun entry(e: JsonObject, locale: String?) = JsonObject().apply {
        add("sys", resourceSys("Entry", e["id"].asString, locale).apply {
            add("contentType", JsonObject().apply { add("sys", link("ContentType", e["type"].asString)) })
        })
        add("fields", JsonObject().apply {
            e.getAsJsonObject("fields").entrySet().forEach { (k, v) -> add(k, localized(value(v), locale)) }
        })
    }

    private fun asset(id: String, locale: String?): JsonObject {
        val a = assets.getAsJsonObject(id)
        val file = a["file"].asString
        val size = LocalServer.data(file)?.size ?: 0
        return JsonObject().apply {
            add("sys", resourceSys("Asset", id, locale))
            add("fields", JsonObject().apply {
                add("title", localized(a["title"], locale))
                add("file", localized(JsonObject().apply {
                    // Protocol-relative, as Contentful gives it.
                    addProperty("url", server.assetUrl(file).removePrefix("http:"))
                    addProperty("fileName", file)
                    // Every asset is described as a 16 by 16 PNG whatever the file holds, unlike
                    // Contentful, which reports each file's own MIME type and image size.
                    addProperty("contentType", "image/png")
                    add("details", JsonObject().apply {
                        addProperty("size", size)
                        add("image", JsonObject().apply { addProperty("width", 16); addProperty("height", 16) })
                    })
                }, locale))
            })
        }
    }

    private fun localized(value: JsonElement, locale: String?): JsonElement =
        if (locale == "*") JsonObject().apply { add(defaultLocale, value) } else value

    private fun value(v: JsonElement): JsonElement = when {
        v.isJsonArray -> JsonArray().apply { v.asJsonArray.forEach { add(value(it)) } }
        v.isJsonPrimitive && v.asJsonPrimitive.isString -> {
            val s = v.asString
            when {
                s.startsWith("@") -> JsonObject().apply { add("sys", link("Entry", s.drop(1))) }
                s.startsWith("#") -> JsonObject().apply { add("sys", link("Asset", s.drop(1))) }
                s.startsWith("\$date:") -> JsonPrimitive(
                    server.today.plusDays(s.removePrefix("\$date:").toLong()).atStartOfDay(server.zone).toOffsetDateTime().toString()
                )
                else -> v
            }
        }
        else -> v
    }

    private fun plain(v: JsonElement) = value(v).let { if (it.isJsonPrimitive) it.asString else null }

    private fun resourceSys(type: String, id: String, locale: String?) = sys(type).apply {
        addProperty("id", id)
        add("space", JsonObject().apply { add("sys", link("Space", space)) })
        add("environment", JsonObject().apply { add("sys", link("Environment", environment)) })
        addProperty("createdAt", published)
        addProperty("updatedAt", published)
        addProperty("revision", 1)
        if (locale != "*") addProperty("locale", locale ?: defaultLocale)
    }

    private fun sys(type: String) = JsonObject().apply { addProperty("type", type) }

    private fun link(linkType: String, id: String) = JsonObject().apply {
        addProperty("type", "Link")
        addProperty("linkType", linkType)
        addProperty("id", id)
    }

    // endregion

    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    private fun notFound() = error(404, "NotFound", "The resource could not be found.")

    private fun badRequest(message: String) = error(400, "BadRequest", message)

    private fun error(status: Int, id: String, message: String) = Reply.json(status, JsonObject().apply {
        add("sys", JsonObject().apply { addProperty("type", "Error"); addProperty("id", id) })
        addProperty("message", message)
    })

    private companion object {
        const val PAGE = 100
        val TEXT_FIELDS = setOf("body", "description", "message", "excerpt")
    }
}
