package com.jalsanix.utility.utils.android.form.model

/**
 * A validation predicate for a given input
 * */
data class FormEntryValidation<T, R : Any>(
    private val validationPredicate: suspend (T) -> ValidationResult<R>
) {

    /**
     * This lets a validation be called like a function, as validation(input).
     */
    suspend operator fun invoke(value: T): ValidationResult<R> = validationPredicate(value)

    /**
     * simpleValidation turns true into Valid and false into Invalid(Unit), so its reason carries
     * no detail.
     */
    companion object {

        /**
         * A simple validation to check if the input is not null
         * */
        fun <T> notNullValidation() = simpleValidation<T> { it != null }

        /**
         * A simple validation which turns a boolean value into a [FormEntryValidation]
         * */
        fun <T> simpleValidation(validation: suspend (T) -> Boolean) =
            FormEntryValidation<T, Unit> { input -> ValidationResult.from(validation(input)) }
    }
}
