/*
 * Keeps one active LocaleBundle and turns it into the translations held by
 * Timeouts.translationsHolder. Construction builds the bundle from the device locale, applies
 * cached data at once and listens for locale-change broadcasts. A locale change copies the bundle
 * with the new default locale, and updateBundle reapplies and refetches only when the resolved
 * locale code differs. fetchAsync runs fetches on one background thread and handles results on the
 * main thread, where a success saves and commits the version. loadPendingUpdate compares the store
 * key with the active holder version to decide whether to reapply.
 */
package phrase.ota

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import translations.ApiResult
import translations.LocaleStore
import translations.TranslationApi
import translations.TranslationRepository
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Fetches Translations from the API, stores them locally
 * and applies them to the global Holder.
 */
class PhraseManager(
    context: Context,
    distribution: String,
    environment: String,
    customLocaleCode: String?
) {
    /**
     * This class only reads it, passing it as knownVersion on each fetch.
     */
    var cachedVersion: Int? = null
    var versionOverride: String? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * One thread runs submitted fetches one at a time in submission order, so overlapping
     * fetchAsync calls never run concurrently.
     */
    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    private val store = LocaleStore(context)

    private val repository = TranslationRepository(
        environment = environment,
        distribution = distribution,
        filesDir = File(context.filesDir, ".phrase_cache").also { it.mkdirs() },
        cacheDir = File(context.cacheDir, ".phrase_cache").also { it.mkdirs() },
    )

    private val apiClient = TranslationApi(
        distribution = distribution,
        environment = environment,
        repository = repository,
    )

    /**
     * Captured once at construction, so later device locale changes do not alter the defaultLocale
     * value sent on fetches.
     */
    private val defaultLocaleCode = LocaleUtils.defaultLocaleCode(context)
    var currentBundle: LocaleBundle

    init {
        currentBundle = LocaleBundle(
            environment = environment,
            distribution = distribution,
            customLocaleCode = customLocaleCode,
            defaultLocale = LocaleUtils.defaultLocale(context),
        )
        // Applies whatever the repository already holds before any network fetch; if it has
        // nothing for this bundle, the holder is reset to null.
        applyBundle(currentBundle)
        /**
         * Register the Broadcast Receiver to be notified of Locale changes
         */
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                PhraseLogger.debug("Got LOCALE_CHANGED Broadcast")
                onLocaleChanged(context)
            }
        }, IntentFilter().also {
            it.addAction(Intent.ACTION_LOCALE_CHANGED)
        })
    }

    fun onLocaleChanged(context: Context) {
        val deviceLocale = LocaleUtils.defaultLocale(context)
        PhraseLogger.debug("Setting default Locale Code: ${LocaleUtils.toLocaleCode(deviceLocale.toString())}")
        // Only defaultLocale changes: with customLocaleCode "de", switching the device from en-US
        // to fr-FR keeps localeCode "de", so updateBundle skips the reapply and fetch.
        val newBundle = currentBundle.copy(defaultLocale = deviceLocale)
        updateBundle(newBundle)
    }

    /**
     * Update the whole Bundle information
     */
    fun updateBundle(bundle: LocaleBundle) {
        // Compares resolved locale codes rather than whole bundles, so a bundle differing only in
        // other fields is stored but triggers neither a load nor a fetch.
        val localeChanged = currentBundle.localeCode != bundle.localeCode
        currentBundle = bundle
        if (localeChanged) {
            PhraseLogger.debug("Locale changed: ${bundle.displayName}")
            applyBundle(bundle) // Locale Updated, change the mapping used immediately
            fetchAsync(bundle)
        } else {
            PhraseLogger.debug("Used Locale ${bundle.displayName} did not change, skipping update")
        }
    }

    /**
     * @return true when a stored version differing from the active one was loaded
     */
    fun loadPendingUpdate(): Boolean {
        val bundle = currentBundle
        val version = store.storeKey(bundle)
        // Null when the holder is empty; then any non-null store key counts as pending, while a
        // null key also equals null and counts as none.
        val activeVersion = Timeouts.translationsHolder.current()?.version
        return if (version == activeVersion) {
            PhraseLogger.info("No pending updates available for: ${bundle.localeCode}")
            false
        } else {
            PhraseLogger.info("Loading pending update for: ${bundle.localeCode}")
            applyBundle(bundle)
            true
        }
    }

    fun applyBundle(bundle: LocaleBundle) {
        val data = repository.load(bundle)
        PhraseLogger.debug("${if (data == null) "Reset" else "Set"} TranslationRepository for: ${bundle.displayName}")
        // Passing null when the repository has no data clears the held translations; a missing
        // store key becomes an empty version string.
        Timeouts.translationsHolder.update(data?.let {
            RepositoryTranslations(
                version = store.storeKey(bundle) ?: "",
                data = it,
                locale = bundle.locale
            )
        })
    }

    fun fetchAsync(lBundle: LocaleBundle = currentBundle, callback: UpdateCallback? = null) {
        // lBundle is fixed when the task is submitted, so a later updateBundle does not change
        // what this task fetches or where its version is saved.
        executor.submit {
            val device = store.deviceId()
            val session = store.sessionId()
            // Read from lBundle, so the store key matches the bundle being fetched.
            val version = store.storeKey(lBundle)
            // defaultLocale sends versionOverride when set, otherwise the code captured at
            // construction.
            val result = apiClient.fetchTranslations(
                bundle = lBundle,
                deviceId = device,
                sdkVersion = "3.10.2",
                sessionId = session,
                storeKey = version,
                defaultLocale = versionOverride ?: defaultLocaleCode,
                knownVersion = cachedVersion,
            )

            // Result handling is posted to the main looper, so store writes and the callback run
            // on the main thread after the fetch finishes.
            mainHandler.post {
                when (result) {
                    is ApiResult.Success              -> {
                        PhraseLogger.debug("Store Translations Version ${result.version} for ${lBundle.localeCode}")
                        // This branch saves and commits the version but does not call applyBundle,
                        // so held translations change only when loadPendingUpdate or another
                        // applyBundle runs.
                        store.saveVersion(lBundle, result.version)
                        store.commit()
                        callback?.onResult(true)
                    }
                    is ApiResult.Failure              -> {
                        // Failure and Unchanged only notify the callback; with a null callback the
                        // outcome is dropped.
                        callback?.onResult(false)
                    }
                    is ApiResult.Unchanged            -> {
                        callback?.onUnchanged()
                    }
                }
            }
        }
    }
}
