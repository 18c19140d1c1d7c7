/*
 * A bound service that keeps at most one AudioPlayer and forwards its events to the listener given
 * with the last play call. play only prepares the source; start posts progressTask on the main
 * looper. That task reports the position every 200 ms and reschedules itself only while the player
 * is playing. pause, stop, completion and error all remove any pending task, and stopped records
 * whether playback has ended rather than merely paused.
 */
package com.dorrefen.audio;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Plays one audio file or URL at a time for the screens bound to it, through an AudioPlayer. The
 * listener hears when the player is prepared (playback starts on start() or resume()), the
 * position every 200 ms while it plays, the end, errors and a stop.
 */
public class AudioPlayService extends Service {

    /**
     * The delay between position reports; a smaller value means more listener calls on the main
     * thread.
     */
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

    /**
     * Uses the main looper, so progress callbacks run on the UI thread whichever thread calls
     * start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AudioPlayBinder binder = new AudioPlayBinder();
    private AudioPlayer player;
    private AudioPlayListener listener;
    /**
     * True before the first play and after stop, completion or error; pause leaves it false.
     */
    private boolean stopped = true;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // Once the player is paused or has ended, the task does not reschedule itself and the
            // loop stops; start posts it again.
            if (player != null && player.isPlaying()) {
                if (listener != null) {
                    listener.onProgressUpdate(player.getCurrentPosition());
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
        // When the service is destroyed, this drops the player and tells the listener the final
        // position.
        binder.stop();
        super.onDestroy();
    }

    public class AudioPlayBinder extends Binder {

        /** Prepares path (a file or URL) asynchronously; sourceType tells where it comes from and is not needed here. */
        public void play(String path, int sourceType, AudioPlayListener playListener) {
            // Stopping first sends onAudioStop to the previous listener before that listener is
            // replaced.
            stop();
            listener = playListener;
            player = new AudioPlayer(path, 1);
            // Set to false at once, so isStopped reports false while the source is still
            // preparing.
            stopped = false;
            player.setListener(new AudioPlayer.PlaybackListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (listener != null) {
                        listener.onPrepared(mp);
                    }
                }

                @Override
                public void onCompletion2(MediaPlayer mp) {
                    // Completion and error both end progress reporting and mark playback as
                    // stopped, but they keep the player. getDuration and getPosition therefore
                    // still read from it until the next stop or play.
                    handler.removeCallbacks(progressTask);
                    stopped = true;
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                }

                @Override
                public void onError(MediaPlayer mp, int what, int extra) {
                    handler.removeCallbacks(progressTask);
                    stopped = true;
                    if (listener != null) {
                        listener.onError(mp, what, extra);
                    }
                }
            });
        }

        public void start() {
            if (player != null) {
                player.start();
                stopped = false;
                // Removing the task before posting it keeps a single progress loop when start is
                // called twice.
                handler.removeCallbacks(progressTask);
                handler.post(progressTask);
            }
        }

        public void resume() {
            start();
        }

        public void pause() {
            if (player != null) {
                player.pause();
                handler.removeCallbacks(progressTask);
            }
        }

        public void stop() {
            handler.removeCallbacks(progressTask);
            if (player != null) {
                // The position is read before stopping, so the listener learns where playback
                // ended, for example 15000 ms into a track.
                int position = player.getCurrentPosition();
                player.stop();
                player = null;
                stopped = true;
                if (listener != null) {
                    listener.onAudioStop(position);
                }
            }
        }

        public void seekTo(int position) {
            if (player != null) {
                player.seekTo(position);
            }
        }

        public boolean isPlaying() {
            return player != null && player.isPlaying();
        }

        public boolean isStopped() {
            return stopped;
        }

        public int getDuration() {
            // Returns 0 when there is no player, that is, before the first play or after stop.
            return player == null ? 0 : player.getDuration();
        }

        public int getPosition() {
            return player == null ? 0 : player.getCurrentPosition();
        }
    }
}
