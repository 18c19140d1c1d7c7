/*
 * Binds four views of the QmkZybMxActivity layout into that activity's fields. The constructor
 * looks up each id with ButterKnife's Utils.findRequiredViewAsType, which throws if a view is
 * missing or has another type. unbind sets the same fields back to null, so the activity no longer
 * holds the views.
 */
package cn.lanrinix.kx.qmk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QmkZybMxActivity_ViewBinding implements Unbinder {
  private QmkZybMxActivity target;

  public QmkZybMxActivity_ViewBinding(QmkZybMxActivity target, View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.rvKaxin = Utils.findRequiredViewAsType(source, R.id.rvKaxin, "field 'rvKaxin'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivShowToggle = Utils.findRequiredViewAsType(source, R.id.ivShowToggle, "field 'ivShowToggle'", ImageView.class);
  }

  @Override
  public void unbind() {
    QmkZybMxActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.rvKaxin = null;
    target.refreshLayout = null;
    target.ivShowToggle = null;
  }
}
