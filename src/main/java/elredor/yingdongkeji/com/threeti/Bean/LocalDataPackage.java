/*
 * Keeps the signed-in user's session state in one lazily built shared instance: ids, phone,
 * current project, profile fields, sort choices and folder lookups. Most setters write through to
 * SharedPrefUtil, and their getters read storage back, so values outlive the process; a few
 * fields, such as the unread count, total name, directory list and personal info, live only in
 * memory. getInstance restores stored ids and beans on first use. exitLogin blanks the login keys
 * and drops the instance, so the next getInstance rebuilds from cleared storage. A temporary
 * project set by switchProject overrides getProjectId and getProjectShortName until restoreProject
 * clears it.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.easeui.EaseDataInteraction;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.presenter.FileEnum;
import elredor.yingdongkeji.com.threeti.presenter.fileList.FolderListPresenter;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.UnReadMessageNumberManager;

import static elredor.yingdongkeji.com.threeti.Base.LocationApplication.mContext;

/**
 * 响应的数据封装实体类--单例模式
 */

public class LocalDataPackage implements Serializable {

    private static final String TAG = "LocalDataPackage";

    /**
     * volatile so that the unlocked null check in getInstance sees a fully restored instance once
     * another thread has published it.
     */
    private static volatile LocalDataPackage mInstance = null;

    /**
     * Holds the temporary project that restoreProject cleared, so restoreTemporaryProject can
     * bring it back.
     */
    private ProjectBean lastTemporaryBean;//上次的临时项目

    /**
     * While non-null, getProjectId, getProjectShortName and, through them, getCurrentProjectBean
     * use this project instead of the stored one.
     */
    private ProjectBean temporaryBean;//临时项目

    private ProjectBean backupsProjectBean;

    private String userId, phoneNum;

    private GetPersonalInformationListBean pInformationBean;

    private String projectId;

    private String projectTotalName;

    /**
     * Starts as "" so the getter falls back to the stored value until a setter fills the field.
     */
    private String orgNameInProject = "";//在项目里面的工作单位
    private String departmentNameInProject = "";//在项目里面的部门

    private String mainPic = "";

    private String userName;

    /**
     * Kept in memory only: it is not written to SharedPrefUtil and starts at 0 in each newly built
     * instance.
     */
    private int allUnreadCount = 0;//注册环信后数据初始化数量

    private int sortType;//排序类型

    private int orderType;//排序顺序

    private String projectShortName;//项目简称

    private String moreProjectId;//获取点击的更多的id

    private String loginPhone;//登录手机号

    private String clickSortUerId;//点击显示的人员列表的用户id

    private String cacheProjectListDataUserid;//判断是否是同一个账号

    private String clickProjectUserId;//点击显示的项目列表的用户id

    private int projectSortType;//记录项目列表点击排序的标记

    private boolean isLogin;

    private boolean isShowSwichProject;

    private String projectRemark = "";//项目备注

    /**
     * Keyed by folder name, so a later folder with the same name replaces the earlier one.
     */
    private Map<String, FileBean> defaultFolderMap = new HashMap<>();

    /**
     * Filled through setKeyNodeFileList, which the asynchronous key-node fetch calls for each
     * child. The notice, log, examine and progress lookups read it by fixed Chinese names.
     */
    private Map<String, FileBean> keyNodeFileMap = new HashMap<>();

    /**
     * getMySessages hands out this map itself, so callers change the shared map, not a copy.
     */
    private LinkedHashMap<String, Integer> mySessages = new LinkedHashMap<>();

    private List<DirectoryBean.DataBean> directoryBeanList = new ArrayList<>();

    private ProjectInfoBean projectInfoBean;

    private PersonalInformationBean.DataBean data;// 个人信息

    public String getMainPic() {
        // Reads storage, not the mainPic field, so a picture stored in an earlier session is still
        // returned.
        return SharedPrefUtil.getString(mContext,"my_head", "");
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
        SharedPrefUtil.putString(mContext,"my_head", mainPic);
    }
//    我的性別
    public void setSex(String sex){
        SharedPrefUtil.putString(mContext,"my_sex",sex);
    }
    public String getSex(){
          return   SharedPrefUtil.getString(mContext,"my_sex","");
    }

