/*
 * Deletes the app's campaign cache entry from the context's cache directory, logging each outcome
 * and passing failures to the crash reporter. clearCache searches only the top level of the cache
 * listing by name and returns early when nothing matches. Otherwise it tries the deletion, and
 * treats both a false result and a SecurityException as failures.
 */
package net.dalvetor.mobile.generic.campaign

import android.content.Context
import com.jalsanix.m2log.M2Log
import crash.CrashReporter
import common.ui.LOG_TAG

class CampaignCacheUtil(
    private val context: Context,
    private val crashReporter: CrashReporter,
) {

    fun clearCache() {
        // listFiles yields null when the directory cannot be listed, and the safe call sends that
        // case down the same not-found path as a missing entry.
        val campaignCache = context
            .cacheDir
            .listFiles()
            ?.find { it.name == CAMPAIGN_CACHE }

        if (campaignCache == null) {
            M2Log.d(LOG_TAG, "No campaign cache found.")
            return
        }

        try {
            if (campaignCache.delete()) {
                M2Log.d(LOG_TAG, "Campaign cache successfully cleared")
            } else {
                M2Log.w(LOG_TAG, "Failed to clear campaign cache")
                crashReporter.report(CampaignCacheException("Failed to clear campaign cache"))
            }
        } catch (exception: SecurityException) {
            M2Log.e(LOG_TAG, "Failed to clear campaign cache", exception)
            crashReporter.report(CampaignCacheException("Failed to clear campaign cache", exception))
        }
    }

    private class CampaignCacheException(message: String, cause: Throwable? = null) : Exception(message, cause)

    companion object {
        private const val CAMPAIGN_CACHE = "campaign_cache"
    }
}
