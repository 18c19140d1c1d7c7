/*
 * Lists main-channel applications in pages of 20 with pull-to-refresh and load-more, and lets the
 * user act on a row. applyStatusBarIfEnabled builds the adapter and the PdStatusApi presenter and
 * requests page 1. Replies reach handleHandlerMessage, which reads the shared page field to decide
 * whether to replace items or append to them. A long press stores the row in selectedIndex, asks
 * for confirmation for state codes "05" or "04", and the reply to that action overwrites the row
 * in place. onInitListeners uses the adapter, so applyStatusBarIfEnabled has to run before it, and
 * results delivered to applyMainChannelResult start a full reload.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.PdStatusApi;
import app.event.KeyValuePair;
import style.ColorPalette;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.ApplyMainChannelResultEvent;
import cn.lanrinix.common.listener.ItemClickListener;
import cn.lanrinix.common.listener.ItemLongClickListener;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelApplyMainManagerAdapter;
import cn.lanrinix.kx.mychannel.bean.ChannelApplyMainStateBean;
import cn.lanrinix.kx.mychannel.bean.ChannelMainDownOrUpBean;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 申请主频道的所有申请信息列表
 */
public class ChannelApplyMainManagerActivity extends BaseFragmentActivity {

    @BindView(R.id.rv_apply_main)
    RecyclerView rvApplyMain;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created in applyStatusBarIfEnabled with handler, and its list and action requests are
     * answered through handleHandlerMessage.
     */
    private PdStatusApi presenter;

    private ChannelApplyMainManagerAdapter adapter;
    /**
     * Backing list given to the adapter; page-1 replies clear it, later pages append to it, and
     * click positions index straight into it.
     */
    private List<ChannelApplyMainStateBean> items=new ArrayList<>();

    private Unbinder unbinder;

    /**
     * Page of the latest list request, starting at 1; handleHandlerMessage uses it to tell a
     * refresh reply from a load-more reply.
     */
    private int page = 1;
    /**
     * Row of the last long press; a successful action reply replaces items at this index.
     */
    private int selectedIndex;

    private Handler handler=new WeakHandler(this);

    /**
     * 重新加载
     */
    private void reload() {
        // Back at 1, the reply clears items and finishes the refresh instead of the load-more.
        page = 1;

        presenter.getPagedPzByUser(page, 20);
    }

    /**
     * 加载下一页
     *
     * @param refreshLayout
     */
    private void loadNextPage(RefreshLayout refreshLayout) {
        // The page number is raised before the request is sent. A failed reply rolls it back, so
        // the next load-more asks for that page again.
        page++;

        presenter.getPagedPzByUser(page, 20);
    }

