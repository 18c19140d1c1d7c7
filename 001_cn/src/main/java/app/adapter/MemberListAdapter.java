/*
 * Shows channel members as rows with a formatted name, an avatar and, depending on a fixed mode, a
 * single-choice box, a multi-choice box or none. Multi-choice state lives in a static map from
 * member code (getOcYhbm) to Boolean, rebuilt by each new adapter and read through getCheckedMap,
 * so a caller toggles entries there and the rows reflect them on the next redraw. Single-choice
 * state is one selectedCode string set through setSelectedCode. The current account, read from
 * AppStorage in the constructor, decides in modes 3 and 8 which box a row gets.
 */
package app.adapter;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.ArrayDataAdapter;
import app.helper.AppStorage;
import image.ImageLoader;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * @Description: activity_home_pd_cyyxx_list适配器
 * 成员相关适配器
 */
public class MemberListAdapter extends ArrayDataAdapter<PdcyxxRes> {

    // mode 0,普通模式，不显示选择框
    // mode 1、5,单选模式，显示单选按钮
    // mode 2,多选模式
    // mode 3、8,多选模式，讲师账号为单选
    // mode 4,禁用条目
    private int mode;

    /**
     * Static, so it is shared by every instance and replaced whenever another MemberListAdapter is
     * constructed.
     */
    private static HashMap<String, Boolean> checkedMap;
    /**
     * Starts empty, so no single-choice row is checked until setSelectedCode is called with a
     * member code.
     */
    private String selectedCode = "";
    private YhpdxxCurrRes currentUser;

    public MemberListAdapter(List<PdcyxxRes> list, Context context, int mode) {
        super(list, context);
        this.mode = mode;
        checkedMap = new HashMap<>();
        currentUser = AppStorage.getCurrentProduct(context);
        // Filled before the constructor returns, so the first getView finds every code in the map.
        initSelection();
    }

    /**
     * In mode 3, members whose isZj is true start checked; in every other mode each member starts
     * unchecked. A code that appears twice keeps the value of its last occurrence.
     */
    private void initSelection() {
        if (mode == 3) {//多选
            for (PdcyxxRes yhpdxxCurrRes : items) {
                if (yhpdxxCurrRes.isZj()) {
                    getCheckedMap().put(yhpdxxCurrRes.getOcYhbm(), true);
                } else {

                    getCheckedMap().put(yhpdxxCurrRes.getOcYhbm(), false);
                }
            }
        } else {

            for (PdcyxxRes yhpdxxCurrRes : items) {
                getCheckedMap().put(yhpdxxCurrRes.getOcYhbm(), false);
            }
        }
    }

    @Override
    public void setItems(List<PdcyxxRes> list) {
        // Only swaps the list and redraws; the checked map keeps the entries built at
        // construction, and the multi-choice modes look new codes up in that map.
        this.items = list;
        notifyDataSetChanged();
    }

