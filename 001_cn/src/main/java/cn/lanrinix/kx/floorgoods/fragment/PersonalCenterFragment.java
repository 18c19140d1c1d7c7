/*
 * Personal-center tab inside MainActivity: a set of entries that launch other screens, several
 * shown or hidden by server queries. createContentView binds the views, creates the three API
 * clients and starts the sale-permission check plus the VIP team, offline point and product group
 * queries. refreshData repeats those and adds the shop and message-state queries whenever the
 * fragment resumes or is shown again. Callbacks only toggle visibility or replace groupList and
 * offlineEventList, which later clicks pass on. EventBus events toggle the refresh icon and
 * progress bar, registered in initViews and removed in onDestroy.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.api3.JserviceApi;
import app.api3.UserApi;
import app.common.ActivityLauncher;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;
import app.message.MessageBadgeManager;
import app.titlehead.BaseTitleFragment;

import api2.ShopApi;

import butterknife.R;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.SkinChangeEvent;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.message.activity.MessageListActivity;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.kx.sale.activity.SaleEventHongbaoTrackActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouMyShopActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopListBuyActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopListJiShouActivity;
import cn.lanrinix.kx.sale.activity.SaleQualificationGroupListActivity;
import cn.lanrinix.kx.sale.activity.ShoppingCartActivity;
import cn.lanrinix.kx.sale.bean.SaleJiShouMyShopBean;
import cn.lanrinix.kx.sale.utils.SalesmanChecker;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.zlty.activity.MyClassInfoActivity;
import cn.lanrinix.kx.zlty.activity.MyCompanyNewsActivity;
import cn.lanrinix.kx.zlty.activity.MyOfflineEventActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderActivity;
import cn.lanrinix.kx.zlty.activity.SettingActivity;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerActivity;
import cn.lanrinix.kx.zlty.activity.ZltyGrzlMainActivity;
import cn.lanrinix.kx.zlty.activity.ZltyInvoiceManageActivity;
import cn.lanrinix.kx.zlty.activity.ZltyMyAccountActivity;
import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventPointActivity;
import cn.lanrinix.kx.zlty.activity.ZltySaleBusinessManagerActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdjfActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenListActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipCardActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipQuanYiEventActivity;
import cn.lanrinix.kx.zlty.activity.vip.MyVipTeamActivity;
import cn.lanrinix.kx.zlty.model.MyOfflineEventPointBean;
import cn.lanrinix.kx.zlty.model.UserChanPinQunBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseTitleFragment implements ITitleHead {
    /**
     * refreshIcon and loadingProgress are shown alternately by setLoading.
     */
    private ImageView refreshIcon;
    private ProgressBar loadingProgress;
    private CircleImageView avatarView;
    private LinearLayout invoiceLayout;
    private ComListItemView businessManagerItem;//营业经理

    /**
     * Message entry whose visibility and extra text come from the MessageBadgeManager query in
     * registerStateListener; it is also shown at creation when the stored sale flag is set.
     */
    private ComListItemView messageItem;
    /**
     * The title-bar image callbacks are empty, so those taps have no effect on this page.
     */
    @Override
    public void doLeftImageClick() {
    }

    @Override
    public void doRightImageClick() {
    }

    @Override
    public HeadSetting getHeadSetting() {
        return new HeadSetting();
    }


    /**
     * Created in initSaleStatusHelper and released in onDestroy; null until createContentView
     * runs.
     */
    private SalesmanChecker saleStatusHelper;
    private ComListItemView myShopItem;
    private ComListItemView eventManagerItem;


    private ComListItemView companyNewsItem;
    private ComListItemView productGroupItem;
    private ComListItemView vipEquityItem;
    private ComListItemView vipTeamItem;
    private ComListItemView offlineEventItem;

    /**
     * API clients created in createContentView; every load method dereferences them, so a load
     * called before that method runs throws.
     */
    private ShopApi shopRequest;
    private UserApi eventRequest;
    private JserviceApi productGroupRequest;


    /**
     * Starts empty and is replaced by each successful product-group query; openVipEquity passes
     * whatever it holds at click time.
     */
    private List<UserChanPinQunBean> groupList = new ArrayList<>();
    private List<UserChanPinQunBean> selectedGroupList = new ArrayList<>();
    /**
     * Replaced by each successful offline-point query and passed to ZltyOfflineEventPointActivity;
     * it can become null when parsing returns null.
     */
    private List<MyOfflineEventPointBean> offlineEventList = new ArrayList<>();
    /**
     * Registered in a field initializer because the Activity Result API requires registration
     * before the fragment is created; openVipCard launches MyVipCardActivity through it.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
      result -> handleActivityResult(result));

    /**
     * true shows the progress bar in place of the refresh icon; false restores the icon and hides
     * the bar.
     */
    private void setLoading(boolean isLoading) {
        if (isLoading) {
            refreshIcon.setVisibility(View.GONE);
            loadingProgress.setVisibility(View.VISIBLE);
        } else {
            refreshIcon.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);
        }
    }


    private void openInvoiceManage() {
        startActivity(new Intent(getContext(), ZltyInvoiceManageActivity.class));
    }

    /**
     * checkSaleAuth reports back through updateEventManagerVisibility; the helper is kept in a
     * field so onDestroy can release it.
     */
    private void initSaleStatusHelper() {
        saleStatusHelper = new SalesmanChecker(getMainActivity());
        saleStatusHelper.checkSaleAuth(this::updateEventManagerVisibility);

    }

    /**
     * Also stores the result in AppStorage, which createContentView reads to show eventManagerItem
     * and messageItem before the next check answers.
     */
    private void updateEventManagerVisibility(boolean hasPermission) {
        eventManagerItem.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        AppStorage.saveSaleBusFlag(hasPermission);
    }

    /**
     * 打开消息列表
     */
    private void openMessageList(View view) {
        startActivity(MessageListActivity.createIntent(getMainActivity(), 2));
    }

    /**
     * 打开会员权益
     */
    private void openVipEquity(View view) {
        // Sends groupList as it stands at click time, the initial empty list until a product-group
        // query succeeds.
        startActivity(MyVipQuanYiEventActivity.COMPANION.createIntent(getMainActivity(),groupList));
    }

    /**
     * 打开会员卡
     */
    private void openVipCard(View view) {
        Intent intent = new Intent(getMainActivity(), MyVipCardActivity.class);
        resultLauncher.launch(intent);
    }


    /**
     * Does nothing while messageItem is unbound. isMessage only toggles the extra text; isVisible
     * decides whether the entry shows at all.
     */
    private void updateMessageItem(boolean isVisible, boolean isMessage) {
        if (messageItem != null) {
            messageItem.setExtraTextVisible(isMessage);
            messageItem.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            AppStorage.saveSaleBusFlag(isVisible);
        }
    }
    /**
     * 刷新所有数据
     */
    private void refreshData() {
        // Called from onResume and when the fragment is shown again; each call sends five
        // independent requests whose callbacks toggle entries separately, so they may finish in
        // any order.
        registerStateListener();
        loadMyShops();                // 加载我的店铺
        loadVipTeamStatus();          // 加载会员团队状态
        loadOfflineEventPoints();     // 加载线下活动点位
        loadProductGroupStatus();     // 加载产品群状态
    }

    /**
     * 加载我的店铺数据
     */
    private void loadMyShops() {
        // Shows the shop entry only when the parsed list has at least one item; errors leave its
        // visibility unchanged. Unlike the other queries, this one runs only from refreshData.
        shopRequest.queryUserShops(new HttpErrorSubscriber<Object>() {
            @Override
            public void onSuccess(String message) {
                List<SaleJiShouMyShopBean> shopList = JsonUtils.parseList(message, SaleJiShouMyShopBean.class);
                if (shopList == null || shopList.size() == 0) {
                    myShopItem.setVisibility(View.GONE);
                } else {
                    myShopItem.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String err, String errMSg) {
            }
        }, getMainActivity());
    }

    @Override
    protected void initViews() {
        // Undone in onDestroy; EventBus refuses to register the same subscriber twice, so
        // initViews must run only once per instance.
        EventBus.getDefault().register(this);
        boolean isLoggedIn = CustomApplication.getInstance().isLoggedIn();
        // The starting loading state follows isLoggedIn: true shows the progress bar.
        setLoading(isLoggedIn);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)// 订阅事件，在主线程执行
    public void getEventMessage(KeyValuePair keyValuePair) {
        String message = keyValuePair.getValue();
        switch (message) {
            case "update_grzk":
                setLoading(false);
                break;
            case "close_grzk":
                setLoading(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_com_personal_center, container, false);
        // 初始化所有已有 View 和请求
        shopRequest = new ShopApi();
        // The clients are built first because the queries at the end of this method use them.
        eventRequest = new UserApi();
        productGroupRequest = new JserviceApi();
        LinearLayout infoLayout = view.findViewById(R.id.info);
        avatarView = view.findViewById(R.id.imv_sex);
        refreshIcon = view.findViewById(R.id.title_right_refresh);
        loadingProgress = view.findViewById(com.mob.secverify.R.id.progress_bar);
        // Views given this as listener are matched by id in onViewClick.
        infoLayout.setOnClickListener(this);
        view.findViewById(R.id.ll_order).setOnClickListener(this);
        view.findViewById(R.id.ll_zhlc).setOnClickListener(this);
        messageItem = view.findViewById(R.id.civ_mysc);
        // messageItem and vipEquityItem are wrapped in ActionClickListener; the other entries use
        // plain lambdas.
        messageItem.setOnClickListener(new ActionClickListener(v -> openMessageList(v)));
        // The stored sale flag shows the message entry at once, before the badge query answers.
        if (AppStorage.isSaleBus()) messageItem.setVisibility(View.VISIBLE);
        view.findViewById(R.id.ll_get_money).setOnClickListener(this);
        view.findViewById(R.id.ll_setting).setOnClickListener(this);
        // 初始化所有UI组件和点击事件
        invoiceLayout = view.findViewById(R.id.ll_invoice);
        businessManagerItem = view.findViewById(R.id.civ_yymoudel);
        businessManagerItem.setOnClickListener(v -> openSaleBusinessManager(v));

        ComListItemView wdjfItem = view.findViewById(R.id.civ_wdjf);
        wdjfItem.setOnClickListener(v -> openWdjf(v));

        ComListItemView hongbaoItem = view.findViewById(R.id.civ_yyjl);
        hongbaoItem.setOnClickListener(v -> openHongbaoTrack(v));

        ComListItemView qualificationItem = view.findViewById(R.id.civ_pzfz);
        qualificationItem.setOnClickListener(v -> openQualificationGroups(v));

        ComListItemView jiShouShopListItem = view.findViewById(R.id.civ_jsdplmodel);
        jiShouShopListItem.setOnClickListener(v -> openJiShouShopList(v));

        ComListItemView buyShopListItem = view.findViewById(R.id.civ_jsdpxymodel);
        buyShopListItem.setOnClickListener(v -> openBuyShopList(v));

        ComListItemView classInfoItem = view.findViewById(R.id.civ_bjxx);
        classInfoItem.setOnClickListener(v -> openClassInfo(v));

        ComListItemView cbqItem = view.findViewById(R.id.civ_cbq);
        cbqItem.setOnClickListener(v -> openCyleFenList(v));

        ComListItemView offlineEventsItem = view.findViewById(R.id.civ_xxhdyy);
        offlineEventsItem.setOnClickListener(v -> openOfflineEvents(v));

        ComListItemView shoppingCartItem = view.findViewById(R.id.civ_gwc);
        shoppingCartItem.setOnClickListener(v -> openShoppingCart(v));

        // The entries from here on are kept in fields; the locals above are only wired to click
        // handlers.
        offlineEventItem = view.findViewById(R.id.civ_dwhd);
        offlineEventItem.setOnClickListener(v -> openOfflineEventPoint(v));

        vipTeamItem = view.findViewById(R.id.civ_myteam);
        vipTeamItem.setOnClickListener(v -> openVipTeam(v));

        vipEquityItem = view.findViewById(R.id.civ_hyqy);
        vipEquityItem.setOnClickListener(new ActionClickListener(v -> openVipEquity(v)));

        productGroupItem = view.findViewById(R.id.civ_vipmodel); // 会员卡 群
        // This entry opens the VIP card screen through resultLauncher rather than startActivity.
        productGroupItem.setOnClickListener(v -> openVipCard(v));

        companyNewsItem = view.findViewById(R.id.civ_gsxx);
        companyNewsItem.setOnClickListener(v -> openCompanyNews(v));

        myShopItem = view.findViewById(R.id.civ_dpgl);
        myShopItem.setOnClickListener(v -> openMyShop(v));

        eventManagerItem = view.findViewById(R.id.civ_hdxz);
        eventManagerItem.setOnClickListener(v -> openEventManager(v));
        if (AppStorage.isSaleBus()) eventManagerItem.setVisibility(View.VISIBLE);
        // 初始化数据
        initSaleStatusHelper();
        loadVipTeamStatus();
        loadOfflineEventPoints();
        loadProductGroupStatus();
        showTitleBar(getString(R.string.grzk), this);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (saleStatusHelper != null) {
            saleStatusHelper.release();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHiddenChanged(boolean isHiddent) {
        super.onHiddenChanged(isHiddent);

        // Showing a hidden fragment does not call onResume, so refreshing here keeps the entries
        // current after a hide and show.
        if (!isHiddent) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows avatarView while NoTipsPrefs has the order flag set; tapping the order entry
        // clears the flag.
        if (NoTipsPrefs.isOrderEnabled(getActivity())) {
            avatarView.setVisibility(View.VISIBLE);
        }
        if (getMainActivity() != null && getMainActivity().getSkinManager() != null){
            // Applies a pending skin change once and clears needUpdateSkin so later resumes skip
            // it; the outer checks cover a missing activity or skin manager.
            if (getMainActivity().needUpdateSkin ){
                getMainActivity().setUpdateSkin(new SkinChangeEvent(true));
                getMainActivity().needUpdateSkin = false;
            }
        }
        refreshData();
    }

    @Override
    protected void onViewClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.info) { // 个人信息
            ActivityLauncher.launch(getActivity(), ZltyGrzlMainActivity.class);
        } else if (viewId == R.id.ll_order) { // 我的订单
            ActivityLauncher.launch(getActivity(), MyOrderActivity.class);
            // Clearing the flag keeps later onResume calls from showing avatarView again.
            NoTipsPrefs.setOrderEnabled(getActivity(), false);
            avatarView.setVisibility(View.GONE);
        } else if (viewId == R.id.ll_zhlc) { // 我的账户
            ActivityLauncher.launch(getActivity(), ZltyMyAccountActivity.class);
        } else if (viewId == R.id.ll_get_money) {
            if (CustomApplication.getInstance().isLoggedIn()) {
                ToastUtils.showToast(getString(R.string.qxdl));
            } else {
                ActivityLauncher.launch(getActivity(), ZltyWdzkActivity.class);
            }

        } else if (viewId == R.id.ll_setting) {// 设置
            ActivityLauncher.launch(getActivity(), SettingActivity.class);
        }
    }

    /**
     * 获取当前Activity并转换为MainActivity
     */
    private MainActivity getMainActivity() {
        // Returns null when the fragment is detached, and the cast throws if the host is not
        // MainActivity.
        return (MainActivity) getActivity();
    }

    private void onInvoiceClick(View view) {
        openInvoiceManage();
    }


    private void openSaleBusinessManager(View view) {
        Intent intent = new Intent(getMainActivity(), ZltySaleBusinessManagerActivity.class);
        startActivity(intent);
    }

    private void openShoppingCart(View view) {
        startActivity(new Intent(getMainActivity(), ShoppingCartActivity.class));
    }

    private void openOfflineEventPoint(View view) {
        // Passes the list as the latest successful offline-point query left it, or the initial
        // empty list.
        startActivity(ZltyOfflineEventPointActivity.intentHelper.createIntent(getMainActivity(), offlineEventList));
    }

    private void openVipTeam(View view) {
        startActivity(new Intent(getMainActivity(), MyVipTeamActivity.class));
    }

    private void openCompanyNews(View view) {
        // Passes the code read from companyNewsItem at click time.
        MyCompanyNewsActivity.Companion.start(getMainActivity(), companyNewsItem.getCode());
    }

    private void openMyShop(View view) {
        startActivity(new Intent(getMainActivity(), SaleJiShouMyShopActivity.class));
    }

    private void openEventManager(View view) {
        startActivity(new Intent(getMainActivity(), ZltyEventManagerActivity.class));
    }

    private void openWdjf(View view) {
        ActivityLauncher.launch(getActivity(), ZltyWdjfActivity.class);
    }

    private void openHongbaoTrack(View view) {
        startActivity(new Intent(getMainActivity(), SaleEventHongbaoTrackActivity.class));
    }

    private void openQualificationGroups(View view) {
        startActivity(new Intent(getMainActivity(), SaleQualificationGroupListActivity.class));
    }

    private void openJiShouShopList(View view) {
        startActivity(new Intent(getMainActivity(), SaleJiShouShopListJiShouActivity.class));
    }

    private void openBuyShopList(View view) {
        startActivity(new Intent(getMainActivity(), SaleJiShouShopListBuyActivity.class));
    }

    private void openClassInfo(View view) {
        startActivity(new Intent(getMainActivity(), MyClassInfoActivity.class));
    }

    private void openCyleFenList(View view) {
        startActivity(new Intent(getMainActivity(), MyCyleFenListActivity.class));
    }

    private void openOfflineEvents(View view) {
        startActivity(new Intent(getMainActivity(), MyOfflineEventActivity.class));
    }
    private static void handleActivityResult(ActivityResult result) {
        result.getData();
    }

    /**
     * 加载线下活动点位数据
     */
    private void loadOfflineEventPoints() {
        // offlineEventList keeps the parsed result even when it is null or empty, and
        // openOfflineEventPoint passes it on; errors leave the list and the entry as they were.
        eventRequest.queryUserXxfwds(new HttpErrorSubscriber<Object>() {
            @Override
            public void onSuccess(String message) {
                offlineEventList = JsonUtils.parseList(message, MyOfflineEventPointBean.class);
                // A null result and an empty result both hide the offline event entry.
                if (offlineEventList != null && offlineEventList.size() > 0) {
                    offlineEventItem.setVisibility(View.VISIBLE);
                } else {
                    offlineEventItem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String err, String errMsg) {
            }
        }, this);
    }



    /**
     * 加载产品群状态
     */
    private void loadProductGroupStatus() {
        // A failed query shows its error text as a toast, unlike the other queries here, and
        // leaves groupList and the entry unchanged.
        productGroupRequest.queryHykCpqxxs(new HttpErrorSubscriber<Object>() {
            @Override
            public void onSuccess(String message) {
                // The groupList field is handed to the VIP equity screen.
                groupList = JsonUtils.parseList(message, UserChanPinQunBean.class);
                if (groupList == null || groupList.isEmpty()) {
                    productGroupItem.setVisibility(View.GONE);
                } else {
                    productGroupItem.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String err, String errMsg) {
                ToastUtils.showToast(errMsg);
            }
        }, this);
    }

    /**
     * 加载会员团队状态
     */
    private void loadVipTeamStatus() {
        eventRequest.queryUserTdxxbs(new HttpErrorSubscriber<Object>() {
            @Override
            public void onSuccess(String message) {
                // Only the exact string "1" shows the team entry; any other reply, including null,
                // hides it, and errors change nothing.
                if ("1".equals(message)) {
                    vipTeamItem.setVisibility(View.VISIBLE);
                } else {
                    vipTeamItem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String err, String errMsg) {
            }
        }, this);
    }
    @Override
    protected void initData() {
        // The invoice row is wired here rather than in createContentView, so invoiceLayout must
        // already be bound.
        invoiceLayout.setOnClickListener(this::onInvoiceClick);

    }

    /**
     * 查询消息状态并更新消息入口
     */
    public void registerStateListener() {
        // The callback's two flags go straight to updateMessageItem; this query also opens every
        // refreshData call.
        MessageBadgeManager.Companion.getInstance().queryMessageState(getMainActivity(),
                (isVisible, hasMessage) -> updateMessageItem(isVisible, hasMessage));
    }
}
