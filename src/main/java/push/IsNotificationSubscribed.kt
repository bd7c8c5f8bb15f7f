package push

import net.dalvetor.mobile.news.network.NewsNotificationService
import com.jalsanix.notifications.core.NotificationValueStorage
import hu.akarnokd.rxjava.interop.RxJavaInterop
import kotlinx.coroutines.rx2.awaitFirst

/**
 * Asks the server whether this device's push token is subscribed to notifications of a type.
 * Without a token the device can't be subscribed.
 */
class IsNotificationSubscribed(
    private val service: NewsNotificationService,
    private val tokenStorage: NotificationValueStorage
) {
    suspend fun check(type: String): Boolean {
        val token = tokenStorage.getToken() ?: return false
        return RxJavaInterop.toV2Observable(service.isSubscribed(type = type, endpoint = token)).awaitFirst()
            .data?.subscription_info?.subscribed ?: false
    }
}
