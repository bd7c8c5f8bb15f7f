/*
 * Adjusts markdown image rendering by rewriting the node's source URL when needed, then hands the
 * drawing to the library's base ImageComposer.
 */
package net.dalvetor.mobile.genericcontent.page.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elnezo.markymark.composable.ImageComposer
import com.elnezo.markymark.model.composable.ImageNode

internal class MarkdownImageComposer() : ImageComposer() {
    // Protocol-relative image sources ("//host/path") get an https scheme before rendering.
    @Composable
    override fun Image(modifier: Modifier, node: ImageNode) {
        // Sources that start with "http:" or are relative paths pass through untouched.
        val imageNode = if (node.url.startsWith("//")) node.copy(url = "https:${node.url}") else node
        super.Image(modifier, imageNode)
    }
}
