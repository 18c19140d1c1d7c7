/*
 * Declares what a channel kx list screen offers its caller: refresh and loading control, showing
 * or appending ByjFkxxRes lists, and opening detail, forward, sender and order screens, with
 * results also taken in through the inherited ResultListener<Object>.
 */
package app.contract;

import android.content.Context;

import app.callback.ResultListener;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.qmk.model.ByjFkxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.zlty.model.Order;

import java.util.List;

public interface ChannelKxView extends ResultListener<Object>
{
    Context getContext();
    void finishRefresh();
    void refreshList();
    void openSendForward(ByjSkxxRes skxx);
    void setLoading(boolean loading);
    void setRefreshOnResume(boolean refresh);
    void showFkxxList(List<ByjFkxxRes> fkxxList);
    void openKxDetail(int type, int position);
    void openLookOrForward(int type, int position);
    ChannelKxlistActivity getParent();
    void openSenderInfo(ByjFkxxRes fkxxRes);
    /**
     * Besides the items, takes the page number, the total count and the count of new items, where
     * showFkxxList takes the list alone.
     */
    void appendFkxxList(List<ByjFkxxRes> fkxxList, int pageNum, int totalCount, int newItemCount);
    void showToast(String content);
    void openOrderDetail(ByjFkxxRes item, Order order, int actionType);
}
