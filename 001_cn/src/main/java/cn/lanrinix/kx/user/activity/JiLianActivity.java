/*
 * Lets the user pick an address by drilling down through list levels loaded from
 * AddressPasswordApi.queryAddresses, each keyed by the parent code held in currentCode. The chosen
 * names and codes go back to the caller through setResult. It starts either at the top list with
 * parent "0", or, with mLevel 3, straight at the third list under the first four characters of
 * ocCode3, filling in missing upper names with queryAddressFields. Picks at levels 1 and 2 load
 * the child list and raise level; a pick at level 3 finishes with RESULT_OK. Tapping a breadcrumb
 * label climbs back and highlights the earlier choice, and the back arrow finishes with
 * RESULT_CANCELED.
 */
package cn.lanrinix.kx.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.ui3.OptionAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.Adress;

import user.service.AddressPasswordApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择地址的联动界面
 */

public class JiLianActivity extends BaseFragmentActivity {

  private ListView listView;
  private TextView provinceView;
  private TextView cityView;
  private TextView countyView;
  private ImageView arrowView;
  private LinearLayout container;

  /**
   * Set to 0 in init and not reassigned in this class; together with level it chooses the branch
   * taken in onItemSelected.
   */
  private int selectedTab = 0;
  private Intent intent;
  private List<Adress> addresses;
  /**
   * 1 is the top list, 2 the second, 3 the third. level drives both breadcrumb visibility in
   * updateViews and what a pick does in onItemSelected.
   */
  private int level = 0;
  /**
   * Parent code of the list on screen. Its first 2 characters serve as the top-level code and its
   * first 4 as the second-level code.
   */
  private String currentCode = "";

  private String province = "";
  private String city = "";
  private String county = "";

  private OptionAdapter adapter = null;
  /**
   * Code to highlight in the next list built by showLevel; when no row's code equals it, the index
   * stays -1.
   */
  private String initialCode = "";
  private AddressPasswordApi presenter = null;

  private void bindListeners() {
    provinceView.setOnClickListener(new AreaClickListener());
    cityView.setOnClickListener(new AreaClickListener());
    countyView.setOnClickListener(new AreaClickListener());
    listView.setOnItemClickListener(this::onItemSelected);
  }

  /**
   * index is used both for the tapped row's text and as a position in addresses, so the adapter
   * rows must stay in the same order as addresses.
   */
  private void onItemSelected(AdapterView<?> adapterView, View view, int index, long l) {
    TextView txtItem = view.findViewById(R.id.txt_content);
    if (level == 3 && selectedTab == 0) {
      Intent returnIntent = new Intent();
      String AllAdress = provinceView.getText().toString() + " " + cityView.getText()
          .toString() + " " + txtItem.getText().toString();
      //传三个地址
      returnIntent.putExtra("ocAdress1", provinceView.getText().toString());
      // With parent "1234", ocCode1 becomes "12" and ocCode2 "1234", while AdressCode is the
      // picked row's own code.
      returnIntent.putExtra("ocCode1", currentCode.substring(0, 2));
      returnIntent.putExtra("ocAdress2", provinceView.getText().toString() + " " + cityView
          .getText().toString());
      returnIntent.putExtra("ocCode2", currentCode);
      returnIntent.putExtra("AllAdress", AllAdress);
      returnIntent.putExtra("AdressCode", addresses.get(index).getOcCode());
      setResult(RESULT_OK, returnIntent);
      finish();
    } else if (level == 4 && selectedTab == 1) {
      Intent returnIntent = new Intent();
      String AllAdress = provinceView.getText().toString() + " " + cityView.getText()
          .toString() + " " + countyView.getText().toString() + " " + txtItem.getText().toString();
      returnIntent.putExtra("ocAdress1", provinceView.getText().toString());
      returnIntent.putExtra("ocCode1", intent.getStringExtra("ocCode1"));
      returnIntent.putExtra("ocAdress2", provinceView.getText().toString() + " " + cityView
          .getText().toString());
      returnIntent.putExtra("ocCode2", intent.getStringExtra("ocCode2"));
      returnIntent.putExtra("AllAdress", AllAdress);
      returnIntent.putExtra("AdressCode", addresses.get(index).getOcCode());
      setResult(RESULT_OK, returnIntent);
      finish();
    } else {
      // Levels 1 and 2 replace addresses with the children of the picked item before level++,
      // keeping the list and the level in step. For example, picking code "12" at level 1 loads
      // its children and moves to level 2.
      switch (level) {
        case 1:
          province = txtItem.getText().toString();
          currentCode = addresses.get(index).getOcCode();
          showLevel(currentCode);
          break;
        case 2:
          city = txtItem.getText().toString();
          currentCode = addresses.get(index).getOcCode();
          showLevel(currentCode);
          break;
      }

      level++;
      updateViews();
    }
  }

