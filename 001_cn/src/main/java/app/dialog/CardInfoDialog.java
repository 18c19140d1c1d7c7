/*
 * Builds and drives a bottom-anchored card dialog whose look and editability depend on an integer
 * mode. The constructor inflates the layout, caches the views in fields, shows the dialog at once
 * and applies the mode. Callers then feed data through showData or bindData, which fills rows and
 * stores the incoming name and remark as a baseline. setMode switches between detail, read-only
 * and edit states, and tapping the scan button moves a locked dialog into edit mode. Closing by
 * the close icon or back key compares the current text with that baseline and the dirty flag, then
 * either dismisses or asks for confirmation first.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import keyboard.KeyboardUtils;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.PdxxDialogDataRes;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import image.ImageLoader;
import app.helper.UiUtils;

/**
 * 卡信息弹窗实现类
 */
public class CardInfoDialog implements View.OnFocusChangeListener {

    private Context context;
    private Dialog dialog;
    /**
     * Baseline name and remark that handleExit compares against the two edit boxes. It starts as a
     * fresh object, is overwritten by bindData and is reset to empty strings by mode 0.
     */
    private PdxxDialogDataRes dialogData = new PdxxDialogDataRes();
    /**
     * Set by callers through setDirty to force the exit confirmation even when the name and remark
     * match the baseline. handleExit and the confirm dialog clear it when they close the dialog.
     */
    private boolean isDirty = false;
    /**
     * Passed to setMode from initDialog: 0 is detail, 1 is read-only and 2 is edit. Any other
     * value leaves the views as laid out.
     */
    private int mode;
    private TextView tvTitle,tvCnyc,tvSycj,tvPdlx,tvPdsl,tvDesc,tvTclx,tvTypeHint,tvZsCount,tvValidDate;
    private AlphaTextView btnScan;
    private TextView tvNoScan;
    private LinearLayout layoutPicker,layoutTop,layoutCnyc,layoutSycj,layoutPdlx,layoutPdsl,layoutTclx,
            layoutJieshao,layoutHint,layoutDelete;
    private ImageView ivPoto,ivTip,ivLeft,ivRight;
    private XzbqAndHzzsEditText etName,etRemark;
    private ScrollView svRemark;
    private LinearLayout layoutBottomButtonsParent,layoutSave,layoutZdzpd,layoutHintExtra;
    private TextView tvZdzpdCount;
    private EditListener editListener;
    private BackListener backListener;
    private MoreListener moreListener;
    private SaveListener saveListener;
    private DeleteListener deleteListener;
    private DismissListener dismissListener;
    /**
     * Copied from showData. When it is false, bindData makes the scan button invisible.
     */
    private boolean scanEnabled = false;

    ////////////////// 接口 ///////////////

    public interface CardButtonClickListener {
    }

    /**
     * Each listener below is optional. The dialog calls it only when it has been set, so a null
     * listener just skips that callback.
     */
    public interface BackListener {
        void onBack();
    }

    public interface MoreListener {
        void onMore();
    }

    public interface SaveListener {
        void onSave();
    }

    public interface EditListener {
        void onEdit();
    }

    public interface DeleteListener {
        void onDelete();
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * True makes closing through the close icon or back key ask for confirmation even when the
     * text is unchanged.
     */
    public void setDirty(boolean value) {
        isDirty = value;
    }

    /**
     * Closes immediately, without the unsaved-changes check and without resetting isDirty.
     */
    public void dismiss(){
        dialog.dismiss();
    }

    public void setBackListener(BackListener listener) {
        backListener = listener;
    }

