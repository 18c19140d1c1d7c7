package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.MainActivity;
import kx.channel.list.ChannelListFragment;

/** The ways a user takes from the start screen: the personal centre's entries and the my-channels tab's menu. */
public final class Ways {
    private Ways() {
    }

    /**
     * The start screen's personal centre tab (4), a tap on its entry once the entry shows; returns
     * the intent the tap starts, which must be for that screen.
     */
    public static Intent fromCentre(int entry, Class<?> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        main.getSupportFragmentManager().executePendingTransactions();
        AppTest.await(() -> main.findViewById(entry) != null && main.findViewById(entry).getVisibility() == View.VISIBLE);
        shadowOf(main).clearNextStartedActivities();
        User.tap(main.findViewById(entry));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started == null ? null : started.getComponent().getClassName());
        return started;
    }

    /** Opens tab 1 of the start screen, taps the title's right button and then the menu entry with this word. */
    public static Intent fromChannelsTab(String entry, Class<?> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        main.getSupportFragmentManager().executePendingTransactions();
        ChannelListFragment tab = (ChannelListFragment) main.getSupportFragmentManager().findFragmentByTag("MainMyChannelFragment");
        User.tap(tab.requireView().findViewById(R.id.right_image));
        ShadowLooper.idleMainLooper();
        Dialog menu = ShadowDialog.getLatestDialog();
        shadowOf(main).clearNextStartedActivities();
        tap(menu.findViewById(R.id.grid_option), entry);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The title bar's right control as the screen shows it: its word, its image or the switch title's word. */
    public static View titleRight(Activity screen) {
        for (int id : new int[] {R.id.right_text, R.id.right_image, R.id.text_head_record}) {
            View control = screen.findViewById(id);
            if (control != null && control.isShown()) {
                return control;
            }
        }
        return screen.findViewById(R.id.right_text);
    }

    /** Taps the entry of a menu grid whose label shows this word. */
    public static void tap(GridLayout grid, String entry) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            TextView label = item.findViewById(R.id.tv_label) != null ? item.findViewById(R.id.tv_label) : item.findViewById(R.id.txt_popupwindow);
            if (entry.contentEquals(label.getText())) {
                User.tap(item);
                return;
            }
        }
        fail("no menu entry " + entry);
    }
}
