package gif;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

/**
 * Stand-in for the native GIF decoder of android-gif-drawable (libpl_droidsonroids_gif, an Android library
 * that the JVM can't load) behind pl.droidsonroids.gif.GifInfoHandle: a Robolectric shadow, registered in
 * robolectric.properties, that decodes through Glide's served pure-Java StandardGifDecoder. Only the natives
 * that a GifDrawable opened from a file and shown in a GifImageView reaches: a GIF is opened by its path, gives
 * its size and frame count, takes a loop count (0: endless), renders its next frame into the drawable's bitmap
 * with the time until the one after (-1 once the last loop has ended) and is freed. The native side's pointer
 * is a number that names the open GIF here.
 */
@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {

    /** An open GIF: its decoder, how many times it plays (0: endlessly) and how many times it has. */
    private static final class Gif {
        final StandardGifDecoder decoder = new StandardGifDecoder(new Bitmaps());
        int loops;
        int played;
    }

    private static final Map<Long, Gif> OPEN = new ConcurrentHashMap<>();
    private static final AtomicLong LAST = new AtomicLong();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static long openFile(String path) throws IOException {
        Gif gif = new Gif();
        if (gif.decoder.read(Files.readAllBytes(Paths.get(path))) != GifDecoder.STATUS_OK
                || gif.decoder.getFrameCount() == 0) {
            throw new IOException("not a GIF: " + path);
        }
        gif.loops = gif.decoder.getTotalIterationCount();
        long pointer = LAST.incrementAndGet();
        OPEN.put(pointer, gif);
        return pointer;
    }

    @Implementation
    protected static long renderFrame(long pointer, Bitmap bitmap) {
        Gif gif = OPEN.get(pointer);
        StandardGifDecoder decoder = gif.decoder;
        decoder.advance();
        int width = decoder.getWidth();
        int height = decoder.getHeight();
        int[] pixels = new int[width * height];
        decoder.getNextFrame().getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1 && gif.loops != 0 && ++gif.played >= gif.loops) {
            return -1;
        }
        return decoder.getNextDelay();
    }

    @Implementation
    protected static void setLoopCount(long pointer, char loopCount) {
        OPEN.get(pointer).loops = loopCount;
    }

    @Implementation
    protected static int getWidth(long pointer) {
        return OPEN.get(pointer).decoder.getWidth();
    }

    @Implementation
    protected static int getHeight(long pointer) {
        return OPEN.get(pointer).decoder.getHeight();
    }

    @Implementation
    protected static int getNumberOfFrames(long pointer) {
        return OPEN.get(pointer).decoder.getFrameCount();
    }

    @Implementation
    protected static void free(long pointer) {
        OPEN.remove(pointer);
    }

    /** The decoder's frames and buffers, made new each time. */
    private static final class Bitmaps implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
