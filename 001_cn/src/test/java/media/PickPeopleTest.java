/*
 * Checks the multi-person picker against two contacts stored in the local database. The test waits
 * for the picker's list fragment, checks one row, and reads the count from the title's right text.
 * Tapping that text must finish the picker with RESULT_OK and a "data" extra that names only the
 * checked contact.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.zljx.activity.ZyxzMultiActivity;
import data.DictRepository;
import testing.AppTest;
import testing.User;

/**
 * The people picker lists the local contacts; a tapped contact is checked, the title counts
 * it, and "继续" hands the chosen ones back to the caller.
 */
public class PickPeopleTest extends AppTest {

    /**
     * Stores one contact through DictRepository, so the picker reads it from local storage. The
     * second code is derived by prefixing "U", so "R0201" gives "UR0201".
     */
    private static void contact(String code, String name, String phone) {
        Rmqxx rmqxx = new Rmqxx();
        rmqxx.setOcRmqxxbm(code);
        rmqxx.setOcRmyhbm("U" + code);
        rmqxx.setOcYhbm("U20230001");
        rmqxx.setVcXm(name);
        rmqxx.setVcSjh(phone);
        rmqxx.setOcZcyhbz("1");
        new DictRepository(RuntimeEnvironment.getApplication()).insert(rmqxx);
    }

    @Test
    public void checkedContactsAreHandedBack() {
        signedIn();
        contact("R0201", "陈静", "13600000001");
        contact("R0202", "周强", "13600000002");

        ZyxzMultiActivity picker = Robolectric.buildActivity(ZyxzMultiActivity.class,
                ZyxzMultiActivity.newIntent(RuntimeEnvironment.getApplication(), 5, true, "选择成员", "", new ArrayList<>()))
                .setup().get();
        // The list fragment is added after setup() returns, so the lookup waits until it exists.
        await(() -> picker.getSupportFragmentManager().findFragmentById(R.id.fl_ren_fragment) != null);
        Fragment list = picker.getSupportFragmentManager().findFragmentById(R.id.fl_ren_fragment);
        ListView listView = list.getView().findViewById(R.id.list_view);
        // Two contacts give four adapter items, so the list holds rows besides the contacts.
        // Position 1 is the row for R0201, as the final assertion shows.
        assertEquals(4, listView.getAdapter().getCount());

        // The row view is built from the adapter so that performItemClick receives a real view for
        // position 1.
        View row = listView.getAdapter().getView(1, null, listView);
        listView.performItemClick(row, 1, 0);
        assertEquals("继续(1)", picker.getTitleHeadFragment().getRightText().getText().toString());

        User.tap(picker.getTitleHeadFragment().getRightText());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        String chosen = shadowOf(picker).getResultIntent().getStringExtra("data");
        // The extra is passed as the failure message, so a wrong selection shows what came back.
        assertTrue(chosen, chosen.contains("R0201") && !chosen.contains("R0202"));
    }
}