    /**
     * 根据状态弹出确认框，确认后提交对应操作
     *
     * @param state
     */
    private void confirmStatusAction(ChannelApplyMainStateBean state) {
        // Only codes "05" and "04" open a dialog; a long press on a row in any other state does
        // nothing.
        if ("05".equals(state.getOcZt())) {
            showCancelableConfirmDialog(getString(R.string.sure_complete), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // The loading dialog shown next stays up until handleHandlerMessage hides it
                    // on the reply.
                    presenter.submitPzSjcl(state.getOcYhpdbm());

                    showLoadingDialog(true);
                }

                @Override
                public void cancel() {

                }
            });
        }

        // Both checks always run, but one state can equal only one code, so at most one dialog
        // appears.
        if ("04".equals(state.getOcZt())) {
            showCancelableConfirmDialog(getString(R.string.sure_modify), new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    presenter.submitPzXjcl(state.getOcYhpdbm());

                    showLoadingDialog(true);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    /**
     * 打开状态的详情
     *
     * @param state
     */
    private void openDetail(ChannelApplyMainStateBean state) {
        Intent intent = ChannelApplyMainActivity.createEditIntent(this, state);
        startActivity(intent);
    }

    /**
     * 处理申请主频道的结果事件
     *
     * @param event
     */
    @Subscribe
    public void applyMainChannelResult(ApplyMainChannelResultEvent event) {
        String action = event.getResult();

        // Results other than "1" to "4" match no case and are ignored.
        switch (action) {
            case "1":
                ToastUtils.showToast(getString(R.string.channel_apply_main_update_success));

                reload();
                break;
            case "2":
                ToastUtils.showToast(getString(R.string.channel_apply_main_apply_success));

                // Besides reloading, this case posts a KeyValuePair "update_sypd" for other
                // EventBus subscribers.
                EventBus.getDefault().post(new KeyValuePair("update_sypd"));
                reload();
                break;
            case "3":
                ToastUtils.showToast(getString(R.string.channel_apply_main_delete_success));

                reload();
                break;
            case "4":
                // Reloads with no toast.
                reload();
                break;
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // Pull-down always restarts from page 1.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reload();
            }
        });

        refreshLayout.setOnLoadMoreListener(this::loadNextPage);

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The adapter was built over the same items, so a position is a valid index as
                // long as both stay in step.
                openDetail(items.get(position));
            }
        });

        adapter.setOnItemLongClickListener(new ItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // Saved before the dialog so the later reply knows which row to overwrite.
                selectedIndex = position;
                confirmStatusAction(items.get(position));
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_apply_main_manager);
        // Binds rvApplyMain and refreshLayout, which exist only after setContentView.
        unbinder = ButterKnife.bind(this);

        showOnlyBackTitle(getString(R.string.title_apply_main_manager));
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));

        int color = ColorPalette.FOOTER;
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(color));

        // The adapter gets the same items list that this activity clears and appends to.
        adapter = new ChannelApplyMainManagerAdapter(this, items);
        rvApplyMain.setLayoutManager(new LinearLayoutManager(this));
        rvApplyMain.addItemDecoration(new DividerItemDecoration(this));
        rvApplyMain.setAdapter(adapter);

        presenter = new PdStatusApi(this, handler);
        // The first request is for page 1, and its reply hides the loading dialog shown below.
        presenter.getPagedPzByUser(page, 20);

        showLoadingDialog(true);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);

        // Each handled message is expected to carry an HttpModel in obj.
        HttpModel baseModel = (HttpModel) msg.obj;
        String json;

        switch (msg.what) {
            case 3:
                showLoadingDialog(false);
                // A flag of "0" counts as success.
                if (baseModel.getFlag().equals("0")) {
                    json = baseModel.getResult();
                    List<ChannelApplyMainStateBean> beans = JsonUtils.parseList(json, ChannelApplyMainStateBean.class);

                    // Example: after a refresh page is 1, so old rows are dropped before the new
                    // ones are added; on page 3 the new rows go after those already shown.
                    if (page == 1) {
                        items.clear();
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }

                    items.addAll(beans);

                    adapter.setData(items);
                } else {
                    if (page == 1) {
                        refreshLayout.finishRefresh(false);
                    } else {
                        refreshLayout.finishLoadMore(false);
                        // Only a failed load-more rolls page back; a failed refresh leaves page at
                        // 1 and keeps the rows already shown.
                        page--;
                    }
                    ToastUtils.showToast(baseModel.getMsg());
                }

                break;
            case 5:
            case 6:
                showLoadingDialog(false);
                if (baseModel.getFlag().equals("0")) {
                    json = baseModel.getResult();
                    // The HTTP-level success still carries its own flag inside
                    // ChannelMainDownOrUpBean, switched on below.
                    ChannelMainDownOrUpBean bean = JsonUtils.parseObject(json, ChannelMainDownOrUpBean.class);
                    String flag = bean.getFlag();
                    switch (flag) {
                        case "3":
                            ToastUtils.showToast(getString(R.string.channel_apply_main_wait_edit_error));
                            break;
                        case "0":
                            // Only flag "0" writes the returned row into the list and notifies
                            // others; "3", "4" and "5" show fixed messages, and other flags show
                            // the server message.
                            items.set(selectedIndex, bean.getZtpdpz());
                            adapter.setData(items);

                            EventBus.getDefault().post(new KeyValuePair("update_sypd"));
                            break;
                        case "5":
                            ToastUtils.showToast(getString(R.string.channel_apply_main_cancel_cancel_error));
                            break;
                        case "4":
                            ToastUtils.showToast(getString(R.string.channel_apply_main_cancel_error));
                            break;
                        default:
                            ToastUtils.showToast(baseModel.getMsg());
                            break;
                    }
                } else {
                    ToastUtils.showToast(baseModel.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the ButterKnife view fields once the base teardown has run.
        unbinder.unbind();
    }
}
