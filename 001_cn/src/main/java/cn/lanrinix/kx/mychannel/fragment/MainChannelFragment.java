/*
 * Shows the theme channel list in a ListView with pull-to-refresh and keeps it in step with the
 * server. The YhpdApi presenter is built with this fragment's handler. Its replies are handled in
 * onMessage according to msg.what: 16 carries the list, and 2 and 3 confirm top and untop, each
 * followed by a reload on success. channelList is the one list shared by the adapter and
 * getChannelList, and it is refilled in place. A refresh requested while the tab is hidden waits
 * in needRefresh until onHiddenChanged shows the tab again.
 */
package cn.lanrinix.kx.mychannel.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PlanSwipeAdapter;
import app.api.YhpdApi;
import app.api4.ApiService;
import app.http.HttpErrorSubscriber;
import app.titlehead.BaseTitleFragment;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.user.activity.MainActivity;

/**
 * 首页（MainActivity 第一个标签）：主题频道列表，下拉刷新；标题栏的小红点提示有未读消息。
 * 频道推送（1011）或身份变化时，MainActivity 调 loadData 直接刷新，或先 markNeedRefresh，
 * 等标签再显示时刷新。
 */
public class MainChannelFragment extends BaseTitleFragment implements ITitleHead {
    private ListView listView;
    private SmartRefreshLayout refreshLayout;
    private TextView emptyView;
    private PlanSwipeAdapter adapter;
    private YhpdApi presenter;
    /**
     * The same list object is handed to the adapter and returned by getChannelList. It is cleared
     * and refilled, never replaced, so both keep seeing current data.
     */
    private final List<YhpdxxRes> channelList = new ArrayList<>();
    private final HeadSetting headSetting = new HeadSetting();
    /**
     * The handler given to the presenter. onMessage handles what arrives through it.
     */
    private final Handler handler = new BaseTitleFragment.WeakHandler(this);
    /**
     * Set by markNeedRefresh and cleared by every loadData call, so one pending mark causes at
     * most one reload.
     */
    private boolean needRefresh = false;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_main_hot_channel, container, false);
        listView = contentView.findViewById(R.id.listView);
        refreshLayout = contentView.findViewById(R.id.refreshlayout);
        emptyView = contentView.findViewById(R.id.empty_view);
        showTitleBar(getString(R.string.com_main), this);
        return contentView;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        // The presenter must exist before loadData can do anything, so it is created before the
        // first load at the end of this method.
        presenter = new YhpdApi(getActivity(), handler);
        adapter = new PlanSwipeAdapter(channelList, getActivity(), 0);
        listView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        adapter.setOnButtonClickListener(this::onTopToggle);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        // Load-more is off because loadData always fetches a single page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadData(false);
    }

    private void onRefresh(RefreshLayout layout) {
        loadData(true);
    }

    public void loadData(boolean fresh) {
        // The flag is cleared even when presenter is still null, before initViews. An early call
        // then only drops the pending mark.
        needRefresh = false;
        if (presenter != null) {
            // Requests page 1 with up to 50 channels. Nothing past that is ever fetched.
            presenter.queryZtYhpdxx(1, 50);
        }
    }

    /** 标签不在前台时只做标记，下次显示时再刷新 */
    public void markNeedRefresh() {
        needRefresh = true;
    }

    public List<YhpdxxRes> getChannelList() {
        return channelList;
    }

    /** 未读消息数大于 0 时显示标题栏的小红点 */
    public void refreshUnread() {
        new ApiService().countUnreadMessages(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                // The title bar can be gone if the view was destroyed before the reply arrived.
                if (getTitleBar() != null) {
                    getTitleBar().setTipVisible(NumberUtils.parseInt(result));
                }
            }

            @Override
            public void onError(String code, String message) {
            }
        }, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the tab goes from hidden to shown and a refresh was marked while it
        // was hidden.
        if (!hidden && needRefresh) {
            loadData(true);
        }
    }

    /** 置顶 / 取消置顶，与“我的频道”标签相同；服务端确认后（消息 2、3）重新加载 */
    private void onTopToggle(String ocYhpdbm, boolean top) {
        if (top) {
            presenter.submitZdYhpdxx(ocYhpdbm);
        } else {
            presenter.submitQxzdYhpdxx(ocYhpdbm);
        }
    }

    @Override
    public void onMessage(Message msg) {
        // 2 and 3 are the replies to top and untop. A flag of "0" means success and reloads the
        // list, which is how the new order appears.
        if (msg.what == 2 || msg.what == 3) {
            HttpModel result = (HttpModel) msg.obj;
            if ("0".equals(result.getFlag())) {
                loadData(true);
            } else {
                ToastUtils.showToast(result.getMsg());
            }
            return;
        }
        // Only 16, the list reply, continues past this point. Every other message is ignored.
        if (msg.what != 16) {
            return;
        }
        // The spinner is stopped on both success and failure, so a failed load does not leave it
        // running.
        refreshLayout.finishRefresh();
        HttpModel model = (HttpModel) msg.obj;
        if ("0".equals(model.getFlag())) {
            // Refilling in place keeps the adapter and getChannelList on the same object.
            channelList.clear();
            channelList.addAll(JsonUtils.parseList(model.getResult(), YhpdxxRes.class));
            adapter.setData(channelList);
            // Changes only on success. After a failure the previous list and the previous
            // empty-view state stay as they were.
            emptyView.setVisibility(channelList.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            ToastUtils.showToast(model.getMsg());
        }
        // Runs after every list reply, whether it succeeded or failed.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).resetRefreshFlag();
        }
    }

    private void onItemClick(int position) {
        // position indexes channelList, the same list the adapter shows.
        YhpdxxRes channel = channelList.get(position);
        startActivity(ChannelKxlistActivity.newMyChannelIntent(getActivity(), channel));
        // Sends submitYydYhpdxx only for a channel whose ocYdbz is "0". The list is not reloaded
        // here, so the row keeps its old flag until the next load.
        if ("0".equals(channel.getOcYdbz())) {
            presenter.submitYydYhpdxx(channel.getOcYhpdbm());
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
    }

    @Override
    public void doRightImageClick() {
    }
}
