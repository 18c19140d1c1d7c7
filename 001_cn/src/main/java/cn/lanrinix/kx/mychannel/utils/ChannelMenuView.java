/*
 * Builds and shows a channel tools dialog. Its grid holds one button per channel action, and each
 * button is added only when the channel data, the type flag or a QxszHelper permission allows it.
 * The constructor creates the dialog and grid through setupHeader, so one of the build methods
 * (buildDefaultMenu, buildCompactMenu or rebuildMenu) must fill the grid before showPopup shows
 * it. Most clicks forward to the optional ChannelActionListener and then dismiss the dialog; the
 * share button instead fetches a link through YhpdInfoApi and opens ShareDialog. The answer and
 * members buttons are kept in fields so that updateToggleState and setMembersDotVisibility can
 * change them after the menu is built.
 */
package cn.lanrinix.kx.mychannel.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import app.api.YhpdInfoApi;
import app.api.QxszHelper;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ChannelActionListener;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.kx.sale.bean.ShareBean;

import app.dialog.SimpleDialog;

import app.http.HttpErrorSubscriber;

import app.share.ShareDialog;

public class ChannelMenuView {

    /**
     * Source of the per-channel switches: an item whose getter returns "1" gets its button, and
     * any other value, including null, leaves it out.
     */
    private LeadBean menuData;
    private GridLayout gridLayout;
    /**
     * Must equal "1" for the share, group and apply-main buttons to appear.
     */
    private String typeFlag;
    /**
     * Read once from menuData in the constructor, so later changes inside menuData do not affect
     * the apply-main button.
     */
    private String stateFlag;
    /**
     * The dialog created by setupHeader; every click handler dismisses it.
     */
    private SimpleDialog popupHolder;
    /**
     * Optional. While it is null, clicks still close the dialog but trigger nothing else.
     */
    private ChannelActionListener listener;
    private Context context;
    private QxszHelper flags;
    private View answerItemView;
    private View membersItemView;
    private YhpdxxCurrRes pdInfo;
    private YhpdInfoApi presenter;

    /**
     * The context must be a BaseFragmentActivity, because the share flow casts it to show the
     * loading dialog. setupHeader runs here, so gridLayout exists before any add method
     * dereferences it.
     */
    public ChannelMenuView(Context context, YhpdxxCurrRes pdInfo, LeadBean menuData, String typeFlag, QxszHelper flags) {
        this.context = context;
        this.flags = flags;
        this.typeFlag = typeFlag;
        this.menuData = menuData;
        this.pdInfo = pdInfo;
        this.stateFlag = menuData.getOcSqztbz();
        this.presenter = new YhpdInfoApi();
        setupHeader(pdInfo.getPdmc());
    }

