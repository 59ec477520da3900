/*
 * Wraps one schedule result: an int code, untyped msg and conditions values, and a single
 * ProjectScheduleBean in data, all stored and returned without checks.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class ProjectScheduleGetDataBean {

    private int code;
    private Object msg;
    /**
     * data holds a single ProjectScheduleBean rather than a list, and it stays null until setData
     * runs.
     */
    private ProjectScheduleBean data;
    private Object  conditions;
    public void setCode(int code) {
        this.code = code;
    }
    public void setMsg(Object msg) {
        this.msg = msg;
    }
    public void setData(ProjectScheduleBean data) {
        this.data = data;
    }
    public void setConditions(Object conditions) {
        this.conditions = conditions;
    }
    public int getCode() {
        return code;
    }

    public Object getMsg() {
        return msg;
    }

    public ProjectScheduleBean getData() {
        return data;
    }

    public Object getConditions() {
        return conditions;
    }

}
