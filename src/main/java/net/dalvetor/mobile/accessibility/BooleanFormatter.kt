/*
 * Turns a Boolean into the display text "Yes" or "No".
 */
package net.dalvetor.mobile.accessibility

internal object BooleanFormatter {

    fun format(value: Boolean): String =
        if (value) "Yes" else "No"
}
