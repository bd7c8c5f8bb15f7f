// Part of the local server: stands for the app's own REST API (flights, push subscriptions, news, weather, waiting
// times, parking, indoor-map content).
package net.dalvetor.mobile.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

internal class RestApi(private val server: LocalServer) {

    private val flights = Flights(server)
    private val data = LocalServer.json("rest.json")
    private val meridian = LocalServer.json("meridian.json")

    /** Flight subscriptions per push endpoint (flight identifiers), and alert subscriptions per endpoint (types). */
    private val flightSubscriptions = mutableMapOf<String, MutableSet<String>>()
    private val alertSubscriptions = mutableMapOf<String, MutableMap<String, String>>()

    fun handle(call: Call, path: String): Reply? {
        val parts = path.trimEnd('/').split('/')
        return when {
            call.method == "POST" && path == "flights/get" -> flightList(call)
            call.method == "POST" && path == "flights/info" -> flightInfo(call)
            call.method == "POST" && parts[0] == "flightnotification" && parts.size == 2 -> flightNotification(call, parts[1])
            call.method == "POST" && path == "notification/update_endpoint" -> updateEndpoint(call)
            call.method == "POST" && parts[0] == "alertnotification" && parts.size == 2 -> alertNotification(call, parts[1])
            call.method == "GET" && parts.size == 3 && parts[0] == "alerts" && parts[1] == "news" -> news(parts[2])
            call.method == "GET" && parts.size == 2 && parts[0] == "weather" -> weather(parts[1])
            call.method == "GET" && parts.size == 3 && parts[0] == "wait-times" -> waitTimes(parts[1], parts[2])
            call.method == "GET" && parts.size == 3 && parts[0] == "parking" -> parking(parts[1], parts[2])
            call.method == "GET" && parts.size == 2 && parts[0] == "content" -> content(parts[1])
            call.method == "GET" && parts.size == 4 && parts[0] == "content" && parts[1] == "update" -> contentUpdate(parts[2], parts[3])
            else -> null
        }
    }

    // region flights

    /** `arrivals`: 0 departures, 1 arrivals, anything else both. */
    private fun flightList(call: Call): Reply {
        val arrivals = call.form["arrivals"]?.toIntOrNull() ?: 2
        val list = flights.all.filter { arrivals !in 0..1 || it.arrival == (arrivals == 1) }.sortedBy { it.scheduled }
        return ok(JsonObject().apply { add("flight_list", JsonArray().apply { list.forEach { add(flights.legacy(it)) } }) })
    }

    private fun flightInfo(call: Call): Reply {
        val ids = flightIds(call.form["flight_id_list"]) ?: return failure(400, "flight_id_list missing")
        val list = ids.mapNotNull { flights.byId(it) }
        return ok(JsonObject().apply { add("flight_info", JsonArray().apply { list.forEach { add(flights.legacy(it)) } }) })
    }

    /** `flight_id_list` is a JSON array of flight identifiers: ids, or objects that carry one under `id`. */
    private fun flightIds(raw: String?): List<String>? {
        if (raw.isNullOrBlank()) return null
        val parsed = runCatching { JsonParser.parseString(raw) }.getOrNull() ?: return listOf(raw)
        val items = if (parsed.isJsonArray) parsed.asJsonArray.toList() else listOf(parsed)
        return items.map { item ->
            when {
                item.isJsonPrimitive -> item.asString
                item.isJsonObject && item.asJsonObject.has("id") -> item.asJsonObject["id"].asString
                item.isJsonObject && item.asJsonObject.has("flight_id") -> item.asJsonObject["flight_id"].asString
                else -> item.toString()
            }
        }
    }

    @Synchronized
    private fun flightNotification(call: Call, action: String): Reply {
        val endpoint = call.form["endpoint"]?.takeIf { it.isNotBlank() } ?: return failure(400, "endpoint missing")
        val ids = flightIds(call.form["flight_id_list"]) ?: return failure(400, "flight_id_list missing")
        val subscribed = flightSubscriptions.getOrPut(endpoint) { mutableSetOf() }
        return when (action) {
            "is_subscribed" -> subscriptionInfo(ids.isNotEmpty() && subscribed.containsAll(ids))
            "subscribe" -> { subscribed += ids; ok(JsonObject()) }
            "unsubscribe" -> { subscribed -= ids.toSet(); ok(JsonObject()) }
            else -> failure(404, "Unknown action $action")
        }
    }

