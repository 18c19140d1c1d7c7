/*
 * Connects the tag editor's two lists, input field, add button, tip text and friend-setting link
 * to a PersonalSocialHobbyActivity. The constructor assigns each view found by id under the root
 * view, and unbind() clears the same fields. unbind() throws if called twice.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class PersonalSocialHobbyActivity_ViewBinding implements Unbinder {
  private PersonalSocialHobbyActivity target;

  public PersonalSocialHobbyActivity_ViewBinding(PersonalSocialHobbyActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view has another class, and the error names the
    // quoted field.
    target.rvChoice = Utils.findRequiredViewAsType(source, R.id.rv_choice, "field 'rvChoice'", RecyclerView.class);
    target.etHobby = Utils.findRequiredViewAsType(source, R.id.et_hobby, "field 'etHobby'", XzbqAndHzzsEditText.class);
    target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", AlphaTextView.class);
    target.rvHobby = Utils.findRequiredViewAsType(source, R.id.rv_hobby, "field 'rvHobby'", RecyclerView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvFriendSetting = Utils.findRequiredViewAsType(source, R.id.tv_friend_setting, "field 'tvFriendSetting'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the activity reachable while this.target is cleared, and that cleared
    // field is what makes a repeat call throw.
    PersonalSocialHobbyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvChoice = null;
    target.etHobby = null;
    target.tvAdd = null;
    target.rvHobby = null;
    target.tvTips = null;
    target.tvFriendSetting = null;
  }
}
