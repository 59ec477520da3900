package elredor.yingdongkeji.com.threeti.calendar;

/**
 * One day cell of the calendar views. year, moth (month, 1 to 12) and day are read directly;
 * mothFlag is 0 for a day of the shown month and non-zero for a day of the month before or after.
 */
public class CalendarBean {

    private boolean hasLog;
    private boolean read;
    private int statusOfToday;
    private int viewStatus;
    public int year;
    public int moth;
    public int day;
    public int mothFlag;
    private int today;

    public CalendarBean() {
    }

    public CalendarBean(int year, int moth, int day) {
        this.year = year;
        this.moth = moth;
        this.day = day;
    }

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

    public int getStatusOfToday() {
        return statusOfToday;
    }

    public void setStatusOfToday(int statusOfToday) {
        this.statusOfToday = statusOfToday;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMoth() {
        return moth;
    }

    public void setMoth(int moth) {
        this.moth = moth;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getMothFlag() {
        return mothFlag;
    }

    public void setMothFlag(int mothFlag) {
        this.mothFlag = mothFlag;
    }

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }
}
