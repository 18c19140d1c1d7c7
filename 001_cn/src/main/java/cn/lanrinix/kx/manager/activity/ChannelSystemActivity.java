/*
 * Shows a pageable list of system channel templates for the channel group code passed in the
 * intent, and lets the user turn a template into a personalized channel. applyStatusBarIfEnabled
 * reads the group code, builds the list and requests page 1. Pull-to-refresh reloads page 1, and
 * load-more requests the page after the last one loaded. Tapping a row opens the add dialog, whose
 * confirm action opens the edit dialog for the same item; a row's edit action opens the edit
 * dialog directly. The edit dialog's confirm uploads the name, the remark and optionally a picked
 * cover. imagePath is shared by the dialogs, onActivityResult and the upload, and a successful
 * upload finishes the activity with RESULT_OK.
 */
package cn.lanrinix.kx.manager.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.StringUtil;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.PdxxDialogDataRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.dialog.CardInfoDialog;
import app.http.HttpErrorSubscriber;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import adapter.ChannelListAdapter;
import image.ImageLoader;
import api.ChannelGroupRequest;
import app.userinfo.PdxxManager;

// 系统频道模板列表
public class ChannelSystemActivity extends BaseFragmentActivity {

    /**
     * Assigned by ChannelSystemActivity_ViewBinding when ButterKnife.bind runs in onInitLayout,
     * and set back to null by unbind in onDestroy.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Unbinder unbinder;

    /**
     * Both dialogs are created on first use and then reused; later opens call reshow instead of
     * building a new dialog.
     */
    private CardInfoDialog addDialog, editDialog;

    private ChannelGroupRequest channelRepository;

    private ChannelListAdapter adapter;
    /**
     * Last page that loaded successfully. It changes only in onSuccess, so a failed load-more asks
     * for the same next page again; after pages 1 and 2 load it is 2, and load-more requests page
     * 3.
     */
    private int pageIndex = 1;
    /**
     * The same list object is given to the adapter at construction and again through setData. It
     * is cleared and refilled for page 1 and appended to for later pages.
     */
    private List<YhpdxxRes> channelList = new ArrayList<>();
    /**
     * Read from the "channelCode" extra. It is sent with every list request and as ocPdzbm in the
     * update.
     */
    private String channelCode;
    /**
     * Local path of the cover picked in the image screen; it is cleared when a dialog is opened
     * for another item, so it is only sent for the item it was chosen for.
     */
    private String imagePath;

    // 创建列表项对应的要显示的对话框（添加）
    private void showAddDialog(YhpdxxRes product) {
        // showEditDialog does not clear this, so a cover picked while the add dialog is open
        // carries into the edit dialog that confirmAdd opens and is uploaded from there.
        imagePath = null;
        if (addDialog == null) {
            addDialog = new CardInfoDialog(this, 1, "模板信息", "添　加");
        } else {
            addDialog.reshow();
        }
        // The display data is rebuilt from the item on each open, so a reused dialog shows the
        // current item and not the one opened before.
        PdxxDialogDataRes result = new PdxxDialogDataRes();
        result.getParsePdxx(product);
        addDialog.bindData(result);

        // Listeners are set again on each open so the lambdas capture the item now shown; the old
        // ones would act on the previously opened item.
        addDialog.setEditListener(() -> {
            previewAddImage(product);
        });
        addDialog.setMoreListener(() -> {
            confirmAdd(product);
        });
        PdxxManager.create(this).check(addDialog, product);
    }


    // 创建列表项对应的要显示的对话框（编辑）
    private void showEditDialog(YhpdxxRes product) {
        if (editDialog == null) {
            editDialog = new CardInfoDialog(this, 2, "修改个性化内容", "确　认");
        } else {
            editDialog.reshow();
        }
        PdxxDialogDataRes result = new PdxxDialogDataRes();
        result.getParsePdxx(product);
        editDialog.bindData(result);

        editDialog.setEditListener(() -> {
            previewImage(product);
        });
        editDialog.setMoreListener(() -> {
            confirmEdit(product);
        });
        PdxxManager.create(this).check(editDialog, product);
    }

    // 确认编辑
    private void confirmEdit(YhpdxxRes product) {
        // 在这里进行图片和信息的上传
        uploadEdit(product);
        // The dialog is dismissed as soon as the request is sent, without waiting for the result;
        // the loading dialog from uploadEdit stays up until the callback runs.
        editDialog.dismiss();
    }

