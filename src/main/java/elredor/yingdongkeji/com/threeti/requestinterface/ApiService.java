/*
 * Declares the Retrofit contract the client uses to reach its backend. Each abstract method maps
 * to one HTTP endpoint, and Retrofit turns the interface into a proxy whose methods return
 * unexecuted Call objects. Relative paths resolve against the Retrofit instance's base URL, except
 * where an annotation holds an absolute URL. Most writes are form-encoded POSTs built from @Field
 * or @FieldMap; reads mix GET query strings and POSTs, uploads send multipart parts, and
 * downloadFile streams from a caller-given URL. Several paths are bound more than once with
 * different parameter styles or response types, so the Java method chosen decides both how the
 * request is built and how the reply is parsed.
 */
package elredor.yingdongkeji.com.threeti.requestinterface;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import elredor.yingdongkeji.com.threeti.Bean.AddPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.ApprovelDataBean;
import elredor.yingdongkeji.com.threeti.Bean.Approvel_processBean;
import elredor.yingdongkeji.com.threeti.Bean.BangDing;
import elredor.yingdongkeji.com.threeti.Bean.BianJiRiChengXinXi;
import elredor.yingdongkeji.com.threeti.Bean.ContactsListEmployeeBean;
import elredor.yingdongkeji.com.threeti.Bean.ContactsListRepresentativeBean;
import elredor.yingdongkeji.com.threeti.Bean.ContactsListStairBean;
import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyDataBean;
import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.Bean.CreateCurrentUserPersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.CurrentUserPersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FeedbackBean;
import elredor.yingdongkeji.com.threeti.Bean.FenXiangRiCheng;
import elredor.yingdongkeji.com.threeti.Bean.FileNumberBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.ForgetThePasswordBean;
import elredor.yingdongkeji.com.threeti.Bean.GetCompanyListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.InvitePeopleBean;
import elredor.yingdongkeji.com.threeti.Bean.LoginResponse;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.Bean.NewUnReadBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationCustomFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalAddCompanyBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalEditorInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalPhotoUploadBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListResponseEntity;
import elredor.yingdongkeji.com.threeti.Bean.ProjectNumberBean;
import elredor.yingdongkeji.com.threeti.Bean.QuanJu;
import elredor.yingdongkeji.com.threeti.Bean.RegisterResponseEntity;
import elredor.yingdongkeji.com.threeti.Bean.RemovePersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.Bean.RiChengRiQi;
import elredor.yingdongkeji.com.threeti.Bean.RiChengXinZheng;
import elredor.yingdongkeji.com.threeti.Bean.ScheduleShowBean;
import elredor.yingdongkeji.com.threeti.Bean.ScheduleTimeShowBean;
import elredor.yingdongkeji.com.threeti.Bean.SectionListBean;
import elredor.yingdongkeji.com.threeti.Bean.SelfMotionCarouselPicture;
import elredor.yingdongkeji.com.threeti.Bean.ServiceLifeBean;
import elredor.yingdongkeji.com.threeti.Bean.ShouJiHao;
import elredor.yingdongkeji.com.threeti.Bean.TemporaryBean;
import elredor.yingdongkeji.com.threeti.Bean.UpLoadingPersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.UploadMultimediaBean;
import elredor.yingdongkeji.com.threeti.Bean.UseDateBean;
import elredor.yingdongkeji.com.threeti.Bean.UserInProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.XianMuJinDu;
import elredor.yingdongkeji.com.threeti.Bean.response.AddScheduResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ApprovalResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.AuthottyDepartmentLeaderResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ChangeAccountResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ContactResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.CreateCompantResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.DeleteProectResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.FindPeoplelistResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.FriendJoinApprovalResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.IsAgreenIntiteRequest;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.LookUserListResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.MergrProjectResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.NewIndexMessagesResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.NewMsgDetailsResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.NewRoleMessageListResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.OrgListResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.OtherMsgLsitResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.OutProectResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryHistoryResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.RenameResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ResourceDetailResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ScheduleResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.UnfinsgedProjectResponse;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatAttentionBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatNoticeBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ConversationBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.GroupDataBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ProjectUserData;
import elredor.yingdongkeji.com.threeti.approval.ApplyTypeBean;
import elredor.yingdongkeji.com.threeti.approval.ApprovalBean;
import elredor.yingdongkeji.com.threeti.approval.ApprovalPeopleEditBean;
import elredor.yingdongkeji.com.threeti.newlog.NewLogListBean;
import elredor.yingdongkeji.com.threeti.newlog.UpdateFileBean;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgCheckListResponse;

public interface ApiService {
    /**
     * 注册
     *
     * @param mobile
     * @param password
     * @param mobileCode
     * @return
     */
    @FormUrlEncoded
    @POST("user/register")
    Call<RegisterResponseEntity> register(@Field("mobile") String mobile,
                                          @Field("password") String password,
                                          @Field("mobileCode") String mobileCode);

    /**
     * 登录
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResponse> login(@FieldMap Map<String, String> params);


    /**
     * 更新用户消息接收状态
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("user/updateSendMessage")
    Call<MessageInfoBean> updateSendMessage(@FieldMap Map<String, String> params);


    /**
     * 通讯录二级界面的接口
     *
     * @param projectId
     * @param userId
     * @param orgId
     * @param departmentId
     * @return
     */
    @GET("projectUserRef/findPeopleListByOrgIdAndDepartmentId")
    Call<ContactsListEmployeeBean> CONTACTS_LIST_EMPLOYEE_BEAN_CALL
    (@Query("projectId") String projectId, @Query("userId") String userId, @Query("orgId") String orgId,
     @Query("departmentId") String departmentId);

    /**
     * 通讯录代表组界面的接口
     *
     * @param projectId
     * @param userId
     * @param orgId
     * @return
     */
    @GET("projectUserRef/findOrgLeadListByOrgId")
    Call<ContactsListRepresentativeBean> CONTACTS_LIST_REPRESENTATIVE_BEAN_CALL
    (@Query("projectId") String projectId, @Query("userId") String userId, @Query("orgId") String orgId);

    /**
     * 通讯录公司界面的接口
     *
     * @param projectId
     * @param userId
     * @return
     */
    @GET("orgDepartment/orgList")
    Call<ContactsListStairBean> COMMUNICATION_LIST_STAIR_BEAN_CALL
    (@Query("projectId") String projectId, @Query("userId") String userId);

    /**
     * 忘记密码的接口
     *
     * @param mobile
     * @param newPassword
     * @param mobileCode
     * @return
     */
    @FormUrlEncoded
    @POST("user/repassword")
    Call<ForgetThePasswordBean> modifyPwd(@Field("mobile") String mobile,
                                          @Field("newPassword") String newPassword,
                                          @Field("mobileCode") String mobileCode);

    /**
     * 变更账号的接口
     *
     * @param mobile
     * @param newMobile
     * @param mobileCode
     * @param newMobileCode
     * @return
     */
    @FormUrlEncoded
    @POST("user/resetMobile")
    Call<ChangeAccountResponse> changeAccount(@Field("mobile") String mobile,
                                              @Field("newMobile") String newMobile,
                                              @Field("mobileCode") String mobileCode,
                                              @Field("NewMobileCode") String newMobileCode
    );

    /**
     * 判断用户填注册填写的信息是否正确
     *
     * @param password
     * @param mobile
     * @return
     */
    @GET("user/register")
    Call<RegisterResponseEntity> repo(@Query("password") String password,
                                      @Query("mobile") String mobile);

    /**
     * 获取短信验证码的接口
     *
     * @param mobile
     * @param type
     * @return
     */
    @FormUrlEncoded
    @POST("user/sms")
    Call<RegisterResponseEntity> getsms(@Field("mobile") String mobile,
                                        @Field("type") String type);

    /**
     * Reads a profile by a single userId query parameter. If userId is null, Retrofit drops the
     * parameter instead of sending an empty value, so the request reaches user/preview with no
     * query string at all.
     */
    @GET("user/preview")
    Call<CurrentUserPersonalInformationBean> CURRENT_USER_PERSONAL_INFORMATION_BEAN_CALL(@Query("userId") String userId);

