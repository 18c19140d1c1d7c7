package cn.lanrinix.common.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择: a dialog with a date and a time wheel; the chosen moment goes to the listener.
 */
public class DatePickerHelper {

    public interface OnDateSelectedListener {
        void onDateSelected(Date date, View view);
    }

    private final Context context;
    private final OnDateSelectedListener listener;

    public DatePickerHelper(Context context, OnDateSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Opens at the given "yyyy-MM-dd HH:mm" or "yyyy-MM-dd" text, or at now when it is empty or
     * can't be read.
     */
    public void show(String initialDate) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initialDate)) {
            Date date = DateUtils.parseDate(initialDate, "yyyy-MM-dd HH:mm");
            if (date == null) date = DateUtils.parseDate(initialDate, "yyyy-MM-dd");
            if (date != null) calendar.setTime(date);
        }
        // the pickers as wheels (their spinner mode), in a body that scrolls above the dialog's buttons
        Context wheels = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        final DatePicker datePicker = new DatePicker(wheels);
        datePicker.setCalendarViewShown(false);
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), null);
        final TimePicker timePicker = new TimePicker(wheels);
        timePicker.setIs24HourView(true);
        timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(calendar.get(Calendar.MINUTE));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(datePicker);
        layout.addView(timePicker);
        ScrollView body = new ScrollView(context);
        body.addView(layout);
        new AlertDialog.Builder(context)
                .setView(body)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar chosen = Calendar.getInstance();
                    chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            timePicker.getHour(), timePicker.getMinute(), 0);
                    chosen.set(Calendar.MILLISECOND, 0);
                    listener.onDateSelected(chosen.getTime(), datePicker);
                })
                .show();
    }
}
