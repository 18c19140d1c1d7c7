/*
 * Lets the user choose a download mode: "01" or "02" returns at once with empty people lists,
 * while the appoint row opens ChannelDownloadPersonnelListActivity and returns "03" together with
 * the lists it reports. The incoming mode pre-checks the matching box, and the incoming JSON list
 * is decoded into selectedPeople. That list controls the "has choice" indicator and is handed on
 * to the personnel screen. Every outcome goes back to the caller through finishWithResult.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.DownloadPeopleBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelDownloadModeActivity extends BaseFragmentActivity {

    @BindView(R.id.cb_all_not)
    CheckBox cbAllNot;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_appoint)
    CheckBox cbAppoint;
    @BindView(R.id.ll_appoint)
    LinearLayout llAppoint;
    @BindView(R.id.tv_has_choice)
    TextView tvHasChoice;


    private Unbinder binder;
    /**
     * Replaced in applyStatusBarIfEnabled by the decoded intent list, which may be null.
     */
    private List<DownloadPeopleBean> selectedPeople = new ArrayList<>();

    /**
     * The people list travels as a JSON string under "list".
     */
    public static Intent newIntent(Context context, String mode, List<DownloadPeopleBean> list) {
        Intent intent = new Intent(context, ChannelDownloadModeActivity.class);
        intent.putExtra("mode", mode);
        intent.putExtra("list", JsonUtils.toJson(list));
        return intent;
    }

    /**
     * The mode is returned under "data", and the three people lists as strings under their own
     * keys.
     */
    private void finishWithResult(String mode, String people, String peopleNewAdd, String peopleDelete) {
        Intent intent = new Intent();
        intent.putExtra("data", mode);
        intent.putExtra("list", people);
        intent.putExtra("listNewAdd", peopleNewAdd);
        intent.putExtra("listDeleteData", peopleDelete);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        String mode =  getIntent().getStringExtra("mode");
        selectedPeople = JsonUtils.parseList(getIntent().getStringExtra("list"), DownloadPeopleBean.class);
        if (!TextUtils.isEmpty(mode)) {
            // An unrecognized mode leaves all three boxes unchecked.
            switch (mode) {
                case "01":
                    cbAllNot.setChecked(true);
                    break;
                case "02":
                    cbAll.setChecked(true);
                    break;
                case "03":
                    cbAppoint.setChecked(true);
                    break;
            }
        }

        // The indicator is shown only when people have been selected.
        if (selectedPeople == null || selectedPeople.size() == 0) {
            tvHasChoice.setVisibility(View.GONE);
        } else {
            tvHasChoice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        cbAllNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modes "01" and "02" carry no people, so all three list extras are empty strings.
                finishWithResult("01","", "", "");
            }
        });
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult("02","", "", "");
            }
        });
        // The listener sits on the appoint row, not on cbAppoint, and opens the personnel picker
        // instead of finishing.
        llAppoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPersonnelList();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_download_mode);
        binder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.channel_download_setting_people));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Passes the picker's three list strings through unchanged with mode "03".
                    finishWithResult("03", data.getStringExtra("list"), data.getStringExtra("listNewAdd"), data.getStringExtra("listDeleteData"));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binder.unbind();
    }

    // 选择人员
    private void openPersonnelList() {
        // Request code 1 is the one handled in onActivityResult.
        startActivityForResult(ChannelDownloadPersonnelListActivity.newIntent(this, selectedPeople), 1);
    }
}
