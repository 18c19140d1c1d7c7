/*
 * Lets the user pick rows from a server list that arrives 100 rows per page, keeps the chosen
 * codes, and confirms the choice according to the launch type. Startup wires the adapter to the
 * shared selectedCodes set and sends the first query. Each reply goes through pageListener into
 * appendPage, which grows kxList, records that page's row count in pageCounts and moves the cursor
 * to the last row's order value. Scrolling derives currentPage from the last visible position, and
 * the paging bar, select-all box and counter are refreshed from that page number. Type 1 confirms
 * by opening the apply-download screen, type 3 runs KaxinDownloadHelper and reloads, and type 2
 * also shows a money total.
 */
package cn.lanrinix.kx.mychannel.activity;

import app.adapter.PaymentListAdapter;
import app.api.ByjQueryApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import android.content.Context;
import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.KaxinDownloadHelper;
import cn.lanrinix.kx.mychannel.utils.RecyclerLayoutHelper;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 选择卡信界面
 */
public class ChannelChoiceKxActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.tv_kx_num)
    TextView tvKxNum;
    @BindView(R.id.rv_kx)
    RecyclerView rvKx;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.check_box)
    CheckBox cbAll;
    @BindView(R.id.tv_choice_num)
    TextView tvChoiceNum;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_next)
    TextView tvNext;
    //分页控制线
    @BindView(R.id.ll_page)
    LinearLayout llPage;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;
    @BindView(R.id.tv_money)
    TextView tvMoney;

    /**
     * Every row loaded so far, in arrival order; list positions are also the adapter positions
     * that the paging math works with.
     */
    private List<ByjSkxxRes> kxList = new ArrayList<>();
    private ByjQueryApi api;
    /**
     * Sent with every query; reloadData clears it to an empty string.
     */
    private String kxCode;
    private String channelCode;
    /**
     * Launch mode from the intent, 1 when absent; it chooses the query, the confirm action and the
     * choice label.
     */
    private int type;
    private PaymentListAdapter adapter;
    /**
     * Maps a 1-based page number to the number of rows that page returned; a page never loaded
     * reads as 0.
     */
    private SparseIntArray pageCounts = new SparseIntArray();
    /**
     * Codes of the chosen rows; the adapter holds this same instance, so it must be handed over
     * again whenever the field is replaced.
     */
    private Set<String> selectedCodes = new HashSet<>();
    private YhpdxxCurrRes currentUser;
    private KaxinDownloadHelper kxHelper;
    private Unbinder unbinder;
    private int currentPage = 1;//1 ,2,3
    /**
     * Counts replies appended by appendPage; compared with currentPage to decide whether Next must
     * fetch or only scroll.
     */
    private int loadedPages = 0;//以加载了几页
    private int totalPages = 1;//共有几页
    /**
     * Cleared by loadNextPage before fetching and restored by both pageListener callbacks, so
     * repeat Next taps wait for the reply; while false, appendPage scrolls to the new page.
     */
    private boolean canRequest = true;//能否请求
    /**
     * Order value of the last row received, sent as the paging cursor; empty means start from the
     * first row.
     */
    private String cursor = "";
    private boolean firstLoad = true;//是否首次加载
    /**
     * Only replaced by positive values from a reply, and sent only with type 3 queries.
     */
    private long timestamp;//分页查询时间戳

    /**
     * Reads the launch extras, builds the adapter and list layout and sends the first query; it
     * uses rvKx and refreshLayout, so the views must already be bound by onInitLayout.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        api = new ByjQueryApi();
        kxCode = getIntent().getStringExtra("kxCode");
        channelCode = getIntent().getStringExtra("channelCode");
        String showMode = getIntent().getStringExtra("showMode");
        type = getIntent().getIntExtra("type", 1);
        currentUser = AppStorage.getCurrentProduct(this);
        adapter = new PaymentListAdapter(this, kxList, type);
        adapter.setSelectedCodes(selectedCodes);
        new RecyclerLayoutHelper(this, showMode).attachTo(rvKx);
        // Must follow attachTo, because the adapter is given whichever layout manager rvKx holds
        // at this moment.
        adapter.setLayoutManager(rvKx.getLayoutManager());
        rvKx.setAdapter(adapter);
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        // A pull-up load-more leaves canRequest true, so appendPage keeps the scroll position
        // instead of jumping to the new page.
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        requestData();//第一次加载
    }


    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        adapter.setSelectionListener(this::onSelectionChanged);
        // Keeps currentPage in step with the visible rows: a last visible position of 150 gives
        // 150 / 100 = 1, so page 2.
        rvKx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int lastItem = 0;
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    //通过LayoutManager找到当前显示的最后的item的position
                    lastItem = ((LinearLayoutManager) recyclerView
                            .getLayoutManager()).findLastVisibleItemPosition();
                    int pageIndex = lastItem / 100;
                    currentPage = pageIndex + 1;
                }
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    // A staggered grid reports one last position per span; only the first span's
                    // value is used.
                    lastItem = ((StaggeredGridLayoutManager) recyclerView
                            .getLayoutManager()).findLastVisibleItemPositions(null)[0];
                    int pageIndex = lastItem / 100;
                    currentPage = pageIndex + 1;
                }
                // Both refreshes run on every scroll callback, so the page label and select-all
                // box follow the visible page.
                updatePagingButtons();
                refreshSelectState();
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
        setContentView(R.layout.activity_channel_kx_choice);
        showTitleHeadFragment(getString(R.string.channel_download_image_choice_title), this);
        // Bindings created here are released in onDestroy through the returned Unbinder.
        unbinder = ButterKnife.bind(this);
    }

    /**
     * The right-hand text button is the confirm action handled in doRightImageClick.
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("确定");
        return headSetting;
    }

    /**
     * The download helper sees every result first, whatever the code. Request 1 is the
     * apply-download screen, whose success closes this screen with RESULT_OK too; request 99
     * returns a JSON list of codes in the data extra that replaces the whole selection.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (kxHelper != null) {
            kxHelper.onActivityResult(requestCode, resultCode);
        }

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 99) {
                String selected = data == null ? null : data.getStringExtra("data");
                List<String> codes = JsonUtils.parseList(selected, String.class);
                selectedCodes = new HashSet<>(codes);
                // The adapter still holds the old set, so the new one must be passed in before
                // redrawing.
                adapter.setSelectedCodes(selectedCodes);
                adapter.notifyDataSetChanged();
                refreshSelectState();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * 页码起始索引
     */
    private int pageStartIndex(int pageNum) {
        // Takes a zero-based page index: 0 gives position 0, 2 gives position 200.
        return pageNum * 100;
    }

    private Boolean hasSelection() {
        return selectedCodes.size() > 0;
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        requestData();
    }

    private void onSelectionChanged() {
        refreshSelectState();
    }

    private void onBackClick(View view) {
        // currentPage is 1-based while pageStartIndex takes a zero-based index, so subtracting 2
        // targets the previous page: on page 3 this scrolls to position 100, the start of page 2.
        scrollToPage(currentPage - 2);
    }

    private void onNextClick(View view) {
        loadNextPage();
    }

    private void onSelectAllClick(View view) {
        selectCurrentPage(cbAll.isChecked());
    }

    private void scrollToPage(int targetPage) {
        rvKx.scrollToPosition(pageStartIndex(targetPage));
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // If the next page is not loaded yet it is fetched; otherwise currentPage, read as a
        // zero-based index, is the next page, so on page 1 with two pages loaded this scrolls to
        // position 100.
        if (currentPage + 1 > loadedPages) {
            if (canRequest) {
                canRequest = false;
                requestData();
            }
        } else {
            scrollToPage(currentPage);
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        confirmSelection();
    }

    /**
     * Back acts like the header's left button and simply closes the screen.
     */
    @Override
    public void onBackPressed() {
        doLeftImageClick();
    }

    private void confirmSelection() {
        // Only types 1 and 3 have a confirm action; any other type does nothing here.
        switch (type) {
            case 1:
                openApplyDownload();
                break;
            case 3:
                checkKxAvailability();
                break;
            default:
                break;
        }
    }

    private void openApplyDownload() {
        Intent intent = ChannelApplyDownloadActivity.createIntent(this, adapter.getSelectedCodes());
        // Request code 1 is matched in onActivityResult, which closes this screen once the opened
        // one reports success.
        startActivityForResult(intent, 1);
    }

    private void checkKxAvailability() {
        // Created on first use and kept, so onActivityResult can forward results to it.
        if (kxHelper == null) {
            kxHelper = new KaxinDownloadHelper(this, currentUser.getOcKxdsbz());
        }

        kxHelper.downloadWithMapCallback(adapter.getSelectedCodes(), adapter.getSelectedNames(), new HttpErrorSubscriber() {
            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onSuccess(String s) {
                // A successful download starts the list over from an empty cursor and an empty
                // selection.
                reloadData();
            }
        });
    }

    /**
     * The extra keys must match those read at startup; type picks the query and the confirm
     * behaviour.
     */
    public static Intent createIntent(Context context, String kxCode, String channelCode, int type, String showMode) {
        Intent intent = new Intent(context, ChannelChoiceKxActivity.class);
        intent.putExtra("kxCode", kxCode);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("type", type);
        intent.putExtra("showMode", showMode);
        return intent;
    }

    /**
     * Shared callback for every page query of both types.
     */
    HttpErrorSubscriber pageListener = new HttpErrorSubscriber() {
        @Override
        public void onError(String flag, String msg) {
            showLoadingDialog(false);
            getTitleHeadFragment().setRightEnabled(false);
            finishRefresh();
            canRequest = true;
            ToastUtils.showToast(msg);
            if ("QMK00002".equals(flag)) {
                finish();
            }
        }

        // The previous timestamp is kept when the reply carries 0 or less. appendPage runs before
        // canRequest is reset, so it can still tell the fetch came from the Next button.
        @Override
        public void onSuccess(String res) {
            showLoadingDialog(false);
            Page<ByjSkxxRes> page = JsonUtils.parsePage(res, ByjSkxxRes.class);
            if (page.getSjc() > 0) {
                timestamp = page.getSjc();
            }
            appendPage(page);
            finishRefresh();
            canRequest = true;
        }
    };

    private void requestData() {
        showLoadingDialog(true);
        // Uses the current cursor and kxCode; only type 3 also sends the timestamp, and only types
        // 1 and 3 issue a query.
        switch (type) {
            case 1:
                api.queryPagedDsqKxsls(channelCode, cursor, kxCode, pageListener, this);
                break;
            case 3:
                api.queryPagedDxzKxsls(channelCode, cursor, kxCode, timestamp, pageListener, this);
                break;

            default:
                break;
        }
    }

    private void finishRefresh() {
        // Checked because the field is nulled once the views are unbound.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Resets paging and selection so the next reply is treated as the first page again.
     */
    private void reloadData() {
        loadedPages = 0;
        cursor = "";
        selectedCodes.clear();
        kxCode = "";
        kxList.clear();
        requestData();
    }

    /**
     * 追加数据到列表中
     */
    private void appendPage(Page<ByjSkxxRes> data) {
        List<ByjSkxxRes> list = data.getRows();
        // An empty first reply shows the empty state without counting a page; an empty later reply
        // is still counted, with 0 rows.
        if (loadedPages == 0 && list.size() <= 0) {
            showEmptyState();
            return;
        }

        // Once cleared, later empty results skip the toast in showEmptyState.
        firstLoad = false;
        loadedPages++;
        pageCounts.put(loadedPages, list.size());
        kxList.addAll(list);
        // The adapter receives the cursor from before this page, since the cursor moves to the new
        // last row only afterwards.
        adapter.replaceItems(kxList, cursor);
        if (list.size() > 0) {
            cursor = list.get(list.size() - 1).getVcOrder();
        }

        // First page only: the server total fixes the page count, rounding up, so 250 rows give 2
        // full pages plus 1 for the remaining 50, that is 3.
        if (loadedPages == 1) {
            tvKxNum.setText(String.valueOf(data.getTotal()));
            final int pageSize = 100;
            int total = data.getTotal();
            int remainder = total % pageSize;
            int pageCount = total / pageSize;
            if (remainder != 0) {
                pageCount++;
            }
            totalPages = pageCount;
            if (pageCount > 1) {
                llPage.setVisibility(View.VISIBLE);
                updatePagingButtons();
            } else {
                llPage.setVisibility(View.GONE);
            }
            // The list is not empty here, since an empty first reply returned above; the first row
            // starts out selected.
            selectedCodes.add(list.get(0).getOcByjslbm());
            updateChoiceInfo();
        }
        // canRequest is false only for a fetch started by Next; currentPage still holds the old
        // page, which as a zero-based index is the new page, so 1 scrolls to position 100.
        if (!canRequest) {
            scrollToPage(currentPage);
        }
    }

    /**
     * Clears the list and page counts, returns to page 1, shows a total of 0 and disables confirm;
     * the toast appears only before any page has loaded.
     */
    private void showEmptyState() {
        kxList.clear();
        adapter.setData(kxList);

        currentPage = 1;
        pageCounts.clear();

        tvKxNum.setText("0");
        getTitleHeadFragment().setRightEnabled(false);
        if (firstLoad) {
            ToastUtils.showToast(getString(R.string.channel_download_image_state_changed));
        }
    }

    /**
     * 设置当前显示的分页按钮
     */
    private void updatePagingButtons() {
        // Back is off on page 1 and Next is off on the last page; the label shows current page
        // over total pages.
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

    private void selectCurrentPage(boolean selectAll) {

        // Adds or removes the codes of the current page only: page 2 with 100 rows covers
        // positions 100 to 199, and a page with no recorded count has 0 rows and changes nothing.
        int startPos = pageStartIndex(currentPage - 1);
        int rowCount = pageCounts.get(currentPage);

        for (int pos = startPos; pos < startPos + rowCount; pos++) {
            if (selectAll) {
                selectedCodes.add(kxList.get(pos).getOcByjslbm());
            } else {
                selectedCodes.remove(kxList.get(pos).getOcByjslbm());
            }
        }

        // The adapter reads the shared set, so a full redraw shows the new checks.
        adapter.notifyDataSetChanged();

        refreshSelectState();
    }

    /**
     * 刷新页面的选中状态
     */
    private void refreshSelectState() {
        // Checks the box when every row of the current page is chosen, unchecks it with the
        // partial drawable when only some are, and unchecks it otherwise. The page start is the
        // sum of earlier page counts: with counts 100, 100, 50 on page 3, rows 200 to 249 are
        // examined.
        int currentPageCount = pageCounts.get(currentPage);
        int startPos = 0;
        for (int i = 1; i < currentPage; i++) {
            startPos += pageCounts.get(i);
        }
        int checkPosition = 0;
        for (int i = 0; i < currentPageCount; i++) {
            if (selectedCodes.contains(kxList.get(startPos + i).getOcByjslbm())) {
                checkPosition++;
            }
        }

        if (checkPosition == currentPageCount && checkPosition > 0) {
            cbAll.setButtonDrawable(R.drawable.img_02cc);
            cbAll.setChecked(true);
        } else if ((checkPosition < currentPageCount) && (checkPosition > 0)) {
            cbAll.setButtonDrawable(R.drawable.img_00e9);
            cbAll.setChecked(false);
        } else {
            cbAll.setButtonDrawable(R.drawable.img_02cc);
            cbAll.setChecked(false);
        }

        updateChoiceInfo();
        getTitleHeadFragment().setRightEnabled(hasSelection());
    }

    private void updateChoiceInfo() {
        // Types 1 and 3 show only the count; type 2 also reveals the money row with the adapter's
        // selected total formatted in yuan.
        switch (type) {
            case 1:
            case 3:
                tvChoiceNum.setText(getString(R.string.channel_choice_kx_number, selectedCodes.size()));
                break;
            case 2:
                tvChoiceNum.setText(getString(R.string.channel_choice_kx_number, selectedCodes.size()));
                llMoney.setVisibility(View.VISIBLE);
                tvMoney.setText(String.format("¥%s元", NumberUtils.formatMoney(adapter.getSelectedTotal())));
                break;
            default:
                break;
        }
    }

}
