/*
 * Holds one form field's validation state. Subclasses implement validateInput, and validate runs
 * it through validationJob and publishes the outcome to isValid. isValid reads null before any
 * validation and after resetValidation. launchValidation starts validate on the given scope
 * without waiting for it.
 */
package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.android.extensions.launchOnIO
import com.jalsanix.utility.utils.coroutines.LatestResultJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class FormEntry(protected open val coroutineScope: CoroutineScope) {
    private val validationJob = LatestResultJob<Boolean>()

    private val _isValid = MutableStateFlow<Boolean?>(null)
    open val isValid: StateFlow<Boolean?>
        get() = _isValid.asStateFlow()

    protected abstract suspend fun validateInput(): Boolean

    fun launchValidation(): Job {
        return coroutineScope.launchOnIO {
            validate()
        }
    }

    protected fun resetValidation() {
        _isValid.value = null
    }

    suspend fun validate(): Boolean {
        return validationJob {
            // The result is stored before being returned, so Form's combined flow sees it.
            validateInput().also {
                _isValid.value = it
            }
        }
    }
}
