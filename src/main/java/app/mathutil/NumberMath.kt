package app.mathutil

/**
 * A collection of math utility functions involving numbers.
 *
 */
open class NumberMath protected constructor() : NumberMathBase() {
    companion object {
        // Returns the sign of a given int.
        @JvmStatic
        inline fun Int.signInt(): Int = Integer.signum(this)

        // Returns the sign of a given long.
        @JvmStatic
        inline fun Long.signLong(): Int = java.lang.Long.signum(this)

        // Rounds a double to the nearest int (ties round up), clamped to the int range.
        @JvmStatic
        inline fun Double.roundToInt(): Int {
            // NaN is rejected because Math.round would silently return 0 for it.
            if (this.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (this > Int.MAX_VALUE.toDouble()) {
                // Clamping avoids wraparound. Without it, 3e9 rounds to 3000000000L and toInt
                // gives -1294967296.
                return Int.MAX_VALUE
            } else if (this < Int.MIN_VALUE.toDouble()) {
                return Int.MIN_VALUE
            }
            // Ties round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2.
            return Math.round(this).toInt()
        }

        // Rounds a float to the nearest int (ties round up).
        @JvmStatic
        inline fun Float.roundFloatToInt(): Int {
            if (this.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // The float overload returns an int and saturates at the int bounds.
            return Math.round(this)
        }

        // Rounds a double to the nearest long (ties round up).
        @JvmStatic
        inline fun Double.roundToLong(): Long {
            if (this.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(this)
        }

        // Rounds a float to the nearest long (ties round up).
        @JvmStatic
        inline fun Float.roundFloatToLong(): Long {
            // Widening to double is exact, so the result matches the double path, and NaN still
            // throws.
            return this.toDouble().roundToLong()
        }
    }
}
