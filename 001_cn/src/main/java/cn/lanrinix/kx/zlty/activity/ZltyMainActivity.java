/*
 * Shows the personal-center fragment full-screen inside contentFrame and uses it as the source of
 * the title head.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.floorgoods.fragment.PersonalCenterFragment;

public class ZltyMainActivity extends BaseFragmentActivity {
    PersonalCenterFragment mainFragment = new PersonalCenterFragment();
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_main_zlty);
        // Removes the window background because the layout draws its own content over the whole
        // screen.
        getWindow().setBackgroundDrawable(null);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment is added without a tag, and only once, when the layout is set up.
        ft.add(R.id.contentFrame, mainFragment);
        ft.commit();

        showTitleHeadFragment(getResources().getString(R.string.text_personal_center_title), mainFragment);
    }
}
