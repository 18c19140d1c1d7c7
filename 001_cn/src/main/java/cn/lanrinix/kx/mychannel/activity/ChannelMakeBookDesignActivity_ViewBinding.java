/*
 * Connects the design activity's seven view fields to the views in its layout, and releases them
 * again. The constructor looks up each id in source and assigns the result to the matching target
 * field. ButterKnife's findRequiredViewAsType fails if a view is missing or has a different type.
 * unbind sets every field back to null and drops the target reference.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelMakeBookDesignActivity_ViewBinding implements Unbinder {
  private ChannelMakeBookDesignActivity target;

  public ChannelMakeBookDesignActivity_ViewBinding(ChannelMakeBookDesignActivity target,
      View source) {
    this.target = target;

    target.rvImageDesign = Utils.findRequiredViewAsType(source, R.id.rv_image_design, "field 'rvImageDesign'", RecyclerView.class);
    target.rvBackgroundDesign = Utils.findRequiredViewAsType(source, R.id.rv_background_design, "field 'rvBackgroundDesign'", RecyclerView.class);
    target.rvCoverDesign = Utils.findRequiredViewAsType(source, R.id.rv_cover_design, "field 'rvCoverDesign'", RecyclerView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_sub, "field 'tvSub'", TextView.class);
    target.tvAppendNumber = Utils.findRequiredViewAsType(source, R.id.tv_append_number, "field 'tvAppendNumber'", TextView.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelMakeBookDesignActivity target = this.target;
    // A second unbind finds target already null and throws, so unbind may be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvImageDesign = null;
    target.rvBackgroundDesign = null;
    target.rvCoverDesign = null;
    target.tvPrice = null;
    target.tvSub = null;
    target.tvAppendNumber = null;
    target.tvAdd = null;
  }
}
