/*
 * Reply form for an in-site letter. It reads the recipient name and code from the intent, keeps
 * the send button enabled only while both text boxes hold non-blank text, and sends the reply with
 * an anonymity flag taken from the checkbox. The text watchers refresh the cached text fields that
 * onClick later sends, so the send depends on refreshSendEnabled having run since the last edit.
 * The screen finishes right after the send request, without waiting for the code 4 reply on the
 * handler.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import api.DmDataManager;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.ToastUtils;

/**
 * 
 * 站内信件回复
 * 
 */

public class ZnxReplyActivity extends BaseFragmentActivity implements View.OnClickListener {

	private EditText etZn, etBt;
	private String yhbm, zn, bt, name;
	private CheckBox check;
	/**
	 * The checkbox state is sent as one of these strings: "1" when checked, "0" when not.
	 */
	public final String checkedFlag = "1", uncheckedFlag = "0";
	private DmDataManager sender;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 4:
					HttpModel httpModel = (HttpModel) msg.obj;
					// A flag of "0" only prints to standard output; any other flag shows the
					// server message as a toast.
					if ("0".equals(httpModel.getFlag())) {
						System.out.println("-----------------++-----------");
					} else {
						ToastUtils.showToast(httpModel.getMsg());
					}
					break;

				default:
					break;
			}
		}
	};
	private TextView tvTitle;
	private Button btCancel, btSend;

	@Override
	protected void onInitLayout() {
		// Created before the views so the handler is wired before any request can be sent.
		sender = new DmDataManager(this, handler);

		setContentView(R.layout.activity_zn_x_rq);
		tvTitle = findViewById(R.id.tv_rq_title);
		etZn = findViewById(R.id.et_rq_zn);
		etBt = (EditText) findViewById(R.id.et_rq_bt);
		check = findViewById(R.id.check_rq_nm);
		btCancel = findViewById(R.id.bt_rq_cancel);
		btSend = (Button) findViewById(R.id.bt_rq_send);

		Intent intent = getIntent();
		name = intent.getStringExtra("NAME");
		yhbm = intent.getStringExtra("YHBM");
		// Runs once with both boxes empty, so the send button starts disabled and gray.
		refreshSendEnabled();
	}

	// 判断是否可以点击发送按钮，两个EditText输入框都有内容时，才允许点击
	public void refreshSendEnabled() {
		// Caches both texts in fields; onClick sends these cached values, not the current box
		// contents.
		zn = etZn.getText().toString();
		bt = etBt.getText().toString();
		// Text made only of spaces counts as empty, but the text is sent untrimmed.
		boolean znEmpty = zn.trim().equals("");
		boolean btEmpty = bt.trim().equals("");
		if (znEmpty || btEmpty) {
			btSend.setEnabled(false);
			btSend.setTextColor(getResources().getColor(R.color.gray));
		} else {
			btSend.setEnabled(true);
			btSend.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void onInitListeners() {
		btCancel.setOnClickListener(this);
		btSend.setOnClickListener(this);
		// Each box gets its own watcher, and either one rechecks both fields on every change.
		etBt.addTextChangedListener(new ContentWatcher());
		etZn.addTextChangedListener(new ContentWatcher());
	}

	// 文本框输入监听
	class ContentWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			refreshSendEnabled();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.bt_rq_cancel:
				finish();
				break;
			case R.id.bt_rq_send:
				// The checkbox only picks the flag string; the same text and recipient are sent
				// either way.
				if (check.isChecked()) {
					sender.sendReply(zn, bt, yhbm, name, checkedFlag);
				} else {
					sender.sendReply(zn, bt, yhbm, name, uncheckedFlag);
				}
				// Finishes right away, so this screen does not wait for the result on the handler.
				finish();
				break;
			default:
				break;
		}
	}
}
