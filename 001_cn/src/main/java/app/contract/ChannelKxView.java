package app.contract;

import android.content.Context;

import app.callback.ResultListener;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.qmk.model.ByjFkxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.zlty.model.Order;

import java.util.List;

/**
 * View contract for the channel list screen. It extends ResultListener<Object>, so an
 * implementation must also accept untyped results.
 */
public interface ChannelKxView extends ResultListener<Object>
{
    Context getContext();
    void showNetworkError();
    void refreshList();
    void onSkxxLoaded(ByjSkxxRes fkxx);
    void setLoading(boolean loading);
    void setRefreshing(boolean refreshing);
    void showFkxxList(List<ByjFkxxRes> orderList);
    /**
     * Takes the current page and the total page count, so an implementation can tell when the last
     * page is reached.
     */
    void updateCount(int currentPage, int totalPage);
    void updatePosition(int currentPage, int totalPage);
    /**
     * Returns the owning ChannelKxlistActivity, which ties this view to that activity type.
     */
    ChannelKxlistActivity getParent();
    void showFkxx(ByjFkxxRes fkxxRes);
    /**
     * Adds a later page to the list already shown, where showFkxxList replaces the whole list.
     */
    void appendFkxxList(List<ByjFkxxRes> orderList, int currentPage, int totalPage, int type);
    void showToast(String content);
    void showPayDialog(ByjFkxxRes mContent, Order mStatus, int totalPage);
}
