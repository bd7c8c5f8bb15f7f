/*
 * Helpers that convert between RxJava 1 and RxJava 2 types through the interop library, plus an
 * unsubscribe that accepts null.
 */
package common.ui

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import rx.Subscription

fun Subscription?.unsubscribeIfActive() {
    if (this != null && !isUnsubscribed) {
        unsubscribe()
    }
}

/**
 * Converting to a v1 Observable needs a backpressure strategy. LATEST keeps only the newest item
 * when the consumer falls behind.
 */
fun <T : Any> Observable<T>.toV1Observable2(
    backpressureStrategy: BackpressureStrategy = BackpressureStrategy.LATEST
): rx.Observable<T> {
    return RxJavaInterop.toV1Observable(this, backpressureStrategy)
}

fun <T : Any> Single<T>.singleToV1Observable(): rx.Observable<T> {
    return RxJavaInterop.toV1Single(this).toObservable()
}

fun <T : Any> rx.Observable<T>.toV2Observable2(): Observable<T> {
    return RxJavaInterop.toV2Observable(this)
}
