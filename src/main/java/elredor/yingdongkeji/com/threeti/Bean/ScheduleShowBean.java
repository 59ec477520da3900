/*
 * Models a response envelope as plain fields with getters and setters: a numeric code, a message,
 * a conditions object and a nested DataBean of day and duty counters. The field names match the
 * keys in the sample payload shown in the class comment, and DataBean mirrors the nested data
 * object one to one. No method does more than store or return a value.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * 日程首页信息
 */

public class ScheduleShowBean  {

    /**
     * code : 100
     * msg : null
     * data : {"day":5,"passDay":4,"oddDay":16,"dutyPlan":"2","duty":0,"dayPerson":3,"passDayPerson":1,"oddDayPerson":2,"dutyPlanPerson":"2","dutyPerson":1}
     * conditions : null
     */

    private int code;
    /**
     * msg and conditions are typed Object because the sample shows them as null, so any value type
     * is accepted and callers must cast.
     */
    private Object msg;
    /**
     * Null until setData is called, so getData().getDay() throws a NullPointerException on a bean
     * whose data was never filled.
     */
    private DataBean data;
    private Object conditions;

    /**
     * Because code is primitive, an unfilled bean reports 0 rather than a missing value.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public Object getConditions() {
        return conditions;
    }

    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }

    /**
     * Static nested class, so it can be created without an enclosing ScheduleShowBean instance.
     */
    public static class DataBean {
        /**
         * day : 5
         * passDay : 4
         * oddDay : 16
         * dutyPlan : 2
         * duty : 0
         * dayPerson : 3
         * passDayPerson : 1
         * oddDayPerson : 2
         * dutyPlanPerson : 2
         * dutyPerson : 1
         */

        private int day;
        private int passDay;
        private int oddDay;
        /**
         * dutyPlan and dutyPlanPerson are Strings because the sample quotes their values, as in
         * "2", while the other counters appear as bare numbers and are ints.
         */
        private String dutyPlan;
        private int duty;
        private int dayPerson;
        private int passDayPerson;
        private int oddDayPerson;
        private String dutyPlanPerson;
        private int dutyPerson;

        /**
         * Each int counter reads 0 when the payload omitted it or its setter was never called, so
         * a 0 does not prove the count was reported.
         */
        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getPassDay() {
            return passDay;
        }

        public void setPassDay(int passDay) {
            this.passDay = passDay;
        }

        public int getOddDay() {
            return oddDay;
        }

        public void setOddDay(int oddDay) {
            this.oddDay = oddDay;
        }

        public String getDutyPlan() {
            return dutyPlan;
        }

        public void setDutyPlan(String dutyPlan) {
            this.dutyPlan = dutyPlan;
        }

        public int getDuty() {
            return duty;
        }

        public void setDuty(int duty) {
            this.duty = duty;
        }

        public int getDayPerson() {
            return dayPerson;
        }

        public void setDayPerson(int dayPerson) {
            this.dayPerson = dayPerson;
        }

        public int getPassDayPerson() {
            return passDayPerson;
        }

        public void setPassDayPerson(int passDayPerson) {
            this.passDayPerson = passDayPerson;
        }

        public int getOddDayPerson() {
            return oddDayPerson;
        }

        public void setOddDayPerson(int oddDayPerson) {
            this.oddDayPerson = oddDayPerson;
        }

        public String getDutyPlanPerson() {
            return dutyPlanPerson;
        }

        public void setDutyPlanPerson(String dutyPlanPerson) {
            this.dutyPlanPerson = dutyPlanPerson;
        }

        public int getDutyPerson() {
            return dutyPerson;
        }

        public void setDutyPerson(int dutyPerson) {
            this.dutyPerson = dutyPerson;
        }
    }
}
