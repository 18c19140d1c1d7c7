/*
 * Shows one channel's cards in a received tab and a sent tab, and serves as the view for
 * ChannelDetailPresenter. The presenter decides what appears and calls the view methods here,
 * while clicks, tab switches and EventBus events are passed back to it. The channel arrives as
 * JSON in an intent extra, is copied into currentChannel and saved through AppStorage until
 * onDestroy clears it. Send flows carry state between calls: openSendPanel sets videoMode,
 * applyMakeMode sets the product fields, and chooseGroupThen settles a card group before the next
 * screen opens, with its results returning through onActivityResult.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.api.QxszHelper;
import app.channel.ChannelDetailPresenter;
import app.contract.MemberView;
import app.dialog.SimpleDialog;
import app.event.IdLabel;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.helper.ClickThrottle;
import app.helper.ImagePicker;
import cn.lanrinix.common.utils.ScreenUtils;
import makebook.MakeBookHelper;

import cn.lanrinix.common.eventbusmodel.ApplyMainChannelResultEvent;
import cn.lanrinix.common.eventbusmodel.ChannelChangeAdminEvent;
import cn.lanrinix.common.eventbusmodel.ChannelTextChatEvent;
import cn.lanrinix.common.eventbusmodel.DownloadAuditChangeEvent;
import cn.lanrinix.common.eventbusmodel.OnChannelGroupChanged;
import cn.lanrinix.common.eventbusmodel.SendKaxinTypeChangeEvent;
import cn.lanrinix.common.eventcollect.EventCollectManager;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.listener.ChannelActionListener;
import cn.lanrinix.common.listener.TitleHeadListener;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHeadSwitch;
import cn.lanrinix.common.model.PushMsgData;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DanmuView;
import cn.lanrinix.common.widget.alpha.AlphaImageButton;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseMvpActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoChoiceActivity;
import cn.lanrinix.kx.mychannel.activity.member.ChannelChoiceMultipleMemberActivity;
import cn.lanrinix.kx.mychannel.activity.member.ChannelChoiceSingleMemberActivity;
import cn.lanrinix.kx.mychannel.bean.ChannelKaXinGroupBean;
import cn.lanrinix.kx.mychannel.bean.ChannelPushChangeMember;
import cn.lanrinix.kx.mychannel.bean.DanmuDataRes;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.SyzpdxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.mychannel.fragment.ChannelKxFjFragment;
import cn.lanrinix.kx.mychannel.fragment.ChannelKxSjFragment;
import cn.lanrinix.kx.mychannel.utils.ChannelMenuView;
import cn.lanrinix.kx.mychannel.utils.ImageSendHelper;
import cn.lanrinix.kx.offline.activity.OfflineImportKaxinActivity;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookChoiceActivity;
import cn.lanrinix.kx.qmk.activity.ChannelSendByjCardActivity;
import cn.lanrinix.kx.qmk.activity.ChannelSendVideoActivity;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.qmk.model.SkrxxRes;
import cn.lanrinix.kx.qmk.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelKxlistActivity extends BaseMvpActivity<MemberView, ChannelDetailPresenter> implements MemberView, ITitleHeadSwitch, ChannelActionListener, TitleHeadListener {
    /**
     * productCode, subProductCode and productType are filled by applyMakeMode, or by onTwxChannel
     * for the "TWX" case, and are read later by startMakeBookChoice.
     */
    private String productCode;
    private String subProductCode;
    private String productType;
    private String channelCode;
    /**
     * channelCode and channelVersion come from the bound channel and are passed back to the
     * presenter in reloadChannel.
     */
    private int channelVersion;
    /**
     * The handler's pending callbacks and messages are removed in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * The menu popup is created lazily by whichever menu method runs first and is then reused.
     */
    private ChannelMenuView sendDialog;
    /**
     * Shared header state. Methods change its fields and then call refreshHeader, so that the
     * title fragment redraws from it.
     */
    private HeadSetting headSetting = new HeadSetting();
    /**
     * 判断用户输入的是否是视频
     */
    private boolean videoMode = false;
    @BindView(R.id.ll_tools)
    LinearLayout llTools;
    /**
     * alertDialog is created once by showLeaveConfirm. alertMessage always holds the text most
     * recently set on it, which the confirm action inspects.
     */
    ConfirmDialog alertDialog;
    private String alertMessage;
    @BindView(R.id.iv_pdxx_fy)
    AlphaImageButton ivPdxxFy;
    @BindView(R.id.ibtn_import_kaxin)
    AlphaImageButton ibtnImportKaxin;
    @BindView(R.id.ibtn_pdxx_xtpd)
    AlphaImageButton ibtnPdxxXtpd;
    @BindView(R.id.ibtn_pdxx_more)
    AlphaImageButton ibtnPdxxMore;
    @BindView(R.id.ibtn_pdxx_pdcy)
    AlphaImageButton ibtnPdxxPdcy;
    @BindView(R.id.ibtn_pdxx_zydb)
    AlphaImageButton ibtnPdxxZydb;
    @BindView(R.id.ibtn_pdxx_setting)
    AlphaImageButton ibtnPdxxSetting;
    @BindView(R.id.ibtn_pdxx_drfb)
    AlphaImageButton ibtnPdxxDrfb;
    @BindView(R.id.cb_danmu)
    CheckBox cbDanmu;
    @BindView(R.id.cir_iv_badge)
    CircleImageView ivBadge;
    @BindView(R.id.llDanmu)
    DanmuView llDanmu;
    @BindView(R.id.laySjFragment)
    FrameLayout layByjFragment;
    @BindView(R.id.tv_find_people)
    AlphaTextView tvFindPeople;
    /**
     * Each tab fragment is created once. currentFragment is compared to these two by identity to
     * learn which tab is shown.
     */
    ChannelKxSjFragment sjFragment = new ChannelKxSjFragment();
    ChannelKxFjFragment fjFragment = new ChannelKxFjFragment();
    /**
     * Set to 1, 2 or 3 by ViewHolder1 as the user picks an option, and passed to
     * showCategoryDialog on confirm. Its starting value of 1 matches the first option.
     */
    private int sendScope = 1;
    private Unbinder unbinder;
    private Fragment currentFragment;
    ConfirmDialog confirmDialog3;

    /**
     * The scope dialog and the holder for its views. Both stay null until createLoadingDialog
     * first runs.
     */
    private SimpleDialog loadingDialog2;
    private ViewHolder1 dialogHolder;

    private MakeBookHelper kaxinHelper;
    /**
     * Filled by bindMyChannel or bindMainChannel, and read afterwards for channel codes and flags.
     */
    private YhpdxxCurrRes currentChannel = new YhpdxxCurrRes();

    /**
     * Set by the "change_pdcyxx" event and consumed by onResume. A member change therefore
     * triggers one reload when the screen returns.
     */
    private boolean memberChanged = false;
    /**
     * Remembers the received tab's right-button state from setReceiveEnabled, so that showSjTab
     * can restore it after the sent tab has changed the header.
     */
    private boolean rightEnabled = false;
    /**
     * True after showTabSwitchHead and false after showTitleHead. It decides whether the right
     * title button and applyMakeMode take the action path (onActionClick) or the enter path.
     */
    private boolean sendPending = false;
    /**
     * Copied from the my-channel extra. When it is true, the sent tab is opened automatically once
     * the permissions arrive (see applyPermissions), and the title switch is built without its
     * default state.
     */
    private boolean showSendDefault = false;

    /**
     * Receives the group code chosen by chooseGroupThen. That code can be empty when there is
     * neither a selection nor a last group.
     */
    interface GroupCodeCallback {
        void onGroupCode(String groupCode);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected ChannelDetailPresenter createPresenter() {
        return new ChannelDetailPresenter();
    }


    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // currentFragment is seeded with a separate instance. The first switchFragment call
        // therefore always sees a different fragment and adds sjFragment.
        currentFragment = new ChannelKxSjFragment();
        showSjTab();
        presenter.initPresenter();
        // The helper takes the channel codes from currentChannel, so a bind method must already
        // have filled them when this runs.
        this.kaxinHelper = MakeBookHelper.create(this, currentChannel.getPdbm(), currentChannel.getOcYhpdbm());
    }


    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Registration is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        cbDanmu.setOnCheckedChangeListener((buttonView, isChecked) -> onDanmuToggled(buttonView, isChecked));
        // The find-people screen receives the user-channel code from currentChannel.
        tvFindPeople.setOnClickListener(this::openFindPeople);
    }

    private void openFindPeople(View v) {
        KaxinFindPeopleActivity.launch(this, currentChannel.getOcYhpdbm());
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.ac_kx_list);
        getWindow().setBackgroundDrawable(null);
        unbinder = ButterKnife.bind(this);
        // The my-channel extra takes priority, and the main-channel extra is read only when it is
        // empty. These two keys match the intent factory methods below.
        String myChannelJson = getIntent().getStringExtra("myChannelInfo");
        if (!TextUtils.isEmpty(myChannelJson)) {
            YhpdxxRes myChannel = JsonUtils.fromJson(myChannelJson, YhpdxxRes.class);
            bindMyChannel(myChannel);
        } else {
            SyzpdxxRes mainChannel = JsonUtils.fromJson(getIntent().getStringExtra("mainChannelInfo"), SyzpdxxRes.class);
            bindMainChannel(mainChannel);
        }
    }

    /**
     * Serializes the channel to JSON under "mainChannelInfo", the key that onInitLayout falls back
     * to.
     */
    public static Intent newMainChannelIntent(Context context, SyzpdxxRes channel) {
        Intent intent = new Intent(context, ChannelKxlistActivity.class);
        intent.putExtra("mainChannelInfo", JsonUtils.toJson(channel));
        return intent;
    }

    /**
     * Serializes the channel to JSON under "myChannelInfo", the key that onInitLayout checks
     * first.
     */
    public static Intent newMyChannelIntent(Context context, YhpdxxRes channel) {
        Intent intent = new Intent(context, ChannelKxlistActivity.class);
        intent.putExtra("myChannelInfo", JsonUtils.toJson(channel));
        return intent;
    }

    /**
     * Copies the main-channel fields into currentChannel. It also sets ocFkfdwtbz, a flag that
     * bindMyChannel does not set.
     */
    private void bindMainChannel(SyzpdxxRes channel) {
        this.channelCode = channel.getOcPdbm();
        this.channelVersion = channel.getnBbh();
        this.currentChannel.setOcYhpdbm(channel.getOcYhpdbm());
        this.currentChannel.setPdbm(channelCode);
        this.currentChannel.setPdmc(channel.getVcPdmc());
        this.currentChannel.setPdcjbm(channel.getOcPdcjbm());
        this.currentChannel.setVcPdtbwjlj(channel.getVcPdtbwjlj());
        this.currentChannel.setnYdsj(channel.getnYdsj());
        this.currentChannel.setOcYdlx(channel.getOcYdlx());
        this.currentChannel.setOcJrbz(channel.getOcJrbz());
        this.currentChannel.setVcPdmsxx(channel.getVcPdmsxx());
        this.currentChannel.setOcFkdmbz(channel.getOcFkdmbz());
        this.currentChannel.setOcJlwdbz(channel.getOcJlwdbz());
        // ocFkfdwtbz becomes "1" only for ocJlwdbz "1" together with ocFyffbz "0". For example,
        // "1" with "1" gives "0". An empty ocJlwdbz leaves the flag unset.
        if (!TextUtils.isEmpty(channel.getOcJlwdbz())) {
            if ("1".equals(channel.getOcJlwdbz()) && "0".equals(channel.getOcFyffbz())) {
                currentChannel.setOcFkfdwtbz("1");
            } else {
                currentChannel.setOcFkfdwtbz("0");
            }
        }
        // The saved JSON stays in AppStorage while this screen exists, and onDestroy overwrites it
        // with an empty string.
        AppStorage.saveCurrentProduct(this, JsonUtils.toJson(currentChannel));
    }

    private void bindMyChannel(YhpdxxRes myChannel) {
        this.channelCode = myChannel.getOcPdbm();
        this.channelVersion = myChannel.getnBbh();
        this.currentChannel.setOcYhpdbm(myChannel.getOcYhpdbm());
        this.currentChannel.setOcPdzbm(myChannel.getOcPdzbm());
        this.currentChannel.setPdbm(channelCode);
        this.currentChannel.setOcShowUserInfoFlag(myChannel.isOcShowUserInfoFlag());
        this.currentChannel.setOcZypdbz(myChannel.getOcZypdbz());
        this.currentChannel.setPdmc(myChannel.getVcPdmc());
        this.currentChannel.setPdcjbm(myChannel.getOcPdcjbm());
        this.currentChannel.setVcPdtbwjlj(myChannel.getVcPdtbwjlj());
        this.currentChannel.setnImgVer(myChannel.getnImgVer());
        this.currentChannel.setOcJrbz(myChannel.getOcJrbz());
        this.currentChannel.setOcFkdmbz(myChannel.getOcFkdmbz());
        this.currentChannel.setVcPdmsxx(myChannel.getVcPdmsxx());
        this.currentChannel.setOcLlfs(myChannel.getOcLlfs());
        this.currentChannel.setDtZhxxsj(myChannel.getDtZhxxsj());
        this.currentChannel.setOcQzbz(myChannel.getOcQzbz());
        // Only the my-channel path sets showSendDefault. A main-channel entry keeps it false.
        this.showSendDefault = myChannel.isShowSendDefault();
        AppStorage.saveCurrentProduct(this, JsonUtils.toJson(currentChannel));
    }

    @Override
    public void showSentTabAndRefresh() {
        // Moves to the sent tab only when the received tab is showing. The list refresh happens
        // only if the sent fragment has been added, so a fragment that was never shown is left
        // alone.
        if (this.currentFragment == this.sjFragment) {
            showFjTab();
        }
        if (this.fjFragment.isAdded()) {
            this.fjFragment.refreshList();
        }
    }


    @Override
    public void setDrfbEnabled(boolean enabled) {
        AlphaImageButton alphaImageButton = this.ibtnPdxxDrfb;
        if (alphaImageButton != null) {
            alphaImageButton.setEnabled(enabled);
        }
    }


    @Override
    public void toggleDanmu() {
        presenter.toggleDanmu();
    }


    @Override
    public void openMakeBookChoice(int sendType) {
        startMakeBookChoice(sendType, "");
    }

    @Override
    public void reloadReceivedTab() {
        this.sjFragment.reloadPresenter();
        presenter.hideUnreadBadge();
    }


    @Override
    public void setDanmuSwitchClickable(boolean clickable) {
        View view = this.cbDanmu;
        if (view != null) {
            view.setClickable(clickable);
        }
    }


    @Override
    public void setLoadingDialogVisible(boolean loading) {
        showLoadingDialog(loading);
    }

    @Override
    public void showWarning(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void setSendKxEnabled(boolean enabled) {
        // The send button keeps the state even while the received tab is showing. showFjTab copies
        // it into the header later, so the header is updated now only when the sent tab is
        // current.
        if (this.ivPdxxFy == null) {
            return;
        }
        this.ivPdxxFy.setEnabled(enabled);
        if (currentFragment == this.fjFragment) {
            this.headSetting.setRightEnabled(enabled);
            refreshHeader();
        }
    }

    @Override
    public void setMenuTextChatState(boolean enabled) {
        ChannelMenuView channelMenuView = this.sendDialog;
        if (channelMenuView != null) {
            channelMenuView.updateToggleState(enabled);
            updateTextChatBadge(false);
        }
    }

    @Override
    public void onResult(Object result) {
    }

    @Override
    public void showSettingButtonOnly() {
        if (this.ivPdxxFy == null) {
            return;
        }
        this.ivPdxxFy.setVisibility(View.GONE);
        this.ibtnPdxxXtpd.setVisibility(View.GONE);
        this.ibtnPdxxMore.setVisibility(View.GONE);
        this.ibtnPdxxPdcy.setVisibility(View.GONE);
        this.ibtnPdxxZydb.setVisibility(View.GONE);
        this.ibtnPdxxSetting.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDrfbInsteadOfPdcy() {
        if (this.ibtnPdxxPdcy == null) {
            return;
        }
        this.ibtnPdxxPdcy.setVisibility(View.GONE);
        this.ibtnPdxxDrfb.setVisibility(View.VISIBLE);
        this.ibtnPdxxXtpd.setVisibility(View.GONE);
    }

    @Override
    public void hideXtpdButton() {
        View view = this.ibtnPdxxXtpd;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void setToolBarVisibility(int visibility) {
        if (llTools == null) {
            return;
        }
        // A channel with ocLlfs "1" always hides the toolbar, whatever visibility the presenter
        // asks for.
        if ("1".equals(currentChannel.getOcLlfs())) {
            llTools.setVisibility(View.GONE);
        } else {
            llTools.setVisibility(visibility);
        }
    }

    @Override
    public void setDanmuSwitchVisibility(int visibility) {
        View view = this.cbDanmu;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void showImportKaxinButton(boolean show) {
        // Only a true argument acts. false leaves the import button as it is and does not hide it.
        if (!show) {
            return;
        }
        if (this.ibtnImportKaxin == null) {
            return;
        }
        this.ibtnImportKaxin.setVisibility(View.VISIBLE);
        // The import button takes the group-channel button's place, which is hidden at the same
        // time.
        this.ibtnPdxxXtpd.setVisibility(View.GONE);
        this.ibtnImportKaxin.setOnClickListener(this::onImportClick);
    }

    @Override
    public void hideFindPeopleButton() {
        // Slides the button right by its own width plus 20dp over 300 ms. Nothing happens when it
        // is not visible.
        if (tvFindPeople.getVisibility() == View.VISIBLE) {
            tvFindPeople.animate().setStartDelay(0).translationX(tvFindPeople.getWidth() + ScreenUtils.dp2px(ChannelKxlistActivity.this, 20)).setDuration(300);
        }
    }

    @Override
    public void showFindPeopleButton() {
        if (tvFindPeople.getVisibility() == View.VISIBLE) {
            // Slides the button back after a one-second delay, over 400 ms.
            tvFindPeople.animate().setStartDelay(1000).translationX(0).setDuration(400);
        }
    }

    @Override
    public void setReceiveEnabled(boolean enabled) {
        // The value is stored in rightEnabled and also applied to the header straight away,
        // whichever tab is showing.
        this.rightEnabled = enabled;
        this.headSetting.setRightEnabled(enabled);
        refreshHeader();
    }


    @Override
    public void openResourcePackage() {
        presenter.openGroupChannels();
    }

    @Override
    public void setTitleRightEnabled(boolean enabled) {
        // Without a title head fragment, the shared headSetting is updated and redrawn. Otherwise
        // the fragment is told directly.
        if (getTitleHeadFragment() == null) {
            this.headSetting.setRightEnabled(enabled);
            refreshHeader();
        } else {
            getTitleHeadFragment().setRightEnabled(enabled);
        }
    }

    @Override
    public void showSubtitle(String title) {
        getTitleHeadFragment().setTitleText(title);
    }

    @Override
    public void openKxSend() {
        openSendPanel(false, false);
    }

    @Override
    public void setPendingBadgeVisible(boolean visible) {
        View view = this.ivBadge;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    private void onImportClick(View v) {
        this.openOfflineKaxinImport();
    }


    @Override
    public void openOfflineKaxinImport() {
        openSendPanel(true, false);
    }

    @Override
    public void openImportSources() {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        presenter.openSourceSetting();
    }

    private void refreshPermissions() {
        presenter.refreshPermissions();
    }

    @Override
    public void openVideoSend() {
        openSendPanel(false, true);
    }

    @Override
    public void openMembers() {
        openMemberPage();
    }

    @Override
    public void openSendByjCard(String userName, String userCode, int sendType) {
        // Request code 3 has no case of its own in onActivityResult, so only the fragment and
        // image-picker steps there see its result.
        startActivityForResult(ChannelSendByjCardActivity.createIntent(this, userCode, userName, "", sendType), 3);
    }

    private void openMemberPage() {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        // Also throttled, because the member page can be reached both from the toolbar and from
        // the menu.
        startActivity(ChannelMemberActivity.newIntent(this, getCurrentLead()));
    }

    @Override
    public void openGroupChannels(String groupName, String groupCode) {
        Intent intent = new Intent(this, MyChannelMainActivity.class);
        intent.putExtra("from", 2);
        intent.putExtra("fbt", groupName);
        intent.putExtra("ocPdzbm", groupCode);
        startActivity(intent);
    }

    /**
     * First argument goes to the presenter's recipient check. The second picks video mode, which
     * later decides between the card and video send screens in openSendKxToMembers and startSendKx.
     */
    private void openSendPanel(boolean isSent, boolean videoMode) {
        // A rapid repeat click returns before videoMode changes, so the flag from the previous
        // click stays in force.
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        this.videoMode = videoMode;
        presenter.checkAndShowRecipients(isSent);
    }


    /**
     * The menu is created once, on the first call, with this channel's ocQzbz flag.
     * showDefaultMenu and showCompactMenu also create it only if it is still null, so whichever of
     * the three runs first fixes the menu layout for the life of the screen.
     */
    @Override
    public void showFullMenu(QxszHelper qxszHelper, String ocSqztbz) {
        if (this.sendDialog == null) {
            this.sendDialog = new ChannelMenuView(this, currentChannel, getCurrentLead(), currentChannel.getOcQzbz(), qxszHelper).setListener(this);
            this.sendDialog.rebuildMenu();
        }
        this.sendDialog.showPopup();
        // Copies the badge's current visibility onto the menu's members dot, so the menu matches
        // the toolbar badge each time it opens.
        sendDialog.setMembersDotVisibility(ivBadge.getVisibility());
    }

    @Override
    public void setTextChatEnabled(boolean enabled) {
        if (this.sjFragment == null) {
            return;
        }
        setMenuTextChatState(enabled);
        this.sjFragment.setTextChatEnabled(enabled);
    }

    @Override
    public void doRightImageClick() {
        // The action path runs only with the tab-switch header active and the sent tab current.
        // Every other case goes through handleSendCheck.
        if (sendPending && this.currentFragment == this.fjFragment) {
            presenter.onActionClick(true);
        } else {
            handleSendCheck();
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doSwitchLeftClick() {
        showSjTab();
    }

    @Override
    public void doSwitchRightClick() {
        showFjTab();
    }

    private void showSjTab() {
        switchFragment(sjFragment);
        setSwitchFragmentEnabled(true);
        // The received tab labels the right header button "领取" and restores the enabled state
        // saved by setReceiveEnabled.
        this.headSetting.setStrRight("领取");
        this.headSetting.setRightEnabled(rightEnabled);
        refreshHeader();
    }

    private void showFjTab() {
        switchFragment(fjFragment);
        setSwitchFragmentEnabled(false);
        this.headSetting.setStrRight("撰写");
        // The sent tab labels the right button "撰写" and mirrors the send button's enabled state,
        // which needs the bound ivPdxxFy.
        this.headSetting.setRightEnabled(ivPdxxFy.isEnabled());
        refreshHeader();
    }

    public void switchFragment(Fragment fragment) {
        // Switching to the tab already shown does nothing. On first use the fragment is added, and
        // later switches hide and show the two existing ones.
        if (this.currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.hide(this.currentFragment).add(R.id.lay_byj_fragment, fragment).commit();
            } else {
                transaction.hide(this.currentFragment).show(fragment).commit();
            }
            this.currentFragment = fragment;
        }
    }


    @Override
    public void openChannelSettingScreen(int memberCount) {
        Intent intent = new Intent(this, ChannelSettingActivity.class);
        intent.putExtra("actNum", memberCount);
        // Uses request code 6, whose successful result makes onActivityResult reload the channel
        // info.
        intent.putExtra("quitFlag", getCurrentLead().getOcTcpd());
        startActivityForResult(intent, 6);
    }

    @Override
    public void openSourceSetting(String channelCode) {
        Intent intent = new Intent(this, ChannelSourceSettingActivity.class);
        intent.putExtra("ocSypdbm", channelCode);
        intent.putExtra("type", 1);
        startActivity(intent);
    }

    public void hideDanmu() {
        this.llDanmu.clearDanmu();
    }

    @Override
    public void setZydbEnabled(boolean enabled) {
        AlphaImageButton alphaImageButton = this.ibtnPdxxZydb;
        if (alphaImageButton != null) {
            alphaImageButton.setEnabled(enabled);
        }
    }


    @Override
    public void onTwxChannel() {
        EventCollectManager.collectChannelTwx();
        // Setting the product type to "TWX" makes startMakeBookChoice map the send type to 7.
        productCode = "TWX";
        productType = "TWX";
        presenter.queryAndShowCandidates(1);
    }

    @Override
    public void openZydb() {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        presenter.onSpecialJoinClick();
        EventSender.getInstance().sendSingleData("ChannelKxlistActivity_ibtn_pdxx_zydb", null);
    }

    @Override
    public void setDanmuChecked(boolean checked) {
        CompoundButton compoundButton = this.cbDanmu;
        if (compoundButton != null) {
            compoundButton.setChecked(checked);
        }
    }

    private void onDanmuToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            presenter.loadDanmuList();
        } else {
            hideDanmu();
        }
    }

    @OnClick({R.id.ibtn_pdxx_pdcy, R.id.ibtn_pdxx_zydb, R.id.iv_pdxx_fy, R.id.ibtn_pdxx_xtpd, R.id.ibtn_pdxx_setting, R.id.ibtn_pdxx_drfb, R.id.ibtn_pdxx_more, R.id.cb_danmu})
    public void onViewClicked(View view) {
        // Receives the clicks bound by @OnClick. Only the setting and special-join buttons are
        // throttled here, while the send and member buttons throttle inside openSendPanel and
        // openMemberPage.
        switch (view.getId()) {
            case R.id.cb_danmu:
                // Passes the checkbox state as it stands after the click. The checked-change
                // listener on the same box reacts separately.
                presenter.setDanmuSwitch(cbDanmu.isChecked());
                break;
            case R.id.iv_pdxx_fy:
                openSendPanel(false, false);
                break;
            case R.id.ibtn_pdxx_drfb:
                presenter.toggleDanmu();
                break;
            case R.id.ibtn_pdxx_more:
                refreshPermissions();
                break;
            case R.id.ibtn_pdxx_pdcy:
                openMemberPage();
                break;
            case R.id.ibtn_pdxx_setting:
                if (ClickThrottle.isRapidClick()) {
                    break;
                }
                presenter.openSourceSetting();
                break;
            case R.id.ibtn_pdxx_xtpd:
                presenter.openGroupChannels();
                break;
            case R.id.ibtn_pdxx_zydb:
                if (ClickThrottle.isRapidClick()) {
                    break;
                }
                presenter.onSpecialJoinClick();
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void applyMainChannelResult(ApplyMainChannelResultEvent event) {
        String result = event.getResult();
        // Switching on a String throws NullPointerException for a null result. Values other than
        // "1", "2" and "3" are ignored.
        switch (result) {
            case "3":
                showWarning(getString(R.string.apply_success_tip));
                break;
            case "2":
                showWarning(getString(R.string.apply_exist_member_tip));
                break;
            case "1":
                showWarning(getString(R.string.apply_exist_tip));
                break;
        }
    }

    @Override
    public void showTitleHead(String title, String rightTitle, boolean rightEnable) {
        // Clearing sendPending sends later right-button clicks and applyMakeMode down the enter
        // path.
        this.sendPending = false;
        // With ocLlfs "1", the right title is blanked and its enabled state is left untouched.
        if ("1".equals(currentChannel.getOcLlfs())) {
            this.headSetting.setStrRight("");
        } else {
            this.headSetting.setStrRight(rightTitle);
            this.headSetting.setRightEnabled(rightEnable);
        }
        showTitleHeadFragment(title, this);
    }

    @Override
    public void showTabSwitchHead(String title) {
        this.sendPending = true;
        // The third argument is false when the sent tab will open by default, and applyPermissions
        // then performs that switch.
        showTitleSwitchFragment(title, this, !showSendDefault);
    }


    @Override
    public void openChannelSetting() {
        presenter.openChannelSettingScreen();
    }

    @Override
    public void showAlert(String message) {
        // Reuses a single dialog, and a message that arrives while it is showing is dropped. The
        // confirm action's "移出频道" check looks at the message currently shown.
        if (alertDialog == null) {
            showLeaveConfirm(message);
            return;
        }
        if (alertDialog.isShowing()) {
            return;
        }
        alertMessage = message;
        alertDialog.setMessage(message);
        alertDialog.show();
    }

    private void showLeaveConfirm(String message) {
        alertDialog = new ConfirmDialog(this, false);
        alertMessage = message;
        alertDialog.setMessage(message);
        alertDialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Only a message containing "移出频道" closes the screen on confirm. Any other alert
                // simply closes the dialog.
                if (alertMessage.contains("移出频道")) {
                    finish();
                }
            }

            @Override
            public void cancel() {
            }
        });
        alertDialog.show();
    }

    @Subscribe
    public void getEventMessage(KeyValuePair from) {
        // Switching on a String throws NullPointerException for a null value. Unknown values fall
        // through to default and are ignored.
        String value = from.getValue();
        switch (value) {
            case "change_pdcyxx":
                memberChanged = true;
                break;
            case "shut_down":
                finish();
                break;
            case "change_danmubz_on":
                cbDanmu.setChecked(true);
                break;
            case "change_danmubz_off":
                cbDanmu.setChecked(false);
                break;
            case "update_nickName":
                presenter.onNicknameChanged(from.getKey());
                break;
            case "add_fjxx":
                showSentTabAndRefresh();
                break;
            case "add_card":
                if (this.fjFragment.isAdded()) {
                    this.fjFragment.refreshList();
                }
                break;
            case "kx_list_refresh":
                presenter.refreshAfterReturn();
                break;
            case "start_activity":
                // The key carries the chosen members as JSON. They are paired with
                // pendingGroupName, which the member-choice starters stored before opening their
                // screen.
                List<MemberBean> data = JsonUtils.fromJsonList(from.getKey(), MemberBean.class);
                presenter.onMembersSelected(data, pendingGroupName);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPushData(PushMsgData data) {
        // Only messages of type 1020 are passed on, and all other push types are ignored.
        if (data.getType() == 1020) {
            presenter.onPushMessage(data);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPushData(ChannelPushChangeMember data) {
        presenter.onMemberChange(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDyxxRes(ChannelTextChatEvent channelTextChatEvent) {
        presenter.onTextMessage(channelTextChatEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventPushData(IdLabel data) {
        // Only code 1029 is forwarded to the danmu switch handling.
        if (data.getCode() == 1029) {
            presenter.onDanmuSwitchChanged(data);
        }
    }

    @Subscribe
    public void changeAdmin(ChannelChangeAdminEvent channelChangeAdminEvent) {
        presenter.setQueueEnabled(false);
    }

    @Subscribe
    public void changeSendKaxinType(SendKaxinTypeChangeEvent sendKaxinTypeChangeEvent) {
        this.presenter.setFeedbackMode(sendKaxinTypeChangeEvent.getSendKaxinType());
    }

    @Subscribe
    public void downloadAuditChanged(DownloadAuditChangeEvent downloadAuditChangeEvent) {
        presenter.updateQueueVisibility();
    }

    @Subscribe
    public void onChangeGroup(OnChannelGroupChanged changed) {
    }


    @Override
    public void openCategoryChannels(String categoryName, String channelType, String regionCode, String sceneCode) {
        Intent intent = new Intent(this, MyChannelMainActivity.class);
        intent.putExtra("from", 1);
        intent.putExtra("fbt", categoryName);
        intent.putExtra("ocPdlx", channelType);
        intent.putExtra("ocSyqg", regionCode);
        intent.putExtra("ocSycj", sceneCode);
        startActivity(intent);
    }

    @Override
    public void notifyJoinStateChanged() {
        EventBus.getDefault().post(new KeyValuePair("update_sypd_jrbz"));
    }

    @Override
    public void applyPermissions(QxszHelper qxszHelper) {
        // Without permission data, the received fragment is only told to refresh when it is shown.
        // Otherwise it receives the group data.
        if (qxszHelper == null) {
            this.sjFragment.refreshWhenShown(true);
        } else {
            this.sjFragment.applyGroupData(qxszHelper);
        }
        // Both flags must hold, so the automatic switch to the sent tab needs the tab-switch
        // header as well as the my-channel default.
        if (sendPending && showSendDefault) {
            showFjTab();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void addDanmu(String senderName, String text) {
        // Danmu arriving while the switch is off are dropped, not queued.
        if (cbDanmu == null || !cbDanmu.isChecked()) {
            return;
        }
        llDanmu.addDanmu(senderName, text);
    }

    @Override
    public void showDefaultMenu(QxszHelper qxszHelper) {
        if (this.sendDialog == null) {
            // The default and compact menus pass a fixed "1" or "0" where showFullMenu passes the
            // channel's own ocQzbz.
            this.sendDialog = new ChannelMenuView(this, currentChannel, getCurrentLead(), "1", qxszHelper).setListener(this);
            this.sendDialog.buildDefaultMenu();
        }
        this.sendDialog.showPopup();
    }

    @Override
    public void showCompactMenu(QxszHelper qxszHelper) {
        if (this.sendDialog == null) {
            this.sendDialog = new ChannelMenuView(this, currentChannel, getCurrentLead(), "0", qxszHelper).setListener(this);
            this.sendDialog.buildCompactMenu();
        }
        this.sendDialog.showPopup();
    }

    @Override
    public void showDanmuList(List<DanmuDataRes> list) {
        if (cbDanmu == null) {
            return;
        }
        // A list that arrives after the switch has been turned off is dropped.
        if (cbDanmu.isChecked()) {
            this.llDanmu.setDanmuList(list);
        }
    }

    @Override
    public void setFindPeopleVisible(boolean visible) {
        View view = this.tvFindPeople;
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void openApplyMain() {
        startActivity(ChannelApplyMainActivity.createApplyIntent(this));
    }

    @Override
    public void updateTextChatBadge(boolean visible) {
        sjFragment.updateBadgeVisibility(visible);
    }

    @Override
    public void showImagePicker() {
        new ImagePicker(this).showDialogOrRefresh();
    }

    @Override
    public void showDbxxList(List<ByjDbxxRes> dataList) {
        startActivityForResult(ChannelImportResourcePackageActivity.newIntent(this, JsonUtils.toJson(dataList)), 5);
    }

    /**
     * Stores the chosen product, which startMakeBookChoice reads later. It must therefore run
     * before the presenter calls openMakeBookChoice.
     */
    public void applyMakeMode(KaxinMakeModeBean productBean) {
        // These fields must be set before openMakeBookChoice reaches startMakeBookChoice, because
        // productType is switched on there.
        this.productCode = productBean.getOcCpbm();
        this.subProductCode = productBean.getOcSjcpxbm();
        this.productType = productBean.getOcCplx();
        if (!this.sendPending) {
            presenter.onEnterClick();
        } else {
            presenter.onActionClick(false);
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The left icon and both tab titles are reapplied on every call, while the right-button
        // fields keep whatever other methods last set.
        this.headSetting.setLeftImageRes(R.drawable.ic_channel_title_back);
        this.headSetting.setSwitchLeftTitle("收件");
        this.headSetting.setSwitchRightTitle("发件");
        return this.headSetting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (memberChanged) {
            presenter.loadRecipients();
            presenter.loadChannelInfo();
            // The flag is cleared after the reload, so later resumes without a new member change
            // do not reload again.
            memberChanged = false;
        }
    }

    @Override
    public void showScopeChoice() {
        showScopeDialog();
    }

    private void showScopeDialog() {
        // The first call only builds the dialog and its holder and asks for the scope text. Later
        // calls show the existing dialog when it is hidden.
        if (this.loadingDialog2 == null) {
            createLoadingDialog();
        } else if (!this.loadingDialog2.isShowing()) {
            this.loadingDialog2.show();
        }
    }

    private void createLoadingDialog() {
        this.loadingDialog2 = new SimpleDialog(this, R.layout.dialog_xspd_popu);
        this.loadingDialog2.setCanceledOnTouchOutside2(false);
        // The holder must exist before the presenter is asked, because the showScopeInfo callback
        // writes into dialogHolder.
        this.dialogHolder = new ViewHolder1(this.loadingDialog2.getDialog());
        presenter.showScopeInfo();
    }

    @Override
    public void showScopeInfo(String typeName, String regionName, String sceneName) {
        // The presenter's order is type, region, scene. Those texts go into the fxfs, qgfw and
        // sjcj rows respectively.
        this.dialogHolder.tvXspdSjcj.setText(sceneName);
        this.dialogHolder.tvXspdFxfs.setText(typeName);
        this.dialogHolder.tvXspdQgfw.setText(regionName);
    }

    private void handleSendCheck() {
        // An ocJclqbs of "0" blocks the action and shows the lead's own message as a toast. Any
        // other value starts kaxinHelper with the current lead.
        if ("0".equals(getCurrentLead().getOcJclqbs())) {
            ToastUtils.showToast(getCurrentLead().getVcJclqYcsxx());
            return;
        }
        this.kaxinHelper.start(getCurrentLead());
    }


    @Override
    public void showShareDialog(String tip, ConfirmDialog.ConfirmDialogListener confirmDialogListener) {
        // A request that arrives while a share dialog is showing is dropped. Otherwise a fresh
        // dialog is built each time, and it forwards to the caller's listener when one was given.
        if (this.confirmDialog3 != null && this.confirmDialog3.isShowing()) {
            return;
        }
        this.confirmDialog3 = new ConfirmDialog(this, true);
        this.confirmDialog3.setMessage(tip);
        this.confirmDialog3.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                if (confirmDialogListener != null) {
                    confirmDialogListener.onConfirm();
                }
            }

            @Override
            public void cancel() {
                if (confirmDialogListener != null) {
                    confirmDialogListener.cancel();
                }
            }
        });
        this.confirmDialog3.show();
    }

    private void refreshHeader() {
        // Pushes the current headSetting to the title fragment. Every header change above must
        // call this to become visible.
        updateTitleSwitch(this);
    }

    private void chooseGroupThen(String message, final GroupCodeCallback callback) {
        // The card group comes from the received fragment. With nothing selected and a last group
        // present, the user is asked whether to use that group, and the callback runs only on
        // confirm. Otherwise the callback gets the selected code directly, which is empty when
        // there is neither a selection nor a last group.
        String groupCode = sjFragment.getSelectedGroupCode();
        ChannelKaXinGroupBean lastGroup = sjFragment.getLastGroup();
        if (TextUtils.isEmpty(groupCode) && lastGroup != null) {
            showCancelableConfirmDialog(message + "最新的分组【" + lastGroup.getVcMc() + "】中", new KxlistConfirmListener(callback, lastGroup));
            return;
        }
        if (callback != null) {
            callback.onGroupCode(groupCode);
        }
    }

    private class KxlistConfirmListener implements ConfirmDialog.ConfirmDialogListener {
        private final GroupCodeCallback callback;
        private final ChannelKaXinGroupBean lastGroup;

        KxlistConfirmListener(GroupCodeCallback callback, ChannelKaXinGroupBean lastGroup) {
            this.callback = callback;
            this.lastGroup = lastGroup;
        }

        @Override
        public void onConfirm() {
            if (callback != null) {
                // Confirming uses the last group's ocFzbm code. The dialog only showed its vcMc
                // name.
                callback.onGroupCode(lastGroup.getOcFzbm());
            }
        }

        @Override
        public void cancel() {

        }
    }

    @Override
    public void openGroupManager() {
        Intent intent = ChannelKaxinGroupManagerActivity.Companion.createIntent(this, currentChannel.getOcYhpdbm());
        // The launcher is registered in a field initializer during construction, which satisfies
        // the AndroidX rule that registration happen before the activity starts.
        groupManagerLauncher.launch(intent);
    }

    /**
     * 卡信分组管理界面返回后的处理
     */
    private void onGroupManagerResult(ActivityResult result) {
        // Only RESULT_OK reloads the group tabs. A cancelled return leaves them as they were.
        if (result.getResultCode() == Activity.RESULT_OK) {
            sjFragment.loadGroupTabs();
        }
    }


    /**
     * Every result goes to the received fragment and to the image picker first, whatever the
     * request code. Only then are codes 2/4 (a new card added to the list), 5 (a resource package
     * continues into book making with send type 1) and 6 (channel info reload) handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The fragment sees every request and result code, even ones handled again below.
        Fragment fragment = this.sjFragment;
        if (fragment != null && fragment.isAdded()) {
            this.sjFragment.updatePosition(requestCode, resultCode);
        }
        // A non-empty path means this result came from the image picker. The image is then sent to
        // the current group, which falls back to the last group when none is selected.
        String pickedPath = ImagePicker.resolveActivityResult(requestCode, resultCode, intent);
        if (!TextUtils.isEmpty(pickedPath)) {
            ArrayList<String> results = new ArrayList<>();
            results.add(pickedPath);
            ImageSendHelper.INSTANCE.sendImages(this, currentChannel.getOcYhpdbm(), getCurrentGroupCode(), results);
        }
        switch (requestCode) {
            case 2:
            case 4:
                // Request 2 comes from the member send, video send or offline import, and 4 from
                // startSendKx. Both return the new card as JSON under "skxx".
                if (resultCode == RESULT_OK && intent != null) {
                    ByjSkxxRes skxx = JsonUtils.fromJson(intent.getStringExtra("skxx"), ByjSkxxRes.class);
                    this.sjFragment.addKaxinRes(skxx);
                    return;
                }
                return;
            case 5:
                if (resultCode == RESULT_OK && intent != null) {
                    // A successful resource-package pick continues into book making with send type
                    // 1 and the package list passed through.
                    startMakeBookChoice(1, intent.getStringExtra("listResourcePackage"));
                    return;
                }
                return;
            case 6:
                if (resultCode == RESULT_OK) {
                    this.presenter.loadChannelInfo();
                    return;
                }
                return;
        }
    }

    private final ActivityResultLauncher<Intent> groupManagerLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onGroupManagerResult);

    @Override
    public void openSendKxToMembers(final String senderName, final List<MemberBean> members, final String groupName) {
        // Request code 2 is used for both screens. videoMode, set earlier by openSendPanel, picks
        // the video screen instead of the card screen.
        startActivityForResult(!videoMode ? ChannelSendKxActivity.createMemberIntent(this, members, senderName, "", groupName) : ChannelSendVideoActivity.Companion.createIntent(this, groupName, members), 2);
    }

    @Override
    public void openAutoSendKaxin() {
        // The group choice happens only after all-files access is granted. A denial does nothing.
        PermissionHelper.INSTANCE.requestAllFilesAccess(this, new ToggleListener() {
            @Override
            public void onDenied(boolean permanently) {

            }

            @Override
            public void onGranted() {
                sendToGroupCard();
            }
        });
    }

    private void sendToGroupCard() {
        chooseGroupThen("您未选择分组，发的卡将放到", this::startAutoSendKaxin);
    }

    @Override
    public void openSendKx(final String senderName, final String xncyJson, final String sendType) {
        // The chosen group code is passed on to startSendKx together with the sender data.
        chooseGroupThen("您未选择分组，发的卡将放到", groupCode -> startSendKx(senderName, xncyJson, sendType, groupCode));
    }

    @Override
    public void refreshReceivedList() {
        if (this.sjFragment.isAdded()) {
            this.sjFragment.refreshList();
        }
    }

    @Override
    public int getReceivedKxCount() {
        return this.sjFragment.getKxCount();
    }

    private String pendingGroupName;

    @Override
    public void openOfflineImport(List<MemberBean> data, String groupName) {
        // A caller that already knows the group skips the prompt and opens the import with request
        // code 2 directly.
        if (TextUtils.isEmpty(groupName)) {
            chooseGroupThen("您未选择分组，导入的卡将放到", selected -> startOfflineImport(data, selected));
        } else {
            startActivityForResult(OfflineImportKaxinActivity.newIntent(this, getKxListType(), data, groupName), 2);
        }
    }


    @Override
    public void openMultipleRecipientChoice(List<SkrxxRes> skrxxList, boolean sendAll) {
        chooseGroupThen("您未选择分组，发的卡将放到", selected -> startMultiMemberChoice(skrxxList, sendAll, selected));
    }

    @Override
    public void openHongbaoSend() {
        chooseGroupThen("您未选择分组，发的红包将放到", this::startHongbaoChoice);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter refresh and the timestamp sync both run after super.onDestroy but before
        // the unbind at the end.
        presenter.refreshDetail();
        if (this.getByjSkList() != null && this.getByjSkList().size() > 0) {
            // Only the first card with status "02" is used, and its dtFsrq is passed to the
            // presenter.
            int index = indexOfActiveItem(this.getByjSkList());
            if (index != -1) {
                presenter.syncLocalTimestamp(this.getByjSkList().get(index).getDtFsrq());
            }
        }
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        // Overwrites the product saved by the bind methods, so no channel remains marked as
        // current after this screen closes.
        AppStorage.saveCurrentProduct(this, "");
        unbinder.unbind();
    }

    private int indexOfActiveItem(List<ByjSkxxRes> list) {
        // Returns the first index whose ocZt is "02", or -1 when no item matches or the list is
        // empty.
        for (int i = 0; i < list.size(); i++) {
            if ("02".equals(list.get(i).getOcZt())) {
                return i;
            }
        }
        return -1;
    }

    public void reloadChannel() {
        presenter.loadChannelConfig(channelCode, channelVersion);
    }

    private void startOfflineImport(List<MemberBean> members, String groupName) {
        startActivityForResult(OfflineImportKaxinActivity.newIntent(this, getKxListType(), members, groupName), 2);
    }

    public String getKxListType() {
        // Before the fragment has a layout manager, the lead's stored list mode is used. After
        // that, a LinearLayoutManager gives "1" and any other manager gives "2". Because the check
        // uses instanceof, subclasses of LinearLayoutManager also give "1".
        if (this.sjFragment.getLayoutManager() == null) {
            return getCurrentLead().getOcKxlbfsVal();
        }
        return this.sjFragment.getLayoutManager() instanceof LinearLayoutManager ? "1" : "2";
    }

    private void startHongbaoChoice(String groupName) {
        startActivity(ChannelHongbaoChoiceActivity.createSendIntent(this, currentChannel.getOcYhpdbm(), groupName));
    }

    private void startMultiMemberChoice(List<SkrxxRes> recipients, boolean sendAll, String groupName) {
        // The group name is kept for the "start_activity" event, which carries the members chosen
        // on the screen opened here.
        pendingGroupName = groupName;
        startActivityForResult(
                ChannelChoiceMultipleMemberActivity.createIntent(this, recipients, sendAll),
                1
        );
    }

    public LeadBean getCurrentLead() {
        return presenter.getLeadInfo();
    }

    public List<SkrxxRes> getSkrList() {
        return presenter.getRecipients();
    }

    @Override
    public void openSingleRecipientChoice(List<SkrxxRes> recipients, boolean sendAll) {
        chooseGroupThen(
                "您未选择分组，发的卡将放到",
                groupCode -> startSingleMemberChoice(recipients, sendAll, groupCode));
    }

    private void startSingleMemberChoice(List<SkrxxRes> recipients, boolean sendAll, String groupName) {
        pendingGroupName = groupName;
        startActivityForResult(
                ChannelChoiceSingleMemberActivity.createIntent(this, recipients, sendAll),
                1
        );
    }

    private void startSendKx(String senderName, String xncyJson, String sendType, String groupCode) {
        startActivityForResult(
                !videoMode ? ChannelSendKxActivity.createIntent(this, senderName, xncyJson, sendType, groupCode)
                        : ChannelSendVideoActivity.Companion.createIntent(this, groupCode, null),
                4
        );
    }

    private void startAutoSendKaxin(String groupName) {
        startActivity(ChannelAutoSendKaxinActivity.Companion.createIntent(this, currentChannel.getOcYhpdbm(), groupName));
    }

    private void startMakeBookChoice(int type, String packageCodes) {
        String kxlx = getKxListType();
        int sendType = type;
        // Except for type 3, the send type follows the product type
        if (sendType != 3) {
            String typeCode = productType;
            // 65535 marks "no match" and leads to the default branch below.
            char c = 65535;
            // Each case compares hash codes first and then confirms with equals, so two strings
            // that share a hash cannot be mixed up.
            switch (typeCode.hashCode()) {
                case 1538:
                    if (typeCode.equals("02")) {
                        c = 0;
                        break;
                    }
                    break;
                case 1540:
                    if (typeCode.equals("04")) {
                        c = 1;
                        break;
                    }
                    break;
                case 1541:
                    if (typeCode.equals("05")) {
                        c = 2;
                        break;
                    }
                    break;
                case 1542:
                    if (typeCode.equals("06")) {
                        c = 3;
                        break;
                    }
                    break;
                case 83509:
                    if (typeCode.equals("TWX")) {
                        c = 4;
                        break;
                    }
                    break;
            }
            // Mapping: "02" gives 1, "04" gives 5, "05" gives 4, "06" gives 6 and "TWX" gives 7.
            // Any other product type keeps the passed type, so type 2 with "04" becomes 5, while
            // type 3 is never remapped.
            sendType = 1;
            switch (c) {
                case 0:
                    break;
                case 1:
                    sendType = 5;
                    break;
                case 2:
                    sendType = 4;
                    break;
                case 3:
                    sendType = 6;
                    break;
                case 4:
                    sendType = 7;
                    break;
                default:
                    sendType = type;
                    break;
            }
        }
        startActivity(ChannelMakeBookChoiceActivity.buildIntent(this, subProductCode, productCode, productType, sendType, packageCodes, kxlx));
    }

    private String getCurrentGroupCode() {
        // Uses the same fallback as chooseGroupThen but without asking. With no selection, the
        // last group's code is used, and the result stays empty when neither exists.
        String groupCode = sjFragment.getSelectedGroupCode();
        ChannelKaXinGroupBean group = sjFragment.getLastGroup();
        if (TextUtils.isEmpty(groupCode) && group != null) {
            groupCode = group.getOcFzbm();
        }
        return groupCode;
    }

    public List<ByjSkxxRes> getByjSkList() {
        return this.sjFragment.getSkxxList();
    }

    public List<PdcyxxRes> getPdcyList() {
        return presenter.getMemberList();
    }

    /**
     * Holds the views of the three-option scope dialog. Its clicks keep the three checkboxes
     * mutually exclusive and record the choice in the activity's sendScope.
     */
    class ViewHolder1 {
        @BindView(R.id.tv_xspd_sjcj)
        TextView tvXspdSjcj;
        @BindView(R.id.cb_xspd_sjcj)
        CheckBox cbXspdSjcj;
        @BindView(R.id.ll_xspd_sjcj)
        LinearLayout llXspdSjcj;
        @BindView(R.id.tv_xspd_fxfs)
        TextView tvXspdFxfs;
        @BindView(R.id.cb_xspd_fxfs)
        CheckBox cbXspdFxfs;
        @BindView(R.id.ll_xspd_fxfs)
        LinearLayout llXspdFxfs;
        @BindView(R.id.tv_xspd_qgfw)
        TextView tvXspdQgfw;
        @BindView(R.id.cb_xspd_qgfw)
        CheckBox cbXspdQgfw;
        @BindView(R.id.ll_xspd_qgfw)
        LinearLayout llXspdQgfw;
        @BindView(R.id.lay_confirm)
        LinearLayout layConfirm;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_ok_confirm)
        TextView tvOkConfirm;

        ViewHolder1(Dialog dialog) {
            ButterKnife.bind(this, dialog);
        }

        @OnClick({R.id.tv_cancel, R.id.tv_ok_confirm, R.id.ll_xspd_sjcj, R.id.ll_xspd_fxfs, R.id.ll_xspd_qgfw})
        public void onViewClicked(View view) {
            // Each option row checks only its own box. sjcj sets scope 1, fxfs sets 2 and qgfw
            // sets 3, and the cancel and confirm buttons are handled in the inner switch.
            int id = view.getId();
            if (id != R.id.ll_xspd_fxfs) {
                if (id != R.id.ll_xspd_qgfw) {
                    if (id != R.id.ll_xspd_sjcj) {
                        switch (id) {
                            case R.id.tv_cancel:
                                loadingDialog2.dismiss();
                                return;
                            case R.id.tv_ok_confirm:
                                // The presenter gets the scope chosen so far before the dialog is
                                // dismissed. With no row tapped, that is the initial 1.
                                presenter.showCategoryDialog(sendScope);
                                loadingDialog2.dismiss();
                                return;
                            default:
                                return;
                        }
                    }
                    dialogHolder.cbXspdSjcj.setChecked(true);
                    dialogHolder.cbXspdFxfs.setChecked(false);
                    dialogHolder.cbXspdQgfw.setChecked(false);
                    sendScope = 1;
                    return;
                }
                dialogHolder.cbXspdSjcj.setChecked(false);
                dialogHolder.cbXspdFxfs.setChecked(false);
                dialogHolder.cbXspdQgfw.setChecked(true);
                sendScope = 3;
                return;
            }
            dialogHolder.cbXspdSjcj.setChecked(false);
            dialogHolder.cbXspdFxfs.setChecked(true);
            dialogHolder.cbXspdQgfw.setChecked(false);
            sendScope = 2;
        }
    }

}
