/*
 * Builds a title bar with a two-way switch (left and right radio buttons), a centred title, a left
 * image and a right text action, and forwards each click to the ITitleHeadSwitch listener. The
 * button titles, the right text, its enabled state and the left image all come from the listener's
 * HeadSetting, so initViews needs a listener to be set first. storeTitleHead only records the
 * title, listener and selected side, while bindTitleHead also applies them to the views. initData
 * wires the clicks, applies the skin drawables and colours, and then selects the stored side.
 */
package app.titlehead;

import cn.lanrinix.kx.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.model.ITitleHeadSwitch;
import cn.lanrinix.common.utils.SkinResourceUtils;

public class SwitchTitleFragment extends BaseTitleFragment{
    RadioButton leftRadio;
    RadioButton rightRadio;
    TextView centerText;
    ImageView leftImage;
    TextView rightText;
    RelativeLayout rootLayout;

    private String titleText;
    private ITitleHeadSwitch switchListener;
    /**
     * Side to select when initData runs, defaulting to left. bindTitleHead passes the current
     * value through unchanged.
     */
    private boolean leftSelected = true;

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_titlehead, container, false);
        leftRadio = view.findViewById(R.id.rb_hbfk);
        rightRadio = view.findViewById(R.id.rb_wxzf);
        centerText = view.findViewById(R.id.tv_hblx);
        leftImage = view.findViewById(R.id.image_head_service);
        rightText = view.findViewById(R.id.text_head_record);
        rootLayout = view.findViewById(R.id.rl_content);
        return view;
    }

    @Override
    protected void initViews(){ //重置内容
        // Uses the listener without a null check, so it must be set through storeTitleHead,
        // bindTitleHead or setSwitchListener before this runs.
        HeadSetting headSetting = switchListener.getHeadSetting();
        leftRadio.setText(headSetting.getSwitchLeftTitle());
        rightRadio.setText(headSetting.getSwitchRightTitle());
        // A title already framed by dashes is shown as it is; otherwise dashes are added, so
        // "Record" becomes "-Record-". A null or empty title leaves the centre text unchanged.
        if (!TextUtils.isEmpty(titleText)) {
            if (titleText.startsWith("-") && titleText.endsWith("-")) {
                centerText.setText(titleText);
            } else {
                //自动添加 -
                centerText.setText(String.format("-%s-", titleText));
            }
        }

        rightText.setText(headSetting.getStrRight());
        rightText.setEnabled(headSetting.isRightEnabled());

        // A missing or zero resource id falls back to the default more icon.
        if (headSetting.getLeftImageRes()==null || headSetting.getLeftImageRes() == 0) {
            leftImage.setImageDrawable(SkinResourceUtils.getDrawable(getContext(), R.drawable.title_more));
        } else {
            leftImage.setImageDrawable(SkinResourceUtils.getDrawable(getContext(), headSetting.getLeftImageRes()));
        }
    }

    @Override
    protected void initData() { //重置事件
        // Each click passes through ActionClickListener to a handler that does nothing when no
        // listener is set.
        leftImage.setOnClickListener(new ActionClickListener(v -> {
            onLeftImageClick(v);
        }));

        rightText.setOnClickListener(new ActionClickListener(v -> {
            onRightImageClick(v);
        }));

        rightRadio.setOnClickListener(new ActionClickListener(v -> {
            onSwitchRightClick(v);
        }));
        leftRadio.setOnClickListener(new ActionClickListener(v -> {
            onSwitchLeftClick(v);
        }));

        rootLayout.setBackground(SkinResourceUtils.getDrawableIconA(getContext()));
        leftRadio.setBackground(SkinResourceUtils.getDrawableIconB(getContext()));
        rightRadio.setBackground(SkinResourceUtils.getDrawableIconC(getContext()));

        final int checkedColor = SkinResourceUtils.getColorB(getContext());
        final int uncheckedColor = SkinResourceUtils.getColorC(getContext());

        // The initial colours assume the left side is checked. The checked-change listeners below
        // recolour each button whenever its state changes.
        leftRadio.setTextColor(checkedColor);
        rightRadio.setTextColor(uncheckedColor);
        leftRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            applyLeftTextColor(checkedColor, uncheckedColor, compoundButton, isChecked);
        });
        rightRadio.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            applyRightTextColor(checkedColor, uncheckedColor, compoundButton, isChecked);
        });

        rightText.setShadowLayer(3F, 2F, 2F, getResources().getColor(R.color.app_common_black));
        // Selecting only after the listeners are attached means a right-side selection also
        // recolours the right button.
        checkSwitch(leftSelected);
    }

    private void applyRightTextColor(int checkedColor, int uncheckedColor, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            rightRadio.setTextColor(checkedColor);
        } else {
            rightRadio.setTextColor(uncheckedColor);
        }
    }

    private void applyLeftTextColor(int checkedColor, int uncheckedColor, CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            leftRadio.setTextColor(checkedColor);
        } else {
            leftRadio.setTextColor(uncheckedColor);
        }
    }

    /**
     * Keeps the current selection and reapplies the views with the new title and listener, so the
     * views must already exist.
     */
    public void bindTitleHead(String title, ITitleHeadSwitch switchListener){
        storeTitleHead(title,switchListener,leftSelected);
        initViews();
    }

    public void storeTitleHead(String title, ITitleHeadSwitch switchListener,boolean leftSelected){
        this.titleText = title;
        this.switchListener = switchListener;
        this.leftSelected = leftSelected;
    }

    /**
     * 重置按钮.
     * @param leftSelected  true,选中左边, false,选中右边
     */
    public void checkSwitch(boolean  leftSelected) {
        // Only sets one button to checked; passing false checks the right radio.
        if (leftSelected) {
            leftRadio.setChecked(true);
        } else {
            rightRadio.setChecked(true);
        }
    }

    @Override
    protected void onViewClick(View v) {
        //do nothing
    }

    private void onLeftImageClick(View v) {
        if (switchListener!=null){
            switchListener.doLeftImageClick();
        }
    }

    private void onRightImageClick(View v) {
        if (switchListener!=null){
            switchListener.doRightImageClick();
        }
    }

    private void onSwitchRightClick(View v) {
        if (switchListener!=null){
            switchListener.doSwitchRightClick();
        }
    }

    //左边切换点击事件
    private void onSwitchLeftClick(View v) {
        if (switchListener!=null){
            switchListener.doSwitchLeftClick();
        }
    }


    public void setSwitchListener(ITitleHeadSwitch switchListener) {
        // Reuses the stored title and rebinds, so the views are refreshed as well.
        bindTitleHead(titleText, switchListener);
    }
}