    public void setMoreListener(MoreListener listener) {
        moreListener = listener;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void setEditListener(EditListener listener) {
        editListener = listener;
    }

    public void setSaveListener(SaveListener listener) {
        saveListener = listener;
    }

    public void setDeleteListener(DeleteListener listener) {
        deleteListener = listener;
    }

    ////////////////////////////// public 方法 /////////////////////////////////

    public CardInfoDialog(Context context, int mode, String rightTitle, String label) {
        // context and mode must be set before initDialog, because initDialog applies setMode(mode)
        // while it builds the views. The dialog is already showing when the title and label are
        // set.
        this.context = context;
        this.mode = mode;
        initDialog();
        tvTitle.setText(rightTitle);
        tvClr3.setText(label);
    }

    /**
     * Nothing is rebuilt, so a re-shown dialog keeps its earlier view state and baseline.
     */
    public void reshow() {
        if (dialog != null && !isShowing()) {
            dialog.show();
        }
    }

    public void showHintLayout() {
        // Returns quietly when initDialog found no hint layout.
        if (layoutHint == null) {
            return;
        }
        layoutHint.setVisibility(View.VISIBLE);
        layoutHintExtra.setVisibility(View.VISIBLE);
    }

    /**
     * 更新弹窗数据
     * @param data 数据
     * @param scanAllowed 扫码是否允许
     */
    public void showData(PdxxDialogDataRes data,boolean scanAllowed) {
        // Stored before binding because bindData reads it to decide the scan button state.
        scanEnabled = scanAllowed;
        bindData(data);
    }

    /**
     * 绑定数据
     * @param data 数据
     */
    public void bindData(PdxxDialogDataRes data) {
        // Optional rows are only made visible here, never hidden, so binding a second data set
        // keeps rows from the first. A null data object changes nothing.
        if (data == null) {
            return;
        }
        // A zero validity leaves the count and date untouched. For example, nZdkxsl 5 shows "5个",
        // and nYxq 2 with no expiry date shows "2年"; with a date, the date formatted by UiUtils is
        // appended in parentheses followed by 到期.
        if (data.getnYxq()!=0) {
            // 有效期（年）
            tvZsCount.setText( String.format("%s个", data.getnZdkxsl()));
            if (TextUtils.isEmpty(data.getDtYxrq())) {
                tvValidDate.setText(data.getnYxq() + "年");
            } else {
                tvValidDate.setText(data.getnYxq() + "年" + "(" +UiUtils.formatDate(data.getDtYxrq())+"到期)");
            }
        }
        // A nonzero count shows the row, for example 3 becomes "3个". Zero leaves the row as it
        // was.
        if (data.getnZdzpdsl()!=0) {
            layoutZdzpd.setVisibility(View.VISIBLE);
            tvZdzpdCount.setText(String.format("%s个", data.getnZdzpdsl()));
        }
        // Name and remark are both displayed and copied into dialogData, so later exit checks
        // compare against exactly these values.
        if (data.getVcPdmc()!=null) {
            // 卡信息
            etName.setText(data.getVcPdmc());
            dialogData.setVcPdmc(data.getVcPdmc());
        }
        if (data.getVcPdbz()!=null) {
            // 场内称
            etRemark.setText(data.getVcPdbz());
            dialogData.setVcPdbz(data.getVcPdbz());
        }
        // The count row depends on the label text. Without "卡信数量" it appears only when the maximum
        // is nonzero, and min 2 with max 10 shows "2 ~ 10". With that label the row is made
        // visible and its text is left for callers, for example through getCountText.
        if (!tvTag.getText().toString().contains("卡信数量")) {
            if (data.getnZdqcysl()!=0) {
                // 频道数量
                layoutPdsl.setVisibility(View.VISIBLE);
                tvPdsl.setText( String.valueOf(data.getnZsqcysl()+" ~ "+data.getnZdqcysl() ));
            }
        } else {
            layoutPdsl.setVisibility(View.VISIBLE);
        }
        if (data.getVcPdbzxx()!=null) {
            // 频道介绍
            layoutJieshao.setVisibility(View.VISIBLE);
            tvDesc.setText(data.getVcPdbzxx());
        }
        if (data.getVcPdlxmc()!=null) {
            // 频道类型
            layoutPdlx.setVisibility(View.VISIBLE);
            tvPdlx.setText(data.getVcPdlxmc());
        }
        if (data.getVcSycjmc()!=null) {
            // 所属采集
            layoutCnyc.setVisibility(View.VISIBLE);
            tvCnyc.setText(data.getVcSycjmc());
        }
        if (data.getVcSyqgmc()!=null) {
            // 所属区馆
            layoutSycj.setVisibility(View.VISIBLE);
            tvSycj.setText(data.getVcSyqgmc());
        }
        if (data.getVcTclx()!=null) {
            // 推荐理由
            layoutTclx.setVisibility(View.VISIBLE);
            tvTclx.setText(data.getVcTclx());
        }
        // A path of "1" shows the bundled placeholder. Any other non-null value is handed to
        // ImageLoader as the image source.
        if (data.getVcPdtbwjlj()!=null){
            // 头像
            if (data.getVcPdtbwjlj().equals("1")) {
                ivPoto.setImageResource(R.drawable.placeh_img);
            } else {
                ImageLoader.loadImage(context, data.getVcPdtbwjlj(), ivPoto);
            }
        }

        // When scanning is allowed, the button is visible but enabled only when ocQzbz is "1";
        // otherwise it is disabled and the no-scan note is shown. When scanning is not allowed,
        // the button becomes INVISIBLE and keeps its layout space.
        if (scanEnabled) {
            if ("1".equals(data.getOcQzbz())) {
                btnScan.setEnabled(true);
                tvNoScan.setVisibility(View.GONE);
            } else {
                btnScan.setEnabled(false);
                tvNoScan.setVisibility(View.VISIBLE);
            }
            btnScan.setVisibility(View.VISIBLE);
        } else {
            btnScan.setVisibility(View.INVISIBLE);
        }

        // A zero name limit returns early, which also skips the remark limit, so the limits set by
        // setMode stay in force.
        if (data.getnPdmcMaxLen() == 0) {
            return;
        }
        etName.setHzNum(data.getnPdmcMaxLen());
        etRemark.setHzNum(data.getnPdmsMaxLen());
    }

    /**
     * Can run again after construction, as onScanClick does. Only cases 0 and 2 enable or resize
     * views, so switching from 2 to 0 does not disable the edits.
     */
    public void setMode(int mode) {
        switch (mode){
            case 0:// 卡片详情模式
                ivTip.setVisibility(View.VISIBLE);
                layoutTclx.setVisibility(View.VISIBLE);
                etName.setHzNum(20);
                etRemark.setHzNum(100);
                svRemark.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Detail mode empties the baseline, so any text in either box counts as a change
                // on exit until bindData sets new values.
                dialogData.setVcPdbz("");
                dialogData.setVcPdmc("");
                break;
            case 2:// 卡片修改模式
                ivTip.setVisibility(View.VISIBLE);
                etName.setEnabled(true);
                etRemark.setEnabled(true);
                layoutPicker.setEnabled(true);
                layoutTclx.setVisibility(View.GONE);
                layoutSave.setEnabled(true);
                layoutDelete.setEnabled(true);
                ivRight.setVisibility(View.VISIBLE);
                ivLeft.setVisibility(View.VISIBLE);
                // Edit mode fixes the bottom bar at 65dp and the top bar at 30dp, while the
                // read-only state lets both wrap their content.
                layoutBottomButtonsParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UiUtils.dpToPxApp(65)));
                layoutTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,UiUtils.dpToPxApp(30)));
                break;
            case 1:// 卡片只看模式
                setLocked();
                break;
            default:
                break;
        }
        // Enabled edits get the edit background and lose focus. Clearing focus fires
        // onFocusChange, which restores full alpha.
        if (etRemark.isEnabled()) {
            etRemark.setBackgroundResource(R.drawable.edittext_shape);
            etRemark.clearFocus();
            etRemark.setSelected(false);
        }
        if (etName.isEnabled()) {
            etName.setBackgroundResource(R.drawable.edittext_shape);
            etName.clearFocus();
            etName.setSelected(false);
        }

        // Registered on every call. Dialog keeps one dismiss listener, so each registration
        // replaces the earlier one and dismissListener is notified once per dismissal.
        dialog.setOnDismissListener((d) -> onDialogDismissed(d));
    }

    /**
     * 只看模式
     */
    private void setLocked(){
        // Turns off both edits, the picker, save and delete, and hides the tip and arrows. The
        // name edit is switched to multi-line so a long name can wrap.
        ivTip.setVisibility(View.GONE);
        layoutTclx.setVisibility(View.GONE);
        etName.setEnabled(false);
        etRemark.setEnabled(false);
        layoutPicker.setEnabled(false);
        layoutSave.setEnabled(false);
        layoutDelete.setEnabled(false);
        ivRight.setVisibility(View.GONE);
        ivLeft.setVisibility(View.GONE);
        etName.setSingleLine(false);
        layoutBottomButtonsParent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
        layoutTop.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    ////////////////////////////// private 处理方法 ///////////////////////////////


    private void onScanClick(View view) {
        // A disabled name edit triggers a switch to edit mode. Once it is enabled, further taps do
        // nothing here.
        if (!etName.isEnabled()) {
            setMode(2);
        }

    }

    private void onDialogDismissed(DialogInterface d) {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only the name and remark edits register this listener, in initDialog. Other ids fall
        // through.
        switch (view.getId()) {
            case R.id.et_pdmc:// 卡标题
                setFieldFocusAlpha(etName,hasFocus);
                break;
            case R.id.et_remark:
                setFieldFocusAlpha(etRemark,hasFocus);
                break;
        }
    }

    private void setFieldFocusAlpha(EditText et,boolean hasFocus ) {
        // Disabled fields keep their alpha. A focused field is dimmed to 0.4 and restored to 1.0
        // when it loses focus.
        if (et.isEnabled() == false) {
            return;
        }
        if (hasFocus) {
            et.setAlpha(0.4f);
        } else {
            et.setAlpha(1.0f);
        }
    }

    private void handleExit() {
        // Hides the soft keyboard from both edits before deciding how to close.
        KeyboardUtils.hideKeyboard(etRemark);
        KeyboardUtils.hideKeyboard(etName);
        String remark = EditTextUtils.getText(etRemark);
        String name = EditTextUtils.getText(etName);

        // Closes directly only when both texts equal the baseline and no caller marked the dialog
        // dirty. For example, a baseline name "A" with the box still "A", an unchanged remark and
        // isDirty false dismisses, while "AB" opens the confirmation.
        if (remark.equals(dialogData.getVcPdbz()) && name.equals(dialogData.getVcPdmc()) && !isDirty) {
            dialog.dismiss();
            isDirty = false;
        } else {
            showExitConfirm();
        }
        // The back callback runs in both branches. In the confirmation branch it runs as soon as
        // the confirmation is shown, before the user answers.
        if (backListener != null) {
            backListener.onBack();
        }
    }

    private void showExitConfirm() {
        // Cancel leaves the dialog open and isDirty unchanged. Confirm dismisses, discards the
        // edits and clears the flag.
        ConfirmDialog dlg = new ConfirmDialog(context, true);
        dlg.setMessage("如果退出将不保存已修改内容，是否继续？");
        dlg.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
                if (dialog == null) {
                    return;
                }
                dialog.dismiss();
                isDirty = false;
            }
        });
        dlg.show();
    }

    /**
     * Holds the label text set by the constructor; clicks on it go to moreListener.
     */
    private TextView tvClr3;

    /**
     * These accessors expose the inner views so callers can read or fill them directly, such as
     * the count text that bindData leaves empty under the 卡信数量 label.
     */
    public XzbqAndHzzsEditText getRemarkEdit() {
        return etRemark;
    }
    public XzbqAndHzzsEditText getNameEdit() {
        return etName;
    }
    public ImageView getPhotoImage() {
        return ivPoto;
    }
    public TextView getRemarkText() {
        return tvClr3;
    }
    public TextView getCountText() {
        return tvPdsl;
    }
    public TextView getCardCountLabel() {
        return tvTag;
    }
    public TextView getTypeText() {
        return tvTclx;
    }
    public TextView getTitleText() {
        return tvTitle;
    }
    public TextView getZsCountText() {
        return tvZsCount;
    }
    public TextView getValidDateText() {
        return tvValidDate;
    }
    /**
     * Returns false instead of throwing when no dialog exists.
     */
    public boolean isShowing() {
        if (dialog == null) {
            return false;
        }
        return dialog.isShowing();
    }

    /**
     * 底部显示
     */
    private void initDialog() {
        // The dialog is shown before its window attributes and content are set, so the constructor
        // leaves it already visible.
        dialog = new Dialog(context,R.style.AppDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        // Without a window nothing is inflated or wired, and every view field stays null.
        if (window!= null) {
            View rootView = window.getDecorView();
            rootView.setPadding(0, 0, 0, 0);

            dialog.show();

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            // Clearing FLAG_ALT_FOCUSABLE_IM keeps the window's normal interaction with the soft
            // keyboard, which the two edit boxes need.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            window.setGravity(Gravity.BOTTOM);
            window.setDimAmount(0.5f);
            window.setContentView(R.layout.dialog_card_info_bottom_card);
            ImageView ivClose = window.findViewById(R.id.iv_clr8);
            tvTitle = window.findViewById(R.id.tv_clr1);
            layoutPicker = window.findViewById(R.id.layout_clr7);
            ivPoto = window.findViewById(R.id.iv_clr1);
            ivTip = window.findViewById(R.id.iv_clr2);
            etName = window.findViewById(R.id.et_pdmc);
            etRemark = window.findViewById(R.id.et_remark);
            tvCnyc = window.findViewById(R.id.tv_cnyc);
            tvSycj = window.findViewById(R.id.tv_sycj);
            tvPdlx = window.findViewById(R.id.tv_pdlx);
            tvPdsl = window.findViewById(R.id.tv_pdsl);
            tvTag = window.findViewById(R.id.tv_tag);
            tvClr3 = window.findViewById(R.id.tv_clr3);
            tvDesc = window.findViewById(R.id.tv_desc);
            tvTclx = window.findViewById(R.id.tv_tclx);
            tvTypeHint = window.findViewById(R.id.tv_type_hint);
            svRemark = window.findViewById(R.id.sv_remark);
            btnScan = window.findViewById(R.id.tv_qzdq);
            tvNoScan = window.findViewById(R.id.tv_no_scan);
            LinearLayout layoutContent = window.findViewById(R.id.layout_clr6);
            LinearLayout layoutMore = window.findViewById(R.id.layout_clr5);
            layoutTop = window.findViewById(R.id.layout_clr1);
            layoutBottomButtonsParent = window.findViewById(R.id.layout_clr2);
            layoutCnyc = window.findViewById(R.id.layout_cnyc);
            layoutSycj = window.findViewById(R.id.layout_sycj);
            layoutPdlx = window.findViewById(R.id.layout_pdlx);
            layoutPdsl = window.findViewById(R.id.layout_pdsl);
            layoutTclx = window.findViewById(R.id.layout_tclx);
            layoutJieshao = window.findViewById(R.id.layout_jieshao);
            layoutHint = window.findViewById(R.id.layout_hint);
            tvValidDate = window.findViewById(R.id.tv_valid_date);
            layoutDelete = window.findViewById(R.id.layout_clr4);
            ivLeft = window.findViewById(R.id.iv_clr3);
            ivRight = window.findViewById(R.id.iv_clr4);
            layoutHintExtra = window.findViewById(R.id.layout_clr);
            tvZsCount = window.findViewById(R.id.tv_zs_count);
            layoutSave =  window.findViewById(R.id.iv_ceshi);
            layoutZdzpd =  window.findViewById(R.id.layout_zdzpd);
            tvZdzpdCount =  window.findViewById(R.id.tv_zdzpd);
            // Lets a long description scroll inside its TextView.
            tvDesc.setMovementMethod(ScrollingMovementMethod.getInstance());
            etRemark.setOnFocusChangeListener(this);
            etName.setOnFocusChangeListener(this);
            // setMode runs only after every view is looked up, because each of its cases touches
            // many of them.
            setMode(mode);
            // Each clickable view gets its own ClickHandler, which holds no state and dispatches
            // on the view id.
            ivClose.setOnClickListener(new ClickHandler());
            layoutPicker.setOnClickListener(new ClickHandler());
            layoutMore.setOnClickListener(new ClickHandler());
            tvClr3.setOnClickListener(new ClickHandler());
            layoutSave.setOnClickListener(new ClickHandler());
            layoutDelete.setOnClickListener(new ClickHandler());
            btnScan.setOnClickListener((v) -> onScanClick(v));
            // A touch outside cancels the dialog directly, without the baseline comparison done
            // for the close icon and back key.
            dialog.setCanceledOnTouchOutside(true);
            watchTypeText();
            dialog.setOnKeyListener(onKeyListener);
        }
    }
    /**
     * Label view whose text decides how bindData treats the count row; also returned by
     * getCardCountLabel.
     */
    private TextView tvTag;


    /**
     * After each change to the type text, the hint's visibility is decided by whether the tvTclx
     * field is set, not by the new text itself.
     */
    private void watchTypeText() {
        tvTclx.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
               if (tvTclx != null){
                   tvTypeHint.setVisibility(View.GONE);
               } else {
                   tvTypeHint.setVisibility(View.VISIBLE);
               }
            }
        });
    }


    /**
     * Consumes the back key's ACTION_DOWN and routes it to handleExit instead of the dialog's
     * default cancel. Other keys and actions return false for default handling.
     */
    private DialogInterface.OnKeyListener onKeyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            if (keyCode==KeyEvent.KEYCODE_BACK &&event.getAction() == KeyEvent.ACTION_DOWN) {
                if (dialog!=null) {
                    handleExit();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Routes clicks by view id: the picker goes to editListener, the label to moreListener, the
     * close icon to handleExit, and save and delete to their listeners.
     */
    private class ClickHandler implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.layout_clr7:
                    // 头像
                    if(editListener != null) {
                        editListener.onEdit();
                    }
                    break;
                case R.id.tv_clr3:
                    // 更多频道
                    if(moreListener != null) {
                        moreListener.onMore();
                    }
                    break;
                // Clicks on the more layout are consumed with no action.
                case R.id.layout_clr5:
                    break;
                case R.id.iv_clr8:
                    handleExit();
                    break;
                case R.id.iv_ceshi:
                    // 保存
                    if(saveListener != null) {
                        saveListener.onSave();
                    }
                    break;
                case R.id.layout_clr4:
                    // 删除
                    if (deleteListener!= null){
                        deleteListener.onDelete();
                    }
                    break;
            }
        }
    }

}
