package media.trim;

/**
 * Receives each frame taken from a video, with the time between frames in milliseconds.
 */
public interface FrameCallback<F, I> {
    void call(F frame, I interval);
}
