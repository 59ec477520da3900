/*
 * Holds the app's shared intent extra keys, broadcast and RxBus keys, push type values,
 * SharedPreferences keys, request codes and directory paths as interface fields, which Java makes
 * public, static and final. A key only links two screens when both sides use the very same string,
 * and several names here share one value, as noted where it matters. The path constants are joined
 * from HEADER_PATH and WORKCHAIN_PATH when the code is compiled. getDiyDirLogPath is the one
 * member that reads runtime state, the current project's short name.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.text.TextUtils;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;

/**
 * 功能： App上使用的常量都在这里
 */

public interface MyConstants {
    String BAIDUYUN_PUSH_APIKEY = "YOUR_BAIDU_PUSH_API_KEY";//百度云推送Appkey
    String TENGXUN_BUGLY_APPID = "YOUR_BUGLY_APP_ID";//腾讯bugyl   AppId
    String TENGXUN_BUGLY_APPKEY = "YOUR_BUGLY_APP_KEY";//腾讯bugyl   Appkey
    /**
     * Both flags are compile-time constants, so a branch guarded by them is settled when the code
     * is compiled. Flipping one takes a rebuild rather than a runtime switch.
     */
    boolean IS_DEBUG = false;//想显示bugly的日志信息就把他改为true ,否则为false
    boolean LOG_ISSHOW = false;//log开关，为true则显示log.为false则不显示log日志信息

    /**
     * The eight FROM_ strings in this group all differ from each other, so a screen comparing one
     * passed value can tell these entry points apart.
     */
    String FROM_OTHER_INFO = "otherinfo";
    String FROM_MY_PAGE = "myPage";
    String FROM_ADD_PROJECT = "addproject";//项目列表跳转创建项目界面
    String FROM_CREATE_COMMPANY = "createcompany";//创建企业
    String FROM_CREATE_NEW_PROJECT = "createproject";

    String FROM_AGREEN_MESAGE_PAGE = "agreenCreateDeaprtment";
    String FROM_AGREEN_CREATE_COMPANY_PAGE = "agreenCreateCompany";
    String FROM_AGREEN_CREATE_PROJECT_PAGE = "agreenCreateProject";

    //通讯录 打开本地图库的requescode
    int GET_PHOTO_CODE = 108;

    // 推送需要的角色权限
    String INVITEORGPRINCIPAL = "joinorg";         //管理员邀请创建新项目
    String INVITEDEPARTMENT = "joindepartment";    //管理员邀请成员加入部门
    String INVITECREATEDEPARTMENT = "createdepartment"; //加入部门成功，请创建团队
    String INVITECREATEORG = "createorg";               //请创建企业
    String INVITECONSOLIDATE = "mergeProject";       //成员邀请出征

    /**
     * 推送类型类型--type值
     */
    String PUSH_INVITE_JOINORG = "joinorg"; //管理员邀请创建新项目
    /**
     * The PUSH_INVITE_ values repeat the five INVITE strings above one for one, and TYPE_JOINORG,
     * TYPE_JOIN_DEPARTMENT, TYPE_CREATEODORANMENT and TYPE_CREATEORG repeat four of them again. An
     * incoming type string therefore equals every name that carries it.
     */
    String PUSH_INVITE_MERGEPROJECT = "mergeProject"; //成员邀请出征
    String PUSH_INVITE_JOINDEPARTMENT = "joindepartment"; //管理员邀请成员加入部门
    String PUSH_INVITE_CREATEDEPARTMENT = "createdepartment"; //加入部门成功，请创建团队
    String PUSH_INVITE_CREATEORG = "createorg";//请创建一个出征项目
    //角色变更
    String PROJECT_ROLE_CONVERT_PUSH = "roleconvert";
    //项目分享
    String PROJECT_SHARE_SCHEDULE_PUSH = "schedule";
    /**
     * "diary" here and "schedule" just above reappear as RESOURCE_FROMWHERE_DIARY,
     * RESOURCE_FROMWHERE_SCHEDULE, SHARE_TYPE_LOG_TXT and SHARE_TYPE_SCHEDULE, so a value read
     * under one name compares equal under the others.
     */
    String PROJECT_SHARE_JOURNAL_PUSH = "diary";
    String PROJECT_SHARE_PROJECTCHAT_PUSH = "message";
    //localBroadCast中传递的key和value
    String GETUI_JUMPKEY = "getui_jumpkey";

