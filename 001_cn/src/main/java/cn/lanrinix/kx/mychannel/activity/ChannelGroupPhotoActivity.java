/*
 * Collects an order name and a title for a class photo album and hands them to the order
 * confirmation screen. The order name starts as the channel name with a date added by
 * StringUtil.buildTitleWithDate. It can be replaced through ChannelTitleEditActivity, whose reply
 * arrives as request 1. The header's "提交" button starts disabled, and updateConfirmState enables
 * it only while both the name and the typed title are non-empty. Submitting serializes a
 * ChannelGroupPhotoPostBean to JSON for OrderConfirmCommonActivity; a RESULT_OK reply under
 * request 2 closes this screen with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import app.helper.AppStorage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.StringUtil;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.ChannelGroupPhotoPostBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.qmk.activity.ChannelTitleEditActivity;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级相册
 */
public class ChannelGroupPhotoActivity extends BaseFragmentActivity implements ITitleHead {

  @BindView(R.id.tv_order_name)
  TextView tvOrderName;
  @BindView(R.id.tv_order_name_tips)
  TextView tvOrderNameTips;
  @BindView(R.id.ll_order_name)
  QMUIAlphaLinearLayout llOrderName;
  @BindView(R.id.et_title_name)
  XzbqAndHzzsEditText etTitleName;

  private Unbinder unbinder;
  private YhpdxxCurrRes channelInfo;
  private String orderName;
  private String productCode;
  /**
   * Sent unchanged as the bean's qmkList; replaced in applyStatusBarIfEnabled.
   */
  private List<String> qmkList = new ArrayList<>();

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();
    channelInfo = AppStorage.getCurrentProduct(this);
    // Needs the current product, so channelInfo must be loaded first; this also hides the name
    // tip.
    orderName = StringUtil.buildTitleWithDate(channelInfo.getPdmc());
    setOrderName(orderName);
    // Product code from the "ocCpbm" extra written by buildPhotoIntent; copied into the submitted
    // bean.
    productCode = getIntent().getStringExtra("ocCpbm");
    qmkList = JsonUtils.fromJsonList(CustomApplication.baseUrl, String.class);
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
    llOrderName.setOnClickListener(new ActionClickListener(this::onOrderNameClick));
    etTitleName.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        updateConfirmState();
      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.channel_group_photo_activity);
    unbinder = ButterKnife.bind(this);
    showTitleHeadFragment(getString(R.string.biz_make_book), this);
  }

  /**
   * Submit starts disabled because the title field is empty when the screen opens.
   */
  @Override
  public HeadSetting getHeadSetting() {
    HeadSetting headSetting = new HeadSetting();
    headSetting.setLeftImageRes(R.drawable.nav_back);
    headSetting.setStrRight("提交");
    headSetting.setRightEnabled(false);
    return headSetting;
  }

  /**
   * Both values must be non-empty. For example, name "A" with title "" stays disabled, and typing
   * "B" enables it.
   */
  private void updateConfirmState() {
    if (TextUtils.isEmpty(orderName)) {
      getTitleHeadFragment().setRightEnabled(false);
      return;
    }
    if (TextUtils.isEmpty(etTitleName.getText().toString())) {
      getTitleHeadFragment().setRightEnabled(false);
      return;
    }
    getTitleHeadFragment().setRightEnabled(true);
  }

  /**
   * Once a name is set, the tip view is hidden and stays hidden.
   */
  private void setOrderName(String name) {
    tvOrderName.setText(name);
    tvOrderNameTips.setVisibility(View.GONE);
  }

  public static Intent buildPhotoIntent(Context context, String ocCpbm) {
    Intent intent = new Intent(context, ChannelGroupPhotoActivity.class);
    intent.putExtra("ocCpbm", ocCpbm);
    return intent;
  }

  /**
   * nZzfs is always 1 here, and the album belongs to the current channel through its ocYhpdbm. The
   * title is read from the field at submit time. The arguments 4 and 2 are passed through as they
   * are.
   */
  private void submitPhotoBean() {
    ChannelGroupPhotoPostBean postBean = new ChannelGroupPhotoPostBean();
    postBean.setnZzfs(1);
    postBean.setOcSsbkbm(channelInfo.getOcYhpdbm());
    postBean.setQmkList(qmkList);
    postBean.setVcBtmc(etTitleName.getText().toString());
    postBean.setVcMc(orderName);
    postBean.setOcCpbm(productCode);
    OrderConfirmCommonActivity.Companion.startForResult(this, JsonUtils.toJson(postBean),
        4, 2);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    switch (requestCode) {
      // Request 1 comes from the title editor; a new name is taken from the "ddmc" extra. A
      // cancelled or empty reply keeps the old name.
      case 1:
        if (resultCode == RESULT_OK && data != null) {
          orderName = data.getStringExtra("ddmc");
          setOrderName(orderName);
          updateConfirmState();
        }
        break;
      // Request 2: on RESULT_OK this screen passes RESULT_OK back to its own caller and closes.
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
    // Releases the ButterKnife bindings made in onInitLayout.
    unbinder.unbind();
  }

  private void onOrderNameClick(View view) {
    openTitleEdit();
  }

  private void openTitleEdit() {
    // Opens the editor with the current name and the label "订单名称"; its reply returns as request 1.
    startActivityForResult(ChannelTitleEditActivity.createIntent(this, orderName,
        "订单名称", "\n"), 1);
  }

  @Override
  public void doLeftImageClick() {
    finish();
  }

  @Override
  public void doRightImageClick() {
    submitPhotoBean();
  }
}
