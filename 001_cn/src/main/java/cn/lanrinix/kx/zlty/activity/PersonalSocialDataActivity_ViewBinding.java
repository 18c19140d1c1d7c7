/*
 * Connects the social-profile screen's seven item rows and its status text to the fields of a
 * PersonalSocialDataActivity. The constructor looks up each view by id under the root view and
 * assigns it, and unbind() clears the same fields. unbind() throws if called a second time,
 * because the target is already null.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanrinix.common.widget.ComListItemView;

public class PersonalSocialDataActivity_ViewBinding implements Unbinder {
  private PersonalSocialDataActivity target;

  public PersonalSocialDataActivity_ViewBinding(PersonalSocialDataActivity target, View source) {
    this.target = target;

    // A missing id or a view that is not a ComListItemView makes this lookup fail, and the quoted
    // field name is used in the error.
    target.itemHobby = Utils.findRequiredViewAsType(source, R.id.item_hobby, "field 'itemHobby'", ComListItemView.class);
    target.itemSpecialty = Utils.findRequiredViewAsType(source, R.id.item_specialty, "field 'itemSpecialty'", ComListItemView.class);
    target.itemSocial = Utils.findRequiredViewAsType(source, R.id.item_social, "field 'itemSocial'", ComListItemView.class);
    target.itemCharacter = Utils.findRequiredViewAsType(source, R.id.item_character, "field 'itemCharacter'", ComListItemView.class);
    target.itemConstellation = Utils.findRequiredViewAsType(source, R.id.item_constellation, "field 'itemConstellation'", ComListItemView.class);
    target.itemBlood = Utils.findRequiredViewAsType(source, R.id.item_blood, "field 'itemBlood'", ComListItemView.class);
    target.itemOther = Utils.findRequiredViewAsType(source, R.id.item_other, "field 'itemOther'", ComListItemView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    // The activity is taken into a local before the field is cleared, so the fields can still be
    // nulled while a repeat call fails at the check.
    PersonalSocialDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference means the activity no longer holds the layout after unbinding.
    target.itemHobby = null;
    target.itemSpecialty = null;
    target.itemSocial = null;
    target.itemCharacter = null;
    target.itemConstellation = null;
    target.itemBlood = null;
    target.itemOther = null;
    target.tvStatus = null;
  }
}
