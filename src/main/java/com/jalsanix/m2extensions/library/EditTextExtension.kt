/*
 * EditText helpers: one caps input length with a single filter. The other adds a TextWatcher whose
 * three callbacks each pass the text as a String to an optional lambda, so callers give only the
 * ones they need.
 */
package com.jalsanix.m2extensions.library

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText

fun EditText.setMaxLength(maxLength: Int) {
    // Assigning a new array replaces any filters already set, not just adds one.
    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
}

fun EditText.textChangedListener(
    afterTextChanged: ((String) -> Unit)? = null,
    onTextChanged: ((String, Int, Int, Int) -> Unit)? = null,
    beforeTextChanged: ((String, Int, Int, Int) -> Unit)? = null
) = addTextChangedListener(object : TextWatcher {
    override fun afterTextChanged(text: Editable?) {
        // A null Editable becomes the string "null" through Kotlin's toString().
        afterTextChanged?.invoke(text.toString())
    }

    override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
        beforeTextChanged?.invoke(text.toString(), start, count, after)
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        onTextChanged?.invoke(text.toString(), start, before, count)
    }
})
