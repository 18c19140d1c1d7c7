/*
 * Shows a bottom-anchored dialog of scrolling pickers for year, month, day and, if enabled, hour
 * and minute, and hands the confirmed values to a listener. Call setYearRange, setShowTime,
 * setInitialDate and the min/max setters before the dialog is first shown, because onCreate builds
 * the picker lists and column visibility from them. onCreate fills each picker and wires its
 * select listener to the matching selected* field. It then calls updateSelection to seed those
 * fields from the target TextView's text, or from the initial date when the text is empty. On
 * confirm, the fields are formatted into a zero-padded string and compared as text against the
 * formatted min and max dates before the listener is called.
 */
package cn.lanrinix.common.widget;

import cn.lanrinix.kx.R;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期时间选择对话框
 */
@SuppressLint("DefaultLocale")
public class DateTimePickerDialog extends Dialog {

    /**
     * onCreate casts this to Activity to read the display size, so it must be an Activity or a
     * ClassCastException is thrown.
     */
    private Context context;
    /**
     * Only updateSelection reads this, to seed the pickers; the dialog never writes the chosen
     * date back into it.
     */
    private TextView tv_content;
    /**
     * May be null; the confirm button checks for null before calling it.
     */
    private OnDateSelectedListener listener;

    /**
     * Each picker stays null until onCreate finds it in the layout, so updateSelection must run
     * after that lookup.
     */
    private PickerView pv_year = null;
    private PickerView pv_month = null;
    private PickerView pv_day = null;
    private PickerView pv_hour = null;
    private PickerView pv_minute = null;

    /**
     * By default the range spans the 120 years up to the current year, both ends included by
     * buildYearList: for a current year Y it lists Y-120 through Y, which is 121 entries.
     */
    private int minYear = Calendar.getInstance().get(Calendar.YEAR) - 120;
    private int maxYear = Calendar.getInstance().get(Calendar.YEAR);

    /**
     * These hold the current picker values. The select listeners and updateSelection write them,
     * and the confirm button reads them. Month runs 1-12, unlike Calendar.MONTH.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;

    /**
     * Optional bounds; null skips that check on confirm.
     */
    private Date minDate = null;
    private Date maxDate = null;
    /**
     * Used only when the target TextView is empty.
     */
    private Date initialDate = DateUtils.parseDate("1990-01-01", "yyyy-MM-dd");

    /**
     * 显示"日"的段
     */
    private boolean showDay = true;

    /**
     * 显示"时、分"的段
     */
    private boolean showTime = false;

    /**
     * 日期选择回调
     */
    public interface OnDateSelectedListener {
        /**
         * 用户点击确认且日期在允许范围内时回调。
         *
         * @param year   选中的年份值
         * @param month  选中的月份值（1-12）
         * @param day    选中的具体天数（1-31）
         * @param hour   选中的具体小时（0-23）
         * @param minute 选中的具体分钟（0-59）
         */
        public void onDateSelected(int year, int month, int day, int hour, int minute);
    }

    /**
     * 创建日期选择器实例
     *
     * @param context         上下文
     * @param tv_targetUi     提供初始日期文本的{@link TextView}控件，格式为"yyyy-MM-dd"或"yyyy-MM-dd HH:mm"
     * @param dateSelectedCallback 用户选择日期的回调。<strong>这个回调可以为null</strong>，表示用户选择日期时，不需要向外界传递信息。
     */
    public DateTimePickerDialog(Context context, final TextView tv_targetUi,
                                final OnDateSelectedListener dateSelectedCallback) {
        super(context, R.style.dialog_transcut);
        this.tv_content = tv_targetUi;
        this.listener = dateSelectedCallback;
        this.context = context;
    }

