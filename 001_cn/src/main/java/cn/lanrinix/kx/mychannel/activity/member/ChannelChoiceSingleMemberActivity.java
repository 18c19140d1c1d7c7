/*
 * Single-select variant of the recipient screen. It decodes the member list from the intent and
 * can preselect entries from a "choices" JSON list. On submit it posts the chosen member as JSON
 * under "start_activity" on the default EventBus. It closes itself only when a KeyValuePair with
 * value "finish_sjr_activity" is received, not on submit.
 */
package cn.lanrinix.kx.mychannel.activity.member;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.event.KeyValuePair;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.qmk.model.SkrxxRes;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelChoiceSingleMemberActivity extends ChannelBaseMemberActivity {

  private boolean allRoles;


  public static Intent createIntent(Context context, List<SkrxxRes> skrList, boolean type) {
    Intent intent = new Intent(context, ChannelChoiceSingleMemberActivity.class);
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
    // Mode 2, unlike mode 3, leaves the right button label without a count.
    return 2;
  }

  @Override
  public String getRightButtonText() {
    return getString(R.string.select_all);
  }

  @Override
  public String getSubtitle() {
    if (allRoles) {
      return String.valueOf(members.size());
    }
    return null;
  }


  @Override
  public void loadData() {
    Intent intent = getIntent();
    if (intent != null) {
      String listJson = intent.getStringExtra("list");

      // createIntent here writes no "choices" extra, so for intents built by it memberBeans stays
      // the empty list and nothing is preselected.
      String choiceJson = intent.getStringExtra("choices");
      allRoles = intent.getBooleanExtra("type", false);
      members = JsonUtils.fromJsonList(listJson, PdcyxxRes.class);
      // A missing or empty string skips parsing and keeps memberBeans as its initial empty list.
      if (!TextUtils.isEmpty(choiceJson)) {
        memberBeans = JsonUtils.fromJsonList(choiceJson, MemberBean.class);
      }
      setMemberData(members, memberBeans);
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