    /**
     * 昭示接口
     *
     * @param userId
     * @param projectId
     * @param receivePeople
     * @param resourceId
     * @param resourceType
     * @return
     */
    @FormUrlEncoded
    @POST("userResource/shareMyResouce")
    Call<BaseResponse> shareLog(@Field("userId") String userId,
                                @Field("projectId") String projectId,
                                @Field("receivePeople") String receivePeople,
                                @Field("resourceId") String resourceId,
                                @Field("resourceType") String resourceType);


    @FormUrlEncoded
    @POST("userResource/shareMyResouce")
    Call<BaseResponse> shareSchedule(@Field("userId") String userId,
                                     @Field("projectId") String projectId,
                                     @Field("receivePeople") String receivePeople,
                                     @Field("resourceId") String resourceId,
                                     @Field("resourceType") String resourceType,
                                     @Field("time") String time,
                                     @Field("clock") String clock);

    /**
     * Sends every profile value as a query parameter on a GET, so mainPic, the two coordinate
     * strings and positionDesc all end up URL-encoded in the request line. A null argument is
     * dropped from the query string, so a caller can omit a value by passing null.
     * submitPersonalInfo posts to the same user/edit path with a form body built from a map.
     */
    @GET("user/edit")
    Call<PersonalEditorInformationBean> PERSONAL_EDITOR_INFORMATION_BEAN_CALL
            (@Query("userId") String userId, @Query("name") String name, @Query("emailSecrecy") String emailSecrecy,
             @Query("mobileSecrecy") String mobileSecrecy, @Query("nameSecrecy") String nameSecrecy,
             @Query("sex") String sex, @Query("sexSecrecy") String sexSecrecy,
             @Query("topicSecrecy") String topicSecrecy, @Query("technical") String technical,
             @Query("technicalSecrecy") String technicalSecrecy, @Query("positionSecrecy") String positionSecrecy,
             @Query("nowpositionSecrecy") String nowpositionSecrecy, @Query("mainPic") String mainPic,
             @Query("coordinateGpsStr") String coordinateGpsStr, @Query("coordinateBdStr") String coordinateBdStr,
             @Query("positionDesc") String positionDesc
            );

    /**
     * 退出项目接口
     *
     * @param projectId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("projectUserRef/quite")
    Call<OutProectResponse> outProject(@Field("projectId") String projectId, @Field("userId") String userId);

    /**
     * orgDepartment/orgList is bound three times. Here it is a GET with only userId;
     * COMMUNICATION_LIST_STAIR_BEAN_CALL is a GET with projectId and userId; getOrgList is a form
     * POST with projectId. The replies are parsed into GetCompanyListBean, ContactsListStairBean
     * and OrgListResponse respectively, so the caller must pick the method whose bean holds the
     * fields it reads.
     */
    @GET("orgDepartment/orgList")
    Call<GetCompanyListBean> GET_COMPANY_LIST_BEAN_CALL(@Query("userId") String userId);

    /**
     * Creates an organisation through a GET whose six values, including secrecy and classifyName,
     * go in the query string. The same addOrg path is also reached by
     * REQUEST_PERSONAL_ADD_COMPANY_CALL with three query values and by the form POSTs
     * submitCompanyInfo and createCompanyInfo. Each binding parses into its own response bean.
     */
    @GET("orgDepartment/addOrg")
    Call<CreateCompanyDataBean> CREATE_COMPANY_DATA_BEAN_CALL
            (@Query("orgName") String orgName, @Query("shortName") String shortName,
             @Query("userId") String userId, @Query("classifyName") String classifyName,
             @Query("projectId") String projectId, @Query("secrecy") String secrecy);

    /**
     * Adds a person to a project, with userId, projectId, userName and orgId as query parameters.
     * addProjectPeople posts the same four names as form fields to the same path, but reads the
     * reply as CreateCompantResponse rather than this bean.
     */
    @GET("projectUserRef/addPeople")
    Call<CreateCurrentUserPersonalInformationBean> CREATE_CURRENT_USER_PERSONAL_INFORMATION_BEAN_CALL
            (@Query("userId") String userId, @Query("projectId") String projectId,
             @Query("userName") String userName, @Query("orgId") String orgId);

    /**
     * Lists the departments of one organisation within a project. All three ids travel in the
     * query string; a null id is omitted rather than sent empty.
     */
    @GET("orgDepartment/departmentList")
    Call<SectionListBean> SECTION_LIST_BEAN_CALL
            (@Query("projectId") String projectId, @Query("userId") String userId, @Query("orgId") String orgId);

    /**
     * Edits a member's per-project profile with nineteen query parameters on a GET. The record is
     * named by id, which is sent alongside userId and projectId. Secrecy flags are separate string
     * parameters, for example emailSecrecy and mobileSecrecy. editeProjectPeople posts to the same
     * path with the fields taken from a map.
     */
    @GET("projectUserRef/editeProjectPeople")
    Call<UpLoadingPersonalInformationBean> UP_LOADING_PERSONAL_INFORMATION_BEAN_CALL(@Query("id") String id,
                                                                                @Query("userId") String userId,
                                                                                @Query("projectId") String projectId,
                                                                                @Query("userName") String userName,
                                                                                @Query("email") String email,
                                                                                @Query("emailSecrecy") String emailSecrecy,
                                                                                @Query("levelName") String levelName,
                                                                                @Query("content") String content,
                                                                                @Query("mobileSecrecy") String mobileSecrecy,
                                                                                @Query("nameSecrecy") String nameSecrecy,
                                                                                @Query("sex") String sex,
                                                                                @Query("sexSecrecy") String sexSecrecy,
                                                                                @Query("topicSecrecy") String topicSecrecy,
                                                                                @Query("positionSecrecy") String positionSecrecy,
                                                                                @Query("nowpositionSecrecy") String nowpositionSecrecy,
                                                                                @Query("mainPic") String mainPic,
                                                                                @Query("coordinateGpsStr") String coordinateGpsStr,
                                                                                @Query("coordinateBdStr") String coordinateBdStr,
                                                                                @Query("positionDesc") String positionDesc
                                                                                );

    /**
     * Form POST counterpart of UP_LOADING_PERSONAL_INFORMATION_BEAN_CALL; each map entry becomes
     * one body field as is. Retrofit throws IllegalArgumentException while building the request if
     * the map, a key or a value is null. Callers must therefore leave a field out of the map
     * rather than put null into it.
     */
    @FormUrlEncoded
    @POST("projectUserRef/editeProjectPeople")
    Call<UpLoadingPersonalInformationBean> editeProjectPeople(@FieldMap Map<String, String> params);

    /**
     * Creates a project with thirteen query parameters. The three property values and their three
     * names go as separate pairs, such as propertyOne with propertyOneName. beginTime and endTime
     * are strings the caller formats. submitprojectInfo posts to the same project/add path from a
     * map and reads the same response type.
     */
    @GET("project/add")
    Call<CreateProjectMessageBean> CREATE_PROJECT_MESSAGE_BEAN_CALL
            (@Query("shortName") String shortName, @Query("userId") String userId, @Query("info") String info,
             @Query("url") String url, @Query("totalName") String totalName, @Query("propertyOne") String propertyOne,
             @Query("propertyTwo") String propertyTwo, @Query("propertyThree") String propertyThree,
             @Query("beginTime") String beginTime, @Query("endTime") String endTime,
             @Query("propertyOneName") String propertyOneName, @Query("propertyTwoName") String propertyTwoName,
             @Query("propertyThreeName") String propertyThreeName);

    /**
     * Map-based form POST to project/add that reads CreateProjectMessageBean, like the GET
     * variant. Each map entry becomes one body field, and a null value in the map makes Retrofit
     * throw while the request is built.
     */
    @FormUrlEncoded
    @POST("project/add")
    Call<CreateProjectMessageBean> submitprojectInfo(@FieldMap Map<String, String> params);

    /**
     * Posts project edits as form fields from a map. The reply is parsed only as the generic
     * BaseResponse, so this call returns no project data.
     */
    @FormUrlEncoded
    @POST("project/edite")
    Call<BaseResponse> editProject(@FieldMap Map<String, String> params);

    /**
     * 个人主页超级管理员的基本信息的接口
     */
    @FormUrlEncoded
    @POST("user/getUser")
    Call<PersonalInformationBean> getPersinalInfo
    (@Field("userId") String userId, @Field("lookUserId") String lookUserId, @Field("projectId") String projectId);


    /**
     * 个人主页非超级管理员的基本信息的接口
     */
    @GET("projectUserRef/searchProjectUser")
    Call<GetPersonalInformationListBean> getProjectRoles
    (@Query("projectId") String projectId, @Query("userId") String userId, @Query("lookUserId") String lookUserId);


