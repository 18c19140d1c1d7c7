/*
 * Plays one data source through a single Android MediaPlayer. The constructor creates and prepares
 * the player and forwards its prepared, completion and error events to an optional
 * PlaybackListener given through setListener. Several controls catch exceptions and fall back to
 * 0, false or doing nothing. Because stop releases the player and initPlayer runs only from the
 * constructor, playing again needs a new AudioPlayer.
 */
package com.dorrefen.audio;

import android.media.MediaPlayer;
import android.util.Log;

public class AudioPlayer {
    private MediaPlayer mediaPlayer;
    /**
     * Set true by the completion callback and cleared when the player is released or stopped;
     * setCompleted lets callers change it directly.
     */
    private boolean completed;
    private PlaybackListener listener;
    private final String TAG = AudioPlayer.class.getSimpleName();

    public interface PlaybackListener {
        void onPrepared(MediaPlayer player);
        void onCompletion2(MediaPlayer player);
        void onError(MediaPlayer mp, int what, int extra);
    }

    public AudioPlayer(String url, int mode) {
        initPlayer(url, mode);
    }

    /**
     * mode 为 0 时同步准备，否则异步准备
     */
    private void initPlayer(String url, int mode) {
        // Releases any earlier player first; from the constructor the field is still null, so
        // nothing happens there.
        releasePlayer();
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (AudioPlayer.this.listener != null) {
                    AudioPlayer.this.listener.onPrepared(mp);
                }
            }
        });
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AudioPlayer.this.completed = true;
                if (AudioPlayer.this.listener != null) {
                    AudioPlayer.this.listener.onCompletion2(mp);
                }
            }
        });
        this.mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (AudioPlayer.this.listener != null) {
                    AudioPlayer.this.listener.onError(mp, what, extra);
                }
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener and completed stays false.
                return true;
            }
        });
        try {
            this.mediaPlayer.setAudioStreamType(3);
            this.mediaPlayer.setScreenOnWhilePlaying(true);
            // With mode 0, prepare() blocks until the source is ready; otherwise prepareAsync()
            // returns at once and readiness arrives through onPrepared.
            if (mode == 0) {
                this.mediaPlayer.setDataSource(url);
                this.mediaPlayer.prepare();
            } else {
                this.mediaPlayer.setDataSource(url);
                this.mediaPlayer.prepareAsync();
            }
            Log.d(TAG, "initPlayer: 初始化MediaPlayer--" + url);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "initPlayer: 初始化失败");
            // Any failure while configuring or preparing is reported as onError with what 1 and
            // extra 0, but only if a listener is already set.
            if (this.listener != null) {
                this.listener.onError(this.mediaPlayer, 1, 0);
            }
        }
    }

    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.reset();
            this.mediaPlayer.release();
            this.completed = false;
        }
    }

    public int getDuration() {
        try {
            if (this.mediaPlayer != null) {
                return this.mediaPlayer.getDuration();
            }
        } catch (Exception e) {
        }
        return 0;
    }

    public void pause() {
        try {
            // Only a playing player is paused; a null or released player throws and the exception
            // is caught below.
            if (this.mediaPlayer.isPlaying()) {
                this.mediaPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seekTo(int whereto) {
        try {
            if (this.mediaPlayer != null) {
                this.mediaPlayer.seekTo(whereto);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (this.mediaPlayer != null) {
            try {
                // stop() can throw IllegalStateException in some states, such as before
                // preparation; catching it lets release still run.
                this.mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.d(TAG, "stop: MediaPlayer was not in a stoppable state");
            }
            this.mediaPlayer.release();
            this.completed = false;
        }
    }

    public int getCurrentPosition() {
        int current = 0;
        try {
            // Falls back to 0 when the player is null or the call throws in its current state.
            return this.mediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            return current;
        }
    }

    public boolean getCompleted() {
        return this.completed;
    }

    public boolean isPlaying() {
        boolean z = false;
        try {
            return this.mediaPlayer.isPlaying();
        } catch (Exception e) {
            return z;
        }
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Not guarded, so the player must already be prepared, which in async mode means after
        // onPrepared.
        this.mediaPlayer.start();
    }

}
