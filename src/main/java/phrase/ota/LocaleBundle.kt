package phrase.ota

import java.util.Locale

data class LocaleBundle(
    val environment: String,
    val distribution: String,
    val defaultLocale: Locale,
    val customLocaleCode: String?,
) {
    /**
     * The parsed custom Locale, falling back to the default Locale
     */
    val locale: Locale = customLocaleCode?.let { LocaleUtils.parseLocale(it) } ?: defaultLocale
    /**
     * The custom Locale code, or the code derived from the Locale
     */
    val localeCode: String = customLocaleCode ?: LocaleUtils.toLocaleCode(locale.toString())
    /**
     * Example: distribution "app", environment "prod", custom code "fr" give bundleId
     * "app-prod-fr".
     */
    val bundleId: String = "$distribution-$environment-$localeCode"
    /**
     * Computed on first access; each copy() gets its own lazy value.
     */
    val cacheKey: String by lazy { "$bundleId/$distribution/${locale.language}-${locale.country}" }
    val displayName: String = "$localeCode (${if (customLocaleCode != null) "custom" else "default"})"
}
