/*
 * Defines the contract for the person-info screen as three nested interfaces. View receives each
 * result as a code, a payload and a message. Presenter exposes the screen's actions without
 * callbacks. Model1 runs the same kinds of requests and reports each one through a
 * NewPersonModel.OnReqestCallBack. The two edit operations take a key array and a topic list on
 * the presenter side, but a string map on the model side.
 */
package elredor.yingdongkeji.com.threeti.project;

import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;

public  class NewPersonInfoContract {
    /**
     * Only View is public. Presenter and Model1 are package-private, so classes outside this
     * package can implement the view but not the other two.
     */
    public interface View {
        /**
         * Each callback receives a code, a payload and msg. The payload is typed for the tag list,
         * person info and project-user lookup, and is a plain Object for the role and edit
         * results.
         */
        void loadTagListResult(int code, List<GetPersonalInformationSkillTagBean.DataBean> tagList, String msg);
        void ontransRoleResult(int code, Object obj, String msg);
        void onLoadPersonInfoResult(int code, PersonalInformationBean obj, String msg);
        void editeUserResult(int code, Object obj, String msg);
        void onsearchProjectUserResult(int code,GetPersonalInformationListBean.DataBean obj,String msg);
        void projectTransRoleResult(int code,Object obj,String msg);
        void editeProjectResult(int code,Object obj,String msg);
    }

    interface Presenter {

        /**
         * Presenter methods return void, so their results come back to the screen only through the
         * matching View callback.
         */
        void loadTagList(String memberId);

        void transRole(String userid,String type);
        void loadPersonInfo();

        /**
         * Array-typed key list, unlike the model's map. Callers pass the raw keys and the topic
         * list, and the request parameters are built later.
         */
        void editeUserPeople(String[] mFindKey, List<PersonalInformationBean.DataBean.TopicsBean> mTopicsBeanList);

        void searchProjectUser(String user_id,String project_id);

        void projectTransRole(String user_id,String sub_type);

        void editeProjectPeople(String[] mFindKey, List<GetPersonalInformationListBean.DataBean.TopicsBean> mTopicsBeanList);

    }

    interface Model1 {

        /**
         * Every Model1 method takes the callback as its last argument and returns void. Results
         * and errors arrive only through that callback.
         */
        void loadTagList(String memberId, NewPersonModel.OnReqestCallBack callBack);

        void subTransRole(String userid,String type,NewPersonModel.OnReqestCallBack callBack);

        /**
         * Model1 declares both subTransRole and transRole with identical parameters, so an
         * implementer must supply both.
         */
        void transRole(String userid,String type,NewPersonModel.OnReqestCallBack callBack);

        void loadPersonInfo(NewPersonModel.OnReqestCallBack callBack);

        void editeUserPeople(Map<String, String> params, NewPersonModel.OnReqestCallBack callBack);

        void searchProjectUser(String user_id,String project_id,NewPersonModel.OnReqestCallBack callBack);

        void editeProjectPeople(Map<String, String> params, NewPersonModel.OnReqestCallBack callBack);
    }
}