    /**
     * 加入的项目超级管理员的基本信息
     *
     * @param userId
     * @param page
     * @param size
     * @param type
     * @param keyword
     * @return
     */
    @GET("project/listByCondition")
    Call<ProjectListMoreBean> PROJECT_LIST_MORE_SEARCH_BEAN_CALL
    (@Query("userId") String userId, @Query("page") String page,
     @Query("size") String size, @Query("type") String type, @Query("keyword") String keyword);

    /**
     * Form POST to project/listByCondition with page, size, type and keyword as strings. The same
     * path is also bound as a GET (PROJECT_LIST_MORE_SEARCH_BEAN_CALL) and as two
     * PROJECT_LIST_MORE_BEAN_CALL overloads. Those overloads pass size and type as ints, which
     * Retrofit writes with toString, so size 20 becomes size=20 in every variant. All four
     * bindings parse into ProjectListMoreBean.
     */
    @FormUrlEncoded
    @POST("project/listByCondition")
    Call<ProjectListMoreBean> serchProject(@Field("userId") String userId, @Field("page") String page,
                                           @Field("size") String size, @Field("type") String type,
                                           @Field("keyword") String keyword);

    /**
     * 个人页面操作创建公司的接口
     *
     * @param shortName
     * @param userId
     * @param secrecy
     * @return
     */
    @GET("orgDepartment/addOrg")
    Call<PersonalAddCompanyBean> REQUEST_PERSONAL_ADD_COMPANY_CALL
            (@Query("shortName") String shortName, @Query("userId") String userId, @Query("secrecy") String secrecy);


    /**
     * 三图里面的请求接口
     */
    @GET("userDataStatistics/dataForUserIn")
    Call<UseDateBean> mUseDateBeanCall(@Query("userId") String userId);

    /**
     * One of the per-user statistics reads, beside mUseDateBeanCall: it takes only userId as a
     * query and returns ServiceLifeBean.
     */
    @GET("userDataStatistics/dataForActiveNum")
    Call<ServiceLifeBean> SERVICE_LIFE_BEAN_CALL(@Query("userId") String userId);

    /**
     * Statistics read with the same shape as its siblings, one userId query in and one bean out,
     * here FileNumberBean from dataForUploadNum.
     */
    @GET("userDataStatistics/dataForUploadNum")
    Call<FileNumberBean> FILE_NUMBER_BEAN_CALL(@Query("userId") String userId);

    /**
     * Statistics read on dataForCreateProjectNum. Like the others it sends nothing but userId, so
     * no project or date range is part of the request.
     */
    @GET("userDataStatistics/dataForCreateProjectNum")
    Call<ProjectNumberBean> PROJECT_NUMBER_BEAN_CALL(@Query("userId") String userId);

    /**
     * Reads userlog/myVitality for one user. The reply is parsed into MessageInfoBean, the general
     * type shared by many endpoints here, not a dedicated bean.
     */
    @GET("userlog/myVitality")
    Call<MessageInfoBean> myVitality(@Query("userId") String userId);

    /**
     * Lists the caller's own folders in a project, with userId and projectId as query parameters.
     * By contrast, the default list below needs neither.
     */
    @GET("projectFile/searchMyFileList")
    Call<OperationCustomFilesBean> OPERATION_CUSTOM_FILES_INTERFACE_CALL(@Query("userId") String userId,
                                                                         @Query("projectId") String projectId);

    /**
     * The only GET here with no parameters. Nothing naming a user or project is sent, so every
     * call sends the identical request.
     */
    @GET("projectFile/searchDefaultList")
    Call<OperationDefaultFilesBean> OPERATION_DEFAULT_FILES_BEAN_CALL();

    /**
     * 创建项目的接口
     *
     * @param files
     * @return
     */
    @Multipart
    @POST("image/upload")
    Call<CreateProjectUploadImageBean> upimage(
            @Part MultipartBody.Part[] files);

    /**
     * Unlike the other upload methods, this annotation holds an absolute URL, so Retrofit ignores
     * the base URL and always posts to that fixed host. The description part is named, and its
     * content type comes from the RequestBody the caller builds. The file part is unnamed in the
     * annotation, so the MultipartBody.Part must carry its own name and filename.
     */
    @Multipart
    @POST("http://203.0.113.10/api/image/upload")
    Call<CreateProjectUploadImageBean> uploadFile(@Part("description") RequestBody description,
                                                  @Part MultipartBody.Part file);

    /**
     * Overload of uploadFile that posts a userId part plus an array of file parts to image/upload
     * and parses the reply as UpdateFileBean. upimage and uploadImage use the same path but read
     * CreateProjectUploadImageBean. Each array element becomes its own part, in order. An empty
     * array sends just the userId part.
     */
    @Multipart
    @POST("image/upload")
    Call<UpdateFileBean> uploadFile(@Part("userId") RequestBody userId, @Part MultipartBody.Part[] files);

    /**
     * Builds the same multipart request as the array overload of uploadFile, but parses the reply
     * as CreateProjectUploadImageBean, the bean upimage also returns.
     */
    @Multipart
    @POST("image/upload")
    Call<CreateProjectUploadImageBean> uploadImage(@Part("userId") RequestBody userId,
                                                   @Part MultipartBody.Part[] files);

    /**
     * Posts a member's project info from a map to projectUserRef/editeProjectInfo. The reply is
     * read as CreateProjectMessageBean, the same type that project creation returns.
     */
    @FormUrlEncoded
    @POST("projectUserRef/editeProjectInfo")
    Call<CreateProjectMessageBean> editprojectInfo(@FieldMap Map<String, String> params);

    /**
     * Field-by-field form variant for editing an organisation, with nine named fields including
     * orgId and classifyId. The other editCompanyInfo overload sends userId plus an arbitrary map
     * to the same path. Any argument passed as null is left out of the body.
     */
    @FormUrlEncoded
    @POST("orgDepartment/editeOrg")
    Call<CreateCompantResponse> editCompanyInfo(@Field("orgName") String orgName, @Field("shortName") String shortName,
                                                @Field("classifyName") String classifyName, @Field("nickName") String nickName,
                                                @Field("userId") String userId, @Field("projectId") String projectId, @Field("secrecy") String secrecy,
                                                @Field("classifyId") String classifyId,
                                                @Field("orgId") String orgId
    );

    /**
     * Same fields as the field-by-field editCompanyInfo except orgId, posted to addOrg.
     * createCompanyInfo reaches the same path from userId plus a map, and both parse
     * CreateCompantResponse.
     */
    @FormUrlEncoded
    @POST("orgDepartment/addOrg")
    Call<CreateCompantResponse> submitCompanyInfo(@Field("orgName") String orgName, @Field("shortName") String shortName,
                                                  @Field("classifyName") String classifyName, @Field("nickName") String nickName,
                                                  @Field("userId") String userId, @Field("projectId") String projectId,
                                                  @Field("secrecy") String secrecy, @Field("classifyId") String classifyId);

    @FormUrlEncoded
    @POST("authority/authJoinProject")
    Call<IsAgreenIntiteRequest> agreenCreateCompan(@FieldMap Map<String, String> params,
                                                   @FieldMap Map<String, String> users);

    /**
     * Single-map form of authority/authJoinProject: every field the request carries has to be in
     * params, since no second map or named field is added.
     */
    @FormUrlEncoded
    @POST("authority/authJoinProject")
    Call<IsAgreenIntiteRequest> rejectedJoin(@FieldMap Map<String, String> params);

    /**
     * Map-based form POST to authority/joinProjectForAugust. The reply is parsed into the same
     * IsAgreenIntiteRequest type as the authJoinProject calls.
     */
    @FormUrlEncoded
    @POST("authority/joinProjectForAugust")
    Call<IsAgreenIntiteRequest> newJoinProject(@FieldMap Map<String, String> params);


    //加入项目同意或拒绝接口
    @FormUrlEncoded
    @POST("authority/authority")
    Call<ApprovalResponse> agreenApproval(@Field("isAuthorized") String isAuthorized, @Field("projectId") String projectId, @Field("mailId") String mailId,
                                          @Field("userId") String userId);

