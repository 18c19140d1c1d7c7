package app.contract;

import android.content.Context;

import app.api.QxszHelper;

import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.DanmuDataRes;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.qmk.model.ByjDbxxRes;
import cn.lanrinix.kx.qmk.model.SkrxxRes;

import app.callback.ResultListener;

import java.util.List;

/**
 * View contract for member screens. It extends ResultListener<Object>, so an implementation must
 * also accept untyped results besides the typed calls below.
 */
public interface MemberView extends ResultListener<Object>
{
    void showDefaultMenu(QxszHelper permissions);
    void showTabSwitchHead(String title);
    void showWarning(String message);
    /**
     * Opens the offline import for these members; without a group name the group is chosen first.
     */
    void openOfflineImport(List<MemberBean> members, String groupName);
    void showScopeInfo(String typeName, String regionName, String sceneName);
    void openMakeBookChoice(int sendType);
    void reloadReceivedTab();
    /**
     * Carries the permission helper and the lead's ocSqztbz flag along with it.
     */
    void showFullMenu(QxszHelper permissions, String ocSqztbz);
    void showCompactMenu(QxszHelper permissions);
    void openGroupChannels(String groupName, String groupCode);
    void hideXtpdButton();
    void setPendingBadgeVisible(boolean visible);
    void finishActivity();
    void applyPermissions(QxszHelper permissions);
    void showTitleHead(String title, String rightTitle, boolean rightEnabled);
    void openCategoryChannels(String categoryName, String channelType, String regionCode, String sceneCode);
    void openSendKx(String senderName, String xncyJson, String sendType);
    void addDanmu(String senderName, String text);
    void setDanmuSwitchClickable(boolean clickable);
    void setReceiveEnabled(boolean enabled);
    void setZydbEnabled(boolean enabled);
    void openChannelSettingScreen(int memberCount);
    /**
     * The listener given here receives the user's answer, so the caller learns the choice through
     * it and not through a return value.
     */
    void showShareDialog(String message, ConfirmDialog.ConfirmDialogListener listener);
    void setDanmuChecked(boolean checked);
    void setDrfbEnabled(boolean enabled);
    void openSendByjCard(String userName, String userCode, int sendType);
    void showDanmuList(List<DanmuDataRes> netData);
    void showSentTabAndRefresh();
    void showDrfbInsteadOfPdcy();
    void showAlert(String message);
    void setLoadingDialogVisible(boolean visible);
    void setSendKxEnabled(boolean enabled);
    void showSettingButtonOnly();
    void updateTextChatBadge(boolean visible);
    void setTextChatEnabled(boolean enabled);
    void setToolBarVisibility(int visibility);
    void setTitleRightEnabled(boolean enabled);
    void showImportKaxinButton(boolean show);
    void showSubtitle(String title);
    void showDbxxList(List<ByjDbxxRes> netData);
    void notifyJoinStateChanged();
    void openSourceSetting(String channelCode);
    void setDanmuSwitchVisibility(int visibility);
    void setMenuTextChatState(boolean enabled);
    /**
     * Opens the send screen for the picked members; groupName is the group the card is put in.
     */
    void openSendKxToMembers(String senderName, List<MemberBean> members, String groupName);
    /**
     * Lets the user pick several recipients, where openSingleRecipientChoice picks one; sendAll is
     * passed through to both.
     */
    void openMultipleRecipientChoice(List<SkrxxRes> recipients, boolean sendAll);
    void openSingleRecipientChoice(List<SkrxxRes> recipients, boolean sendAll);
    void setFindPeopleVisible(boolean visible);
    void refreshReceivedList();
    /**
     * The only query in this contract besides getContext; it reports the number of kx in the
     * received list.
     */
    int getReceivedKxCount();

    Context getContext();
}
