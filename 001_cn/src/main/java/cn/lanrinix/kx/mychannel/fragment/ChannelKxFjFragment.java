/*
 * A list fragment inside ChannelKxlistActivity that shows paged ByjFkxxRes records in a
 * RecyclerView with pull-to-refresh and a total count. KxRecordPresenter does all loading and list
 * changes, then calls back through the ChannelKxView methods here: appendFkxxList, setLoading,
 * finishRefresh and the open* navigation methods. EventBus events and activity results are
 * forwarded to that presenter. The isLoading flag blocks pull requests while a load is running.
 * pendingItem carries a record across a reload so the first page can scroll to it.
 */
package cn.lanrinix.kx.mychannel.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.eventbusmodel.KaxinDeleteEvent;
import cn.lanrinix.common.eventbusmodel.KaxinImageUploadSuccessEvent;
import cn.lanrinix.common.eventbusmodel.KaxinUpdateEvent;
import cn.lanrinix.common.eventbusmodel.MoveKaxinLocationBean;
import cn.lanrinix.common.listener.PagingScrollListener;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseMvpFragment;
import cn.lanrinix.kx.mychannel.activity.ChannelKxDetailSjActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSendForwardActivity;
import cn.lanrinix.kx.mychannel.activity.MemberInfoActivity;
import cn.lanrinix.kx.mychannel.adapter.ChannelSendKxListAdapter;
import cn.lanrinix.kx.mychannel.bean.KaxinImageUploadResultBean;
import cn.lanrinix.kx.mychannel.utils.RecyclerLayoutHelper;
import cn.lanrinix.kx.qmk.activity.QmkByjLookOrForwardActivity;
import cn.lanrinix.kx.qmk.model.ByjFkxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.zlty.activity.MyOrderKaxinDetailActivity;
import cn.lanrinix.kx.zlty.model.Order;

