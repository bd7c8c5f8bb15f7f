package crash

/**
 * Records throwables that did not crash the app but should not go unnoticed.
 */
interface CrashReporter {

    fun report(throwable: Throwable)
}
