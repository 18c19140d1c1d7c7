/*
 * ButterKnife binding for ChannelDownloadModeActivity: it assigns the five annotated view fields
 * from the source view and clears them on unbind, which may be called only once.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelDownloadModeActivity_ViewBinding implements Unbinder {
  private ChannelDownloadModeActivity target;

  public ChannelDownloadModeActivity_ViewBinding(ChannelDownloadModeActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw, naming the field in the
    // message.
    target.cbAllNot = Utils.findRequiredViewAsType(source, R.id.cb_all_not, "field 'cbAllNot'", CheckBox.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.cbAppoint = Utils.findRequiredViewAsType(source, R.id.cb_appoint, "field 'cbAppoint'", CheckBox.class);
    target.llAppoint = Utils.findRequiredViewAsType(source, R.id.ll_appoint, "field 'llAppoint'", LinearLayout.class);
    target.tvHasChoice = Utils.findRequiredViewAsType(source, R.id.tv_has_choice, "field 'tvHasChoice'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelDownloadModeActivity target = this.target;
    // Calling unbind a second time throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbAllNot = null;
    target.cbAll = null;
    target.cbAppoint = null;
    target.llAppoint = null;
    target.tvHasChoice = null;
  }
}
