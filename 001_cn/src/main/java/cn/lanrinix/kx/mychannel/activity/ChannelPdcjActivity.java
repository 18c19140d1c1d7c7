/*
 * Shows the scenes configured for the current product in a grid and returns the tapped scene's
 * code, image path and name to the caller. The scene list is read once from locally stored JSON in
 * onInitLayout, keyed by the current product's code, and both the grid's adapter and its click
 * handler index into that same list.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.ImageTextAdapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.helper.AppStorage;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.bean.PdxxCjdyRes;
import cn.lanrinix.kx.mychannel.bean.PdxxPzRes;

import java.util.List;

/**
 * 选择场景
 */
public class ChannelPdcjActivity extends BaseFragmentActivity implements ITitleHead
{
    private HeadSetting headSetting = new HeadSetting();
    private GridView gridView;
    private List<PdxxCjdyRes> sceneList;

    ImageTextAdapter sceneAdapter;

    @Override
    protected void onInitLayout()
    {
        super.onInitLayout();
        setContentView(R.layout.activity_pdcj);
        showTitleHeadFragment("场景设定", this);
        // The subtitle comes from the caller's "fbt" extra and is null when the caller sent none.
        headSetting.setSecTitle(getIntent().getStringExtra("fbt"));
        // Expects JSON stored under that key; the grid shows exactly the scenes in its scene list,
        // in that order.
        sceneList = JsonUtils.fromJson(AppStorage.getDbString(this, AppStorage.getCurrentProduct(this).getPdbm()), PdxxPzRes.class).getCjdyList();

    }

    @Override
    protected void applyStatusBarIfEnabled()
    {
        super.applyStatusBarIfEnabled();
        gridView = findViewById(R.id.gridview);
        sceneAdapter = new ImageTextAdapter(sceneList, this);
        gridView.setAdapter(sceneAdapter);
    }

    @Override
    protected void onInitListeners()
    {
        super.onInitListeners();
        gridView.setOnItemClickListener((parent, view, position, id) -> returnSelectedScene(parent, view, position, id));
    }

    @Override
    public HeadSetting getHeadSetting()
    {
        headSetting.setLeftImageRes(R.mipmap.ic_back);
        return headSetting;
    }

    @Override
    public void doLeftImageClick()
    {
        finish();
    }

    @Override
    public void doRightImageClick()
    {
    }

    private void returnSelectedScene(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("ocPdcjbm", sceneList.get(position).getOcPdcjbm());
        // The value from getVcPdtbwjlj is stored under the key "vcPdcjwjlj", which is the key the
        // caller has to read.
        intent.putExtra("vcPdcjwjlj", sceneList.get(position).getVcPdtbwjlj());
        intent.putExtra("vcSceneName", sceneList.get(position).getVcCjmc());
        // Going back through doLeftImageClick returns no data.
        setResult(RESULT_OK, intent);
        finish();
    }
}
