/*
 * Title bar fragment that inflates the fragment_title layout and renders the title, background,
 * second title, small text and the left and right text or image buttons from the HeadSetting of an
 * ITitleHead. Callers store data with setTitleData before the view exists; onCreateView renders
 * it, and updateHead or refresh render it again later. Left text and left image clicks both go to
 * doLeftImageClick, and right text and right image clicks both go to doRightImageClick, each
 * wrapped in ActionClickListener. setRightText and setRightImage write into the HeadSetting when
 * the views are not yet created, so the next refreshHead shows them. imageTouchListener tints the
 * stored bitmaps on press using normalColor, which is captured when the view is created.
 */
package app.titlehead;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.lanrinix.common.R;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.SkinResourceUtils;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.StringUtil;

public class TitleBarFragment extends Fragment {

    /**
     * Views are bound and refreshHead runs before the click listeners are attached; normalColor is
     * read last from the skin's colorE.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_title, null);
        titleText = contentView.findViewById(R.id.title_text);
        littleText = contentView.findViewById(R.id.title_little_text);
        headLayout = contentView.findViewById(R.id.head_layout);
        secondTitleText = contentView.findViewById(R.id.title_text_second);
        leftImageButton = contentView.findViewById(R.id.left_image);
        rightImageButton = contentView.findViewById(R.id.right_image);
        leftText = contentView.findViewById(R.id.left_text);
        tipText = contentView.findViewById(R.id.tips_text);
        extraText = contentView.findViewById(R.id.tv_extra);
        rightText = contentView.findViewById(R.id.right_text);
        refreshHead();
        leftText.setOnClickListener(new ActionClickListener(v -> onLeftTextClick(v)));
        leftImageButton.setOnClickListener(new ActionClickListener(v -> onLeftImageClick(v)));
        rightImageButton.setOnClickListener(new ActionClickListener(v -> onRightImageClick(v)));
        rightText.setOnClickListener(new ActionClickListener(v -> onRightTextClick(v)));
        normalColor = SkinResourceUtils.getColorE(getContext());
        return contentView;
    }

    /**
     * Plain bitmaps that imageTouchListener tints on press and restores on release; leftBitmap
     * comes only from setLeftBitmap, rightBitmap only from setRightImage.
     */
    private Bitmap leftBitmap = null;
    private Bitmap rightBitmap = null;

    public void setLeftBitmap(Bitmap bitmap) {
        this.leftBitmap = bitmap;
    }

