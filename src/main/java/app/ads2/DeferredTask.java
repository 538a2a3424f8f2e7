/*
 * Runnable whose work is chosen by an integer id, with one shared instance for each id from 0 to
 * 4. Id 0 does nothing, 1 calls b_2.a(), 2 runs Monitor.instance.check(), and 3 submits e_2.h to
 * GraphExecutor's executor. Every other id, 4 included, passes true to each callback in u_2.b and
 * then clears u_2.d.
 */
package app.ads2;

import java.util.concurrent.Executor;

import app.dispatch.Dispatcher;
import app.graph.GraphExecutor;
import app.monitor.Monitor;
import app.schedule.Scheduler;

import com.facebook.appevents.b_2;
import com.facebook.appevents.e_2;
import com.facebook.internal.u_2;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class DeferredTask implements Runnable {
    /**
     * Only ids 0 to 3 have their own branch; resetFlags (4) and any other id passed to the public
     * constructor take the default branch.
     */
    public static final DeferredTask noop = new DeferredTask(0);

    public static final DeferredTask activateApp = new DeferredTask(1);

    public static final DeferredTask setupModules = new DeferredTask(2);

    public static final DeferredTask flushEvents = new DeferredTask(3);

    public static final DeferredTask resetFlags = new DeferredTask(4);

    public final int taskId;

    public DeferredTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        // The id is final, so a given instance always does the same work.
        switch (taskId) {
            case 0:
                break;
            case 1: {
                final b_2 appEvents = b_2.a;
                b_2.a();
                break;
            }
            case 2: {
                // Guarded branches skip their work when CrashShieldHandler blocks the class. Any throwable goes
                // to CrashShieldHandler.handleThrowable with that class, so it does not escape run.
                if (!CrashShieldHandler.isObjectCrashing(Monitor.class)) {
                    try {
                        Monitor.instance.check();
                    } catch (Throwable exception) {
                        CrashShieldHandler.handleThrowable(exception, Monitor.class);
                    }
                }
                break;
            }
            case 3: {
                final Dispatcher dispatcher = Dispatcher.instance;
                if (!CrashShieldHandler.isObjectCrashing(Dispatcher.class)) {
                    try {
                        final Scheduler scheduler = Scheduler.instance;
                        // The lock on Scheduler.class covers only the execute call, so submission
                        // is serialized with other code synchronized on that class.
                        synchronized (Scheduler.class) {
                            // A throwable from this inner block is charged to Scheduler, not
                            // Dispatcher; the outer catch sees only what escapes the inner guard.
                            if (!CrashShieldHandler.isObjectCrashing(Scheduler.class)) {
                                try {
                                    final GraphExecutor graphExecutor = GraphExecutor.instance;
                                    final Executor executor = GraphExecutor.executor();
                                    executor.execute(e_2.h);
                                } catch (Throwable exception) {
                                    CrashShieldHandler.handleThrowable(exception, Scheduler.class);
                                }
                            }
                        }
                    } catch (Throwable exception) {
                        // Catches anything thrown outside the inner guard, such as from the
                        // Scheduler crash check itself.
                        CrashShieldHandler.handleThrowable(exception, Dispatcher.class);
                    }
                }
                break;
            }
            default: {
                final u_2 util = u_2.a;
                if (!CrashShieldHandler.isObjectCrashing(u_2.class)) {
                    try {
                        // The finally clause sets the flag to false even when a callback throws.
                        // The throwable then reaches CrashShieldHandler.
                        try {
                            // If a callback throws, the rest of u_2.b is skipped for this run.
                            for (u_2.e_2 callback : u_2.b) {
                                callback.a(true);
                            }
                        } finally {
                            u_2.d.set(false);
                        }
                    } catch (Throwable exception) {
                        CrashShieldHandler.handleThrowable(exception, u_2.class);
                    }
                }
                break;
            }
        }
    }
}
