/*
 * Callback reporting that the item at an index was checked or unchecked.
 */
package app.ui;

import android.view.View;

public interface ItemCheckListener {
    public void onItemCheck(View view, int index, boolean checked);
}
