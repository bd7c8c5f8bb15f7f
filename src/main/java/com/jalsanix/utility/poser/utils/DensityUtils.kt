/*
 * Converts between dp, sp, pixels and their rect and size forms in two ways. Plain extensions take
 * a Density argument and forward to the matching conversion member of that Density. Composable
 * convertTo* variants pass a Density-receiver lambda to rememberConversion, which supplies
 * LocalDensity and recomputes only when the input, the density or the lambda changes.
 */
package com.jalsanix.utility.poser.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.toSize

fun Dp.toPx(density: Density): Float {
    // Inside with(density) the bare this is the Density, so the label picks the Dp receiver, and
    // the argument-free toPx() resolves to Density's member rather than back to this function.
    return with(density) { this@toPx.toPx() }
}

fun TextUnit.toPx(density: Density): Float {
    return with(density) { this@toPx.toPx() }
}

@Composable
fun Dp.convertToPx(): Float {
    return rememberConversion(this) { valueDp ->
        valueDp.toPx()
    }
}

@Composable
fun TextUnit.convertToPx(): Float {
    return rememberConversion(this) { valueTextUnit ->
        valueTextUnit.toPx()
    }
}

fun DpRect.toRect(density: Density): Rect {
    return with(density) { this@toRect.toRect() }
}

@Composable
fun DpRect.convertToRect(): Rect {
    return rememberConversion(this) { ofValue ->
        ofValue.toRect()
    }
}

fun Dp.roundToPx(density: Density): Int {
    // Rounds the pixel value to the nearest Int, e.g. 1.3.dp at density 1.5 gives 1.95 px and
    // returns 2.
    return with(density) { this@roundToPx.roundToPx() }
}

fun TextUnit.roundToPx(density: Density): Int {
    return with(density) { this@roundToPx.roundToPx() }
}

@Composable
fun Dp.convertToPxRounded(): Int {
    return rememberConversion(this) { dpValue ->
        dpValue.roundToPx()
    }
}

@Composable
fun TextUnit.convertToPxRounded(): Int {
    return rememberConversion(this) { textUnit ->
        textUnit.roundToPx()
    }
}

/**
 * Composable density converter function that will remember the conversion value
 */
@Composable
private fun <T, R> rememberConversion(
    value: T,
    function: Density.(T) -> R
): R {
    // Reading LocalDensity here ties the caller to density changes.
    val density = LocalDensity.current
    // Because density and function are keys, a new density or a lambda whose identity changed
    // rebuilds the cached value instead of reusing it.
    val returnValue = remember(value, density, function) {
        density.function(value)
    }
    return returnValue
}

fun Int.toDp(density: Density): Dp {
    // Divides pixels by density, e.g. 48 at density 3.0 gives 16.dp.
    return with(density) { this@toDp.toDp() }
}

@Composable
fun Int.convertToDp(): Dp {
    return rememberConversion(this) { pixels ->
        pixels.toDp()
    }
}

fun TextUnit.toDp(density: Density): Dp {
    return with(density) { this@toDp.toDp() }
}

@Composable
fun TextUnit.convertToDp(): Dp {
    return rememberConversion(this) { pixels ->
        pixels.toDp()
    }
}

fun Float.toDp(density: Density): Dp {
    return with(density) { this@toDp.toDp() }
}

@Composable
fun Float.convertToDp(): Dp {
    return rememberConversion(this) { pixels ->
        pixels.toDp()
    }
}

fun Int.toSp(density: Density): TextUnit {
    // Scales through both density and fontScale, e.g. 24 px at density 2.0 and fontScale 1.0 gives
    // 12.sp.
    return with(density) { this@toSp.toSp() }
}

fun Float.toSp(density: Density): TextUnit {
    return with(density) { this@toSp.toSp() }
}

@Composable
fun Float.convertToSp(): TextUnit {
    return rememberConversion(this) { value ->
        value.toSp()
    }
}

@Composable
fun Int.convertToSp(): TextUnit {
    return rememberConversion(this) { value ->
        value.toSp()
    }
}

fun DpSize.toSize(density: Density): Size {
    return with(density) { this@toSize.toSize() }
}

@Composable
fun DpSize.convertToSize(): Size {
    return rememberConversion(this) { dpSized ->
        dpSized.toSize()
    }
}

@Composable
fun Dp.convertToSp(): TextUnit {
    return rememberConversion(this) { dpValue ->
        dpValue.toSp()
    }
}

@Composable
fun IntSize.convertToDpSize(): DpSize {
    return rememberConversion(this) { intSize ->
        intSize.toDpSize(this)
    }
}

@Composable
fun Size.convertToDpSize(): DpSize {
    return rememberConversion(this) { size ->
        size.toDpSize()
    }
}

fun IntSize.toDpSize(density: Density): DpSize {
    // The integer size is widened to a float Size first, so IntSize(300, 150) at density 2.0
    // becomes Size(300f, 150f) and then DpSize(150.dp, 75.dp).
    return with(density) { this@toDpSize.toSize().toDpSize() }
}

fun Size.toDpSize(density: Density): DpSize {
    return with(density) { this@toDpSize.toDpSize() }
}

fun Dp.toSp(density: Density): TextUnit {
    return with(density) { this@toSp.toSp() }
}
