package com.jalsanix.utility.utils.android.extensions

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import java.io.Serializable

/**
 * @return a Boolean or null if the extra was not provided
 */
fun Intent.getBooleanExtraOrNull(name: String): Boolean? {
    // Read once into a local so the null check smart-casts; the platform getter can't be
    // smart-cast.
    val extras = extras
    return if (extras != null) {
        extras.getNullableBoolean(name)
    } else {
        null
    }
}

/**
 * @return a Byte or null if the extra was not provided
 */
fun Intent.getByteExtraOrNull(name: String): Byte? {
    val extras = extras
    return if (extras != null) {
        extras.getNullableByte(name)
    } else {
        null
    }
}

/**
 * @return a Char or null if the extra was not provided
 */
fun Intent.getCharExtraOrNull(name: String): Char? {
    val extras = extras
    return if (extras != null) {
        extras.getNullableChar(name)
    } else {
        null
    }
}

/**
 * @return a Double or null if the extra was not provided
 */
fun Intent.getDoubleExtraOrNull(name: String): Double? {
    val extras = extras
    return if (extras != null) {
        extras.getNullableDouble(name)
    } else {
        null
    }
}

/**
 * @return a Float or null if the extra was not provided
 */
fun Intent.getFloatExtraOrNull(name: String): Float? {
    val extras = extras
    return if (extras != null) {
        extras.getNullableFloat(name)
    } else {
        null
    }
}

/**
 * @return an Int or null if the extra was not provided
 */
fun Intent.getIntExtraOrNull(name: String): Int? {
    val extras = extras
    return if (extras != null) {
        extras.getNullableInt(name)
    } else {
        null
    }
}

/**
 * @return a Long or null if the extra was not provided
 */
fun Intent.getLongExtraOrNull(name: String): Long? {
    val extras = extras
    return if (extras != null) {
        extras.getNullableLong(name)
    } else {
        null
    }
}

/**
 * @return a Short or null if the extra was not provided
 */
fun Intent.getShortExtraOrNull(name: String): Short? {
    val extras = extras
    return if (extras != null) {
        extras.getNullableShort(name)
    } else {
        null
    }
}

/**
 * Retrieve extended data from the intent.
 */
inline fun <reified T : Serializable> Intent.getTypedSerializable(key: String): T =
    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getSerializableExtra(key, T::class.java)
    else @Suppress("deprecation") getSerializableExtra(key) as? T)
    ?: throw IllegalArgumentException("Required value was null.")

/**
 * Retrieve extended list serializable data from the intent.
 */
inline fun <reified T : Serializable> Intent.getTypedSerializableList(key: String): List<T> =
    ((if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getSerializableExtra(key, Serializable::class.java)
    else @Suppress("deprecation") getSerializableExtra(key))
    ?: throw IllegalArgumentException("Required value was null.")) as List<T>

/**
 * Retrieve extended list serializable data from the intent.
 */
inline fun <reified T : Serializable> Intent.getTypedSerializableListOrNull(key: String): List<T>? =
    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        getSerializableExtra(key, Serializable::class.java)
    else @Suppress("deprecation") getSerializableExtra(key)) as List<T>?

/**
 * Retrieve extended data from the intent.
 */
inline fun <reified T : Serializable> Intent.getTypedSerializableOrNull(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * Below API 33 the safe cast turns a value of the wrong type into null instead of a
         * ClassCastException.
         */
        getSerializableExtra(key, T::class.java)
    else @Suppress("deprecation") getSerializableExtra(key) as? T

inline fun <reified T : Parcelable> Intent.parcelableArrayExtra(key: String): Array<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * The pre-33 call yields Array<Parcelable>, so it is filtered into an Array<T>. Elements
         * that are not T are dropped silently, so the result may be shorter than what was stored.
         */
        getParcelableArrayExtra(key, T::class.java)
    else @Suppress("deprecation") getParcelableArrayExtra(key)?.filterIsInstance<T>()?.toTypedArray()

inline fun <reified T : Parcelable> Intent.parcelableArrayListExtra(key: String): ArrayList<T>? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * Below API 33 the element type is unchecked, so a wrong element type only fails when an
         * element is read.
         */
        getParcelableArrayListExtra(key, T::class.java)
    else @Suppress("deprecation") getParcelableArrayListExtra(key)

inline fun <reified T : Parcelable> Intent.parcelableExtra(key: String): T? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        /**
         * Below API 33 the safe cast makes a value of the wrong type come back as null.
         */
        getParcelableExtra(key, T::class.java)
    else @Suppress("deprecation") getParcelableExtra(key) as? T

/**
 * Add an extended data to the intent.
 */
fun <T : Serializable> Intent.putExtra(name: String, list: List<T>): Intent = if (list is Serializable) {
    // The cast selects the member putExtra(String, Serializable); without it this call would
    // resolve back to this extension.
    putExtra(name, list as Serializable)
} else {
    // Other lists are copied into an ArrayList, which is Serializable, so the stored value can be
    // serialized.
    putExtra(name, ArrayList(list))
}
