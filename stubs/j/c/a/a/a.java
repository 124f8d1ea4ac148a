// Stands in for the architecture-components task executor holder: d is its shared IO executor.
package j.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class a {
    /** Background executor for disk work; its threads are daemons so they never keep the process alive. */
    public static final Executor d = createIoExecutor();

    private a() {
    }

    private static ExecutorService createIoExecutor() {
        final AtomicInteger counter = new AtomicInteger();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "db_io_" + counter.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
        return Executors.newFixedThreadPool(4, factory);
    }
}
