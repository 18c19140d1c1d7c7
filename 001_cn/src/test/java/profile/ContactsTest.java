/*
 * Tests for the other-contacts form reached from the profile page: a backup phone and e-mail are
 * saved, and the account's own number as backup sends nothing. The form is always opened through
 * the profile page's tap, so it gets the intent that page builds. Fields are found by their
 * position among the layout's EditTexts, so the phone must be the first input and the e-mail the
 * second. An input placed before them would make fill type into the wrong field.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.ZltyGrzlMainActivity;
import cn.lanrinix.kx.zlty.activity.ZltyOtherContactsActivity;
import testing.AppTest;
import testing.Ways;
import testing.User;

/** The "other contacts" form reached from the profile page. */

public class ContactsTest extends AppTest {

    /**
     * Walks the view tree depth-first in child order, so the list order matches the layout order.
     * A view that is neither an EditText nor a ViewGroup is skipped.
     */
    private static void inputs(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                inputs(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private ZltyOtherContactsActivity open() {
        signedIn();
        ZltyGrzlMainActivity main = Robolectric.buildActivity(ZltyGrzlMainActivity.class,
                new Intent(Ui.app(), ZltyGrzlMainActivity.class)).setup().get();
        User.tap(main.findViewById(R.id.item_other_contacts));
        Intent in = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ZltyOtherContactsActivity.class, in).setup().get();
    }

    /**
     * An empty string still goes through typing, so the e-mail field ends up blank.
     */
    private static void fill(Activity a, String phone, String email) {
        List<EditText> fields = new ArrayList<>();
        inputs(a.findViewById(android.R.id.content), fields);
        User.type(fields.get(0), phone);
        User.type(fields.get(1), email);
    }

    /** Saving sends the backup phone and e-mail to user/updateUserInfo and closes with OK. */
    @Test
    public void contactsAreSaved() {
        ZltyOtherContactsActivity a = open();
        fill(a, "13900139000", "wxm@example.cn");
        User.tap(Ways.titleRight(a));
        await(a::isFinishing);
        String body = sent("user/updateUserInfo").body;
        assertTrue(body.contains("13900139000"));
        assertTrue(body.contains("wxm@example.cn"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** The backup phone may not be the account's own number: nothing is sent. */
    @Test
    public void ownNumberIsRefusedAsBackup() {
        ZltyOtherContactsActivity a = open();
        // Per the test's description, this number is the account's own, so the form must refuse
        // it.
        fill(a, "13800138000", "");
        User.tap(Ways.titleRight(a));
        // Idling runs any pending work, so a request the tap would have sent would already be
        // recorded before the check for none.
        ShadowLooper.idleMainLooper();
        assertNull(server.last("user/updateUserInfo"));
    }
}
