/*
 * Holds the ButterKnife view lookups for PersonalSocialSingleActivity: the constructor fills its
 * two view fields from the layout, and unbind clears them again.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PersonalSocialSingleActivity_ViewBinding implements Unbinder {
    private PersonalSocialSingleActivity target;

    public PersonalSocialSingleActivity_ViewBinding(PersonalSocialSingleActivity target, View source) {
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tvFriendSetting = Utils.findRequiredViewAsType(source, R.id.tv_friend_setting, "field 'tvFriendSetting'", TextView.class);
    }

    @Override
    public void unbind() {
        PersonalSocialSingleActivity target = this.target;
        // A second unbind call throws here instead of quietly clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerview = null;
        target.tvFriendSetting = null;
    }
}
