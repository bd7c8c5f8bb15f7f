/*
 * Adds a left-pointing chevron icon to IconGroup as an extension property. The ImageVector is
 * cached in a file-level variable, so the first read builds it and every later read returns that
 * same instance.
 */
package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.iconset.IconGroup

/**
 * Null until the getter first runs, and then it holds the built vector.
 */
private var _keyboardArrowLeft: ImageVector? = null

val IconGroup.keyboardArrowLeft: ImageVector
    get() {
        if (_keyboardArrowLeft != null) {
            return _keyboardArrowLeft!!
        }
        // With autoMirror set to true, Compose flips the icon horizontally in right-to-left
        // layouts.
        _keyboardArrowLeft = Builder(
            name = "AutoMirrored.Filled.KeyboardArrowLeft",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = true
        ).apply {
            path(
                fill = SolidColor(Color.Black),
                strokeLineWidth = 1f,
                strokeLineCap = StrokeCap.Butt,
                strokeLineJoin = StrokeJoin.Bevel,
                strokeLineMiter = 1f
            ) {
                // Traces a closed outline in the 24-unit viewport: from (15.41, 16.59) to the tip
                // at (10.83, 12), up to (15.41, 7.41), on to (14, 6), then by relative steps to
                // (8, 12), (14, 18) and back to (15.41, 16.59).
                moveTo(x = 15.41f, y = 16.59f)
                lineTo(x = 10.83f, y = 12f)
                lineToRelative(dx = 4.58f, dy = -4.59f)
                lineTo(x = 14f, y = 6f)
                lineToRelative(dx = -6f, dy = 6f)
                lineToRelative(dx = 6f, dy = 6f)
                lineToRelative(dx = 1.41f, dy = -1.41f)
                close()
            }
        }.build()

        return _keyboardArrowLeft!!
    }