    /**
     * Returns the index of the first entry equal to target followed by any of the five unit
     * suffixes, or 0 when nothing matches, so a missing value selects the first item. For target 3
     * in the month list "1月" … "12月" it returns 2.
     */
    private int indexOfValue(int target, List<String> dataSource) {
        int result = 0;
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i).equals(target + "年")
                    || dataSource.get(i).equals(target + "月")
                    || dataSource.get(i).equals(target + "日")
                    || dataSource.get(i).equals(target + "时")
                    || dataSource.get(i).equals(target + "分")) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * Both bounds are inclusive; if minYear exceeds maxYear the list is empty.
     */
    private List<String> buildYearList(int minYear, int maxYear) {
        List<String> list = new ArrayList<>();
        for (int i = minYear; i < maxYear + 1; i++) {
            list.add(i + "年");
        }
        return list;
    }

    /**
     * The entries run from 0分 to 59分, so each entry's index equals its minute.
     */
    private List<String> buildMinuteList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            list.add(i + "分");
        }
        return list;
    }

    /**
     * 根据目标控件的文本设置各列的选中项，文本为空时使用初始日期
     */
    private void updateSelection() {
        // With empty text, every field comes from initialDate, and then the year is clamped into
        // the range.
        if ("".equals(tv_content.getText().toString())) {
            Calendar now = Calendar.getInstance();
            now.setTime(this.initialDate);

            selectedYear = now.get(Calendar.YEAR);
            // An out-of-range year falls back to minYear. The year picker below still looks up the
            // unclamped year, but indexOfValue returns 0 for it, which is minYear as well.
            if (selectedYear < minYear || selectedYear > maxYear) {
                selectedYear = minYear;
            }
            selectedMonth = now.get(Calendar.MONTH) + 1;
            selectedDay = now.get(Calendar.DAY_OF_MONTH);
            selectedHour = now.get(Calendar.HOUR_OF_DAY);
            selectedMinute = now.get(Calendar.MINUTE);

            // Rebuild the day list for the chosen month before setting the day index. Otherwise
            // day 31 would not be found in a 30-entry list and index 0 would be chosen.
            pv_day.setData(buildDayList(daysInMonth(selectedYear, selectedMonth)));

            pv_year.setSelected(indexOfValue(now.get(Calendar.YEAR), buildYearList(minYear, maxYear)));
            pv_month.setSelected(indexOfValue(now.get(Calendar.MONTH) + 1, buildDayList(12)));
            pv_day.setSelected(indexOfValue(now.get(Calendar.DAY_OF_MONTH), buildDayList(daysInMonth(selectedYear, selectedMonth))));
            pv_hour.setSelected(indexOfValue(selectedHour, buildHourList()));
            pv_minute.setSelected(indexOfValue(selectedMinute, buildMinuteList()));
        } else {
            // Expects "yyyy-MM-dd", or "yyyy-MM-dd HH:mm" when showTime is true. For example,
            // "1990-05-20 08:30" splits into "1990", "05" and "20 08:30". Text of another shape
            // makes parseInt throw NumberFormatException or an array index go out of bounds.
            String[] fenge = tv_content.getText().toString().split("-");

            selectedYear = Integer.parseInt(fenge[0]);
            if (selectedYear < minYear || selectedYear > maxYear) {
                selectedYear = minYear;
            }
            // Integer.parseInt accepts a leading zero, so "05" yields month 5.
            if ("0".equals(fenge[1].substring(0))) {
                selectedMonth = Integer.parseInt(fenge[1].substring(1));
            } else {
                selectedMonth = Integer.parseInt(fenge[1]);
            }
            if (showTime) {
                // The third field holds the day and the time separated by a space: "20 08:30"
                // gives day 20, then "08:30" splits into hour 8 and minute 30.
                String[] fengeday = fenge[2].split(" ");
                if ("0".equals(fengeday[0].substring(0))) {
                    selectedDay = Integer.parseInt(fengeday[0].substring(1));
                } else {
                    selectedDay = Integer.parseInt(fengeday[0]);
                }
                String[] fengetime = fengeday[1].split(":");
                if ("0".equals(fengetime[0].substring(0))) {
                    selectedHour = Integer.parseInt(fengetime[0].substring(1));
                } else {
                    selectedHour = Integer.parseInt(fengetime[0]);
                }
                if ("0".equals(fengetime[1].substring(0))) {
                    selectedMinute = Integer.parseInt(fengetime[1].substring(1));
                } else {
                    selectedMinute = Integer.parseInt(fengetime[1]);
                }
            } else {
                if ("0".equals(fenge[2].substring(0))) {
                    selectedDay = Integer.parseInt(fenge[2].substring(1));
                } else {
                    selectedDay = Integer.parseInt(fenge[2]);
                }
            }

            // Same order as the empty-text branch: rebuild the days for the parsed month, then
            // select each column.
            pv_day.setData(buildDayList(daysInMonth(selectedYear, selectedMonth)));

            pv_year.setSelected(indexOfValue(selectedYear, buildYearList(minYear, maxYear)));
            pv_month.setSelected(indexOfValue(selectedMonth, buildDayList(12)));
            pv_day.setSelected(indexOfValue(selectedDay, buildDayList(daysInMonth(selectedYear, selectedMonth))));
            pv_hour.setSelected(indexOfValue(selectedHour, buildHourList()));
            pv_minute.setSelected(indexOfValue(selectedMinute, buildMinuteList()));
        }
    }

    /**
     * 建立从1到给定值的列表；取值12时作为月份列表（"月"），否则作为天数列表（"日"）
     *
     * @param days 列表项数
     * @return
     */
    private List<String> buildDayList(int days) {
        // Only a count of exactly 12 produces month labels. Day counts from daysInMonth are 28 to
        // 31, so the two never collide.
        List<String> list = new ArrayList<>();
        for (int i = 1; i < days + 1; i++) {
            if (days == 12) {
                list.add(i + "月");
            } else {
                list.add(i + "日");
            }
        }
        return list;
    }

    /**
     * The entries run from 0时 to 23时, matching Calendar.HOUR_OF_DAY.
     */
    private List<String> buildHourList() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < 24; i++) {
            list.add(i + "时");
        }
        return list;
    }

    /**
     * 设置可供选择的年份范围
     *
     * @param minYear 最小年份
     * @param maxYear 最大年份
     * @return 返回对话框自身，链式调用
     */
    public DateTimePickerDialog setYearRange(int minYear, int maxYear) {
        // This takes effect only if called before the dialog is first created, since onCreate
        // builds the year list just once.
        this.minYear = minYear;
        this.maxYear = maxYear;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 配置显示的居底视图
        if (getWindow() == null) return;

        setContentView(R.layout.dialog_datetimepicker);

        getWindow().setWindowAnimations(R.style.slide_in_and_slide_out);

        // Makes the dialog as wide as the display and as tall as its content.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        Point size = new Point();
        display.getSize(size);
        lp.width = size.x;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        getWindow().setGravity(Gravity.BOTTOM);
        setCanceledOnTouchOutside(true);

        pv_year = findViewById(R.id.pv_year);
        pv_month = findViewById(R.id.pv_month);
        pv_day = findViewById(R.id.pv_day);
        pv_hour = findViewById(R.id.pv_hour);
        pv_minute = findViewById(R.id.pv_minute);

        pv_year.setData(buildYearList(minYear, maxYear));

        if (showDay) {
            pv_day.setVisibility(View.VISIBLE);
        } else {
            pv_day.setVisibility(View.GONE);
        }
        // When showTime is false, hour and minute still reach the listener. They come from
        // initialDate, or stay 0 after parsing date-only text.
        if (showTime) {
            pv_hour.setVisibility(View.VISIBLE);
            pv_minute.setVisibility(View.VISIBLE);
        } else {
            pv_hour.setVisibility(View.GONE);
            pv_minute.setVisibility(View.GONE);
        }

        // 年
        pv_year.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                // Changing the year rebuilds the day list, since February's length depends on it.
                // The day resets to 1 rather than keeping a day the new month may lack.
                selectedYear = Integer.parseInt(text.replace("年", ""));
                pv_day.setData(buildDayList(daysInMonth(selectedYear, selectedMonth)));
                selectedDay = 1;
                pv_day.setSelected(0);
            }
        });

        // 月
        pv_month.setData(buildDayList(12));
        pv_month.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                // Same reset as for the year: choosing month 4 gives 30 day entries with day 1
                // selected.
                selectedMonth = Integer.parseInt(text.replace("月", ""));
                pv_day.setData(buildDayList(daysInMonth(selectedYear, selectedMonth)));
                selectedDay = 1;
                pv_day.setSelected(0);
            }
        });

        // 日
        pv_day.setData(buildDayList(daysInMonth(selectedYear, selectedMonth)));
        pv_day.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                selectedDay = Integer.parseInt(text.replace("日", ""));
            }
        });

        // 时
        pv_hour.setData(buildHourList());
        pv_hour.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                selectedHour = Integer.parseInt(text.replace("时", ""));
            }
        });

        // 分
        pv_minute.setData(buildMinuteList());
        pv_minute.setOnSelectListener(new PickerView.OnSelectListener() {
            @Override
            public void onItemSelected(String text) {
                selectedMinute = Integer.parseInt(text.replace("分", ""));
            }
        });

        final TextView tv_complete = findViewById(R.id.tv_id_backs);
        TextView tv_cancel = findViewById(R.id.tv_cancels);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the candidate in the same layout as checkFormat, so that a plain string
                // comparison orders dates. Zero padding turns month 3 into "03", so it sorts
                // before "12". The ordering holds while both years have four digits.
                String lastDate = String.format("%d-%02d-%02d", selectedYear, selectedMonth, selectedDay);
                String checkFormat = "yyyy-MM-dd";
                if (!showDay) {
                    lastDate = String.format("%d-%02d", selectedYear, selectedMonth);
                    checkFormat = "yyyy-MM";
                }
                // showTime overrides a hidden day column, so the string and the format then
                // include the day.
                if (showTime) {
                    lastDate = String.format("%d-%02d-%02d %02d:%02d", selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
                    checkFormat = "yyyy-MM-dd HH:mm";
                }
                // Formatting minDate with checkFormat drops the parts the dialog does not show,
                // such as seconds, before the comparison.
                if (minDate != null) {
                    if (lastDate.compareTo(DateUtils.formatDate(minDate, checkFormat)) < 0) {
                        ToastUtils.showToast("选中的日期不能小于" + DateUtils.formatDate(minDate, checkFormat));
                        return;
                    }
                }
                if (maxDate != null) {
                    if (lastDate.compareTo(DateUtils.formatDate(maxDate, checkFormat)) > 0) {
                        ToastUtils.showToast("选中的日期不能大于" + DateUtils.formatDate(maxDate, checkFormat));
                        return;
                    }
                }
                // Day, hour and minute are passed even when their columns are hidden.
                if (listener != null) {
                    listener.onDateSelected(selectedYear, selectedMonth, selectedDay, selectedHour, selectedMinute);
                }
                // The dialog closes only after a choice inside the bounds; an out-of-range choice
                // returns above with a toast and leaves it open.
                cancel();

                pv_year.stopScroll();
                pv_month.stopScroll();
                pv_day.stopScroll();
                pv_hour.stopScroll();
                pv_minute.stopScroll();
            }
        });

        // Runs last because it needs the pickers found and their lists set above.
        updateSelection();
    }

    /**
     * Returns 31, 30, or for February 29 in leap years and 28 otherwise. Any month outside 1-12,
     * including 0, falls to the default of 30.
     */
    private int daysInMonth(int y, int m) {
        int d;

        // 4年1闰，百年不闰，400年再闰
        boolean year400 = y % 4 == 0 && y % 100 != 0 || y % 400 == 0;

        switch (m) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                d = 31;
                break;
            case 2:
                d = year400 ? 29 : 28;
                break;
            default:
                d = 30;
                break;
        }

        return d;
    }

    /**
     * 设置目标控件文本为空时使用的初始日期。
     */
    public DateTimePickerDialog setInitialDate(Date initialDate) {
        // Read only in updateSelection, so set it before the dialog is first shown.
        this.initialDate = initialDate;
        return this;
    }

    /**
     * Bounds are checked only when the confirm button is pressed; the pickers still let the user
     * scroll to out-of-range values.
     */
    public DateTimePickerDialog setMaxDate(Date date) {
        maxDate = date;
        return this;
    }

    public DateTimePickerDialog setMinDate(Date date) {
        minDate = date;
        return this;
    }

    /**
     * This also decides how updateSelection parses the target text and which format confirm uses,
     * so set it before showing.
     */
    public DateTimePickerDialog setShowTime(boolean showTime) {
        this.showTime = showTime;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface DateOptionsMarker {
    }
}
