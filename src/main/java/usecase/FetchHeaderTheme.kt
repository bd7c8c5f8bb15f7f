/*
 * Loads every header theme entry from the content vault in the current locale tag, takes the first
 * one marked active and maps it into a HeaderTheme. first throws NoSuchElementException when no
 * entry is active. Each requireSecureUrl call stands between a missing image and a returned theme,
 * so one absent image fails the whole fetch.
 */
package usecase

import app.contentful.ContentfulVault
import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.contentful.model.HeaderThemeResponse
import net.dalvetor.mobile.contentful.requireSecureUrl
import net.dalvetor.mobile.domain.contentful.headertheme.model.HeaderTheme

/**
 * The active header theme of the content store, in the current language. Throws when no theme is
 * active or an active theme lacks one of its images.
 */
class FetchHeaderTheme(
    private val vault: ContentfulVault,
    private val languageProvider: LanguageProvider
) {
    /**
     * When several entries are active, the order the vault returns them in decides which one wins.
     */
    suspend fun fetch(): HeaderTheme =
        vault.query(HeaderThemeResponse::class).all(languageProvider.getLocaleTag())
            .first { it.active == true }
            .let { response ->
                HeaderTheme(
                    id = response.remoteId(),
                    name = response.name ?: "",
                    homeImageUrl = response.homeImage.requireSecureUrl(),
                    toFromImageUrl = response.toFromImage.requireSecureUrl(),
                    airportInfoImageUrl = response.airportInfoImage.requireSecureUrl(),
                    whereIsImageUrl = response.whereIsImage.requireSecureUrl(),
                    moreImageUrl = response.moreImage.requireSecureUrl(),
                    textStyle = if (response.textStyle.equals("light", ignoreCase = true)) {
                        HeaderTheme.HeaderTextStyle.LIGHT
                    } else {
                        HeaderTheme.HeaderTextStyle.DARK
                    },
                    active = true
                )
            }
}
