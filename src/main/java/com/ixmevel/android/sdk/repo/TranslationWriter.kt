/*
 * Saves the migrated result, cast to PhraseData, for the given bundle, with no completion action.
 */
package com.ixmevel.android.sdk.repo

import phrase.ota.LocaleBundle
import core.SdkLogger
import kotlin.jvm.internal.Ref
import repository.TranslationRepository

internal fun TranslationWriter(writer: TranslationRepository, request: LocaleBundle, result: Ref.ObjectRef<Any?>) {
  SdkLogger.debug("Writing migrated Translations")
  // Any failure, including a failed cast, is discarded without logging.
  runCatching {
    writer.saveTranslations(request, result.element as PhraseData, NoOpCallback)
  }
}
