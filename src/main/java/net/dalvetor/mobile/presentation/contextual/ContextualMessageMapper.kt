/*
 * Builds a ContextualMessageUIModel from a domain ContextualMessage. The title and the message go
 * through the injected text formatter, and the link goes to the injected link factory, with the
 * same MessageContext passed to both. The id is passed through unchanged.
 */
package net.dalvetor.mobile.presentation.contextual

import context.MessageContext

import net.dalvetor.mobile.domain.contextual.model.ContextualMessage
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel

/**
 * The formatter may also return null. The safe-call chain then leaves that field null, the same as
 * for blank text.
 */
class ContextualMessageMapper(
    private val formatContextualMessageText: ContextualMessageTextFormatter,
    private val createContextualMessageLink: ContextualMessageLinkFactory
) {

    // Blank texts and texts that format to no sections become null.
    fun toUiModel(model: ContextualMessage, messageContextProvider: MessageContext): ContextualMessageUIModel {
        // A missing or blank link gives no link.
        return ContextualMessageUIModel(
            id = model.id,
            title = model.title.takeIf { it.isNotBlank() }?.let { formatContextualMessageText.formatText(it, messageContextProvider) }
                ?.takeUnless { it.isEmpty() },
            message = model.message.takeIf { it.isNotBlank() }?.let { formatContextualMessageText.formatText(it, messageContextProvider) }
                ?.takeUnless { it.isEmpty() },
            link = createContextualMessageLink.createLink(model.link, messageContextProvider)
        )
    }
}