    // 上传编辑
    private void uploadEdit(YhpdxxRes product) {
        // The name and remark are read from editDialog's text fields, so this must run while that
        // dialog exists.
        showLoadingDialog(true);
        Map<String, String> map = new HashMap<>();
        map.put("ocPdbm", product.getOcPdbm()); // 频道编号
        map.put("ocPdzbm", channelCode); // 频道组编号
        map.put("vcPdmc", EditTextUtils.getText(editDialog.getNameEdit())); // 名字
        map.put("vcPdmsxx", EditTextUtils.getText(editDialog.getRemarkEdit())); // 备注
        map.put("ocYhpdbm", product.getOcYhpdbm());
        // Files go in a separate map under "kt". The map stays empty when no cover was picked, and
        // ocXgtxbz tells the server which case applies.
        Map<String, File> fileMap = new HashMap<>(16);
        if (StringUtil.hasText(imagePath)) {
            fileMap.put("kt", new File(imagePath)); // 封面图

            map.put("ocXgtxbz", "1"); // 1 图片有更新 0 图片未更新
        } else {
            map.put("ocXgtxbz", "0"); // 1 图片有更新 0 图片未更新
        }
        // On error the loading dialog is hidden and the message is toasted, and the screen stays
        // open for another try. On success the activity finishes and reports RESULT_OK to the
        // activity that started it.
        channelRepository.updateUserChannel(map, fileMap, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMessage);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                // 提交成功
                setResult(RESULT_OK);
                finish();
            }
        }, this);
    }

    /**
     * The group code travels as the "channelCode" extra, which applyStatusBarIfEnabled reads.
     */
    public static Intent newIntent(Context context, String channelCode) {
        Intent intent = new Intent(context, ChannelSystemActivity.class);
        intent.putExtra("channelCode", channelCode);
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_recyclerview);
        // Binding must follow setContentView because the views are looked up in the inflated
        // layout. The Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle("系统频道模板");
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // initRecyclerView uses recyclerview and refreshLayout, so the views must already be bound
        // when this runs.
        channelCode = getIntent().getStringExtra("channelCode");
        channelRepository = new ChannelGroupRequest();

        initRecyclerView();

        // Only this first load shows the loading dialog; refresh and load-more rely on the refresh
        // layout's header and footer.
        showLoadingDialog(true);
        loadChannels(1);
    }

    // 跳转到编辑大图界面
    private void openImage(YhpdxxRes product) {
        // Request code 1 is matched in onActivityResult. The locally picked path, which may be
        // null, is passed along with the item's getVcPdtbwjlj value.
        startActivityForResult(
                ImageShowActivity.createFaceIntent(this, true, imagePath, product.getVcPdtbwjlj()), 1);
    }

    // 点击编辑图片
    private void previewImage(YhpdxxRes product) {
        openImage(product);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadChannels(1);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        // Asks for the page after the last successful one, not after the last one requested.
        loadChannels(pageIndex + 1);
    }

    // 点击添加图片
    private void previewAddImage(YhpdxxRes product) {
        openImage(product);
    }

    // 在编辑对话框中显示返回的图片
    private void showCover(String filePath) {
        // The preview goes into the edit dialog's image view when it exists, even when the picker
        // was opened from the add dialog; otherwise into the add dialog's.
        CardInfoDialog dialog = editDialog != null ? editDialog : addDialog;
        ImageLoader.loadImage(this, filePath, dialog.getPhotoImage());
    }

    private void loadChannels(int page) {
        // Each page holds 20 items. onError only stops the refresh animations and leaves
        // channelList and pageIndex unchanged.
        channelRepository.listSystemChannels(channelCode, page, 20, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMessage);
                finishRefresh();
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                List<YhpdxxRes> list = JsonUtils.parseList(result, YhpdxxRes.class);
                // Page 1 replaces the list and any other page is appended; for example, refreshing
                // with 40 items loaded clears them and shows the new first 20. An empty page adds
                // nothing but still sets pageIndex.
                if (page == 1) {
                    channelList.clear();
                }
                channelList.addAll(list);
                adapter.setData(channelList);
                finishRefresh();
                pageIndex = page;
            }
        }, this);
    }

    // 处理返回的图片
    @Override
    protected void onActivityResult(int requestCode,
                                    int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1, the image screen opened by openImage, is handled here.
        switch (requestCode) {
            case 1:
                // When the result carries no data, imagePath keeps its previous value and that
                // cover is shown again.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String filePath = data.getStringExtra("ktPath");
                        imagePath = filePath;
                    }
                    showCover(imagePath);
                }
                break;
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    // 点击列表项
    private void onItemClick(View view, int position) {
        // The position indexes into channelList, which is the same list the adapter displays.
        showAddDialog(channelList.get(position));
    }

    // 添加对话框确认
    private void confirmAdd(YhpdxxRes product) {
        // Confirming the add dialog submits nothing itself; it opens the edit dialog for the same
        // item, and the upload happens from that dialog.
        showEditDialog(product);
        addDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        recyclerview.setBackgroundColor(ContextCompat.getColor(this, R.color.app_divider_line_bg_color));
        // The adapter receives the shared channelList, so later setData calls pass the same object
        // back to it.
        adapter = new ChannelListAdapter(this, channelList, 2);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.addItemDecoration(new DividerItemDecoration(this));
        recyclerview.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        refreshLayout.setOnLoadMoreListener(this::onLoadMore);
        adapter.setOnItemClickListener(this::onItemClick);
        // Clears imagePath before opening the edit dialog, so a cover picked for another item is
        // not uploaded with this one.
        adapter.setOnEditListener(product -> {
            imagePath = null;
            showEditDialog(product);
        });
    }

    private void finishRefresh() {
        // The null check covers a callback that arrives after onDestroy has unbound the views.
        // Both animations are stopped because the same loader serves refresh and load-more.
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
    }
}
