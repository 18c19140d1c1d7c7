/*
 * Shows the personal channels customized in one channel group, whose code arrives in the
 * channelCode extra that newIntent sets. The list pages 20 rows at a time through pull-to-refresh;
 * page 1 replaces the list and later pages append. A row tap opens a new edit dialog: its edit
 * button opens the preview screen to pick an image, and confirm uploads the name, remark and any
 * picked image, then reloads. The row action applies the channel, and the title bar's right image
 * opens ChannelSystemActivity, whose OK result reloads the list. Successful edits and that result
 * post an update_mychannel event.
 */
package cn.lanrinix.kx.manager.activity;

import android.content.Context;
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
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelGroupActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Group code from the launch intent; sent with every list load and channel update.
     */
    private String channelCode;
    private ChannelGroupRequest channelApi;
    private List<YhpdxxRes> channels = new ArrayList<>();
    @BindView(R.id.recycler_list)
    RecyclerView recyclerview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private ChannelListAdapter adapter;
    private Unbinder unbinder;
    /**
     * Last page loaded successfully; load-more requests the next one.
     */
    private int currentPage = 1;
    /**
     * Replaced by a new dialog on every row tap; openFile and updateChannel use whichever is
     * current.
     */
    private CardInfoDialog dialog;
    /**
     * Set from the preview result and cleared when an edit dialog opens, so a picture chosen for
     * one channel is not uploaded with another.
     */
    private String imagePath;

    /**
     * On success the page-1 reload hides the loading dialog, and a toast reports the result using
     * the channel_manage_delete_success text.
     */
    private void applyChannel(String ocYhpdbm) {
        this.showLoadingDialog(true);
        this.channelApi.applyChannel(ocYhpdbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ChannelGroupActivity.this.showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                ChannelGroupActivity.this.loadChannels(1);
                ToastUtils.showToast(ChannelGroupActivity.this.getString(R.string.channel_manage_delete_success));
            }
        }, this);
    }

    /**
     * Stops both refresh indicators; refreshLayout is null once onDestroy has unbound the views.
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
        this.adapter = new ChannelListAdapter(this, this.channels, 1);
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
        // The row action applies the channel without a confirmation step.
        this.adapter.setOnActionClickListener((t) -> {
            this.onApplyClick(t);
        });
    }

    private void onItemClick(View view, int position) {
        this.showEditDialog(this.channels.get(position));
    }

    /**
     * updateChannel reads the name and remark fields before it returns, so dismissing the dialog
     * right after does not lose the input.
     */
    private void onEditSave(YhpdxxRes res) {
        this.updateChannel(res);
        this.dialog.dismiss();
    }

    /**
     * Stores pdzbm under the channelCode extra that applyStatusBarIfEnabled reads back.
     */
    public static Intent newIntent(Context context, String pdzbm) {
        Intent intent = new Intent(context, ChannelGroupActivity.class);
        intent.putExtra("channelCode", pdzbm);
        return intent;
    }

    /**
     * Each tap builds a fresh dialog bound to the tapped row; its edit listener opens the preview
     * and its more listener saves.
     */
    private void showEditDialog(YhpdxxRes res) {
        this.imagePath = null;
        this.dialog = new CardInfoDialog(this, 2, "修改个性化内容", "确　认");
        PdxxDialogDataRes dialogRes = new PdxxDialogDataRes();
        dialogRes.getParsePdxx(res);
        this.dialog.bindData(dialogRes);
        this.dialog.setEditListener(() -> {
            this.onPreviewClick(res);
        });
        this.dialog.setMoreListener(() -> {
            this.onEditSave(res);
        });
        PdxxManager.create(this).check(this.dialog, res);
    }

    /**
     * The picked path comes back through onActivityResult under request code 1.
     */
    private void openImagePreview(YhpdxxRes res) {
        Intent intent = ImageShowActivity.createFaceIntent(this, true, this.imagePath, res.getVcPdtbwjlj());
        this.startActivityForResult(intent, 1);
    }

    /**
     * Request code 2; an OK result reloads page 1 and posts the update event.
     */
    private void openChannelSystem() {
        Intent intent = ChannelSystemActivity.newIntent(this, this.channelCode);
        this.startActivityForResult(intent, 2);
    }

    /**
     * Name and remark come from the dialog's edit fields. If an image was picked, it is sent as
     * file part kt with ocXgtxbz 1; otherwise the file map stays empty and ocXgtxbz is 0. For
     * example, renaming alone sends ocXgtxbz 0 and no file.
     */
    private void updateChannel(final YhpdxxRes res) {
        this.showLoadingDialog(true);
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("ocPdbm", res.getOcPdbm());
        paramMap.put("ocPdzbm", this.channelCode);
        paramMap.put("vcPdmc", EditTextUtils.getText(this.dialog.getNameEdit()));
        paramMap.put("vcPdmsxx", EditTextUtils.getText(this.dialog.getRemarkEdit()));
        paramMap.put("ocYhpdbm", res.getOcYhpdbm());
        Map<String, File> fileMap = new HashMap<>(16);
        if (TextFormatUtils.hasText(this.imagePath)) {
            fileMap.put("kt", new File(this.imagePath));
            paramMap.put("ocXgtxbz", "1");
        } else {
            paramMap.put("ocXgtxbz", "0");
        }

        this.channelApi.updateChannel(paramMap, fileMap, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ChannelGroupActivity.this.showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                // The reload hides the loading dialog when its response arrives.
                ChannelGroupActivity.this.loadChannels(1);
                ChannelGroupActivity.this.notifyMyChannelUpdated();
            }
        }, this);
    }

    /**
     * channelCode must be read before the first load, which sends it; channelApi is assigned only
     * here.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        this.channelCode = this.getIntent().getStringExtra("channelCode");
        this.channelApi = new ChannelGroupRequest();
        this.showLoadingDialog(true);
        this.loadChannels(1);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        this.setContentView(R.layout.activity_recyclerview);
        this.unbinder = ButterKnife.bind(this);
        this.showTitleHeadFragment("已定制个人频道", this);
        this.setupRecyclerView();
    }

    /**
     * Title bar images; the ITitleHead callbacks doLeftImageClick and doRightImageClick below
     * finish the screen and open the channel system screen respectively.
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting titleSetting = new HeadSetting();
        titleSetting.setLeftImageRes(R.drawable.img_00ee);
        titleSetting.setRightImageRes(R.drawable.img_012a);
        return titleSetting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 is image preview, request 2 the channel system screen.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // With no result data the earlier imagePath is loaded again; it is null if nothing
                // was picked since the dialog opened.
                if (data != null) {
                    this.imagePath = data.getStringExtra("ktPath");
                }

                this.openFile(this.imagePath);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            this.loadChannels(1);
            this.notifyMyChannelUpdated();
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
     * A failed request leaves currentPage unchanged, so the next load-more retries the same page.
     */
    private void onLoadMore(RefreshLayout refreshLayout) {
        this.loadChannels(this.currentPage + 1);
    }

    private void onApplyClick(YhpdxxRes t) {
        this.applyChannel(t.getOcYhpdbm());
    }

    private void onPreviewClick(YhpdxxRes res) {
        this.openImagePreview(res);
    }

    /**
     * Loads into the photo view of the current dialog, which exists because the preview is opened
     * only from it.
     */
    private void openFile(String path) {
        ImageLoader.loadImage(this, path, this.dialog.getPhotoImage());
    }

    /**
     * Loads 20 rows of this group. Example: with 2 pages shown (40 rows, currentPage 2), load-more
     * asks for page 3 and appends; a pull-down asks for page 1, clears the list and resets
     * currentPage to 1.
     */
    private void loadChannels(final int page) {
        this.channelApi.loadGroupChannels(this.channelCode, "", page, 20, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ChannelGroupActivity.this.showLoadingDialog(false);
                ToastUtils.showToast(message);
                ChannelGroupActivity.this.finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                ChannelGroupActivity.this.showLoadingDialog(false);
                List<YhpdxxRes> list = JsonUtils.parseList(result, YhpdxxRes.class);
                if (page == 1) {
                    ChannelGroupActivity.this.channels.clear();
                }

                ChannelGroupActivity.this.channels.addAll(list);
                ChannelGroupActivity.this.adapter.setData(ChannelGroupActivity.this.channels);
                ChannelGroupActivity.this.finishRefresh();
                ChannelGroupActivity.this.currentPage = page;
            }
        }, this);
    }

    @Override
    public void doLeftImageClick() {
        this.finish();
    }

    @Override
    public void doRightImageClick() {
        this.openChannelSystem();
    }

    /**
     * Posts a KeyValuePair keyed update_mychannel on the default EventBus.
     */
    private void notifyMyChannelUpdated() {
        org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("update_mychannel"));
    }
}
