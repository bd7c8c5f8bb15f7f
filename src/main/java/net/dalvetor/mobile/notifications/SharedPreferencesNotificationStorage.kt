package net.dalvetor.mobile.notifications

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.jalsanix.m2log.M2Log
import com.jalsanix.notifications.core.NotificationValueStorage
import common.ui.LOG_TAG
import rx.Emitter
import rx.Observable

class SharedPreferencesNotificationStorage(private val context: Context) : NotificationValueStorage {

    /**
     * Store the registration token
     *
     * @param token The token to store
     */
    @SuppressLint("ApplySharedPref")
    override fun storeToken(token: String?) {
        // A null token is ignored and any stored token stays. commit() writes before returning,
        // unlike the apply() in removeToken.
        token?.let {
            preferences.edit()
                    .putString(TOKEN_STORAGE_KEY, it)
                    .commit()
        }
    }

    /**
     * Fetch the previously stored registration token
     *
     * @return The token or null if it was not stored
     */
    override fun getToken(): String? {
        return preferences.getString(TOKEN_STORAGE_KEY, null)
    }

    /**
     * Check whether a token was already stored
     *
     * @return true if a token exists, false otherwise
     */
    override fun hasToken(): Boolean {
        // Equivalent to getToken() != null.
        return preferences.getString(TOKEN_STORAGE_KEY, null) != null
    }

    /**
     * Remove a previously stored token
     */
    override fun removeToken() {
        preferences
                .edit()
                .remove(TOKEN_STORAGE_KEY)
                .apply()
    }

    /**
     * The shared preferences the token is stored in
     */
    val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(NOTIFICATION_VALUE_STORAGE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Holds the listener of the most recent subscription.
     */
    private var tokenListener: TokenChangeListener? = null

    /**
     * SharedPreferences keeps change listeners only weakly, so tokenListener and the subscription's
     * cancellation hold the strong references that keep this alive.
     */
    private class TokenChangeListener(private val emitter: Emitter<String?>) : SharedPreferences.OnSharedPreferenceChangeListener {

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
            M2Log.e(LOG_TAG, "Listener reports $key was updated.")

            // Only changes to the token key are forwarded. A removed token emits null.
            if (key?.let { it == TOKEN_STORAGE_KEY } == true) {
                emitter.onNext(sharedPreferences?.getString(key, null))
            }
        }
    }

    private fun bindTokenEmitter(emitter: Emitter<String?>) {
        val listener = TokenChangeListener(emitter).also { tokenListener = it }

        // Cancellation is set before registering, so unsubscribing unregisters the listener.
        emitter.setCancellation { preferences.unregisterOnSharedPreferenceChangeListener(listener) }

        preferences.registerOnSharedPreferenceChangeListener(listener)

        // Emits the current token at once, or null if none is stored, so subscribers need not wait
        // for a change.
        emitter.onNext(getToken())
    }

    /**
     * LATEST backpressure keeps only the newest token when a subscriber falls behind.
     */
    val tokenObservable: Observable<String?> = Observable.create<String?>({ emitter -> bindTokenEmitter(emitter) }, Emitter.BackpressureMode.LATEST)

    companion object {

        // Renaming either constant points at a different file or key, so tokens stored earlier are
        // no longer found.
        private const val NOTIFICATION_VALUE_STORAGE_NAME = "net.dalvetor.mobile.notifications.NotificationValueStorage.NOTIFICATION_VALUE_STORAGE_NAME"
        private const val TOKEN_STORAGE_KEY = "net.dalvetor.mobile.notifications.NotificationValueStorage.TOKEN_STORAGE_KEY"
    }
}
