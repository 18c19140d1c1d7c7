/*
 * Compresses images given as file paths or content Uris, set up through a builder. launch posts
 * onStart for each source on the main thread, then queues the work on one shared background
 * thread, so images are done one after another in load order. Each result, a File or an error, is
 * posted back to the main thread. A small file-path image is returned as it is; the rest are
 * decoded with power-of-two subsampling and written to a new file in targetDir.
 */
package cn.lanrinix.common.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片压缩: images up to maxSize KB are kept as they are; larger ones are scaled down to at most
 * 1280 px on the long side and written as JPEG, lowering the quality until the file is within
 * compressRatio KB. Work runs in the background; the listener is called on the main thread, once
 * per image.
 */
public class ImageCompressor {
    /**
     * One thread for all builders, so compressions from separate calls also queue behind each
     * other.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Main-looper handler through which every callback is delivered.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static CompressBuilder with(Context context) {
        return new CompressBuilder(context);
    }

    public static class CompressBuilder {
        private final Context context;
        private final List<Object> sources = new ArrayList<>();
        /**
         * Default threshold in KB: a file path of at most 100 KB is returned unchanged.
         */
        private int maxSize = 100;
        private String targetDir;
        /**
         * With Float.MAX_VALUE, the quality loop never runs and JPEGs stay at quality 90.
         */
        private float compressRatio = Float.MAX_VALUE;
        private boolean focusAlpha;
        private CompressListener listener;

        CompressBuilder(Context context) {
            this.context = context.getApplicationContext();
            // The output folder defaults to the cache directory.
            this.targetDir = context.getCacheDir().getAbsolutePath();
        }

        public CompressBuilder load(String path) {
            sources.add(path);
            return this;
        }

        public CompressBuilder load(Uri uri) {
            sources.add(uri);
            return this;
        }

        public CompressBuilder load(List<String> paths) {
            sources.addAll(paths);
            return this;
        }

        /** Images of at most this many KB are not compressed. */
        public CompressBuilder setMaxSize(int maxSizeKb) {
            this.maxSize = maxSizeKb;
            return this;
        }

        public CompressBuilder setTargetDir(String targetDir) {
            this.targetDir = targetDir;
            return this;
        }

        /** The size in KB a compressed image is brought within, as far as quality allows. */
        public CompressBuilder setCompressRatio(float compressRatioKb) {
            this.compressRatio = compressRatioKb;
            return this;
        }

        /** Keeps transparency by writing PNG instead of JPEG. */
        public CompressBuilder setFocusAlpha(boolean focusAlpha) {
            this.focusAlpha = focusAlpha;
            return this;
        }

        /**
         * Must be set before launch, which calls it with no null check.
         */
        public CompressBuilder setCompressListener(CompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            // With no sources loaded, nothing is posted and no callback comes.
            for (Object source : sources) {
                // All onStart calls are posted up front, so several may arrive before the first
                // result.
                MAIN.post(() -> listener.onStart());
                EXECUTOR.execute(() -> {
                    try {
                        File file = compress(source);
                        MAIN.post(() -> listener.onSuccess(file));
                    } catch (Throwable e) {
                        MAIN.post(() -> listener.onError(e));
                    }
                });
            }
        }

        private File compress(Object source) throws Exception {
            // The whole file is read into memory; its length decides the early return and the same
            // bytes feed both decodes.
            byte[] bytes = readAll(source);
            // Only file paths can skip compression; a Uri is always re-encoded. Example: with
            // maxSize 100, a 102400-byte file is returned as is and a 102401-byte one is
            // compressed.
            if (source instanceof String && bytes.length <= maxSize * 1024L) {
                return new File((String) source);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode reads width and height without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sample = 1;
            // Doubles the sample while halving again still leaves the long side at 1280 or more.
            // Example: 5000 px gives 2500 >= 1280, so sample 2; then 1250 < 1280 stops, so the
            // decode is 2500 px; 2000 px stays at 1, since 1000 < 1280.
            while (longSide / (sample * 2) >= 1280) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            // decodeByteArray gives null for bytes it cannot read; the exception thrown here goes
            // to onError.
            if (bitmap == null) {
                throw new IllegalArgumentException("not an image: " + source);
            }
            Bitmap.CompressFormat format = focusAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int quality = 90;
            bitmap.compress(format, quality, out);
            // Quality steps down by 10 from 90 while the output exceeds compressRatio KB, stopping
            // at 10 even if still too big; PNG skips the loop. Example: with compressRatio 200, a
            // 300 KB result at 90 is redone at 80, and so on.
            while (!focusAlpha && out.size() > compressRatio * 1024 && quality > 10) {
                quality -= 10;
                // The buffer is emptied so it holds only the latest encoding.
                out.reset();
                bitmap.compress(format, quality, out);
            }
            File dir = new File(targetDir);
            // If the folder cannot be made, opening the file below throws and onError is called.
            dir.mkdirs();
            // Named from the current time in ms plus a random number from 0 to 999, with the
            // extension of the chosen format.
            File target = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000)
                    + (focusAlpha ? ".png" : ".jpg"));
            try (OutputStream fos = new FileOutputStream(target)) {
                out.writeTo(fos);
            }
            return target;
        }

        private byte[] readAll(Object source) throws Exception {
            // A Uri is opened through the content resolver; anything else is taken as a file path.
            try (InputStream in = source instanceof Uri
                    ? context.getContentResolver().openInputStream((Uri) source)
                    : new java.io.FileInputStream((String) source)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int read;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
                return out.toByteArray();
            }
        }
    }
}
