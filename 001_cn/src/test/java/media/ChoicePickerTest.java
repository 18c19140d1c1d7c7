/*
 * Drives a form's select field through a picker round trip. The tap on the field's row makes the
 * form start an activity, and the test builds the picker from that very intent. A click in the
 * picker's list sets the picker's result, and the test hands that result back to the form with
 * receiveResult against the same request.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.common.activity.SingleChoiceActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zljx.activity.AddZhuYeActivity;
import holder.FieldViewHolder;
import testing.AppTest;
import testing.User;

/**
 * A form's select field opens the single choice picker on its dictionary; the tapped value
 * comes back and shows in the field.
 */
public class ChoicePickerTest extends AppTest {

    @Test
    public void pickedValueFillsTheField() {
        signedIn();
        AddZhuYeActivity form = Robolectric.buildActivity(AddZhuYeActivity.class).setup().get();
        LinearLayout fields = form.findViewById(R.id.my_battery_ll);
        // The holder is read from the row's tag before the tap, so that its editText can be
        // checked once the result is back.
        FieldViewHolder sex = (FieldViewHolder) fields.getChildAt(2).getTag();
        User.tap(fields.getChildAt(2)); // the field's row, with its name
        Intent request = shadowOf(form).getNextStartedActivity();

        // Built from the form's own request intent, so the picker shows whatever dictionary the
        // form put in it.
        SingleChoiceActivity picker = Robolectric.buildActivity(SingleChoiceActivity.class, request).setup().get();
        ListView list = picker.findViewById(R.id.single_choice_listview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 of the two entries is expected to carry code "2", shown as "女".
        shadowOf(list).performItemClick(1);

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("2", ((DmModel) result.getParcelableExtra("data")).getOcDm());
        // The result goes back under the original request intent, so the form can match it to the
        // select field that asked.
        shadowOf(form).receiveResult(request, Activity.RESULT_OK, result);
        assertEquals("女", sex.editText.getText().toString());
    }
}
