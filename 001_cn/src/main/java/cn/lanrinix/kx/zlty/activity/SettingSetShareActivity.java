/*
 * Lets the user pick one of eight share options and remembers the choice. A click on any radio
 * button writes that button's view id under "share_option" in the "kx" ValueStore. initViews reads
 * the id back to check the matching button.
 */
package cn.lanrinix.kx.zlty.activity;

import android.view.View;
import android.widget.RadioButton;

import app.store.ValueStore;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.zlty.R;

public class SettingSetShareActivity extends BaseFragmentActivity {
	
	/**
	 * Nothing here unchecks the other buttons; a click only records the id of the button that was
	 * tapped.
	 */
	private RadioButton shareRadio1, shareRadio2;
	private RadioButton shareRadio3, shareRadio4;
	private RadioButton shareRadio5, shareRadio6;
	private RadioButton shareRadio7, shareRadio8;

	private void initViews() {
		shareRadio1 = findViewById(R.id.share_radio_btn1);
		shareRadio2 = (RadioButton)findViewById(R.id.share_radio_btn2);
		shareRadio3 = findViewById(R.id.share_radio_btn3);
		shareRadio4 = (RadioButton)findViewById(R.id.share_radio_btn4);
		shareRadio5 = findViewById(R.id.share_radio_btn5);
		shareRadio6 = (RadioButton)findViewById(R.id.share_radio_btn6);
		shareRadio7 = findViewById(R.id.share_radio_btn7);
		shareRadio8 = (RadioButton)findViewById(R.id.share_radio_btn8);

		shareRadio1.setOnClickListener(new ShareOptionClickListener());
		shareRadio2.setOnClickListener(new ShareOptionClickListener());
		shareRadio3.setOnClickListener(new ShareOptionClickListener());
		shareRadio4.setOnClickListener(new ShareOptionClickListener());
		shareRadio5.setOnClickListener(new ShareOptionClickListener());
		shareRadio6.setOnClickListener(new ShareOptionClickListener());
		shareRadio7.setOnClickListener(new ShareOptionClickListener());
		shareRadio8.setOnClickListener(new ShareOptionClickListener());
		// The stored value is a raw view id, so it maps back to a button only while the layout
		// keeps the same ids. With nothing stored, the default 0 is looked up; when findViewById
		// finds no view, the null check leaves every button unchecked.
		RadioButton kept = findViewById((Integer) ValueStore.of("kx").get("share_option", 0));
		if (kept != null) {
			kept.setChecked(true);
		}
	}

	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.activity_setting_set_share);
		showOnlyBackTitle("设置分享");
		initViews();
	}

	private class ShareOptionClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Records the clicked view's id on every click, even on a button that is already
			// checked.
			ValueStore.of("kx").put("share_option", v.getId());
		}
	}
}
