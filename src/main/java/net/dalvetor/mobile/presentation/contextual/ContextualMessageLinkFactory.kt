package net.dalvetor.mobile.presentation.contextual

import context.MessageContext

import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel

interface ContextualMessageLinkFactory {
    /**
     * A null or blank link gives no Link.
     */
    fun createLink(link: String?, messageContext: MessageContext): ContextualMessageUIModel.Link?
}
