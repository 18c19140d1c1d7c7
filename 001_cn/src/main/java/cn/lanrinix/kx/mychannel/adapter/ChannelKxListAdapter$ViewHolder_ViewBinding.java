package cn.lanrinix.kx.mychannel.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.qmk.view.FontTextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * Binder for the list row. It resolves all the row's views once, at holder creation, so binding
 * never searches the view tree.
 */
public class ChannelKxListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChannelKxListAdapter.ViewHolder target;

  public ChannelKxListAdapter$ViewHolder_ViewBinding(ChannelKxListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The same id is typed here as QMUIRadiusImageView, whereas the grid binder expects a plain
    // ImageView. Each layout must hold the matching class or the cast check throws.
    target.ivByjHead = Utils.findRequiredViewAsType(source, 2131297180, "field 'ivByjHead'", QMUIRadiusImageView.class);
    target.llHead = Utils.findRequiredViewAsType(source, 2131297538, "field 'llHead'", AlphaLinearLayout.class);
    target.tvByjName = Utils.findRequiredViewAsType(source, 2131298931, "field 'tvByjName'", TextView.class);
    target.ivByjImg = Utils.findRequiredViewAsType(source, 2131297129, "field 'ivByjImg'", ImageView.class);
    target.tvByjLy = Utils.findRequiredViewAsType(source, 2131298523, "field 'tvByjLy'", FontTextView.class);
    target.tvByjDate = Utils.findRequiredViewAsType(source, 2131298522, "field 'tvByjDate'", TextView.class);
    target.tvByjYdl = Utils.findRequiredViewAsType(source, 2131298528, "field 'tvByjYdl'", TextView.class);
    target.ivByjHf = Utils.findRequiredViewAsType(source, 2131297128, "field 'ivByjHf'", ImageView.class);
    target.tvByjZf = Utils.findRequiredViewAsType(source, 2131298529, "field 'tvByjZf'", TextView.class);
    target.llByjHf = Utils.findRequiredViewAsType(source, 2131297444, "field 'llByjHf'", LinearLayout.class);
    target.layxx = Utils.findRequiredViewAsType(source, 2131297364, "field 'layxx'", RelativeLayout.class);
    // The visibility of tvLoading gates the row and dispatch clicks in the adapter, so this view
    // is required in the row layout.
    target.tvLoading = Utils.findRequiredViewAsType(source, 2131298873, "field 'tvLoading'", TextView.class);
    target.ivVoicePlayer = Utils.findRequiredViewAsType(source, 2131297317, "field 'ivVoicePlayer'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, 2131297163, "field 'ivDownload'", ImageView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, 2131298689, "field 'tvDownload'", TextView.class);
    target.llDownload = Utils.findRequiredViewAsType(source, 2131297507, "field 'llDownload'", LinearLayout.class);
    target.llHongbao = Utils.findRequiredViewAsType(source, 2131297539, "field 'llHongbao'", LinearLayout.class);
    target.tvHongbaoTitle = Utils.findRequiredViewAsType(source, 2131298815, "field 'tvHongbaoTitle'", TextView.class);
    target.tvHongbaoDesc = Utils.findRequiredViewAsType(source, 2131298805, "field 'tvHongbaoDesc'", TextView.class);
    target.ivKaxinType = Utils.findRequiredViewAsType(source, 2131297193, "field 'ivKaxinType'", ImageView.class);
    target.tvChanpinPrice = Utils.findRequiredViewAsType(source, 2131298569, "field 'tvChanpinPrice'", TextView.class);
    target.tvHongbaoTake = Utils.findRequiredViewAsType(source, 2131298813, "field 'tvHongbaoTake'", TextView.class);
    target.tvHongbaoDelete = Utils.findRequiredViewAsType(source, 2131298804, "field 'tvHongbaoDelete'", TextView.class);
  }

  /**
   * Nulls every field bound above. Any view added to the constructor needs a matching line here,
   * or that view stays referenced after unbind.
   */
  @Override
  public void unbind() {
    ChannelKxListAdapter.ViewHolder target = this.target;
    // One-shot: the binding cannot be reused after unbind, and a second call fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivByjHead = null;
    target.llHead = null;
    target.tvByjName = null;
    target.ivByjImg = null;
    target.tvByjLy = null;
    target.tvByjDate = null;
    target.tvByjYdl = null;
    target.ivByjHf = null;
    target.tvByjZf = null;
    target.llByjHf = null;
    target.layxx = null;
    target.tvLoading = null;
    target.ivVoicePlayer = null;
    target.ivDownload = null;
    target.tvDownload = null;
    target.llDownload = null;
    target.llHongbao = null;
    target.tvHongbaoTitle = null;
    target.tvHongbaoDesc = null;
    target.ivKaxinType = null;
    target.tvChanpinPrice = null;
    target.tvHongbaoTake = null;
    target.tvHongbaoDelete = null;
  }
}
