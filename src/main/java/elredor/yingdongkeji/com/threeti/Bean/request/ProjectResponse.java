/*
 * Holds two separately typed project lists together so both can be passed around as one object. It
 * has no logic: each getter returns exactly the reference its setter last stored, or null if that
 * setter was never called.
 */
package elredor.yingdongkeji.com.threeti.Bean.request;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ProjectListResponseEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;

public class ProjectResponse {

    /**
     * These fields are package-private, so code in the same package can read or replace them
     * without going through the accessors.
     */
    List<ProjectListResponseEntity.DataBeanX.DataBean> mMyProjectList;
    List<JoinProjetResponse.DataBean> mJoinProjectData;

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
