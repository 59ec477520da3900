/*
 * Formats and parses times with SimpleDateFormat in the default locale and time zone, and shows
 * date and time pickers that hand back formatted strings or numbers. Every parse goes through
 * parse, which returns 0 for a string that does not match. As a result, dateToStampLong and the
 * methods built on it yield the 1970 epoch instead of failing. timeSpanSecond and timeSpanToNow
 * each return a fresh TimeUtils whose public fields carry the result.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：格式化、换算与日期时间选择
 */
public class TimeUtils {
    private static final String DAY = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String SECOND = "yyyy-MM-dd HH:mm:ss";

    /** timeSpanSecond 的结果：分、秒 */
    public long mSpanMinute;
    public long mSpanSecond;
    /** timeSpanToNow 的结果：相差的秒数与此刻的毫秒 */
    public long mDiffSecond;
    public long mNowTime;

    public interface onDatasetCallBack {
        void onDataSelect(String data);
    }

    public interface onDatasetIntCallBack {
        void onDataSelect(int year, int month, int day);
    }

    public interface onTimesetIntCallBack {
        void onTimeSelect(String time);
    }

    private static String format(long millis, String pattern) {
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe,
        // across threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    private static long parse(String date, String pattern) {
        try {
            // Default lenient parsing rolls an out-of-range month or day over into the next unit
            // and ignores any text after the matched pattern.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            // 0 stands for an unparseable date, so callers cannot tell it apart from the epoch
            // itself.
            return 0;
        }
    }

    /** 今天：yyyy-MM-dd */
    public static String getCurrentNyr() {
        return format(System.currentTimeMillis(), DAY);
    }

    /** 此刻：HH:mm:ss */
    public static String getCurrentTiem() {
        return format(System.currentTimeMillis(), "HH:mm:ss");
    }

    /** 此刻，纯数字：yyyyMMddHHmmss */
    public static String getCurrentNumberDate() {
        return format(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    /** 此刻，作文件名用：yyyyMMdd_HHmmss */
    public static String getTime() {
        return format(System.currentTimeMillis(), "yyyyMMdd_HHmmss");
    }

    /** 年、月(1-12)、日 */
    public static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** yyyy-MM-dd 转毫秒 */
    public static long dateToStampLong(String date) {
        return parse(date, DAY);
    }

    /** yyyy-MM-dd 转毫秒，字符串形式 */
    public static String dateToStamp2(String date) {
        return String.valueOf(parse(date, DAY));
    }

    /** 今天零点的毫秒 */
    public static long getTodayZero() {
        // Parsing today's day-only string gives local midnight, not UTC midnight.
        return dateToStampLong(getCurrentNyr());
    }

    /** 日期 yyyy-MM-dd 加减年、月、日 */
    public static String getLastDay(String date, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // An unparseable date starts the arithmetic from the epoch.
        calendar.setTimeInMillis(dateToStampLong(date));
        // Years, then months, then days are added in that order; a month step from the 31st clamps
        // to the last day of a shorter month before the day step is applied.
        calendar.add(Calendar.YEAR, year);
        calendar.add(Calendar.MONTH, month);
        calendar.add(Calendar.DAY_OF_MONTH, day);
        return format(calendar.getTimeInMillis(), DAY);
    }

    /** 毫秒按格式转字符串，格式为空时用 yyyy-MM-dd HH:mm */
    public static String getDateToString(long millis, String pattern) {
        return format(millis, TextUtils.isEmpty(pattern) ? MINUTE : pattern);
    }

    public static String transferLongToDate(Long millis) {
        return format(millis, MINUTE);
    }

    public static String transferLongToYearMonthDay(Long millis) {
        return format(millis, DAY);
    }

    public static String getTimeStrFromMillis(long millis) {
        return format(millis, SECOND);
    }

    /** 消息时间：今天只显示时分，否则显示日期和时分 */
    public static String getMsgDate(long millis) {
        return format(millis, isToDay(millis) ? "HH:mm" : MINUTE);
    }

    public static boolean isToDay(long millis) {
        // Compares day strings in the local zone, so any time from midnight to 23:59 today
        // matches.
        return format(millis, DAY).equals(getCurrentNyr());
    }

    /** 距今的友好说法 */
    public static String getFriendlyTimeSpanByNow(long millis) {
        // A time in the future gives a negative span, which falls into the "刚刚" branch.
        long span = System.currentTimeMillis() - millis;
        if (span < 60 * 1000L) {
            return "刚刚";
        } else if (span < 60 * 60 * 1000L) {
            // Whole minutes, truncated: a span of 125000 ms gives "2分钟前".
            return span / (60 * 1000L) + "分钟前";
        } else if (isToDay(millis)) {
            return "今天 " + format(millis, "HH:mm");
        } else if (format(millis + 24 * 60 * 60 * 1000L, DAY).equals(getCurrentNyr())) {
            return "昨天 " + format(millis, "HH:mm");
        }
        return format(millis, MINUTE);
    }

    /** 秒数拆为分、秒 */
    public static TimeUtils timeSpanSecond(long seconds) {
        TimeUtils ts = new TimeUtils();
        // For example, 125 seconds gives 2 minutes and 5 seconds; a negative input gives a
        // negative value in both fields.
        ts.mSpanMinute = seconds / 60;
        ts.mSpanSecond = seconds % 60;
        return ts;
    }

    /** yyyy-MM-dd HH:mm:ss 到此刻相差的秒数 */
    public static TimeUtils timeSpanToNow(String time) {
        TimeUtils ts = new TimeUtils();
        ts.mNowTime = System.currentTimeMillis();
        // A string that does not parse counts from the epoch, giving a huge difference; a future
        // time gives a negative difference.
        ts.mDiffSecond = (ts.mNowTime - parse(time, SECOND)) / 1000;
        return ts;
    }

    /** 选日期，回调 yyyy-MM-dd */
    public static void showDataPicker(Context context, final onDatasetCallBack callBack) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // The picker's month is zero-based, so +1 is applied, and fields are zero-padded,
                // for example 5 becomes "05".
                callBack.onDataSelect(String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** 从给定日期开始选日期，回调年、月(1-12)、日 */
    public static void showDataDialog(Context context, Date date, final onDatasetIntCallBack callBack) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                callBack.onDataSelect(year, month + 1, dayOfMonth);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * 选时间。type 1：seed 是日期 yyyy-MM-dd，选时分，回调 "yyyy-MM-dd HH:mm"；
     * type 0：seed 是已设的时间（"yyyy-MM-dd HH:mm" 或 "HH:mm"），保留它的日期部分。
     */
    public static void showTimeDialog(Context context, int type, String seed, final onTimesetIntCallBack callBack) {
        String day = getCurrentNyr();
        if (!TextUtils.isEmpty(seed)) {
            // With type 1 the first token is always taken as the date; with type 0 a date is kept
            // only when the seed has two space-separated parts, so a bare "HH:mm" seed uses today.
            String[] parts = seed.trim().split(" ");
            if (type == 1 || parts.length == 2) {
                day = parts[0];
            }
        }
        final String date = day;
        // The picker opens at the current hour and minute, not at the time in the seed, in 24-hour
        // mode.
        Calendar c = Calendar.getInstance();
        new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                callBack.onTimeSelect(String.format(Locale.getDefault(), "%s %02d:%02d", date, hourOfDay, minute));
            }
        }, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show();
    }
}
