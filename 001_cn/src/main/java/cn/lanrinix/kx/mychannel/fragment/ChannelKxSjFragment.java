/*
 * Shows one channel's cards in a RecyclerView and acts as the view side of ChannelKxPresenter: the
 * presenter pushes lists, counts and navigation requests in through the DownloadView methods, and
 * the fragment sends clicks, EventBus events and activity results back to it. Group tabs are
 * fetched over the network, and the selected tab's code, kept in groupCode, is what every reload
 * passes to the presenter. The list switches between a one-column linear layout and a two-column
 * staggered grid, recorded in layoutType. pendingRes and pendingRefresh carry work across a round
 * trip to another screen. initList must have created the adapter before any layout switch, filter
 * or redraw, because those methods use it without a null check.
 */
package cn.lanrinix.kx.mychannel.fragment;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.ByjApi;
import app.api.QxszHelper;

import decoration.SpaceItemDecoration2;

import app.event.CountedSkxx;
import app.event.KeyValuePair;
import app.event.LabelPair;

import app.helper.AppStorage;

import app.http.HttpErrorSubscriber;

import app.share.ActivityManager;

import app.contract.DownloadView;

import app.channel.ChannelKxPresenter;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.DownloadCompleteEvent;
import cn.lanrinix.common.eventbusmodel.DownloadStateChangeListEvent;
import cn.lanrinix.common.eventbusmodel.KaxinDeleteEvent;
import cn.lanrinix.common.eventbusmodel.KaxinDeletePushEvent;
import cn.lanrinix.common.eventbusmodel.KaxinImageUploadSuccessEvent;
import cn.lanrinix.common.eventbusmodel.KaxinReadNumberChangeEvent;
import cn.lanrinix.common.eventbusmodel.KaxinUpdateEvent;
import cn.lanrinix.common.eventbusmodel.KaxinUpdateQuestionEvent;
import cn.lanrinix.common.eventbusmodel.KxShowChangeEvent;
import cn.lanrinix.common.eventbusmodel.LookPermissionEvent;
import cn.lanrinix.common.eventbusmodel.MoveKaxinLocationBean;
import cn.lanrinix.common.eventbusmodel.OnChannelGroupChanged;
import cn.lanrinix.common.listener.PagingScrollListener;
import cn.lanrinix.common.model.PushMsgData;
import cn.lanrinix.common.service.DownloadFileService;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.AutoUpListView;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.ibase.impl.BaseMvpFragment;
import cn.lanrinix.kx.mychannel.activity.ChannelAnswerQuestionsActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelChoiceKxActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxDetailFbhActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxDetailSjActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSendForwardActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSendHdActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSendKxActivity;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.mychannel.activity.MemberInfoActivity;
import cn.lanrinix.kx.mychannel.adapter.ChannelKxListAdapter;
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean;
import cn.lanrinix.kx.mychannel.bean.DownloadBatchBean;
import cn.lanrinix.kx.mychannel.bean.KaxinImageUploadResultBean;
import cn.lanrinix.kx.mychannel.bean.KxReadInfoBean;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.activity.ChannelSendByjCardActivity;
import cn.lanrinix.kx.qmk.activity.QmkByjLookOrForwardActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.kx.user.activity.DownloadKxImageListActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderKaxinDetailActivity;
import cn.lanrinix.kx.zlty.model.Order;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the presenter's view calls, it implements AutoUpListView.OnLoadListener, and that onLoad
 * callback ends in the same presenter.loadMore as a pull-to-refresh.
 */
