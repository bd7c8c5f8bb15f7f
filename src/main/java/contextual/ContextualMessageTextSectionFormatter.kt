package contextual

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import com.jalsanix.utility.utils.android.extensions.string

import kotlinx.collections.immutable.ImmutableList

import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageTextSection

@Composable
fun rememberFormattedTextSection(
    parts: ImmutableList<ContextualMessageTextSection>,
    enableBold: Boolean = true
): AnnotatedString {
    val context = LocalContext.current
    // Keyed on the parts, the context and the bold flag, so a new context re-resolves the section
    // texts. With no parts the result is empty.
    return remember(parts, context, enableBold) {
        buildAnnotatedString {
            parts.forEach { section ->
                if (section.isBold && enableBold) {
                    // The bold style is pushed and popped under the same condition, so it never
                    // leaks into later sections.
                    pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                }
                val text = context.string(section.text)
                append(text)
                if (section.isBold && enableBold) {
                    pop()
                }
            }
        }
    }
}
