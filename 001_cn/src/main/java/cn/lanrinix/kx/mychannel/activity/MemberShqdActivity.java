/*
 * Lists a group's pending members, parsed into members in onInitLayout, and, when the "type" extra
 * is 0, opens a tapped member in MemberShqdInfoActivity for a decision. When that screen returns
 * RESULT_OK, the row is removed from the shared list, the adapter is refreshed and the empty view
 * is updated. This activity also reports RESULT_OK to its own caller.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.MemberSimpleAdapter;
import app.helper.AppStorage;
import app.helper.ClickThrottle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import java.util.ArrayList;
import java.util.List;

public class MemberShqdActivity extends BaseFragmentActivity implements ITitleHead{

    private ListView listView;

    private View emptyView;

    private MemberSimpleAdapter adapter;

    private List<PdcyxxRes> members = new ArrayList<>();

    private int mode = 0;

    private HeadSetting headSetting = new HeadSetting();

    /**
     * Row that was opened for review, so onActivityResult knows which entry to remove.
     */
    private int clickedPosition;



    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        adapter = new MemberSimpleAdapter(members, this, mode);
        listView.setAdapter(adapter);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_back);
        return headSetting;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Adapter and click handler both read members, so positions from the list view index it
        // directly.
        listView.setOnItemClickListener((parent, view, position, id) -> onMemberClick(parent, view, position, id));
    }


    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_member_list);
        members = JsonUtils.parseList(CustomApplication.baseUrl, PdcyxxRes.class);
        YhpdxxCurrRes currentGroup = AppStorage.getCurrentProduct(this);
        mode = getIntent().getIntExtra("type", 0);
        headSetting.setSecTitle("-" + currentGroup.getPdmc() + "-");
        showTitleHeadFragment("待审核清单", this);
        listView = findViewById(R.id.list_member);
        emptyView = findViewById(R.id.group_members_empty);
        updateEmptyView();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {

    }

    /**
     * Only type 0 opens the review screen. Rapid repeat taps are dropped by ClickThrottle so the
     * screen is not launched twice.
     */
    private void onMemberClick(AdapterView<?> parent, View view, int position, long id) {
        if (mode == 0) {
            if(ClickThrottle.isRapidClick()){
                return;
            }
            clickedPosition = position;
            Intent intent = new Intent(this, MemberShqdInfoActivity.class);
            intent.putExtra("info", JsonUtils.toJson(members.get(position)));
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            // The adapter wraps this same list, so removing here and calling notifyDataSetChanged
            // is enough to drop the row.
            members.remove(clickedPosition);
            adapter.notifyDataSetChanged();
            updateEmptyView();
        }
    }

    /**
     * Called after the initial load and after each removal, so the empty view appears when the
     * last pending member is handled.
     */
    private void updateEmptyView(){
        if(members.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else {
            emptyView.setVisibility(View.GONE);
        }
    }

}
