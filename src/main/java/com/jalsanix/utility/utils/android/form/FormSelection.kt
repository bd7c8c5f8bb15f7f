/*
 * Wraps a nullable Boolean choice as a form entry. When required, only true passes its check and
 * validity comes from the inherited flow; when optional, validity is a flow that starts true and
 * is not changed here.
 */
package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.android.form.model.FormEntryValidation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A [FormEntry] that represents a user selection
 * */
class FormSelection(
    coroutineScope: CoroutineScope,
    initialValue: Boolean? = null,
    private val required: Boolean = true
) : SingleValueFormEntry<Boolean?, Unit>(
    coroutineScope = coroutineScope,
    validations = arrayOf(
        FormEntryValidation.simpleValidation { !required || it == true }
    ),
    initialValue = initialValue
) {
    override val isValid =
        if (required) super.isValid
        else MutableStateFlow(true)
}
