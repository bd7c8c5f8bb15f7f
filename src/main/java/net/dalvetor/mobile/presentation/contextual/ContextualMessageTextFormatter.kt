/*
 * Contract for turning message text into bold or plain display sections.
 */
package net.dalvetor.mobile.presentation.contextual

import kotlinx.collections.immutable.ImmutableList
import context.MessageContext

import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageTextSection

interface ContextualMessageTextFormatter {

    /**
     * Both the input and the result are nullable.
     */
    fun formatText(message: String?, messageContext: MessageContext): ImmutableList<ContextualMessageTextSection>?
}
