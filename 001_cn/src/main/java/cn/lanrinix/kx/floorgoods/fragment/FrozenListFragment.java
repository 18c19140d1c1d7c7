/*
 * Shows a list of GrzhDjxxRes entries fetched once when the views are initialized. initViews
 * attaches the adapter and then sends queryYdjqd through WalletApi. The reply, delivered as
 * message 13, replaces both records and the adapter's items.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.GrzhDjxxRes;

import java.util.ArrayList;
import java.util.List;

import app.titlehead.BaseTitleFragment;

import app.adapter3.RegistrationAdapter;

import app.api3.WalletApi;

/**
 * 冻结明细Fragment
 */

public class FrozenListFragment extends BaseTitleFragment {
    private ListView listView;
    private List<GrzhDjxxRes> records = new ArrayList<>();
    private RegistrationAdapter listAdapter;
    protected WalletApi presenter;
    Handler handler = new WeakHandler(this);

    @Override
    public void onMessage(Message msg) {
        HttpModel model;
        // Other message codes are ignored. A flag other than "0" only shows the server message,
        // leaving the previous rows in place.
        if (msg.what == 13) {
            model = (HttpModel) msg.obj;
            if ("0".equals(model.getFlag())) {
                List list = JsonUtils.parseList(model.getResult(), GrzhDjxxRes.class);
                records = list;
                listAdapter.setItems(list);
            } else {
                ToastUtils.showToast(model.getMsg());
            }
        }
    }

    @Override
    protected void initViews() {
        // The adapter is attached before the request is sent, so the reply has a list to fill.
        presenter = new WalletApi(getActivity(), handler);

        listAdapter = new RegistrationAdapter(getActivity(), records);
        listView.setAdapter(listAdapter);

        presenter.queryYdjqd();
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zlty_myzh_djmx_zdqd, null);
        listView = view.findViewById(R.id.list_view_0602);

        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onViewClick(View view) {

    }
}