    //    我的方位
    public void setLocation(String location){
        SharedPrefUtil.putString(mContext,"my_location",location);
    }
    public String getLocation(){
        return   SharedPrefUtil.getString(mContext,"my_location","");
    }
    public void  setLocationX(String locationX){
        SharedPrefUtil.putString(mContext,"my_locationX",locationX);
    }
    public String getLocationX(){
        return   SharedPrefUtil.getString(mContext,"my_locationX","");
    }
    public void  setLocationY(String locationY){
        SharedPrefUtil.putString(mContext,"my_locationY",locationY);
    }
    public String getLocationY(){
        return   SharedPrefUtil.getString(mContext,"my_locationY","");
    }
    public void setSkills(String skills){
        SharedPrefUtil.putString(mContext,"my_skills",skills);
    }
    public String getSkills(){
        return   SharedPrefUtil.getString(mContext,"my_skills","");
    }
    /**
     * True only when all five stored values are non-empty. For example, a user with head, name,
     * sex and location set but skills "" counts as incomplete.
     */
    public boolean isInfoComplete(){
        if (TextUtils.isEmpty(this.getMainPic()) ||  TextUtils.isEmpty(this.getUserName())  || TextUtils.isEmpty(this.getSex())|| TextUtils.isEmpty(this.getLocation()) ||TextUtils.isEmpty(this.getSkills())){
             return  false;
        }else {
             return  true;
        }

    }
    public  void reSetUser(){
         // Blanks the five keys that isInfoComplete checks. Location X/Y and the login keys are
         // left as they are.
         SharedPrefUtil.putString(mContext,"my_head","");
        SharedPrefUtil.putString(mContext,"userName","");
        SharedPrefUtil.putString(mContext,"my_sex","");
        SharedPrefUtil.putString(mContext,"my_location","");
        SharedPrefUtil.putString(mContext,"my_skills","");
    }


    public String getOrgNameInProject() {
        // Prefers the in-memory value and falls back to storage when it is empty. In a freshly
        // built instance the field is "", so the stored name is returned.
        return TextUtils.isEmpty(orgNameInProject) ? SharedPrefUtil.getString(mContext,"OrgNameInProject", "")
                : orgNameInProject;
    }

    public void setOrgNameInProject(String orgNameInProject) {
        this.orgNameInProject = orgNameInProject;
        SharedPrefUtil.putString(mContext,"OrgNameInProject", orgNameInProject);
    }


    public String getDepartmentNameInProject() {
        return TextUtils.isEmpty(departmentNameInProject) ? SharedPrefUtil.getString(mContext,"DepartmentNameProject", "")
                : departmentNameInProject;
    }

    public void setDepartmentNameInProject(String departmentNameProject) {
        this.departmentNameInProject = departmentNameProject;
        SharedPrefUtil.putString(mContext,"DepartmentNameProject", departmentNameProject);
    }

    public int getAllUnreadCount() {
        return allUnreadCount;
    }

    public void setAllUnreadCount(int allUnreadCount) {
        this.allUnreadCount = allUnreadCount;
    }

    public String getClickSortUerId() {
        return SharedPrefUtil.getString(mContext,"clickSortUserId", "");
    }

    public void setClickSortUerId(String clickSortUerId) {
        this.clickSortUerId = clickSortUerId;
        SharedPrefUtil.putString(mContext,"clickSortUserId", clickSortUerId);
    }


    public boolean isShowSwichProject() {
        return SharedPrefUtil.getBoolean(mContext,"isShowSwichProject", false);
    }

    public void setShowSwichProject(boolean showSwichProject) {
        isShowSwichProject = showSwichProject;
        SharedPrefUtil.putBoolean(mContext,"isShowSwichProject", isShowSwichProject);
    }

    public String getCacheProjectListDataUserid() {
        return SharedPrefUtil.getString(mContext,"cacheprojectUserId", "");
    }

    public void setCacheProjectListDataUserid(String cacheProjectListDataUserid) {
        this.cacheProjectListDataUserid = cacheProjectListDataUserid;
        SharedPrefUtil.putString(mContext,"cacheprojectUserId", cacheProjectListDataUserid);
    }

