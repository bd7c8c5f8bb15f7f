package com.ixmevel.android.sdk.repo

import phrase.ota.LocaleBundle
import java.io.File
import java.io.FileInputStream
import repository.TranslationRepository

internal class CachedFileReader(
  private val cacheFile: File,
  private val repository: TranslationRepository,
  private val request: LocaleBundle,
) : Function0<Any?> {
  /**
   * The cache file wins when present. A missing bundled file surfaces as FileNotFoundException
   * from the stream.
   */
  override fun invoke(): Any? {
    return if (cacheFile.exists()) {
      // Cached file is present, i.e we already migrated the app
      FileInputStream(cacheFile).use { repository.cacheParser.parse(it) }
    } else {
      val bundledFile = repository.bundledFile(request.bundleName)
      // We haven't migrated this app (yet)
      // Read the bundled file (which still uses the old data layout)
      FileInputStream(bundledFile).use { repository.bundleParser.parse(it) }
    }
  }
}
