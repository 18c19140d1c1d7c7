/*
 * Text-entry page hosted by ZltyGrzkKczkActivity that keeps the activity's submit button in step
 * with the input, enabled only while the field holds text. createContentView binds the field,
 * initViews sets the first state, and initData adds a watcher that re-checks on every edit. The
 * activity reads the entered text back through getInputText.
 */
package cn.lanrinix.kx.floorgoods.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.titlehead.BaseTitleFragment;

import butterknife.R;

import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.zlty.activity.ZltyGrzkKczkActivity;

public class KczkInputFragment extends BaseTitleFragment {
    private XzbqAndHzzsEditText searchInput;

    /**
     * TextUtils.isEmpty is false for whitespace, so a field holding only spaces still enables
     * submit; only a zero-length text disables it.
     */
    private void updateConfirmState() {
        String inputText = searchInput.getText().toString();
        if (TextUtils.isEmpty(inputText)) {
            getKczkActivity().setSubmitEnabled(false);
        } else {
            getKczkActivity().setSubmitEnabled(true);
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grzk_input, null);
        searchInput = view.findViewById(R.id.edt_search);
        return view;
    }

    @Override
    protected void initViews() {
        updateConfirmState();
    }

    /**
     * Casts the host activity, so this fragment must be attached to ZltyGrzkKczkActivity or the
     * cast throws; it also needs the fragment to be attached at all.
     */
    private ZltyGrzkKczkActivity getKczkActivity() {
        return (ZltyGrzkKczkActivity) getActivity();
    }
    public String getInputText(){
        return searchInput.getText().toString();
    }

    @Override
    protected void initData() {
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    protected void onViewClick(View view) {
    }



}
