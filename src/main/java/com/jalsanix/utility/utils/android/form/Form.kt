/*
 * Combines a fixed list of FormEntry objects into one form-wide validity flow and validates them
 * on demand. Subclasses supply the scope and entries. isValid folds each entry's flow, while
 * validate sends validateInput through validateSerialJob.
 */
package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.coroutines.SerialJob
import com.jalsanix.utility.utils.extensions.stateInIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.collections.immutable.ImmutableList

abstract class Form {
    protected abstract val coroutineScope: CoroutineScope
    private val validateSerialJob = SerialJob()

    protected abstract val entries: ImmutableList<FormEntry>

    /**
     * Lazy so the subclass's entries and scope are read only after construction; an entry still at
     * null or false makes the whole result false.
     */
    open val isValid: StateFlow<Boolean?> by lazy {
        combine(entries.map { it.isValid }) { entryStates ->
            entryStates.all { it == true }
        }
            .stateInIO(coroutineScope, null)
    }

    protected open suspend fun validateInput(): Boolean {
        var isValid = true
        entries.forEach { entry ->
            val entryValid = entry.validate()
            // Do not break or return as every entry has to be validated.
            if (!entryValid) {
                isValid = false
            }
        }
        return isValid
    }

    suspend fun validate(): Boolean {
        return validateSerialJob {
            // Comparing with true maps a null result to false.
            validateInput()
        } == true
    }
}
