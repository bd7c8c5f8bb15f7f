package crash

import timber.log.Timber

/**
 * No crash reporting service is used, so each reported throwable is logged as an error.
 */
class CrashReporterImpl : CrashReporter {

    override fun report(throwable: Throwable) {
        Timber.e(throwable)
    }
}
