/*
 * Runs a chat screen for the channel named by the "ocSyzpdbm" extra, where the user reads messages
 * and sends questions. Messages come from two places. Pulling down reads pages from the local
 * ChatMessageDao into the front of chatList. A server sync saves new messages to the store and
 * appends them at the end. Sending goes through TaskApi, and its result returns as handler message
 * 13; a successful send starts a fresh sync, as does an EventBus chat event from another user in
 * this channel. applyStatusBarIfEnabled uses the views, store and user set in onInitLayout, so
 * that hook has to have run first.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TaskApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.ChannelTextChatEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.ChannelTextChatBean;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.UserReq;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;

import app.adapter.ChatMessageAdapter;

import keyboard.KeyboardUtils;

import app.channel.dao.ChatMessageDao;

import app.http.HttpErrorSubscriber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.api4.ApiService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

public class ChannelAnswerQuestionsActivity extends BaseFragmentActivity
        implements View.OnClickListener, ITitleHead {
    private RecyclerView recyclerView;
    private ChatMessageAdapter adapter;
    /**
     * Backing list handed to the adapter, kept oldest first: local pages are inserted at index 0
     * and synced messages added at the end, and its size is the offset given to the store for the
     * next local page.
     */
    private List<ChannelTextChatBean> chatList = new ArrayList<>();
    /**
     * Set while a sync is in flight; a loadHistory call made meanwhile returns at once and is
     * dropped, not queued. It is cleared on both success and error.
     */
    private boolean loading;
    private UserReq userReq;
    private XzbqAndHzzsEditText inputEditText;
    private TaskApi questionSender;
    private ChatMessageDao chatStore;
    private ApiService chatRequest;
    private AlphaTextView sendButton;
    private Handler handler = new WeakHandler(this);
    /**
     * Grows on each pull-down, but loadPage only tests it for 1; the store offset comes from
     * chatList.size().
     */
    private int pageIndex = 1;
    private String channelCode;
    private Runnable scrollRunnable;
    private SmartRefreshLayout refreshLayout;

    /**
     * Reuses one Runnable and runs the scroll 50 ms later; onDestroy removes it if it is still
     * pending.
     */
    private void postScrollToBottom() {
        if (scrollRunnable == null) {
            scrollRunnable = () -> scrollToBottom();
        }
        handler.postDelayed(scrollRunnable, 50);
    }

    /**
     * Reads the next block of stored messages for this channel and user, starting after the
     * chatList.size() entries already held. It reverses the block into chatList's order and
     * inserts it at the front. Page 1 replaces the adapter's items and jumps to the last loaded
     * row; later pages are prepended above. The spinner stops even for an empty block.
     */
    private void loadPage(int page) {
        List<ChannelTextChatBean> listPage = chatStore.listPage(channelCode, userReq.getOcYhbm(), chatList.size());
        Collections.reverse(listPage);
        chatList.addAll(0, listPage);
        if (page == 1) {
            recyclerView.scrollToPosition(listPage.size() - 1);
            adapter.replaceItems(listPage);
        } else {
            adapter.prepend(listPage);
        }
        refreshLayout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadPage(++pageIndex);
    }

    /**
     * Syncs with the server, passing the value the store holds for this channel and user along
     * with the channel code. New messages are saved to the store first, then reversed, appended to
     * chatList and the adapter, and scrolled to; a null or empty reply changes nothing on screen.
     */
    private void loadHistory() {
        if (loading) return;
        loading = true;
        String dyslbm = chatStore.queryDyslbm(channelCode, userReq.getOcYhbm());
        chatRequest.syncSubscription(dyslbm, channelCode, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String response) {
                loading = false;
                List<ChannelTextChatBean> re =
                        JsonUtils.parseList(response, ChannelTextChatBean.class);
                if (re != null && re.size() > 0) {
                    chatStore.saveAllForUser(re);
                    Collections.reverse(re);
                    chatList.addAll(re);
                    adapter.append(re);
                    recyclerView.scrollToPosition(chatList.size() - 1);
                }
            }

            @Override
            public void onError(String code, String msg) {
                loading = false;
            }
        }, this);
    }

    /**
     * Hides the soft keyboard when a press lands outside a box that starts at the focused
     * EditText's top-left and reaches 500 px past its right edge and 200 px past its bottom. For a
     * field at left 20, top 1000, 600 wide and 100 high, the box is x 20 to 1120 and y 1000 to
     * 1300, so a press at y 900 hides the keyboard. A null or non-EditText focus does nothing.
     */
    public void hideKeyboardOutside(MotionEvent ev, View view) {
        // 判断得到的焦点控件是否包含EditText
        if (view instanceof EditText) {
            // 得到EditText在当前屏幕中所占的左上右下的坐标范围
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = left + view.getWidth() + 500;
            int bootom = top + view.getHeight() + 200;
            // 判断我们手指点击的区域是否落在EditText上，如果不是，则进行下面的隐藏键盘逻辑
            if (ev.getRawX() < left || ev.getRawX() > right
                    || ev.getRawY() < top || ev.getRawY() > bootom) {
                // 隐藏键盘
                KeyboardUtils.hideKeyboard(view);
            }

        }
    }

    /**
     * Delivered on the main thread. Only messages from other users that belong to this channel
     * trigger a sync; the user's own sends are refreshed through the send result in
     * handleHandlerMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDyxxRes(ChannelTextChatEvent event) {
        if (!event.getUserCode().equals(userReq.getOcYhbm())) {
            ChannelTextChatBean textChatBean = JsonUtils.parseObject(event.getData(), ChannelTextChatBean.class);
            if (textChatBean.getOcSyzpdbm().equals(channelCode)) {
                loadHistory();
            }
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        /**
         * 为Refresh添加Header。
         */
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        adapter = new ChatMessageAdapter(this, chatList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        questionSender = new TaskApi(this, handler);
        // Stored messages are shown before the server sync, so the list fills without waiting on
        // the network.
        loadPage(pageIndex);
        loadHistory();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        refreshLayout.setOnRefreshListener(refreshLayout -> onLoadMore(refreshLayout));
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Send is enabled only while the input holds text.
                if (TextUtils.isEmpty(EditTextUtils.getText(inputEditText))) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        KeyboardUtils.addKeyboardListener(this, (isShow, height) -> onKeyboardChanged(isShow, height));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_answer_questions);
        showTitleHeadFragment(getString(R.string.channel_title_context), this);
        channelCode = getIntent().getStringExtra("ocSyzpdbm");
        recyclerView = findViewById(R.id.recyclerView);
        inputEditText = findViewById(R.id.et_input);
        refreshLayout = findViewById(R.id.refreshLayout);
        sendButton = findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        EventBus.getDefault().register(this);
        userReq = new UserInfoHelper(this).getUser();
        chatStore = new ChatMessageDao(CustomApplication.getInstance().getApplicationContext());
        chatRequest = new ApiService();

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only at the start of a gesture; the event then goes on as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            hideKeyboardOutside(ev,v);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 键盘弹出时滚动到最新消息
     */
    private boolean onKeyboardChanged(boolean isShow, int height) {
        if (isShow) {
            postScrollToBottom();
        }
        return false;
    }

    /**
     * 界面跳转
     */
    @Override
    public void doRightImageClick() {
        Intent intent = new Intent(this, ChannelTsActivity.class);
        startActivity(intent);
    }

    /**
     * 获取TitleHead配置项
     *
     * @return HeadSetting 配置项
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting ojb = new HeadSetting();
        ojb.setLeftImageRes(R.drawable.fh);
        ojb.setStrRight("投诉");
        return ojb;
    }

    private void scrollToBottom() {
        recyclerView.scrollToPosition(chatList.size() - 1);
    }

    /**
     * 回调处理
     *
     * @param mess 消息
     */
    @Override
    public void handleHandlerMessage(Message mess) {
        // Message 13 carries the HttpModel result of the send started in onClick. On flag "0" the
        // chat is synced and the input cleared; every other flag shows a message and enables send
        // again so the user can retry.
        if (mess.what == 13) {
            HttpModel questionResult = (HttpModel) mess.obj;
            String flag = questionResult.getFlag();
            switch (flag) {
                case "0":
                    // 请求成功
                    loadHistory();
                    // Clearing the text fires onTextChanged, which leaves send disabled until new
                    // text is typed.
                    inputEditText.setText("");
                    break;
                case "QMK00059":
                    ToastUtils.showToast(getResources().getString(R.string.qmk10035));
                    sendButton.setEnabled(true);
                    break;
                case "QMK00062":
                    ToastUtils.showToast(getResources().getString(R.string.qmk10038));
                    sendButton.setEnabled(true);
                    break;
                default:
                    ToastUtils.showToast(questionResult.getMsg());
                    sendButton.setEnabled(true);
                    break;
            }
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    /**
     * 点击事件监听
     *
     * @param v 控件对象
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // Disabled before the request so that repeated taps cannot send the same question
                // twice; handleHandlerMessage decides when it comes back.
                sendButton.setEnabled(false);
                questionSender.printTask(channelCode, EditTextUtils.getText(inputEditText));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending scroll and any queued send result, so neither runs against a destroyed
        // screen.
        handler.removeCallbacksAndMessages(null);
    }
}
