// Stand-in for the MarkyMark markdown library's image composer base (called by its minified name
// R4.l_2 in the app before), written from the calls in
// genericcontent/page/composables/MarkdownImageComposer.kt; not the vendor's code.
package com.elnezo.markymark.composable

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.elnezo.markymark.model.composable.ImageNode
import designsystem.LocalTheme

/**
 * Draws a markdown image: loads it from the node's address, fades it in or not and clips it to
 * the shape the image style of LocalTheme gives. Open so an app can change the node first.
 */
open class ImageComposer {
    @Composable
    open fun Image(modifier: Modifier, node: ImageNode) {
        val style = LocalTheme.current.styles.blocks.image
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(node.url)
                .crossfade(style.crossfade)
                .build(),
            contentDescription = null,
            modifier = modifier.clip(style.shape)
        )
    }
}
