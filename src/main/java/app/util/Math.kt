package app.util

/**
 * Calculates the cube root of the given [Float] argument
 *
 * @param x A Float
 * @return The cube root of x
 */
inline fun cbrt(x: Float): Float {
    var bias = 0x2a510554
    var xx = x
    var i = ((xx.toRawBits().toLong() and 0x1ffffffffL) / 3).toInt() + bias
    xx = Float.fromBits(i)
    // Two Newton steps, x - (x - a/x²)/3, refine the bit-level first estimate.
    xx -= (xx - x / (xx * xx)) * 0.33333334f
    xx -= (xx - x / (xx * xx)) * 0.33333334f
    return xx
}

inline fun lerp(start: Float, stop: Float, fraction: Float): Float {
    // For example, lerp(10, 20, 0.25) = 12.5.
    return start * (1 - fraction) + stop * fraction
}

inline fun lerpInt(start: Int, stop: Int, fraction: Float): Int {
    // Math.round rounds halves up: lerpInt(0, 10, 0.25) = 3, lerpInt(10, 0, 0.25) = 8.
    return start + Math.round((stop - start).toDouble() * fraction).toInt()
}
