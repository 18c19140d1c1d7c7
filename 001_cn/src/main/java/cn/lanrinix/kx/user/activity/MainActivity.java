/*
 * Runs the app's five-tab main screen: selecting a bottom navigation tab calls switchTab, which
 * hides every fragment in one transaction and then adds the chosen fragment on first use or shows
 * the existing one. On creation it builds the tabs, registers a non-exported broadcast receiver
 * and creates helper objects that are handed the shared weak handler; handleHandlerMessage routes
 * message 0 to onLoginSuccess, 9 to advert caching and 15 to a tab switch. EventBus subscribers
 * and the receiver react to pushes by reloading or marking the two channel fragments, gated by the
 * refreshPending flag that outside code clears through resetRefreshFlag.
 */
package cn.lanrinix.kx.user.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.broadcastreceiver.NetBroadcastReceiver;
import cn.lanrinix.common.eventbusmodel.PersonalDataUpdateEvent;
import cn.lanrinix.common.eventbusmodel.SkinChangeEvent;
import cn.lanrinix.common.eventcollect.EventCollectMultiBean;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.PushMsgData;
import cn.lanrinix.common.service.TuiSongService;
import cn.lanrinix.common.service.UploadBigImageService;
import cn.lanrinix.common.utils.AppUpdateChecker;
import cn.lanrinix.common.utils.SkinResourceUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.LogUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.ActivityUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.workers.DownloadAdWorker;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.MessageChatBean;
import cn.lanrinix.kx.message.bean.MessagePushEvent;
import cn.lanrinix.kx.mychannel.bean.ChannelPushChangeMember;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.mychannel.fragment.MainChannelFragment;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.offline.bean.OfflineSceneBean;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.user.bean.AdvertRes;
import cn.lanrinix.kx.user.bean.LoginTBSJ;
import cn.lanrinix.kx.user.bean.ResultAdvertBean;
import cn.lanrinix.kx.user.bean.User;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.user.bean.UserSync;
import cn.lanrinix.kx.floorgoods.fragment.PersonalCenterFragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import app.share.ActivityManager;
import app.api.ByjApi;
import app.api.QmkZzApi;
import app.channel.dao.PaymentCardDao;
import app.cache.file.FileCache;
import kx.channel.list.ChannelListFragment;
import home.MainQinXuanFragment;
import app.http.HttpErrorSubscriber;
import user.service.LoginApi;
import user.service.RmqxxManager;
import app.common.SkinUpdater;
import app.helper.AppStorage;
import app.api3.UserApi;
import app.api3.UserSyncApi;

