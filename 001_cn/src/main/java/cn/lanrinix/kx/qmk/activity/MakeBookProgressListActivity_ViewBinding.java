/*
 * Binds five views of the make-book progress layout to fields of a MakeBookProgressListActivity.
 * The constructor looks each one up by id in the given root view and casts it to its type, and
 * unbind clears all five again.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MakeBookProgressListActivity_ViewBinding implements Unbinder {
  private MakeBookProgressListActivity target;

  /**
   * Each lookup is required, so the layout must hold every id with the matching view type.
   */
  public MakeBookProgressListActivity_ViewBinding(MakeBookProgressListActivity target, View source)
      {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.headFragment = Utils.findRequiredViewAsType(source, R.id.headFragment, "field 'headFragment'", FrameLayout.class);
    target.rvMakeBookDetail = Utils.findRequiredViewAsType(source, R.id.rvMakeBookDetail, "field 'rvMakeBookDetail'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MakeBookProgressListActivity target = this.target;
    // A second unbind call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first is what lets the check above catch a repeated call.
    this.target = null;

    target.tvNumber = null;
    target.tvState = null;
    target.headFragment = null;
    target.rvMakeBookDetail = null;
    target.refreshLayout = null;
  }
}
