/*
 * Resolves a StringUIModel into display text inside composition by its variant: combined models
 * join their resolved sections, plural and resource models read Android string resources, and raw
 * models return their value. Format arguments that are themselves models are resolved first,
 * recursively, so nested models can be passed as arguments.
 */
package com.jalsanix.utility.poser.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.jalsanix.utility.utils.android.locale.model.StringUIModel

@Composable
fun stringResource(model: StringUIModel): String = when (model) {
    is StringUIModel.Combined -> buildString {
        // Sections are appended in list order, and an empty list yields an empty string.
        model.sections.forEach { section ->
            append(stringResource(section))
        }
    }

    is StringUIModel.Plural -> model.formatArgs.resolveArguments().let { formatArgValues ->
        if (formatArgValues.isEmpty()) {
            // With no format arguments, the plural is read without formatting.
            pluralStringResource(
                id = model.resId,
                count = model.quantity
            )
        } else {
            pluralStringResource(
                id = model.resId,
                count = model.quantity,
                formatArgs = *formatArgValues.toTypedArray()
            )
        }
    }

    is StringUIModel.Raw -> model.value

    is StringUIModel.Res -> model.formatArgs.resolveArguments().let { formatArgValues ->
        if (formatArgValues.isEmpty()) {
            stringResource(id = model.resId)
        } else {
            stringResource(id = model.resId, formatArgs = *formatArgValues.toTypedArray())
        }
    }
}

/**
 * Extension form of [stringResource], for call sites that read the text off the model.
 */
@Composable
@JvmName("stringResourceOf")
fun StringUIModel.stringResource(): String = stringResource(this)

/**
 * Each StringUIModel argument becomes its resolved text, and other values pass through unchanged,
 * so a Res given as an argument to a Plural is resolved before formatting.
 */
@Composable
private fun List<Any>.resolveArguments(): List<Any> = map { arg ->
    when (arg) {
        is StringUIModel -> stringResource(arg)
        else -> arg
    }
}
