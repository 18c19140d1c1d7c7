/*
 * Binds the adapter's list-row holder with ButterKnife. The constructor fills eight holder fields
 * from the inflated row, and unbind clears them. Unlike the grid binding, the avatar here must be
 * an XCRoundRectImageView, so the list layout has to use that view for iv_head.
 */
package cn.lanrinix.kx.offline.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.offline.adapter.OfflineKxListAdapter.ViewHolder;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;

public class OfflineKxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and kept until unbind. Null afterwards means the bindings are gone.
   */
  private ViewHolder target;

  /**
   * Every lookup is required: a missing id, or a view of another type, throws with the field name
   * in the message. This stops holder creation for that layout.
   */
  @UiThread
  public OfflineKxListAdapter$ViewHolder_ViewBinding(ViewHolder target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", XCRoundRectImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.ivKaxin = Utils.findRequiredViewAsType(source, R.id.iv_kaxin, "field 'ivKaxin'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTools = Utils.findRequiredViewAsType(source, R.id.tv_tools, "field 'tvTools'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FontTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewHolder target = this.target;
    // Clearing target first makes unbind one-shot, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder keeps no view references after this, so its fields must not be read again.
    target.ivHead = null;
    target.tvName = null;
    target.cbChoice = null;
    target.llChoice = null;
    target.ivKaxin = null;
    target.tvDate = null;
    target.tvTools = null;
    target.tvContent = null;
  }
}
