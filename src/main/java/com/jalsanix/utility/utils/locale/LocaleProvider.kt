/*
 * Exposes the current locale and its language, each either read once or observed as a flow.
 */
package com.jalsanix.utility.utils.locale

import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest

interface LocaleProvider {

    val locale: Locale
    val language: String get() = locale.language

    fun observeLocale(): Flow<Locale>
    fun observeLanguage(): Flow<String> = observeLocale().mapLatest { locale -> locale.language }
}
