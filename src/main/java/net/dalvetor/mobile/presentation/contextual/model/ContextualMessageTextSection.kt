/*
 * One run of display text, flagged for bold or plain rendering.
 */
package net.dalvetor.mobile.presentation.contextual.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

data class ContextualMessageTextSection(val text: StringUIModel, val isBold: Boolean)
