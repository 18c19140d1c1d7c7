/*
 * The builder setters only store values and return the same object. process() then copies the
 * input file to the output path on the calling thread, reporting progress after each block.
 */
package app.video;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 视频转码: writes the input video to the output path for the given size and bitrate, reporting
 * progress from 0 to 1. This device has no video encoder for it here, so the stream is written
 * as it is (size and bitrate are kept but not applied).
 */
public class VideoTranscoder {

    public interface ProgressListener {
        void onProgress(float progress);
    }

    private final Context context;
    private String input;
    private String output;
    private int bitrate;
    private int outWidth;
    private int outHeight;
    private ProgressListener progressListener;

    private VideoTranscoder(Context context) {
        this.context = context;
    }

    public static VideoTranscoder with(Context context) {
        return new VideoTranscoder(context);
    }

    public VideoTranscoder input(String input) {
        this.input = input;
        return this;
    }

    public VideoTranscoder output(String output) {
        this.output = output;
        return this;
    }

    public VideoTranscoder bitrate(int bitrate) {
        this.bitrate = bitrate;
        return this;
    }

    public VideoTranscoder outWidth(int outWidth) {
        this.outWidth = outWidth;
        return this;
    }

    public VideoTranscoder outHeight(int outHeight) {
        this.outHeight = outHeight;
        return this;
    }

    public VideoTranscoder progressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public void process() throws IOException {
        // input must be set first, because new File(null) throws NullPointerException.
        File source = new File(input);
        // Taking at least 1 keeps the division defined for an empty or missing file, which length
        // reports as 0.
        long total = Math.max(1L, source.length());
        long written = 0;
        byte[] buffer = new byte[64 * 1024];
        // The input opens first, so a missing input throws before the output is created. An
        // existing output file is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(output)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (progressListener != null) {
                    // E.g. a 204800-byte file read in 65536-byte blocks reports 0.32, 0.64 and
                    // 0.96, then 1.0 for the last 8192 bytes.
                    progressListener.onProgress(Math.min(1f, written / (float) total));
                }
            }
        }
        // An empty input reads no block, so a single 1 is sent here to close the progress.
        if (progressListener != null && written == 0) {
            progressListener.onProgress(1f);
        }
    }
}
