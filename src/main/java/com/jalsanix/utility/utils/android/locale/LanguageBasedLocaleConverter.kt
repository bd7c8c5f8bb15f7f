package com.jalsanix.utility.utils.android.locale

import java.util.Locale

/**
 * This converter allows you to map a 'supported' locale to another locale with the same language.
 *
 * * If a locale has the same language as the given [desiredLocales] it will be returned as the matched desired locale.
 * * If the language cannot be matched to the given [desiredLocales] the given locale will be returned.
 *
 * @param desiredLocales the locales to convert all [Locale] objects to
 */
public class LanguageBasedLocaleConverter(desiredLocales: Set<Locale>) : LocaleConverter {

    /**
     * associateBy keeps the last locale for each language. With both en-US and en-GB in
     * desiredLocales, only the later one in iteration order is ever returned.
     */
    private val mappings = desiredLocales.associateBy { it.language }

    override fun convertLocale(locale: Locale): Locale = mappings[locale.language] ?: locale
}
