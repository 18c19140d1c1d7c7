package callback;

/**
 * Receives what a loader found (for the video picker, a cursor over the device's videos).
 */
public interface LoadCallback {
    void onLoaded(Object items);
}
