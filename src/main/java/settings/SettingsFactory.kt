package settings

import com.russhwolf.settings.PreferencesSettings
import java.util.prefs.Preferences

/**
 * Opens the flight core's persistent settings node.
 */
object SettingsFactory {
    fun create(): AirportCacheSource = PreferencesSettings(Preferences.userRoot().node("net/dalvetor/mobile/dap"))
}
