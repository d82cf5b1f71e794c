/*
 * Builds the shared RxJava schedulers once, when the class is initialized, and returns them
 * through the RxJavaPlugins hooks. The static block hands each Callable supplier to the matching
 * init hook. Each supplier returns a scheduler from its own holder class, so that scheduler is
 * built only when its holder is first touched. The public accessors then pass the stored scheduler
 * to the on-hooks, which may swap it for another.
 */
package app.schedulers;

import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.Scheduler;

/**
 * Holds the shared scheduler instances and hands them out through the plugin hooks.
 */
public final class SchedulerProvider {

    static final Scheduler newThread;

    static final Scheduler io;

    static final Scheduler computation;

    static final Scheduler trampoline;

    static final Scheduler single;


    public static Scheduler newThread() { return RxJavaPlugins.onNewThreadScheduler(newThread); }
    /**
     * Builds a new scheduler on every call instead of sharing one, and goes through no plugin
     * hook.
     */
    public static Scheduler fromExecutor(Executor executor) { return new ExecutorScheduler(executor, false); }
    public static Scheduler computation() { return RxJavaPlugins.onComputationScheduler(computation); }
    public static Scheduler io() { return RxJavaPlugins.onIoScheduler(io); }

    static final class NewThreadSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return NewThreadHolder.newThread;
        }
    }

    /**
     * The holder's field is set only when the class is initialized, on the first call() above, and
     * class initialization runs once even across threads.
     */
    static final class NewThreadHolder {
        static final Scheduler newThread = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    static final class IoSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return IoHolder.io;
        }
    }

    static final class IoHolder {
        static final Scheduler io = new io.reactivex.internal.schedulers.IoScheduler();
    }

    static final class ComputationSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return ComputationHolder.computation;
        }
    }

    static final class ComputationHolder {
        static final Scheduler computation = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    static final class SingleSupplier implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return SingleHolder.single;
        }
    }

    static final class SingleHolder {
        static final Scheduler single = new io.reactivex.internal.schedulers.SingleScheduler();
    }

    static {
        // The init hook runs the supplier, so the scheduler is created here, unless an init
        // handler set in RxJavaPlugins before this class loads returns a scheduler without calling
        // it.
        newThread = RxJavaPlugins.initNewThreadScheduler(new SchedulerProvider.NewThreadSupplier());
        io = RxJavaPlugins.initIoScheduler(new SchedulerProvider.IoSupplier());
        computation = RxJavaPlugins.initComputationScheduler(new SchedulerProvider.ComputationSupplier());
        // The trampoline scheduler skips the plugin hooks and uses the library's shared instance
        // directly.
        trampoline = TrampolineScheduler.instance();
        single = RxJavaPlugins.initSingleScheduler(new SchedulerProvider.SingleSupplier());
    }
}
