/*
 * Shows the details of a book that was made earlier and lets a channel user order another run of
 * it. Layout setup reads the status, the make code and the detail bean from the launching intent,
 * and uses the status to pick one of two captions for the title and the right button. The views
 * are then filled from that bean, and the design options are fetched over HTTP into three lists
 * that back the single-choice pickers. The number selector enables the right header button, whose
 * click sends the detail, code and count as JSON to the order-confirmation screen. An OK result
 * from there closes this screen with RESULT_OK.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.QmkZzApi;
import app.helper.SingleChoiceIntents;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.kx.mychannel.activity.ChannelSelectSpecificationsActivity;
import cn.lanrinix.kx.mychannel.bean.MakeBookDesignBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookDesignResultBean;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.order.bean.KaxinMakeBookAppendInfoBean;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;
import cn.lanrinix.kx.qmk.model.QmkZzfybsxx;

import java.util.ArrayList;

/**
 * 渠道商户端-再制作页面
 */
public class ChannelMakeBookAppendActivity extends BaseFragmentActivity implements ITitleHead{

    //==================================View定义====================================================
    @BindView(R.id.tv_append_make_tips)
    TextView tvAppendMakeTips;
    @BindView(R.id.tv_order_nameText)
    TextView tvOrderName;
    @BindView(R.id.tv_kaxin_number)
    TextView tvKaxinNumber;
    @BindView(R.id.ll_kaxin_number)
    LinearLayout llKaxinNumber;
    @BindView(R.id.tv_make_book_number)
    TextView tvMakeBookNumber;
    @BindView(R.id.tv_make_book_specification)
    TextView tvMakeBookSpecification;
    @BindView(R.id.ll_make_book_specification)
    LinearLayout llMakeBookSpecification;
    @BindView(R.id.tv_image_design)
    TextView tvImageDesign;
    @BindView(R.id.ll_image_design)
    LinearLayout llImageDesign;
    @BindView(R.id.tv_background_design)
    TextView tvBackgroundDesign;
    @BindView(R.id.ll_background_design)
    LinearLayout llBackgroundDesign;
    @BindView(R.id.tv_use_font)
    TextView tvUseFont;
    @BindView(R.id.tv_cover_design)
    TextView tvCoverDesign;
    @BindView(R.id.ll_cover_design)
    LinearLayout llCoverDesign;

    /**
     * Quantity picker; each change calls updateNumber, which keeps selectedNumber and the header
     * button in step.
     */
    @BindView(R.id.selectNumber)
    SelectNumberLayout selectNumber;

    //==================================变量属性====================================================
    /** 查询到的制作信息 */
    private MakeBookDetailBean bookDetail;
    /** 制作状态 */
    private String makeStatus;
    /** 制作信息编码 */
    private String makeBookCode;
    /** 成书数量 */
    private int selectedNumber = 0;

    /** 参数暂存地方 */
    private QmkZzfybsxx designParams = new QmkZzfybsxx();

    /**
     * Created in onInitLayout before any request is made; used only to load the design options.
     */
    private QmkZzApi requester;

    /** 界面head设置 */
    private HeadSetting headSetting = new HeadSetting();

    /** 图片设计的候选项 */
    private ArrayList<DmModel> imageDesigns = new ArrayList<>();
    /** 背景设计的候选项 */
    private ArrayList<DmModel> backgroundDesigns = new ArrayList<>();
    /** 封面设计的候选项 */
    private ArrayList<DmModel> coverDesigns = new ArrayList<>();

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // Starts at 0, which matches the disabled right button set up in onInitLayout.
        selectNumber.setCurrentNumber(selectedNumber);
        selectNumber.setOnSelectChangeListener(this::updateNumber);

