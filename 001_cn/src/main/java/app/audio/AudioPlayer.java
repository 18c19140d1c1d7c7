/*
 * Routes a media path to a player: paths ending in .mp4 open a video screen, request code 1 opens
 * the scan audio screen, and other audio plays through a bound AudioPlayService. For that last
 * route, the given ImageView serves as the play indicator. The first play call binds the service
 * and, once it connects, repeats itself with the same arguments. currentPath and currentImage
 * record what is playing, so a second tap on the same path pauses it. The service listener
 * callbacks put the idle icon back, and release unbinds so the next play binds again.
 */
package app.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.activity.ChannelKaXinAudioDetailActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qrcode.activity.PlayAudioScanActivity;
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity;

import com.dorrefen.audio.AudioPlayService;

public class AudioPlayer implements AudioPlayService.AudioPlayListener {
    /**
     * Null until the service connects and set back to null by release; play checks it to decide
     * whether to bind first.
     */
    private AudioPlayService.AudioPlayBinder playService;
    private ServiceConnection serviceConnection;
    private String currentPath;
    private Context context;
    private ImageView currentImage;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /**
     * The connection captures the arguments, so the deferred play call replays the request that
     * caused the bind.
     */
    private void bindAudioService(final String path, final ImageView image, final int requestCode) {
        Intent intent = new Intent(context, AudioPlayService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                playService = (AudioPlayService.AudioPlayBinder) service;
                play(path, image, requestCode);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startAudioScanPlay(String path) {
        Intent intent = PlayAudioScanActivity.createIntent(context, path);
        context.startActivity(intent);
    }

    private void startVideoPlay(String url, int requestCode) {
        Intent intent = PlayVideoActivity.createIntent(context, url, requestCode);
        context.startActivity(intent);
    }

    @Override
    public void onAudioStop(int position) {
        // Resets the indicator to the idle image, the same reset done on completion, error, pause
        // and release.
        if (currentImage != null) {
            currentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_0220));
        }
    }

    @Override
    public void onProgressUpdate(int position) {

    }

    public boolean isPlaying() {
        if (playService != null) {
            return playService.isPlaying();
        }
        return false;
    }

    /**
     * A path ending in .mp4 opens the video screen with request code 1, one ending in mp3 opens
     * the audio detail screen with the bean, and any other path is ignored.
     */
    public void playResource(ByjSkxxRes bean, int requestCode) {
        String uri = bean.getVcYywjlj();
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (uri.endsWith(".mp4")) {
            startVideoPlay(uri, 1);
        } else if (uri.endsWith("mp3")) {
            Intent intent = ChannelKaXinAudioDetailActivity.Companion.createIntent(context, bean, requestCode);
            context.startActivity(intent);
        }
    }

    public void play(String url, ImageView image, int requestCode) {
        // Sent on every call before routing, so video and scan launches are logged too.
        EventSender.getInstance().sendSingleData("AudioRecordPlayer", null);
        if (!TextUtils.isEmpty(url) && url.endsWith(".mp4")) {
            startVideoPlay(url, requestCode);
        } else if (requestCode == 1) {
            startAudioScanPlay(url);
        } else if (playService == null) {
            bindAudioService(url, image, requestCode);
        } else {
            // A playing item is paused first, and if the tap was on that same path the method
            // stops here, so a second tap stops playback instead of restarting it.
            if (!TextUtils.isEmpty(currentPath) && playService.isPlaying()) {
                playService.pause();
                if (currentImage != null) {
                    currentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_0220));
                }
                if (currentPath.equals(url)) {
                    return;
                }
            }
            currentImage = image;
            // The animated drawable marks the playing item until a stop, completion or error
            // callback swaps the idle image back.
            AnimationDrawable animation = (AnimationDrawable) ContextCompat.getDrawable(context, R.drawable.img_0067);
            currentImage.setImageDrawable(animation);
            if (animation != null) {
                animation.start();
            }
            currentPath = url;
            String path = requestCode == 1 ? context.getString(R.string.image_url) + url : url;
            playService.play(path, requestCode, this);
        }
    }



    public void release() {
        // Does nothing unless a bind was requested, because only bindAudioService sets
        // serviceConnection.
        if (context != null && serviceConnection != null) {
            context.unbindService(serviceConnection);
            serviceConnection = null;
            playService = null;
            if (currentImage != null) {
                currentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_0220));
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (currentImage != null) {
            currentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_0220));
        }
    }

    @Override
    public void onError(MediaPlayer mp, int what, int extra) {
        if (currentImage != null) {
            currentImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.img_0220));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback begins only after the MediaPlayer reports it is prepared.
        playService.start();
    }
}
