/*
 * Shows a pull-to-refresh list of the user's channels in one of three modes chosen by setMode: 0
 * pages through all channels, 1 queries by the type, scene and purpose filter, and 2 searches by
 * keyword. Requests go out through a YhpdApi presenter built with this fragment's handler, and
 * onMessage handles the HttpModel replies by msg.what. Those replies fill channelList, feed
 * PlanSwipeAdapter and close the refresh header or footer. refreshState, pageIndex and totalCount
 * are shared by loadData, onLoadMore, onRefresh and onMessage to decide whether a reply replaces
 * or extends the list. In mode 0 a long press opens a channel info dialog whose edits can be saved
 * back, and EventBus events keep the network state and per-row flags current.
 */
package kx.channel.list;

import app.adapter.PlanSwipeAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import app.api.ByjApi;
import app.api.YhpdApi;

import app.dialog.CardInfoDialog;

import app.event.KeyValuePair;

import app.helper.AppStorage;
import app.helper.ClickThrottle;
import app.helper.IntentPathReader;
import app.helper.UiUtils;

import app.http.HttpErrorSubscriber;

import app.titlehead.BaseTitleFragment;

import cn.lanrinix.common.eventbusmodel.NetMessageEvent;
import cn.lanrinix.common.listener.ChannelActionListener2;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NetworkUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.manager.activity.ChannelDeleteActivity;
import cn.lanrinix.kx.manager.activity.ChannelManageActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelApplyMainManagerActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelWaitUploadImageActivity;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.PdpzSypdtc;
import cn.lanrinix.kx.mychannel.bean.PdxxDialogDataRes;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.mychannel.utils.ChannelMenuDialog;
import cn.lanrinix.kx.offline.activity.OfflineKaxinActivity;
import cn.lanrinix.kx.qmk.activity.MakeBookProgressListActivity;
import cn.lanrinix.kx.qmk.activity.QmkZybActivity;
import cn.lanrinix.kx.user.activity.DownloadKxImageListActivity;
import cn.lanrinix.kx.user.activity.MainActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Serves as the adapter's top-toggle listener and as the add menu's action listener, so row
 * switches and menu entries call back into this fragment.
 */