    /**
     * Sends userId as its own field and everything else from the map. If the map also holds a
     * userId key, both pairs are sent, and the one from the argument is written first.
     */
    @FormUrlEncoded
    @POST("orgDepartment/addOrg")
    Call<CreateCompantResponse> createCompanyInfo(@Field("userId") String userId, @FieldMap Map<String, String> params);

    //编辑公司信息
    @FormUrlEncoded
    @POST("orgDepartment/editeOrg")
    Call<CreateCompantResponse> editCompanyInfo(@Field("userId") String userId, @FieldMap Map<String, String> params);

    //添加部门接口
    @FormUrlEncoded
    @POST("orgDepartment/addDepartment")
    Call<CreateCompantResponse> submitDeaprtment(@Field("userId") String userId, @FieldMap Map<String, String> params);

    /**
     * Posts six named fields to passiveAuthorBeDepartmentLeader. forUser and userId are separate
     * ids, and orgLeader travels as a string. designatedPerson and designatedOrgLeaderPerson post
     * to the authorBe paths with maps instead.
     */
    @FormUrlEncoded
    @POST("authority/passiveAuthorBeDepartmentLeader")
    Call<AuthottyDepartmentLeaderResponse> authorityDepartmentLeader(@Field("departmentId") String departmentId,
                                                                     @Field("forUser") String forUser, @Field("id") String id,
                                                                     @Field("orgLeader") String orgLeader, @Field("projectId") String projectId,
                                                                     @Field("userId") String userId
    );


    /**
     * 同意或拒绝公司申请需要请求的接口
     */
    @FormUrlEncoded
    @POST("authority/authJoinProject")
    Call<IsAgreenIntiteRequest> agreenCreateCompany(@Field("agree") int isAgreoned,
                                                    @Field("mailId") String mailId, @Field("classifyId") String classifyId,
                                                    @Field("nickName") String nickName, @Field("orgName") String orgName,
                                                    @Field("shortName") String shortName, @Field("projectId") String projectId,
                                                    @Field("userId") String userId, @FieldMap Map<String, String> memberId,
                                                    @Field("classifyName") String classifyName);


    /**
     * 联系人列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("orgDepartment/searchLinkmanList")
    Call<ContactResponse> getContact(@Field("projectId") String projectId, @Field("userId") String userId);


    /**
     * 查询组织机构权限接口
     *
     * @param orgId
     * @param projectId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("orgDepartment/detail")
    Call<QueryOrgDepartmentInfoResponse> getOrgDepartment(@Field("orgId") String orgId,
                                                          @Field("projectId") String projectId,
                                                          @Field("userId") String userId);

    /**
     * 获取组织机构信息
     *
     * @param projectId
     * @return
     */
    @FormUrlEncoded
    @POST("orgDepartment/orgList")
    Call<OrgListResponse> getOrgList(@Field("projectId") String projectId);

    /**
     * 安排职位
     *
     * @return
     */
    @FormUrlEncoded
    @POST("authority/authorBeDepartmentLeader")
    Call<BaseResponse> designatedPerson(@FieldMap Map<String, String> designatedPerson);

    /**
     * 安排负责人
     *
     * @param designatedPerson
     * @return
     */
    @FormUrlEncoded
    @POST("authority/authorBeOrgLeader")
    Call<BaseResponse> designatedOrgLeaderPerson(@FieldMap Map<String, String> designatedPerson);

    /**
     * 日程安排
     *
     * @param userId
     * @param info
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST("userSchedule/edit")
    Call<RiChengXinZheng> editSchedule(@Field("userId") String userId,
                                       @Field("info") String info, @Field("id") String id);

    /**
     * userSchedule/add is bound three ways. Here it takes five named fields; addTest takes a map
     * and reads the same response type; submitschedulPlan takes a map and reads AddScheduResponse.
     * time and sort are strings formatted by the caller, and a null argument is left out of the
     * body.
     */
    @FormUrlEncoded
    @POST("userSchedule/add")
    Call<RiChengXinZheng> addSchedule(@Field("userId") String userId, @Field("projectId") String projectId,
                                      @Field("time") String time, @Field("info") String info,
                                      @Field("sort") String sort);

    /**
     * Map-based twin of addSchedule that reads the reply into RiChengXinZheng, just as addSchedule
     * does. Switching between the two changes only how the fields are supplied.
     */
    @FormUrlEncoded
    @POST("userSchedule/add")
    Call<RiChengXinZheng> addTest(@FieldMap Map<String, String> params);

    /**
     * Third binding of userSchedule/add. The request is built like addTest's, but the reply is
     * parsed into AddScheduResponse, so the same server reply is exposed through a different bean.
     */
    @FormUrlEncoded
    @POST("userSchedule/add")
    Call<AddScheduResponse> submitschedulPlan(@FieldMap Map<String, String> params);

    /**
     * 日程已读
     *
     * @param scheduleId
     * @param userId
     * @param projectId
     * @return
     */
    @FormUrlEncoded
    @POST("userSchedule/haveRead")
    Call<BaseResponse> scheduleIsRead(@Field("scheduleId") String scheduleId,
                                      @Field("userId") String userId, @Field("projectId") String projectId);

    /**
     * 获取项目列表
     *
     * @param page
     * @param size
     * @param userId
     * @return
     */
    @GET("project/list")
    Call<ProjectListResponseEntity> projectList(@Query("page") String page, @Query("size") String size,
                                                @Query("userId") String userId);

    /**
     * 获取未加入的项目详情
     *
     * @param projectId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("project/detailForRemark")
    Call<ProjectDeatilResponse> projectDetail(@Field("projectId") String projectId, @Field("userId") String userId);

    /**
     * 获取项目首页关注了轮播图
     *
     * @param projectId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("projectResource/findImageList")
    Call<SelfMotionCarouselPicture> projectImgNoUser(@Field("projectId") String projectId, @Field("userId") String userId);

    /**
     * 获取未完成项目的详情
     *
     * @param userId
     * @param projectId
     * @return
     */
    @FormUrlEncoded
    @POST("project/detail")
    Call<UnfinsgedProjectResponse> unfinshedPprojectDetail(@Field("userId") String userId, @Field("projectId") String projectId);

    /**
     * @param type      ,0日程 1 表示自己所安排的日程 2 别人所安排的日程)
     * @param projectId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("projectSchedule/findSchedul")
    Call<ScheduleShowBean> dasdas(@Field("projectId") String projectId, @Field("userId") String userId, @Field("type") String type);

    /**
     * Map-based POST to projectSchedule/findSchedul, the path dasdas reaches with three named
     * fields. This one parses into ScheduleTimeShowBean instead of ScheduleShowBean. If the map
     * carries type, its values follow the codes documented on dasdas: 0, 1 or 2.
     */
    @FormUrlEncoded
    @POST("projectSchedule/findSchedul")
    Call<ScheduleTimeShowBean> getTimeShow(@FieldMap Map<String, String> params);

    /**
     * 我的日程中修改日程信息
     *
     * @param id
     * @param userId
     * @param projectId
     * @param time
     * @param info
     * @param sort      类型  3、会议安排 4、任务 5、段评安排 6、日常
     * @return
     */
    @GET("userSchedule/edit")
    Call<BianJiRiChengXinXi> bianjiricheng(@Query("id") String id, @Query("userId") String userId,
                                           @Query("projectId") String projectId, @Query("time") String time,
                                           @Query("info") String info, @Query("sort") String sort);

    /**
     * 我的日程中请求的接口
     *
     * @param userId
     * @param year
     * @param month
     * @return
     */
    @GET("userSchedule/share")
    Call<RiChengRiQi> richengriqi(@Query("userId") String userId,
                                  @Query("projectId") String projectId, @Query("year") String year, @Query("month") String month);

    /**
     * userSchedule/share is a GET bound three times with different query sets. richengriqi sends
     * year and month; this method sends time, users and id; shoujihao sends mobile. All three also
     * send userId and projectId. Each parses into its own bean, and null arguments are dropped
     * from the query string.
     */
    @GET("userSchedule/share")
    Call<FenXiangRiCheng> fenxiangricheng(@Query("userId") String userId, @Query("projectId") String projectId,
                                          @Query("time") String time, @Query("users") String users, @Query("id") String id
    );

    /**
     * Queries userSchedule/share with a mobile value besides userId and projectId. It is the only
     * share binding that sends neither a date nor an id.
     */
    @GET("userSchedule/share")
    Call<ShouJiHao> shoujihao(@Query("userId") String userId, @Query("projectId") String projectId,
                              @Query("mobile") String mobile);

