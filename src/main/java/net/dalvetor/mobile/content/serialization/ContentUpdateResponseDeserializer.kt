/*
 * Turns the diff part of a content update response into a Diff of added items, per-field changes
 * and deleted ids. deserialize runs three parsers over the same JSON object, each reading its own
 * member. parseAdd reuses extractEntries, so each added item gets its map key injected as a uid
 * field before Gson converts it to elementType. parseUpdate flattens each item's changed fields
 * into one ContentFieldUpdate per field. parseAdd and parseUpdate log and return an empty list on
 * ClassCastException.
 */
package net.dalvetor.mobile.content.serialization

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type
import net.dalvetor.mobile.content.model.ContentFieldUpdate
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import logging.ErrorLogger

/**
 * A deserializer that deserializes a certain type of content
 * API response which only contains the fields and items that
 * changed since a given version.
 *
 * Example response:
 *
 * ```json
 * {
 *   "data": {
 *     "update": {
 *       "new_version": 1596736506,
 *       "base_version": 1596736501,
 *       "update": {
 *         "add": {
 *           "+487ba...": {"uid": "+487ba...", ...},
 *         },
 *         "update": {
 *           "-7863...": {"delay": "20 minutes"}
 *         },
 *         "delete": ["-7863..."],
 *       },
 *     },
 *   },
 *   "status": {"code": 200, "message": "OK"},
 * }
 * ```
 *
 * @param [T] The model type for the specialized deserializers.
 */
internal class ContentUpdateResponseDeserializer<T>(
    private val elementType: Class<T>
) : ContentDeserializerBase<ContentUpdateResponse.Data.Update.Diff<T>>() {
    /**
     * Returns null, after logging a warning, whenever Gson cannot read the element as a string.
     */
    private fun readString(
        element: JsonElement
    ): String? =
        try {
            element.asString
        } catch (e: Exception) {
            ErrorLogger.logger.warn("Cannot cast value to string ($element) - $e")
            null
        }

    private fun parseAdd(
        json: JsonElement,
        context: JsonDeserializationContext
    ): List<T> =
        try {
            // getAsJsonObject casts the "add" member, so a non-object value throws
            // ClassCastException and the catch below yields an empty list.
            val add: JsonObject =
                json.asJsonObject.getAsJsonObject("add")
            val items: Set<Map.Entry<String, JsonElement>> =
                extractEntries(add)
            // Keys are ignored here because extractEntries has already copied each key into its
            // item as the uid field.
            items.map { (_, value) ->
                context.deserialize(value, elementType)
            }
        } catch (e: ClassCastException) {
            ErrorLogger.logger.error(e, "Failed to parse the add response")
            emptyList()
        }

    private fun parseDelete(
        json: JsonElement,
        context: JsonDeserializationContext
    ): List<String> {
        // Each array element must be a JSON primitive, since asJsonPrimitive below throws on
        // anything else.
        val delete: JsonArray =
            json.asJsonObject.getAsJsonArray("delete")

        return delete.map {
            context.deserialize<String>(
                it.asJsonPrimitive, String::class.java
            )
        }
    }

    private fun parseUpdate(json: JsonElement): List<ContentFieldUpdate> =
        try {
            mutableListOf<ContentFieldUpdate>().apply {
                val updates: Set<Map.Entry<String, JsonElement>> =
                    json.asJsonObject.getAsJsonObject("update").entrySet()

                // Example: {"-7863...": {"delay": "20 minutes"}} yields
                // ContentFieldUpdate("-7863...", "delay", "20 minutes"), and an item changing two
                // fields yields two entries.
                updates.forEach { (uid, update) ->
                    val fields: Set<Map.Entry<String, JsonElement>> =
                        update.asJsonObject.entrySet()

                    // A value that cannot be read as a string is kept as an empty string rather
                    // than skipped.
                    fields.forEach { (columnName, element) ->
                        add(
                            ContentFieldUpdate(
                                uid, columnName, readString(element)
                                    ?: ""
                            )
                        )
                    }
                }
            }
        } catch (e: ClassCastException) {
            // The exception discards every entry collected so far, not just the failing one.
            ErrorLogger.logger.error(e, "Failed to parse the update response")
            emptyList()
        }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ContentUpdateResponse.Data.Update.Diff<T> =
        ContentUpdateResponse.Data.Update.Diff(
            parseAdd(json, context),
            parseUpdate(json),
            parseDelete(json, context)
        )

    internal companion object
}
