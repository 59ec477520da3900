// Stand-in for pickerview's TimePickerView (com.lvfq.pickerview), written from the app's call sites.
package com.lvfq.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A dialog with one wheel per field of its Type (year, month, day, hour, minute); 确定 hands the
 * picked time to the OnTimeSelectListener. Fields the Type leaves out keep the time set by setTime
 * (now by default).
 */
public class TimePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private final Calendar calendar = Calendar.getInstance();
    private OnTimeSelectListener onTimeSelectListener;
    private AlertDialog dialog;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setTime(Date date) {
        calendar.setTime(date == null ? new Date() : date);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.onTimeSelectListener = listener;
    }

    public void show() {
        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER);
        boolean date = type != Type.HOURS_MINS;
        boolean time = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        final NumberPicker year = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH
                ? addWheel(wheels, 1900, 2100, calendar.get(Calendar.YEAR)) : null;
        final NumberPicker month = date ? addWheel(wheels, 1, 12, calendar.get(Calendar.MONTH) + 1) : null;
        final NumberPicker day = date && type != Type.YEAR_MONTH
                ? addWheel(wheels, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH)) : null;
        final NumberPicker hour = time ? addWheel(wheels, 0, 23, calendar.get(Calendar.HOUR_OF_DAY)) : null;
        final NumberPicker minute = time ? addWheel(wheels, 0, 59, calendar.get(Calendar.MINUTE)) : null;
        if (day != null) {
            // the day wheel ends at the last day of the picked month
            NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    Calendar probe = Calendar.getInstance();
                    probe.clear();
                    probe.set(year != null ? year.getValue() : calendar.get(Calendar.YEAR), month.getValue() - 1, 1);
                    day.setMaxValue(probe.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            month.setOnValueChangedListener(monthChange);
            if (year != null) {
                year.setOnValueChangedListener(monthChange);
            }
        }
        // The wheels are shown in a plain AlertDialog. pickerview's own TimePickerView instead
        // lays its wheels and its cancel and confirm bar over the activity's window, so this
        // dialog's look and dismissal behave differently.
        dialog = new AlertDialog.Builder(context)
                .setView(wheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (year != null) {
                            calendar.set(Calendar.YEAR, year.getValue());
                        }
                        if (month != null) {
                            calendar.set(Calendar.DAY_OF_MONTH, 1);
                            calendar.set(Calendar.MONTH, month.getValue() - 1);
                        }
                        if (day != null) {
                            calendar.set(Calendar.DAY_OF_MONTH, day.getValue());
                        }
                        if (hour != null) {
                            calendar.set(Calendar.HOUR_OF_DAY, hour.getValue());
                        }
                        if (minute != null) {
                            calendar.set(Calendar.MINUTE, minute.getValue());
                        }
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        if (onTimeSelectListener != null) {
                            onTimeSelectListener.onTimeSelect(calendar.getTime());
                        }
                    }
                })
                .create();
        dialog.show();
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private NumberPicker addWheel(LinearLayout wheels, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int v) {
                return String.format(Locale.US, "%02d", v);
            }
        });
        wheels.addView(picker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }
}