    //重大节点
    @FormUrlEncoded
    @POST("projectSchedule/findSchedulMomentList")
    Call<MessageInfoBean> getScheduleData(@FieldMap Map<String, String> params);

    /**
     * Approval list posted to approve/findApproveListByType with whatever fields the map holds.
     * findApprovelAllData uses the same map style and the same ApprovelDataBean on
     * approve/findApproveList.
     */
    @FormUrlEncoded
    @POST("approve/findApproveListByType")
    Call<ApprovelDataBean> findApprovelData(@FieldMap Map<String, String> params);

    /**
     * Unfiltered counterpart of findApprovelData. The request body is still built entirely from
     * the map, so it carries exactly the fields the caller puts in.
     */
    @FormUrlEncoded
    @POST("approve/findApproveList")
    Call<ApprovelDataBean> findApprovelAllData(@FieldMap Map<String, String> params);

    /**
     * Creates an approval through approve/addApproveForAndroid from a map. The reply is read only
     * as MessageInfoBean, not as ApprovalBean.
     */
    @FormUrlEncoded
    @POST("approve/addApproveForAndroid")
    Call<MessageInfoBean> addApprove(@FieldMap Map<String, String> params);

    /**
     * Records an approver's decision from a map. Only BaseResponse comes back, so the updated
     * approval has to be fetched again, for example through getApproveInfoById.
     */
    @FormUrlEncoded
    @POST("approve/approvePeopleApprove")
    Call<BaseResponse> approvePeopleApprove(@FieldMap Map<String, String> params);

    //进度摄像机
    @Multipart
    @POST("projectSchedule/editeMoment")
    Call<XianMuJinDu> XIAN_MU_JIN_DU_CALL(@Part("projectScheduleMoment") String route);

    /**
     * Form-encoded binding of projectSchedule/editeMoment from a map. XIAN_MU_JIN_DU_CALL posts to
     * the same path as multipart with a single projectScheduleMoment part, and the two bindings
     * parse into different beans.
     */
    @FormUrlEncoded
    @POST("projectSchedule/editeMoment")
    Call<MessageInfoBean> projectScheduleEdit(@FieldMap Map<String, String> params);

    /**
     * Reads an approval schedule from a map and parses it into Approvel_processBean.
     * editeForApprovel writes back to the paired path with a map of the same style.
     */
    @FormUrlEncoded
    @POST("approve/getApproveSchedule ")
    Call<Approvel_processBean> getApprovelScheduleData(@FieldMap Map<String, String> params);

    /**
     * Writes approval schedule edits from a map. The reply is the generic MessageInfoBean rather
     * than Approvel_processBean.
     */
    @FormUrlEncoded
    @POST("approve/editeForApproveSchedule ")
    Call<MessageInfoBean> editeForApprovel(@FieldMap Map<String, String> params);

    /**
     * Posts to projectSchedule/edite from a map. getBetweenDays reads from
     * projectSchedule/getBetweenDays with the same map-in, MessageInfoBean-out shape.
     */
    @FormUrlEncoded
    @POST("projectSchedule/edite")
    Call<MessageInfoBean> setBetweenDaysEdite(@FieldMap Map<String, String> params);

    /**
     * Read side of setBetweenDaysEdite. Both calls take a map and return MessageInfoBean, so any
     * day count has to be read from that generic bean.
     */
    @FormUrlEncoded
    @POST("projectSchedule/getBetweenDays")
    Call<MessageInfoBean> getBetweenDays(@FieldMap Map<String, String> params);

    /**
     * Fetches classification tags for one type string. Only the single type field is sent, and the
     * reply is parsed into CreateCompanyTagBean.
     */
    @FormUrlEncoded
    @POST("classify/type")
    Call<CreateCompanyTagBean> companyType(@Field("type") String type);

    //加载更多
    @FormUrlEncoded
    @POST("project/listByCondition")
    Call<ProjectListMoreBean> PROJECT_LIST_MORE_BEAN_CALL
    (@Field("userId") String userId, @Field("page") String page,
     @Field("size") int size, @Field("type") int type);

    //排序
    @FormUrlEncoded
    @POST("project/listByCondition")
    Call<ProjectListMoreBean> PROJECT_LIST_MORE_BEAN_CALL
    (@Field("userId") String userId, @Field("page") String page,
     @Field("size") int size, @Field("type") int type, @Field("sorting") int sorting);

    //    上传头像
    @Multipart
    @POST("headPortrait/upload")
    Call<PersonalPhotoUploadBean> submitHeadImg(
            @Query("userId") String userId,
            @Part MultipartBody.Part file
    );

    /**
     * Multipart upload in which userId and projectUserRefId are URL query parameters, not parts;
     * only the image travels in the body. submitHeadImg is the same call without projectUserRefId.
     * A null projectUserRefId is dropped, which makes the URL identical to submitHeadImg's.
     */
    @Multipart
    @POST("headPortrait/upload")
    Call<PersonalPhotoUploadBean> submitHeadImgOfProject(
            @Query("userId") String userId,
            @Query("projectUserRefId") String projectUserRefId,
            @Part MultipartBody.Part file
    );

    /**
     * 获取用户收集了哪些项目
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("project/listProjectByUserId")
    Call<ProjectListMoreBean> queryUserProjectList(@Field("userId") String userId);

    //修改资料
    @FormUrlEncoded
    @POST("user/edit")
    Call<PersonalEditorInformationBean> submitPersonalInfo(@FieldMap Map<String, String> params);

    /**
     * 获取公告列表
     *
     * @param userId
     * @param projectId
     * @param currentPage
     * @param pageSize
     * @param haveRead
     * @return
     */
    @FormUrlEncoded
    @POST("index/indexNotice")
    Call<NewIndexMessagesResponse> getIndexNotice(@Field("userId") String userId,
                                                  @Field("projectId") String projectId,
                                                  @Field("page") String currentPage,
                                                  @Field("size") String pageSize,
                                                  @Field("status") String haveRead,
                                                  @Field("projectNoticeId") String projectNoticeId);

    //新消息列表
    @FormUrlEncoded
    @POST("index/newIndexNotice")
    Call<NewIndexMessagesResponse> getIndexNotice(@FieldMap Map<String, String> params);

    /**
     * 消息点赞
     *
     * @param type
     * @param projectNoticeId
     * @param userId
     * @param projectId
     * @param whetherLike     0 点赞 1 取消
     * @return
     */
    @FormUrlEncoded
    @POST("project/projectNoticeLike" +
            "")
    Call<BaseResponse> projectNoticeLike(@Field("type") String type, @Field("projectNoticeId") String projectNoticeId,
                                         @Field("userId") String userId, @Field("projectId") String projectId, @Field("whetherLike") String whetherLike);

    /**
     * Wire names differ from the Java names here: projectNoticeId is sent as id, msgType as type
     * and isRunLogServer as version. A server field must therefore be matched through the
     * annotation, not through the parameter name.
     */
    @FormUrlEncoded
    @POST("index/noticeDetails")
    Call<NewMsgDetailsResponse> noticeDetails(@Field("id") String projectNoticeId, @Field("type") String msgType, @Field("status") String status,
                                              @Field("userId") String userId, @Field("projectId") String projectId, @Field("version") String isRunLogServer);

    /**
     * 新消息计算未读列表
     *
     * @param params
     */
    @FormUrlEncoded
    @POST("mail/listMailMessageByUserId")
    Call<NewUnReadBean> listMailMessageByUserId(@FieldMap Map<String, String> params);

    /**
     * 发表评论
     *
     * @param projectNoticeId
     * @param userId
     * @param projectId
     * @param content
     * @param toCommentId
     * @param noticeType
     * @param isLike
     * @return
     */
    @FormUrlEncoded
    @POST("project/commentProjectNotice")
    Call<BaseResponse> submitCommentToMsg(@Field("noticeId") String projectNoticeId, @Field("commentFromUserId") String userId, @Field("projectId") String projectId,
                                          @Field("content") String content, @Field("commentToUserId") String toCommentId, @Field("commentType") String noticeType, @Field("isTop") String isLike
    );

    /**
     * 公告已读
     *
     * @param userId
     * @param projectId
     * @param projectNoticeId
     * @param noticeType      0 文件类型公告 1，日程类型安1 2，交流公告
     * @return
     */
    @FormUrlEncoded
    @POST("project/projectNoticeHaveRead")
    Call<BaseResponse> projectNoticeHaveRead(@Field("userId") String userId, @Field("projectId") String projectId,
                                             @Field("id") String projectNoticeId, @Field("readType") String noticeType);

