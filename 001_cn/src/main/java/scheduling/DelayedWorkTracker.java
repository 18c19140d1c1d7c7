/*
 * Holds work back from a Scheduler until its next run time, keeping one live runnable per work id.
 * schedule registers a runnable under the id and queues it on the executor, the runnable forwards
 * the work only if it is still the registered one when it fires, and unschedule drops the entry so
 * a queued runnable exits without effect.
 */
package scheduling;

import java.util.HashMap;
import java.util.Map;

import androidx.work.Logger;
import androidx.work.impl.Scheduler;
import androidx.work.impl.model.WorkSpec;
import app.work.TaskExecutor;

public class DelayedWorkTracker {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    private final TaskExecutor alarmScheduler;
    final Scheduler scheduler;
    private final Map<String, Runnable> pendingRunnables = new HashMap();

    public DelayedWorkTracker(Scheduler scheduler, TaskExecutor taskExecutor) {
        this.scheduler = scheduler;
        this.alarmScheduler = taskExecutor;
    }

    public synchronized void schedule(final WorkSpec workItem) {
        // A pending runnable for the same id is taken out, so it no longer runs, before its
        // replacement is registered.
        this.pendingRunnables.remove(workItem.id);
        final Runnable scheduleRunnable = new Runnable() {
            @Override
            public void run() {
                synchronized (DelayedWorkTracker.this) {
                    if (DelayedWorkTracker.this.pendingRunnables.get(workItem.id) != this) {
                        return;
                    }
                }
                Logger.get().debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", new Object[]{workItem.id}));
                DelayedWorkTracker.this.scheduler.schedule(workItem);
            }
        };
        this.pendingRunnables.put(workItem.id, scheduleRunnable);
        // The delay is the next run time minus the current clock, so work that is already due gets
        // zero or a negative delay.
        this.alarmScheduler.executeDelayed(workItem.calculateNextRunTime() - System.currentTimeMillis(), scheduleRunnable);
    }

    public synchronized void unschedule(String workItemId) {
        this.pendingRunnables.remove(workItemId);
    }
}
