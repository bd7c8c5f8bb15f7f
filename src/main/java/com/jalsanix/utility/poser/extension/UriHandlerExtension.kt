/*
 * Opens a URI; when no activity can handle it, the failure is logged and handed to the optional
 * onFail callback.
 */
package com.jalsanix.utility.poser.extension

import android.content.ActivityNotFoundException
import androidx.compose.ui.platform.UriHandler
import logging.ErrorLogger

fun UriHandler.openUriSafely(uri: String, onFail: ((e: ActivityNotFoundException) -> Unit)? = null) {
    try {
        openUri(uri)
    } catch (e: ActivityNotFoundException) {
        ErrorLogger.log(e,"Failed to open uri: $uri")
        // Other exception types are not caught and propagate.
        onFail?.invoke(e)
    }
}
