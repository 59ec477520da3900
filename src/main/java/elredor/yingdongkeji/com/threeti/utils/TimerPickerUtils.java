/*
 * Shows a wheel time picker from the pickerview library that starts at the current time. When the
 * user confirms, it formats the chosen Date with the caller's SimpleDateFormat pattern and passes
 * the string to the callback.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;

import com.lvfq.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间选择对话框
 */
public class TimerPickerUtils {

    public interface TimerPickerCallBack {
        /**
         * @param data 按 format 格式化后的时间
         */
        void onTimeSelect(String data);
    }

    /**
     * 弹出时间选择，默认当前时间
     *
     * @param type   选择的字段，如 HOURS_MINS
     * @param format 回调的时间格式，如 "HH:mm"
     */
    public static void alertTimerPicker(Activity activity, TimePickerView.Type type, final String format, final TimerPickerCallBack callBack) {
        TimePickerView pickerView = new TimePickerView(activity, type);
        // Always preset to now; callers have no way to pass a start time.
        pickerView.setTime(new Date());
        pickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The pattern is compiled only when a selection arrives, so an invalid pattern
                // throws IllegalArgumentException at that point, not when the picker opens.
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
                // A null callback silently discards the selection.
                if (callBack != null) {
                    callBack.onTimeSelect(sdf.format(date));
                }
            }
        });
        pickerView.show();
    }
}
