/*
 * Pairs a project id with its short name; both are plain strings that stay null until set, with no
 * logic or checks.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class JoinProjectBean {

    private String projectId;
    private String shortName;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
