/*
 * Wraps one Activity, returning it as a plain Context or cast to AppCompatActivity.
 */
package app.activity

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AppCompatActivity

class ActivityHost(private val activity: Activity) {

    fun getAppCompatActivity(): AppCompatActivity {
        // Throws ClassCastException unless the wrapped activity is an AppCompatActivity.
        return activity as AppCompatActivity
    }

    fun getContext(): Context {
        return activity
    }
}
