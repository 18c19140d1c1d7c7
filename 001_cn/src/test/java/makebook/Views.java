package makebook;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * Looks a view up by its type in a view tree, a fragment by its type among the nested fragments; draws a screen's
 * frames.
 */
final class Views {
    private Views() {
    }

    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The screen as a device shows it a second later: a pager slides to a tapped tab's page as the screen draws its
     * frames, which Robolectric does not draw by itself.
     */
    static void drawn(Activity screen) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 2; frame++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            screen.getWindow().getDecorView().draw(canvas);
        }
        ShadowLooper.idleMainLooper();
    }
}
