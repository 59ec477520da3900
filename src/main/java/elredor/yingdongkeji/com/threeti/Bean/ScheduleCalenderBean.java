/*
 * Marks one calendar day, keyed by a dayTime string, with two flags, hasLog and read, which both
 * read false until set.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class ScheduleCalenderBean {

    private String dayTime;
    private boolean hasLog;
    private boolean read;

    public String getDayTime() {
        return dayTime;
    }

    public void setDayTime(String dayTime) {
        this.dayTime = dayTime;
    }

    /**
     * Named isHasLog, so the bean property is hasLog.
     */
    public boolean isHasLog() {
        return hasLog;
    }

    public void setHasLog(boolean hasLog) {
        this.hasLog = hasLog;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