    public void setSelectedCode(String code) {
        selectedCode = code;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MemberViewHolder memberViewHolder = null;
        if (convertView == null) {
            memberViewHolder = new MemberViewHolder();
            convertView = View.inflate(context, R.layout.activity_home_pd_cyyxx_list_item, null);
            memberViewHolder.nameText = convertView.findViewById(R.id.uame_tv);
            memberViewHolder.avatar = convertView.findViewById(R.id.avatar);
            memberViewHolder.singleCheck = convertView.findViewById(R.id.cb_txt_checked);
            memberViewHolder.multiCheck = (CheckBox) convertView.findViewById(R.id.cb_constellation_checked);
            memberViewHolder.itemLayout = convertView.findViewById(R.id.item_ll);
            memberViewHolder.divider = convertView.findViewById(R.id.line_bottom_border_1);
            memberViewHolder.bottomDivider = convertView.findViewById(R.id.line_bottom_border_2);
            convertView.setTag(memberViewHolder);
        } else {
            memberViewHolder = (MemberViewHolder) convertView.getTag();
        }

        // There are three cases. With no nickname, the real name alone is passed through
        // ellipsizeToWidth with width 4. With a nickname but no name, the nickname goes through
        // spaceTwoCharName. With both, the shortened name and the nickname are joined by a slash.
        if (TextUtils.isEmpty(items.get(position).getVcCync())) { //昵称为空时，只显示姓名

            memberViewHolder.nameText.setText(TextFormatUtils.ellipsizeToWidth(items.get(position).getVcXm(), 4));
        } else {
            if (TextUtils.isEmpty(items.get(position).getVcXm())) {
                memberViewHolder.nameText.setText(TextFormatUtils.spaceTwoCharName(items.get(position).getVcCync()));
            } else
                memberViewHolder.nameText.setText(TextFormatUtils.ellipsizeToWidth(items.get(position).getVcXm(), 4) + "/" + items.get(position).getVcCync());
        }
        ImageLoader.loadAvatar(context, items.get(position).getVcTxwjlj(), memberViewHolder.avatar);
        // Members whose getOcXnyhbz is "1" get the c_41B650 name color and all others get
        // c_111C36; both branches set it because the row may be recycled.
        if ("1".equals(items.get(position).getOcXnyhbz()))
            memberViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c_41B650));
        else
            memberViewHolder.nameText.setTextColor(context.getResources().getColor(R.color.c_111C36));
        // The last row shows the bottom border instead of the inner divider; both views are set on
        // every bind so that a recycled former last row is reset.
        if (position == items.size() - 1) {
            memberViewHolder.divider.setVisibility(View.GONE);
            memberViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            memberViewHolder.divider.setVisibility(View.VISIBLE);
            memberViewHolder.bottomDivider.setVisibility(View.GONE);
        }
        switch (mode) {
            case 3:
            case 8://用户多选
                // equals is called on the account's getOcZjlx, so both the account and that field
                // must be non-null. Either field equal to "02" switches the row to the
                // single-choice box, which is driven by selectedCode.
                if (currentUser.getOcZjlx().equals("02") || ("02".equals(currentUser.getOcLecturerType()))) {//讲师账号隐藏【多选按钮】
                    memberViewHolder.multiCheck.setVisibility(View.GONE);
                    memberViewHolder.singleCheck.setVisibility(View.VISIBLE);
                    if (selectedCode.equals(items.get(position).getOcYhbm())) {
                        memberViewHolder.singleCheck.setChecked(true);
                    } else {
                        memberViewHolder.singleCheck.setChecked(false);
                    }
                } else {
                    //判断组件状态
                    memberViewHolder.multiCheck.setVisibility(View.VISIBLE);
                    memberViewHolder.singleCheck.setVisibility(View.GONE);
                    // The map value for this member code is unboxed, so the code must be present
                    // in checkedMap. Rows whose isZj is true show the box but cannot be toggled,
                    // because both the row and the box are disabled.
                    memberViewHolder.multiCheck.setChecked(getCheckedMap().get(items.get(position).getOcYhbm()));
                    if (items.get(position).isZj()) {
                        memberViewHolder.itemLayout.setEnabled(false);
                        memberViewHolder.multiCheck.setEnabled(false);
                    } else {
                        memberViewHolder.itemLayout.setEnabled(true);
                        memberViewHolder.multiCheck.setEnabled(true);
                    }
                }
                break;
            // Mode 2 always uses the multi-choice box, whatever the account type.
            case 2:
                memberViewHolder.multiCheck.setVisibility(View.VISIBLE);
                memberViewHolder.singleCheck.setVisibility(View.GONE);
                memberViewHolder.multiCheck.setChecked(getCheckedMap().get(items.get(position).getOcYhbm()));
                if (items.get(position).isZj()) {
                    memberViewHolder.itemLayout.setEnabled(false);
                    memberViewHolder.multiCheck.setEnabled(false);
                } else {
                    memberViewHolder.itemLayout.setEnabled(true);
                    memberViewHolder.multiCheck.setEnabled(true);
                }
                break;
            case 1:
            case 5://用户单选
                memberViewHolder.multiCheck.setVisibility(View.GONE);
                memberViewHolder.singleCheck.setVisibility(View.VISIBLE);
                if (selectedCode.equals(items.get(position).getOcYhbm())) {
                    memberViewHolder.singleCheck.setChecked(true);
                } else {
                    memberViewHolder.singleCheck.setChecked(false);
                }
                break;
            // Mode 4 only disables the row; the choice boxes keep whatever visibility the inflated
            // or recycled row already has.
            case 4:
                memberViewHolder.itemLayout.setEnabled(false);
                break;
            case 0://不显示
                memberViewHolder.multiCheck.setVisibility(View.GONE);
                memberViewHolder.singleCheck.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        return convertView;
    }

    /**
     * Returns the live static map rather than a copy, so changes a caller makes show up in
     * getView.
     */
    public static HashMap<String, Boolean> getCheckedMap() {
        return checkedMap;
    }

    private void initSelectionAsync() {
        ExecutorService threadPoolUtils = ThreadPoolUtils.newSingleThreadExecutor();
        threadPoolUtils.execute(() -> initSelection());
    }

    /**
     * Holds the row's child views so that findViewById runs only once per inflated row; unlike the
     * other fields, the two check boxes are public.
     */
    public class MemberViewHolder {
        TextView nameText;
        ImageView avatar;
        public CheckBox singleCheck, multiCheck;
        LinearLayout itemLayout;
        private View divider;
        private View bottomDivider;
    }
}
