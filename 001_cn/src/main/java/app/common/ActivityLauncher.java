/*
 * Starts the target activity through an explicit intent with request code 0, so any result comes
 * back to the calling activity's onActivityResult.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity 跳转工具类
 */
public class ActivityLauncher {
    public static void launch(Activity activity, Class<? extends Activity> targetActivity) {
        Intent intent = new Intent();
        intent.setClass(activity, targetActivity);
        activity.startActivityForResult(intent, 0);
    }
}
