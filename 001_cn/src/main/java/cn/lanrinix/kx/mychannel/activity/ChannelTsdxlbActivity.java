/*
 * Lets the user pick a complaint target: one row per roster member, or a separate none row that
 * stands for the channel itself. The roster arrives as JSON in the static
 * CustomApplication.baseUrl and the current choice in the currPos extra. onInitLayout reads both
 * before applyStatusBarIfEnabled builds the adapter from them. Any tap finishes at once with
 * RESULT_OK and puts the choice in the pos extra: a list index, or -1 for the none row.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.adapter.SingleChoiceAdapter2;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;

import java.util.ArrayList;
import java.util.List;

public class ChannelTsdxlbActivity extends BaseFragmentActivity {
    private ListView listView;
    private SingleChoiceAdapter2 adapter;
    private List<PdcyxxRes> members = new ArrayList<>();
    /**
     * List index of the choice, -1 for the none row, or -2 when the caller had no choice.
     */
    private int selectedPos;
    private LinearLayout noneLayout;
    private CheckBox noneCheckBox;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        adapter = new SingleChoiceAdapter2(members, this, selectedPos);
        listView.setAdapter(adapter);
        // Scrolls the list to the current choice.
        listView.setSelection(selectedPos);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedPos = position;
                // Picking a member clears the none tick before that index is returned.
                noneCheckBox.setChecked(false);
                adapter.setSelectedPosition(selectedPos);
                returnResult();
            }
        });
        noneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                noneCheckBox.setChecked(true);
                adapter.setSelectedPosition(selectedPos);
                // The caller reads -1 as the channel itself and labels the target accordingly.
                selectedPos = -1;
                returnResult();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_dxlb);
        showOnlyBackTitle("投诉对象");
        initViews();
        members = JsonUtils.parseList(CustomApplication.baseUrl, PdcyxxRes.class);
        // Defaults to -2 when the caller sends no position.
        selectedPos = getIntent().getIntExtra("currPos", -2);
        if(selectedPos==-1){
            noneCheckBox.setChecked(true);
        }
    }

    private void initViews() {
        noneLayout = findViewById(R.id.none_layout);
        listView = findViewById(R.id.list_view);
        noneCheckBox = findViewById(R.id.none_checkbox);
    }

    /**
     * Both taps exit here; the caller acts only on RESULT_OK with request code 1.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("pos", selectedPos);
        setResult(RESULT_OK, intent);
        finish();
    }
}
