/*
 * Binds the recyclerview and refreshLayout fields of SystemMessageActivity by id, throwing at bind
 * time if either view is missing or has the wrong type. unbind nulls both fields and throws
 * IllegalStateException if called twice.
 */
package cn.lanrinix.kx.message.activity;

import cn.lanrinix.kx.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  public SystemMessageActivity_ViewBinding(SystemMessageActivity target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes the repeated call detectable.
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
  }
}
