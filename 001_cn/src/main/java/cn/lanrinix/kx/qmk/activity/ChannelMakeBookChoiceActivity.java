/*
 * Shows a paged list of selectable resources for one of several make flows and routes the chosen
 * set to the matching next screen. onInitLayout reads intent extras and the current product, and
 * applyStatusBarIfEnabled binds views, sets the count limits, builds the adapter and starts the
 * first load for the chosen type. Every load callback ends in onPageLoaded, which appends rows to
 * items, records each page's row count in pageSizes and refreshes the page bar. The pager, scroll
 * listener and select-all all derive item positions from pageSizes, using 100 rows per page.
 * Tapping the right title button runs collectSelection, which stores the choice as JSON in
 * CustomApplication, and then dispatches by type; a finished child screen (request 5) closes this
 * one.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import app.adapter.ChannelListAdapter;
import app.api.ByjApi;
import app.api.QxszHelper;
import app.dialog.SimpleDialog;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;
import app.titlehead.TitleBarFragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.listener.ItemTouchCallback;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.activity.ChannelGroupPhotoActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxMakeShowActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeElectronicActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSendAddFyActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelTwxStyleActivity;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeSettingInfoBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookPaperRangebean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.RecyclerLayoutHelper;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.user.bean.UserReq;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import makemode.MakeModeProvider;

/**
 * 资源选择页：分页加载资源列表，选择后进入结册成书、电子结册、资源打包、图文秀、云合影或摆台制作。
 *
 * <p>选中结果和详细资源会写入应用级上下文，供后续制作页使用。</p>
 */
public class ChannelMakeBookChoiceActivity extends BaseFragmentActivity implements ITitleHead {
    // 制作类型
    private static final int TYPE_BOOK = 1;
    private static final int TYPE_ZYDB = 3;
    private static final int TYPE_YUNHEYING = 4;
    private static final int TYPE_KXZZ = 5;
    private static final int TYPE_MAKE_CARD = 6;
    private static final int TYPE_TWX = 7;

    /**
     * Any value not matched in applyStatusBarIfEnabled falls to the resource-packaging branch
     * there, while dispatchByType sends unmatched values to submit.
     */
    private int type = TYPE_BOOK;
    private ByjApi dataLoader;
    /**
     * Read from the "packageCode" extra, which only buildResourceIntent sets; it is sent as
     * "ocDbxxbm" to the add and set-info screens.
     */
    private String packageCode = "";
    private String hdKxslbm;
    /**
     * vcOrder of the last row of the most recent non-empty page, sent with each query as the
     * continuation key; stays empty until the first rows arrive.
     */
    private String lastOrder = "";
    private String workCount = "";
    private String bookName = "";
    private String resourceType = "";
    /**
     * 当前产品编码，由"ocCpbm"传递过来
     */
    private String productCode;
    /**
     * 当前产品类型
     */
    private String productType;
    /**
     * 上级产品编码，由"ocSjcpxbm"传递过来
     */
    private String parentProductCode;
    /**
     * Package list sent with the paged query; the packaging branch sends an empty string instead.
     */
    private String packageCodeList = "";
    private List<ByjSkxxRes> items = new ArrayList<>();
    private ChannelListAdapter adapter;
    private YhpdxxCurrRes currentPdInfo;
    private String showMode;
    /**
     * 选择最小张数
     */
    private int minCount;
    /**
     * 选择最大张数
     */
    private int maxCount;

    /**
     * 已选中的资源编码
     */
    private Set<String> selectedCodes;
    private List<String> selectedList = new ArrayList<>();
    private List<ByjSkxxRes> selectedItems = new ArrayList<>();
    private List<PdcyxxRes> selectedMembers = new ArrayList<>();
    private boolean hasMainHost = false;
    /**
     * Count of selected codes starting with "F", rebuilt by collectSelection; submit rejects the
     * selection when it is above one.
     */
    private int fCount = 0;

    private UserReq userReq;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CheckBox selectAllBox;
    private TextView totalCountText, pageCountText, pageText, limitText;
    private ImageView prevPageButton, nextPageButton;
    /**
     * pageCount comes from totalCount at 100 per page; pageOffset counts rows inserted locally
     * through request 2 and is subtracted when mapping scroll position to page; pageIndex is the
     * highest page fetched; shownPage is the page last drawn in the bar; totalCount is -1 until
     * the first response.
     */
    private int pageCount = 1, pageOffset, currentPage = 1, shownPage = 1, pageIndex = 1, totalCount = -1;
    private LinearLayout addLayout, selectAllLayout, pageBarLayout;
    /**
     * Maps 1-based page number to the number of rows counted on that page; the sum of entries
     * below a page gives the index of its first row, and unfetched pages read as 0.
     */
    private SparseIntArray pageSizes = new SparseIntArray();
    private ImageView modeToggleButton;
    /**
     * Continuation value from the latest response, passed as a string on next-page queries.
     */
    private long cursor;
    private QxszHelper roleChecker;
    /**
     * When true, a book selection above maxCount opens the warning dialog; when false it only
     * shows a toast.
     */
    private boolean limitEnabled = true;
    /**
     * Rows beyond 100 in the first response; they are carried into the size of each later page,
     * capped at 100.
     */
    private int extraOffset = 0;
    private boolean isResourcePackage = false;
    /**
     * Set only by the packaging branch so that later pages are also queried with an empty package
     * list.
     */
    private boolean emptyPackageQuery = false;
    public String pdCode;

