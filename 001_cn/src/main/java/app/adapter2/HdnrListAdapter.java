/*
 * Lists QmkHdnrRes messages as a title line of send date and nickname above the message text. The
 * signed-in user is read once at construction and compared with each item's user code; when mode
 * is 0, that user's own messages use FontTextView's new font. Callers can change text size and
 * highlight colour later through setTextStyle, which redraws the rows.
 */
package app.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.model.QmkHdnrRes;
import cn.lanrinix.kx.qmk.view.FontTextView;
import cn.lanrinix.kx.user.bean.UserReq;

import base.ArrayDataAdapter;

import java.util.List;

public class HdnrListAdapter extends ArrayDataAdapter<QmkHdnrRes> {

    private int mode;//为0时当前用户发的内容使用新字体
    /**
     * 自定义文字样式
     */
    //默认文字颜色
    private int defaultColor = 0;
    //正文字体大小,0为默认
    private float textSize = 0;
    //高亮文字颜色，0为默认，优先级高于默认颜色
    private int highlightColor = 0;

    /**
     * Leaves mode and defaultColor at 0, so this form always gives the current user's messages the
     * new font and keeps the layout's text colour.
     */
    public HdnrListAdapter(List<QmkHdnrRes> arrays, Context context) {
        super(arrays, context);
        helper = new UserInfoHelper(context);
        user = helper.getUser();
    }

    private UserInfoHelper helper;
    private UserReq user;

    @Override
    public void setData(List<QmkHdnrRes> arrays) {
        this.dataList = arrays;
        this.notifyDataSetChanged();
    }

    /**
     * A size of 0 leaves text sizes untouched, and a colour of 0 falls back to defaultColor if
     * that is set.
     */
    public void setTextStyle(float textSize, int highlightColor) {
        this.textSize = textSize;
        this.highlightColor = highlightColor;
        this.notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HdnrViewHolder holder = null;
        if (null == convertView) {
            holder = new HdnrViewHolder();
            convertView = View.inflate(context, R.layout.qmk_hdnr_item, null);
            holder.titleText = convertView.findViewById(R.id.title_text_09ee);
            holder.contentText = (FontTextView) convertView
                    .findViewById(R.id.id_09ef);
            convertView.setTag(holder);
        } else
            holder = (HdnrViewHolder) convertView.getTag();

        holder.titleText.setText(dataList.get(position).getVcFsrq() + " " + dataList.get(position).getVcNc());

        // Sizes are applied in dp to both the title and the message text.
        if (textSize != 0) {
            //修改字体大小
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            holder.contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        }

        String content = dataList.get(position).getVcWznr();

        if (defaultColor != 0) {
            holder.contentText.setTextColor(defaultColor);
        }

        // Applied after defaultColor, so a non-zero highlight colour always wins over it.
        if (highlightColor != 0) {
            holder.contentText.setTextColor(highlightColor);
        }

        holder.contentText.setText(content);

        if (mode == 0) {
            // An item whose user code equals the stored user's gets the new font; every other row
            // is set back explicitly because views are recycled.
            if (user.getOcYhbm().equals(dataList.get(position).getOcYhbm())) {
                holder.contentText.setNewFont(true);
            } else {
                holder.contentText.setNewFont(false);
            }
        } else {
            holder.contentText.setNewFont(false);
        }
        return convertView;
    }

    public HdnrListAdapter(List<QmkHdnrRes> arrays, Context context, int defColor, int mode) {
        super(arrays, context);
        defaultColor = defColor;
        this.mode = mode;
        helper = new UserInfoHelper(context);
        user = helper.getUser();
    }

    public class HdnrViewHolder {
        TextView titleText;
        FontTextView contentText;
    }
}
