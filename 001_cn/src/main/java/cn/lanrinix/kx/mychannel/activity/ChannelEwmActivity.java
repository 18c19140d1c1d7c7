/*
 * Shows the QR code for the current channel or class and updates its join status as broadcasts
 * arrive. onInitLayout reads the current product from AppStorage into channelInfo and picks the
 * title by its type. applyStatusBarIfEnabled relies on that field: it requests the code through
 * YhpdApi, shows a loading dialog and registers a receiver for "ts.smjyhpdq". The reply arrives as
 * message 22 in handleHandlerMessage and is drawn as a 500×500 bitmap. Each broadcast is matched
 * against the channel code before the status text changes, and the receiver is unregistered in
 * onDestroy.
 */
package cn.lanrinix.kx.mychannel.activity;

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

import app.api.YhpdApi;
import app.helper.AppStorage;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.FileUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.StringUtil;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import java.util.HashMap;
import java.util.Map;

import image.ImageLoader;

/**
 * 二维码
 */
public class ChannelEwmActivity extends BaseFragmentActivity {

  private ImageView ivPic;
  private ImageView ivQrCode;
  private TextView tvName, tvStatus;
  private TextView tvTip;
  private TextView tvMask;
  private YhpdxxCurrRes channelInfo;
  /**
   * Only broadcasts whose action is "ts.smjyhpdq" are handled; their "data" extra holds a JSON
   * object that updateStatus parses.
   */
  BroadcastReceiver statusReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("ts.smjyhpdq".equals(intent.getAction())) {
        String data = intent.getStringExtra("data");
        updateStatus(data);
      }
    }
  };

  /**
   * Given to YhpdApi below; the code request's reply is handled as message 22 in
   * handleHandlerMessage.
   */
  Handler handler = new WeakHandler(this);

  private void initViews() {
    ivPic = findViewById(R.id.iv_pic);
    ivQrCode = findViewById(R.id.iv_qr_code);
    tvName = findViewById(R.id.tv_name);
    tvStatus = findViewById(R.id.tv_status);
    tvTip = findViewById(R.id.tv_tip);
    tvMask = findViewById(R.id.tv_mask);
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.channel_ewm_activity);
    initViews();
    channelInfo = AppStorage.getCurrentProduct(this);
    // Type "01" is shown as a channel. Every other type gets the class title and the class tip
    // text.
    if (channelInfo.getType().equals("01")) {
      showOnlyBackTitle("频道二维码");
    } else {
      showOnlyBackTitle("班级二维码");
      tvTip.setText("扫一扫上面的二维码，即可进入此班级");
    }
  }

  public static Intent buildEwmIntent(Context context, boolean isAllowShow) {
    Intent intent = new Intent(context, ChannelEwmActivity.class);
    intent.putExtra("isAllowShow", isAllowShow);
    return intent;
  }

  /**
   * Parses the broadcast JSON and acts only when its ocYhpdbm equals the current channel's code,
   * so status for another channel is ignored. ocJrzt "0" shows passed and "1" shows not checked.
   * "3" shows waiting and "4" shows not passed; any other value blanks the text. For example,
   * {"ocJrzt":"4","ocYhpdbm":<same code>} shows not passed and sets RESULT_OK. Only "0" and "4"
   * set RESULT_OK.
   */
  private void updateStatus(String data) {
    Map dataMap = JsonUtils.fromJson(data, HashMap.class);
    String code = StringUtil.toTrimmedString(dataMap.get("ocJrzt"));
    String ocYhpdbm = StringUtil.toTrimmedString(dataMap.get("ocYhpdbm"));
    if (channelInfo.getOcYhpdbm().equals(ocYhpdbm)) {
      switch (code) {
        case "0":
          tvStatus.setText(getResources().getString(R.string.passed));
          setResult(RESULT_OK);
          break;
        case "1":
          tvStatus.setText(getResources().getString(R.string.msg_check_not));
          break;
        case "3":
          tvStatus.setText(getResources().getString(R.string.wait_for_check));
          break;
        case "4":
          tvStatus.setText(getResources().getString(R.string.not_passed));
          setResult(RESULT_OK);
          break;
        default:
          tvStatus.setText("");
          break;
      }
    }
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();
    // A missing extra counts as allowed, so a plain start shows the code normally.
    boolean isAllowShow = getIntent().getBooleanExtra("isAllowShow", true);
    // When showing is not allowed, the mask is shown and the QR image is faded to 10% opacity. The
    // code is still requested and drawn underneath.
    if (!isAllowShow) {
      tvMask.setVisibility(View.VISIBLE);
      ivQrCode.setAlpha(.1f);
    }
    YhpdApi yhpdApi = new YhpdApi(this, handler);
    yhpdApi.genYhpdQrCode(channelInfo.getOcYhpdbm(), channelInfo.getType());
    showLoadingDialog(true);
    tvName.setText(channelInfo.getPdmc());
    // A picture path of "1" selects the bundled default picture instead of loading from the path.
    if ("1".equals(channelInfo.getVcPdtbwjlj())) {
      ivPic.setImageResource(R.drawable.channel_default_picture);
    } else {
      ImageLoader.loadImage(this, channelInfo.getVcPdtbwjlj(), ivPic);
    }
    // Registered only here and unregistered in onDestroy, so the two calls must stay paired.
    registerReceiver(statusReceiver, new IntentFilter("ts.smjyhpdq"));
  }

  @Override
  public void handleHandlerMessage(Message message) {
    switch (message.what) {
      case 22:
        showLoadingDialog(false);
        HttpModel model = (HttpModel) message.obj;
        // Flag "0" means success, and the result string is encoded into the QR bitmap. Any other
        // flag shows the server message as a toast and leaves the image empty.
        if ("0".equals(model.getFlag())) {
          Bitmap bitmap = FileUtils.createQrCode(model.getResult(), 500, 500);
          ivQrCode.setImageBitmap(bitmap);
        } else {
          ToastUtils.showToast(model.getMsg());
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    // Unregistered before super.onDestroy so no broadcast reaches a destroyed screen.
    unregisterReceiver(statusReceiver);
    super.onDestroy();
  }
}
