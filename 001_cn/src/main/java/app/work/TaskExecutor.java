/*
 * Runs tasks at once or after a delay, for implementations to define.
 */
package app.work;

public interface TaskExecutor {

    void execute(Runnable runnable);

    void executeDelayed(long time, Runnable runnable);
}
