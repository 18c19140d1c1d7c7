package video;

/**
 * The limits of a recorded or chosen video, shared by all screens: the screen that offers a video
 * sets them from its own settings before it starts the recorder or the selector.
 */
public class RecordConfig {
    public static int maxDurationSeconds;
    public static long maxDurationMillis;
}
