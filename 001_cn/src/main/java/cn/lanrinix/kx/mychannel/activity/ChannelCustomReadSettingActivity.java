/*
 * Lets the user pick how an article is charged: free (type "0"), per-article paid ("1"), a bundle
 * with a fixed price ("2") or a bundle with a from-to price range ("3"). Checkbox listeners keep
 * the modes mutually exclusive and enable the matching price inputs. Row clicks check a box and
 * re-run the Save check. onInitListeners prefills from the type and price extras, and Save returns
 * type, typeName and price through setResult.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.helper.UiUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.R;

public class ChannelCustomReadSettingActivity extends BaseFragmentActivity implements ITitleHead,View.OnClickListener {

    private HeadSetting headSetting = new HeadSetting();

    /**
     * Clickable rows found once in bindViews. The checkboxes and edit texts are looked up on each
     * use through the getters below.
     */
    private LinearLayout layoutPerArticle,layoutBundle,layoutBundlePrice,layoutBundleRange,layoutFree;

    /**
     * Type is one of "0" to "3". For type "3", price must have the form from-to, as
     * doRightImageClick writes it.
     */
    public static Intent buildIntent(Context context,String type,String price) {
        Intent intent = new Intent(context, ChannelCustomReadSettingActivity.class);
        intent.putExtra("type",type);
        intent.putExtra("price",price);
        return intent;
    }

    /**
     * Checks the modes in a fixed order, and one complete mode is enough to enable Save. For
     * example, a checked bundle range needs both ends filled, while free needs no input. It runs
     * after each row click and each edit of the four watched price fields.
     */
    private void updateSaveEnabled() {
        if (getCheckboxPaid().isChecked() && !TextUtils.isEmpty(getEtPrice().getText().toString().trim())) {
            getTitleHeadFragment().setRightEnabled(true);
        } else if(getCheckboxBundleRange().isChecked() && !TextUtils.isEmpty(getEtRangeFrom().getText().toString().trim())
                                                        && !TextUtils.isEmpty(getEtRangeTo().getText().toString().trim())){
            getTitleHeadFragment().setRightEnabled(true);
        }else if(getCheckboxBundlePrice().isChecked() && !TextUtils.isEmpty(getEtBundlePrice().getText().toString().trim())){
            getTitleHeadFragment().setRightEnabled(true);
        }else if(getCheckboxFree().isChecked()){
            getTitleHeadFragment().setRightEnabled(true);
        }
        else {
            getTitleHeadFragment().setRightEnabled(false);
        }
    }
    /**
     * Must run after setContentView, which onInitLayout does just before calling it.
     */
    private void bindViews() {
        layoutPerArticle = findViewById(R.id.layout_per_article);
        layoutBundle = (LinearLayout) findViewById(R.id.layout_bundle);
        layoutBundlePrice = (LinearLayout) findViewById(R.id.layout_bundle_price);
        layoutBundleRange = (LinearLayout) findViewById(R.id.layout_bundle_range);
        layoutFree = (LinearLayout) findViewById(R.id.layout_free);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The bundle sub-rows start disabled, so clicks on them are not performed until bundle
        // mode is checked.
        layoutBundlePrice.setEnabled(false);
        layoutBundleRange.setEnabled(false);
        watchInput(getEtPrice());
        watchInput(getEtBundlePrice());
        watchInput(getEtRangeFrom());
        watchInput(getEtRangeTo());
        layoutPerArticle.setOnClickListener(this);
        layoutBundle.setOnClickListener(this);
        layoutBundlePrice.setOnClickListener(this);
        layoutBundleRange.setOnClickListener(this);
        layoutFree.setOnClickListener(this);
    }


    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Checking paid unchecks bundle and free. This sets off the bundle listener's unchecked
        // branch, which disables the bundle rows and clears both sub-boxes, and their listeners
        // then disable their price fields.
        getCheckboxPaid().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                getCheckboxBundle().setChecked(false);
                getCheckboxFree().setChecked(false);
                getEtPrice().setEnabled(true);
            }else{
                getEtPrice().setEnabled(false);
            }
        });

        getCheckboxBundle().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                getCheckboxPaid().setChecked(false);
                getCheckboxFree().setChecked(false);
                layoutBundlePrice.setEnabled(true);
                layoutBundleRange.setEnabled(true);
            }else{
                // Unchecking bundle also clears its sub-options, so no bundle price or range
                // remains selected under an unchecked bundle.
                layoutBundlePrice.setEnabled(false);
                layoutBundleRange.setEnabled(false);
                getCheckboxBundleRange().setChecked(false);
                getCheckboxBundlePrice().setChecked(false);
            }
        });

        // Free only clears the other two top-level modes; unchecking free changes nothing else.
        getCheckboxFree().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                getCheckboxPaid().setChecked(false);
                getCheckboxBundle().setChecked(false);
            }
        });

        // Range and fixed bundle price exclude each other, and each enables only its own inputs.
        getCheckboxBundleRange().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                getCheckboxBundlePrice().setChecked(false);
                getEtRangeFrom().setEnabled(true);
                getEtRangeTo().setEnabled(true);
            }else{
                getEtRangeFrom().setEnabled(false);
                getEtRangeTo().setEnabled(false);
            }
        });

        getCheckboxBundlePrice().setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                getCheckboxBundleRange().setChecked(false);
                getEtBundlePrice().setEnabled(true);
            }else{
                getEtBundlePrice().setEnabled(false);
            }
        });

        Intent intent = getIntent();
        if (null != intent) {
            String type = intent.getStringExtra("type");
            String price = intent.getStringExtra("price");
            // Prefill goes through setChecked, so the listeners above apply the same exclusions
            // and enabling as a user click would.
            switch (type) {
                case "1":
                    getCheckboxPaid().setChecked(true);
                    getEtPrice().setText(price);
                    break;
                case "2":
                    getCheckboxBundle().setChecked(true);
                    getCheckboxBundlePrice().setChecked(true);
                    getEtBundlePrice().setText(price);
                    break;
                case "3":
                    getCheckboxBundle().setChecked(true);
                    getCheckboxBundleRange().setChecked(true);
                    // Splits "5-10" into "5" and "10" for the two range fields.
                    String[] pr = price.split("-");
                    getEtRangeFrom().setText(pr[0]);
                    getEtRangeTo().setText(pr[1]);
                    break;
                case "0":
                    getCheckboxFree().setChecked(true);
                    break;
            }
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_custom_read_setting);
        showTitleHeadFragment("阅读配置", this);
        bindViews();
    }
    /**
     * The first checked mode in this order decides the result: free, paid, bundle price, then
     * bundle range. Free returns an empty price.
     */
    @Override
    public void doRightImageClick() {
        UiUtils.hideSoftKeyboard(this, getCurrentFocus());
        Intent intent = new Intent();
        if(getCheckboxFree().isChecked()){
            intent.putExtra("type","0");//免费
            intent.putExtra("typeName","免费");
            intent.putExtra("price","");//价钱
        }else if(getCheckboxPaid().isChecked()){
            intent.putExtra("type","1");
            intent.putExtra("typeName","阅读收费");
            intent.putExtra("price",getEtPrice().getText().toString());//价钱
        }else if(getCheckboxBundlePrice().isChecked()){
            intent.putExtra("type","2");
            intent.putExtra("typeName","阅读付费");
            intent.putExtra("price",getEtBundlePrice().getText().toString());//价钱
        }else if(getCheckboxBundleRange().isChecked()){
            String priceRange = getEtRangeFrom().getText().toString() +"-" + getEtRangeTo().getText().toString();
            intent.putExtra("type","3");
            intent.putExtra("typeName","阅读付费");
            intent.putExtra("price",priceRange);//价钱区间
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.title_back);
        headSetting.setStrRight("保存");
        // Save starts disabled until updateSaveEnabled finds a complete mode.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    /**
     * A row click only checks its box and never unchecks it, then re-runs the Save check. For
     * example, tapping the free row with paid checked clears paid through the free listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_per_article:
                getCheckboxPaid().setChecked(true);
                updateSaveEnabled();
                break;
            case R.id.layout_bundle:
                getCheckboxBundle().setChecked(true);
                updateSaveEnabled();
                break;
            case R.id.layout_bundle_price:
                getCheckboxBundlePrice().setChecked(true);
                updateSaveEnabled();
                break;
            case R.id.layout_bundle_range:
                getCheckboxBundleRange().setChecked(true);
                updateSaveEnabled();
                break;
            case R.id.layout_free://免费
                getCheckboxFree().setChecked(true);
                updateSaveEnabled();
                break;
            default:
                break;
        }

    }


    /**
     * Looks the view up again on each call instead of caching it.
     */
    private CheckBox getCheckboxPaid() {
        return (CheckBox) findViewById(R.id.checkbox_paid);
    }

    private CheckBox getCheckboxFree() {
        return (CheckBox) findViewById(R.id.checkbox_free);
    }

    private CheckBox getCheckboxBundle() {
        return (CheckBox) findViewById(R.id.checkbox_bundle);
    }

    private CheckBox getCheckboxBundlePrice() {
        return (CheckBox) findViewById(R.id.checkbox_bundle_price);
    }

    private CheckBox getCheckboxBundleRange() {
        return (CheckBox) findViewById(R.id.checkbox_bundle_range);
    }

    private EditText getEtPrice(){
        return (EditText) findViewById(R.id.et_price);
    }

    private EditText getEtBundlePrice(){
        return (EditText) findViewById(R.id.et_bundle_price);
    }

    private EditText getEtRangeFrom(){
        return (EditText) findViewById(R.id.et_bundle_range_from);
    }

    private EditText getEtRangeTo(){
        return (EditText) findViewById(R.id.et_bundle_range_to);
    }

    /**
     * Only afterTextChanged acts. It re-runs the Save check after every edit of the given field.
     */
    private void watchInput(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSaveEnabled();
            }
        });
    }

}
