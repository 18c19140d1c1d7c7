/*
 * Lets a user set two 1/0 flags for a channel: whether members may join directly, and whether they
 * may join by scanning a code. The settings arrive as JSON in the launch intent, which newIntent
 * builds. Tapping a row opens a single-choice picker with the allow and deny options. The picked
 * code comes back through onActivityResult, which updates both the bean and the per-row value that
 * is later sent to the server. The title-bar save button calls the API with the channel code and
 * the user type. Message 88 carries the reply, and on success the updated bean goes back to the
 * caller as JSON.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.YhpdApi;
import app.helper.AppStorage;
import app.helper.SingleChoiceIntents;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.ChannelAddMemberBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import java.util.ArrayList;

//成员加入管理
public class ChannelSettingMemberAddActivity extends BaseFragmentActivity implements ITitleHead {
  private Unbinder unbinder;
  //直接加入状态
  @BindView(R.id.tv_join_direct)
  TextView tvJoinDirect;
  @BindView(R.id.ll_join_direct)
  RelativeLayout llJoinDirect;
  //扫码加入状态
  @BindView(R.id.tv_join_scan_code)
  TextView tvJoinScanCode;
  @BindView(R.id.ll_join_scan_code)
  RelativeLayout llJoinScanCode;

  @BindView(R.id.iv_direct)
  ImageView ivDirect;
  @BindView(R.id.iv_scan_code)
  ImageView ivScanCode;

  private HeadSetting headSetting = new HeadSetting();
  private YhpdApi presenter;
  // 直接加入与邀请扫码加入点击的标识
  private boolean directJoinSelected = false;
  // 上一个页面传递过来的数据
  private ChannelAddMemberBean addMemberBean;
  /**
   * Picker options in order: allow ("1"), then deny ("0"). Filled only when the bean was read from
   * the intent.
   */
  private ArrayList<DmModel> dmModels = new ArrayList<>();
  // 允许成员直接加入 1允许 0不允许
  private String directJoinValue;
  // 允许成员通过扫码加入 1允许 0不允许
  private String scanJoinValue;
  private String channelCode;
  /**
   * Supplies the user type sent with the save request.
   */
  private YhpdxxCurrRes currentUser;

  /**
   * Given to the API object so that its replies come back as messages, which handleHandlerMessage
   * handles.
   */
  Handler handler = new BaseFragmentActivity.WeakHandler(this);

  /**
   * Serialises the bean to JSON under "channelAddMember". onInitLayout reads both extras back
   * under the same keys.
   */
  public static Intent newIntent(Context context, ChannelAddMemberBean addMemberBean, String channelCode) {
    Intent intent = new Intent(context, ChannelSettingMemberAddActivity.class);
    intent.putExtra("channelAddMember", JsonUtils.toJson(addMemberBean));
    intent.putExtra("channelCode", channelCode);
    return intent;
  }

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.activity_channel_setting_member_add);
    unbinder = ButterKnife.bind(this);
    String channelAddMember = getIntent().getStringExtra("channelAddMember");
    channelCode = getIntent().getStringExtra("channelCode");
    // When the extra is missing or empty, addMemberBean stays null, and applyStatusBarIfEnabled
    // then skips building the options and filling the rows.
    if (!TextUtils.isEmpty(channelAddMember)) {
      addMemberBean = JsonUtils.fromJson(channelAddMember, ChannelAddMemberBean.class);
    }
    currentUser = AppStorage.getCurrentProduct(this);
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();
    presenter = new YhpdApi(this, handler);
    if (addMemberBean != null) {
      initDmOptions();
      updateJoinViews();
    }
    // This runs after updateJoinViews, so a row without permission is already disabled by now. If
    // either row is still enabled, the save button shows but starts disabled until a pick is made;
    // otherwise it gets no text.
    if (llJoinDirect.isEnabled() || llJoinScanCode.isEnabled()) {
      headSetting.setStrRight("保存");
      headSetting.setRightEnabled(false);
    } else {
      headSetting.setStrRight("");
    }

    showTitleHeadFragment(getString(R.string.channel_setting_join_manager), this);
  }

  private void initDmOptions() {
    dmModels.add(new DmModel("1", "允许"));
    dmModels.add(new DmModel("0", "不允许"));
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
    llJoinDirect.setOnClickListener(this::onDirectJoinClick);
    llJoinScanCode.setOnClickListener(this::onScanJoinClick);
  }

  /**
   * 直接加入点击事件
   */
  private void onDirectJoinClick(View view) {
    directJoinSelected = true;
    showJoinDialog(addMemberBean.getOcPtcyZjjrbz(), getString(R.string.channel_setting_member_add_direct));
  }

  /**
   * 扫码加入点击事件
   */
  private void onScanJoinClick(View view) {
    directJoinSelected = false;
    showJoinDialog(addMemberBean.getOcPtcySmjrbz(), getString(R.string.channel_setting_member_add_scan_code));
  }

  private void showJoinDialog(String defaultOption, String title) {
    // The picker opens with the row's current flag preselected. onActivityResult handles its
    // answer under request code 111.
    SingleChoiceIntents.startSingleChoice(ChannelSettingMemberAddActivity.this, title, dmModels, defaultOption);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick changes nothing. Example: tap the scan row and choose 不允许, and
    // scanJoinValue and the bean's scan flag both become "0", the row text refreshes and save is
    // enabled. The other value keeps its old content, which is null if its row was never picked,
    // and is sent that way.
    if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
      DmModel pickedDmModel = SingleChoiceIntents.getPickedDmModel(data);
      if (directJoinSelected) {
        directJoinValue = pickedDmModel.getOcDm();
        addMemberBean.setOcPtcyZjjrbz(pickedDmModel.getOcDm());
      } else {
        scanJoinValue = pickedDmModel.getOcDm();
        addMemberBean.setOcPtcySmjrbz(pickedDmModel.getOcDm());
      }
      updateJoinViews();
      getTitleHeadFragment().setRightEnabled(true);
    }
  }

  /**
   * A row whose permission code is absent from the bean's permission list is disabled and its icon
   * hidden. The text shows 允许 only for the flag "1"; any other value shows 不允许.
   */
  private void updateJoinViews() {
    // 直接加入
    if (!addMemberBean.getQxList().contains("pz_ptcyjr_zjjr")) {//无效权限
      llJoinDirect.setEnabled(false);
      ivDirect.setVisibility(View.INVISIBLE);
    }
    // 扫码加入
    if (!addMemberBean.getQxList().contains("pz_ptcyjr_smjr")) {//无效权限
      llJoinScanCode.setEnabled(false);
      ivScanCode.setVisibility(View.INVISIBLE);
    }

    if (addMemberBean.getOcPtcyZjjrbz().equals("1")) {
      tvJoinDirect.setText("允许");
    } else {
      tvJoinDirect.setText("不允许");
    }
    if (addMemberBean.getOcPtcySmjrbz().equals("1")) {
      tvJoinScanCode.setText("允许");
    } else {
      tvJoinScanCode.setText("不允许");
    }


  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Clears the view fields bound in onInitLayout.
    unbinder.unbind();
  }

  @Override
  public void doLeftImageClick() {
    finish();
  }

  /**
   * Sends both join values and the user type, with null as the fourth argument. The loading dialog
   * stays until message 88 hides it.
   */
  @Override
  public void doRightImageClick() {
    // 权限设置保存
    presenter.updateYhlxQxszxx(channelCode, directJoinValue, scanJoinValue, null, currentUser.getType());
    showLoadingDialog(true);
  }



  @Override
  public HeadSetting getHeadSetting() {
    headSetting.setLeftImageRes(R.drawable.ic_back);
    return headSetting;
  }

  @Override
  public void handleHandlerMessage(Message msg) {
    switch (msg.what) {
      case 88: {
        // 保存--直接加入和扫码加入状态
        showLoadingDialog(false);
        HttpModel httpModel = (HttpModel) msg.obj;
        // Flag "0" means the call went through. Result "1" is the only case that returns the
        // updated bean and closes the screen. Results "2" and "3" show a message and keep the
        // screen open. Any other result only hides the dialog.
        if ("0".equals(httpModel.getFlag())) {
          switch (httpModel.getResult()) {
            case "1":
              ToastUtils.showToast(getString(R.string.save_success));
              Intent data = new Intent();
              data.putExtra("data", JsonUtils.toJson(addMemberBean));
              setResult(Activity.RESULT_OK, data);
              finish();
              break;
            case "2":
              ToastUtils.showToast(getString(R.string.save_success_exception1));
              break;
            case "3":
              ToastUtils.showToast(getString(R.string.save_success_exception2));
              break;
            default:
              break;
          }
        } else {
          ToastUtils.showToast(httpModel.getMsg());
        }
        break;
      }
      default:
        break;
    }
  }

}