import zljx.contact.ui.ZljxMainFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import resources.ResourceHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseFragmentActivity {

    /**
     * Created in onCreate after initViews and used only by onLoginSuccess to request the advert
     * list.
     */
    private LoginApi updateHelper = null;
    /**
     * Each tab fragment stays null until its tab is first shown, and the refresh and hide methods
     * skip a null fragment.
     */
    private ChannelListFragment myChannelFragment = null;
    private MainChannelFragment channelFragment = null;
    private MainQinXuanFragment qinXuanFragment;
    private ZljxMainFragment zljxFragment;
    private PersonalCenterFragment zltyFragment;
    private FragmentManager fragmentManager = null;
    /**
     * Read and cleared when the tab is shown again; a true value makes that show reload the
     * fragment first.
     */
    private boolean needReloadMyChannel = false;
    private boolean needReloadChannel = false;
    /**
     * Tab index 0 to 4 in bar order; the refresh methods compare it to decide between loading now
     * and marking for later.
     */
    private int currentTab = 0;
    /**
     * Shared by both refresh methods: once one starts an immediate reload, later immediate reloads
     * of either fragment are skipped until resetRefreshFlag runs.
     */
    private boolean refreshPending = false;
    /**
     * Set from message 9 just before cacheAdverts, which with enqueueAdDownload reads it.
     */
    private ResultAdvertBean advertResult;
    private AppUpdateChecker dialogHelper;
    /**
     * Set in initViews; userInfo is reloaded on a personal data event and saved back after
     * onLoginSuccess and updateUserInfo change it.
     */
    private UserInfoHelper userStore;
    private UserReq userInfo;
    private UserSyncApi syncHelper;
    private BottomNavigationBar bottomNavBar;
    /**
     * Called from a background executor thread inside saveLoginData.
     */
    private RmqxxManager loginHelper = null;
    /**
     * Loaded in onCreate; syncUserData reloads it from storage when it is still null.
     */
    private UserSync userSync = null;
    /**
     * Scratch flags for handlePushInfo: true on entry, set false by a match and put back to true
     * before the method returns.
     */
    private boolean noChannelMatched = true;
    private boolean myChannelAdPending = true;
    /**
     * Passed to the three helpers in onCreate; all its pending callbacks and messages are dropped
     * in onDestroy.
     */
    private Handler handler = new BaseFragmentActivity.WeakHandler(this);
    /**
     * Set when the personal center should apply the skin again on its next resume.
     */
    public boolean needUpdateSkin = false;

    /**
     * Also runs again after a skin change, so active and inactive colors and drawables are read
     * afresh.
     */
    private void initBottomNavigation() {
        bottomNavBar.setMode(1).setBackgroundStyle(1);

        // The order of addItem calls fixes the positions switchTab uses: 0 main, 1 my channel, 2
        // buy good, 3 contacts, 4 me. setFirstSelectedPosition(currentTab) keeps the current tab
        // selected when the bar is rebuilt.
        bottomNavBar
                .addItem(new BottomNavigationItem(getTabDrawable(R.drawable.icon_bnb_main_check), getString(R.string.com_main))
                        .setActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_active_color))
                        .setInActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_inactive_color))
                        .setInactiveIcon(getTabDrawable(R.drawable.icon_bnb_main_uncheck)))
                .addItem(new BottomNavigationItem(getTabDrawable(R.drawable.icon_bnb_my_channel_check), getString(R.string.com_my_channel))
                        .setActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_active_color))
                        .setInActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_inactive_color))
                        .setInactiveIcon(getTabDrawable(R.drawable.icon_bnb_my_channel_uncheck)))
                .addItem(new BottomNavigationItem(getTabDrawable(R.drawable.icon_bnb_buy_good_check), getString(R.string.com_buy_good))
                        .setActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_active_color))
                        .setInActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_inactive_color))
                        .setInactiveIcon(getTabDrawable(R.drawable.icon_bnb_buy_good_uncheck)))
                .addItem(new BottomNavigationItem(getTabDrawable(R.drawable.icon_bnb_contacts_check), getString(R.string.com_contacts))
                        .setActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_active_color))
                        .setInActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_inactive_color))
                        .setInactiveIcon(getTabDrawable(R.drawable.icon_bnb_contacts_uncheck)))
                .addItem(new BottomNavigationItem(getTabDrawable(R.drawable.icon_bnb_me_check), getString(R.string.com_me))
                        .setActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_active_color))
                        .setInActiveColor(SkinResourceUtils.getColor(MainActivity.this, R.color.color_bnb_inactive_color))
                        .setInactiveIcon(getTabDrawable(R.drawable.icon_bnb_me_uncheck)))
                .setFirstSelectedPosition(currentTab).initialise();

        // Applied after initialise so the skin's primary color is set on the built bar.
        applyNavBarBackground();
        bottomNavBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                // Only a new selection switches fragments; reselecting the current tab does
                // nothing.
                switchTab(position);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {

            }
        });
    }

    /**
     * Picks the target by the pushed ZtpdFlag: "1" means the main channel list, anything else
     * means my channel list. If that fragment or its list is null the push is dropped.
     */
    private void handlePushInfo(String result) {
        ByjSkxxRes pushInfo = JsonUtils.fromJson(result, ByjSkxxRes.class);
        Log.e("https", "推送信息: " + result);
        if ("1".equals(pushInfo.getZtpdFlag())) {
            if (channelFragment != null && channelFragment.getChannelList() != null) {
                for (YhpdxxRes channel : channelFragment.getChannelList()) {
                    // Channels match on their code against the pushed OcSsbkbm; both times are
                    // parsed as longs, so a non-numeric value throws NumberFormatException.
                    if (channel.getOcYhpdbm().equals(pushInfo.getOcSsbkbm())) {
                        // 频道信息是否有更新？
                        if (Long.parseLong(channel.getDtZhxxsj()) < Long.parseLong(pushInfo.getDtFsrq())) {
                            // Example: a channel time of 100 and a pushed time of 200 reloads;
                            // equal times of 200 do not.
                            refreshChannelFragment();
                        }
                        // A matching channel clears the flag.
                        noChannelMatched = false;
                        break;
                    }
                }
                // A push for a channel not in the list also triggers a reload, since the list may
                // lack it.
                if (noChannelMatched) {
                    refreshChannelFragment();
                } else {
                    // Reset so the next call starts unmatched.
                    noChannelMatched = true;
                }
            }

        } else {
            if (myChannelFragment != null && myChannelFragment.getChannelList() != null) {
                for (YhpdxxRes channel : myChannelFragment.getChannelList()) {
                    if (channel.getOcYhpdbm().equals(pushInfo.getOcSsbkbm())) {
                        // 频道信息是否有更新？
                        if (Long.parseLong(channel.getDtZhxxsj()) < Long.parseLong(pushInfo.getDtFsrq())) {
                            refreshMyChannelFragment();
                        }
                        myChannelAdPending = false;
                        break;
                    }
                }
                if (myChannelAdPending) {
                    refreshMyChannelFragment();
                } else {
                    myChannelAdPending = true;
                }
            }
        }

    }

    /**
     * 使用 WorkManager 下载广告资源
     */
    private void enqueueAdDownload() {
        // The advert result's wifi flag picks UNMETERED, so downloads wait for wifi; otherwise any
        // connection will do.
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        if (advertResult.isWifiFlag()) {
            constraintsBuilder.setRequiredNetworkType(NetworkType.UNMETERED);
        } else {
            constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        }
        Constraints constraints = constraintsBuilder.build();

        // 传递广告列表和 baseUrl
        Data inputData = new Data.Builder()
                .putString("listAdvert", JsonUtils.toJson(advertResult))
                .putString("baseUrl", getResources().getString(R.string.image_url))
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadAdWorker.class)
                .setConstraints(constraints)
                .setInputData(inputData)
                .build();
        // Each call enqueues a separate one-time request; none is replaced or merged.
        WorkManager.getInstance(this).enqueue(workRequest);
    }

    /**
     * Called once per login; the response is stored as-is and errors are ignored, leaving the old
     * stored value.
     */
    private void fetchOfflineData() {
        QmkZzApi api = new QmkZzApi();
        api.getZzpspzVal(new HttpErrorSubscriber() {

            @Override
            public void onError(String errCode, String errMsg) {

            }

            @Override
            public void onSuccess(String json) {
                NoTipsPrefs.setPageRange(json);
            }

        }, this);
    }

    /**
     * Hiding every created fragment lets switchTab show exactly one; a null fragment has never
     * been added, so it is skipped.
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (myChannelFragment != null) {
            fragmentTransaction.hide(myChannelFragment);
        }

        if (channelFragment != null) {
            fragmentTransaction.hide(channelFragment);
        }

        if (qinXuanFragment != null) {
            fragmentTransaction.hide(qinXuanFragment);
        }

        if (zljxFragment != null) {
            fragmentTransaction.hide(zljxFragment);
        }

        if (zltyFragment != null) {
            fragmentTransaction.hide(zltyFragment);
        }
    }

    private void reportLoginEvents() {
        // Both events carry the same timestamp format, and sendMultiData then sends what has been
        // collected.
        AppStorage.addEventCollect(new EventCollectMultiBean("app.login.times", DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss")));
        AppStorage.addEventCollect(new EventCollectMultiBean("app.mian", DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss")));
        EventSender.getInstance().sendMultiData();
    }

    private void initMapPrivacy() {
        // The served map SDK (3dmap 8.0.0) predates the privacy gate, so MapsInitializer has no
        // updatePrivacyShow/Agree; the served location and search SDKs have it and refuse to work
        // until it is set, so the same flags are given to them.
        com.amap.api.location.AMapLocationClient.updatePrivacyShow(this, true, true);
        // The location and search clients are both given the show flags here, before agreement is
        // set below.
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(this, true, true);
        // true 同意隐私政策，false 未达成一致
        com.amap.api.location.AMapLocationClient.updatePrivacyAgree(this, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(this, true);
    }

    private void initViews() {
        // The bar is looked up before initBottomNavigation uses it.
        bottomNavBar = findViewById(R.id.bottom_navigation_bar);
        initBottomNavigation();
        // fragmentManager must be set before switchTab(0), which begins a transaction with it.
        fragmentManager = getSupportFragmentManager();
        userStore = new UserInfoHelper(this);
        userInfo = userStore.getUserInfo();
        switchTab(0);
        // All three actions reach pushReceiver, but it acts only on "yhpdsxsj".
        IntentFilter filter = new IntentFilter();
        filter.addAction("pdcygx");
        filter.addAction("yhpdsxsj");
        filter.addAction("net.change");
        // RECEIVER_NOT_EXPORTED keeps other apps from sending to this receiver; onDestroy
        // unregisters it.
        ContextCompat.registerReceiver(this, pushReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        restartPushService();
    }

    private boolean isMainActivityTop() {
        // Compares class names, so any MainActivity instance on top counts.
        return ActivityManager.getInstance().getTopActivity().getClass().getName().equals(MainActivity.class.getName());
    }

    /**
     * Runs on a background thread from onCreate, so the DAO query stays off the main thread; the
     * upload service starts only if at least one record is stored.
     */
    private void uploadPendingImages() {
        if (new PaymentCardDao(this).listAll().size() > 0) {
            Intent uploadSvc = new Intent(this, UploadBigImageService.class);
            startService(uploadSvc);
        }
    }

    /**
     * Does nothing without a scene code. Example: stored code "A" and login code "B" fetch B's
     * content and save it with the JSON; a login code of "A" saves with an empty string and no
     * request.
     */
    private void saveLoginSceneData(LoginTBSJ tbsj) {
        if (tbsj != null && !TextUtils.isEmpty(tbsj.getOcZcpdcjbm())) {
            // 存储离线缓存信息
            final OfflineSceneBean option = new OfflineSceneBean();
            option.setOcCjbm(tbsj.getOcZcpdcjbm());
            option.setZcfkJwzdzs(tbsj.getZcfkJwzdzs());
            option.setZcfkPlfkzdz(tbsj.getZcfkPlfkzdz());
            option.setZcfkTpzxz(tbsj.getZcfkTpzxz());
            String cjbm = NoTipsPrefs.getOfflineSceneCjbm();
            if (!tbsj.getOcZcpdcjbm().equals(cjbm)) {
                ByjApi api = new ByjApi();
                api.getPdxxCjdyFkbjnr(tbsj.getOcZcpdcjbm(), new HttpErrorSubscriber() {

                    @Override
                    public void onError(String errCode, String errMsg) {
                        // On failure only a toast is shown and the offline scene is left unsaved.
                        ToastUtils.showToast(errMsg);
                    }

                    @Override
                    public void onSuccess(String json) {
                        NoTipsPrefs.saveOfflineScene(option, json, tbsj.getVcPdtbwjlj());
                    }

                }, this);
            } else {
                NoTipsPrefs.saveOfflineScene(option, "", tbsj.getVcPdtbwjlj());
            }
        }
    }

    /**
     * A null or empty list clears the stored adverts by saving an empty string.
     */
    private void cacheAdverts() {
        final List<AdvertRes> listAdvert = advertResult.getGgys();
        if (listAdvert == null || listAdvert.size() == 0) {
            AppStorage.saveListAdvert("");
        } else {
            final List<AdvertRes> listGGys = new ArrayList<>();
            final FileCache cache = new FileCache(CustomApplication.getInstance());
            for (int i = 0; i < listAdvert.size(); i++) {
                AdvertRes adv = listAdvert.get(i);
                String type = adv.getVcGgylx();
                File file;
                // 按资源类型取对应的本地文件
                switch (type) {
                    case "2":
                        file = cache.getGifFile(adv.getOcGgybm());
                        break;
                    case "3":
                        file = cache.getVideoFile(adv.getOcGgybm());
                        break;
                    default:
                        file = cache.getImageFile(adv.getOcGgybm(), adv.getVcWjlj());
                        break;
                }
                if (file.exists()) {
                    listGGys.add(adv);
                }
            }
            // Example: three adverts with two files on disk gives 2 against 3, so the whole result
            // is downloaded again rather than saving a partial list.
            if (listGGys.size() == listAdvert.size()) { // 表示所有资源已下载到本地
                AppStorage.saveListAdvert(JsonUtils.toJson(listAdvert));
            } else {
                enqueueAdDownload();
            }
        }
    }

    private void applyNavBarBackground() {
        // The container id is found by name at run time; 0 means no such id, and the background is
        // left unchanged.
        int barId = getResources().getIdentifier("bottom_navigation_bar_container", "id", getPackageName());
        if (barId != 0) {
            View bar = findViewById(barId);
            bar.setBackgroundColor(SkinResourceUtils.getPrimaryColor(this));
        }
    }

    /**
     * Positions outside 0 to 4 leave every fragment hidden; commit is asynchronous, so the change
     * applies on a later main-thread pass.
     */
    private void switchTab(int position) {
        currentTab = position;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        hideAllFragments(ft);
        switch (position) {
            case 0:
                showChannelFragment(ft);
                break;
            case 1:
                showMyChannelFragment(ft);
                break;
            case 2:
                showQinXuanFragment(ft);
                break;
            case 3:
                showZljxFragment(ft);
                break;
            case 4:
                showZltyFragment(ft);
                break;
        }
        ft.commit();
    }

    /**
     * Loads now only when this activity is on top, tab 0 is showing and no refresh is pending;
     * otherwise the fragment is marked to refresh itself later. Example: on tab 2 a push only
     * marks it.
     */
    private void refreshChannelFragment() {
        if (channelFragment == null) {
            return;
        }
        if (isMainActivityTop()) {
            if (currentTab == 0) {
                if (refreshPending) {
                    return;
                }
                refreshPending = true;
                channelFragment.loadData(true);
            } else {
                channelFragment.markNeedRefresh();
            }
        } else {
            channelFragment.markNeedRefresh();
        }
    }

    private void showQinXuanFragment(FragmentTransaction ft) {
        if (qinXuanFragment == null) {
            qinXuanFragment = new MainQinXuanFragment();
            // A newly added fragment is visible, so show is needed only on later visits; the tag
            // names the fragment in the manager.
            ft.add(R.id.main_fragment_container, qinXuanFragment, "MainQinXuanFragment");
        } else {
            ft.show(qinXuanFragment);
        }
    }

    private void showZljxFragment(FragmentTransaction ft) {
        if (zljxFragment == null) {
            zljxFragment = new ZljxMainFragment();
            ft.add(R.id.main_fragment_container, zljxFragment, "ZljxMainFragment");
        } else {
            ft.show(zljxFragment);
        }
    }

    private void showZltyFragment(FragmentTransaction ft) {
        if (zltyFragment == null) {
            zltyFragment = new PersonalCenterFragment();
            ft.add(R.id.main_fragment_container, zltyFragment, "ZltyMainFragment");
        } else {
            ft.show(zltyFragment);
        }
    }

    private void showChannelFragment(FragmentTransaction ft) {
        if (channelFragment == null) {
            channelFragment = new MainChannelFragment();
            ft.add(R.id.main_fragment_container, channelFragment, "MainChannelFragment");
        } else {
            // A pending reload runs before the fragment is shown, and the flag is cleared either
            // way.
            if (needReloadChannel) {
                channelFragment.loadData(true);
            }
            needReloadChannel = false;
            ft.show(channelFragment);
        }
    }

    private void showMyChannelFragment(FragmentTransaction ft) {
        if (myChannelFragment == null) {
            myChannelFragment = new ChannelListFragment();
            // The mode is set before the fragment is added to the transaction.
            myChannelFragment.setMode(0);
            ft.add(R.id.main_fragment_container, myChannelFragment, "MainMyChannelFragment");
        } else {
            if (needReloadMyChannel) {
                myChannelFragment.loadData(true);
            }
            needReloadMyChannel = false;
            ft.show(myChannelFragment);
        }
    }

    private void restartPushService() {
        Intent intent = new Intent(this, TuiSongService.class);
        // Stopping first tears down a running instance, so the start below always begins a fresh
        // one.
        stopService(intent);
        startService(intent);
    }

    /**
     * Needs userSync, userInfo, channelFragment and updateHelper set; onCreate and initViews set
     * them before any handler message arrives.
     */
    private void onLoginSuccess(LoginTBSJ tbsjInfo) {
        // 保存基础信息
        userSync.setLastSyncTime(tbsjInfo.getSyncTime());
        userSync.setMaxQxdaSpsc(tbsjInfo.getMaxQxdaSpsc());
        userSync.setMaxQxdaSpSize(tbsjInfo.getMaxQxdaSpSize());
        // Sync data is saved under the user's code, and only then are the user info, token and
        // invite texts stored.
        userStore.saveUserSync(userInfo.getOcYhbm(), userSync);
        userInfo.setVcRzyxlj(tbsjInfo.getVcRzyxlj());
        userStore.saveUserInfo(userInfo);
        AppStorage.saveToken(this, tbsjInfo.getToken());
        AppStorage.saveWeiXinInvite(tbsjInfo.getVcWxfxbt(), tbsjInfo.getVcWxfxmsxx());
        User user = new User();
        user.setOcYhbm(userInfo.getOcYhbm());
        CustomApplication.getInstance().setUser(user);

        // 保存同步数据
        ThreadPoolUtils.newSingleThreadExecutor().execute(() -> saveLoginData(tbsjInfo));

        // 加载首页
        channelFragment.loadData(false);
        channelFragment.refreshUnread(); // 未读数量刷新
        dialogHelper = new AppUpdateChecker(MainActivity.this);
        // The true argument is passed through to the version request.
        dialogHelper.requestVersionInfo(true);

        // 请求广告页列表
        updateHelper.queryRandomGgys();

        fetchOfflineData();

        // 离线缓存信息导入
        saveLoginSceneData(tbsjInfo);

        //  皮肤更新
        SkinUpdater.getInstance(MainActivity.this).applySkin(tbsjInfo.getJrpfpzxx());

        // 事件通报
        reportLoginEvents();
    }

    /**
     * Falls back to stored sync data when none is held, then asks for changes since its last sync
     * time.
     */
    private void syncUserData() {
        if (userSync == null) {
            userSync = userStore.getUserSync();
        }
        syncHelper.syncData(userSync.getLastSyncTime());
    }

    /**
     * Each entry in the other list equal to the current user's code handles the extra data once,
     * so a repeated code handles it again. The main data is handled afterwards if it is not empty.
     */
    public void handleChatPush(PushMsgData msgBean) {
        String json = msgBean.getData().toString();
        List<String> otherBeans = msgBean.getOtherList();
        // String.valueOf turns a null extra into the text "null".
        String other = String.valueOf(msgBean.getDataOther());
        if (otherBeans != null && otherBeans.size() > 0) {
            String mUserId = userInfo.getOcYhbm();
            for (int i = 0; i < otherBeans.size(); i++) {
                if (otherBeans.get(i).equals(mUserId)) {
                    handlePushInfo(other);
                }
            }
        }
        if (!TextUtils.isEmpty(json)) {
            handlePushInfo(json);
        }
    }

    public void updateUserInfo(PushMsgData msgBean) {
        UserReq bean = JsonUtils.fromJson(msgBean.getData().toString(), UserReq.class);
        userInfo.setVcXm(bean.getVcXm());
        userInfo.setVcTxwjlj(bean.getVcTxwjlj());
        userInfo.setVcNc(bean.getVcNc());
        userInfo.setVcSjh(bean.getVcSjh());
        userInfo.setOcSex(bean.getOcSex());
        userInfo.setDtCsrq(bean.getVcCsrq());
        // A changed OcZybm clears the five fields below along with it.
        if (!userInfo.getOcZybm().equals(bean.getOcZybm())) {
            userInfo.setOcZybm(bean.getOcZybm());
            userInfo.setVcSzxb("");
            userInfo.setVcXszymc("");
            userInfo.setDtRxnf("");
            userInfo.setOcXnz("");
            userInfo.setVcByqx("");
        }
        userStore.saveUserInfo(userInfo);
    }

    /**
     * Same gate as refreshChannelFragment, but for tab 1; when it cannot load now it calls
     * clearPendingState instead.
     */
    public void refreshMyChannelFragment() {
        if (myChannelFragment == null) {
            return;
        }
        if (isMainActivityTop()) {
            if (currentTab == 1) {
                if (refreshPending) {
                    return;
                }
                refreshPending = true;
                myChannelFragment.loadData(true);
            } else {
                myChannelFragment.clearPendingState();
            }
        } else {
            myChannelFragment.clearPendingState();
        }
    }

    /**
     * selectTab goes through the tab listener, which then calls switchTab; before initViews the
     * bar is null and nothing happens.
     */
    public void selectBottomTab(int index) {
        if (bottomNavBar != null) {
            bottomNavBar.selectTab(index);
        }
    }

    public SkinUpdater getSkinManager() {
        return SkinUpdater.getInstance(this);
    }

    private Drawable getTabDrawable(int drawableId) {
        return ResourceHelper.getDrawable(this, drawableId);
    }

    private void saveLoginData(LoginTBSJ tbsj) {
        loginHelper.syncTbsj(tbsj);
    }

