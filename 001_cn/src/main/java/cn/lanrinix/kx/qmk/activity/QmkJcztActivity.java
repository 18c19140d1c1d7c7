/*
 * Lets the user pick a type code (ocSyztlx) and value code (ocSyztbm) and returns the pair to the
 * caller as the activity result. The caller passes the current pair through buildIntent; an empty
 * type becomes "1"/"1", and applySelection checks the boxes that match. Some rows return a fixed
 * pair right away. Others open QmkZzwcGrzkActivity, whose selGrzkBm result becomes the value code
 * with type "2" or "3". Pressing back returns the current pair as well.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;

import app.helper.UiUtils;

public class QmkJcztActivity extends BaseFragmentActivity implements View.OnClickListener, ITitleHead {

    //UI
    private LinearLayout layoutNone;
    private LinearLayout layoutSelfGrzk;
    private LinearLayout layoutAll;
    private LinearLayout layoutOptionA;
    private LinearLayout layoutOptionB;

    private CheckBox checkNone;
    private CheckBox checkSelf;
    private CheckBox checkOther;
    private CheckBox checkOptionA;
    private CheckBox checkOptionB;

    private TextView textNone;
    private TextView textSelected;
    private TextView textOptionA;
    private TextView textOptionB;

    /**
     * Uses the same extra keys that onInitLayout reads and returnResult writes, so a caller can
     * pass a previous result straight back in.
     */
    public static Intent buildIntent(Context context, String type, String code) {
        Intent intent = new Intent(context, QmkJcztActivity.class);
        intent.putExtra("ocSyztlx", type);
        intent.putExtra("ocSyztbm", code);
        return intent;
    }

    private String typeCode;
    private String valueCode;
    /**
     * Request codes for the two launches of QmkZzwcGrzkActivity: a result for typeSelf returns
     * type "2", and one for typeOther returns type "3".
     */
    private final int typeSelf = 1;
    private final int typeOther = 2;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.activity_qmk_jczt);

        showTitleHeadFragment("使用字体", this);
        layoutNone = findViewById(R.id.layout_none);
        layoutSelfGrzk = findViewById(R.id.layout_grzk);
        layoutAll = findViewById(R.id.layout_mb);
        layoutOptionA = findViewById(R.id.layout_mbht1);
        layoutOptionB = findViewById(R.id.layout_mbht2);

        checkNone = findViewById(R.id.cb_qb);
        checkSelf = findViewById(R.id.cb_syzkph);
        checkOther = findViewById(R.id.cb_sy_other);
        checkOptionA = findViewById(R.id.is_disp);
        checkOptionB = findViewById(R.id.is_hide);

        textNone = findViewById(R.id.tv_qb);
        textSelected = findViewById(R.id.tv_other_mb);
        TextView textHint = findViewById(R.id.tv_hint2);
        textOptionA = findViewById(R.id.tv_mbht1);
        textOptionB = findViewById(R.id.tv_mbht2);

        UiUtils.sizeParenthesizedText(textHint.getText().toString(), 12);

        typeCode = getIntent().getStringExtra("ocSyztlx");
        valueCode = getIntent().getStringExtra("ocSyztbm");
        // With no type supplied the pair defaults to "1"/"1", which applySelection shows by
        // checking checkNone.
        if ( TextUtils.isEmpty(typeCode)){
            typeCode = "1";
            valueCode = "1";
        }
        applySelection();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        layoutNone.setOnClickListener(this);
        layoutSelfGrzk.setOnClickListener(this);
        layoutAll.setOnClickListener(this);
        layoutOptionA.setOnClickListener(this);
        layoutOptionB.setOnClickListener(this);
        checkOther.setOnCheckedChangeListener(this::onPersonalChecked);
    }

    /**
     * Fires whenever checkOther becomes checked, including the setChecked(true) call in
     * enableDetailOptions. It then checks option A and resets the value code to "1".
     */
    private void onPersonalChecked(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            checkOptionA.setChecked(true);
            valueCode = "1";
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.title_ic_back);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        onBackPressed();
    }

    @Override
    public void doRightImageClick() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_none:
                typeCode = "1";
                valueCode = "1";
                returnResult();
                break;
            case R.id.layout_grzk:

                // Whether the select screen opens in its selected state depends on textSelected
                // showing the selected label. The layout_mbht2 row passes the opposite flag.
                boolean state = "已选择".equals(textSelected.getText().toString());
                startActivityForResult(QmkZzwcGrzkActivity.createSelectIntent(
                        this, valueCode, state), typeSelf);

                break;
            // This row returns nothing. It enables the sub-options, which also sets typeCode to
            // "3" through setOptionsEnabled, and unchecks the other two boxes.
            case R.id.layout_mb:
                setOptionsEnabled(true);
                enableDetailOptions();
                checkNone.setChecked(false);
                checkSelf.setChecked(false);
                break;
            case R.id.layout_mbht1:
                typeCode = "3";
                valueCode = "1";
                returnResult();
                break;
            case R.id.layout_mbht2:
                boolean state2 = "已选择".equals(textSelected.getText().toString());
                startActivityForResult(QmkZzwcGrzkActivity.createSelectIntent(
                        this, valueCode, !state2), typeOther);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts, so a cancelled selection leaves the current pair unchanged.
        if (requestCode == typeSelf) {
            if (resultCode == Activity.RESULT_OK) {
                typeCode = "2";
                valueCode = data.getStringExtra("selGrzkBm");
                returnResult();
            }
        } else if (requestCode == typeOther) {
            if (resultCode == Activity.RESULT_OK) {
                typeCode = "3";
                valueCode = data.getStringExtra("selGrzkBm");
                returnResult();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns the current pair only when both codes are non-empty.
        if (!TextUtils.isEmpty(valueCode) && !TextUtils.isEmpty(typeCode)) {
            returnResult();
        }
        finish();
    }

    /**
     * Every path that calls this ends the screen, because it finishes immediately after setting
     * the result.
     */
    private void returnResult() {
        Intent intent = new Intent();
        intent.putExtra("ocSyztlx", typeCode);
        intent.putExtra("ocSyztbm", valueCode);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * For type "1", checkNone is checked; for "2", checkSelf is checked. Both disable the
     * sub-options. For "3", the sub-options are enabled and value "1" checks option A, while any
     * other value checks option B and marks textSelected. Any other type just disables the
     * sub-options.
     */
    private void applySelection() {
        switch (typeCode) {
            case "1": {
                checkNone.setChecked(true);
                setOptionsEnabled(false);
            }
            break;
            case "2": {
                checkSelf.setChecked(true);
                if (!TextUtils.isEmpty(valueCode)) {
                    textNone.setText("已选择");
                }
                setOptionsEnabled(false);
            }
            break;
            case "3": {
                setOptionsEnabled(true);
                enableDetailOptions();

                if (!TextUtils.isEmpty(valueCode)) {
                    if ("1".equals(valueCode)) {
                        checkOptionA.setChecked(true);
                    } else {
                        checkOptionB.setChecked(true);
                        textSelected.setText("已选择");
                    }
                }
            }
            break;
            default:
                setOptionsEnabled(false);
        }
    }

    private void enableDetailOptions() {
        checkOther.setChecked(true);
        checkOptionA.setEnabled(true);
        checkOptionB.setEnabled(true);
    }

    /**
     * Enabling also forces typeCode to "3"; disabling only greys out the option rows and leaves
     * typeCode as it is.
     */
    private void setOptionsEnabled(boolean enable) {
        if (enable) {
            typeCode = "3";
            textOptionA.setTextColor(getResources().getColor(R.color.text_tab_selected));
            textOptionB.setTextColor(getResources().getColor(R.color.text_tab_selected));
            layoutOptionA.setEnabled(true);
            layoutOptionB.setEnabled(true);
        } else {
            textOptionA.setTextColor(getResources().getColor(R.color.text_tab_unselected));
            textOptionB.setTextColor(getResources().getColor(R.color.text_tab_unselected));
            layoutOptionA.setEnabled(false);
            layoutOptionB.setEnabled(false);
        }
    }
}
