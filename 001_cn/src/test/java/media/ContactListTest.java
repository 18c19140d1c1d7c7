/*
 * Signs in and waits for the sync to put exactly one contact in the local database, then opens tab
 * 3 and deletes that contact from its row. The checks follow the delete's order: the server
 * request first, then the local database, then the list. The adapter holds section letters as
 * plain items with the contacts after them. So one contact under "L" gives a count of 2, and
 * removing it leaves 0, because the letter goes along with it.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.MainActivity;
import data.DictRepository;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * Tab 3 lists the contacts of the local database (filled by user/syncData) in lettered
 * sections; a contact's delete button asks, deletes it on the server, then locally.
 */
public class ContactListTest extends AppTest {

    @Test
    public void contactsAreListedAndOneIsDeleted() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DictRepository contacts = new DictRepository(main);
        // The database is filled in the background, so the tab is chosen only after the contact is
        // there.
        await(() -> contacts.getSimpleList().size() == 1);

        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // The tagged fragment is added after selectTab returns, so the lookup is null until it is
        // attached.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("SpecificFragment") != null);
        Fragment listFragment = main.getSupportFragmentManager().findFragmentByTag("SpecificFragment");
        ListView list = listFragment.getView().findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("L", list.getAdapter().getItem(0));

        View row = Rows.listRow(list, 1);
        User.tap(row.findViewById(R.id.remove_btn));
        // Deleting asks first; nothing is sent until the dialog's confirm is tapped.
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> server.last("rmqxx/deleteRmqxx") != null);
        assertEquals("R0001", sent("rmqxx/deleteRmqxx").params.get("ocRmqxxbm"));
        // The local delete comes after the server call, so it is awaited on its own rather than
        // assumed from the request.
        await(() -> contacts.getSimpleList().isEmpty());
        assertNull(contacts.getRmqxx("R0001"));
        assertEquals(0, ((ListView) listFragment.getView().findViewById(R.id.list_view)).getAdapter().getCount());
    }
}
