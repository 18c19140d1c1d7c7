package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for RxFFmpeg (a native ffmpeg engine, not served): no ffmpeg runs here. A command's
 * input file (after "-i") is written to its output file (the last argument) unchanged, on a
 * background thread; the subscriber then hears, on the main thread, progress 100 and finish, or
 * the error.
 */
public class RxFFmpegInvoke {

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public Command runCommandRxJava(String[] command) {
        return new Command(command);
    }

    /** A command waiting for its subscriber. */
    public static class Command {
        private final String[] command;

        Command(String[] command) {
            this.command = command;
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                String error = run();
                main.post(() -> {
                    if (error != null) {
                        subscriber.onError(error);
                    } else {
                        subscriber.onProgress(100, 0L);
                        subscriber.onFinish();
                    }
                });
            }, "rxffmpeg").start();
        }

        /** Null when the output was written, else what went wrong. */
        private String run() {
            String input = null;
            for (int i = 0; i < command.length - 1; i++) {
                if ("-i".equals(command[i])) {
                    input = command[i + 1];
                }
            }
            String output = command[command.length - 1];
            if (input == null) {
                return "no input";
            }
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(input); OutputStream out = new FileOutputStream(output)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } catch (IOException e) {
                return String.valueOf(e.getMessage());
            }
            return null;
        }
    }
}