    public String getUserName() {
        return SharedPrefUtil.getString(mContext,"userName", "");
    }

    public void setUserName(String userName) {
        this.userName = userName;
        SharedPrefUtil.putString(mContext,"userName", userName);
    }

    public int getSortType() {
        // Returns 7 until setSortType has stored a value; getOrderType and getProjectSortType fall
        // back to 1 in the same way.
        return SharedPrefUtil.getInt(mContext,"sortType", 7);
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
        SharedPrefUtil.putInt(mContext,"sortType", sortType);
    }

    public int getOrderType() {
        return SharedPrefUtil.getInt(mContext,"orderType", 1);
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
        SharedPrefUtil.putInt(mContext,"orderType", orderType);
    }

    public String getMoreProjectId() {
        return SharedPrefUtil.getString(mContext,"clickMoreId", "");
    }

    public void setMoreProjectId(String moreProjectId) {
        this.moreProjectId = moreProjectId;
        SharedPrefUtil.putString(mContext,"clickMoreId", moreProjectId);
    }

    public String getLoginPhone() {
        return SharedPrefUtil.getString(mContext,"loginPhone", "");
    }

    public void setLoginPhone(String loginPhone) {
        this.loginPhone = loginPhone;
        SharedPrefUtil.putString(mContext,"loginPhone", loginPhone);
    }


    public int getProjectSortType() {
        return SharedPrefUtil.getInt(mContext,"projectSoreType", 1);
    }

    public void setProjectSortType(int projectSortType) {
        this.projectSortType = projectSortType;
        SharedPrefUtil.putInt(mContext,"projectSoreType", projectSortType);
    }

    public boolean isLogin() {
        return SharedPrefUtil.getBoolean(mContext,"isLogin", false);
    }

    public void setLogin(boolean login) {
        isLogin = login;
        SharedPrefUtil.putBoolean(mContext,"isLogin", login);
    }

    public String getClickProjectUserId() {
        return SharedPrefUtil.getString(mContext,"clickProjectId", "");
    }

    public void setClickProjectUserId(String clickProjectUserId) {
        this.clickProjectUserId = clickProjectUserId;
        SharedPrefUtil.putString(mContext,"clickProjectId", clickProjectUserId);
    }

    public LinkedHashMap<String, Integer> getMySessages() {
        return mySessages;
    }


