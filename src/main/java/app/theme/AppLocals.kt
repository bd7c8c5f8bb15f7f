/*
 * Declares composition locals for the hosting Fragment and Activity; with no provider, reading
 * localFragment throws while localActivity yields null.
 */
package app.theme

import android.app.Activity
import androidx.compose.runtime.compositionLocalOf
import androidx.fragment.app.Fragment

val localFragment = compositionLocalOf(defaultFactory = ::defaultFragment)

private fun defaultFragment(): Fragment {
    throw IllegalStateException("No Fragment found")
}

val localActivity = compositionLocalOf(defaultFactory = ::defaultActivity)

private fun defaultActivity(): Activity? {
    return null
}
