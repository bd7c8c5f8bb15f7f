/*
 * Registers four notification repositories, each wrapping a NotificationRepository resolved from
 * the container. Each is also reachable through one use-case interface: register, unregister,
 * subscription check or token update. This module declares no NotificationRepository, so any
 * lookup fails unless the container defines one elsewhere.
 */
package app.di

import app.repository.FirstRepository
import app.repository.FourthRepository
import app.repository.NotificationRepository
import app.repository.SecondRepository
import app.repository.ThirdRepository
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import notificationservices.IsNotificationSubscribedService
import notificationservices.RegisterNotificationService
import notificationservices.UnregisterNotificationService
import repository.RepositoryFactory
import tokens.NotificationTokenUpdater

internal class RepositoryModule {

    companion object {

        private fun Module.declareRepositoryModule() {
            // Each factory definition builds a new repository per request. The bind also lets
            // callers resolve it by its use-case interface.
            factory<FirstRepository> { createFirstRepository() } bind RegisterNotificationService::class
            // For example, resolving UnregisterNotificationService yields a new SecondRepository.
            factory<SecondRepository> { createSecondRepository() } bind UnregisterNotificationService::class
            factory<ThirdRepository> { createThirdRepository() } bind IsNotificationSubscribedService::class
            // Every NotificationTokenUpdater lookup yields a new FourthRepository.
            factory<FourthRepository> { createFourthRepository() } bind NotificationTokenUpdater::class
        }

        private fun Scope.createFirstRepository(): FirstRepository {
            // Whether all four repositories share one NotificationRepository depends on how that
            // type is declared, not on this module.
            return FirstRepository(get<NotificationRepository>())
        }

        private fun Scope.createSecondRepository(): SecondRepository {
            return SecondRepository(get<NotificationRepository>())
        }

        private fun Scope.createThirdRepository(): ThirdRepository {
            return ThirdRepository(get<NotificationRepository>())
        }

        private fun Scope.createFourthRepository(): FourthRepository {
            return FourthRepository(get<NotificationRepository>())
        }

        /**
         * The module block runs declareRepositoryModule right away, registering the definitions.
         * Repositories are built only when resolved.
         */
        fun createRepositoryModule(): Module = module { declareRepositoryModule() }
    }
}

/**
 * The receiver is not used, and each call returns a newly built Module.
 */
internal fun RepositoryFactory.repositoryModule(): Module {
    return RepositoryModule.createRepositoryModule()
}
