package testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.common.activity.SingleChoiceActivity;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.activity.MessageListActivity;
import cn.lanrinix.kx.message.activity.SystemMessageActivity;
import cn.lanrinix.kx.message.activity.SystemMessageDetailActivity;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity;
import data.DictRepository;
import kx.channel.list.ChannelListFragment;
import server.StubServer;

/**
 * The ways a user takes from the start screen: the personal centre's entries, its system messages, the my-channels tab's
 * menu and the contacts tab's menu.
 */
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

    /**
     * For a user who holds no sales post (so 消息 lists two kinds), the personal centre's 消息, its first row (系统消息)
     * once the two rows show, there the message of the given row once all of them show, and on the message's
     * screen its control once it reads this word; returns the intent that the tap starts.
     */
    public static Intent systemMessage(int messages, int row, String word) {
        StubServer.start().answer("xsfw/queryXsfwGwxxByXsryVer2", "[]");
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                fromCentre(R.id.civ_mysc, MessageListActivity.class)).setup().get();
        RecyclerView kinds = list.findViewById(R.id.rvMessage);
        AppTest.await(() -> kinds.getAdapter().getItemCount() == 2);
        User.tap(Rows.row(kinds, 0).findViewById(R.id.ll_content));
        SystemMessageActivity system = Robolectric.buildActivity(SystemMessageActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        RecyclerView rows = system.findViewById(R.id.recyclerview);
        AppTest.await(() -> rows.getAdapter().getItemCount() == messages);
        User.tap(Rows.row(rows, row));
        SystemMessageDetailActivity message = Robolectric.buildActivity(SystemMessageDetailActivity.class,
                shadowOf(system).getNextStartedActivity()).setup().get();
        TextView detail = message.findViewById(R.id.tv_hongbao_detail);
        AppTest.await(() -> word.contentEquals(detail.getText()));
        User.tap(detail);
        return shadowOf(message).getNextStartedActivity();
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

    /**
     * On this start screen, its contacts tab (3), the title's + and the entry of the menu that it opens; returns the intent
     * that the entry starts, which must be for that screen.
     */
    public static Intent fromContactsMenu(MainActivity main, int entry, Class<?> screen) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        main.getSupportFragmentManager().executePendingTransactions();
        Fragment contacts = main.getSupportFragmentManager().findFragmentByTag("ZljxMainFragment");
        AppTest.await(() -> contacts.getView().findViewById(R.id.right_image) != null);
        User.tap(contacts.getView().findViewById(R.id.right_image));
        ShadowLooper.idleMainLooper();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        User.tap(windows.get(windows.size() - 1).findViewById(entry));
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

    /**
     * With 陈静 (U0301, registered) in the phone's contacts, the contact picker that the screen has just opened for a
     * result: she is picked, 确定 tapped, and the picker's answer handed back to the screen.
     */
    public static void pickContact(Activity screen) {
        Rmqxx contact = new Rmqxx();
        contact.setOcRmqxxbm("R0301");
        contact.setOcRmyhbm("U0301");
        contact.setOcYhbm("U20230001");
        contact.setVcXm("陈静");
        contact.setVcSjh("13600000001");
        contact.setOcZcyhbz("1");
        new DictRepository(RuntimeEnvironment.getApplication()).insert(contact);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        ZyxzMultiActivity picker = Robolectric.buildActivity(ZyxzMultiActivity.class, pick).setup().get();
        assertFalse("the picker shows a 添加 that does nothing", picker.findViewById(R.id.tv_add_00b8).isShown());
        AppTest.await(() -> picker.getSupportFragmentManager().findFragmentById(R.id.fl_ren_fragment) != null);
        ListView people = picker.getSupportFragmentManager().findFragmentById(R.id.fl_ren_fragment).getView().findViewById(R.id.list_view);
        AppTest.await(() -> people.getAdapter().getCount() > 1);
        people.performItemClick(people.getAdapter().getView(1, null, people), 1, 0);
        User.tap(picker.getTitleHeadFragment().getRightText());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }
    /**
     * Taps the screen's row that opens a single choice, picks the choice at this position, which must show the word, and
     * hands the chooser's answer back to the screen.
     */
    public static void choose(Activity screen, int row, int position, String word) {
        User.tap(screen.findViewById(row));
        Intent choose = shadowOf(screen).getNextStartedActivityForResult().intent;
        SingleChoiceActivity chooser = Robolectric.buildActivity(SingleChoiceActivity.class, choose).setup().get();
        ListView list = chooser.findViewById(R.id.single_choice_listview);
        View choice = Rows.listRow(list, position);
        assertTrue(choice.isShown() && AppTest.withText(choice, word) != null);
        list.performItemClick(choice, position, position);
        assertTrue("the choice can't be made", chooser.isFinishing());
        shadowOf(screen).receiveResult(choose, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
    }
}
