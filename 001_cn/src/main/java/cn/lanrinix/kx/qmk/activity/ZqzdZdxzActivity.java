/*
 * Shows the self-pickup points of one region and returns the one the user taps. During setup it
 * reads a region code, region name and preselected point code from the intent. If a region code is
 * present, it fills the region label and asks BusinessApi for that region's points. The reply
 * comes back as message 56: its list replaces `stations`, and the entry matching the preselected
 * code is checked. Tapping the region row opens ZqzdDzxzActivity with request 10, and its result
 * sets a new region and queries again. Tapping a point checks only that row, puts the point's
 * details in the result and closes the screen.
 */
package cn.lanrinix.kx.qmk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.qmk.R;
import cn.lanrinix.kx.qmk.model.CddxxRes;

import app.adapter2.ContactAdapter;

import app.api2.BusinessApi;

import user.service.AddressPasswordApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZqzdZdxzActivity extends BaseFragmentActivity implements View.OnClickListener,ITitleHead{
	// 本地对象
	private BusinessApi presenter;
	// 初始化为未获取
	private String firstLevelName = "",firstLevelCode="";	//省·市
	/**
	 * Region code sent to queryCddByRegion and returned as ocSzdqbm; it stays empty until a region
	 * is set.
	 */
	private String addressCode = "";								//全地址代码
	private TextView addressText; //地址                          
	private TextView hintText;   //点击省市县三级提示
	/**
	 * Replaced by a new list on each successful reply, so the adapter must get it through setData
	 * rather than relying on the list it was built with.
	 */
	private List<CddxxRes> stations = new ArrayList<CddxxRes>();
	private ListView listView;
	private TextView emptyText;
	private LinearLayout regionLayout;
	// 适配器
	private ContactAdapter adapter;
	// 选择的点是哪个
	private String checkedCode = null;
	/**
	 * returnSelection reports this item only when its checked flag is set.
	 */
	private CddxxRes selectedItem = new CddxxRes();
	/**
	 * Passed to BusinessApi; the station-list reply is handled in handleHandlerMessage as message
	 * 56.
	 */
	Handler handler = new BaseFragmentActivity.WeakHandler(this);

	/**
	 * Uses listView, addressText and hintText, so onInitLayout must already have run or these
	 * calls fail on null views.
	 */
	@Override
	protected void applyStatusBarIfEnabled() {
		super.applyStatusBarIfEnabled();
		adapter = new ContactAdapter(stations, this);
		listView.setAdapter(adapter);
		// presenter
		presenter = new BusinessApi(this, handler);
		
		// 从获取上一页的参数
		String vcSzdqmc = this.getIntent().getStringExtra("vcSzdqmc"); 	// 组合名称 如: 广东省 东莞市
		String ocSzdqbm = this.getIntent().getStringExtra("ocSzdqbm");	// 组合编码
		checkedCode     = this.getIntent().getStringExtra("ocCddbm"); 	
		
		// 填充
		if(TextFormatUtils.hasText(ocSzdqbm)){
			// Takes the first two characters as the first-level code, so "abcd" gives "ab"; a code
			// shorter than two characters makes substring throw.
			firstLevelCode = ocSzdqbm.substring(0, 2);
			// Without a passed name, the label is built from the lookup map keyed by both codes
			// and joined with a space; a missing key shows up as the text null.
			if(TextFormatUtils.isNullOrEmptyText(vcSzdqmc)){
				AddressPasswordApi addressPwApi = new AddressPasswordApi(this,null);
				Map<String, String> selContent = addressPwApi.queryAddressFields(firstLevelCode, ocSzdqbm); 
				// province
				String titleFirstLevel = selContent.get(firstLevelCode);
				String titleSecondLevel = selContent.get(ocSzdqbm);
				vcSzdqmc = titleFirstLevel + " " + titleSecondLevel;
			}
			addressText.setText(vcSzdqmc);
			addressText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			hintText.setVisibility(View.GONE);
			addressCode = ocSzdqbm;
			presenter.queryCddByRegion(ocSzdqbm);
			// The dialog stays up until message 56 arrives.
			showLoadingDialog(true);
		}
	}

	@Override
	protected void onInitListeners() {
		regionLayout.setOnClickListener(this);
		// Leaves exactly one row checked, the tapped one, then returns it at once.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				for (int j = 0; j < stations.size(); j++) {
					if(j==position){	// 当前项
						selectedItem = stations.get(j);
						selectedItem.setChecked(true);
					}else{				// 其它项
						stations.get(j).setChecked(false);
					}
				}
				adapter.notifyDataSetChanged();
				returnSelection();
			}
		});
	}

	@Override
	protected void onInitLayout() {
		setContentView(R.layout.qmk_zqzd_xz);
		// ui
		showTitleHeadFragment("自取地址" , this);
		addressText = findViewById(R.id.id_regionName);
		hintText = findViewById(R.id.id_hint);
		listView = findViewById(R.id.id_station_list);
		emptyText = findViewById(R.id.id_station_search_empty);
		regionLayout = findViewById(R.id.id_region_layout);
	}
	@Override
	public HeadSetting getHeadSetting() {
		HeadSetting headParam = new HeadSetting();
		headParam.setLeftImageRes(R.drawable.img_00ee);	    // 左侧按钮
		return headParam;
	}
	@Override
	public void doLeftImageClick() {
		finish();
	}
	@Override
	public void doRightImageClick() {
	}
	@Override
	public void handleHandlerMessage(Message msg) {
		switch (msg.what) {
		// ------------------------	取得自取点集合   ------------------------
		case 56:		
			showLoadingDialog(false);
			HttpModel notifyUr = (HttpModel) msg.obj;
			if ("0".equals(notifyUr.getFlag())) {
				stations = JsonUtils.parseList(notifyUr.getResult(),CddxxRes.class);
				if(stations.size()>0){
					// The empty-state view is hidden when stations exist and shown when the list
					// is empty.
					emptyText.setVisibility(View.GONE);
				}else{
					emptyText.setVisibility(View.VISIBLE);
				}
				// 选中与传入编码相同的项
				for (int j = 0; j < stations.size(); j++) {
					// A null checkedCode matches nothing, so no row is preselected; if several
					// rows match, all are checked and selectedItem ends on the last one.
					if(stations.get(j).getOcCddbm().equals(checkedCode)){
						selectedItem = stations.get(j);
						selectedItem.setChecked(true);
					}
				}
				adapter.setData(stations);
			} else {
				ToastUtils.showToast(notifyUr.getMsg());
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 10 is the picker started by checkAddress; its extras replace the region code,
		// first-level name and code, and label, and the points are then queried again.
		if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
			addressCode = data.getStringExtra("AdressCode");
			firstLevelName = data.getStringExtra("ocAdress1");
			firstLevelCode = data.getStringExtra("ocCode1");
			addressText.setText(data.getStringExtra("AllAdress"));
			addressText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
			hintText.setVisibility(View.GONE);
			presenter.queryCddByRegion(addressCode);
			showLoadingDialog(true);
		}
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 选择市区
		case R.id.id_region_layout:
			checkAddress();
			break;
		default:
			break;
		}

	}
	/*
	 * 选择地址，省-市 
	 */
	private void checkAddress() {
		Intent intent = new Intent(this, ZqzdDzxzActivity.class);
		// An empty label means no region has been chosen, so the picker starts at level 1 under
		// parent "0"; otherwise it opens at level 2 with the current codes preselected.
		if(TextFormatUtils.isNullOrEmptyText(addressText.getText().toString())){
			intent.putExtra("mLevel", 1); // 从1级开始
			intent.putExtra("yiji", "");      //省名称
			intent.putExtra("erji", "");      //市code
			intent.putExtra("ocCode1", "0");		//上级父Code
		}else{
			intent.putExtra("mLevel", 2);			// 2级界面核心层次
			intent.putExtra("yiji", firstLevelName);      //省名称
			intent.putExtra("ocCode1", firstLevelCode);      //省code
			intent.putExtra("ocCode2", addressCode);      //市code
			intent.putExtra("selected", true);
		}
		startActivityForResult(intent, 10);
	}
	/**
	 * 返回选择
	 */
	private void returnSelection(){
		// With nothing checked, the screen finishes without calling setResult, so the caller gets
		// Activity's default RESULT_CANCELED.
		if(selectedItem.isChecked()){
			Intent intent = new Intent();
			// "02" marks pickup, while AddressBean's conversions use "01".
			intent.putExtra("ocQjfs", "02");
			intent.putExtra("cddbm", selectedItem.getOcCddbm());			//自取点编码
			intent.putExtra("vcCddmc", selectedItem.getVcCddmc());			//自取点名称
			intent.putExtra("ocSzdqbm", addressCode);						//所在地区编码
			// The region name and street address are joined with no separator.
			intent.putExtra("vcDzxx", selectedItem.getVcSzdqmc()+ selectedItem.getVcXxdz());//完整地址
			intent.putExtra("vcSzdqmc",addressText.getText().toString()); //省市
			setResult(Activity.RESULT_OK, intent);
		}
		finish();
	}
}
