/*
 * Holds one input value in a state flow and revalidates through launchValidation whenever
 * onNewInput runs. Subclasses supply the validations, and can widen what happens on each change by
 * overriding setInput or onNewInput. validateInput checks the latest stored value against every
 * validation.
 */
package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.android.form.model.FormEntryValidation
import com.jalsanix.utility.utils.android.form.model.ValidationResult
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A [FormEntry] which holds a single input value
 * */
abstract class SingleValueFormEntry<T, R : Any>(
    coroutineScope: CoroutineScope,
    protected val validations: ImmutableList<FormEntryValidation<T, R>>,
    @Suppress("UNCHECKED_CAST")
    initialValue: T = null as T
) : FormEntry(coroutineScope) {

    @Suppress("UNCHECKED_CAST")
    constructor(
        coroutineScope: CoroutineScope,
        validations: Array<FormEntryValidation<T, R>>,
        initialValue: T = null as T
    ) : this(coroutineScope, validations.toList().toImmutableList(), initialValue)

    private val _input = MutableStateFlow(initialValue)

    /**
     * The current input value
     * */
    val input: StateFlow<T> by lazy {
        // A non-null initial value is checked only on the first read of input, and a null start is
        // not checked here.
        if (initialValue != null) {
            onNewInput(initialValue)
        }

        _input.asStateFlow()
    }

    /**
     * Sets a new input value
     * */
    open fun setInput(newInput: T) {
        // The value is stored before onNewInput so that validation reading _input sees the new
        // value.
        _input.value = newInput

        onNewInput(newInput)
    }

    /**
     * Called when the input is changed
     * */
    protected open fun onNewInput(newInput: T) {
        launchValidation()
    }

    protected override suspend fun validateInput(): Boolean {
        val input = _input.value

        // all stops at the first non-Valid result and gives true for an empty list, so a required
        // selection holding null fails.
        return validations.all { validation ->
            validation(input) is ValidationResult.Valid
        }
    }
}
