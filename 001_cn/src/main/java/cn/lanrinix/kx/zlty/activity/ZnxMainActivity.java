/*
 * Message-centre screen: it puts a new letter list fragment into the content frame and sets a
 * back-only title. Clicks and listeners are left empty, and close finishes the activity.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.floorgoods.fragment.ZnxListFragment;

/**
 * 
 * 站内信
 * 
 */
public class ZnxMainActivity extends BaseFragmentActivity implements View.OnClickListener {

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_zn_x_main);
		// Called directly here; the override is empty, so this call does nothing.
		onInitListeners();
		
		showMessageFragment();
		showOnlyBackTitle("站内信");
	}


	@Override
	public void onInitListeners() {
		
	}

	/**
	 * 我的消息
	 */
	public void showMessageFragment() {
		ZnxListFragment content = new ZnxListFragment();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// Uses replace, not add, so calling this again swaps in a fresh list instead of stacking
		// fragments.
		ft.replace(R.id.frame_content, content);
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		
	}
	
	@Override
	public void close(View v) {
		// Closing the screen just finishes it; the fragment needs no extra cleanup.
		finish();
	}
	
}
