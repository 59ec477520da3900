/*
 * Holds one department entry: a name and id, a people count, hint text, an operation string and a
 * hasFouce flag, each with a plain getter and setter and no checks.
 */
package elredor.yingdongkeji.com.threeti.Bean.request;

public class AddDePartmentEntity {

    private String deaprtMentName;
    private String departmentId;
    /**
     * false until setHasFouce is called.
     */
    private boolean hasFouce;
    private String hintText;
    /**
     * Free text; no set of allowed values is checked here.
     */
    private String operation;
    /**
     * 0 until set; it is a stored number, not counted from any list here.
     */
    private int peopleNumber;

    public String getDeaprtMentName() {
        return deaprtMentName;
    }

    public void setDeaprtMentName(String deaprtMentName) {
        this.deaprtMentName = deaprtMentName;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public boolean isHasFouce() {
        return hasFouce;
    }

    public void setHasFouce(boolean hasFouce) {
        this.hasFouce = hasFouce;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public int getPeopleNumber() {
        return peopleNumber;
    }

    public void setPeopleNumber(int peopleNumber) {
        this.peopleNumber = peopleNumber;
    }
}
