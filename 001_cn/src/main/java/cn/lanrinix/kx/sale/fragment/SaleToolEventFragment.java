/*
 * Shows sale events for the post code of the current salesman, loaded through ActivityApi into a
 * SaleEventAdapter. Type 0 (sale mode) loads pending events and sends taps to the detail and take
 * screens. Any other type loads pending claims and sends taps to the received and custom-provide
 * screens. The list reloads on an EventBus post of EventChangeGangWei or
 * EventSaleProvideStatusChange, and when a screen started for a result returns RESULT_OK. The
 * EventBus registration made in initViews is removed in onDestroyView.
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

import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.SalesmanIdBean;
import cn.lanrinix.kx.mychannel.bean.EventChangeGangWei;
import cn.lanrinix.kx.mychannel.bean.EventSaleProvideStatusChange;
import cn.lanrinix.kx.sale.activity.SaleEventChangLinDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleEventDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleEventHasReceiveActivity;
import cn.lanrinix.kx.sale.activity.SaleToolEventTakeActivity;
import cn.lanrinix.kx.sale.bean.SaleEventBean;
import cn.lanrinix.kx.zlty.activity.ZltyEventCustomProvideActivity;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerActivity;

import java.util.ArrayList;
import java.util.List;

import app.titlehead.BaseTitleFragment;
import app.sale.adapter.SaleEventAdapter;
import app.http.HttpErrorSubscriber;
import api2.ActivityApi;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SaleToolEventFragment extends BaseTitleFragment {


    @BindView(R.id.rv_sale)
    RecyclerView rvSale;

    private Unbinder unbinder;

    /**
     * The adapter receives this list at construction. Each successful load replaces it and passes
     * the new list to the adapter, and the click handlers read rows from it by position.
     */
    private List<SaleEventBean> events = new ArrayList<>();

    private SaleEventAdapter adapter;

    private ActivityApi presenter;

    /**
     * getInt without a default gives 0 when the key is absent, which means sale mode.
     */
    private int type;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.fragment_sale_sub_tool, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Paired with unregister in onDestroyView, so posts stop arriving once rvSale has been
        // unbound.
        EventBus.getDefault().register(this);
        presenter = new ActivityApi();
        rvSale.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSale.addItemDecoration(new DividerItemDecoration(rvSale.getContext()));
        // The adapter's flag is the inverse of sale mode: true for any type other than 0.
        adapter = new SaleEventAdapter(getContext(), events, !isSaleMode());
        rvSale.setAdapter(adapter);
        // The load starts before the listeners are set. They are only needed for user input, which
        // comes after the list is shown.
        refreshEvents();
        adapter.setEventListener(bean -> {
            onEventSelected(bean);
        });
        adapter.setOnItemClickListener((view, position) -> onItemClicked(view, position));
        adapter.setPositionListener(position -> onItemLongClicked(position));
    }


    @Override
    protected void initData() {
    }

    private void onItemLongClicked(int position) {
        // The position indexes events, the same list last given to the adapter.
        SaleEventBean bean = events.get(position);
        if (isSaleMode()) {
            openEventTake(bean);
        } else {
            openCustomProvide(bean);
        }
    }

    private void onItemClicked(View view, int position) {
        SaleEventBean bean = events.get(position);
        if (isSaleMode()) {
            openEventDetail(bean, true);
        } else {
            openEventReceived(bean);
        }
    }

    public static SaleToolEventFragment newInstance(int type) {
        SaleToolEventFragment fragment = new SaleToolEventFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void refreshEvents() {
        if (isSaleMode()) {
            loadSaleEvents();
        } else {
            loadPlainEvents();
        }
    }

    /**
     * EventBus delivers by parameter type, so this overload receives only EventChangeGangWei and
     * the one below only EventSaleProvideStatusChange. Both simply reload.
     */
    @Subscribe
    public void OnChangeGangWei(EventChangeGangWei event) {
        refreshEvents();
    }

    // Type 0 is the can-take list, any other type the has-take list.
    private boolean isSaleMode() {
        return type == 0;
    }

    @Override
    protected void onViewClick(View v) {

    }


    private void onEventSelected(SaleEventBean bean) {
        openEventDetail(bean, false);
    }

    /**
     * Request code 1 makes onActivityResult switch the manager to tab 1 and reload on RESULT_OK.
     */
    private void openEventDetail(SaleEventBean bean, boolean readOnly) {
        startActivityForResult(SaleEventDetailActivity.createIntentByCode(getContext(), bean.getOcHdbm(),
                readOnly, getGangWeiCode()), 1);
    }

    private void openEventTake(SaleEventBean bean) {
        startActivityForResult(SaleToolEventTakeActivity.createIntent(getContext(), bean.getOcHdbm(), bean.getOcHdlx(), getGangWeiCode()),
                1);
    }

    private void openEventReceived(SaleEventBean bean) {
       // Events of category "03" open a separate detail screen, started without waiting for a
       // result. Every other category opens the received screen with the current salesman.
       if("03".equals(bean.getOcHdlb())){
           SaleEventChangLinDetailActivity.Companion.start(getContext(),bean.getOcHdbm(),bean.getVcMc());
       }else{
           startActivity(SaleEventHasReceiveActivity.createIntent(getContext(), bean,getSalesman()));
       }

    }

    private void openCustomProvide(SaleEventBean bean) {
        startActivityForResult(ZltyEventCustomProvideActivity.Companion.newIntent(getContext(), bean), 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // getEventManager is null when the host is not a ZltyEventManagerActivity. In that
                // case only the reload happens.
                if (getEventManager() != null) {
                    getEventManager().showTab(1);
                }
                refreshEvents();
            } else if (requestCode == 2) {
                refreshEvents();
            }
        }
    }

    private SalesmanIdBean getSalesman() {
        if (getActivity() instanceof ZltyEventManagerActivity) {
            return ((ZltyEventManagerActivity) getActivity()).getCurrentSalesman();
        }
        return null;
    }

    private ZltyEventManagerActivity getEventManager() {
        if (getActivity() instanceof ZltyEventManagerActivity) {
            return (ZltyEventManagerActivity) getActivity();
        }
        return null;
    }

    /**
     * With no salesman this gives an empty string, and the queries are still sent with it.
     */
    private String getGangWeiCode() {
        if (getSalesman() != null) {
            return getSalesman().getOcGwdm();
        }
        return "";
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    private void loadPlainEvents() {
        // The busy flag set here is cleared by EventLoadCallback on both success and error.
        setActivityFlag(true);
        this.presenter.queryActivityPendingClaims(getGangWeiCode(), new EventLoadCallback(), this);

    }

    /**
     * Both loads use this callback, each request with a new instance. Errors show the server
     * message and leave the list as it was.
     */
    private class EventLoadCallback extends HttpErrorSubscriber {
        @Override
        public void onError(String code, String message) {

            setActivityFlag(false);
            ToastUtils.showToast(message);
        }

        @Override
        public void onSuccess(String result) {
            setActivityFlag(false);
            // Replaces the events reference and hands the same list to the adapter, so click
            // positions match the rows on screen.
            events = JsonUtils.fromJsonList(result, SaleEventBean.class);
            adapter.setData(events);
        }
    }

    private void loadSaleEvents() {
        setActivityFlag(true);
        this.presenter.queryActivityPending(getGangWeiCode(), new EventLoadCallback(), this);
    }

    @Subscribe
    public void OnChangeGangWei(EventSaleProvideStatusChange event) {
        refreshEvents();
    }
}
