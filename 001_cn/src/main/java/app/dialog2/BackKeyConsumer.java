/*
 * Swallows the back key for the dialog it is set on by reporting it handled; all other keys pass
 * through.
 */
package app.dialog2;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 返回键拦截器
 */
final class BackKeyConsumer implements DialogInterface.OnKeyListener {
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
