/*
 * Lets the user pick lead members of the current product and saves them. The intent carries the
 * member list and a choice limit, and submit asks for confirmation first. Confirming sends the
 * selected codes with currentInfo.getOcYhpdbm() through YhpdInfoApi. On success the screen returns
 * RESULT_OK and finishes; on error it stays open and shows the server message. The adapter's limit
 * listener reaches onAddClick, which shows a notice.
 */
package cn.lanrinix.kx.mychannel.activity.member;

import android.content.Context;
import android.content.Intent;

import app.api.YhpdInfoApi;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

import java.util.ArrayList;
import java.util.List;

public class ChannelSetLeadActivity extends ChannelBaseMemberActivity {

  private int maxChoice;


  public static Intent createIntent(Context context, List<PdcyxxRes> pdcyList, int choiceMaxNumber) {
    Intent intent = new Intent(context, ChannelSetLeadActivity.class);
    intent.putExtra("list", JsonUtils.toJson(pdcyList));
    intent.putExtra("choiceMaxNumber", choiceMaxNumber);
    return intent;
  }



  private void requestSetLead() {
    // Called only from the confirm dialog's onConfirm, so the codes are the selection the user
    // just confirmed.
    ArrayList<String> codes = adapter.getSelectedCodes();

    YhpdInfoApi api = new YhpdInfoApi();
    // Both callbacks close the loading dialog first, so it never stays on screen after either
    // outcome.
    showLoadingDialog(true);
    api.updateYhpdZjxx(currentInfo.getOcYhpdbm(), codes, new HttpErrorSubscriber() {
      @Override
      public void onError(String code, String errorMsg) {
        showLoadingDialog(false);
        ToastUtils.showToast(errorMsg);
      }

      @Override
      public void onSuccess(String data) {
        showLoadingDialog(false);
        setResult(RESULT_OK);
        finish();

      }
    }, this);
  }


  @Override
  public void submit() {
      showCancelableConfirmDialog(getResources().getString(R.string.set_lead_confirm), new ConfirmDialog.ConfirmDialogListener() {
          @Override
          public void onConfirm() {
              requestSetLead();
          }

          @Override
          public void cancel() {

          }
      });
  }

  @Override
  public String getTitleText() {
    return "选择主角";
  }

  @Override
  public String getSubtitle() {
    return null;
  }

  @Override
  public int getMaxChoice() {
    return maxChoice;
  }

  @Override
  public int getSelectMode() {
    return 3;
  }

  @Override
  public String getRightButtonText() {
    return "确认";
  }

  @Override
  public void loadData() {
    Intent intent = getIntent();
    if (intent != null) {
      String listJson = intent.getStringExtra("list");
      members = JsonUtils.fromJsonList(listJson, PdcyxxRes.class);
      // Defaults to 0 when the extra is missing.
      maxChoice = intent.getIntExtra("choiceMaxNumber", 0);
      setMemberData(members, null);

    }
  }


  @Override
  public void onAddClick() {
    // Reached through the limit listener set up in the base class; the message is the
    // limited_reach string formatted with the role word.
    showConfirmDialog(getString(R.string.limited_reach, "主角"), null);
  }

  @Override
  public void onItemChecked(int position) {

  }

  @Override
  public boolean hasSecTitle() {
    return true;
  }
}
