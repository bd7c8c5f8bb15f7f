/*
 * Builds the app's Compose theme by providing colors, ripple, markdown components, typography,
 * shapes and shimmer through composition locals. It also offers entry points that install the
 * theme on a fragment, an activity or a ComposeView. The three private locals throw when they are
 * read without a provider above them, so any composable that reads them must sit inside MCOTheme.
 * The fragment and activity entry points provide localActivity, and for fragments localFragment,
 * outside the theme, so those values are visible to all themed content.
 */
package app.theme

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.jalsanix.utility.poser.extension.setContent
import com.valentinilk.shimmer.LocalShimmerTheme
import components.ComponentsConfig
import components.LocalComponentsBuilder
import components.defaultComponents
import designsystem.LocalTheme
import markdown.AnnotatedStringRenderer
import net.dalvetor.mobile.genericcontent.page.composables.MarkdownImageComposer

/**
 * Static locals suit values set once per theme, because a new provided value recomposes the whole
 * subtree below it. The default lambda runs only when no provider is found, and it throws.
 */
private val localColors = staticCompositionLocalOf<MCOColors> { missingLocalColors() }

private val localShapes = staticCompositionLocalOf<MCOShapes> { missingLocalShapes() }

private val localTypography = staticCompositionLocalOf<MCOTypography> { missingLocalTypography() }

@Composable
fun MCOTheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        localColors provides createColors(),
        LocalIndication provides ripple(),
        LocalTheme provides MarkyMarkThemes.lightTheme,
        LocalComponentsBuilder provides
                ComponentsConfig(defaultComponents, MarkdownImageComposer(), AnnotatedStringRenderer()),
        localTypography provides createTypography(),
        localShapes provides defaultShapes,
        LocalShimmerTheme provides shimmer
    ) {
        // This provider is nested inside the outer one, so its values are computed where the outer
        // locals, colors among them, are already provided.
        CompositionLocalProvider(
            LocalTextSelectionColors provides MCOTextSelectionColors,
            LocalRippleConfiguration provides defaultRippleConfiguration(),
            content = content
        )
    }
}

private fun missingLocalColors(): Nothing =
    throw missingThemeComponent("LocalColors")

private fun missingLocalShapes(): Nothing =
    throw missingThemeComponent("LocalShapes")

private fun missingLocalTypography(): Nothing =
    throw missingThemeComponent("LocalTypography")

/**
 * Returns the exception instead of throwing it, so each caller throws it and can keep Nothing as
 * its return type.
 */
private fun missingThemeComponent(component: String) =
    IllegalStateException(
        "Theme component " + component + " has not been properly initialised and provided with a " +
                "local composition provider!"
    )

/**
 * Public read access to the private locals: each getter returns the same local instance, and
 * callers read it with current.
 */
val MCOThemeLocalColors get() = localColors

val MCOThemeLocalShapes get() = localShapes

val MCOThemeLocalTypography get() = localTypography

/**
 * activity is Fragment.getActivity(), which is null when the fragment is not attached, so
 * localActivity can receive null here.
 */
fun Fragment.setThemedFragmentContent(content: @Composable () -> Unit): View = setContent {
    CompositionLocalProvider(
        localActivity provides activity,
        localFragment provides this
    ) {
        MCOTheme(content = content)
    }
}

/**
 * The activity provides itself as localActivity, and no fragment local is set.
 */
fun ComponentActivity.setThemedActivityContent(content: @Composable () -> Unit) = setContent {
    CompositionLocalProvider(
        localActivity provides this
    ) {
        MCOTheme(content = content)
    }
}

/**
 * Applies only the theme, without any activity or fragment locals.
 */
fun ComposeView.setThemedComposeViewContent(content: @Composable () -> Unit) = setContent {
    MCOTheme(content = content)
}
