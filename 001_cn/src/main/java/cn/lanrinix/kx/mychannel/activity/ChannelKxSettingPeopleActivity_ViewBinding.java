/*
 * Generated ButterKnife binding for ChannelKxSettingPeopleActivity that finds the required people
 * RecyclerView by id and clears it on unbind. A missing or wrongly typed view throws at binding
 * time, and unbinding twice throws IllegalStateException.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.kx.R;

public class ChannelKxSettingPeopleActivity_ViewBinding implements Unbinder {
  private ChannelKxSettingPeopleActivity target;

  public ChannelKxSettingPeopleActivity_ViewBinding(ChannelKxSettingPeopleActivity target,
      View source) {
    this.target = target;

    target.rvPeople = Utils.findRequiredViewAsType(source, R.id.rv_people, "field 'rvPeople'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChannelKxSettingPeopleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPeople = null;
  }
}
