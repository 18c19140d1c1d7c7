/*
 * Shared screen for choosing channel members from a list. onInitLayout inflates the layout, binds
 * the RecyclerView and reads the current product into currentInfo. applyStatusBarIfEnabled then
 * builds the adapter, lets the subclass load its members, fills the title head and sorts.
 * Subclasses supply the list, the selection mode, the labels and what the right button does.
 * Adapter taps go through onItemClick, which refreshes the right button before passing the
 * position to onItemChecked; the right button calls submit.
 */
package cn.lanrinix.kx.mychannel.activity.member;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppStorage;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelKxMemberAdapter;
import cn.lanrinix.kx.mychannel.bean.MemberBean;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ChannelBaseMemberActivity extends BaseFragmentActivity implements
    ITitleHead {

  private Unbinder unbinder;
  protected ChannelKxMemberAdapter adapter;
  /**
   * Read in onInitLayout; subclasses use it for the second title line and for requests that need
   * getOcYhpdbm.
   */
  protected YhpdxxCurrRes currentInfo;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerview;
  /**
   * Starts empty and is handed to the adapter at construction, but each subclass's loadData
   * replaces this field with a freshly parsed list, so the adapter sees the new rows only through
   * setMemberData.
   */
  protected List<PdcyxxRes> members = new ArrayList<>();
  /**
   * Preselected entries passed to setMemberData together with the members; stays empty unless a
   * subclass fills it.
   */
  protected List<MemberBean> memberBeans = new ArrayList<>();
  private HeadSetting headSetting = new HeadSetting();

  public abstract String getTitleText();

  public abstract int getSelectMode();

  public abstract String getRightButtonText();

  public abstract String getSubtitle();

  public abstract void loadData();

  public abstract void submit();

  public abstract int getMaxChoice();

  public abstract void onAddClick();

  public abstract void onItemChecked(int position);

  public abstract boolean hasSecTitle();

  @Override
  protected void onInitLayout() {
    super.onInitLayout();
    setContentView(R.layout.activity_channel_base_member);
    unbinder = ButterKnife.bind(this);
    currentInfo = AppStorage.getCurrentProduct(this);
  }

  @Override
  protected void onInitListeners() {
    super.onInitListeners();

  }

  @Override
  public void doLeftImageClick() {
    finish();
  }

  @Override
  public void doRightImageClick() {
    submit();
  }

  @Override
  protected void applyStatusBarIfEnabled() {
    super.applyStatusBarIfEnabled();
    adapter = new ChannelKxMemberAdapter(this, members, getSelectMode(),
        getMaxChoice());
    recyclerview.setLayoutManager(new LinearLayoutManager(this));
    recyclerview.setAdapter(adapter);
    adapter.setItemClickListener(position -> onItemClick(position));
    adapter.setLimitListener(() -> onAddClick());
    // loadData runs after the adapter exists, so setMemberData reaches it. It also runs before the
    // subtitle and second title are read, because subclasses set allRoles and members inside
    // loadData.
    loadData();
    headSetting.setStrRight(getRightButtonText());
    if(!TextUtils.isEmpty(getSubtitle())) {
      headSetting.setHeadLittleText("(" + getSubtitle() + ")");
    }
    // The second title wraps currentInfo.getPdmc() in dashes, e.g. "-Name-".
    if(hasSecTitle()) {
      headSetting.setSecTitle("-" + currentInfo.getPdmc() + "-");
    }
    showTitleHeadFragment(getTitleText(), this);
    sortMembers();
  }

  @Override
  public HeadSetting getHeadSetting() {
    headSetting.setLeftImageRes(R.drawable.icon_back);
    headSetting.setStrRight(getRightButtonText());
    // The right button starts disabled; updateTitle enables it once something is selected.
    headSetting.setRightEnabled(false);
    return headSetting;
  }

  private void onItemClick(int position) {
    updateTitle();
    onItemChecked(position);
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    unbinder.unbind();
  }

  /**
   * In mode 3 the right label carries the selection count, so two picks give the label plus "(2)".
   * In every mode the button is enabled only while at least one member is selected.
   */
  private void updateTitle() {
    if(adapter.getSelectedMembers().size() > 0) {
      if(getSelectMode() == 3) {
       getTitleHeadFragment().setRightText(getRightButtonText() + "(" + adapter.getSelectedMembers().size() + ")");
      }
      getTitleHeadFragment().setRightEnabled(true);
    } else {
      if(getSelectMode() == 3) {
        getTitleHeadFragment().setRightText(getRightButtonText());

      }
      getTitleHeadFragment().setRightEnabled(false);
    }

  }


  public void setMemberData(List<PdcyxxRes> members, List<MemberBean> checks) {
    // Does nothing until applyStatusBarIfEnabled has created the adapter.
    if(adapter != null) {
      adapter.setData(members, checks);
    }

  }

  /**
   * Plain String order on getVcSpell; members with a null spell sort last.
   */
  private static int compareBySpell(PdcyxxRes s1, PdcyxxRes s2) {
    String houseNoS1 = s1.getVcSpell();
    String houseNoS2 = s2.getVcSpell();
    if(houseNoS1 == null || houseNoS2 == null) {
      return houseNoS1 == null ? (houseNoS2 == null ? 0 : 1) : -1;
    }
    return houseNoS1.compareTo(houseNoS2);
  }


  private void sortMembers() {
    // Only the first member's spell is checked; if it is empty the list keeps its incoming order.
    // Otherwise "b", null, "a" becomes "a", "b", null.
    if(members.size() == 0 || TextUtils.isEmpty(members.get(0).getVcSpell())) {
      return;
    }
    Collections.sort(members, (res, res1) -> compareBySpell(res, res1));
  }

}
