package repository

/**
 * The receiver the notification repositories' Koin module is reached from (`repositoryModule()`).
 */
class RepositoryFactory
