/*
 * Runs a channel detail screen. It reads the stored current channel, loads the channel config from
 * the server, then either fetches lead info or only syncs a local timestamp. Lead info is copied
 * into the stored channel and drives permissions, buttons and menus. initPresenter must run first,
 * since it sets view, api, userInfo and currentChannel. loadChannelConfig must succeed before any
 * method reads channelConfig, and most menu and send methods also need leadInfo from a lead
 * request. Server callbacks, push messages and EventBus events update the shared currentChannel,
 * which is written back to AppStorage as JSON after most changes.
 */
package app.channel;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.view.View;

import app.api.QxszHelper;
import app.api.YhpdInfoApi;
import org.greenrobot.eventbus.EventBus;
import app.callback.BaseBean;
import app.callback.ResponseCallback;
import app.contract.MemberView;
import app.contract.SettingsCallback;
import app.event.IdLabel;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.helper.ClickThrottle;
import app.http.HttpErrorSubscriber;
import app.repository.ChannelConfigPresenter;
import app.share.ActivityManager;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.ChannelTextChatEvent;
import cn.lanrinix.common.model.PushMsgData;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.ibase.impl.MvpPresenter;
import cn.lanrinix.kx.mychannel.bean.ApplyDownloadAuditBean;
import cn.lanrinix.kx.mychannel.bean.ChannelPushChangeMember;
import cn.lanrinix.kx.mychannel.bean.ChannelPushData;
import cn.lanrinix.kx.mychannel.bean.ChannelTextChatBean;
import cn.lanrinix.kx.mychannel.bean.DanmuDataRes;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdDyckRes;
import cn.lanrinix.kx.mychannel.bean.PdcylbRes;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.YhpdSzxxXgRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.qmk.model.SkrxxRes;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.activity.MyOrderInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class ChannelDetailPresenter extends MvpPresenter<MemberView> implements BaseBean {
    /**
     * Cached from getView in initPresenter. Every callback below reports through it.
     */
    private MemberView view;
    /**
     * Created in initPresenter. Every server request in this class except setFeedbackMode goes
     * through it.
     */
    private SettingsCallback api;
    /**
     * Loaded from AppStorage in initPresenter and again in bindChannelButton. Changes survive that
     * reload only if they were saved back with saveCurrentProduct.
     */
    private YhpdxxCurrRes currentChannel;//当前频道的信息
    /**
     * Null until loadChannelConfig succeeds, so methods that read it must not run earlier.
     */
    private PdxxPzRes channelConfig;//频道的配置信息
    /**
     * Stays null until onSubmitResult succeeds. showRecipientSelector treats null as a failed
     * query and requests it again.
     */
    private List<SkrxxRes> recipients;
    private UserReq userInfo;
    private List<DanmuDataRes> danmuList = new ArrayList();//弹幕列表
    /**
     * Set by checkAndShowRecipients and read later by showRecipientSelector and onMembersSelected,
     * so the choice made before a picker opens still applies when the selection comes back.
     */
    private boolean sendMode = false;
    /**
     * Filled by loadLeadInfo or loadLeadInfoFromServer. Before that only getLeadInfo guards
     * against null.
     */
    private LeadBean leadInfo;
    /**
     * Built either with the fixed code "05" on the OcLlfs "1" path or from the lead's user type in
     * copyLeadToChannel.
     */
    private QxszHelper roleFlags;//根据频道的权限信息
    /**
     * Taken from lead info or from onNicknameChanged, and passed to the send screens.
     */
    private String nickname;
    /**
     * Used only by setFeedbackMode.
     */
    private YhpdInfoApi settingRequest;

    /**
     * Must be called before any other method. view is set first because the api, the user lookup
     * and the stored channel all need its context. It ends by updating the pending badge from the
     * stored channel.
     */
    public void initPresenter() {
        //获取view
        view = getView();
        api = new ChannelConfigPresenter(view.getContext());
        userInfo = new UserInfoHelper(view.getContext()).getUser();
        //获取存储的当前频道信息
        currentChannel = AppStorage.getCurrentProduct(view.getContext());
        settingRequest = new YhpdInfoApi();
        updateQueueVisibility();
    }

    /**
     * When OcQzbz is "0" the badge is hidden with no request. Otherwise a non-empty pending list
     * shows it, and an empty list hands the decision to loadDownloadAudit. On error the badge
     * stays as it was.
     */
    public void updateQueueVisibility() {
        if ("0".equals(currentChannel.getOcQzbz()))
            view.setPendingBadgeVisible(false);
        else {
            api.onCheckResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
                @Override
                public <T> void onSuccess(T res) {
                    // The callback result is a JSON string here, unlike the bean results of
                    // onRefreshResult and onUploadResult.
                    PdcylbRes pdcyList = JsonUtils.fromJson((String) res, PdcylbRes.class);
                    if (pdcyList.getDshList().size() > 0) {
                        view.setPendingBadgeVisible(true);
                    } else {
                        loadDownloadAudit();
                    }
                }

                @Override
                public void onError2(String errorCode, String errorMessage) {
                }
            });
        }
    }

    /**
     * Chooses how lead data is obtained. For a "04" channel with OcJrbz "0", it stops loading and
     * applies null permissions. For a "04" channel already joined, it requests lead info. For
     * other channels with OcLlfs "1", it uses the fixed role "05" and syncs the timestamp without
     * any lead request. All remaining cases call loadLeadInfoFromServer.
     */
    public void loadChannelInfo() {
        if (channelConfig.getOcPdlx().equals("04")) {//预约频道
            if ("0".equals(currentChannel.getOcJrbz())) {//未预约
                view.setLoadingDialogVisible(false);
                // A null permission helper is passed on this path, and no lead data is loaded.
                view.applyPermissions(null);
            } else {//已预约
                loadLeadInfo();
            }
        } else {
            if ("1".equals(currentChannel.getOcLlfs())) {
                view.setLoadingDialogVisible(false);
                // On this path leadInfo is not fetched, so setupViewState and copyLeadToChannel do
                // not run.
                roleFlags = new QxszHelper("05", view.getContext());
                view.applyPermissions(roleFlags);
                syncLocalTimestamp(currentChannel.getDtZhxxsj());
            }  else {
                loadLeadInfoFromServer();
            }
        }
    }

    public void openGroupChannels() {
        // The group channel list opens first, then the detail refresh request is sent.
        view.openGroupChannels(channelConfig.getVcPdzmc(), channelConfig.getOcPdzbm());
        refreshDetail();
    }

    public void refreshDetail() {
        // Not joined yet, so no detail refresh is sent. The result of onFailure is not read here.
        if ("0".equals(currentChannel.getOcJrbz())) {
            return;
        }
        api.onFailure(currentChannel.getOcYhpdbm());
    }

    //同步本地的频道时间
    public void syncLocalTimestamp(String time) {
        if (!"1".equals(currentChannel.getOcLlfs())) return;
        try {
            long exactTime = Long.parseLong(time);
            long newTime = exactTime / 1000;
            String ts = newTime + "";
            String oldTime = NoTipsPrefs.queryDbString(userInfo.getOcYhbm(), currentChannel.getOcYhpdbm());
            if (!ts.equals(oldTime)) {
                NoTipsPrefs.saveDuration(userInfo.getOcYhbm(), currentChannel.getOcYhpdbm(), time);
                EventBus.getDefault().post(new KeyValuePair("update_sypd_local"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询下载申请审核列表，有记录时打开提示
     */
    private void loadDownloadAudit() {
        // Called only when the pending list is empty. A null or empty audit list hides the badge,
        // any record shows it, and errors leave the badge unchanged.
        api.onUpdateResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T res) {
                List<ApplyDownloadAuditBean> tempPcfsRes = JsonUtils.parseList((String) res, ApplyDownloadAuditBean.class);
                if (tempPcfsRes != null && tempPcfsRes.size() > 0) {
                    view.setPendingBadgeVisible(true);
                } else {
                    view.setPendingBadgeVisible(false);
                }
            }

            @Override
            public void onError2(String code, String message) {
            }
        });
    }

    /**
     * 显示提示信息
     */
    private void showPromptByType(int type) {
        // Only types 1 and 3 have a message. Any other type shows nothing.
        if (type == 1) {
            view.showAlert(view.getContext().getString(R.string.error_employee_not_exist));
        } else if (type == 3) {
            view.showAlert(view.getContext().getString(R.string.error_employee_usercode_not_exist));
        }
    }

    /**
     * 查询数量，大于0时继续查询候选
     */
    private void checkCountBeforeAction(int type) {
        // The loading dialog is hidden in both callbacks. The result string is parsed as an int:
        // "0" or a negative count leads to the prompt, while a positive count leads to candidates,
        // for example "2". A non-numeric result throws inside the callback.
        view.setLoadingDialogVisible(true);
        api.onFetchResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
            @Override
            public void onError2(String code, String message) {
                view.setLoadingDialogVisible(false);
                view.showWarning(message);
            }

            @Override
            public <T> void onSuccess(T res) {
                view.setLoadingDialogVisible(false);
                String count = (String) res;
                if (Integer.parseInt(count) <= 0) {
                    showPromptByType(type);
                } else {
                    queryAndShowCandidates(type);
                }
            }

        });
    }

    /**
     * 查询并显示候选
     */
    public void queryAndShowCandidates(int type) {
        // Type 3 opens the choice screen at once with no request. For other types, candidates are
        // queried with an empty second argument. An empty list opens the choice screen. A
        // non-empty list asks for confirmation: confirm shows the list, and cancel falls back to
        // the choice screen.
        if (type == 3) {
            view.openMakeBookChoice(type);
        } else {
            view.setLoadingDialogVisible(true);
            api.onBindResult(currentChannel.getOcYhpdbm(), "", new ResponseCallback() {
                @Override
                public void onError2(String code, String message) {
                    view.showWarning(message);
                    view.setLoadingDialogVisible(false);
                }

                @Override
                public <T> void onSuccess(T res) {
                    view.setLoadingDialogVisible(false);
                    String compList = (String) res;
                    List<ByjDbxxRes> list = JsonUtils.parseList(compList, ByjDbxxRes.class);
                    if (list.size() == 0) {
                        view.openMakeBookChoice(type);
                    } else {
                        view.showShareDialog(view.getContext().getString(R.string.add_all_available_to_queue), new ConfirmDialog.ConfirmDialogListener() {
                            @Override
                            public void onConfirm() {
                                view.showDbxxList(list);
                            }

                            @Override
                            public void cancel() {
                                view.openMakeBookChoice(type);
                            }
                        });
                    }
                }
            });
        }

    }

    /**
     * 预约成功
     */
    private void onReserveSuccess() {
        // The flag is set before saving, so the stored copy and later checks in refreshDetail and
        // onEnterClick treat the channel as joined.
        currentChannel.setOcJrbz("1");
        AppStorage.saveCurrentProduct(view.getContext(), JsonUtils.toJson(currentChannel));
        view.showSubtitle("");
        view.showWarning("预约成功！");
        view.notifyJoinStateChanged();
    }

    /**
     * 分发加入操作
     */
    private void dispatchJoinAction(int type) {
        // For OcZjlx "03", the server count decides. For other channel types, a received kx count
        // of 0 or less shows the prompt.
        if (currentChannel.getOcZjlx().equals("03")) {
            // type is passed through unchanged. Button clicks use 1 and onSpecialJoinClick uses 3,
            // which selects the prompt text and whether candidates are queried.
            checkCountBeforeAction(type);
        } else {
            if (view.getReceivedKxCount() <= 0) {
                showPromptByType(type);
            } else {
                queryAndShowCandidates(type);
            }
        }
    }

    /**
     * 根据权限设置视图状态
     */
    private void setupViewState() {
        // Called only from copyLeadToChannel, after roleFlags and leadInfo are set. OcDhllx "01"
        // decides whether the JWXG permission governs the title-right control or the receive
        // control.
        if (roleFlags.hasQx(QxszHelper.JWXG)) {
            if (channelConfig.getOcDhllx().equals("01")) {
                view.setTitleRightEnabled(true);
            } else {
                view.setReceiveEnabled(true);
            }
        } else {
            if (channelConfig.getOcDhllx().equals("01")) {
                view.setTitleRightEnabled(false);
            } else {
                view.setReceiveEnabled(false);
            }
        }
        if ("1".equals(leadInfo.getOcDrlxfkbz())) {
            view.showImportKaxinButton(true);
        } else {
            view.showImportKaxinButton(false);
        }

        // Each of these three controls is enabled purely from its own permission flag.
        view.setZydbEnabled(roleFlags.hasQx(QxszHelper.ZYDB));

        view.setSendKxEnabled(roleFlags.hasQx(QxszHelper.FSKX));

        view.setDrfbEnabled(roleFlags.hasQx(QxszHelper.DRFB));

        view.setToolBarVisibility(View.VISIBLE);

        //预约频道
        if (channelConfig.getOcPdlx().equals("04")) {
            // In "04" channels the lead's user type picks the button layout. "01" and "08" swap in
            // the DRFB button, "03" hides the XTPD button, and any other type shows only the
            // settings button.
            switch (leadInfo.getOcYhlx()) {
                case "01":
                case "08":
                    view.showDrfbInsteadOfPdcy();
                    break;
                case "03":
                    view.hideXtpdButton();
                    break;
                default:
                    view.showSettingButtonOnly();
                    break;
            }
        }
        updateDanmuVisibility();//是否显示弹幕
    }


    //查询收件人列表
    public void loadRecipients() {
        // Only requests when OcXzsjrbz is "1". The result is cast straight to a list rather than
        // parsed from JSON. On error the previous value, possibly null, is kept.
        if ("1".equals(channelConfig.getOcXzsjrbz()))
            api.onSubmitResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
                @Override
                public void onError2(String code, String message) {
                }

                @Override
                public <T> void onSuccess(T res) {
                    recipients = (List<SkrxxRes>) res;
                }
            });
    }

    /**
     * false runs the type 1 join flow. true opens recipient selection with sendMode cleared.
     */
    public void onActionClick(boolean channelAdd) {
        if (!channelAdd) {
            dispatchJoinAction(1);
        } else {
            checkAndShowRecipients(false);
        }
    }

    /**
     * 按钮点击的处理
     */
    public void onEnterClick() {
        //避免快速点击
        if (ClickThrottle.isRapidClick()) return;
        // Not joined yet: the server is asked for the join state. Joined: the join action runs
        // with type 1.
        if ("0".equals(currentChannel.getOcJrbz())) {
            checkJoinState();
        } else {
            dispatchJoinAction(1);
        }
    }

    /**
     * Never returns null. An empty bean created here stays in the field until a lead request
     * replaces it.
     */
    public LeadBean getLeadInfo() {
        if (leadInfo == null) leadInfo = new LeadBean();
        return leadInfo;
    }

    /**
     * 将LeadBean的信息复制到YhpdxxCurrRes当中
     */
    private void copyLeadToChannel() {
        // The lead fields are copied into the channel first, then the scene icon path is set, then
        // the channel is saved, and only after that are permissions and view state applied. This
        // way the stored copy already holds the lead values when other screens react.
        nickname = leadInfo.getVcNc();
        currentChannel.setVcNc(nickname);
        currentChannel.setOcYhlx(leadInfo.getOcYhlx());
        currentChannel.setFkFlag(leadInfo.getFkFlag());
        currentChannel.setPdcjbm(leadInfo.getOcPdcjbm());
        currentChannel.setOcZypdbz(leadInfo.getOcZypdbz());
        currentChannel.setOcFkdmbz(leadInfo.getOcFkdmbz());
        currentChannel.setOcKxdsbz(leadInfo.getOcKxdsbz());
        currentChannel.setOcKxckfs(leadInfo.getOcKxckfs());
        currentChannel.setOcFkfdwtbz(leadInfo.getOcFkfdwtbz());
        currentChannel.setOcFkfsVal(leadInfo.getOcFkfsVal());
        currentChannel.setOcZxlx(leadInfo.getOcZxlx());
        currentChannel.setOcQyjwsx(leadInfo.getOcQyjwsx());
        currentChannel.setOcFdyybs(leadInfo.getOcFdyybs());
        currentChannel.setnMaxYysc(leadInfo.getnMaxYysc());
        currentChannel.setnMaxSpsc(leadInfo.getnMaxSpsc());
        currentChannel.setOcZyckbs(leadInfo.getOcZyckbs());

        currentChannel.setOcSckxbz(leadInfo.getOcSckxbz());
        currentChannel.setnSckxsc(leadInfo.getnSckxsc());

        currentChannel.setVcJcqbXcy(leadInfo.getVcJcqbXcy());
        currentChannel.setVcPdqbXcy(leadInfo.getVcPdqbXcy());
        currentChannel.setOcPlxzbz(leadInfo.getOcPlxzbz());

        currentChannel.setOcTjfzcyhbz(leadInfo.getOcTjfzcyhbz());
        currentChannel.setnTwxZdksl(leadInfo.getnTwxZdksl());
        currentChannel.setnTwxZxksl(leadInfo.getnTwxZxksl());
        currentChannel.setOcRnsbbs(leadInfo.getOcRnsbbs());
        currentChannel.setOcCzrnbs(leadInfo.getOcCzrnbs());
        currentChannel.setOcTpyslx(leadInfo.getOcTpyslx());

        // true only when the list has more than one entry. A null or single-entry list gives
        // false.
        currentChannel.setShowModeChange(leadInfo.getKxlbfsList() != null && leadInfo.getKxlbfsList().size() > 1);
        // Each config scene whose code equals the channel's scene code sets the icon path. If
        // several match, the last one wins, and with no match the previous path stays.
        for (int i = 0; i < channelConfig.getCjdyList().size(); i++) {
            if (channelConfig.getCjdyList().get(i).getOcPdcjbm().equals(currentChannel.getPdcjbm())) {
                currentChannel.setVcPdcjWjlj(channelConfig.getCjdyList().get(i).getVcPdtbwjlj());
            }
        }
        // 保存频道信息
        AppStorage.saveCurrentProduct(view.getContext(), JsonUtils.toJson(currentChannel));
        // Must be rebuilt before setupViewState, which reads it.
        roleFlags = new QxszHelper(leadInfo.getOcYhlx(), view.getContext());
        view.applyPermissions(roleFlags);
        setupViewState();
        if (channelConfig.getOcPdlx().equals("04")) {
            // In "04" channels only user types "01", "03" and "08" get this subtitle. Other types
            // keep whatever subtitle is already shown.
            if (leadInfo.getOcYhlx().equals("01") || leadInfo.getOcYhlx().equals("03") || leadInfo.getOcYhlx().equals("08")) {
                view.showSubtitle("结册");
            }
        }
        if ("1".equals(leadInfo.getOcKfdybz())) {
            view.setTextChatEnabled(true);
        } else {
            view.setTextChatEnabled(false);
        }
        // Visible only when OcCzrnbs is "1". Any other value, including null, hides it.
        view.setFindPeopleVisible("1".equals(leadInfo.getOcCzrnbs()));
    }

    /**
     * 刷新频道数据
     */
    private void refreshChannelData() {
        // Both steps read channelConfig, so this is only valid after loadChannelConfig has
        // succeeded.
        loadChannelInfo();
        loadRecipients();
    }

    /**
     * Used for joined "04" channels and after checkJoinState reports "1". The result arrives as a
     * LeadBean, not a JSON string.
     */
    private void loadLeadInfo() {
        api.onRefreshResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T res) {
                leadInfo = (LeadBean) res;
                copyLeadToChannel();
            }

            @Override
            public void onError2(String code, String message) {
                view.showWarning(message);
            }
        });
    }

    /**
     * Used for channels that are not "04" and do not have OcLlfs "1". Error code QMK00029 shows
     * the tip_region_limit text, posts update_sypd and closes the screen. Other errors only show
     * the message.
     */
    private void loadLeadInfoFromServer(){
        api.onUploadResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
            @Override
            public void onError2(String code, String message) {
                if ("QMK00029".equals(code)) {
                    view.showWarning(view.getContext().getString(R.string.tip_region_limit));
                    EventBus.getDefault().post(new KeyValuePair("update_sypd"));
                    view.finishActivity();
                } else {
                    view.showWarning(message);
                }
            }

            @Override
            public <T> void onSuccess(T res) {
                leadInfo = (LeadBean) res;
                copyLeadToChannel();
            }
        });
    }

    /**
     * 更新依赖弹屏的按钮
     */
    private void updateDanmuVisibility() {
        // A default switch value of "1" shows the danmu switch. Anything else hides it.
        if ("1".equals(channelConfig.getOcMrzDmkg())) {
            view.setDanmuSwitchVisibility(View.VISIBLE);
        } else {
            view.setDanmuSwitchVisibility(View.GONE);
        }
        // Checked state comes from the channel's OcFkdmbz and clickability from the config's
        // OcMrzDmkgPz. The two are independent of the visibility chosen above.
        view.setDanmuChecked("1".equals(currentChannel.getOcFkdmbz()));
        view.setDanmuSwitchClickable("1".equals(channelConfig.getOcMrzDmkgPz()));
    }

    /**
     * 查询加入状态
     */
    private void checkJoinState() {
        // Result "0" shows the not-exist warning. "1" marks the channel joined in memory, notifies
        // the view, loads lead info and clears the subtitle. "3" and "4" show alerts, and any
        // other result only hides the loading dialog.
        api.onCancelResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
            @Override
            public void onError2(String code, String message) {
                view.setLoadingDialogVisible(false);
                view.showWarning(message);
            }

            @Override
            public <T> void onSuccess(T res) {
                view.setLoadingDialogVisible(false);
                String j = (String) res;
                switch (j) {
                    case "0":
                        view.showWarning(view.getContext().getString(R.string.error_me_not_exist));
                        break;
                    case "1":
                        view.showWarning(view.getContext().getString(R.string.error_me_queue));
                        currentChannel.setOcJrbz("1");
                        view.notifyJoinStateChanged();
                        loadLeadInfo();
                        view.showSubtitle("");
                        break;
                    case "3":
                        view.showAlert(view.getContext().getString(R.string.error_me_joined));
                        break;
                    case "4":
                        view.showAlert(view.getContext().getString(R.string.error_me_all_joined));
                        break;
                }
            }
        });
        // Shown once the request has been issued. Both callbacks hide it again.
        view.setLoadingDialogVisible(true);
    }


    /**
     * 退出频道
     */
    private void exitChannelPage() {
        // Finds this screen in the activity list and finishes every activity above it. If the top
        // activity is the order info page, that last one is kept. For example, with [A, this, B,
        // OrderInfo], backStart becomes 1 and only B is finished. If this screen is not in the
        // list, backStart stays at the last index and nothing is finished.
        List<Activity> activities = ActivityManager.getInstance().getActivities();
        int backStart = activities.size() - 1;//从末尾开始
        //如果最后一个activity是订单详情，需要保留
        boolean isTop = isOrderInfoActivity(activities.get(backStart));
        for (int i = 0; i < activities.size(); i++) {
            //找到当前页面的顺序位置
            if (activities.get(i) == view.getContext()) {
                backStart = i;
            }
            //当前页面顺序之上页面关闭
            if (i > backStart) {
                //顶部为订单详情时保留最后一个
                if (isTop) {
                    if ((i != activities.size() - 1) && activities.get(i) != null) {
                        activities.get(i).finish();
                    }
                } else {
                    if (activities.get(i) != null) {
                        activities.get(i).finish();
                    }
                }
            }
        }
        // The alert and the update_syzpd event follow the finishes and use the channel name.
        view.showAlert(view.getContext().getResources().getString(R.string.channels_are_quit_shortcut, currentChannel.getPdmc()));
        EventBus.getDefault().post(new KeyValuePair("update_syzpd"));
    }

    /**
     * 判断是否为订单详情页
     */
    private boolean isOrderInfoActivity(Activity activity) {
        // Compares exact class names, so a subclass of MyOrderInfoActivity does not count.
        return activity.getClass().getName().equals(MyOrderInfoActivity.class.getName());
    }

    public void refreshAfterReturn() {
        //刷新收件列表
        view.refreshReceivedList();
        // Only channels of type "01" switch to the sent tab and refresh it when the user returns.
        if (channelConfig.getOcPdlx().equals("01")) {
            view.showSentTabAndRefresh();
        }
    }

    public void onPushMessage(PushMsgData data) {
        // The push payload is parsed from its toString form. Pushes for other channel codes are
        // ignored.
        ChannelPushData pushData = JsonUtils.fromJson(data.getData().toString(), ChannelPushData.class);
        if (pushData.getOcYhpdbm().equals(currentChannel.getOcYhpdbm())) {
            loadChannelInfo();
            loadRecipients();
            view.refreshReceivedList();
        }
    }

    /**
     * 获取频道配置
     */
    public void loadChannelConfig(String channelId, final int fromPage) {
        // This is the entry point after initPresenter. On success the config is stored before
        // bindChannelButton, loadChannelInfo and loadRecipients run, because all three read it. On
        // error only a warning is shown.
        view.setLoadingDialogVisible(true);
        api.onPageResult(channelId, fromPage, new ResponseCallback() {
            @Override
            public <T> void onSuccess(T res) {
                channelConfig = (PdxxPzRes) res;
                bindChannelButton(channelConfig);
                loadChannelInfo();
                loadRecipients();
            }

            @Override
            public void onError2(String errorCode, String errorMessage) {
                view.showWarning(errorMessage);
            }
        });

    }

    /**
     * 查看排队情况
     */
    public void openSourceSetting() {
        view.openSourceSetting(currentChannel.getOcYhpdbm());
    }

    /**
     * Needs both roleFlags and leadInfo. In "04" channels the user type picks the menu: "01" and
     * "08" get the default menu, "03" the compact one, and other types leave the menu unchanged.
     * Other channel types get the full menu with OcSqztbz. The text chat menu state follows
     * OcKfdybz.
     */
    public void refreshPermissions() {
        view.setDrfbEnabled(roleFlags.hasQx(QxszHelper.DRFB));
        if (channelConfig.getOcPdlx().equals("04")) {
            switch (leadInfo.getOcYhlx()) {
                case "01":
                case "08":
                    view.showDefaultMenu(roleFlags);
                    break;
                case "03":
                    view.showCompactMenu(roleFlags);
                    break;
                default:
                    break;
            }
        } else {
            view.showFullMenu(roleFlags, leadInfo.getOcSqztbz());
        }
        view.setMenuTextChatState(leadInfo.getOcKfdybz().equals("1"));
    }

    /**
     * The event label holds JSON. Only an event for the current channel code updates the lead's
     * OcKfdybz and the text chat state.
     */
    public void onDanmuSwitchChanged(IdLabel event) {
        PdDyckRes res = JsonUtils.fromJson(event.getLabel(), PdDyckRes.class);
        if (res.getOcYhpdbm().equals(currentChannel.getOcYhpdbm())) {
            leadInfo.setOcKfdybz(res.getOcDyzt());
            if (res.getOcDyzt().equals("1"))
                view.setTextChatEnabled(true);
            else view.setTextChatEnabled(false);
        }
    }

    /**
     * 加载弹幕列表
     */
    public void loadDanmuList() {
        // A successful result replaces the whole list. Errors are ignored, so the previous list
        // stays.
        api.onQueryResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T res) {
                String j = (String) res;
                danmuList = JsonUtils.parseList(j, DanmuDataRes.class);
                view.showDanmuList(danmuList);
            }

            @Override
            public void onError2(String errorCode, String errorMessage) {

            }
        });
    }

    public void onSpecialJoinClick() {
        // Type 3 shows the usercode-not-exist prompt when the count is zero. Otherwise it opens
        // the choice screen directly, without a candidate query.
        dispatchJoinAction(3);
    }

    /**
     * 返回收件人列表
     */
    public List<SkrxxRes> getRecipients() {
        // Returns the field itself, which is null until loadRecipients has succeeded.
        return recipients;
    }

    /**
     * 更新弹幕消息
     */
    public void onTextMessage(ChannelTextChatEvent event) {
        // Messages from the current user are skipped. Others are shown only when their OcSyzpdbm
        // matches this channel's code, and each shown message also sets the text chat badge.
        if (!event.getUserCode().equals(userInfo.getOcYhbm())) {
            //文字弹屏广播消息
            ChannelTextChatBean bean = JsonUtils.fromJson(event.getData(), ChannelTextChatBean.class);
            if (bean.getOcSyzpdbm().equals(currentChannel.getOcYhpdbm())) {
                view.addDanmu(bean.getVcFxrxm(), bean.getVcWznr());
                view.updateTextChatBadge(true);
            }
        }
    }

    /**
     * Reloads channel data, then sets OcQzbz so that updateQueueVisibility reads the new value.
     * false hides the badge with no request. The flag is not written to AppStorage here.
     */
    public void setQueueEnabled(boolean flag) {
        refreshChannelData();
        currentChannel.setOcQzbz(flag ? "1" : "0");
        updateQueueVisibility();
    }

    /**
     * 获取频道的成员列表
     */
    public List<PdcyxxRes> getMemberList() {
        // Needs leadInfo from a lead request.
        return leadInfo.getXnyhList();
    }

    public void showScopeInfo() {
        view.showScopeInfo(channelConfig.getVcPdlxmc(), channelConfig.getVcSyqgmc(), channelConfig.getVcSycjmc());
    }

    /**
     * 设置反馈方式
     */
    public void setFeedbackMode(final String mode) {
        // The view context must be a BaseFragmentActivity, or this cast throws. On success the
        // in-memory value is set even if the view is gone, but it is saved only while a context
        // exists. Errors are ignored.
        settingRequest.updateFkfsVal(currentChannel.getOcYhpdbm(), mode, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String content) {
                currentChannel.setOcFkfsVal(mode);
                if (view == null || view.getContext() == null) return;
                AppStorage.saveCurrentProduct(view.getContext(), JsonUtils.toJson(currentChannel));
            }

            @Override
            public void onError(String errCode, String errMsg) {

            }
        }, (BaseFragmentActivity) view.getContext());
    }

    /**
     * 消除频道未读消息
     */
    public void hideUnreadBadge() {
        // The text chat badge is cleared only after the server call succeeds. On error it stays.
        api.onPairResult(currentChannel.getOcYhpdbm(), userInfo.getOcYhbm(), new ResponseCallback() {
            @Override
            public void onError2(String errorCode, String errorMessage) {
            }

            @Override
            public <T> void onSuccess(T res) {
                view.updateTextChatBadge(false);
            }
        });
    }
    /**
     * 设置选择频道的按钮
     */
    private void bindChannelButton(PdxxPzRes channelConfig) {
        // Reloads the stored channel, replacing the in-memory copy. OcDhllx "02" wraps the name in
        // dashes, so "News" becomes "-News-". Otherwise a "04" channel shows the reserve label
        // only while OcJrbz is "0", and every other channel shows the receive label.
        currentChannel = AppStorage.getCurrentProduct(view.getContext());
        if (channelConfig.getOcDhllx().equals("02")) {
            view.showTabSwitchHead("-" + currentChannel.getPdmc() + "-");
        } else if (channelConfig.getOcPdlx().equals("04")) {
            if ("0".equals(currentChannel.getOcJrbz())) {
                view.showTitleHead(currentChannel.getPdmc(), "预约", true);
            } else {
                view.showTitleHead(currentChannel.getPdmc(), "", false);
            }
        } else {
            view.showTitleHead(currentChannel.getPdmc(), "领取", false);
        }
        // The tool bar is hidden here. setupViewState later shows it once the lead
        // information has loaded.
        view.setToolBarVisibility(View.GONE);
        view.reloadReceivedTab();
    }

    public void openChannelSettingScreen() {
        // Needs leadInfo, since the member count comes from it.
        view.openChannelSettingScreen(leadInfo.getActCyCount());
    }


    /**
     * 显示分类选择
     */
    public void showCategoryDialog(int viewType) {
        // Sends the detail refresh first. The category name defaults to the scene name, so an
        // unknown viewType still passes a name with all three codes left null.
        refreshDetail();
        String categoryName = channelConfig.getVcSycjmc();
        String channelType = null;
        String regionCode = null;
        String sceneCode = null;
        // Only one of sceneCode, channelType and regionCode is set, depending on viewType. Any
        // other value passes only the scene name.
        switch (viewType) {
            case 1:
                categoryName = channelConfig.getVcSycjmc();
                sceneCode = channelConfig.getOcSycj();
                break;
            case 2:
                categoryName = channelConfig.getVcPdlxmc();
                channelType = channelConfig.getOcPdlx();
                break;
            case 3:
                categoryName = channelConfig.getVcSyqgmc();
                regionCode = channelConfig.getOcSyqg();
                break;
            default:
                break;
        }
        view.openCategoryChannels(categoryName, channelType, regionCode, sceneCode);
    }

    public void toggleDanmu() {
        // OcKfdybz "1" sends onDeleteResult to turn text chat off. Any other value sends
        // onLogoutResult to turn it on.
        if ("1".equals(leadInfo.getOcKfdybz())) {
            api.onDeleteResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
                @Override
                public <T> void onSuccess(T res) {
                    // The local subscribe flag changes only after the server confirms it. On
                    // error, the flag and the text chat state stay as they were.
                    leadInfo.setOcKfdybz("0");
                    view.setTextChatEnabled(false);
                }

                @Override
                public void onError2(String errorCode, String errorMessage) {
                    view.showWarning(errorMessage);
                }
            });
        } else {
            api.onLogoutResult(currentChannel.getOcYhpdbm(), new ResponseCallback() {
                @Override
                public <T> void onSuccess(T res) {
                    leadInfo.setOcKfdybz("1");
                    view.setTextChatEnabled(true);
                }

                @Override
                public void onError2(String errorCode, String errorMessage) {
                    view.showWarning(errorMessage);
                }
            });
        }
    }

    /**
     * 查看可接收自己的成员列表
     */
    public void checkAndShowRecipients(boolean isSent) {
        // sendMode is stored before the checks, so it keeps the new value even when the method
        // returns early. FkFlag "0" shows a toast and stops. An ActCyCount of -1 skips the member
        // check. Otherwise a required count of 3 against an actual count of 2 shows the alert,
        // while 3 against 3 passes.
        sendMode = isSent;
        if ("0".equals(leadInfo.getFkFlag())) {
            ToastUtils.showToast(view.getContext().getString(R.string.region_limit));
            return;
        }
        if (leadInfo.getActCyCount() != -1 && channelConfig.getnZsqcysl() > leadInfo.getActCyCount()) {
            view.showAlert(view.getContext().getString(R.string.group_member_should_be_more, channelConfig.getnZsqcysl()));
            return;
        }
        showRecipientSelector();
    }

    /**
     * 显示弹窗选择成员
     */
    private void showRecipientSelector() {
        //收件人列表
        if (channelConfig.getOcXzsjrbz().equals("1")) {
            if (recipients == null) {
                ToastUtils.showToast("收件人查询失败！请重新查询");
                loadRecipients();
                return;
            }
            if (recipients.size() < 1) {
                //显示收件人没有查询到信息
                if (currentChannel.getOcZjlx().equals("01")) {
                    view.showAlert(view.getContext().getString(R.string.group_member_should_be_more));
                } else {
                    view.showAlert(view.getContext().getString(R.string.tip_error_zjyz));
                }
            } else {
                //显示收件人列表
                if ("02".equals(channelConfig.getOcSjrxzfs())) {
                    view.openMultipleRecipientChoice(recipients, "03".equals(currentChannel.getOcZjlx()));
                } else {
                    view.openSingleRecipientChoice(recipients, "03".equals(currentChannel.getOcZjlx()));
                }
            }
        } else {
            if (sendMode) {
                view.openOfflineImport(null, "");
            } else {
                view.openSendKx(nickname, JsonUtils.toJson(leadInfo.getXnyhList()), "01");
            }
        }
    }

    public void onNicknameChanged(String nickname) {
        this.nickname = nickname;
        currentChannel.setVcNc(nickname);
        // The new nickname is saved before the lists and channel info reload, so those requests
        // see the stored value.
        AppStorage.saveCurrentProduct(view.getContext(), JsonUtils.toJson(currentChannel));
        view.refreshReceivedList();
        loadRecipients();
        loadChannelInfo();
    }

    /**
     * The request carries the channel code, the type and the new flag. Only on success is an event
     * posted with the channel code and the local flag changed and saved. An error leaves both
     * unchanged and shows the message.
     */
    public void setDanmuSwitch(final boolean danmuSwitch) {
        YhpdSzxxXgRes dmkgRes = new YhpdSzxxXgRes();
        dmkgRes.setOcYhpdbm(currentChannel.getOcYhpdbm());
        if (danmuSwitch)
            dmkgRes.setOcFkdmbz("1");
        else dmkgRes.setOcFkdmbz("0");
        dmkgRes.setType(currentChannel.getType());
        api.onSettingsUpdated(dmkgRes, new ResponseCallback() {
            @Override
            public <T> void onSuccess(T res) {
                if (danmuSwitch) {
                    EventBus.getDefault().post(new KeyValuePair("change_danmubz_on", currentChannel.getOcYhpdbm()));
                    currentChannel.setOcFkdmbz("1");
                } else {
                    EventBus.getDefault().post(new KeyValuePair("change_danmubz_off", currentChannel.getOcYhpdbm()));
                    currentChannel.setOcFkdmbz("0");
                }
                // 保存频道信息
                AppStorage.saveCurrentProduct(view.getContext(), JsonUtils.toJson(currentChannel));
            }

            @Override
            public void onError2(String errorCode, String errorMessage) {
                view.showWarning(errorMessage);
            }
        });
    }

    /**
     * 更新成员变化
     */
    public void onMemberChange(ChannelPushChangeMember pushChangeMember) {
        // Pushes for other channels are ignored. "0" refreshes data. "1" first treats the change
        // as reservation success when this user is listed and not yet joined, then updates the
        // badge and refreshes. "4" refreshes only when this user is not listed. "5" updates the
        // badge. "7" exits when this user is listed and refreshes otherwise. "8" enables the queue
        // for a listed user, which also refreshes. Other codes do nothing.
        if (currentChannel.getOcYhpdbm().equals(pushChangeMember.getOcYhpdbm())) {
            List<String> yhbmList = pushChangeMember.getYhbmList();
            switch (pushChangeMember.getOcClzt()) {
                case "0":
                    refreshChannelData();
                    break;
                case "1":
                    if (yhbmList.contains(userInfo.getOcYhbm()) && "0".equals(currentChannel.getOcJrbz())) {
                        onReserveSuccess();
                    }
                    updateQueueVisibility();
                    refreshChannelData();
                    break;
                case "4":
                    if (!yhbmList.contains(userInfo.getOcYhbm())) {
                        refreshChannelData();
                    }
                    break;
                case "5":
                    updateQueueVisibility();
                    break;
                case "7":
                    if (yhbmList.contains(userInfo.getOcYhbm())) {
                        exitChannelPage();
                    } else {
                        refreshChannelData();
                    }
                    break;
                case "8":
                    if (yhbmList.contains(userInfo.getOcYhbm())) {
                        setQueueEnabled(true);
                    }
                    break;
            }
        }
    }

    /**
     * sendMode true passes the whole selection to offline import. Otherwise, when OcFkfdgrxxbz is
     * "1", only the first member is used for the card, and in all other cases the whole selection
     * goes to the send screen with the nickname.
     */
    public void onMembersSelected(List<MemberBean> members, String groupName) {
        if (sendMode) {
            view.openOfflineImport(members, groupName);
        } else {
            if ("1".equals(channelConfig.getOcFkfdgrxxbz())) {
                view.openSendByjCard(members.get(0).getVcSxrnc(), members.get(0).getOcSxryhbm(), 0);
            } else {
                view.openSendKxToMembers(nickname, members, groupName);
            }
        }
    }

}