    private ChannelMenuView addGroupItem() {
        // Uses the same condition as addShareItem, so the group item and the share item always
        // appear together.
        boolean canGroup = "1".equals(menuData.getOcPdzyfsbz()) && "1".equals(typeFlag);
        if (canGroup) {
            View item = createMenuItem(R.drawable.img_0152, context.getString(R.string.channel_tools_group), true, this::onGroupClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addMembersItem() {
        // Kept in membersItemView so setMembersDotVisibility can reach this item later. It stays null if
        // the members item was never added.
        membersItemView = createMenuItem(R.drawable.img_00a6, context.getString(R.string.channel_tools_member), true, this::onMembersClick);
        gridLayout.addView(membersItemView);
        return this;
    }

    private ChannelMenuView addResourcePackageItem() {
        // Shown only with the ZYDB permission.
        if (flags.hasQx(QxszHelper.ZYDB)) {
            View item = createMenuItem(R.drawable.img_00c3, context.getString(R.string.channel_tools_resource_package), true, this::onResourcePackageClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addSamePlateItem() {
        View item = createMenuItem(R.drawable.img_00bd, context.getString(R.string.channel_tools_same_plate), true, this::onSamePlateClick);
        gridLayout.addView(item);
        return this;
    }

    private ChannelMenuView addSpeakItem() {
        if (flags.hasQx(QxszHelper.FSKX)) {
            View item = createMenuItem(R.drawable.img_00ac, context.getString(R.string.channel_tools_speak), true, this::onSpeakClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addHongbaoSendItem() {
        boolean hasHongbao = "1".equals(menuData.getOcXjhbbz());
        if (hasHongbao) {
            View item = createMenuItem(R.drawable.img_0154, context.getString(R.string.channel_tools_send_hongbao), true, this::onHongbaoSendClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addVideoSendItem() {
        // Needs both the channel's video flag and the same FSKX permission that gates the speak
        // button, so the video button never appears without the speak button.
        boolean canSendVideo = "1".equals(menuData.getOcFspkbs()) && flags.hasQx(QxszHelper.FSKX);
        if (canSendVideo) {
            View item = createMenuItem(R.drawable.img_014f, context.getString(R.string.channel_tools_send_video), true, this::onVideoSendClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addChannelSettingItem() {
        View item = createMenuItem(R.drawable.img_00b2, context.getString(R.string.channel_tools_setting), true, this::onChannelSettingClick);
        gridLayout.addView(item);
        return this;
    }

    private ChannelMenuView addShareItem() {
        boolean canShare = "1".equals(menuData.getOcPdzyfsbz()) && "1".equals(typeFlag);
        if (canShare) {
            View item = createMenuItem(R.drawable.img_0150, context.getString(R.string.channel_tools_share), true, this::onShareClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addSimilarChannelItem() {
        View item = createMenuItem(R.drawable.img_00b8, context.getString(R.string.channel_tools_similar_channel), true, this::onSimilarChannelClick);
        gridLayout.addView(item);
        return this;
    }

    private ChannelMenuView addTwxItem() {
        boolean hasTwx = "1".equals(menuData.getOcTwxbz());
        if (hasTwx) {
            View item = createMenuItem(R.drawable.img_0155, context.getString(R.string.channel_tools_twx), true, this::onTwxClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addSendImageItem() {
        boolean canSendImage = "1".equals(menuData.getOcFzpbs());
        if (canSendImage) {
            View item = createMenuItem(R.drawable.img_0158, context.getString(R.string.channel_tools_send_kaxin_image), true, this::onSendImageClick);
            gridLayout.addView(item);
        }
        return this;
    }

    /**
     * Inflates the button against gridLayout without attaching it, so the view gets the grid's
     * layout params while the caller decides when to add it. When flag is false, the icon and the
     * item are disabled; every caller here passes true.
     */
    private View createMenuItem(int icon, String label, boolean flag, View.OnClickListener listener) {
        View item = LayoutInflater.from(context).inflate(R.layout.channel_tools_button, gridLayout, false);
        ImageView iconView = item.findViewById(R.id.img_popupwindow);
        TextView textView = item.findViewById(R.id.txt_popupwindow);

        iconView.setImageResource(icon);
        textView.setText(label);

        if (!flag) {
            iconView.setEnabled(false);
            item.setEnabled(false);
        }

        item.setOnClickListener(listener);
        return item;
    }

    private void setupHeader(String title) {
        // The header is inflated with no parent and handed to SimpleDialog; the lookups below are
        // made on the dialog.
        View header = LayoutInflater.from(context).inflate(R.layout.dialog_kxlist_tools, null);
        popupHolder = new SimpleDialog(context, header);
        TextView titleView = popupHolder.findViewById(R.id.tv_pdmc);
        // All add methods write into this grid, so it must be set before any of them runs.
        gridLayout = popupHolder.findViewById(R.id.mGridLayout);
        View closeView = popupHolder.findViewById(R.id.tv_dis);
        titleView.setText(title);
        closeView.setOnClickListener(this::onHeaderBackClick);
    }

    /**
     * Only reports the toggle. The button's icon and label change only when the owner calls
     * updateToggleState.
     */
    private void onAnswerClick(View view) {
        if (listener != null) listener.toggleDanmu();
        popupHolder.dismiss();
    }

    private void onApplyMainClick(View view) {
        if (listener != null) listener.openApplyMain();
        popupHolder.dismiss();
    }

    private void onAutoIssueClick(View view) {
        if (listener != null) listener.openAutoSendKaxin();
        popupHolder.dismiss();
    }

    private void onOfflineKaxinImportClick(View view) {
        if (listener != null) listener.openOfflineKaxinImport();
        popupHolder.dismiss();
    }

    private void onImportSourcesClick(View view) {
        if (listener != null) listener.openImportSources();
        popupHolder.dismiss();
    }

    private void onGroupClick(View view) {
        if (listener != null) listener.openGroupManager();
        popupHolder.dismiss();
    }

    private void onMembersClick(View view) {
        if (listener != null) listener.openMembers();
        popupHolder.dismiss();
    }

    private void onResourcePackageClick(View view) {
        if (listener != null) listener.openResourcePackage();
        popupHolder.dismiss();
    }

    private void onSamePlateClick(View view) {
        if (listener != null) listener.openZydb();
        popupHolder.dismiss();
    }

    private void onSpeakClick(View view) {
        if (listener != null) listener.openKxSend();
        popupHolder.dismiss();
    }

    private void onHongbaoSendClick(View view) {
        if (listener != null) listener.openHongbaoSend();
        popupHolder.dismiss();
    }

    private void onVideoSendClick(View view) {
        if (listener != null) listener.openVideoSend();
        popupHolder.dismiss();
    }

    private void onChannelSettingClick(View view) {
        if (listener != null) listener.openChannelSetting();
        popupHolder.dismiss();
    }

    /**
     * Dismisses right after starting the request, so the dialog is already closed when the link
     * arrives and ShareDialog opens.
     */
    private void onShareClick(View view) {
        requestShare();
        popupHolder.dismiss();
    }

    private void onSimilarChannelClick(View view) {
        if (listener != null) listener.showScopeChoice();
        popupHolder.dismiss();
    }

    private void onTwxClick(View view) {
        if (listener != null) listener.onTwxChannel();
        popupHolder.dismiss();
    }

    private void onSendImageClick(View view) {
        if (listener != null) listener.showImagePicker();
        popupHolder.dismiss();
    }

    /**
     * Shows the activity's loading dialog, asks YhpdInfoApi for a share link for the channel code,
     * and hides the loading dialog on either outcome. On success, the returned link is combined
     * with the channel's name, description and icon path from pdInfo. On error, the server's
     * message is shown as a toast.
     */
    private void requestShare() {
        setLoading(true);
        presenter.generatePdxxFyUrl(pdInfo.getOcYhpdbm(), new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                setLoading(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String result) {
                setLoading(false);
                ShareBean shareData = new ShareBean();
                shareData.setTitle(pdInfo.getPdmc());
                shareData.setDesc(pdInfo.getVcPdmsxx());
                shareData.setTbwjlj(pdInfo.getVcPdtbwjlj());
                shareData.setLink(result);
                ShareDialog.getInstance().shareWithImage(context, shareData);
            }
        }, getActivity());
    }

    private ChannelMenuView addAnswerItem() {
        if (!flags.hasQx(QxszHelper.HDGN)) {
            return this;
        }

        // Kept in answerItemView so updateToggleState can swap its icon and label. It stays null
        // when the permission is missing.
        answerItemView = createMenuItem(R.drawable.img_009e, context.getString(R.string.channel_tools_open_answer), true, this::onAnswerClick);
        gridLayout.addView(answerItemView);
        return this;
    }

    private ChannelMenuView addApplyMainItem() {
        // Both the state flag captured at construction and typeFlag must be "1".
        boolean canApplyMain = "1".equals(stateFlag) && "1".equals(typeFlag);
        if (canApplyMain) {
            View item = createMenuItem(R.drawable.img_02ef, context.getString(R.string.channel_tools_apply_main), true, this::onApplyMainClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addAutoIssueItem() {
        boolean hasAutoIssue = "1".equals(menuData.getOcZdfkbs());
        if (hasAutoIssue) {
            View item = createMenuItem(R.drawable.img_0157, "自动发卡", true, this::onAutoIssueClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addOfflineKaxinImportItem() {
        boolean canImportOfflineKaxin = "1".equals(menuData.getOcDrlxfkbz());
        if (canImportOfflineKaxin) {
            View item = createMenuItem(R.drawable.img_0097, context.getString(R.string.channel_tools_import_offline_kaxin), true, this::onOfflineKaxinImportClick);
            gridLayout.addView(item);
        }
        return this;
    }

    private ChannelMenuView addImportSourcesItem() {
        boolean canImportSources = flags.hasQx(QxszHelper.DRFB);
        if (canImportSources) {
            // Uses the same icon as the offline kaxin import item.
            View item = createMenuItem(R.drawable.img_0097, context.getString(R.string.channel_tools_import_release), true, this::onImportSourcesClick);
            gridLayout.addView(item);
        }
        return this;
    }

    /**
     * Adds to the grid without clearing it, so calling this method or buildCompactMenu twice, or
     * after another build, shows duplicate buttons. The chain order is the order in which the
     * buttons appear.
     */
    public void buildDefaultMenu() {
        addMembersItem().addResourcePackageItem().addSpeakItem().addVideoSendItem().addAnswerItem().addImportSourcesItem().addChannelSettingItem();
    }

    /**
     * Same as buildDefaultMenu but without the members button. membersItemView therefore stays
     * null, unless an earlier build set it, and setMembersDotVisibility then does nothing.
     */
    public void buildCompactMenu() {
        addResourcePackageItem().addSpeakItem().addVideoSendItem().addAnswerItem().addImportSourcesItem().addChannelSettingItem();
    }

    /**
     * Clears the grid first, so calling this again does not duplicate items. answerItemView and
     * membersItemView are replaced by the new views.
     */
    public void rebuildMenu() {
        gridLayout.removeAllViews();
        // Calls every add method in display order. Items whose condition fails are skipped, and
        // the buttons after them take the next free cells.
        addMembersItem()
                .addResourcePackageItem()
                .addSpeakItem()
                .addVideoSendItem()
                .addSendImageItem()
                .addAutoIssueItem()
                .addAnswerItem()
                .addSamePlateItem()
                .addSimilarChannelItem()
                .addChannelSettingItem()
                .addApplyMainItem()
                .addShareItem()
                .addOfflineKaxinImportItem()
                .addHongbaoSendItem()
                .addGroupItem()
                .addTwxItem();
    }

    /**
     * Does nothing until addAnswerItem has created the item. The false branch puts back the icon
     * and label the item was created with.
     */
    public void updateToggleState(boolean isActive) {
        if (answerItemView == null) return;

        // Both views come from the channel_tools_button layout that createMenuItem inflated.
        ImageView icon = answerItemView.findViewById(R.id.img_popupwindow);
        TextView label = answerItemView.findViewById(R.id.txt_popupwindow);

        if (isActive) {
            icon.setImageResource(R.drawable.img_009b);
            label.setText(context.getString(R.string.channel_close_answer_question));
        } else {
            icon.setImageResource(R.drawable.img_009e);
            label.setText(context.getString(R.string.channel_tools_open_answer));
        }
    }

    public void showPopup() {
        popupHolder.show();
    }

    private BaseFragmentActivity getActivity() {
        // Throws ClassCastException if the context given to the constructor is not a
        // BaseFragmentActivity.
        return (BaseFragmentActivity) context;
    }

    private void onHeaderBackClick(View view) {
        popupHolder.dismiss();
    }

    private void setLoading(boolean isLoading) {
        BaseFragmentActivity activity = getActivity();
        activity.showLoadingDialog(isLoading);
    }

    /**
     * Returns this so it can be chained after the constructor. It may be called before or after a
     * build method, because the handlers read the field at click time.
     */
    public ChannelMenuView setListener(ChannelActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the dot
     * image inside the members button.
     */
    public void setMembersDotVisibility(int visibility) {
        if (membersItemView == null) return;
        CircleImageView membersDot = membersItemView.findViewById(R.id.civ_author);
        membersDot.setVisibility(visibility);
    }
}
