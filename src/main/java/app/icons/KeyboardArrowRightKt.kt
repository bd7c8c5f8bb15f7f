/*
 * Adds a right-pointing chevron icon to IconGroup as an extension property. The ImageVector is
 * built on the first read and cached in a file-level variable, so every later read returns the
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
private var _keyboardArrowRight: ImageVector? = null

val IconGroup.keyboardArrowRight: ImageVector
    get() {
        if (_keyboardArrowRight != null) {
            return _keyboardArrowRight!!
        }
        _keyboardArrowRight = Builder(
            name = "AutoMirrored.Filled.KeyboardArrowRight",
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
                // Mirrors the left arrow across x = 12: (8.59, 16.59) to the tip at (13.17, 12),
                // to (8.59, 7.41), to (10, 6), then by relative steps to (16, 12), (10, 18) and
                // back to (8.59, 16.59).
                moveTo(x = 8.59f, y = 16.59f)
                lineTo(x = 13.17f, y = 12f)
                lineTo(x = 8.59f, y = 7.41f)
                lineTo(x = 10f, y = 6f)
                lineToRelative(dx = 6f, dy = 6f)
                lineToRelative(dx = -6f, dy = 6f)
                lineToRelative(dx = -1.41f, dy = -1.41f)
                close()
            }
        }.build()

        return _keyboardArrowRight!!
    }
