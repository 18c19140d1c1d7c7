/*
 * Lets the user choose a binding, the inner paper offered by that binding, the laminating option
 * it forces and, when format editing is on, a format, for the product code passed in. setupAndLoad
 * fetches the bindings and formats from QmkZzApi; choosing a binding swaps in its own inner paper
 * list and laminating flag. After each choice updateNextButton enables the save button only when
 * every required part is set. Saving returns the chosen codes and a combined display name through
 * setResult.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.QmkZzApi;

import app.http.HttpErrorSubscriber;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.R;
import cn.lanrinix.kx.mychannel.adapter.ChannelKxSpecificationBindingAdapter;
import cn.lanrinix.kx.mychannel.adapter.ChannelKxSpecificationInnerPaperAdapter;
import cn.lanrinix.kx.mychannel.bean.SpecificationBindingBean;
import cn.lanrinix.kx.mychannel.bean.SpecificationInnerPaperBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelSelectSpecificationsActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.rv_format)
    RecyclerView rvFormat;
    @BindView(R.id.rbtn_laminating_yes)
    RadioButton rbtnLaminatingYes;
    @BindView(R.id.rbtn_laminating_no)
    RadioButton rbtnLaminatingNo;
    @BindView(R.id.rv_binding)
    RecyclerView rvBinding;
    @BindView(R.id.rv_inner_paper)
    RecyclerView rvInnerPaper;
    @BindView(R.id.llInnerPaper)
    LinearLayout llInnerPaper;
    @BindView(R.id.ll_format)
    LinearLayout llFormat;
    @BindView(R.id.line_format)
    View lineFormat;

    /**
     * Replaced by the binding reply; each item carries its own inner paper list (mxList) and
     * laminating flag (ocFmbz).
     */
    private List<SpecificationBindingBean> bindingList = new ArrayList<>();
    private List<SpecificationInnerPaperBean> innerPaperList = new ArrayList<>();
    private List<SpecificationInnerPaperBean> formatList = new ArrayList<>();

    private ChannelKxSpecificationBindingAdapter bindingAdapter;
    private ChannelKxSpecificationInnerPaperAdapter innerPaperAdapter;
    private ChannelKxSpecificationInnerPaperAdapter formatAdapter;
    private Unbinder unbinder;
    /**
     * Inner paper code from the caller; the first binding selection preselects it, then it is
     * cleared so later binding changes start with no inner paper chosen.
     */
    private String innerPaperCode;
    /**
     * Starts as the caller's binding code and follows each binding selection; submitResult and the
     * "HDBZ" check in doRightImageClick read it.
     */
    private String bindingCode;
    private String productCode;
    /**
     * From "isEdit", default true; passed to all three adapters, and when false the laminating
     * button left unchecked at start is disabled and no save text is added.
     */
    private boolean editMode = true;
    /**
     * From "isEditFormat", default true; when true the format section is shown and a format must
     * be chosen, when false a non-"HDBZ" binding needs a confirmation before saving.
     */
    private boolean editFormat = true;
    /**
     * Filled in onInitLayout and returned by getHeadSetting, so the save text and its disabled
     * state come from this one instance.
     */
    private HeadSetting headSetting = new HeadSetting();

    private boolean enabledFlag = true;

    // 只保留全角空格之前的名称部分
    private String trimSpecName(String name) {
        if (name != null && name.contains("\u3000")) {
            return name.split("\u3000")[0];
        }
        return name;
    }

    /**
     * Parameter to extra: ocJccsBm is "format", ocJclcBm "laminating", ocJczdBm "binding",
     * ocJcqmBm "innerPaper"; onInitLayout reads them back by these keys.
     */
    public static Intent newIntent(Context context, String ocCpbm, String ocJccsBm
            , String ocJclcBm, String ocJczdBm, String ocJcqmBm, boolean isEdit, boolean isEditFormat) {
        Intent intent = new Intent(context, ChannelSelectSpecificationsActivity.class);
        intent.putExtra("format", ocJccsBm);
        intent.putExtra("laminating", ocJclcBm);
        intent.putExtra("binding", ocJczdBm);
        intent.putExtra("innerPaper", ocJcqmBm);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("isEditFormat", isEditFormat);
        intent.putExtra("ocCpbm", ocCpbm);
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.channel_activity_select_specifications);
        // Must run before restoreLaminating and setupAndLoad, which use the bound views.
        unbinder = ButterKnife.bind(ChannelSelectSpecificationsActivity.this);
        String format = getIntent().getStringExtra("format");
        String laminating = getIntent().getStringExtra("laminating");
        innerPaperCode = getIntent().getStringExtra("innerPaper");
        bindingCode = getIntent().getStringExtra("binding");
        productCode = getIntent().getStringExtra("ocCpbm");
        editMode = getIntent().getBooleanExtra("isEdit", true);
        editFormat = getIntent().getBooleanExtra("isEditFormat", true);
        restoreLaminating(laminating);
        setupAndLoad(bindingCode, format);
        if (editMode) {
            headSetting.setStrRight(getString(R.string.common_ts_save));
            // The save button starts disabled; updateNextButton enables it once every part is
            // chosen.
            headSetting.setRightEnabled(false);
        }
        showTitleHeadFragment(getString(R.string.channel_specifications), this);
    }

    @Override
    public void doRightImageClick() {
        // Saves directly when the format is editable or the binding is "HDBZ"; otherwise the user
        // must confirm the shown warning first.
        if (editFormat || bindingCode.equals("HDBZ")) {
            submitResult();
        } else {
            showCancelableConfirmDialog("非蝴蝶裱装纸质效果与原电子式样，版式、背景效果图有差异，是否继续？"
                    , new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    submitResult();
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.base_back);
        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields set by bind in onInitLayout.
        unbinder.unbind();
    }

    /**
     * "0" checks No, "1" checks Yes, anything else leaves both unchecked. When not editing, the
     * unchecked option is disabled; if neither is checked, Yes is the one disabled.
     */
    private void restoreLaminating(String laminating) {
        if (laminating != null) {
            if (laminating.equals("0")) {
                rbtnLaminatingNo.setChecked(true);
            } else if (laminating.equals("1")) {
                rbtnLaminatingYes.setChecked(true);
            }
        }
        if (!editMode) {
            if (rbtnLaminatingYes.isChecked()) {
                rbtnLaminatingNo.setEnabled(false);
            } else {
                rbtnLaminatingYes.setEnabled(false);
            }
        }
    }

    /**
     * The parameters shadow the fields of the same names. Both lists load by separate requests;
     * only the binding request shows and closes the loading dialog. Inner papers use a two-column
     * grid.
     */
    private void setupAndLoad(String bindingCode, String formatCode) {
        QmkZzApi api = new QmkZzApi();
        bindingAdapter = new ChannelKxSpecificationBindingAdapter(this, bindingList, editMode);
        rvBinding.setLayoutManager(new LinearLayoutManager(this));
        rvBinding.setAdapter(bindingAdapter);

        innerPaperAdapter = new ChannelKxSpecificationInnerPaperAdapter(this, innerPaperList, editMode);
        rvInnerPaper.setLayoutManager(new GridLayoutManager(this, 2));
        rvInnerPaper.setAdapter(innerPaperAdapter);

        formatAdapter = new ChannelKxSpecificationInnerPaperAdapter(this, formatList, editMode);
        rvFormat.setLayoutManager(new LinearLayoutManager(this));
        rvFormat.setAdapter(formatAdapter);

        if (editFormat) {
            llFormat.setVisibility(View.VISIBLE);
            lineFormat.setVisibility(View.VISIBLE);
        } else {
            llFormat.setVisibility(View.GONE);
            lineFormat.setVisibility(View.GONE);
        }

        bindingAdapter.setCheckedListener((position) -> {
            onBindingSelected(position);
        });

        innerPaperAdapter.setItemClickListener((position) -> {
            onInnerPaperSelected(position);
        });

        formatAdapter.setItemClickListener((position) -> {
            onFormatSelected(position);
        });

        showLoadingDialog(true);

        api.getAllJcZdfs(productCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                ToastUtils.showToast(msg);
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                // The new list replaces the field, so onBindingSelected reads positions from this
                // reply.
                bindingList = JsonUtils.fromJsonList(result, SpecificationBindingBean.class);
                bindingAdapter.setData(bindingList, bindingCode);
            }
        }, this);

        // A failed format request is ignored and the format list stays empty.
        api.getJccsBslx(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {

            }

            @Override
            public void onSuccess(String result) {
                formatList = JsonUtils.fromJsonList(result, SpecificationInnerPaperBean.class);
                // The caller's format code is set as selected before the rows are given to the
                // adapter.
                formatAdapter.setSelectedCode(formatCode);
                formatAdapter.setData(formatList);
            }
        }, this);
    }

    /**
     * Shows the inner paper section and replaces innerPaperList with the chosen binding's list,
     * keeping the caller's inner paper only on the first selection. The binding's ocFmbz then
     * overrides the laminating choice, and the save button is rechecked.
     */
    private void onBindingSelected(int position) {
        llInnerPaper.setVisibility(View.VISIBLE);
        bindingCode = bindingList.get(position).getOcBm();
        innerPaperList = bindingList.get(position).getMxList();
        if (!TextUtils.isEmpty(innerPaperCode)) {
            innerPaperAdapter.setSelectedCode(innerPaperCode);
            innerPaperCode = "";
        } else {
            innerPaperAdapter.setSelectedCode("");
        }
        innerPaperAdapter.setData(innerPaperList);
        setLaminating(bindingList.get(position).getOcFmbz());
        updateNextButton();
    }

    /**
     * Checks in order: a format (only when editFormat), a laminating option, a binding, an inner
     * paper. Example: binding chosen and laminating set but no inner paper leaves save disabled.
     */
    private void updateNextButton() {
        boolean isEnabled = true;
        if (editFormat && TextUtils.isEmpty(formatAdapter.getSelectedCode())) {
            isEnabled = false;
        } else if (!rbtnLaminatingYes.isChecked() && !rbtnLaminatingNo.isChecked()) {
            isEnabled = false;
        } else if (TextUtils.isEmpty(bindingCode)) {
            isEnabled = false;
        } else if (TextUtils.isEmpty(innerPaperAdapter.getSelectedCode())) {
            isEnabled = false;
        }
        getTitleHeadFragment().setRightEnabled(isEnabled);
    }

    /**
     * ocFmbz "1" allows only Yes and checks it; any other value, null included, allows only No and
     * checks it.
     */
    private void setLaminating(String ocFmbz) {
        if ("1".equals(ocFmbz)) {
            rbtnLaminatingYes.setEnabled(true);
            rbtnLaminatingNo.setEnabled(false);
            rbtnLaminatingYes.setChecked(true);
        } else {
            rbtnLaminatingYes.setEnabled(false);
            rbtnLaminatingNo.setEnabled(true);
            rbtnLaminatingNo.setChecked(true);
        }
    }

    /**
     * Selection state lives in the adapter, so only the save button is rechecked.
     */
    private void onInnerPaperSelected(int position) {
        updateNextButton();
    }

    private void onFormatSelected(int position) {
        updateNextButton();
    }

    /**
     * The name joins the format name cut at the full-width space, the binding name and the inner
     * paper name with no separator, e.g. "F", "B" and "P" give "FBP"; "laminating" is left out
     * when neither option is checked.
     */
    private void submitResult() {
        Intent result = new Intent();
        StringBuilder builder = new StringBuilder();
        if (editFormat) {
            result.putExtra("format", formatAdapter.getSelectedCode());
            for (SpecificationInnerPaperBean item : formatList) {
                if (formatAdapter.getSelectedCode().equals(item.getOcBm())) {
                    builder.append(trimSpecName(item.getVcMc()));
                    break;
                }
            }
        }
        if (rbtnLaminatingYes.isChecked()) {
            result.putExtra("laminating", "1");
        } else if (rbtnLaminatingNo.isChecked()) {
            result.putExtra("laminating", "0");
        }

        result.putExtra("binding", bindingCode);
        // Only the first entry with the matching code adds its name.
        for (SpecificationBindingBean item : bindingList) {
            if (bindingCode.equals(item.getOcBm())) {
                builder.append(item.getVcMc());
                break;
            }
        }
        result.putExtra("innerPaper", innerPaperAdapter.getSelectedCode());
        for (SpecificationInnerPaperBean item : innerPaperList) {
            if (innerPaperAdapter.getSelectedCode().equals(item.getOcBm())) {
                builder.append(item.getVcMc());
                break;
            }
        }

        result.putExtra("name", builder.toString());
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }
}
