/*
 * Holds one shared ThreadPoolExecutor that execute feeds, and offers factories for a scheduled
 * pool and a single-thread pool. Each factory call creates a new pool and leaves its shutdown to
 * the caller.
 */
package cn.lanrinix.kx.mychannel.utils;


import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.lang3.concurrent.BasicThreadFactory;

public class ThreadPoolUtils {

    private static int corePoolSize = 5;
    private static int maximumPoolSize = 100;
    private static int keepAliveTime = 10000;

    /**
     * Tasks beyond the five core threads wait here until ten are queued. Only then are extra
     * threads started, up to 100; after that, further tasks are rejected by the default
     * AbortPolicy with RejectedExecutionException.
     */
    private static BlockingQueue workQueue = new ArrayBlockingQueue(10);

    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger counter = new AtomicInteger();

        @Override
        public Thread newThread(Runnable r) {
            // Names count up from 0, so the first thread is "myThreadPool thread:0".
            return new Thread(r, "myThreadPool thread:" +
                    counter.getAndIncrement());
        }
    };

    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize,
            maximumPoolSize,
            keepAliveTime,
            TimeUnit.SECONDS,
            workQueue,
            threadFactory);

    public static ScheduledExecutorService newScheduledExecutor() {
        // Runs one daemon thread, so pending schedules do not keep the JVM alive.
        ScheduledExecutorService scheduledThreadPool = new ScheduledThreadPoolExecutor(1,
                new BasicThreadFactory.Builder().namingPattern("example-schedule-pool-%d").daemon(true).build());
        return scheduledThreadPool;
    }

    public static ExecutorService newSingleThreadExecutor() {
        ThreadFactory namedThreadFactory = new BasicThreadFactory.Builder().namingPattern("demo-pool-%d").build();

        //Common Thread Pool
        ExecutorService pool = new ThreadPoolExecutor(1, 1,
                0L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), namedThreadFactory, new ThreadPoolExecutor.AbortPolicy());
        return pool;
    }

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

}
