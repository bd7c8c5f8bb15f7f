package com.jalsanix.utility.poser.extension

import android.content.Context
import android.view.View

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/**
 * Create a [ComposeView] and set its [content] function as the content of the Compose View
 *
 * @param content the composable that should be used to create a Compose View
 * */
fun Context.createComposeView(
    content: @Composable () -> Unit
): View {
    // Composition of the content starts only after the returned view is attached to a window.
    return ComposeView(this)
        .apply {
            setContent(content = content)
        }
}
