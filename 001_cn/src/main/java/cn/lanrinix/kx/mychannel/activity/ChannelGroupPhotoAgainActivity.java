/*
 * Shows a stored album order again so it can be remade and sends it on to confirmation.
 * buildPhotoAgainIntent writes a MakeBookDetailBean as JSON and a code into the intent.
 * applyStatusBarIfEnabled parses them back and fills in the quantity, name and title. Tapping the
 * quantity row opens MakeBookKaxinListActivity with the code and the name. The "继续" button sends
 * the same bean to OrderConfirmCommonActivity, and a RESULT_OK reply closes this screen with
 * RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.StringUtil;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.qmk.activity.MakeBookKaxinListActivity;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;

/**
 * Description :
 *      班级相册再制作
 */
public class ChannelGroupPhotoAgainActivity extends BaseFragmentActivity implements ITitleHead {

  @BindView(R.id.tv_order_name) TextView tvOrderName;
  @BindView(R.id.tv_title_name) TextView tvTitleName;
  @BindView(R.id.tv_number) TextView tvNumber;
  @BindView(R.id.ll_number) LinearLayout llNumber;

  private Unbinder unbinder;

  private MakeBookDetailBean makeBookDetail;
  private String code;

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();
    // Relies on the "makeBookDetail" extra written by buildPhotoAgainIntent; every field shown
    // below comes from this bean.
    makeBookDetail = JsonUtils.fromJson(getIntent().getStringExtra("makeBookDetail"),
        MakeBookDetailBean.class);
    // The code is used only to open the list screen in openKaxinList.
    code = getIntent().getStringExtra("code");
    tvNumber.setText(makeBookDetail.getnSl());
    tvOrderName.setText(StringUtil.splitIntoTwoLines(makeBookDetail.getVcMc(), " "));
    tvTitleName.setText(makeBookDetail.getVcBtmc());
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
    llNumber.setOnClickListener(new ActionClickListener(this::onNumberClick));
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.channel_group_photo_again_activity);
    unbinder = ButterKnife.bind(this);
    showTitleHeadFragment("再制作", this);
  }

  @Override
  public HeadSetting getHeadSetting() {
    HeadSetting headSetting = new HeadSetting();
    headSetting.setLeftImageRes(R.drawable.nav_back);
    // Unlike the first-time album screen, the right button is left at its default state, so
    // continuing needs no input here.
    headSetting.setStrRight("继续");
    return headSetting;
  }

  public static Intent buildPhotoAgainIntent(Context context,
      MakeBookDetailBean makeBookDetail, String code) {
    Intent intent = new Intent(context, ChannelGroupPhotoAgainActivity.class);
    intent.putExtra("makeBookDetail", JsonUtils.toJson(makeBookDetail));
    intent.putExtra("code", code);
    return intent;
  }

  private void openKaxinList() {
    // Started without a request code, so nothing from the list screen comes back through
    // onActivityResult.
    startActivity(MakeBookKaxinListActivity
        .newIntent(this, code, makeBookDetail.getVcMc()));
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // A successful result for request 2 sets RESULT_OK and closes this screen.
      case 2:
        if (resultCode == RESULT_OK) {
          setResult(RESULT_OK);
          finish();
        }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  private void onNumberClick(View view) {
    openKaxinList();
  }

  @Override
  public void doLeftImageClick() {
    finish();
  }

  @Override
  public void doRightImageClick() {
    // Forwards the bean unchanged as JSON, with arguments 5 and 2; case 2 above handles the
    // confirm screen's result.
    OrderConfirmCommonActivity.Companion.startForResult(this, JsonUtils.toJson(makeBookDetail),
        5, 2);
  }
}
