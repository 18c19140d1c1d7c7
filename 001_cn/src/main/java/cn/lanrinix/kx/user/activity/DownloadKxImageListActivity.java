/*
 * Lists the batches still to download, fetched with ByjApi.getXzzKtxzxx, and shows how many there
 * are. The title bar's right button starts or stops DownloadFileService. The downloading flag and
 * the button text are kept in step, and on load they follow whether the service is already
 * running. EventBus events then drive the screen. A network state of -1 stops the service,
 * DownloadKaxinList replaces the whole list, and DownloadProgressEvent either updates one row's
 * progress or removes a finished row and lowers the count.
 */
package cn.lanrinix.kx.user.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.broadcastreceiver.NetBroadcastReceiver;
import cn.lanrinix.common.eventbusmodel.DownloadKaxinList;
import cn.lanrinix.common.eventbusmodel.DownloadProgressEvent;
import cn.lanrinix.common.eventbusmodel.NetMessageEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.service.DownloadFileService;
import cn.lanrinix.common.utils.ActivityUtils;
import cn.lanrinix.common.utils.ThrottleUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.DownloadBatchBean;
import cn.lanrinix.kx.user.adapter.DownloadKxImageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.api.ByjApi;
import app.http.HttpErrorSubscriber;

/*
* 我的卡信，下载卡信界面
*/
public class DownloadKxImageListActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.rv_download)
    RecyclerView rvDownload;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private Unbinder unbinder;
    private DownloadKxImageAdapter adapter;
    /**
     * Final and shared with the adapter, so every update clears and refills this list instead of
     * replacing it.
     */
    private final List<DownloadBatchBean> downloadBatches = new ArrayList<>();
    /**
     * Decides whether the right button stops or starts the service. The button text is always set
     * alongside it.
     */
    private boolean downloading;
    private ByjApi presenter;
    /**
     * Holds the last state from NetMessageEvent. -1 is treated as unavailable, and the starting
     * value of 0 lets the first start through.
     */
    private int netState = 0;

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // ThrottleUtils ignores clicks that come within the 600 interval, so a double tap does not
        // start and then immediately stop the service.
        if (ThrottleUtils.isIntervalElapsedB(600)) {
            if (downloading) {
                stopDownload();
            } else {
                startDownload();
            }
        }
    }

    /*
    * 开始下载按钮点击事件
    * */
    private void startDownload() {
        // Refuses to start while the last state is -1. The flag and button text are left
        // unchanged.
        if (-1 == netState) {
            ToastUtils.showToast(getString(R.string.net_unable));
            return;
        }
        DownloadFileService.startFetch(this);
        getTitleHeadFragment().setRightText("取消下载");
        downloading = true;//下载中
    }

    /*
    *取消下载按钮点击事件
    * */
    private void stopDownload() {
        ActivityUtils.stopService(this, DownloadFileService.class);
        getTitleHeadFragment().setRightText("开始下载");
        downloading = false;
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.bt_back_selector);
        return headSetting;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_download_kx_image_list);
        showTitleHeadFragment(getString(R.string.my_kx_downloading), this);
        unbinder = ButterKnife.bind(this);
        NetBroadcastReceiver.register(this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        adapter = new DownloadKxImageAdapter(this, downloadBatches);
        rvDownload.setLayoutManager(new LinearLayoutManager(this));
        rvDownload.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL));
        rvDownload.setAdapter(adapter);
        presenter = new ByjApi();
        loadDownloadList();
    }

    /*
    * 获取可下载的卡信列表
    */
    private void loadDownloadList() {
        showLoadingDialog(true);
        presenter.getXzzKtxzxx(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String content) {
                showLoadingDialog(false);
                List<DownloadBatchBean> list = JsonUtils.parseList(content, DownloadBatchBean.class);
                // Clears and refills rather than reassigning, because the final list is the one
                // the adapter holds.
                downloadBatches.clear();
                downloadBatches.addAll(list);
                adapter.updateData(downloadBatches);
                tvNum.setText(String.valueOf(downloadBatches.size()));
                //如果后台在下载就显示取消下载  否则显示开始下载
                if (ActivityUtils.isServiceRunning(DownloadKxImageListActivity.this, DownloadFileService.class.getName())) {
                    getTitleHeadFragment().setRightText("取消下载");
                    downloading = true;
                } else if (downloadBatches.size() > 0) {
                    getTitleHeadFragment().setRightText("开始下载");
                    downloading = false;
                }
            }

            @Override
            public void onError(String errorNo, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

        }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration made in onInitLayout.
        NetBroadcastReceiver.unregister(this);
        unbinder.unbind();
    }

    @Subscribe
    public void onNetChange(NetMessageEvent result) {
        netState = result.getNetMessageEvent();
        if (-1 == netState) {
            // Runs whenever the state becomes -1, even if nothing was downloading. It stops the
            // service and resets the button to start.
            stopDownload();
            ToastUtils.showToast(getString(R.string.net_unable));
        }
    }

    /**
     * Has no thread mode set, so it runs on the posting thread. A null list is ignored, leaving
     * the current rows in place.
     */
    @Subscribe
    public void updateDownloadList(DownloadKaxinList result) {
        if (result.getList() != null) {
            downloadBatches.clear();
            downloadBatches.addAll(result.getList());
            adapter.updateData(downloadBatches);
        }
    }

    /**
     * 更新下载进度
     *
     * @param result
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownloadProgress(DownloadProgressEvent result) {
        // Ignores positions at or past the end, for example position 3 when 3 batches remain.
        if (downloadBatches.size() <= result.getPosition()) {
            return;
        }
        if (result.isDownloadSuccess()) {
            // Removes the finished row and notifies only that position. When the last row goes,
            // the right text is blanked and downloading is cleared.
            downloadBatches.remove(result.getPosition());
            adapter.notifyItemRemoved(result.getPosition());
            tvNum.setText(String.valueOf(downloadBatches.size()));
            if (downloadBatches.size() == 0) {
                getTitleHeadFragment().setRightText("");
                downloading = false;
            }
        } else {
            // Stores the new progress on that row, then refreshes the adapter with the whole list.
            downloadBatches.get(result.getPosition()).setCurrentLength(result.getCurrentProgress());
            adapter.updateData(downloadBatches);
        }
    }

}
