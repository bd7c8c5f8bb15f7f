/*
 * Exposes an RxJava Observable whose items are typed only as Any.
 */
package net.dalvetor.mobile.presentation.contextual

import io.reactivex.Observable

interface ContextualMessageSource {
    fun observe(): Observable<Any>
}
