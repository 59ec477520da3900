/*
 * Groups two lists in one object, one of ProjectListResponseEntity.DataBeanX.DataBean records and
 * one of JoinProjetResponse.DataBean records, each stored and returned as set.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;

public class ProjectlistResponse {
    /**
     * Both fields are package-private, so code in the same package can read or replace them
     * without the accessors; each stays null until set.
     */
    List<ProjectListResponseEntity.DataBeanX.DataBean> mMyProjectList;
    List<JoinProjetResponse.DataBean> mJoinProjectData;

    /**
     * Returns the stored list itself rather than a copy, so changes made through it affect this
     * object.
     */
    public List<ProjectListResponseEntity.DataBeanX.DataBean> getmMyProjectList() {
        return mMyProjectList;
    }

    public void setmMyProjectList(List<ProjectListResponseEntity.DataBeanX.DataBean> mMyProjectList) {
        this.mMyProjectList = mMyProjectList;
    }

    public List<JoinProjetResponse.DataBean> getmJoinProjectData() {
        return mJoinProjectData;
    }

    public void setmJoinProjectData(List<JoinProjetResponse.DataBean> mJoinProjectData) {
        this.mJoinProjectData = mJoinProjectData;
    }
}
