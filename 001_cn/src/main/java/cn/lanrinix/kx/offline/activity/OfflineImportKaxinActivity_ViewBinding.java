/*
 * Binds the activity's view fields by looking up each required view by its id and checking its
 * type, and clears those fields again when unbind is called.
 */
package cn.lanrinix.kx.offline.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OfflineImportKaxinActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields were filled. Set to null by unbind, which marks the bindings as cleared.
   */
  private OfflineImportKaxinActivity target;

  /**
   * Each lookup fails with an exception if the view with that id is missing or has a different
   * type, so the layout must contain all eleven views.
   */
  public OfflineImportKaxinActivity_ViewBinding(OfflineImportKaxinActivity target, View source) {
    this.target = target;

    target.tvKxNum = Utils.findRequiredViewAsType(source, R.id.tv_kx_num, "field 'tvKxNum'", TextView.class);
    target.rvKx = Utils.findRequiredViewAsType(source, R.id.rv_kx, "field 'rvKx'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    target.llChoice = Utils.findRequiredViewAsType(source, R.id.ll_choice, "field 'llChoice'", LinearLayout.class);
    target.llNumber = Utils.findRequiredViewAsType(source, R.id.ll_number, "field 'llNumber'", LinearLayout.class);
    target.ivShowToggle = Utils.findRequiredViewAsType(source, R.id.iv_show_toggle, "field 'ivShowToggle'", ImageView.class);
  }

  @Override
  public void unbind() {
    OfflineImportKaxinActivity target = this.target;
    // A second unbind call throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops this activity's references to the views.
    target.tvKxNum = null;
    target.rvKx = null;
    target.refreshLayout = null;
    target.cbAll = null;
    target.tvBack = null;
    target.tvPage = null;
    target.tvNext = null;
    target.llPage = null;
    target.llChoice = null;
    target.llNumber = null;
    target.ivShowToggle = null;
  }
}
