/*
 * Lets the user choose how a book is made: a "dry" option, or one item from an "other" list that
 * arrives as JSON. The two check boxes exclude each other through their change listeners, and the
 * list selection follows the "other" box. With dry checked, the Next action asks the server for
 * importable data and then opens either the import page (request 5) or the choice page. Otherwise
 * Next opens the style page, after a confirm dialog when productType is "06". The choice page and
 * the style page both use request 6, and their RESULT_OK or result 2 closes this screen with
 * RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.SingleChoiceAdapter;
import app.api.QmkZzApi;
import app.http.HttpErrorSubscriber;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.MakeBookHasInfoBean;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookChoiceActivity;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;

import java.util.ArrayList;
import java.util.List;

/**
 * 结册成书方式
 */
public class ChannelMakeBookModeActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.cb_dry)
    CheckBox cbDry;

    @BindView(R.id.ll_dry)
    LinearLayout llDry;

    @BindView(R.id.cb_other)
    CheckBox cbOther;  //其他方式

    @BindView(R.id.ll_other)
    LinearLayout llOther;

    @BindView(R.id.tv_other_tips)
    TextView tvOtherTips;

    @BindView(R.id.rv_other)
    RecyclerView rvOther;

    private Unbinder unbinder;

    /**
     * Read from intent extras in onInitLayout. productType decides the title, the "06" branches
     * and the page type.
     */
    private String channelCode;
    private String parentProductCode;
    private String productType;
    private String userCode;
    private String showMode;

    private SingleChoiceAdapter modeAdapter;

    /**
     * Options for the "other" list; it stays empty when the listData extra is absent or empty.
     */
    private List<MakeBookHasInfoBean> hasInfoList = new ArrayList<>();
    private QmkZzApi bookApiClient;
    /**
     * Set from the packageCode extra, which only createIntentWithPackage supplies. When it is
     * empty, openChoiceActivity uses the plain choice intent.
     */
    private String packageCode = "";
    private String number = "";
    private String resourceName = "";
    private String resourceType = "";

    /**
     * init listeners
     */
    @Override
    protected void onInitListeners() {
        // modeAdapter is created in applyStatusBarIfEnabled, so that method must have run before
        // this registration.
        super.onInitListeners();
        llDry.setOnClickListener(this::selectDry);
        llOther.setOnClickListener(this::selectOther);
        cbDry.setOnCheckedChangeListener(this::onDryCheckedChanged);
        cbOther.setOnCheckedChangeListener(this::onOtherCheckedChanged);
        modeAdapter.setOnItemClickListener(this::onOtherItemSelected);
    }



    /**
     * init Layout
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_make_book_mode);
        unbinder = ButterKnife.bind(this);

        bookApiClient = new QmkZzApi();
        channelCode = getIntent().getStringExtra("code");
        parentProductCode = getIntent().getStringExtra("ocSjcpxbm");
        productType = getIntent().getStringExtra("ocCplx");
        userCode = getIntent().getStringExtra("ocYhpdbm");
        showMode = getIntent().getStringExtra("showMode");
        number = getIntent().getStringExtra("number");
        packageCode = getIntent().getStringExtra("packageCode");
        resourceName = getIntent().getStringExtra("name");
        resourceType = getIntent().getStringExtra("resourceType");

        String listData = getIntent().getStringExtra("listData");
        if (!TextUtils.isEmpty(listData)) {
            // Replaces the default empty list; the adapter is later built from whichever list this
            // field holds.
            hasInfoList = JsonUtils.fromJsonList(listData, MakeBookHasInfoBean.class);
        }

        // Any productType other than "02", including "06", gets the second title and tip.
        if (productType.equals("02")) {
            showTitleHeadFragment("结册成书", this); // 结册成书
            tvOtherTips.setText(getString(R.string.channel_make_book_mode_electronic));
        } else {
            showTitleHeadFragment("电子结册", this); // 电子结册
            tvOtherTips.setText(getString(R.string.channel_make_book_mode_paper));
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The adapter receives hasInfoList, so it must be built after onInitLayout has parsed
        // listData.
        modeAdapter = new SingleChoiceAdapter(this, hasInfoList);
        rvOther.setLayoutManager(new LinearLayoutManager(this));
        rvOther.addItemDecoration(new DividerItemDecoration(this));
        rvOther.setAdapter(modeAdapter);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headInfoBean = new HeadSetting();
        headInfoBean.setLeftImageRes(R.drawable.img_00ee);
        headInfoBean.setStrRight("下一步");
        return headInfoBean;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // Dry takes priority: when it is checked, the other selection is never read.
        if (cbDry.isChecked()) {
            queryHasInfo();
            return;
        }

        // Only "06" needs the confirm dialog before the style page; every other type goes straight
        // there.
        if (productType.equals("06")) {
            confirmElectronicVersion();
        } else {// 其他
            openStyleActivity();
        }
    }

    /**
     * 确认电子版相关信息
     */
    private void confirmElectronicVersion() {
        // Cancelling leaves the user on this screen with nothing changed.
        showCancelableConfirmDialog("领取纸质式样的电子版与纸质版式、背景效果图有差异，是否继续？", new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                openStyleActivity();
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 查询是否有可导入的数据
     */
    private void queryHasInfo() {
        showLoadingDialog(true);
        // An empty server list skips the import prompt and opens the choice page with an empty
        // package code.
        bookApiClient.getDbxxByYhpdbm(userCode, packageCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String errNo, String desc) {
                showLoadingDialog(false);
                ToastUtils.showToast(desc);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                List<ByjDbxxRes> resList = JsonUtils.fromJsonList(result, ByjDbxxRes.class);
                if (resList.size() == 0) {
                    openChoiceActivity("");
                } else {
                    confirmImportResources(resList);
                }
            }
        }, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5) {  // 导入页返回：打开册信息选择页
            if (resultCode == RESULT_OK) {
                // This local packageCode holds the import page's result and shadows the field.
                // With no data intent it stays null and is passed on as null.
                String packageCode = null;
                if (data != null) {
                    packageCode = data.getStringExtra("listResourcePackage");
                }
                openChoiceActivity(packageCode);
            }
            return;
        }
        if (requestCode == 6) {
            // Result 2 is handled like RESULT_OK, so both close this screen with RESULT_OK; any
            // other result keeps the user here.
            if (resultCode == RESULT_OK || resultCode == 2) {
                setResult(RESULT_OK);
                finish();
            }
            return;
        }

    }


    /**
     * 开始册信息选择页
     */
    private void openChoiceActivity(String packageCode) {
        // pageType is 6 for productType "06" and 1 for every other type.
        int pageType;
        if (productType.equals("06"))
            pageType = 6;
        else
            pageType = 1;
        // The field, not the parameter, decides which intent is built, and the package-aware
        // intent adds number, name and resource type. For example, a screen opened through
        // createIntent has no packageCode extra, so the field is null and buildIntent is used.
        if (TextUtils.isEmpty(this.packageCode)) {
            startActivityForResult(ChannelMakeBookChoiceActivity.buildIntent(this, parentProductCode, channelCode, productType, pageType, packageCode, showMode), 6);
        } else {
            startActivityForResult(ChannelMakeBookChoiceActivity.buildResourceIntent(this, parentProductCode, channelCode, productType, pageType, packageCode, number, this.packageCode, resourceName, resourceType, showMode), 6);
        }
    }

    /**
     * 开始册结构化模板页
     */
    private void openStyleActivity() {
        // Passes the code selected in the other list; it may be empty when no list item is
        // selected.
        startActivityForResult(ChannelMakeBookByStyleActivity.newIntent(this, productType, channelCode, modeAdapter.getSelectedCode(), userCode), 6);
    }

    private void startImportActivity(List<ByjDbxxRes> resList) {
        Intent intent = ChannelImportResourcePackageActivity.newIntent(this, JsonUtils.toJson(resList));
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views through the unbinder created in onInitLayout.
        unbinder.unbind();
    }

    /**
     * 选择 Dry 方式
     *
     * @param view
     */
    private void selectDry(View view) {
        cbDry.setChecked(true);
    }

    private void onDryCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking dry unchecks other, whose listener then clears the list selection. Unchecking
        // dry does nothing.
        if (b) {
            getTitleHeadFragment().setRightEnabled(true);
            cbOther.setChecked(false);
        }
    }

    /**
     * 选择其他方式
     *
     * @param view
     */
    private void selectOther(View view) {
        cbOther.setChecked(true);
    }

    private void onOtherCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Checking other unchecks dry. When other is unchecked, the list selection is cleared to
        // an empty code.
        if (b) {
            cbDry.setChecked(false);
            if (TextUtils.isEmpty(modeAdapter.getSelectedCode()) && !hasInfoList.isEmpty()) {
                // Selects the first "other" item when nothing is selected yet and the list has
                // items.
                modeAdapter.setSelectedCode(hasInfoList.get(0).getOcTxlzzbm());
            }
        } else {
            modeAdapter.setSelectedCode("");
        }
    }

    /**
     * 点击其他方式列表项时选中其他方式
     *
     * @param position
     */
    private void onOtherItemSelected(int position) {
        // Next is enabled here and when dry is checked. Checking other through its box or its row
        // alone does not call setRightEnabled.
        cbOther.setChecked(true);
        getTitleHeadFragment().setRightEnabled(true);
    }

    public static Intent createIntent(Context context, String mediumCode, String productCode,
                                      String channelCode, String userCode, List<MakeBookHasInfoBean> resInfoList, String showMode) {
        // Maps mediumCode to ocSjcpxbm and productCode to ocCplx, which onInitLayout reads back as
        // parentProductCode and productType.
        Intent intent = new Intent(context, ChannelMakeBookModeActivity.class);
        intent.putExtra("code", channelCode);
        intent.putExtra("ocSjcpxbm", mediumCode);
        intent.putExtra("ocCplx", productCode);
        intent.putExtra("showMode", showMode);
        intent.putExtra("ocYhpdbm", userCode);
        intent.putExtra("listData", JsonUtils.toJson(resInfoList));
        return intent;
    }

    public static Intent createIntentWithPackage(Context context, String mediumCode, String productCode,
                                                 String channelCode, String userCode, List<MakeBookHasInfoBean> resInfoList, String showMode,
                                                 String number, String packageCode, String packageName, String ocZyfl) {
        // Carries the same extras as createIntent plus number, packageCode, name and resourceType,
        // which make openChoiceActivity use the resource intent.
        Intent intent = new Intent(context, ChannelMakeBookModeActivity.class);
        intent.putExtra("code", channelCode);
        intent.putExtra("ocSjcpxbm", mediumCode);
        intent.putExtra("ocCplx", productCode);
        intent.putExtra("showMode", showMode);
        intent.putExtra("ocYhpdbm", userCode);
        intent.putExtra("listData", JsonUtils.toJson(resInfoList));
        intent.putExtra("number", number);
        intent.putExtra("packageCode", packageCode);
        intent.putExtra("name", packageName);
        intent.putExtra("resourceType", ocZyfl);
        return intent;
    }

    private void confirmImportResources(List<ByjDbxxRes> resList) {
        // Confirm opens the import page with the server list. Cancel skips the import and opens
        // the choice page with an empty package code.
        showCancelableConfirmDialog(getString(R.string.channel_import_resource_package), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                startImportActivity(resList);
            }

            @Override
            public void cancel() {
                openChoiceActivity("");
            }
        });
    }
}
