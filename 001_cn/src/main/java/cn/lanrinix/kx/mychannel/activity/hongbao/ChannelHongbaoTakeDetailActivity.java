/*
 * Shows one hongbao's details and its paged claim records, and from the claim row can lead on to a
 * purchase screen after a location-based address lookup. createIntent packs the code, sender name,
 * sender avatar URL and taker name; applyStatusBarIfEnabled reads them back and calls loadDetail.
 * bindDetail fills the header and picks the tip texts from type, status and ownership. Only for a
 * recognised case does it call initList, which starts loadTakeList; later pages arrive through
 * load-more into the same takeList. Tapping the take tips asks for location permission, locates,
 * looks up the user's address and opens SaleBuyGoodActivity.
 */
package cn.lanrinix.kx.mychannel.activity.hongbao;

import cn.lanrinix.kx.R;

import app.adapter.HongbaoTakeAdapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api2.ShopApi;

import app.api2.ActivityApi;
import app.event.LabelPair;
import app.http.HttpErrorSubscriber;
import app.share.LocationHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.mychannel.bean.ChannelHongbaoTakeBean;
import cn.lanrinix.kx.mychannel.bean.HongbaoDetailBean;
import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.sale.activity.SaleBuyGoodActivity;
import cn.lanrinix.kx.user.bean.UserReq;

