/*
 * Lists items fetched by GrzkApi and returns the one the user taps. Callers build the intent with
 * createSelectIntent. onInitLayout reads the preselected code and attaches GrzkDownAdapter to the
 * ListView, and applyStatusBarIfEnabled starts the query. Message 11 replaces the item list, finds
 * the entry matching the preselected code and hands both to the adapter. A tap returns that item's
 * ocGrzkbm as "selGrzkBm" with RESULT_OK, while the right title button opens ZltyWdzkActivity.
 */
package cn.lanrinix.kx.qmk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkActivity;
import cn.lanrinix.kx.zlty.model.GrzkDownRes;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.GrzkDownAdapter;

import app.api3.GrzkApi;

public class QmkZzwcGrzkActivity extends BaseFragmentActivity implements ITitleHead {

    private ListView listView;
    private TextView headerTitle;
    private TextView headerHint;
    private GrzkDownAdapter grzkAdapter;

    private List<GrzkDownRes> grzkItems = new ArrayList<>();
    /**
     * Index of the item whose code matches selGrzkCode; it stays -1 when no item matches.
     */
    private int selIndex = -1;
    private String selGrzkCode = "";

    Handler handler = new WeakHandler(this);

    /**
     * With isChange true, onInitLayout clears the preselection, so the list opens with nothing
     * marked.
     */
    public static Intent createSelectIntent(Context context, String selGrzkBm, boolean isChange) {
        Intent intent = new Intent(context, QmkZzwcGrzkActivity.class);
        intent.putExtra("selGrzkBm", selGrzkBm);
        intent.putExtra("isChange", isChange);
        return intent;
    }

    /**
     * Reads grzkItems at the tapped position. Message 11 gives the adapter this same list, so the
     * positions line up.
     */
    private void onGrzkSelected(AdapterView parent, View view, int position, long id) {
        selGrzkCode = grzkItems.get(position).getOcGrzkbm();
        Intent intent = new Intent();
        intent.putExtra("selGrzkBm", selGrzkCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        GrzkApi presenter = new GrzkApi(this, handler);
        presenter.queryZzwcGrzk();
        showLoadingDialog(true);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        listView.setOnItemClickListener((parent, view, position, id) -> {
            onGrzkSelected(parent, view, position, id);
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        this.setContentView(R.layout.activity_zzpc);
        showTitleHeadFragment(getString(R.string.kx_qjzcp), this);
        // If the extra is absent, selGrzkCode is null and matches no item.
        selGrzkCode = getIntent().getStringExtra("selGrzkBm");
        boolean isChange = getIntent().getBooleanExtra("isChange", false);
        if (isChange) selGrzkCode = "";
        listView = findViewById(R.id.lv_grzk);
        headerTitle = findViewById(R.id.tv_select_hint);
        headerHint = findViewById(R.id.tv_select_hint1);
        grzkAdapter = new GrzkDownAdapter(grzkItems, this);
        listView.setAdapter(grzkAdapter);
    }

    @Override
    public void doRightImageClick() {
        Intent intent = new Intent(QmkZzwcGrzkActivity.this, ZltyWdzkActivity.class);
        startActivity(intent);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.btn_back);
        headSetting.setStrRight("去制作");
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {

        switch (msg.what) {
            case 11:
                showLoadingDialog(false);
                HttpModel old_grzk = (HttpModel) msg.obj;
                if ("0".equals(old_grzk.getFlag())) {
                    // Replaces the list object instead of filling the old one; the adapter gets
                    // the new list through setItemsWithSelection.
                    grzkItems = JsonUtils.parseList(old_grzk.getResult(), GrzkDownRes.class);
                    // The header texts stay hidden when the result is empty.
                    if (grzkItems.size() > 0) {
                        headerTitle.setVisibility(View.VISIBLE);
                        headerHint.setVisibility(View.VISIBLE);
                    }
                    // The scan never stops early, so when codes repeat, the last match wins.
                    for (int i = 0; i < grzkItems.size(); i++) {
                        if(grzkItems.get(i).getOcGrzkbm().equals(selGrzkCode)) {
                            selIndex = i;
                        }
                    }
                    grzkAdapter.setItemsWithSelection(grzkItems, selIndex);
                } else {
                    ToastUtils.showToast(old_grzk.getMsg());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }
}
