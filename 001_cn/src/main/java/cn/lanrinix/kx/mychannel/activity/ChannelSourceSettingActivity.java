/*
 * Shows a channel list in one of two modes, chosen by the "type" extra. With type 0 it loads a
 * page of entries, preselects the ids passed in as a JSON list under "ocDrpdy", and offers a save
 * button that posts the selected ids for the channel code given in "ocSypdbm". With any other type
 * it only shows the list queried for that code and has no save button. Replies come back as
 * handler messages: 5 for the paged list, 11 for the plain list and 6 for the save result. A
 * successful save hands the chosen ids back to the caller as JSON, then asks for confirmation
 * before leaving.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.ProductGridAdapter;
import app.api.TaskApi;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import style.ColorPalette;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChannelSourceSettingActivity extends BaseFragmentActivity implements ITitleHead {
  private HeadSetting headSetting = new HeadSetting();
  private RecyclerView recyclerView;
  private SmartRefreshLayout refreshLayout;
  private TaskApi presenter;
  private String subscriptionCode;
  private List<YhpdxxRes> items = new ArrayList<>();
  private ProductGridAdapter adapter;
  /**
   * 0 means selection with saving; any other value means view-only.
   */
  private int type = 0;
  /**
   * Ids preselected in the adapter once the paged list arrives. The list stays empty when no extra
   * is passed.
   */
  private List<String> selectedSources = new ArrayList<>();

  Handler handler = new BaseFragmentActivity.WeakHandler(this);

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.activity_channel_subscribe_source_setting);
    recyclerView = findViewById(R.id.rv_channel_source);
    refreshLayout = findViewById(R.id.srl);
    subscriptionCode = getIntent().getStringExtra("ocSypdbm");
    String ocDrpdy = getIntent().getStringExtra("ocDrpdy");
    type = getIntent().getIntExtra("type", 0);
    if (!TextUtils.isEmpty(ocDrpdy)) {
      selectedSources = JsonUtils.fromJsonList(ocDrpdy, String.class);
    }
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();
    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    refreshLayout.setRefreshFooter(new BallPulseFooter(this).setAnimatingColor(ColorPalette.FOOTER));
    // The adapter takes the mode and the channel code, so it must be built after onInitLayout has
    // read the extras.
    adapter = new ProductGridAdapter(this, items, type, subscriptionCode);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);
    presenter = new TaskApi(this, handler);
    if (type == 0) {
      headSetting.setStrRight("保存");
      showTitleHeadFragment("设置导入频道源", this);
      // Requests page 1 with a page size of 99, so one reply holds all the entries shown.
      presenter.pageQueryUserInfo(1, 99);
    } else {
      headSetting.setStrRight("");
      showTitleHeadFragment("众创频道", this);
      presenter.queryDrop(subscriptionCode);
    }
    showLoadingDialog(true);
  }

  /**
   * Confirming closes the screen. Cancelling keeps it open and does nothing else.
   */
  private void showSaveConfirm() {
    ConfirmDialog dialog = new ConfirmDialog(this, false);
    dialog.setContent(getResources().getString(R.string.comfirm_cancel_save));
    dialog.setOnConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void onConfirm() {
        finish();
      }

      @Override
      public void cancel() {

      }
    });
    dialog.showDialog();
  }

  @Override
  public void doLeftImageClick() {
    finish();
  }

  @Override
  public void doRightImageClick() {
    // Saving needs at least one selected id. With none, a tip is shown and no request is sent.
    if (adapter.getSelectedIds().size() < 1) {
      ToastUtils.showToast(getResources().getString(R.string.channel_source_delete_one_tip));
      return;
    }
    HashMap<String, String> params = new HashMap<>(16);
    // The selected ids are sent as a single JSON array string, the same form the caller later
    // receives under "ocDrpdy".
    params.put("ocPdly", JsonUtils.toJson(adapter.getSelectedIds()));
    params.put("ocSypdbm", subscriptionCode);
    presenter.setDrop(params);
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
      case 5: {
        showLoadingDialog(false);
        HttpModel httpModel = (HttpModel) msg.obj;
        if ("0".equals(httpModel.getFlag())) {
          // The adapter gets the loaded rows first and only then the incoming selection, so the
          // selection is applied to a filled list.
          items = JsonUtils.fromJsonPage(httpModel.getResult(), YhpdxxRes.class).getRows();
          adapter.setItems(items);
          adapter.setSelectedIds(selectedSources);
        } else {
          ToastUtils.showToast(httpModel.getMsg());
        }
        break;
      }
      case 11: {
        showLoadingDialog(false);
        HttpModel httpModel = (HttpModel) msg.obj;
        if ("0".equals(httpModel.getFlag())) {
          // In view-only mode the reply is a plain JSON list rather than a page, and no selection
          // is applied.
          items = JsonUtils.fromJsonList(httpModel.getResult(), YhpdxxRes.class);
          adapter.setItems(items);
        } else {
          ToastUtils.showToast(httpModel.getMsg());
        }
        break;
      }
      case 6: {
        // 更改频道来源提交
        showLoadingDialog(false);
        HttpModel jsonModel = (HttpModel) msg.obj;
        if ("0".equals(jsonModel.getFlag())) {
          // The result is set before the dialog opens, so the caller receives it whether the user
          // confirms or later leaves with the back button.
          Intent data = new Intent();
          data.putExtra("ocDrpdy", JsonUtils.toJson(adapter.getSelectedIds()));
          setResult(Activity.RESULT_OK, data);
          showSaveConfirm();
        } else {
          ToastUtils.showToast(jsonModel.getMsg());
        }
        break;
      }
      default:
        break;
    }
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops pending replies so that none is handled after the screen is gone.
    handler.removeCallbacksAndMessages(null);
  }
}
