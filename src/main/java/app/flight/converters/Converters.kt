package app.flight.converters

import kotlinx.serialization.json.Json

/**
 * Stores the flight's string lists (belts, transfer points) as a JSON array in one text column.
 */
class Converters {
    fun toJson(values: List<String>): String = Json.encodeToString(values)

    fun fromJson(json: String): List<String> = Json.decodeFromString(json)
}
