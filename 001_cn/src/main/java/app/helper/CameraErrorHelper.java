package app.helper;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Tells the user the camera could not be opened; confirming closes the screen that needed it.
 */
public class CameraErrorHelper {

    public static void showCameraError(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("相机打开失败，请检查是否已允许使用相机")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> activity.finish())
                .show();
    }
}