  private void finishWithCancel() {
    setResult(RESULT_CANCELED);
    finish();
  }

  /**
   * A null or empty bzCheJian opens the top list with parent "0". Otherwise the screen starts at
   * level 3 and bzCheJian is read as a full code whose first 4 characters name its parent, so it
   * needs at least 4 characters.
   */
  public static Intent createIntent(Context packageContext, String bzCheJian) {
    Intent intent = new Intent(packageContext, JiLianActivity.class);
    if (TextUtils.isEmpty(bzCheJian)) {
      intent.putExtra("mLevel", 1);
      intent.putExtra("ocCode1", "0");
    } else {
      intent.putExtra("mLevel", 3);
      intent.putExtra("ocCode3", bzCheJian);
    }
    return intent;
  }

  //This method used to bind view and data.
  private void showLevel(String bzCheJian) {
    //Get some datas
    addresses = presenter.queryAddresses(bzCheJian);
    // Row names are rebuilt from the freshly loaded addresses. If several codes equal initialCode,
    // the last one is highlighted.
    List<String> items = new ArrayList<>();
    int mSelectedIndex = -1;
    // Fill items
    for (int i = 0; i < addresses.size(); i++) {
      if (addresses.get(i).getOcCode().equals(initialCode)) {
        mSelectedIndex = i;
      }
      items.add(addresses.get(i).getVcName());
    }
    //notify adapter
    adapter.updateItems(items, mSelectedIndex);
  }

  /**
   * Builds the first adapter from the list loadAddresses stored, so it must run after it.
   * showLevel relies on adapter being set here. The ocCode3 row is preselected only when the
   * boolean extra "selected" is true.
   */
  private void setupAdapter() {
    // Set some datas, then update view.
    ArrayList<String> items = new ArrayList<>();
    int mSelectedIndex = -1;
    for (int i = 0; i < addresses.size(); i++) {
      if (addresses.get(i).getOcCode().equals(intent.getStringExtra("ocCode3"))) {
        mSelectedIndex = i;
      }
      items.add(addresses.get(i).getVcName());
    }
    if (intent.getBooleanExtra("selected", false)) {
      adapter = new OptionAdapter(this, items, mSelectedIndex);
    } else {
      adapter = new OptionAdapter(this, items);
    }

    listView.setAdapter(adapter);

  }

  /**
   * Writes the three names into the breadcrumb labels, then shows only the labels above the
   * current level. Level 1 hides the whole bar, level 2 shows the first label, level 3 adds the
   * second, level 4 shows all three; any other value leaves visibility unchanged.
   */
  private void updateViews() {
    provinceView.setText(province);
    cityView.setText(city);
    countyView.setText(county);
    switch (level) {
      case 1:
        provinceView.setVisibility(View.GONE);
        cityView.setVisibility(View.GONE);
        countyView.setVisibility(View.GONE);
        arrowView.setVisibility(View.GONE);
        container.setVisibility(View.GONE);
        break;
      case 2:
        provinceView.setVisibility(View.VISIBLE);
        cityView.setVisibility(View.GONE);
        countyView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        break;
      case 3:
        provinceView.setVisibility(View.VISIBLE);
        cityView.setVisibility(View.VISIBLE);
        countyView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        break;
      case 4:
        provinceView.setVisibility(View.VISIBLE);
        cityView.setVisibility(View.VISIBLE);
        countyView.setVisibility(View.VISIBLE);
        arrowView.setVisibility(View.VISIBLE);
        container.setVisibility(View.VISIBLE);
        break;
    }

  }

