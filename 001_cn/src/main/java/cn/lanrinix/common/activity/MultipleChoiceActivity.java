/*
 * Multi-select picker. buildIntent packs the full list and the preselected items as JSON strings
 * along with a title and an isEnable flag. applyStatusBarIfEnabled unpacks them once onInitLayout
 * has found the RecyclerView, and the adapter tracks the selection. The title's save button
 * returns the selected items as JSON under "data" with RESULT_OK. With isEnable false, the title
 * shows only a back button, so no result can be saved.
 */
package cn.lanrinix.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.lanrinix.common.adapter.MultipleChoiceAdapter;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.user.R;

import java.util.List;

public class MultipleChoiceActivity extends BaseFragmentActivity implements ITitleHead {

    private RecyclerView lvList;
    private MultipleChoiceAdapter adapter;
    /**
     * Stays null when the "list" extra is missing or empty; choiceList likewise for "choices".
     */
    private List<DmModel> itemList;
    private List<DmModel> choiceList;


    private void initRecycler(boolean b) {
        adapter = new MultipleChoiceAdapter(this, itemList, choiceList, b);
        lvList.setLayoutManager(new LinearLayoutManager(this));
        lvList.addItemDecoration(new DividerItemDecoration(this));
        lvList.setAdapter(adapter);
        adapter.setOnSelectionChangedListener(isChanged -> updateSaveState(isChanged));
    }

    private void updateSaveState(boolean isChanged) {
        // isChanged is ignored; save is enabled whenever at least one item is selected.
        if (adapter.getSelectedItems().size() <= 0) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    public static Intent buildIntent(Context context, String title, List<DmModel> items, List<DmModel> choices, boolean isEnable) {
        Intent intent = new Intent(context, MultipleChoiceActivity.class);
        intent.putExtra("list", JsonUtils.toJson(items));
        intent.putExtra("choices", JsonUtils.toJson(choices));
        intent.putExtra("isEnable", isEnable);
        intent.putExtra("title", title);
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_multiple_choice);
        lvList = findViewById(R.id.lv_list);
    }



    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String items = intent.getStringExtra("list");
        String choices = intent.getStringExtra("choices");
        // Defaults to true, so an intent without the flag allows editing.
        boolean isEnable = intent.getBooleanExtra("isEnable", true);
        if (!TextUtils.isEmpty(items)) {
            itemList = JsonUtils.parseList(items, DmModel.class);
        }
        if (!TextUtils.isEmpty(choices)) {
            choiceList = JsonUtils.parseList(choices, DmModel.class);
        }
        if (!isEnable) {
            showOnlyBackTitle(title);
        } else {
            showTitleHeadFragment(title, this);
        }
        initRecycler(isEnable);

    }

    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(adapter.getSelectedItems()));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

    }
    /**
     * 得到标题设置对象:自定义
     *
     * @return 标题设置对象
     */
    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.icon_back);
        headSetting.setStrRight("保存");
        // Save starts disabled until the adapter reports a selection; a new object is built on
        // each call.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }


}
