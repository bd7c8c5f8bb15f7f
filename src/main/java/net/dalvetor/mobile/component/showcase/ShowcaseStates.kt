/*
 * Shows a scrollable gallery of the app's empty and error state composables, filled with sample
 * drawables and string resources. Each sample appears under a private Header title. The column
 * uses the same background, scroll and padding chain as the showcase hub. The retry sample passes
 * a no-op callback, so it demonstrates that argument without doing anything.
 */
package net.dalvetor.mobile.component.showcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.states.EmptyContent
import app.ui.states.ErrorContent
import net.dalvetor.mobile.R
import app.theme.Dimens
import app.theme.ThemeAccessors

@Composable
fun ShowcaseStates(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .background(color = ThemeAccessors.colors.neutral.background)
            .verticalScroll(rememberScrollState())
            .safeDrawingPadding()
            .padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.spacedBy(Dimens.contentPadding),
    ) {
        Header(text = "Empty State")
        EmptyContent(
            iconRes = R.drawable.baggage_illustration_background,
            title = stringResource(R.string.content_empty_title),
            body = stringResource(R.string.content_empty_description),
        )
        Header(text = "Error State")
        // Identical to the next sample except that it omits onRetry, so the two show ErrorContent
        // with and without that argument.
        ErrorContent(
            iconRes = R.drawable.airplane_error,
            title = stringResource(R.string.generic_timeout),
            body = stringResource(R.string.generic_error_message),
        )
        Header(text = "Error State (retry)")
        ErrorContent(
            iconRes = R.drawable.airplane_error,
            title = stringResource(R.string.generic_timeout),
            body = stringResource(R.string.generic_error_message),
            onRetry = {},
        )
    }
}

/**
 * Applies the theme title style and neutral content colour to each section label, and passes the
 * modifier straight through to Text.
 */
@Composable
private fun Header(
    text: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text,
        style = ThemeAccessors.typography.title,
        color = ThemeAccessors.colors.neutral.content,
        modifier = modifier,
    )
}
