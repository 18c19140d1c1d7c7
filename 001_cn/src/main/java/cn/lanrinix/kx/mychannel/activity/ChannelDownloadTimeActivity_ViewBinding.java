/*
 * Binds the views of the download-time screen onto fields of ChannelDownloadTimeActivity and later
 * clears them. The constructor looks up each view by id inside the given root view and casts it to
 * its widget type. unbind sets the same fields to null and drops the activity reference. The
 * activity's fields are usable only between these two calls.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelDownloadTimeActivity_ViewBinding implements Unbinder {
  private ChannelDownloadTimeActivity target;

  /**
   * Each lookup uses findRequiredViewAsType, which fails if the id is absent from source or the
   * view has another type. The quoted field name is the label used in that failure message.
   */
  public ChannelDownloadTimeActivity_ViewBinding(ChannelDownloadTimeActivity target,
      View source) {
    this.target = target;

    target.cbTime24 = Utils.findRequiredViewAsType(source, R.id.cb_time24, "field 'cbTime24'", CheckBox.class);
    target.llTime24 = Utils.findRequiredViewAsType(source, R.id.ll_time24, "field 'llTime24'", LinearLayout.class);
    target.cbTime72 = Utils.findRequiredViewAsType(source, R.id.cb_time72, "field 'cbTime72'", CheckBox.class);
    target.llTime72 = Utils
        .findRequiredViewAsType(source, R.id.ll_time72, "field 'llTime72'", LinearLayout.class);
    target.cbTimeForever = Utils.findRequiredViewAsType(source, R.id.cb_time_forever, "field 'cbTimeForever'",
        CheckBox.class);
    target.llTimeForever = Utils.findRequiredViewAsType(source, R.id.ll_time_forever, "field 'llTimeForever'",
        LinearLayout.class);
    target.cbTimeOther = Utils
        .findRequiredViewAsType(source, R.id.cb_time_other, "field 'cbTimeOther'", CheckBox.class);
    target.etTimeOther = Utils.findRequiredViewAsType(source, R.id.et_time_other, "field 'etTimeOther'",
        EditText.class);
    target.llTimeOther = Utils.findRequiredViewAsType(source, R.id.ll_time_other, "field 'llTimeOther'",
        LinearLayout.class);
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'",
        TextView.class);
  }

  @Override
  public void unbind() {
    ChannelDownloadTimeActivity target = this.target;
    // Clearing target before the fields means unbind works once only; a second call throws
    // IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views go with their layout even if the activity object
    // itself is still referenced.
    target.cbTime24 = null;
    target.llTime24 = null;
    target.cbTime72 = null;
    target.llTime72 = null;
    target.cbTimeForever = null;
    target.llTimeForever = null;
    target.cbTimeOther = null;
    target.etTimeOther = null;
    target.llTimeOther = null;
    target.tvRange = null;
  }
}
