package cn.lanrinix.common.utils;

import android.content.Context;
import android.location.LocationManager;

/**
 * 位置信息服务开关
 */
public class LocationSettingUtils {

    /** Whether the device's location service (network or GPS) is switched on. */
    public static boolean isLocationEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }
}
