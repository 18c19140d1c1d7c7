/*
 * Shows the logged-in user's avatar, name and nickname, a masked phone number, and a QR code drawn
 * from a string that DictRepository.load delivers to the handler as message 2. While the screen is
 * alive it listens for the non-exported "ts.smjhy" broadcast, whose JSON payload reports the
 * status of a scan. Status 0 opens ChaKanActivity in mode 3 with the scanned record, statuses 1 to
 * 3 show a status text, and any other value clears it. The receiver is registered during setup and
 * unregistered in onDestroy.
 */
package cn.lanrinix.kx.zljx.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.bean.Rmqxx;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zljx.model.SmjhyRes;

import data.DictRepository;

import util.PinyinHelper;

public class MyQrcActivity extends BaseFragmentActivity {

    private ImageView qrcImage;
    private TextView nameText;
    private TextView phoneText;
    private ImageView avatarImage;
    private TextView statusText;
    private DictRepository qrcApi;
    private UserInfoHelper userStore = new UserInfoHelper(this);

    Handler handler = new WeakHandler(this);

    @SuppressLint("SetTextI18n")
    private void onSmjhyResult(SmjhyRes item) {
        Rmqxx rmqxx = item.getRmqxx();
        switch (item.getOcZt()) {
            case 0:
                Intent chaKanIntent = new Intent(this, ChaKanActivity.class);
                chaKanIntent.putExtra("SM", rmqxx.toPeopleForNet());
                chaKanIntent.putExtra("from", 3);
                startActivity(chaKanIntent);
                break;
            case 1:
                statusText.setText(getString(R.string.item_share_text));
                break;
            case 2:
                statusText.setText(getString(R.string.item_accept_text));
                break;
            case 3:
                statusText.setText(getString(R.string.item_sel_djrm, rmqxx.getVcSjh()));
                break;
            default:
                statusText.setText("");
                break;
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        showOnlyBackTitle("我的二维码");
        qrcApi = new DictRepository(this, handler);
        UserReq user = userStore.getCurrentUser();
        PinyinHelper.loadImage(this.avatarImage, user.getVcTxwjlj(), this);
        nameText.setText(user.getVcXm()+"/"+user.getVcNc());
        phoneText.setText(TextFormatUtils.maskChars(user.getVcSjh().toCharArray()));
        phoneText.setVisibility(View.VISIBLE);
        requestQrCode();
        ContextCompat.registerReceiver(this, receiver, new IntentFilter("ts.smjhy"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_code);
        qrcImage = findViewById(R.id.qrcImage);
        nameText = findViewById(R.id.nameText);
        phoneText = findViewById(R.id.phoneText);
        avatarImage = findViewById(R.id.avatarImage);
        statusText = findViewById(R.id.statusText);
        ((TextView)findViewById(R.id.token)).setText(getString(R.string.text_qrc_token));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // Only message 2 is handled. Flag "0" means the result string is encoded into a 500×500 QR
        // bitmap; any other flag shows the message as a toast.
        if (msg.what == 2) {
            HttpModel model = (HttpModel) msg.obj;
            if ("0".equals(model.getFlag())) {
                String result = model.getResult();
                Bitmap code = CommonUtils.createQrCode(result, 500,500);
                qrcImage.setImageBitmap(code);
            } else {
                ToastUtils.showToast(model.getMsg());
            }
        }
    }

    BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered only for "ts.smjhy", so this check guards against other
            // actions reaching it.
            if(intent.getAction().equals("ts.smjhy")){
                String json = intent.getStringExtra("rmqxx");
                SmjhyRes res = JsonUtils.parseObject(json, SmjhyRes.class);
                onSmjhyResult(res);
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver registered in
        // applyStatusBarIfEnabled does not outlive the activity.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void requestQrCode() {
        qrcApi.load();
    }
}
