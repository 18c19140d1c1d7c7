package media.trim;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the trimmer's slow work (frame extraction) off the main thread, one task after another.
 */
public final class TaskRunner {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private TaskRunner() {
    }

    public static void execute(ThreadTask task) {
        EXECUTOR.execute(task::doInBackground);
    }

    /** One background task; id, delay and serial name its place in the queue. */
    public abstract static class ThreadTask {
        private final String id;
        private final long delay;
        private final String serial;

        public ThreadTask(String id, long delay, String serial) {
            this.id = id;
            this.delay = delay;
            this.serial = serial;
        }

        public abstract void doInBackground();
    }
}
