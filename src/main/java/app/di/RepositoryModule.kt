package app.di

import app.repository.FirstRepository
import app.repository.FirstRepositoryApi
import app.repository.FourthRepository
import app.repository.FourthRepositoryApi
import app.repository.NotificationRepository
import app.repository.SecondRepository
import app.repository.SecondRepositoryApi
import app.repository.ThirdRepository
import app.repository.ThirdRepositoryApi
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module
import repository.RepositoryFactory

internal class RepositoryModule {

    companion object {

        private fun Module.declareRepositoryModule() {
            // Each factory definition builds a new repository per request. The bind also lets
            // callers resolve it by its Api interface.
            factory<FirstRepository> { createFirstRepository() } bind FirstRepositoryApi::class
            factory<SecondRepository> { createSecondRepository() } bind SecondRepositoryApi::class
            factory<ThirdRepository> { createThirdRepository() } bind ThirdRepositoryApi::class
            factory<FourthRepository> { createFourthRepository() } bind FourthRepositoryApi::class
        }

        private fun Scope.createFirstRepository(): FirstRepository {
            // All four repositories take a NotificationRepository, which must be declared in a
            // loaded module or creation fails at injection time.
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

        fun createRepositoryModule(): Module = module { declareRepositoryModule() }
    }
}

internal fun RepositoryFactory.repositoryModule(): Module {
    return RepositoryModule.createRepositoryModule()
}
