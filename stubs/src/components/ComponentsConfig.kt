// Stand-in for the MarkyMark markdown library's components configuration (ComponentsConfig,
// defaultComponents, LocalComponentsBuilder), written from the calls in app/theme/MCOTheme.kt; not
// the vendor's code.
package components

import androidx.compose.runtime.staticCompositionLocalOf
import com.elnezo.markymark.composable.ImageComposer
import markdown.AnnotatedStringRenderer
import markdown.MarkdownRenderer

/**
 * The library's own set of block composers. The app reads none of them, so the stand-in carries
 * none.
 */
class Components

val defaultComponents = Components()

/**
 * What markdown is drawn with: the block composers, the composer of images and the renderer of
 * inline text.
 */
class ComponentsConfig(
    val components: Components,
    val imageComposer: ImageComposer,
    val renderer: MarkdownRenderer,
)

/**
 * Outside a provider: the default components, the plain image composer and the plain renderer.
 */
val LocalComponentsBuilder = staticCompositionLocalOf {
    ComponentsConfig(defaultComponents, ImageComposer(), AnnotatedStringRenderer())
}
