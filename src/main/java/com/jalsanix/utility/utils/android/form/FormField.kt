/*
 * Holds one input value with an ordered list of validations and publishes the first failing
 * validation's message as error text. New input either starts a validation at once, when
 * validateOnNewInput is set, or clears an earlier failed state and its error so a stale message is
 * not shown while the user edits. The companion builds validations from a predicate and an error
 * message, turning a false predicate result into Invalid carrying that message.
 */
package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.android.form.model.FormEntryValidation
import com.jalsanix.utility.utils.android.form.model.ValidationResult
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.toPersistentList

open class FormField<T>(
    coroutineScope: CoroutineScope,
    validations: PersistentList<FormEntryValidation<T, StringUIModel>>,
    private val validateOnNewInput: Boolean = false,
    initialValue: T? = null
) : SingleValueFormEntry<T, StringUIModel>(coroutineScope, validations, initialValue) {

    /**
     * Array form for callers holding plain arrays; the array becomes a persistent list in its
     * original order.
     */
    constructor(
        coroutineScope: CoroutineScope,
        validations: Array<FormEntryValidation<T, StringUIModel>>,
        validateOnNewInput: Boolean = false,
        initialValue: T? = null
    ) : this(coroutineScope, validations.asList().toPersistentList(), validateOnNewInput, initialValue)

    /**
     * Writable only from this class and subclasses; outside code reads errorText, which starts as
     * null.
     */
    protected val _errorText = MutableStateFlow<StringUIModel?>(null)
    val errorText: StateFlow<StringUIModel?> = _errorText.asStateFlow()

    override fun onNewInput(newInput: T) {
        if (validateOnNewInput) {
            launchValidation()
        } else if (isValid.value == false) {
            resetValidation()
            setErrorText(null)
        }
    }

    fun setErrorText(error: StringUIModel?) {
        _errorText.value = error
    }

    // Stops at the first invalid result; the input is valid only when no error reason is set
    override suspend fun validateInput(): Boolean {
        // Reads the current value once, so every validation sees the same input.
        val input = input.value
        validations.forEach { validation ->
            when (val result = validation(input)) {
                is ValidationResult.Invalid -> {
                    setErrorText(result.reason)
                    return result.reason == null
                }
                ValidationResult.Valid -> Unit
            }
        }
        setErrorText(null)
        return true
    }

    companion object {

        fun notBlankValidation(
            errorMessageProvider: () -> StringUIModel
        ): FormEntryValidation<String, StringUIModel> {
            // isNullOrBlank makes null, empty and whitespace-only strings such as " " fail.
            return validation(errorMessageProvider) { !it.isNullOrBlank() }
        }

        fun notBlankValidation(
            errorMessage: StringUIModel
        ): FormEntryValidation<String, StringUIModel> {
            return notBlankValidation { errorMessage }
        }

        fun <T> notNullValidation(
            errorMessageProvider: () -> StringUIModel
        ): FormEntryValidation<T, StringUIModel> {
            return validation(errorMessageProvider) { it != null }
        }

        fun <T> notNullValidation(
            errorMessage: StringUIModel
        ): FormEntryValidation<T, StringUIModel> {
            return notNullValidation { errorMessage }
        }

        fun <T> validation(
            errorMessage: StringUIModel,
            validationPredicate: suspend (T) -> Boolean
        ): FormEntryValidation<T, StringUIModel> {
            return validation({ errorMessage }, validationPredicate)
        }

        fun <T> validation(
            errorMessageProvider: () -> StringUIModel,
            validationPredicate: suspend (T) -> Boolean
        ): FormEntryValidation<T, StringUIModel> {
            return FormEntryValidation {
                // result is true when the predicate fails: notNullValidation given null gets false
                // from it != null, so Invalid is returned with the provider's message, and the
                // provider is called only on that failure.
                val result = !validationPredicate(it)
                if (result) {
                    ValidationResult.Invalid(errorMessageProvider())
                } else {
                    ValidationResult.Valid
                }
            }
        }
    }
}
