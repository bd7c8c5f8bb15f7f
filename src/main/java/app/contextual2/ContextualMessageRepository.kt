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
     * Single.fromCallable runs the vault lookup and reads the language on subscribe, not when
     * this is called, so a thrown error reaches onError.
     */
    override fun fetchContextualMessages(): Single<List<ContextualMessage>> =
            Single.fromCallable {
                contentfulVault.query(ContextualMessageResponse::class)
                        .all(languageProvider.getLocaleTag())
                        .map { message -> contentMapper.toDomain(message) }
            }
}
