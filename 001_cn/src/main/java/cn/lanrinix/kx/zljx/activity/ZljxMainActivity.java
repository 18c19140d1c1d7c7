/*
 * Shows a single ZljxMainFragment below a title header. The fragment is created once, and the
 * title adds the contact count the fragment reports at that moment.
 */
package cn.lanrinix.kx.zljx.activity;

import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.R;

import zljx.contact.ui.ZljxMainFragment;

public class ZljxMainActivity extends BaseFragmentActivity {

	ZljxMainFragment mainFragment = null;

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_zljx_main);

		if (mainFragment == null) {
			mainFragment = new ZljxMainFragment();
		}
		// The count is read straight after the fragment is created and before the transaction adds
		// it, and the title is not updated again here.
		showTitleHeadFragment(
				getResources().getString(R.string.zljx_desktop_title) + "("+ mainFragment.getContactCount() +")",
				mainFragment);

		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(R.id.zljx_main_ment_area, mainFragment);
		fragmentTransaction.commit();
	}
}
