/*
 * Cuts a time range out of a video by running an ffmpeg command through RxFFmpeg, and samples
 * evenly spaced frames from a range for a thumbnail strip. The static fields derive the strip's
 * geometry from the system display: the screen width minus 35dp of padding on each side, split
 * into ten frames 50dp tall. formatTime turns whole seconds into the HH:MM:SS strings passed as
 * ffmpeg's -ss and -t values.
 */
package media.trim;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import app.task.TaskListener;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class VideoTrimmer {

    public static long trimDurationMs;

    public static int trimIndex;


    private static final int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35, Resources.getSystem().getDisplayMetrics());

    /**
     * Example: a 1080 px screen at density 3 gives padding 105, contentWidth 870 and frameWidth
     * 87.
     */
    public static final int contentWidth = screenWidth - padding * 2;

    public static int frameWidth = contentWidth / 10;

    private static final int frameHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, Resources.getSystem().getDisplayMetrics());

    private static String twoDigits(int ts) {
        // Values 0 to 9 get a leading zero and everything else prints as is, e.g. 7 gives "07" and
        // 123 gives "123".
        return 0 <= ts && ts < 10 ? "0" + Integer.toString(ts) : ts + "";
    }

    /**
     * Takes whole seconds. For 125 seconds, minute is 2, so the result is "00:02:05". For 3725
     * seconds, minute is 62, hour is 1, minute becomes 2 and seconds 3725-3600-120=5, giving
     * "01:02:05". Over 99 hours the result is "99:59:59", and zero or negative input gives
     * "00:00".
     */
    private static String formatTime(long duration) {
        String format;

        if (duration <= 0) return "00:00";

        int s = (int) duration;

        int minute = s / 60;

        if (minute < 60) {

            int i = s % 60;

            format = "00:" + twoDigits(minute) + ":" + twoDigits(i);

        } else {

            int hour = minute / 60;

            if (hour > 99) return "99:59:59";
            else {

                minute = minute % 60;

                int i = (int) (duration - hour * 3600 - minute * 60);

                format = twoDigits(hour) + ":" + twoDigits(minute) + ":" + twoDigits(i);
            }
        }
        return format;
    }

    public static void trimVideo(Context context, final String filePath, String targetDir, long startMs, long endMs, TaskListener listener) {

        // Output names are unique only to the second, so two trims started in the same second into
        // one directory share a path.
        String format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

        // targetDir is joined without a separator, so it must already end with one.
        final String targetFilePath = targetDir + "trimmedVideo_" + format + ".mp4";

        // Milliseconds are truncated to whole seconds before formatting. For example, startMs 1500
        // and endMs 3999 give start 1, end 3 and a duration of "00:00:02".
        long startSS = startMs / 1000;
        long endSS = endMs / 1000;
        long diffSS = endSS - startSS;
        String start = formatTime(startSS);
        String duration = formatTime(diffSS);
        Log.e("TAG", "start: " + start);
        Log.e("TAG", "startMs: " + startMs);
        Log.e("TAG", "endMs: " + endMs);
        Log.e("TAG", "duration: " + duration);
        // This string is only logged; the array below is what ffmpeg actually runs.
        final String commands = "ffmpeg -ss " + start +
                " -t " + duration +
                " -accurate_seek -i " + filePath +
                " -c:v libx264 -avoid_negative_ts 1 " +
                targetFilePath;

        Log.e("TAG", "cmd: " + commands);

        // Each argument is passed separately, so paths containing spaces stay whole.
        String[] command = new String[]{"ffmpeg", "-ss", start, "-t", duration,
                "-accurate_seek", "-i", filePath, "-c:v", "libx264", "-avoid_negative_ts", "1",
                targetFilePath};

        try {
            // The listener's onFinish fires before encoding starts. The output path arrives later
            // through onData, or onCancel comes if ffmpeg fails.
            listener.onFinish();
            // Completion reports the output path through onData and errors map to onCancel.
            // Progress and cancel events are ignored.
            RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(command)
                    .subscribe(new RxFFmpegSubscriber() {
                        @Override
                        public void onFinish() {
                            listener.onData(targetFilePath);
                        }

                        @Override
                        public void onProgress(int progress, long progressTime) {

                        }

                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onError(String message) {
                            listener.onCancel();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Samples numberOfFrames times from startTime to endTime in milliseconds, both ends included.
     * numberOfFrames must be at least 2, because the interval divides by numberOfFrames - 1 and 1
     * throws ArithmeticException.
     */
    public static void extractFrames(final Context context, final Uri videoUri, final int numberOfFrames, final long startTime, final long endTime, final FrameCallback<Bitmap, Integer> callback) {

        TaskRunner.execute(new TaskRunner.ThreadTask("", 0L, "") {
            @Override
            public void doInBackground() {
                MediaMetadataRetriever retriever = null;
                try {
                    retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(context, videoUri);
                    // Example: start 0, end 9000 and 10 frames give an interval of 1000, so the
                    // times are 0, 1000 and so on up to 9000.
                    long intervalTime = (endTime - startTime) / (numberOfFrames - 1);
                    long time;
                    Bitmap bitmap;
                    for (int i = 0; i < numberOfFrames; i++) {
                        time = startTime + intervalTime * i;
                        // getFrameAtTime takes microseconds, hence the multiplication by 1000.
                        // OPTION_CLOSEST_SYNC returns the nearest sync frame rather than the exact
                        // time.
                        bitmap = retriever.getFrameAtTime(time * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        // the last frame may lie past the end; retry half an interval earlier
                        if (bitmap == null) {
                            if (i == numberOfFrames - 1) {
                                bitmap = retriever.getFrameAtTime((time - intervalTime / 2) * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                            }
                        }
                        // Frames that are still null are skipped, so the callback can run fewer
                        // than numberOfFrames times.
                        if (bitmap == null) continue;
                        try {
                            // If scaling throws, the unscaled bitmap is passed on instead.
                            bitmap = Bitmap.createScaledBitmap(bitmap, frameWidth, frameHeight, false);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // The callback runs inside doInBackground for each frame as soon as it is
                        // ready, along with the interval in milliseconds.
                        callback.call(bitmap, ((int) intervalTime));
                    }
                    retriever.release();
                } catch (Throwable e) {
                    // Any failure, including from setDataSource, goes to the default
                    // uncaught-exception handler instead of propagating to the caller.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }
}
