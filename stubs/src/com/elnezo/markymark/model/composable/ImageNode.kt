// Stand-in for the MarkyMark markdown library's image node (called by its minified name
// model.composable.d_2 in the app before), written from the calls in
// genericcontent/page/composables/MarkdownImageComposer.kt; not the vendor's code.
package com.elnezo.markymark.model.composable

/**
 * A markdown image: the address it is loaded from.
 */
data class ImageNode(
    val url: String,
)
