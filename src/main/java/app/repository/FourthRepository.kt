/*
 * Exposes NotificationRepository's token update as an invocable NotificationTokenUpdater.
 */
package app.repository

import tokens.NotificationTokenUpdater

class FourthRepository(private val repository: NotificationRepository) : NotificationTokenUpdater {
    override suspend fun invoke() = repository.updateToken()
}
