package profile;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

/** Shared helpers of the profile tests: the app and the rows of a screen's list. */
final class Ui {
    private Ui() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Rows of the first list on the screen that has an adapter (-1 when there is none). */
    static int rows(Activity activity) {
        RecyclerView list = listWithAdapter(activity.findViewById(android.R.id.content));
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView listWithAdapter(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = listWithAdapter(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a text view under the activity's content shows exactly this text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.findViewById(android.R.id.content), text);
    }

    static boolean shows(View root, String text) {
        if (root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
