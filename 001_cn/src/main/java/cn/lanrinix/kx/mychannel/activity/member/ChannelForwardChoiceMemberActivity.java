/*
 * Single-select screen that picks a forward recipient and hands it back to the caller. The intent
 * carries the member list and the currently chosen member, which is preselected. submit returns
 * the first selected member as JSON in the "data" extra with RESULT_OK and then finishes. Unlike
 * the other recipient screens, it uses no EventBus.
 */
package cn.lanrinix.kx.mychannel.activity.member;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.qmk.model.SkrxxRes;

import java.util.List;

public class ChannelForwardChoiceMemberActivity extends ChannelBaseMemberActivity {

  private boolean allRoles;

  public static Intent createIntent(Context context, List<SkrxxRes> skrList, MemberBean memberBean, boolean type) {
    Intent intent = new Intent(context, ChannelForwardChoiceMemberActivity.class);
    intent.putExtra("list", JsonUtils.toJson(skrList));
    // This is a single MemberBean, not a list; loadData parses it with fromJson and adds it to
    // memberBeans.
    intent.putExtra("choices", JsonUtils.toJson(memberBean));
    intent.putExtra("type", type);
    return intent;
  }


  @Override
  public void submit() {
    List<MemberBean> list = adapter.getSelectedMembers();
    // With nothing selected the tap does nothing and the screen stays open; updateTitle keeps the
    // button disabled in that case.
    if(list.size() > 0) {
      Intent intent = new Intent();
      // Only the first selected entry is returned to the caller.
      intent.putExtra("data", JsonUtils.toJson(list.get(0)));
      setResult(Activity.RESULT_OK, intent);
      finish();
    }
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

      String choiceJson = intent.getStringExtra("choices");
      allRoles = intent.getBooleanExtra("type", false);
      members = JsonUtils.fromJsonList(listJson, PdcyxxRes.class);
      if (!TextUtils.isEmpty(choiceJson)) {
        MemberBean bean = JsonUtils.fromJson(choiceJson, MemberBean.class);
        memberBeans.add(bean);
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
}