//  ---------------------------------------对外使用的接口--------------------------------------

    public boolean isServiceTabSelected() {
        // True only for position 3, the contacts tab.
        return currentTab == 3;
    }

    public void resetRefreshFlag() {
        // Until this runs, both refresh methods skip their immediate reloads.
        refreshPending = false;
    }

    BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Objects.equals(action, "yhpdsxsj")) {
                refreshMyChannelFragment();
            }
        }
    };

    //  ---------------------------------------覆写方法--------------------------------------

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with RESULT_OK is handled, by moving to the my channel tab and syncing
        // the bar's selection.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    switchTab(1);
                    bottomNavBar.selectTab(1);
                }
                break;
        }
    }

    /**
     * The confirm dialog is built, given its listener and shown here; the back press does not close
     * the activity by itself.
     */
    @Override
    public void onBackPressed() {
        final ConfirmDialog confirmDialog = new ConfirmDialog(this, true);
        confirmDialog.setMessage(getString(R.string.common_ts_sign_out_kx));
        confirmDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onConfirm() {
                // The app exit runs first, then every tracked activity and this one are finished.
                ActivityUtils.exitApp(MainActivity.this);
                ActivityManager.getInstance().finishAll();
                MainActivity.this.finish();
            }

            @Override
            public void cancel() {

            }
        });
        confirmDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up its views.
        setContentView(R.layout.activity_main);
        NetBroadcastReceiver.register(this);
        // A null window background avoids drawing a background under the layout.
        getWindow().setBackgroundDrawable(null);
        initViews();
        // The helpers are built after initViews because their results use userStore, userInfo and
        // the fragments set there.
        updateHelper = new LoginApi(this, handler);
        syncHelper = new UserSyncApi(this, handler);
        loginHelper = new RmqxxManager(this, handler);
        // 异步上传影像资料
        ThreadPoolUtils.newSingleThreadExecutor().execute(() -> uploadPendingImages());
        // syncHelper must already exist, since syncUserData calls it right after.
        userSync = userStore.getUserSync();
        // 同步用户数据
        syncUserData();
        ActivityManager.getInstance().finishOthers(this); //移除多余的MainActivity
        requestAppConfig();
        initMapPrivacy();
    }

    /**
     * The loading dialog is hidden whatever the result; only a success stores the returned JSON.
     */
    private void requestAppConfig() {
        UserApi userApi = new UserApi();
        userApi.loadWxzfbs(new HttpErrorSubscriber<Object>() {

            @Override
            public void onSuccess(String json) {
                showLoadingDialog(false);
                AppStorage.saveWeiXinStatus(json);
            }

            @Override
            public void onError(String errCode, String errMsg) {
                showLoadingDialog(false);
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the network receiver registered in onCreate and the push receiver registered
        // in initViews.
        NetBroadcastReceiver.unregister(this);
        unregisterReceiver(pushReceiver);
        // 移除所有的回调和消息
        handler.removeCallbacksAndMessages(null);
        // EventBus必须配对register、unregister使用
        EventBus.getDefault().unregister(this);
    }

    /**
     * Each handled reply is an HttpModel whose flag "0" means success. Message 15 switches to tab
     * 0 on success and shows the message otherwise; other codes are ignored.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        HttpModel model;
        switch (msg.what) {
            case 0:
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    LoginTBSJ tbsjInfo = JsonUtils.fromJson(model.getResult(), LoginTBSJ.class);
                    onLoginSuccess(tbsjInfo);
                }
                break;
            case 9:
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    advertResult = JsonUtils.fromJson(model.getResult(), ResultAdvertBean.class);
                    cacheAdverts();
                }
                break;
            case 15:
                model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    switchTab(0);
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPushData(PushMsgData msgBean) {
        // Type 1030 syncs user data, 1011 handles a chat push and 1031 updates the profile; other
        // types are ignored.
        switch (msgBean.getType()) {
            case 1030:
                syncUserData();
                break;
            case 1011:
                handleChatPush(msgBean);
                break;
            case 1031: // 用户信息
                updateUserInfo(msgBean);
                break;
        }

    }

    /**
     * 监听消息推送
     */
    @Subscribe
    public void receiveMessage(MessagePushEvent event) {
        if (event != null && event.getList() != null && event.getList().size() > 0) {
            MessageChatBean msgBean = event.getList().get(0);
            if (msgBean.getOcXxfx().equals("1")) {
                if (channelFragment != null) {
                    channelFragment.refreshUnread();
                }
                LogUtils.logError("销售发的 普通消息 == " + msgBean.getVcXxnr());
            } else {
                if (zltyFragment != null) {
                    zltyFragment.registerStateListener();
                }
                LogUtils.logError("用户发的 客服消息 == " + msgBean.getVcXxnr());
            }
        }
    }

    @Override
    @Subscribe
    public void setUpdateSkin(SkinChangeEvent event) {
        super.setUpdateSkin(event);
        if (bottomNavBar != null) {
            bottomNavBar.clearAll();
            initBottomNavigation();
        }
    }

    @Subscribe
    public void updatePersonalData(PersonalDataUpdateEvent event) {
        // Reloads the stored profile; an identity change marks the main channel list to reload
        // later.
        userInfo = userStore.getUserInfo();
        if (event.isIdentityChanged()) {
            channelFragment.markNeedRefresh();
        }
    }

    /**
     * 我的频道数据是否更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPushData(ChannelPushChangeMember msgBean) {
        // 刷新我的频道
        refreshMyChannelFragment();
        if ("1".equals(msgBean.getZtpdFlag())) {
            refreshChannelFragment();
        }
    }

}
