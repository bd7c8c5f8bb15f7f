/*
 * Holds a context and a log tag; start performs no action.
 */
package app.database

import android.content.Context

class DbInspectorLauncher(private val context: Context) {

    private val tag = "DbInspectorNavigator"

    fun start() {}
}
