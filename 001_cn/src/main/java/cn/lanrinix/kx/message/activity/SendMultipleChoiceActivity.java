/*
 * Lets the user pick several users from a paged, searchable list and returns their ids as a JSON
 * list. Pages of 100 users come from ApiService.listUsersByPost and are appended to one users
 * list, while pageSizes records each page's row count by 1-based load order. A scroll listener
 * derives currentPage from the last visible row, then refreshes the pager, the select-all box and
 * the title. selectedChoices starts from the "choices" extra, changes through item checks and
 * select-all, and is sent back as the "data" extra when the right header button is pressed.
 */
package cn.lanrinix.kx.message.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.message.bean.MessageUserBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.api4.ApiService;
import app.http.HttpErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

import adapter.MessageUserAdapter;

public class SendMultipleChoiceActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Holds the getOcYhbm ids of the chosen users. It is never null after applyStatusBarIfEnabled
     * and is also handed to the adapter.
     */
    private List<String> selectedChoices;
    private MessageUserAdapter adapter;
    private ApiService presenter;
    private List<MessageUserBean> users = new ArrayList<>();
    private Unbinder unbinder;
    private String ocGwbm;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.ll_page)
    LinearLayout llPage;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_search)
    AlphaTextView tvSearch;

    /**
     * 总的页码
     */
    private int totalPages;
    /**
     * Counts the pages fetched since the last reset; the next request asks the server for page
     * loadedPages + 1.
     */
    private int loadedPages = 0;
    private int currentPage = 1;//默认第一页
    /**
     * False only while a load started by Next is in flight. It blocks repeated Next taps and tells
     * onPageLoaded to scroll to the new page.
     */
    private boolean pendingLoad = true;
    private SparseIntArray pageSizes = new SparseIntArray();


    /**
     * If the next page is not loaded yet, it is fetched once, guarded by pendingLoad, and
     * onPageLoaded does the scrolling; otherwise the list scrolls straight to it. Because
     * currentPage is 1-based, scrollToPage(currentPage) lands on the first row of the following
     * page: from page 2 that is position 200.
     */
    private void onNextClick(View view) {
        if (currentPage + 1 > loadedPages) {
            if (pendingLoad) {
                pendingLoad = false;
                loadPage(loadedPages);
            }
        } else {
            scrollToPage(currentPage);
        }
    }

    /**
     * currentPage - 2 is the 0-based index of the previous page. From page 3 this scrolls to
     * position 100, the first row of page 2.
     */
    private void onBackClick(View view) {
        scrollToPage(currentPage - 2);
    }

    private void onCheckAllClick(View view) {
        setPageChecked(cbAll.isChecked());
    }

    private void scrollToPage(int pagePosition) {
        rvPeople.scrollToPosition(pagePosition * 100);
    }

    /**
     * Counts how many rows of the current page are selected, finding the page's first row by
     * summing the sizes of earlier pages. For example, sizes 100, 100 and 37 on page 3 give offset
     * 200 and rows 200 to 236. All selected shows a checked box; some selected shows the partial
     * drawable, unchecked; none, including an empty page, shows an unchecked box.
     */
    private void updateCheckAllState() {
        int currentPageSize = pageSizes.get(currentPage);
        int totalSize = 0;
        for (int i = 1; i < currentPage; i++) {
            totalSize += pageSizes.get(i);
        }
        int checkSize = 0;
        for (int i = 0; i < currentPageSize; i++) {
            if (selectedChoices.contains(users.get(i + totalSize).getOcYhbm())) {
                checkSize++;
            }
        }
        if (checkSize == currentPageSize && checkSize > 0) {
            cbAll.setButtonDrawable(R.drawable.common_ic_checkbox_enable);
            cbAll.setChecked(true);
        } else if (checkSize < currentPageSize && checkSize > 0) {
            cbAll.setButtonDrawable(R.drawable.common_ic_checkbox_not_all);
            cbAll.setChecked(false);
        } else {
            cbAll.setButtonDrawable(R.drawable.common_ic_checkbox_enable);
            cbAll.setChecked(false);
        }
        updateTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The choices list travels as JSON under "choices" and is parsed back in
     * applyStatusBarIfEnabled.
     */
    public static Intent newIntent(Context context, List<String> choice,String ocGwbm) {
        Intent intent = new Intent(context, SendMultipleChoiceActivity.class);
        intent.putExtra("choices", JsonUtils.toJson(choice));
        intent.putExtra("ocGwbm",ocGwbm);
        return intent;
    }

    /**
     * page is the count of pages already loaded, so the server is asked for page + 1 with 100
     * rows. The search text is captured now and passed to onPageLoaded, so the layout matches the
     * query that produced the rows.
     */
    private void loadPage(int page) {
        showLoadingDialog(true);
        final String text = EditTextUtils.getText(etSearch);
        presenter.listUsersByPost(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
                // Re-arms Next after a failed load so the user can retry.
                pendingLoad = true;
                // refreshLayout is checked for null because unbind in onDestroy clears it, and the
                // response may arrive after that.
                if (null != refreshLayout) refreshLayout.finishRefresh();
                if (null != refreshLayout) refreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                Page<MessageUserBean> page = JsonUtils.parsePage(json, MessageUserBean.class);
                onPageLoaded(page,text);
                if (null != refreshLayout) refreshLayout.finishRefresh();
                if (null != refreshLayout) refreshLayout.finishLoadMore();
            }
        }, ocGwbm, text, page + 1, 100, this);
    }

    /**
     * The first page after a reset recomputes totalPages by ceiling division and clears users, so
     * a new search replaces the rows rather than appending to them. A total of 250 gives 2 + 1 = 3
     * pages; a total of 0 gives 0.
     */
    private void onPageLoaded(Page<MessageUserBean> page,String text) {
        loadedPages++;
        if (loadedPages == 1) {
            totalPages = (0 == page.getTotal() % 100 ? page.getTotal() / 100 : page.getTotal() / 100 + 1);
            users.clear();
        }
        users.addAll(page.getRows());
        adapter.setData(users);
        // Keyed by the 1-based load count, which matches page numbers because each call appends
        // the next page in order.
        pageSizes.put(loadedPages, page.getRows().size());
        if(TextUtils.isEmpty(text)){
            //搜索时隐藏
            llChoice.setVisibility(View.VISIBLE);
        }else{
            llChoice.setVisibility(View.GONE);
        }
        if (totalPages > 1) {
            llPage.setVisibility(View.VISIBLE);
            updatePageControls();
        } else {
            llPage.setVisibility(View.GONE);
        }
        // Set when Next started this load: the list moves to the page just loaded, and Next is
        // allowed again.
        if (!pendingLoad) {
            scrollToPage(currentPage);//自动跳到下一页
            pendingLoad = true;
        }
    }

    private void updatePageControls() {
        if (currentPage == 1) {
            tvBack.setEnabled(false);
            tvNext.setEnabled(true);
        } else {
            tvBack.setEnabled(true);
            if (totalPages == currentPage) {
                //disable next
                tvNext.setEnabled(false);
            } else {
                tvNext.setEnabled(true);
            }
        }
        tvPage.setText(getString(R.string.common_page, currentPage, totalPages));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.message_activity_choice_multiple);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment("手动选择", this);
        presenter = new ApiService();
    }

    /**
     * Uses views bound in onInitLayout, so it must run after that. A missing extra, or one that
     * parses to null, leaves an empty selection. The first page is requested here.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        String json = getIntent().getStringExtra("choices");
        ocGwbm = getIntent().getStringExtra("ocGwbm");
        if (!TextUtils.isEmpty(json)) {
            selectedChoices = JsonUtils.parseList(json, String.class);
        }
        if (null == selectedChoices) selectedChoices = new ArrayList<>();
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        rvPeople.setLayoutManager(new LinearLayoutManager(this));
        rvPeople.addItemDecoration(new DividerItemDecoration(this));
        adapter = new MessageUserAdapter(this, users, selectedChoices);
        rvPeople.setAdapter(adapter);
        adapter.setOnItemCheckListener(position -> {
            onItemChecked(position);
        });
        loadPage(loadedPages);
        tvSearch.setOnClickListener(v->{
            onSearchClick(v);
        });
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onLoadMore(refreshLayout);
        });
        tvNext.setOnClickListener(v -> {
            onNextClick(v);
        });
        tvBack.setOnClickListener(v -> {
            onBackClick(v);
        });
        cbAll.setOnClickListener(v -> {
            onCheckAllClick(v);
        });
        rvPeople.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    // Takes the page number from the last visible row: row 150 gives 150 / 100 + 1
                    // = 2. With no visible row the position is -1, and integer division still
                    // gives page 1.
                    int pos = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
                    //更新state
                    SendMultipleChoiceActivity.this.currentPage = pos / 100 + 1;
                }
                updatePageControls();
                updateCheckAllState();
            }
        });
    }

    /**
     * Resetting loadedPages makes loadPage request page 1, and onPageLoaded treats it as a fresh
     * first page.
     */
    private void onSearchClick(View v) {
        loadedPages = 0;
        loadPage(loadedPages);
    }

    /**
     * Selects or clears every row of the current page, skipping ids already present so no id is
     * added twice. The first row is (currentPage - 1) * 100, e.g. 200 on page 3.
     */
    private void setPageChecked(boolean checked){
        int currentPageStart = currentPage==1?0:(currentPage-1)*100;
        int size = pageSizes.get(currentPage);
        for (int i = currentPageStart; i < currentPageStart+size; i++) {
            if(checked){
                if(!selectedChoices.contains(users.get(i).getOcYhbm())){
                    selectedChoices.add(users.get(i).getOcYhbm());
                }
            }else{
                selectedChoices.remove(users.get(i).getOcYhbm());
            }
        }
        adapter.notifyDataSetChanged();
        updateCheckAllState();
    }

    /**
     * Stops the footer without making a request once every counted page has been loaded.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        if (loadedPages < totalPages) {
            loadPage(loadedPages);
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    private void onItemChecked(int pos) {
        updateTitle();
        updateCheckAllState();
    }

    /**
     * The right confirm button, disabled by getHeadSetting, is enabled only while at least one
     * user is selected, and the title then shows the count.
     */
    private void updateTitle() {
        if (selectedChoices.size() > 0) {
            getTitleHeadFragment().setRightEnabled(true);
            getTitleHeadFragment().setTitleText(getString(R.string.tip_sended_people_multiple, selectedChoices.size()));
        } else {
            getTitleHeadFragment().setRightEnabled(false);
            getTitleHeadFragment().setTitleText(getString(R.string.tip_send_people_multiple));
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(selectedChoices));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.common_ic_back);
        headSetting.setStrRight("确认");
        headSetting.setRightEnabled(false);
        return headSetting;
    }
}
