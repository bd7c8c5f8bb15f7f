// Stand-in for Firebase Analytics (firebase-analytics, not served): user properties are written to the log.
package com.google.firebase.analytics

import android.content.Context
import timber.log.Timber

class FirebaseAnalytics private constructor() {

    fun setUserProperty(name: String, value: String?) {
        Timber.tag("FirebaseAnalytics").i("user property %s = %s", name, value)
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
