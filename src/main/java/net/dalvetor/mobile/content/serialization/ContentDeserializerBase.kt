package net.dalvetor.mobile.content.serialization

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement

/**
 * The base class for content deserializers.
 *
 * Each subclass is responsible for deserializing a certain
 * type of content API response.
 *
 * @param [T] The model type for the specialized deserializers.
 */
abstract class ContentDeserializerBase<T> : JsonDeserializer<T> {
    /**
     * Extracts key-element pairs from a provided JSON element.
     *
     * Content items, both for full responses and partial
     * updates, are provided as Json objects, where the key is
     * a UUID and the value is a Json-serialized content-item.
     *
     * This method extracts these serialized content items into
     * Json elements.
     *
     * The key for each item is added as a field named [UID_KEY]
     * onto the corresponding Json element.
     *
     * @param [json] The content-item map, within a response, that
     * we want to convert into map values.
     */
    protected fun extractEntries(
        json: JsonElement
    ): Set<Map.Entry<String, JsonElement>> {
        // Throws if json is not an object. The entries share their value elements with json, so
        // the fields added below change the caller's tree too.
        val items: Set<Map.Entry<String, JsonElement>> =
            json.asJsonObject.entrySet()

        // Add the key (our UUID) as a field onto each entry, so
        // that we can extract it later on when we're deserializing.
        items.forEach {
            // Each value must itself be an object. An existing "uid" field is overwritten with the
            // key, so the key always wins.
            it.value.asJsonObject.addProperty(
                UID_KEY, it.key
            )
        }

        return items
    }

    internal companion object {
        /**
         * The key to add UUID into content-item objects.
         *
         * Each content-item type has a UUID that it's unique to,
         * but it's represented by the key for the content-item,
         * as opposed to a field within.
         *
         * Here, before we deserialize items, we insert their
         * UUID's into their JSON as a `"uid"` field.
         */
        internal const val UID_KEY: String = "uid"
    }
}
