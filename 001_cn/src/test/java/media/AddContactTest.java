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

import cn.lanrinix.common.activity.SingleChoiceActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zljx.activity.AddZhuYeActivity;
import data.DictRepository;
import holder.FieldViewHolder;
import testing.AppTest;
import testing.User;

/**
 * J024: a new contact (竹叶) is filled in, its sex and age group picked, and saved: it is sent to
 * rmqxx/addRmqxx and, under the code the server gives it, kept in the local contacts.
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

    @Test
    public void newContactIsSavedOnTheServerAndLocally() {
        signedIn();
        AddZhuYeActivity form = Robolectric.buildActivity(AddZhuYeActivity.class).setup().get();
        LinearLayout fields = form.findViewById(R.id.my_battery_ll);
        pick(form, field(fields, 2), new DmModel("2", "女"));
        pick(form, field(fields, 3), new DmModel("6-15", "小学初中"));
        User.type(field(fields, 0).editText, "王芳");
        User.type(field(fields, 1).editText, "13700000007");

        User.tap(form.getTitleHeadFragment().getRightText());
        await(() -> server.last("rmqxx/addRmqxx") != null);
        String sent = sent("rmqxx/addRmqxx").params.get("rmqxx");
        assertTrue(sent, sent.contains("王芳") && sent.contains("13700000007"));

        await(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("R0107", shadowOf(form).getResultIntent().getStringExtra("ocRmqxxbm"));
        assertEquals("王芳", new DictRepository(form).getRmqxx("R0107").getVcXm());
    }
}
