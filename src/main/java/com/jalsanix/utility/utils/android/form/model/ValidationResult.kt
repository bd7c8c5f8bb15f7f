/*
 * Models a check outcome as Valid or Invalid with a reason, and from maps true to Valid and false
 * to Invalid(Unit).
 */
package com.jalsanix.utility.utils.android.form.model

/**
 * Represents a validation result
 */
sealed class ValidationResult<out T> {

    data object Valid : ValidationResult<Nothing>()
    data class Invalid<T>(
        val reason: T
    ) : ValidationResult<T>()

    companion object {
        fun from(valid: Boolean) = if (valid) Valid else Invalid(Unit)
    }
}
