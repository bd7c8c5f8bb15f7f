package reactive

import io.reactivex.Maybe
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Reads the current value of an observable database query at once: its first item, or null when
 * the query gives none (Room emits nothing for a single-row query that matches no row).
 */
object OptionalUnwrapper {
    private const val WAIT_SECONDS = 2L

    @JvmStatic
    fun <T : Any> unwrap(observable: Observable<T>): T? =
        observable.firstElement().timeout(WAIT_SECONDS, TimeUnit.SECONDS, Maybe.empty()).blockingGet()

    @JvmStatic
    @JvmName("unwrapReceiver")
    fun <T : Any> Observable<T>.unwrap(): T? = unwrap(this)
}
