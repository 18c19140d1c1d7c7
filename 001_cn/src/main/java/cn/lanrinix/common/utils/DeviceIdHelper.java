/*
 * Builds a device identifier by hashing the ANDROID_ID together with the brand and model through
 * Md5Utils. Before Android 8.0 the serial number is also included in the hashed text. getDeviceId
 * is static and reads the application instance, so it doesn't use the context field or the
 * constructor.
 */
package cn.lanrinix.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import cn.lanrinix.common.application.CustomApplication;

/**
 * 由 ANDROID_ID 与设备信息生成设备标识（MD5，大写）。
 */
public class DeviceIdHelper {
    private Context context;

    public DeviceIdHelper(Context context) {
        this.context = context;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId() {
        @SuppressLint("HardwareIds")
        String androidId = Settings.System.getString(CustomApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);

        String m = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? androidId + Build.BRAND + Build.MODEL
                : androidId + Build.SERIAL + Build.BRAND + Build.MODEL;

        return Md5Utils.md5Hex(m).toUpperCase();
    }
}
