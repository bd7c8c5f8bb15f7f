/*
 * Loads one locale's cached translations into the repository through PairLoader, bounded by the
 * configured read timeout. Failures are logged and rethrown: a missing file as a warning, anything
 * else, including a timeout cancellation, as an error.
 */
package com.ixmevel.android.sdk.repo

import phrase.ota.LocaleBundle
import core.SdkLogger
import phrase.ota.Timeouts
import java.io.FileNotFoundException
import kotlinx.coroutines.withTimeout
import repository.TranslationRepository

/**
 * Read translations from cache file.
 */
suspend fun CacheReader(owner: TranslationRepository, request: LocaleBundle) {
  SdkLogger.debug("Reading cached Translations for: " + request.localeCode)
  try {
    Timeouts.readTimeoutMillis().also { timeout: Long ->
      if (timeout >= 0) {
        withTimeout(timeout) { PairLoader(owner, request) }
      } else {
        // A negative timeout means the load runs without any time limit.
        PairLoader(owner, request)
      }
    }
  } catch (error: FileNotFoundException) {
    SdkLogger.warning("Reading cached Translation failed: No cached file for \"${request.localeCode}\" present")
    throw error
  } catch (error: Throwable) {
    SdkLogger.error("Reading cached Translation failed", error)
    throw error
  }
}
