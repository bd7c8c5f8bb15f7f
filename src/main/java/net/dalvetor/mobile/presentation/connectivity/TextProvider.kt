/*
 * Wraps the relative last-updated text into a displayable string model.
 */
package net.dalvetor.mobile.presentation.connectivity

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

interface TextProvider {
    fun formatLastUpdated(lastUpdated: CharSequence): StringUIModel
}
