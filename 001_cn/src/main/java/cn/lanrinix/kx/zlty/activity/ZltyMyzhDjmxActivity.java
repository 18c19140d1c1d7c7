/*
 * Shows two check-box tabs that swap a FrozenListFragment and an AccountMonthListFragment in one
 * container, above a text with the nDjje amount. onInitLayout binds the views and takes a
 * GrzhKyjeRes from the "kyye" extra. It then either shows nDjje at once or calls
 * WalletApi.queryYhjexx, whose reply is handled in handleHandlerMessage and fills the same text.
 * Each tab click goes through switchTab, which hides both fragments and then adds or shows the
 * chosen one in a single transaction.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api3.WalletApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.floorgoods.fragment.AccountMonthListFragment;
import cn.lanrinix.kx.floorgoods.fragment.FrozenListFragment;
import cn.lanrinix.kx.zlty.model.GrzhKyjeRes;

public class ZltyMyzhDjmxActivity extends BaseFragmentActivity implements
		View.OnClickListener {

	//冻结明细
	private CheckBox checkBoxFirst;
	//账户月度
	private CheckBox checkBoxSecond;

	
	/**
	 * Each fragment is created on its first switchTab and then kept, so later switches only hide
	 * and show it instead of building it again.
	 */
	private FrozenListFragment firstFragment = null;
	private AccountMonthListFragment secondFragment = null;

	private ImageView backButton;
	private TextView frozenText;
	private GrzhKyjeRes accountRes;
	protected WalletApi presenter;
	//使用的同一个Fragment
	FragmentManager fragmentManager = null;
	/**
	 * Handed to WalletApi in onInitLayout; replies are read in handleHandlerMessage by msg.what.
	 */
	Handler handler = new WeakHandler(this);

	private void hideFragments(FragmentTransaction transaction) {
		if (firstFragment != null)
			transaction.hide(firstFragment);
		if (secondFragment != null)
			transaction.hide(secondFragment);
	}

	private void initViews() {
		checkBoxFirst = findViewById(R.id.checkbox_djmx);
		checkBoxSecond = findViewById(R.id.checkbox_zhyd);
		backButton = findViewById(R.id.include_iv_back);
		frozenText = findViewById(R.id.tv_djje);
	}


	/** 切换tab，参数是index
	 tab不同，对应的content frag 就不同，先隐藏全部frag ，在显示对应的即可
	 **/
	private void switchTab(int index) {
		FragmentTransaction transaction= fragmentManager.beginTransaction();
		// Hiding both first means only the fragment chosen below can be visible after commit,
		// whichever tab was open before.
		hideFragments(transaction);
		switch (index) {
		case 0:
			// Check states are set in code so the pair acts like radio buttons: a click on the box
			// that is already checked toggles it off, and this line puts it back on.
			checkBoxFirst.setChecked(true);
			checkBoxSecond.setChecked(false);
			if (firstFragment == null) {
				firstFragment = new FrozenListFragment();
				transaction.add(R.id.content_fragment, firstFragment);
			} else {
				transaction.show(firstFragment);
			}
			break;
		case 1:
			checkBoxSecond.setChecked(true);
			checkBoxFirst.setChecked(false);
			if (secondFragment == null) {
				secondFragment = new AccountMonthListFragment();
				transaction.add(R.id.content_fragment, secondFragment);
			} else if(!secondFragment.hideEmptyIfNoMonth()) {
				transaction.show(secondFragment);
			}
			break;
		default:;
		}
		transaction.commit();

	}


	@Override
	protected void onInitListeners() {
		super.onInitListeners();
		// Relies on initViews having already set these views, otherwise the listeners would be
		// attached to null fields.
		checkBoxFirst.setOnClickListener(this);
		backButton.setOnClickListener(this);
		checkBoxSecond.setOnClickListener(this);

	}

	@SuppressLint("SetTextI18n")
	@Override
	protected void onInitLayout() {
		super.onInitLayout();
		setContentView(R.layout.layout_iv_frgmnt_cont);
		initViews();
		presenter = new WalletApi(this,handler);
		Intent intent = getIntent();
		if(intent!=null){
			accountRes = (GrzhKyjeRes)intent.getSerializableExtra("kyye");
			// A null nDjje means the passed object lacks the amount, so it is fetched and shown
			// when the reply arrives; otherwise the value is printed with a 元 suffix, e.g. a value
			// printing as 12.5 gives "12.5元".
			if(accountRes.getnDjje() == null){
				presenter.queryYhjexx();
			}else{
				frozenText.setText(accountRes.getnDjje()+"元");
			}

		}
		// Must be set before switchTab(0), which begins its transaction on this manager.
		fragmentManager = getSupportFragmentManager();
		switchTab(0);
	}

	@SuppressLint("SetTextI18n")
	@Override
	public void handleHandlerMessage(Message msg) {
		switch (msg.what) {
			case 15:

				showLoadingDialog(false);
				HttpModel model = (HttpModel) msg.obj;
				// Flag "0" counts as success and the parsed result replaces accountRes; any other
				// flag only toasts the server message and leaves the old text.
				if ("0".equals(model.getFlag())) {
					//有数据使用
					accountRes = JsonUtils.parseObject(model.getResult(),GrzhKyjeRes.class);
					frozenText.setText(accountRes.getnDjje()+"元");
				} else {
					ToastUtils.showToast(model.getMsg());
				}
				break;
		}

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.checkbox_zhyd:
				switchTab(1);
				break;
			
			case R.id.include_iv_back:
				finish();
				break;
			case R.id.checkbox_djmx:
				switchTab(0);
				break;
			default:
				;
		}
	}


}
