/*
 * Turns view requests about a person's profile, project membership and role switching into calls
 * on a NewPersonModel, and relays each model result straight back to the view. The presenter is
 * itself the model's OnReqestCallBack, so every request passes this, and each matching result
 * method forwards type, object and errMsg to the view unchanged. The two edit requests first
 * flatten a positional String array and a tag list into a form-style Map through processEditPeople
 * or processEditUser. Requests with an empty or null projectId, or null params, return without
 * reaching the model, so the view then gets no result.
 */
package elredor.yingdongkeji.com.threeti.project;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;

public class NewPersonInfoPresenter implements NewPersonInfoContract.Presenter,NewPersonModel.OnReqestCallBack {
   /**
    * Created once in the constructor and used by all requests; the view must be given there as
    * well, since every result method calls it without a null check.
    */
   private   NewPersonModel model;
   private  NewPersonInfoContract.View view;

    public NewPersonInfoPresenter(NewPersonInfoContract.View view) {
        this.view = view;
        model=new NewPersonModel();
    }

    @Override
    public void loadPersonInfo() {
        model.loadPersonInfo(this);
    }

    @Override
    public void searchProjectUser(String lookUserId, String projectId) {
        // An empty or null projectId returns without calling the model, so
        // onsearchProjectUserResult never fires for that call; lookUserId is passed on even if it
        // is empty.
        if (!TextUtils.isEmpty(projectId)){
            model.searchProjectUser(lookUserId,projectId,this);
        }

    }

    @Override
    public void transRole(String projectId, String forUser) {
        // Same empty-projectId guard as searchProjectUser.
        if (!TextUtils.isEmpty(projectId)){
            model.transRole(projectId,forUser,this);
        }
    }

    @Override
    public void loadTagList(String userId) {
        model.loadTagList(userId,this);
    }

    @Override
    public void editeProjectPeople(String[] params, List<GetPersonalInformationListBean.DataBean.TopicsBean> tags) {
        // params is built into a Map before the request; processEditPeople reads indexes 0 to 22,
        // so the array needs at least 23 entries or ArrayIndexOutOfBoundsException is thrown
        // before anything is sent.
        if (params!=null){
            model.editeProjectPeople(processEditPeople(params,tags),this);
        }
    }

    @Override
    public void editeUserPeople(String[] params, List<PersonalInformationBean.DataBean.TopicsBean> tags) {
        // Same flow as editeProjectPeople, but the map comes from processEditUser, which sends
        // some positions under other keys and tags under topics[i] instead of topicList[i].
        if (params!=null){
            model.editeUserPeople(processEditUser(params,tags),this);
        }
    }

    @Override
    public void projectTransRole(String projectId, String userId) {
        // Goes to the model's subTransRole, whose result comes back through subTransRoleResult and
        // reaches the view as projectTransRoleResult.
        if (!TextUtils.isEmpty(projectId)){
            model.subTransRole(projectId,userId,this);
        }
    }

    /**
     * The result methods below run inside the model's Retrofit callbacks; the model sets type to 1
     * on success and -1 on failure, and each value reaches the view as is.
     */
    @Override
    public void onLoadPersonInfoResult(int type, PersonalInformationBean object, String errMsg) {
        view.onLoadPersonInfoResult(type,object,errMsg);
    }

    @Override
    public void onsearchProjectUserResult(int type, GetPersonalInformationListBean.DataBean object, String errMsg) {
      view.onsearchProjectUserResult(type,object,errMsg);

    }

    @Override
    public void ontransRoleResult(int type, Object object, String errMsg) {
        view.ontransRoleResult(type,object,errMsg);
    }

    @Override
    public void loadTagListResult(int type, List<GetPersonalInformationSkillTagBean.DataBean> object, String errMsg) {
        view.loadTagListResult(type,object,errMsg);
    }

