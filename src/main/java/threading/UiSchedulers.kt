package threading

import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers

/**
 * The RxJava 1 scheduler of the UI thread.
 */
object UiSchedulers {
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
