/*
 * Shows one in-site letter passed in as a parcelable: sender, title, formatted send time and
 * content. Its read flag is kept so that, for a letter flagged "0", leaving the screen broadcasts
 * "znxmain.refresh" for the list to reload. Fields are filled in onInitLayout and shown in
 * applyStatusBarIfEnabled, so that order must hold.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.kx.zlty.model.ZnxRes;

/**
 * 
 * 信件详情
 * 
 */
public class ZnxDetailsActivity extends BaseFragmentActivity {
	private ZnxRes znxRes;
	private TextView tvFrom, tvTitle, tvDate, tvContents;
	private String date, from, title, content, flag;

	@Override
	protected void onInitLayout() {
		setContentView(R.layout.activity_zn_x_details);
		TextView fromLabel = findViewById(R.id.tv_f);
		tvFrom = findViewById(R.id.tv_from);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvDate = (TextView) findViewById(R.id.tv_date);
		tvContents = (TextView) findViewById(R.id.tv_contents);
		showOnlyBackTitle("信件详情");

		// A missing "znxRes" extra would fail right away on the calls below.
		znxRes = getIntent().getParcelableExtra("znxRes");
		// The send date is shown as year-month-day hour:minute:second.
		date = DateUtils.formatDate(znxRes.getDtFsrq(), "yyyy-MM-dd HH:mm:ss");
		from = (znxRes.getVcYhmc());
		title = (znxRes.getVcXjbt());
		content = (znxRes.getVcXjnr());
		flag = (znxRes.getOcYdbz());
		fromLabel.setText("发件人：");

	}
	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		tvFrom.setText(from);
		tvTitle.setText(title);
		tvDate.setText(date);
		tvContents.setText(content);
	}

	@Override
	protected void onInitListeners() {

	}


	// 当按下返回键时，返回并刷新
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back with flag "0" broadcasts here, and onDestroy broadcasts again when the screen
			// closes.
			if(flag.equals("0")){
				Intent intent = new Intent("znxmain.refresh");
				sendBroadcast(intent);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// 界面销毁时，通知刷新
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(flag.equals("0")){
			Intent intent = new Intent("znxmain.refresh");
			sendBroadcast(intent);
		}
	}

}
