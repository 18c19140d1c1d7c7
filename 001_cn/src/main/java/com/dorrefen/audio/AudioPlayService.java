package com.dorrefen.audio;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

/**
 * Plays one audio file or URL at a time for the screens bound to it. The listener hears when the
 * player is prepared (playback starts on start() or resume()), the position every 200 ms while it
 * plays, the end, errors and a stop.
 */
public class AudioPlayService extends Service {

    private static final long PROGRESS_INTERVAL_MS = 200;

    public interface AudioPlayListener {
        void onPrepared(MediaPlayer player);

        void onProgressUpdate(int position);

        void onCompletion(MediaPlayer player);

        void onError(MediaPlayer player, int what, int extra);

        default void onBufferingUpdate(int percent) {
        }

        default void onAudioStop(int position) {
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioPlayBinder binder = new AudioPlayBinder();
    private MediaPlayer mediaPlayer;
    private AudioPlayListener listener;
    private boolean stopped = true;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (listener != null) {
                    listener.onProgressUpdate(mediaPlayer.getCurrentPosition());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        binder.stop();
        super.onDestroy();
    }

    public class AudioPlayBinder extends Binder {

        /** Prepares path (a file or URL); sourceType tells where it comes from and is not needed here. */
        public void play(String path, int sourceType, AudioPlayListener playListener) {
            stop();
            listener = playListener;
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(mp -> {
                if (listener != null) {
                    listener.onPrepared(mp);
                }
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                handler.removeCallbacks(progressTask);
                stopped = true;
                if (listener != null) {
                    listener.onCompletion(mp);
                }
            });
            mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
                if (listener != null) {
                    listener.onBufferingUpdate(percent);
                }
            });
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                handler.removeCallbacks(progressTask);
                stopped = true;
                if (listener != null) {
                    listener.onError(mp, what, extra);
                }
                return true;
            });
            try {
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepareAsync();
                stopped = false;
            } catch (Exception e) {
                Log.e("AudioPlayService", "play: " + path, e);
                stopped = true;
                if (listener != null) {
                    listener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                }
            }
        }

        public void start() {
            if (mediaPlayer != null) {
                mediaPlayer.start();
                stopped = false;
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }
        }

        public void resume() {
            start();
        }

        public void pause() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                handler.removeCallbacks(progressTask);
            }
        }

        public void stop() {
            handler.removeCallbacks(progressTask);
            if (mediaPlayer != null) {
                int position = mediaPlayer.getCurrentPosition();
                mediaPlayer.release();
                mediaPlayer = null;
                stopped = true;
                if (listener != null) {
                    listener.onAudioStop(position);
                }
            }
        }

        public void seekTo(int position) {
            if (mediaPlayer != null) {
                mediaPlayer.seekTo(position);
            }
        }

        public boolean isPlaying() {
            return mediaPlayer != null && mediaPlayer.isPlaying();
        }

        public boolean isStopped() {
            return stopped;
        }

        public int getDuration() {
            return mediaPlayer == null ? 0 : mediaPlayer.getDuration();
        }

        public int getPosition() {
            return mediaPlayer == null ? 0 : mediaPlayer.getCurrentPosition();
        }
    }
}
