/*
 * Drives a channel's list of sent records. It pages the records from the server, merges locally
 * cached received records into the first page, and keeps the in-memory list in step with status,
 * upload, update, add and remove events, pushing each change back to the view. init must run
 * first, because it caches the view, user, current channel, its parsed config and the request
 * client that most other methods read. refresh, loadMore and loadPage share the paging state: page
 * number, server cursor, last page size and total. A click on an item either opens a local screen
 * or first fetches the order and then opens its detail.
 */
package app.channel;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import app.api.QxszHelper;

import app.callback.BaseBean;
import app.callback.ResponseCallback;
import app.channel.dao.PaymentCardDao;
import app.contract.ChannelKxView;
import app.contract.RequestCallback;
import app.event.CountedSkxx;
import app.event.LabelPair;
import app.helper.AppStorage;
import app.kx.item.ByjRecordUtils;
import app.repository.HttpResultPresenter;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.KaxinUpdateEvent;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.ibase.impl.MvpPresenter;
import cn.lanrinix.kx.mychannel.activity.ChannelKxShowActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoTakeDetailActivity;
import cn.lanrinix.kx.mychannel.bean.KaxinImageUploadResultBean;
import cn.lanrinix.kx.mychannel.bean.KxChangedRes;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;
import cn.lanrinix.kx.mychannel.bean.SaleChanPinDetailZhuanBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.ChannelDownloadDialog;
import cn.lanrinix.kx.mychannel.utils.HongbaoReceiver;
import cn.lanrinix.kx.qmk.model.BaseByjRes;
import cn.lanrinix.kx.qmk.model.ByjFkxxRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.sale.activity.HongBaoChanPinDetailZhuanActivity;
import cn.lanrinix.kx.sale.utils.ShareEventRouter;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.model.Order;

import java.util.ArrayList;
import java.util.List;

public class KxRecordPresenter extends MvpPresenter<ChannelKxView> implements BaseBean {
    private ChannelKxView view;
    private PaymentCardDao cache;
    private HongbaoReceiver helper;
    private UserReq currentUser;
    private QxszHelper roleHelper;
    private RequestCallback orderApi;
    private YhpdxxCurrRes currentChannel;      //当前频道信息
    private PdxxPzRes channelConfig;    //频道配置信息

    //分页参数
    private int totalCount;
    /**
     * Server page counter, starting at 1. When a response arrives for page 1, loadPage rebuilds
     * the list from scratch.
     */
    private int pageNum = 1;
    /**
     * Page size asked of the server. removeItem also uses it as its threshold, and loadMore
     * compares it against the last page's count to detect a full page.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Cursor taken from the last response and sent back with the next page request. An empty value
     * means loadMore requests nothing further.
     */
    private String lastOrderCursor = "";
    /**
     * Row count the server reported for the last page. Any value other than PAGE_SIZE marks that
     * page as the last one.
     */
    private int pageSize = 0;
    //信息列表
    private List<ByjFkxxRes> items = new ArrayList<>();

    //查看明细
    private void openSaleDetail(ByjFkxxRes item) {
        // Items in status "8", "3" or "4" open nothing. Any other item is recast into the
        // sale-detail bean below.
        if (!item.getOcZt().equals("8") && !item.getOcZt().equals("3") && !item.getOcZt().equals("4")) {
            SaleChanPinDetailZhuanBean bean = new SaleChanPinDetailZhuanBean();
            bean.setSelf(true);
            bean.setOcCpbm(item.getOcCpbm());
            // Record type 6 maps to detail type 2 with the plain amount, and type 7 maps to detail
            // type 3 with the source amount. Any other type leaves both unset.
            if (item.getOcHblx() == 6) {
                bean.setOcLx(String.valueOf(2));
                bean.setnSpje(item.getnSpje());
            } else if (item.getOcHblx() == 7) {
                bean.setOcLx(String.valueOf(3));
                bean.setnSpje(item.getnSpjeSrc());
            }

            // Translates the record status into the detail screen's own codes. For example, "5"
            // becomes "1", "2" becomes "4" and "6" becomes "2". Unknown codes leave the status
            // unset.
            switch (item.getOcZt()) {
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
                default:
                    break;
            }
            // The bean travels in the intent as JSON. The intent is built on the view's context,
            // but the activity is started from the parent.
            Intent intent = new Intent(view.getContext(), HongBaoChanPinDetailZhuanActivity.class);
            HongBaoChanPinDetailZhuanActivity.IntentArgs args = HongBaoChanPinDetailZhuanActivity.args;
            args.setOcXjhbbm(intent, item.getOcByjslbm());
            args.setPageType(intent, 2);
            args.setZhuanData(intent, JsonUtils.toJson(bean));
            view.getParent().startActivity(intent);
        }
    }

