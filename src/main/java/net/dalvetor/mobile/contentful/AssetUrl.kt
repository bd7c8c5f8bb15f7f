package net.dalvetor.mobile.contentful

import com.contentful.vault.Asset

fun Asset.secureUrl(): String? {
    return url()?.replace("http://", "https://")
}

/**
 * Throws IllegalStateException if the asset or its URL is null.
 */
fun Asset?.requireSecureUrl(): String {
    return this?.secureUrl() ?: error("Mandatory url field cannot be null")
}
