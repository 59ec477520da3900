package elredor.yingdongkeji.com.threeti.manager;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.AllProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ProjectBean;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

/**
 * 用于管理项目相关
 */

public class ProjectManager {
    private static final String TAG = "ProjectManager";

    private static ProjectManager manager;

    private boolean hadUnread;

    /**
     * Lazily creates the single shared instance. The second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static ProjectManager getInstance() {
        if (manager == null) {
            synchronized (ProjectManager.class) {
                if (manager == null) {
                    manager = new ProjectManager();
                }
            }
        }
        return manager;
    }

    private ProjectManager() {
    }

    /**
     * Cached projects. Type 1002 entries are starred items read through getJoinProjectBean; type
     * 1001 entries are projects read through getProjectBean.
     */
    private List<AllProjectBean> projectList = new ArrayList<>();

    /**
     * Loads from the database cache only while the list is empty. Each call returns a newly sorted
     * list, but its elements are the shared beans.
     */
    public List<AllProjectBean> getData() {
        if (projectList.size() == 0) {
            projectList = getCacheList();
        }
        return sortByRule();
    }

    /**
     * 将所有工程按照规则进行排序
     * 星标 - 有未读消息的工程 - 系统默认工程 - 非系统默认工程 - 已归档工程
     */
    private List<AllProjectBean> sortByRule() {
        // Any uStatus other than "0" counts as archived here, including the deleted status "2".
        List<AllProjectBean> list = new ArrayList<>();
        //先添加星标的工程
        for (AllProjectBean bean : projectList) {
            if (bean.getType() == 1002) {
                list.add(bean);
            }
        }
        // 在添加所有有未读消息的工程
        for (AllProjectBean bean : projectList) {
            if (bean.getType() == 1001) {
                ProjectBean projectBean = bean.getProjectBean();
                if (projectBean.getUStatus().equals("0") && projectBean.getMsgCount() > 0) {
                    list.add(bean);
                }
            }
        }
        //再添加系统默认工程
        for (AllProjectBean bean : projectList) {
            // Skipped when the unread pass has already placed the current default project.
            if (bean.getType() == 1001 && bean.getProjectBean().getProjectId().equals(LocalDataPackage.getInstance().getProjectId())) {
                boolean hadProject = false;
                for (AllProjectBean b : list) {
                    if (b.getType() == 1001 && b.getProjectBean().getProjectId().equals(LocalDataPackage.getInstance().getProjectId())) {
                        hadProject = true;
                    }
                }
                if (!hadProject) {
                    list.add(bean);
                }

            }
        }
        //再添加非系统默认工程
        for (AllProjectBean bean : projectList) {
            if (bean.getType() == 1001 && bean.getProjectBean().getUStatus().equals("0")) {
                boolean whetherAdd = true;
                for (AllProjectBean b : list) {
                    if (b.getType() == 1001 && b.getProjectBean().getProjectId().equals(bean.getProjectBean().getProjectId())) {
                        whetherAdd = false;
                    }
                }
                if (whetherAdd) {
                    list.add(bean);
                }
            }
        }
        //最后添加已归档工程
        for (AllProjectBean bean : projectList) {
            // This pass has no duplicate check; the map below removes repeats.
            if (bean.getType() == 1001 && !bean.getProjectBean().getUStatus().equals("0")) {
                list.add(bean);
            }
        }
        //去重再添加
        Map<String, AllProjectBean> map = new LinkedHashMap<>();
        // Keyed by project id. LinkedHashMap keeps the slot of the first insert, but a later put
        // replaces the value. So if a starred item and a project share id X, X stays in the
        // starred position but holds the project bean.
        for (AllProjectBean bean : list) {
            //判断是否是星标工程
            if (bean.getType() == 1002) {
                map.put(bean.getJoinProjectBean().getProjectId(), bean);
            } else {
                map.put(bean.getProjectBean().getProjectId(), bean);
            }
        }
        list.clear();
        list.addAll(map.values());
        return list;
    }

    /**
     * Returns an empty list when nothing is cached.
     */
    public List<AllProjectBean> getCacheList() {
        List<AllProjectBean> projectBeans = new ArrayList<>();
        SQLiteCacheHelp help = new SQLiteCacheHelp(LocationApplication.mContext);
        String cacheJson = help.readable().query("allProject", "projectListData");
        if (!TextUtils.isEmpty(cacheJson)) {
            projectBeans = JSON.parseArray(cacheJson, AllProjectBean.class);
        }
        return projectBeans;
    }

    /**
     * 删除工程
     */
    public void deleteProject(String projectId) {
        // Status codes are "0" active, "1" archived and "2" deleted. Only the in-memory beans
        // change; the cache is written only by setNewData.
        changeProjectStatus(projectId, "2");
    }

    /**
     * 归档工程
     */
    public void archiveProject(String projectId) {
        changeProjectStatus(projectId, "1");
    }

    private void changeProjectStatus(String projectId, String newStatus) {
        for (AllProjectBean bean : projectList) {
            if (bean.getType() == 1001) {
                ProjectBean projectBean = bean.getProjectBean();
                if (projectBean.getProjectId().equals(projectId)) {
                    projectBean.setUStatus(newStatus);
                }
            }
        }
    }

    /**
     * Returns the last active project whose id differs from the current one, ignoring case, or ""
     * when there is none.
     */
    public String getNewDefaultProjectId() {
        String projectId = "";
        for (AllProjectBean bean : projectList) {
            if (bean.getType() == 1001) {
                ProjectBean projectBean = bean.getProjectBean();
                if (!projectBean.getProjectId().equalsIgnoreCase(LocalDataPackage.getInstance().getProjectId())) {
                    if (projectBean.getUStatus().equals("0")) {
                        projectId = projectBean.getProjectId();
                    }
                }
            }
        }
        return projectId;
    }

