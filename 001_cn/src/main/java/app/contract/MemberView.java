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
    void onDataReceived(QxszHelper result);
    void showNotice(String requestType);
    void showWarning(String exceptionMessage);
    /**
     * Shows the member list together with one head photo value that is passed alongside it.
     */
    void showMemberList(List<MemberBean> memberInfo, String headPhoto);
    void showMemberInfo(String mainName, String nickname, String phone);
    void showCountdown(int tagType);
    void showSuccessTip();
    /**
     * Carries both the parsed helper and the raw result string, so the view can show either one.
     */
    void showRawResult(QxszHelper result, String resultStr);
    void showExtra(QxszHelper result);
    void showTip(String title, String message);
    void clearInput();
    void setFavoriteState(boolean isFavorite);
    void finishActivity();
    void showDetail(QxszHelper helper);
    void showConfirmDialog(String title, String message, boolean requiresConfirm);
    void showAvatarInfo(String mainName, String nickname, String phone, String role);
    void showRoomInfo(String mainName, String nickname, String phone);
    void showUserName(String mainName, String nickname);
    void setDeleteEnabled(boolean enabled);
    void setEnabledState(boolean addEnabled);
    void setSwipeEnabled(boolean enabled);
    void showPageIndex(int currentPage);
    /**
     * The listener given here receives the user's answer, so the caller learns the choice through
     * it and not through a return value.
     */
    void showShareDialog(String message, ConfirmDialog.ConfirmDialogListener listener);
    void setAutoPlay(boolean result);
    void setCheckedState(boolean checked);
    void showProgress(String title, String message, int duration);
    void showDanmuList(List<DanmuDataRes> netData);
    void dismissDialog();
    void resetForm();
    void showTitle(String subscriberName);
    void setRefreshEnabled(boolean enablePull);
    void setLoadMoreEnabled(boolean enableLoadMore);
    void showEmptyState();
    void setHighlight(boolean highlight);
    void setMuted(boolean mute);
    void setTextSize(int size);
    void setLocked(boolean enabled);
    void setLoading(boolean loading);
    void showSubtitle(String subscriberName);
    void showDbxxList(List<ByjDbxxRes> netData);
    void clearSelection();
    void setHint(String subscriberName);
    void selectTab(int index);
    void setSubmitEnabled(boolean enabled);
    /**
     * Shows the members of one group; mOwner is passed so the view can single out the owner.
     */
    void showMembersOf(String s, List<MemberBean> groupData, String mOwner);
    /**
     * Adds a page to the list already shown, where showSkrxxList replaces it; preload is passed
     * through to both.
     */
    void appendSkrxxList(List<SkrxxRes> netData, boolean preload);
    void showSkrxxList(List<SkrxxRes> netData, boolean preload);
    void setProgressVisible(boolean requestType);
    void showEmptyHint();
    /**
     * The only query in this contract besides getContext; it reports the selection held by the
     * view.
     */
    int getSelectedIndex();

    Context getContext();
}
