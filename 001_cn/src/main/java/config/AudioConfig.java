package config;

/**
 * How recorded audio is processed; Original keeps it as recorded.
 */
public class AudioConfig {
    public enum AudioMode {
        Original
    }

    private final AudioMode mode;

    public AudioConfig(AudioMode mode) {
        this.mode = mode;
    }
}
