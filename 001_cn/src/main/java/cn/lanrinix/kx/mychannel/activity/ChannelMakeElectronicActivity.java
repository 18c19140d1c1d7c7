/*
 * Collects the inputs for an order and hands them to OrderConfirmCommonActivity as one JSON
 * string. The qmk code list comes from the static CustomApplication.baseUrl string and the image
 * list from apiUrl; the current product comes from AppStorage and the product code from the launch
 * extra. Each row opens a child screen for a result: request 1 edits the name, 3 picks the design
 * style and 4 picks covers. Each accepted result updates a field and re-checks the submit button.
 * The cover screen opens only after a style is chosen, because the style supplies the cover limit.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.helper.AppStorage;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.KaxinElectronicStyleBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.order.bean.KaxinMakeBookDianZiInfoBean;
import cn.lanrinix.kx.qmk.activity.ChannelTitleEditActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.KaxinMakeBookBean;
import cn.lanrinix.kx.qmk.model.QmkZzfybsxx;

import java.util.ArrayList;
import java.util.List;

public class ChannelMakeElectronicActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.item_order_name)
    ComListItemView itemOrderName;
    @BindView(R.id.item_template)
    ComListItemView itemTemplate;
    @BindView(R.id.item_main_title)
    ComListItemView itemMainTitle;
    @BindView(R.id.item_sec_title)
    ComListItemView itemSecTitle;
    @BindView(R.id.item_cover_image)
    ComListItemView itemCoverImage;

    private String orderName, productCode;
    private Unbinder unbinder;

    private KaxinElectronicStyleBean selectedStyle;
    private YhpdxxCurrRes currentBookInfo;
    /**
     * Filled from static strings in onInitLayout, which replace these empty defaults.
     */
    private List<String> qmkList = new ArrayList<>();
    private List<String> coverList = new ArrayList<>();
    private List<ByjSkxxRes> byjSkxxList = new ArrayList<>();
    //封面图类型
    private int coverType = 0;

    /**
     * The product code travels as ocCpbm and becomes productCode in onInitLayout.
     */
    public static Intent createElectronicIntent(Context context, String code) {
        Intent intent = new Intent(context, ChannelMakeElectronicActivity.class);
        intent.putExtra("ocCpbm", code);
        return intent;
    }

    private void openNameEdit(View v) {
        // Opens the title editor with the current name under request code 1.
        startActivityForResult(ChannelTitleEditActivity.createIntent(this,
                orderName, "订单名称", "\n"), 1);
    }

    /**
     * Submit is on only when the main title, the style text and at least one cover are all
     * present; the order name and secondary title are not checked.
     */
    private void refreshSubmitEnabled() {
        if (TextUtils.isEmpty(itemMainTitle.getContent())) {
            getTitleHeadFragment().setRightEnabled(false);
        } else if (TextUtils.isEmpty(itemTemplate.getContent())) {
            getTitleHeadFragment().setRightEnabled(false);
        } else if (coverList == null || coverList.size() == 0) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    /**
     * Builds the order from the chosen style, the current product info, the qmk list and both
     * titles. It then wraps the order with the covers and the style's ocBjsjfs and serialises it
     * for the confirm screen. It expects a style to have been chosen and currentBookInfo to be
     * loaded.
     */
    private void submitOrder() {
        KaxinMakeBookBean bean = new KaxinMakeBookBean();
        bean.setOcCpbm(productCode);
        bean.setOcMbbm(selectedStyle.getOcMbbm());
        bean.setVcMbmc(selectedStyle.getVcMbmc());
        bean.setOcSsbkbm(currentBookInfo.getOcYhpdbm());
        bean.setQmkList(qmkList);
        bean.setnZzfs(String.valueOf(1));
        // The displayed name may contain line breaks, and each one becomes a space; for example,
        // "A\nB" is sent as "A B".
        String name = itemOrderName.getContent().replace("\n", " ");
        bean.setVcMc(name);
        QmkZzfybsxx xx = new QmkZzfybsxx();
        xx.setVcFmbt(itemMainTitle.getContent());
        xx.setVcFmhbt(itemSecTitle.getContent());
        // coverType 1 puts the chosen cover codes in the bean and sets the flags to "0" and "2".
        // Any other type leaves them out and sets "1" and "1". coverList still goes to the wrapper
        // in both cases.
        if (coverType == 1) {
            bean.setOcScfmyxbz("0");
            bean.setFmkbmList(coverList);
            xx.setOcFmsjfs("2");
        } else {
            bean.setOcScfmyxbz("1");
            xx.setOcFmsjfs("1");
        }
        bean.setQmkZzfybsxx(xx);
        KaxinMakeBookDianZiInfoBean kx = new KaxinMakeBookDianZiInfoBean(bean, coverList, selectedStyle.getOcBjsjfs());
        String json = JsonUtils.toJson(kx);
        OrderConfirmCommonActivity.Companion.start(this, json, 9, 2);
    }

    private void openCoverChoice() {
        // Without a style there is no cover limit to pass, so a message is shown and the screen is
        // not opened.
        if (selectedStyle == null) {
            ToastUtils.showToast("请先选择设计式样");
            return;
        }
        // the image list is handed to the next screen through the application
        CustomApplication.apiUrl = JsonUtils.toJson(byjSkxxList);
        // Passes the style's cover limit, the current covers and the cover type, so the cover
        // screen starts from the earlier choice; its result comes back as request 4.
        startActivityForResult(ChannelMakeElectronicCoverActivity.createIntent(this,
                selectedStyle.getnMaxFmtpsl(), coverList, coverType), 4);
    }

    private void openStyleChoice() {
        startActivityForResult(ChannelMakeElectronicStyleActivity.createIntent(this, selectedStyle), 3);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Reads the current product and builds the default order name from its name with
        // buildTitleWithDate.
        currentBookInfo = AppStorage.getCurrentProduct(this);
        orderName = TextFormatUtils.buildTitleWithDate(currentBookInfo.getPdmc());
        itemOrderName.setContent(orderName);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        itemOrderName.setOnClickListener(v -> openNameEdit(v));
        itemTemplate.setOnClickListener(v -> onTemplateClick(v));
        itemCoverImage.setOnClickListener(v -> onCoverClick(v));
        // Only the main title is watched while typing; the other rows re-check submit when their
        // child screens return.
        itemMainTitle.setOnTextChangedListener(() -> refreshSubmitEnabled());
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_make_electronic);
        showTitleHeadFragment("电子结册", this);
        unbinder = ButterKnife.bind(this);
        productCode = getIntent().getStringExtra("ocCpbm");
        // Both lists are decoded from static strings that must be filled before this screen
        // starts.
        qmkList = JsonUtils.fromJsonList(CustomApplication.baseUrl, String.class);
        byjSkxxList = JsonUtils.fromJsonList(CustomApplication.apiUrl, ByjSkxxRes.class);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        submitOrder();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting s = new HeadSetting();
        s.setLeftImageRes(R.drawable.icon_return);
        s.setStrRight("提交");
        // Submit starts disabled until refreshSubmitEnabled finds all required inputs.
        s.setRightEnabled(false);
        return s;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps to one child screen. A result that is not RESULT_OK leaves state
        // unchanged, and requests 1, 3 and 4 also ignore a result with no data.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    orderName = data.getStringExtra("ddmc");
                    itemOrderName.setContent(orderName);
                    refreshSubmitEnabled();
                }
                break;
            case 2:
                // An OK result for request 2 closes this screen with OK as well, passing no data
                // back.
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String ddm = data.getStringExtra("data");
                    selectedStyle = JsonUtils.fromJson(ddm, KaxinElectronicStyleBean.class);
                    itemTemplate.setContent(selectedStyle.getVcMbmc());
                    refreshSubmitEnabled();
                }
                break;
            case 4:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The type defaults to 0 when absent, and submitOrder treats 0 like any type
                    // other than 1.
                    coverType = data.getIntExtra("type", 0);
                    String aa = data.getStringExtra("data");
                    coverList = JsonUtils.fromJsonList(aa, String.class);
                    // The cover row shows the com_has_been_set_up string, not a count.
                    itemCoverImage.setRightHint(getString(R.string.com_has_been_set_up));
                    refreshSubmitEnabled();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the five rows bound in onInitLayout.
        unbinder.unbind();
    }

    private void onTemplateClick(View view) {
        openStyleChoice();
    }

    private void onCoverClick(View view) {
        openCoverChoice();
    }
}
