package com.jalsanix.utility.utils.android.locale

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import com.jalsanix.utility.utils.locale.LocaleProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.ErrorLogger
import java.util.Locale

/**
 * Handles locale and locale updates, so that all locale related components use the same locale information.
 *
 * @param supportedLocales a set of desired locales.
 * @param defaultLocale the default locale is used as fallback when no match is found between the [supportedLocales] and the system locale.
 * @param ignoreRegion if true, the locale will be matched based on only its language, not its region (language-region)
 * @param converter convert the locale
 */
@SuppressLint("UnspecifiedRegisterReceiverFlag")
public class DefaultLocaleProvider(
    private val ignoreRegion: Boolean,
    private val supportedLocales: Set<Locale>,
    private val defaultLocale: Locale,
    private val context: Context,
    private val converter: LocaleConverter? = null,
) : LocaleProvider {

    private val broadcastReceiver = LocaleBroadcastReceiver()

    /**
     * The first value is resolved while the object is being constructed, so locale is usable at
     * once.
     */
    private val _locale = MutableStateFlow<Locale>(getLocaleCompat())

    public final override val locale: Locale
        get() = _locale.value

    /**
     * As a StateFlow, this emits only when the resolved locale differs from the current one. A
     * broadcast that resolves to the same locale emits nothing.
     */
    public final override fun observeLocale(): Flow<Locale> = _locale.asStateFlow()

    init {
        require(supportedLocales.isNotEmpty()) { "Your app has to support at least 1 locale!" }

        val localeIntentFilter = getIntentFilter()
        context.registerReceiver(broadcastReceiver, localeIntentFilter)
    }

    private fun updateLocale() {
        _locale.value = getLocaleCompat()
    }

    private fun getIntentFilter(): IntentFilter = IntentFilter().apply {
        addAction(Intent.ACTION_LOCALE_CHANGED)
        // ACTION_APPLICATION_LOCALE_CHANGED only exists from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            addAction(Intent.ACTION_APPLICATION_LOCALE_CHANGED)
        }
    }

    private fun getLocaleCompat(): Locale = getLocaleNougatAndUp()

    @TargetApi(Build.VERSION_CODES.N)
    private fun getLocaleNougatAndUp(): Locale {
        // Per-app locales take priority over the system list. If both are empty or unreadable,
        // defaultLocale is returned without passing through the converter.
        val localList = getAppLocaleList() ?: getSystemLocaleList() ?: return defaultLocale

        val finalMatch = if (ignoreRegion) {
            // With ignoreRegion set, matching uses language only, so a supported "en" accepts
            // en-GB or en-US from the list.
            localList.getFirstMatch(supportedLocales.map { it.language }.distinct().toTypedArray())
        } else {
            localList.getFirstMatch(supportedLocales.map { it.toLanguageTag() }.distinct().toTypedArray())
        }

        // The match is checked again against supportedLocales under the same ignoreRegion rule.
        // Anything that is not accepted falls back to defaultLocale.
        val fallback = if (finalMatch != null && isLocaleSupported(finalMatch)) {
            finalMatch
        } else {
            defaultLocale
        }

        // The converter runs last, on either the match or defaultLocale. A null result keeps the
        // unconverted locale.
        return converter?.convertLocale(fallback) ?: fallback
    }

    @Suppress("DEPRECATION")
    private fun getLocaleBeforeNougat(): Locale {
        val systemLocale = Locale.getDefault()

        return if (isLocaleSupported(systemLocale)) {
            systemLocale
        } else {
            defaultLocale
        }
    }

    private fun isLocaleSupported(locale: Locale): Boolean {
        return supportedLocales.any {
            if (ignoreRegion) {
                it.language == locale.language
            } else {
                it.toLanguageTag() == locale.toLanguageTag()
            }
        }
    }

    private fun getAppLocaleList(): LocaleListCompat? {
        // An empty list or a failure while reading it both yield null
        return try {
            AppCompatDelegate.getApplicationLocales().let { if (it.isEmpty) null else it }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            null
        }
    }

    private fun getSystemLocaleList(): LocaleListCompat? {
        // An empty list or a failure while reading it both yield null
        return try {
            LocaleManagerCompat.getSystemLocales(context).let { if (it.isEmpty) null else it }
        } catch (e: Throwable) {
            ErrorLogger.log(e)
            null
        }
    }

    private inner class LocaleBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the two locale actions trigger a re-resolve; any other action is ignored.
            when (intent.action) {
                Intent.ACTION_LOCALE_CHANGED,
                Intent.ACTION_APPLICATION_LOCALE_CHANGED,
                -> updateLocale()
            }
        }
    }
}
