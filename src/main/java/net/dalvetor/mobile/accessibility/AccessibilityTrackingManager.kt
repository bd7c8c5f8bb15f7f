/*
 * Reports the device's accessibility settings and dark-mode state to Firebase Analytics as user
 * properties. initialize sets the shared flag, then runs two jobs at once: it writes the
 * accessibility settings once and starts collecting the dark-mode flow. onConfigurationChange
 * writes the accessibility settings again, but only after that flag is set. Every value goes
 * through trackStringProperty, which logs it and stores it as a string.
 */
package net.dalvetor.mobile.accessibility

import android.content.Context
import activestate.ObserveActiveUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import com.jalsanix.utility.utils.android.accessibility.AccessibilityHelper
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.retryWhen
import timber.log.Timber

class AccessibilityTrackingManager(
    context: Context,
    private val observeIsDarkModeActive: ObserveActiveUseCase,
    private val accessibilityHelper: AccessibilityHelper,
) {
    private val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

    // Set once initialization has started; configuration changes are only tracked afterwards
    private val darkModeState = atomic(false)

    fun initialize() {
        GlobalScope.launchCatchingOnIO(Timber.Forest::e) {
            setDarkModeEnabled(true)

            // The launch stays active until both jobs end, and the observing job runs for as long
            // as the dark-mode flow keeps emitting.
            awaitAll(
                async { trackAccessibilitySettings() },
                async { trackObservables() }
            )
        }
    }

    fun onConfigurationChange() {
        GlobalScope.launchCatchingOnIO {
            // Before initialize has run, a configuration change writes nothing.
            if (isDarkModeEnabled()) {
                trackAccessibilitySettings()
            }
        }
    }

    private fun isDarkModeEnabled() = darkModeState.value

    private fun setDarkModeEnabled(flag: Boolean) {
        darkModeState.value = flag
    }

    private fun trackFloatProperty(key: String, value: Float) {
        trackStringProperty(key, value.toString())
    }

    private fun trackStringProperty(key: String, value: String) {
        Timber.i("Tracking user property: \"$key\"=\"$value\"")
        firebaseAnalytics.setUserProperty(key, value)
    }

    private fun trackBooleanProperty(key: String, value: Boolean) {
        trackStringProperty(key, BooleanFormatter.format(value))
    }

    private fun trackAccessibilitySettings() {
        with(accessibilityHelper) {
            trackBooleanProperty(
                "High_Contrast_Enabled",
                isHighTextContrastEnabled
            )
            // Reduced motion is sent as the inverse of the animations setting.
            trackBooleanProperty(
                "Reduced_Motion_Enabled",
                !areAnimationsEnabled
            )
            trackBooleanProperty(
                "Bold_Text_Enabled",
                isFontWeightAdjusted
            )
            // The scale is sent as its Float string, so 1.15 becomes "1.15".
            trackFloatProperty(
                "Preferred_Font_Size",
                fontScale
            )
        }
    }

    private suspend fun trackObservables() = observeIsDarkModeActive.observeActive()
        .retryWhen { cause, attempt ->
            if (attempt >= 10) {
                false
            } else {
                // The wait grows linearly with each attempt: attempt 0 waits 1 minute and attempt
                // 4 waits 5 minutes.
                val retry = (retryInterval.inWholeMinutes * (attempt + 1)).toDuration(DurationUnit.MINUTES)
                Timber.w("Failed to track observable user properties, trying again in $retry")
                delay(retry)
                true
            }
        }
        .catch { Timber.e("Stopped trying to track observable user properties, too many failures") }
        .collectLatest {
            Timber.d("!!! setting dark mode property to: $it")
            trackBooleanProperty("Dark_Mode_Enabled", it)
        }

    companion object {
        private val retryInterval = 1.minutes
    }
}