    /*文件目录*/
    String HEADER_PATH = "/elredor.yingdongkeji.com.threeti";
    /**
     * Resolves to "/elredor.yingdongkeji.com.threeti/filedown". It starts with a slash, so
     * callers have to supply the base directory.
     */
    String FILE_PATH = HEADER_PATH + "/filedown";//默认的下载文件储存目录
    /**
     * Computed at each call from the current project's short name, so it follows a project
     * change. A null or empty short name gives "/workchain/项目文件/日志附件/", and "ABC" gives
     * "/workchain/ABC/日志附件/".
     */
    static String getDiyDirLogPath() {
        // The short name is fetched twice from LocalDataPackage, once for the emptiness test and
        // once for the result. The "/workchain/" prefix is a literal here rather than
        // WORKCHAIN_PATH, so editing WORKCHAIN_PATH leaves this path as it is. As a static
        // interface method it is not inherited by implementing classes and must be called as
        // MyConstants.getDiyDirLogPath().
        return "/workchain/" + (TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectShortName()) ? "项目文件" : LocalDataPackage.getInstance().getProjectShortName()) + "/日志附件/";
    }

    String PROJECT_PERSONAL = "project_personal";

    /**
     * The activity request codes in this interface are 1, 100 to 108, 112, 221, 0x3ef (1007),
     * 0x2537 (9527) and 0x2022 (8226), and no two share a value. An onActivityResult that handles
     * several of them tells them apart only by this number, so a new code must avoid all of these.
     */
    int STARTACTIVITY_CONTACT_PERSION_CODE = 1;//获取联系人时的启动app的code值
    String IMAGE_URL = "imageUrl";
    /**
     * These resolve to "/elredor.yingdongkeji.com.threeti/img", "/mp3" and "/audio" under the
     * same header.
     */
    String IMG_PATH = HEADER_PATH + "/img";//图片储存的地方
    /**
     * Like FILE_PATH and IMG_PATH, these are concatenated from HEADER_PATH at compile time, so
     * editing HEADER_PATH moves all four directories together.
     */
    String DOWN_MP3_PATH = HEADER_PATH + "/mp3";//播放短语音的文件保存地方
    String RECORDING = HEADER_PATH + "/audio";//录音文件目录
    String FROM_PROJECT_SETTING_PERSONAL = "projectSetting_personal";//个人加入
    String FROM_PROJECT_SETTING_CREATOR = "projectSetting_creator";//创建者
    String FROM_PROJECT_CREATORID = "projectsetting_creatorid";//传递创建者的id
    String FROM_PROJECT_ISMYPROJECT = "projectsetting_smyproject";//是否是我的项目（是我自己创建的）


    String WORKCHAIN_PATH = "/workchain";//项目共享文件目录
    String DIYDIR_PATH = WORKCHAIN_PATH + "/";//默认子类根目录
    /**
     * Resolves to "/workchain/共享文件/". Unlike the HEADER_PATH family it ends in a slash, so a file
     * name can be appended directly.
     */
    String DIYSHARE_PATH = DIYDIR_PATH + "共享文件/";

    int ACTIVITY_RESULT_CODE_CONTACT_PERSION_ = 100;//选择联系人的返回请求码
    int ACTIVITY_RESULT_CODE_INOUT_TEXT = 101;//输入文字的返回请求码
    int ACTIVITY_RESULT_CODE_CHOOSE_FILE = 102;//文件的返回请求码
    int ACTIVITY_RESULT_CODE_CHOOSE_FILE_SYSTEM = 112;//系统文件的返回请求码
    int ACTIVITY_RESULT_CODE_OPENDETAILS_FILE = 221;
    int ACTIVITY_RESULT_CODE_MELTIMEDIA = 103;// 图片，视频返回请求码
    int ACTIVITY_RESULT_CODE_MAP = 104;//打开地图界面的请求码

    int CHOOSE_SOMEONE_SHARE = 0x3ef;//界面的返回请求码

    /**
     * Both 0x2537 and 0x2022 further down stay under 0xFFFF, the limit androidx fragments place on
     * request codes passed to startActivityForResult.
     */
    int STARTACTIVITY_CONTACT_PERSONCONTACT_CODE = 0x2537;
    String STARTACTIVITY_LOG_FILEINFO = "logfileinfo";
    String STARTACTIVITY_LOG_FILENAME = "log_filename";


    /*******************************项目中的常量**************************/
    String STARTACTIVITY_VALUE_NOIKED = "noiked";//从登录/注册界面打开的聊天界面;这样关闭后不去回到首页
    /**
     * Each STARTACTIVITY_VALUE_ string is distinct, so a receiving screen can branch on the passed
     * value, and it must match the exact spelling.
     */
    String STARTACTIVITY_VALUE_APPROVER = "approve";
    String STARTACTIVITY_VALUE_CALENDAR = "calendar";
    String STARTACTIVITY_VALUE_CHAT = "chat";
    String STARTACTIVITY_VALUE_FILE = "filr";
    String STARTACTIVITY_VALUE_LOHBOOK = "logbook";
    /**
     * 项目聊天列表页面，各种入口的日志列表
     */
    String STARTACTIVITY_LOOK_USER = "lookUser";
    String STARTACTIVITY_LOG_LONGITUDE = "longitude";
    String STARTACTIVITY_LOG_URL = "url";
    String STARTACTIVITY_LOG_INFO = "logInfo";
    String STARTACTIVITY_LOG_ID = "logid";
    String STARTACTIVITY_LOG_CREATOR = "creeator";
    String STARTACTIVITY_KEY_FOROM_SEARCH = "fromsearch";
    String STARTACTIVITY_LOGINDEXOFLIST = "logindexoflist";

    /*****************************************-项目中的常量-**********************************/

    //LocalBroadCast 广播接收器intentFilterKey
    String SWITCH_PROJECT_SUCCEED = "switchProjectSucceed";//切换项目
    /**
     * LocalBroadcastManager delivers an Intent only to receivers whose IntentFilter holds the same
     * action string, so sender and receiver must both take these constants.
     */
    String REFRESH_CHATSHOW = "refreshChatShow";//刷新项目列表界面
    String REFRESH_CONTACT = "refreshContact";//刷新通讯录界面
    String LOGREFRESHFROMDETAILS_ADDLOOKUSER = "logrefreshfromdetails_addlookuser";

    //  当日志中有数据进行更新时刷新UI:key: LOGREFRESHFROMDETAILS | value = true | false
    String LOGREFRESHFROMDETAILS_REFRESHRENAME = "logrefresh_refreshRename";//刷新项目名的语句
    //提醒交易详情界面刷新
    String LOGREFRESHFROMDETAILS_REFRESHLOOKUSER = "logrefresh_refreshlookuser";//提醒查看者是否刷新
    /***
     * 编辑文字界面内容标志
     */
    String EDITTEXT_LOG_PAHE = "editlogPage";
    String TEXT_LOG_POSITION = "textPosition";
    /**
     * 日忐详情界面的标志
     */
    String MYLOG_PAGE = "mylog";
    String OTHERLOG_PAGE = "otherlog";
    String OTHERLOG_PUSH = "otherlog_push";
    String TOMYLOGLISTFRAGMENT = "home_intent_key";
    int MYLOGLISTTYPE = 0;//我的日志标志0
    int OTHERSLOGLISTTYPE = 1;//其他人的日志标志1
    /**
     * 项目聊天列表页面，各种入口
     */
    String ACTIVITY_FROM_ROLE_MESSAGE = "rolemessage";
    String ACTIVITY_FROM_CURRENT_PAGE = "toCreateProectPage";

    /**
     * 从项目详情跳转到人员信息界面的数据标志
     */
    String PERSONAL_INFORMATION_IN_THE_PROJECT = "personalInformationInTheProject";

    /**
     * 联系人界面点击跳转人员个人信息或个人群名片
     */
    String CONTACT_CHANGEDEPARTMENT = "contact_changedepartment";
    String CONTACT_KEY = "contact_key";
    String CONTACT_PERPLE = "contactpeople";
    String FILTER_FRIEND = "filter_friend";

    /**
     * 创建项目的分支类型
     */
    String FROM_PROJECT_SETTING = "projectSetting";//项目详情界面进行跳转
    String FROM_PEOJECT_UNFINSHED = "projectUnfinshed";//创建项目未结束创建流程项目跳转
    String FROM_PEOJECT_LITS_UNFINSHED = "projectlistUnfinshed";//"提醒创建"跳转
    String FROM_EDIT_CURRENT_PROJECT = "from_edit_current_project";//首页标题栏进行跳转
    String FROM_PROJECT_LOOK = "projectLook";//点击项目聊天点击查看时候跳转
    String FROM_PROJECT_CREATESETTING = "projectcreatesetting";//创建者点击查看时候跳转


    /**
     * 广播相关字段RxBus，重新刷新ProjectMessageFragment界面
     */
    String RXBUS_KEY_SWICH_PROJECT = "swichproject";
    /**
     * RxBus subscribers pick up an event only when they compare against the identical key, and the
     * comparison is case-sensitive, so "projectImg" and "projectimg" would not match.
     */
    String RXBUS_KEY_DELETE_REFRESH_PROJECT = "delete_refresh_project";
    String RXBUS_KEY_PROJCT_CONTACT = "contact";
    String RXBUS_KEY_PROJCT_IMG = "projectImg";
    String RXBUS_KEY_PROJCT_DETAIL_INFO = "projectDetailInfo";
    String RXBUS_KEY_PROJCT_FILE = "projectFile";
    String RXBUS_KEY_PROJCT_CIRCULAR = "circular";

    /*************Intent模块****************/
    String INTENT_KEY_ARRACHMENT_LIST = "ResultPickFILE";
    String INTENT_KEY_MULTIMEDIA_LIST = "multimedia";//界面上多媒体的数据
    String INTENT_KEY_INPUT_TEXT = "text";
    String INTENT_KEY_FROM_SEARCH = "fromSearch";
    String INTENT_KEY_PROJECT_INFO = "projectInfo";
    String INTENT_KEY_PROJECT_ORGID = "project_orgid";
    String INTENT_KEY_PROJECT_CREATORNAME = "project_creatorname";
    String INTENT_KEY_PROJECT_CREATORMOBILE = "project_creatormobile";


    String INTENT_KEY_FROM_WHERE = "fromWhere";
    //goCreate -创建企业 INTENT_KEY_GO_CREATE_COMPANT | value = false| true
    String INTENT_KEY_GO_CREATE_COMPANT = "goCreateCompany";

    //传递类型给子类，进入时传参
    String TYPE_JOINORG = "joinorg"; //管理员邀请创建新项目
    String TYPE_JOIN_DEPARTMENT = "joindepartment";//管理员邀请加入部门时
    String TYPE_JOIN_NEWJOINDEPARTMENT = "newjoindepartment";//新成员加入跳转时参数
    String TYPE_CREATEODORANMENT = "createdepartment"; //加入部门成功，请创建团队
    String TYPE_CREATEORG = "createorg";//请创建一个出征项目
    /**
     * Lower-case "mergeproject" is a different string from "mergeProject" under String.equals, so
     * it does not match PUSH_INVITE_MERGEPROJECT or INVITECONSOLIDATE.
     */
    String TYPE_INVITE_MERGEPROJECT = "mergeproject";// 邀请出征
    String TYPE_INVITE_JOINCOMPANY = "member";//加入企业

    /**
     * 联系人详情界面启动状态码
     */
    String STARTACTIVITY_JOIN_PROJECT = "joinproject";
    /**
     * Intent返回的值
     */

    String STARTACTIVITY_RESULT_NAME = "nAmE";
    String STARTACTIVITY_RESULT_PHONRNUM = "num";
    String STARTACTIVITY_JOIN_PROJECT_MOBILE = "join_project_mobile";
    String STARTACTIVITY_JOIN_PROJECT_MAILID = "oin_project_mailid";
    /**
     * 项目聊天页面传递个人信息页面上key
     */
    String PERSONAGE_INFO = "personageInfo";//个人信息标签
    /*************************************************
     * KEY_PHONEPC_MESSAG_TONGBU:手机同步消息设置
     * KEY_PHONEPC_FILE_TONGBU:同步文件设置
     * KEY_PHONEPC_FILE_ONLYWIFI_TONGBU:只有Wi-Fi同步
     * KEY_VOICE_MESSAGE:语音消息设置  true-->静音  false -->音乐
     * KEY_VOICE_VIEDEO_MESSAGE:语音及视频通话  true-->静音  false -->音乐
     * KEY_XIAOXI_MESSAGE:消息设置  true-->静音  false -->音乐
     * KEY_SHENPI_MESSAGE:审批消息设置  true-->静音  false -->音乐
     * KEY_RICHENG_MESSAGE:日程动态设置  true-->静音  false -->音乐
     * KEY_RIZHI_MESSAGE:日志动态设置  true-->静音  false -->音乐
     *true -->音乐  false -->震动
     */
    String KEY_VOICE_MESSAGE = "voicemessage";
    String KEY_PHONEPC_FILE_ONLYWIFI_TONGBU = "phonepc_onlywifitongbu";//当风格明名后面带有true 表示同步
    String KEY_PHONEPC_FILE_TONGBU = "phonepc_tongbu_filetongbu";
    String KEY_PHONEPC_MESSAG_TONGBU = "phonepc_tongbu";
    String KEY_MESSAGE_VOICE_TYPE = "messagevoicetype"; //true 为语音方式
    String KEY_CHATNOTICE_MESSAGE = "chatnoticemessage";
    String KEY_VOICE_VIEDEO_MESSAGE = "voicevideomessage";
    String KEY_XIAOXI_MESSAGE = "xiaoximessage";
    String KEY_RIZHI_MESSAGE = "rizhimessage";
    String KEY_RICHENG_MESSAGE = "richengmessage";
    String KEY_SHENPI_MESSAGE = "shenpimessage";

    //无辣模式
    String KEY_WURAOMOSHI_NOTICE = "wuraomoshi_notice";  //true为无辣模式打开
    /**
     * KEY_WURAOMOSHI_JIEJIARI and KEY_WURAOMOSHI_GONGZUORI each pair with their own _START and
     * _END keys, so the two switches keep separate start and end values in preferences.
     */
    String KEY_WURAOMOSHI_JIEJIARI = "wuraomoshi_jiejiari";   //true 为打开
    String KEY_WURAOMOSHI_JIEJIARI_START = "wuraomoshi_jiejiari_start";
    String KEY_WURAOMOSHI_JIEJIARI_END = "wuraomoshi_jiejiari_end";
    String KEY_WURAOMOSHI_GONGZUORI = "wuraomoshi_gongzuori";//true 为打开
    String KEY_WURAOMOSHI_GONGZUORI_START = "wuraomoshi_gongzuori_start";
    String KEY_WURAOMOSHI_GONGZUORI_END = "wuraomoshi_gongzuori_end";




    /***************** SharePreferenceKey  ******************/
    String SP_HISTORY_PHONE_NUM = "loginPhoneNum";
    /**
     * SharedPreferences entries are looked up by exact key, so changing any of these values leaves
     * data saved under the old string unreachable.
     */
    String SP_IS_LOGIN = "isLogin";
    String SP_USER_NAME = "userName";
    String SP_USER_ID = "userId";
    String SP_PROJECT_ID = "projectId";
    String SP_PROJECT_INFO = "projectInfo";
    String SP_ORDER_TYPE = "orderType";
    String SP_SORT_TYPE = "sortType";
    String SP_PHONE_NUM = "phonenum";
    String SP_MY_PROJECT_LIST = "myProjecList";
    String SP_MY_PROJECT_LIST_COUNT_SIZE = "myProjecList_countsize";
    String SP_PROJECT_SORT_TYPE = "projectSoreType";
    String SP_PROJECT_NAMEE = "projectName";
    String SP_PROJECT_REMARK = "projectRemark";
    String SP_IS_SHOW_SWICH_PROOJECT = "isShowSwichProject";
    String SP_CLICK_SORT_USER_ID = "clickSortUserId";

    String SP_JOIN_PROJECT_LIST = "joinProjecList";
    String SP_LOGIN_PHONE = "loginPhone";
    String SP_CURRENT_PROJECT = "currentProject";
    String SP_CACHE_PEOJECT_DATA_USERID = "cacheprojectUserId";
    String SP_DEFAULT_USER_ID = "detaultUserId";
    String SP_DEPARTMENT_NAME_PROJECT = "DepartmentNameProject";
    String SP_ORG_NAME_IN_PROJECT = "OrgNameInProject";
    String SP_CLICK_MORE_PROJECT_ID = "clickMoreId";
    /**
     * Holds "projectId", the same string as SP_PROJECT_ID and INTENT_KEY_PROJECTID. In one
     * preferences file SP_STATUS and SP_PROJECT_ID therefore read and overwrite the same entry.
     */
    String SP_STATUS = "projectId";  /*项目列表中项目对应的状态*/
    String SP_CLCK_PROJECT_USERID = "clickProjectId";
    String UPDATE_PROJECT_LIST = "updateProjectList";
    String SP_USER_DETAIL_INFO = "userInfo";
    String ISFIRST_LOGIN = "isfirst_login";

    String POSITION_KEY_LAT = "position_key_lat";
    String POSITION_KEY_LNG = "position_key_lng";
    String POSITION_POSITIONDESC = "position_positiondesc";

    String INTENT_KEY_LATITUDE_AND_LONGITUDE = "position";
    String INTENT_KEY_LATITUDE_AND_LONGITUDE_AT_TIME = "current_position";
    /**
     * Holds "projectInfo", the same string as INTENT_KEY_PROJECT_INFO and SP_PROJECT_INFO. If both
     * extras are put into one Intent, the Bundle keeps only the value put last.
     */
    String INTENT_KEY_POSITION_INFO = "projectInfo";
    String INTENT_KEY_POSITION_NNAME = "posutionName";

    /*****************推送参数********************************
     **********************************************************
     *****************************************************************/

    String PROJECT_INVITE_APPROVE_PUSH = "projectApprove";//推送类型
    String PROJECT_INVITE_AGREE_APPROVE_PUSH = "agreeProjectApprove";
    String PROJECT_INVITE_REFUSE_APPROVE_PUSH = "refuseProjectApprove";
    String PROJECT_INVITE_JOIN_PUSH = "inviteJoinProject";
    /**
     * "joinproject" is also the value of STARTACTIVITY_JOIN_PROJECT, so a comparison against
     * either name gives the same result.
     */
    String PROJECT_INVITE_JOIN_PUSH_SUPERIOR = "joinproject";
    String PROJECT_AGREE_ROLE_CONVERT_PUSH = "agreeRoleConvert";
    String PROJECT_AUTHOR_JOIN_PUSH = "agreeJoinProject";

    String ACTIVITY_PROJECT_CHAT = "activityProjectChat";//推动消息的字段
    String CHAT_ADDPERSON ="chataddperson";
    String CHAT_PERSON ="chatperson";
    String APPROVEL_SELECTPERSON="approvelSelectPerson";
    String FINISH_CHATTYPE_CHANGE = "finish_chattype_change";

