/*
 * Declares the screen contract for lists of ByjSkxxRes items and their downloads: the caller
 * pushes pages, counts, hints and errors to it, asks it to download batches, add danmu or scroll,
 * and has it open detail, forward, card, member and order screens. Only getLeadInfo,
 * getActivityContext and getContext return values; every other method is a one-way command, and
 * results also come in through the inherited ResultListener<Object>.
 */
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

public interface DownloadView extends ResultListener<Object>
{
    /**
     * Two flags travel with the batch list, one about starting the download and one about opening
     * the download list.
     */
    void downloadBatches(boolean startDownload, boolean openDownloadList, List<DownloadBatchBean> batchList);
    void openAnswerQuestions(String syzpdbm);
    void openKxChoice(String kxCode, String channelCode);
    LeadBean getLeadInfo();
    /**
     * Like openKxDetail, openKxDetailFbh, openLookOrForward and openKxReadDetail, takes an index,
     * a page and a total first and adds its own trailing values.
     */
    void openKxDetailWithLx(int index, int page, int total, String ocZt, String ocLx);
    void openByjCard(String toUserUid, String toUserName, String cardReplyKxCode, String vcYxwjlj, String vcCjnr1);
    void openSendForward(ByjSkxxRes skxx);
    void openKxDetail(int index, int page, int total, String ocZt);
    void confirmLoadOrder(String message);
    void openKxReadDetail(int index, int page, int total, KxReadInfoBean kxReadInfoBean);
    void showOrderStatus(Order speaker, String name);
    void openLookOrForward(int index, int page, int total, String ocZt);
    void openSendHd(String ocByjslbm, String vcYxwjlj, String vcNc);
    Context getActivityContext();
    void showCount(String count);
    void refreshWhenShown(boolean refresh);
    void openMemberInfo(String ocCyyhbm);
    void showHint(String msg);
    void showSkxxPage(List<ByjSkxxRes> orderList, int currentPager, int pageSize);
    void finishRefresh();
    void initList(String layoutType, boolean showLayoutIcon);
    /**
     * Unlike showSkxxPage, carries an extra int type after the page number and page size.
     */
    void appendSkxxList(List<ByjSkxxRes> orderList, int currentPager, int pageSize, int type);
    void refreshItems(int position);
    void scrollToPosition(int position);
    void showDownloadError(String text);
    void showShareDialog(String message, final ConfirmDialog.ConfirmDialogListener listener);
    void openKxDetailFbh(int index, int page, int total, String ocZt, String nFy, String ocKfgrzlflag);
    void setLoading(boolean loading);
    void addDanmu(ByjSkxxRes skxx);
    void setTextChatVisibility(int visibility);
    void showFileInfo(String downloadUrl, String title);
    void showOrder(Order order);
    Context getContext();
    void openSendKxMembers(List<MemberBean> pdcyList, String currentLx, String currentXxlx);
    void openOrderDetail(ByjSkxxRes skxxRes, Order order, int actionType);
}
