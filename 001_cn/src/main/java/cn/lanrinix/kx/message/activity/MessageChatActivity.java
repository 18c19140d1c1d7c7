/*
 * Runs one chat conversation: it reads a JSON-encoded MessageChatListBean and role flags from the
 * launching Intent, loads pages of history into the shared messages list, and sends text, image,
 * video and order messages through ApiService. Each sent or pushed message is added to messages
 * and passed to MessageChatAdapter, and long-press positions index back into messages, so the list
 * and the adapter must stay in step. EventBus delivers pushed messages, withdrawals, red-packet
 * status changes, recorded video paths and messages created elsewhere. onInitLayout must bind
 * views and create httpClient before applyStatusBarIfEnabled reads the Intent and builds the
 * adapter, and onInitListeners needs that adapter to exist.
 */
package cn.lanrinix.kx.message.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import chat.MessageChatAdapter;
import app.api4.ApiService;
import app.dialog.SimpleDialog;
import app.event.LabelPair;
import app.http.HttpErrorSubscriber;
import keyboard.KeyboardUtils;
import app.api3.OrderApi;
import app.helper.ImagePicker;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.luban.CompressBatchListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.MessageBeanEvent;
import cn.lanrinix.kx.message.bean.MessageChatBean;
import cn.lanrinix.kx.message.bean.MessageChatListBean;
import cn.lanrinix.kx.message.bean.MessagePushEvent;
import cn.lanrinix.kx.message.bean.MessageWithDrawEvent;
import cn.lanrinix.kx.mychannel.bean.OrderChatBean;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.sale.utils.VideoChooser;
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailBuyActivity;
import cn.lanrinix.kx.zlty.activity.MyOrderChanPinDetailKeFuActivity;
import cn.lanrinix.kx.zlty.model.Order;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements ITitleHead so the title fragment takes its settings from headSetting and sends left
 * and right image clicks back here.
 */
