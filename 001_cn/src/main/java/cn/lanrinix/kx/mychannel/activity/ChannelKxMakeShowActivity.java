/*
 * Lets the user order prints of a channel's images. Each image gets a paper, a size, a copy count,
 * an optional title and an optional date, and the choices are passed on to an order confirmation
 * screen. The images come from JSON held in CustomApplication.apiUrl. The paper options, each with
 * its own size list, come from QmkZzApi.getBtzzCzpzs. Once the papers load, buildMakeBeans creates
 * two beans per image, kept in makeBeanList and paperBeanList at that image's index. The
 * horizontal pager sets currentPosition, fillItemFields loads that image's bean into the controls,
 * and each control writes back to the beans at currentPosition.
 */
package cn.lanrinix.kx.mychannel.activity;

import makemode.MakeModeProvider;

import app.adapter.ByjSkxxItemAdapter;
import app.api.QmkZzApi;
import app.helper.UiUtils;
import app.http.HttpErrorSubscriber;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DatePickerHelper;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelMakeShowPaperAdapter;
import cn.lanrinix.kx.mychannel.adapter.ChannelMakeShowSizeAdapter;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeBaitaiBean;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeBaitaiPaperBean;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeBaitaiPricePostBean;
import cn.lanrinix.kx.mychannel.bean.MakeShowPaperBean;
import cn.lanrinix.kx.mychannel.bean.MakeShowPostBean;
import cn.lanrinix.kx.mychannel.bean.MakeShowSizeBean;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.order.bean.KaxinMakeBaiTaiInfoBean;
import cn.lanrinix.kx.qmk.activity.ChannelTitleEditActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 晒图制作：按图片选择材质、规格、份数、标题和日期后提交订单
 */
