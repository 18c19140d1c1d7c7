package media;

import static org.junit.Assert.assertEquals;

import android.provider.ContactsContract;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.common.model.BaseSortModel;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.SimpleRmqxx;
import cn.lanrinix.kx.zljx.activity.ZljxContactsActivity;
import testing.AppTest;

/**
 * The phone book is read from the device's contacts provider; numbers lose "+86" and spaces,
 * only mobile numbers (starting with 1) are listed, in lettered sections.
 */
public class ContactsImportTest extends AppTest {

    @Test
    public void phoneBookIsListedInLetteredSections() {
        CursorProvider.serve(ContactsContract.AUTHORITY, new String[]{
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                new Object[]{"张三", "zhang san", 1, "+86 138 0000 0001"},
                new Object[]{"李四", "li si", 2, "139 0000 0002"},
                new Object[]{"王五", "wang wu", 3, "021-5555 0000"});

        ZljxContactsActivity activity = Robolectric.buildActivity(ZljxContactsActivity.class).setup().get();

        ListView listView = activity.findViewById(R.id.list_view);
        // sections L and Z, one contact each; the landline is left out
        assertEquals(4, listView.getAdapter().getCount());
        assertEquals("L", listView.getAdapter().getItem(0));
        SimpleRmqxx first = (SimpleRmqxx) ((BaseSortModel) listView.getAdapter().getItem(1)).getObject();
        assertEquals("13900000002", first.getVcSjh());
        assertEquals("Z", listView.getAdapter().getItem(2));
    }
}
