package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.lanrinix.common.activity.SingleChoiceActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.zljx.activity.AddZhuYeActivity;
import data.DictRepository;
import holder.FieldViewHolder;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * From the contacts tab's menu, a new contact (竹叶) is filled in, its sex and age group picked, and saved: it is
 * sent to rmqxx/addRmqxx and, under the code the server gives it, kept in the local contacts; a second one, with its
 * own phone, is added beside it and both show in the contacts.
 */
public class AddContactTest extends AppTest {

    private static FieldViewHolder field(LinearLayout fields, int index) {
        return (FieldViewHolder) fields.getChildAt(index).getTag();
    }

    private static void pick(AddZhuYeActivity form, FieldViewHolder holder, DmModel model) {
        User.tap((View) holder.editText.getParent()); // the field's row, with its name
        Intent picker = shadowOf(form).getNextStartedActivity();
        assertEquals(SingleChoiceActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", model));
    }

    private void add(MainActivity main, String name, String phone) {
        AddZhuYeActivity form = Robolectric.buildActivity(AddZhuYeActivity.class,
                Ways.fromContactsMenu(main, R.id.add_zhu_ye_item, AddZhuYeActivity.class)).setup().get();
        LinearLayout fields = form.findViewById(R.id.my_battery_ll);
        pick(form, field(fields, 2), new DmModel("2", "女"));
        pick(form, field(fields, 3), new DmModel("6-15", "小学初中"));
        User.type(field(fields, 0).editText, name);
        User.type(field(fields, 1).editText, phone);

        User.tap(form.getTitleHeadFragment().getRightText());
        await(form::isFinishing);
        String sent = sent("rmqxx/addRmqxx").params.get("rmqxx");
        assertTrue(sent, sent.contains(name) && sent.contains(phone));
        assertEquals("添加竹叶成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }

    @Test
    public void newContactsAreSavedOnTheServerAndStayInTheContacts() {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        add(main, "王芳", "13700000007");
        add(main, "李明", "13700000008");
        View contacts = main.findViewById(android.R.id.content);
        await(() -> withText(contacts, "13700000007") != null && withText(contacts, "13700000008") != null);
        assertEquals("王芳", new DictRepository(main).getRmqxx("13700000007").getVcXm());
    }
}
