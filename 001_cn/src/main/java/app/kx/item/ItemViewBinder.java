/*
 * Contract for filling one row's wrapper layout, icon and name views from a single ByjSkxxRes
 * record.
 */
package app.kx.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

public interface ItemViewBinder {
    public void bindItem(final LinearLayout wrap, final ImageView icon, final TextView name,
                         final ByjSkxxRes skxxRes);
}
