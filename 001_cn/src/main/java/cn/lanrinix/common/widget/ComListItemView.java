/*
 * Builds a labelled form row from R.layout.view_com_list_item. The row has a left label or icon, a
 * content area, a right text and an arrow. The content area is a read-only text, an image or an
 * edit field. initView reads the styled attributes, binds the child views, then passes each value
 * through the public setters, so XML and code configure the row the same way. The editable flag
 * and itemType are shared state: itemType 1 turns editable on, and setContent, getContent,
 * setItemEnable and both listener setters branch on editable, so the type must be set before
 * attaching listeners.
 */
package cn.lanrinix.common.widget;

import cn.lanrinix.common.utils.ScreenUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.lanrinix.common.listener.InputChangeListener;
import cn.lanrinix.common.listener.DebouncedTextWatcher;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.widget.alpha.AlphaImageview;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import image.ImageLoader;

public class ComListItemView extends LinearLayout {

    public interface OnTextChangedCallback {
        void onChanged();
    }

    private View leftContainer;
    private View rightContainer;
    private TextView leftLabel;
    private MyTextView contentText;
    private LinearLayout contentLayout;
    private AlphaImageview tipsImage;
    private ImageView contentImage;
    private XzbqAndHzzsEditText editText;
    private ImageView arrowImage;
    private TextView rightText;
    private TextView extraTextView;
    private ImageView leftImage;

    /**
     * When true, a disabled row shows img_02bb in the arrow slot instead of an empty arrow; read
     * only in setItemEnable.
     */
    private boolean showDisabledIcon;
    /**
     * Set from the attribute or by setItemType(1); nothing in this class sets it back to false,
     * even if setItemType later picks 0 or 2.
     */
    private boolean editable;
    /**
     * Arrow setting from XML, reapplied by setItemType for types 0 and 2; type 1 always hides the
     * arrow.
     */
    private boolean arrowVisible;
    /**
     * 0 shows contentLayout, 1 shows the edit field inside typeContainer, 2 shows the content
     * image inside typeContainer with the edit field gone.
     */
    private int itemType;
    /**
     * Defaults to Integer.MAX_VALUE; kept so that setItemType(1) can reapply it to the edit field.
     */
    private int maxLength;
    /**
     * Kept so that a later switch to type 1 reapplies the hint.
     */
    private String editHint;

    /**
     * Decides in setEditTextMaxLength whether the limit becomes a plain LengthFilter or goes
     * through setHzNum.
     */
    private int inputType;

    /**
     * When true, setContentAndCode keeps the right text visible after content is filled; when
     * false, the right text shows only while content is empty.
     */
    private boolean rightShowWhenNotEmpty = false;
    private LinearLayout typeContainer;

    public ComListItemView(Context context) {
        this(context, null);
    }

