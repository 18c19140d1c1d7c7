/*
 * Assigns the style activity's pager and choice label from the inflated layout and clears both on
 * unbind, which throws IllegalStateException if called a second time.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ChannelMakeElectronicStyleActivity_ViewBinding implements Unbinder {
  private ChannelMakeElectronicStyleActivity target;

  public ChannelMakeElectronicStyleActivity_ViewBinding(ChannelMakeElectronicStyleActivity target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the id is missing or the view has another
    // class.
    target.vpStyle = Utils.findRequiredViewAsType(source, R.id.vp_style, "field 'vpStyle'", ViewPager2.class);
    target.tvChoice = Utils.findRequiredViewAsType(source, R.id.tv_choice, "field 'tvChoice'", TextView.class);
  }

  @Override
  public void unbind() {
    ChannelMakeElectronicStyleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpStyle = null;
    target.tvChoice = null;
  }
}
