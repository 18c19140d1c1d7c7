/*
 * Lets the user pick a package for a channel, either one row from a list loaded from the server or
 * a custom package typed into three numeric fields, and returns the choice to the calling screen
 * as JSON. An earlier choice arrives as JSON in the "mTcData" extra and is restored once the list
 * loads. Server replies and row taps all arrive as messages on one handler and are dispatched in
 * handleHandlerMessage by their what code. The custom checkbox, selectedIndex and the three fields
 * together decide whether the title bar's save button is enabled.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import app.adapter.PackageChoiceAdapter;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.TaskApi;
import app.api.YhpdApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.PdpzSypdtc;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;
import cn.lanrinix.kx.qmk.view.MyListView;

import java.util.ArrayList;
import java.util.List;

public class ChannelPackageSelectActivity extends BaseFragmentActivity implements ITitleHead
{
    private HeadSetting headSetting = new HeadSetting();

    private MyListView packageListView;
    private DecimalPointTwoEditText pkgCountEdit;
    private DecimalPointTwoEditText availableCountEdit;
    private DecimalPointTwoEditText validDaysEdit;

    private LinearLayout customLayout;
    private LinearLayout listLayout;
    private LinearLayout saveLayout;
    private TextView resultTextView;

    private PackageChoiceAdapter packageAdapter;
    private List<PdpzSypdtc> packageList = new ArrayList<>();
    /**
     * Position in packageList of the chosen row; -1 until a row is tapped or restored, and read as
     * a list index when saving without the custom box.
     */
    private int selectedIndex=-1;
    /**
     * Parsed from the caller's extra; null when none was sent, and then nothing is restored.
     */
    private PdpzSypdtc initialPackage;

    private TaskApi submitter;
    /**
     * Shared by the adapter and both APIs, so row taps and server replies all end up in
     * handleHandlerMessage.
     */
    private Handler handler = new WeakHandler(this);

    @Override
    protected void onInitLayout()
    {
        super.onInitLayout();
        setContentView(R.layout.activity_package_choice);
        showTitleHeadFragment("套餐选择", this);

        packageListView = findViewById(R.id.listview_package_choice);
        pkgCountEdit = findViewById(R.id.package_count_input);
        availableCountEdit = findViewById(R.id.use_count_input);
        validDaysEdit = findViewById(R.id.use_days_input);
        customLayout = findViewById(R.id.layout_package_custom);
        listLayout = findViewById(R.id.layout_package_list);
        saveLayout = findViewById(R.id.layout_package_save);
        resultTextView = findViewById(R.id.text_package_result);

        if(getIntent()!=null){
            String mTcData = getIntent().getStringExtra("mTcData");
            if(!TextUtils.isEmpty(mTcData)){
                initialPackage = JsonUtils.fromJson(mTcData, PdpzSypdtc.class);
            }
        }
    }

    @Override
    protected void applyStatusBarIfEnabled()
    {
        super.applyStatusBarIfEnabled();
        // The adapter gets the same handler so that a row tap reaches handleHandlerMessage as code
        // 1.
        packageAdapter = new PackageChoiceAdapter(packageList, this, handler);
        packageListView.setAdapter(packageAdapter);
        YhpdApi api = new YhpdApi(this, handler);
        submitter = new TaskApi(this, handler);
        // Requests page 1 with up to 100 rows; the reply comes back as message 42.
        api.pagedQuerySypdtc(1, 100);
    }

    @Override
    protected void onInitListeners()
    {
        super.onInitListeners();

        getCustomCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                if(isChecked){
                    availableCountEdit.setEnabled(true);
                    validDaysEdit.setEnabled(true);
                    pkgCountEdit.setEnabled(true);
                    // Clearing the adapter's selected code unmarks the list row, while
                    // selectedIndex keeps its value; the checkbox state decides which branch
                    // buildSelectedPackage takes.
                    packageAdapter.setSelectedCode("");
                    // With custom on, save needs all three fields non-empty.
                    updateSaveState();
                }else{
                    availableCountEdit.setEnabled(false);
                    validDaysEdit.setEnabled(false);
                    pkgCountEdit.setEnabled(false);
                    // Unchecking enables save only once a list row has been chosen.
                    getTitleHeadFragment().setRightEnabled(selectedIndex >= 0);
                }
            }
        });

        customLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                getCustomCheckBox().setChecked(true);
            }
        });

        saveLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Sends the three raw field texts; the reply returns as message 17, which also
                // closes the loading dialog opened next.
                submitter.submitPlan(pkgCountEdit.getText().toString()
                        ,availableCountEdit.getText().toString(),validDaysEdit.getText().toString());
                showLoadingDialog(true);
            }
        });

        addWatchers(availableCountEdit);
        addWatchers(validDaysEdit);
        addWatchers(pkgCountEdit);
    }

    @Override
    public HeadSetting getHeadSetting()
    {
        headSetting.setLeftImageRes(R.mipmap.ic_back);
        headSetting.setStrRight("保存");
        // Save starts disabled until a row or a complete custom package exists.
        headSetting.setRightEnabled(false);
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
        Intent intent = new Intent();
        // The result uses the same extra key as the input, so the caller can pass it straight back
        // in next time.
        intent.putExtra("mTcData", JsonUtils.toJson(buildSelectedPackage()));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void handleHandlerMessage(Message msg)
    {
        switch (msg.what){
            case 42: {
                HttpModel httpModel = (HttpModel) msg.obj;
                // A flag of "0" marks success in both replies handled here; otherwise the server's
                // message is toasted.
                if("0".equals(httpModel.getFlag())){
                    packageList = JsonUtils.fromJsonPage(httpModel.getResult(), PdpzSypdtc.class).getRows();
                    packageAdapter.setData(packageList);
                    // Restoring needs the loaded rows, which is why it runs here rather than in
                    // onInitLayout.
                    restoreSelection(packageList);
                    listLayout.setVisibility(View.VISIBLE);
                }else{
                    ToastUtils.showToast(httpModel.getMsg());
                }
            }
            break;
            case 1:
                // Unchecking first runs the checkbox listener with the old selectedIndex; the
                // lines after then store the tapped position from arg1 and enable save regardless.
                getCustomCheckBox().setChecked(false);
                selectedIndex = msg.arg1;
                getTitleHeadFragment().setRightEnabled(true);
                break;
            case 17: {
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if("0".equals(httpModel.getFlag())){
                    // On success the returned result text is shown as is.
                    resultTextView.setText(httpModel.getResult());

                }else{
                    ToastUtils.showToast(httpModel.getMsg());
                }
            }
            break;
            default:break;
        }
    }

    private void restoreSelection(List<PdpzSypdtc> list) {

        if (initialPackage == null)
            return;
        // An empty package code marks an earlier custom package: its three numbers are written
        // back into the fields and the custom box is checked.
        if (TextUtils.isEmpty(initialPackage.getOcSytcbm())) {
            getCustomCheckBox().setChecked(true);
            pkgCountEdit.setText(String.format("%s", initialPackage.getnZdzpdsl()));
            availableCountEdit.setText(String.format("%s", initialPackage.getnZdkxsl()));
            validDaysEdit.setText(String.format("%s", initialPackage.getnYxq()));
        } else {
            packageAdapter.setSelectedCode(initialPackage.getOcSytcbm());
            // When no row matches, selectedIndex keeps its old value and save stays disabled.
            for(int i = 0; i < list.size(); i++){
                // If several rows share the code, the last match wins.
                if (initialPackage.getOcSytcbm().equals(list.get(i).getOcSytcbm())){
                    selectedIndex = i;
                }
            }
        }
        // Runs after the fields are filled, so it overrides what the text watchers and checkbox
        // listener set above. Example: a restored code found at row 3 sets selectedIndex to 3 and
        // enables save.
        getTitleHeadFragment().setRightEnabled(getCustomCheckBox().isChecked() || selectedIndex >= 0);
    }

    /**
     * 组合成结果数据
     */
    private PdpzSypdtc buildSelectedPackage()
    {
        PdpzSypdtc pdpzSypdtc = new PdpzSypdtc();
        // Each custom field must hold integer text here, since Integer.parseInt throws on anything
        // else, the empty string included; save is enabled in this mode only once all three are
        // non-empty.
        if(getCustomCheckBox().isChecked()){
            pdpzSypdtc.setnYxq(Integer.parseInt(validDaysEdit.getText().toString()));
            pdpzSypdtc.setnZdkxsl(Integer.parseInt(availableCountEdit.getText().toString()));
            pdpzSypdtc.setnZdzpdsl(Integer.parseInt(pkgCountEdit.getText().toString()));
            pdpzSypdtc.setVcTcmc("自定义套餐");
        }else{
            // Hands back the list's own object rather than a new one, and needs selectedIndex to
            // lie within the current list.
            PdpzSypdtc selectedPkg = packageList.get(selectedIndex);
            pdpzSypdtc =selectedPkg;
        }
        return pdpzSypdtc;
    }

    private CheckBox getCustomCheckBox(){
        // Looked up on every call instead of being kept in a field.
        return findViewById(R.id.checkbox_package_custom);
    }

    private void addWatchers(EditText editText){
        editText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Runs on every change, including the setText calls in restoreSelection, whether
                // or not the custom box is checked.
                updateSaveState();
            }

            @Override
            public void afterTextChanged(Editable s)
            {
            }
        });
    }

    private void updateSaveState(){
        if(TextUtils.isEmpty(availableCountEdit.getText())
                || TextUtils.isEmpty(validDaysEdit.getText())
                || TextUtils.isEmpty(pkgCountEdit.getText())){
            getTitleHeadFragment().setRightEnabled(false);
        }else{
            getTitleHeadFragment().setRightEnabled(true);
        }
    }
}
