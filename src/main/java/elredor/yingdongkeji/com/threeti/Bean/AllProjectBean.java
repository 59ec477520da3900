/*
 * Wraps either a ProjectBean or a JoinProjectBean so both can sit in one list, with type telling
 * which. Each setter, and so each one-argument constructor, stores its bean and sets type to
 * HAS_JOIN or JOIN.
 */
package elredor.yingdongkeji.com.threeti.Bean;

public class AllProjectBean {

    /**
     * Stays 0, matching neither constant, after the no-argument constructor until a setter runs; a
     * later setter changes it but leaves the other bean in place.
     */
    private int type;

    private ProjectBean projectBean;
    private JoinProjectBean joinProjectBean;

    public static final int HAS_JOIN = 1001;
    public static final int JOIN = 1002;

    public AllProjectBean() {
    }

    public AllProjectBean(ProjectBean projectBean) {
        setProjectBean(projectBean);
    }

    public AllProjectBean(JoinProjectBean joinProjectBean) {
        setJoinProjectBean(joinProjectBean);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ProjectBean getProjectBean() {
        return projectBean;
    }

    public void setProjectBean(ProjectBean projectBean) {
        this.projectBean = projectBean;
        type = HAS_JOIN;
    }

    public JoinProjectBean getJoinProjectBean() {
        return joinProjectBean;
    }

    public void setJoinProjectBean(JoinProjectBean joinProjectBean) {
        this.joinProjectBean = joinProjectBean;
        type = JOIN;
    }

    /**
     * Copies only the message from pb into the held ProjectBean, and does nothing when none is
     * held or when pb's message is null. pb must be non-null once a ProjectBean is held. Returns
     * this for chaining.
     */
    public AllProjectBean uploadProjectBean(ProjectBean pb) {
        if (projectBean != null && pb.getMessage() != null)
            projectBean.setMessage(pb.getMessage());
        return this;
    }
}
