package app.di

import settings.AirportCacheSource
import com.syvato.dap.shared.notifications.data.DeviceTokenStore
import com.syvato.dap.shared.notifications.data.NotificationRepositoryImpl
import com.syvato.dap.shared.notifications.data.SubscriptionClient
import domain.NotificationRepository
import app.di.NotificationsModule
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.di.RepositoryModule

val notificationsModule: Module
    get() =
        module {
            // Loads the repository definitions together with this module; a new RepositoryModule
            // is built on each read.
            includes(RepositoryModule().repositoriesModule)
            factory { SubscriptionClient(get()) }
            // The explicit type argument resolves the AirportCacheSource definition.
            factory { DeviceTokenStore(get<AirportCacheSource>()) }
            factory { NotificationRepositoryImpl(get(), get(), get(), get(), get()) }
                .bind(NotificationRepository::class)
        }

val NotificationsModule.notificationsKoinModule: Module
    get() = notificationsModule
