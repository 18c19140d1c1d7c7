/*
 * Binds the adapter's grid holder with ButterKnife. The constructor copies ten views from an
 * inflated grid card into the holder's fields, and unbind clears them again. ButterKnife.bind in
 * GridViewHolder's constructor creates it, so the lookups run once for each created holder and not
 * on every bind.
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
import cn.lanrinix.kx.offline.adapter.OfflineKxListAdapter.GridViewHolder;
import cn.lanrinix.kx.qmk.view.FontTextView;

public class OfflineKxListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It stays set until unbind, and once it is null it marks the binding as
   * already cleared.
   */
  private GridViewHolder target;

  /**
   * Each findRequiredViewAsType looks the id up under source and throws, naming the field in its
   * message, if the view is missing or is of another class. So the grid layout must contain all
   * ten ids with matching types.
   */
  @UiThread
  public OfflineKxListAdapter$GridViewHolder_ViewBinding(GridViewHolder target, View source) {
    this.target = target;

    target.ivKx = Utils.findRequiredViewAsType(source, R.id.iv_kx, "field 'ivKx'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", FontTextView.class);
    target.tvTool = Utils.findRequiredViewAsType(source, R.id.tv_tool, "field 'tvTool'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
    target.cbChoice = Utils.findRequiredViewAsType(source, R.id.cb_choice, "field 'cbChoice'", CheckBox.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, R.id.tv_read_number, "field 'tvReadNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridViewHolder target = this.target;
    // Target is read and cleared before the fields are nulled, so a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder holds no view references, and touching any of these fields gives a
    // NullPointerException.
    target.ivKx = null;
    target.tvContent = null;
    target.tvTool = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvLoading = null;
    target.cbChoice = null;
    target.llChoice = null;
    target.tvReadNumber = null;
  }
}
