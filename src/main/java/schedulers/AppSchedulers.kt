package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that location requests are subscribed on. */
object AppSchedulers {
    fun subscribeScheduler(): Scheduler = Schedulers.io()
}
