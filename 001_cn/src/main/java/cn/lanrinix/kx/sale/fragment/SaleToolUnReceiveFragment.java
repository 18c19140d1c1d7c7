/*
 * Lists the SaleToolUnReceiveBean rows that ActivityApi.queryCxhbPending returns for the post code
 * of the hosting SaleToolsActivity. Each row can open an event detail screen or a normal-take
 * screen. The list reloads when the views are set up, when the fragment is shown again, and when
 * an EventChangeGangWei event arrives on EventBus. It also reloads when a launched screen returns
 * RESULT_OK for request code 1, and in that case it calls switchToHasReceive on the activity as
 * well.
 */
package cn.lanrinix.kx.sale.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.EventChangeGangWei;
import cn.lanrinix.kx.sale.activity.SaleEventDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleToolNormalTakeActivity;
import cn.lanrinix.kx.sale.activity.SaleToolsActivity;
import cn.lanrinix.kx.sale.adapter.SaleToolUnReceiveAdapter;
import cn.lanrinix.kx.sale.bean.SaleToolUnReceiveBean;

import java.util.ArrayList;
import java.util.List;

import app.titlehead.BaseTitleFragment;
import api2.ActivityApi;
import app.http.HttpErrorSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SaleToolUnReceiveFragment extends BaseTitleFragment {


    @BindView(R.id.rv_sale)
    RecyclerView rvSale;
    private ActivityApi presenter;
    /**
     * Each successful load replaces this list, and the same list is handed to the adapter. The
     * click handlers index it by adapter position, so it must stay the list the adapter last
     * received.
     */
    private List<SaleToolUnReceiveBean> unReceiveBeans = new ArrayList<>();
    private SaleToolUnReceiveAdapter adapter;
    private Unbinder unbinder;

    /**
     * Returns an empty string when the host is not a SaleToolsActivity. The query and the launched
     * screens then receive an empty post code.
     */
    private String getGangWeiCode() {
        if(getActivity() instanceof SaleToolsActivity) {
            return ((SaleToolsActivity)getActivity()).getSelectedGangWei().getOcGwdm();
        }
        return "";
    }
    private void loadData() {
        // The flag is set before the request, and each callback clears it again.
        setActivityFlag(true);
        presenter.queryCxhbPending(getGangWeiCode(), new HttpErrorSubscriber() {
            @Override
            public void onError(String errorNo, final String errorMsg) {
                setActivityFlag(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String responseString) {
                setActivityFlag(false);
                // Replaces the field reference rather than refilling it, then hands the new list
                // to the adapter so positions match.
                unReceiveBeans = JsonUtils.parseList(responseString, SaleToolUnReceiveBean.class);
                adapter.setData(unReceiveBeans);
            }
        }, this);
    }

    @Override
    protected void initViews() {
        presenter = new ActivityApi();
        // Registered here and unregistered in onDestroyView. OnChangeGangWei only receives events
        // while this registration holds.
        EventBus.getDefault().register(this);
        rvSale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSale.addItemDecoration(new DividerItemDecoration(rvSale.getContext()));
        // The adapter starts with the current list, which is empty at first, and loadData fills it
        // later.
        adapter = new SaleToolUnReceiveAdapter(getContext(), unReceiveBeans);
        rvSale.setAdapter(adapter);
        loadData();
        adapter.setOnItemClickListener(this::onEventItemClick);
        adapter.setOnHandleListener(this::onNormalTakeItemClick);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View view) {

    }


    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = getLayoutInflater().inflate(R.layout.fragment_sale_tool_un_receive, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both openEventDetail and openNormalTake use request code 1. A successful return from
        // either screen reloads the list and switches tabs.
        if(resultCode == Activity.RESULT_OK && requestCode == 1) {
            //success
            loadData();
            getSaleToolsActivity().switchToHasReceive();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible. Hiding it does nothing.
        if(!hidden) {
            loadData();
        }
    }

    private SaleToolsActivity getSaleToolsActivity() {
        return (SaleToolsActivity)getActivity();
    }

    /**
     * The adapter position is used directly as the index into unReceiveBeans.
     */
    private void onEventItemClick(int position) {
        openEventDetail(unReceiveBeans.get(position));
    }

    private void onNormalTakeItemClick(int position) {
        openNormalTake(unReceiveBeans.get(position));
    }

    private void openEventDetail(SaleToolUnReceiveBean bean) {
        Intent intent = SaleEventDetailActivity.createIntentWithBean(getContext(), bean, getGangWeiCode());
        startActivityForResult(intent, 1);
    }

    private void openNormalTake(SaleToolUnReceiveBean bean) {
        Intent intent = SaleToolNormalTakeActivity.createIntent(getContext(), bean, getGangWeiCode());
        startActivityForResult(intent, 1);
    }

    /**
     * EventBus's default thread mode is used, so this runs on the thread that posts the event.
     */
    @Subscribe
    public void OnChangeGangWei(EventChangeGangWei event) {
        loadData();
    }

}
