/*
 * Builds a form where the user writes text, attaches one photo and fills a set of personal fields,
 * then sends it all as one entry through KaxinSender. onInitLayout loads the current product,
 * reads the ocDbxxbm extra and creates BusinessApi with the handler. applyStatusBarIfEnabled then
 * binds the views and requests the form description, so it depends on that setup having run first.
 * A successful message 62 fills formInfo and builds one editor row per field from the product's
 * vcFdgrxxnr JSON. Picked images are compressed before display, and the save button stays disabled
 * until both text and a photo are present. Saving stores newly filled field values as user info
 * and then sends the entry.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ImageCheckListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DatePickerHelper;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.GrxxNrRes;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.PdFydyRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.KaxinSender;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import app.api2.BusinessApi;

import app.helper.AppStorage;
import app.helper.ImagePicker;
import app.helper.UiUtils;

import image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QmkByjAddFyActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * Product code from the current product; submitRequest sends it through setOcSsbkbm.
     */
    public String pdbm;
    /**
     * Stays TYPE_UNDEFINED until showPhoto first runs and sets TYPE_TEXT_OR_PHOTO. It decides
     * whether the save button can be enabled and what a tap on the photo area does.
     */
    public int inputMode = TYPE_UNDEFINED;
    private final static int TYPE_UNDEFINED = 0;
    private final static int TYPE_TEXT_OR_PHOTO = 1;

    //UI
    private TextView contentCounter;
    private XzbqAndHzzsEditText contentEdit;
    private LinearLayout photoLayout;
    private LinearLayout focusLayout;
    private ImageView photoView;
    private ImageView photoDeleteView;

    /**
     * Created lazily on the first tap that opens the picker, then reused for later taps.
     */
    ImagePicker photoPicker;
    /**
     * Path of the compressed image, or the path returned by the preview screen under request 3; it
     * becomes photoFile only when saving.
     */
    private String photoPath;
    private File photoFile;
    private UserCache dataStore;
    private BusinessApi presenter;

    private PdFydyRes formInfo = new PdFydyRes();

    private TextView tjTxmsView;
    private TextView tjWbmsView;
    private TextView grxxCjmsView;

    private LinearLayout fieldContainer;

    private YhpdxxCurrRes pdxxCurr;

    /**
     * Index-aligned with fieldEdits: renderFields appends one editor per item in order, and
     * saveAndSubmit, submitRequest and message 54 all read both lists with the same index.
     */
    private List<GrxxNrRes> fieldItems = new ArrayList<>();

    private List<XzbqAndHzzsEditText> fieldEdits = new ArrayList<>();

    /**
     * Overwritten in onInitLayout by the ocDbxxbm extra, which is null when the caller does not
     * supply it.
     */
    private String dbxxCode = "";

    private HeadSetting headSetting = new HeadSetting();

    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_byj_fy_add);
        showTitleHeadFragment("添加扉页", this);

        dataStore = new UserCache(this);
        pdxxCurr = AppStorage.getCurrentProduct(this);
        pdbm = pdxxCurr.getOcYhpdbm();
        dbxxCode = getIntent().getStringExtra("ocDbxxbm");

        presenter = new BusinessApi(this, handler);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        photoDeleteView = findViewById(R.id.delete_img);
        photoView = findViewById(R.id.img);
        contentCounter = findViewById(R.id.tv_edit_count);
        contentEdit = findViewById(R.id.et_content);
        photoLayout = findViewById(R.id.layout_pic);
        focusLayout = findViewById(R.id.layout_focus);
        fieldContainer = findViewById(R.id.layout_fields);
        tjTxmsView = findViewById(R.id.tv_wbbj_tj_txms);
        tjWbmsView = findViewById(R.id.tv_wbbj_tj_wbms);
        grxxCjmsView = findViewById(R.id.tv_wbbj_grxxcjms);
        // Starts the form request and shows a loading dialog; handling message 62 is where that
        // dialog is hidden again.
        presenter.queryPdxxResult(pdxxCurr.getPdbm());

        showLoadingDialog(true);

        // Shows the count from NumberUtils.getCharCount against the product's limit, for example
        // "0/200" for an empty editor when the limit is 200.
        contentCounter.setText(NumberUtils.getCharCount(contentEdit.getText().toString()) + "/" + pdxxCurr.getnZdwznrzs());
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        photoLayout.setOnClickListener(this::onPhotoClick);
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                contentCounter.setText(NumberUtils.getCharCount(contentEdit.getText().toString()) + "/" + pdxxCurr.getnZdwznrzs());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-checks on every edit whether the save button may be enabled.
                updateSubmitState();
            }
        });

        //禁止内部滚动以外的滚动
        contentEdit.setOnTouchListener((view, motionEvent) -> {
            // Stops parent views from taking over the drag so the editor scrolls its own text;
            // returning false still lets the editor handle the touch.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        contentEdit.setOnFocusChangeListener(this::onContentFocusChanged);
        focusLayout.setOnTouchListener(this::onFocusLayoutTouch);
    }

    /**
     * Save is enabled only when the trimmed text is non-empty and a photo has been shown. For
     * example, text "  " with a photo stays disabled, and "a" with no photo stays disabled until
     * showPhoto runs.
     */
    private void updateSubmitState() {
        if (!TextFormatUtils.isNullOrEmptyText(contentEdit.getText().toString().trim()) && inputMode != TYPE_UNDEFINED) {
            String content = contentEdit.getText().toString();
            if (content.contains("\n") && content.replace("\n", "").trim().isEmpty()) {
                getTitleHeadFragment().setRightEnabled(false);
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
    }

    /**
     * Once a photo is set, a tap opens the preview under request code 3, whose result can replace
     * photoPath. Otherwise the tap hides the keyboard and opens the picker 300 ms later; the area
     * is made unclickable in between so repeated taps cannot queue several pickers, and
     * resetPhotoPicker makes it clickable again.
     */
    private void onPhotoClick(View view) {
        if (inputMode == TYPE_TEXT_OR_PHOTO) {
            //预览图片
            Intent intent = ChannelSendKaxinImageActivity.createLocalImageIntent(
                    QmkByjAddFyActivity.this, photoPath, 0);
            startActivityForResult(intent, 3);
        } else {
            UiUtils.hideSoftKeyboardForView(getCurrentFocus());
            photoLayout.setClickable(false);
            handler.postDelayed(() -> resetPhotoPicker(), 300);
        }
    }

    private void resetPhotoPicker() {
        if (photoPicker == null) {
            photoPicker = new ImagePicker(QmkByjAddFyActivity.this);
        }
        photoPicker.showDialogOrRefresh();
        photoLayout.setClickable(true);
    }

    /**
     * The character counter is visible only while the main editor has focus.
     */
    private void onContentFocusChanged(View view, boolean hasFocus) {
        if (hasFocus) {
            contentCounter.setVisibility(View.VISIBLE);
        } else {
            contentCounter.setVisibility(View.INVISIBLE);
        }
    }

    private boolean onFocusLayoutTouch(View view, MotionEvent motionEvent) {
        // Hide the keyboard and move the focus away from the inputs
        UiUtils.hideSoftKeyboardForView(getCurrentFocus());
        // Making the layout focusable lets it take focus from the editor, which in turn hides the
        // counter through onContentFocusChanged. Returning false leaves the touch to normal
        // handling.
        focusLayout.setFocusable(true);
        focusLayout.setFocusableInTouchMode(true);
        focusLayout.requestFocus();
        focusLayout.requestFocusFromTouch();
        return false;
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setStrRight("保存");
        headSetting.setLeftImageRes(R.mipmap.title_ic_back);
        // Save starts disabled, and only updateSubmitState turns it on.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // On success, each field that has no cached value yet is stored in UserCache under its
            // field code, so renderFields prefills it next time. Values that are already cached
            // are never overwritten. Any other flag shows the server message instead.
            case 54:
                HttpModel sendKaxinSingleResult = (HttpModel) msg.obj;
                if ("0".equals(sendKaxinSingleResult.getFlag())) {
                    for (int i = 0; i < fieldEdits.size(); i++) {
                        if (TextFormatUtils.isNullOrEmptyText(dataStore.getValue(fieldItems.get(i).getZdbm()))) {
                            dataStore.putValue(fieldItems.get(i).getZdbm(), fieldEdits.get(i).getText().toString());
                        }
                    }
                } else {
                    ToastUtils.showToast(sendKaxinSingleResult.getMsg());
                }
                break;
            // Hides the loading dialog and parses the result as PdFydyRes. The field list itself
            // comes from the current product's vcFdgrxxnr JSON, not from this result.
            case 62:
                showLoadingDialog(false);
                HttpModel pdgrzdresult = (HttpModel) msg.obj;
                if ("0".equals(pdgrzdresult.getFlag())) {
                    formInfo = JsonUtils.fromJson(pdgrzdresult.getResult(), PdFydyRes.class);
                    fieldItems = JsonUtils.fromJsonList(pdxxCurr.getVcFdgrxxnr(), GrxxNrRes.class);
                    renderFields();
                } else {
                    ToastUtils.showToast(pdgrzdresult.getMsg());
                }
                break;
        }
    }

    /**
     * Each field becomes a horizontal row: a label and a borderless editor, 25 dp tall with a 40
     * dp left margin. A 1 dp divider is added between rows but not after the last one. Field vcSjh
     * gets phone input limited to 11 characters. dtCsrq is prefilled from AppStorage birth info,
     * and every other field from UserCache by its code.
     */
    @SuppressLint("SetTextI18n")
    private void renderFields() {
        tjTxmsView.setText(formInfo.getVcTjtxms());
        tjWbmsView.setText(formInfo.getVcTjwbms());
        contentEdit.setHint(formInfo.getVcWbnrts());
        grxxCjmsView.setText(formInfo.getVcGrxxcjms());
        for (int i = 0; i < fieldItems.size(); i++) {
            TextView textView = new TextView(this);
            LinearLayout layout = new LinearLayout(this);
            XzbqAndHzzsEditText edittext = new XzbqAndHzzsEditText(this);
            View view = new View(this);
            LinearLayout.LayoutParams print_left = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    UiUtils.dpToPx(this, 25.0F));
            print_left.setMargins(UiUtils.dpToPx(this, 40.0F), 0, 0, 0);
            layout.setLayoutParams(print_left);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            textView.setTextColor(getResources().getColor(R.color.text_tab_selected));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);


            edittext.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT));
            edittext.setGravity(Gravity.CENTER_VERTICAL);
            edittext.setTextColor(getResources().getColor(R.color.text_prompt));
            edittext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            edittext.setPadding(0, 0, 0, 0);
            edittext.setBackground(null);
            edittext.setHzNum(10);
            if ("vcSjh".equals(fieldItems.get(i).getZdbm())) {
                edittext.setInputType(InputType.TYPE_CLASS_PHONE);
                InputFilter[] filters = {new InputFilter.LengthFilter(11)};
                edittext.setFilters(filters);
            }


            LinearLayout.LayoutParams replace_with_ads_layout_params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    UiUtils.dpToPx(this, 1.0F));
            replace_with_ads_layout_params.setMargins(0, 0, UiUtils.dpToPx(this, 10.0F), 0);
            view.setBackgroundColor(getResources().getColor(R.color.divider));

            view.setLayoutParams(replace_with_ads_layout_params);

            layout.addView(textView);
            layout.addView(edittext);

            fieldContainer.addView(layout);
            if (i != fieldItems.size() - 1) {
                fieldContainer.addView(view);
            }
            // A field named X gets the label "X：".
            textView.setText(fieldItems.get(i).getZdmc() + "：");
            if (fieldItems.get(i).getZdbm().equals("dtCsrq")) {
                edittext.setText(AppStorage.getBornInfo(QmkByjAddFyActivity.this));
            } else {
                edittext.setText(dataStore.getValue(fieldItems.get(i).getZdbm()));
            }
            fieldEdits.add(edittext);
            // Only fields whose getXgbz is "1" stay editable; all others are disabled.
            if ("1".equals(fieldItems.get(i).getXgbz())) {

                if (fieldItems.get(i).getZdbm().equals("dtCsrq")) {

                    // The loop index is copied into a local so the click lambda can capture it.
                    int index = i;
                    fieldEdits.get(i).setOnClickListener(v -> onFieldClick(index, v));

                    // Making the date field non-focusable sends taps to the click listener and the
                    // date picker instead of opening the keyboard.
                    edittext.setFocusable(false);
                    edittext.setFocusableInTouchMode(false);
                }

                edittext.setEnabled(true);

            } else {
                edittext.setEnabled(false);
            }
        }
    }

    private void onFieldClick(int index, View v) {
        if (fieldItems.get(index).getZdbm().equals("dtCsrq")) {
            showDatePicker(fieldEdits.get(index));
        }
    }

    private static void setDateText(XzbqAndHzzsEditText btnCsrq, Date year,
                                    View v) {
        // Writes the picked date as a four-digit year, two-digit month and two-digit day separated
        // by hyphens.
        String StrYear = DateUtils.formatDate(year, "yyyy-MM-dd");

        btnCsrq.setText(StrYear);
    }

    private void showDatePicker(final XzbqAndHzzsEditText edittext) {
        UiUtils.hideSoftKeyboard(this, getCurrentFocus());
        DatePickerHelper datePickerHelper = new DatePickerHelper(this,
                (date, v) -> setDateText(edittext, date, v));
        // The picker opens at whatever date text the field currently holds.
        datePickerHelper.show(edittext.getText().toString());
    }

    @Override
    public void doRightImageClick() {
        saveAndSubmit();
    }

    /**
     * Sends as user info only fields that are empty in UserCache and have typed text. dtCsrq goes
     * under the key vcCsrq, and every other field under its own code. updateUserInfo is skipped
     * when nothing qualifies. The entry itself is sent right after, without waiting for that
     * update.
     */
    private void saveAndSubmit() {
        HashMap<String, String> map = new HashMap<>(16);

        for (int i = 0; i < fieldEdits.size(); i++) {

            if (TextFormatUtils.isNullOrEmptyText(dataStore.getValue(fieldItems.get(i).getZdbm())) &&
                    !TextUtils.isEmpty(fieldEdits.get(i).getText().toString())) {
                if (fieldItems.get(i).getZdbm().equals("dtCsrq")) {
                    map.put("vcCsrq", fieldEdits.get(i).getText().toString());
                } else {
                    map.put(fieldItems.get(i).getZdbm(), fieldEdits.get(i).getText().toString());
                }

            }
        }
        showLoadingDialog(true);
        if (!map.isEmpty())
            presenter.updateUserInfo(map);

        if (!TextUtils.isEmpty(photoPath)) {
            // When no photo path exists, photoFile keeps its previous value, which is null if no
            // photo was ever saved.
            photoFile = new File(photoPath);
        }

        submitRequest();
    }

    /**
     * Keys the field values by display name (getZdmc) rather than code, and includes every editor,
     * even empty or disabled ones. The map is serialized as JSON into vcCjnr1, so two fields with
     * the same name collapse to the later value. The source type is always "01".
     */
    private void submitRequest() {
        Map<String, String> map = new HashMap<>(16);
        for (int i = 0; i < fieldItems.size(); i++) {
            map.put(fieldItems.get(i).getZdmc(), fieldEdits.get(i).getText().toString());
        }
        KaxinSendSingleBean jsonObject = new KaxinSendSingleBean.Builder()
                .setOcSsbkbm(pdbm)
                .setVcWznr(contentEdit.getText().toString())
                .setVcCjnr1(JsonUtils.toJson(map))
                .setOcDbxxbm(dbxxCode)
                .setOcSslx("01")
                .build();

        KaxinSender sender = new KaxinSender(this);
        sender.submitKaxinResult(jsonObject, photoFile);
    }

    @Override
    public void doLeftImageClick() {
        handleExit();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    private void handleExit() {
        // A clickable save button means text and a photo are present, so leaving asks for
        // confirmation first; otherwise the screen closes at once.
        if (getTitleHeadFragment().isRightTextClickable()) {
            String message = getString(R.string.confirm_save_page);
            confirmExit(message);
        } else {
            finish();
        }
    }

    private void confirmExit(String message) {
        showCancelableConfirmDialog(message, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are handled as picker results. Code 1 is resolved through ImagePicker.
        // Code 2 resolves the returned Uri to a file path, ignores a null path and rejects paths
        // ending in .tif or .gif with a toast. Code 3 is the preview result, which carries a path
        // under "ktPath".
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                uploadPhoto(ImagePicker.resolveActivityResult(requestCode, resultCode, data));
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                String microblogPhotoPath = UriUtils.getPath(this, data.getData());
                if (microblogPhotoPath == null) {
                    return;
                }
                if (microblogPhotoPath.endsWith(".tif") || microblogPhotoPath.endsWith(".gif")) {
                    ToastUtils.showToast(this.getString(R.string.photo_nonsupport));
                    return;
                }
                uploadPhoto(microblogPhotoPath);
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                photoPath = data.getStringExtra("ktPath");
                showPhoto();
            }
        }
    }

    /**
     * Compresses the image using the current product's settings. onStart shows the loading dialog.
     * onCompressed replaces photoPath with the compressed file and shows it. onFailure hides the
     * dialog and redisplays any earlier photo.
     */
    private void uploadPhoto(String path) {
        ImageUtils2.compressUploadImage(path, pdxxCurr, new ImageCheckListener() {
            @Override
            public void onFailure() {
                showLoadingDialog(false);
                if (!TextUtils.isEmpty(photoPath)) {
                    showPhoto();
                }
            }

            @Override
            public void onCompressed(String msg, String ip, boolean isCut) {
                showLoadingDialog(false);
                photoPath = msg;
                showPhoto();
            }

            @Override
            public void onTooSmall() {
                ToastUtils.showToast(getString(R.string.image_regulation));
            }

            @Override
            public void onNoExif() {
                ToastUtils.showToast(getString(R.string.decode_error));
            }

            @Override
            public void onStart() {
                showLoadingDialog(true);
            }
        });
    }

    /**
     * Hides the delete icon, loads the photo, switches inputMode and re-checks save, so adding a
     * photo after typing enables saving.
     */
    private void showPhoto() {
        photoDeleteView.setVisibility(View.INVISIBLE);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageLoader.load(this, photoPath, photoView);
        inputMode = TYPE_TEXT_OR_PHOTO;
        updateSubmitState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
