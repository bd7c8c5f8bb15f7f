/*
 * Combines several form entries into one: the group counts as valid only when every child reports
 * true, and validating it runs each child's validate in list order. The combined validity flow and
 * the validation pass both read the same children list, which is fixed at construction.
 */
package com.jalsanix.utility.utils.android.form

import com.jalsanix.utility.utils.extensions.stateInIO
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

open class FormEntryGroup(
    coroutineScope: CoroutineScope,
    children: ImmutableList<FormEntry>
) : FormEntry(coroutineScope) {

    val children: ImmutableList<FormEntry> = children

    constructor(
        coroutineScope: CoroutineScope,
        vararg children: FormEntry
    ) : this(coroutineScope, persistentListOf(*children))

    override val isValid: StateFlow<Boolean?> by lazy {
        // The combined flow is built once, on first access, in coroutineScope.
        val states = children.map { it.isValid }.toList().toTypedArray()
        // A child whose state is still null counts as not valid, so children reporting [true,
        // null] make the group emit false.
        combine(*states) { it.all { isValid -> isValid == true } }
            .stateInIO(coroutineScope, null)
    }

    // Every child is validated, also after one of them has failed
    override suspend fun validateInput(): Boolean {
        // allValid starts true, so a group with no children validates as true.
        var allValid = true
        children.forEach {
            if (!it.validate()) allValid = false
        }
        return allValid
    }
}
