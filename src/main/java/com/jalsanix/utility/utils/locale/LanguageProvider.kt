/*
 * Parses the tag returned by getLocaleTag into a language part and an optional region part.
 */
package com.jalsanix.utility.utils.locale

interface LanguageProvider {
    fun getLocaleTag(): String

    fun getLanguageTag(): String = LocaleRegex
        .find(getLocaleTag())
        ?.groups
        ?.get(1)
        ?.value
        ?: error("Cannot parse language from localeTag")

    fun getRegionTag(): String? = LocaleRegex
        .find(getLocaleTag())
        ?.groups
        ?.get(2)
        ?.value

    private companion object {
        /**
         * Matching "en-US" gives "en" and "US", but "zh-Hant-TW" fails to match, so getLanguageTag
         * throws and getRegionTag returns null.
         */
        val LocaleRegex = "^([a-z]{2})(?:-([A-Z]{2}))?$".toRegex()
    }
}
