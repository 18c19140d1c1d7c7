package app.contract;

import android.content.Context;

import app.callback.ResultListener;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.DownloadBatchBean;
import cn.lanrinix.kx.mychannel.bean.KxReadInfoBean;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import cn.lanrinix.kx.zlty.model.Order;

import java.util.List;

/**
 * Download screen contract. It extends ResultListener<Object> and exposes both getActivityContext
 * and getContext, so an implementation must provide both.
 */
public interface DownloadView extends ResultListener<Object>
{
    void showBatchList(boolean code, boolean groupName, List<DownloadBatchBean> textRes);
    void showFileName(String textMsg);
    void openKxChoice(String kxCode, String channelCode);
    /**
     * The only getter here that returns domain data; the caller reads the lead info back from the
     * view.
     */
    LeadBean getLeadInfo();
    void showPlaybackInfo(int date, int uuid, int speed, String timeLeft, String state);
    void showDownloadPath(String  msg , String callback, String tag, String size, String data);
    void showSkxxDetail(ByjSkxxRes fkxx);
    void showDownloadStatus(int id, int code, int useId, String name);
    void showSpeed(String text);
    void showReadInfo(int speed, int currentTime, int useId, KxReadInfoBean kxReadInfoBean);
    void showOrderStatus(Order speaker, String name);
    void showStatusCode(int id, int state, int code, String name);
    void showSearchResult(String tips, String commitContent, String callback);
    Context getActivityContext();
    void showError(String total);
    void setDownloadEnabled(boolean code);
    void showFileSize(String size);
    void showHint(String msg);
    void showSkxxPage(List<ByjSkxxRes> orderList, int currentPager, int pageSize);
    void showEmptyView();
    void setDownloadState(String text, boolean disable);
    /**
     * Adds a page to the SKXX list already shown, where showSkxxPage replaces it; both take the
     * current page and the page size.
     */
    void appendSkxxList(List<ByjSkxxRes> orderList, int currentPager, int pageSize, int type);
    void setRetryCount(int size);
    void setSelectedIndex(int index);
    void showDownloadError(String text);
    /**
     * The user's answer comes back through the listener, not through a return value.
     */
    void showShareDialog(String message, final ConfirmDialog.ConfirmDialogListener listener);
    /**
     * All six values are passed straight through to the view, and callers must keep this order.
     */
    void showBatchStatus(int displayCount, int maxDead, int visibilityMode, String areaNameEd, String cutiaoCode, String remark);
    void setLoading(boolean visibility);
    void showSkxxItem(ByjSkxxRes text);
    void setProgress(int key);
    void showFileInfo(String downloadUrl, String title);
    void showOrder(Order order);
    Context getContext();
    void showMemberPage(List<MemberBean> dataList, String totalCurve, String tagrang);
    /**
     * Takes the SKXX entry, its order and the total page count so the confirmation can be shown in
     * one call.
     */
    void showConfirmOrder(ByjSkxxRes skxxRes, Order order, int totalPage);
}
