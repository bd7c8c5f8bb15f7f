/*
 * Each call builds a new HttpClientFactory, or obtains settings from SettingsFactory.create.
 */
package dap.client

import com.syvato.dap.core.client.HttpClientFactory
import settings.AirportCacheSource
import settings.SettingsFactory

class DapClientFactory {
    fun createClient(): HttpClientFactory =
        HttpClientFactory()

    fun createSettings(): AirportCacheSource =
        SettingsFactory.create()
}
