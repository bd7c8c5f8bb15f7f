/*
 * Holds one lazily created, process-wide set of RxJava 1 schedulers and hands out the computation
 * and io ones through the global RxJavaHooks, plus the immediate scheduler. Each scheduler comes
 * from the registered RxJavaSchedulersHook when it supplies one; otherwise a default is created.
 * The shared instance lives in an AtomicReference and is built on first use by getInstance, which
 * computation() and io() both go through.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

import rx.Scheduler;

import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaHooks;
import rx.plugins.RxJavaSchedulersHook;

public final class RxSchedulers {

    private static final AtomicReference<RxSchedulers> INSTANCE = new AtomicReference<>();

    private final Scheduler computationScheduler;
    private final Scheduler ioScheduler;
    private final Scheduler newThreadScheduler;

    /**
     * For each scheduler kind, a non-null scheduler from the plugin's schedulers hook wins; a null
     * means the hook offers none, and a default scheduler of that kind is created instead.
     */
    private RxSchedulers() {
        //grab reference to existing implementation hooks, if any
        RxJavaSchedulersHook hooks = RxJavaPlugins.getInstance().getSchedulersHook();

        //computation
        final Scheduler computationHook = hooks.getComputationScheduler();
        if (computationHook != null) {
            computationScheduler = computationHook;
        } else {
            computationScheduler = RxJavaSchedulersHook.createComputationScheduler();
        }
        //ioScheduler
        final Scheduler ioHook = hooks.getIOScheduler();
        if (ioHook != null) {
            ioScheduler = ioHook;
        } else {
            ioScheduler = RxJavaSchedulersHook.createIoScheduler();
        }
        //newThread
        final Scheduler newThreadHook = hooks.getNewThreadScheduler();
        if (newThreadHook != null) {
            newThreadScheduler = newThreadHook;
        } else {
            newThreadScheduler = RxJavaSchedulersHook.createNewThreadScheduler();
        }
    }

    /**
     * tl;dr - lets you do subscribeOn(RxSchedulers.computation());
     */
    public static Scheduler computation() {
        // The result still passes through RxJavaHooks.onComputationScheduler, so a hook installed
        // there can swap in another scheduler on every call; io() does the same with its own hook.
        return RxJavaHooks.onComputationScheduler(RxSchedulers.getInstance().computationScheduler);
    }

    private static RxSchedulers getInstance() {
        // Publication needs no lock. Concurrent first callers may each build an instance, but
        // compareAndSet lets only one become shared. A loser shuts down its own schedulers and
        // loops, then finds the winner on its next read.
        for (; ; ) {
            RxSchedulers existing = INSTANCE.get();
            if (existing != null) {
                return existing;
            }
            RxSchedulers newInstance = new RxSchedulers();
            if (INSTANCE.compareAndSet(null, newInstance)) {
                return newInstance;
            } else {
                newInstance.shutdown2();
            }

        }
    }

    /**
     * tl;dr - lets you do subscribeOn(RxSchedulers.io());
     */
    public static Scheduler io() {
        return RxJavaHooks.onIOScheduler(RxSchedulers.getInstance().ioScheduler);
    }

    public static Scheduler immediate() {
        return rx.internal.schedulers.ImmediateScheduler.INSTANCE;
    }

    /**
     * Shuts down those schedulers of this instance that support it; used on an
     * instance that lost the race to become the shared one.
     */
    /* package */ synchronized void shutdown2() {
        if (computationScheduler instanceof rx.internal.schedulers.SchedulerLifecycle) {
            ((rx.internal.schedulers.SchedulerLifecycle) computationScheduler).shutdown();
        }
        if (ioScheduler instanceof rx.internal.schedulers.SchedulerLifecycle) {
            ((rx.internal.schedulers.SchedulerLifecycle) ioScheduler).shutdown();
        }
        if (newThreadScheduler instanceof rx.internal.schedulers.SchedulerLifecycle) {
            ((rx.internal.schedulers.SchedulerLifecycle) newThreadScheduler).shutdown();
        }

    }
}
