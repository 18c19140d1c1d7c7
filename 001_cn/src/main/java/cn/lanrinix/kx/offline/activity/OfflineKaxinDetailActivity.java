/*
 * Screen that pages through a list of offline cards, each shown as an image with a line of text.
 * It works in one of two modes set by the launching intent. In delete/edit mode, a long press on
 * the text opens an inline editor, and a changed image or edited text is saved through
 * OfflineCardDao. In import mode, the list order is reversed and the title-bar button posts an
 * import event. Changes are reported over EventBus as delete, update or import events. Paging,
 * editing and image replacement all act on the shared kaxinBean and position, so these two must
 * always point at the same list entry.
 */
package cn.lanrinix.kx.offline.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.helper.AppStorage;
import app.helper.ClickThrottle;
import app.helper.UiUtils;
import app.offline.OfflineCardDao;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.SendKaxinSuccessEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;
import cn.lanrinix.kx.offline.bean.OfflineImportKaxinEvent;
import cn.lanrinix.kx.offline.bean.OfflineKaxinDeleteEvent;
import cn.lanrinix.kx.offline.bean.OfflineKaxinUpdateEvent;
import cn.lanrinix.kx.offline.bean.OfflineSceneBean;
import cn.lanrinix.kx.qmk.activity.QmkNrXxxxActivity;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.UserReq;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OfflineKaxinDetailActivity extends BaseFragmentActivity implements ITitleHead {

    private Unbinder unbinder;

    @BindView(R.id.tv_gxck_fxr)
    TextView tvGxckFxr;
    @BindView(R.id.iv_gxck_tp)
    ImageView ivGxckTp;
    @BindView(R.id.tv_gxck_nr)
    FontTextView tvGxckNr;
    @BindView(R.id.et_gxck_nr)
    XzbqAndHzzsEditText etGxckNr;
    @BindView(R.id.tv_words_num)
    TextView tvWordsNum;
    @BindView(R.id.sl_gxck)
    ScrollView slGxck;
    @BindView(R.id.tv_gxck_prev)
    TextView tvGxckPrev;
    @BindView(R.id.btn_gxck_delete)
    TextView btnGxckDelete;
    @BindView(R.id.tv_gxck_next)
    TextView tvGxckNext;
    /**
     * Cards being paged through, decoded from the intent's JSON. In import mode the order is
     * reversed.
     */
    private List<KaxinOfflineBean> kaxinList = new ArrayList<>();
    /**
     * Index into kaxinList of the card on screen. Code that changes it must reload kaxinBean from
     * the list.
     */
    private int position;
    /**
     * True selects delete/edit mode. False selects import mode, with the delete button hidden and
     * the list reversed.
     */
    private boolean showDelete;

    private KaxinOfflineBean kaxinBean;

    /**
     * Created lazily by the first delete or save.
     */
    private OfflineCardDao dbHelper;
    private OfflineSceneBean sceneBean;
    /**
     * Loaded only in import mode, so isPdfType() is always false in delete/edit mode.
     */
    private YhpdxxCurrRes currRes;
    private UserReq userReq;
    /* 键盘弹出后延迟滚底使用的 Runnable */
    private Runnable scrollToInputRunnable;

    /**
     * The card is removed from storage, from the list and from any listeners before the next card
     * is chosen. A list that ends up empty closes the screen.
     */
    private void deleteCurrent() {
        if (dbHelper == null) {
            dbHelper = new OfflineCardDao(this);
        }
        dbHelper.deleteCard(kaxinBean);
        kaxinList.remove(position);
        EventBus.getDefault().post(new OfflineKaxinDeleteEvent(kaxinBean));
        if (kaxinList.size() == 0) {
            finish();
        } else {
            // Steps back one card unless the deleted card was first. With 3 cards at position 2,
            // the new size is 2 and position becomes 1. At position 0, position stays 0 and shows
            // the card that followed.
            if (position > 0) {
                position--;
            }

            kaxinBean = kaxinList.get(position);
            showBean(kaxinBean);
        }
    }

    private void openImage() {
        startActivityForResult(ImageShowActivity.createOptionalIntent(this, kaxinBean.getVcImageUrl(), showDelete), 2);
    }

    /**
     * Reuses a single Runnable so that calls which arrive close together, such as repeated layout
     * callbacks, leave at most one pending scroll.
     */
    private void scheduleScrollToInput() {
        if (scrollToInputRunnable == null) {
            scrollToInputRunnable = this::scrollAndFocusInput;
        } else {
            // Any scroll still waiting is dropped before reposting, so only the newest request
            // runs.
            slGxck.removeCallbacks(scrollToInputRunnable);
        }
        slGxck.post(scrollToInputRunnable);
    }

    /**
     * Only "2" counts as the PDF type, and it hides the import button in getHeadSetting.
     */
    private boolean isPdfType() {
        return currRes != null && "2".equals(currRes.getOcPdfklx());
    }

    /**
     * Callers must keep position within range. updateNavButtons disables the button that would
     * move past either end.
     */
    private void showPrevious(View view) {
        position--;
        kaxinBean = kaxinList.get(position);
        showBean(kaxinBean);
    }

    private void showNext(View view) {
        position++;
        kaxinBean = kaxinList.get(position);
        showBean(kaxinBean);
    }

    /**
     * Sends a move to the parent so the scroll view does not take over a drag inside the text. On
     * a press that ClickThrottle.isRapidClick() reports true for, the text opens in
     * QmkNrXxxxActivity. The method returns false so that long-click and the view's own handling
     * still run.
     */
    private boolean onTextTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_DOWN:
                if (ClickThrottle.isRapidClick()) {
                    if (!TextUtils.isEmpty(tvGxckNr.getText())) {
                        Intent intent = new Intent(OfflineKaxinDetailActivity.this, QmkNrXxxxActivity.class);
                        intent.putExtra("nr", tvGxckNr.getText().toString().toString());
                        intent.putExtra("fxryhbm", userReq.getOcYhbm());
                        intent.putExtra("from", 0);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    /**
     * A press inside the editor keeps the parent from intercepting and scrolls the input into
     * view.
     */
    private boolean onEditTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_DOWN:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                scheduleScrollToInput();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                break;
        }
        return false;
    }

    /**
     * Compares the root view's height with the bottom of the visible window frame, minus the
     * navigation bar. Any positive gap means the bottom is covered. Example: root 2400, visible
     * bottom 1500, nav bar 120, which gives 780, so a scroll is scheduled.
     */
    private void onLayoutChanged() {
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = getWindow().getDecorView().getRootView().getHeight();
        int heightDiff = screenHeight - (r.bottom) - UiUtils.getNavigationBarHeight(OfflineKaxinDetailActivity.this);
        if (heightDiff > 0) {
            scheduleScrollToInput();
        }
    }

    private void scrollAndFocusInput() {
        slGxck.fullScroll(ScrollView.FOCUS_DOWN);
        etGxckNr.setFocusable(true);
        etGxckNr.setFocusableInTouchMode(true);
        etGxckNr.requestFocus();
    }

    /**
     * Keeps the counter label as "current/limit", using the scene's limit, and enables the
     * title-bar button only while the editor has text.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        // The count is taken from the editor's contents at the time of the call.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // 更新字数
            tvWordsNum.setText(String.format(Locale.getDefault(),
                    "%d/%d",
                    NumberUtils.getCharCount(etGxckNr.getText().toString()),
                    sceneBean.getZcfkJwzdzs()));

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // 更新字数
            tvWordsNum.setText(String.format(Locale.getDefault(),
                    "%d/%d",
                    NumberUtils.getCharCount(etGxckNr.getText().toString()),
                    sceneBean.getZcfkJwzdzs()));
        }

        // An empty editor disables the save button, so blank text cannot be saved.
        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(etGxckNr.getText().toString())) {
                getTitleHeadFragment().setRightEnabled(false);
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        }
    };

    /**
     * Resets the prev/next button states, so any change of card updates navigation too.
     */
    private void showBean(KaxinOfflineBean bean) {
        ImageLoader.load(this, bean.getVcImageUrl(), ivGxckTp);
        tvGxckNr.setText(bean.getVcContent());
        updateNavButtons();
    }

    /**
     * The list is passed as JSON. The position indexes that list in the order it is given, before
     * any reversal.
     */
    public static Intent newIntent(Context context, List<KaxinOfflineBean> list, int position, boolean isShowDelete) {
        Intent intent = new Intent(context, OfflineKaxinDetailActivity.class);
        intent.putExtra("list", JsonUtils.toJson(list));
        intent.putExtra("position", position);
        intent.putExtra("isShowDelete", isShowDelete);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        // Reads the intent and picks the starting card here, so it must run after the views are
        // bound.
        super.applyStatusBarIfEnabled();
        sceneBean = NoTipsPrefs.getOfflineScene();
        kaxinList = JsonUtils.fromJsonList(getIntent().getStringExtra("list"), KaxinOfflineBean.class);
        position = getIntent().getIntExtra("position", 0);
        showDelete = getIntent().getBooleanExtra("isShowDelete", false);

        UserInfoHelper userInfoHelper = new UserInfoHelper(OfflineKaxinDetailActivity.this);
        userReq = userInfoHelper.getUserReq();
        tvGxckFxr.setText(userReq.getVcNc());

        if (showDelete) {
            btnGxckDelete.setVisibility(View.VISIBLE);
        } else {
            currRes = AppStorage.getCurrentProduct(this);
            btnGxckDelete.setVisibility(View.GONE);
            // In import mode the list is shown in reverse order. The position is mirrored so the
            // same card stays selected.
            Collections.reverse(kaxinList);
            // Example: with 5 cards and position 1, the reversed index is 5 - 1 - 1 = 3.
            position = kaxinList.size() - position - 1;
        }

        kaxinBean = kaxinList.get(position);
        showBean(kaxinBean);

        // A single card leaves both buttons disabled.
        if (kaxinList.size() == 1) {
            tvGxckPrev.setEnabled(false);
            tvGxckNext.setEnabled(false);
        } else {
            updateNavButtons();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        ///////////////////////////// 预览 /////////////////////////////
        tvGxckNext.setOnClickListener(this::showPrevious);
        tvGxckPrev.setOnClickListener(this::showNext);
        // 长按进入编辑模式
        tvGxckNr.setOnLongClickListener(this::onTextLongClick);
        tvGxckNr.setOnTouchListener(this::onTextTouch);

        ///////////////////////////// 草稿编辑 /////////////////////////////
        etGxckNr.addTextChangedListener(inputWatcher);
        etGxckNr.setOnTouchListener(this::onEditTouch);
        // Runs on every global layout pass, so a keyboard that opens later still triggers a scroll
        // to the input.
        etGxckNr.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayoutChanged);
        ivGxckTp.setOnClickListener(this::onImageClick);
        btnGxckDelete.setOnClickListener(this::onDeleteClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_offline_gxck_detail);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment("详细信息", this);

    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // In delete/edit mode the right button saves. Otherwise it shows a loading dialog and
        // posts an import for the current card. onPause hides that dialog.
        if (showDelete) {
            saveEdit();
        } else {
            showLoadingDialog(true);
            EventBus.getDefault().post(new OfflineImportKaxinEvent(kaxinBean));
        }
    }

    /**
     * tvGxckNext is disabled at index 0. tvGxckPrev is disabled at the last index.
     */
    protected void updateNavButtons() {
        if (position == 0) {
            tvGxckNext.setEnabled(false);
        } else {
            tvGxckNext.setEnabled(true);
        }
        // The distance from the last index. For example, size 4 at position 3 gives 0.
        int pos = kaxinList.size() - position - 1;
        if (0 == pos) {
            tvGxckPrev.setEnabled(false);
        } else {
            tvGxckPrev.setEnabled(true);
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.back);
        // The right button label is set only in import mode and for a non-PDF product.
        if (!showDelete && !isPdfType()) {
            headSetting.setStrRight("导入");
        }

        return headSetting;
    }

    protected void enterEditMode() {
        // Editing is allowed only in delete/edit mode. Import mode ignores the long press.
        if (!showDelete) return;

        tvGxckNr.setVisibility(View.GONE);
        etGxckNr.setText(tvGxckNr.getText());
        etGxckNr.setVisibility(View.VISIBLE);

        getTitleHeadFragment().setRightText(getString(R.string.save));

        UiUtils.focusAndShowKeyboard(etGxckNr);
        scheduleScrollToInput();

        btnGxckDelete.setVisibility(View.GONE);
        tvWordsNum.setVisibility(View.VISIBLE);
        // Gives the editor the scene's character limit, the same limit the counter shows.
        etGxckNr.setHzNum(sceneBean.getZcfkJwzdzs());
        tvGxckNext.setVisibility(View.INVISIBLE);
        tvGxckPrev.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 matches the one used by openImage.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            if (TextUtils.isEmpty(Objects.requireNonNull(data).getStringExtra("ktPath"))) return;
            String ktPath = data.getStringExtra("ktPath");
            // Only a different path changes the card. The new path is kept in memory until
            // saveEdit writes it.
            if (!kaxinBean.getVcImageUrl().equals(ktPath)) {
                kaxinBean.setVcImageUrl(ktPath);
                ImageLoader.load(OfflineKaxinDetailActivity.this, ktPath, ivGxckTp);
                // Puts the title bar into save mode and hides navigation, so the image change must
                // be saved before the user moves to another card.
                getTitleHeadFragment().setRightText(getString(R.string.save));
                getTitleHeadFragment().setRightEnabled(true);
                tvGxckNext.setVisibility(View.INVISIBLE);
                tvGxckPrev.setVisibility(View.INVISIBLE);
                btnGxckDelete.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();

    }

    private boolean onTextLongClick(View v) {
        enterEditMode();
        return false;
    }

    private void onImageClick(View v) {
        openImage();
    }

    private void onDeleteClick(View v) {
        confirmDelete();
    }

    private void confirmDelete() {
        showCancelableConfirmDialog(getString(R.string.gxck_delete_confirm), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                deleteCurrent();
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Puts back the paging and delete controls that edit mode and image replacement hid.
     */
    private void exitEditMode() {
        btnGxckDelete.setVisibility(View.VISIBLE);
        tvWordsNum.setVisibility(View.GONE);
        tvGxckNext.setVisibility(View.VISIBLE);
        tvGxckPrev.setVisibility(View.VISIBLE);
        // Non-empty edited text replaces the preview. Empty text leaves the old preview as it was.
        if (!TextUtils.isEmpty(etGxckNr.getText().toString())) {
            tvGxckNr.setText(etGxckNr.getText().toString());
            etGxckNr.setText("");
        }
        etGxckNr.setVisibility(View.GONE);
        tvGxckNr.setVisibility(View.VISIBLE);
        getTitleHeadFragment().setRightEnabled(true);
        getTitleHeadFragment().setRightText("");

        // 隐藏键盘
        UiUtils.hideSoftKeyboardForView(etGxckNr);
    }

    /**
     * Blank editor text keeps the card's stored content. This lets a save after only an image
     * change keep the old text.
     */
    private void saveEdit() {
        // The content is set before dbHelper.save so the stored card includes the edit.
        if (!TextUtils.isEmpty(etGxckNr.getText().toString())) {
            kaxinBean.setVcContent(etGxckNr.getText().toString());
        }
        if (dbHelper == null) {
            dbHelper = new OfflineCardDao(this);
        }
        dbHelper.save(kaxinBean);
        exitEditMode();
        // Posted after the UI leaves edit mode, carrying the updated card.
        EventBus.getDefault().post(new OfflineKaxinUpdateEvent(kaxinBean));
    }

    /**
     * Closes this screen when a SendKaxinSuccessEvent is delivered.
     */
    @Subscribe
    public void deleteSendSuccessKaxin(SendKaxinSuccessEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the loading dialog that the import button shows when the user leaves the screen.
        showLoadingDialog(false);
    }
}
