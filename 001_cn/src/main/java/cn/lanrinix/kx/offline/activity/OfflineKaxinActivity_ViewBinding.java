/*
 * Wires the offline list screen's views into OfflineKaxinActivity's fields and clears them again.
 * The constructor fills six fields (a number label, a show toggle, its container, the list, the
 * refresh layout and the send button) from the given root view. unbind() releases them, and it can
 * run only once per binding.
 */
package cn.lanrinix.kx.offline.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaImageButton;
import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfflineKaxinActivity_ViewBinding implements Unbinder {
  private OfflineKaxinActivity target;

  /**
   * Each lookup goes through Utils.findRequiredViewAsType, which fails at once if an id is missing
   * from the layout or is the wrong view type. So a layout change shows up when the screen is
   * bound, not later as a null field.
   */
  public OfflineKaxinActivity_ViewBinding(OfflineKaxinActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.ivShowToggle = Utils.findRequiredViewAsType(source, R.id.iv_show_toggle, "field 'ivShowToggle'", ImageView.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.rvKxList = Utils.findRequiredViewAsType(source, R.id.rvKxList, "field 'rvKxList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivSendKaxin = Utils.findRequiredViewAsType(source, R.id.iv_send_kaxin, "field 'ivSendKaxin'", AlphaImageButton.class);
  }

  @Override
  public void unbind() {
    OfflineKaxinActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind() fails here instead
    // of running silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.ivShowToggle = null;
    target.llNumber = null;
    target.rvKxList = null;
    target.refreshLayout = null;
    target.ivSendKaxin = null;
  }
}
