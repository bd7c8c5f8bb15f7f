package net.dalvetor.mobile.genericcontent.page.composables

import R4.l_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elnezo.markymark.model.composable.d_2

internal class MarkdownImageComposer() : l_2() {
    // Protocol-relative image sources ("//host/path") get an https scheme before rendering.
    @Composable
    override fun v(modifier: Modifier, node: d_2) {
        // Only sources beginning with "//" are rewritten; every other source reaches the base
        // renderer unchanged.
        val imageNode = if (node.f().startsWith("//")) node.c(f = "https:${node.f()}") else node
        super.v(modifier, imageNode)
    }
}
