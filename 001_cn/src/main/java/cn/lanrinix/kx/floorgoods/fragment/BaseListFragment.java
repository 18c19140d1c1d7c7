/*
 * Provides a pull-to-refresh, load-more RecyclerView of ZnxRes rows, and leaves the requests and
 * item clicks to subclasses. onCreateView builds the list and a DmDataManager, then calls
 * bindListeners, initData and loadData in that order. Replies come back through WeakHandler into
 * handleResult: what 1 is a page of rows, what 2 confirms deleting the row at position, and what 3
 * only reports errors. page, records and position are shared state that subclasses read when they
 * build requests.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.ZnxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import style.ColorPalette;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.adapter3.NoticeAdapter;

import api.DmDataManager;

/**
 * 基类列表Fragment
 */

public abstract class BaseListFragment extends Fragment {
    protected RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    protected DmDataManager presenter;
    protected NoticeAdapter recordAdapter;
    /**
     * Index of the row a delete targets. It must be set before the delete request, because the
     * what 2 reply removes this index.
     */
    protected int position;
    protected List<ZnxRes> records = new ArrayList<>();
    /**
     * page starts at 1, and load-more increments it before calling loadData.
     */
    protected int page = 1, pageSize = 20;
    Handler handler = new WeakHandler(this);

    public abstract void loadData();

    public abstract void initData();

    public abstract void reloadData();

    public abstract void onItemClick(int index);

    /**
     * page is bumped first, so loadData requests the new value; a failed reply rolls it back in
     * handleResult.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        page++;
        loadData();
    }

    /**
     * Resetting page is left to reloadData; handleResult treats a reply as a refresh only when
     * page is 1.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        reloadData();
    }

    public void handleResult(Message msg) {
        HttpModel model;
        Page listPage;
        switch (msg.what) {
            case 1:
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    // On page 1 the old rows are dropped and the refresh indicator is closed.
                    // Later pages close the load-more indicator and append their rows after the
                    // existing ones.
                    listPage = JsonUtils.parsePage(model.getResult(), ZnxRes.class);
                    if (page == 1) {
                        records.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    records.addAll(listPage.getRows());
                    recordAdapter.updateNotices(records);
                } else {
                    // A failed later page decrements page, so the next load-more asks for the same
                    // page again.
                    if (page == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                        page--;
                    }
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            case 2:
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    // Removes from the shared list and from the adapter at the same index, keeping
                    // the two aligned.
                    records.remove(position);
                    recordAdapter.remove(position);
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            case 3:
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    System.out.println("-----------------++-----------");
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from onCreateView after the refresh layout and adapter are set up. Item clicks are
     * passed to the subclass's onItemClick.
     */
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
        refreshLayout.setOnLoadMoreListener(layout -> onLoadMore(layout));
        recordAdapter.setItemClickListener(this::onItemClick);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zlty_znx_autolistview, null);
        recyclerView = view.findViewById(R.id.rv_znx);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        // The presenter, the adapter and the list styling are set up only when the fragment has an
        // activity.
        if (getActivity() != null) {
            presenter = new DmDataManager(getActivity(), handler);
            recordAdapter = new NoticeAdapter(records, getActivity());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(recordAdapter);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
            refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setAnimatingColor(ColorPalette.FOOTER));
        }

        bindListeners();
        initData();
        loadData();
        return view;
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive. A message that arrives
     * after the fragment is collected is dropped.
     */
    protected static class WeakHandler extends Handler {
        private final WeakReference<BaseListFragment> fragmentRef;

        public WeakHandler(BaseListFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (fragmentRef.get() == null) {
                return;
            }
            fragmentRef.get().handleResult(msg);
        }
    }
}
