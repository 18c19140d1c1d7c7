/*
 * Finds the TabLayout that ZltyInvoiceManageActivity declares with @BindView, stores it in
 * tabLayout, and nulls it on unbind.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class ZltyInvoiceManageActivity_ViewBinding implements Unbinder {
  private ZltyInvoiceManageActivity target;

  public ZltyInvoiceManageActivity_ViewBinding(ZltyInvoiceManageActivity target, View source) {
    this.target = target;

    // The lookup is required and throws if R.id.tab_layout is missing or is not a TabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ZltyInvoiceManageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
