/*
 * Shows a list of DmModel items passed in through an Intent and returns the one the user picks as
 * an activity result. createIntent packs the title, subtitle, list, selected code and flags as
 * extras, and onInitLayout reads them back. applyStatusBarIfEnabled then builds the
 * SingleChoiceAdapter over that list, so it needs dataList and listView from onInitLayout. A row
 * tap, or a confirmed entry in the add dialog, sets currentModel and calls finishWithResult, which
 * returns it under "data". When adding is enabled, the whole list is also returned as JSON under
 * "result_list", and the back action returns it as well.
 */
package cn.lanrinix.common.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import keyboard.KeyboardUtils;

import app.dialog.SimpleDialog;

import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;

import listadapter.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceActivity extends BaseFragmentActivity implements ITitleHead {
    private SingleChoiceAdapter adapter;
    private ListView listView;
    private List<DmModel> dataList;
    /**
     * Code of the row to mark as selected when the adapter is built; read from the "selected"
     * extra.
     */
    private String selected;
    /**
     * When false, row taps are ignored, so no selection can be returned; also passed on to the
     * adapter.
     */
    private boolean editable = true;
    /**
     * Replaced by the tapped or added item before finishWithResult is called.
     */
    private DmModel currentModel = new DmModel();
    HeadSetting headSetting;
    /**
     * Set from "isCanAdd"; it turns on the right header label and adds the JSON list to the
     * results.
     */
    private boolean canAdd = false;

    public SingleChoiceActivity() {
        headSetting = new HeadSetting();
    }

    /**
     * An empty value shows a toast and keeps the dialog open. Otherwise the text is used for both
     * constructor arguments of a new DmModel (for example "abc" gives DmModel("abc", "abc")). The
     * item is inserted at index 0 so it heads the returned list, and it is returned at once.
     */
    private void addItem(EditText editText, SimpleDialog dialog, View view) {
        String value = EditTextUtils.getText(editText);
        if (TextUtils.isEmpty(value)) {
            ToastUtils.showToast("添加内容不能为空");
            return;
        }
        currentModel = new DmModel(value, value);
        dataList.add(0, currentModel);
        dialog.dismiss();
        finishWithResult();
    }

    /**
     * The extra keys here must match those read in onInitLayout; putParcelableArrayListExtra
     * requires DmModel to be Parcelable.
     */
    public static Intent createIntent(Context context, String title, String fbt, ArrayList<DmModel> arrayList, String selected, boolean isEdit, boolean isCanAdd) {
        Intent intent = new Intent(context, SingleChoiceActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("fbt", fbt);
        intent.putExtra("selected", selected);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isCanAdd", isCanAdd);
        intent.putParcelableArrayListExtra("datalist", arrayList);
        return intent;
    }

    /**
     * Passes an empty subtitle with editing on; onInitLayout skips only a null "fbt", so the empty
     * string is still set as the second title.
     */
    public static Intent createEditIntent(Context context, String title, ArrayList<DmModel> arrayList, String selected, boolean isCanAdd) {
        return createIntent(context, title, "", arrayList, selected, true, isCanAdd);
    }

    /**
     * Does nothing when currentModel has a null or empty code, leaving the activity open;
     * otherwise it returns the model with RESULT_OK and closes.
     */
    private void finishWithResult() {
        if (!TextFormatUtils.isNullOrEmptyText(currentModel.getOcDm())) {
            Intent intent = new Intent();
            intent.putExtra("data", currentModel);
            if (canAdd) {
                intent.putExtra("result_list", JsonUtils.toJson(dataList));
            }

            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void showAddDialog() {

        SimpleDialog add = new SimpleDialog(this, R.layout.dialog_add_text_layout);
        TextView clear = add.findViewById(R.id.cancel_view);
        TextView title = add.findViewById(R.id.add_edit_title_view);
        TextView sure = add.findViewById(R.id.clear_view);
        ImageView deleteTextview = add.findViewById(R.id.dialog_cancel_image);
        EditText editText = add.findViewById(R.id.add_edit_edit_text);
        // Both the cancel text and the close image only dismiss the dialog, discarding the typed
        // text.
        clear.setOnClickListener(v -> cancelDialog(add, v));
        deleteTextview.setOnClickListener(v -> closeDialog(add, v));
        title.setText("添加");
        sure.setOnClickListener(v -> addItem(editText, add, v));
        KeyboardUtils.showKeyboard(editText, 100);

    }


    /**
     * Builds the adapter here from dataList, selected and editable, all of which onInitLayout must
     * already have set.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        adapter = new SingleChoiceAdapter(dataList, this, editable);
        adapter.setSelected(selected);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onInitLayout() {
        this.setContentView(R.layout.activity_single_choice);
        Intent intent = getIntent();
        canAdd = intent.getBooleanExtra("isCanAdd", false);
        if (canAdd) {
            headSetting.setStrRight("添加");
        }
        if (intent.getStringExtra("fbt") != null) {
            headSetting.setSecTitle(intent.getStringExtra("fbt"));
        }
        showTitleHeadFragment(intent.getStringExtra("title"), this);
        dataList = intent.getParcelableArrayListExtra("datalist");
        selected = intent.getStringExtra("selected");
        // Defaults to true, so a caller that omits "isEdit" still allows selection.
        editable = intent.getBooleanExtra("isEdit", true);
        listView = findViewById(R.id.single_choice_listview);
    }
    /**
     * Back action: with adding enabled it returns the current list as JSON with RESULT_CANCELED;
     * otherwise it sets no result before finishing.
     */
    @Override
    public void doLeftImageClick() {
        if (canAdd) {
            Intent intent = new Intent();
            intent.putExtra("result_list", JsonUtils.toJson(dataList));
            setResult(RESULT_CANCELED, intent);
        }
        finish();
    }
    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_left);
        return headSetting;
    }

    private static void cancelDialog(SimpleDialog add, View v) {
        add.dismiss();
    }

    private static void closeDialog(SimpleDialog add, View v) {
        add.dismiss();
    }


    @Override
    protected void onInitListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (editable) {
                    currentModel = dataList.get(position);
                    // Marks the tapped row in the adapter before returning it.
                    adapter.setSelected(currentModel.getOcDm());
                    adapter.notifyDataSetChanged();
                    finishWithResult();
                }
            }
        });
    }
    @Override
    public void doRightImageClick() {
        showAddDialog();
    }
}
