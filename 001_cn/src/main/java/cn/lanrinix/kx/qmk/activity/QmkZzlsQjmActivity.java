/*
 * Shows three intent extras in text views and a QR code built from text fetched for the ocZzxxbm
 * extra. onInitLayout reads the code and creates the BusinessApi. applyStatusBarIfEnabled starts
 * the query, whose reply arrives as message 52, and registers a receiver. When a "qjm" broadcast
 * carries the same code, the screen sends a "byjsx" broadcast, calls
 * NoTipsPrefs.setBookListTipShown(true) and finishes with RESULT_OK.
 */
package cn.lanrinix.kx.qmk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;

import app.api2.BusinessApi;

import app.helper.UiUtils;

public class QmkZzlsQjmActivity extends BaseFragmentActivity {

    private ImageView qrImage;

    private String zzxxCode;

    BusinessApi qrModel;

    Handler handler = new WeakHandler(this);

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        TextView tv_cddmc = findViewById(R.id.tvOrgName);
        TextView tv_dddlxdh = findViewById(R.id.tvPhone);
        TextView tv_dz = findViewById(R.id.tvAddr);
        qrImage = findViewById(R.id.qrImage);
        // Needs qrModel and zzxxCode, which onInitLayout sets.
        qrModel.queryQjmByOrg(zzxxCode);
        showLoadingDialog(true);
        tv_cddmc.setText(getIntent().getStringExtra("cddmc"));
        tv_dddlxdh.setText(getIntent().getStringExtra("cddlxdh"));
        tv_dz.setText(getIntent().getStringExtra("dzxx"));

        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. The receiver stays
        // registered until onDestroy.
        ContextCompat.registerReceiver(this, qjmReceiver, new IntentFilter("qjm"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        this.setContentView(R.layout.activity_qmk_zzls_qjm);
        showOnlyBackTitle("取件码");
        zzxxCode = getIntent().getStringExtra("ocZzxxbm");
        qrModel = new BusinessApi(this, handler);
    }

    @Override
    public void handleHandlerMessage(Message msg) {

        switch (msg.what) {
            case 52:
                showLoadingDialog(false);
                HttpModel qrmodel = (HttpModel) msg.obj;
                if ("0".equals(qrmodel.getFlag())) {
                	// The reply text is drawn as a QR bitmap of 250 dp square, converted to pixels
                	// for the screen density.
                	Bitmap qrcode= CommonUtils.createQrCode(qrmodel.getResult(), UiUtils.dpToPx(this, 250.0F), UiUtils.dpToPx(this, 250.0F));
                    qrImage.setImageBitmap(qrcode);
                } else {
                    ToastUtils.showToast(qrmodel.getMsg());
                }
                break;
            default:
                break;
        }
    }

    BroadcastReceiver qjmReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reacts only when the "data" extra equals this screen's code, so broadcasts for other
            // codes are ignored.
            if (intent.getAction().equals("qjm") && intent.getStringExtra("data").equals(zzxxCode)) {
                Intent refreshIntent = new Intent("byjsx");
                sendBroadcast(refreshIntent);
                NoTipsPrefs.setBookListTipShown(true);
                QmkZzlsQjmActivity.this.setResult(RESULT_OK);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Matches the registration made in applyStatusBarIfEnabled.
        unregisterReceiver(qjmReceiver);
        super.onDestroy();
    }
}
