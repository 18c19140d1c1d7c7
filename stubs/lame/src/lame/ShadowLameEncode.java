package lame;

import java.util.Map;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.dorrefen.audio.LameEncode;

import de.sciss.jump3r.lowlevel.LameEncoder;

/**
 * Stand-in for the native LAME encoder behind LameEncode ("lame-lib", a native library that is not
 * served): a Robolectric shadow, registered in robolectric.properties, that encodes through jump3r,
 * the served pure-Java port of LAME. init sets up the encoder for 16-bit PCM at the given rate and
 * channels (interleaved when two) and the MP3's rate and bitrate; a rate that MP3 lacks is left to
 * LAME, which also rounds the bitrate to one that MP3 has. encoder turns samples into MP3 bytes;
 * flush gives the last frames, ends the stream, and the next samples begin a new one.
 */
@Implements(LameEncode.class)
public class ShadowLameEncode {

    private static AudioFormat source;
    private static AudioFormat target;
    private static LameEncoder encoder;

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static void init(int inSampleRate, int channels, int outSampleRate, int outBitrate) {
        source = new AudioFormat(inSampleRate, 16, channels, true, false);
        try {
            target = mp3(outSampleRate, channels, outBitrate);
            encoder = new LameEncoder(source, target);
        } catch (IllegalArgumentException e) {
            target = mp3(AudioSystem.NOT_SPECIFIED, channels, outBitrate);
            encoder = new LameEncoder(source, target);
        }
    }

    private static AudioFormat mp3(int rate, int channels, int bitrate) {
        return new AudioFormat(LameEncoder.MPEG1L3, rate, AudioSystem.NOT_SPECIFIED, channels, AudioSystem.NOT_SPECIFIED,
                AudioSystem.NOT_SPECIFIED, false, Map.of(LameEncoder.P_BITRATE, bitrate));
    }

    @Implementation
    protected static int encoder(short[] bufferL, byte[] mp3buf, int size) {
        byte[] pcm = new byte[size * 2];
        for (int i = 0; i < size; i++) {
            pcm[2 * i] = (byte) bufferL[i];
            pcm[2 * i + 1] = (byte) (bufferL[i] >> 8);
        }
        return encoder.encodeBuffer(pcm, 0, pcm.length, mp3buf);
    }

    @Implementation
    protected static int flush(byte[] mp3buf) {
        int n = encoder.encodeFinish(mp3buf);
        encoder.close();
        encoder = new LameEncoder(source, target);
        return n;
    }
}
