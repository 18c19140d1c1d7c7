/*
 * Binds SaleEventDetailActivity's view fields to views in a source layout and clears them again.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which throws if a view is
 * absent or has another type, so the layout must hold all eleven ids. unbind drops the target
 * reference first and then nulls every field, so a second call throws IllegalStateException.
 */
package cn.lanrinix.kx.sale.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class SaleEventDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the check in unbind relies on this.
   */
  private SaleEventDetailActivity target;

  public SaleEventDetailActivity_ViewBinding(SaleEventDetailActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the failure message when the lookup fails.
    target.tvEventCode = Utils.findRequiredViewAsType(source, R.id.tv_event_code, "field 'tvEventCode'", TextView.class);
    target.tvEventName = Utils.findRequiredViewAsType(source, R.id.tv_event_name, "field 'tvEventName'", TextView.class);
    target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
    target.tvEventDate = Utils.findRequiredViewAsType(source, R.id.tv_event_date, "field 'tvEventDate'", TextView.class);
    target.tvEventGroup = Utils.findRequiredViewAsType(source, R.id.tv_event_group, "field 'tvEventGroup'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", LinearLayout.class);
    target.vsAlone = Utils.findRequiredViewAsType(source, R.id.vs_alone, "field 'vsAlone'", ViewStub.class);
    target.vsGroup = Utils.findRequiredViewAsType(source, R.id.vs_group, "field 'vsGroup'", ViewStub.class);
  }

  @Override
  public void unbind() {
    SaleEventDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEventCode = null;
    target.tvEventName = null;
    target.tvEventType = null;
    target.tvEventDate = null;
    target.tvEventGroup = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.ivIcon = null;
    target.header = null;
    target.vsAlone = null;
    target.vsGroup = null;
  }
}
