/*
 * Binds the recycler view and refresh layout fields of SaleEventGroupDetailHongbaoActivity by id,
 * throwing if either is missing or has another type. unbind nulls them and throws
 * IllegalStateException if it is called twice.
 */
package cn.lanrinix.kx.sale.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SaleEventGroupDetailHongbaoActivity_ViewBinding implements Unbinder {
  private SaleEventGroupDetailHongbaoActivity target;

  public SaleEventGroupDetailHongbaoActivity_ViewBinding(SaleEventGroupDetailHongbaoActivity target,
      View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SaleEventGroupDetailHongbaoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
