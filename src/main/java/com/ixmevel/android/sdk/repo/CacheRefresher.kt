/*
 * When invoked, refreshes the repository's cache for one fixed locale bundle.
 */
package com.ixmevel.android.sdk.repo

import phrase.ota.LocaleBundle
import repository.TranslationRepository

internal class CacheRefresher(
  private val repository: TranslationRepository,
  private val request: LocaleBundle,
) : Function0<Unit> {
  override fun invoke() {
    repository.refreshCache(request)
  }
}
