/*
 * Lists the user's channels page by page and sends or shares a hongbao to a chosen channel or to a
 * chosen user in it. Tapping a channel that is not frozen fetches its groups. The group count
 * decides whether a group picker or the hongbao choice screen opens next, and both return through
 * activity-result launchers into a confirmation dialog. Confirming calls one of three server
 * operations, chosen by which intent extras the two static factories set. On success it posts bus
 * events, opens the channel's list screen and closes itself.
 */
package cn.lanrinix.kx.sale.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sale.adapter.YhpdxxAdapter;

import app.api.ByjApi;

import api2.ActivityApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoChoiceActivity;
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean;
import cn.lanrinix.kx.mychannel.bean.EventCloseShareMode;
import cn.lanrinix.kx.mychannel.bean.EventSaleChanPinStatusChange;
import cn.lanrinix.kx.mychannel.bean.HongbaoSendResultBean;
import cn.lanrinix.kx.mychannel.bean.HongbaoShareResultBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.sale.bean.SaleProvideChoiceResultBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import decoration.SpaceItemDecoration2;

import app.dialog.SimpleDialog;

import app.event.KeyValuePair;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.http.HttpErrorSubscriber;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SaleChannelListActivity extends BaseFragmentActivity {
    @BindView(R.id.rv_channel)
    RecyclerView rvChannel;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ByjApi channelRepository;
    private YhpdxxAdapter channelAdapter;
    /**
     * Backing list handed to the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private final List<YhpdxxRes> channelList = new ArrayList<>();
    /**
     * Page requested by loadChannels, starting at 1. Refresh resets it, load-more raises it, and a
     * failed later page lowers it back.
     */
    private int pageIndex = 1;
    /**
     * Both launchers are created in field initializers, so they are registered before the activity
     * starts. Each passes only RESULT_OK results on to handleChoiceResult.
     */
    private final ActivityResultLauncher<Intent> groupChoiceLauncher = registerForActivityResult(
        new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        this::onGroupChoiceResult
    );
    private final ActivityResultLauncher<Intent> hongbaoChoiceLauncher = registerForActivityResult(
        new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
        this::onHongbaoChoiceResult
    );
    /**
     * Both factories set hongbaoCode. Only createHongbaoShareIntent sets hongbaoType, hongbaoPrice
     * and ocZrxxbm, and only createHongbaoIntent sets ocSlbm, so an empty hongbaoType selects send
     * mode in onSendConfirmed.
     */
    private String hongbaoCode;
    private ActivityApi hongbaoRepository;
    private String hongbaoType;
    private String hongbaoPrice;
    private String ocSlbm;
    private String ocZrxxbm;
    private Unbinder binding;
    /**
     * The channel last tapped. The send, share, dialog and finish steps all dereference it, so a
     * tap must set it first.
     */
    private YhpdxxRes selectedChannel;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Relies on onInitLayout having already bound rvChannel and refreshLayout; the first page
        // is requested once setup is done.
        channelRepository = new ByjApi();
        hongbaoRepository = new ActivityApi();
        channelAdapter = new YhpdxxAdapter(this, channelList);
        rvChannel.setLayoutManager(new LinearLayoutManager(this));
        rvChannel.addItemDecoration(new SpaceItemDecoration2());
        rvChannel.setAdapter(channelAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        refreshLayout.setOnRefreshListener(this::refreshFirstPage);
        refreshLayout.setOnLoadMoreListener(this::loadNextPage);

        channelAdapter.setOnItemClickListener(this::onChannelItemClick);
        loadChannels();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_sale_type_list);
        showOnlyBackTitle("我的频道");
        binding = ButterKnife.bind(this);
        hongbaoCode = getIntent().getStringExtra("hongbaoCode");
        hongbaoType = getIntent().getStringExtra("hongbaoType");
        hongbaoPrice = getIntent().getStringExtra("hongbaoPrice");
        ocSlbm = getIntent().getStringExtra("ocSlbm");
        ocZrxxbm = getIntent().getStringExtra("ocZrxxbm");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binding.unbind();
    }

    private static void dismissDialog(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    private void loadChannels() {
        channelRepository.getPagedYhpdxxRes(pageIndex, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                stopRefreshing();
                ToastUtils.showToast(msg);
                // Undoes the page step so the next load-more asks for the same page again. For
                // example, a failed page 3 leaves pageIndex at 2, and the next load-more requests
                // 3 again. Page 1 never drops below 1.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }

            @Override
            public void onSuccess(String json) {
                stopRefreshing();
                List<YhpdxxRes> list = JsonUtils.parseList(json, YhpdxxRes.class);
                // Page 1, from the first load or a refresh, replaces the rows; after a failed
                // refresh the old rows stay.
                if (pageIndex == 1) {
                    channelList.clear();
                }
                channelList.addAll(list);
                channelAdapter.setData(channelList);
            }
        }, this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    /**
     * A loading dialog covers the screen until the group request answers.
     */
    private void loadChannelGroups(String ocYhpdbm) {
        showLoadingDialog(true);
        channelRepository.getYhpdKxGroups(ocYhpdbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                List<ChannelKaXinGroupBean> groupList = JsonUtils.parseList(json, ChannelKaXinGroupBean.class);
                // No group goes straight to the hongbao choice with an empty group code. One group
                // uses that group's ocFzbm. Two or more groups open the picker so the user chooses
                // first.
                if (groupList.isEmpty()) {
                    openHongbaoChoice(ocYhpdbm, "");
                } else if (groupList.size() == 1) {
                    openHongbaoChoice(ocYhpdbm, groupList.get(0).getOcFzbm());
                } else {
                    openGroupChoice(groupList, ocYhpdbm);
                }
            }
        }, this);
    }

    /**
     * Send mode: submits the selected channel's code, the chosen user code (null when none was
     * chosen), hongbaoCode and ocSlbm. The group code is passed in the remark position.
     */
    private void sendHongbaoToChannel(String ocPdcybm, String remark) {
        showLoadingDialog(true);
        hongbaoRepository.submitPdpDistribution(
            selectedChannel.getOcYhpdbm(),
            ocPdcybm,
            hongbaoCode,
            ocSlbm,
            remark,
            new HttpErrorSubscriber() {
                @Override
                public void onError(String code, String msg) {
                    showLoadingDialog(false);
                    ToastUtils.showToast(msg);
                }

                @Override
                public void onSuccess(String json) {
                    showLoadingDialog(false);
                    HongbaoSendResultBean result = JsonUtils.parseObject(json, HongbaoSendResultBean.class);
                    // Only a result of 1 counts as sent; any other value just closes the loading
                    // dialog without a message.
                    if (result.getResult() == 1) {
                        ToastUtils.showToast("发送成功");
                        finishWithShareSuccess();
                    }
                }
            },
            this
        );
    }

    /**
     * Share mode: without ocZrxxbm it submits hongbaoCode, type and price through
     * submitProductSaleAssign. With ocZrxxbm it submits that code through
     * submitProductDistributeAssign. Both routes handle success in handleShareResult.
     */
    private void shareToChannel(String ocPdcybm) {
        showLoadingDialog(true);
        if (TextUtils.isEmpty(ocZrxxbm)) {
            hongbaoRepository.submitProductSaleAssign(
                hongbaoCode,
                hongbaoType,
                hongbaoPrice,
                selectedChannel.getOcYhpdbm(),
                ocPdcybm,
                null,
                new HttpErrorSubscriber() {
                    @Override
                    public void onError(String code, String msg) {
                        showLoadingDialog(false);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        handleShareResult(json);
                    }
                },
                this
            );
        } else {
            hongbaoRepository.submitProductDistributeAssign(
                ocZrxxbm,
                selectedChannel.getOcYhpdbm(),
                ocPdcybm,
                null,
                new HttpErrorSubscriber() {
                    @Override
                    public void onError(String code, String msg) {
                        showLoadingDialog(false);
                        ToastUtils.showToast(msg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        handleShareResult(json);
                    }
                },
                this
            );
        }
    }

    /**
     * Send-mode intent: it sets no hongbaoType, so confirming calls sendHongbaoToChannel.
     */
    public static Intent createHongbaoIntent(Context packageContext, String hongbaoCode, String ocSlbm) {
        Intent intent = new Intent(packageContext, SaleChannelListActivity.class);
        intent.putExtra("hongbaoCode", hongbaoCode);
        intent.putExtra("ocSlbm", ocSlbm);
        return intent;
    }

    /**
     * 跳转频道列表页
     */
    public static Intent createHongbaoShareIntent(Context packageContext, String hongbaoCode, String type, String hongbaoPrice,String ocZrxxbm) {
        // Setting hongbaoType selects share mode; ocSlbm is left unset here.
        Intent intent = new Intent(packageContext, SaleChannelListActivity.class);
        intent.putExtra("hongbaoCode", hongbaoCode);
        intent.putExtra("hongbaoType", type);
        intent.putExtra("hongbaoPrice", hongbaoPrice);
        intent.putExtra("ocZrxxbm", ocZrxxbm);
        return intent;
    }

    /**
     * Pull-to-refresh restarts from page 1, which tells loadChannels to clear the list on success.
     */
    private void refreshFirstPage(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadChannels();
    }

    /**
     * Load-more asks for the next page; loadChannels lowers pageIndex again if that request fails.
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        pageIndex++;
        loadChannels();
    }

    /**
     * Handles the response from either share endpoint. Type "1" means success: it posts
     * EventSaleChanPinStatusChange and finishes. Any other type shows the failure toast.
     */
    private void handleShareResult(String json) {
        showLoadingDialog(false);
        HongbaoShareResultBean shareResult = JsonUtils.parseObject(json, HongbaoShareResultBean.class);
        if (shareResult.getType().equals("1")) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventSaleChanPinStatusChange());
            ToastUtils.showToast("发送成功");
            finishWithShareSuccess();
        } else {
            ToastUtils.showToast("发送失败");
        }
    }

    /**
     * refreshLayout is null after binding.unbind, so a response that arrives after onDestroy skips
     * this. Both finish calls are made because the request may have come from either gesture.
     */
    private void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void handleChoiceResult(ActivityResult result) {
        Intent data = result.getData();
        if (data != null) {
            // Both pickers return JSON under the "data" extra. Its user info may be null, and
            // showSendDialog then shows the channel itself.
            SaleProvideChoiceResultBean provideResult = JsonUtils.parseObject(data.getStringExtra("data"), SaleProvideChoiceResultBean.class);
            showSendDialog(provideResult.getUserInfo(), provideResult.getOcFzbm());
        }
    }

    private void onChannelItemClick(View view, int position) {
        // selectedChannel is updated even for a frozen channel (ocDjbz "1"), which is then refused
        // with a toast.
        selectedChannel = channelList.get(position);
        if ("1".equals(selectedChannel.getOcDjbz())) {
            ToastUtils.showToast("该频道已被冻结，不能进行分发");
        } else {
            loadChannelGroups(selectedChannel.getOcYhpdbm());
        }
    }

    private void onGroupChoiceResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleChoiceResult(result);
        }
    }

    private void onHongbaoChoiceResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            handleChoiceResult(result);
        }
    }

    private void onSendConfirmed(PdcyxxRes provideInfo, String fzbm, SimpleDialog mNoticeDialog, View v) {
        // An empty hongbaoType means send mode; otherwise it is share mode. A missing user becomes
        // null for send and "" for share.
        if (TextUtils.isEmpty(hongbaoType)) {
            sendHongbaoToChannel(provideInfo == null ? null : provideInfo.getOcYhbm(), fzbm);
        } else {
            shareToChannel(provideInfo == null ? "" : provideInfo.getOcYhbm());
        }
        mNoticeDialog.dismiss();
    }

    private void showSendDialog(PdcyxxRes provideInfo, String fzbm) {
        // Without user info the dialog shows the channel's image and name; otherwise it shows the
        // chosen user's image and name.
        SimpleDialog mNoticeDialog = new SimpleDialog(this, R.layout.dialog_hongbao_send_ensure, true);
        ImageView iv = mNoticeDialog.findViewById(R.id.imageView);
        TextView tv_name = mNoticeDialog.findViewById(R.id.tv_name);
        AlphaTextView tv_cancel = mNoticeDialog.findViewById(R.id.tv_cancel);
        AlphaTextView tv_ok = mNoticeDialog.findViewById(R.id.tv_ok);
        if (provideInfo == null) {
            ImageLoader.loadImage(this, selectedChannel.getVcPdtbwjlj(), iv);
            tv_name.setText(selectedChannel.getVcPdmc());
        } else {
            ImageLoader.loadImage(this, provideInfo.getVcTxwjlj(), iv);
            tv_name.setText(provideInfo.getVcCync());
        }
        tv_cancel.setOnClickListener(v -> dismissDialog(mNoticeDialog, v));
        tv_ok.setOnClickListener(v -> onSendConfirmed(provideInfo, fzbm, mNoticeDialog, v));
    }

    private void openGroupChoice(List<ChannelKaXinGroupBean> list, String ocYhpdbm) {
        // The group picker receives every fetched group and the channel code; its result comes
        // back through groupChoiceLauncher.
        Intent i = SaleChoiceChannelGroupActivity.Companion.createIntent(this, list, ocYhpdbm);
        groupChoiceLauncher.launch(i);
    }

    private void openHongbaoChoice(String ocYhpdbm, String ocFzbm) {
        Intent intent = ChannelHongbaoChoiceActivity.createResultIntent(this, ocYhpdbm, ocFzbm);
        hongbaoChoiceLauncher.launch(intent);
    }

    private void finishWithShareSuccess() {
        // The channel is marked with setShowSendDefault(true) before being packed into the next
        // screen's intent. Then the "shut_down" pair and EventCloseShareMode are posted for bus
        // subscribers, the channel's list screen opens, and this screen closes.
        selectedChannel.setShowSendDefault(true);
        KeyValuePair keyValuePair = new KeyValuePair("shut_down");
        org.greenrobot.eventbus.EventBus.getDefault().post(keyValuePair);
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventCloseShareMode());

        startActivity(ChannelKxlistActivity.newMyChannelIntent(SaleChannelListActivity.this, selectedChannel));
        finish();
    }
}