    //查看接收明细
    private void openTakeDetail(ByjFkxxRes item) {
        // Needs init to have run, because it reads the current channel's nickname and the
        // signed-in user's avatar path.
        Intent intent = ChannelHongbaoTakeDetailActivity.createIntent(view.getContext(), item.getOcByjslbm(), currentChannel.getVcNc(), currentUser.getVcTxwjlj(), item.getVcSxrxm());
        view.getContext().startActivity(intent);
    }

    //合并接收列表
    private void mergeReceivedList(List<ByjFkxxRes> items) {
        // The parameter shadows the field, so received records are merged into the freshly fetched
        // page, which loadPage then appends to the field. Cached received records are looked up by
        // the current channel's code, and a null result leaves the page untouched.
        List<ByjSkxxRes> receivedList = cache.listByCode(currentChannel.getOcYhpdbm());  //接收列表
        if (receivedList == null) {
            return;
        }

        // Each cached received record is converted to the sent-record type so that both kinds can
        // sit in one list.
        List<ByjFkxxRes> receivedFkxxList = new ArrayList<>(); //接收Kx转换为 发送Kx实体
        for (ByjSkxxRes received : receivedList) {
            receivedFkxxList.add(ByjSkxxRes.createByjFkxxRes(received));
        }
        //没新加接收就返回
        if (receivedFkxxList.size() <= 0) {
            return;
        }

        //接收项插入到第一个状态为 "02" 的项目之前
        boolean mergeFlag = false;
        // Walks the page in order. For items before the first one in status "02", a received
        // record with the same code is folded into that item (image path, user code and its
        // companion field) and dropped from the insert list, so it is neither duplicated nor
        // counted. At the first "02" item, the remaining received records are inserted as one
        // block. Example: page [A "03", B "02"] with received [R1 matching A, R2] gives [A with
        // R1's image, R2, B] and adds 1 to the total.
        if (items.size() > 0) {
            for (ByjFkxxRes item : items) {
                if ("02".equals(item.getOcZt())) {
                    // Both branches insert at the index of the first "02" item, and break ends the
                    // walk right after the list changes.
                    if (items.indexOf(item) == 0) {
                        items.addAll(0, receivedFkxxList);
                        mergeFlag = true;
                        break;
                    } else {
                        items.addAll(items.indexOf(item), receivedFkxxList);
                        mergeFlag = true;
                        break;
                    }
                } else {
                    for (ByjFkxxRes received : receivedFkxxList) {
                        if (received.getOcByjslbm().equals(item.getOcByjslbm())) {
                            item.setVcYxwjlj(received.getVcYxwjlj()); //url
                            item.setUserCode(received.getUserCode()); //userCode
                            item.setVcYxwjwh(received.getVcYxwjwh()); //wh
                            // The inner loop breaks right after this removal, so it never
                            // continues over the shrunk list.
                            receivedFkxxList.remove(received);
                            break;
                        }
                    }
                }
            }
        }
        //没有插入到中间的，加入到尾部
        if (!mergeFlag && receivedList.size() > 0) {
            // No "02" item was found, so every still-unmatched received record goes to the end of
            // the page. The total below then grows by that remaining count only.
            items.addAll(items.size(), receivedFkxxList);
        }

        //总数量也加
        totalCount = totalCount + receivedFkxxList.size();
    }

    /**
     * Creates one receiver bound to the parent on first use and reuses it for later feedback
     * actions.
     */
    private HongbaoReceiver getChannelHelper() {
        if (helper == null) {
            helper = new HongbaoReceiver(view.getParent());
        }
        return helper;
    }


