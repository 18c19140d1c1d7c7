/*
 * start launches one capture thread. It opens an AudioRecord, reads into one reused buffer and
 * hands each read to the listener until stop clears the capturing flag. stop then waits up to a
 * second for the thread, which stops and releases the recorder on its way out.
 */
package capture;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records 16-bit PCM from the microphone (44.1 kHz, stereo) on a thread of its own and hands each
 * chunk read to the listener.
 */
public class AudioCapture {
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_IN_STEREO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * The size in samples of each chunk handed to the listener.
     */
    public static int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL, ENCODING), 4096) / 2;

    private AudioCaptureListener listener;
    /**
     * volatile so the capture thread sees stop's false at its next loop check.
     */
    private volatile boolean capturing;
    private Thread thread;

    public interface AudioCaptureListener {
        void onCapture(short[] audioData, int bufferLen);
    }

    public void setListener(AudioCaptureListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (capturing) return;
        capturing = true;
        thread = new Thread(this::capture, "AudioCapture");
        thread.start();
    }

    public void stop() {
        capturing = false;
        if (thread != null) {
            try {
                // Waits at most 1000 ms; a thread still running past that is left to end on its
                // own.
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            thread = null;
        }
    }

    private void capture() {
        AudioRecord record = null;
        try {
            // The recorder's buffer size is in bytes: bufferSize 16-bit samples take 2 bytes each.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, CHANNEL, ENCODING, bufferSize * 2);
            record.startRecording();
            short[] buffer = new short[bufferSize];
            while (capturing) {
                int read = record.read(buffer, 0, bufferSize);
                // The same array is passed each time, so a listener must use or copy it before
                // returning; only the first read samples are new.
                if (read > 0 && listener != null) listener.onCapture(buffer, read);
            }
        } catch (RuntimeException e) {
            // A recorder that fails to open or start ends the loop, and the next start can try
            // again.
            capturing = false;
        } finally {
            if (record != null) {
                if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
                record.release();
            }
        }
    }
}
