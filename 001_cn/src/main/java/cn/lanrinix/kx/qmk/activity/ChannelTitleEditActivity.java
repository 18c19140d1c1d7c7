/*
 * Edits one name in a single text box and returns the cleaned name. cleanName removes every
 * forbidden character and trims the result. Both the text watcher, which enables the 保存 button,
 * and the save handler use it, so the button state and the saved value follow the same rule.
 * Saving an empty result is refused, and the back button finishes without setting a result.
 */
package cn.lanrinix.kx.qmk.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

/**
 * 编辑一个名称（订单名称、频道名称等）。传入当前名称、标题和名称里不允许出现的字符；保存时去掉这些
 * 字符，以 RESULT_OK 把新名称放在 "ddmc" 里返回。
 */
public class ChannelTitleEditActivity extends BaseFragmentActivity implements ITitleHead {
    private final HeadSetting headSetting = new HeadSetting();
    private XzbqAndHzzsEditText nameEdit;
    private String forbidden;

    public static Intent createIntent(Context context, String name, String title, String forbidden) {
        Intent intent = new Intent(context, ChannelTitleEditActivity.class);
        intent.putExtra("ddmc", name);
        intent.putExtra("title", title);
        intent.putExtra("forbidden", forbidden);
        return intent;
    }

    /**
     * Another name for createIntent that puts the same three extras.
     */
    public static Intent createIntentFromSource(Context context, String name, String title, String forbidden) {
        return createIntent(context, name, title, forbidden);
    }

    /**
     * Another name for createIntent that puts the same three extras.
     */
    public static Intent newIntent(Context context, String name, String title, String forbidden) {
        return createIntent(context, name, title, forbidden);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_title_edit);
        showTitleHeadFragment(getIntent().getStringExtra("title"), this);
        // Must be set before any edit, because afterTextChanged calls cleanName, which reads this
        // field.
        forbidden = getIntent().getStringExtra("forbidden");
        nameEdit = findViewById(R.id.et_edit);
        nameEdit.setText(getIntent().getStringExtra("ddmc"));
        // The watcher is added after setText, so the initial name does not run the check, and the
        // button keeps its starting state until the first edit.
        nameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables saving only when something remains after cleaning. With forbidden "/#",
                // typing "#/" cleans to empty and disables the button.
                getTitleHeadFragment().setRightEnabled(!TextUtils.isEmpty(cleanName()));
            }
        });
    }

    /**
     * Removes each forbidden character wherever it occurs, one character at a time, and then
     * trims. With forbidden "ab", the text "a1 b2a " becomes "1 b2 ", then "1 2 ", then "1 2".
     */
    private String cleanName() {
        String name = nameEdit.getText().toString();
        // A null or empty forbidden string skips removal and leaves only the trim.
        if (!TextUtils.isEmpty(forbidden)) {
            for (int i = 0; i < forbidden.length(); i++) {
                name = name.replace(String.valueOf(forbidden.charAt(i)), "");
            }
        }
        return name.trim();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_arrow_left);
        headSetting.setStrRight("保存");
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        String name = cleanName();
        // Also covers the case where the button was never disabled, since the watcher runs only
        // after an edit.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("ddmc", name);
        setResult(RESULT_OK, intent);
        finish();
    }
}
