/*
 * Choice page inside ZltyGrzkKczkActivity with two mutually exclusive rows: a cost option and a
 * custom-input option with a text field. Clicking a row checks its box, unchecks the other and
 * sets the activity's submit state. The cost row enables submit outright, while the input row
 * enables the field and ties submit to whether it holds text. The activity reads the result
 * through isDirectChecked and getCustomInputText.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.titlehead.BaseTitleFragment;

import butterknife.R;

import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.zlty.activity.ZltyGrzkKczkActivity;

public class KczkOptionFragment extends BaseTitleFragment {

    private LinearLayout ll_cost;
    private LinearLayout ll_input;
    private XzbqAndHzzsEditText mEtInput;

    private CheckBox mCheckCost;
    private CheckBox mCheckInput;
    /**
     * Uses String.isEmpty, so only a zero-length text disables submit; a field of spaces counts as
     * input.
     */
    private void updateNextState() {
        String show = mEtInput.getText().toString();
        if (show.isEmpty()) {
            getKczkActivity().setSubmitEnabled(false);
        } else {
            getKczkActivity().setSubmitEnabled(true);
        }
    }
    @Override
    protected void initViews() {

        // Needs the views bound in createContentView and a non-null type from the activity. For
        // type "2" the cost row is hidden and input mode is forced with submit off until text is
        // typed; any other type keeps the layout's initial state.
        if (getKczkActivity().getCurrentType().equals("2")){
            // 选择输入的
            ll_cost.setVisibility(View.GONE);
            mCheckInput.setChecked(true);
            mCheckCost.setChecked(false);
            mEtInput.setEnabled(true);
            mEtInput.setFocusable(true);
            mEtInput.setFocusableInTouchMode(true);
            getKczkActivity().setSubmitEnabled(false);
        }
    }

    @Override
    protected void initData() {
        ll_cost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckCost.setChecked(true);
                mCheckInput.setChecked(false);
                // Disabling the field leaves its text in place, so getCustomInputText can still
                // return text while the cost row is chosen.
                mEtInput.setEnabled(false);
                getKczkActivity().setSubmitEnabled(true);
            }
        });
        ll_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCheckCost.setChecked(false);
                mCheckInput.setChecked(true);
                mEtInput.setEnabled(true);
                mEtInput.setFocusable(true);
                mEtInput.setFocusableInTouchMode(true);
                updateNextState();
            }
        });
        // 监听输入框
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateNextState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grzk_option, null);
        ll_cost = view.findViewById(R.id.ll_cost);
        ll_input = view.findViewById(R.id.ll_input);
        mEtInput = view.findViewById(R.id.et_times);
        mCheckCost = view.findViewById(R.id.check_cost);
        mCheckInput = view.findViewById(R.id.check_input);
        return view;
    }
    private ZltyGrzkKczkActivity getKczkActivity() {
        return (ZltyGrzkKczkActivity) getActivity();
    }
    /**
     * True when the cost row was the last one chosen, since each row click sets both boxes.
     */
    public boolean isDirectChecked(){
        return mCheckCost.isChecked();
    }
    public String getCustomInputText(){
        return mEtInput.getText().toString();
    }

    @Override
    protected void onViewClick(View view) {

    }

}
