package net.dalvetor.mobile.presentation.contextual

import context.MessageContext

import net.dalvetor.mobile.domain.contextual.model.ContextualMessage
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel

/**
 * Title and message are formatted independently with the same message context.
 */
class ContextualMessageMapper(
    private val formatContextualMessageText: ContextualMessageTextFormatter,
    private val createContextualMessageLink: ContextualMessageLinkFactory
) {

    // Blank texts and texts that format to no sections become null.
    fun toUiModel(model: ContextualMessage, messageContextProvider: MessageContext): ContextualMessageUIModel {
        // The link is always built, even from a blank string, and the factory returns a non-null
        // Link, so link is never null here.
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
