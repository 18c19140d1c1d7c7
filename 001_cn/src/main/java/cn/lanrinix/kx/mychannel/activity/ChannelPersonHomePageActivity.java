/*
 * Lists SyzpdxxRes rows for one person code through ChannelPlanAdapter, with pull-to-refresh and
 * paged load-more, and sends a tapped row by its status to a toast, a join confirmation, an edit
 * screen or the channel screen. TaskApi is built with this activity's handler, and
 * handleHandlerMessage reads HttpModel replies by msg.what: 1 for a page, 2 for a delete, 9 for a
 * join. The items list is shared with the adapter and changed in place by page replies, deletes,
 * EventBus events and the results of screens started with request codes 1, 2 and 3. selectedIndex
 * records the last tapped row, and the dialogs and the KeyValuePair events act on that row.
 */
package cn.lanrinix.kx.mychannel.activity;

import app.adapter.ChannelPlanAdapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.TaskApi;

import app.share.ActivityManager;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.Page;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.R;
import cn.lanrinix.kx.mychannel.bean.PushSyzpdStateChangeRes;
import cn.lanrinix.kx.mychannel.bean.SyzpdxxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.event.IdLabel;
import app.event.KeyValuePair;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户的页面
 */
public class ChannelPersonHomePageActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Settings icon; getHeadSetting hides it when ownerFlag is "0", otherwise a click opens
     * ChannelCustomActivity with request code 1, whose result appends a row.
     */
    private ImageView rightImage;
    //列表容器
    private RecyclerView recyclerView;
    //下拉刷新上拉加载框架
    private SmartRefreshLayout refreshLayout;
    private ChannelPlanAdapter adapter;
    /**
     * The same list object is handed to the adapter and passed again to setData after each change,
     * so every edit made here is what the list shows.
     */
    private List<SyzpdxxRes> items = new ArrayList<>();
    private TaskApi presenter;
    /**
     * Position of the row tapped last, or -1 before any tap; the open dialog, the 1027 push toast
     * and updateOcJrbz all read the row at this index.
     */
    private int selectedIndex = -1;


    /**
     * Page to request next; page 1 replaces the list, any higher page appends to it.
     */
    private int pageNo = 1;
    private final int pageSize = 20;
    private String personCode;
    private String ownerFlag;
    /**
     * Join flag from the last page reply, set to "1" after a successful join; when it is "1" a
     * status "02" row opens without the confirm dialog.
     */
    private String jrbzFlag;
    /**
     * Set by refreshData and loadMore and cleared by the page reply, so a second pull or load-more
     * is ignored while one is in flight.
     */
    private boolean loading = false;
    /**
     * Row waiting for its delete reply, or -1; while it is set, requestItemDetail ignores further
     * delete taps, so only one delete runs at a time.
     */
    private int pendingPosition = -1;
    /**
     * Taken from a page reply when non-empty, or from the request code 3 result, and handed back
     * to ChannelSourceSettingActivity when it is opened.
     */
    private String dropdownValue = "";

    Handler handler = new WeakHandler(this);

    /**
     * Confirming sends a join for personCode and shows the loading dialog, which the message 9
     * branch closes.
     */
    private void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setMessage(getResources().getString(R.string.channel_alert_deny_other_on));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.joinTask(personCode);
                showLoadingDialog(true);
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * Confirming opens the row at selectedIndex, which is the row whose tap led to the join.
     */
    private void showOpenDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, false);
        dialog.setMessage(getResources().getString(R.string.channel_alert_do_you_want_open_now));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                submitDanmu(items.get(selectedIndex));
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    /**
     * The extras are read back in onInitLayout: ocYhpdbm becomes personCode and ocQzbz becomes
     * ownerFlag.
     */
    public static Intent newIntent(Context context, String title, String ocYhpdbm, String ocQzbz) {
        Intent intent = new Intent(context, ChannelPersonHomePageActivity.class);
        intent.putExtra("mTitle", title);
        intent.putExtra("ocYhpdbm", ocYhpdbm);
        intent.putExtra("ocQzbz", ocQzbz);
        return intent;
    }

    /**
     * Uses refreshLayout, recyclerView, personCode and ownerFlag, so onInitLayout must already
     * have found the views and read the extras; the adapter built here must exist before
     * onInitListeners sets its listeners.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(com.scwang.smart.refresh.layout.constant.SpinnerStyle.Scale));
        adapter = new ChannelPlanAdapter(this, items, personCode, ownerFlag);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        presenter = new TaskApi(this, handler);
        // Loads page 1 as soon as the presenter exists; the message 1 reply fills the list.
        presenter.pageQueryTasks(pageNo, pageSize, personCode);
        // Matched by the unregister in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        refreshLayout.setOnRefreshListener(this::refreshData);
        refreshLayout.setOnLoadMoreListener(this::loadMore);

        rightImage.setOnClickListener(this::openCustomActivity);

        // A row's delete action asks the server to delete that row; the row leaves the list only
        // when the message 2 reply succeeds.
        adapter.setOnItemDeleteListener((position) -> {
            requestItemDetail(position);
        });

        adapter.setOnItemClickListener((position) -> {
            onItemSelected(position);
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.channel_activity_person_home_page);
        getWindow().setBackgroundDrawable(null);
        String title = getIntent().getStringExtra("mTitle");
        personCode = getIntent().getStringExtra("ocYhpdbm");
        ownerFlag = getIntent().getStringExtra("ocQzbz");
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        rightImage = findViewById(R.id.right_iv);
        showTitleHeadFragment(title, this);
    }

    @Override
    public void doRightImageClick() {
        // Request code 3: onActivityResult stores the returned ocDrpdy as dropdownValue.
        Intent intent = new Intent(ChannelPersonHomePageActivity.this
                , ChannelSourceSettingActivity.class);
        intent.putExtra("ocDrpdy", dropdownValue);
        intent.putExtra("ocSypdbm", personCode);
        startActivityForResult(intent, 3);
    }

    /**
     * Handles code 1027 pushes only: the label is JSON for a status change, applied when its
     * ocSypdbm equals personCode to each row with the same ocYhpdbm. A toast follows unless the
     * row's ocJrbz is "0". Status "03" always toasts that the channel started; any other status
     * toasts that it ended only when this activity is on top or the changed row is the selected
     * one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventBusMessage(IdLabel event) {
        switch (event.getCode()) {
            //推送
            case 1027:
                PushSyzpdStateChangeRes pushSyzpdStateChangeRes = JsonUtils.fromJson(event.getLabel(), PushSyzpdStateChangeRes.class);
                if (pushSyzpdStateChangeRes.getOcSypdbm().equals(personCode)) {
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getOcYhpdbm().equals(pushSyzpdStateChangeRes.getOcYhpdbm())) {
                            items.get(i).setOcZt(pushSyzpdStateChangeRes.getOcZt());
                            adapter.notifyDataSetChanged();
                            // return leaves the whole handler, so rows after a matching row with
                            // ocJrbz "0" are not checked.
                            if (items.get(i).getOcJrbz().equals("0")) {
                                return;
                            } else {
                                if (pushSyzpdStateChangeRes.getOcZt().equals("03")) {
                                    ToastUtils.showToast(items.get(i).getVcPdmc() + "频道已开始！");
                                } else {
                                    if (ActivityManager.getInstance().getTopActivity().getClass().getName()
                                            .equals(ChannelPersonHomePageActivity.class.getName()))
                                        ToastUtils.showToast(items.get(i).getVcPdmc() + "频道已结束！");
                                    else if (selectedIndex >= 0 && items.get(selectedIndex).getOcYhpdbm()
                                            .equals(pushSyzpdStateChangeRes.getOcYhpdbm())) {
                                        ToastUtils.showToast(items.get(i).getVcPdmc() + "频道已结束！");
                                    }


                                }
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * 设置导航条的返回按钮和右侧按钮
     *
     * @return HeadSetting
     */
    @Override
    @SuppressLint("RestrictedApi")
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.base_back);
        // Owner flag "0" hides the icon and sets no right text; any other value shows a right-side
        // text button.
        if (ownerFlag.equals("0"))
            rightImage.setVisibility(View.GONE);
        else
            headSetting.setStrRight("设置");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        HttpModel result;
        switch (msg.what) {
            case 1:
                result = (HttpModel) msg.obj;
                if ("0".equals(result.getFlag())) {
                    Page page = JsonUtils.fromJsonPage(result.getResult(), SyzpdxxRes.class);
                    List<SyzpdxxRes> rows = page.getRows();
                    jrbzFlag = page.getJrbz();
                    if (!TextUtils.isEmpty(page.getOcDrpdy()))
                        dropdownValue = page.getOcDrpdy();
                    // Page 1 clears the rows before adding, so a refresh replaces them; later
                    // pages append. Example: with 20 rows shown, a successful page 2 of 20 rows
                    // leaves 40.
                    if (pageNo == 1) {
                        items.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                    if (rows != null) {
                        items.addAll(rows);
                    }
                    adapter.setData(items);
                } else {
                    ToastUtils.showToast(result.getMsg());
                    // A failed page 1 keeps the rows already shown.
                    if (pageNo == 1) {
                        refreshLayout.finishRefresh();
                    } else {
                        pageNo--;
                        refreshLayout.finishLoadMore();
                    }
                }
                // Cleared for success and failure alike, so the next refresh or load-more can
                // start.
                loading = false;
                break;
            case 2:
                result = (HttpModel) msg.obj;
                if ("0".equals(result.getFlag())) {
                    // Removes, by position, the row recorded when the delete was sent.
                    items.remove(pendingPosition);
                    adapter.notifyItemRemoved(pendingPosition);
                }
                // Reset whatever the outcome, so a failed delete does not block the next one.
                pendingPosition = -1;
                break;
            case 9:
                // Reply to the join sent from showConfirmDialog.
                showLoadingDialog(false);
                result = (HttpModel) msg.obj;
                if ("0".equals(result.getFlag())) {
                    // After a successful join, later status "02" taps open directly; result "1"
                    // offers to open now, "2" only toasts, any other result does nothing more.
                    jrbzFlag = "1";
                    if ("1".equals(result.getResult())) {
                        showOpenDialog();
                    } else if ("2".equals(result.getResult())) {
                        ToastUtils.showToast(getResources().getString(R.string.channel_alert_deny_other_opening));
                    }
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    SyzpdxxRes syzpdxx = JsonUtils.fromJson(data.getStringExtra("syzpdxx"), SyzpdxxRes.class);
                    items.add(syzpdxx);
                    adapter.setData(items);
                    break;
                case 2:
                    SyzpdxxRes syzpdxx2 = JsonUtils.fromJson(data.getStringExtra("syzpdxx"), SyzpdxxRes.class);
                    for (int i = 0; i < items.size(); i++) {
                        // Replaces only the first match; if none matches, the list is unchanged.
                        if (items.get(i).getOcYhpdbm().equals(syzpdxx2.getOcYhpdbm())) {
                            items.set(i, syzpdxx2);
                            break;
                        }
                    }
                    adapter.setData(items);
                    break;
                case 3:
                    dropdownValue = data.getStringExtra("ocDrpdy");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so no reply reaches handleHandlerMessage after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    private void refreshData(RefreshLayout refreshLayout) {
        if (loading) return;
        pageNo = 1;
        presenter.pageQueryTasks(pageNo, pageSize, personCode);
        loading = true;
    }

    private void loadMore(RefreshLayout refreshLayout) {
        if (loading) return;
        // Advances pageNo before the request; a failed page is lowered again, so a later load-more
        // asks for it again.
        presenter.pageQueryTasks(++pageNo, pageSize, personCode);
        loading = true;
    }

    private void openCustomActivity(View view) {
        Intent intent = new Intent(this, ChannelCustomActivity.class);
        intent.putExtra("ocSypdbm", personCode);
        startActivityForResult(intent, 1);
    }

    /**
     * Records the position before sending, so the message 2 reply knows which row to remove.
     */
    private void requestItemDetail(int position) {
        if (pendingPosition >= 0) return;
        pendingPosition = position;
        presenter.deleteTask(items.get(position).getOcYhpdbm());
    }

    /**
     * The index is stored before the lock check, so even a locked row becomes the selected one.
     */
    private void onItemSelected(int position) {
        selectedIndex = position;
        SyzpdxxRes syzpdxxRes = items.get(position);
        // ocDjbz "1" marks a locked row, which only shows a toast.
        if ("1".equals(syzpdxxRes.getOcDjbz())) {
            ToastUtils.showToast(getResources().getString(R.string.channel_lock_alert));
        } else {
            handleItemStatus(syzpdxxRes);
        }
    }

    /**
     * Maps the row's ocZt: "01" and "04" only toast; "02" opens or asks to join; "03" opens if the
     * row's ocJrbz is "1", else toasts; "05" opens the edit screen for the owner; any other value
     * does nothing.
     */
    private void handleItemStatus(SyzpdxxRes syzpdxxRes) {
        switch (syzpdxxRes.getOcZt()) {
            case "01":
                ToastUtils.showToast(getResources().getString(R.string.channel_dialog_plan_status_01));
                break;
            case "02":
                // Without the join flag the path is confirm dialog, join request, message 9 reply,
                // then the open dialog.
                if (jrbzFlag.equals("1")) {
                    submitDanmu(syzpdxxRes);
                } else {
                    showConfirmDialog();
                }
                break;
            case "03":
                if (syzpdxxRes.getOcJrbz().equals("1"))
                    submitDanmu(syzpdxxRes);
                else
                    ToastUtils.showToast(getResources().getString(R.string.channel_dialog_plan_status_03));
                break;
            case "04":
                ToastUtils.showToast(getResources().getString(R.string.channel_dialog_plan_status_04));
                break;
            case "05":
                // Only when ownerFlag is "1"; the edit result comes back as request code 2.
                if (ownerFlag.equals("1")) {
                    Intent intent = new Intent(this, ChannelCustomActivity.class);
                    intent.putExtra("zpdxx", JsonUtils.toJson(syzpdxxRes));
                    intent.putExtra("ocSypdbm", personCode);
                    intent.putExtra("isAllowChange", true);
                    startActivityForResult(intent, 2);
                }
                break;
        }
    }

    private void submitDanmu(SyzpdxxRes syzpdxxRes) {
        startActivity(ChannelKxlistActivity.newMainChannelIntent(this, syzpdxxRes));
    }

    /**
     * Every case except "update_syzpd" changes the row at selectedIndex, the row tapped last. With
     * the default thread mode it runs on the posting thread.
     */
    @Subscribe
    public void updateOcJrbz(KeyValuePair keyValuePair) {
        switch (keyValuePair.getValue()) {
            case "update_sypd_jrbz":
                items.get(selectedIndex).setOcJrbz("1");
                // Marks the row as joined and counts one more participant, e.g. 4 becomes 5.
                items.get(selectedIndex).setnCyrs(items.get(selectedIndex).getnCyrs() + 1);
                adapter.notifyDataSetChanged();
                break;
            case "update_fkwdbz":
                items.get(selectedIndex).setOcFyffbz(keyValuePair.getKey());
                adapter.notifyDataSetChanged();
                break;

            case "change_danmubz_on":
                // Applies only when the key names the selected row.
                if (items.get(selectedIndex).getOcYhpdbm().equals(keyValuePair.getKey())) {
                    items.get(selectedIndex).setOcFkdmbz("1");
                    adapter.notifyDataSetChanged();
                }
                break;
            case "change_danmubz_off":
                if (items.get(selectedIndex).getOcYhpdbm().equals(keyValuePair.getKey())) {
                    items.get(selectedIndex).setOcFkdmbz("0");
                    adapter.notifyDataSetChanged();
                }
                break;
            case "update_syzpd":
                // Reloads from page 1, which replaces the rows when the message 1 reply arrives.
                pageNo = 1;
                presenter.pageQueryTasks(pageNo, pageSize, personCode);
                break;
        }
    }
}