import com.amap.api.location.AMapLocation;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class ChannelHongbaoTakeDetailActivity extends BaseFragmentActivity{

    /**
     * Extra keys shared by createIntent, which writes them, and applyStatusBarIfEnabled, which
     * reads them.
     */
    protected static final String PARAM_SENDER_NAME = "senderName";
    protected static final String PARAM_SENDER_HEAD_URL = "senderHeadUrl";
    private static final String PARAM_TAKEN_NAME = "takeName";
    private static final String PARAM_KEY = "code";

    /**
     * Set in onInitLayout and released in onDestroy.
     */
    private Unbinder unbinder;

    @BindView(R.id.iv_back)
    AlphaImageview ivBack;
    @BindView(R.id.iv_head)
    QMUIRadiusImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_pin)
    ImageView ivPin;
    @BindView(R.id.tv_hongbao_title)
    TextView tvHongbaoTitle;
    @BindView(R.id.tv_hongbao_desc)
    TextView tvHongbaoDesc;
    @BindView(R.id.tv_hongbao_take)
    TextView tvHongbaoTake;
    @BindView(R.id.tv_hongbao_take_tips)
    TextView tvHongbaoTakeTips;
    @BindView(R.id.tv_take_detail_tips)
    TextView tvTakeDetailTips;
    @BindView(R.id.rv_take_detail)
    RecyclerView rvTakeDetail;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_hongbao_take)
    LinearLayout llHongbaoTake;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.tv_back_tips)
    TextView tvBackTips;
    private String hongbaoCode;
    private String takerName;
    /**
     * Set by bindDetail from the detail response and passed on by goBuyGood, so a purchase can
     * only carry it after the detail has loaded.
     */
    private String hbPzCode;
    private String shopCode;
    /**
     * Read once in applyStatusBarIfEnabled; isOwner compares its user code with the sender's code.
     */
    private UserReq currentUser;
    private HongbaoTakeAdapter takeAdapter;
    /**
     * Paging cursor for loadTakeList: null for the first request, then replaced by each non-empty
     * page id the server returns.
     */
    private String pageId;
    /**
     * Accumulates every loaded page; rows are appended, never replaced.
     */
    private List<ChannelHongbaoTakeBean> takeList = new ArrayList<>();
    private ActivityApi hongbaoService;

    private LocationHelper locationHelper;
    private ShopApi addressService;

    /**
     * The four values go into extras under the PARAM_* keys and are read back in
     * applyStatusBarIfEnabled.
     */
    public static Intent createIntent(final Context context, String hongbaoCode, String senderName,String senderHeadUrl, String takerName) {
        Intent intent = new Intent(context, ChannelHongbaoTakeDetailActivity.class);
        intent.putExtra(PARAM_KEY, hongbaoCode);
        intent.putExtra(PARAM_SENDER_NAME, senderName);
        intent.putExtra(PARAM_SENDER_HEAD_URL, senderHeadUrl);
        intent.putExtra(PARAM_TAKEN_NAME, takerName);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        setStatusBarColor(ContextCompat.getColor(this, R.color.c_hongbao));

        // Besides the status bar colour, this reads the user and the Intent extras, fills the
        // sender name and avatar and starts loadDetail, so tvName and ivHead must already be bound
        // when it runs.
        UserInfoHelper userInfoHelper = new UserInfoHelper(this);
        currentUser = userInfoHelper.getUser();
        hongbaoCode = getIntent().getStringExtra(PARAM_KEY);
        String senderName = getIntent().getStringExtra(PARAM_SENDER_NAME);
        String headUrl = getIntent().getStringExtra(PARAM_SENDER_HEAD_URL);
        takerName = getIntent().getStringExtra(PARAM_TAKEN_NAME);

        tvName.setText(getString(R.string.format_hongbao_take_by, senderName));
        ImageLoader.loadImage(ivHead, headUrl, this);
        // loadDetail and the later list and address calls use these services, so they are created
        // before loadDetail runs.
        hongbaoService = new ActivityApi();
        addressService = new ShopApi();
        loadDetail();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        ivBack.setOnClickListener(view -> onBackClick(view));
        // Clicks reach onTakeTipsClick only while the view is clickable, and bindDetail sets that
        // per hongbao type.
        tvHongbaoTakeTips.setOnClickListener(new ActionClickListener(view -> onTakeTipsClick(view)));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_hognbao_take_detail);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (locationHelper != null) {
            locationHelper.destroyLocation();
        }
    }

    private void initList() {
        // The adapter shares takeList; loadTakeList appends to it and passes it back through
        // setData.
        takeAdapter = new HongbaoTakeAdapter(this, takeList);
        rvTakeDetail.setLayoutManager(new LinearLayoutManager(this));
        rvTakeDetail.addItemDecoration(new DividerItemDecoration(this));
        rvTakeDetail.setAdapter(takeAdapter);

        // Only load-more is wired; each pull fetches the next page using the stored pageId.
        refreshLayout.setOnLoadMoreListener(refreshLayout -> onRefresh(refreshLayout));
        loadTakeList();
    }

    /**
     * Locating starts from onGranted only; onDenied does nothing, so no location is requested on
     * that callback.
     */
    private void requestPermissionThenLocate() {
        PermissionHelper.INSTANCE.requestLocation(this, new ToggleListener() {
            @Override
            public void onDenied(boolean permanently) {
                // Do nothing
            }

            @Override
            public void onGranted() {
                requestLocation();
            }
        });
    }

    private void requestLocation() {
        // Created once and reused across taps; onDestroy stops it.
        if (locationHelper == null) {
            locationHelper = new LocationHelper(this::onLocation);
        }
        // Each call restarts locating, and each fix is delivered to onLocation.
        locationHelper.restartLocation();
    }

    private void loadDetail() {
        // The dialog is closed by onError here; on success it is closed either by bindDetail in
        // the invalid case or by loadTakeList's callbacks.
        showLoadingDialog(true);
        hongbaoService.queryXjhb(hongbaoCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String s) {
                HongbaoDetailBean detailBean = JsonUtils.parseObject(s, HongbaoDetailBean.class);
                bindDetail(detailBean);
            }
        }, this);
    }

    private boolean isFullyTaken(HongbaoDetailBean detailBean) {
        // Example: 5 of 5 claimed gives true. Callers test this before isFinished, so a fully
        // claimed hongbao gets the finish text whatever its status.
        return detailBean.getnYlqsl() == detailBean.getnHbsl();
    }

    private boolean isFinished(HongbaoDetailBean detailBean) {
        // Status codes 8, 3 and 9 count as finished; a status that is not an integer string makes
        // parseInt throw.
        return Integer.parseInt(detailBean.getOcZt()) == 8 || Integer.parseInt(detailBean.getOcZt()) == 3 ||
                Integer.parseInt(detailBean.getOcZt()) == 9;
    }

    private boolean isOwner(String sendUserCode) {
        // A null sendUserCode simply gives false.
        return currentUser.getOcYhbm().equals(sendUserCode);
    }

    /**
     * Three texts, chosen in order: fully claimed (count and vcLwsj), finished (claimed of total),
     * otherwise in progress (claimed of total).
     */
    private void setNormalTakeTips(HongbaoDetailBean detailBean) {
        if (isFullyTaken(detailBean)) {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_detail_finish, detailBean.getnHbsl(), detailBean.getVcLwsj()));
        } else if (isFinished(detailBean)) {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_detail_overtime, detailBean.getnYlqsl(), detailBean.getnHbsl()));
        } else {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_detail, detailBean.getnYlqsl(), detailBean.getnHbsl()));
        }
    }

    /**
     * Same order of cases as setNormalTakeTips, adding the claimed amount vcYlqje and the total
     * vcZje.
     */
    private void setAmountTakeTips(HongbaoDetailBean detailBean) {
        if (isFullyTaken(detailBean)) {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_amount_detail_finish, detailBean.getnHbsl(), detailBean.getVcZje(), detailBean.getVcLwsj()));
        } else if (isFinished(detailBean)) {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_amount_detail_overtime, detailBean.getnYlqsl(), detailBean.getnHbsl(), detailBean.getVcYlqje(), detailBean.getVcZje()));
        } else {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_amount_detail, detailBean.getnYlqsl(), detailBean.getnHbsl(), detailBean.getVcYlqje(), detailBean.getVcZje()));
        }
    }

    /**
     * Used only for type 3 when the viewer is the sender; the texts combine the total vcZje with
     * takerName from the Intent.
     */
    private void setSenderTakeTips(HongbaoDetailBean detailBean) {
        if (isFullyTaken(detailBean)) {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_sender_detail_finish, detailBean.getVcZje()));
        } else if (isFinished(detailBean)) {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_sender_detail_overtime, takerName, detailBean.getVcZje()));
        } else {
            tvTakeDetailTips.setText(getString(R.string.format_hongbao_sender_detail, detailBean.getVcZje(), takerName));
        }
    }

    private void bindDetail(HongbaoDetailBean detailBean) {
        hbPzCode = detailBean.getOcHbpzbm();
        shopCode = detailBean.getOcShopbm();
        // With no amount for this user, the whole claim row is hidden.
        if (TextUtils.isEmpty(detailBean.getVcYhlqje())) {
            llHongbaoTake.setVisibility(View.GONE);
        } else {
            llHongbaoTake.setVisibility(View.VISIBLE);
            // Comparing the constant against the field keeps a null type from throwing. Type 4
            // shows the raw value with a tappable keep tip; other types format it as money with a
            // share tip.
            if (String.valueOf(4).equals(detailBean.getOcHblx())) {
                tvHongbaoTake.setText(detailBean.getVcYhlqje());
                tvHongbaoTakeTips.setText(getString(R.string.hongbao_input_keep));
                // setOnClickListener also makes a view clickable, so these two calls decide
                // whether onTakeTipsClick can fire.
                tvHongbaoTakeTips.setClickable(true);
            } else {
                tvHongbaoTake.setText(getString(R.string.money_tips, detailBean.getVcYhlqje()));
                tvHongbaoTakeTips.setText(getString(R.string.hongbao_input_share));
                tvHongbaoTakeTips.setClickable(false);
            }
        }

        tvHongbaoTitle.setText(detailBean.getVcHbmc());
        tvHongbaoDesc.setText(detailBean.getVcHbmsxx());

        // In the invalid case no list request follows, so the dialog is closed here and the
        // divider, tips and list are hidden.
        boolean valid = handleHongbaoType(detailBean);
        if (valid) {
            initList();
            setContentVisible(true);
        } else {
            showLoadingDialog(false);
            setContentVisible(false);
        }

        // The back tip appears only to the sender while some parts remain unclaimed: type 4 shows
        // dtYxrq, a finished hongbao a fixed text, otherwise vcYxq.
        if (isOwner(detailBean.getOcYhbm()) && !isFullyTaken(detailBean)) {
            tvBackTips.setVisibility(View.VISIBLE);
            if (String.valueOf(4).equals(detailBean.getOcHblx())) {
                tvBackTips.setText(getString(R.string.format_hongbao_back_currency, detailBean.getDtYxrq()));
            } else if (isFinished(detailBean)) {
                tvBackTips.setText(getString(R.string.hongbao_over_back));
            } else {
                tvBackTips.setText(getString(R.string.format_hongbao_back, detailBean.getVcYxq()));
            }
        } else {
            tvBackTips.setVisibility(View.GONE);
        }
        // Posts the code and status through EventBus, after the detail is bound.
        EventBus.getDefault().post(new LabelPair(hongbaoCode, detailBean.getOcZt()));
    }

    /**
     * Returns false for unknown types, and for types 2 and 3 when the viewer is not the sender.
     * For example, type 2 seen by another user hides the list. Only type 1 shows the pin icon.
     */
    private boolean handleHongbaoType(HongbaoDetailBean detailBean) {
        if (String.valueOf(1).equals(detailBean.getOcHblx())) {
            ivPin.setVisibility(View.VISIBLE);
            if (isOwner(detailBean.getOcYhbm())) {
                setAmountTakeTips(detailBean);
            } else {
                setNormalTakeTips(detailBean);
            }
        } else if (String.valueOf(2).equals(detailBean.getOcHblx()) &&
                isOwner(detailBean.getOcYhbm())) {
            setAmountTakeTips(detailBean);
        } else if (String.valueOf(3).equals(detailBean.getOcHblx()) &&
                isOwner(detailBean.getOcYhbm())) {
            setSenderTakeTips(detailBean);
        } else if (String.valueOf(4).equals(detailBean.getOcHblx())) {
            setNormalTakeTips(detailBean);
        } else {
            return false;
        }
        return true;
    }

    private void onLocation(AMapLocation aMapLocation) {
        // A non-zero error code is ignored, with no message and no request.
        if (aMapLocation.getErrorCode() == 0) {
            double longitude = aMapLocation.getLongitude();
            double latitude = aMapLocation.getLatitude();
            showLoadingDialog(true);
            addressService.queryUserdzByDwxx(latitude, longitude,new HttpErrorSubscriber() {
                @Override
                public void onError(String code, String message) {
                    showLoadingDialog(false);
                    ToastUtils.showToast(message);
                }

                @Override
                public void onSuccess(String s) {
                    showLoadingDialog(false);
                    AddressBean addressBean = JsonUtils.parseObject(s, AddressBean.class);
                    // A missing or empty address code ends here with a toast instead of opening
                    // the purchase screen.
                    if (null == addressBean || TextUtils.isEmpty(addressBean.getOcDzbm())) {
                        ToastUtils.showToast("请先维护收件地址信息");
                        return;
                    }
                    goBuyGood(addressBean.getOcDzbm());
                }
            }, this);
        }
    }

    private void goBuyGood(String addressCode) {
        startActivity(SaleBuyGoodActivity.Companion.createIntent(this, addressCode, hbPzCode));
    }
    /**
     * The divider, tip text and list always change visibility together.
     */
    private void setContentVisible(boolean visible) {
        if (visible) {
            viewLine.setVisibility(View.VISIBLE);
            tvTakeDetailTips.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            viewLine.setVisibility(View.GONE);
            tvTakeDetailTips.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onTakeTipsClick(View view) {
        requestPermissionThenLocate();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadTakeList();
    }

    private void loadTakeList() {
        // pageId is null on the first call, so the server starts from its first page.
        hongbaoService.queryXjhbClaimRecords(hongbaoCode, pageId, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                // finishLoadMore runs on both paths so the load-more footer stops even when the
                // request fails.
                refreshLayout.finishLoadMore();
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String s) {
                refreshLayout.finishLoadMore();
                showLoadingDialog(false);
                Page pageBean = JsonUtils.parsePage(s, ChannelHongbaoTakeBean.class);
                // An empty id leaves the previous cursor in place.
                if (!TextUtils.isEmpty(pageBean.getId())) {
                    pageId = pageBean.getId();
                }
                // New rows are appended, and the whole accumulated list is handed to the adapter.
                takeList.addAll(pageBean.getRows());
                takeAdapter.setData(takeList);
            }
        }, this);
    }



}