    @Override
    public void editeProjectResult(int type, Object object, String errMsg) {
        view.editeProjectResult(type,object,errMsg);
    }

    @Override
    public void editeUserResult(int type, Object object, String errMsg) {
        view.editeUserResult(type,object,errMsg);
    }

    /**
     * Renamed on the way: the model's subTransRoleResult reaches the view as
     * projectTransRoleResult, with type 1 for reply code 200 and 2 for code 2002.
     */
    @Override
    public void subTransRoleResult(int type, Object object, String errMsg) {
            view.projectTransRoleResult(type,object,errMsg);
    }


    /**
     * Maps array positions to request keys: index 0 id, 1 projectId, 2 userId, 3 userName, 4
     * mainPic, and so on up to 22 accountSecrecy. An empty or null entry leaves its key out of the
     * map instead of sending an empty value; for example params[8] = "" means no mobile key is
     * sent at all.
     */
    private Map<String, String> processEditPeople(String[] params,List<GetPersonalInformationListBean.DataBean.TopicsBean> tags) {
        Map<String, String> pm = new HashMap<>();
        if (params!=null){
            if (!TextUtils.isEmpty(params[0])) {
                pm.put("id", params[0]);
            }
            if (!TextUtils.isEmpty(params[1])) {
                pm.put("projectId", params[1]);
            }
            if (!TextUtils.isEmpty(params[2])) {
                pm.put("userId", params[2]);
            }
            if (!TextUtils.isEmpty(params[3])) {
                pm.put("userName", params[3]);
            }
            if (!TextUtils.isEmpty(params[4])) {
                pm.put("mainPic", params[4]);
            }
            if (!TextUtils.isEmpty(params[5])) {
                pm.put("nameSecrecy", params[5]);
            }
            if (!TextUtils.isEmpty(params[6])) {
                pm.put("sex", params[6]);
            }
            if (!TextUtils.isEmpty(params[7])) {
                pm.put("sexSecrecy", params[7]);
            }
            if (!TextUtils.isEmpty(params[8])) {
                pm.put("mobile", params[8]);
            }
            if (!TextUtils.isEmpty(params[9])) {
                pm.put("mobileSecrecy", params[9]);
            }
            if (!TextUtils.isEmpty(params[10])) {
                pm.put("email", params[10]);
            }
            if (!TextUtils.isEmpty(params[11])) {
                pm.put("emailSecrecy", params[11]);
            }
            if (!TextUtils.isEmpty(params[12])) {
                pm.put("levelName", params[12]);
            }
            if (!TextUtils.isEmpty(params[13])) {
                pm.put("topicSecrecy", params[13]);
            }
            if (!TextUtils.isEmpty(params[14])) {
                pm.put("", params[14]);
            }
            if (!TextUtils.isEmpty(params[15])) {
                pm.put("positionDesc", params[15]);
            }
            if (!TextUtils.isEmpty(params[16])) {
                pm.put("positionBdLatitude", params[16]);
            }
            if (!TextUtils.isEmpty(params[17])) {
                pm.put("positionBdLongitude", params[17]);
            }
            if (!TextUtils.isEmpty(params[18])) {
                pm.put("coordinateGpsStr",params[18]);
            }
            if (!TextUtils.isEmpty(params[19])) {
                pm.put("positionSecrecy", params[19]);
            }
            if (!TextUtils.isEmpty(params[20])) {
                pm.put("content", params[20]);
            }
            if (!TextUtils.isEmpty(params[21])) {
                pm.put("userRemarks", params[21]);
            }
            if (!TextUtils.isEmpty(params[22])) {
                pm.put("accountSecrecy", params[22]);
            }
            // Tags become indexed form keys. For two tags where only the first has an id, the map
            // gains topicList[0].name, topicList[0].id, topicList[0].operation, topicList[1].name
            // and topicList[1].operation; name and operation are put even when they are null or
            // empty.
            if(tags!=null&&tags.size()>0){
                for (int i=0;i<tags.size();i++){
                    pm.put("topicList["+i+"].name",tags.get(i).getName());
                    if (!TextUtils.isEmpty(tags.get(i).getId())){
                        pm.put("topicList["+i+"].id",tags.get(i).getId());
                    }
                    pm.put("topicList["+i+"].operation",tags.get(i).getOperation());
                }
            }


        }
        return pm;

    }

