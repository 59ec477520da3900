/*
 * Builds the fixed option lists for filter pickers: log content types, log operations, months and
 * the last three years. Each method returns a newly built list on every call, so a caller may
 * change it without affecting other callers. The FilterInfoBean entries carry an id, a Chinese
 * label and a short code. Only some of them pass a fourth true argument.
 */
package elredor.yingdongkeji.com.threeti.utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.FilterInfoBean;

public class FilterInfoUtil {

    //日志信息类别
    public static List<FilterInfoBean> getTypes() {
        List<FilterInfoBean> typelist = new ArrayList<>();
        typelist.add(new FilterInfoBean(-1, "全部", "all", true));
        typelist.add(new FilterInfoBean(1, "文本", "text"));
        typelist.add(new FilterInfoBean(2, "图片", "img"));
        typelist.add(new FilterInfoBean(3, "视频", "mv"));
        typelist.add(new FilterInfoBean(4, "语音", "voice"));
        typelist.add(new FilterInfoBean(5, "位置", "position"));
        typelist.add(new FilterInfoBean(6, "附件", "file"));
        return typelist;
    }

    //日志信息操作类别
    public static List<FilterInfoBean> getOperation() {
        List<FilterInfoBean> typelist = new ArrayList<>();
        typelist.add(new FilterInfoBean(-1, "全部", "all", true));
        typelist.add(new FilterInfoBean(1, "查看过", "look"));
        typelist.add(new FilterInfoBean(2, "点赞过", "like"));
        typelist.add(new FilterInfoBean(3, "评论过", "comment"));
        typelist.add(new FilterInfoBean(4, "评分过", "scores"));
        return typelist;
    }

    /**
     * Every month entry uses id 0 and the true argument, so the month itself is carried only by
     * the code string "1" to "12" and by the label, such as "3月" with code "3".
     */
    public static List<FilterInfoBean> getMonths() {
        List<FilterInfoBean> typelist = new ArrayList<>();
        typelist.add(new FilterInfoBean(0, "1月", "1", true));
        typelist.add(new FilterInfoBean(0, "2月", "2", true));
        typelist.add(new FilterInfoBean(0, "3月", "3", true));
        typelist.add(new FilterInfoBean(0, "4月", "4", true));
        typelist.add(new FilterInfoBean(0, "5月", "5", true));
        typelist.add(new FilterInfoBean(0, "6月", "6", true));
        typelist.add(new FilterInfoBean(0, "7月", "7", true));
        typelist.add(new FilterInfoBean(0, "8月", "8", true));
        typelist.add(new FilterInfoBean(0, "9月", "9", true));
        typelist.add(new FilterInfoBean(0, "10月", "10", true));
        typelist.add(new FilterInfoBean(0, "11月", "11", true));
        typelist.add(new FilterInfoBean(0, "12月", "12", true));
        return typelist;
    }

    /**
     * Gives the same twelve month labels as getMonths as plain strings, index 0 for January
     * through index 11 for December.
     */
    public static List<String> getTime() {
        List<String> data = new ArrayList<>();
        data.add("1月");
        data.add("2月");
        data.add("3月");
        data.add("4月");
        data.add("5月");
        data.add("6月");
        data.add("7月");
        data.add("8月");
        data.add("9月");
        data.add("10月");
        data.add("11月");
        data.add("12月");

        return data;
    }

    /**
     * Reads the year from the device clock each time it is called, then lists that year and the
     * two before it as strings, newest first. A clock year N gives "N", "N-1", "N-2".
     */
    public static List<String> getYears() {
        List<String> data = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        data.add(year + "");
        data.add((year - 1) + "");
        data.add((year - 2) + "");
        return data;
    }

}