import app.channel.KxRecordPresenter;
import app.contract.ChannelKxView;
import app.event.LabelPair;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChannelKxFjFragment extends BaseMvpFragment<ChannelKxView, KxRecordPresenter> implements ChannelKxView {

    @BindView(R.id.tv_sj_num)
    TextView tvSjNum;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.rv_send)
    RecyclerView rvSend;
    private Unbinder unbinder;
    private ChannelSendKxListAdapter adapter;
    /**
     * Set before presenter.init() and cleared by setLoading or appendFkxxList; while it is true,
     * pull gestures start no new load.
     */
    private boolean isLoading = false;
    private List<ByjFkxxRes> sendList = new ArrayList<>();
    /**
     * A record to scroll to on the next first-page result; set by openOrderDetail or by a
     * MoveKaxinLocationBean event, and cleared once used.
     */
    private ByjFkxxRes pendingItem;
    private RecyclerLayoutHelper kxListHelper;
    /**
     * The layout type last applied to the list; onHiddenChanged compares it with the parent's
     * current type.
     */
    private String channelKey;
    private boolean resumeRefresh = false;

    /**
     * The order matters here: attachTo must install the layout manager on rvSend before the
     * adapter reads rvSend.getLayoutManager(). The adapter shares sendList and gets the presenter
     * so its item clicks can reach it.
     */
    private void initViews2() {
        channelKey = getParent().getKxListType();
        adapter = new ChannelSendKxListAdapter(getParent(), sendList, presenter);
        kxListHelper = new RecyclerLayoutHelper(getContext(), channelKey, true);
        kxListHelper.attachTo(rvSend);
        adapter.setLayoutManager(rvSend.getLayoutManager());
        rvSend.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getParent()));
        refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    /**
     * A pull loads the next page rather than reloading. While isLoading is true the gesture is
     * ignored, and the header stays until finishRefresh runs.
     */
    private void onRefresh(final RefreshLayout refreshLayout) {
        if (!isLoading) {
            presenter.loadMore();
        }
    }

    @Override
    protected void initViews() {
        initViews2();
        // Marked as loading before init so a pull during the first load can't queue a second
        // request.
        isLoading = true;
        presenter.init();
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy, so events reach this fragment for the
        // whole span between those calls.
        EventBus.getDefault().register(this);
        rvSend.addOnScrollListener(new PagingScrollListener(getParent()));

    }

    @Override
    protected KxRecordPresenter createPresenter() {
        return new KxRecordPresenter();
    }



    @Override
    public void showFkxxList(List<ByjFkxxRes> sxfkxxMxList) {
        adapter.setData(sxfkxxMxList);
    }

    /**
     * isLoading is cleared for both show=true and show=false.
     */
    @Override
    public void setLoading(boolean show) {
        getParent().showLoadingDialog(show);
        isLoading = false;
    }

    @Override
    public void openSenderInfo(ByjFkxxRes item) {
        // Passes the sender's code and the parent's recipient list, as JSON, to the member screen.
        Intent intent = new Intent(getActivity(), MemberInfoActivity.class);
        intent.putExtra("ocCyyhbm", item.getOcSxryhbm());
        intent.putExtra("skrlist", JsonUtils.toJson(getParent().getSkrList()));
        startActivity(intent);
    }

    @Override
    public void openSendForward(ByjSkxxRes data) {
        Intent intent = new Intent(getParent(), ChannelSendForwardActivity.class);
        intent.putExtra("skxx", JsonUtils.toJson(data));
        intent.putExtra("zjList", JsonUtils.toJson(getParent().getSkrList()));

        // The result arrives in onActivityResult under request code 4.
        startActivityForResult(intent, 4);
    }

    @Override
    public void openOrderDetail(ByjFkxxRes item, Order order, int actionType) {
        // Remembered so that, after request code 3 triggers a refresh, the first page scrolls back
        // to this record.
        pendingItem = item;
        Intent intent = new Intent(getContext(), MyOrderKaxinDetailActivity.class);
        MyOrderKaxinDetailActivity.Companion.setOrderCodeExtra(intent, order.getOcOrderbm());
        startActivityForResult(intent, 3);
    }

    @Override
    public void openLookOrForward(int type, int position) {
        Intent intent = new Intent(getParent(), QmkByjLookOrForwardActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    @Override
    public void openKxDetail(int type, int position) {
        Intent intent = new Intent(getParent(), ChannelKxDetailSjActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 refreshes whatever the result code; code 4 acts only on RESULT_OK, converting the
        // returned "skxx" JSON into a list record and adding it through the presenter.
        if (requestCode == 3) {
            refreshList();
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            ByjSkxxRes skxx = JsonUtils.fromJson(data.getStringExtra("skxx"), ByjSkxxRes.class);
            presenter.addItem(ByjSkxxRes.createByjFkxxRes(skxx));
        }
    }


    @Subscribe
    public void getEventMsg(KaxinImageUploadSuccessEvent event) {
        // An upload event with no image is passed on as an order cancellation; events with an
        // image are ignored here.
        if (!event.isExistImage()) {
            presenter.onOrderCancelled(event.getBean());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.channel_send_item, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three bound views; later callbacks such as finishRefresh must tolerate null
        // views.
        unbinder.unbind();
    }

    @Override
    public void showToast(String toastMsg) {
        ToastUtils.showToast(toastMsg);
    }

    @Override
    public Context getContext() {
        // Returns the host activity instead of the base context, so code asking this fragment for
        // a context gets ChannelKxlistActivity.
        return getParent();
    }

    @Override
    public ChannelKxlistActivity getParent() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        return (ChannelKxlistActivity)getActivity();
    }

    @Override
    public void finishRefresh() {
        // refreshLayout is null after onDestroyView, and a late presenter callback must not crash.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void appendFkxxList(List<ByjFkxxRes> list, int pageNum, int total, int newItemCount) {
        isLoading = false;
        // Shows the total from the response, not the list size, using the default locale's digits.
        tvSjNum.setText(String.format(Locale.getDefault(), "%d", total));
        showFkxxList(list);
        // Ends the refresh animation after data arrives.
        finishRefresh();
        // On later pages keep the view at the items that were shown before loading
        if (pageNum != 1) {
            // Keeps the earlier items in view; for example 30 items with 10 new ones scrolls to
            // position 20.
            rvSend.scrollToPosition(list.size()-newItemCount);
        } else {
            // The first page after a reload scrolls to the remembered record. List.indexOf matches
            // it through ByjFkxxRes.equals, because records built by createByjFkxxRes are new
            // objects.
            if (pendingItem != null) {
                int index = list.indexOf(pendingItem);
                rvSend.scrollToPosition(index);
                pendingItem = null;
            } else {
                // A plain first-page load with no pending record starts at the top.
                rvSend.scrollToPosition(0);
            }
        }
    }

    @Subscribe
    public void kaxinImageUploadSuccess(KaxinImageUploadResultBean bean) {
        presenter.onImageUploaded(bean);
    }

    @Subscribe
    public void kaxinUpdate(KaxinUpdateEvent event) {
        presenter.onKxUpdated(event);
    }

    @Subscribe
    public void deleteKaxin(KaxinDeleteEvent event) {
        // Removal is keyed by the event's ocByjslbm code.
        presenter.removeItem(event.getOcByjslbm());
    }

    @Subscribe
    public void updateHongbaoStatus(LabelPair event) {
        presenter.onStatusChanged(event);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, if the parent has switched list type since the last apply, the new
        // layout manager is installed and the adapter is set again so it binds to that manager.
        if (!hidden && !channelKey.equals(getParent().getKxListType())) {
            channelKey = getParent().getKxListType();
            if (kxListHelper != null) {
                kxListHelper.applyLayoutType(channelKey);
                adapter.setLayoutManager(rvSend.getLayoutManager());
                rvSend.setAdapter(adapter);
            }
        }
    }

    @Override
    public void setRefreshOnResume(boolean refresh) {
        this.resumeRefresh = refresh;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is not reset here, so every resume reloads until the presenter calls
        // setRefreshOnResume(false).
        if (resumeRefresh) {
            refreshList();
        }
    }

    @Override
    public void refreshList() {
        presenter.refresh();
    }

    @Subscribe
    public void setLocationKaxin(MoveKaxinLocationBean event) {
        // Only stores the target; the scroll happens on the next first-page result in
        // appendFkxxList.
        this.pendingItem = ByjSkxxRes.createByjFkxxRes(event.getBean());
    }
}
