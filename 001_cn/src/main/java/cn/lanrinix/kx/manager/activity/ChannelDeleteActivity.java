/*
 * Shows the user's stored personal channels in a pull-to-refresh list, 20 per page; page 1
 * replaces the list and later pages append. The applyStatusBarIfEnabled override creates the
 * request object and starts the first load, while onInitLayout binds the views and wires the
 * adapter and refresh listeners. Tapping a row opens a card dialog with the channel's details and
 * card count. From there an image can be picked through the preview screen and shown in the
 * dialog, or the channel deleted after confirmation. The row's action button instead unsubscribes
 * the channel at once, reloads and posts an update_mychannel event.
 */
package cn.lanrinix.kx.manager.activity;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.ChannelListAdapter;
import api.ChannelGroupRequest;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.userinfo.PdxxManager;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.PdxxDialogDataRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import app.dialog.CardInfoDialog;
import app.event.KeyValuePair;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.http.HttpErrorSubscriber;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ChannelDeleteActivity extends BaseFragmentActivity {
    private ChannelGroupRequest channelApi;
    private List<YhpdxxRes> channels = new ArrayList<>();
    @BindView(R.id.recycler_list)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ChannelListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Last page that loaded successfully; load-more asks for the page after it.
     */
    private int currentPage = 1;
    /**
     * Built on the first row tap and reused for every later one.
     */
    private CardInfoDialog dialog;
    /**
     * Image path returned by the preview screen; it is not reset between rows, so it carries over
     * to the next preview request.
     */
    private String imagePath;

    /**
     * Stops both the pull-down and load-more indicators, whichever is running; refreshLayout is
     * null after onDestroy unbinds, hence the check.
     */
    private void finishRefresh() {
        if (this.refreshLayout != null) {
            this.refreshLayout.finishLoadMore();
            this.refreshLayout.finishRefresh();
        }

    }

    private void setupRecyclerView() {
        this.recyclerview.setBackgroundColor(ContextCompat.getColor(this, R.color.m3_ref_palette_dynamic_primary50));
        // The adapter holds the same list object that loadChannels clears and fills.
        this.adapter = new ChannelListAdapter(this, this.channels, 3);
        this.refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        this.refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        this.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerview.addItemDecoration(new DividerItemDecoration(this));
        this.recyclerview.setAdapter(this.adapter);
        this.refreshLayout.setOnRefreshListener((RefreshLayout layout) -> {
            this.onRefresh(layout);
        });
        this.refreshLayout.setOnLoadMoreListener((RefreshLayout layout) -> {
            this.onLoadMore(layout);
        });
        this.adapter.setOnItemClickListener((view, position) -> {
            this.onItemClick(view, position);
        });
        // The row action unsubscribes immediately, with no confirmation step.
        this.adapter.setOnActionClickListener((t) -> {
            this.onDeleteClick(t);
        });
    }

    private void onItemClick(View view, int position) {
        this.showChannelDialog(this.channels.get(position));
    }

    /**
     * On success the loading dialog stays up until the page-1 reload answers, since loadChannels
     * hides it on either outcome.
     */
    private void deleteChannel(String ocYhpdbm) {
        this.showLoadingDialog(true);
        this.channelApi.deleteChannel(ocYhpdbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ChannelDeleteActivity.this.showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                ChannelDeleteActivity.this.loadChannels(1);
            }
        }, this);
    }

    /**
     * Unlike deleteChannel, this hides the loading dialog itself before reloading and also posts
     * the update event.
     */
    private void unsubscribeChannel(String ocYhpdbm) {
        this.showLoadingDialog(true);
        this.channelApi.unsubscribeChannel(ocYhpdbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ChannelDeleteActivity.this.showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                ChannelDeleteActivity.this.showLoadingDialog(false);
                ChannelDeleteActivity.this.loadChannels(1);
                ChannelDeleteActivity.this.notifyMyChannelUpdated();
            }
        }, this);
    }

    /**
     * The dialog is created once and reshown afterwards; its data and both listeners are rebound
     * on every call, so its buttons always act on the tapped channel. The card count is filled in
     * later by loadCardCount.
     */
    private void showChannelDialog(YhpdxxRes res) {
        if (this.dialog == null) {
            this.dialog = new CardInfoDialog(this, 1, "频道信息一览", "删除本频道");
        } else {
            this.dialog.reshow();
        }

        PdxxDialogDataRes dialogRes = new PdxxDialogDataRes();
        dialogRes.getParsePdxx(res);
        this.dialog.bindData(dialogRes);
        this.dialog.setEditListener(() -> {
            this.onPreviewClick(res);
        });
        this.dialog.setMoreListener(() -> {
            this.onDeleteConfirm(res);
        });
        PdxxManager.create(this).check(this.dialog, res);
        this.dialog.getCardCountLabel().setText("卡信数量：");
        this.loadCardCount(res.getOcYhpdbm());
    }

    /**
     * The local ConfirmDialog shadows the dialog field, which is why onConfirm names
     * ChannelDeleteActivity.this.dialog to dismiss the card dialog before deleting.
     */
    private void confirmDelete(final String ocYhpdbm) {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setMessage(this.getResources().getString(R.string.channel_ts_tcpd));
        dialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
                if (ChannelDeleteActivity.this.dialog != null) {
                    ChannelDeleteActivity.this.dialog.dismiss();
                }

                ChannelDeleteActivity.this.deleteChannel(ocYhpdbm);
            }
        });
        dialog.show();
    }

    /**
     * channelApi is assigned only here, so every request method depends on this having run.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        this.channelApi = new ChannelGroupRequest();
        this.showLoadingDialog(true);
        this.loadChannels(1);
    }

    /**
     * setContentView and ButterKnife.bind must come before setupRecyclerView, which uses the bound
     * views.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        this.setContentView(R.layout.activity_recyclerview);
        this.unbinder = ButterKnife.bind(this);
        this.showOnlyBackTitle("已收纳的个人频道");
        this.setupRecyclerView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is the image preview.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // With no result data the earlier imagePath is loaded again, which may be null.
            if (data != null) {
                this.imagePath = data.getStringExtra("ktPath");
            }

            this.openFile(this.imagePath);
        }

    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.unbinder.unbind();
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        this.loadChannels(1);
    }

    /**
     * If this request fails, currentPage is unchanged, so the next load-more retries the same
     * page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        this.loadChannels(this.currentPage + 1);
    }

    private void onDeleteClick(YhpdxxRes t) {
        this.unsubscribeChannel(t.getOcYhpdbm());
    }

    private void onPreviewClick(YhpdxxRes res) {
        this.startImagePreview(res);
    }

    private void onDeleteConfirm(YhpdxxRes res) {
        this.confirmDelete(res.getOcYhpdbm());
    }

    /**
     * Sends the last picked path and the channel's stored image path; the outcome returns to
     * onActivityResult under request code 1.
     */
    private void startImagePreview(YhpdxxRes res) {
        Intent intent = ImageShowActivity.createFaceIntent(this, true, this.imagePath, res.getVcPdtbwjlj());
        this.startActivityForResult(intent, 1);
    }

    /**
     * Only reachable through the dialog's edit listener, so the dialog exists when this runs.
     */
    private void openFile(String path) {
        ImageLoader.loadImage(this, path, this.dialog.getPhotoImage());
    }

    /**
     * Fetches one page of 20 rows. Example: with pages 1 and 2 shown (40 rows, currentPage 2),
     * load-more asks for page 3 and appends up to 20 rows; a pull-down asks for page 1, clears the
     * list and sets currentPage back to 1.
     */
    private void loadChannels(final int page) {
        this.channelApi.loadStoredChannels(page, 20, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ChannelDeleteActivity.this.showLoadingDialog(false);
                ToastUtils.showToast(message);
                ChannelDeleteActivity.this.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                ChannelDeleteActivity.this.showLoadingDialog(false);
                List<YhpdxxRes> list = JsonUtils.parseList(result, YhpdxxRes.class);
                if (page == 1) {
                    ChannelDeleteActivity.this.channels.clear();
                }

                ChannelDeleteActivity.this.channels.addAll(list);
                ChannelDeleteActivity.this.adapter.setData(ChannelDeleteActivity.this.channels);
                ChannelDeleteActivity.this.finishRefresh();
                ChannelDeleteActivity.this.currentPage = page;
            }
        }, this);
    }

    /**
     * The response body is written as-is into the dialog's count field; failures only show a
     * toast.
     */
    private void loadCardCount(String ocYhpdbm) {
        this.channelApi.loadCardCount(ocYhpdbm, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                if (ChannelDeleteActivity.this.dialog != null) {
                    ChannelDeleteActivity.this.dialog.getCountText().setText(result);
                }

            }

            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
            }
        }, this);
    }

    /**
     * Posts a KeyValuePair keyed update_mychannel on the default EventBus.
     */
    private void notifyMyChannelUpdated() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("update_mychannel"));
    }
}
