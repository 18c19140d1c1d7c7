/*
 * Lists the image records held by PaymentCardDao and keeps the count shown in step with them. Each
 * onResume reloads every row on a single-thread executor that is created once, then posts
 * refreshList to the UI thread. refreshList updates the adapter and the count and starts
 * UploadBigImageService when any rows remain. Upload outcomes arrive on the main thread as
 * KaxinImageUploadSuccessEvent: if the image exists the record is dropped, otherwise its path is
 * cleared. EventBus registration in onInitLayout pairs with unregistration in onDestroy, which
 * also stops the executor.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.ImageTextAdapter2;
import app.channel.dao.PaymentCardDao;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.KaxinImageUploadSuccessEvent;
import cn.lanrinix.common.service.UploadBigImageService;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChannelWaitUploadImageActivity extends BaseFragmentActivity {
    private List<ByjSkxxRes> images = new ArrayList<>();
    private ImageTextAdapter2 adapter;
    private TextView countView;
    /**
     * Created on the first onResume and reused, so reloads run one at a time in the order they
     * were submitted.
     */
    private ExecutorService executor;
    private PaymentCardDao uploadDao;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        uploadDao = new PaymentCardDao(this);
        ListView listView = findViewById(R.id.list_view);
        countView = findViewById(R.id.count_view);
        adapter = new ImageTextAdapter2(images, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_wait_upload_image);
        showOnlyBackTitle("待传原图");
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMsg(KaxinImageUploadSuccessEvent message) {
        if (message.isExistImage()) {
            // The event's bean is matched against the loaded records with equals.
            images.remove(message.getBean());
            countView.setText(String.valueOf(images.size()));
            adapter.setData(images);
        } else {
            ByjSkxxRes bean = images.get(images.indexOf(message.getBean()));
            // The record stays in the list with an empty vcYxwjlj path, and the count does not
            // change.
            bean.setVcYxwjlj("");
            adapter.setData(images);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (executor == null) {
            executor = ThreadPoolUtils.newSingleThreadExecutor();
        }
        executor.execute(this::loadImages);
    }

    private void loadImages() {
        // Runs off the UI thread; the list reference is replaced whole, and the adapter sees the
        // new list only through refreshList.
        images = uploadDao.listAll();
        runOnUiThread(this::refreshList);
    }

    private void refreshList() {
        adapter.setData(images);
        countView.setText(String.valueOf(images.size()));
        if (images.size() > 0) {
            // The service is started again on every resume that finds rows.
            startService(new Intent(this, UploadBigImageService.class));
        }
    }
}
