/*
 * Subscribes by sending the stored push token as the endpoint together with the language tag, then
 * suspends until the service's first response.
 */
package push

import com.jalsanix.utility.utils.locale.LanguageProvider
import net.dalvetor.mobile.news.network.NewsNotificationService
import com.jalsanix.notifications.core.NotificationValueStorage
import hu.akarnokd.rxjava.interop.RxJavaInterop
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Subscribes this device's push token to notifications of a type, in the user's language.
 */
class RegisterNotification(
    private val service: NewsNotificationService,
    private val tokenStorage: NotificationValueStorage,
    private val languageProvider: LanguageProvider
) {
    suspend fun register(type: String) {
        // Throws IllegalStateException when no token is stored, so register is only usable once a
        // push token exists.
        val token = checkNotNull(tokenStorage.getToken()) { "No push token to subscribe" }
        RxJavaInterop.toV2Observable(service.subscribe(type = type, endpoint = token, language = languageProvider.getLanguageTag())).awaitFirst()
    }
}