    /**
     * 申请加入公告已经读取了
     *
     * @param projectId
     * @param userId
     * @param mailId
     * @return
     */
    @FormUrlEncoded
    @POST("project/projectNoticeHaveRead")
    Call<BaseResponse> newMessageIsRead(@Field("projectId") String projectId,
                                        @Field("userId") String userId, @Field("id") String mailId);

    /**
     * 日历安排
     *
     * @param month
     * @param projectId
     * @param userId
     * @param year
     * @return
     */
    @FormUrlEncoded
    @POST("userSchedule/findScheduleByMonth")
    Call<ScheduleResponse> quetyHistory(@Field("month") String month, @Field("projectId") String projectId, @Field("userId") String userId,
                                        @Field("year") String year);

    /**
     * 删除消息
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("project/editNotice")
    Call<BaseResponse> deleteNewMsg(@FieldMap Map<String, String> params);

    /**
     * 公告详情界面获取详情界面资源列表
     *
     * @param userId
     * @param noticeId
     * @param projectId
     * @param resourceId
     * @return
     */
    @FormUrlEncoded
    @POST("project/detailProjectNoticeResource ")
    Call<BaseResponse> detailProjectNoticeResource(@Field("userId") String userId, @Field("projectNoticeId") String noticeId,
                                                   @Field("projectId") String projectId, @Field("id") String resourceId);

    /**
     * 我的界面查看我的日程
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("userResource/clock")
    Call<BaseResponse> myScheduleClock(@FieldMap Map<String, String> params);

    /**
     * 提交意见和反馈的接口
     *
     * @param userId  用户的id
     * @param content 反馈的内容
     * @param url     上传图片，可以为多张，用逗号隔开
     * @return FeedbackBean
     */
    @FormUrlEncoded
    @POST("complain/apply")
    Call<FeedbackBean> submitAdvices(@Field("userId") String userId, @Field("content") String content, @Field("url") String url);

    /**
     * level is an int and the only non-string argument; Retrofit writes it with toString, so level
     * 2 becomes level=2. departmentId and orgId are strings and are omitted when null.
     */
    @FormUrlEncoded
    @POST("projectUserRef/findPeopleListByLevel")
    Call<FindPeoplelistResponse> findPeopleListByLevel(@Field("departmentId") String departmentId,
                                                       @Field("level") int level, @Field("orgId") String orgId,
                                                       @Field("projectId") String projectId, @Field("userId") String userId
    );

    /**
     * 设置项目新增成员提醒接口
     */
    @FormUrlEncoded
    @POST("user/addUserInfo")
    Call<BaseResponse> addUserInfo(@FieldMap Map<String, String> params);

    /**
     * 删除文件资源
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("projectResource/deleteResource")
    Call<MessageInfoBean> deleteFile(@FieldMap Map<String, String> params);

    /**
     * 资源明细接口
     *
     * @param diaryId
     * @param projectId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("projectDiary/detail")
    Call<ResourceDetailResponse> getResourceDetail(@Field("diaryId") String diaryId, @Field("projectId") String projectId, @Field("userId") String userId
    );

    /**
     * 资源内的某一项的接口
     *
     * @param diaryId
     * @param resourceId
     * @param userId
     * @param projectId
     * @return
     */
    @FormUrlEncoded
    @POST("projectDiary/detailForResource")
    Call<ResponseBody> detailForResource(@Field("diaryId") String diaryId, @Field("diaryResourceId") String resourceId,
                                         @Field("userId") String userId, @Field("projectId") String projectId);

    /**
     * Mixes four named fields, a map and a trailing size field. Retrofit writes them in parameter
     * order, so the map's entries land between positionDesc and size. A map key that repeats one
     * of the named fields produces a duplicate pair rather than replacing it.
     */
    @FormUrlEncoded
    @POST("projectDiary/add")
    Call<UploadMultimediaBean> uploadLogContent(@Field("projectId") String projectId, @Field("diaryType") String diaryType,
                                                @Field("userId") String userId, @Field("positionDesc") String positionDesc,
                                                @FieldMap Map<String, String> params, @Field("size") String size);

    /**
     * 文件接口
     *
     * @param url
     * @return
     */
    @Streaming
    @GET
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 获取用户加入的项目列表
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("project/joinMyProjectList")
    Call<JoinProjetResponse> joinMyProject(@Field("userId") String userId);

    /**
     * 申请记录查询
     *
     * @param userId
     * @param projectId
     * @return
     */
    @FormUrlEncoded
    @POST("userlog/list")
    Call<QueryHistoryResponse> historyLookUser(@Field("userId") String userId, @Field("projectId") String projectId,
                                               @Field("page") int page, @Field("resourceId") String
                                                       resourceId, @Field("resourceType") String resourceType, @Field("size") String size);

    /**
     * Posts four ids to projectUserRef/mergerProject: id, mergerProjectId, projectId and userId.
     * mergePorject posts to authority/applyMergeProject with mobile and operationType instead.
     */
    @FormUrlEncoded
    @POST("projectUserRef/mergerProject")
    Call<MergrProjectResponse> mergeProjectt(@Field("id") String id, @Field("mergerProjectId") String mergerProjectId,
                                             @Field("projectId") String projectId, @Field("userId") String userId);

    /**
     * 查看合并项目接口
     *
     * @param mobile
     * @param operationType
     * @param userId
     * @param projectId
     * @return
     */
    @FormUrlEncoded
    @POST("authority/applyMergeProject")
    Call<BaseResponse> mergePorject(@Field("mobile") String mobile, @Field("operationType") String operationType,
                                    @Field("userId") String userId, @Field("projectId") String projectId);

    /**
     * 绑定资源接口
     *
     * @param projectId
     * @param userId
     * @param type
     * @param projectUserId
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST("projectResource/add")
    Call<BangDing> addBanner(@Field("projectId") String projectId, @Field("userId") String userId,
                             @Field("type") String type, @Field("projectUserId") String projectUserId, @Field("url") String url);

    /**
     * Posts projectId and userId to projectUserRef/delete. outProject sends the same two fields to
     * projectUserRef/quite but reads OutProectResponse instead of DeleteProectResponse.
     */
    @FormUrlEncoded
    @POST("projectUserRef/delete")
    Call<DeleteProectResponse> deleteProject(@Field("projectId") String projectId, @Field("userId") String userId);

    /**
     * 查看资源人员
     *
     * @param resourceId
     * @param userId
     * @param projectId
     * @param resourceType
     * @return
     */
    @GET("projectResource/findResouceLookPeople")
    Call<LookUserListResponse> logLookUsers(@Query("resourceId") String resourceId, @Query("userId") String userId,
                                            @Query("projectId") String projectId, @Query("resourceType") String resourceType
    );

    /**
     * 获取日历安排
     *
     * @param userId
     * @param projectId
     * @param time
     * @return
     */
    @FormUrlEncoded
    @POST("userSchedule/detailForDay")
    Call<RiCheng> querySchedule(@Field("userId") String userId, @Field("projectId") String projectId, @Field("time") String time);

    /**
     * 删除技能的接口
     *
     * @param userId 用户id
     * @param id     标签id
     * @return 删除状态
     */
    @FormUrlEncoded
    @POST("userTopic/delete")
    Call<RemovePersonalInformationSkillTagBean> deleteSkill(@Field("userId") String userId, @Field("topicId") String id);

    /**
     * 批量添加项目成员
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("projectUserRef/addPeople")
    Call<CreateCompantResponse> addProjectPeople(@Field("userId") String userId,
                                                 @Field("projectId") String projectId, @Field("orgId") String orgId,
                                                 @Field("userName") String userName
    );

    /**
     * 新加入项目
     *
     * @param projectId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("projectUserRef/findByProjectIdAndUseId")
    Call<UserInProjectBean> findByProjectIdAndUseId(@Field("projectId") String projectId, @Field("userId") String userId);

    //询问我的意见
    @FormUrlEncoded
    @POST("authority/authorityProjectNotice")
    Call<BaseResponse> authorityProjectNotice(@Field("agree") String agree, @Field("mailId") String mailId,
                                              @Field("userId") String userId, @Field("projectId") String projectId
    );

    /**
     * 上传内容到我的介绍
     *
     * @param userId
     * @param name
     * @return
     */
    @FormUrlEncoded
    @POST("userTopic/add")
    Call<AddPersonalInformationSkillTagBean> addSkill(@Field("userId") String userId, @Field("name") String name);

