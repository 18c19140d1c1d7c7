/*
 * Drives a paged list of channel items (ByjSkxxRes) for the current channel. It merges server
 * pages, rows stored locally through PaymentCardDao and pushed items into one shared list, and
 * sends item taps to downloads, order screens, read checks and red-packet screens. init must run
 * before anything else, because every method reads the view, model, currentInfo, res and userInfo
 * it sets. Pages come through the NetworkCallback with a timestamp cursor and are handled by
 * handlePageResult, which also sets the state that addItem and isDuplicate compare against, so
 * pushes are dropped until the first page has arrived. Almost every branch keys off short status
 * codes on currentInfo, res or the row, and each change ends with a view refresh call, sometimes
 * followed by an EventBus KeyValuePair event.
 */
package app.channel;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.api.QxszHelper;

import app.callback.BaseBean;
import app.callback.ResponseCallback;

import app.channel.dao.ChatReadStatusDao;
import app.channel.dao.PaymentCardDao;

import app.event.KeyValuePair;
import app.event.LabelPair;

import app.helper.AppStorage;

import app.repository.ActivityPresenter;

import app.contract.DownloadView;
import app.contract.NetworkCallback;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.KaxinDeletePushEvent;
import cn.lanrinix.common.eventbusmodel.KaxinUpdateEvent;
import cn.lanrinix.common.eventbusmodel.KaxinUpdateQuestionEvent;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.model.PushMsgData;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.MvpPresenter;
import cn.lanrinix.kx.mychannel.activity.ChannelKxShowActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoTakeDetailActivity;
import cn.lanrinix.kx.mychannel.bean.ChannelCloseActiveTopicPushData;
import cn.lanrinix.kx.mychannel.bean.ChannelTextChatReadBean;
import cn.lanrinix.kx.mychannel.bean.KaxinImageUploadResultBean;
import cn.lanrinix.kx.mychannel.bean.KxChangedRes;
import cn.lanrinix.kx.mychannel.bean.KxReadInfoBean;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.OrderBean;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.SaleChanPinDetailZhuanBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.ChannelDownloadDialog;
import cn.lanrinix.kx.mychannel.utils.HongbaoReceiver;
import cn.lanrinix.kx.mychannel.utils.KaxinDownloadHelper;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.sale.activity.HongBaoChanPinDetailZhuanActivity;
import cn.lanrinix.kx.sale.utils.ShareEventRouter;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.model.Order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChannelKxPresenter extends MvpPresenter<DownloadView> implements BaseBean {
    /**
     * Index of the last row in dataList whose status is neither "01" nor "05", recomputed after
     * each page is appended; the next page-1 result compares against it to decide whether to show
     * a danmu.
     */
    private int firstPage = 0;
    /**
     * One-based page number; reload resets it to 1 and loadMore advances it.
     */
    private int pageNo = 1;
    /**
     * Paging cursor taken from the page's vcOrder and sent with the next request; empty means
     * start from the top, and loadMore will not page while it is empty.
     */
    private String currentTimestamp = "";
    private String groupFlag = "";
    /**
     * Holds the item total reported by the server, then adjusted by mergeLocal, addItem and
     * removeItem; it stays -1 until the first page arrives, so getCount can return -1.
     */
    private int totalPage = -1;
    private DownloadView view;
    private NetworkCallback model;
    /**
     * The same list instance is handed to the view and returned by getList, so the in-place edits
     * made here are visible to both without copying.
     */
    private List<ByjSkxxRes> dataList = new ArrayList<>();
    /**
     * Stays null until onRoleChanged runs; only the permission branch of onItemClick reads it,
     * while the other permission checks go through view.getLeadInfo().
     */
    private QxszHelper leadInfo;
    private String channelCode;
    private int index;
    /**
     * Row of the last red-packet click, set in onRedPacketClick; loadOrderDetail depends on it
     * having been set.
     */
    private ByjSkxxRes skxxRes;
    /**
     * False until the first page has been handled; while false, isDuplicate reports every pushed
     * item as a duplicate, so pushes are ignored.
     */
    private boolean isFirstTime = false;
    /**
     * Row count of the latest page; loadMore fetches more only when it equals the page size of 20
     * used by loadPage.
     */
    private int lastPage = 0;
    private KaxinDownloadHelper windowHelper;
    private ChatReadStatusDao chatReadHelper;
    private UserReq userInfo;
    /**
     * Result of the last server read check in handleReadCheck, reused later by showDetail.
     */
    private KxReadInfoBean readInfoBean;
    private HongbaoReceiver redPaperHelper;
    private YhpdxxCurrRes currentInfo;
    /**
     * vcOrder of the first row of page 1; pushed items whose vcOrder is not greater than this are
     * treated as already loaded, and -1 lets everything through.
     */
    private long now = -1;
    /**
     * Channel configuration parsed from stored JSON in init; some branches test res.getOcPdlx()
     * while others test currentInfo.getOcPdlx().
     */
    private PdxxPzRes res;
    private PaymentCardDao paymentCardDao;

    /**
     * Requires an attached view. channelCode is copied once here, so when onRoleChanged later
     * reloads currentInfo, channelCode keeps its first value.
     */
    public void init() {
        view = getView();
        model = new ActivityPresenter(view.getContext());
        currentInfo = AppStorage.getCurrentProduct(view.getContext());
        channelCode = currentInfo.getOcYhpdbm();
        res = JsonUtils.parseObject(AppStorage.getDbString(view.getContext(), currentInfo.getPdbm()),PdxxPzRes.class);
        userInfo = new UserInfoHelper(view.getContext()).getCurrentUser();
        paymentCardDao = new PaymentCardDao(view.getContext());
    }

    /**
     * Creates the HongbaoReceiver on first use and reuses it afterwards.
     */
    private HongbaoReceiver getActionHelper() {
        if (redPaperHelper == null)
            redPaperHelper = new HongbaoReceiver(view.getActivityContext());
        return redPaperHelper;
    }

    /**
     * Scans from the end for the last row whose status is not "01" or "05". With statuses [02, 02,
     * 01] it returns 1; if every row is "01" or "05" it returns the size, and an empty list gives
     * 0.
     */
    private int getLastVisibleIndex(List<ByjSkxxRes> dataList) {
        if (dataList.size() == 0) return 0;
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (!"01".equals(dataList.get(i).getOcZt()) && !"05".equals(dataList.get(i).getOcZt()))
                return i;
        }
        return dataList.size();
    }

    /**
     * True unless ocYhlx is "01", "08" or "03"; onRedPacketClick opens a "04" item for any type
     * other than these, and otherwise only when the item has been read.
     */
    private boolean isNotOneToOne() {
        return !"01".equals(currentInfo.getOcYhlx()) && !"08".equals(currentInfo.getOcYhlx()) && !"03".equals(currentInfo.getOcYhlx());
    }

    /**
     * True only when every nested test passes: the channel type is not "01", the current user sent
     * the row, ocLlfs is not "1", ocKtxzbz is set and not "0", and at least one of the three Xgbz
     * flags is not "0".
     */
    private boolean isShowProductDetail(ByjSkxxRes kxRow) {
        if (!"01".equals(currentInfo.getOcPdlx()))
            if (userInfo.getOcYhbm().equals(kxRow.getOcFxryhbm()))
                if (!"1".equals(currentInfo.getOcLlfs()))
                    if (!TextUtils.isEmpty(currentInfo.getOcKtxzbz()) && !"0".equals(currentInfo.getOcKtxzbz()))
                        if (!currentInfo.getOcKtxzCsXgbz().equals("0") || !currentInfo.getOcKtxzFyXgbz().equals("0") || !currentInfo.getOcKxytxzfsXgbz().equals("0"))
                            return true;
        return false;
    }

    /**
     * True when the channel type is not "04" and either ocLlfs is not "1" or the show-user-info
     * flag is set.
     */
    private boolean isCreaterJoin() {
        if (!"04".equals(currentInfo.getOcPdlx()))
            if (!"1".equals(currentInfo.getOcLlfs()) || currentInfo.isOcShowUserInfoFlag())
                return true;
        return false;
    }

    /**
     * Chooses the action by the row's ocKxytxzbs code; any code not listed does nothing. The index
     * is stored before the switch, so getIndex reflects this call even when nothing happens.
     */
    public void onItemAction(final ByjSkxxRes kxRow, int index) {
        this.index = index;
        switch (kxRow.getOcKxytxzbs()) {
            case "00":
                if (isShowProductDetail(kxRow)) {
                    openDealDialog(kxRow);
                }

                break;
            case "03":
                // The batch flag is checked before takeItem here as well, so on this path takeItem
                // always sends directly.
                if ("1".equals(currentInfo.getOcPlxzbz())) {
                    view.openKxChoice(kxRow.getOcByjslbm(), channelCode);
                } else {
                    takeItem(kxRow, false);
                }

                break;
            case "04"://下载
                takeItem(kxRow, true);

                break;
            case "09"://收起
                // "09" makes no server call; it only tells the view with false, true and an empty
                // list.
                view.downloadBatches(false, true, new ArrayList<>());
                break;
            case "08":
                checkAndTake(kxRow);
                break;
            case "01": //评价
                openRating(kxRow);
                break;
            case "02": //评论
                ToastUtils.showToast(view.getContext().getString(R.string.comments_unavailable));
                break;
        }
    }

    private void openRating(final ByjSkxxRes kxRes) {
        view.showFileInfo(kxRes.getOcByjslbm(), currentInfo.getOcYhpdbm());
    }

    /**
     * When the batch flag is "1", the kx choice screen is opened and no download happens, whatever
     * the confirm setting.
     */
    private void takeItem(final ByjSkxxRes kxRes, boolean confirm) {

        if ("1".equals(currentInfo.getOcPlxzbz())) {
            view.openKxChoice(kxRes.getOcByjslbm(), channelCode);
            return;
        }
        // With confirm set, a dialog with the name_notice text is shown and sendSingle runs only
        // from its confirm button; cancel does nothing.
        if (confirm) {
            showConfirm(view.getContext().getString(R.string.name_notice), kxRes);
        } else {
            sendSingle(kxRes);
        }
    }

    /**
     * The helper is built once, with the ocKxdsbz flag read at that moment, and reused for every
     * later download. The cast requires the activity context to be a ChannelKxlistActivity.
     */
    private void sendKxList(List<String> codeList, String owner) {
        if (windowHelper == null)
            windowHelper = new KaxinDownloadHelper((ChannelKxlistActivity) view.getActivityContext(), currentInfo.getOcKxdsbz());
        windowHelper.download(codeList, owner);
    }


    /**
     * Does not reload the list; it only asks the view to open the answer-questions screen for this
     * channel.
     */
    public void refresh() {
        view.openAnswerQuestions(channelCode);
    }

    public void loadMore() {
        // A page shorter than 20 rows means the end was reached. Example: the last page returned
        // 20 rows, so page 2 is requested; if it then returns 7, the next call only finishes the
        // refresh.
        if (!TextUtils.isEmpty(currentTimestamp) && lastPage == 20) {//按返回界面加载数量更新
            pageNo++;
            loadPage();
        } else view.finishRefresh();
    }

    /**
     * Loading is cleared in both callbacks before the result is handled. Type "04" channels use
     * the kxsl query without the group filter; all other types send groupFlag and the ocLlfs flag.
     */
    private void loadPage() {
        view.setLoading(true);
        if(res.getOcPdlx().equals("04")){
            model.pageQueryKxsl(channelCode, pageNo, 20, currentTimestamp, new ResponseCallback() {
                @Override
                public <T> void onSuccess(T o) {
                    view.setLoading(false);
                    String response = (String) o;
                    handlePageResult(response);
                }

                @Override
                public void onError2(String code, String message) {
                    view.setLoading(false);
                    view.showHint(message);
                }
            });
        }else {
            // The flag sent with the query is true only when ocLlfs is "1".
            boolean flag = false;
            if ("1".equals(currentInfo.getOcLlfs()))
                flag = true;
            model.pagedQueryByjReceipts(channelCode,groupFlag, pageNo, 20, currentTimestamp, flag, new ResponseCallback() {
                @Override
                public <T> void onSuccess(T o) {
                    view.setLoading(false);
                    String response = (String) o;
                    handlePageResult(response);
                }

                @Override
                public void onError2(String code, String message) {
                    view.setLoading(false);
                    view.showHint(message);
                }
            });
        }

    }


    /**
     * Type "04" channels post only update_sypd. Other types always post update_mychannel, and post
     * update_sypd first when ocLlfs is "2".
     */
    private void notifyChannelUpdate() {
        if(res.getOcPdlx().equals("04")){
            EventBus.getDefault().post(new KeyValuePair("update_sypd"));
        }else {
            if ("2".equals(currentInfo.getOcLlfs())) {
                EventBus.getDefault().post(new KeyValuePair("update_sypd"));
            }
            EventBus.getDefault().post(new KeyValuePair("update_mychannel"));//刷新
        }

    }

    /**
     * Stores the cursor and row count first, then on page 1 resets the list and merges local rows
     * before appending. The rows of each page are reversed and inserted at the front, so later
     * pages come before earlier ones.
     */
    private void handlePageResult(String response) {
        Page<ByjSkxxRes> page = JsonUtils.parsePage(response, ByjSkxxRes.class);
        List<ByjSkxxRes> rows = page.getRows();
        currentTimestamp = page.getVcOrder();
        lastPage = page.getKxsl();
        if (pageNo == 1) {
            // The danmu checks use the total and firstPage from before this load. Example: with a
            // previous total of 10 and firstPage 7, a new total of 11 whose last visible row is at
            // index 7 shows that row; a total still at 10 with the last visible row at 6 shows it
            // too.
            if (rows.size() > 0 && totalPage + 1 == page.getTotal() && firstPage == getLastVisibleIndex(rows))
                view.addDanmu(rows.get(getLastVisibleIndex(rows)));
            if(totalPage == page.getTotal() && firstPage == getLastVisibleIndex(rows)+1)
                view.addDanmu(rows.get(getLastVisibleIndex(rows)));
            totalPage = page.getTotal();
            dataList.clear();
            // The cursor is taken from the first row before reversal and before local rows are
            // merged in.
            if (rows.size() > 0 && !TextUtils.isEmpty(rows.get(0).getVcOrder())) {
                now = NumberUtils.parseLong(rows.get(0).getVcOrder());
            }
            mergeLocal(rows);
        }
        // Example: page 1 [a, b] gives [b, a]; page 2 [c, d] then gives [d, c, b, a].
        Collections.reverse(rows);
        dataList.addAll(0, rows);
        // The count passed to the view is the size of this batch, which on page 1 includes merged
        // local rows.
        view.appendSkxxList(dataList, pageNo, totalPage, rows.size());
        firstPage = getLastVisibleIndex(dataList);
        isFirstTime = true;
    }

    /**
     * Only for channels whose type is not "01". Local rows with status "01" or "05" that match a
     * server row by ocByjslbm copy their file path, user code and vcYxwjwh onto it and leave the
     * pending list. The remaining local rows go in before the first server row of another status,
     * or at the end if there is none.
     */
    private void mergeLocal(List<ByjSkxxRes> rows) {
        if (!res.getOcPdlx().equals("01")) {
            List<ByjSkxxRes> list = paymentCardDao.listByCode(channelCode);
            if (null != list && list.size() > 0) {
                // Only the first local row's group is compared against the active group filter; if
                // it differs, the whole merge is skipped.
                if (!TextUtils.isEmpty(groupFlag) && !list.get(0).getOcFzbm().equals(groupFlag)) {
                    return;
                }
                if (rows.size() > 0) {
                    boolean contain = false;
                    for (ByjSkxxRes new1 : rows) {
                        if ("01".equals(new1.getOcZt()) || "05".equals(new1.getOcZt())) {
                            for (ByjSkxxRes local : list) {
                                if (local.getOcByjslbm().equals(new1.getOcByjslbm())) {
                                    new1.setVcYxwjlj(local.getVcYxwjlj());
                                    new1.setUserCode(local.getUserCode());
                                    new1.setVcYxwjwh(local.getVcYxwjwh());
                                    list.remove(local);
                                    break;
                                }
                            }
                        } else {
                            // Example: server [r1(01), r2(02)] with local [l1 matching r1, l2]
                            // gives [r1, l2, r2]; the loop stops after this insert.
                            rows.addAll(rows.indexOf(new1), list);
                            contain = true;
                            break;
                        }
                    }
                    if (!contain && list.size() > 0) {
                        rows.addAll(rows.size(), list);
                    }
                } else {
                    rows.addAll(list);
                }
                // Only the rows actually inserted are counted, because matched rows were removed
                // from the list. In the example above, totalPage grows by 1.
                totalPage += list.size();
            }
        }
    }


    /**
     * Does nothing in read-only mode. The list is stored as JSON in the static
     * CustomApplication.baseUrl, and only the position and true are passed to createIntent.
     */
    public void openShowActivity(List<ByjSkxxRes> dataList, int position) {
        if (isReadOnlyCk()) return;
        CustomApplication.baseUrl = JsonUtils.toJson(dataList);
        view.getActivityContext().startActivity(ChannelKxShowActivity.createIntent(view.getActivityContext(), position, true));
    }


    private void openTakeDetail(ByjSkxxRes skxxRes) {
        Intent intent = ChannelHongbaoTakeDetailActivity.createIntent(view.getActivityContext(), skxxRes.getOcByjslbm(),
                skxxRes.getVcFxrxm(), skxxRes.getVcTxwjlj(), skxxRes.getVcSxrxm());
        view.getActivityContext().startActivity(intent);
    }

    /**
     * Read-only when the view's lead info reports ocZyckbs "0"; this uses view.getLeadInfo(), not
     * the leadInfo field.
     */
    private boolean isReadOnlyCk() {
        return "0".equals(view.getLeadInfo().getOcZyckbs());
    }

    private void openDealDialog(ByjSkxxRes item) {
        ChannelDownloadDialog dialog = new ChannelDownloadDialog(view.getActivityContext(), item, currentInfo.getOcYhpdbm());
        dialog.show();
    }


    private void showConfirm(String msg, final ByjSkxxRes item) {
        view.showShareDialog(msg, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                sendSingle(item);
            }

            @Override
            public void cancel() {
            }
        });
    }

    /**
     * The server reply is read with Boolean.parseBoolean, so only the text "true", in any case,
     * starts the download; any other reply shows the gb_valitiy hint.
     */
    private void checkAndTake(final ByjSkxxRes item) {
        view.setLoading(true);
        model.checkKtytxzff(item.getOcByjslbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T o) {
                view.setLoading(false);
                String res = (String) o;
                if (Boolean.parseBoolean(res)) {
                    sendSingle(item);
                } else {
                    view.showHint(view.getContext().getString(R.string.gb_valitiy));
                }
            }

            @Override
            public void onError2(String code, String message) {
                ToastUtils.showToast(message);
                view.setLoading(false);
            }
        });
    }

    /**
     * Sends a one-element code list, with the sender's name as the owner argument.
     */
    private void sendSingle(ByjSkxxRes item) {
        List<String> choiceCodes = new ArrayList<>();
        choiceCodes.add(item.getOcByjslbm());
        sendKxList(choiceCodes, item.getVcFxrxm());
    }

    /**
     * The caller turns loading on; both callbacks turn it off. Order type "16" is shown in place;
     * any other type opens the order detail with mode 1 for row status "01" and 2 otherwise.
     */
    private void loadOrder(final ByjSkxxRes item) {
        model.findOrder(item.getOcOrderbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T o) {
                view.setLoading(false);
                String result = (String) o;
                Order order = JsonUtils.parseObject(result, Order.class);
                if (order.getOcDdlx().equals("16")) {
                    view.showOrder(order);
                } else {
                    view.openOrderDetail(item, order, "01".equals(item.getOcZt()) ? 1 : 2);
                }
            }

            @Override
            public void onError2(String code, String message) {
                view.setLoading(false);
                view.showHint(message);
            }
        });
    }


    /**
     * A pushed item is used only if it belongs to this channel and, when a group filter is active,
     * to that group.
     */
    private void handlePushJson(String message) {
        ByjSkxxRes olRes = JsonUtils.parseObject(message, ByjSkxxRes.class);
        if (channelCode.equals(olRes.getOcSsbkbm()) && (TextUtils.isEmpty(groupFlag) || olRes.getOcFzbm().equals(groupFlag))) {//根据频道代码、按类别分组
            addOrUpdate(olRes);
        }
    }


    /**
     * The dataOther payload is handled once for each entry in the other list that equals the
     * current user, and then the main data payload is handled if it is not empty.
     */
    public void onPush(PushMsgData pushMsgData) {

        final String data = pushMsgData.getData().toString();
        List<String> otherIds = pushMsgData.getOtherList();
        String otherData = String.valueOf(pushMsgData.getDataOther());
        if (otherIds != null && otherIds.size() > 0) {
            String userCode = userInfo.getOcYhbm();
            for (int i = 0; i < otherIds.size(); i++) {
                if (otherIds.get(i).equals(userCode)) {
                    handlePushJson(otherData);
                }
            }

        }

        if (!TextUtils.isEmpty(data)) {
            handlePushJson(data);
        }
    }

    /**
     * Only type "02" channels update a row in place. A push for a known ocByjslbm that is older by
     * dtFsrq is dropped; for example, a stored 1700 against an incoming 1600 changes nothing. An
     * empty file path in the push keeps the stored one. Unknown items and other channel types go
     * to addItem.
     */
    public void addOrUpdate(ByjSkxxRes skxsRes) {
        if (res.getOcPdlx().equals("02") && dataList.size() != 0) {
            for (int i = 0; i < dataList.size(); i++) {
                if (skxsRes.getOcByjslbm().equals(dataList.get(i).getOcByjslbm())) {
                    if (Long.parseLong(skxsRes.getDtFsrq()) < Long.parseLong(dataList.get(i).getDtFsrq())) {
                        return;
                    }
                    if (!TextUtils.isEmpty(skxsRes.getVcYxwjlj())) {
                        dataList.get(i).setVcYxwjlj(skxsRes.getVcYxwjlj());
                    }
                    dataList.get(i).setVcWznr(skxsRes.getVcWznr());
                    dataList.get(i).setOcFxryhbm(skxsRes.getOcFxryhbm());
                    dataList.get(i).setVcFxrxm(skxsRes.getVcFxrxm());
                    dataList.get(i).setVcTxwjlj(skxsRes.getVcTxwjlj());
                    dataList.get(i).setDtFsrq(skxsRes.getDtFsrq());
                    dataList.get(i).setOcZt(skxsRes.getOcZt());
                    view.showSkxxPage(dataList, pageNo, totalPage);
                    view.addDanmu(skxsRes);
                    EventBus.getDefault().post(new KeyValuePair("update_mychannel"));

                    return;
                }
            }
            addItem(skxsRes);
        } else {
            addItem(skxsRes);
        }
    }

    /**
     * Inserts the item just after the last row whose status is not "01" or "05", updates the
     * count, scrolls to it, shows it as a danmu and notifies other screens.
     */
    public void addItem(final ByjSkxxRes skxsRes) {
        if (isDuplicate(skxsRes)) return;
        int lastVisibleIndex = getLastVisibleIndex(dataList);//找到最上方的正常发送消息的位置
        // Example: statuses [02, 02, 01] put the item at index 2, before the "01" row. If every
        // row is "01" or "05", the index equals the size and the item goes at the end; an empty
        // list gets index 0.
        if (lastVisibleIndex < dataList.size()) lastVisibleIndex += 1;
        dataList.add(lastVisibleIndex, skxsRes);//加在正常消息的下面
        // Items of type "03" are shown but not counted in totalPage.
        if (!skxsRes.getOcLx().equals("03"))
            totalPage += 1;
        view.showCount(String.valueOf(totalPage));
        view.showSkxxPage(dataList, pageNo, totalPage);
        view.scrollToPosition(lastVisibleIndex);
        view.addDanmu(skxsRes);
        notifyChannelUpdate();
        // Seeds the cursor from the first pushed item when the list started empty.
        if (TextUtils.isEmpty(currentTimestamp)) {//初始显示数据为空时，也要更新
            currentTimestamp = skxsRes.getVcOrder();
        }
    }

    /**
     * Checks in order: no page loaded yet, a vcOrder not newer than now, then the same ocByjslbm
     * or ocSyzpdslbm as the first row. A vcOrder that does not parse skips only the time check.
     */
    private boolean isDuplicate(ByjSkxxRes skxsRes) {
        if (!isFirstTime) return true;
        if (skxsRes.getVcOrder() != null) {
            //时间去重
            try {
                if (now >= Long.parseLong(skxsRes.getVcOrder())) {

                    return true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Only dataList[0] is compared, so a repeat of any other row is not caught here.
        if (dataList.size() > 0) {
            if (skxsRes.getOcByjslbm() != null && skxsRes.getOcByjslbm().equals(dataList.get(0).getOcByjslbm())) {
                return true;

            }
            if (skxsRes.getOcSyzpdslbm() != null && skxsRes.getOcSyzpdslbm().equals(dataList.get(0).getOcSyzpdslbm())) {
                return true;

            }
        }
        return false;
    }

    /**
     * When ocKxckfs is "00", only the sender may open the item. The row and its position are kept
     * for loadOrderDetail and showDetail. The switch uses the stored res type, not currentInfo.
     */
    public void onRedPacketClick(int i, int state, int progress, String url, ByjSkxxRes kxRes) {
        if ("00".equals(currentInfo.getOcKxckfs()) && !kxRes.getOcFxryhbm().equals(userInfo.getOcYhbm())) {
            view.showHint(view.getContext().getString(R.string.no_read_message));
            return;
        }
        skxxRes = kxRes;
        position = i;
        switch (res.getOcPdlx()) {

            case "01":
                if ("1".equals(res.getOcFkfdgrxxbz())) {
                    view.openLookOrForward(i, state, progress, url);
                } else {
                    view.openKxDetail(i, state, progress, url);
                }
                break;
            case "04":
                // A type "04" item opens only if it is already read or the channel type is 01, 08
                // or 03; otherwise the click does nothing.
                if ("1".equals(kxRes.getOcYdbz()) || !isNotOneToOne()) {
                    view.openKxDetailFbh(i, state, progress, url, "","");
                }
                break;
            case "03":
                handleReadCheck(i, state, progress, url, kxRes);
                break;
            default:
                view.openKxDetailWithLx(i, state, progress, url,kxRes.getOcLx());
        }
    }


    /**
     * The sender, or a channel with ocKxckfs "01", opens the item directly. Anyone else goes
     * through a server check whose result is kept in readInfoBean. If that result says it was
     * already read, the detail opens; otherwise ydlx "01" opens it, "02" asks to confirm an order
     * using the fee vcFy, and "03" opens it unless ocDjbz "1" marks a deadline. Other ydlx values
     * and errors only clear loading.
     */
    private void handleReadCheck(final int i, final int state, final int progress, final String url, final ByjSkxxRes kxRes) {
        if (isReadOnlyCk()) return;
        if ("01".equals(currentInfo.getOcKxckfs()) || kxRes.getOcFxryhbm().equals(userInfo.getOcYhbm())) {
            view.openKxDetail(i, state, progress, url);
        } else {
            view.setLoading(true);
            model.submitKxckcl(kxRes.getOcByjslbm(), new ResponseCallback() {
                @Override
                public <T> void onSuccess(T o) {
                    view.setLoading(false);
                    String result = (String) o;
                    readInfoBean = JsonUtils.parseObject(result, KxReadInfoBean.class);
                    if ("1".equals(readInfoBean.getOcYdFlag())) {
                        view.openKxReadDetail(i, state, progress, readInfoBean);
                        return;
                    }
                    switch (readInfoBean.getOcYdlx()) {
                        case "01":
                            view.openKxReadDetail(i, state, progress, readInfoBean);
                            break;
                        case "02":

                            view.confirmLoadOrder(view.getContext().getResources().getString(R.string.kx_language_voice, readInfoBean.getVcFy()));

                            break;
                        case "03":

                            if ("1".equals(readInfoBean.getOcDjbz())) {
                                view.showHint(view.getContext().getResources().getString(R.string.reach_deadline));
                            } else {
                                view.openKxReadDetail(i, state, progress, readInfoBean);
                            }
                            break;
                    }
                }

                @Override
                public void onError2(String code, String message) {
                    view.setLoading(false);
                }
            });
        }
    }

    /**
     * totalPage and firstPage are kept, because handlePageResult compares the new page 1 against
     * them.
     */
    public void reload(String groupFlag) {
        this.pageNo = 1;
        currentTimestamp = "";
        this.groupFlag = groupFlag;
        loadPage();
        view.refreshWhenShown(false);

    }

    /**
     * Position is an index into dataList.
     */
    public void openAt(int position) {
        sendSingle(dataList.get(position));
    }

    public int getIndex() {
        return index;
    }

    /**
     * Returns totalPage, which is -1 before the first page arrives.
     */
    public int getCount() {
        return totalPage;
    }

    public List<ByjSkxxRes> getList() {
        return dataList;
    }

    public boolean isSingleMode() {
        return currentInfo.getOcPdlx().equals("01");
    }


    /**
     * Updates only the first row with a matching ocByjslbm and refreshes just that position.
     */
    public void onKxUpdated(KaxinUpdateEvent event) {
        KxChangedRes kxChangedRes = event.getKxChangedRes();
        for (ByjSkxxRes kxRes : dataList) {
            if (event.getOcByjslbm().equals(kxRes.getOcByjslbm())) {
                kxRes.setVcYxwjlj(kxChangedRes.getVcYxwjlj());
                kxRes.setVcYxwjwh(kxChangedRes.getVcYxwjwh());
                kxRes.setVcYywjlj(kxChangedRes.getVcYywjlj());
                kxRes.setOcFdyybs(kxChangedRes.getOcFdyybs());
                kxRes.setVcWznr(kxChangedRes.getVcWznr());
                kxRes.setnTpxgcs(kxChangedRes.getnTpxgcs());
                kxRes.setDtFsrq(kxChangedRes.getDtFsrq());
                kxRes.setVcYxwjljSrc(kxChangedRes.getVcYxwjljSrc());
                view.refreshItems(dataList.indexOf(kxRes));
                return;
            }
        }
    }

    public void onQuestionUpdated(KaxinUpdateQuestionEvent event) {

        for (ByjSkxxRes kxRes : dataList) {
            if (event.getOcByjslbm().equals(kxRes.getOcByjslbm())) {
                kxRes.setVcFkwt(event.getQuestion());
                kxRes.setVcFkwtda(event.getAnswer());
                view.refreshItems(dataList.indexOf(kxRes));
                return;
            }
        }

    }

    /**
     * Unlike the update handlers above, every matching row changes status and is refreshed.
     */
    public void onStatusChanged(LabelPair labelPair) {
        for (ByjSkxxRes kxRes : dataList) {
            if (labelPair.getKey().equals(kxRes.getOcByjslbm())) {
                kxRes.setOcZt(labelPair.getValue());
                view.refreshItems(dataList.indexOf(kxRes));
            }
        }
    }

    /**
     * Depends on skxxRes from onRedPacketClick. Order type "01" shows the order status with a
     * fixed label, "02" goes straight to showDetail, and other types are ignored.
     */
    public void loadOrderDetail() {
        model.genKxckOrder(skxxRes.getOcByjslbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T o) {
                String result = (String) o;
                OrderBean bean = JsonUtils.parseObject(result, OrderBean.class);
                switch (bean.getType()) {
                    case "01":
                        view.showOrderStatus(bean.getOrder(), "阅读");
                        break;
                    case "02":
                        showDetail();
                        break;
                }
            }

            @Override
            public void onError2(String code, String message) {
                view.showHint(message);
            }
        });
    }

    /**
     * Stores the list as JSON in CustomApplication.baseUrl, then opens the read detail with the
     * clicked position and passes pageNo and totalPage in the two middle arguments, along with
     * readInfoBean from the last read check.
     */
    public void showDetail() {

        CustomApplication.baseUrl = JsonUtils.toJson(dataList);
        view.openKxReadDetail(position, pageNo, totalPage, readInfoBean);
    }

    /**
     * Called from updateStatus when a row reaches code "08"; on success the hint includes the
     * default disk path.
     */
    private void fetchReward(String kxCode) {
        model.submitKxytTxzJl(kxCode, new ResponseCallback() {
            @Override
            public <T> void onSuccess(T o) {
                view.showHint("获得奖励，" + view.getContext().getString(R.string.sync_to, CommonUtils.getDefaultDiskPath()));
            }

            @Override
            public void onError2(String code, String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * The first argument is the new ocKxytxzbs code and the second the row id. Each matching row
     * gets the code and, for "08", a reward request; the page is refreshed even if nothing
     * matched.
     */
    public void updateStatus(String productCode, String productORLabelCode) {
        for (ByjSkxxRes res : dataList) {
            if (res.getOcByjslbm().equals(productORLabelCode)) {
                res.setOcKxytxzbs(productCode);
                if (res.getOcKxytxzbs().equals("08")) {
                    fetchReward(res.getOcByjslbm());
                }

            }
        }

        view.showSkxxPage(dataList, pageNo, totalPage);
    }

    /**
     * Ignored for type "01" channels and for other channels. The first matching row takes the
     * uploaded file fields, its user code is cleared and it is shown as a danmu; the page
     * refreshes either way.
     */
    public void onImageUploaded(KaxinImageUploadResultBean bean) {
        if (!"01".equals(res.getOcPdlx())) {
            if (bean.getOcYhpdbm().equals(channelCode)) {
                for (ByjSkxxRes kxRes : dataList) {
                    if (kxRes.getOcByjslbm().equals(bean.getOcKxslbm())) {
                        kxRes.setVcYxwjlj(bean.getVcYxwjlj());
                        kxRes.setVcYywjlj(bean.getVcYywjlj());
                        kxRes.setOcFdyybs(bean.getOcFdyybs());
                        kxRes.setDtFsrq(bean.getDtFsrq());
                        kxRes.setVcOrder(bean.getVcOrder());
                        kxRes.setVcYxwjljSrc(bean.getVcYxwjljSrc());
                        kxRes.setUserCode("");
                        view.addDanmu(kxRes);
                        break;

                    }
                }

                view.showSkxxPage(dataList, pageNo, totalPage);
            }
        }
    }

    /**
     * The view mode is saved only on a change: "1" for a linear layout and "2" for a staggered
     * grid. GridLayoutManager extends LinearLayoutManager, so it counts as linear here.
     */
    public void onLayoutManagerChanged(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            if ("2".equals(view.getLeadInfo().getOcKxlbfsVal())) {
                model.updateKxlbfsVal(channelCode, "1");
            }
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            if ("1".equals(view.getLeadInfo().getOcKxlbfsVal())) {
                model.updateKxlbfsVal(channelCode, "2");
            }
        }
    }

    /**
     * Type "04" items open the product detail, and ocHblx 4 or 5 goes to ShareEventRouter.
     * Otherwise the sender opens the receiver on status "1" and the take detail on any other
     * status, while others open the take detail only on status "2" or "9".
     */
    public void onItemOpen(ByjSkxxRes skxxRes) {
        if ("04".equals(skxxRes.getOcLx())) {
            //进入商品详情界面
            openProductDetail(skxxRes);
            return;
        }
        if (skxxRes.getOcHblx() == 5 || skxxRes.getOcHblx() == 4) {
            new ShareEventRouter((BaseFragmentActivity) view.getActivityContext()).routeBySkxx(skxxRes, currentInfo.getOcYhpdbm());
            return;
        }
        if (userInfo.getOcYhbm().equals(skxxRes.getOcFxryhbm())) {
            if (skxxRes.getOcZt().equals(String.valueOf(1))) {
                getActionHelper().show(skxxRes);
            } else {
                openTakeDetail(skxxRes);
            }
        } else {
            if (skxxRes.getOcZt().equals(String.valueOf(2)) || skxxRes.getOcZt().equals(String.valueOf(9))) {
                openTakeDetail(skxxRes);
            } else {
                getActionHelper().show(skxxRes);
            }
        }

    }

    /**
     * Statuses "8", "3" and "4" open nothing. Whether the viewer sent the item is stored on the
     * bean.
     */
    private void openProductDetail(final ByjSkxxRes kxRes) {
        if (kxRes.getOcZt().equals("8")
                || kxRes.getOcZt().equals("3")
                || kxRes.getOcZt().equals("4")) {
            return;
        }
        SaleChanPinDetailZhuanBean bean = new SaleChanPinDetailZhuanBean();
        //判断自己还是别人
        bean.setSelf(kxRes.getOcFxryhbm().equals(userInfo.getOcYhbm()));
        bean.setOcCpbm(kxRes.getOcCpbm());
        // ocHblx 6 sends type "2" with nSpje, and 7 sends type "3" with nSpjeSrc; other values
        // leave type and amount unset.
        if (kxRes.getOcHblx() == 6) {
            bean.setOcLx(String.valueOf(2));
            bean.setnSpje(kxRes.getnSpje());

        } else if (kxRes.getOcHblx() == 7) {
            bean.setOcLx(String.valueOf(3));
            bean.setnSpje(kxRes.getnSpjeSrc());
        }
        //（讲商品状态转成详情的状态）
        switch (kxRes.getOcZt()) {
            // Row status is mapped to the detail status: 1 or 5 become "1", 2 becomes "4", and 6
            // becomes "2"; any other status leaves ocZt unset.
            case "1":
            case "5":
                bean.setOcZt("1");

                break;
            case "2":
                bean.setOcZt("4");

                break;
            case "3":
            case "8":
                bean.setOcZt("5");

                break;
            case "4":
            case "6":
                bean.setOcZt("2");

                break;

        }
        // The extras are written through the activity's static args helper: the item id, page type
        // 2 and the bean as JSON.
        Intent intent = new Intent(view.getContext(), HongBaoChanPinDetailZhuanActivity.class);
        HongBaoChanPinDetailZhuanActivity.IntentArgs args = HongBaoChanPinDetailZhuanActivity.args;
        args.setOcXjhbbm(intent, kxRes.getOcByjslbm());
        args.setPageType(intent, 2);
        args.setZhuanData(intent, JsonUtils.toJson(bean));
        view.getActivityContext().startActivity(intent);
    }

    /**
     * Deletions for other channels, or ones whose ocFxryhbm is the current user, are ignored.
     */
    public void onDeletePush(KaxinDeletePushEvent pushEvent) {
        if (!pushEvent.getOcSsbkbm().equals(channelCode))
            return;
        if (pushEvent.getOcFxryhbm().equals(userInfo.getOcYhbm()))
            return;
        removeItem(pushEvent.getOcByjslbm());
    }

    /**
     * When totalPage is over 20, the local list may not hold every item, so the view is asked to
     * refresh when shown instead of removing locally. Otherwise the first match is removed,
     * totalPage drops by one, and the count shows the list size.
     */
    public void removeItem(String ocByjslbm) {
        if (totalPage > 20) {
            view.refreshWhenShown(true);
        } else {
            for (ByjSkxxRes kxRes : dataList) {
                if (kxRes.getOcByjslbm().equals(ocByjslbm)) {
                    dataList.remove(kxRes);
                    view.showSkxxPage(dataList, pageNo, --totalPage);
                    view.showCount(String.valueOf(dataList.size()));
                    return;
                }
            }
        }

    }

    /**
     * Stores a read flag of "1" for this channel and user; the DAO is created on first use.
     */
    public void markTextRead() {
        if (null == chatReadHelper)
            chatReadHelper = new ChatReadStatusDao(view.getActivityContext());
        ChannelTextChatReadBean bean = new ChannelTextChatReadBean();
        bean.setReadFlag("1");
        bean.setChannelCode(channelCode);
        bean.setOcUserCode(userInfo.getOcYhbm());
        // 文字聊天 阅读过
        chatReadHelper.save(bean);
    }

    /**
     * Returns early when no view is attached. A stored flag of "0" shows the dot, and any other
     * value hides it.
     */
    public void updateReadDot(ImageView imageView) {
        if (view == null) return;
        if (null == chatReadHelper)
            chatReadHelper = new ChatReadStatusDao(view.getActivityContext());
        String readFlag = chatReadHelper.queryReadFlag(channelCode, userInfo.getOcYhbm());
        if (readFlag.equals("0")) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Guarded by ocYdbz, so repeated calls on the same row raise nYdsl only once.
     */
    public void markRead(int position) {
        if (!"1".equals(dataList.get(position).getOcYdbz())) {
            dataList.get(position).setOcYdbz("1");
            dataList.get(position).setnYdsl(dataList.get(position).getnYdsl() + 1);
            view.showSkxxPage(dataList, pageNo, totalPage);
        }
    }

    /**
     * Clears the hot flag on the first matching row; the page is refreshed even when none matches.
     */
    public void clearHotFlag(String ocByjslbm) {
        for (ByjSkxxRes kxRes : dataList) {
            if (kxRes.getOcByjslbm().equals(ocByjslbm)) {
                kxRes.setOcHdbz("0");
                break;
            }
        }
        view.showSkxxPage(dataList, pageNo, totalPage);
    }

    /**
     * Only for a push about this channel; every listed item loses its hot flag, each clear
     * refreshes once, and a final refresh follows.
     */
    public void onChannelClosed(PushMsgData pushMsgData) {
        ChannelCloseActiveTopicPushData pushData = JsonUtils.parseObject(pushMsgData.getData().toString(), ChannelCloseActiveTopicPushData.class);
        if (pushData.getOcYhpdbm().equals(channelCode)) {
            for (String kxId : pushData.getKxslbms()) {
                clearHotFlag(kxId);
            }
            view.showSkxxPage(dataList, pageNo, totalPage);
        }
    }

    public void markReplied(String kxId) {
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).getOcByjslbm().equals(kxId)) {
                dataList.get(i).setOcHfbz("1");
                break;
            }
        }
        view.showSkxxPage(dataList, pageNo, totalPage);
    }

    /**
     * Pushes for other channels are ignored; for this channel the first matching row loses its
     * file path.
     */
    public void clearVoiceUrl(ByjSkxxRes res) {
        if (res.getOcSsbkbm().equals(channelCode)) {
            for (ByjSkxxRes byjSkxxRes : dataList) {
                if (byjSkxxRes.getOcByjslbm().equals(res.getOcByjslbm())) {
                    byjSkxxRes.setVcYxwjlj("");
                    break;
                }
            }
            view.showSkxxPage(dataList, pageNo, totalPage);
        } else return;
    }

    /**
     * Does nothing unless isCreaterJoin holds. Success opens the member info for the given title;
     * on error only code QMK00038 shows a message, and other codes just clear loading.
     */
    public void applyJoin(final String teamTitle) {
        if (isCreaterJoin()) {
            view.setLoading(true);
            model.queryYhpdCyxxDetail(channelCode, teamTitle, currentInfo.getType(), new ResponseCallback() {
                @Override
                public <T> void onSuccess(T o) {
                    view.setLoading(false);
                    view.openMemberInfo(teamTitle);
                }

                @Override
                public void onError2(String code, String message) {
                    view.setLoading(false);
                    if (code.equals("QMK00038")) {
                        view.showDownloadError(view.getContext().getString(R.string.group_calling));
                    }
                }
            });
        }
    }

    /**
     * Set by onRedPacketClick and read by showDetail; the position parameter of onItemClick is
     * separate from it.
     */
    private int position;
    /**
     * Rows whose status is not "02" open their order, and a click event named after the activity
     * and the status is sent. Only "02" rows reach the permission checks; before onRoleChanged has
     * set leadInfo, the permission branch is skipped.
     */
    public void onItemClick(final ByjSkxxRes skxxRes, int position) {

        if (!"02".equals(skxxRes.getOcZt())) {
            view.setLoading(true);
            loadOrder(skxxRes);
            // Example: a status "01" row in an activity whose class is named ChannelKxlistActivity
            // sends ChannelKxlistActivity_kxzt01.
            String pageName = view.getActivityContext().getClass().getSimpleName()+"_kxzt"+skxxRes.getOcZt();
            EventSender.getInstance().sendSingleData(pageName, null);//点击跳转
            return;
        }
        if (isReadOnlyCk()) return;
        // Type "02" channels open the attachment. Otherwise an ocZjlx "03" item sent by the
        // current user forwards, and any other item needs the CHYD permission. In both of these
        // branches fkFlag "0" only shows the cannot-join message.
        if (currentInfo.getOcPdlx().equals("02")) {
            openAttachment(skxxRes);
        } else if (currentInfo.getOcZjlx().equals("03") && skxxRes.getOcFxryhbm().equals(userInfo.getOcYhbm())) {
            if ("0".equals(currentInfo.getFkFlag()))
                ToastUtils.showToast(view.getContext().getString(R.string.invite_cannot_join));
            else view.openSendForward(skxxRes);
        } else if (leadInfo != null && leadInfo.hasQx(QxszHelper.CHYD)
        ) {
            if ("0".equals(currentInfo.getFkFlag()))
                ToastUtils.showToast(view.getContext().getString(R.string.invite_cannot_join));
            else {
                //正常打开此人详情
                if ("1".equals(res.getOcFkfdgrxxbz())) {
                    // With ocFkfdgrxxbz "1" the sender's card opens; otherwise a one-member list
                    // holding the sender is passed to the send screen.
                    view.openByjCard(skxxRes.getOcFxryhbm(), skxxRes.getVcFxrxm(), skxxRes.getOcByjslbm(), skxxRes.getVcYxwjlj(), skxxRes.getVcCjnr1());
                } else {
                    List<MemberBean> list = new ArrayList<>();
                    list.add(new MemberBean(skxxRes.getOcFxryhbm(), skxxRes.getVcFxrxm()));
                    view.openSendKxMembers(list, currentInfo.getVcNc(), skxxRes.getOcByjslbm());
                }
            }
        }
    }

    private void openAttachment(ByjSkxxRes homeInfo) {
        view.openSendHd(homeInfo.getOcByjslbm(), homeInfo.getVcYxwjlj(), currentInfo.getVcNc());
    }

    /**
     * A null role only asks the view to refresh when shown and keeps the current list. A non-null
     * role reloads currentInfo, sets text-chat visibility from XZFY and the list mode from FSKX,
     * then reloads page 1 with no group filter.
     */
    public void onRoleChanged(QxszHelper data) {
        this.leadInfo = data;
        if (null == data) {
            view.refreshWhenShown(true);
            return;
        }

        currentInfo = AppStorage.getCurrentProduct(view.getContext());
        boolean qx = leadInfo.hasQx(QxszHelper.XZFY);
        view.setTextChatVisibility(qx ? View.VISIBLE : View.GONE);
        // Switching modes is enabled when more than one layout option exists, or always when
        // ocLlfs is "1".
        boolean isEnable =  view.getLeadInfo().getKxlbfsList() != null && view.getLeadInfo().getKxlbfsList().size() > 1;
        if("1".equals(currentInfo.getOcLlfs()))
            isEnable = true;
        if (leadInfo.hasQx(QxszHelper.FSKX)) {
            view.initList(view.getLeadInfo().getOcKxlbfsVal(), isEnable);
        } else {
            // Without FSKX the list is fixed to mode "2", the value onLayoutManagerChanged stores
            // for the staggered grid.
            view.initList("2", false);
        }

        reload("");
    }

    /**
     * Scroll positions reach the download helper only after sendKxList has created it.
     */
    public void onScroll(int firstVisibleItem,int lastVisibleItem) {
        if (windowHelper != null) {
            windowHelper.onActivityResult(firstVisibleItem, lastVisibleItem);
        }
    }

    /**
     * Channel is matched against currentInfo rather than channelCode. Unlike markRead, nYdsl is
     * raised without checking ocYdbz, and the page refreshes even when no row matches.
     */
    public void increaseReadCount(String ocYhpdbm,String ocByjslbm){
        if(!currentInfo.getOcYhpdbm().equals(ocYhpdbm)){
              return;
        }else {
            for(ByjSkxxRes kx : dataList){
                if(kx.getOcByjslbm().equals(ocByjslbm)){
                    kx.setnYdsl(kx.getnYdsl() + 1);
                    break;
                }
            }
            view.showSkxxPage(dataList, pageNo, totalPage);
        }
    }
}