    @Synchronized
    private fun alertNotification(call: Call, action: String): Reply {
        val endpoint = call.form["endpoint"]?.takeIf { it.isNotBlank() } ?: return failure(400, "endpoint missing")
        val type = call.form["type"]?.takeIf { it.isNotBlank() } ?: "news"
        val subscribed = alertSubscriptions.getOrPut(endpoint) { mutableMapOf() }
        return when (action) {
            "is_subscribed" -> subscriptionInfo(type in subscribed)
            "subscribe" -> { subscribed[type] = call.form["language"] ?: "en"; ok(JsonObject()) }
            "unsubscribe" -> { subscribed.remove(type); ok(JsonObject()) }
            else -> failure(404, "Unknown action $action")
        }
    }

    /** Moves the flight and alert subscriptions of the old endpoint to the new one. */
    @Synchronized
    private fun updateEndpoint(call: Call): Reply {
        val old = call.form["old_endpoint"]?.takeIf { it.isNotBlank() } ?: return failure(400, "old_endpoint missing")
        val new = call.form["new_endpoint"]?.takeIf { it.isNotBlank() } ?: return failure(400, "new_endpoint missing")
        flightSubscriptions.remove(old)?.let { flightSubscriptions.getOrPut(new) { mutableSetOf() } += it }
        alertSubscriptions.remove(old)?.let { alertSubscriptions.getOrPut(new) { mutableMapOf() } += it }
        return ok(JsonObject())
    }

    private fun subscriptionInfo(subscribed: Boolean) = ok(JsonObject().apply {
        add("subscription_info", JsonObject().apply {
            addProperty("enabled", true)
            addProperty("subscribed", subscribed)
        })
    })

    // endregion

    /** News in the language asked for ("en-US" reads "en"), in English when there is none; newest first. */
    private fun news(language: String): Reply {
        val all = data.getAsJsonArray("news").map { it.asJsonObject }
        val lang = language.substringBefore('-').lowercase()
        val chosen = all.filter { it["language"].asString == lang }.ifEmpty { all.filter { it["language"].asString == "en" } }
        val alerts = JsonArray()
        chosen.sortedBy { it["daysAgo"].asLong }.forEach { item ->
            alerts.add(copyWithout(item, "daysAgo").apply {
                addProperty("publishedTimestamp", server.now.epochSecond - item["daysAgo"].asLong * 86_400 - 3_600)
            })
        }
        return ok(JsonObject().apply { add("alerts", alerts) })
    }

    private fun weather(iata: String): Reply {
        val current = data.getAsJsonObject("weather").getAsJsonObject(iata.uppercase())
            ?: return failure(404, "No weather for $iata")
        return ok(JsonObject().apply {
            add("current_weather", current.deepCopy().apply {
                addProperty("iata", iata.uppercase())
                addProperty("date", server.now.atZone(server.zone).toOffsetDateTime().toString())
                addProperty("lastUpdatedTimestamp", server.now.epochSecond)
            })
        })
    }

    private fun waitTimes(type: String, airport: String): Reply {
        val list = data.getAsJsonObject("waitTimes").getAsJsonArray("$type/$airport")
            ?: return failure(404, "No waiting times for $type/$airport")
        return ok(JsonObject().apply {
            add("wait_times", JsonArray().apply {
                list.forEach { add(it.asJsonObject.deepCopy().apply { addProperty("lastUpdatedTimestamp", server.now.epochSecond) }) }
            })
        })
    }

    private fun parking(kind: String, airport: String): Reply {
        val lots = data.getAsJsonObject("parking").getAsJsonObject(airport) ?: return failure(404, "Unknown airport $airport")
        val updated = server.now.epochSecond
        return when (kind) {
            "availability" -> ok(JsonObject().apply {
                add("parkingAvailability", JsonArray().apply {
                    lots.getAsJsonArray("lots").forEach { lot ->
                        add(copyWithout(lot.asJsonObject, "ev").apply {
                            add("attributes", JsonObject().apply { add("ev", lot.asJsonObject["ev"]) })
                            addProperty("lastUpdatedTimestamp", updated)
                        })
                    }
                })
            })
            "rates" -> ok(JsonObject().apply {
                add("rates", JsonArray().apply {
                    lots.getAsJsonArray("rates").forEach { add(it.asJsonObject.deepCopy().apply { addProperty("lastUpdatedTimestamp", updated) }) }
                })
            })
            else -> failure(404, "Unknown parking data $kind")
        }
    }

    // region indoor-map content

