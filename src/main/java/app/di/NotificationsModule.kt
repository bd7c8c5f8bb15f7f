package app.di

import settings.AirportCacheSource
import com.syvato.dap.shared.notifications.data.DeviceTokenStore
import com.syvato.dap.shared.notifications.data.NotificationRepositoryImpl
import com.syvato.dap.shared.notifications.data.SubscriptionClient
import app.repository.NotificationRepository
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val notificationsModule: Module
    get() =
        module {
            // Loads the repository definitions together with this module; a new module is built on
            // each read.
            includes(RepositoryModule.createRepositoryModule())
            factory { SubscriptionClient(get()) }
            // The explicit type argument resolves the AirportCacheSource definition.
            factory { DeviceTokenStore(get<AirportCacheSource>()) }
            factory { NotificationRepositoryImpl(get(), get(), get(), get(), get()) }
                .bind(NotificationRepository::class)
        }

/**
 * The receiver the notifications Koin module is reached from, as DapSettingsFactory and FlightsModule are for theirs.
 */
class NotificationsModule

val NotificationsModule.notificationsKoinModule: Module
    get() = notificationsModule
