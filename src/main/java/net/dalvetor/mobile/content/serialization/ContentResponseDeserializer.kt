package net.dalvetor.mobile.content.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type
import net.dalvetor.mobile.content.model.ContentResponse

/**
 * A deserializer that deserializes a certain type of content
 * API response which contains a `content` field within a
 * `data` field that can hold all content items that we
 * request for.
 *
 * Example response JSON:
 *
 * ```json
 * {
 *   "data": {
 *     "content": {
 *       "items": {
 *         "+487ba...": {"uid": "+487ba...", ...},
 *         "+2812...": {"uid": "+2812...", ...},
 *         "3b03...": {"uid": "3b03...", ...},
 *         "-7863...": {"uid": "-7863...", ...}
 *       },
 *       "version": 1596826100
 *     }
 *   },
 *   "status": {"code": 200, "message": "OK"}
 * }
 * ```
 *
 * @param [T] The model type for the specialized deserializers.
 */
class ContentResponseDeserializer<T>(
    private val elementType: Class<T>
) : ContentDeserializerBase<ContentResponse.Data.Content.Items<T>>() {
    /**
     * json is the keyed "items" object, not a list. For {"a": {...}, "b": {...}} this returns two
     * items whose uid fields are "a" and "b".
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ContentResponse.Data.Content.Items<T> {
        val items: Set<Map.Entry<String, JsonElement>> =
            extractEntries(json)
        // Keys are dropped here because extractEntries already copied each into its value.
        // elementType is passed because T is erased at runtime.
        val contentItems: List<T> =
            items.map { (_, value) ->
                context.deserialize(value, elementType)
            }
        return ContentResponse.Data.Content.Items(contentItems)
    }
}
