/*
 * ButterKnife binding for ChannelDownloadChoiceActivity: the constructor fills the activity's
 * annotated view fields from the source view, and unbind nulls them again. It can unbind only
 * once.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ChannelDownloadChoiceActivity_ViewBinding implements Unbinder {
  private ChannelDownloadChoiceActivity target;

  public ChannelDownloadChoiceActivity_ViewBinding(ChannelDownloadChoiceActivity target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws if the id is missing or the view has a different
    // type, and the quoted field name appears in that error.
    target.rvKx = Utils.findRequiredViewAsType(source, R.id.rv_kx, "field 'rvKx'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvChoiceNum = Utils.findRequiredViewAsType(source, R.id.tv_choice_num, "field 'tvChoiceNum'", TextView.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChannelDownloadChoiceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released once the activity is destroyed.
    target.rvKx = null;
    target.refreshLayout = null;
    target.cbAll = null;
    target.tvChoiceNum = null;
    target.tvBack = null;
    target.tvPage = null;
    target.tvNext = null;
    target.llPage = null;
  }
}