    /**
     * The first call rebuilds the instance from the stored user id, project id, phone, user info
     * and project info. mInstance is assigned after these are restored.
     */
    public static LocalDataPackage getInstance() {
        if (mInstance == null) {
            synchronized (LocalDataPackage.class) {
                // Another thread may have finished building the instance while this one waited for
                // the lock.
                if (mInstance != null) {
                    return mInstance;
                }
                // Built in a local variable so that no other thread can reach a half-restored
                // object through mInstance.
                LocalDataPackage instance = new LocalDataPackage();

                String mUserId = SharedPrefUtil.getString(mContext,"userId", "");
                String mProjectId = SharedPrefUtil.getString(mContext,"projectId", "");
                String phoneNum = SharedPrefUtil.getString(mContext,"phonenum", "");
                GetPersonalInformationListBean mPInformationBean = null;
                ProjectInfoBean projectInfoBean = null;
                String projectInfoStr = SharedPrefUtil.getString(mContext,"projectInfo", "");

                // Each rebuild, whether on first start or after exitLogin, gives MailCountRequest
                // a fresh zeroed MainCountBean.
                MailCountRequest.getInstance().setMainCountBean(new MainCountBean());//初始化邮件统计变量集合

                try {
                    // If this throws, projectInfoBean is never read and stays null, and null is
                    // then set for both beans below.
                    mPInformationBean = (GetPersonalInformationListBean)
                            Commonutils.deSerialization(SharedPrefUtil.getString(mContext, "userInfo", ""));
                    projectInfoBean = (ProjectInfoBean)Commonutils.deSerialization(projectInfoStr);

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                // setProjectInfoBean writes the restored or null bean back to storage, and the
                // setters below likewise rewrite the values just read.
                instance.setProjectInfoBean(projectInfoBean);
                instance.setUserId(mUserId);
                // false skips blanking contact_key and the chat user check that a real project
                // switch triggers.
                instance.setProjectId(mProjectId, false);
                instance.setPhoneNum(phoneNum);

                instance.setpInformationBean(mPInformationBean);
                mInstance = instance;

            }
        }
        return mInstance;
    }

    public void exitLogin() {

        List<String> stringList = new ArrayList<>();
        stringList.add(getInstance().getUserId());

        // Keeps the outgoing phone and project id under separate keys before the live keys are
        // blanked.
        SharedPrefUtil.putString(mContext,"old_phone_num", getInstance().getPhoneNum());
        SharedPrefUtil.putString(mContext,"old_projectid", getInstance().getProjectId());
        SharedPrefUtil.putString(mContext,"userId", "");
        SharedPrefUtil.putString(mContext,"projectId", "");
        SharedPrefUtil.putString(mContext,"phonenum", "");
        SharedPrefUtil.putBoolean(mContext,"isLogin", false);
        SharedPrefUtil.putString(mContext,"clickMoreId", "");
        // With the instance dropped, the next getInstance rebuilds from the blanked keys, so
        // userId, projectId and phoneNum come back as "". Any in-memory temporary project is
        // dropped with it.
        mInstance = null;
        ChatUtils.getInstance().chatExit();//退出环信
    }

    public GetPersonalInformationListBean getpInformationBean() {
        return pInformationBean;
    }

    public void setpInformationBean(GetPersonalInformationListBean pInformationBean) {
        this.pInformationBean = pInformationBean;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
        SharedPrefUtil.putString(mContext,"phonenum", phoneNum);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
        SharedPrefUtil.putString(mContext,"userId", userId);
    }

    public String getProjectId() {
        // A temporary project from switchProject takes precedence and stays until restoreProject
        // clears it.
        if(temporaryBean != null) {
            Log.d(TAG, "getProjectId():警告：当前使用的是临时项目id");
            return temporaryBean.getId();
        } else {
            return projectId;
        }
    }

    /**
     * @param projectId
     * @param isRefreshAllData 是否需要切换环信重置数据
     */
    public void setProjectId(String projectId, boolean isRefreshAllData) {
        this.projectId = projectId;
        SharedPrefUtil.putString(mContext,"projectId", projectId);
        // With true, contact_key is blanked first and then ChatUtils rechecks the project's user
        // data.
        if(isRefreshAllData) {
            SharedPrefUtil.putString(mContext,"contact_key", "");
            ChatUtils.getInstance().checkProjectUserDataToDB();
        }
    }

    public String getProjectShortName() {
        if(temporaryBean != null) {
            Log.d(TAG, "getProjectShortName():警告：当前使用的是临时项目名称");
            return temporaryBean.getShortName();
        } else {
            return SharedPrefUtil.getString(mContext,"projectName", "");
        }
    }

    public void setProjectShortName(String projectShortName) {
        this.projectShortName = projectShortName;
        SharedPrefUtil.putString(mContext,"projectName", projectShortName);
    }

    public void setProjectRemark(String projectRemark) {
        this.projectRemark = projectRemark;
        SharedPrefUtil.putString(mContext,"projectRemark", projectRemark);
    }

    public String getProjectRemark() {
        return SharedPrefUtil.getString(mContext,"projectRemark", "");
    }

    public String getProjectTotalName() {
        return projectTotalName;
    }

    public void setProjectTotalName(String projectTotalName) {
        this.projectTotalName = projectTotalName;
    }

    public void setProjectInfoBean(ProjectInfoBean projectInfoBean) {
        this.projectInfoBean = projectInfoBean;
        try {
            // Stored under projectInfo, which getInstance deserializes on the next cold start. A
            // serialization failure is only logged, and the stored value is left unchanged.
            SharedPrefUtil.putString(mContext,"projectInfo", Commonutils.serialize(projectInfoBean));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<DirectoryBean.DataBean> getDirectoryBeanList() {
        return directoryBeanList;
    }

    public void setDirectoryBeanList(List<DirectoryBean.DataBean> directoryBeanList) {
        this.directoryBeanList = directoryBeanList;
    }

    public int getAllUnReadCountValues() {
        // Sums the chat unread count, queried with an empty argument, and the notice unread count.
        // For example, 3 chat and 2 notices give 5.
        int chatUnReadCount = ChatUtils.getInstance().getUnreadMsgCount("");
        int noticerUnReadCount = UnReadMessageNumberManager.getInstance().getAllUnreadMessageNumber();
        return noticerUnReadCount + chatUnReadCount;
    }

    public String getKeyNodeFolderId()
    {
        return FileEnum.KEY_NODE.getId();
    }

    public String getProjectChatFolderId()
    {
        return FileEnum.PROJECT_CHAT.getId();
    }

    /**
     * 添加默认文件夹Id
     * @param fileBean
     */
    public void saveDefaultFolderId(FileBean fileBean)
    {
        defaultFolderMap.put(fileBean.getName(), fileBean);
        // Only the key-node folder triggers a fetch of its children, which reach keyNodeFileMap
        // when the response arrives.
        if (fileBean.getId().equals(FileEnum.KEY_NODE.getId())){
            getKeyNodeFileList(fileBean);
        }
    }

    private void getKeyNodeFileList(FileBean fileBean) {
        FolderListPresenter.getFolderList(fileBean, new Callback<DirectoryBean>() {
            @Override
            public void onResponse(Call<DirectoryBean> call, Response<DirectoryBean> response) {
                DirectoryBean directoryBean = response.body();
                // An empty body or a code other than 200 leaves keyNodeFileMap unchanged, and so
                // does onFailure below.
                if (directoryBean == null || directoryBean.getCode() != 200) {
                    return;
                }
                List<OperationDefaultFilesBean.DataBean> list = directoryBean.getData();
                List<FileBean> dataBeanList = new ArrayList<>();
                dataBeanList.addAll(FileBean.transformFileBeanList(list));
                saveKeyNodeFileList(dataBeanList);
            }

            @Override
            public void onFailure(Call<DirectoryBean> call, Throwable t) {

            }
        });
    }

    public void setPersonalInfo(PersonalInformationBean.DataBean data) {
        this.data = data;
    }

    public PersonalInformationBean.DataBean getPersonalInfo() {
        return this.data;
    }

    /**
     * 批量添加默认文件夹Id
     * @param dataBeanList
     */
    public void saveDefaultFolderId(List<FileBean> dataBeanList) {
        // Only keyNodeFileMap is cleared; defaultFolderMap keeps older entries unless a same-named
        // folder replaces them. Until the key-node response arrives, the notice and log id lookups
        // return "".
        keyNodeFileMap.clear();
        for (FileBean fileBean : dataBeanList) {
            saveDefaultFolderId(fileBean);
        }
    }

    public void saveKeyNodeFileList(List<FileBean> dataBeanList) {
        if (keyNodeFileMap == null) {
            keyNodeFileMap = new HashMap<>();
        }
        for (FileBean fileBean : dataBeanList) {
            setKeyNodeFileList(fileBean);
        }
        // Runs once per fetched batch, after all its entries are in the map.
        FileUtils.createNoticeFolder();
    }

    public void setKeyNodeFileList(FileBean fileBean)
    {
        if (keyNodeFileMap == null)
            keyNodeFileMap = new HashMap<>();
        keyNodeFileMap.put(fileBean.getName(), fileBean);
    }

    public FileBean getProjectNoticeFolder() {
        // Null until the key-node fetch has stored an entry named 公告文件.
        return keyNodeFileMap.get("公告文件");

    }

    /**
     * The "公告文件" entry arrives asynchronously. Until then this returns "", as getLogFolderId does.
     */
    public String getNoticeFolderId() {
        if (keyNodeFileMap.containsKey("公告文件")) {
            return keyNodeFileMap.get("公告文件").getId();
        } else {
            return "";
        }
    }

    public FileBean getLogFolder() {
        String keyName = "";
        // Matches any name containing 日志, and with several matches the last one in HashMap
        // iteration order wins. getLogFolderId instead needs the exact name 日志文件, so the two can
        // disagree.
        for (String name : keyNodeFileMap.keySet()) {
            if (name.contains("日志")) {
                keyName = name;
            }
        }
        return keyNodeFileMap.get(keyName);
    }

    public String getLogFolderId() {
        if (keyNodeFileMap.containsKey("日志文件")) {
            return keyNodeFileMap.get("日志文件").getId();
        } else {
            return "";
        }
    }

    public FileBean getExamineFolder() {
        return keyNodeFileMap.get("审批文件");
    }

    public String getExamineFolderId() {
        // Requires 审批文件 to be loaded; unlike getNoticeFolderId there is no "" fallback, so calling
        // this before the key-node fetch ends in a NullPointerException.
        return keyNodeFileMap.get("审批文件").getId();
    }

    public FileBean getProgressFolder() {
        return keyNodeFileMap.get("任务与进度文件");
    }

    public String getProgressFolderId() {
        // Same precondition as getExamineFolderId, for the entry named 任务与进度文件.
        return keyNodeFileMap.get("任务与进度文件").getId();
    }

    /**
     * 备份当前项目id
     *
     */
    public void backupsProject() {
        // Records getProjectId(), which is the temporary project's id while one is active.
        backupsProjectBean = new ProjectBean();
        backupsProjectBean.setProjectId(getProjectId());
    }

    /**
     * 临时切换项目
     *
     */
    public void switchProject(ProjectBean projectBean) {
        temporaryBean = projectBean;
    }

    /**
     * 恢复上次项目
     *
     */
    public void restoreProject() {
        // Moving the project aside instead of discarding it lets restoreTemporaryProject undo
        // this: switchProject(A), restoreProject(), restoreTemporaryProject() leaves A active
        // again.
        lastTemporaryBean = temporaryBean;
        temporaryBean = null;
    }

    /**
     * 恢复上次的临时项目
     *
     */
    public void restoreTemporaryProject() {
        // Without an earlier restoreProject, lastTemporaryBean may be null, and then this clears
        // any active temporary project.
        temporaryBean = lastTemporaryBean;
    }

    /**
     * 保存项目到本地存储中
     * @param projectBeans
     */
    public void saveProjectList(List<ProjectBean> projectBeans) {
        SQLiteCacheHelp helper = new SQLiteCacheHelp(LocationApplication.getAppContext());
        for (ProjectBean projectBean : projectBeans) {
            // Writes one row per project into table projectList, keyed by project id with a JSON
            // body, and commits after each insert.
            helper.writable().insert("projectList", projectBean.getProjectId(), JSON.toJSONString(projectBean)).commit();
        }
    }

    /**
     * 获取当前项目信息
     *
     * @return
     */
    public ProjectBean getCurrentProjectBean() {
        SQLiteCacheHelp helper = new SQLiteCacheHelp(LocationApplication.getAppContext());
        // Uses getProjectId, so an active temporary project is looked up instead of the stored
        // one.
        String result = helper.readable().query("projectList", getProjectId());
        ProjectBean projectBean = JSON.parseObject(result, ProjectBean.class);
        return projectBean;
    }

    /**
     * 获取项目信息
     *
     * @return
     */
    public ProjectBean getProjectBean(String projectId) {
        SQLiteCacheHelp helper = new SQLiteCacheHelp(LocationApplication.getAppContext());
        String result = helper.readable().query("projectList", projectId);
        ProjectBean projectBean = JSON.parseObject(result, ProjectBean.class);
        return projectBean;
    }


    /**
     * Routes chat file events to FileUtils: downloading message files, supplying the root
     * directory, and notifying after a copy.
     */
    private EaseDataInteraction.OnDataInteraction onDataInteraction = new EaseDataInteraction.OnDataInteraction() {

        @Override
        public void onDownFileMessage(EMFileMessageBody fileMessageBody) {
            FileUtils.downloadMessageFile(fileMessageBody);
        }

        @Override
        public String onFileRootDir() {
            return FileUtils.getProjectChatFileRootDri();
        }

        @Override
        public void onFileCopySucceed(File file) {
            FileUtils.notifyService(file);
        }
    };

    private LocalDataPackage() {
        // Field initializers run before this body, so onDataInteraction is already set when it is
        // registered. Each newly built instance, for example after exitLogin, registers its own.
        EaseDataInteraction.getInstance().setOnDataInteraction(onDataInteraction);
    }

}
