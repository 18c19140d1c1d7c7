package app.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

import cn.lanrinix.common.application.CustomApplication;

/**
 * One position fix for the screens that need where the user is (face-to-face group, red packets,
 * nearby shops): the device's location service, handed on as an AMapLocation. Error code 0 is a
 * fix; without an enabled provider the listener gets ERROR_CODE_FAILURE_LOCATION. The caller must
 * hold the location permission.
 */
public class LocationHelper {

    private final AMapLocationListener listener;
    private final LocationManager locationManager;
    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            stopLocation();
            listener.onLocationChanged(new AMapLocation(location));
        }
    };

    public LocationHelper(AMapLocationListener listener) {
        this.listener = listener;
        Context context = CustomApplication.getInstance();
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Stops a running request and asks again. */
    @SuppressLint("MissingPermission")
    public void restartLocation() {
        stopLocation();
        String provider = null;
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        }
        if (provider == null) {
            AMapLocation failure = new AMapLocation("");
            failure.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            listener.onLocationChanged(failure);
            return;
        }
        Location last = locationManager.getLastKnownLocation(provider);
        if (last != null) {
            listener.onLocationChanged(new AMapLocation(last));
            return;
        }
        locationManager.requestLocationUpdates(provider, 0, 0, updateListener, Looper.getMainLooper());
    }

    public void destroyLocation() {
        stopLocation();
    }

    private void stopLocation() {
        locationManager.removeUpdates(updateListener);
    }
}
