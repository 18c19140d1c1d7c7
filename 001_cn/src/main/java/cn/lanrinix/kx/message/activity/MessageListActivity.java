/*
 * Shows a pull-to-refresh, paged list of chat conversations and hands all data work to an
 * IMessageEvent presenter picked at startup. The userType extra sets the path. A value of 1 goes
 * straight to MessagePresenter. Any other value first runs a staff query, which picks
 * SalesmanMessagePresenter (with a search icon and tools bar) when it returns at least one
 * SalesmanIdBean, and MessagePresenter otherwise. The presenter calls back through IMessageList:
 * loadData swaps in the list and stops the spinners, and loadSecHead puts an id in the second
 * title. applyStatusBarIfEnabled relies on onInitLayout having already bound the views and read
 * userType.
 */
package cn.lanrinix.kx.message.activity;

import keyboard.KeyboardUtils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api4.ApiService;
import app.http.HttpErrorSubscriber;
import app.share.ActivityManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.IMessageEvent;
import cn.lanrinix.kx.message.bean.IMessageList;
import cn.lanrinix.kx.message.bean.MessageChatListBean;
import cn.lanrinix.kx.message.bean.MessagePushEvent;
import cn.lanrinix.kx.message.bean.SalesmanIdBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import chat.MessageChatListAdapter;

import app.message.MessagePresenter;
import app.message.SalesmanMessagePresenter;

import org.greenrobot.eventbus.Subscribe;

import decoration.SpaceItemDecoration2;

import cn.lanrinix.common.utils.ScreenUtils;

import popup.BottomPopup;
import popup.PopupBuilder;

/**
 * Acts as the IMessageList view for the presenter and as the ITitleHead for the title bar's back
 * and search icons.
 */
public class MessageListActivity extends BaseFragmentActivity implements ITitleHead, IMessageList {