        llKaxinNumber.setOnClickListener(this::openKaxinList);
        llMakeBookSpecification.setOnClickListener(this::openSpecification);
        llImageDesign.setOnClickListener(this::onImageDesignClick);
        llBackgroundDesign.setOnClickListener(this::onBackgroundDesignClick);
        llCoverDesign.setOnClickListener(this::onCoverDesignClick);
    }

    /**
     * Both callbacks hide the loading dialog. On error the three lists stay as they were (empty on
     * the first load), so the pickers open with no choices.
     */
    private void loadDesignData(){
        showLoadingDialog(true);
        requester.getByjZzNysjxx(bookDetail.getOcCpbm(), new HttpErrorSubscriber() {

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);

                // fillDesignLists iterates all three result lists, so each must be non-null in the
                // parsed response.
                MakeBookDesignResultBean result = JsonUtils.fromJson(json, MakeBookDesignResultBean.class);
                fillDesignLists(result);
            }

            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
            }
        }, this);
    }

    private void updateNumber(int newNum){
        selectedNumber = newNum;

        // The button is enabled only for a positive count: 0 leaves it disabled, 3 enables it.
        getTitleHeadFragment().setRightEnabled(selectedNumber > 0);
    }

    private void openKaxinList(View view){
        Intent intent = new Intent(this, MakeBookKaxinListActivity.class);
        // The picked list screen gets the same make code and book name that this screen received.
        intent.putExtra("ocZzxxbm", makeBookCode);
        intent.putExtra("vcMc", bookDetail.getVcMc());
        startActivity(intent);
    }

    private void openSpecification(View view){
        // Opens the specification screen preselected with the codes copied into designParams in
        // applyStatusBarIfEnabled, under request code 2.
        Intent intent = ChannelSelectSpecificationsActivity.newIntent(this, bookDetail.getOcCpbm(),
                designParams.getOcBslx(),
                designParams.getOcFmbz(),
                designParams.getOcZdfs(),
                designParams.getOcNylx(),
                false, true);
        startActivityForResult(intent, 2);
    }

    /**
     * Appends to the existing lists without clearing them, so a second load would add a second
     * copy of each option.
     */
    private void fillDesignLists(MakeBookDesignResultBean result) {
        for(MakeBookDesignBean item : result.getTpsj()){
            imageDesigns.add(new DmModel(item.getOcBm(), item.getVcMc()));
        }
        for(MakeBookDesignBean item : result.getBjsj()){
            backgroundDesigns.add(new DmModel(item.getOcBm(), item.getVcMc()));
        }
        for(MakeBookDesignBean item : result.getFmsj()){
            coverDesigns.add(new DmModel(item.getOcBm(), item.getVcMc()));
        }
    }

    private void showBackgroundDesignPicker(){
        // The book's current background design code is passed as the preselected choice; the other
        // pickers follow the same pattern with their own list and code.
        SingleChoiceIntents.startEditableSingleChoice(this, getString(R.string.kx_mycount_title_hint_background_design), backgroundDesigns, bookDetail.getOcBjsjfs(),1,false);
    }

    private void showCoverDesignPicker(){
        SingleChoiceIntents.startEditableSingleChoice(this, getString(R.string.kx_mycount_title_hint_cover_design), coverDesigns, bookDetail.getOcFmsjfs(),1,false);
    }

    private void showImageDesignPicker(){
        SingleChoiceIntents.startEditableSingleChoice(this, getString(R.string.kx_mycount_title_hint_picture_design), imageDesigns, bookDetail.getOcTpsjfs(),1,false);
    }

    private void goOrderConfirm(int requestCode){
        // Captures the detail bean, make code and chosen quantity at click time. The bean is
        // serialised to JSON and passed along with the mode value (2 or 3) and 11.
        KaxinMakeBookAppendInfoBean kaxinMakeBook = new KaxinMakeBookAppendInfoBean(bookDetail,
                makeBookCode, selectedNumber);
        OrderConfirmCommonActivity.Companion.startForResult(this,
                JsonUtils.toJson(kaxinMakeBook), requestCode,
                11);
    }

    //==================================功能函数====================================================

    @Override
    protected void applyStatusBarIfEnabled(){
        super.applyStatusBarIfEnabled();


        // Passes the name and a space as the separator to the helper that splits it into two lines
        // for the header.
        tvOrderName.setText(TextFormatUtils.splitIntoTwoLines(bookDetail.getVcMc(), " "));
        tvKaxinNumber.setText(bookDetail.getnSl());
        // Appends the unit character to the count, e.g. a count of 5 shows as "5套".
        tvMakeBookNumber.setText(String.format("%s套", bookDetail.getnZzfs()));
        tvMakeBookSpecification.setText(bookDetail.getVcBsggms());

        //填充设计的id值
        designParams.setOcBslx(bookDetail.getOcBslx());
        // These spec codes are copied into designParams so that openSpecification starts from the
        // book's current specification.
        designParams.setOcFmbz(bookDetail.getOcFmbz());
        designParams.setOcGglx(bookDetail.getOcGglx());
        designParams.setOcNylx(bookDetail.getOcNylx());
        designParams.setOcZdfs(bookDetail.getOcZdfs());

        // These show the design names, while the pickers preselect by the matching code fields.
        tvImageDesign.setText(bookDetail.getVcTpsjfs());
        tvCoverDesign.setText(bookDetail.getVcFmsjfs());
        tvBackgroundDesign.setText(bookDetail.getVcBjsjfs());

        //使用字体
        String useFontName = MakeBookDetailBean.getUseFontName(this, bookDetail.getOcSyztlx(), bookDetail.getOcSyztbm());
        // The font label is derived from both the font type and the font code by the bean's static
        // helper.
        tvUseFont.setText(useFontName);

        //加载设计元素列表
        loadDesignData();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.activity_channel_make_book_append);

        // Kept so onDestroy can release the view bindings.
        unbinder = ButterKnife.bind(this);
        requester = new QmkZzApi();

        Intent intent = getIntent();
        // With no intent, no title header is shown and the fields stay null.
        if (intent != null) {
            makeStatus = intent.getStringExtra("ocZt");
            makeBookCode = intent.getStringExtra("ocZzxxbm");
            bookDetail = (MakeBookDetailBean) intent.getSerializableExtra("zzxxRes");
            // doRightImageClick repeats this status test. Status "02" or "07" takes the first
            // caption set; any other value, including null, takes the second. Both start with the
            // button disabled.
            if("02".equals(makeStatus) || "07".equals(makeStatus)) {
                headSetting.setStrRight("提交");
                headSetting.setRightEnabled(false);
                tvAppendMakeTips.setText("追加制作:");
                showTitleHeadFragment("追加制作", this);
            }else{
                headSetting.setStrRight("继续");
                headSetting.setRightEnabled(false);
                tvAppendMakeTips.setText("再制作:");
                showTitleHeadFragment("再制作", this);
            }

        }

    }

    @Override
    public void doRightImageClick() {
        // Same status split as in onInitLayout: "02" or "07" sends mode 2, anything else sends
        // mode 3.
        if("02".equals(makeStatus) || "07".equals(makeStatus)){
            goOrderConfirm(2);
        }else{
            goOrderConfirm(3);
        }

    }

    @Override
    public HeadSetting getHeadSetting() {
        // Sets the back icon on the shared setting object each time the header asks for it.
        headSetting.setLeftImageRes(R.drawable.icon_left_goback);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 1 or 11 with RESULT_OK are passed up to the caller; other results,
        // including code 2 from the specification screen, are ignored here.
        if((requestCode == 1 || requestCode == 11)
                && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls every bound view field, so no view access may follow this call.
        unbinder.unbind();
    }

    private Unbinder unbinder;

    //==================================点击处理=====================================================
    private void onImageDesignClick(View view) {
        // The clicked view is unused; each handler just opens its picker.
        showImageDesignPicker();
    }
    private void onBackgroundDesignClick(View view) {
        showBackgroundDesignPicker();
    }
    private void onCoverDesignClick(View view) {
        showCoverDesignPicker();
    }

}
