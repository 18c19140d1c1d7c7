/*
 * Lists the offline cards newest first in a window that grows by 20 cards on each pull-to-refresh,
 * with a button that opens the card-creation screen. The list is reloaded from OfflineCardDao on
 * startup, on load-more and after a card is created. EventBus update and delete events change only
 * the in-memory list. The view switches between a reversed single-column list and a two-column
 * reversed staggered grid, and the count label is kept in step with the store.
 */
package cn.lanrinix.kx.offline.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.widget.alpha.AlphaImageButton;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.offline.adapter.OfflineKxListAdapter;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;
import cn.lanrinix.kx.offline.bean.OfflineKaxinDeleteEvent;
import cn.lanrinix.kx.offline.bean.OfflineKaxinUpdateEvent;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.offline.OfflineCardDao;
import decoration.SpaceItemDecoration2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OfflineKaxinActivity extends BaseFragmentActivity {
    // Number of offline cards loaded per page
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.rv_kx_list)
    RecyclerView rvKxList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_send_kaxin)
    AlphaImageButton ivSendKaxin;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;
    @BindView(R.id.iv_show_toggle)
    ImageView ivShowToggle;
    private Unbinder unbinder;
    private List<KaxinOfflineBean> offlineList = new ArrayList<>();
    private OfflineKxListAdapter adapter;
    private int currentPage = 1;
    /**
     * Pages in the store, rounded up. For example, 45 cards gives 3 pages.
     */
    private int maxPage;
    private OfflineCardDao offlineStore;
    private SpaceItemDecoration2 decoration;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_offline_kaxin);
        showOnlyBackTitle(getString(R.string.offline_kaxin));
        unbinder=ButterKnife.bind(this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        ivSendKaxin.setOnClickListener(this::onSendClick);
        refreshLayout.setOnRefreshListener(this::loadMore);
    }

    private void onSendClick(View view) {
        startActivityForResult(new Intent(this, OfflineSendKaxinActivity.class), 1);
    }

    /**
     * Rather than appending, it re-queries the newest currentPage * 20 cards as one block. For
     * example, going to page 3 loads cards 1 to 60. Once currentPage reaches maxPage it only
     * closes the header.
     */
    private void loadMore(RefreshLayout refreshLayout) {
        if (currentPage < maxPage) {
            currentPage = currentPage + 1;
            offlineList = offlineStore.queryPageDesc(1, currentPage * PAGE_SIZE);
            adapter.setData(offlineList);
        }
        refreshLayout.finishRefresh();
        updatePageCount();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        offlineStore = new OfflineCardDao(this);
        offlineList = offlineStore.queryPageDesc(currentPage, PAGE_SIZE);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        initListView();
        updatePageCount();
        ivShowToggle.setOnClickListener(this::onToggleClick);
        ivShowToggle.setVisibility(View.VISIBLE);
    }

    private void initListView() {
        adapter = new OfflineKxListAdapter(this, offlineList);
        useLinearLayout();
        rvKxList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with RESULT_OK from the creation screen resets the view to the newest 20
        // cards.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            currentPage = 1;
            offlineList = offlineStore.queryPageDesc(currentPage, PAGE_SIZE);
            adapter.setData(offlineList);
            updatePageCount();
        }
    }

    /**
     * Copies the edited text and image onto the matching card by id. The store itself is not
     * written here.
     */
    @Subscribe
    public void onUpdateKaxin(OfflineKaxinUpdateEvent event) {
        KaxinOfflineBean bean = event.getBean();
        for (KaxinOfflineBean offlineBean : offlineList) {
            if (offlineBean.getId()==bean.getId()){
                offlineBean.setVcContent(bean.getVcContent());
                offlineBean.setVcImageUrl(bean.getVcImageUrl());
                break;
            }
        }
        adapter.setData(offlineList);
    }

    @Subscribe
    public void onDeleteKaxin(OfflineKaxinDeleteEvent event) {
        KaxinOfflineBean bean = event.getBean();
        for (KaxinOfflineBean offlineBean : offlineList) {
            if (offlineBean.getId()==bean.getId()){
                // The loop breaks right after removing because a for-each loop that keeps going
                // after a remove throws ConcurrentModificationException.
                offlineList.remove(offlineBean);
                break;
            }
        }
        adapter.setData(offlineList);
        // The count is re-read from the store, so the label shows the stored total, not the list
        // size.
        updatePageCount();
    }

    /**
     * Sets the count label and maxPage from the number of stored cards.
     */
    private void updatePageCount() {
        long number = offlineStore.count();
        tvNumber.setText(String.valueOf(number));
        long a = number % PAGE_SIZE;
        long b = number / PAGE_SIZE;
        maxPage = (int) (a != 0 ? b + 1 : b);
    }

    public void toggleLayoutManager() {
        if (rvKxList.getLayoutManager() instanceof LinearLayoutManager) {
            useGridLayout();
        } else {
            useLinearLayout();
        }
        rvKxList.setAdapter(adapter);
    }

    private void useGridLayout() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        layoutManager.setReverseLayout(true);
        // The decoration is created once and removed before it is added again, so it is never
        // attached twice.
        if (decoration == null) {
            decoration = new SpaceItemDecoration2();
        } else {
            rvKxList.removeItemDecoration(decoration);
        }
        rvKxList.addItemDecoration(decoration);
        adapter.setLayoutManager(layoutManager);
        rvKxList.setLayoutManager(layoutManager);
        ivShowToggle.setImageResource(R.drawable.ic_mode_full);
    }

    private void useLinearLayout() {
        if (decoration != null) {
            rvKxList.removeItemDecoration(decoration);
        }
        // A reversed layout with stackFromEnd puts position 0 at the bottom. The scroll that
        // follows brings that newest card into view.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        layoutManager.setStackFromEnd(true);
        rvKxList.setLayoutManager(layoutManager);
        adapter.setLayoutManager(layoutManager);
        ivShowToggle.setImageResource(R.drawable.ic_mode_short);
        rvKxList.scrollToPosition(0);
    }

    private void onToggleClick(View view) {
        toggleLayoutManager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