    /**
     * Entries without a project bean, such as starred items, are skipped. Every match is updated,
     * and the cache is not written.
     */
    public void updateUnreadCount(String projectId, int messageCount) {
        if (projectList != null) {
            for (int i = 0; i < projectList.size(); i++) {
                if (projectList.get(i).getProjectBean() != null) {
                    if (projectList.get(i).getProjectBean().getProjectId().equals(projectId)) {
                        projectList.get(i).getProjectBean().setMsgCount(messageCount);
                    }
                }
            }
        }
    }

    public int size() {
        return projectList.size();
    }

    /**
     * Replaces the contents in place and writes the same list as JSON to the cache that
     * getCacheList reads.
     */
    public void setNewData(List<AllProjectBean> data) {
        projectList.clear();
        projectList.addAll(data);
        saveProjectListData(data);
    }

    private void saveProjectListData(List<AllProjectBean> data) {
        SQLiteCacheHelp help = new SQLiteCacheHelp(LocationApplication.mContext);
        help.writable().insert("allProject", "projectListData", JSON.toJSONString(data)).commit();
    }

    public boolean isHadUnread() {
        return hadUnread;
    }

    public void setHadUnread(boolean hadUnread) {
        this.hadUnread = hadUnread;
    }

    /**
     * 当前工程被修改了微线名和工程备注
     */
    public void currentProjectNameHasChanged(String currentName, String projectRemark) {
        // oldName falls back to the stored short name. If the current project is found, its bean
        // name replaces it. The folder rename runs either way.
        String oldName = LocalDataPackage.getInstance().getProjectShortName();
        String newName = currentName;
        for (int i = 0; i < projectList.size(); i++) {
            AllProjectBean bean = projectList.get(i);
            ProjectBean projectBean = bean.getProjectBean();
            if (projectBean != null) {
                if (projectBean.getProjectId().equals(LocalDataPackage.getInstance().getProjectId())) {
                    oldName = projectBean.getShortName();
                    projectBean.setShortName(currentName);
                    //设置项目备注信息
                    projectBean.setBeizhu(projectRemark);
                    LocalDataPackage.getInstance().setProjectShortName(currentName);
                    // Cleared first so that an empty remark leaves "" instead of the previous
                    // remark.
                    LocalDataPackage.getInstance().setProjectRemark("");
                    if (!TextUtils.isEmpty(projectRemark)) {
                        LocalDataPackage.getInstance().setProjectRemark(projectRemark);
                    }
                    //通知标题栏更新
                    RxBus.getInstance().post("projectNameUpdate", currentName);
                }
            }
        }
        //更新文件夹下的名字
        FileUtils.currentProjectFolderChanged(oldName, newName);
    }

    /**
     * 当前工程修改了备注信息，设置新的工程备注并更新本身
     */
    public void currentProjectRemarkChanged(String currentProjectRemark) {
        for (int i = 0; i < projectList.size(); i++) {
            AllProjectBean bean = projectList.get(i);
            ProjectBean projectBean = bean.getProjectBean();
            if (projectBean != null) {
                if (projectBean.getProjectId().equals(LocalDataPackage.getInstance().getProjectId())) {
                    projectBean.setBeizhu(currentProjectRemark);
                    LocalDataPackage.getInstance().setProjectRemark("");
                    if (!TextUtils.isEmpty(currentProjectRemark)) {
                        LocalDataPackage.getInstance().setProjectRemark(currentProjectRemark);
                    }
                    //通知标题栏更新
                    RxBus.getInstance().post("projectNameUpdate", currentProjectRemark);
                }
            }
        }
        // Runs after the loop, so the stored remark ends up as the argument even when the current
        // project is not in the list.
        LocalDataPackage.getInstance().setProjectRemark(currentProjectRemark);
    }


    /**
     * 仅限于非归档工程
     */
    public boolean isNormalProject(String pid) {
        // Goes through getData, so it may load the cache and re-sort first. Returns true only for
        // a type 1001 project with status "0"; the id match ignores case.
        List<AllProjectBean> list = getData();
        boolean hasPid = false;
        for (AllProjectBean bean : list) {
            if (bean.getType() == 1001) {
                ProjectBean projectBean = bean.getProjectBean();
                if (projectBean.getProjectId().equalsIgnoreCase(pid)) {
                    //判断是否是归档的项目
                    if (projectBean.getUStatus().equals("0")) {
                        hasPid = true;
                        break;
                    }
                }
            }
        }
        return hasPid;
    }

    public void uploadProject(ProjectBean projectBean) {
        Log.d(TAG, "uploadProject: " + projectBean.getShortName() + "   " + projectBean.getUStatus());
        String pid = projectBean.getProjectId();
        for (int i = 0; i < projectList.size(); i++) {
            AllProjectBean bean = projectList.get(i);
            if (bean.getType() == 1001) {
                if (bean.getProjectBean().getProjectId().equalsIgnoreCase(pid)) {
                    // Replaces each matching entry with the result of uploadProjectBean. The id
                    // match ignores case.
                    projectList.set(i, bean.uploadProjectBean(projectBean));
                }
            }
        }
    }

    public List<String> getAllProjectId() {
        List<String> pidList = new ArrayList<>();
        // Each getData() call builds a newly sorted list. Returns the ids of type 1001 items in
        // sorted order.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getType() == 1001) {
                pidList.add(getData().get(i).getProjectBean().getProjectId());
            }
        }
        return pidList;
    }
}
