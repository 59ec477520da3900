/*
 * Carries a schedule window as one DataEntity holding a projectUserRefId and begin and end times;
 * unlike most answers here, it has no code or msg field.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of projectSchedule/findSchedul, as Retrofit parses it.
 */
public class ScheduleTimeShowBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity {

        private String projectUserRefId;
        /**
         * Both bounds stay strings, and nothing checks that begin precedes end or parses either,
         * so comparisons must happen in the caller.
         */
        private String beginTime;
        private String endTime;

        public String getProjectUserRefId() {
            return projectUserRefId;
        }

        public void setProjectUserRefId(String projectUserRefId) {
            this.projectUserRefId = projectUserRefId;
        }

        public String getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
