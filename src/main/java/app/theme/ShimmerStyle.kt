/*
 * Defines a shimmer theme in which a 100 dp band repeats endlessly, each cycle waiting 200 ms and
 * then moving for 1000 ms, fast at first and slowing toward the end.
 */
package app.theme

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import com.valentinilk.shimmer.ShimmerTheme
import com.valentinilk.shimmer.defaultShimmerTheme
import androidx.compose.ui.unit.dp

// Library default theme with a custom animation, colors and width; blend mode and rotation stay default.
internal val shimmer: ShimmerTheme =
    defaultShimmerTheme.copy(
        animationSpec =
            infiniteRepeatable(
                animation = tween(
                    durationMillis = 1000,
                    delayMillis = 200,
                    easing = LinearOutSlowInEasing,
                ),
            ),
        shaderColors = Color.Companion.run {
            // With color stops null, the three colors spread evenly, so the 40% white highlight
            // sits at the band's center between two opaque ends.
            listOf(
                Unspecified.copy(alpha = 1.0f),
                White.copy(alpha = 0.4f),
                Unspecified.copy(alpha = 1.0f),
            )
        },
        shaderColorStops = null,
        shimmerWidth = 100.dp,
    )
