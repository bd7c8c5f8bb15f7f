package app.activity

class RelayProvider {
    /**
     * The element type is Any, so receivers must cast the values.
     */
    fun createRelay(): com.jakewharton.rxrelay.a_2<Any> =
        com.jakewharton.rxrelay.a_2.T()
}
