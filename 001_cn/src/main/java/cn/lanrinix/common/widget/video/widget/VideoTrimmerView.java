/*
 * Loads a video by URI, and once the player knows the duration it publishes the trim length to
 * VideoTrimmer and has VideoTrimmer extract ten frames into the horizontal strip. Scrolling the
 * strip turns its pixel offset into a start time, seeks the player there and stores the frame
 * index in VideoTrimmer. The finish button hands the start and the start plus the trim length to
 * VideoTrimmer.trimVideo, along with the listener. The padding, frame width, trim length and trim
 * index all live in VideoTrimmer's static fields, which this view shares with that class.
 */
package cn.lanrinix.common.widget.video.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.task.TaskListener;
import cn.lanrinix.common.utils.CommonUtils;
import media.trim.BitmapStripAdapter;
import media.trim.VideoTrimmer;
import video.RecordConfig;

/**
 * 视频剪辑: plays the video above a strip of its frames; scrolling the strip moves the start of the
 * kept part, which lasts the allowed duration (RecordConfig) or to the end. 完成 trims it (the
 * listener hears onFinish, then onData with the new file, or onCancel if the trim fails), 取消
 * gives up (onCancel).
 */
public class VideoTrimmerView extends LinearLayout {

    private static final int FRAME_COUNT = 10;

    private final VideoView videoView;
    private final BitmapStripAdapter frameAdapter;
    private final RecyclerView frameStrip;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TaskListener listener;
    private Uri videoUri;
    private long durationMs;
    private long startMs;
    private boolean restoreState;
    private boolean framesExtracted;

    public VideoTrimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        videoView = new VideoView(context);
        // A height of 0 with a weight of 1 gives the video whatever height the strip and the
        // buttons leave.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        frameAdapter = new BitmapStripAdapter(context);
        frameStrip = new RecyclerView(context);
        frameStrip.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        frameStrip.setAdapter(frameAdapter);
        frameStrip.setPadding(VideoTrimmer.padding, 0, VideoTrimmer.padding, 0);
        // Not clipping to the padding keeps frames drawn inside the padded margins while the strip
        // scrolls.
        frameStrip.setClipToPadding(false);
        frameStrip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                onStripScrolled();
            }
        });
        addView(frameStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
        Button finish = new Button(context);
        finish.setText("完成");
        finish.setOnClickListener(v -> trim());
        buttons.addView(cancel);
        buttons.addView(finish);
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTrimVideoListener(TaskListener listener) {
        this.listener = listener;
    }

    public void initVideoByUri(Uri uri) {
        videoUri = uri;
        // The flag is reset for each URI, so a new video gets its own frames.
        framesExtracted = false;
        videoView.setVideoURI(uri);
        videoView.setOnPreparedListener(mp -> {
            durationMs = mp.getDuration();
            VideoTrimmer.trimDurationMs = trimLength();
            // The flag keeps a second prepared callback for the same video from adding its frames
            // again.
            if (!framesExtracted) {
                framesExtracted = true;
                VideoTrimmer.extractFrames(getContext(), videoUri, FRAME_COUNT, 0, durationMs,
                        (bitmap, interval) -> mainHandler.post(() -> frameAdapter.addBitmap(bitmap)));
            }
            videoView.start();
        });
    }

    private long trimLength() {
        long allowed = RecordConfig.maxDurationMillis > 0 ? RecordConfig.maxDurationMillis : durationMs;
        // Example: a 15000 ms limit on a 60000 ms video gives 15000, the same limit on a 10000 ms
        // video gives 10000, and a limit of 0 or less keeps the whole video.
        return Math.min(allowed, durationMs);
    }

    /** Each frame of the strip stands for a tenth of the video. */
    private void onStripScrolled() {
        // Before the video is prepared, or before the frame width is known, there is nothing to
        // divide by, so scrolling changes nothing.
        if (durationMs <= 0 || VideoTrimmer.frameWidth <= 0) {
            return;
        }
        int offset = frameStrip.computeHorizontalScrollOffset();
        VideoTrimmer.trimIndex = offset / VideoTrimmer.frameWidth;
        // Example: for a 60000 ms video with 100 px frames and an offset of 250 px, the start is
        // 250 × 6000 / 100 = 15000 ms. The cap of 60000 − 15000 = 45000 keeps the kept part inside
        // the video, and a video no longer than the limit always starts at 0.
        startMs = Math.min(durationMs - trimLength(), offset * (durationMs / FRAME_COUNT) / VideoTrimmer.frameWidth);
        videoView.seekTo((int) startMs);
    }

    private void trim() {
        if (listener == null || videoUri == null) {
            return;
        }
        videoView.pause();
        // Only the path part of the URI is passed, so the URI has to point at a file path.
        VideoTrimmer.trimVideo(getContext(), videoUri.getPath(), CommonUtils.getFilesDirPath(), startMs, startMs + trimLength(), listener);
    }

    public void onVideoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    public void setRestoreState(boolean restoreState) {
        this.restoreState = restoreState;
    }

    public void release() {
        videoView.stopPlayback();
        mainHandler.removeCallbacksAndMessages(null);
    }
}
