/*
 * Lets the user pick an area in two levels from a full area list fetched once through BusinessApi.
 * onCreate reads the starting level and codes from the intent, then requests the list, whose reply
 * arrives as message 57. filterByParent then shows the children of currentCode. Tapping a
 * first-level row lists its children at level 2, and tapping a second-level row returns names and
 * codes to the caller. The header's first tab jumps back to the top level, and level decides which
 * tabs are visible.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.user.bean.Adress;

import app.api2.BusinessApi;
import app.ui3.OptionAdapter;
import user.service.AddressPasswordApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ZqzdDzxzActivity extends BaseFragmentActivity {
    private ListView listView;
    private TextView levelOneTab, levelTwoTab, levelThreeTab;
    private LinearLayout tabLayout;
    private ImageView arrowView;

    /**
     * Kept for the whole screen, so moving between levels filters locally and never refetches.
     */
    private List<Adress> allAddresses; // 所有的地址信息
    /**
     * Rows currently shown. Positions match list positions, so item clicks index into it.
     */
    private List<Adress> currentAddresses; // 当前参与筛选的地址信息


    /**
     * 1 lists top-level entries and 2 lists children of currentCode. A tap at level 2 finishes the
     * screen.
     */
    private int level = 0;

    /**
     * Parent code used for filtering. "0" stands for the top level.
     */
    private String currentCode = "";
    private String currentName = "";

    private OptionAdapter listAdapter = null;

    private Intent intent;
    /**
     * Code of the row to highlight, compared against each shown row's code in refreshList.
     */
    private String selectedCode2 = "";

    private BusinessApi presenter = null;

    /**
     * Only the first tab acts. It returns to level 1, keeps the two-character prefix of the
     * current code to highlight, and lists the children of "0". For example, currentCode "3201"
     * highlights the row coded "32".
     */
    class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            TextView tabTextView = (TextView) view;
            switch (tabTextView.getId()) {
                case R.id.first_tab:
                    level = 1;
                    currentName = "";
                    if (TextFormatUtils.hasText(currentCode) && currentCode.length() >= 2) {
                        selectedCode2 = currentCode.substring(0, 2);
                    } else {
                        selectedCode2 = "";
                    }
                    currentCode = "0";
                    filterByParent(currentCode);
                    updateTabs();
                    break;
                default:
                    break;
            }
        }
    }

    private void bindListeners() {
        levelOneTab.setOnClickListener(new TabClickListener());
        levelTwoTab.setOnClickListener(new TabClickListener());
        levelThreeTab.setOnClickListener(new TabClickListener());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textOne = view.findViewById(R.id.txt_content);
                // Returns the first tab's text, the launch intent's ocCode1, the tab text joined
                // to the tapped row with a space, and the tapped row's code.
                if (level == 2) {
                    Intent intent = new Intent();
                    String ShowText = (ZqzdDzxzActivity.this.levelOneTab.getText().toString()) + " " + textOne.getText().toString();
                    intent.putExtra("ocAdress1",ZqzdDzxzActivity.this.levelOneTab.getText().toString());
                    intent.putExtra("ocCode1",ZqzdDzxzActivity.this.intent.getStringExtra("ocCode1"));
                    intent.putExtra("AllAdress",ShowText);
                    intent.putExtra("AdressCode",currentAddresses.get(position).getOcCode());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // At level 1 the tapped row becomes the parent and its name the first tab, and
                    // level then rises to 2.
                    if (level == 1) {
                        ZqzdDzxzActivity.this.currentName = textOne.getText().toString();
                        ZqzdDzxzActivity.this.currentCode = currentAddresses.get(position).getOcCode();
                        filterByParent(currentCode);
                    }
                    level++;
                    updateTabs();
                }
            }
        });
    }

    private void cancelSelection() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Rebuilds currentAddresses from allAddresses by exact parent-code match, then refreshes the
     * list.
     */
    private void filterByParent(String parentCode) {
        currentAddresses = new ArrayList<>();
        for (Adress address : allAddresses) {
            if (address.getOcParentCode().equals(parentCode)) {
                currentAddresses.add(address);
            }
        }
        refreshList(currentAddresses);
    }

    /**
     * Sends the names with the index of the row whose code equals selectedCode2, or -1 if none
     * matches. If several match, the last one wins.
     */
    private void refreshList(List<Adress> addresses) {
        List<String> lst = new ArrayList<>();
        int selectedIndex = -1;
        for (int ii = 0; ii < addresses.size(); ii++) {
            if (addresses.get(ii).getOcCode().equals(selectedCode2)) { // 用第二级code比较
                selectedIndex = ii;
            }
            lst.add(addresses.get(ii).getVcName());
        }
        listAdapter.updateItems(lst, selectedIndex);
    }

    private void initAdapter() {
        ArrayList<String> items = new ArrayList<>();
        listAdapter = new OptionAdapter(this, items);
        listView.setAdapter(listAdapter);
    }

    /**
     * Level 1 hides the whole tab strip, and level 2 shows only the first tab and the arrow. Other
     * levels leave visibility unchanged.
     */
    private void updateTabs() {
        levelOneTab.setText(this.currentName);
        switch (level) {
            case 1:
                tabLayout.setVisibility(View.GONE);
                levelOneTab.setVisibility(View.GONE);
                levelTwoTab.setVisibility(View.GONE);
                levelThreeTab.setVisibility(View.GONE);
                arrowView.setVisibility(View.GONE);
                break;
            case 2:
                tabLayout.setVisibility(View.VISIBLE);
                levelOneTab.setVisibility(View.VISIBLE);
                levelTwoTab.setVisibility(View.GONE);
                levelThreeTab.setVisibility(View.GONE);
                arrowView.setVisibility(View.VISIBLE);
                break;
            default:

        }
    }

    /**
     * At level 2 the parent is the first two characters of ocCode2. The name is looked up through
     * AddressPasswordApi when "yiji" is empty. Otherwise the parent is ocCode1.
     */
    private void init() {
        showTitleHeadFragment("选择地址", new TitleHeadProvider());
        AddressPasswordApi addressPasswordApi = new AddressPasswordApi(this, null);
        presenter = new BusinessApi(this, handler);
        intent = getIntent();
        level = intent.getIntExtra("mLevel", 1);
        currentName = intent.getStringExtra("yiji");
        if (level == 2) {
            selectedCode2 = intent.getStringExtra("ocCode2");
            currentCode = selectedCode2.substring(0, 2);
            if (TextFormatUtils.isNullOrEmptyText(currentName)) {
                Map<String, String> addressFields = addressPasswordApi.queryAddressFields(currentCode);
                currentName = addressFields.get(currentCode);
            }
        } else {
            currentCode = intent.getStringExtra("ocCode1");
        }
        tabLayout = findViewById(R.id.tab_layout);
        listView = findViewById(R.id.option_200);
        levelOneTab = findViewById(R.id.first_tab);
        levelTwoTab = (TextView) findViewById(R.id.second_tab);
        levelThreeTab = (TextView) findViewById(R.id.third_tab);
        arrowView = findViewById(R.id.arrow_view);
    }

    Handler handler = new WeakHandler(this);

    @Override
    public void handleHandlerMessage(Message msg) {

        switch (msg.what) {
            case 57: {
                showLoadingDialog(false);
                HttpModel ddzVo = (HttpModel) msg.obj;
                if ("0".equals(ddzVo.getFlag())) {
                    // Parses the full list and shows the children of the current parent.
                    allAddresses = JsonUtils.fromJsonList(ddzVo.getResult(), Adress.class);
                    filterByParent(currentCode);
                } else {
                    ToastUtils.showToast(ddzVo.getMsg());
                }
                break;
            }
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init must run after setContentView so its view lookups succeed. The adapter must exist
        // before message 57 is handled, because refreshList writes to it.
        setContentView(R.layout.user_jilian);
        init();
        updateTabs();
        bindListeners();
        presenter.queryAllCddAddresses();
        showLoadingDialog(true);
        initAdapter();
    }


    /**
     * Header with only a back image. Back closes the screen with RESULT_CANCELED.
     */
    class TitleHeadProvider implements ITitleHead {
        @Override
        public HeadSetting getHeadSetting() {
            HeadSetting headSetting = new HeadSetting();
            headSetting.setLeftImageRes(R.drawable.img_00ee);
            return headSetting;
        }

        @Override
        public void doLeftImageClick() {
            cancelSelection();
        }

        @Override
        public void doRightImageClick() {
        }
    }

}