    @BindView(R.id.ivSendMsg)
    AlphaImageview ivSendMsg;
    @BindView(R.id.rvMessage)
    RecyclerView rvMessage;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.llTools)
    LinearLayout llTools;
    private Unbinder unbinder;

    /**
     * 消息数据
     */
    private List<MessageChatListBean> messageList = new ArrayList<>();
    private MessageChatListAdapter messageAdapter;
    /**
     * One shared header config: initMessageEvent may add the search icon, and getHeadSetting
     * always adds the back icon before returning it.
     */
    private HeadSetting headSetting = new HeadSetting();
    /**
     * Stays null until initMessageEvent runs, which may wait on a network reply, so the gesture
     * and tap handlers check it first.
     */
    private IMessageEvent messageEvent;
    private BottomPopup popup;
    /**
     * Null until the first search; every refresh passes it along, and the clear button sets it to
     * an empty string.
     */
    private String keyword;
    private ApiService salesmanRequest;
    private String salesmanId;
    /**
     * False only until the first onResume, so the refresh on return skips the initial entry.
     */
    private boolean resumed = false;

    /*业务员的代码*/
    private List<SalesmanIdBean> salesmanIds = new ArrayList<>();
    /**
     * Defaults to 1 and is overwritten in onInitLayout from the "userType" extra, which also falls
     * back to 1.
     */
    private int userType = 1;

    /**
     * ApiService is created before querySalesmanId because that query uses it when userType is not
     * 1, and initView runs first so the adapter exists before any presenter callback.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        salesmanRequest = new ApiService();
        initView();
        querySalesmanId();
    }

    private void initView() {
        rvMessage.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageChatListAdapter(this, messageList);
        rvMessage.addItemDecoration(new SpaceItemDecoration2());
        rvMessage.setAdapter(messageAdapter);
        // 下拉刷新配置
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Pull-down asks the presenter to reload with the current keyword, and pull-up asks for
        // the next page; neither touches the list directly.
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        // The tapped position indexes messageList, which loadData keeps as the same list the
        // adapter shows, so positions line up.
        messageAdapter.setOnItemClickListener(this::onItemClick);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        if (messageEvent != null) {
            messageEvent.refresh(keyword);
        }
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        if (messageEvent != null) {
            messageEvent.loadNextPage();
        }
    }

    private void onItemClick(View view, int position) {
        if (messageEvent != null) {
            messageEvent.onItemClick(messageList.get(position));
        }
    }

    private void onSalesmanIdClick(View view) {
        if (messageEvent != null) {
            messageEvent.showSalesmanIdPop(getTitleHeadFragment().getSecondTitleText());
        }
    }

    private void onSalesmanIdArrowClick(View view) {
        if (messageEvent != null) {
            messageEvent.showSalesmanIdPop(getTitleHeadFragment().getSecondTitleText());
        }
    }

    /**
     * Shows the id as the second title and makes tapping it open the presenter's salesman picker,
     * anchored to that title view.
     */
    private void setupSecHead(String salesmanId) {
        getTitleHeadFragment().setSecTitle(salesmanId);
        getTitleHeadFragment().getSecondTitleText().setOnClickListener(this::onSalesmanIdClick);
        getTitleHeadFragment().getSecondTitleText().setOnClickListener(this::onSalesmanIdArrowClick);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        ivSendMsg.setOnClickListener(new ActionClickListener(this::onSendMsgClick));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_msg_list);
        unbinder = ButterKnife.bind(this);
        userType = getIntent().getIntExtra("userType", 1);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.ic_back_black);
        return headSetting;
    }

    @Override
    public void loadData(List<MessageChatListBean> data) {
        // The presenter's list is kept by reference rather than copied, so item taps read exactly
        // what the adapter displays.
        messageList = data;
        if (messageAdapter != null) {
            messageAdapter.setData(messageList);
        }
        // Both spinners are stopped, so the same callback ends either a pull-down or a pull-up.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void loadSecHead(String salesmanId) {
        // An empty or null id leaves the second title unchanged; otherwise setup runs on llTools'
        // queue after 200 ms.
        if (!TextUtils.isEmpty(salesmanId)) {
            llTools.postDelayed(() -> setupSecHead(salesmanId), 200);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound views, and the presenter is then told to release its own
        // resources.
        unbinder.unbind();
        if (messageEvent != null) {
            messageEvent.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 首次进入不刷新，之后回到页面时延迟刷新
        if (resumed) {
            // Example: the first resume after creation only sets the flag; returning from a chat
            // page reloads after 500 ms using whatever keyword is active.
            llTools.postDelayed(this::refreshMessages, 500);
        } else {
            resumed = true;
        }
    }

    @Override
    public void querySalesmanId() {
        // Example: createIntent(ctx, 1) skips the network request and opens "消息频道" with the plain
        // presenter, while createIntent(ctx, 2) asks for the staff's salesman ids first.
        if (userType == 1) {
            initMessageEvent(false);
            return;
        }
        salesmanRequest.queryOfficerByStaff(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String msg) {
                salesmanIds = JsonUtils.parseList(msg, SalesmanIdBean.class);
                // A non-empty reply creates the salesman presenter only once; if one already
                // exists, it just reloads the salesman data.
                if (salesmanIds != null && salesmanIds.size() > 0) {
                    if (messageEvent == null) {
                        initMessageEvent(true);
                    }
                    messageEvent.loadSalesmanData(salesmanIds);
                } else {
                    // A null or empty reply falls back to the plain presenter, and the tools bar
                    // is hidden.
                    initMessageEvent(false);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // On failure no presenter is created, so refresh, load-more and item taps stay
                // inert and only the toast is shown.
                ToastUtils.showToast(msg);
            }
        }, this);
    }

    /**
     * EventBus handler for pushed messages; it refreshes only when the topmost activity has this
     * class's exact name.
     */
    @Subscribe
    public void receiveMessage(MessagePushEvent event) {
        // 仅当本页面位于栈顶时刷新
        if (ActivityManager.getInstance().getTopActivity().getClass().getName().equals(this.getClass().getName())) {
            if (messageEvent != null) {
                messageEvent.refresh(keyword);
            }
        }
    }

    private void onSendMsgClick(View view) {
        sendMultipleMessage();
    }

    private void sendMultipleMessage() {
        // A tap before the salesman query finishes, or after it failed, does nothing.
        if (messageEvent != null) {
            messageEvent.toSendMultipleActivity();
        }
    }

    private void refreshMessages() {
        if (messageEvent != null) {
            messageEvent.refresh(keyword);
        }
    }

    /**
     * 搜索关键字的弹窗
     */
    private void showSearchDialog() {
        // The search layout is inflated without a parent because the popup, not the activity,
        // hosts it.
        View contentDialog = LayoutInflater.from(this).inflate(R.layout.layout_search_msg, null);
        EditText etKeyword = contentDialog.findViewById(R.id.etKeyword);
        TextView tvClearKeyword = contentDialog.findViewById(R.id.tvClearKeyword);
        TextView tvSearch = contentDialog.findViewById(R.id.tvSearch);
        // Fills in the previous search, if any, so reopening the dialog shows it.
        if (!TextUtils.isEmpty(keyword)) {
            etKeyword.setText(keyword);
        }
        tvClearKeyword.setOnClickListener(this::onClearKeywordClick);
        tvSearch.setOnClickListener(view -> onSearchClick(etKeyword, view));

        KeyboardUtils.showKeyboard(etKeyword);

        // The popup spans the screen width, drops down under the title head, dims the rest to 0.6,
        // has no animation and does not close on an outside touch.
        popup = PopupBuilder.create(this, ScreenUtils.getScreenWidth(this))
                .setContentView(contentDialog)
                .setOutsideTouchable(false)
                .setAnimationStyle(0)
                .setBackgroundDimEnable(true)
                .setDimValue(0.6f)
                .showAsDropDown(getTitleHeadFragment().getView());
    }

    /**
     * Clearing closes the popup and reloads with an empty keyword, which brings back the full
     * list.
     */
    private void onClearKeywordClick(View view) {
        popup.dismiss();
        keyword = "";
        messageEvent.refresh(keyword);
    }

    /**
     * The typed text becomes the new keyword, and the popup closes before the reload.
     */
    private void onSearchClick(EditText etKeyword, View view) {
        popup.dismiss();
        keyword = EditTextUtils.getText(etKeyword);
        messageEvent.refresh(keyword);
    }

    /**
     * The right icon is set on headSetting before showTitleHeadFragment receives this activity as
     * its ITitleHead, so the search icon shows only in the salesman mode.
     */
    private void initMessageEvent(boolean company) {
        if (company) {
            messageEvent = new SalesmanMessagePresenter(this, this);
            headSetting.setRightImageRes(R.drawable.ic_search);
            llTools.setVisibility(View.VISIBLE);
            showTitleHeadFragment("客户交流", this);
        } else {
            messageEvent = new MessagePresenter(this, this);
            llTools.setVisibility(View.GONE);
            showTitleHeadFragment("消息频道", this);
        }
    }

    /**
     * The only extra is "userType", which onInitLayout reads back with 1 as the default.
     */
    public static Intent createIntent(Context context, int userType) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("userType", userType);
        return intent;
    }




    @Override
    public void doLeftImageClick() {
        finish();
    }

    /**
     * Reached through the search icon, which only the salesman mode adds.
     */
    @Override
    public void doRightImageClick() {
        showSearchDialog();
    }

    /**
     * Called by the presenter to record which salesman id is current.
     */
    @Override
    public void getCurrentSalesmanId(String salesmanId) {
        this.salesmanId = salesmanId;
    }
}