//char界面显示的id
    String newly_projectid ="newly_projectid";

    /*****************从首页创建的项目进行跳转******************************/

    String INTENT_VALUE_FROM_CREATE_COMAPNY ="createCompany";
    String INTENT_VALUE_FROM_ADD_FRIENT = "addfriend";

    String GET_MSG_REGISTER = "register";
    String GET_MSG_UPDATE = "update";
    String GET_MSG_TRANSFER = "transfer";
    String GET_MSG_TRANSFER1 = "transfer1";

//project表中的字段
    String PROJECT_NAME_UPDATE = "projectNameUpdate";
    String PROJECT_EXITDELETE = "project_exitdelete";
    String PROJECT_FINISH = "project_finish";
    String OLD_PROJECTID = "old_projectid";
    String OLD_PHONE_NUM = "old_phone_num";

//右滑的请求码
    int GET_VIDEO_FROM_ABLUM = 105;
    int GET_VIDEO_FROM_CAMERA = 106;
    int GET_LOOK_USER_CODE = 107;  //查看人的

//权限请求码
    int PERMISSINO_REQUEST_RECORD_AUDIO = 2;
    /**
     * Permission request codes return through onRequestPermissionsResult, not onActivityResult, so
     * 2 and 3 here do not clash with the activity request code 1.
     */
    int PERMISSINO_REQUEST_CONTACT = 3;