    /**
     * Same positional layout as processEditPeople, except that index 3 is sent as name, 12 as
     * technical, 14 as technicalSecrecy and 20 as description. Tags go under topics[i].name,
     * topics[i].id and topics[i].operation, again leaving id out when it is empty.
     */
    private Map<String, String> processEditUser(String[] params,List<PersonalInformationBean.DataBean.TopicsBean> tags) {
        Map<String, String> pm = new HashMap<>();
        if (params!=null){
            if (!TextUtils.isEmpty(params[0])) {
                pm.put("id", params[0]);
            }
            if (!TextUtils.isEmpty(params[1])) {
                pm.put("projectId", params[1]);
            }
            if (!TextUtils.isEmpty(params[2])) {
                pm.put("userId", params[2]);
            }
            if (!TextUtils.isEmpty(params[3])) {
                pm.put("name", params[3]);
            }
            if (!TextUtils.isEmpty(params[4])) {
                pm.put("mainPic", params[4]);
            }
            if (!TextUtils.isEmpty(params[5])) {
                pm.put("nameSecrecy", params[5]);
            }
            if (!TextUtils.isEmpty(params[6])) {
                pm.put("sex", params[6]);
            }
            if (!TextUtils.isEmpty(params[7])) {
                pm.put("sexSecrecy", params[7]);
            }
            if (!TextUtils.isEmpty(params[8])) {
                pm.put("mobile", params[8]);
            }
            if (!TextUtils.isEmpty(params[9])) {
                pm.put("mobileSecrecy", params[9]);
            }
            if (!TextUtils.isEmpty(params[10])) {
                pm.put("email", params[10]);
            }
            if (!TextUtils.isEmpty(params[11])) {
                pm.put("emailSecrecy", params[11]);
            }
            if (!TextUtils.isEmpty(params[12])) {
                pm.put("technical", params[12]);
            }
            if (!TextUtils.isEmpty(params[13])) {
                pm.put("topicSecrecy", params[13]);
            }
            if (!TextUtils.isEmpty(params[14])) {
                pm.put("technicalSecrecy", params[14]);
            }
            if (!TextUtils.isEmpty(params[15])) {
                pm.put("positionDesc", params[15]);
            }
            if (!TextUtils.isEmpty(params[16])) {
                pm.put("positionBdLatitude", params[16]);
            }
            if (!TextUtils.isEmpty(params[17])) {
                pm.put("positionBdLongitude", params[17]);
            }
            if (!TextUtils.isEmpty(params[18])) {
                pm.put("coordinateGpsStr",params[18]);
            }
            if (!TextUtils.isEmpty(params[19])) {
                pm.put("positionSecrecy", params[19]);
            }
            if (!TextUtils.isEmpty(params[20])) {
                pm.put("description", params[20]);
            }
            if (!TextUtils.isEmpty(params[21])) {
                pm.put("userRemarks", params[21]);
            }
            if (!TextUtils.isEmpty(params[22])) {
                pm.put("accountSecrecy", params[22]);
            }
            if(tags!=null&&tags.size()>0){
                for (int i=0;i<tags.size();i++){
                    pm.put("topics["+i+"].name",tags.get(i).getName());
                    if (!TextUtils.isEmpty(tags.get(i).getId())){
                        pm.put("topics["+i+"].id",tags.get(i).getId());
                    }
                    pm.put("topics["+i+"].operation",tags.get(i).getOperation());
                }
            }


        }

        return pm;
    }

}
