/*
 * Lets the user configure and submit an order to make a book from an existing style record.
 * newIntent packs four codes that onInitLayout reads back, after binding views and choosing the
 * title and visible rows by product type. The base-class status-bar hook starts loadDetail, which
 * fills the rows and the spec object zzfyInfo from the server. The order name and specification
 * are edited in child screens and returned through onActivityResult. The right title action runs
 * submitOrder, which serialises everything into an order-confirmation screen; a successful
 * confirmation finishes this activity with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.QmkZzApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeBookDetailBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookByStylePostBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.order.bean.KaxinMakeBookDianZiOrPaper;
import cn.lanrinix.kx.qmk.activity.ChannelTitleEditActivity;
import cn.lanrinix.kx.qmk.model.QmkZzfybsxx;

public class ChannelMakeBookByStyleActivity extends BaseFragmentActivity implements ITitleHead {

    private QmkZzApi apiClient;
    /**
     * productType selects the mode: "06" is treated as electronic and "02" as hardcover by the
     * helpers below.
     */
    private String productType;
    private String styleCode;
    private String productCode;
    private String userPdxxCode;
    /**
     * Set only by a successful detail load and passed whole into the order bean on submit.
     */
    private KaxinMakeBookDetailBean bookDetail;

    @BindView(R.id.item_order_name)
    ComListItemView itemOrderName;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_append_number)
    TextView tvAppendNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.item_template)
    ComListItemView itemTemplate;
    @BindView(R.id.item_main_title)
    ComListItemView itemMainTitle;
    @BindView(R.id.item_sec_title)
    ComListItemView itemSecTitle;
    @BindView(R.id.item_cover_image)
    ComListItemView itemCoverImage;
    @BindView(R.id.item_specialty)
    ComListItemView itemSpecialty;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    private Unbinder unbinder;

    private HeadSetting headSetting = new HeadSetting();

    /**
     * Copy count sent as nZzfs. The minus button disables itself once the count reaches 1, and
     * plus re-enables it; for example, 2 and one minus tap gives 1 and a disabled minus.
     */
    private int copies = 1;
    /**
     * Accumulates the specification: OcBslx and OcBjsjfs come from the loaded detail, OcZdfs,
     * OcNylx and OcFmbz from the specification picker, and the object is posted as-is.
     */
    private QmkZzfybsxx zzfyInfo = new QmkZzfybsxx();

    private void decreaseCopies(View v) {
        copies--;
        tvAppendNumber.setText(copies + "");
        if (copies <= 1) {
            tvSub.setEnabled(false);
        }
    }

    private void increaseCopies(View v) {
        copies++;
        tvAppendNumber.setText(copies + "");
        tvSub.setEnabled(true);
    }

    private void onSpecialtyClick(View v) {
        selectSpecification();
    }

    private void onOrderNameClick(View v) {
        editOrderName();
    }

    /**
     * Enables the right-hand submit action only when a specification name has been chosen; called
     * after each specification result.
     */
    private void updateSpecialtyState() {
        if (TextUtils.isEmpty(itemSpecialty.getContent())) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    private void fillDetail(KaxinMakeBookDetailBean detailBean) {
        // The name is shown split on spaces over two lines; submitOrder turns the newlines back
        // into spaces before posting.
        itemOrderName.setContent(TextFormatUtils.splitIntoTwoLines(detailBean.getVcMc(), " "));
        itemTemplate.setContent(detailBean.getVcMbmc());
        itemMainTitle.setContent(detailBean.getVcFmbt());
        itemSecTitle.setContent(detailBean.getVcFmhbt());

        zzfyInfo.setOcBslx(detailBean.getOcBslx());
        zzfyInfo.setOcBjsjfs(detailBean.getOcBjsjfs());
    }

    /**
     * The extra keys written here must match the ones onInitLayout reads.
     */
    public static Intent newIntent(
            Context context, String productType, String productCode, String styleCode, String userPdxxCode
    ) {
        Intent intent = new Intent(context, ChannelMakeBookByStyleActivity.class);
        intent.putExtra("ocCpbm", productCode);
        intent.putExtra("ocCplx", productType);
        intent.putExtra("ocZzxxbm", styleCode);
        intent.putExtra("ocYhpdbm", userPdxxCode);
        return intent;
    }

    private boolean isElectronic() {
        return productType.equals("06");
    }

    private boolean isHardcover() {
        return productType.equals("02");
    }

    private void loadDetail() {
        // The loading dialog is hidden on both the error and the success path.
        showLoadingDialog(true);
        apiClient.getYwcZzxxDetails(styleCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String detail) {
                showLoadingDialog(false);
                ToastUtils.showToast(detail);
            }

            @Override
            public void onSuccess(String s) {
                showLoadingDialog(false);
                bookDetail = JsonUtils.fromJson(s, KaxinMakeBookDetailBean.class);
                fillDetail(bookDetail);
            }
        }, this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        loadDetail();
    }

    private void submitOrder() {
        // The stored current product supplies the OcPdlx value that becomes OcSslx for
        // non-electronic orders; electronic orders use the fixed "07" instead.
        YhpdxxCurrRes pdxx = AppStorage.getCurrentProduct(this);

        MakeBookByStylePostBean postBean = new MakeBookByStylePostBean();
        postBean.setnZzfs(copies);
        postBean.setOcCpbm(productCode);
        if (isElectronic()) {
            postBean.setOcSslx("07");
        } else {
            postBean.setOcSslx(pdxx.getOcPdlx());
        }
        postBean.setOcYzzxxbm(styleCode);
        postBean.setVcMc(itemOrderName.getContent().replace("\n", " "));
        postBean.setQmkZzfybsxx(zzfyInfo);

        // Order type 10 is sent for hardcover books and 11 for every other product type.
        int orderType = isHardcover() ? 10 : 11;

        KaxinMakeBookDianZiOrPaper orderBean =
                new KaxinMakeBookDianZiOrPaper(postBean, bookDetail, userPdxxCode, itemSpecialty.getContent());
        String orderBeanStr = JsonUtils.toJson(orderBean);
        // Request code 3 routes the confirmation result back to the case that finishes this
        // screen.
        OrderConfirmCommonActivity.Companion.startForResult(this, orderBeanStr, orderType, 3);
    }

    // Request codes: 1 = order name edit, 3 = order confirmation, 4 = specification selection
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case acts only on RESULT_OK, so a cancelled child screen leaves the current values
        // unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    itemOrderName.setContent(data.getStringExtra("ddmc"));
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    // Storing the returned options in zzfyInfo means the picker is given them
                    // again the next time it opens.
                    zzfyInfo.setOcZdfs(data.getStringExtra("binding"));
                    zzfyInfo.setOcNylx(data.getStringExtra("innerPaper"));
                    zzfyInfo.setOcFmbz(data.getStringExtra("laminating"));
                    itemSpecialty.setContent(data.getStringExtra("name"));
                    updateSpecialtyState();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onInitLayout; the unbinder is used only once.
        unbinder.unbind();
    }

    private void editOrderName() {
        // The current two-line name and the newline separator are passed to the title editor; its
        // "ddmc" result replaces the name in request case 1.
        Intent intent = ChannelTitleEditActivity.newIntent(this, itemOrderName.getContent(), "订单名称", "\n");
        startActivityForResult(intent, 1);
    }

    private void selectSpecification() {
        // Passes the product code and the current specification values taken from zzfyInfo; the
        // result comes back as request code 4.
        Intent intent = ChannelSelectSpecificationsActivity.newIntent(
                this,
                productCode,
                zzfyInfo.getOcBslx(),
                zzfyInfo.getOcFmbz(),
                zzfyInfo.getOcZdfs(),
                zzfyInfo.getOcNylx(),
                true,
                false
        );
        startActivityForResult(intent, 4);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The copy buttons go through ActionClickListener, while the specification and name rows
        // use plain listeners.
        tvSub.setOnClickListener(new ActionClickListener(view -> decreaseCopies(view)));
        tvAdd.setOnClickListener(new ActionClickListener(view -> increaseCopies(view)));
        itemSpecialty.setOnClickListener(view -> onSpecialtyClick(view));
        itemOrderName.setOnClickListener(view -> onOrderNameClick(view));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_make_book_by_style);
        unbinder = ButterKnife.bind(this);
        apiClient = new QmkZzApi();
        productCode = getIntent().getStringExtra("ocCpbm");
        productType = getIntent().getStringExtra("ocCplx");
        styleCode = getIntent().getStringExtra("ocZzxxbm");
        userPdxxCode = getIntent().getStringExtra("ocYhpdbm");
        // Hardcover starts with the submit action disabled until a specification is picked; for
        // the electronic type it is not disabled here, and the specification and count rows are
        // hidden. A type matching neither gets no title fragment.
        if (isHardcover()) {
            headSetting.setRightEnabled(false);
            showTitleHeadFragment("结册成书", this);
        }
        if (isElectronic()) {
            showTitleHeadFragment("电子结册", this);
            itemSpecialty.setVisibility(View.GONE);
            llNumber.setVisibility(View.GONE);
            // With the rows above hidden, the right-hand container modes are adjusted so the remaining items
            // display cleanly.
            itemOrderName.setLeftContainerMode(0);
            itemCoverImage.setLeftContainerMode(2);
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        // Adds the back icon and the "提交" label to the shared headSetting, keeping the enabled
        // state set in onInitLayout.
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("提交");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        submitOrder();
    }
}
