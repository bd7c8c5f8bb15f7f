/*
 * Reports a language tag built from the JVM default locale. It uses that locale if a supported
 * locale has the same tag, otherwise its bare language if any supported locale shares that
 * language, otherwise defaultLocale.
 */
package com.jalsanix.utility.utils.locale

import java.util.Locale

class JvmLanguageProvider(
  private val supportedLocales: Set<Locale>,
  private val defaultLocale: Locale
) : LanguageProvider {

  override fun getLocaleTag(): String {
    return getLocale().toLanguageTag()
  }

  private fun getLocale(): Locale = Locale.getDefault().takeSupportedElements() ?: defaultLocale

  private fun Locale.takeSupportedElements(): Locale? {
    return when {
      isLocaleSupported(this) -> this
      // For example, a default of fr-CA with only fr-FR supported yields the tag "fr".
      isLanguageSupported(this) -> Locale.forLanguageTag(this.language)
      else -> null
    }
  }

  private fun isLocaleSupported(locale: Locale) =
    supportedLocales.any { setLanguageTag -> setLanguageTag.toLanguageTag() == locale.toLanguageTag() }

  private fun isLanguageSupported(locale: Locale) =
    supportedLocales.any { setLanguageTag -> setLanguageTag.language == locale.language }
}
