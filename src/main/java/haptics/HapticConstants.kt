/*
 * Exposes two haptic type codes, read from FlightsInteractor.a each time they are accessed, plus
 * helpers to pass Int codes through unchanged and to compare them.
 */
package haptics

object HapticConstants {
    @JvmField
    val types = HapticTypes()

    // Returns the feedback type value unchanged.
    @JvmStatic
    fun identity(value: Int): Int = value

    @JvmStatic
    fun isSameType(first: Int, second: Int): Boolean = first == second

    class HapticTypes internal constructor() {
        val primaryType: Int get() = FlightsInteractor.a.a()
        val secondaryType: Int get() = FlightsInteractor.a.b()
    }
}
