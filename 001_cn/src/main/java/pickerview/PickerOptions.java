/*
 * Holds picker settings in public mutable fields that callers read and overwrite directly. The
 * constructor fills display defaults and picks the layout resource from its type argument. Nothing
 * here validates values, so each field holds whatever was last assigned.
 */
package pickerview;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.R;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

import com.bigkoo.pickerview.listener.CustomListener;

public class PickerOptions {
    public Context context;//上下文

    /***********自定义控件***********/
    public ViewGroup contentContainer;
    public String  cancelText;    //取消按钮上的文字
    public String submitText;  //确认按钮上的文字
    public int submitColor;  //确认按钮文字颜色
    public int cancelColor; //取消按钮文字颜色
    public int contentTextSize;  //滚轮文字大小
    public Calendar startDate;  //起始日期
    public Calendar endDate;   //终止日期
    public Calendar currentDate;  //当前日期
    public String titleText; //标题文字
    public int titleTextColor;  //标题文字颜色
    public int titleTextSize;  //标题文字大小
    public int subcalTextSize; //单位文字大小
    public int backgroundColor;  //滚轮背景颜色 
    public int dividerColor;  //分割线颜色
    public float lineSpacingMultiplier; //条目间距
    public boolean cyclic;  //是否循环
    public CustomListener listener;  //自定义监听者

	/***********系统默认***********/
    public boolean isDrawLabel; //是否绘制标签
    public boolean isCentre;  //是否居中
    public Typeface typeface;  //字体样式
    public WheelView.DividerType dividerTypeEnum;  //分割线类型，可参考 WheelView.DividerType
    public int dividerFillColor;  //分割线颜色
    public int textColorOut; //外部周围文本颜色
    public int textColorCenter;  //选中文字颜色
    public int textColorOther;  //非选定文字颜色
    public boolean[] typeFlags;  //类型
    public String labelYear,labelMonth,labelDay,labelHour,labelMinute,labelSecond; //文字（年月日时分等）
    /**
     * The constructor never sets these, so all six offsets start at 0.
     */
    public int offsetYear,offsetMonth,offsetDay,offsetHour,offsetMinute,offsetSecond;
    public int startYear;  //开始日期(年)
    public int endYear;      //结束年份
    public int gravity;//对齐方式
    public boolean cyclicDay;  //日是否重复
    public boolean cyclicMonth;  //月份
    public boolean cyclicYear; //年
    public boolean cyclicHour;  //时
    /**
     * The constructor does not set this, so it stays null until assigned.
     */
    public View.OnClickListener clickListener;
    public boolean isCenterLabel; //是否只显示中间选中项的 label
    public boolean isDialog;  //是否是弹对话框模式
    public int layoutRes;  //自定义显示选择器布局 res

    /**
     * Only display defaults are set here. Texts, dates, listeners and contentContainer stay null;
     * startYear, endYear and the offsets stay 0; and every cyclic flag stays false. The type
     * argument itself is not stored.
     */
    public PickerOptions(int type){
        // Six flags, with the first three set and the last three cleared.
        typeFlags = new boolean[]{true, true, true, false, false, false};
        isCenterLabel = false;  // 默认不是中间label
        isDialog = false;   //默认不是模式对话框
        gravity = Gravity.CENTER; //默认居中
        submitColor = 0xFF057DFF;
        cancelColor = 0xFF057DFF;
        titleTextColor = 0xFF000000;
        backgroundColor = 0xFFFFFFFF;
        dividerColor = 0xFFF5F5F5;
        contentTextSize = 17;
        titleTextSize = 18;
        subcalTextSize = 18;
        textColorOut = 0xFFA8A8A8;
        textColorCenter = 0xFF2A2A2A;
        textColorOther = 0xFFD5D5D5;
        dividerFillColor = 0xFFFFFFFF;
        lineSpacingMultiplier = 1.6f;
        isDrawLabel = true;
        isCentre =false;
        typeface = Typeface.MONOSPACE;
        dividerTypeEnum = WheelView.DividerType.FILL;

        // 1 为选项选择器，其余为时间选择器
        if (type == 1) {
            // For example, type 0 or 2 yields pickerview_time; only exactly 1 yields
            // pickerview_options.
            this.layoutRes = R.layout.pickerview_options;
        } else {
            this.layoutRes = R.layout.pickerview_time;
        }
    }
}
