package cn.lanrinix.common.widget.video.playercontrolview;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.MediaController;

/**
 * Playback controls for a VideoView (play/pause, seek bar, times): the screen hands the wrapped
 * controller to the VideoView and calls onPrepared when the video is ready, which shows them.
 */
public class PlayerControlView extends FrameLayout {

    private final MediaController mediaControllerWrapper;

    public PlayerControlView(Context context) {
        super(context);
        mediaControllerWrapper = new MediaController(context);
    }

    public MediaController getMediaControllerWrapper() {
        return mediaControllerWrapper;
    }

    public void show() {
        mediaControllerWrapper.show();
    }

    public void onPrepared() {
        show();
    }
}
