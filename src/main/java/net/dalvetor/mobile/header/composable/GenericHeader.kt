/*
 * Draws a screen header: a 150dp band that shows a remote image or, without one, a branded fill
 * with a default drawable and an optional placeholder, with optional scrollable content laid over
 * it. The content column is shifted down by a HeaderNestedScrollConnection, which is installed on
 * the outer Box to receive the column's nested scroll events. After each layout, that connection
 * is given the header's pixel height and the content's pixel height. While an image URL is set and
 * has not failed and the header reaches the window top, a gradient shadow is drawn under the
 * status bar. A second overload reads the image URL from a HeaderThemeViewModel and passes it to
 * the first.
 */
package net.dalvetor.mobile.header.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import coil.compose.AsyncImage

import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.jalsanix.utility.poser.extension.conditionalModifier
import com.jalsanix.utility.poser.utils.DisposableEffectWithLifecycle
import com.jalsanix.utility.poser.utils.convertToPx

import kotlin.math.roundToInt

import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel

import app.theme.AppColors
import app.theme.Dimens
import app.theme.AppShapes

/**
 * Keyed on the header height in pixels, so a density change builds a new connection starting at
 * the full height, while the saver keeps its state when the screen is recreated.
 */
@Composable
private fun rememberScrollConnection(): HeaderNestedScrollConnection {
    val maxHeaderSize = HeaderDefaults.headerHeight.convertToPx()

    return rememberSaveable(maxHeaderSize, saver = HeaderNestedScrollConnection.saver) {
        HeaderNestedScrollConnection(
            headerOffsetPx = maxHeaderSize
        )
    }
}

/**
 * Only headerThemeImageUrl decides whether the image counts as visible; showImage only controls
 * the status bar effect, and the AsyncImage is composed either way.
 */
@Composable
fun GenericImageHeader(
    modifier: Modifier = Modifier,
    headerThemeImageUrl: String? = null,
    placeholder: (@Composable (() -> Unit))? = null,
    showImage: Boolean = true,
    content: (@Composable (() -> Unit))? = null,
) {
    val systemUiController = rememberSystemUiController()
    // Starts false, so the first frame shows the branded fill; the effect below runs after
    // composition and again only when the URL changes, so after an onError the flag stays false
    // until a different URL arrives.
    var visibleHeaderImage by remember { mutableStateOf(false) }

    LaunchedEffect(headerThemeImageUrl) {
        visibleHeaderImage = headerThemeImageUrl != null
    }

    var headerPosition by remember { mutableStateOf(Offset.Zero) }
    // The status bar shadow is drawn while the header image is visible and the header reaches the top of the window
    val showStatusBarShadow by remember {
        // Readers recompose only when the boolean flips, not on every position change; for example
        // y moving from -40 to -80 keeps it true, and y = 56 makes it false.
        derivedStateOf { visibleHeaderImage && headerPosition.y <= 0f }
    }

    // With showImage, the onResume callback gives light icons over a transparent bar and the
    // onPause callback sets them back to dark.
    if (showImage) {
        DisposableEffectWithLifecycle(
            onResume = {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = false
                )
            },
            onPause = {
                systemUiController.setStatusBarColor(
                    color = Color.Transparent,
                    darkIcons = true
                )
            }
        )
    }

    // Remembered so the shape is created once for the life of this composable, not on each
    // recomposition.
    val headerBrush = remember { AppShapes.createShape() }
    val scrollState = rememberScrollState()
    val statusBarInsets = WindowInsets.statusBars
    val shadowColor = AppColors.darkBackground.copy(alpha = 0.75f)
    val scrollConnection = rememberScrollConnection()

    Box(
        modifier = modifier
            .nestedScroll(scrollConnection)
            .drawWithContent {
                // Content is drawn first so the shadow lands on top of the image; the gradient
                // starts at the Box's own top, e.g. a 24dp status bar at density 2 gives 48 + 20 =
                // 68px of shadow.
                drawContent()
                if (showStatusBarShadow) {
                    val shadowHeight = statusBarInsets.getTop(this) + 10.dp.toPx()
                    drawRect(
                        brush = Brush.verticalGradient(
                            listOf(shadowColor, Color.Transparent),
                            endY = shadowHeight
                        ),
                        size = Size(size.width, shadowHeight)
                    )
                }
            }
            .onGloballyPositioned {
                // Runs after each placement: the connection gets the Box's full pixel height, and
                // headerPosition gets the window offset that feeds showStatusBarShadow.
                scrollConnection.scrollPosition = it.size.height
                headerPosition = it.positionInWindow()
            }
    ) {
        // Shares the same 150dp slot as the Row below, which paints its fill only when no image is
        // visible, so a loaded image shows through.
        AsyncImage(
            model = headerThemeImageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp),
            onError = {
                visibleHeaderImage = false
            },
            contentScale = ContentScale.Crop,
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(150.dp)
                .conditionalModifier(!visibleHeaderImage) { background(headerBrush) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.header_default),
                contentDescription = null,
                modifier = Modifier.padding(start = Dimens.horizontalPadding)
            )
            if (placeholder != null) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    placeholder()
                }
            }
        }

        if (content != null) {
            Column(
                modifier = Modifier
                    // Moves the content down by the current header offset
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        layout(placeable.width, placeable.height) {
                            // The Column reports its measured size unchanged but is placed
                            // currentOffset pixels lower, e.g. 120.6 becomes 121; this sits before
                            // verticalScroll, so the whole scroll container moves, not just its
                            // inner content.
                            placeable.place(0, scrollConnection.currentOffset.roundToInt())
                        }
                    }
                    .verticalScroll(scrollState)
            ) {
                Box(
                    modifier = Modifier.onSizeChanged {
                        // Inside verticalScroll the height is unbounded, so this is the full
                        // content height, given to the connection as its scroll limit.
                        scrollConnection.scrollLimit = it.height
                    }
                ) {
                    content()
                }
            }
        }
    }
}

@Composable
fun GenericImageHeader(
    modifier: Modifier = Modifier,
    viewModel: HeaderThemeViewModel,
    placeholder: (@Composable (() -> Unit))? = null,
    showImage: Boolean = true,
    content: (@Composable (() -> Unit))? = null,
) {
    // Collected with lifecycle awareness, so collection stops while the lifecycle is below started
    // and the last value is kept.
    val headerThemeImageUrl by viewModel.imageUrl.collectAsStateWithLifecycle()

    GenericImageHeader(
        modifier = modifier,
        headerThemeImageUrl = headerThemeImageUrl,
        placeholder = placeholder,
        showImage = showImage,
        content = content
    )
}
