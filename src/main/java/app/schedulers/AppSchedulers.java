/*
 * Creates the app's shared RxJava 2 schedulers once, when the class is loaded, and exposes
 * computation, io and trampoline. Each static field goes through an RxJavaPlugins init method,
 * which runs an installed init handler if there is one and otherwise calls the matching supplier.
 * A supplier reads a holder class's static field, so the real scheduler is constructed only when
 * that supplier actually runs.
 */
package app.schedulers;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;

import io.reactivex.plugins.RxJavaPlugins;

public final class AppSchedulers {

    static final Scheduler singleScheduler = RxJavaPlugins.initSingleScheduler(new SingleSupplier());
    static final Scheduler computationScheduler = RxJavaPlugins.initComputationScheduler(new ComputationSupplier());
    static final Scheduler ioScheduler = RxJavaPlugins.initIoScheduler(new IoSupplier());
    static final Scheduler trampolineScheduler = TrampolineScheduler.instance();
    static final Scheduler newThreadScheduler = RxJavaPlugins.initNewThreadScheduler(new NewThreadSupplier());

    
    public static Scheduler computation() {
        // The per-call hook lets a scheduler installed in RxJavaPlugins replace the stored one
        // each time this is called.
        return RxJavaPlugins.onComputationScheduler(computationScheduler);
    }

    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(ioScheduler);
    }
    
    public static Scheduler trampoline() {
        // Unlike computation and io, no plugin hook is applied here, so the same trampoline
        // instance is returned on every call.
        return trampolineScheduler;
    }
    

    static final class ComputationSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.scheduler;
        }
    }

    static final class SingleSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.scheduler;
        }
    }

    static final class NewThreadSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.scheduler;
        }
    }

    static final class IoSupplier implements Callable<Scheduler> {

        @Override
        public Scheduler call() throws Exception {
            return IoHolder.scheduler;
        }
    }

    static final class NewThreadHolder {

        static final Scheduler scheduler = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    static final class IoHolder {

        static final Scheduler scheduler = new io.reactivex.internal.schedulers.IoScheduler();
    }

    static final class ComputationHolder {

        static final Scheduler scheduler = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    static final class SingleHolder {

        static final Scheduler scheduler = new io.reactivex.internal.schedulers.SingleScheduler();
    }
}
