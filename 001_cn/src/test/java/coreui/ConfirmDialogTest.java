package coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DialogHelper;
import cn.lanrinix.kx.R;
import testing.AppTest;

/**
 * The confirm dialog that over a hundred screens ask through: confirm and cancel close it and reach
 * the listener; the plain form offers no cancel.
 */
public class ConfirmDialogTest extends AppTest {

    private static ConfirmDialog open(boolean cancelable, List<String> calls) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfirmDialog dialog = new ConfirmDialog(activity, cancelable);
        dialog.setMessage("确认删除？");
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
        return dialog;
    }

    @Test
    public void confirmAndCancelCloseTheDialogAndReachTheListener() {
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = open(true, calls);
        assertEquals("确认删除？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());

        dialog.show();
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("confirm", "cancel"), calls);
    }

    @Test
    public void theHintFormHasNoCancelAndDialogHelperClosesIt() {
        List<String> calls = new ArrayList<>();
        ConfirmDialog dialog = open(false, calls);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        assertTrue(dialog.isShowing());

        // A listener's cancel hands off to DialogHelper, which closes the dialog the listener is on.
        ConfirmDialog.ConfirmDialogListener listener = () -> calls.add("confirm");
        dialog.setListener(listener);
        DialogHelper.cancel(listener);
        assertFalse(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }
}