  /**
   * Reads the starting state from the intent. The presenter gets no handler and is used here only
   * through methods that return their results directly.
   */
  private void init() {
    showTitleHeadFragment("选择地址", new TitleHeadListener());
    presenter = new AddressPasswordApi(this, null);
    intent = getIntent();
    level = intent.getIntExtra("mLevel", 1);
    selectedTab = 0;
    province = intent.getStringExtra("yiji");
    city = intent.getStringExtra("erji");
    county = intent.getStringExtra("sanji");
    if (level == 3) {
      initialCode = intent.getStringExtra("ocCode3");
      // For ocCode3 "123456", currentCode becomes "1234" and provinceCode "12", and the lookup map
      // is read with those two keys for the upper names. A code shorter than 4 characters throws
      // here.
      currentCode = initialCode.substring(0, 4);
      if (TextFormatUtils.isNullOrEmptyText(province)) {
        String provinceCode = currentCode.substring(0, 2);
        Map<String, String> addressFields = presenter
            .queryAddressFields(currentCode, provinceCode);
        province = addressFields.get(provinceCode);
        city = addressFields.get(currentCode);
      }
    } else {
      currentCode = intent.getStringExtra("ocCode1");
    }

    listView = findViewById(R.id.mOptionListView);
    provinceView = findViewById(R.id.mProvinceView);
    cityView = findViewById(R.id.mCityView);
    countyView = findViewById(R.id.mCountyView);
    arrowView = findViewById(R.id.mArrowView);
    container = findViewById(R.id.mAreaContainer);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_joint_adress);
    // Order matters: init sets level, the names and currentCode and finds the views, which
    // updateViews needs; loadAddresses fills addresses, which setupAdapter reads.
    init();
    updateViews();
    bindListeners();
    loadAddresses(currentCode);
    setupAdapter();
  }

  /**
   * Only stores the list; unlike showLevel it leaves the adapter alone, since setupAdapter has not
   * built it yet.
   */
  private void loadAddresses(String bzCheJian) {
    // Load address data
    addresses = presenter.queryAddresses(bzCheJian);
  }

  class AreaClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
      switch (((TextView) v).getId()) {
        case R.id.mProvinceView:
          // Returning to the top clears all names. The old top-level code, the first 2 characters
          // of currentCode, becomes initialCode so the top list highlights it; a shorter
          // currentCode clears the highlight.
          level = 1;
          province = "";
          city = "";
          county = "";

          if (TextFormatUtils.hasText(currentCode) && currentCode.length() >= 2) {
            initialCode = currentCode.substring(0, 2);
          } else {
            initialCode = "";
          }
          currentCode = "0";
          showLevel(currentCode);
          updateViews();
          break;

        case R.id.mCityView:
          // The second label is visible only from level 3, where currentCode holds the
          // second-level code. Its first 4 characters become the highlight and its first 2 the
          // parent: "1234" lists the children of "12" with "1234" marked. A currentCode under 4
          // characters would throw.
          level = 2;
          city = "";
          county = "";
          initialCode = currentCode.substring(0, 4);
          currentCode = currentCode.substring(0, 2);
          showLevel(currentCode);
          updateViews();
          break;
      }
    }
  }

  //TitleHeadListener
  class TitleHeadListener implements ITitleHead {

    @Override
    public HeadSetting getHeadSetting() {
      HeadSetting headSetting = new HeadSetting();
      headSetting.setLeftImageRes(R.drawable.ic_back_arrow);
      return headSetting;
    }

    @Override
    public void doLeftImageClick() {
      // Cancelling sets no result data, so callers get no extras in this case.
      finishWithCancel();
    }

    @Override
    public void doRightImageClick() {

    }
  }
}
