package net.dalvetor.mobile.generic.campaign

import android.content.Context
import com.jalsanix.m2log.M2Log
import crashreporting.CrashReporter
import logging.logTag

class CampaignCacheUtil(
    private val context: Context,
    private val crashReporter: CrashReporter,
) {

    fun clearCache() {
        // A null listFiles() result, when cacheDir cannot be listed, is treated like an absent
        // cache.
        val campaignCache = context
            .cacheDir
            .listFiles()
            ?.find { it.name == CAMPAIGN_CACHE }

        if (campaignCache == null) {
            M2Log.d(logTag(), "No campaign cache found.")
            return
        }

        try {
            // delete() signals failure by returning false rather than throwing, so both that
            // branch and SecurityException are sent to crashReporter.
            if (campaignCache.delete()) {
                M2Log.d(logTag(), "Campaign cache successfully cleared")
            } else {
                M2Log.w(logTag(), "Failed to clear campaign cache")
                crashReporter.report(CampaignCacheException("Failed to clear campaign cache"))
            }
        } catch (exception: SecurityException) {
            M2Log.e(logTag(), "Failed to clear campaign cache", exception)
            crashReporter.report(CampaignCacheException("Failed to clear campaign cache", exception))
        }
    }

    private class CampaignCacheException(message: String, cause: Throwable? = null) : Exception(message, cause)

    companion object {
        private const val CAMPAIGN_CACHE = "campaign_cache"
    }
}
