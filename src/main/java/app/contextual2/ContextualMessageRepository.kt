package app.contextual2

import io.reactivex.Single

import app.contentful.ContentfulVault
import app.contextual.ContextualMessageSource
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.contentful.model.ContextualMessageResponse
import net.dalvetor.mobile.domain.contextual.model.ContextualMessage

class ContextualMessageRepository(
        private val contentfulVault: ContentfulVault,
        private val contentMapper: ContextualMessageMapper,
        private val languageProvider: LanguageProvider)
    : ContextualMessageSource {

    /**
     * Single.just runs the vault lookup and reads the language when this is called, not on
     * subscribe, so a thrown error escapes here instead of reaching onError.
     */
    override fun fetchContextualMessages(): Single<List<ContextualMessage>> =
            Single.just(
                contentfulVault.query(ContextualMessageResponse::class)
                        .all(languageProvider.getLocaleTag())
                        .map { message -> contentMapper.toDomain(message) }
            )
}