//切换角色返回码
    int INTENT_KEY_TRANSROLE = 0x2022;//切换角色

//被转发类型
    String FORWARDING = "forwarding";

    //区别刷新方式
    String FILE_SHARING = "fileSharing";

    String PUBLISH_FORM_PUBLISH = "publish_form_Publish";
    String PUBLISH_FORM_EDIT = "publish_form_edit";
//修改项目名称接口
    String MODIFY_GROUP_NAME = "modifyTheGroupName";

    String SAVE_FILE = "saveFile";//保存文件类型

    // 控制 聊天中文件存储的目录的 Flag
    String RESOURCE_FROM_WHERE_FILE_LIST = "file_list";


   //日志中广播
    String RESOURCE_FROMWHERE_DIARY = "diary";
    String RESOURCE_FROMWHERE_SCHEDULE = "schedule";
    String RESOURCE_FROMWHERE_NOTICE = "notice";
    String RESOURCE_FROMWHERE_TEMPORARY = "temporary";

    String INTENT_RESOURCEDETAIL_FROMWHERE = "resourcedetail_fromwhere";

//项目聊天不同类型List的type值
    int TYPE_LEBEL_OEN = 1;
    /**
     * Six distinct values from 1 to 6. None is 0, so an int left at its default matches no list
     * type.
     */
    int TYPE_LEBEL_TWO = 2;
    int TYPE_LEBEL_THREE = 3;
    int TYPE_LEBEL_FOUR = 4;
    int TYPE_LEBEL_FIVE = 5;
    int TYPE_LEBEL_SIX = 6;


    String SHARE_LOG = "shareLog";
    String SHARE_LOG_DETAIL = "logdetail";// 日志的详细信息
    String SHARE_TYPE_LOG_TXT = "diary";
    String SHARE_TYPE_SCHEDULE = "schedule";



/*
登录跳转到企业列表标志
 */

    String INTENT_KEY_TO_CREATE_PAGE = "topProectPage";



/******************************************************************
 ********************************* 项目详情RXbuss里面的参数********************************
 **************************************************************************************/
    String RXKEY_REFRESH_NEWMESSAGELIST = "refresh_newmessagelist";//刷新项目详情（mainactivity里面的数据）
    String LOG_TYEP = "myorother";

    String OTHERLOGLISTREFRESH = "otherloglistrefresh";
    String MSGCHECK_REFRESHLIST = "msgcheck_refreshlist";

    String INTENT_KEY_PROJECTID = "projectId";

    String INTENT_KEY_USER_INFO = "userInfo";
    String INTENT_KEY_USERID = "userId";
}
