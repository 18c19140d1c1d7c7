/*
 * Request.callback reports at once when every permission is already granted. Otherwise it shows
 * the static hint window, if set, and adds a RequestFragment that asks the system, splits the
 * answers into granted and refused lists, dismisses the hint, reports and removes itself.
 */
package permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import cn.lanrinix.common.utils.PermissionHintWindow;

/**
 * 运行时权限申请: asks the system for the permissions not yet granted through a headless fragment
 * and reports granted and refused ones to a PermissionListener. A hint window, when set, explains
 * the request while the system dialog is up.
 */
public class PermissionManager {
    /**
     * Shared by all requests; each request copies the current value, so changing it later does not
     * change which window a pending request dismisses.
     */
    private static PermissionHintWindow hintWindow;

    public static void setHintWindow(PermissionHintWindow window) {
        hintWindow = window;
    }

    public static Request request(Activity activity) {
        return new Request(activity);
    }

    /**
     * An empty array counts as granted, so a request with no permissions reports onGranted with an
     * empty list and true.
     */
    public static boolean hasPermissions(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens this app's page in the system settings, where refused permissions can be granted.
     */
    public static void openSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static class Request {
        private final Activity activity;
        private List<String> permissions = new ArrayList<>();

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public void callback(PermissionListener listener) {
            // Already granted: the full list is reported with all true and no fragment is added.
            if (hasPermissions(activity, permissions.toArray(new String[0]))) {
                listener.onGranted(permissions, true);
                return;
            }
            PermissionHintWindow window = hintWindow;
            if (window != null) {
                window.show(activity);
            }
            // The activity must be a FragmentActivity for the cast below; commitAllowingStateLoss
            // lets the fragment be added even after the activity has saved its state.
            RequestFragment fragment = new RequestFragment();
            fragment.permissions = permissions.toArray(new String[0]);
            fragment.listener = listener;
            fragment.hintWindow = window;
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, "permission_request").commitAllowingStateLoss();
        }
    }

    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionListener listener;
        PermissionHintWindow hintWindow;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without a request: nothing to ask.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // Request code 1 is not checked in the result, as this fragment makes only this one
            // request.
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (hintWindow != null) {
                hintWindow.dismiss();
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (int i = 0; i < names.length; i++) {
                if (results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                    // A refused permission whose rationale the system would not show is taken as
                    // refused for good; one such permission sets never for the whole denied list.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), names[i])) {
                        never = true;
                    }
                }
            }
            // Both callbacks can fire: with camera granted and storage refused, onGranted gets
            // [camera] with all false, then onDenied gets [storage]. Empty result arrays report
            // nothing but still remove the fragment.
            if (!granted.isEmpty()) {
                listener.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                listener.onDenied(denied, never);
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