    /**
     * 构建制作入口 Intent。
     *
     * @param context 上下文
     * @param parentCode 上级产品编码
     * @param childProductCode 当前产品编码
     * @param productType 产品类型
     * @param type 制作类型，使用本类中的 TYPE_* 常量
     * @param packageCodes 资源所属套餐包编码列表
     * @param resourceViewMode 资源列表展示模式
     * @return 携带入口参数的 Intent
     */
    public static Intent buildIntent(Context context, String parentCode, String childProductCode,
                                     String productType, int type, String packageCodes, String resourceViewMode) {
        // No "isResourcePackage" extra is set, so the normal paged query is used; the number, name
        // and resource-type extras are absent and read back as null.
        Intent intent = new Intent(context, ChannelMakeBookChoiceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("packageCodeList", packageCodes);
        intent.putExtra("showMode", resourceViewMode);
        intent.putExtra("ocCpbm", childProductCode);
        intent.putExtra("ocSjcpxbm", parentCode);
        intent.putExtra("ocCplx", productType);
        return intent;
    }

    /**
     * 构建资源包入口 Intent。
     *
     * @param context 上下文
     * @param parentCode 上级产品编码
     * @param childProductCode 当前产品编码
     * @param productType 产品类型
     * @param type 制作类型
     * @param packageCodes 资源所属套餐包编码列表
     * @param workCount 作品数量
     * @param packageCode 资源包编码
     * @param bookTitle 作品名称
     * @param bookType 作品类型
     * @param resourceViewMode 资源列表展示模式
     * @return 携带资源包参数的 Intent
     */
    public static Intent buildResourceIntent(Context context, String parentCode, String childProductCode,
                                             String productType, int type, String packageCodes, String workCount, String packageCode,
                                             String bookTitle, String bookType, String resourceViewMode) {
        Intent intent = new Intent(context, ChannelMakeBookChoiceActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("ocCpbm", childProductCode);
        intent.putExtra("ocSjcpxbm", parentCode);
        intent.putExtra("packageCodeList", packageCodes);
        intent.putExtra("number", workCount);
        intent.putExtra("packageCode", packageCode);
        intent.putExtra("name", bookTitle);
        intent.putExtra("resourceType", bookType);
        intent.putExtra("showMode", resourceViewMode);
        intent.putExtra("ocCplx", productType);
        // Makes loadFirstPage and loadNextPage use the package query, and makes doRightImageClick
        // skip the confirm dialog.
        intent.putExtra("isResourcePackage", true);
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_make_book_choice);
        getWindow().setBackgroundDrawable(null);
        userReq = new UserInfoHelper(this).getUser();
        currentPdInfo = AppStorage.getCurrentProduct(this);
        roleChecker = new QxszHelper(currentPdInfo.getOcYhlx(), this);
        dataLoader = new ByjApi();
        Intent intent = getIntent();

        if (null != intent) {
            type = intent.getIntExtra("type", TYPE_BOOK);
            workCount  = intent.getStringExtra("number");
            packageCode  = intent.getStringExtra("packageCode");
            bookName  = intent.getStringExtra("name");
            resourceType  = intent.getStringExtra("resourceType");
            packageCodeList = intent.getStringExtra("packageCodeList");
            showMode = intent.getStringExtra("showMode");
            productCode = intent.getStringExtra("ocCpbm");
            productType = intent.getStringExtra("ocCplx");
            parentProductCode = getIntent().getStringExtra("ocSjcpxbm");
            isResourcePackage = intent.getBooleanExtra("isResourcePackage", false);
        }
        // Taken from the stored current product rather than the intent; sent first in every paged
        // query and to the table-display launch.
        pdCode = currentPdInfo.getOcYhpdbm();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        totalCountText = findViewById(R.id.tv_zywj_number);
        selectAllBox = findViewById(R.id.chb_all_gx);
        nextPageButton = findViewById(R.id.iv_next_page);
        prevPageButton = findViewById(R.id.iv_pre_page);
        modeToggleButton = findViewById(R.id.iv_mode_choice);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        selectAllLayout = findViewById(R.id.ll_chb_all);
        addLayout = findViewById(R.id.ll_addwj);
        pageText = findViewById(R.id.tv_page);
        pageCountText = findViewById(R.id.tv_pageCount);
        pageBarLayout = findViewById(R.id.ll_page_layout);
        limitText = findViewById(R.id.tv_limit_tip);
        View bottomLayout = findViewById(R.id.before_prod_intro);
        // Sets the permission-based visibility first; several switch branches below then hide
        // these views again.
        setControlVisibility(bottomLayout);
        selectAllBox.setChecked(false);
        // Must run after limitText is bound, because the picture-show flow writes its range tip
        // into it.
        initLimits();
        adapter = new ChannelListAdapter(this, items, type);
        // The adapter holds this same set, so taps in the list and select-all here edit one shared
        // collection; request 99 replaces it and hands the new set to the adapter again.
        selectedCodes = new HashSet<>();
        adapter.setSelectedCodes(selectedCodes);
        TextView countText = findViewById(R.id.tv_zywj_text);
        countText.setText("资源总数:");
        switch (type) {
            case TYPE_BOOK:
                showLoadingDialog(true);
                showTitleHeadFragment("结册成书", this);
                loadFirstPage();
                break;
            case TYPE_MAKE_CARD:
                showLoadingDialog(true);
                showTitleHeadFragment("电子结册", this);
                loadFirstPage();
                break;
            case TYPE_TWX:
                showLoadingDialog(true);
                showTitleHeadFragment("图文秀", this);
                loadFirstPage();
                addLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case TYPE_KXZZ:
                showLoadingDialog(true);
                showTitleHeadFragment("摆台制作", this);
                loadFirstPage();
                addLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.GONE);
                break;
            case TYPE_YUNHEYING:
                showLoadingDialog(true);
                showTitleHeadFragment("云合影", this);
                loadFirstPage();
                addLayout.setVisibility(View.INVISIBLE);
                bottomLayout.setVisibility(View.GONE);
                break;
            // Forces the product code to "DBXX" and loads with an empty package list and no
            // cursor, whatever isResourcePackage says.
            default:
                productCode = "DBXX";
                emptyPackageQuery = true;
                showTitleHeadFragment("资源打包", this);
                showLoadingDialog(true);
                loadPage("", null);
                bottomLayout.setVisibility(View.GONE);
                addLayout.setVisibility(View.INVISIBLE);
                break;
        }
        adapter.setSelectionListener(this::refreshSelection);
        setupRecycler();
    }

