package shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.MainActivity;
import testing.AppTest;

/** Small helpers shared by the shop tests. */
final class Shop {
    private Shop() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /**
     * The way a user gets to a shop or money screen: the start screen's personal centre tab (4),
     * a tap on its entry once the entry shows; returns the intent the tap starts, which must be
     * for that screen.
     */
    static Intent fromCentre(int entry, Class<?> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        main.getSupportFragmentManager().executePendingTransactions();
        AppTest.await(() -> main.findViewById(entry) != null && main.findViewById(entry).getVisibility() == View.VISIBLE);
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(entry).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return started;
    }

    /** Rows held by the list, or -1 while it has no adapter. */
    static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
