/*
 * Starts another activity of the app for a result, pointing a caller-supplied Intent at the target
 * class so that extras already on the Intent go along with it.
 */
package cn.lanrinix.common.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    /**
     * Always uses request code 0. setClass changes the caller's Intent in place.
     */
    public static void launchActivity(Activity activity, Class<? extends Activity> target, Intent extraIntent) {
        extraIntent.setClass(activity, target);
        activity.startActivityForResult(extraIntent, 0);
    }

    public static void launchActivityWithRequestCode(Activity activity, Class<? extends Activity> target, Intent extraIntent,
                                                     int requestCode) {
        extraIntent.setClass(activity, target);
        activity.startActivityForResult(extraIntent, requestCode);
    }
}
