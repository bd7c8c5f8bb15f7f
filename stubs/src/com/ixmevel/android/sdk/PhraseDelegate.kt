// Stand-in for the translation SDK's activity delegate wrapper (com.ixmevel.android.sdk), written from
// the call in generic/refresh/DataRefreshBindingActivity.kt; not the vendor's code. It hands the
// activity's own delegate back, so resources come untranslated from the app.
package com.ixmevel.android.sdk

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

object PhraseDelegate {
    fun getDelegate(activity: Activity, superDelegate: AppCompatDelegate): AppCompatDelegate = superDelegate
}