    /**
     * 编辑审批人列表
     *
     * @param merge
     * @return
     */
    @FormUrlEncoded
    @POST("approve/editApprovePeopleListForAndroid")
    Call<ApprovalPeopleEditBean> editApprovePeopleListForAndroid(@FieldMap Map<String, String> merge);

    /**
     * Posts to index/duty and parses into ScheduleShowBean, the type dasdas also returns, so both
     * replies are read through one bean.
     */
    @FormUrlEncoded
    @POST("index/duty")
    Call<ScheduleShowBean> SCHEDULE_SHOW_BEAN_CALL(@Field("userId") String userId, @Field("projectId") String projectId
    );

    /**
     * Same path and map body as searchFiles, but the reply is declared as an org.json JSONObject.
     * Producing it depends on the converter factories registered on the Retrofit instance. If none
     * of them handles JSONObject, Retrofit throws when this method is first used.
     */
    @FormUrlEncoded
    @POST("projectFile/searchFileResourceByFileIdNoPage")
    Call<JSONObject> findFiles(@FieldMap Map<String, String> resourceId);

    /**
     * 获取审批类型id
     */
    @POST("approve/getApproveClass")
    Call<ApplyTypeBean> getApproveClass();

    /**
     * 获取审批的信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("approve/getApproveInfoById")
    Call<ApprovalBean> getApproveInfoById(@FieldMap Map<String, String> map);

    /**
     * 我的日志详情
     */
    @FormUrlEncoded
    @POST("projectDiary/searchMyDariyList")
    Call<MyLogBean> getMylogInfo(@Field("page") String page,
                                 @Field("size") String size,
                                 @Field("userId") String userId,
                                 @Field("projectId") String projectId);


    /**
     * 新消息二级界面详情
     *
     * @param requestFiled
     * @return
     */
    @FormUrlEncoded
    @POST("index/indexNoticeSecondaryList")
    Call<OtherMsgLsitResponse> indexNoticeSecondaryList(@FieldMap Map<String, String> requestFiled
    );

    /**
     * Lists a user's skill tags by userId. addSkill and deleteSkill change the same set;
     * deleteSkill sends the tag id under the field name topicId.
     */
    @FormUrlEncoded
    @POST("userTopic/list")
    Call<GetPersonalInformationSkillTagBean> querySkills(@Field("userId") String userId);

    /**
     * Shares its Java name with the map version below but posts to a different path. This one
     * sends mailId and mobile to mail/listMailListByMailIdAndMobile; the map overload goes to
     * authority/inviteJoinProject. Both parse only BaseResponse.
     */
    @FormUrlEncoded
    @POST("mail/listMailListByMailIdAndMobile")
    Call<BaseResponse> inviteJoinProject(@Field("mailId") String mailId, @Field("mobile") String mobile);

    /**
     * Map-based invitation to authority/inviteJoinProject. inviteJoinProjectForAugust takes the
     * same map style on another path and returns InvitePeopleBean rather than BaseResponse.
     */
    @FormUrlEncoded
    @POST("authority/inviteJoinProject")
    Call<BaseResponse> inviteJoinProject(@FieldMap Map<String, String> params);

    /**
     * Map in, InvitePeopleBean out. It is the only invitation call here whose reply has a
     * dedicated bean.
     */
    @FormUrlEncoded
    @POST("authority/inviteJoinProjectForAugust")
    Call<InvitePeopleBean> inviteJoinProjectForAugust(@FieldMap Map<String, String> params);

    /**
     * Posts userId, forUser and projectId to authority/roleConversion. agreeOrRefuseRoleConversion
     * posts agree and mailId for a project to authority/agreeOrRefuseRoleConversion.
     */
    @FormUrlEncoded
    @POST("authority/roleConversion")
    Call<BaseResponse> roleConversion(@Field("userId") String userId, @Field("forUser") String forUser,
                                      @Field("projectId") String projectId);

    /**
     * Global search as a GET. page and size are strings, and keyword is URL-encoded by Retrofit,
     * so spaces or non-ASCII text can be passed as they are.
     */
    @GET("search/list")
    Call<QuanJu> quanju(@Query("userId") String userId, @Query("page") String page, @Query("size") String size,
                        @Query("projectId") String projectId, @Query("type") String type,
                        @Query("keyword") String keyword);

    /**
     * fileType is sent as an int through toString, and id and newName as strings. An empty newName
     * is still sent as newName=, because only null fields are dropped.
     */
    @FormUrlEncoded
    @POST("fileResource/rename")
    Call<RenameResponse> renameFile(@Field("fileType") int fileType, @Field("id") String id,
                                    @Field("newName") String newName);

    /**
     * Posts a map to chat/contactGroup/masterRoleConvert. Like most chat calls here, it reads only
     * the generic MessageInfoBean.
     */
    @FormUrlEncoded
    @POST("chat/contactGroup/masterRoleConvert")
    Call<MessageInfoBean> masterRoleConvert(@FieldMap Map<String, String> params);

    /**
     * Map-based edit on chat/contactGroup/editeTospecialAngle. getSpecialAngleList reads the
     * matching list from the same contactGroup area.
     */
    @FormUrlEncoded
    @POST("chat/contactGroup/editeTospecialAngle")
    Call<MessageInfoBean> editeTospecialAngle(@FieldMap Map<String, String> params);

    /**
     * 编辑公告及交流心
     *
     * @param requestBodyMap
     * @return
     */
    @FormUrlEncoded
    @POST("chat/contact/editeGroupNotice")
    Call<MessageInfoBean> editeGroupNotice(@FieldMap Map<String, String> requestBodyMap);

    /**
     * Same map-in, MessageInfoBean-out shape as editeGroupNotice, posted to the sibling path
     * editeGroupNoticeD. getSingleSpecialAngleList pairs a D path with its base path in the same
     * way.
     */
    @FormUrlEncoded
    @POST("chat/contact/editeGroupNoticeD")
    Call<MessageInfoBean> editeGroupNoticeD(@FieldMap Map<String, String> requestBodyMap);

    /**
     * 移除交流组成员
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("chat/contact/remvChatGroupPeople")
    Call<MessageInfoBean> remvChatGroupPeople(@FieldMap Map<String, String> params);

    /**
     * 查询项目中相关的对话组
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("chat/contact/listChatGroup")
    Call<ConversationBean> listChatGroup(@FieldMap Map<String, String> params);

    /**
     * 添加交流组
     *
     * @param requestBodyMap
     * @return
     */
    @FormUrlEncoded
    @POST("chat/contact/addChatGroup")
    Call<MessageInfoBean> addChatGroup(@FieldMap Map<String, String> requestBodyMap);

    /**
     * 添加交流组成员
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("chat/contact/addChatGroupPeople")
    Call<MessageInfoBean> addChatGroupPeople(@FieldMap Map<String, String> params);

    /**
     * 查询群对应的信息
     *
     * @param requestBodyMap
     * @return
     */
    @FormUrlEncoded
    @POST("chat/contact/findChatGroupInfo")
    Call<MessageInfoBean> findChatGroupInfo(@FieldMap Map<String, String> requestBodyMap);

    /**
     * 编辑群用户的进度及交流公告
     *
     * @param requestBodyMap
     * @return
     */
    @FormUrlEncoded
    @POST("chat/contact/editeGroupUserInfo")
    Call<MessageInfoBean> editeGroupUserInfo(@FieldMap Map<String, String> requestBodyMap);

    /**
     * 我的主页上添加轮播图片的接口
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST("projectResource/add")
    Call<MessageInfoBean> projectResourceAdd(@FieldMap Map<String, String> params);

    /**
     * 获取默认项目id
     */
    @FormUrlEncoded
    @POST("project/defaultCreateTimeProject")
    Call<ProjectInfoBean> getDefaultProjectId(@FieldMap Map<String, String> params);

    /**
     * 获取导出的所有相关项目的数字
     */
    @FormUrlEncoded
    @POST("mail/findAllProjectMailCount")
    Call<MessageInfoBean> getProjectMailCount(@FieldMap Map<String, String> params);

