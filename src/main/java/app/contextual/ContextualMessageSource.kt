package app.contextual

import io.reactivex.Single
import net.dalvetor.mobile.domain.contextual.model.ContextualMessage

/**
 * The contextual messages of the content store.
 */
interface ContextualMessageSource {
    fun fetchContextualMessages(): Single<List<ContextualMessage>>
}
