/*
 * Holds one row of CHAT_INTO_BEAN, linking a project id to a conversation id plus one extra
 * string. ChatIntoBeanDao builds it through the four-argument constructor and reads it back
 * through the getters.
 */
package elredor.yingdongkeji.com.threeti.greendao.dbbean;

public class ChatIntoBean {
    /**
     * A null id means the row is not yet stored, and the DAO sets it to the new row id after an
     * insert.
     */
    private Long id;
    private String projectId;
    private String conversationid;
    private String ohterStr;

    public ChatIntoBean(Long id, String projectId, String conversationid,
            String ohterStr) {
        this.id = id;
        this.projectId = projectId;
        this.conversationid = conversationid;
        this.ohterStr = ohterStr;
    }

    public ChatIntoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getConversationid() {
        return conversationid;
    }

    public void setConversationid(String conversationid) {
        this.conversationid = conversationid;
    }

    public String getOhterStr() {
        return ohterStr;
    }

    public void setOhterStr(String ohterStr) {
        this.ohterStr = ohterStr;
    }
}
