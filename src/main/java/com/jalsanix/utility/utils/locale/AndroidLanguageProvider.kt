package com.jalsanix.utility.utils.locale

import android.annotation.SuppressLint
import android.content.Context

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat

import java.util.Locale

@SuppressLint("UnspecifiedRegisterReceiverFlag")
class AndroidLanguageProvider(
    private val supportedLocales: Set<Locale>,
    private val defaultLocale: Locale,
    private val context: Context
) : LanguageProvider {
    init {
        // Construction fails with IllegalArgumentException on an empty set, so the tag and
        // language lookups always get at least one candidate.
        require(supportedLocales.isNotEmpty()) { "Your app has to support at least 1 locale!" }
    }

    override fun getLocaleTag(): String = getLocaleCompat().toLanguageTag()

    /**
     * Get the most expected locale before Android Nougat.
     *
     * @return Locale
     */
    @Suppress("DEPRECATION")
    private fun getLocaleBeforeNougat(): Locale =
        Locale.getDefault().takeSupportedElements() ?: defaultLocale

    private fun getLocaleCompat() = getLocaleNougatAndUp()

    /**
     * Get the most expected locale for Nougat and up.
     *
     * The first step is to check if the app has it's own locale.
     * If that is not the case the system locale list is used.
     * For each locale we first check if the locale matches (language + country) and if not
     * if the language matches. If the language cannot be found the default locale object
     * will be returned.
     *
     * @return Locale
     */
    private fun getLocaleNougatAndUp(): Locale = (getAppLocaleList() ?: getSystemLocaleList())
        ?.let {
            // Order matters: a full-tag match (language and region) wins over a language-only
            // match, and defaultLocale is used when neither list is available.
            getSupportedLocale(it)
                ?: getSupportedLanguage(it)
                ?: defaultLocale
        }
        ?: defaultLocale

    private fun getAppLocaleList(): LocaleListCompat? = try {
        // An empty per-app list means no app override is set, so it becomes null and the system
        // list is used instead; any failure also falls through.
        AppCompatDelegate.getApplicationLocales().takeUnless { it.isEmpty }
    } catch (ignore: Throwable) {
        null
    }

    private fun getSystemLocaleList(): LocaleListCompat? = try {
        // Any failure reading the system locales yields null, which leads to defaultLocale.
        LocaleManagerCompat.getSystemLocales(context).takeUnless { it.isEmpty }
    } catch (ignore: Throwable) {
        null
    }

    private fun getSupportedLanguage(localeList: LocaleListCompat): Locale? = localeList
        .getFirstMatch(supportedLocales.map { it.language }.distinct().toTypedArray())
        ?.takeIf { it.isLanguageSupported() }

    private fun getSupportedLocale(localeList: LocaleListCompat): Locale? = localeList
        .getFirstMatch(supportedLocales.map { it.toLanguageTag() }.toTypedArray())
        ?.takeIf { it.isLocaleSupported() }

    /**
     * Check if the app supports the local's language (language + possible country).
     *
     * @return Boolean
     */
    private fun Locale.isLocaleSupported(): Boolean = supportedLocales
        .any { it.toLanguageTag().equals(toLanguageTag()) }

    /**
     * Check if the app supports the local's language (without the possible country).
     *
     * @return Boolean
     */
    private fun Locale.isLanguageSupported(): Boolean = supportedLocales
        .any { it.language.equals(language) }

    /**
     * Take the best matching locale from the supported locales list.
     *
     * @return Locale? (returns null when nothing is found)
     */
    private fun Locale.takeSupportedElements(): Locale? = when {
        isLocaleSupported() -> this
        // Drops the region, e.g. nl-BE becomes nl when only nl is supported.
        isLanguageSupported() -> Locale.forLanguageTag(language)
        else -> null
    }
}
