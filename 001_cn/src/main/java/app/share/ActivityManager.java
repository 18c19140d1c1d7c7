/*
 * Keeps one ordered, process-wide list of open activities behind an eagerly created singleton.
 * Callers add an activity when it opens and remove it when it closes. Because of that order, the
 * last entry counts as the top activity. The finish methods walk the same list to close every
 * activity, or every activity but one.
 */
package app.share;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：管理已打开的Activity
 */
public class ActivityManager {
    private static ActivityManager instance = new ActivityManager();
    /**
     * Static, so every caller shares it. getActivities hands out this live list itself, so changes
     * made through it are seen by every method here.
     */
    private static List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return instance;
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void addActivity(Activity activity) {
        try {
            // Appends to the end, which is what later makes this activity the one getTopActivity
            // returns.
            activities.add(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 退出app
     */
    public void finishAll() {
        try {
            for (Activity activity : activities) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭当前activity以外的所有页面
     */
    public void finishOthers(Activity activity) {
        try {
            for (Activity a : activities) {
                if (a != null && a != activity) {
                    a.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最上层的activity对象
     */
    public Activity getTopActivity() {
        if (!activities.isEmpty()) {
            // The last added activity counts as topmost. An empty list gives null instead of an
            // index error.
            return activities.get(activities.size() - 1);
        } else {
            return null;
        }
    }
}