    /**
     * Called by the adapter whenever a row's selection changes; syncs the select-all icon for the
     * current page, the "继续(n)" count and whether the right button is enabled.
     */
    public void refreshSelection() {
        updateSelectAllState();
        TitleBarFragment titleBarFragment = getTitleHeadFragment();
        titleBarFragment.setRightText("继续" + "(" + selectedCodes.size() + ")");
        updateRightEnabled();
    }

    /**
     * The layout manager built from showMode by RecyclerLayoutHelper is handed to the adapter;
     * drag reordering is attached for every type except packaging and table display.
     */
    private void setupRecycler() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        RecyclerLayoutHelper layoutHelper = new RecyclerLayoutHelper(this, showMode);
        layoutHelper.attachTo(recyclerView);
        adapter.setLayoutManager(recyclerView.getLayoutManager());
        recyclerView.setAdapter(adapter);
        if (type != TYPE_ZYDB && type != TYPE_KXZZ) {
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchCallback(adapter));
            itemTouchHelper.attachToRecyclerView(recyclerView);
        }
        setupModeToggle(layoutHelper);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        selectAllLayout.setOnClickListener(this::onSelectAllClick);
        addLayout.setOnClickListener(this::onAddClick);
        // Maps the last visible position to a page at 100 rows each, e.g. pageOffset 0 and last
        // visible 250 give (250 - 0) / 100 + 1 = 3; the bar is only redrawn when that differs from
        // shownPage.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int pos = layoutManager.findLastVisibleItemPosition();
                    currentPage = (pos - pageOffset) / 100 + 1;
                }
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    //可见item对应的position 它是瀑布流布局后的值
                    int[] pos = layoutManager.findLastVisibleItemPositions(null);
                    int pos1;
                    // Only the first two spans are compared, taking the larger last position.
                    if (pos.length > 1) {
                        pos1 = Math.max(pos[0], pos[1]);
                    } else {
                        pos1 = pos[0];
                    }
                    currentPage = (pos1 - pageOffset) / 100 + 1;
                }
                if (currentPage != shownPage) {
                    setCurrentPage(currentPage);
                }
            }
        });
        prevPageButton.setOnClickListener(this::onPrevClick);
        nextPageButton.setOnClickListener(this::onNextClick);
    }

    /**
     * Returns the state as well as applying it so getHeadSetting can use it; enabled exactly when
     * at least one code is selected.
     */
    private Boolean updateRightEnabled() {
        boolean enabled = (selectedCodes.size() > 0);
        getTitleHeadFragment().setRightEnabled(enabled);
        return enabled;
    }

    /**
     * The picture-show flow takes its range from the current product. Otherwise, when the
     * make-mode "other" flag is "1" and a configured maximum exists, that maximum is used with a
     * minimum of 2 and the dialog is turned off. In every other case the stored page range is
     * used, falling back to 100 and 2 when its values are empty.
     */
    private void initLimits() {
        if (type == TYPE_TWX) {
            maxCount = currentPdInfo.getnTwxZdksl();
            minCount = currentPdInfo.getnTwxZxksl();
            limitText.setVisibility(View.VISIBLE);
            limitText.setText(getString(R.string.twx_choice_tip, minCount, maxCount));
            return;
        }
        // 其它参数配置开启硬性限制时，使用配置的最大张数，且超出时不再弹窗
        KaxinMakeModeBean bean = MakeModeProvider.INSTANCE.getMakeMode();
        if (bean.getOther() != null && "1".equals(bean.getOther().getOcCsgdbs())) {
            if (null != bean.getOther().getQtcspz()) {
                KaxinMakeModeSettingInfoBean qtcspz = bean.getOther().getQtcspz();
                if (null != qtcspz.getnMaxKxsl()) {
                    maxCount = qtcspz.getnMaxKxsl();
                    minCount = 2;
                    limitEnabled = false;
                }
            }
        } else {
            MakeBookPaperRangebean paperRangebean = NoTipsPrefs.getPageRange();
            if (!TextUtils.isEmpty(paperRangebean.getnJcpzdz())) {
                maxCount = NumberUtils.parseInt(paperRangebean.getnJcpzdz());
            } else {
                maxCount = 100;
            }
            if (!TextUtils.isEmpty(paperRangebean.getnJcpzxz())) {
                minCount = NumberUtils.parseInt(paperRangebean.getnJcpzxz());
            } else {
                minCount = 2;
            }
        }
    }

    /**
     * The resource-package flow uses the package query; every other flow uses the paged query with
     * no cursor.
     */
    private void loadFirstPage() {
        if (isResourcePackage) {
            loadResourcePage();
        } else {
            loadPage(packageCodeList, null);
        }
    }

    /**
     * Switches showMode between "2" and "1" and its icon, then gives the adapter the recycler's
     * current layout manager and re-sets the adapter so rows rebind under the new layout.
     */
    private void onModeToggle(RecyclerLayoutHelper layoutHelper, View v) {
        if (showMode.equals("2")) {
            showMode = "1";
            modeToggleButton.setImageResource(R.drawable.hd_chuangjian_liebiao);
        } else {
            showMode = "2";
            modeToggleButton.setImageResource(R.drawable.hd_chuangjian_xiaotu);
        }
        layoutHelper.applyLayoutType(showMode);
        adapter.setLayoutManager(recyclerView.getLayoutManager());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Toggles the box, then adds or removes only the current page's rows. With sizes {1:100,
     * 2:100} and currentPage 2, indices 100 to 199 are affected; off keeps the start index so the
     * upper bound stays fixed.
     */
    private void onSelectAllClick(View v) {
        selectAllBox.setBackgroundResource(R.drawable.circle_fill_green);
        selectAllBox.toggle();
        int startIdx = itemsBeforePage(currentPage);
        int count = pageSizes.get(currentPage);
        boolean check = selectAllBox.isChecked();
        for (int i = startIdx, off = i; i < count + off; i++) {
            if (check) {
                selectedCodes.add(items.get(i).getOcByjslbm());
            } else {
                selectedCodes.remove(items.get(i).getOcByjslbm());
            }
        }
        TitleBarFragment titleBarFragment = getTitleHeadFragment();
        titleBarFragment.setRightText("继续" + "(" + selectedCodes.size() + ")");
        updateRightEnabled();
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens one of two add screens depending on whether the product's vcFdgrxxnr is non-empty;
     * both use request code 2, whose result inserts the new row at the top.
     */
    private void onAddClick(View v) {
        if (!TextUtils.isEmpty(currentPdInfo.getVcFdgrxxnr())) {
            Intent intent = new Intent(this, QmkByjAddFyActivity.class);
            intent.putExtra("ocDbxxbm", packageCode);
            startActivityForResult(intent, 2);
        } else {
            Intent intent = new Intent(this, ChannelSendAddFyActivity.class);
            intent.putExtra("ocDbxxbm", packageCode);
            intent.putExtra("from", 2);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * Page changes go through goToPage; the bar itself is updated by the scroll listener or by
     * onPageLoaded.
     */
    private void onPrevClick(View view) {
        goToPage(currentPage - 1);
    }

    private void onNextClick(View view) {
        goToPage(currentPage + 1);
    }

    /**
     * Confirm continues to dispatchByType; cancel re-applies the right-button state that
     * doRightImageClick turned off, and the call after the dialog does the same while it is still
     * open.
     */
    private void confirmSubmit() {
        showCancelableConfirmDialog(getString(R.string.make_book_choice_1), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                dispatchByType();
            }

            @Override
            public void cancel() {
                updateRightEnabled();
            }
        });
        updateRightEnabled();
    }

    /**
     * Returns the index of the first row whose ocLx is "01", or items.size() when none has it;
     * e.g. types ["02","02","01"] give 2, so an added row goes just before the first "01" row.
     */
    private int findFirstIndex() {
        int startIndex = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getOcLx().equals("01")) {
                return i;
            } else {
                startIndex++;
            }
        }
        return startIndex;
    }

    /**
     * Sums sizes of pages 1 to pageNo - 1; with {1:100, 2:80}, page 3 starts at 180.
     */
    private int itemsBeforePage(int pageNo) {
        int before = 0;
        for (int i = 1; i < pageNo; i++) {
            before += pageSizes.get(i);
        }
        return before;
    }

    /**
     * Pull-to-refresh appends the next page instead of reloading the list.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        loadNextPage();
    }

    /**
     * pageIndex is raised before the request so the response is recorded under the new page, and
     * an error rolls it back. The query matches the first load's mode, and cursor comes from the
     * last response. When no pages remain, only the refresh spinner is stopped.
     */
    private void loadNextPage() {
        if (pageIndex < pageCount) {
            pageIndex++;
            if (emptyPackageQuery) {
                loadPage("", String.valueOf(cursor));
            } else if (isResourcePackage) {
                loadResourcePage();
            } else {
                loadPage(packageCodeList, String.valueOf(cursor));
            }
            showLoadingDialog(true);
        } else {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * The toggle is shown only when the product allows mode changes, and its icon reflects the
     * starting showMode.
     */
    private void setupModeToggle(RecyclerLayoutHelper layoutHelper) {
        modeToggleButton.setVisibility(currentPdInfo.isShowModeChange() ? View.VISIBLE : View.GONE);
        if (currentPdInfo.isShowModeChange()) {
            if (showMode.equals("2")) {
                modeToggleButton.setImageResource(R.drawable.hd_chuangjian_xiaotu);
            } else {
                modeToggleButton.setImageResource(R.drawable.hd_chuangjian_liebiao);
            }
        }
        modeToggleButton.setOnClickListener(view -> onModeToggle(layoutHelper, view));
    }

    /**
     * Both load callbacks call this before anything else, so the loading dialog and the refresh
     * spinner end on success and on error.
     */
    private void finishRefresh() {
        showLoadingDialog(false);
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * Sets cursor and lastOrder for the next query and appends rows. Only the first response sets
     * totalCount and pageCount: 250 gives 250 % 100 = 50, so 2 + 1 = 3 pages; 200 gives exactly 2.
     * A first page of 130 rows records 100 and sets extraOffset to 30, so a later page of 80 rows
     * records min(110, 100) = 100.
     */
    private void onPageLoaded(String json) {
        Page<ByjSkxxRes> page = JsonUtils.parsePage(json, ByjSkxxRes.class);
        List<ByjSkxxRes> addedItems = page.getRows();
        cursor = page.getSjc();
        if (addedItems.size() > 0) {
            lastOrder = addedItems.get(addedItems.size() - 1).getVcOrder();
        }
        items.addAll(addedItems);
        if (totalCount == -1) {
            totalCount = page.getTotal();
            totalCountText.setText(String.format(Locale.CHINA, "%d", totalCount));
            int pageCnt = totalCount % 100;

            pageCount = pageCnt == 0 ? totalCount / 100 : totalCount / 100 + 1;
            pageBarLayout.setVisibility(pageCount > 1 ? View.VISIBLE : View.GONE);
        }
        if (pageIndex == 1) {
            if (addedItems.size() > 100) {

                extraOffset = addedItems.size() - 100;
                pageSizes.put(pageIndex, 100);
            } else {
                pageSizes.put(pageIndex, addedItems.size());
            }
        } else {
            pageSizes.put(pageIndex, Math.min(addedItems.size() + extraOffset, 100));
        }
        adapter.appendData(addedItems);
        // Jumps to the first row of the page just loaded and marks it as current.
        scrollToPage(pageIndex);
        setCurrentPage(pageIndex);
    }

    /**
     * A target beyond the highest fetched page triggers a load, which scrolls on success;
     * otherwise the list scrolls to the target's first row.
     */
    private void goToPage(int targetPage) {
        if (pageIndex < targetPage) {
            loadNextPage();
        } else {
            scrollToPage(targetPage);
        }
    }

    /**
     * Clamps the page to pageCount, turns off the previous arrow on page 1 and the next arrow on
     * the last page, then syncs select-all; recording shownPage lets the scroll listener skip
     * redundant redraws.
     */
    private void setCurrentPage(int setPage) {
        currentPage = setPage;
        if (setPage > pageCount) {
            currentPage = pageCount;
        }
        pageText.setText(String.format(Locale.getDefault(), "第%d页", currentPage));
        pageCountText.setText(String.format(Locale.getDefault(), "共%d页", pageCount));
        if (currentPage == 1) {
            prevPageButton.setImageResource(R.drawable.hd_zuojiantou_bai);
            prevPageButton.setClickable(false);
        } else {
            prevPageButton.setImageResource(R.drawable.hd_zuojiantou_hei);
            prevPageButton.setClickable(true);
        }
        if (currentPage == pageCount) {
            nextPageButton.setImageResource(R.drawable.hd_youjiantou_huang);
            nextPageButton.setClickable(false);
        } else {
            nextPageButton.setImageResource(R.drawable.hd_youjianjiantou_hei);
            nextPageButton.setClickable(true);
        }
        updateSelectAllState();
        shownPage = currentPage;
    }

    private static void dismissDialog(SimpleDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Goes on to the electronic or set-info screen only when the first option is checked; in
     * either case the dialog is dismissed.
     */
    private void confirmDialogOk(CheckBox noTipsOption, SimpleDialog dialog, View view) {
        if (noTipsOption.isChecked()) {
            if (type == TYPE_MAKE_CARD) {
                openElectronic();
            } else {
                openSetInfo();
            }
        }
        dialog.dismiss();
    }

    /**
     * The two options behave as a radio pair: checking one clears the other.
     */
    private static void selectOptionA(CheckBox option1, CheckBox option2, View view) {
        option1.setChecked(true);
        option2.setChecked(false);
    }

    private static void selectOptionB(CheckBox option1, CheckBox option2, View view) {
        option1.setChecked(false);
        option2.setChecked(true);
    }

    /**
     * Scrolls so the page's first row, taken from itemsBeforePage, is at the top.
     */
    private void scrollToPage(int pageNo) {
        if (recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().scrollToPosition(itemsBeforePage(pageNo));
        }
    }

    /**
     * Counts the current page's selected rows: all selected gives green and checked, some gives
     * dashed and unchecked, and none or an empty page gives green and unchecked.
     */
    private void updateSelectAllState() {
        int count = pageSizes.get(currentPage);
        int start = 0;
        for (int i = 1; i < currentPage; i++) {
            start += pageSizes.get(i);
        }
        int selectedCount = 0;
        for (int i = 0; i < count; i++) {
            if (this.selectedCodes.contains(items.get(i + start).getOcByjslbm())) {
                selectedCount++;
            }
        }
        if (selectedCount == count && selectedCount > 0) {
            selectAllBox.setBackgroundResource(R.drawable.circle_fill_green);
            selectAllBox.setChecked(true);
        } else if (selectedCount < count && selectedCount > 0) {
            selectAllBox.setBackgroundResource(R.drawable.circle_fill_dash);
            selectAllBox.setChecked(false);
        } else {
            selectAllBox.setBackgroundResource(R.drawable.circle_fill_green);
            selectAllBox.setChecked(false);
        }
    }

    /**
     * Without the JCCS permission the bottom area and the add button are hidden.
     */
    private void setControlVisibility(View bottomLayout) {
        if (!roleChecker.hasQx(QxszHelper.JCCS)) {
            bottomLayout.setVisibility(View.GONE);
            addLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            addLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * isLimit picks the stronger title and message pair. submit passes true above 1.2 times the
     * maximum, so with a maximum of 100, 125 selected gives true and 110 gives false.
     */
    private void showSelectDialog(boolean isLimit) {
        updateRightEnabled();
        SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_make_book_tips);
        TextView cancelButton = dialog.findViewById(R.id.cancel);
        TextView confirmButton = dialog.findViewById(R.id.message_confirm);
        TextView titleView = dialog.findViewById(R.id.title);
        TextView messageView = dialog.findViewById(R.id.message_1);
        LinearLayout optionALayout = dialog.findViewById(R.id.ll_option1);
        LinearLayout optionBLayout = dialog.findViewById(R.id.ll_option2);
        final CheckBox option1 = dialog.findViewById(R.id.noTips_selected);
        final CheckBox option2 = dialog.findViewById(R.id.threeSeconds_selected);
        if (isLimit) {
            titleView.setText(getString(R.string.make_book_choice_2));
            messageView.setText(getString(R.string.make_book_choice_3));
        } else {
            titleView.setText(getString(R.string.make_book_choice_4));
            messageView.setText(getString(R.string.make_book_choice_5));
        }
        cancelButton.setOnClickListener(view -> dismissDialog(dialog, view));
        confirmButton.setOnClickListener(view -> confirmDialogOk(option1, dialog, view));
        optionALayout.setOnClickListener(view -> selectOptionA(option1, option2, view));
        optionBLayout.setOnClickListener(view -> selectOptionB(option1, option2, view));
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    private void openGroupPhoto() {
        startActivityForResult(ChannelGroupPhotoActivity.buildPhotoIntent(this, productCode), 5);
    }

    /**
     * Checks run in this order: more than one "F" code, then below minCount, then above maxCount
     * for the book flow (toType 1). The first two re-enable the right button. The over-maximum
     * case shows the dialog or a toast depending on limitEnabled. Anything else proceeds to the
     * electronic or set-info screen.
     */
    private void submit(int toType) {
        if (fCount > 1) {
            ToastUtils.showToast(getString(R.string.make_book_choice_6));
            getTitleHeadFragment().setRightEnabled(true);
            return;
        }
        if (selectedCodes.size() < minCount) {
            ToastUtils.showToast(getString(R.string.make_book_choice_7, minCount));
            getTitleHeadFragment().setRightEnabled(true);
            return;
        }
        if (selectedCodes.size() > maxCount && toType == 1) { //type=1是结册成书
            if (limitEnabled) {
                showSelectDialog(selectedCodes.size() > maxCount * 1.2);
            } else {
                ToastUtils.showToast("结册的资源数量超过" + maxCount + "p，请重新选择");
            }
        } else {
            if (toType == TYPE_MAKE_CARD) {
                openElectronic();
            } else {
                openSetInfo();
            }
        }
    }

    /**
     * hdKxslbm comes from the last collectSelection, so it holds the code of the last selected row
     * marked with ocHdbz "1", or is empty.
     */
    private void openSetInfo() {
        Intent intent = new Intent(this, ChannelMakeBookSetInfoActivity.class);
        intent.putExtra("ocDbxxbm", packageCode);
        intent.putExtra("vcMc", bookName);
        intent.putExtra("nZzcs", workCount);
        intent.putExtra("ocZylx", resourceType);
        intent.putExtra("ocHdKxslbm", hdKxslbm);
        intent.putExtra("ocCpbm", productCode);
        startActivityForResult(intent, 5);
    }

    private void openElectronic() {
        startActivityForResult(ChannelMakeElectronicActivity.createElectronicIntent(this, productCode), 5);
    }

    /**
     * Book and electronic flows, and any unmatched type, go through submit with the type as
     * toType.
     */
    private void dispatchByType() {
        switch (type) {
            case TYPE_ZYDB:
                openZydb();
                break;
            case TYPE_TWX:
                openTwxStyle();
                break;
            case TYPE_YUNHEYING:
                openGroupPhoto();
                break;
            case TYPE_KXZZ:
                openKxMakeShow();
                break;
            default:
                submit(type);
                break;
        }
    }

    /**
     * Packaging checks only the minimum before moving on; the selection itself reaches the next
     * screen through CustomApplication.
     */
    private void openZydb() {
        if (selectedCodes.size() < minCount) {
            ToastUtils.showToast(getString(R.string.make_book_choice_9, minCount));
            getTitleHeadFragment().setRightEnabled(true);
            return;
        }
        Intent intent = new Intent(this, QmkZydbActivity.class);
        intent.putExtra("ocHdKxslbm", hdKxslbm);
        intent.putExtra("ocCpbm", productCode);
        intent.putExtra("ocSjcpxbm", parentProductCode);
        startActivityForResult(intent, 5);
    }

    private void openKxMakeShow() {
        ChannelKxMakeShowActivity.launch(this, pdCode, productCode, currentPdInfo.getPdmc(), 5);
    }

    /**
     * Both bounds are inclusive; the codes are passed in list order as built by collectSelection.
     */
    private void openTwxStyle() {
        if (selectedCodes.size() < minCount || selectedCodes.size() > maxCount) {
            ToastUtils.showToast("请选择" + minCount + "-" + maxCount + "张哦");
            getTitleHeadFragment().setRightEnabled(true);
            return;
        }
        startActivityForResult(ChannelTwxStyleActivity.createIntent(this, selectedList), 5);
    }

    /**
     * Initial right-button state follows the current selection, through updateRightEnabled.
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setStrRight("继续");
        headSetting.setLeftImageRes(R.drawable.yunzu_fanhui);
        headSetting.setRightEnabled(updateRightEnabled());
        return headSetting;
    }

    /**
     * Turns the button off first so repeated taps are ignored, and each rejection turns it back
     * on. A row with ocLx "01" must be selected. The confirm dialog appears only when a selected
     * row has ocHdbz "1" in the book, electronic or packaging flow outside the resource-package
     * entry.
     */
    @Override
    public void doRightImageClick() {
        getTitleHeadFragment().setRightEnabled(false);
        boolean hasFstough = collectSelection();
        if (hasFstough) {
            if (hasMainHost && type != TYPE_YUNHEYING && type != TYPE_TWX && !isResourcePackage && type != TYPE_KXZZ) {
                confirmSubmit();
            } else {
                dispatchByType();
            }
        } else {
            ToastUtils.showToast(getString(R.string.make_book_choice_10));
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    /**
     * Request 2 inserts the added row before the first "01" row, counts it in totalCount,
     * pageOffset and page 1's size, preselects it and passes RESULT_OK back. Request 5 means a
     * child flow finished, so this screen returns 2 and closes. Request 99 replaces the selection
     * with the JSON list in "data".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    currentPage = 1;
                    totalCount++;
                    pageOffset++;
                    ByjSkxxRes item;
                    item = (ByjSkxxRes) data.getSerializableExtra("fyxx");
                    item.setVcFxrxm(userReq.getVcNc());
                    int index = findFirstIndex();
                    items.add(index, item);
                    selectedCodes.add(item.getOcByjslbm());
                    totalCountText.setText(String.valueOf("" + totalCount));
                    adapter.setData(items);
                    pageSizes.put(1, pageSizes.get(1) + 1);
                    refreshSelection();
                    recyclerView.scrollToPosition(index);
                    setResult(RESULT_OK);
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    setResult(2);
                    finish();
                }
                break;
            case 99:
                if (resultCode == RESULT_OK) {
                    String codesJson = data.getStringExtra("data");
                    selectedCodes = new HashSet<>(JsonUtils.parseList(codesJson, String.class));
                    adapter.setSelectedCodes(selectedCodes);
                    adapter.notifyDataSetChanged();
                    refreshSelection();
                }
                break;
        }
    }

    /**
     * Re-applies the right-button state when the screen returns to the foreground.
     */
    @Override
    protected void onResume() {
        updateRightEnabled();
        super.onResume();
    }

    /**
     * apiUrl carries the cursor string, null for the first page. On error pageIndex falls back to
     * currentPage, so the next pull retries that page.
     */
    private void loadPage(String pendingPackageCodeList, String apiUrl) {
        dataLoader.queryPagedJcdbSkxx(
                pdCode,
                parentProductCode,
                productCode,
                productType,
                lastOrder,
                pendingPackageCodeList,
                apiUrl,
                pageIndex,
                new HttpErrorSubscriber() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        finishRefresh();
                        ToastUtils.showToast(errorMsg);
                        pageIndex = currentPage;
                    }

                    @Override
                    public void onSuccess(String response) {
                        finishRefresh();
                        onPageLoaded(response);
                    }
                },
                this);
    }

    /**
     * Pages through one resource package with lastOrder and pageIndex; no cursor is sent.
     */
    private void loadResourcePage() {
        dataLoader.queryByjxxByDbbm(
                lastOrder,
                packageCodeList,
                packageCode,
                pageIndex,
                productCode,
                productType,
                new HttpErrorSubscriber() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        finishRefresh();
                        ToastUtils.showToast(errorMsg);
                        pageIndex = currentPage;
                    }

                    @Override
                    public void onSuccess(String response) {
                        finishRefresh();
                        onPageLoaded(response);
                    }
                },
                this);
    }

    /**
     * Clears all derived state and rebuilds it by walking items in list order. Member records use
     * the part of ocFxryhbm before the first "_", e.g. "U1_2" gives "U1". The three lists are
     * stored as JSON in CustomApplication's static fields for the next screens. Returns whether
     * any selected row has ocLx "01".
     */
    private boolean collectSelection() {
        boolean hasFstough = false;
        fCount = 0;
        hdKxslbm = "";
        hasMainHost = false;
        selectedList.clear();
        selectedMembers.clear();
        selectedItems.clear();
        for (int i = 0; i < items.size(); i++) {
            ByjSkxxRes item = items.get(i);
            if (selectedCodes.contains(item.getOcByjslbm())) {
                PdcyxxRes pdcyxxRes = new PdcyxxRes();
                if (item.getOcFxryhbm().contains("_")) {
                    pdcyxxRes.setOcYhbm(item.getOcFxryhbm().split("_")[0]);
                } else {
                    pdcyxxRes.setOcYhbm(item.getOcFxryhbm());
                }
                pdcyxxRes.setVcTxwjlj(item.getVcTxwjlj());
                pdcyxxRes.setVcCync(item.getVcFxrxm());
                pdcyxxRes.setOcLx(item.getOcLx());
                selectedList.add(item.getOcByjslbm());
                selectedMembers.add(pdcyxxRes);
                selectedItems.add(item);
                if (item.getOcLx().equals("01")) {
                    hasFstough = true;
                }
                if (item.getOcByjslbm().startsWith("F")) {
                    fCount++;
                }
                // Each match overwrites hdKxslbm, so the last such selected row in list order
                // wins.
                if (item.getOcHdbz().equals("1")) {
                    hasMainHost = true;
                    hdKxslbm = item.getOcByjslbm();
                }
            }
        }
        CustomApplication.baseUrl = JsonUtils.toJson(selectedList);
        CustomApplication.apiUrl = JsonUtils.toJson(selectedItems);
        CustomApplication.imageUrl = JsonUtils.toJson(selectedMembers);
        return hasFstough;
    }
}