public class ChannelKxSjFragment extends BaseMvpFragment<DownloadView, ChannelKxPresenter> implements DownloadView, AutoUpListView.OnLoadListener {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_text_chat)
    TextView tvTextChat;
    @BindView(R.id.tab_group)
    TabLayout tabGroup;
    @BindView(R.id.iv_show_toggle)
    ImageView ivShowToggle;
    @BindView(R.id.ll_test_chat)
    LinearLayout llTextChat;
    @BindView(R.id.iv_badge)
    CircleImageView ivBadge;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_sj_num)
    TextView tvSjNum;

    /**
     * Stays null until setupGroupTabs first runs. After that it holds a tab tag, where the empty
     * string stands for the prepended "全部" tab. It also goes to ChannelSendKxActivity when members
     * are opened.
     */
    private String groupCode = null;
    private ByjApi groupModel;
    private ChannelKxListAdapter adapter;
    private SpaceItemDecoration2 itemDecoration;
    /**
     * Only useStaggeredLayout and useLinearLayout set it, so it stays null until initList runs. It
     * is forwarded to ChannelChoiceKxActivity in openKxChoice and showFileInfo.
     */
    private String layoutType; //2 表示双列显示，1表示单列显示
    /**
     * When true, each onResume reloads the list; refreshWhenShown sets it.
     */
    private boolean pendingRefresh = false;
    private Unbinder unbinder;
    /**
     * The card to scroll to on the next first-page result in appendSkxxList.
     */
    private ByjSkxxRes pendingRes;
    /**
     * The adapter is built over this list, and updateAdapterData then points the field at whatever
     * list the presenter last delivered, with no copy.
     */
    private List<ByjSkxxRes> dataList = new ArrayList<>();//为了恢复列表切换的时候用
    /**
     * After loadGroupTabs it holds the server groups, with a synthetic "全部" entry (empty code) at
     * index 0 only when the tabs are shown.
     */
    private List<ChannelKaXinGroupBean> groupList=new ArrayList<>();
    /**
     * Registers with EventBus here, and onDestroyView unregisters. The parent reloads the channel,
     * which later leads to initList.
     */
    @Override
    protected void initData() {
        groupModel = new ByjApi();
        EventBus.getDefault().register(this);
        getParent().reloadChannel();
    }

    @Override
    protected void initViews() {
        tvTextChat.setOnClickListener(this::onTextChatClick);
        // Scroll paging is handled by a listener given the host activity rather than by this
        // fragment.
        rvList.addOnScrollListener(new PagingScrollListener(getParent()));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_channel_app_sj, null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Two vertical spans with gap handling off. The decoration object is created once and reused,
     * and an existing one is removed before it is added so that toggling back and forth never
     * stacks two copies. The adapter is given the same manager as the RecyclerView, so the adapter
     * must already exist.
     */
    private void useStaggeredLayout() {
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        if (itemDecoration == null) {
            itemDecoration = new SpaceItemDecoration2();
        } else {
            rvList.removeItemDecoration(itemDecoration);
        }
        rvList.addItemDecoration(itemDecoration);
        adapter.setLayoutManager(staggeredGridLayoutManager);
        rvList.setLayoutManager(staggeredGridLayoutManager);
        ivShowToggle.setImageResource(R.mipmap.chlist_show_single_ic);
        layoutType = "2";
    }

    /**
     * The decoration is removed only if a staggered layout was used before; the object is kept for
     * the next switch back.
     */
    private void useLinearLayout() {
        if (itemDecoration != null) {
            rvList.removeItemDecoration(itemDecoration);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rvList.setLayoutManager(linearLayoutManager);
        adapter.setLayoutManager(linearLayoutManager);
        ivShowToggle.setImageResource(R.mipmap.chlist_show_stagger_ic);
        layoutType = "1";
    }

    /**
     * Both views may be null before binding or after onDestroyView, hence the guard. The enabled
     * state set here also gates updateBadgeVisibility.
     */
    public void setTextChatEnabled(boolean enabled) {
        if (tvTextChat != null) {
            tvTextChat.setEnabled(enabled);
            if (enabled) {
                tvTextChat.setText("已开放V");
            } else {
                tvTextChat.setText("未开放○");
            }
        }
    }

    /**
     * Loads the groups of the current product's ocYhpdbm. The callback can arrive after the view
     * is destroyed, so it returns early when tabGroup is null. Tabs are built only when the lead's
     * ocPdzyfsbz is "1". Otherwise the bar is hidden, but groupList is still replaced, without the
     * "全部" entry, which changes what getSelectedGroupCode and getLastGroup return.
     */
    public void loadGroupTabs() {
        YhpdxxCurrRes productInfo = AppStorage.getCurrentProduct(getParent());
        groupModel.getYhpdKxGroups(productInfo.getOcYhpdbm(), new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                if (tabGroup == null) return;
                groupList = JsonUtils.fromJsonList(result, ChannelKaXinGroupBean.class);
                if(!"1".equals(getLeadInfo().getOcPdzyfsbz())){
                    tabGroup.setVisibility(View.GONE);
                }else {
                    tabGroup.setVisibility(View.VISIBLE);
                    ChannelKaXinGroupBean entity = new ChannelKaXinGroupBean("", "全部");
                    groupList.add(0,entity);
                    setupGroupTabs(groupList);
                }
            }

            @Override
            public void onError(String code, String msg) {
                ToastUtils.showToast(msg);
            }
        }, this);
    }

    /**
     * The presenter learns the new role first, and then the tabs are fetched again for it.
     */
    public void applyGroupData(QxszHelper groupData) {
        presenter.onRoleChanged(groupData);
        loadGroupTabs();
    }

    /**
     * Clearing the listeners before rebuilding keeps repeated calls from stacking callbacks.
     * Adding the new listener only at the end means the automatic and programmatic selections made
     * here neither post OnChannelGroupChanged nor reload the list.
     */
    private void setupGroupTabs(List<ChannelKaXinGroupBean> groupList) {
        this.tabGroup.removeAllTabs();
        this.tabGroup.clearOnTabSelectedListeners();
        for(ChannelKaXinGroupBean entity:groupList){
            TabLayout.Tab tab=this.tabGroup.newTab();
            tab.setText(entity.getVcMc());
            tab.setTag(entity.getOcFzbm());
            this.tabGroup.addTab(tab);
        }
        // Restores the earlier selection by code. With groupCode "B" and tabs "", "A", "B", index
        // 2 is selected. If "B" is no longer present, selectIndex stays 0 and groupCode is reset
        // to the first tab's code.
        int selectIndex=0;
        if (TextUtils.isEmpty(groupCode)){
            tabGroup.selectTab(tabGroup.getTabAt(0));
            groupCode="";
        }else {
            for (ChannelKaXinGroupBean groupBean : groupList) {
                if (groupCode.equals(groupBean.getOcFzbm())) {
                    int index = groupList.indexOf(groupBean);
                    selectIndex=index;
                    break;
                }
            }
            tabGroup.selectTab(tabGroup.getTabAt(selectIndex));
            groupCode = groupList.get(selectIndex).getOcFzbm();
        }
        //监听选中事件
        this.tabGroup.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                //选中了tab的逻辑
                groupCode = (String) tab.getTag();
                //发布分组变更事件
                EventBus.getDefault().post(new OnChannelGroupChanged(groupCode));
                refreshList();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //未选中了tab的逻辑
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //再次选中了tab的逻辑
            }
        });
    }

    /**
     * The toggle icon's visibility follows the event even when no mode is given.
     * StaggeredGridLayoutManager is not a LinearLayoutManager, so "2" switches only from linear,
     * "1" only from staggered, and any other value leaves the layout as it is. The handler runs on
     * the posting thread.
     */
    @Subscribe
    public void changeShowMode(KxShowChangeEvent event) {
        ivShowToggle.setVisibility(event.isShowToggleIcon() ? View.VISIBLE : View.GONE);
        if (TextUtils.isEmpty(event.getShowValue())) return;
        if ("2".equals(event.getShowValue()) && rvList.getLayoutManager() instanceof LinearLayoutManager) {
            resetLayoutManager();
        }
        if ("1".equals(event.getShowValue()) && rvList.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            resetLayoutManager();
        }
    }

    @Subscribe
    public void deleteKaxin(KaxinDeleteEvent event) {
        // The presenter removes the card by its code.
        presenter.removeItem(event.getOcByjslbm());
    }

    /**
     * Runs on the main thread and applies the event's single state list to each batch entry's card
     * in turn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadStates(DownloadStateChangeListEvent event) {
        for (DownloadBatchBean downloadBatchBean:event.getList()) {
            presenter.updateStatus(event.getStates(),downloadBatchBean.getOcByjslbm());
        }
    }

    /**
     * Does nothing while text chat is disabled. Showing the badge is done directly; hiding is left
     * to the presenter, which is handed the badge view to decide its state.
     */
    public void updateBadgeVisibility(boolean visible) {
        if (tvTextChat != null) {
            if (!tvTextChat.isEnabled()) {
                return;
            }
            if (visible) {
                ivBadge.setVisibility(View.VISIBLE);
            } else {
                presenter.updateReadDot(ivBadge);
            }
        }
    }

    /**
     * Reloads the current group and then posts a KeyValuePair. This fragment is itself subscribed
     * to KeyValuePair, but its handler acts only on two specific values.
     */
    public void refreshList() {
        presenter.reload(groupCode);
        EventBus.getDefault().post(new KeyValuePair("update_mychannel"));
    }

    public void reloadPresenter() {
        if (presenter != null) {
            presenter.init();
        }
    }

    /**
     * Flips to the other layout based on the manager now installed. Setting the adapter again
     * makes the RecyclerView lay out its items with the new manager. It then jumps to the last
     * item, for example position 29 of 30.
     */
    public void resetLayoutManager() {
        if (rvList.getLayoutManager() instanceof LinearLayoutManager) {
            useStaggeredLayout();
        } else {
            useLinearLayout();
        }
        rvList.setAdapter(adapter);
        if (adapter.getItemCount() > 0) {
            rvList.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    public String getSelectedGroupCode() {
        // With exactly two entries it returns the second entry's code, whichever tab is selected;
        // otherwise it returns the tracked groupCode.
        if(groupList!=null&&2==groupList.size()){
            return groupList.get(1).getOcFzbm();
        }else {
            return groupCode;
        }
    }

    public ChannelKaXinGroupBean getLastGroup() {
        // Returns null when there is at most one entry, such as only the "全部" tab.
        if (groupList != null && groupList.size() > 1) {
            return groupList.get(groupList.size() - 1);
        }
        return null;
    }

    @Override
    public void showCount(String count) {
        // Guarded because the presenter may report a count after the views were unbound.
        if(tvSjNum!=null){
            tvSjNum.setText(count);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading dialog belongs to the host activity, and nothing is shown when the fragment
        // is detached.
        if (getParent() != null) {
            getParent().showLoadingDialog(loading);
        }
    }

    /**
     * Builds the adapter only once, so later calls are ignored, including a differing layoutType.
     * It is also skipped while no host activity is attached. Pulling the refresh header down asks
     * the presenter to load more, not to reload.
     */
    @Override
    public void initList(String layoutType, boolean showLayoutIcon) {
        if (adapter == null && getActivityContext() != null) {
            adapter = new ChannelKxListAdapter(getActivityContext(), dataList,presenter);
            if ("2".equals(layoutType)) {
                useStaggeredLayout();
            } else {
                useLinearLayout();
            }
            rvList.setAdapter(adapter);
            refreshLayout.setRefreshHeader(new ClassicsHeader(getActivityContext()));
            refreshLayout.setOnRefreshListener(this::onRefreshLoad);
            ivShowToggle.setVisibility(showLayoutIcon ? View.VISIBLE : View.GONE);
            ivShowToggle.setOnClickListener(this::onToggleClick);
        }
    }

    @Override
    protected ChannelKxPresenter createPresenter() {
        return new ChannelKxPresenter();
    }

    private void onTextChatClick(View view) {
        // Tapping the text-chat label asks the presenter to refresh.
        presenter.refresh();
    }

    private void onRefreshLoad(RefreshLayout refreshlayout) {
        presenter.loadMore();
    }

    private void onToggleClick(View view) {
        resetLayoutManager();
    }

    @Override
    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * A total of 1 is handled as a first page: scroll to pendingRes or to the last item. Any other
     * value keeps the reader's place by moving forward by count from the last visible item, and
     * only for a linear layout; a staggered grid is not scrolled.
     */
    @Override
    public void appendSkxxList(List<ByjSkxxRes> skxxList, int total, int andIncrement, int count) {
        if (rvList == null) return;
        finishRefresh();
        // The andIncrement value is shown as text in tvSjNum through showCount, and it replaces
        // any earlier error text.
        showCount(String.valueOf(andIncrement));
        updateAdapterData(skxxList, total, andIncrement);
        if (total == 1) {
            // pendingRes is set by openOrderDetail or by a MoveKaxinLocationBean event. It is
            // used once here and then cleared. If it is not in skxxList, indexOf gives -1, and
            // that -1 goes straight to scrollToPosition.
            if (pendingRes != null) {
                int index = skxxList.indexOf(pendingRes);
                rvList.scrollToPosition(index);
                pendingRes = null;
            } else if (skxxList.size() > 0) {
                // Jumps to the newest item at the end of the adapter.
                rvList.scrollToPosition(adapter.getItemCount() - 1);
            }
        } else {
            if (rvList.getLayoutManager() instanceof LinearLayoutManager) {
                int lastVisiblePosition = ((LinearLayoutManager) rvList.getLayoutManager()).findLastVisibleItemPosition();
                // For example, with the last visible item at 4 and count 10, the list scrolls to
                // position 14.
                int offset = lastVisiblePosition + count;
                rvList.scrollToPosition(offset);
            }
        }
    }

    /**
     * Data that arrives before initList has created the adapter is dropped, and dataList is left
     * unchanged.
     */
    private void updateAdapterData(List<ByjSkxxRes> skxxList, int total, int andIncrement) {
        if (adapter != null) {
            dataList = skxxList;
            adapter.setData(skxxList, total, andIncrement);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Unlike the other scrolls here, this one has no null guard on rvList.
        rvList.scrollToPosition(position);
    }

    public int getKxCount() {
        return presenter.getCount();
    }

    /**
     * Only cards whose ocZt is "02" are forwarded, as sender name plus text, to the host
     * activity's danmu display.
     */
    @Override
    public void addDanmu(ByjSkxxRes skxx) {
        if (getParent() != null && "02".equals(skxx.getOcZt())) {
            getParent().addDanmu(skxx.getVcFxrxm(), skxx.getVcWznr());
        }
    }

    public void updatePosition(int first, int last) {
        // Passes the visible range on to the presenter.
        presenter.onScroll(first, last);
    }

    /**
     * Falls back to a fresh LeadBean so that callers can read it without a null check. Anything
     * written to that fallback is not kept.
     */
    @Override
    public LeadBean getLeadInfo() {
        if (getParent() != null) {
            return getParent().getCurrentLead();
        }
        return new LeadBean();
    }

    public List<ByjSkxxRes> getSkxxList() {
        return presenter.getList();
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return rvList.getLayoutManager();
    }

    /**
     * Unlike appendSkxxList, this neither finishes the refresh, updates the count nor scrolls.
     */
    @Override
    public void showSkxxPage(List<ByjSkxxRes> skxxList, int total, int andIncrement) {
        updateAdapterData(skxxList, total, andIncrement);
    }

    @Override
    public void showOrderStatus(Order order, String orderId) {
        // Request code 2: a RESULT_OK reply makes onActivityResult ask the presenter to show the
        // detail.
        startActivityForResult(KaxinPayModeActivity.newIntentForOrder(getParent(), order), 2);
    }

    @Override
    public void openSendForward(ByjSkxxRes skxx) {
        // Request code 4: the reply's "skxx" JSON is parsed and merged through applyForwardResult.
        Intent intent = new Intent(getParent(), ChannelSendForwardActivity.class);
        intent.putExtra("skxx", JsonUtils.toJson(skxx));
        intent.putExtra("zjList", JsonUtils.toJson(getParent().getSkrList()));
        startActivityForResult(intent, 4);
    }

    public void applyForwardResult(ByjSkxxRes skxxRes) {
        presenter.addOrUpdate(skxxRes);
    }

    @Override
    public void openSendHd(String ocByjslbm, String vcYxwj, String fxrxm) {
        // Shares request code 4 with openSendForward, so its reply goes through the same merge.
        Intent intent = new Intent(getParent(), ChannelSendHdActivity.class);
        intent.putExtra("ocByjslbm", ocByjslbm);
        intent.putExtra("vcYxwjlj", vcYxwj);
        intent.putExtra("from", 4);
        intent.putExtra("xncy", JsonUtils.toJson(getParent().getPdcyList()));
        intent.putExtra("vcNc", fxrxm);
        intent.putExtra("type", "02");
        startActivityForResult(intent, 4);
    }

    @Override
    public void openAnswerQuestions(String syzpdbm) {
        //问答模式
        Intent intent=new Intent(getParent(), ChannelAnswerQuestionsActivity.class);
        intent.putExtra("ocSyzpdbm",syzpdbm);
        startActivityForResult(intent,5);
    }

    @Override
    public void openMemberInfo(String ocCyyhbm) {
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        intent.putExtra("ocCyyhbm", ocCyyhbm);
        intent.putExtra("skrlist", JsonUtils.toJson(getParent().getSkrList()));
        startActivity(intent);
    }

    @Override
    public void openByjCard(String toUserUid, String toUserName, String cardReplyKxCode, String vcYxwjlj, String vcCjnr1) {
        // Only the first three values, with source 4, are passed to the card screen.
        startActivity(ChannelSendByjCardActivity.createIntent(getParent(), toUserUid, toUserName, cardReplyKxCode, 4));
    }

    @Override
    public void downloadBatches(boolean startDownload, boolean openDownloadList, List<DownloadBatchBean> list) {
        if (startDownload) {
            DownloadFileService.start(getActivityContext(), list);
        }
        if (openDownloadList) {
            startActivity(new Intent(getActivityContext(), DownloadKxImageListActivity.class));
        }
    }

    @Override
    public void openKxDetail(int index, int page, int total, String ocZt) {
        // The detail screen gets the card's place as position, page and total under "allNum", with
        // "from" set to 1.
        Intent intent = new Intent(getParent(), ChannelKxDetailSjActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("position", index);
        intent.putExtra("page", page);
        intent.putExtra("allNum", total);
        startActivity(intent);
    }

    @Override
    public void openKxDetailFbh(int index, int page, int total, String ocZt, String nFy, String ocKfgrzlflag) {
        // Unlike the other detail screens, this one gets nFy and ocKfgrzlflag and no "from" value.
        Intent intent = new Intent(getParent(), ChannelKxDetailFbhActivity.class);
        intent.putExtra("position", index);
        intent.putExtra("page", page);
        intent.putExtra("allNum", total);
        intent.putExtra("nFy", nFy);
        intent.putExtra("ocKfgrzlflag", ocKfgrzlflag);
        startActivity(intent);
    }

    @Override
    public void openLookOrForward(int index, int page, int total, String ocZt) {
        // Opened with "type" 3 and the same position, page and total extras.
        Intent intent = new Intent(getParent(), QmkByjLookOrForwardActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("position", index);
        intent.putExtra("page", page);
        intent.putExtra("allNum", total);
        startActivity(intent);
    }

    @Override
    public void openSendKxMembers(List<MemberBean> pdcyList, String currentLx, String currentXxlx) {
        // The selected groupCode is sent along with the member list and the current types.
        startActivity(ChannelSendKxActivity.createMemberIntent(getParent(), pdcyList, currentLx, currentXxlx,groupCode));
    }

    @Override
    public void openKxChoice(String kxCode, String channelCode) {
        // Request code 1: a RESULT_OK reply reloads the current group.
        startActivityForResult(ChannelChoiceKxActivity.createIntent(getContext(), kxCode, channelCode, 1,layoutType), 1);
    }

    @Override
    public void showDownloadError(String msg) {
        ToastUtils.showToast(msg);
    }

    @Override
    public void confirmLoadOrder(String message) {
        // Confirming makes the presenter load the order detail; cancelling does nothing.
        showShareDialog(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.loadOrderDetail();
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void showOrder(Order order) {
        // Request code 6: a RESULT_OK reply reopens the card at the presenter's current index.
        startActivityForResult(KaxinPayModeActivity.newIntentForOrder(getParent(), order), 6);
    }

    @Override
    public void openOrderDetail(ByjSkxxRes res, Order order, int actionType) {
        // Stored before launching so that, once the RESULT_OK reply (request code 3) triggers
        // refreshList, appendSkxxList can scroll back to this card.
        pendingRes = res;
        Intent intent = new Intent(getContext(), MyOrderKaxinDetailActivity.class);
        MyOrderKaxinDetailActivity.Companion.setOrderCodeExtra(intent, order.getOcOrderbm());
        startActivityForResult(intent, 3);
    }

    @Override
    public void openKxDetailWithLx(int index, int page, int total, String ocZt, String ocLx) {
        // Same as openKxDetail, plus the card's ocLx.
        Intent intent = new Intent(getParent(), ChannelKxDetailSjActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("position", index);
        intent.putExtra("page", page);
        intent.putExtra("allNum", total);
        intent.putExtra("ocLx", ocLx);
        startActivity(intent);
    }

    @Override
    public void openKxReadDetail(int index, int page, int total, KxReadInfoBean readInfo) {
        // Sends the read info as JSON in place of the total.
        Intent intent = new Intent(getParent(), ChannelKxDetailSjActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("position", index);
        intent.putExtra("page", page);
        intent.putExtra("readInfo", JsonUtils.toJson(readInfo));
        startActivity(intent);
    }

    @Override
    public void showShareDialog(String warn, ConfirmDialog.ConfirmDialogListener listener) {
        // Delegated to the host activity with no check that one is attached.
        getParent().showShareDialog(warn, listener);
    }

    @Subscribe
    public void setLocationKaxin(MoveKaxinLocationBean bean) {
        // In single mode the request is ignored; otherwise the card is kept for the next
        // first-page scroll.
        if (!presenter.isSingleMode()) {
            pendingRes = bean.getBean();
        }
    }

    @Override
    public void showFileInfo(String id, String type) {
        // Request code 7 has no case in onActivityResult, so its reply goes to the default branch.
        startActivityForResult(ChannelChoiceKxActivity.createIntent(getContext(), id, type, 3,layoutType), 7);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void downloadCompleteStates(DownloadCompleteEvent event) {
        // Runs on the main thread and updates the single card named by the event.
        presenter.updateStatus(event.getStates(),event.getOcKxCode());
    }

    /**
     * The position value is ignored. The call only redraws every item, and it expects the
     * adapter to exist already.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void refreshItems(int position) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public Context getActivityContext() {
        // This is the host activity and is null once the fragment is detached.
        return getParent();
    }

    @Override
    public Context getContext() {
        // Overriding getContext means every getContext call in this fragment, including intent
        // building in openKxChoice, openOrderDetail and showFileInfo, gets the application context
        // instead of the activity.
        return CustomApplication.getInstance().getApplicationContext();
    }

    /**
     * The value is passed straight in as a view visibility constant.
     */
    @Override
    public void setTextChatVisibility(int visibility) {
        if (llTextChat != null) {
            llTextChat.setVisibility(visibility);
        }
    }

    @Override
    public void showHint(String warn) {
        // Both listener callbacks are empty, so the dialog only displays the message.
        ConfirmDialog dialog = new ConfirmDialog(getActivity(), false);
        dialog.setMessage(warn);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {

            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    private ChannelKxlistActivity getParent() {
        // The cast assumes the fragment is hosted by ChannelKxlistActivity; it returns null when
        // detached.
        return (ChannelKxlistActivity) getActivity();
    }

    @Subscribe
    public void getEventMessage(KeyValuePair event) {
        // The value selects the action and the key carries the card code; other values are
        // ignored.
        switch (event.getValue()) {
            case "update_hfbyj":
                presenter.markReplied(event.getKey());
                break;
            case "close_active_topic":
                presenter.clearHotFlag(event.getKey());
                break;
            default:
                break;
        }
    }

    //判断接收消息是否为卡信
    @Subscribe
    public void getEventBusMessage(CountedSkxx event) {
        // kx_update_ydbz passes the event's count to markRead, kx_add adds the event's card
        // through addKaxinRes, and other tags fall through with no effect.
        switch (event.getTag()) {
            case "kx_update_ydbz":
                presenter.markRead(event.getCount());
                break;
            case "kx_add":
                addKaxinRes(event.getSkxx());
                break;
        }
    }

    public void addKaxinRes(ByjSkxxRes byjSkxxRes) {
        // Public so that the event handler and outside callers both add through the presenter.
        presenter.addItem(byjSkxxRes);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPushData(PushMsgData pushData) {
        // Handled on the main thread; only push types 1011 and 1021 reach the presenter, and all
        // others are ignored.
        switch (pushData.getType()) {
            case 1011:
                presenter.onPush(pushData);
                break;
            case 1021:
                presenter.onChannelClosed(pushData);
                break;
            default:
                break;
        }
    }


    @Subscribe
    public void updateLookPermission(LookPermissionEvent event) {
        // The permission is written into the current lead first and then applied as a filter on
        // the adapter, which must already exist.
        getLeadInfo().setOcZyckbs(event.getLookPermissionValue());
        adapter.filter(event.getLookPermissionValue());
    }

    @Subscribe
    public void kaxinImageUploadSuccess(KaxinImageUploadResultBean bean) {
        // The upload result is handed to the presenter unchanged.
        presenter.onImageUploaded(bean);
    }

    @Subscribe
    public void kaxinUpdate(KaxinUpdateEvent event) {
        presenter.onKxUpdated(event);
    }

    @Subscribe
    public void kaxinUpdateQuestion(KaxinUpdateQuestionEvent event) {
        presenter.onQuestionUpdated(event);
    }

    @Subscribe
    public void getEventMsg(KaxinImageUploadSuccessEvent event) {
        if (!event.isExistImage()) {
            // The voice URL is cleared only when the event reports that no image exists.
            presenter.clearVoiceUrl(event.getBean());
        }
    }

    @Subscribe
    public void deleteKaxin(KaxinDeletePushEvent event) {
        // Shares its name with the KaxinDeleteEvent handler; EventBus tells them apart by
        // parameter type.
        presenter.onDeletePush(event);
    }

    @Subscribe
    public void addKaxinReadNumber(KaxinReadNumberChangeEvent event) {
        // Counts one more read for the card identified by both codes.
        presenter.increaseReadCount(event.getOcYhpdbm(), event.getOcByjslbm());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code matches one launcher above: 1 choice, 2 order status, 3 order detail,
        // 4 forward or send, 5 questions, 6 order. Only 5 acts without RESULT_OK.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.reload(groupCode);
                }
                break;

            case 2: {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.showDetail();
                }
                break;
            }

            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    refreshList();
                }
                break;

            case 4: {
                if (resultCode == Activity.RESULT_OK) {
                    // Relies on every RESULT_OK reply to codes 4 carrying a "skxx" extra in the
                    // result Intent.
                    ByjSkxxRes skxxRes = JsonUtils.fromJson(data.getStringExtra("skxx"), ByjSkxxRes.class);
                    applyForwardResult(skxxRes);
                }
                break;
            }

            case 5:
                //隐藏消息提醒红点
                ivBadge.setVisibility(View.GONE);
                presenter.markTextRead();
                break;

            case 6:
                if(resultCode == Activity.RESULT_OK){
                    // The presenter reopens the card at the index it already holds.
                    presenter.openAt(presenter.getIndex());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The current manager is handed to the presenter before unbind nulls rvList. The EventBus
        // registration made in initData is dropped here.
        presenter.onLayoutManagerChanged(rvList.getLayoutManager());
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingRefresh is set only by refreshWhenShown, and nothing here clears it. While it stays
        // true, every resume reloads the list for the current groupCode.
        if (pendingRefresh) {
            refreshList();
        }
    }

    @Override
    public void refreshWhenShown(boolean refresh) {
        // Refreshes at once only when the top activity is exactly ChannelKxlistActivity. Otherwise
        // the flag is stored for onResume, and refresh=false clears it.
        if(refresh && ActivityManager.getInstance().getTopActivity().getClass().getName().equals(ChannelKxlistActivity.class.getName())) {
            refreshList();
        }else{
            this.pendingRefresh = refresh;
        }
    }

    @Subscribe
    public void updateHongbaoStatus(LabelPair event) {
        // The label event is passed to the presenter as is.
        presenter.onStatusChanged(event);
    }

    @Override
    public void onLoad() {
        // Triggered by AutoUpListView, with the same effect as pulling the refresh header.
        presenter.loadMore();
    }
}
