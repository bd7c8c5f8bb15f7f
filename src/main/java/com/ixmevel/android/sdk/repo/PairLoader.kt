/*
 * Reads one bundle's translations and stores them in the repository, keyed by its bundle
 * identifier.
 */
package com.ixmevel.android.sdk.repo

import phrase.ota.LocaleBundle
import repository.TranslationRepository

/**
 * Read translations from cache file.
 */
internal suspend fun PairLoader(owner: TranslationRepository, request: LocaleBundle) {
  owner.putTranslations(
    Pair(request.bundleId, owner.readTranslations(request)),
  )
}
