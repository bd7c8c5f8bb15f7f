/*
 * Creates a new BehaviorRelay with no initial value on each call.
 */
package app.activity

class RelayProvider {
    fun createRelay(): com.jakewharton.rxrelay.BehaviorRelay<Any> =
        com.jakewharton.rxrelay.BehaviorRelay.create()
}