public class MessageChatActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.iv_menu)
    AlphaImageview ivMenu;

    @BindView(R.id.rv_chat)
    RecyclerView rvChat;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.btn_send)
    AlphaTextView btnSend;
    private MessageChatAdapter adapter;
    /**
     * Oldest message first; history pages are put in front and new messages at the end. The
     * adapter is built on this same list, so its positions match these indexes.
     */
    private List<MessageChatBean> messages = new ArrayList<>();
    @BindView(R.id.ll_menu)
    LinearLayout llMenu;
    private Unbinder unbinder;
    private ApiService httpClient;
    /**
     * Cursor for the next older history page. It is null before the first load and only changes
     * when a response carries a non-empty one.
     */
    private String preId;
    /**
     * Sent as ocFwyhbm with every request: the other party's ocYhbm when the user is a salesman,
     * and an empty string otherwise.
     */
    private String serviceUserCode;
    private String selfUserCode;
    private boolean isSalesman;
    private HeadSetting headSetting = new HeadSetting();
    /**
     * Taken from the first history page and passed to VideoChooser when that is first created.
     */
    private int maxRecordTime;
    private VideoChooser mediaPicker;
    private MessageChatListBean chatListBean;
    /**
     * Built once and reused, so each delayed scroll posts the same Runnable instance.
     */
    private Runnable scrollRunnable;

    /**
     * Starts the withdraw request, then dismisses the dialog right away without waiting for the
     * server's answer.
     */
    private void onWithdrawClicked(MessageChatBean chatBean, final SimpleDialog dialog, View view) {
        withdrawMessage(chatBean);
        dialog.dismiss();
    }

    /**
     * The reply code decides the outcome. On "1" the item is removed from the adapter by its
     * current index first and then from messages; removing it from messages first would make
     * indexOf return -1. "2" and "4" only show a toast, and any other code does nothing.
     */
    private void withdrawMessage(MessageChatBean chatBean) {
        showLoadingDialog(true);
        httpClient.fetchPlanDetail(new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String msg) {
                ToastUtils.showToast(msg);
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(String vcXxsfcx) {

                showLoadingDialog(false);

                switch (vcXxsfcx) {
                    case "1":
                        adapter.remove(messages.indexOf(chatBean));
                        messages.remove(chatBean);
                        break;
                    case "2":
                        ToastUtils.showToast("消息不存在");
                        break;
                    case "4":
                        ToastUtils.showToast("超出可撤回时间");
                        break;
                    default:
                        break;
                }
            }
        }, chatBean.getOcJhxxbm(), this);
    }

    /**
     * The bean is carried as JSON and parsed back in applyStatusBarIfEnabled, so it has to survive
     * a JsonUtils round trip.
     */
    public static Intent newIntent(Context context, MessageChatListBean chatBean, boolean isSalesman,
                                   boolean isCustomerService) {
        Intent intent = new Intent(context, MessageChatActivity.class);
        intent.putExtra("chatBean", JsonUtils.toJson(chatBean));
        intent.putExtra("isSalesman", isSalesman);
        intent.putExtra("isCustomerService", isCustomerService);
        return intent;
    }

    /**
     * Registers with EventBus, which onDestroy undoes, and reads the Intent extras. It also sets
     * the visibility of views bound in onInitLayout, so it must run after that.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        EventBus.getDefault().register(this);
        isSalesman = getIntent().getBooleanExtra("isSalesman", false);
        getIntent().getBooleanExtra("isCustomerService", false);
        chatListBean = JsonUtils.fromJson(getIntent().getStringExtra("chatBean"), MessageChatListBean.class);
        // A non-empty ocPltjbm shows the getnXzrysl count as the secondary title; loadHistory also
        // skips loading for such conversations.
        if (!TextUtils.isEmpty(chatListBean.getOcPltjbm())) {
            headSetting.setSecTitle(getString(R.string.xzry_count, String.valueOf(chatListBean.getnXzrysl())));
        }
        selfUserCode = new UserInfoHelper(this).getUser().getOcYhbm();
        // A salesman sees only the coupon button. Anyone else sees the order button only when the
        // bean carries order info.
        if (isSalesman) {
            serviceUserCode = chatListBean.getOcYhbm();
            tvSendOrder.setVisibility(View.GONE);
            tvSendQuan.setVisibility(View.VISIBLE);
        } else {
            serviceUserCode = "";
            tvSendQuan.setVisibility(View.GONE);
            tvSendOrder.setVisibility(chatListBean.getOrderInfo() == null ? View.GONE : View.VISIBLE);
        }
        showTitleHeadFragment(chatListBean.getVcYhxm(), this);
        // Creates the adapter that onInitListeners later gives the order click listener.
        initChatList();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Only one of the menu icon and the send button shows at a time: empty text shows ivMenu,
        // and any text shows btnSend.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (TextUtils.isEmpty(charSequence)) {
                    btnSend.setVisibility(View.GONE);
                    ivMenu.setVisibility(View.VISIBLE);
                } else {
                    ivMenu.setVisibility(View.GONE);
                    btnSend.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivMenu.setOnClickListener(this::toggleMenu);
        tvAlbum.setOnClickListener(this::onAlbumClick);
        tvSendQuan.setOnClickListener(this::onSendQuanClick);
        // onSendClick also checks sendingInProgress, so a second tap is ignored until the first
        // text request has answered.
        btnSend.setOnClickListener(new ActionClickListener(this::onSendClick));
        KeyboardUtils.addKeyboardListener(this, this::onKeyboardChanged);
        etInput.setOnFocusChangeListener(this::onInputFocusChanged);
        etInput.setOnClickListener(this::onInputClick);
        tvVideo.setOnClickListener(this::onVideoClick);
        tvSendOrder.setOnClickListener(this::onOrderClick);
        adapter.setOrderClickListener(this::openOrder);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_message_chat);
        unbinder = ButterKnife.bind(this);
        httpClient = new ApiService();
    }

    /**
     * Checks every touch-down before child views handle it. The event is always passed on to super
     * afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            hideKeyboardOnTouchOutside(ev, v);
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.ic_back_blue);
        return headSetting;
    }

    @Subscribe
    public void getVideoFilePath(VideoPathEvent event) {
        String filePath = event.getFilePath();
        if (!TextUtils.isEmpty(filePath)) {
            sendVideo(filePath);
        }
    }

    @Override
    public void doLeftImageClick() {
        onBackPressed();
    }

    @Override
    public void doRightImageClick() {
    }

    /**
     * Keeps the keyboard only for touches inside a box that starts at the field's window position
     * and reaches 500 px past its right edge and 500 px below its top. Example: left 0, top 1600
     * and width 800 give right 1300 and bottom 2100. A touch outside the box hides the keyboard
     * and clears focus, which also fires onInputFocusChanged.
     */
    public void hideKeyboardOnTouchOutside(MotionEvent ev, View v) {
        if (v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    right = left + v.getWidth() + 500,
                    bottom = top + 500;
            if (ev.getRawX() < left || ev.getRawX() > right || ev.getY() < top || ev.getRawY() > bottom) {
                KeyboardUtils.hideKeyboard(getCurrentFocus());
                etInput.clearFocus();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // VIDEO_RECORD_REQUEST returns a recorded or picked video. Codes 233 and 666 both return selected
        // photo paths under "SELECTED_PHOTOS".
        switch (requestCode) {
            case VideoChooser.VIDEO_RECORD_REQUEST:
                if (resultCode == RESULT_OK) {
                    sendVideo(mediaPicker.getVideoPath(data));
                }
                break;
            case 233:
            case 666:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        List<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        // The photo paths are compressed first, then uploaded.
                        compressAndUpload(images);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each back press closes one layer: first the menu, then the keyboard, and only then the
     * screen itself.
     */
    @Override
    public void onBackPressed() {
        if (llMenu.getVisibility() == View.VISIBLE) {
            llMenu.setVisibility(View.GONE);
            return;
        }
        if (KeyboardUtils.isKeyboardShowing(this)) {
            KeyboardUtils.hideKeyboard(getCurrentFocus());
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Runs first, while chatListBean and httpClient are still set; the views are cleared after
        // super and EventBus is left last.
        cancelRequests();
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    // 只根据推送中的第一条消息判断是否属于当前会话
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessage(MessagePushEvent event) {
        for (MessageChatBean chatBean : event.getList()) {
            // The push belongs here only when both ocGwdm and ocYhbm match the conversation. The
            // whole pushed list is then added, unless the sender is the current user, which is
            // only logged.
            if (chatListBean.getOcGwdm().equals(chatBean.getOcGwdm()) && chatListBean.getOcYhbm().equals(chatBean.getOcYhbm())) {
                if (selfUserCode.equals(chatBean.getOcYhbm())) {
                    Logger.logHttps("自己发送给自己");
                } else {
                    messages.addAll(event.getList());
                    adapter.append(event.getList());
                    rvChat.scrollToPosition(messages.size() - 1);
                }
            }
            break;
        }
    }

    //消息撤回
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMessageWithDraw(MessageWithDrawEvent event) {
        // Checks the conversation code first, then removes the first message with the same
        // ocJhxxbm. The break right after the removal stops the for-each loop from stepping over
        // the list it just changed.
        if (chatListBean.getOcGwdm().equals(event.getOcGwdm())) {
            for (MessageChatBean chatBean : messages) {
                if (event.getOcJhxxbm().equals(chatBean.getOcJhxxbm())) {
                    adapter.remove(messages.indexOf(chatBean));
                    messages.remove(chatBean);
                    ToastUtils.showToast("对方撤回了一条消息");
                    break;
                }
            }
        }
    }


    @Subscribe
    public void updateHongbaoStatus(LabelPair labelPair) {
        // Sets ocZt on every message whose ocJhxxbm equals the pair's key, and rebinds the adapter
        // after each match.
        for (MessageChatBean chatBean : messages) {
            if (labelPair.getKey().equals(chatBean.getOcJhxxbm())) {
                chatBean.setOcZt(labelPair.getValue());
                adapter.setData(messages);
            }
        }
    }

    private void compressAndUpload(List<String> images) {
        // The loading dialog shows only while compression runs. The upload starts with the
        // compressed paths, and a failure uploads nothing.
        ImageUtils2.compressList(images, 1000.0F, new CompressBatchListener() {
            @Override
            public void onStart() {
                showLoadingDialog(true);
            }

            @Override
            public void onSuccess(List<String> images) {
                showLoadingDialog(false);
                uploadImages(images);
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
            }
        });
    }

    private void uploadImages(List<String> images) {
        Map<String, String> params = new HashMap<>();
        params.put("ocGwdm", chatListBean.getOcGwdm());
        params.put("ocFwyhbm", serviceUserCode);
        params.put("ocPltjbm", chatListBean.getOcPltjbm());
        // yxsl carries the file count; the loop names the files kt1, kt2 and so on in list order.
        // Three images send kt1 to kt3 with yxsl 3.
        params.put("yxsl", String.valueOf(images.size()));
        Map<String, File> files = new HashMap<>();
        int index = 0;
        for (String path : images) {
            files.put("kt" + (index + 1), new File(path));
            index++;
        }
        httpClient.addPlanImageFile(params, files, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String data) {
                // The reply is a list of message beans, all added in one step.
                List<MessageChatBean> chatBeans = JsonUtils.fromJsonList(data, MessageChatBean.class);
                appendMessages(chatBeans);
            }

            @Override
            public void onError(String errorCode, String msg) {
                ToastUtils.showToast(msg);
            }
        }, this);
    }

    private void sendOrderMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("ocGwdm", chatListBean.getOcGwdm());
        params.put("ocFwyhbm", serviceUserCode);
        params.put("ocPltjbm", chatListBean.getOcPltjbm());
        // The order info comes from the conversation bean, not from user input.
        params.put("orderXx", chatListBean.getOrderChatInfo());
        httpClient.addPlanOrder(params, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String data) {
                MessageChatBean chatBean = JsonUtils.fromJson(data, MessageChatBean.class);
                appendMessage(chatBean);
            }

            @Override
            public void onError(String errorCode, String msg) {
                ToastUtils.showToast(msg);
            }
        }, this);
    }

    private void sendTextMessage() {
        // Set before the request and cleared in both callbacks. The input is cleared only on
        // success, through appendMessage, so text from a failed send stays in the field.
        sendingInProgress = true;
        String content = EditTextUtils.getText(etInput);
        httpClient.addPlanContent(new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String msg) {
                ToastUtils.showToast(msg);
                sendingInProgress = false;
            }

            @Override
            public void onSuccess(String data) {
                MessageChatBean chatBean = JsonUtils.fromJson(data, MessageChatBean.class);
                appendMessage(chatBean);
                sendingInProgress = false;
            }
        }, content, chatListBean.getOcGwdm(), serviceUserCode, chatListBean.getOcPltjbm(), this);
    }

    private void sendVideo(final String filePath) {
        showLoadingDialog(true);
        Map<String, String> params = new HashMap<>();
        params.put("ocGwdm", chatListBean.getOcGwdm());
        params.put("ocFwyhbm", serviceUserCode);
        params.put("ocPltjbm", chatListBean.getOcPltjbm());
        Map<String, File> files = new HashMap<>();
        files.put("videoFile", new File(filePath));
        // Uses the sync frame nearest to 1 microsecond as a thumbnail. It is saved as
        // chat_video.jpeg and sent under imageFile; if no frame can be read, only videoFile is
        // sent.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        Bitmap bitmap = retriever.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        if (null != bitmap) {
            File imageFile = MediaStorageHelper.instance.saveBitmap(this, bitmap, "chat_video.jpeg");
            files.put("imageFile", imageFile);
        }
        httpClient.addPlanVideoFile(params, files, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String msg) {
                ToastUtils.showToast(msg);
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(String data) {
                MessageChatBean chatBean = JsonUtils.fromJson(data, MessageChatBean.class);
                appendMessage(chatBean);
                showLoadingDialog(false);
            }
        }, this);
    }

    private void showMessageMenu(MessageChatBean chatBean) {
        // Only messages whose ocKchbz is "1" get the withdraw/cancel dialog and its handlers; a
        // long press on any other message does nothing.
        if (chatBean.getOcKchbz().equals("1")) {
            final SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_withdraw_message);
            AlphaTextView tvWithdraw = dialog.findViewById(R.id.tv_withdraw);
            AlphaTextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(view -> dismissDialog(dialog, view));
            tvWithdraw.setOnClickListener(view -> onWithdrawClicked(chatBean, dialog, view));
        }
    }

    /**
     * With order info in the conversation bean, the buyer detail opens directly. Otherwise the
     * order is fetched by ocOrderbm and the customer-service detail opens.
     */
    private void openOrder(OrderChatBean orderChatBean) {
        if (chatListBean.getOrderInfo() == null) {
            fetchOrderAndOpen(orderChatBean);
        } else {
            openBuyOrderDetail(chatListBean.getOrderInfo());
        }
    }

    private void fetchOrderAndOpen(OrderChatBean orderChatBean) {
        showLoadingDialog(true);
        OrderApi orderApi = new OrderApi();
        orderApi.findOrder(orderChatBean.getOcOrderbm(), new HttpErrorSubscriber<String>() {
            @Override
            public void onError(String errorCode, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                Order order = JsonUtils.fromJson(data, Order.class);
                openKefuOrderDetail(order);
            }
        }, this);
    }

    private void openBuyOrderDetail(Order order) {
        startActivity(MyOrderChanPinDetailBuyActivity.Companion.createIntent(this, order));
    }

    private void openKefuOrderDetail(Order order) {
        startActivity(MyOrderChanPinDetailKeFuActivity.Launcher.createIntent(this, order));
    }

    private void chooseRedPacket() {
        // Uses request code 1, which onActivityResult does not handle.
        startActivityForResult(ChoiceHongbaoTypeActivity.newIntent(this, chatListBean), 1);
    }

    /**
     * Clearing the input also fires the TextWatcher, which brings back the menu icon in place of
     * the send button.
     */
    private void appendMessage(MessageChatBean chatBean) {
        messages.add(chatBean);
        adapter.setData(messages);
        etInput.setText("");
        rvChat.scrollToPosition(messages.size() - 1);
    }

    private void appendMessages(List<MessageChatBean> chatBeans) {
        messages.addAll(chatBeans);
        adapter.setData(messages);
        etInput.setText("");
        rvChat.scrollToPosition(messages.size() - 1);
    }


    /**
     * Sends the conversation code and serviceUserCode through moveOfficerUser while the screen
     * closes. Both callbacks ignore the outcome.
     */
    private void cancelRequests() {
        httpClient.moveOfficerUser(new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String msg) {

            }

            @Override
            public void onSuccess(String data) {

            }
        }, chatListBean.getOcGwdm(), serviceUserCode, this);
    }

    private void finishRefresh() {
        // unbind sets refreshLayout to null, so callbacks that arrive after onDestroy skip it.
        if (null != refreshLayout) {
            refreshLayout.finishRefresh();
        }
    }

    @Subscribe
    public void addMessage(MessageBeanEvent beanEvent) {
        if (null != beanEvent) {
            appendMessage(beanEvent.getChatBean());
        }
    }

    /**
     * The 50 ms delay lets the keyboard or menu change the list's height before scrolling to the
     * last item.
     */
    private void scrollToBottomDelayed() {
        if (null == scrollRunnable) {
            scrollRunnable = () -> scrollToBottom();
        }
        rvChat.postDelayed(scrollRunnable, 50);
    }

    private void initChatList() {
        rvChat.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same messages list, so later changes to messages show after
        // setData, append or remove.
        adapter = new MessageChatAdapter(this, messages, isSalesman, chatListBean.getVcYhxm());
        rvChat.setAdapter(adapter);
        adapter.setOnItemLongClickListener(this::onItemLongClick);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(this::onRefresh);
        loadHistory();
    }

    /**
     * Conversations with an ocPltjbm load no history and only stop the spinner. Otherwise the page
     * before preId is requested, or the first page while preId is null.
     */
    private void loadHistory() {
        if (!TextUtils.isEmpty(chatListBean.getOcPltjbm())) {
            finishRefresh();
            return;
        }
        httpClient.listPlans(new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String msg) {
                finishRefresh();
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                Page<MessageChatBean> page = JsonUtils.parsePage(data, MessageChatBean.class);
                maxRecordTime = page.getMaxJlspsj();
                if (page.getRows() != null) {
                    // Rows are reversed and put in front: with messages [d, e] and rows [c, b, a],
                    // messages becomes [a, b, c, d, e].
                    Collections.reverse(page.getRows());
                    messages.addAll(0, page.getRows());
                    adapter.setData(messages);
                }
                // Scrolls to the end only on the first load, so loading older pages does not move
                // the view.
                if (TextUtils.isEmpty(preId)) {
                    rvChat.scrollToPosition(messages.size() - 1);
                }
                // preId is only ever moved forward. An empty cursor in the response means no older
                // page remains, so pull-to-refresh is turned off.
                if (!TextUtils.isEmpty(page.getPreId())) {
                    preId = page.getPreId();
                } else if (null != refreshLayout) {
                    refreshLayout.setEnableRefresh(false);
                }
                finishRefresh();
            }
        }, preId, chatListBean.getOcGwdm(), serviceUserCode, this);
    }

    /**
     * Opening the menu clears input focus, which hides the keyboard through onInputFocusChanged,
     * then scrolls to the end after the layout changes.
     */
    private void toggleMenu(View view) {
        if (llMenu.getVisibility() == View.VISIBLE) {
            llMenu.setVisibility(View.GONE);
        } else {
            llMenu.setVisibility(View.VISIBLE);
            etInput.clearFocus();
            scrollToBottomDelayed();
        }
    }

    @BindView(R.id.xzbq_input)
    XzbqAndHzzsEditText etInput;
    @BindView(R.id.tv_album)
    AlphaTextView tvAlbum;
    @BindView(R.id.tv_video)
    AlphaTextView tvVideo;
    @BindView(R.id.tv_send_quan)
    AlphaTextView tvSendQuan;
    @BindView(R.id.tv_send_order)
    AlphaTextView tvSendOrder;

    /**
     * Guards sendTextMessage so that only one text request runs at a time.
     */
    private boolean sendingInProgress;

    private void onSendClick(View view) {
        if (!sendingInProgress) {
            sendTextMessage();
        }
    }

    /**
     * Gaining focus hides the menu, so the keyboard and the menu never show together.
     */
    private void onInputFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            KeyboardUtils.showKeyboard(etInput);
            llMenu.setVisibility(View.GONE);
        } else {
            KeyboardUtils.hideKeyboard(etInput);
        }
    }

    /**
     * Covers taps on a field that already has focus, where no focus change fires.
     */
    private void onInputClick(View view) {
        KeyboardUtils.showKeyboard(etInput);
    }

    /**
     * Created once on first use, so it keeps the maxRecordTime it was given then.
     */
    private void onVideoClick(View view) {
        if (mediaPicker == null) {
            mediaPicker = new VideoChooser(this, maxRecordTime);
        }
        mediaPicker.showDialog();
    }

    private void onOrderClick(View view) {
        sendOrderMessage();
    }

    private void onAlbumClick(View view) {
        // Allows up to 9 photos; the chosen paths come back through onActivityResult.
        new ImagePicker(this).setMaxCount(9).openAlbum();
    }

    private void onSendQuanClick(View view) {
        chooseRedPacket();
    }

    private boolean onKeyboardChanged(boolean show, int height) {
        if (show) {
            scrollToBottomDelayed();
        }
        return false;
    }

    private void scrollToBottom() {
        rvChat.scrollToPosition(messages.size() - 1);
    }

    /**
     * The adapter position is used directly as an index into messages.
     */
    private void onItemLongClick(View view, int position) {
        MessageChatBean chatBean = messages.get(position);
        showMessageMenu(chatBean);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadHistory();
    }

    private static void dismissDialog(SimpleDialog dialog, View view) {
        dialog.dismiss();
    }
}
