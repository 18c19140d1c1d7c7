package coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import testing.AppTest;

/**
 * The confirm dialog's cancel, which no screen's test takes: the screens' listeners do nothing more on
 * cancel, so the dialog closes itself before the listener hears it; the hint form, built not
 * cancelable, offers no cancel.
 */
public class ConfirmDialogTest extends AppTest {

    @Test
    public void cancelClosesTheDialogAndTheHintFormHasNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = new ConfirmDialog(activity, true);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                calls.add("confirm");
            }

            @Override
            public void cancel() {
                calls.add("cancel");
            }
        });
        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("cancel"), calls);

        assertEquals(View.GONE, new ConfirmDialog(activity, false).findViewById(R.id.tv_cancel).getVisibility());
    }
}
