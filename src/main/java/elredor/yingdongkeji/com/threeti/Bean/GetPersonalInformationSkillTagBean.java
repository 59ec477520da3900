/*
 * Holds an int code and data typed as Object, so callers must cast or convert it themselves; the
 * nested DataBean has no members, and no field here refers to it.
 */
package elredor.yingdongkeji.com.threeti.Bean;

/**
 * Answer of userTopic/list, as Retrofit parses it.
 */
public class GetPersonalInformationSkillTagBean {

    private int code;
    /**
     * Typed Object, so no structure is enforced on what is stored here.
     */
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public static class DataBean {
    }
}
