/*
 * Reads the "ktPath" string extra from an intent, null when absent.
 */
package app.helper;

import android.content.Intent;

public class IntentPathReader {
    public static String getKtPath(Intent intent) {
        return intent.getStringExtra("ktPath");
    }
}
