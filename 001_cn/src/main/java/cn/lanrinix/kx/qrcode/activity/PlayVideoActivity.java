/*
 * Plays one video in a VideoView, with a loading spinner, a replay button and a portrait/landscape
 * toggle. The static factories build the launch intent. onInitLayout reads its extras into
 * videoUrl and the caption. applyStatusBarIfEnabled then attaches the source, the player controls
 * and the completion callback, and posts the first delayed handler message that starts the stall
 * check. onPause saves the position that onResume seeks back to, and onDestroy drops pending
 * messages before releasing the bound views.
 */
package cn.lanrinix.kx.qrcode.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.widget.video.playercontrolview.PlayerControlView;
import cn.lanrinix.kx.R;

import com.wang.avi.AVLoadingIndicatorView;

import org.apache.http.util.TextUtils;

/**
 * 视频播放
 */
public class PlayVideoActivity extends BaseFragmentActivity {

    /**
     * ButterKnife.bind in onInitLayout fills these view fields, and binding.unbind in onDestroy
     * sets them back to null.
     */
    @BindView(R.id.video)
    VideoView video;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_fullscreen)
    ImageView ivFullScreen;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_replay)
    ImageView ivReplay;
    @BindView(R.id.progress_bar)
    AVLoadingIndicatorView progressBar;

    private Unbinder binding;
    private String videoUrl;
    private final WeakHandler handler = new WeakHandler(PlayVideoActivity.this);
    /**
     * Playback position in milliseconds seen at the previous tick; while playing, an unchanged
     * value is read as a stall.
     */
    private int lastProgress;
    /**
     * Runs once the media is prepared: starts playback, calls progressBar.show() and tells the
     * control view it is ready.
     */
    private void startPlayback(PlayerControlView controlView, MediaPlayer mediaPlayer) {
        video.start();
        progressBar.show();
        controlView.onPrepared();
    }


    /**
     * Hides the button that the completion listener showed, then starts playback again.
     */
    private void replayVideo(View view) {
        ivReplay.setVisibility(View.GONE);
        video.start();
    }

    /**
     * In landscape the back button first returns to portrait; only from portrait does it close the
     * screen.
     */
    private void handleBackClick(View view) {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            finish();
        }
    }

    /**
     * Decides by the requested orientation, which this method itself sets, rather than by the
     * current configuration.
     */
    private void toggleFullScreen(View view) {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        updateFullScreenIcon();
    }

    private void updateFullScreenIcon() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ivFullScreen.setImageResource(R.drawable.icon_quxiao_quanping);
        } else {
            ivFullScreen.setImageResource(R.drawable.icon_quanping);
        }
    }

    /**
     * Passes an empty caption, so the caption view keeps its layout text.
     */
    public static Intent createIntent(Context context, String path, int type) {
        return createIntentWithContent(context, path, type, "");
    }

    /**
     * Packs the three extras that onInitLayout reads back: "path", "type" (1 marks a path relative
     * to the server) and "content".
     */
    public static Intent createIntentWithContent(
        Context context,
        String videoPath,
        int videoType,
        String content
    ) {
        Intent intent = new Intent(context, PlayVideoActivity.class);
        intent.putExtra("path", videoPath);
        intent.putExtra("type", videoType);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        setStatusBarColor(getResources().getColor(R.color.black));
        // videoUrl must already have been read from the intent by onInitLayout.
        video.setVideoURI(Uri.parse(videoUrl));
        PlayerControlView controlView = new PlayerControlView(PlayVideoActivity.this);
        // Playback starts only after the media is prepared; until then the control view is not
        // told it is ready.
        video.setOnPreparedListener(mediaPlayer1 -> startPlayback(controlView, mediaPlayer1));
        video.setMediaController(controlView.getMediaControllerWrapper());
        video.setOnCompletionListener(mediaPlayer12 -> showReplayButton(mediaPlayer12));
        // Starts the tick loop; each tick posts message 1 again, so the loop runs until onDestroy
        // removes pending messages.
        handler.sendEmptyMessageDelayed(1, 1000);

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        ivReplay.setOnClickListener(this::replayVideo);
        ivBack.setOnClickListener(this::handleBackClick);
        ivFullScreen.setOnClickListener(this::toggleFullScreen);
        updateFullScreenIcon();
    }


    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_test);
        binding = ButterKnife.bind(this);
        videoUrl = getIntent().getStringExtra("path");
        String vedioContent = getIntent().getStringExtra("content");
        // A missing "type" extra counts as 1. For type 1 the path is relative: a path "/a.mp4"
        // becomes the server_url string followed by "/a.mp4". Any other type uses the path
        // unchanged.
        int type = getIntent().getIntExtra("type", 1);
        if (type ==1){
            videoUrl = getString(R.string.server_url)+videoUrl;
        }
        // Apache TextUtils.isEmpty is true for both null and "", so in either case the layout's
        // own text stays.
        if (!TextUtils.isEmpty(vedioContent)){
            tvContent.setText(vedioContent);
        }

    }

    /**
     * Runs every second: while playing, progressBar.show() if the position has not moved since the
     * last tick, otherwise progressBar.hide(); the replay button is hidden while playing. Message 1
     * is always re-posted.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        int position = video.getCurrentPosition();
        if (video.isPlaying()){
            if (lastProgress == position){
                progressBar.show();
            }else {
                progressBar.hide();
            }

            ivReplay.setVisibility(View.GONE);
        }
        // Stored on every tick, even when not playing, so the first tick after a resume compares
        // against the restored position.
        lastProgress = position;
        handler.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the full-screen icon in step once the orientation change has actually been
        // applied.
        updateFullScreenIcon();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending tick before unbind, because a later tick would read the video field
        // after it has been set to null.
        handler.removeCallbacksAndMessages(null);
        binding.unbind();
    }

    /**
     * Set in onPause; it is 0 before the first pause, so the first onResume seeks to the start.
     */
    private int pausedPosition;
    @Override
    protected void onPause() {
        super.onPause();
        pausedPosition = video.getCurrentPosition();
        video.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground restores the saved position and restarts playback. The
        // spinner stays visible until a tick sees the position move.
        video.seekTo(pausedPosition);
        video.start();
        progressBar.show();
    }

    private void showReplayButton(MediaPlayer mediaPlayer) {
        ivReplay.setVisibility(View.VISIBLE);
    }
}
