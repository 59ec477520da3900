/*
 * Turns schedule responses into day beans, then marks calendar day beans with a status relative to
 * today, a default selection, read state and log presence for a month view. getScheduleData
 * produces ScheduleCalenderBean entries whose day strings have one leading zero removed.
 * makeDateToUser then compares those strings with each CalendarBean's numeric day. Both calendar
 * methods change the passed beans in place and return a new list that holds the same objects in
 * input order.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ScheduleCalenderBean;
import elredor.yingdongkeji.com.threeti.Bean.response.ScheduleResponse;
import elredor.yingdongkeji.com.threeti.calendar.CalendarBean;

public class ListDataUtils {
    /**
     * Keeps the first occurrence of each string, in order: ["3","5","3"] gives ["3","5"]. Each
     * item is checked with a linear scan of the result, so the cost grows quadratically.
     */
    public static ArrayList<String> listQuchong(List<String> list1){
        ArrayList<String> list2 = new ArrayList<>();
        for(String str:list1)  {
            if(Collections.frequency(list2,str)<1)  list2.add(str);
        }
        return list2;
    }

    public static String getMyNeedDay(String day){
        if(TextUtils.isEmpty(day)){
            return day;
        }
        // Removes only one leading zero, so "07" becomes "7" and "12" is unchanged, which lets the
        // result match String.valueOf of an int day.
        return day.startsWith("0")?day.substring(1):day;
    }

    public static ArrayList<ScheduleCalenderBean> getScheduleData(ScheduleResponse.DataBean data){
        ArrayList<String> unreadList = ListDataUtils.listQuchong(data.getUrList());
        ArrayList<ScheduleCalenderBean> calenderBeanList = new ArrayList<>();
        // An empty list, not null, is returned when the response has no day list.
        if(data.getList()==null || unreadList == null){
            return calenderBeanList;
        }

        calenderBeanList.clear();
        for(String logStr:data.getList()){
            ScheduleCalenderBean scBean = new ScheduleCalenderBean();
            // The stored day has its zero removed, but the comparison below uses the raw logStr
            // against the raw unread entries.
            scBean.setDayTime(getMyNeedDay(logStr));
            boolean isUnread = true;
            for(String unRead:unreadList){
                if(TextUtils.equals(logStr,unRead)){
                    isUnread = false;
                }
            }
            scBean.setRead(isUnread);
            // Every day listed in the response is flagged as having a log.
            scBean.setHasLog(true);
            calenderBeanList.add(scBean);
        }
       return calenderBeanList;
    }


    public static List<CalendarBean>
    setDayData(List<CalendarBean> data, boolean isThisMonthOfToday, int selectPostion) {
        if (data == null) {
            return null;
        }
        List<CalendarBean> list = new ArrayList<>();
        int[] date = TimeUtils.getYMD(new Date());
        for (CalendarBean bean : data) {
            // Both statuses are reset first, so the values from an earlier call do not carry over.
            bean.setViewStatus(-1);
            bean.setStatusOfToday(-1);
            if (bean.year == date[0] && bean.moth == date[1]
                    && bean.day == date[2]) {
                bean.setStatusOfToday(1);//今天
            } else
            if (date[0] == bean.year && bean.moth == date[1]) {//当月
                if(bean.day<date[2]){
                    bean.setStatusOfToday(0);//以前
                }else{
                    bean.setStatusOfToday(2);//以后
                }
            } else if (bean.year > date[0] || (bean.year == date[0] && bean.moth >= date[1])) {
                if (bean.year <= date[0] && bean.moth <= date[1]) {
                    bean.setStatusOfToday(0);
                } else {
                    bean.setStatusOfToday(2);
                }
            } else {
                bean.setStatusOfToday(0);
            }
            //默认选中今天或1号
            if (isThisMonthOfToday && selectPostion == -1 ){//默认今天选中
                if (bean.year == date[0] && bean.moth == date[1]
                        && bean.day == date[2]) {
                    bean.setViewStatus(1);
                    bean.setStatusOfToday(1);
                    bean.setToday(bean.day);
                }
            }else if(selectPostion == -1 && bean.day == 1){
                bean.setViewStatus(1);
            }else{
                bean.setViewStatus(-1);
            }
            list.add(bean);
        }

        return list;
    }

    public static List<CalendarBean> makeDateToUser(List<ScheduleCalenderBean> userList, List<CalendarBean> data) {
        if(data == null || userList == null){
            return null;
        }
        List<CalendarBean> list = new ArrayList<>();
        for (CalendarBean bean: data) {
            // Defaults are set before matching, so a day with no entry in userList shows as read
            // with no log.
            bean.setRead(true);
            bean.setHasLog(false);
            for (ScheduleCalenderBean userBean: userList) {
                // The int day is turned into a string, so day 5 matches a dayTime of "5", the form
                // getMyNeedDay produces from "05".
                if(TextUtils.equals(bean.day+"",userBean.getDayTime())){

                    // If several entries match the same day, the last one decides the read flag,
                    // while the log flag stays true once any match has a log.
                    if(userBean.isRead()){
                        bean.setRead(true);
                    }else{
                        bean.setRead(false);
                    }
                    if(userBean.isHasLog()){
                        bean.setHasLog(true);
                    }
                }
            }
            list.add(bean);
        }
        return list;
    }
}