    /**
     * mail/findProjectUnreadMailCountAZ is bound twice. Here the reply is parsed into
     * MessageInfoBean; getAllMailCount2 returns the raw ResponseBody, which its caller must read
     * and close.
     */
    @FormUrlEncoded
    @POST("mail/findProjectUnreadMailCountAZ")
    Call<MessageInfoBean> getAllMailCount(@FieldMap Map<String, String> params);

    /**
     * 获取公告标记
     */
    @FormUrlEncoded
    @POST("mail/findProjectUnreadMailCountAZ")
    Call<ResponseBody> getAllMailCount2(@FieldMap Map<String, String> params
    );


    /**
     * 获取项目的所有用户
     */
    @FormUrlEncoded
    @POST("projectUserRef/findAllProjectUserRef")
    Call<ProjectUserData> getProjectUserData(@Field("projectId") String projectId);

    /**
     * 获取我监督的某个项目的计划
     */
    @FormUrlEncoded
    @POST("projectDiary/searchMyFriendsDariyList")
    Call<MyLogBean> getFriendlogInfo(@Field("page") String page,
                                     @Field("size") String size,
                                     @Field("userId") String userId,
                                     @Field("projectId") String projectId);

    /**
     * Posts to searchMyFriendsDariy with lookUserId as well as userId, page, size and projectId,
     * and parses into NewLogListBean. getFriendlogInfo posts to searchMyFriendsDariyList without
     * lookUserId and reads MyLogBean.
     */
    @FormUrlEncoded
    @POST("projectDiary/searchMyFriendsDariy")
    Call<NewLogListBean> getFriendlogList(@Field("page") String page,
                                          @Field("size") String size,
                                          @Field("lookUserId") String lookUserId,
                                          @Field("userId") String userId,
                                          @Field("projectId") String projectId);

    /**
     * 删除文件夹
     */
    @FormUrlEncoded
    @POST("projectFile/delete")
    Call<MessageInfoBean> deleteDir(@FieldMap Map<String, String> params);

    /**
     * 日程安排-编辑文件夹
     */
    @FormUrlEncoded
    @POST("projectFile/edite")
    Call<MessageInfoBean> editDir(@FieldMap Map<String, String> params);

    /**
     * 日程安排-编辑文件名
     */
    @FormUrlEncoded
    @POST("projectResource/edite")
    Call<MessageInfoBean> editFileName(@FieldMap Map<String, String> params);

    /**
     * 临时文件-查询临时文件夹
     */
    @FormUrlEncoded
    @POST("sharedfolder/searchSharedFolder")
    Call<MessageInfoBean> searchShareDirs(@FieldMap Map<String, String> params);

    /**
     * 临时文件-查询临时文件夹
     */
    @FormUrlEncoded
    @POST("sharedfolder/searchSharedFolder")
    Call<TemporaryBean> searchSharedFolder(@FieldMap Map<String, String> params);


    /**
     * 临时文件-查询临时文件资源
     */
    @FormUrlEncoded
    @POST("sharedfolder/searchSharedResource")
    Call<MessageInfoBean> searchShareRes(@FieldMap Map<String, String> params);

    /**
     * 项目文件夹-查询文件夹
     */
    @FormUrlEncoded
    @POST("projectFile/searchFileListByFileId")
    Call<MessageInfoBean> searchsDirs(@FieldMap Map<String, String> params);

    /**
     * 查询文件夹
     */
    @FormUrlEncoded
    @POST("projectFile/searchFileListByFileId")
    Call<DirectoryBean> searchDirs(@FieldMap Map<String, String> params);

    /**
     * 通过文件夹id查询文件
     */
    @FormUrlEncoded
    @POST("projectFile/searchFileResourceByFileIdNoPage")
    Call<FileResourceBean> searchFiles(@FieldMap Map<String, String> params);

    /**
     * 临时文件-添加临时文件夹
     */
    @FormUrlEncoded
    @POST("sharedfolder/addFile")
    Call<MessageInfoBean> addTemFolder(@FieldMap Map<String, String> params);

    /**
     * 日程安排-添加文件夹
     */
    @FormUrlEncoded
    @POST("projectFile/add")
    Call<MessageInfoBean> proFileDirAdd(@FieldMap Map<String, String> params);

    /**
     * 临时文件-添加公共文件到日程
     */
    @FormUrlEncoded
    @POST("sharedfolder/addUserResource")
    Call<MessageInfoBean> addTemResource(@FieldMap Map<String, String> params);

    /**
     * 获取服务器的版本
     */
    @FormUrlEncoded
    @POST("version/upgrade")
    Call<MessageInfoBean> getServerVersionCode(@FieldMap Map<String, String> params);

    /**
     * Posts userId, projectId, mailId and agree as strings to
     * authority/agreeOrRefuseRoleConversion. A null argument is left out of the body rather than
     * sent empty.
     */
    @FormUrlEncoded
    @POST("authority/agreeOrRefuseRoleConversion")
    Call<BaseResponse> agreeOrRefuseRoleConversion(@Field("userId") String userId, @Field("projectId") String projectId,
                                                   @Field("mailId") String mailId, @Field("agree") String agree
    );

    /**
     * 查询指定专区消息
     */
    @FormUrlEncoded
    @POST("chat/contactGroup/specialAngleList")
    Call<ChatAttentionBean> getSpecialAngleList(@FieldMap Map<String, String> params);

    /**
     * 查询单独指定专区消息
     */
    @FormUrlEncoded
    @POST("chat/contactGroup/specialAngleListD")
    Call<ChatAttentionBean> getSingleSpecialAngleList(@FieldMap Map<String, String> params);

    /**
     * 聊天公告列表
     */
    @FormUrlEncoded
    @POST("chat/contact/findGroupNotice")
    Call<ChatNoticeBean> findGroupNotice(@FieldMap Map<String, String> params);

    /**
     * 推动公告
     */
    @FormUrlEncoded
    @POST("project/addProjectNotice")
    Call<BaseResponse> addProjectNotice(@FieldMap Map<String, String> params);

    /**
     * Map-based variant of addProjectNotice on project/addProjectNoticeForEveryOne. Both parse
     * only the generic BaseResponse.
     */
    @FormUrlEncoded
    @POST("project/addProjectNoticeForEveryOne")
    Call<BaseResponse> addProjectNoticeForEveryOne(@FieldMap Map<String, String> params);

    /**
     * 指定专区用户的组列表及群成员
     */
    @FormUrlEncoded
    @POST("chat/contactGroup/userList")
    Call<GroupDataBean> getGroupUserList(@FieldMap Map<String, String> params);

    /**
     * 群聊记录标签接口
     */
    @FormUrlEncoded
    @POST("chat/contact/addChatRecordHX")
    Call<MessageInfoBean> addChatRecordHX(@Field("Description") String description);

    /**
     * 获取新消息与角色消息列表
     */
    @FormUrlEncoded
    @POST("mail/findProjectNoticeApprovalMsg")
    Call<NewMsgCheckListResponse> getMsgCheckList(
            @Field("userId") String userId, @Field("projectId") String projectId,
            @Field("isAuthority") String isAuthority, @Field("operationType") String operationType,
            @Field("status") String status
    );

    /**
     * 请求重大项目1--10级点击角色消息列表
     */
    @FormUrlEncoded
    @POST("mail/getMailListForType")
    Call<NewRoleMessageListResponse> getNewRolePermissionList(
            @Field("status") String status, @Field("projectId") String projectId,
            @Field("type") String type, @Field("userId") String userId,
            @Field("isAuthority") String isAuthority);

    /**
     * 请求重大项目非前1--10级权限
     */
    @FormUrlEncoded
    @POST("mail/getMailListForType")
    Call<FriendJoinApprovalResponse> getRolePermissionList(
            @Field("page") String page,
            @Field("projectId") String projectId, @Field("size") String size,
            @Field("type") String type, @Field("userId") String userId
    );

    /**
     * Reads through user/getSendMessage, the read-side pair of updateSendMessage. Both take a map
     * and return MessageInfoBean.
     */
    @FormUrlEncoded
    @POST("user/getSendMessage")
    Call<MessageInfoBean> getSendMessage(@FieldMap Map<String, String> params);

    /**
     * Returns the raw ResponseBody with no converter applied. The caller must consume it, for
     * example with string(), which also closes it. A body that is neither read nor closed keeps
     * its connection resource held.
     */
    @FormUrlEncoded
    @POST("mail/findProjectUnreadMailCount")
    Call<ResponseBody> getMailCount(@FieldMap Map<String, String> params);
}
