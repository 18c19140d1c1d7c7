package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.qmk.view.FontTextView;

/**
 * Binder for the grid cell that looks up each field by id and casts it to the declared type.
 */
public class ChannelKxListAdapter$GridViewHolder_ViewBinding implements Unbinder {
  private ChannelKxListAdapter.GridViewHolder target;

  public ChannelKxListAdapter$GridViewHolder_ViewBinding(ChannelKxListAdapter.GridViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the grid layout or the view has a different
    // class. The quoted field name appears in that error.
    target.ivKx = Utils.findRequiredViewAsType(source, 2131297194, "field 'ivKx'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, 2131298595, "field 'tvContent'", FontTextView.class);
    target.tvTool = Utils.findRequiredViewAsType(source, 2131299249, "field 'tvTool'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, 2131297180, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, 2131298931, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131298636, "field 'tvDate'", TextView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, 2131298873, "field 'tvLoading'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, 2131298689, "field 'tvDownload'", TextView.class);
    target.tvReadNumber = Utils.findRequiredViewAsType(source, 2131299101, "field 'tvReadNumber'", TextView.class);
    target.ivVoicePlayer = Utils.findRequiredViewAsType(source, 2131297317, "field 'ivVoicePlayer'", ImageView.class);
    target.ivKaxinType = Utils.findRequiredViewAsType(source, 2131297193, "field 'ivKaxinType'", ImageView.class);
    target.tvChanpinPrice = Utils.findRequiredViewAsType(source, 2131298569, "field 'tvChanpinPrice'", TextView.class);
    target.tvHongbaoTake = Utils.findRequiredViewAsType(source, 2131298813, "field 'tvHongbaoTake'", TextView.class);
    target.tvHongbaoDelete = Utils.findRequiredViewAsType(source, 2131298804, "field 'tvHongbaoDelete'", TextView.class);
    target.ivVideoPlayer = Utils.findRequiredViewAsType(source, 2131297311, "field 'ivVideoPlayer'", ImageView.class);
  }

  /**
   * Clears the holder's view fields so the views can be released. After the first call target is
   * null, so a second call throws rather than silently doing nothing.
   */
  @Override
  public void unbind() {
    ChannelKxListAdapter.GridViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that an unbind repeated mid-way still sees the cleared state.
    this.target = null;

    target.ivKx = null;
    target.tvContent = null;
    target.tvTool = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvDate = null;
    target.tvLoading = null;
    target.tvDownload = null;
    target.tvReadNumber = null;
    target.ivVoicePlayer = null;
    target.ivKaxinType = null;
    target.tvChanpinPrice = null;
    target.tvHongbaoTake = null;
    target.tvHongbaoDelete = null;
    target.ivVideoPlayer = null;
  }
}
