package net.dalvetor.mobile.presentation.contextual

import context.MessageContext

import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel

interface ContextualMessageLinkFactory {
    /**
     * Returns non-null, so every string, blank included, must map to a Link.
     */
    fun createLink(link: String, messageContext: MessageContext): ContextualMessageUIModel.Link
}