public class ChannelKxMakeShowActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.iv_image_prev)
    ImageView ivImagePrev;
    @BindView(R.id.iv_image_next)
    ImageView ivImageNext;
    @BindView(R.id.tv_image_number)
    TextView tvImageNumber;
    @BindView(R.id.et_title)
    XzbqAndHzzsEditText etTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.tv_append_number)
    TextView tvAppendNumber;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.item_date_choice)
    ComListItemView itemDateChoice;
    @BindView(R.id.rbtn_date_yes)
    RadioButton rbtnDateYes;
    @BindView(R.id.rbtn_date_no)
    RadioButton rbtnDateNo;
    @BindView(R.id.rbtn_add_title_yes)
    RadioButton rbtnAddTitleYes;
    @BindView(R.id.rbtn_add_title_no)
    RadioButton rbtnAddTitleNo;
    @BindView(R.id.rv_paper_type)
    RecyclerView rvPaperType;
    @BindView(R.id.rv_size_type)
    RecyclerView rvSizeType;

    /**
     * Scratch copy of the current image's copy count. It is reread from the bean before each
     * change, so one image's count is never carried to another.
     */
    private int appendCount = 1;
    /**
     * Last chosen paper and size codes; the per-image values are kept in the beans.
     */
    private String paperCode;
    private String specCode;

    private List<MakeShowPaperBean> paperList = new ArrayList<>();
    /**
     * Refers to the selected paper's size list. selectPaper replaces it, so it is not the list the
     * size adapter was built with.
     */
    private List<MakeShowSizeBean> sizeList = new ArrayList<>();
    private ChannelMakeShowPaperAdapter paperAdapter;
    private ChannelMakeShowSizeAdapter sizeAdapter;
    /**
     * One entry per image. paperBeanList and makeBeanList are filled in the same order, so one
     * index addresses the same image in all three lists.
     */
    private List<ByjSkxxRes> itemList = new ArrayList<>();
    private List<KaxinMakeBaitaiPaperBean> paperBeanList = new ArrayList<>();
    private List<KaxinMakeBaitaiBean> makeBeanList = new ArrayList<>();

    private Unbinder unbinder;
    private String productCode;
    private String channelName;
    private QmkZzApi requester;
    private String channelCode;
    /**
     * Index of the first visible image, updated while the pager scrolls. getCurrentItemBean and
     * getCurrentPaperBean both read it.
     */
    private int currentPosition;

    /**
     * ctx must be an Activity because the screen is started for a result under requestCode. The
     * product code travels under the extra "ocCpbm".
     */
    public static void launch(Context ctx, String channelCode, String productCode, String channelName, int requestCode) {
        Intent intent = new Intent(ctx, ChannelKxMakeShowActivity.class);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("channelName", channelName);
        intent.putExtra("ocCpbm", productCode);
        ((Activity) ctx).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        tvName.setText(TextFormatUtils.buildTitleWithDate(channelName));

        // The title watcher and the title and date toggles check makeBeanList first, so they
        // change no bean before the papers load.
        rbtnAddTitleYes.setOnCheckedChangeListener(this::onTitleCheckedChanged);
        rbtnDateYes.setOnCheckedChangeListener(this::onDateCheckedChanged);
        tvSub.setOnClickListener(new ActionClickListener(this::onSubClick));
        tvAdd.setOnClickListener(new ActionClickListener(this::onAddClick));
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Writes on every keystroke, including text set programmatically by fillItemFields
                // when the page changes. The write is skipped until the beans exist, which only
                // happens once the paper list has loaded.
                if (makeBeanList.size() > 0) getCurrentItemBean().setVcBtmc(EditTextUtils.getText(etTitle));
                updateNextEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        itemDateChoice.setOnClickListener(new ActionClickListener(this::onDateClick));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llName.setOnClickListener(this::onNameClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_kx_make_show);
        showTitleHeadFragment(getString(R.string.kx_detail_tools_make_show), this);
        unbinder = ButterKnife.bind(this);
        // The image list is parsed before initImageList, which builds the pager from it and starts
        // the paper request.
        itemList = JsonUtils.parseList(CustomApplication.apiUrl, ByjSkxxRes.class);
        channelCode = getIntent().getStringExtra("channelCode");
        channelName = getIntent().getStringExtra("channelName");
        productCode = getIntent().getStringExtra("ocCpbm");
        requester = new QmkZzApi();
        initImageList();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        // Tapping the right text "继续" runs submitOrder through doRightImageClick.
        headSetting.setStrRight("继续");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        onBackPressed();
    }

    @Override
    public void doRightImageClick() {
        submitOrder();
    }

    @Override
    public void onBackPressed() {
        // Passes whether the continue button is currently enabled to finishWithConfirm.
        finishWithConfirm(getTitleHeadFragment().isRightTextClickable());
    }

    private void submitOrder() {
        // For each paper and each of its sizes, copies are summed over all images using that pair.
        // Each nonzero total becomes paper name, size name, count and 个, joined by "，". Example:
        // two images on paper A size S with 2 and 1 copies and one image on A size M with 1 copy
        // give "AS3个，AM1个" and a sum of 4.
        StringBuilder sb = new StringBuilder();
        int sum = 0;
        for (MakeShowPaperBean paperBean : paperList) {
            for (MakeShowSizeBean sizeBean : paperBean.getGgxxList()) {
                int count = 0;
                for (KaxinMakeBaitaiBean b : makeBeanList) {
                    if (paperBean.getOcCzbm().equals(b.getOcCzbm()) && sizeBean.getOcGgbm().equals(b.getOcGgbm())) {
                        count += b.getnZzfs();
                    }
                }
                if (count > 0) {
                    if (!TextUtils.isEmpty(sb)) {
                        sb.append("，");
                    }
                    sb.append(paperBean.getVcCzmc())
                            .append(sizeBean.getVcGgmc())
                            .append(count).append("个");
                }
                sum += count;
            }
        }

        // The make request carries the per-image details and the order name from tvName. The price
        // request carries paper, size and count per image, with OcQjfs set to "01".
        MakeShowPostBean makeshowParams = new MakeShowPostBean();
        makeshowParams.setVcMc(tvName.getText().toString());
        makeshowParams.setOcSsbkbm(channelCode);
        makeshowParams.setBtzzList(makeBeanList);
        makeshowParams.setOcCpbm(productCode);
        KaxinMakeBaitaiPricePostBean makeshowPriceParams = new KaxinMakeBaitaiPricePostBean();
        makeshowPriceParams.setBtzzList(paperBeanList);
        makeshowPriceParams.setOcCpbm(productCode);
        makeshowPriceParams.setOcQjfs("01");
        makeshowPriceParams.setOcSsbkbm(channelCode);
        KaxinMakeBaiTaiInfoBean info = new KaxinMakeBaiTaiInfoBean(makeshowPriceParams, makeshowParams, sb.toString(), sum);
        String infoJson = JsonUtils.toJson(info);
        OrderConfirmCommonActivity.Companion.open(this, infoJson, 6, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 1 is the name editor from onNameClick; its "ddmc" extra becomes the order
            // name.
            case 1:
                if (resultCode == RESULT_OK)
                    tvName.setText(data.getStringExtra("ddmc"));
                break;
            // Request 3 with RESULT_OK returns success to the caller and closes this screen.
            case 3:
                if (resultCode == RESULT_OK){
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void buildMakeBeans() {
        // Each image starts with one copy, the first paper, the first size in sizeList, no date
        // (OcRqbs "0") and the title currently typed. Its date is its own VcKtrq, or today as
        // yyyy-MM-dd when that is empty. sizeList must already hold the first paper's sizes.
        for (ByjSkxxRes byjSkxxRes : itemList) {
            KaxinMakeBaitaiPaperBean paperBean = new KaxinMakeBaitaiPaperBean();
            paperBean.setnSl(1);
            paperBean.setOcCzbm(paperList.get(0).getOcCzbm());
            paperBean.setOcGgbm(sizeList.get(0).getOcGgbm());
            paperBeanList.add(paperBean);

            KaxinMakeBaitaiBean makeBean = new KaxinMakeBaitaiBean();
            makeBean.setnZzfs(1);
            makeBean.setOcByjslbm(byjSkxxRes.getOcByjslbm());
            makeBean.setOcCzbm(paperList.get(0).getOcCzbm());
            makeBean.setOcGgbm(sizeList.get(0).getOcGgbm());
            makeBean.setOcRqbs("0");
            makeBean.setVcBtmc(EditTextUtils.getText(etTitle));
            if (TextUtils.isEmpty(byjSkxxRes.getVcKtrq())) {
                makeBean.setVcRq(DateUtils.formatCurrentDate("yyyy-MM-dd"));
            } else {
                makeBean.setVcRq(byjSkxxRes.getVcKtrq());
            }
            makeBeanList.add(makeBean);
        }
    }

    private void initImageList() {
        ByjSkxxItemAdapter adapter = new ByjSkxxItemAdapter(this, itemList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvImage.setLayoutManager(layoutManager);
        rvImage.setAdapter(adapter);
        // The snap helper stops on one image per page. Each scroll step reloads the page number
        // and the controls for the image now first visible.
        androidx.recyclerview.widget.PagerSnapHelper snapHelper = new androidx.recyclerview.widget.PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvImage);
        rvImage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentPosition = layoutManager.findFirstVisibleItemPosition();
                updateImagePage(currentPosition);
            }
        });
        ivImageNext.setOnClickListener(this::onNextImageClick);
        ivImagePrev.setOnClickListener(this::onPrevImageClick);

        // True unless the make mode's OcCsgdbs is "1"; both adapters receive the same flag.
        boolean mode = !"1".equals(MakeModeProvider.INSTANCE.getMakeMode().getOther().getOcCsgdbs());
        paperAdapter = new ChannelMakeShowPaperAdapter(this, paperList, mode);
        sizeAdapter = new ChannelMakeShowSizeAdapter(this, sizeList,mode);
        rvPaperType.setLayoutManager(new LinearLayoutManager(this));
        rvPaperType.addItemDecoration(new DividerItemDecoration(this));
        rvPaperType.setAdapter(paperAdapter);
        rvSizeType.setLayoutManager(new LinearLayoutManager(this));
        rvSizeType.addItemDecoration(new DividerItemDecoration(this));
        rvSizeType.setAdapter(sizeAdapter);
        showLoadingDialog(true);
        requester.getBtzzCzpzs(productCode, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                loadPaperData(response);
            }

            // On error only the loading dialog is closed, leaving no papers and no beans.
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
            }
        }, this);
    }

    /**
     * Writes the chosen size to both beans of the current image so the order request and the price
     * request agree.
     */
    private void onSpecChanged(String specCode) {
        this.specCode = specCode;
        getCurrentItemBean().setOcGgbm(specCode);
        getCurrentPaperBean().setOcGgbm(specCode);
    }

    /**
     * The picked date is stored as yyyy-MM-dd on the current image only.
     */
    private void onDateSelected(Date date, View view) {
        String dateStr = DateUtils.formatDate(date, "yyyy-MM-dd");
        itemDateChoice.setContent(dateStr);
        getCurrentItemBean().setVcRq(dateStr);
        updateNextEnabled();
    }

    /**
     * Continue is disabled only while the add-title option is checked and the title is empty.
     */
    private void updateNextEnabled() {
        if (rbtnAddTitleYes.isChecked()) {
            getTitleHeadFragment().setRightEnabled(!TextUtils.isEmpty(etTitle.getText().toString()));
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    private void updateImagePage(int currentPosition) {
        // With one image both arrows are hidden. Otherwise prev is disabled on the first image and
        // next on the last. The counter is 1-based: index 0 of 3 images passes 1 and 3.
        if (itemList.size() == 1) {
            ivImageNext.setVisibility(View.INVISIBLE);
            ivImagePrev.setVisibility(View.INVISIBLE);
        } else {
            ivImagePrev.setEnabled(currentPosition > 0);
            ivImageNext.setEnabled(currentPosition != itemList.size() - 1);
        }
        tvImageNumber.setText(getString(R.string.comm_number, currentPosition + 1, itemList.size()));
        fillItemFields(currentPosition);
    }

    private void fillItemFields(int currentPosition) {
        // There is nothing to restore before the papers load.
        if (makeBeanList == null || makeBeanList.size() == 0) return;

        // setChecked fires the toggle listeners only when the state changes. setText fires the
        // title watcher, which writes the same title back to this bean.
        KaxinMakeBaitaiBean bean = makeBeanList.get(currentPosition);
        paperAdapter.setSelectedCode(bean.getOcCzbm());
        sizeAdapter.setSelectedCode(bean.getOcGgbm());
        tvAppendNumber.setText(String.valueOf(bean.getnZzfs()));
        tvSub.setEnabled(bean.getnZzfs() > 1);
        if (TextUtils.isEmpty(bean.getVcBtmc())) {
            // Checking No clears the stored title of the current item.
            rbtnAddTitleNo.setChecked(true);
        } else {
            etTitle.setText(bean.getVcBtmc());
            rbtnAddTitleYes.setChecked(true);
        }
        // OcRqbs "1" shows the stored date; any other value hides the date row.
        if ("1".equals(bean.getOcRqbs())) {
            rbtnDateYes.setChecked(true);
            itemDateChoice.setContent(bean.getVcRq());
        } else {
            rbtnDateNo.setChecked(true);
        }
    }

    private void loadPaperData(String response) {
        // The size listener is attached first, and the paper listener only after the beans exist.
        sizeAdapter.setListener(this::onSpecChanged);
        List<MakeShowPaperBean> paperBeanList = JsonUtils.parseList(response, MakeShowPaperBean.class);
        // With an empty paper response nothing is selected and no beans are built.
        if (paperBeanList != null && paperBeanList.size() > 0) {
            paperList.addAll(paperBeanList);
            paperAdapter.setBeans(paperList);
            paperAdapter.setSelectedCode(paperList.get(0).getOcCzbm());
            // selectPaper(0) runs before buildMakeBeans so that sizeList holds the first paper's
            // sizes. Its bean writes are skipped because the bean lists are still empty.
            selectPaper(0);
            buildMakeBeans();
        }
        paperAdapter.setListener(this::selectPaper);
    }

    private void selectPaper(int position) {
        // Changing paper switches the size list to that paper's list. It resets the current image
        // to the first size and records the paper code on both beans.
        paperCode = paperList.get(position).getOcCzbm();
        sizeList = paperList.get(position).getGgxxList();
        sizeAdapter.setBeans(sizeList);
        // A null or empty size list leaves the old size codes on the beans.
        if (sizeList != null && sizeList.size() > 0) {
            sizeAdapter.setSelectedCode(sizeList.get(0).getOcGgbm());
            if (paperBeanList.size() > 0) getCurrentPaperBean().setOcGgbm(sizeList.get(0).getOcGgbm());
            if (makeBeanList.size() > 0) getCurrentItemBean().setOcGgbm(sizeList.get(0).getOcGgbm());
        }
        if (makeBeanList.size() > 0) getCurrentItemBean().setOcCzbm(paperCode);
        if (paperBeanList.size() > 0) getCurrentPaperBean().setOcCzbm(paperCode);
    }

    private KaxinMakeBaitaiBean getCurrentItemBean() {
        return makeBeanList.get(currentPosition);
    }

    private KaxinMakeBaitaiPaperBean getCurrentPaperBean() {
        return paperBeanList.get(currentPosition);
    }

    private void onNameClick(View v) {
        // Opens the title editor preset with the current order name and the label "订单名称". Request
        // 1 brings back the new name.
        Intent i = ChannelTitleEditActivity.createIntent(this, tvName.getText().toString(), "订单名称", "\n");
        startActivityForResult(i, 1);
    }

    private void onDateClick(View v) {
        showDatePicker();
    }

    private void onNextImageClick(View v) {
        // Scrolls one image in either direction; the scroll listener then updates currentPosition
        // and the controls.
        rvImage.smoothScrollToPosition(currentPosition + 1);
    }

    private void onPrevImageClick(View v) {
        rvImage.smoothScrollToPosition(currentPosition - 1);
    }

    private void onTitleCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            llTitle.setVisibility(View.VISIBLE);
            // Turning titles on loads the stored title into the field. Turning them off clears the
            // title of the current image.
            if (makeBeanList.size() > 0) etTitle.setText(getCurrentItemBean().getVcBtmc());
        } else {
            llTitle.setVisibility(View.GONE);
            if (makeBeanList.size() > 0) getCurrentItemBean().setVcBtmc("");
        }
        updateNextEnabled();
    }

    private void onDateCheckedChanged(CompoundButton v, boolean isChecked) {
        if (isChecked) {
            // Turning the date on shows the stored date and marks the image with OcRqbs "1".
            itemDateChoice.setVisibility(View.VISIBLE);
            if (makeBeanList.size() > 0) itemDateChoice.setContent(getCurrentItemBean().getVcRq());
            // Unchecking resets the flag to "0", so the date is attached only while enabled.
            if (makeBeanList.size() > 0) getCurrentItemBean().setOcRqbs("1");
        } else {
            itemDateChoice.setVisibility(View.GONE);
            if (makeBeanList.size() > 0) getCurrentItemBean().setOcRqbs("0");
        }
    }

    private void onSubClick(View v) {
        // The count is reread from the current image's bean because the pager may have moved since
        // the last tap. It never goes below 1: for example, 2 becomes 1 and the minus button is
        // disabled.
        appendCount = getCurrentItemBean().getnZzfs();
        if (appendCount <= 1) return;
        appendCount--;
        tvAppendNumber.setText(String.valueOf(appendCount));
        if (appendCount <= 1) tvSub.setEnabled(false);
        getCurrentItemBean().setnZzfs(appendCount);
        getCurrentPaperBean().setnSl(appendCount);
    }

    private void onAddClick(View v) {
        // There is no upper bound. The new count goes to both nZzfs and nSl of the current image,
        // and minus is enabled again.
        appendCount = getCurrentItemBean().getnZzfs();
        appendCount++;
        tvAppendNumber.setText(String.valueOf(appendCount));
        tvSub.setEnabled(true);
        getCurrentItemBean().setnZzfs(appendCount);
        getCurrentPaperBean().setnSl(appendCount);
    }

    private void showDatePicker() {
        // Hides the keyboard first; the picker opens at the date shown in the date row.
        UiUtils.hideSoftKeyboard(this, getCurrentFocus());
        DatePickerHelper helper = new DatePickerHelper(this, this::onDateSelected);
        helper.show(itemDateChoice.getContent());
    }

}