public class ChannelListFragment extends BaseTitleFragment implements ITitleHead, PlanSwipeAdapter.OnTopToggleListener, ChannelActionListener2 {
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private PlanSwipeAdapter adapter;
    /**
     * Read from AppStorage in initViews; its getOcYhpdbm scopes the mode 1 and mode 2 queries.
     */
    private YhpdxxCurrRes currentChannel;
    private HeadSetting headSetting = new HeadSetting();
    private List<YhpdxxRes> channelList = new ArrayList();
    /**
     * Number of 20-row pages loaded in mode 0; a fresh load asks for 20 * pageIndex rows starting
     * at row 1, so a refresh keeps every page already shown, e.g. pageIndex 3 reloads 60 rows.
     */
    private int pageIndex = 1;
    // 0 = idle, 1 = loading more, 2 = refreshing
    private int refreshState = 0;
    /**
     * Size of channelList after the last list reply; onLoadMore compares it with pageIndex * 20 to
     * tell whether the last page came back full.
     */
    private int totalCount = 0;
    private TextView emptyView;
    private String keyword = "";
    private YhpdApi presenter;
    /**
     * Read by the adapter constructor in initViews and by loadData, so setMode has to be called
     * before initViews for the adapter to see it.
     */
    private int mode = 0;
    /**
     * Code and getOcQzbz value of the channel whose info dialog is open; message 11 caches the
     * fetched config under channelCode and binds it with channelQzbz.
     */
    private String channelCode = "";
    private String channelQzbz = "";
    /**
     * Set back to true by every network state other than -1; while false, refresh and load-more
     * end at once and item taps are ignored.
     */
    private boolean networkAvailable = true;
    private String channelType;
    private String scene;
    private String purpose;
    /**
     * Index of the row tapped last, or -1; onResume uses it to tell a return from a channel apart
     * from any other resume, and the danmu events only touch this row.
     */
    private int selectedPosition = -1;
    /**
     * Channel code kept together with selectedPosition, so later calls name the right channel even
     * if the list was reloaded in between.
     */
    private String selectedCode;
    /**
     * False until the first onResume, so the resume logic only runs when the user comes back, not
     * on first display.
     */
    private boolean resumed = false;
    private Handler handler = new BaseTitleFragment.WeakHandler(this);
    private CardInfoDialog editDialog;
    private CardInfoDialog infoDialog;
    /**
     * Image chosen for the info dialog through request code 5; submitChannelInfo uploads it as the
     * kt file, and the dialog's dismiss listener clears it.
     */
    private String imagePath;
    private String pickedImagePath;
    private PdpzSypdtc selectedPackage;
    /**
     * Add-channel menu, built on first use and only refreshed on later opens.
     */
    private ChannelMenuDialog progressDialog;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_plan_listview, container, false);
        this.listView = contentView.findViewById(R.id.listView);
        this.refreshLayout = contentView.findViewById(R.id.refreshlayout);
        this.emptyView = contentView.findViewById(R.id.empty_view);
        // The empty header view is added here, before initViews sets the adapter.
        this.listView.addHeaderView(new View(getActivity()));
        if (!this.networkAvailable) {
            this.emptyView.setVisibility(View.VISIBLE);
        }
        showTitleBar(this.getString(R.string.plan_title),this);
        return contentView;
    }

    @Override
    protected void initViews() {
        // requireNonNull makes a detached fragment fail here at once rather than later in a
        // request.
        this.currentChannel = AppStorage.getCurrentProduct((Context) Objects.requireNonNull(getActivity()));
        // The presenter gets this fragment's handler; onMessage below handles the replies by their
        // what code.
        this.presenter = new YhpdApi(getActivity(), handler);
        adapter = new PlanSwipeAdapter(channelList, getActivity(), mode);
        adapter.setOnButtonClickListener(this);
        this.listView.setAdapter(adapter);
        if (getActivity() == null) return;
        ClassicsHeader header = new ClassicsHeader(getActivity());
        this.refreshLayout.setRefreshHeader(header);
        BallPulseFooter footer = new BallPulseFooter(getActivity());
        this.refreshLayout.setRefreshFooter(footer.setSpinnerStyle(SpinnerStyle.Scale));
        // The first load is not a refresh, so refreshState is 0 and the reply replaces the list
        // without closing the refresh header.
        this.loadData(false);
        // Each setActivityFlag(true) before a request is matched by setActivityFlag(false) in the
        // onMessage case for its reply.
        this.setActivityFlag(true);
        // Registration here is paired with unregister in onDestroy; NetMessageEvent and
        // KeyValuePair events arrive in between.
        EventBus.getDefault().register(this);
        // Applies the current network state now instead of waiting for the first NetMessageEvent.
        updateNetworkState(NetworkUtils.getNetworkState(getActivity()));
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
    }
    @Override
    public void onTopToggle(String item, boolean topToggle) {
        if (topToggle) {
            this.presenter.submitZdYhpdxx(item);
            this.setActivityFlag(true);
        } else {
            this.presenter.submitQxzdYhpdxx(item);
            this.setActivityFlag(true);
        }

    }

    @Override
    protected void initData() {
        this.refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        this.refreshLayout.setOnRefreshListener(this::onRefresh);
        // In mode 0, loadEventEntry asks the server whether the header should get its left text.
        if (mode == 0) {
            loadEventEntry();
        }
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    public void doLeftImageClick() {
        // In mode 0 the left icon opens channel management; in modes 1 and 2 it finishes the host
        // activity.
        if (this.mode == 0) {
            this.startActivity(new Intent(getActivity(), ChannelManageActivity.class));
        } else if (this.mode == 1 || this.mode == 2) {
            Objects.requireNonNull(this.getActivity()).finish();
        }

    }

    @Override
    public void doRightImageClick() {
        // Only mode 0 sets the right icon in getHeadSetting, so only that mode opens the add menu.
        if (this.mode == 0) {
            this.showUploadDialog();
        }

    }

    /**
     * The add menu gets this fragment as its action listener; each of these callbacks only starts
     * one activity.
     */
    @Override
    public void openQmkZyb() {
        this.startActivity(new Intent(getActivity(), QmkZybActivity.class));
    }

    @Override
    public void openMakeBookInProgress() {
        this.startActivity(MakeBookProgressListActivity.newIntentType2(getContext()));

    }

    @Override
    public void openMakeBookCompleted() {
        this.startActivity(MakeBookProgressListActivity.newIntentType1(getContext()));

    }

    @Override
    public void openWaitUploadImages() {
        this.startActivity(new Intent(getMainActivity(), ChannelWaitUploadImageActivity.class));

    }

    @Override
    public void openDownloadImages() {
        this.startActivity(new Intent(getMainActivity(), DownloadKxImageListActivity.class));

    }

    @Override
    public void openApplyManager() {
        this.startActivity(new Intent(getMainActivity(), ChannelApplyMainManagerActivity.class));

    }

    @Override
    public void openChannelDelete() {
        this.startActivity(new Intent(getMainActivity(), ChannelDeleteActivity.class));
    }

    @Override
    public void openOfflineKaxin() {
        this.startActivity(new Intent(getMainActivity(), OfflineKaxinActivity.class));
    }

    /**
     * Values sent as ocPdlx, ocSycj and ocSyqg by loadData in mode 1; they must be set before that
     * load runs.
     */
    public void setChannelFilter(String type, String scene, String purpose) {
        this.channelType = type;
        this.scene = scene;
        this.purpose = purpose;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 5 comes from showImage: the chosen path is kept in imagePath for the
                // upload and shown in the info dialog.
                case 5:
                    this.applyImagePath(this.imagePath = data.getStringExtra("ktPath"));
                    break;
                // Request 4 returns the chosen package as JSON under mTcData; its getVcTcmc name
                // is shown in editDialog.
                case 4:
                    this.selectedPackage = JsonUtils.fromJson(data.getStringExtra("mTcData"), PdpzSypdtc.class);
                    this.editDialog.getTypeText().setText(this.selectedPackage.getVcTcmc());
                    break;
                // Request 3 returns a picked picture path; the file is decoded with
                // UiUtils.decodeSampledFile into editDialog, which is then marked as changed.
                case 3:
                    this.pickedImagePath = IntentPathReader.getKtPath(data);
                    this.editDialog.getPhotoImage().setImageBitmap(UiUtils.decodeSampledFile(new File(this.pickedImagePath), getMainActivity()));
                    this.editDialog.setDirty(true);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Shown again: the list reloads after 500 ms. Hidden: the adapter is handed the current
        // list again.
        if (!hidden) {
            this.scheduleReload();
        } else {
            this.adapter.setData(this.channelList);
        }

    }

    @Subscribe
    public void onNetChange(NetMessageEvent event) {
        // updateNetworkState treats a state of -1 as offline and any other value as online.
        this.updateNetworkState(event.getNetMessageEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.resumed) {
            if (this.selectedPosition != -1) {
                // The server reply for this request (message 13) triggers the list reload, so no
                // reload is scheduled here. The row is named by the code kept at the tap, as the
                // list may have been reloaded since.
                this.presenter.submitYydYhpdxx(this.selectedCode);
            } else {
                // A resume with no row tapped reloads the list 500 ms later.
                scheduleReload();
            }
            // Reset so the next resume is not taken as a return from a channel.
            this.selectedPosition = -1;
        } else {
            this.resumed = true;
        }
    }

    @Override
    public void onMessage(Message msg) {
        // Each case clears the activity flag set when its request went out; an HttpModel flag of
        // "0" means success.
        switch (msg.what) {
            // Cases 1 and 29 both carry a page of channels and are handled the same way.
            case 1:
            case 29:
                this.setActivityFlag(false);
                HttpModel listModel = (HttpModel) msg.obj;
                if ("0".equals(listModel.getFlag())) {
                    List pageChannels = JsonUtils.parseList(listModel.getResult(), YhpdxxRes.class);
                    // A refresh or a first load replaces the list; only load-more (state 1)
                    // appends to it.
                    if (this.refreshState == 2 || this.refreshState == 0) {
                        this.channelList.clear();
                    }

                    this.channelList.addAll(pageChannels);
                    this.adapter.setData(this.channelList);
                    // totalCount follows the list size, so a short page stops onLoadMore from
                    // asking again: two full pages then 7 rows gives 47, which is below 3 * 20.
                    this.totalCount = this.channelList.size();
                    if (this.refreshState == 1) {
                        // A load-more page of fewer than 20 rows is taken as the end of the list,
                        // and a toast says so.
                        if (pageChannels.size() < 20) {
                            ToastUtils.showToast("频道已全部加载..");
                        }

                        this.refreshLayout.finishLoadMore();
                    } else if (this.refreshState == 2) {
                        this.refreshLayout.finishRefresh();
                    }
                    // Back to idle, so refresh, load-more and long press work again.
                    this.refreshState = 0;
                    this.emptyView.setVisibility(View.GONE);
                } else {
                    ToastUtils.showToast(listModel.getMsg());
                    // On failure the header and the footer are both closed as failed, since which
                    // one was running is not checked.
                    this.refreshLayout.finishRefresh(false);
                    this.refreshLayout.finishLoadMore(false);
                    this.emptyView.setVisibility(View.VISIBLE);
                    this.refreshState = 0;
                }
                // In mode 0 the host MainActivity's refresh flag is reset after every list reply,
                // whether it succeeded or not.
                if (mode == 0) {
                    getMainActivity().resetRefreshFlag();
                }

            default:
                break;
            // On success the info dialog, if one exists, closes and the list reloads as a refresh.
            case 7:
                this.setActivityFlag(false);
                HttpModel model5 = (HttpModel) msg.obj;
                if ("0".equals(model5.getFlag())) {
                    if (this.infoDialog != null) {
                        this.infoDialog.dismiss();
                    }

                    this.loadData(true);
                }
                break;
            // The config is cached under channelCode, the same key showChannelDialog reads, so the
            // next dialog for that channel skips the request.
            case 11:
                this.setActivityFlag(false);
                HttpModel configModel = (HttpModel) msg.obj;
                if ("0".equals(configModel.getFlag())) {
                    AppStorage.saveDbString(getActivity(), channelCode, configModel.getResult());
                    this.showChannelData(configModel.getResult(), this.channelQzbz);
                } else {
                    ToastUtils.showToast(configModel.getMsg());
                }
                break;
            // The list reloads whatever the reply flag says.
            case 13:
                this.setActivityFlag(false);
                this.loadData(true);
                break;
            // On success a confirm notice is shown and an "update_sypd" KeyValuePair is posted on
            // EventBus.
            case 43:
                this.setActivityFlag(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    this.showSuccessDialog();
                    EventBus.getDefault().post(new KeyValuePair("update_sypd"));
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            // Cases 2 and 3 reload the list on success and show the server message otherwise.
            case 3:
            case 2:
                this.setActivityFlag(false);
                HttpModel model2 = (HttpModel) msg.obj;
                if ("0".equals(model2.getFlag())) {
                    this.loadData(true);
                } else {
                    ToastUtils.showToast(model2.getMsg());
                }
        }

    }

    @Subscribe
    public void updateChangeDanmuBz(KeyValuePair event) {
        switch (event.getValue()) {
            case "change_danmubz_on":
                if (this.selectedPosition >= 0 && this.selectedPosition < this.channelList.size() && this.channelList.get(this.selectedPosition).getOcYhpdbm().equals(event.getKey())) {
                    this.channelList.get(this.selectedPosition).setOcFkdmbz("1");
                    this.adapter.notifyDataSetChanged();
                }
                break;
            case "change_danmubz_off":
                // Bounds are checked first because selectedPosition may be -1 or point past a list
                // that shrank on reload.
                if (this.selectedPosition < 0 || this.selectedPosition >= this.channelList.size()) {
                    return;
                }

                if (this.channelList.get(this.selectedPosition).getOcYhpdbm().equals(event.getKey())) {
                    this.channelList.get(this.selectedPosition).setOcFkdmbz("0");
                    this.adapter.notifyDataSetChanged();
                }
        }

    }

    private void reloadData() {
        this.loadData(true);
    }

    private void scheduleReload() {
        // The reload runs through the fragment's handler 500 ms later, as a fresh load with
        // refreshState 2.
        this.handler.postDelayed(this::reloadData, 500L);
    }

    private void openChannelKxList(YhpdxxRes channel) {
        this.startActivity(ChannelKxlistActivity.newMyChannelIntent(this.getActivity(), channel));
    }

    private void updateNetworkState(int netMessageEvent) {
        // -1 shows the empty view, ends a running refresh as failed and returns to idle; any other
        // value marks the network available and hides the empty view.
        if (netMessageEvent == -1) {
            this.emptyView.setVisibility(View.VISIBLE);
            this.refreshLayout.finishRefresh(false);
            this.refreshState = 0;
        } else {
            this.networkAvailable = true;
            this.emptyView.setVisibility(View.GONE);
        }

    }

    private void loadEventEntry() {
        (new ByjApi()).getSjpKfbs(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                if ("1".equals(result)) {
                    ChannelListFragment.this.setupHeader();
                }

            }

            @Override
            public void onError(String errorCode, String errorMsg) {
            }
        }, this);
    }

    /**
     * fresh selects refreshState 2, so the reply replaces the list and closes the refresh header;
     * false selects 0, which replaces the list but closes nothing. Mode 0 reloads rows 1 to 20 *
     * pageIndex in a single page, mode 1 sends the filter map, and mode 2 asks for the first 20
     * matches of keyword. Modes 1 and 2 read currentChannel, so initViews must have run first.
     */
    public void loadData(boolean fresh) {
        if (fresh) {
            this.refreshState = 2;
        } else {
            this.refreshState = 0;
        }

        if (this.mode == 0) {
            this.presenter.pagedQueryYhpdxxRes(1, 20 * this.pageIndex, "", "");
        } else if (this.mode == 1) {
            HashMap<String, Object> paramMap = new HashMap<>(16);
            paramMap.put("ocSyqg", this.purpose);
            paramMap.put("ocPdlx", this.channelType);
            paramMap.put("ocSycj", this.scene);
            paramMap.put("ocYhpdbm", this.currentChannel.getOcYhpdbm());
            this.presenter.pagedQuerySsYhpdxx(paramMap);
        } else if (this.mode == 2) {
            this.presenter.pagedQueryYhpdxxRes(1, 20, this.keyword, this.currentChannel.getOcYhpdbm());
        }
    }

    /**
     * Only mode 0 pages; other modes close the footer at once. A page is asked for only when idle
     * and the last page was full: with pageIndex 2 and totalCount 40 the request is page 3 of 20
     * rows; with totalCount 33 the footer just closes.
     */
    private void onLoadMore(RefreshLayout refreshLayout2) {
        if (!this.networkAvailable) {
            this.refreshLayout.finishLoadMore(false);
            this.refreshState = 0;
        } else {
            if (this.mode == 0) {
                if (this.refreshState == 0 && this.totalCount >= this.pageIndex * 20) {
                    this.refreshState = 1;
                    ++this.pageIndex;
                    this.presenter.pagedQueryYhpdxxRes(this.pageIndex, 20, "", "");
                    return;
                }

                this.refreshLayout.finishLoadMore();
            } else if (this.mode == 1) {
                this.refreshLayout.finishLoadMore();
            } else if (this.mode == 2) {
                this.refreshLayout.finishLoadMore();
            }

        }
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // While offline the refresh ends at once as failed; otherwise a refresh is only started
        // when no load is running.
        if (!this.networkAvailable) {
            this.refreshLayout.finishRefresh(false);
            this.refreshState = 0;
        } else if (this.refreshState == 0) {
            this.loadData(true);
        }

    }

    /**
     * Taps are dropped when they come too fast or while offline. The position and code are stored
     * before the channel opens, for onResume and the danmu events. When getOcDjbz is "1" only a
     * tip is shown; otherwise the channel screen opens, submitYydYhpdxx is sent when getOcYdbz is
     * "0", and in modes 1 and 2 the host activity finishes and a "shut_down" event is posted.
     */
    private void onItemClick(int pos) {
        if (!ClickThrottle.isRapidClick() && this.networkAvailable) {
            this.selectedPosition = pos;
            YhpdxxRes channel = this.channelList.get(pos);
            this.selectedCode = channel.getOcYhpdbm();
            if ("1".equals(channel.getOcDjbz())) {
                ToastUtils.showToast(this.getString(R.string.channel_dj_tips));
            } else {
                this.openChannelKxList(channel);
                if ("0".equals(channel.getOcYdbz())) {
                    this.presenter.submitYydYhpdxx(channel.getOcYhpdbm());
                }

                if (this.mode == 1 || this.mode == 2) {
                    if (this.getActivity() != null) {
                        this.getActivity().finish();
                    }

                    EventBus.getDefault().post(new KeyValuePair("shut_down"));
                }
            }
        }
    }

    private void onItemLongClick(int pos) {
        // Long press opens the info dialog only in mode 0 and only while no load is running.
        if (this.refreshState == 0) {
            if (this.mode == 0) {
                this.showChannelDialog(this.channelList.get(pos));
            }
        }

    }

    /**
     * The row's own fields fill the dialog first, then the channel config is bound from AppStorage
     * or, when nothing is stored, from the server reply in message 11. channelCode and channelQzbz
     * are set first because that reply reads them. The dialog's edit, confirm and dismiss actions
     * go to showImage, submitChannel and clearImagePath.
     */
    private void showChannelDialog(YhpdxxRes channel) {
        this.channelCode = channel.getOcPdbm();
        this.channelQzbz = channel.getOcQzbz();
        this.infoDialog = new CardInfoDialog(this.getMainActivity(), 1, "频道信息一览", "确　认");
        PdxxDialogDataRes model = new PdxxDialogDataRes();
        model.getParsePdxx(channel);
        this.infoDialog.showData(model, true);
        // A getnYxq value other than 0 shows the dialog's hint layout.
        if (channel.getnYxq() != 0) {
            this.infoDialog.showHintLayout();
        }

        // cached channel config, fetched from the server when missing
        String data = AppStorage.getDbString(this.getActivity(), channel.getOcPdbm());
        if (!TextUtils.isEmpty(data)) {
            this.showChannelData(data, channel.getOcQzbz());
        } else {
            this.setActivityFlag(true);
            this.presenter.queryPdxxPzRes(channel.getOcPdbm());
        }

        this.infoDialog.setEditListener(() -> showImage(channel));
        this.infoDialog.setMoreListener(() -> submitChannel(channel));
        // Clearing imagePath on dismiss keeps a picture chosen for one channel from being uploaded
        // with the next one.
        this.infoDialog.setDismissListener(this::clearImagePath);
    }

    private void showChannelData(String json, String qzbz) {
        // qzbz comes from the row and is set after parsing; the result is bound to infoDialog,
        // which showChannelDialog has already built.
        PdxxPzRes model = JsonUtils.fromJson(json, PdxxPzRes.class);
        PdxxDialogDataRes pdxxDialogDataRes = new PdxxDialogDataRes();
        pdxxDialogDataRes.getParsePdxxPzRes(model);
        pdxxDialogDataRes.setOcQzbz(qzbz);
        this.infoDialog.bindData(pdxxDialogDataRes);
    }

    private void showUploadDialog() {
        if (this.progressDialog == null) {
            this.progressDialog = new ChannelMenuDialog(this.getContext(), this.getString(R.string.add_channel_txt));
            this.progressDialog.setActionListener(this);
            this.progressDialog.build();
        } else {
            this.progressDialog.refresh();
        }
    }

    private void showImage(YhpdxxRes channel) {
        // Opens the image screen with the picked path, if any, and the channel's getVcPdtbwjlj;
        // the result comes back as request 5 in onActivityResult.
        this.startActivityForResult(ImageShowActivity.createFaceIntent(this.getContext(), true, this.imagePath, channel.getVcPdtbwjlj()), 5);
    }

    private void submitChannel(YhpdxxRes channel) {
        // Confirm saves only when the name field is enabled; otherwise it just closes the dialog.
        if (this.infoDialog.getNameEdit().isEnabled()) {
            this.submitChannelInfo(channel);
        } else {
            this.infoDialog.dismiss();
        }
    }

    private void clearImagePath() {
        this.imagePath = "";
    }

    private void setupHeader() {
        this.headSetting.setStrLeft("事件谱");
        // The title bar is shown again after the left text changes, so the updated headSetting is
        // applied.
        showTitleBar(getString(R.string.plan_title), this);
    }

    /**
     * Sends the dialog's name and description with the row's two codes; ocXgtxbz is "1" with the
     * image as file part kt when imagePath has text, otherwise "0" with no file.
     */
    private void submitChannelInfo(YhpdxxRes channel) {
        this.setActivityFlag(true);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ocPdbm", channel.getOcPdbm());
        paramMap.put("vcPdmc", EditTextUtils.getText(this.infoDialog.getNameEdit()));
        paramMap.put("vcPdmsxx", EditTextUtils.getText(this.infoDialog.getRemarkEdit()));
        paramMap.put("ocYhpdbm", channel.getOcYhpdbm());
        Map<String, File> fileMap = new HashMap(16);
        if (TextFormatUtils.hasText(this.imagePath)) {
            fileMap.put("kt", new File(this.imagePath));
            paramMap.put("ocXgtxbz", "1");
        } else {
            paramMap.put("ocXgtxbz", "0");
        }

        this.presenter.saveYhpdxxSingle(paramMap, fileMap);
    }

    private void applyImagePath(String imagePath) {
        // Nothing happens when no info dialog has been built; otherwise the image is loaded into
        // it and the dialog is marked as changed.
        if (this.infoDialog != null) {
            ImageLoader.loadImage(this.getContext(), imagePath, this.infoDialog.getPhotoImage());
            this.infoDialog.setDirty(true);
        }

    }

    private void showSuccessDialog() {
        // A one-button notice: confirm dismisses it and cancel does nothing.
        ConfirmDialog dialog = new ConfirmDialog(this.getMainActivity(), false);
        dialog.setTitle(this.getString(R.string.change_channel_succeed));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void clearPendingState() {

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public List<YhpdxxRes> getChannelList() {
        // Returns the same list object the fragment fills, not a copy.
        return this.channelList;
    }

    @Override
    public HeadSetting getHeadSetting() {
        if (this.mode == 0) {
            // Only mode 0 gets the add icon on the right.
            this.headSetting.setRightImageRes(R.drawable.ic_add);
        }

        return this.headSetting;
    }

    private MainActivity getMainActivity() {
        // Casts the host activity, so callers need a MainActivity host; any other host makes the
        // cast throw.
        return (MainActivity) this.getActivity();
    }
}
