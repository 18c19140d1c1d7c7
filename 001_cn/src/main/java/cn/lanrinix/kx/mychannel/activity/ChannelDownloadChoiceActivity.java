/*
 * Shows a multi-select list of KxSettingBean rows fetched from YhpdApi, treating every 100 rows as
 * one page. Pages are requested by cursor: lastOrder, the vcOrder of the last row received, is
 * sent with each query. Responses come back through handleHandlerMessage, and onPageLoaded appends
 * their rows to settings and records each page's row count in pageCounts. Scrolling derives
 * currentPage, which drives the page buttons, the select-all box and the counter. Selected codes
 * live in selectedCodes while the adapter keeps its own checked map. Continue opens
 * ChannelDownloadSettingActivity, and this screen closes when that returns RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.YhpdApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelSettingChoiceAdapter;
import cn.lanrinix.kx.mychannel.bean.KxSettingBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ChannelDownloadChoiceActivity extends BaseFragmentActivity implements ITitleHead {


    @BindView(R.id.rv_kx)
    RecyclerView rvKx;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_choice_num)
    TextView tvChoiceNum;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_page)
    LinearLayout llPage;

    private Unbinder binder;

    /**
     * Created in applyStatusBarIfEnabled with this activity's handler; query results come back as
     * messages to handleHandlerMessage.
     */
    private YhpdApi presenter;
    private ChannelSettingChoiceAdapter adapter;

    /**
     * Paging cursor; it is empty for the first request and then set to the vcOrder of the last row
     * of each non-empty page.
     */
    private String lastOrder = "";

    // 已加载的数据
    private List<KxSettingBean> settings = new ArrayList<>();

    // 每页记录总数
    private SparseIntArray pageCounts = new SparseIntArray();

    // 记录选择的数据
    private Set<String> selectedCodes = new HashSet<>();

    /**
     * Page shown on screen, numbered from 1; the scroll listener recomputes it from the last
     * visible row.
     */
    private int currentPage = 1;

    // 已加载的页数
    private int loadedPages = 0;

    // 总页数
    private int totalPages = 1;

    /**
     * Read from the intent in onInitLayout and sent with every paged query.
     */
    private String kxCode;
    private String channelCode;
    // 数据总量
    private int total;
    // 这次请求是否处理空闲状态，避免同时多次请求
    private boolean idle = true;
    // 上拉加载是否正在请求
    private boolean pullLoading = false;

    /**
     * Passed to the presenter so that responses reach handleHandlerMessage.
     */
    Handler handler = new WeakHandler(this);

    /**
     * 将本页面的选项全部选中或全部取消
     */
    private void setPageSelected(boolean isSelected) {
        // start is the first row of the current page, and end is really that page's row count. For
        // example, page 2 holding 37 rows covers indices 100 to 136. Selecting touches only rows
        // not already checked; deselecting clears every row on the page.
        int start = getPageStartIndex(currentPage - 1);
        int end = pageCounts.get(currentPage);
        for (int i = start; i < start + end; i++) {
            if (isSelected) {
                if (!adapter.getCheckedStates().containsKey(settings.get(i).getOcByjslbm()) ||
                        !adapter.getCheckedStates().get(settings.get(i).getOcByjslbm())) {
                    selectedCodes.add(settings.get(i).getOcByjslbm());
                    adapter.getCheckedStates().put(settings.get(i).getOcByjslbm(), true);
                }
            } else {
                selectedCodes.remove(settings.get(i).getOcByjslbm());
                adapter.getCheckedStates().put(settings.get(i).getOcByjslbm(), false);
            }
        }
        adapter.notifyDataSetChanged();
        refreshSelectionState();
    }

    /**
     * Called through the adapter's check listener for a single row; selectedCodes is a set, so
     * repeated adds are harmless.
     */
    private void setItemSelected(boolean isSelected, int position) {
        if (isSelected) {
            selectedCodes.add(settings.get(position).getOcByjslbm());
        } else {
            selectedCodes.remove(settings.get(position).getOcByjslbm());
        }
        refreshSelectionState();
    }


    private void onPageLoaded(final Page<KxSettingBean> page) {

        List<KxSettingBean> beans = page.getRows();
        // Pages are keyed from 1 in arrival order, so the first response is stored under key 1.
        loadedPages += 1;
        pageCounts.put(loadedPages, beans.size());
        settings.addAll(beans);
        // The adapter receives the cursor that produced this page, because lastOrder is advanced
        // only after this call.
        adapter.updateData(settings, lastOrder);

        if (beans.size() > 0) {
            lastOrder = beans.get(beans.size() - 1).getVcOrder();
        }
        // 只需要执行一次
        if (loadedPages == 1) {
            // Ceiling division by 100. A total of 250 gives 2 remainder 50, so 3 pages; 200 gives
            // 2 pages; 0 gives 0 pages and hides the bar.
            totalPages = (page.getTotal() % 100) == 0 ? page.getTotal() / 100 : (page.getTotal() / 100 + 1);
            if (totalPages > 1) {
                llPage.setVisibility(View.VISIBLE);
                updatePageButtons();
            } else {
                llPage.setVisibility(View.GONE);
            }
            // 默认将第一个选中
            if (beans.size() > 0) {
                // Preselects the first row in selectedCodes only; the adapter's checked map is not
                // updated here.
                selectedCodes.add(beans.get(0).getOcByjslbm());
            }
            total = page.getTotal();
        }
        // idle is still false only when loadNextPage sent the request, so the list jumps to the
        // new page. The first load and pull-up loads leave idle true and do not scroll.
        if (!idle) {
            scrollToPage(currentPage);
        }
    }

    // 加载下一页
    private void loadNextPage() {
        // currentPage is 1-based, so currentPage + 1 > loadedPages means the following page has
        // not been fetched yet. For example, currentPage 2 with 3 pages loaded just scrolls to row
        // 200.
        if (currentPage + 1 > loadedPages) {
            // 当前是未加载页時，从网络进行请求
            if (idle && !pullLoading) {
                // Cleared again in handleHandlerMessage, so only one Next request can be pending
                // at a time.
                idle = false;
                presenter.pagedQueryKtpzFkxx(channelCode, lastOrder, kxCode);
            }
        } else {
            scrollToPage(currentPage);
        }
    }

    public static Intent newIntent(Context context, String kxCode, String channelCode) {
        Intent intent = new Intent(context, ChannelDownloadChoiceActivity.class);
        intent.putExtra("kxCode", kxCode);
        intent.putExtra("channelCode", channelCode);
        return intent;
    }

    /**
     * Here p is a 0-based page index, so passing the 1-based currentPage lands on the next page.
     * scrollToPositionWithOffset then puts that row at the top.
     */
    private void scrollToPage(int page) {
        rvKx.scrollToPosition(getPageStartIndex(page));
        ((LinearLayoutManager) rvKx.getLayoutManager()).scrollToPositionWithOffset(getPageStartIndex(page), 0);
    }

    /**
     * 刷新选中数量与全选的状态
     */
    private void refreshSelectionState() {
        // 先得整页选中的数量
        int currPageCount = pageCounts.get(currentPage);
        // from is the sum of the earlier pages' row counts, which is the index of the current
        // page's first row. For example, pages of 100 and 100 put page 3 at index 200.
        int from = 0;
        for (int i = 1; i < currentPage; i++) {
            from += pageCounts.get(i);
        }
        int selectNum = 0;
        for (int j = 0; j < currPageCount; j++) {
            if (selectedCodes.contains(settings.get(j + from).getOcByjslbm())) {
                selectNum++;
            }
        }
        // Every row selected gives a checked box. Some selected gives the partial drawable,
        // unchecked. None selected, or an empty page, gives unchecked.
        if (selectNum == currPageCount && selectNum > 0) {
            cbAll.setButtonDrawable(R.drawable.img_02cc);
            cbAll.setChecked(true);
        } else if (selectNum < currPageCount && selectNum > 0) {
            cbAll.setButtonDrawable(R.drawable.img_00e9);
            cbAll.setChecked(false);
        } else {
            cbAll.setButtonDrawable(R.drawable.img_02cc);
            cbAll.setChecked(false);
        }

        // 刷新选择数量
        updateChoiceNum();
        // 若选择数量大于0，则右上角下一步可点击
        getTitleHeadFragment().setRightEnabled(hasSelection());
    }

    /**
     * 刷新上一页、下一页状态
     */
    private void updatePageButtons() {
        // Back is disabled on page 1 and Next on the last page; the bar is hidden altogether when
        // there is only one page.
        if (currentPage == 1) {
            tvBack.setEnabled(false);
            tvNext.setEnabled(true);
        } else {
            tvBack.setEnabled(true);
            if (totalPages == currentPage) {
                tvNext.setEnabled(false);
            } else {
                tvNext.setEnabled(true);
            }
        }
        tvPage.setText(getString(R.string.comm_page, currentPage, totalPages));
    }

    /**
     * The adapter is created here, so onInitListeners, which registers on it, must run afterwards.
     * The first query also reads kxCode and channelCode, which onInitLayout sets.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        adapter =  new ChannelSettingChoiceAdapter(this, settings);
        rvKx.setLayoutManager(new LinearLayoutManager(this));
        rvKx.addItemDecoration(new DividerItemDecoration(this));
        rvKx.setAdapter(adapter);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        // Pull-up loading goes through onRefresh, which skips when a request is already pending.
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        presenter = new YhpdApi(this, handler);
        presenter.pagedQueryKtpzFkxx(channelCode, lastOrder, kxCode);
        showLoadingDialog(true);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        adapter.setCheckListener(this::setItemSelected);
        rvKx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Last visible position 0 to 99 gives page 1 and 100 to 199 gives page 2; for
                // example, position 150 gives page 2.
                currentPage = Objects.requireNonNull(manager).findLastVisibleItemPosition() / 100 + 1;
                updatePageButtons();
                refreshSelectionState();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        tvBack.setOnClickListener(this::onBackClick);
        tvNext.setOnClickListener(this::onNextClick);
        cbAll.setOnClickListener(this::onSelectAllClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_download_choice);
        binder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.channel_download_image_choice_title), this);
        // The first query reads these fields, so they must be set before applyStatusBarIfEnabled
        // runs.
        kxCode = getIntent().getStringExtra("kxCode");
        channelCode = getIntent().getStringExtra("channelCode");
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The check and the hand-off use the adapter's selected beans, not selectedCodes; the
        // first bean's code is passed along with the whole list.
        if (adapter.getSelectedBeans().size() <= 0) {
            ToastUtils.showToast("请选择要设置的数据");
            return;
        }
        // Request code 1 is matched in onActivityResult, which closes this screen on RESULT_OK.
        startActivityForResult(ChannelDownloadSettingActivity.createListIntent(this,
                adapter.getSelectedBeans().get(0).getOcByjslbm(), adapter.getSelectedBeans()), 1);
    }

    @Override
    public HeadSetting getHeadSetting() {
        // A new instance is built on each call; the right button's enabled state is then driven by
        // refreshSelectionState.
        HeadSetting settings = new HeadSetting();
        settings.setLeftImageRes(R.drawable.img_00ee);
        settings.setStrRight("继续");
        return settings;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // The only message handled here, and it carries an HttpModel; a flag of "0" takes the
            // success branch and parses a page from the result.
            case 72:
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    refreshLayout.finishLoadMore();
                    onPageLoaded(JsonUtils.parsePage(model.getResult(), KxSettingBean.class));
                } else {
                    refreshLayout.finishLoadMore(false);
                    ToastUtils.showToast(model.getMsg());
                }
                // Both flags are reset on success and on failure alike, so a failed request does
                // not block later loads.
                idle = true;
                pullLoading = false;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 处理完成，直接关闭页面
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in onInitLayout.
        binder.unbind();
    }

    /**
     * 获取页起始下标
     */
    private int getPageStartIndex(int p) {
        // Converts a 0-based page index to a row index: 0 gives 0 and 2 gives 200.
        return p * 100;
    }

    private Boolean hasSelection() {
        return selectedCodes.size() > 0;
    }

    /**
     * Pull-up loads the next page after lastOrder. It waits for any request already in flight.
     */
    private void onRefresh(RefreshLayout layout) {
        if (!idle || pullLoading) {
            return;
        }
        pullLoading = true;
        presenter.pagedQueryKtpzFkxx(channelCode, lastOrder, kxCode);
    }

    // 点击上一页
    private void onBackClick(View v) {
        // currentPage - 2 is the 0-based index of the previous page. For example, page 3 scrolls
        // to index 1, which is row 100.
        scrollToPage(currentPage - 2);
    }

    // 点击下一页
    private void onNextClick(View v) {
        loadNextPage();
    }

    // 点击全选
    private void onSelectAllClick(View v) {
        // By the time the click arrives, cbAll has already flipped, so isChecked holds the new
        // state to apply to the page.
        setPageSelected(cbAll.isChecked());
    }

    // 更新选择的数值
    private void updateChoiceNum() {
        // Shows total, which is taken from the first response, next to the number of selected
        // codes across all pages.
        tvChoiceNum.setText(getString(R.string.channel_download_image_choice_tips, total, selectedCodes.size()));
    }
}
