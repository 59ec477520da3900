/*
 * Holds one task row's title, name, percent strings and finish flag as text, plus a list field of
 * child TaskBeans for nesting. The three constructors fill none of the text fields, only the
 * title, or all five.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.io.Serializable;
import java.util.List;

public class TaskBean implements Serializable {
    /**
     * The text fields start as empty strings, so getters return "" instead of null unless null is
     * passed in explicitly.
     */
    private String title = "";
    private String name = "";
    private String percent = "";
    /**
     * Stored as a String, so the finished state is whatever text the caller supplies; no boolean
     * check is made.
     */
    private String isFinish = "";
    private String realPercent = "";
    private List<TaskBean> childList;

    public TaskBean() {

    }

    /**
     * Leaves name, percent, isFinish and realPercent at their empty defaults.
     */
    public TaskBean(String title) {
        this.title = title;
    }

    public TaskBean(String title, String name, String percent, String isFinish, String realPercent) {
        this.title = title;
        this.name = name;
        this.percent = percent;
        this.isFinish = isFinish;
        this.realPercent = realPercent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }

    public String getIsFinish() {
        return isFinish;
    }

    public void setIsFinish(String isFinish) {
        this.isFinish = isFinish;
    }

    public String getRealPercent() {
        return realPercent;
    }

    public void setRealPercent(String realPercent) {
        this.realPercent = realPercent;
    }


}