    /** `meridian_map` -> maps, `meridian_placemark` -> placemarks, `meridian_category` -> categories. */
    private fun kindOf(name: String) = when (name) {
        "meridian_map" -> "maps"
        "meridian_placemark" -> "placemarks"
        "meridian_category" -> "categories"
        else -> null
    }

    private val baseVersion get() = meridian["baseVersion"].asLong

    /** The newest version of the content: the last item, change or deletion. */
    private val currentVersion: Long
        get() = (listOf("maps", "placemarks", "categories").flatMap { meridian.getAsJsonArray(it) } +
            meridian.getAsJsonArray("changes") + meridian.getAsJsonArray("deleted"))
            .maxOf { it.asJsonObject["v"].asLong }

    private fun events(key: String, kind: String) =
        meridian.getAsJsonArray(key).map { it.asJsonObject }.filter { it["kind"].asString == kind }

    /** Items keyed by uid as they stand now: added items with their later changes applied, deleted ones left out. */
    private fun content(name: String): Reply? {
        val kind = kindOf(name) ?: return null
        val deleted = events("deleted", kind).map { it["uid"].asString }.toSet()
        val items = JsonObject()
        meridian.getAsJsonArray(kind).map { it.asJsonObject }.filter { it["uid"].asString !in deleted }.forEach { item ->
            val current = item(item)
            events("changes", kind).filter { it["uid"] == item["uid"] }.sortedBy { it["v"].asLong }
                .forEach { change -> change.getAsJsonObject("fields").entrySet().forEach { (k, v) -> current.add(k, v) } }
            items.add(item["uid"].asString, current)
        }
        return Reply.json(200, JsonObject().apply {
            add("data", JsonObject().apply {
                add("content", JsonObject().apply {
                    add("items", items)
                    addProperty("version", currentVersion)
                })
            })
            add("status", status(200, "OK"))
        })
    }

    /**
     * What changed after [versionText]: items added, fields changed and items deleted later than it. A version
     * older than the data or newer than the current one answers 404 with status code 4041 (fetch the full content).
     */
    private fun contentUpdate(name: String, versionText: String): Reply? {
        val kind = kindOf(name) ?: return null
        val version = versionText.toLongOrNull()
        val current = currentVersion
        if (version == null || version < baseVersion || version > current) {
            return Reply.json(404, JsonObject().apply { add("status", status(4041, "Content version $versionText unknown")) })
        }
        val add = JsonObject()
        meridian.getAsJsonArray(kind).map { it.asJsonObject }.filter { it["v"].asLong > version }
            .forEach { add.add(it["uid"].asString, item(it)) }
        val update = JsonObject()
        events("changes", kind).filter { it["v"].asLong > version }.sortedBy { it["v"].asLong }.forEach { change ->
            val fields = update.getAsJsonObject(change["uid"].asString) ?: JsonObject().also { update.add(change["uid"].asString, it) }
            change.getAsJsonObject("fields").entrySet().forEach { (k, v) -> fields.add(k, v) }
        }
        val delete = JsonArray()
        events("deleted", kind).filter { it["v"].asLong > version }.forEach { delete.add(it["uid"]) }
        return Reply.json(200, JsonObject().apply {
            add("data", JsonObject().apply {
                add("update", JsonObject().apply {
                    addProperty("base_version", version)
                    addProperty("new_version", current)
                    add("update", JsonObject().apply {
                        add("add", add)
                        add("update", update)
                        add("delete", delete)
                    })
                })
            })
            add("status", status(200, "OK"))
        })
    }

    /** A content item without the data file's bookkeeping, its image paths made absolute. */
    private fun item(source: JsonObject) = copyWithout(source, "v").apply {
        get("imageUrl")?.takeIf { it.isJsonPrimitive && it.asString.startsWith("/assets/") }
            ?.let { addProperty("imageUrl", server.assetUrl(it.asString.removePrefix("/assets/"))) }
    }

    // endregion

    private fun copyWithout(source: JsonObject, vararg keys: String) =
        JsonObject().apply { source.entrySet().filter { it.key !in keys }.forEach { (k, v) -> add(k, v.deepCopy()) } }

    private fun status(code: Int, message: String) =
        JsonObject().apply { addProperty("code", code); addProperty("message", message) }

    private fun ok(data: JsonElement) = Reply.json(200, JsonObject().apply {
        add("data", data)
        add("status", status(200, "OK"))
    })

    private fun failure(code: Int, message: String) = Reply.json(code, JsonObject().apply {
        add("data", JsonNull.INSTANCE)
        add("status", status(code, message))
    })
}
