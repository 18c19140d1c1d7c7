/*
 * Shows the text from the "nr" extra in one of two modes. When "from" is 0 it is a single
 * scrollable FontTextView; otherwise it is a JSON list of QmkHdnrRes items shown through
 * HdnrListAdapter. The title's right button opens a font size slider. Each pick applies at once to
 * whichever view is in use and is saved to NoTipsPrefs when the dialog closes, so the next opening
 * starts from that size.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ListView;
import android.widget.ScrollView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.RulerSelectListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.common.widget.RulerSeekBar;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.model.QmkHdnrRes;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.List;

import app.adapter2.HdnrListAdapter;
import app.dialog.SimpleDialog;

public class QmkNrXxxxActivity extends BaseFragmentActivity implements ITitleHead {

    FontTextView contentView;
    ListView listView;

    UserCache settingsStore;
    UserReq currentUser;

    /**
     * selectedSize is the slider position index, and savedSize is the font size for that position.
     * Both are loaded from and saved to NoTipsPrefs together.
     */
    private int selectedSize;
    private int savedSize;
    private HdnrListAdapter listAdapter;
    /**
     * 0 means single-text mode; any other value means list mode.
     */
    private int fromType;


    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_nr_xxxx);
        showTitleHeadFragment("简文", this);
        contentView = findViewById(R.id.msg_view);
        listView = findViewById(R.id.msg_list_view);

        ScrollView scrollView = findViewById(R.id.scroll_view);
        Intent intent = getIntent();
        String nr = intent.getStringExtra("nr");

        String fxryhbm = getIntent().getStringExtra("fxryhbm");
        int type = intent.getIntExtra("type", 0);
        fromType = intent.getIntExtra("from", 0);
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());

        settingsStore = new UserCache(this);
        currentUser = settingsStore.getUser();

        selectedSize = NoTipsPrefs.getFontSizeLevel();
        savedSize = NoTipsPrefs.getFontSize();

        if (fromType == 0) {
            contentView.setText(nr);

            // The alternate font is used only when type is 0 and the current user's code equals
            // the fxryhbm extra.
            if (type == 0 && currentUser.getOcYhbm().equals(fxryhbm)) {
                contentView.setNewFont(true);
            } else {
                contentView.setNewFont(false);
            }

            // A stored size of 0 means nothing has been saved yet, so the layout's default text
            // size is kept.
            if (savedSize != 0) {
                contentView.setTextSize(savedSize);
            }
        } else {
            // In list mode, nr is parsed as a JSON array, and the scroll view that holds the
            // single text is hidden.
            List<QmkHdnrRes> items = JsonUtils.fromJsonList(nr, QmkHdnrRes.class);
            int color = getResources().getColor(R.color.chat_text_color);

            listAdapter = new HdnrListAdapter(items, this, color, type);
            listView.setAdapter(listAdapter);
            listView.setVisibility(View.VISIBLE);

            scrollView.setVisibility(View.GONE);

            if (savedSize != 0) {
                listAdapter.setTextStyle(savedSize, 0);
            }
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.title_ic_back);
        headSetting.setStrRight("字号");
        return headSetting;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        showFontSizeDialog();
    }

    /**
     * Opens the slider with no dimming, starting at the stored position. Each selection updates
     * the active view and both fields, but nothing is persisted until the dialog is dismissed.
     */
    private void showFontSizeDialog() {
        SimpleDialog dialog = new SimpleDialog(this, R.layout.view_slider);
        dialog.setDimAmount(0.0f);
        RulerSeekBar rulerSeekBar = dialog.findViewById(R.id.ruler_slider_bar);
        rulerSeekBar.setCurSelect(selectedSize);
        rulerSeekBar.setResponseOnTouch(new RulerSelectListener() {
            @Override
            public void onSelected(int fontSize, int positionIndex) {
                if (fromType == 0) {
                    contentView.setTextSize(fontSize);
                } else {
                    listAdapter.setTextStyle(fontSize, 0);
                }

                savedSize = fontSize;
                selectedSize = positionIndex;
            }
        });
        dialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                NoTipsPrefs.saveFontSize(selectedSize, savedSize);
            }
        });
    }
}
