/*
 * Shows the locally stored offline cards in pages of 100, lets the user pick cards, sends them
 * through KaxinSender, and removes sent cards from the local store. applyStatusBarIfEnabled reads
 * the intent extras and product settings and loads the first page. The scroll listener, the page
 * buttons and load-more keep currentPage, lastPage and pageCounts in step, and the selection
 * methods use these to map a page to an index range in offlineList. A single card either opens
 * another screen or is sent at once, while the selected cards are sent in one batch. EventBus
 * events start single sends, delete cards after a successful send, and close the screen.
 */
package cn.lanrinix.kx.offline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.SendKaxinSuccessEvent;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.KaxinSendListBean;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.KaxinSender;
import cn.lanrinix.kx.mychannel.utils.RecyclerLayoutHelper;
import cn.lanrinix.kx.offline.adapter.OfflineKxListAdapter;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;
import cn.lanrinix.kx.offline.bean.OfflineImportKaxinEvent;
import cn.lanrinix.kx.qmk.activity.ChannelSendByjCardActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.offline.OfflineCardDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfflineImportKaxinActivity extends BaseFragmentActivity implements ITitleHead {
    // Number of offline cards loaded per page
    private static final int PAGE_LIMIT = 100;

    @BindView(R.id.rv_kx)
    RecyclerView rvKx;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.ll_page)
    LinearLayout llPage;
    @BindView(R.id.tv_back)
    TextView tvBack;         //上一页
    @BindView(R.id.tv_next)
    TextView tvNext;        //下一页
    @BindView(R.id.cb_all)
    CheckBox cbAll;             //全选按钮
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_kx_num)
    TextView tvKxNum;
    private Unbinder unbinder;
    @BindView(R.id.ll_number)
    LinearLayout llNumber;

    /**
     * Product settings read from AppStorage. Its product code also selects the stored
     * configuration that fills pdxxConfig.
     */
    private YhpdxxCurrRes userInfo;

    private List<KaxinOfflineBean> offlineList = new ArrayList<>();
    private OfflineKxListAdapter adapter;
    /**
     * Page the user is looking at, 1-based. The scroll listener recomputes it from the last
     * visible position, so it can run ahead of the pages actually loaded.
     */
    private int currentPage = 1;
    /**
     * Number of pages in the whole store, rounded up from the stored card count.
     */
    private int totalPages;
    private OfflineCardDao offlineStore;
    /**
     * Cards ticked for a batch send. The same list is handed to the adapter, read by sendSelected,
     * and deleted from the store after a batch send succeeds.
     */
    private List<KaxinOfflineBean> selectedList = new ArrayList<>();
    private String showMode;
    private String groupCode;
    private List<MemberBean> members;
    private String bankCode;
    private KaxinSender sender;
    /**
     * Card of the send in progress, or null for a batch send. deleteSendSuccessKaxin uses this to
     * pick what to delete.
     */
    private KaxinOfflineBean currentBean;
    private PdxxPzRes pdxxConfig;
    /**
     * Highest page number appended to offlineList so far. Pages are loaded in order, so
     * offlineList holds pages 1 to lastPage.
     */
    private int lastPage=1;
    /**
     * Maps a page number to how many cards that page loaded. A missing page reads as 0, so
     * selection code treats an unloaded page as empty.
     */
    private SparseIntArray pageCounts = new SparseIntArray();
    /**
     * True when no page load is in progress. loadNextPage clears it, and loadPage sets it again
     * after appending.
     */
    private boolean loading = true;
    @BindView(R.id.iv_show_toggle)
    ImageView ivShowToggle;

    /**
     * Builds the launch intent. The members are sent as a JSON string under "listMember" and
     * parsed back in applyStatusBarIfEnabled.
     */
    public static Intent newIntent(Context context, String showMode, List<MemberBean> members, String ocFzbm) {
        Intent intent = new Intent(context, OfflineImportKaxinActivity.class);
        intent.putExtra("showMode", showMode);
        intent.putExtra("ocFzbm", ocFzbm);
        intent.putExtra("listMember", JsonUtils.toJson(members));
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_offline_import_kaxin);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.import_offline_kaxin), this);
        // Hides the count row and stretches the paging bar to fill its parent.
        llNumber.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        llPage.setLayoutParams(layoutParams);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        adapter.setSelectionListener(this::refreshSelectionState);
        rvKx.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Derives the page from the last visible item. For example, position 150 gives 150
                // / 100 + 1 = 2.
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    currentPage = findLastVisibleItemPosition / PAGE_LIMIT + 1;
                }
                if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager){
                    StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                    int[] positions=layoutManager.findLastVisibleItemPositions(null);
                    // In the grid layout only the first span's last visible position is used to
                    // pick the page.
                    currentPage=positions[0]/PAGE_LIMIT+1;
                }
                updatePageButtons();
                refreshSelectionState();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        tvBack.setOnClickListener(this::onBackPageClick);
        tvNext.setOnClickListener(this::onNextPageClick);
        cbAll.setOnClickListener(this::onSelectAllClick);
        adapter.setToolListener(kaxinOfflineBean -> sendSingle(kaxinOfflineBean));
    }

    private void sendSingle(KaxinOfflineBean bean) {
        currentBean = bean;
        // A flag value of "1" hands the card to another screen and does no sending here. That path
        // takes the first member, or empty recipient fields if there are no members.
        if ("1".equals(pdxxConfig.getOcFkfdgrxxbz())) {
            String name = "";
            String phone = "";
            if (members != null && members.size() > 0) {
                name = members.get(0).getVcSxrnc();
                phone = members.get(0).getOcSxryhbm();
            }
            startSendByJCard(name, phone, bean);
        } else {
            showLoadingDialog(true);
            // "02" sends to the group with the full member list attached. Any other value sends to
            // the first member only, or with empty recipient fields when there are no members.
            if ("02".equals(pdxxConfig.getOcSjrxzfs())) {
                sendToGroup(bean);
            } else {
                sendSingleFile(bean);
            }
            EventSender.getInstance().sendSingleData("OfflineImportKaxinActivity_single",null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 6 and 606 with RESULT_OK ask other screens to refresh their card lists and
        // then close this one.
        if ((requestCode == 6 || requestCode == 606) && resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new KeyValuePair("kx_list_refresh"));
            EventBus.getDefault().post(new KeyValuePair("update_mychannel"));
            finish();
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Startup work: read the extras, load settings and the first page, then size the paging
        // bar from the total card count.
        offlineStore = new OfflineCardDao(this);
        showMode = getIntent().getStringExtra("showMode");
        groupCode = getIntent().getStringExtra("ocFzbm");
        String member = getIntent().getStringExtra("listMember");
        // members stays null when the extra is missing, and each reader of members checks for null
        // before using it.
        if (!TextUtils.isEmpty(member)) {
            members = JsonUtils.fromJsonList(member, MemberBean.class);
        }
        userInfo = AppStorage.getCurrentProduct(this);
        bankCode = userInfo.getOcYhpdbm();
        String pdxxXj = AppStorage.getDbString(this, userInfo.getPdbm());
        pdxxConfig = JsonUtils.fromJson(pdxxXj, PdxxPzRes.class);
        // Row checkboxes are shown only when isSelectable is true.
        adapter = new OfflineKxListAdapter(this, offlineList, isSelectable());
        adapter.setSelectedBeans(selectedList);
        RecyclerLayoutHelper layoutHelper = new RecyclerLayoutHelper(this, showMode);
        layoutHelper.attachTo(rvKx);
        adapter.setLayoutManager(rvKx.getLayoutManager());
        rvKx.setAdapter(adapter);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pulling up at the list end loads the next page, the same as pressing Next.
        refreshLayout.setOnLoadMoreListener(this::onRefresh);
        loadPage(1);
        long number = offlineStore.count();
        tvKxNum.setText(String.valueOf(number));
        // Rounds the page count up. For example, 250 cards gives 250 / 100 = 2 with remainder 50,
        // so 3 pages. 200 cards gives 2 pages, and 0 cards gives 0.
        long a = number % PAGE_LIMIT;
        long b = number / PAGE_LIMIT;
        totalPages = (int) (a != 0 ? b + 1 : b);
        if (totalPages > 1) {
            llPage.setVisibility(View.VISIBLE);
        }
        if (!isSelectable()) {
            llChoice.setVisibility(View.GONE);
        }
        sender = new KaxinSender(this);
        updatePageButtons();
        bindToggle(layoutHelper);
    }

    /**
     * If the page after currentPage is not loaded yet, appends it, but only when no load is in
     * progress. Otherwise it scrolls to the start of the next page.
     */
    private void loadNextPage() {
        if (this.currentPage+1>lastPage){
            if (loading){
                loading=false;
                this.lastPage++;
                loadPage(lastPage);
            }
        }else {
            scrollToPage(currentPage);
        }
        // The load-more footer is closed on every path, including when the load was skipped.
        refreshLayout.finishLoadMore();
    }

    private void loadPage(int pageNo) {
        // Page 1 replaces the list, and later pages are appended. queryPageAsc reads PAGE_LIMIT
        // cards for the given page.
        if (pageNo == 1) {
            offlineList.clear();
        }
        List<KaxinOfflineBean> list = offlineStore.queryPageAsc(pageNo, PAGE_LIMIT);
        // The count is stored under lastPage, which equals pageNo in both callers: loadPage(1) at
        // startup with lastPage 1, and loadNextPage after it raises lastPage.
        pageCounts.put(this.lastPage, list.size());
        offlineList.addAll(list);
        adapter.setData(offlineList);
        refreshLayout.finishLoadMore();
        // After a load started by loadNextPage, clears the guard and scrolls to the first item of
        // the next page.
        if (!loading){
            loading=true;
            scrollToPage(currentPage);
        }
    }

    private Boolean hasSelection() {
        return selectedList.size() > 0;
    }

    /**
     * Multi-select mode is on only when the product's type code is "2". It controls the
     * checkboxes, the select-all bar and the title's right button.
     */
    private boolean isSelectable() {
        return "2".equals(userInfo.getOcPdfklx());
    }

    private void onSelectAllClick(View view) {
        boolean checked = cbAll.isChecked();
        selectPage(checked);
    }

    private void onNextPageClick(View view) {
        loadNextPage();
    }

    private void onBackPageClick(View view) {
        // With currentPage 3 this scrolls to position 100, the first item of page 2.
        scrollToPage(currentPage - 2);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadNextPage();
    }


    /**
     * Builds one KaxinSendListBean per ticked card, all addressed to the first member (or to empty
     * fields) and the group. The images go in a matching list with the same order.
     */
    private void sendSelected() {
        if (selectedList.size() == 0) {
            ToastUtils.showToast("请选择要导入的卡信");
            return;
        }
        // A null currentBean tells deleteSendSuccessKaxin to delete the whole selection.
        currentBean = null;
        showLoadingDialog(true);
        String name="";
        String phone="";
        if (members!=null&&members.size()>0){
             name = members.get(0).getVcSxrnc();
             phone = members.get(0).getOcSxryhbm();
        }
        List<String> imageList = new ArrayList<>();
        List<KaxinSendListBean> kaxinBeans = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            KaxinSendListBean kaxinBean = new KaxinSendListBean();
            kaxinBean.setOcSsbkbm(bankCode);
            kaxinBean.setVcWznr(selectedList.get(i).getVcContent());
            kaxinBean.setOcSxryhbm(phone);
            kaxinBean.setVcSxrnc(name);
            kaxinBean.setOcFzbm(groupCode);
            kaxinBeans.add(kaxinBean);
            imageList.add(selectedList.get(i).getVcImageUrl());
        }
        sender.sendKaxinList(kaxinBeans, imageList, null);
    }

    private void sendSingleFile(KaxinOfflineBean kaxinOfflineBean) {
        File file = new File(kaxinOfflineBean.getVcImageUrl());
        String name="";
        String phone="";
        if (members != null && members.size() > 0) {
            name = members.get(0).getVcSxrnc();
            phone = members.get(0).getOcSxryhbm();
        }
        KaxinSendSingleBean kaxinSendBean = new KaxinSendSingleBean.Builder()
                .setOcSsbkbm(bankCode)
                .setVcWznr(kaxinOfflineBean.getVcContent())
                .setVcNc(userInfo.getVcNc())
                .setType("01")
                .setVcSxrnc(name)
                .setOcSxryhbm(phone)
                .build();
        // A single card is sent as type "01" to one recipient with its image file.
        sender.sendKaxinWithPrice(kaxinSendBean, file, "");
    }

    private void sendToGroup(KaxinOfflineBean kaxinOfflineBean) {
        File file = new File(kaxinOfflineBean.getVcImageUrl());
        KaxinSendSingleBean kaxinSendBean = new KaxinSendSingleBean.Builder()
                .setOcSsbkbm(bankCode)
                .setVcWznr(kaxinOfflineBean.getVcContent())
                .setOcFzbm(groupCode)
                .setVcNc(userInfo.getVcNc())
                .setSkrxxList(members)
                .build();
        // A group send attaches every member as a receiver and goes through the price-check send
        // path.
        sender.sendKaxinAfterPriceCheck(kaxinSendBean, file, "");
    }

    /**
     * Switches between mode "2" and the other mode and updates the icon. Setting the adapter again
     * makes the RecyclerView rebuild its item views under the new layout manager.
     */
    private void toggleShowMode(RecyclerLayoutHelper layoutHelper, View view) {
        if (showMode.equals("2")) {
            showMode = "1";
            ivShowToggle.setImageResource(R.drawable.ic_mode_short);
        } else {
            showMode = "2";
            ivShowToggle.setImageResource(R.drawable.ic_mode_full);
        }
        layoutHelper.applyLayoutType(showMode);
        adapter.setLayoutManager(rvKx.getLayoutManager());
        rvKx.setAdapter(adapter);
    }

    /**
     * A card sent over EventBus follows the same path as the row's send button.
     */
    @Subscribe
    public void updateImportOfflineKaxin(OfflineImportKaxinEvent event) {
        KaxinOfflineBean offlineBean = event.getOfflineBean();
        currentBean = offlineBean;
        sendSingle(offlineBean);

    }

    @Subscribe
    public void deleteSendSuccessKaxin(SendKaxinSuccessEvent event) {
        // A batch send (multi-select mode with no current card) deletes every ticked card from the
        // store. Otherwise only the card just sent is deleted.
        if (isSelectable() && currentBean == null) {
            offlineStore.deleteAll(selectedList);
        } else {
            offlineStore.deleteCard(currentBean);
        }
    }

    @Subscribe
    public void finishActivity(KeyValuePair keyValuePair) {
        String type = keyValuePair.getValue();
        // Only the "add_fjxx" value closes the screen. Other values are ignored here.
        if (type.equals("add_fjxx")) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.close);
        // The right title button, which runs sendSelected, appears only in multi-select mode.
        if (isSelectable()) {
            headSetting.setStrRight("确定");
        }
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        sendSelected();
    }

    @Override
    public void onBackPressed() {
        doLeftImageClick();
    }

    /**
     * Opens the offline send screen with the card and one recipient. No result is requested.
     */
    public void startSendByJCard(String vcSxrnc, String ocSxryhbm, KaxinOfflineBean bean) {
        Intent intent = ChannelSendByjCardActivity.createOfflineIntent(this, ocSxryhbm, vcSxrnc, bean);
        startActivity(intent);
    }

    private void scrollToPage(int pageNo) {
        // Scrolls to the first item after page pageNo. For example, pageNo 1 goes to position 100,
        // which is the start of page 2.
        rvKx.scrollToPosition(pageNo * PAGE_LIMIT);
    }

    //勾选整页
    private void selectPage(boolean isSelected) {
        //获取起始下标
        int start = pageStartIndex(currentPage - 1);
        // The range is the current page's loaded cards. For example, page 2 with 40 cards covers
        // indices 100 to 139. An unloaded page has count 0, so nothing changes.
        int pageCount = pageCounts.get(this.currentPage);
        for (int i = start; i < start + pageCount; i++) {
            if (isSelected) {
                // The contains check stops a card from being added twice when a page is selected
                // again.
                if (!selectedList.contains(offlineList.get(i))) {
                    selectedList.add(offlineList.get(i));
                }
            } else {
                selectedList.remove(offlineList.get(i));
            }
        }
        adapter.notifyDataSetChanged();
        refreshSelectionState();
    }

    private void refreshSelectionState() {
        // Counts how many cards on the current page are ticked and sets the select-all box to one
        // of three states. It also enables the right button and shows the selected count.
        int pageCount = pageCounts.get(this.currentPage);
        // sumStart is the index of the page's first card, found by adding up the sizes of earlier
        // pages. With full pages it equals (currentPage - 1) * 100.
        int sumStart=0;
        for (int i = 1; i < this.currentPage; i++) {
            sumStart+=pageCounts.get(i);
        }
        int times = 0;
        for (int i = 0; i < pageCount; i++) {
            if (selectedList.contains(offlineList.get(i+sumStart))){
                times++;
            }
        }
        // All ticked shows a checked box, some ticked shows a partial icon with the box unchecked,
        // and none ticked, or an empty page, shows an unchecked box.
        if (times == pageCount && times > 0) {
            cbAll.setButtonDrawable(R.drawable.ic_kx_select_all);
            cbAll.setChecked(true);
        } else if (times<pageCount&& times > 0) {
            cbAll.setButtonDrawable(R.drawable.checkbox_nccheck);
            cbAll.setChecked(false);
        } else {
            cbAll.setButtonDrawable(R.drawable.ic_kx_select_all);
            cbAll.setChecked(false);
        }
        getTitleHeadFragment().setRightEnabled(hasSelection());
        if (isSelectable()) {
            getTitleHeadFragment().setRightText(getString(R.string.fmt_selected_count, Integer.valueOf(selectedList.size())));
        }
    }

    private int pageStartIndex(int pageStart) {
        return pageStart * PAGE_LIMIT;
    }

    private void bindToggle(RecyclerLayoutHelper layoutHelper) {
        // The toggle appears only when the product allows changing the display mode. Its icon
        // matches the current mode: mode "2" shows the full icon, any other mode the short one.
        ivShowToggle.setVisibility(userInfo.isShowModeChange() ? View.VISIBLE : View.GONE);
        if (userInfo.isShowModeChange()) {
            if (showMode.equals("2")) {
                ivShowToggle.setImageResource(R.drawable.ic_mode_full);
            } else {
                ivShowToggle.setImageResource(R.drawable.ic_mode_short);
            }
        }
        ivShowToggle.setOnClickListener(view -> toggleShowMode(layoutHelper, view));
    }

    private void updatePageButtons() {
        // Back is disabled on page 1. Next is disabled only when currentPage equals totalPages and
        // is past page 1. The label shows "current/total".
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
        tvPage.setText(getString(R.string.fmt_page_indicator, currentPage, totalPages));
    }
}
