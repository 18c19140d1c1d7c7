/*
 * Shows one sales event's details and lets the user apply for its reward. The launching intent
 * supplies the event code, a post code and, optionally, a pending-receive bean.
 * applyStatusBarIfEnabled reads them and queries the event detail, and the reply decides the
 * layout. An event with an activity code fills the header, then a grouped list or the
 * single-reward stub. One without a code hides the header and shows only the stub. The right
 * header button runs onApplyClick, which either claims a prize directly or opens a take screen
 * with request code 1; an OK result from that screen also finishes this one with OK.
 */
package cn.lanrinix.kx.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import api2.ActivityApi;

import app.http.HttpErrorSubscriber;

import app.sale.adapter.SaleEventDetailAdapter;
import app.sale.adapter.SaleEventPrizeAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.hongbao.JuHuiXuanVipQuanYiTakeActivity;
import cn.lanrinix.kx.sale.bean.SaleEventDetailBean;
import cn.lanrinix.kx.sale.bean.SaleToolUnReceiveBean;

import image.ImageLoader;

public class SaleEventDetailActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.tv_event_code)
    TextView tvEventCode;
    @BindView(R.id.tv_event_name)
    TextView tvEventName;
    @BindView(R.id.tv_event_type)
    TextView tvEventType;
    @BindView(R.id.tv_event_date)
    TextView tvEventDate;
    @BindView(R.id.tv_event_group)
    TextView tvEventGroup;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.header)
    LinearLayout header;
    @BindView(R.id.vs_alone)
    ViewStub vsAlone;
    @BindView(R.id.vs_group)
    ViewStub vsGroup;

    // data
    private final HeadSetting headSetting = new HeadSetting();
    /**
     * Null until the detail query succeeds; onApplyClick checks it before using it.
     */
    private SaleEventDetailBean eventDetail;
    private ActivityApi eventPresenter;
    /**
     * Set only when the intent came from createIntentWithBean. A non-null value, together with an
     * event that has no activity code, sends apply to the normal take screen.
     */
    private SaleToolUnReceiveBean unReceiveBean;
    /**
     * Post code from the "ocGwdm" extra; passed unchanged to the receive request and to both take
     * screens.
     */
    private String postCode;
    private String eventCode;
    private Unbinder unbinder;


    /**
     * Serializes the bean to JSON for the extra and always enables apply. The event code is taken
     * from the bean's getOcHbffpzbm, so the bean must be non-null.
     */
    public static Intent createIntentWithBean(Context context, SaleToolUnReceiveBean unReceiveBean, String ocGwdm) {
        Intent result = new Intent(context, SaleEventDetailActivity.class);
        result.putExtra("SaleToolUnReceiveBean", JsonUtils.toJson(unReceiveBean));
        result.putExtra("isCanApply", true);
        result.putExtra("ocGwdm", ocGwdm);
        result.putExtra("code", unReceiveBean.getOcHbffpzbm());
        return result;
    }

    /**
     * Launches by code alone, so unReceiveBean stays null and apply never reaches the normal take
     * screen.
     */
    public static Intent createIntentByCode(Context mContext, String eventCode, boolean isCanApply, String ocGwdm) {
        Intent result = new Intent(mContext, SaleEventDetailActivity.class);
        result.putExtra("code", eventCode);
        result.putExtra("isCanApply", isCanApply);
        result.putExtra("ocGwdm", ocGwdm);
        return result;
    }

    /**
     * Shows the loading dialog until either callback hides it. An empty activity code (getOcHdbm)
     * hides the header and fills only the single-reward stub; otherwise bindEventInfo fills the
     * header and picks the body. The callbacks touch bound views, so ButterKnife.bind in
     * onInitLayout must already have run.
     */
    private void loadEventDetail() {
        showLoadingDialog(true);
        eventPresenter.queryActivityDetails(eventCode, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                eventDetail = JsonUtils.fromJson(data, SaleEventDetailBean.class);
                if (TextUtils.isEmpty(eventDetail.getOcHdbm())) {
                    header.setVisibility(View.GONE);
                    bindAloneView(eventDetail);
                } else {
                    header.setVisibility(View.VISIBLE);
                    bindEventInfo(eventDetail);
                }
            }

            @Override
            public void onError(String status, String msgInfo) {
                showLoadingDialog(false);
                ToastUtils.showToast(msgInfo);
            }
        }, this);
    }

    /**
     * Claims a prize with the event code, the post code and an empty third argument. A reply of
     * the literal "1" means success: it sets RESULT_OK and closes the screen. Any other reply text
     * is toasted as is, and the screen stays open.
     */
    private void receiveReward() {
        showLoadingDialog(true);
        eventPresenter.submitActivityReceive(eventCode, postCode, "",
                new HttpErrorSubscriber() {
                    @Override
                    public void onSuccess(String data) {
                        showLoadingDialog(false);
                        if ("1".equals(data)) {
                            ToastUtils.showToast(getString(R.string.succ_receive_reward));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showToast(data);
                        }
                    }

                    @Override
                    public void onError(String status, String msgInfo) {
                        showLoadingDialog(false);
                        ToastUtils.showToast(msgInfo);
                    }
                }, this);
    }

    /**
     * Inflates the group stub into a divided vertical list. A ViewStub can be inflated only once,
     * so this must run at most once per screen. Category "04" lists getJppzList with
     * SaleEventPrizeAdapter and relabels the list header. Every other category lists getFltjList
     * with SaleEventDetailAdapter, which also receives the whole bean.
     */
    private void bindGroupView(SaleEventDetailBean data) {
        View v = vsGroup.inflate();
        RecyclerView recyclerview = v.findViewById(R.id.recyclerview);
        TextView tvPrizeLabel = v.findViewById(R.id.tv_prize_label);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        RecyclerView.Adapter adapter;
        if ("04".equals(data.getOcHdlb())) {
            tvPrizeLabel.setText("奖品列表:");
            adapter = new SaleEventPrizeAdapter(this, data.getJppzList());
        } else {
            adapter = new SaleEventDetailAdapter(this, data.getFltjList(), data);
        }
        recyclerview.setAdapter(adapter);
    }

    /**
     * Request code 1 ties the result to onActivityResult, which closes this screen when the take
     * succeeds.
     */
    private void goNormalTake(SaleToolUnReceiveBean bean) {
        startActivityForResult(SaleToolNormalTakeActivity
                        .createIntent(SaleEventDetailActivity.this, bean,
                                postCode)
                , 1);
    }

    /**
     * The checks run in this order. A missing detail toasts a load-failure message and retries the
     * query instead of applying. An event without an activity code but with a pending bean goes to
     * the normal take screen. Otherwise category "04" claims at once, and every other category
     * opens SaleToolEventTakeActivity with the event type getOcHdlx. Example: a coded event of
     * category "02" opens the event take screen.
     */
    private void onApplyClick() {
        if (eventDetail == null) {
            ToastUtils.showToast("信息加载失败");
            loadEventDetail();
            return;
        }
        if (TextUtils.isEmpty(eventDetail.getOcHdbm()) && unReceiveBean != null) {
            goNormalTake(unReceiveBean);
            return;
        }
        if ("04".equals(eventDetail.getOcHdlb())) { //奖品活动
            receiveReward();
        } else {
            startActivityForResult(
                    SaleToolEventTakeActivity.createIntent(SaleEventDetailActivity.this, eventCode,
                            eventDetail.getOcHdlx(), postCode)
                    , 1);
        }
    }

    /**
     * Binds the annotated fields right after the layout is set, so later setup can use them; the
     * Unbinder is kept for onDestroy.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_sale_event_detail);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // init data
        eventPresenter = new ActivityApi();
        eventCode = getIntent().getStringExtra("code");
        postCode = getIntent().getStringExtra("ocGwdm");

        String unReceiveBeanJson = getIntent().getStringExtra("SaleToolUnReceiveBean");
        if (!TextUtils.isEmpty(unReceiveBeanJson)) {
            unReceiveBean = JsonUtils.fromJson(unReceiveBeanJson, SaleToolUnReceiveBean.class);
        }

        // Defaults to false, so without the extra the right header text stays unset.
        boolean isCanApply = getIntent().getBooleanExtra("isCanApply", false);
        if (isCanApply) {
            headSetting.setStrRight("申领");
        }

        // init views
        showTitleHeadFragment("查看活动", this);
        loadEventDetail();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_back);
        return headSetting;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the take screens started with request code 1 are handled. An OK result
        // is passed on to this screen's caller and the screen closes; any other result leaves it
        // open.
        if (resultCode == RESULT_OK && requestCode == 1) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Inflates the single-reward stub and fills it only when getHbpzRes is non-null; with a null
     * config the stub keeps its layout defaults. The event-code row is hidden when the activity
     * code is empty.
     */
    private void bindAloneView(SaleEventDetailBean data) {
        View v = vsAlone.inflate();
        TextView tvHongbaoName = v.findViewById(R.id.tv_hongbao_name);
        TextView tvRelatedLabel = v.findViewById(R.id.tv_related_label);
        TextView tvPrizeName = v.findViewById(R.id.tv_prize_name);
        TextView tvValidityName = v.findViewById(R.id.tv_validity_name);
        TextView tvCount = v.findViewById(R.id.tv_count);
        TextView tvDc = v.findViewById(R.id.tv_dc);
        TextView tvZs = v.findViewById(R.id.tv_zs);
        TextView tvMinPrice = v.findViewById(R.id.tv_min_price);
        TextView btnViewDetail = v.findViewById(R.id.btn_view_detail);
        LinearLayout llGoodInfo = v.findViewById(R.id.ll_good_info);
        LinearLayout llEventCode = v.findViewById(R.id.ll_event_code);
        LinearLayout llCpInfo = v.findViewById(R.id.ll_cp_info);
        LinearLayout llYe = v.findViewById(R.id.ll_ye);
        LinearLayout llJe = v.findViewById(R.id.ll_je);
        TextView tvDetailProductName = v.findViewById(R.id.tv_detail_product_name);
        TextView tvProductDetail = v.findViewById(R.id.tv_product_detail);

        if (TextUtils.isEmpty(data.getOcHdbm())) {
            llEventCode.setVisibility(View.GONE);
        }

        // The category picks labels and rows. "02" uses product labels, shows llCpInfo and
        // llGoodInfo, and hides llYe and llJe. "05" uses equity-group labels, shows only
        // llGoodInfo of those four rows. Any other category uses hongbao labels, shows llYe, llJe
        // and llCpInfo, and hides llGoodInfo.
        final SaleEventDetailBean.HbpzResBean hbpzRes = data.getHbpzRes();
        if (hbpzRes != null) {
            if ("02".equals(data.getOcHdlb())) {
                tvDetailProductName.setText("产品名称：");
                tvRelatedLabel.setText("关联产品：");
                tvProductDetail.setText("产品详情：");
                llYe.setVisibility(View.GONE);
                llJe.setVisibility(View.GONE);
                llCpInfo.setVisibility(View.VISIBLE);
                llGoodInfo.setVisibility(View.VISIBLE);
            } else if ("05".equals(data.getOcHdlb())) {
                tvDetailProductName.setText("权益组：");
                tvRelatedLabel.setText("关联权益组：");
                tvProductDetail.setText("详情：");
                llYe.setVisibility(View.GONE);
                llJe.setVisibility(View.GONE);
                llGoodInfo.setVisibility(View.VISIBLE);
                llCpInfo.setVisibility(View.GONE);
            } else {
                tvRelatedLabel.setText("关联红包：");
                tvProductDetail.setText("产品详情：");
                llYe.setVisibility(View.VISIBLE);
                llJe.setVisibility(View.VISIBLE);
                llGoodInfo.setVisibility(View.GONE);
                llCpInfo.setVisibility(View.VISIBLE);
            }

            tvHongbaoName.setText(hbpzRes.getVcHbpzmc());
            tvPrizeName.setText(hbpzRes.getVcSypdmc());
            tvValidityName.setText(hbpzRes.getVcSyqx());
            tvCount.setText(String.valueOf(hbpzRes.getnSl()));
            tvDc.setText(String.valueOf(hbpzRes.getnZdklqDc()));
            tvZs.setText(String.valueOf(hbpzRes.getnZdklqZs()));
            tvMinPrice.setText(NumberUtils.formatMoneyString(hbpzRes.getnYsfydj()));

            // The listener captures both the detail and the config; only categories "05" and "02"
            // act on the click.
            btnViewDetail.setOnClickListener(clickedView -> onRewardClick(data, hbpzRes, clickedView));
        }
    }

    //关联产品点击
    private void onRewardClick(SaleEventDetailBean data, SaleEventDetailBean.HbpzResBean hbpzRes, View clickedView) {
        // Both branches open their screen with getOcCpbm; for any other category the click does
        // nothing.
        if ("05".equals(data.getOcHdlb())) { //权益组
            openVipEquityTake(hbpzRes.getOcCpbm());
        } else if ("02".equals(data.getOcHdlb())) { //商品
            openShopGoodDetail(hbpzRes.getOcCpbm());
        }
    }

    /**
     * Fills the header and shows the date range as two yyyy-MM-dd dates joined by 至. Event type
     * "1" then shows the grouped list, unless the category is "03", where only the header shows.
     * Any other type shows the single-reward stub.
     */
    private void bindEventInfo(SaleEventDetailBean data) {
        tvEventCode.setText(data.getOcHdbm());
        tvEventName.setText(data.getVcMc());
        tvEventType.setText(data.getVcHdlx());
        String startDate = DateUtils.format(data.getDtHdksrq(), "yyyy-MM-dd");
        String endDate = DateUtils.format(data.getDtHkjsrq(), "yyyy-MM-dd");
        tvEventDate.setText(String.format("%s至%s", startDate, endDate));
        tvTitle.setText(data.getVcFxzbt());
        tvDesc.setText(data.getVcFxmsxx());
        tvEventGroup.setText(data.getVcCpqmc());
        ImageLoader.loadImage(this, data.getVcFxtbwjlj(), ivIcon);

        if ("1".equals(data.getOcHdlx())) {
            if (!"03".equals(data.getOcHdlb())) {
                bindGroupView(data);
            }
        } else {
            bindAloneView(data);
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The right header button is the apply action; its text is set only when isCanApply was
        // true.
        onApplyClick();
    }

    //打开商品详情
    public void openShopGoodDetail(String itemCode) {
        startActivity(SaleJiShouShopGoodDetailActivity.GoodDetailIntentHelper.createSimpleIntent(this, itemCode));
    }

    //打开权益组
    public void openVipEquityTake(String productCode) {
        startActivity(JuHuiXuanVipQuanYiTakeActivity.IntentExtras.createIntent(this, productCode, ""));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the field bindings made in onInitLayout.
        unbinder.unbind();
    }
}
