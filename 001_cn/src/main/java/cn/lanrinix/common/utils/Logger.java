/*
 * Writes Android log lines only while debugEnabled is true. Each line is tagged with the caller's
 * source file name and prefixed with the thread name, file and line number taken from the current
 * stack trace. Each public method looks up that frame itself, so it must be called directly from
 * the code being logged.
 */
package cn.lanrinix.common.utils;

import android.text.TextUtils;
import android.util.Log;

public class Logger {
    public static boolean debugEnabled;

    /**
     * Debug log
     */
    public static void logDebug(String msg) {
        if (!debugEnabled)
            return ;
        // Index 3 skips the stack-walk frames and this method to land on the caller. Calling
        // through another helper would shift the index and report the helper instead.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
        String tag = getFileTag(ste);
        String message = buildLogPrefix(ste);
        message += msg;
        Log.d(tag, message);
    }

    /**
     * Error log
     */
    public static void logError(String msg) {
        if (!debugEnabled)
            return ;
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
        String tag = getFileTag(ste);
        String message = buildLogPrefix(ste);
        message += msg;
        Log.e(tag, message);
    }

    public static void logErrorWithTag(String tag,String msg) {
        if (!debugEnabled)
            return ;
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
        // A null or empty tag falls back to the caller's file name.
        if(TextUtils.isEmpty(tag))tag = getFileTag(ste);
        String message = buildLogPrefix(ste);
        message += msg;
        Log.e(tag, message);
    }

    /**
     * Get file tag
     */
    private static String getFileTag(StackTraceElement ste) {
        // Keeps the text before the first dot, so "MainActivity.java" gives "MainActivity".
        return ste.getFileName().split("\\.")[0];
    }

    /**
     * Build Log Message Prefix(线程名，文件名，行号)
     */
    private static String buildLogPrefix(StackTraceElement ste) {
        Thread currentThread = Thread.currentThread();
        StringBuilder sb = new StringBuilder();
        // Produces, for example, "[T=main,F=MainActivity.java,L=42] ".
        sb.append("[T=").append(currentThread.getName())
                .append(",F=").append(ste.getFileName())
                .append(",L=").append(ste.getLineNumber())
                .append("] ");
        return sb.toString();
    }

    public static void logHttps(String msg) {
        // Uses the fixed tag "https" and adds no caller prefix.
        if (debugEnabled)
            Log.e("https", msg);
    }

    public static void logInfo(String tag,String msg) {
        if (!debugEnabled)
            return ;
        StackTraceElement ste = Thread.currentThread().getStackTrace()[3];
        if(TextUtils.isEmpty(tag))tag = getFileTag(ste);
        String message = buildLogPrefix(ste);
        message += msg;
        Log.i(tag, message);
    }
}