    //接收记录取消后更新列表
    public void onOrderCancelled(ByjSkxxRes entity) {
        // 刷新当前频道页数据
        if (entity.getOcSsbkbm().equals(currentChannel.getOcYhpdbm())) {
            // Applies only to an event for the current channel. The first item with the matching
            // record code loses its image path, and the view is redrawn even if no item matched.
            for (ByjFkxxRes item : items) {
                //找到对应的项目后，清空图片地址。
                if (item.getOcByjslbm().equals(entity.getOcByjslbm())) {
                    item.setVcYxwjlj(""); //清空url
                    break;
                }
            }
            view.showFkxxList(items);
        }
    }

    //事件回调：图片上传到服务器后更新列表中对应的项目
    public void onImageUploaded(KaxinImageUploadResultBean result) {
        // Only uploads for the current channel apply. The first item whose record code matches
        // takes the server's image, audio, flag, send time and cursor values, and its local user
        // code is cleared.
        if (result.getOcYhpdbm().equals(currentChannel.getOcYhpdbm())) {
            for (ByjFkxxRes item : items) {
                if (item.getOcByjslbm().equals(result.getOcKxslbm())) {
                    item.setVcYxwjlj(result.getVcYxwjlj());
                    item.setVcYywjlj(result.getVcYywjlj());
                    item.setOcFdyybs(result.getOcFdyybs());
                    item.setDtFsrq(result.getDtFsrq());
                    item.setVcOrder(result.getVcOrder());
                    item.setUserCode("");

                    // If the record's recipient is the signed-in user, a "kx_add" event carrying
                    // the record recast as a received record is posted on the default EventBus.
                    if (item.getOcSxryhbm() != null && item.getOcSxryhbm().equals(currentUser.getOcYhbm())) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(new CountedSkxx("kx_add", ByjFkxxRes.createByjSkxxRes(item)));
                    }
                    break;
                }
            }
            view.showFkxxList(items);
        }
    }

    //列表项目操作
    public void onItemAction(ByjFkxxRes item) {
        // The order of checks decides the outcome. Type "04" wins over everything else, kinds 4
        // and 5 go to share routing, status "1" opens feedback, and all other items open the
        // receive detail.
        if ("04".equals(item.getOcLx())) {
            openSaleDetail(item);
        } else if (item.getOcHblx() == 4 || item.getOcHblx() == 5) {
            ShareEventRouter router = new ShareEventRouter(view.getParent());
            router.routeByFkxx(item, currentChannel.getOcYhpdbm());
        } else if (item.getOcZt().equals(String.valueOf(1))) {
            getChannelHelper().showFeedback(item);
        } else {
            openTakeDetail(item);
        }
    }

    //刷新列表
    public void refresh() {
        // Resetting both the page number and the cursor makes loadPage treat the response as page
        // 1, which clears the list and merges the received records again.
        pageNum = 1;
        lastOrderCursor = "";
        loadPage();
    }

    public void init() {
        // Most other methods read the fields set here, so this must run before them.
        view = getView();
        cache = new PaymentCardDao(view.getContext());
        currentUser = new UserInfoHelper(view.getContext()).getUser();
        orderApi = new HttpResultPresenter(view.getContext());
        currentChannel = AppStorage.getCurrentProduct(view.getContext());
        // The channel configuration is stored as a JSON string keyed by the channel's code and
        // parsed here. getTopColor, getBottomColor and onItemClick read it.
        String dbString = AppStorage.getDbString(view.getContext(), currentChannel.getPdbm());
        channelConfig = JsonUtils.fromJson(dbString, PdxxPzRes.class);
        roleHelper = new QxszHelper(currentChannel.getOcYhlx(), view.getContext());

        // Shows the loading state, which loadPage's callbacks turn off again.
        view.refreshList();   //刷新频道中的列表
        view.setLoading(true);
    }

    public void showImages(List<ByjSkxxRes> imageList, int position) {
        // The image list is handed to the show screen as JSON in a static field on the
        // application, not in the intent. The screen opens at the given position.
        CustomApplication.baseUrl = JsonUtils.toJson(imageList);
        Intent intent = ChannelKxShowActivity.createIntent(view.getContext(), position, true);
        view.getContext().startActivity(intent);
    }

    public void onStatusChanged(LabelPair event) {
        // Sets the new status on every item with the key's record code, and redraws the view after
        // each match.
        for (BaseByjRes info : items) {
            if (event.getKey().equals(info.getOcByjslbm())) {
                info.setOcZt(event.getValue());
                view.showFkxxList(items);
            }
        }
    }

    public void onKxUpdated(KaxinUpdateEvent event) {
        KxChangedRes kxInfo = event.getKxChangedRes();
        for (ByjFkxxRes info : items) {
            // Only the first item whose record code matches gets the changed image, text, count,
            // send time and extra content. The loop ends there.
            if (!event.getOcByjslbm().equals(info.getOcByjslbm())) {
                continue;
            }

            info.setVcYxwjlj(kxInfo.getVcYxwjlj());
            info.setVcYxwjwh(kxInfo.getVcYxwjwh());
            info.setVcYywjlj(kxInfo.getVcYywjlj());
            info.setOcFdyybs(kxInfo.getOcFdyybs());
            info.setVcWznr(kxInfo.getVcWznr());
            info.setnTpxgcs(kxInfo.getnTpxgcs());
            info.setDtFsrq(kxInfo.getDtFsrq());
            info.setVcCjnr1(kxInfo.getVcCjnr1());
            view.showFkxxList(items);
            break;
        }
    }

    @Override
    public void detachView() {
        if (view != null) {
            view = null;
        }
    }

    //添加项目并刷新列表
    public void addItem(ByjFkxxRes item) {
        // Appends the item at the end and counts it in the total, then passes the whole list with
        // the current page number and PAGE_SIZE to the view.
        items.add(item);
        totalCount = totalCount + 1;
        view.appendFkxxList(items, pageNum, totalCount, PAGE_SIZE);
    }

    //从列表中删除项目
    public void removeItem(String ocByjslbm) {
        /*
        如果总数大于一页，则重新刷新
        否则在原列表中删除
        * */
        if (this.totalCount > PAGE_SIZE) {
            // When the total is above PAGE_SIZE, the item is not removed locally; instead the view
            // is flagged to refresh when resumed. For example, a total of 21 takes this path,
            // while 20 removes the item in place.
            view.setRefreshOnResume(true);
            return;
        }

        for (BaseByjRes info : items) {
            if (info.getOcByjslbm().equals(ocByjslbm)) {
                // The removal is followed by break, so the for-each never steps past the change.
                // An unknown code changes nothing.
                items.remove(info);
                totalCount = totalCount - 1;
                view.appendFkxxList(items, pageNum, totalCount, PAGE_SIZE);
                break;
            }
        }
    }

    //加载下一页
    public void loadMore() {
        // A missing cursor or a short last page means no more data; then only the refresh is
        // ended.
        if (TextUtils.isEmpty(lastOrderCursor) || pageSize != PAGE_SIZE) {
            view.finishRefresh();
            return;
        }

        // Advances the page before requesting it. The cursor from the previous response is sent
        // along with it.
        pageNum++;
        loadPage();
    }

    private void loadPage() {
        // The response is a JSON string parsed into a page of sent records. The cursor and last
        // page size are stored before checking whether this is page 1.
        orderApi.pagedQueryByjPayments(currentChannel.getOcYhpdbm(), lastOrderCursor, pageNum, PAGE_SIZE, new ResponseCallback() {
            @Override
            public <T> void onSuccess(T data) {
                String res = (String) data;
                Page<ByjFkxxRes> page = JsonUtils.parsePage(res, ByjFkxxRes.class);
                List<ByjFkxxRes> pageItems = page.getRows();
                lastOrderCursor = page.getVcOrder();
                pageSize = page.getKxsl();

                // On page 1, the server total replaces the local one, the list is cleared, and the
                // cached received records are merged into the new page before it is appended.
                if (pageNum == 1) {
                    totalCount = page.getTotal();
                    items.clear();
                    mergeReceivedList(pageItems);
                }
                items.addAll(pageItems);
                // The last argument is this page's row count. On page 1 it includes any merged
                // received records.
                view.appendFkxxList(items, pageNum, totalCount, pageItems.size());
                view.setLoading(false);
            }

            @Override
            public void onError2(String code, String message) {
                view.setLoading(false);
                view.showToast(message);
            }
        });
    }

    public void showSender(ByjFkxxRes item) {
        if (!TextUtils.isEmpty(item.getOcSxryhbm())) {
            view.openSenderInfo(item);
        }
    }

    public int getTopColor() {
        int color = view.getContext().getResources().getColor(R.color.color_base_text_main);
        // A configured colour value is prefixed with '#', so a stored "FF0000" becomes "#FF0000".
        // Without a value, the theme's main text colour is used. Color.parseColor throws on a
        // value it cannot parse.
        if (channelConfig.getVcJwColor() != null) {
            color = Color.parseColor('#' + channelConfig.getVcJwColor().getVcQtsj());
        }
        return color;
    }

    public int getBottomColor() {
        int color = view.getContext().getResources().getColor(R.color.color_base_text_main);
        // Follows the same rule as getTopColor, using the nickname colour entry.
        if (channelConfig.getVcNcColor() != null) {
            color = Color.parseColor('#' + channelConfig.getVcNcColor().getVcQtsj());
        }
        return color;
    }

    //含文字(状态) 和 时间 二种处理
    public String getStatusText(ByjFkxxRes item) {
        // Status "01" and "05" show a fixed label. Any other status shows the send time formatted
        // as "yyyy-MM-dd HH:mm".
        String text = "";
        switch (item.getOcZt()) {
            case "01":
                text = view.getContext().getString(R.string.kx_status_cancel);
                break;
            case "05":
                text = view.getContext().getString(R.string.kx_status_fail);
                break;
            default:
                text = DateUtils.formatMillis(item.getDtFsrq(), "yyyy-MM-dd HH:mm");
        }
        return text;
    }

    public int getHintVisibility(ByjFkxxRes item) {
        // Shown only when the item's flag is exactly "1". Null or any other value hides it.
        return "1".equals(item.getOcFdyybs()) ? View.VISIBLE : View.GONE;
    }

    public boolean isActionAllowed(ByjFkxxRes item) {
        // Items in status "01" or "05" never allow the action. All others defer to the feedback
        // rule applied to the item, channel and user.
        if ("01".equals(item.getOcZt())
                || "05".equals(item.getOcZt())) {
            return false;
        }
        return ByjRecordUtils.isActionAllowedForFeedback(item, currentChannel, currentUser);
    }

    public void startSharing(ByjSkxxRes item) {
        ChannelDownloadDialog dialog = new ChannelDownloadDialog(view.getContext(), item, currentChannel.getOcYhpdbm());
        dialog.show();
    }

    public int getBannerVisibility() {
        // Visible only when the channel's user type has the HFKX permission. Otherwise INVISIBLE
        // hides the banner but keeps its space in the layout.
        if (roleHelper.hasQx(QxszHelper.HFKX)) {
            return View.VISIBLE;
        }
        return View.INVISIBLE;
    }

    public void onItemClick(int itemType, int position) {
        ByjFkxxRes item = items.get(position);
        // Only type-1 items not in status "02" fetch the order and open its detail. Everything
        // else is handled locally and returns.
        if (itemType != 1 || "02".equals(item.getOcZt())) {
            // When the channel flag is "1", every such click goes to the look-or-forward screen.
            // Otherwise type 2 opens the detail, and any other type opens forwarding with the
            // record recast as a received record.
            if ("1".equals(channelConfig.getOcFkfdgrxxbz())) {
                view.openLookOrForward(itemType, position);
            } else if (itemType == 2) {
                view.openKxDetail(itemType, position);
            } else {
                ByjSkxxRes info = ByjFkxxRes.createByjSkxxRes(item);
                view.openSendForward(info);
            }
            return;
        }

        // Loading stays on until the order lookup answers, and both callbacks turn it off.
        view.setLoading(true);
        orderApi.findOrder(item.getOcOrderbm(), new ResponseCallback() {
            @Override
            public <T> void onSuccess(T data) {
                view.setLoading(false);
                Order order = JsonUtils.fromJson((String) data, Order.class);
                // Status "01" opens the order detail in mode 1, and any other status opens it in
                // mode 2.
                int actionType = "01".equals(item.getOcZt()) ? 1 : 2;
                view.openOrderDetail(item, order, actionType);
            }

            @Override
            public void onError2(String code, String message) {
                view.setLoading(false);
                view.showToast(message);
            }
        });
        // Sent right after the request is made, without waiting for the answer. The event id joins
        // the parent's class name, "_kxzt" and the status; for example, parent MainActivity with
        // status "03" gives "MainActivity_kxzt03".
        String sendKxId = view.getParent().getClass().getSimpleName() + "_kxzt" + item.getOcZt();
        EventSender.getInstance().sendSingleData(sendKxId, null);
    }
}
