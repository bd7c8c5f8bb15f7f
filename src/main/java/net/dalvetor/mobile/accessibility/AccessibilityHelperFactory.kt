/*
 * Builds an AccessibilityHelper from a given Context, one new instance per call.
 */
package net.dalvetor.mobile.accessibility

import android.content.Context
import com.jalsanix.utility.utils.android.accessibility.AccessibilityHelper

internal class AccessibilityHelperFactory {

    fun createAccessibilityHelper(context: Context): AccessibilityHelper =
        AccessibilityHelper(context)
}
