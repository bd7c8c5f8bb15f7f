/*
 * Builds the Koin module that provides one shared DapSharedCore. It includes the settings config
 * module and the network module, then registers the core as a single built from whatever DapConfig
 * the container resolves.
 */
package app.di

import app.dap.DapSettingsFactory
import com.syvato.dap.shared.core.DapConfig
import com.syvato.dap.shared.core.DapSharedCore
import dap.client.DapClientFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

internal class CoreModule {

    companion object {

        private fun Module.declareCoreModule() {
            includes(
                DapSettingsFactory().configKoinModule,
                DapClientFactory().networkModule(),
            )
            // As a single, the core is created on its first lookup and reused for every later
            // lookup.
            single<DapSharedCore> { createCoreService() }
        }

        private fun Scope.createCoreService(): DapSharedCore {
            return DapSharedCore(
                dapConfig = get<DapConfig>(),
            )
        }

        fun createCoreModule(): Module = module { declareCoreModule() }
    }
}

/**
 * The receiver is not used, and each call returns a newly built Module.
 */
internal fun DapSettingsFactory.coreModule(): Module {
    return CoreModule.createCoreModule()
}
