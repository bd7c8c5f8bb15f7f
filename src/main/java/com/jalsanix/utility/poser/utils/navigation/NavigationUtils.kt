/*
 * Builds a KType paired with a NavType for a serializable class, so objects can be passed as typed
 * navigation arguments. Both directions use the kotlinx.serialization serializer for the class and
 * its nullability. put and serializeAsValue share one encoding, and get and parseValue reverse it.
 */
package com.jalsanix.utility.poser.utils.navigation

import android.net.Uri
import android.os.Bundle
import android.util.Base64
import androidx.navigation.NavType
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.full.createType

// Values are stored as Base64 of their JSON form, URI-encoded so they fit in a route
fun <T: Any> createNavType(
    classType: KClass<T>,
    isNullable: Boolean = false,
): Pair<KType, NavType<Any?>> = classType.createType(nullable = isNullable) to object : NavType<Any?>(isNullable) {
    @Suppress("DEPRECATION")
    override fun get(bundle: Bundle, key: String): Any? {
        // A missing key gives null without decoding anything.
        return bundle.getString(key)?.let { parseValue(it) }
    }

    override fun parseValue(value: String): Any? {
        // Reverses serializeAsValue step by step: URI-decode, then Base64-decode, then parse the
        // JSON. Malformed input throws.
        val decodedData: ByteArray = Base64.decode(Uri.decode(value), Base64.DEFAULT)
        return Json.decodeFromString(
            serializer(
                classType.createType(nullable = isNullable)
            ),
            decodedData.decodeToString()
        )
    }

    override fun put(bundle: Bundle, key: String, value: Any?) {
        // The Bundle holds the same string used in the route, so get can decode it through
        // parseValue.
        bundle.putString(key, serializeAsValue(value))
    }

    override fun serializeAsValue(value: Any?): String {
        val encoded = Base64.encodeToString(
            Json.encodeToString(
                serializer(
                    classType.createType(nullable = isNullable)
                ), value
            ).encodeToByteArray(),
            Base64.DEFAULT
        )
        // Base64.DEFAULT output can contain '+', '/', '=' and line breaks, which Uri.encode
        // escapes.
        return Uri.encode(encoded)
    }
}
