package permissions;

import java.util.List;

/**
 * 权限申请结果
 */
public interface PermissionListener {
    /**
     * The permissions now granted; all tells whether every requested one was.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * The permissions refused; never tells whether one was refused for good ("don't ask again"),
     * so only the system settings can grant it now.
     */
    void onDenied(List<String> permissions, boolean never);
}
