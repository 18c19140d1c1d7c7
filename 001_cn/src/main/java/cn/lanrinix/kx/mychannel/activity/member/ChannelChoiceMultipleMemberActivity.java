/*
 * Multi-select recipient screen. It decodes a JSON member list from the launching intent and lets
 * the user pick several members, with the count shown on the right button. On submit it posts the
 * selection as JSON under the "start_activity" key on the default EventBus instead of returning a
 * result. The screen stays open until a KeyValuePair whose value is "finish_sjr_activity" arrives.
 */
package cn.lanrinix.kx.mychannel.activity.member;

import android.content.Context;
import android.content.Intent;

import app.event.KeyValuePair;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.qmk.model.SkrxxRes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelChoiceMultipleMemberActivity extends ChannelBaseMemberActivity {

  private boolean allRoles;

  public static Intent createIntent(Context context, List<SkrxxRes> skrList, boolean type) {
    Intent intent = new Intent(context, ChannelChoiceMultipleMemberActivity.class);
    // The SkrxxRes list is written as JSON here and read back in loadData as PdcyxxRes.
    intent.putExtra("list", JsonUtils.toJson(skrList));
    intent.putExtra("type", type);
    return intent;
  }




  @Override
  public void submit() {
    List<MemberBean> list = adapter.getSelectedMembers();
      EventBus.getDefault().post(new KeyValuePair("start_activity", JsonUtils.toJson(list)));

  }

  @Override
  public String getTitleText() {
    if (allRoles) {
      return "全部主角";
    }
    return "收件人";
  }

  @Override
  public int getSelectMode() {
    // Mode 3 makes updateTitle append the selection count to the right button label.
    return 3;
  }

  @Override
  public String getRightButtonText() {
    return getString(R.string.select_all);
  }

  @Override
  public String getSubtitle() {
    if (allRoles) {
      // With allRoles set, the subtitle is the member count, shown in the head as e.g. "(12)".
      return String.valueOf(members.size());
    }
    return null;
  }

  @Override
  public void loadData() {
    Intent intent = getIntent();
    if (intent != null) {
      String listJson = intent.getStringExtra("list");
      allRoles = intent.getBooleanExtra("type", false);
      members = JsonUtils.fromJsonList(listJson, PdcyxxRes.class);
      setMemberData(members, null);
    }
  }

  @Override
  public int getMaxChoice() {
    return 0;
  }

  @Override
  public void onAddClick() {

  }

  @Override
  public void onItemChecked(int position) {

  }

  @Override
  public boolean hasSecTitle() {
    return allRoles;
  }

  @Subscribe
  public void doFinishActivity(KeyValuePair keyValue) {
      if ("finish_sjr_activity".equals(keyValue.getValue())) {
          finish();
      }
  }
}
