// Part of the local server: stands for the DAP flight API (flights, operating flight segments, push subscriptions).
package net.dalvetor.mobile.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal class DapApi(server: LocalServer) {

    private val flights = Flights(server)

    /** Subscriptions per device token: type -> identifier -> {identifier, language, enabled}. */
    private val subscriptions = mutableMapOf<String, MutableMap<String, MutableMap<String, JsonObject>>>()

    fun handle(call: Call, path: String): Reply? {
        val parts = path.split('/')
        return when {
            call.method == "GET" && path == "flights" -> list(call) { flights.dap(it) }
            call.method == "GET" && path == "operating-flight-segments" -> list(call) { flights.segment(it) }
            call.method == "GET" && parts.size == 2 && parts[0] in setOf("flights", "operating-flight-segments") -> {
                val flight = flights.byId(parts[1]) ?: return error(404, "Flight ${parts[1]} not found")
                data(JsonObject().apply { add("flight", flights.dap(flight)) })
            }
            call.method == "PUT" && path == "subscriptions/endpoint" -> changeEndpoint(call)
            parts.size == 4 && parts[0] == "subscriptions" -> subscription(call, parts[1], parts[2], parts[3])
            else -> null
        }
    }

    /**
     * The flight list, filtered by the query the data sources send: `baseAirport`, and `scheduledTimestamp` /
     * `lastUpdatedTimestamp` as ranges "from..to" in epoch seconds (both ends included). No match answers 404, which
     * the data sources read as "no flights".
     */
    private fun list(call: Call, shape: (Flights.Flight) -> JsonObject): Reply {
        val scheduled = range(call.query["scheduledTimestamp"])
        val updated = range(call.query["lastUpdatedTimestamp"])
        val base = call.query["baseAirport"]
        val found = flights.all.filter { f ->
            (base == null || base == flights.baseAirport) &&
                (scheduled == null || f.scheduled in scheduled) &&
                (updated == null || f.lastUpdatedTimestamp in updated)
        }.sortedBy { it.scheduled }
        if (found.isEmpty()) return error(404, "No flights found")
        return data(JsonObject().apply { add("flights", JsonArray().apply { found.forEach { add(shape(it)) } }) })
    }

    private fun range(value: String?): LongRange? {
        if (value.isNullOrBlank()) return null
        val ends = value.split("..")
        val from = ends[0].trim().toLong()
        val to = ends.getOrNull(1)?.trim()?.takeIf { it.isNotEmpty() }?.toLong() ?: Long.MAX_VALUE
        return from..to
    }

    /** Moves every subscription of the old device token to the new one. */
    @Synchronized
    private fun changeEndpoint(call: Call): Reply {
        val body = call.jsonBody() ?: return error(400, "Body must hold old_endpoint and new_endpoint")
        val old = body["old_endpoint"]?.asString ?: return error(400, "old_endpoint missing")
        val new = body["new_endpoint"]?.asString ?: return error(400, "new_endpoint missing")
        val moved = subscriptions.remove(old)
        if (moved != null && old != new) {
            val target = subscriptions.getOrPut(new) { mutableMapOf() }
            moved.forEach { (type, byId) -> target.getOrPut(type) { mutableMapOf() }.putAll(byId) }
        } else if (moved != null) {
            subscriptions[new] = moved
        }
        return Reply.empty()
    }

    /** PUT keeps a subscription, GET answers those of the token and type (one id, or all when the id is empty), DELETE drops them. */
    @Synchronized
    private fun subscription(call: Call, token: String, type: String, id: String): Reply {
        if (token.isBlank() || type.isBlank()) return error(400, "Token and type are required")
        val byType = subscriptions.getOrPut(token) { mutableMapOf() }
        val byId = byType.getOrPut(type) { mutableMapOf() }
        return when (call.method) {
            "PUT" -> {
                byId[id] = JsonObject().apply {
                    addProperty("identifier", id)
                    addProperty("language", call.query["language"] ?: "en")
                    addProperty("enabled", true)
                }
                Reply.empty()
            }
            "GET" -> {
                val found = if (id.isEmpty()) byId.values.toList() else listOfNotNull(byId[id])
                if (found.isEmpty()) return error(404, "No subscription")
                data(JsonObject().apply { add("subscription_info", JsonArray().apply { found.forEach { add(it) } }) })
            }
            "DELETE" -> {
                if (id.isEmpty()) byId.clear() else byId.remove(id)
                Reply.empty()
            }
            else -> error(405, "Method not allowed")
        }
    }

    private fun data(data: JsonObject) = Reply.json(200, JsonObject().apply { add("data", data) })

    private fun error(status: Int, message: String) =
        Reply.json(status, JsonObject().apply { addProperty("status", status); addProperty("message", message) })
}
