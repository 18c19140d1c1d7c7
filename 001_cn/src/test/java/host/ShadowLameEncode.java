package host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.dorrefen.audio.LameEncode;

/**
 * The host's stand-in for the native LAME encoder ("lame-lib", not available on this host): the
 * library is not loaded, and encoding gives no MP3 bytes. The send screens build their voice
 * recorder on it.
 */
@Implements(LameEncode.class)
public class ShadowLameEncode {

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void init(int inSampleRate, int channels, int outSampleRate, int outBitrate) {
    }

    @Implementation
    protected static int encoder(short[] bufferL, byte[] mp3buf, int size) {
        return 0;
    }

    @Implementation
    protected static int flush(byte[] mp3buf) {
        return 0;
    }
}
