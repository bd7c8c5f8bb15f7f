package logging

/**
 * The flight core's log: silent until an output is registered (LoggingSetup does so in debug builds).
 */
object Logger {
    private var output: SegmentSorter? = null

    fun register(output: SegmentSorter) {
        this.output = output
    }

    fun log(message: String) {
        output?.i(message)
    }

    fun e(message: String) {
        output?.e(message, null)
    }

    fun error(message: String, throwable: Throwable?) {
        output?.e(message, throwable)
    }
}