    public ComListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * Attributes are read by raw index into R.styleable.ComListItemView, so they depend on the
     * order of that styleable. The array is recycled before any setter runs because every value is
     * first copied into a local or a field.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view_com_list_item, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ComListItemView, defStyleAttr, 0);

        arrowVisible = typedArray.getBoolean(18, false);
        showDisabledIcon = typedArray.getBoolean(17, false);
        boolean itemEnable = typedArray.getBoolean(7, true);
        editable = typedArray.getBoolean(6, false);
        boolean showTips = typedArray.getBoolean(14, false);
        maxLength = typedArray.getInt(3, Integer.MAX_VALUE);
        int singleLine = typedArray.getInt(5, 1);
        int leftImage = typedArray.getResourceId(11, 0);
        int rightContainerVisible = typedArray.getInt(16, 0);
        int leftContainerVisible = typedArray.getInt(15, 0);
        String leftTips = typedArray.getString(9);
        int leftTextColor = typedArray.getColor(10, ContextCompat.getColor(context, R.color.color_999999));
        int contentColor = typedArray.getColor(1, 0);
        String rightHint = typedArray.getString(13);
        String right = typedArray.getString(12);
        String content = typedArray.getString(0);
        editHint = typedArray.getString(2);
        int contentGravity = typedArray.getInt(4, 0);
        itemType = typedArray.getInt(19, 0);
        // Without the attribute, the edit field takes multi-line text.
        inputType = typedArray.getInt(8, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        typedArray.recycle();

        leftContainer = this.findViewById(R.id.fl_icon);
        rightContainer = this.findViewById(R.id.flShowRightContainer);
        leftLabel = this.findViewById(R.id.tv_left_text);
        contentText = this.findViewById(R.id.tv_content_text);
        contentLayout = this.findViewById(R.id.fl_text);
        tipsImage = this.findViewById(R.id.iv_tips);
        contentImage = this.findViewById(R.id.iv_content_image);
        editText = this.findViewById(R.id.et_content);
        arrowImage = this.findViewById(R.id.iv_arrow_image);
        rightText = this.findViewById(R.id.tv_right_text);
        extraTextView = this.findViewById(R.id.tv_extra);
        this.leftImage = this.findViewById(R.id.iv_left_image);
        typeContainer = this.findViewById(R.id.combox_container);

        // Applied even when the row is not in edit mode, so a later switch to type 1 keeps it.
        editText.setInputType(inputType);

        // The editable attribute overrides any item type given in XML: an editable row is always
        // type 1.
        if (editable) {
            itemType = 1;
        }
        // Must run before setContent and setItemEnable. Both branch on editable, and type 1 sets
        // that flag.
        setItemType(itemType);

        setTipsVisible(showTips);
        setContentGravity(contentGravity);
        // setContent reuses the code already held by contentText, so only the text is taken from
        // XML here.
        setContent(content);

        setLeftContainerMode(leftContainerVisible);
        setRightContainerMode(rightContainerVisible);
        setLeftTips(leftTips);
        setRightHint(rightHint);
        setRight(right);
        setItemEnable(itemEnable);
        setLeftTextColor(leftTextColor);
        // Runs after setContentGravity so that a non-zero content color overrides the gravity's
        // color; a 0 color leaves the gravity color in place.
        setContentColor(contentColor);
        setSingleLine(singleLine == 1);
        // A 0 resource id hides the left image and leaves the label as it is.
        setLeftImageResource(leftImage);
    }

    /**
     * Sets equal left and right margins and forces top and bottom to 0. Params without margins are
     * wrapped in new MarginLayoutParams, which keeps their width and height.
     */
    private void setViewMargin(View view, int horizontalMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        } else {
            marginLayoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
        }
        marginLayoutParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        view.setLayoutParams(marginLayoutParams);
    }

    /**
     * Mode 0 hides the view, 1 shows it with 10dp side margins, and 2 shows it with no side
     * margins. Any other value leaves visibility and margins unchanged.
     */
    private void applyVisibilityMode(View view, int mode) {
        switch (mode) {
            case 0:
                view.setVisibility(GONE);
                break;
            case 1:
                view.setVisibility(VISIBLE);
                setViewMargin(view, ScreenUtils.dp2px(this.getContext(), 10));
                break;
            case 2:
                view.setVisibility(VISIBLE);
                setViewMargin(view, 0);
                break;
        }
    }

    /**
     * Attaches only if the row is editable at call time. Each call adds another
     * DebouncedTextWatcher rather than replacing the previous one.
     */
    public void setOnInputChangeListener(InputChangeListener listener) {
        if (editable) {
            editText.addTextChangedListener(new DebouncedTextWatcher(listener));
        }
    }

    /**
     * Also attaches only in edit mode, and each call adds another watcher. The callback fires on
     * every text change, including text put in through setContent.
     */
    public void setOnTextChangedListener(OnTextChangedCallback callback) {
        if (editable) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (callback != null) {
                        callback.onChanged();
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
    }

    /**
     * In edit mode the code is ignored and only the text goes to the edit field. Otherwise text
     * and code go to contentText together, and the right text visibility is recomputed. For
     * example, with the flag false, content "" shows the right text and "abc" hides it.
     */
    public void setContentAndCode(String content, String code) {
        if (editable) {
            editText.setText(content);
        } else {
            contentText.setTextAndBm(content, code);
            if (TextUtils.isEmpty(content) || rightShowWhenNotEmpty) {
                rightText.setVisibility(View.VISIBLE);
            } else {
                rightText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reads from whichever view setContentAndCode writes to, as chosen by editable.
     */
    public String getContent() {
        if (editable) {
            return EditTextUtils.getText(editText);
        } else {
            return contentText.getText().toString();
        }
    }

    /**
     * 0 means keep the current colors, so a color value of 0 cannot be applied through this
     * method.
     */
    public void setContentColor(int contentColor) {
        if (contentColor != 0) {
            contentText.setTextColor(contentColor);
            editText.setTextColor(contentColor);
        }
    }

    /**
     * Also resets the content text color: start and center use one palette color, end uses
     * color_999999. Values other than 0 to 2 change nothing.
     */
    public void setContentGravity(int gravity) {
        if (gravity == 0) {
            contentLayout.setGravity(Gravity.START);
            contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.m3_ref_palette_dynamic_neutral_variant99));
        }
        if (gravity == 1) {
            contentLayout.setGravity(Gravity.END);
            contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        }
        if (gravity == 2) {
            contentLayout.setGravity(Gravity.CENTER);
            contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.m3_ref_palette_dynamic_neutral_variant99));
        }
    }

    public void setEditTextHint(String hint) {
        editHint = hint;
        editText.setHint(hint);
    }

    /**
     * A plain length filter is used only when inputType is exactly TYPE_CLASS_NUMBER or
     * TYPE_CLASS_PHONE. Every other type goes to setHzNum, including the default multi-line text
     * and TYPE_CLASS_NUMBER combined with any flag. Setting the filters array replaces any filters
     * set earlier.
     */
    public void setEditTextMaxLength(int maxLength) {
        this.maxLength = maxLength;
         if (inputType == InputType.TYPE_CLASS_NUMBER || inputType == InputType.TYPE_CLASS_PHONE) {
             editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
         }else{
             editText.setHzNum(maxLength);
         }
    }

    /**
     * The path is also written into contentText, so getContent returns it when the row is not
     * editable.
     */
    public void setImageLocalPath(String path) {
        contentText.setText(path);
        ImageLoader.loadLocalPath(getContext(), path, contentImage);
    }

    /**
     * As with the local path, the URL is stored in contentText as well as loaded into the image.
     */
    public void setImageUrl(String url) {
        contentText.setText(url);
        ImageLoader.loadUrl(getContext(), url, contentImage);
    }

    /**
     * Arrow icon: enabled rows get img_0312; disabled rows get img_02bb when showDisabledIcon is
     * set, and no image otherwise.
     */
    public void setItemEnable(boolean enable) {
        setEnabled(enable);
        if (editable) {
            editText.setEnabled(enable);
        }
        if (showDisabledIcon && !enable) {
            arrowImage.setImageResource(R.drawable.img_02bb);
        } else if (enable){
            arrowImage.setImageResource(R.drawable.img_0312);
        } else {
            arrowImage.setImageDrawable(null);
        }
        arrowImage.setEnabled(enable);
    }

    /**
     * Each case sets only the views it lists. Values outside 0 to 2 are stored but change no view.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
        switch (itemType) {
            case 0:
                contentLayout.setVisibility(VISIBLE);
                setArrowVisible(arrowVisible);
                typeContainer.setVisibility(GONE);
                break;
            case 1:
                editable = true;
                contentLayout.setVisibility(GONE);
                arrowImage.setVisibility(GONE);
                typeContainer.setVisibility(VISIBLE);
                // Type 1 reapplies the stored max length and hint, so values set while in another
                // type take effect here.
                setEditTextMaxLength(maxLength);
                setEditTextHint(editHint);
                break;
            case 2:
                contentLayout.setVisibility(GONE);
                setArrowVisible(arrowVisible);
                typeContainer.setVisibility(VISIBLE);
                contentImage.setVisibility(VISIBLE);
                editText.setVisibility(GONE);
                break;
        }
    }

    /**
     * A non-zero resource swaps the label for the image; 0 hides the image but does not make the
     * label visible again.
     */
    public void setLeftImageResource(int leftImage) {
        if (leftImage != 0) {
            this.leftImage.setImageResource(leftImage);
            this.leftLabel.setVisibility(GONE);
            this.leftImage.setVisibility(VISIBLE);
        } else {
            this.leftImage.setVisibility(GONE);
        }
    }

    /**
     * Sets the right text visibility immediately, not only on the next setContentAndCode.
     */
    public void setRightShowWhenContentNotNull(boolean show) {
        rightShowWhenNotEmpty = show;
        if (show) {
            rightText.setVisibility(View.VISIBLE);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    public void setSingleLine(boolean singleLine) {
        if (singleLine) {
            contentText.setMaxLines(1);
            editText.setMaxLines(1);
        } else {
            // Integer.MAX_VALUE lifts the line limit.
            contentText.setMaxLines(Integer.MAX_VALUE);
            editText.setMaxLines(Integer.MAX_VALUE);
        }
    }

    public void setTipsVisible(boolean visible) {
        tipsImage.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setLeftContainerMode(int visible) {
        applyVisibilityMode(rightContainer, visible);
    }

    /**
     * Reads the code stored on contentText; setContentAndCode does not write it in edit mode.
     */
    public String getCode() {
        return contentText.getBm();
    }

    public String getItemLeftName() {
        return leftLabel.getText().toString();
    }

    public int getItemType(){
        return itemType;
    }

    public ImageView getIvRow(){
        return arrowImage;
    }

    public void setRightContainerMode(int visible) {
        applyVisibilityMode(leftContainer, visible);
    }

    public void setExtraTextVisible(boolean visible) {
        extraTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the arrow keeps its space in the row.
     */
    public void setArrowVisible(boolean visible) {
        arrowImage.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setCode(String code) {
        contentText.setBm(code);
    }

    /**
     * Replaces only the text and passes the code already stored back in unchanged.
     */
    public void setContent(String content) {
        setContentAndCode(content, getCode());
    }

    public void setContentTipsClickListener(OnClickListener listener) {
        tipsImage.setOnClickListener(listener);
    }

    public void setImageBitmap(Bitmap image) {
        ImageLoader.loadBitmap(getContext(), image, contentImage);
    }

    public void setLeftTextColor(int color) {
        leftLabel.setTextColor(color);
    }

    public void setLeftTips(String leftTips) {
        leftLabel.setText(leftTips);
    }

    public void setRight(String right) {
        rightText.setText(right);
    }

    /**
     * 0 leaves the right text color unchanged.
     */
    public void setRightColor(int color) {
        if (color != 0) {
            rightText.setTextColor(color);
        }
    }

    public void setRightHint(String rightHint) {
        rightText.setHint(rightHint);
    }


}
