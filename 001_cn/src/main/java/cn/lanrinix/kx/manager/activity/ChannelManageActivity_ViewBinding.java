/*
 * Finds each of ChannelManageActivity's fifteen annotated views in the given view by id and
 * assigns it to the matching field. findRequiredViewAsType fails when an id is absent or the view
 * has a different type. unbind() nulls the same fields and may run only once.
 */
package cn.lanrinix.kx.manager.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.common.widget.recycler.CoverFlowRecyclerView;
import cn.lanrinix.kx.manager.R;

public class ChannelManageActivity_ViewBinding implements Unbinder {
  private ChannelManageActivity target;

  /**
   * The activity calls ButterKnife.bind(this) after setContentView, so every id below can be found
   * in source. The layout must contain all fifteen ids with matching view types, or construction
   * fails and no fields are assigned after the failing one.
   */
  public ChannelManageActivity_ViewBinding(ChannelManageActivity target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup fails.
    target.ivBgCenter = Utils.findRequiredViewAsType(source, R.id.iv_bg_center, "field 'ivBgCenter'", ImageView.class);
    target.rvChannelLeft = Utils.findRequiredViewAsType(source, R.id.rv_channel_left, "field 'rvChannelLeft'", CoverFlowRecyclerView.class);
    target.tvDescCenter = Utils.findRequiredViewAsType(source, R.id.tv_desc_center, "field 'tvDescCenter'", TextView.class);
    target.ivSceneCenter = Utils.findRequiredViewAsType(source, R.id.iv_scene_center, "field 'ivSceneCenter'", ImageView.class);
    target.rvChannelCenter = Utils.findRequiredViewAsType(source, R.id.rv_channel_center, "field 'rvChannelCenter'", CoverFlowRecyclerView.class);
    target.tvDescLeft = Utils.findRequiredViewAsType(source, R.id.tv_desc_left, "field 'tvDescLeft'", TextView.class);
    target.ivSceneLeft = Utils.findRequiredViewAsType(source, R.id.iv_scene_left, "field 'ivSceneLeft'", ImageView.class);
    target.ivSceneRight = Utils.findRequiredViewAsType(source, R.id.iv_scene_right, "field 'ivSceneRight'", ImageView.class);
    target.rvChannelRight = Utils.findRequiredViewAsType(source, R.id.rv_channel_right, "field 'rvChannelRight'", CoverFlowRecyclerView.class);
    target.tvDescRight = Utils.findRequiredViewAsType(source, R.id.tv_desc_right, "field 'tvDescRight'", TextView.class);
    target.tvChangeLeft = Utils.findRequiredViewAsType(source, R.id.tv_change_left, "field 'tvChangeLeft'", AlphaTextView.class);
    target.tvChangeCenter1 = Utils.findRequiredViewAsType(source, R.id.tv_change_center_1, "field 'tvChangeCenter1'", AlphaTextView.class);
    target.tvChangeCenter2 = Utils.findRequiredViewAsType(source, R.id.tv_change_center_2, "field 'tvChangeCenter2'", AlphaTextView.class);
    target.tvChangeRight = Utils.findRequiredViewAsType(source, R.id.tv_change_right, "field 'tvChangeRight'", AlphaTextView.class);
    target.motionLayout = Utils.findRequiredViewAsType(source, R.id.motionLayout, "field 'motionLayout'", MotionLayout.class);
  }

  @Override
  public void unbind() {
    ChannelManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these resets, any listener or callback still holding the activity would find null
    // views, so view work must not outlive onDestroy.
    target.ivBgCenter = null;
    target.rvChannelLeft = null;
    target.tvDescCenter = null;
    target.ivSceneCenter = null;
    target.rvChannelCenter = null;
    target.tvDescLeft = null;
    target.ivSceneLeft = null;
    target.ivSceneRight = null;
    target.rvChannelRight = null;
    target.tvDescRight = null;
    target.tvChangeLeft = null;
    target.tvChangeCenter1 = null;
    target.tvChangeCenter2 = null;
    target.tvChangeRight = null;
    target.motionLayout = null;
  }
}
