/*
 * Screen for picking one relation code from dictionary entries grouped in pairs. The cached
 * dictionary list is sorted, neighbouring entries with equal related codes become RmgxRes pairs,
 * and the pairs feed a two-option list adapter that also holds this activity's handler. A handler
 * message picks the first or second entry of a pair and redraws the selection. When the chosen
 * entry has a code, it is returned as the "data" extra with RESULT_OK and the screen closes.
 */
package cn.lanrinix.kx.mychannel.activity;

import app.adapter.TwoOptionAdapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.RmgxRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class XzgxActivity extends BaseFragmentActivity implements ITitleHead{
    private List<RmgxRes> groups = new ArrayList<>();
    private TwoOptionAdapter groupAdapter;
    private DmModel selectedDm = new DmModel();
    private String selectedCode;

    /**
     * Finishes only when the selection carries a non-empty code; otherwise the screen stays open
     * and no result is set.
     */
    private void returnSelection() {
        if(!TextFormatUtils.isNullOrEmptyText(selectedDm.getOcDm())) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("data", this.selectedDm);
            this.setResult(RESULT_OK, resultIntent);
            this.finish();
        }
    }

    @Override
    public void doRightImageClick() {
    }

    @Override
    public void doLeftImageClick() {
        this.finish();
    }

    HeadSetting headSetting = new HeadSetting();

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        return headSetting;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.common_dsjxz);
        this.showTitleHeadFragment("选择关系", this);
        // The incoming "selected" code is kept so the first list fill can mark the preselected
        // entry.
        this.selectedCode = this.getIntent().getStringExtra("selected");
        ListView lvGroup = this.findViewById(R.id.lv_group);
        this.groupAdapter = new TwoOptionAdapter(this.groups, this, this.handler);
        lvGroup.setAdapter(this.groupAdapter);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        ArrayList dmModelList = (ArrayList) DictManager.getInstance(this).getCachedDicts();
        // The sort key is the last character of each related code, parsed as an integer; codes
        // ending in 3 and 1 sort as 1 first, then 3.
        Collections.sort(dmModelList, new Comparator<DmModel>() {
            @Override
            public int compare(DmModel lhs, DmModel rhs) {
                int l = Integer.parseInt(lhs.getOcGldm().substring(lhs.getOcGldm().length() - 1));
                int r = Integer.parseInt(rhs.getOcGldm().substring(rhs.getOcGldm().length() - 1));
                return l < r ? -1 : (l == r ? 0 : 1);
            }
        });

        // Pair up neighbouring entries that share the same related code
        int index;
        // Each index is compared only with its next neighbour, so a run of three equal codes at 0,
        // 1 and 2 yields two pairs, (0,1) and (1,2).
        for(index = 0; index < dmModelList.size(); ++index) {
            int index2 = index + 1;
            if(index2 < dmModelList.size() && ((DmModel)dmModelList.get(index)).getOcGldm().equals(((DmModel)dmModelList.get(index2)).getOcGldm())) {
                RmgxRes res = new RmgxRes();
                res.setDm1((DmModel)dmModelList.get(index));
                res.setDm2((DmModel)dmModelList.get(index2));
                this.groups.add(res);
            }
        }

        // groupAdapter must already exist here, as created in onInitLayout, or this call throws.
        this.groupAdapter.setItems(this.groups, this.selectedCode);

    }
    Handler handler = new WeakHandler(this);
    @Override
    public void handleHandlerMessage(Message msg) {
        // arg1 is a row index into groups; what 1 selects that pair's first entry and what 2 its
        // second, and the adapter is refilled with the new code to show the choice.
        switch(msg.what) {
            case 1:
                this.selectedDm = this.groups.get(msg.arg1).getDm1();
                this.groupAdapter.setItems(this.groups, this.selectedDm.getOcDm());
                break;
            case 2:
                this.selectedDm = this.groups.get(msg.arg1).getDm2();
                this.groupAdapter.setItems(this.groups, this.selectedDm.getOcDm());
        }

        this.returnSelection();
    }
}