    /**
     * Always sets the title, even when titleHead is null. Background order: a resource id first,
     * then a colour where 0 means unset and 1 removes the background (e.g. 0xFF000000 paints
     * black), else the skin default drawable. On each side, non-empty text wins and hides the
     * image. The right image drawable is set even when isShowRightImage keeps the button hidden.
     */
    private void refreshHead() {
        setTitleTextSpan(title);
        if (titleHead == null) {
            return;
        }
        HeadSetting headSetting = titleHead.getHeadSetting();
        if (headSetting.getBackgroundRes() != null) {
            headLayout.setBackgroundResource(headSetting.getBackgroundRes());
        } else if (headSetting.getBackgroundColor() != 0) {
            if (headSetting.getBackgroundColor() == 1) {
                headLayout.setBackground(null);
            } else {
                headLayout.setBackgroundColor(headSetting.getBackgroundColor());
            }
        } else {
            headLayout.setBackground(SkinResourceUtils.getDrawableIconA(getContext()));
        }
        if (StringUtil.hasText(headSetting.getSecTitle())) {
            secondTitleText.setVisibility(View.VISIBLE);
            secondTitleText.setText(headSetting.getSecTitle());
        } else {
            secondTitleText.setVisibility(View.GONE);
        }
        if (StringUtil.hasText(headSetting.getHeadLittleText())) {
            littleText.setVisibility(View.VISIBLE);
            littleText.setText(headSetting.getHeadLittleText());
        } else {
            littleText.setVisibility(View.GONE);
        }
        //显示左边的文字
        if (StringUtil.hasText(headSetting.getStrLeft())) {
            leftText.setText(headSetting.getStrLeft());
            leftText.setVisibility(View.VISIBLE);
            leftImageButton.setVisibility(View.GONE);
            setTextShadow(leftText, true);
            leftText.setTextColor(SkinResourceUtils.getColorD(getContext()));
        } else {
            leftText.setVisibility(View.GONE);
            if (headSetting.getLeftImageRes() != null) {
                leftImageButton.setVisibility(View.VISIBLE);
                leftImageButton.setImageDrawable(SkinResourceUtils.getDrawable(getContext(), headSetting.getLeftImageRes()));
            } else {
                leftImageButton.setVisibility(View.GONE);
            }
        }
        //显示右边的文字或按钮
        if (StringUtil.hasText(headSetting.getStrRight())) {
            rightText.setText(headSetting.getStrRight());
            rightText.setVisibility(View.VISIBLE);
            rightText.setEnabled(headSetting.isRightEnabled());
            rightImageButton.setVisibility(View.GONE);
            if (headSetting.isRightEnabled()) {
                rightText.setTextColor(SkinResourceUtils.getColorF(getContext()));
            } else {
                rightText.setTextColor(SkinResourceUtils.getColorE(getContext()));
            }
            setTextShadow(rightText, headSetting.isRightEnabled());
        } else {
            rightText.setVisibility(View.GONE);
            if (headSetting.getRightImageRes() != null) {
                if (headSetting.isShowRightImage()) {
                    rightImageButton.setVisibility(View.VISIBLE);
                } else {
                    rightImageButton.setVisibility(View.GONE);
                }
                rightImageButton.setImageDrawable(SkinResourceUtils.getDrawable(getContext(), headSetting.getRightImageRes()));
            } else {
                rightImageButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only stores the values; nothing is rendered until onCreateView or updateHead.
     */
    public void setTitleData(String title, ITitleHead titleHead) {
        this.title = title;
        this.titleHead = titleHead;
    }

    /**
     * Before the view exists, the text goes into the HeadSetting, so titleHead must already be
     * set. Afterwards, text with "(" gets the small bracket span, empty text hides the view, and
     * the right image button is always hidden.
     */
    public void setRightText(String text) {
        if (rightText == null) {
            titleHead.getHeadSetting().setStrRight(text);
            return;
        }
        if (text.contains("(")) {
            SpannableString spanString = buildSmallBracketSpan(text);
            rightText.setText(spanString);
        } else {
            rightText.setText(text);
        }
        if (TextUtils.isEmpty(text)) {
            rightText.setVisibility(View.GONE);
        } else {
            rightText.setVisibility(View.VISIBLE);
        }
        if (rightImageButton != null) {
            rightImageButton.setVisibility(View.GONE);
        }
    }


    /**
     * Spans from the first "(" through the next ")" after it; without such a ")" the text is
     * returned with no span.
     */
    private SpannableString buildSmallBracketSpan(String text) {
        int start = text.indexOf("(");
        // Example "Save (3)": start is 5, the ")" is found at 7, so end is 8 and the span covers
        // "(3)"; with no ")" indexOf returns -1 and end becomes 0.
        int end = text.indexOf(")", start) + 1;
        SpannableString spanString = new SpannableString(text);
        if (end == 0) {
            return spanString;
        }
        // The second argument marks the size as 12 dp rather than 12 pixels.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(12, true);
        spanString.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }


    /**
     * The argument is not a View visibility constant: 0 hides the tip and any other value shows
     * it.
     */
    public void setTipVisible(int visible) {
        if (visible == 0){
            tipText.setVisibility(View.GONE);
        }else{
            tipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the text without the bracket span; the stored title does get the span on the next
     * refreshHead.
     */
    public void setTitleText(String title) {
        this.title = title;
        titleText.setText(title);
    }

    // 按下图片时用于着色的颜色
    private int normalColor;

    /**
     * A disabled right text keeps the skin's colorE, an enabled one takes color. Each call
     * replaces the right text's touch listener: it turns red on press and goes back to color on
     * release, and returns false so the click still fires.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setHeadColors(int color, Bitmap leftImageRes, boolean updateSecondTitle) {
        if (!rightText.isEnabled()) {
            rightText.setTextColor(SkinResourceUtils.getColorE(getContext()));
        } else {
            rightText.setTextColor(color);
        }
        if (updateSecondTitle) {
            secondTitleText.setTextColor(this.getResources().getColor(R.color.e5));
            secondTitleText.setShadowLayer(2, 1, 1, getResources().getColor(R.color.color_detail_bg));
        } else {
            secondTitleText.setTextColor(this.getResources().getColor(R.color.color_detail_bg));
        }
        titleText.setTextColor(color);
        leftImageButton.setImageBitmap(leftImageRes);
        rightText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (rightText.isEnabled()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        rightText.setTextColor(getResources().getColor(R.color.red));
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        rightText.setTextColor(color);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Only titles containing "(" are spanned; a null title is passed to setText as is.
     */
    public void setTitleTextSpan(String title) {
        if (title != null && title.contains("(")) {
            SpannableString spanString = buildSmallBracketSpan(title);
            titleText.setText(spanString);
        } else {
            titleText.setText(title);
        }
    }

    /**
     * True only when the right text exists, is non-empty, visible and enabled.
     */
    public boolean isRightTextClickable() {
        if (rightText != null && !TextUtils.isEmpty(rightText.getText().toString()) && rightText.getVisibility() == View
                .VISIBLE) {
            return rightText.isEnabled();
        } else {
            return false;
        }
    }

    private String title;
    private ITitleHead titleHead;

    private TextView titleText;
    private TextView littleText;
    private TextView secondTitleText;
    private TextView leftText;
    private TextView tipText;
    private TextView extraText;
    private TextView rightText;
    private LinearLayout headLayout;
    private ImageButton leftImageButton;
    private ImageButton rightImageButton;


    /**
     * Stores and renders at once, so the views must already be created.
     */
    public void updateHead(String title, ITitleHead titleHead) {
        this.title = title;
        this.titleHead = titleHead;
        refreshHead();
    }

    /**
     * Does nothing before the fragment is added or the view is built. Empty text is always
     * disabled, but the colour still follows enabled: empty text with enabled true stays disabled
     * in colorF.
     */
    public void setRightEnabled(boolean enabled) {
        if (!isAdded()) {
            return;
        }
        if (rightText == null) {
            return;
        }
        if (!TextUtils.isEmpty(rightText.getText().toString())) {
            setTextShadow(rightText, enabled);
            rightText.setEnabled(enabled);
        } else {
            rightText.setEnabled(false);
        }
        if (!enabled) {
            rightText.setTextColor(SkinResourceUtils.getColorE(getContext()));
        } else {
            rightText.setTextColor(SkinResourceUtils.getColorF(getContext()));
        }
    }


    /**
     * Enabled text gets a shadow of radius 3 offset by 2,2; radius 0 removes it. Exceptions, such
     * as getResources on a detached fragment, are printed rather than thrown.
     */
    private void setTextShadow(TextView rightText, boolean enable) {
        try {
            if (enable) {
                rightText.setShadowLayer(3, 2, 2, getResources().getColor(R.color.color_detail_bg));
            } else {
                rightText.setShadowLayer(0, 0, 0, getResources().getColor(R.color.color_detail_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the second title when the text is empty, unlike setSecondText, which changes only the
     * text.
     */
    public void setSecTitle(String secTitle) {
        secondTitleText.setText(secTitle);
        if (TextUtils.isEmpty(secTitle)) {
            secondTitleText.setVisibility(View.GONE);
        } else {
            secondTitleText.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getRightImageButton() {
        return rightImageButton;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getRightText() {
        return rightText;
    }

    public TextView getSecondTitleText() {
        return secondTitleText;
    }


    /**
     * Chooses the bitmap by view id: press shows a copy tinted with normalColor, release restores
     * the stored bitmap, and returning false leaves click handling to the button.
     */
    public View.OnTouchListener imageTouchListener = new View.OnTouchListener() {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                //按下时给图片着色
                if (v.getId() == R.id.left_image) {
                    ImageButton imageButton = (ImageButton) v;
                    Bitmap bitmap = CommonUtils.colorizeBitmap(leftBitmap, normalColor);
                    imageButton.setImageBitmap(bitmap);
                } else if (v.getId() == R.id.right_image) {
                    ImageButton imageButton = (ImageButton) v;
                    if (rightBitmap != null) {
                        Bitmap bitmap = CommonUtils.colorizeBitmap(rightBitmap, normalColor);
                        imageButton.setImageBitmap(bitmap);
                    }
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (v.getId() == R.id.left_image) {
                    ImageButton imageButton = (ImageButton) v;
                    imageButton.setImageBitmap(leftBitmap);
                } else if (v.getId() == R.id.right_image) {
                    ImageButton imageButton = (ImageButton) v;
                    imageButton.setImageBitmap(rightBitmap);
                }
            }
            return false;
        }
    };


    /**
     * Before the view exists, a non-zero id is stored in the HeadSetting and 0 is ignored.
     * Afterwards the right text is hidden, 0 hides the button, and any other id is decoded into
     * rightBitmap for touch tinting and shown as a skin drawable.
     */
    public void setRightImage(Integer id) {
        if (rightImageButton == null) {
            if (id != 0) {
                titleHead.getHeadSetting().setRightImageRes(id);
            }
        } else {
            if (rightText != null) {
                rightText.setVisibility(View.GONE);
            }
            if (id == 0) {
                rightImageButton.setVisibility(View.GONE);
            } else {
                rightBitmap = BitmapFactory.decodeResource(getResources(), id);
                rightImageButton.setImageDrawable(SkinResourceUtils.getDrawable(getContext(), id));
                rightImageButton.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Left text and left image share doLeftImageClick, just as right text and right image share
     * doRightImageClick.
     */
    private void onLeftTextClick(View view) {
        titleHead.doLeftImageClick();
    }

    private void onLeftImageClick(View view) {
        titleHead.doLeftImageClick();
    }

    private void onRightImageClick(View view) {
        titleHead.doRightImageClick();
    }

    private void onRightTextClick(View view) {
        titleHead.doRightImageClick();
    }


    public void setSecondText(String text) {
        secondTitleText.setText(text);
    }


    /**
     * Re-renders from the stored title and titleHead; BaseTitleFragment calls this on skin
     * changes.
     */
    public void refresh() {
        refreshHead();
    }

}
