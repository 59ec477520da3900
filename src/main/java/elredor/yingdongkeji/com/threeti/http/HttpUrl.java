/*
 * Collects server endpoint paths as constants; interface fields are implicitly public static
 * final, so callers read them as HttpUrl.NAME. Most values carry no scheme or host: HttpRequest's
 * constructor prepends the API base to any URL that does not already contain it, so
 * projectFile/add is sent to the base followed by that path. BOOK_LIST and
 * ORG_DEPARTMENT_SEARCH_LINKMAN_LIST hold the same path, so either name reaches the same endpoint.
 */
package elredor.yingdongkeji.com.threeti.http;

/**
 * 访问url接口汇总
 */
public interface HttpUrl {
    //修改通讯录成员
    String EDIT_ORG_MEMBER = "orgDepartment/editOrgMember";
    // 通讯录联系人列表
    String BOOK_LIST = "orgDepartment/searchLinkmanList";
    //新建文件夹
    String CREATE_FOLDER = "projectFile/add";
    //删除文件
    String DELETE_FILE = "projectFile/delete";

    //重命名文件或文件夹
    String EDIT_FILE_NAME = "projectFile/edite";
    //重要动态
    String HOME_GET_INDEX_NOTICE = "index/newIndexNotice";
    //通讯录搜索
    String ORG_DEPARTMENT_SEARCH_LINKMAN_LIST = "orgDepartment/searchLinkmanList";
    //首页查询项目加入我的项目列表
    String PROJECT_JOIN_MY_PROJECT_LIST = "project/joinMyProjectList";
    //资源共享-常用文件夹列表
    String PROJECT_DEFAULT_FOLDER_LIST = "projectFile/searchDefaultList";
    //资源共享-我的项目、搜索
    String PROJECT_FILE_LIST = "projectFile/searchMyFileList";
    /**
     * Shares the chat/contactGroup prefix with GROUP_CONTACT_LIST, unlike the single-segment
     * prefixes of most other entries.
     */
    String SPECIAL_ANGLE_LIST = "chat/contactGroup/specialAngleList";
    // 共享资源列表
    String PROJECTFILE_SEARCH_FILE_RESOURCE_BY_FILE_ID_NO_PAGE = "projectFile/searchFileResourceByFileIdNoPage";

    //我的共享目录
    String SEARCH_FOLDER = "sharedfolder/searchSharedFolder";

    //我的共享目录文件搜索
    String SEARCH_FILE = "sharedfolder/searchSharedResource";
    //目录模块搜索
    String PROJECT_LIST = "project/listByCondition";

    //项目动态
    String LOG_NICKED_RECORD = "projectDiary/detailForResource";

    //查询项目中指定目录的文件列表
    String SEARCH_FILE_LIST_BY_FILE_ID = "projectFile/searchFileListByFileId";
    //新增文件
    String SEARCH_ADD_FILE = "sharedfolder/addUserResource";
    // 删除共享中的文件（资源转移到我的共享目录中）
    String SEARCH_DELETE_FILE = "sharedfolder/deleteUserResource";
    // 修改我的共享目录中的文件信息
    String SEARCH_EDIT_FILE = "sharedfolder/editUserResource";
    // 删除共享中的文件夹
    String SEARCH_DELETE_FOLDER = "sharedfolder/deleteFile";
    // 修改我的共享目录文件夹信息
    String SEARCH_EDIT_FOLDER = "sharedfolder/editFile";
   //删除项目
    String DELETE_PROJECT = "projectUserRef/delete";
    //退出项目
    String PROJECT_USER_REF_QUITE = "projectUserRef/quite";
    //管理员转让-同意 退出
    String OPERATION_QUITE = "projectUserRef/operationQuite";
    // 添加项目资源
    String PROJECT_RESOURCE_ADD = "projectResource/add";
    // 切换身份
    String AUTHORITY_ROLECONVERSION = "authority/roleConversion";

    // 默认项目日志
    String PROJECT_DETAIL_FOR_REMARK = "project/detailForRemark";

    // 默认项目
    String PROJECT_DEFAULT_CREATE_TIME_PROJECT = "project/defaultCreateTimeProject";

    // 群聊联系人列表
     String GROUP_CONTACT_LIST = "chat/contactGroup/userList";

     //事件变更列表url
     String UPDATA_LOG_LIST="事件变更列表的存储url";

     //通知列表的存储Url
     String NOTICE_LIST = "通知列表的存储Url";




}
