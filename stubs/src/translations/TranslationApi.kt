// Stand-in for the translation SDK's OTA client (com.ixmevel.android.sdk, not served): the OTA service can't be reached here, so each fetch fails.
package translations

import phrase.ota.LocaleBundle
import phrase.ota.PhraseLogger

class TranslationApi(
    distribution: String,
    environment: String,
    repository: TranslationRepository,
) {
    fun fetchTranslations(
        bundle: LocaleBundle,
        deviceId: String,
        sdkVersion: String,
        sessionId: String,
        storeKey: String?,
        defaultLocale: String,
        knownVersion: Int?,
    ): ApiResult {
        PhraseLogger.info("No OTA service for ${bundle.bundleId}; keeping the stored translations")
        return ApiResult.Failure
    }
}
