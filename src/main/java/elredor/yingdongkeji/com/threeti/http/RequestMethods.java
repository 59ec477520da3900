/*
 * Wraps the app's HTTP endpoints for its Android screens. Most public methods build their
 * parameters, create an ApiService proxy from RetrofitUtils.newRetrofitInstance() and enqueue one
 * asynchronous Retrofit call. The caller's callback is usually wrapped in a NetWorkCalback bound
 * to the activity and sometimes passed through raw. Callers reach the methods through a lazily
 * created singleton whose getInstance() reloads the cached user and project IDs from
 * LocalDataPackage on every call; many methods send these cached IDs, or fall back to them when an
 * argument is empty. The one chained flow is the multimedia log: uploadMeltimedia sends the files,
 * addResourse turns the server's file list into indexed form fields, and uploadAllMeltimedia posts
 * those fields, with the working state for that flow held in instance fields.
 */
package elredor.yingdongkeji.com.threeti.http;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.AddPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.BangDing;
import elredor.yingdongkeji.com.threeti.Bean.CreateCompanyTagBean;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectMessageBean;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.FeedbackBean;
import elredor.yingdongkeji.com.threeti.Bean.ForgetThePasswordBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.InvitePeopleBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.LoginResponse;
import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalEditorInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.PersonalPhotoUploadBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListResponseEntity;
import elredor.yingdongkeji.com.threeti.Bean.RegisterResponseEntity;
import elredor.yingdongkeji.com.threeti.Bean.RemovePersonalInformationSkillTagBean;
import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.Bean.RiChengXinZheng;
import elredor.yingdongkeji.com.threeti.Bean.SelfMotionCarouselPicture;
import elredor.yingdongkeji.com.threeti.Bean.UpLoadingPersonalInformationBean;
import elredor.yingdongkeji.com.threeti.Bean.UploadMultimediaBean;
import elredor.yingdongkeji.com.threeti.Bean.UserInProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.request.UploadLogRequestEntity;
import elredor.yingdongkeji.com.threeti.Bean.request.UploafImgRequest;
import elredor.yingdongkeji.com.threeti.Bean.response.AddScheduResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ApprovalResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.AuthottyDepartmentLeaderResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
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
import elredor.yingdongkeji.com.threeti.ProjectChat.ProjectUserData;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgCheckListResponse;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgFilesBean;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

/**
 * Keeps no per-request state except the multimedia upload fields further down. The two static IDs
 * are shared by every caller, and any caller's getInstance() replaces them.
 */
public class RequestMethods {
    /**
     * The single shared instance, created by the first getInstance() call and reused for every
     * later one.
     */
    private static RequestMethods methods;
    //项目ID
    private static String mProjectId;
    //用户ID
    private static String mUserId;

    /**
     * Set to true in uploadMeltimedia as soon as one non-position resource is queued as a file
     * part. Its value therefore says whether any file exists to upload, not whether positions
     * exist, and it picks between the file-upload branch and the position-only branch.
     */
    private boolean HAS_POSITION;

    /**
     * Private, so instances come only from getInstance().
     */
    private RequestMethods() {
    }

    /**
     * Creates the instance once, then on every call copies the current user and project IDs from
     * LocalDataPackage into the static fields. A request therefore uses the IDs read at the most
     * recent getInstance() by any caller. Calling getInstance() right before a request picks up
     * IDs that changed since the last call.
     */
    public static RequestMethods getInstance() {
        if (methods == null) {
            methods = new RequestMethods();
        }
        mUserId = LocalDataPackage.getInstance().getUserId();
        mProjectId = LocalDataPackage.getInstance().getProjectId();
        return methods;
    }

    /**
     * Sends mobile, password and type as a single map body. Only mobile and type appear in the log
     * line that follows.
     */
    public void login(Activity activity, String phoneNun, String pwd, String type, Callback<LoginResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", phoneNun);
        map.put("password", pwd);
        map.put("type", type);
        LogUtils.i("登录数据：参数:mobile:" + phoneNun + "--type:" + type);
        Call<LoginResponse> repo = apiService.login(map);
        repo.enqueue(new NetWorkCalback<LoginResponse>(activity, callback));
    }

    /**
     * Phone, password and verification code go to ApiService as separate arguments in that order.
     * The response type is the same one getSms uses.
     */
    public void register(Activity context, String phoneNun, String pwd, String code, Callback<RegisterResponseEntity> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<RegisterResponseEntity> register = apiService.register(phoneNun, pwd, code);
        register.enqueue(new NetWorkCalback<RegisterResponseEntity>(context, callback));
    }

    /**
     * Requests an SMS for the given phone number, forwarding type unchanged.
     */
    public void getSms(Activity activity, String phoneNun, String type, Callback<RegisterResponseEntity> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<RegisterResponseEntity> repo = apiService.getsms(phoneNun, type);
        repo.enqueue(new NetWorkCalback<RegisterResponseEntity>(activity, callback));
    }

    /**
     * 用户获取项目对应角色列表
     */
    public void getProjectListRole(String projectId, String userId, String lookUserId,
                                   Callback<GetPersonalInformationListBean> callBack) {
        // An empty or null projectId makes this a no-op, with no request and no callback, so the
        // caller hears nothing back. Otherwise the three IDs are sent exactly as passed, with no
        // fallback to the cached ones. The callback goes straight to enqueue without the
        // NetWorkCalback wrapper.
        if (!TextUtils.isEmpty(projectId)) {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<GetPersonalInformationListBean>
                    projectListBeanCall = apiService.getProjectRoles(projectId, userId, lookUserId);
            projectListBeanCall.enqueue(callBack);
        }
    }

    /**
     * Count of non-position resources in the current uploadMeltimedia call. It is reset to zero at
     * the start and used to size the parts array, so a list of [img, position, voice] leaves it at
     * 2.
     */
    private int MULTIMEDIA = 0;

    /**
     * 上传多媒体资源
     *
     * @param resourcesList
     * @param callBack
     */
    public void uploadMeltimedia(final Activity activity,
                                 final ArrayList<UploadLogRequestEntity.ProjectDiaryResource> resourcesList,
                                 final Callback<UploadMultimediaBean> callBack) {
        // Order of work: show the loading dialog, reset the shared state, and split the list. It
        // then either uploads the files and chains the form post from the upload callback, or
        // posts the position fields at once. HAS_POSITION, MULTIMEDIA, parts and mUploadTextMap
        // live on the singleton, so a second call started before the first one's upload callback
        // runs would overwrite them.
        DialogUtils.getInstance().showloadviewdailog(activity);
        HAS_POSITION = false;
        MULTIMEDIA = 0;
        // Clearing here stops fields from an earlier upload leaking into this request. The map is
        // created when the field is declared.
        if (mUploadTextMap != null) {
            mUploadTextMap.clear();
        }
        LogUtils.d("图片路径", "提交数据：");
        List<UploadLogRequestEntity.ProjectDiaryResource> localResList = new ArrayList<>();
        localResList.clear();
        List<UploadLogRequestEntity.ProjectDiaryResource> localPositionResList = new ArrayList<>();
        localPositionResList.clear();
        // Splits by type. Any entry whose type is not exactly "position" becomes a file to upload,
        // and files keep their relative order. getType() must return a non-null value for every
        // entry, because equals is called on it.
        for (int i = 0; i < resourcesList.size(); i++) {
            if (!resourcesList.get(i).getType().equals("position")) {
                MULTIMEDIA++;
                // Rebuilt at each file entry, so after the loop the array length equals
                // MULTIMEDIA. For [img, position, voice] it ends with length 2. With no file
                // entries, this assignment does not run and parts keeps its previous contents.
                parts = new MultipartBody.Part[MULTIMEDIA];

                localResList.add(resourcesList.get(i));
            } else {
                localPositionResList.add(resourcesList.get(i));
            }
        }

        LogUtils.d("图片路径", "提交数据：" + localResList.size() + "]]]" + localPositionResList.size());
        //上传的内容
        for (int i = 0; i < localResList.size(); i++) {
            //压缩后的路径
            String mCompressPath = localResList.get(i).getUrl();
            // Any file entry sets the flag, so the upload branch below runs exactly when
            // localResList is non-empty.
            HAS_POSITION = true;
            // Each file becomes an "uploaded_file" part at the same index it has in localResList.
            // addResourse later relies on that index to pair the server results with the local
            // entries. If building one part throws, the exception is logged and that slot stays
            // unset.
            try {
                File file = new File(mCompressPath);
                LogUtils.d("图片路径", mCompressPath + "---" + file.length());
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts[i] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
            } catch (Exception e) {
                LogUtils.e(" requestFile议程");
                e.printStackTrace();
            }

        }
        // Taken only when at least one file part was built above. A list made up only of
        // positions, or an empty list, goes to the else branch.
        if (HAS_POSITION) {
            LogUtils.d("上传的内容：没有地理位置的时候");
            //将图片上传给后台
            RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
            // The user ID travels as its own multipart field next to the files. It is read from
            // LocalDataPackage directly rather than from the cached static.
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
            createProjectUploadImageBeanCall.enqueue(new Callback<CreateProjectUploadImageBean>() {
                @Override
                public void onResponse(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
                    // The dialog is closed first on both outcomes, before anything is reported to
                    // the caller.
                    DialogUtils.getInstance().closeloadViewDilog();
                    // The text submission runs only when the upload answers with code 200 and
                    // non-null data. For any other answer the dialog is closed and callBack
                    // receives onFailure.
                    if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                        JsonUtil.parseMapToJson(response.body().getData());

                        // addResourse fills the shared mUploadTextMap, which is then posted as the
                        // log's form fields. "multimedia" and "783" are passed through as the type
                        // and size arguments.
                        addResourse(response, resourcesList, localResList, localPositionResList);
                        //将内容发送后台
                        uploadAllMeltimedia(activity, "multimedia", "783", mUploadTextMap, callBack);
                    } else {
                        // onFailure receives a null Call with a synthetic exception, so the
                        // caller's onFailure must accept a null call.
                        callBack.onFailure(null, new Exception("upload multimedia failed"));
                    }
                }

                @Override
                public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                    LogUtils.d(call.request().toString());
                    LogUtils.d("结束失败：" + t.toString());
                    DialogUtils.getInstance().closeloadViewDilog();
                    // The original Throwable is forwarded, again with a null Call in place of the
                    // upload call.
                    callBack.onFailure(null, t);
                }
            });
        } else {
            // Position-only path. Entries are keyed by their index in the original list, and here
            // that index equals their order because every entry is a position; two positions give
            // resourceList[0].* and resourceList[1].*. Each position sends type, url and name but
            // no size. An empty list sends an empty map.
            for (int i = 0; i < resourcesList.size(); i++) {
                if (resourcesList.get(i).getType().equals("position")) {
                    mUploadTextMap.put("resourceList[" + i + "].type", "position");
                    mUploadTextMap.put("resourceList[" + i + "].url", resourcesList.get(i).getUrl());
                    mUploadTextMap.put("resourceList[" + i + "].name", resourcesList.get(i).getName());
                }
            }
            // Posts straight to the log endpoint with the same type and size as the upload branch,
            // skipping the file upload entirely.
            uploadAllMeltimedia(activity, "multimedia", "783", mUploadTextMap, callBack);

        }
    }

    /**
     * File parts for the current uploadMeltimedia call. The split loop sizes the array and the
     * file loop fills it index by index. As a field, its contents persist between calls.
     */
    private MultipartBody.Part[] parts;

    /**
     * Form fields named resourceList[i].type, .url, .name, .size and .content. uploadMeltimedia or
     * addResourse fills the map, and every uploadMeltimedia call clears it at the start.
     */
    private Map<String, String> mUploadTextMap = new HashMap<>();

    /**
     * Converts the upload response into form fields. Server entries are matched to localResList by
     * index alone, so the response must list the files in the order they were sent and have at
     * least as many entries as localResList. Positions are appended after the files: local [img,
     * voice] plus one position gives resourceList[0] img, resourceList[1] voice and
     * resourceList[2] position, where 2 is localResList.size() + 0. Returns the server URLs in
     * response order.
     */
    private List<String> addResourse(Response<CreateProjectUploadImageBean> response,
                                     ArrayList<UploadLogRequestEntity.ProjectDiaryResource> resourcesList,
                                     List<UploadLogRequestEntity.ProjectDiaryResource> localResList,
                                     List<UploadLogRequestEntity.ProjectDiaryResource> localPositionResList) {
        //设置后台的数据
        List<String> mImgServer = new ArrayList<String>();
        // Copies url, size and content from each returned entry so the loops below can read them
        // by index.
        List<UploafImgRequest> uploafImgRequests = new ArrayList<UploafImgRequest>();
        for (int i = 0; i < response.body().getData().size(); i++) {
            UploafImgRequest bean = new UploafImgRequest();
            bean.setUrl((response.body().getData().get(i)).getUrl());
            bean.setSize((response.body().getData().get(i)).getSize());
            bean.setContent((response.body().getData().get(i)).getContent());
            uploafImgRequests.add(bean);
            mImgServer.add((response.body().getData().get(i)).getUrl());

        }


        // Only the types voice, mv and img produce fields; any other type leaves that index
        // without fields. The name comes from the local entry, while url and size come from the
        // server entry at the same index. Only mv also sends content.
        for (int i = 0; i < localResList.size(); i++) {
            if (localResList.get(i).getType().equals("voice")) {
                mUploadTextMap.put("resourceList[" + i + "].type", "voice");
                mUploadTextMap.put("resourceList[" + i + "].url", uploafImgRequests.get(i).getUrl());
                mUploadTextMap.put("resourceList[" + i + "].name", localResList.get(i).getName());
                mUploadTextMap.put("resourceList[" + i + "].size", uploafImgRequests.get(i).getSize());
            } else if (localResList.get(i).getType().equals("mv")) {
                LogUtils.e("欧五");
                mUploadTextMap.put("resourceList[" + i + "].type", "mv");
                mUploadTextMap.put("resourceList[" + i + "].url", uploafImgRequests.get(i).getUrl());
                mUploadTextMap.put("resourceList[" + i + "].name", localResList.get(i).getName());
                mUploadTextMap.put("resourceList[" + i + "].size", uploafImgRequests.get(i).getSize());
                mUploadTextMap.put("resourceList[" + i + "].content", uploafImgRequests.get(i).getContent());
            } else if (localResList.get(i).getType().equals("img")) {
                mUploadTextMap.put("resourceList[" + i + "].type", "img");
                mUploadTextMap.put("resourceList[" + i + "].url", uploafImgRequests.get(i).getUrl());
                mUploadTextMap.put("resourceList[" + i + "].name", localResList.get(i).getName());
                mUploadTextMap.put("resourceList[" + i + "].size", uploafImgRequests.get(i).getSize());
            }

        }
        // Position indices start at localResList.size(), and every file index is below that, so
        // the two ranges never overlap. Entries with an empty type, or with a type other than
        // position, are skipped.
        for (int i = 0; i < localPositionResList.size(); i++) {
            if (!TextUtils.isEmpty(localPositionResList.get(i).getType())) {
                if (TextUtils.equals("position", localPositionResList.get(i).getType())) {
                    mUploadTextMap.put("resourceList[" + (localResList.size() + i) + "].type", "position");
                    mUploadTextMap.put("resourceList[" + (localResList.size() + i) + "].url", localPositionResList.get(i).getUrl());
                    mUploadTextMap.put("resourceList[" + (localResList.size() + i) + "].name", localPositionResList.get(i).getName());
                }
            }

        }

        return mImgServer;
    }

    /**
     * Posts the log entry as form fields. The map parameter shadows the field of the same name, so
     * the caller's map is what gets sent. The project and user IDs come from the cached statics,
     * and the fourth ApiService argument is null.
     */
    public void uploadAllMeltimedia(Activity activity,
                                    String multimedia,
                                    String size,
                                    Map<String, String> mUploadTextMap,
                                    final Callback<UploadMultimediaBean> callBack) {
        LogUtils.e("将日志信息传递给后台");
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<UploadMultimediaBean> uploadMultimediaBeanCall =
                apiService.uploadLogContent(mProjectId, multimedia, mUserId, null, mUploadTextMap, size);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<UploadMultimediaBean>(activity, callBack));
    }

    /**
     * 查询日程
     */
    public void querySckdule(Activity activity,
                             String time,
                             Callback<RiCheng> callback) {
        // Skipped, with no callback, when no project ID was cached at the last getInstance(). The
        // time string is forwarded unchanged along with the cached user and project.
        if (!TextUtils.isEmpty(mProjectId)) {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<RiCheng> chaXunRiChengCall = apiService.querySchedule(mUserId, mProjectId, time);
            chaXunRiChengCall.enqueue(new NetWorkCalback<>(activity, callback));
        }
    }

    public void addSckdule(Activity activity,
                           String time,
                           String info,
                           String id,
                           Callback<AddScheduResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Sends the cached user and project with time and info as one map body. The map is logged
        // as JSON before the call is made.
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", mUserId);
        map.put("projectId", mProjectId);
        map.put("time", time);
        map.put("info", info);
        LogUtils.e(JsonUtil.parseMapToJson(map));
        Call<AddScheduResponse> chaXunRiChengCall = apiService.submitschedulPlan(map);
        chaXunRiChengCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /*添加好友的接口*/
    public void addFriend(final Activity activity,
                          String userid,
                          String projectId,
                          String phonrNum,
                          String type,
                          String departmentId,
                          Callback<BaseResponse> callback) {
        // Uses the caller's userid and projectId rather than the cached IDs. The type argument
        // goes out under the key operationType, and departmentId is included as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", userid);
        params.put("projectId", projectId);
        params.put("mobile", phonrNum);
        params.put("operationType", type);
        params.put("departmentId", departmentId);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<BaseResponse> call = apiService.inviteJoinProject(params);
        call.enqueue(new NetWorkCalback<BaseResponse>(activity, callback));
    }

    /**
     * 上传图片
     *
     * @param activity
     * @param resourceList
     * @param call
     */
    public void uploadImg(Activity activity, ArrayList<UploadLogRequestEntity.ProjectDiaryResource> resourceList, Callback<CreateProjectUploadImageBean> call) {
        // Builds one part per resource, all under the field name "uploaded_file" and in list
        // order. A resource whose part cannot be built leaves its slot unset. Unlike
        // uploadMeltimedia, no types are filtered out: every entry's getUrl() is read as a file
        // path.
        MultipartBody.Part[] parts = new MultipartBody.Part[resourceList.size()];
        //上传的内容
        for (int i = 0; i < resourceList.size(); i++) {
            //压缩后的路径
            String mCompressPath = resourceList.get(i).getUrl();
            File file = null;
            try {
                file = new File(mCompressPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts[i] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The user ID comes from LocalDataPackage directly rather than from the cached static, and
        // is sent as its own multipart field.
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
        createProjectUploadImageBeanCall.enqueue(new NetWorkCalback<CreateProjectUploadImageBean>(activity, call));
    }

    /**
     * 绑定上传图片
     **/
    public void addBanner(String type, List<String> mImgServer, final Callback<BangDing> callBack) {
        // Sends the cached project and user IDs, the caller's type, and a fixed string as the
        // fourth argument, ahead of the joined URLs.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The image URLs in mImgServer are passed through Commonutils.joinWithComma before
        // sending; the raw callback is used.
        Call<BangDing> bangDingCall = apiService
                .addBanner(mProjectId, mUserId, type,
                        "2C91908C612B6A7101612C54C520001B",
                        Commonutils.joinWithComma(mImgServer));
        bangDingCall.enqueue(callBack);
    }

    /**
     * 获取成员信息
     *
     * @param callback
     */
    public void getProjectUserData(Callback<ProjectUserData> callback) {
        // Sends only the cached project ID. A null activity is handed to NetWorkCalback, so no
        // screen is passed along with this request.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<ProjectUserData> contact = apiService.getProjectUserData(mProjectId);
        contact.enqueue(new NetWorkCalback<ProjectUserData>(null, callback));
    }

    /**
     * Project and user come from the cached statics; the request takes no other arguments.
     */
    public void getContact(Activity activity, Callback<ContactResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<ContactResponse> contact = apiService.getContact(mProjectId, mUserId);
        contact.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * The caller builds the whole parameter map; nothing is added here.
     */
    public void newInviteFriend(Activity activity, Map<String, String> params, Callback<InvitePeopleBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<InvitePeopleBean> call = apiService.inviteJoinProjectForAugust(params);
        call.enqueue(new NetWorkCalback<InvitePeopleBean>(activity, callback));
    }

    /**
     * Maps the form values to server keys. The edited values go to propertyOne, propertyTwo and
     * propertyThree, and their labels to the matching Name keys. info carries the description,
     * userId the cached user, and id the given id. submitType "0" or "1" posts to
     * submitprojectInfo and adds url only when serverImg is non-empty; "2" posts to
     * editprojectInfo.
     */
    public void submitProjectInfo(Activity activity, String nodeName, String projectName, String shortNmae,
                                  String peopleNum, String beginTime, String endTime, String projectOne,
                                  String edieProjectOne, String projectTwo, String edieProjecttwo,
                                  String projectThree, String edieProjectthree, String descrobe, String submitType,
                                  String id, String serverImg
            , Callback<CreateProjectMessageBean> callback) {

        HashMap<String, String> params = new HashMap<>();
        params.put("nodePromtp", nodeName);
        params.put("totalName", projectName);
        params.put("shortName", shortNmae);
        params.put("beginTime", beginTime);
        params.put("endTime", endTime);
        params.put("propertyOne", edieProjectOne);
        params.put("propertyOneName", projectOne);
        params.put("propertyTwo", edieProjecttwo);
        params.put("propertyTwoName", projectTwo);
        params.put("propertyThree", edieProjectthree);
        params.put("propertyThreeName", projectThree);
        params.put("info", descrobe);
        params.put("userId", mUserId);
        params.put("id", id);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectMessageBean> sbumitProjectInfo = null;

        switch (submitType) {
            case "0":
            case "1":
                if (!TextUtils.isEmpty(serverImg)) {
                    params.put("url", serverImg);
                }
                sbumitProjectInfo = apiService.submitprojectInfo(params);
                break;
            case "2":
                // For the edit branch, projectId is read from shared preferences under the key
                // "projectId", defaulting to an empty string, not from LocalDataPackage.
                LogUtils.e(SharedPrefUtil.getString(activity, "projectId", ""));
                params.put("projectId", SharedPrefUtil.getString(activity, "projectId", ""));
                sbumitProjectInfo = apiService.editprojectInfo(params);
                break;
            default:
                break;
        }
        sbumitProjectInfo.enqueue(new NetWorkCalback<>(activity, callback));

    }

    /**
     * submitType 0 calls editCompanyInfo and passes orgid as the last argument; any other value
     * calls submitCompanyInfo without it. Both pass the cached user ID, plus the literal "N"
     * between projectId and classfyId.
     */
    public void submitCompanyInfo(Activity activity, String companyName, String shortName, String
            pitch, String creator, String n, String projectId, String classfyId, String orgid, int submitType,
                                  Callback<CreateCompantResponse> callBack) {
        ApiService apiParams = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateCompantResponse> contact;
        LogUtils.e(submitType + " ===" + orgid);
        if (submitType == 0) {
            contact = apiParams.editCompanyInfo(companyName, shortName, pitch, creator, mUserId, projectId, "N",
                    classfyId, orgid);
        } else {
            contact = apiParams.submitCompanyInfo(companyName, shortName, pitch, creator, mUserId, projectId, "N",
                    classfyId);
        }

        contact.enqueue(new NetWorkCalback<>(activity, callBack));
    }


    /**
     * The order sent to ApiService is cached user, project, org, creator, which differs from this
     * method's parameter order.
     */
    public void addprojectPeople(Activity activity, String creator, String orgid, String projctId,
                                 Callback<CreateCompantResponse> callBack) {
        ApiService apiParams = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateCompantResponse> info = apiParams.addProjectPeople(mUserId, projctId, orgid, creator);
        info.enqueue(new NetWorkCalback<>(activity, callBack));
    }


    /**
     * Map-based variant: the caller's map is sent with the cached user ID as a separate argument.
     */
    public void editCompanyInfo(Activity activity, Map<String, String> params,
                                Callback<CreateCompantResponse> callBack) {
        ApiService apiParams = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateCompantResponse> info = apiParams.editCompanyInfo(mUserId, params);
        info.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 用户创建部门
     */
    public void submitDepartment(Activity activity, Map<String, String> map, Callback<CreateCompantResponse>
            callBack) {
        // Creates the department from the caller's map, with the cached user ID sent as a separate
        // argument.
        ApiService apiParams = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateCompantResponse> info = apiParams.submitDeaprtment(mUserId, map);
        info.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * Fetches the cached user's own profile. The cached ID fills both the first and second
     * arguments, and the third is the literal "nul".
     */
    public void getPersonalInfo(Activity activity, Callback<PersonalInformationBean> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<PersonalInformationBean> info = apiService.getPersinalInfo(mUserId, mUserId, "nul");
        info.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 获取个人信息
     *
     * @param activity
     * @param userid
     * @param callBack
     */
    public void getOtherPersonalInfo(Activity activity, String userid, Callback<PersonalInformationBean> callBack) {
        // Same request as getPersonalInfo, but the second argument is the given user, while the
        // cached user stays in the first.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<PersonalInformationBean> info = apiService.getPersinalInfo(mUserId, userid, "nul");
        info.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 获取个人信息
     *
     * @param activity
     * @param userid
     * @param callBack
     */
    public void getOtherPersonalInfo(Activity activity, String userid, String projectId, Callback<PersonalInformationBean> callBack) {
        // Scopes the same query with a project ID in the third argument in place of the literal.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<PersonalInformationBean> info = apiService.getPersinalInfo(mUserId, userid, projectId);
        info.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /*修改密码*/
    public void modifyPwd(Activity activity, String mPhone, String codeNum, String newPwd, Callback<ForgetThePasswordBean> callBack) {
        // The order sent to ApiService is phone, new password, code, while this method takes
        // phone, code, password. Keeping the two orders matched is what stops the code being sent
        // as the password.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<ForgetThePasswordBean> info = apiService.modifyPwd(mPhone, newPwd, codeNum);
        info.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    public void submitAdvices(Activity activity, String info, String url, Callback<FeedbackBean> callBack) {
        // Sends the feedback text and the URL argument with the cached user ID.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<FeedbackBean> feedbackBeanCall = apiService.submitAdvices(mUserId, info, url);
        feedbackBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 项目列表
     *
     * @param activity
     * @param page
     * @param size
     * @param type
     * @param sort
     * @param callBack
     */
    public void projectSort(Activity activity, int page, int size, int type, int sort, boolean isShowLodingView, Callback<ProjectListMoreBean> callBack) {
        // page is sent as a string, while size, type and sort stay ints. With isShowLodingView
        // false, the callback goes straight to enqueue without the activity wrapper.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<ProjectListMoreBean> projectListMoreBeanCall = apiService.PROJECT_LIST_MORE_BEAN_CALL(mUserId, page + "", size, type, sort);
        if (isShowLodingView) {
            projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
        } else {
            projectListMoreBeanCall.enqueue(callBack);
        }
    }

    /**
     * 项目列表
     **/

    public void projectSort(Activity activity, int page, int size, int type, boolean isShowLodingView, Callback<ProjectListMoreBean> callBack) {
        // Overload without sort. It calls the four-argument ApiService method of the same name and
        // logs its inputs first.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("项目列表：参数：：userId：" + mUserId + "-page:" + page + "__type：" + type);
        Call<ProjectListMoreBean> projectListMoreBeanCall = apiService.PROJECT_LIST_MORE_BEAN_CALL(mUserId, page + "", size, type);
        if (isShowLodingView) {
            projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
        } else {
            projectListMoreBeanCall.enqueue(callBack);
        }
    }


    public void serachProject(Activity activity, String keyword, int page, int sortType, Callback<ProjectListMoreBean> callBack) {
        // Page size is fixed at "10". page and sortType are converted to strings and the keyword
        // is sent last.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<ProjectListMoreBean> projectListMoreBeanCall = apiService.serchProject(mUserId, page + "", "10", sortType + "", keyword);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 获取我的项目详情（主页）
     *
     * @param mProjectId
     * @param callBack
     */
    public void projectDetail(Context context, String mProjectId, Callback<ProjectDeatilResponse> callBack) {
        // The mProjectId parameter shadows the static of the same name, so only the argument is
        // checked and sent. An empty argument means no request and no callback. This overload
        // accepts any Context.
        if (!TextUtils.isEmpty(mProjectId)) {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<ProjectDeatilResponse> projectListMoreBeanCall = apiService.projectDetail(mProjectId, mUserId);
            projectListMoreBeanCall.enqueue(new NetWorkCalback<>(context, callBack));
        }
    }

    public void projectDetail(Activity activity, String mProjectId, String userID, Callback<ProjectDeatilResponse>
            callBack) {
        // Same guard as above. A non-empty userID replaces the cached user; for example, an empty
        // userID sends the cached user instead.
        if (!TextUtils.isEmpty(mProjectId)) {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<ProjectDeatilResponse> projectListMoreBeanCall = apiService.projectDetail(mProjectId, TextUtils.isEmpty(userID) ? mUserId : userID);
            projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
        }
    }

    /**
     * 获取首页图片资源
     */
    public void projectImg(Activity activity, String projectId, String userid, Callback<SelfMotionCarouselPicture>
            callBack) {
        // Unlike projectDetail, there is no guard on an empty projectId. userid falls back to the
        // cached user when empty.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<SelfMotionCarouselPicture> projectListMoreBeanCall = apiService.projectImgNoUser(projectId,
                TextUtils.isEmpty(userid) ? mUserId : userid);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 查询技能标签列表（全部）
     */
    public void querySkills(Activity activity, String userId, Callback<GetPersonalInformationSkillTagBean>
            callBack) {
        // Sends only the passed userId; the cached IDs are not used.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<GetPersonalInformationSkillTagBean> projectListMoreBeanCall = apiService.querySkills(userId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 角色权限通知列表
     *
     * @param projectId
     * @param callBack
     */
    public void queryRolePermissionList(Activity activity, String projectId, String page, String type, Callback<FriendJoinApprovalResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("角色转换通知列表：projectId:" + mProjectId + "---type:" + type + "   ---userId:" + mUserId + "--page:" + page);
        // Page size is fixed at "10", and an empty projectId falls back to the cached project. The
        // cached user is sent last.
        Call<FriendJoinApprovalResponse> projectListMoreBeanCall = apiService.getRolePermissionList(page,
                TextUtils.isEmpty(projectId) ? mProjectId : projectId, "10", type, mUserId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 新的角色转换权限列表
     *
     * @param activity
     * @param projectId
     * @param status
     * @param type
     * @param callBack
     */
    public void queryNewRolePermissionList(Activity activity, String projectId, String status, String type, String isAuthority, Callback<NewRoleMessageListResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("角色转换通知列表：projectId:" + (TextUtils.isEmpty(projectId) ? mProjectId : projectId) + "---type:" + type + "   ---userId:" + mUserId + "--status:" + status + "--isAuthority:" + isAuthority);
        // The argument order is status, resolved project, type, cached user, isAuthority. The
        // project falls back to the cached one when the argument is empty.
        Call<NewRoleMessageListResponse> projectListMoreBeanCall = apiService.getNewRolePermissionList(status,
                TextUtils.isEmpty(projectId) ? mProjectId : projectId, type, mUserId, isAuthority);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }


    /**
     * 请求组织列表
     *
     * @param activity
     * @param mProjectId
     * @param callback
     */

    public void getOrgList(Activity activity, String mProjectId, Callback<OrgListResponse> callback) {
        // The parameter shadows the static, so only the passed project ID is sent, with no
        // fallback.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<OrgListResponse> projectListMoreBeanCall = apiService.getOrgList(mProjectId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<OrgListResponse>(activity, callback));
    }

    /**
     * 修改个人信息（保存个人信息）
     *
     * @param activity
     * @param map
     */
    public void submitPersonalInfo(Activity activity, Map<String, String> map, Callback<PersonalEditorInformationBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The caller's map is sent as given; no IDs are added here.
        Call<PersonalEditorInformationBean> projectListMoreBeanCall = apiService.submitPersonalInfo(map);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 个人信息新增技能标签
     */
    public void addSkill(Activity activity, String name, Callback<AddPersonalInformationSkillTagBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Adds a tag by name for the cached user.
        Call<AddPersonalInformationSkillTagBean> projectListMoreBeanCall = apiService.addSkill(mUserId, name);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 个人信息删除技能标签
     */
    public void deleteSkill(Activity activity
            , String skillId
            , Callback<RemovePersonalInformationSkillTagBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Removes the tag with the given ID for the cached user.
        Call<RemovePersonalInformationSkillTagBean> projectListMoreBeanCall = apiService.deleteSkill(mUserId, skillId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 上传头像
     */
    public void submitHeadImg(Activity personageAvtivity,
                              String refId,
                              MultipartBody.Part part,
                              Callback<PersonalPhotoUploadBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<PersonalPhotoUploadBean> projectListMoreBeanCall;
        // A non-empty refId routes to the project-scoped upload, with refId as the second
        // argument; otherwise the plain avatar upload is used. The caller must build the multipart
        // part.
        if (!TextUtils.isEmpty(refId)) {
            projectListMoreBeanCall = apiService.submitHeadImgOfProject(mUserId, refId, part);
        } else {
            projectListMoreBeanCall = apiService.submitHeadImg(mUserId, part);
        }
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(personageAvtivity, callback));
    }

    /**
     * 查询我的日记
     *
     * @param activity
     * @param page
     * @param size
     * @param callback
     */
    public void queryMyloInfo(Activity activity, String page,
                              String size,
                              Callback<MyLogBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // page and size are strings here, sent with the cached user and project.
        Call<MyLogBean> projectListMoreBeanCall = apiService.getMylogInfo(page, size, mUserId, mProjectId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    public void getFriendlogInfo(Activity activity, String page,
                                 String size,
                                 Callback<MyLogBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Takes the same arguments as queryMyloInfo but calls the friend-log endpoint.
        Call<MyLogBean> projectListMoreBeanCall = apiService.getFriendlogInfo(page, size, mUserId, mProjectId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 查询好友页日记
     *
     * @param activity
     * @param page
     * @param size
     * @param callback
     */
    public void queryFriendloInfo(Activity activity, String page,
                                  String size,
                                  Callback<MyLogBean> callback) {
        // Delegates, so both method names issue the identical request.
        getFriendlogInfo(activity, page, size, callback);
    }

    /**
     * 企业类型
     */

    public void getCopanyType(Activity activity, Callback<CreateCompanyTagBean> callback) {
        // Requests types for the fixed key "projectorg".
        Call<CreateCompanyTagBean> projectListMoreBeanCall = RetrofitUtils.newRetrofitInstance()
                .create(ApiService.class).companyType("projectorg");
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 查询我的项目
     *
     * @param callback
     */
    public void joinMyProject(Activity activity, Callback<JoinProjetResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<JoinProjetResponse> projectListMoreBeanCall = apiService.joinMyProject(mUserId);
        // The activity is not used here. The callback is enqueued raw, and only the cached user ID
        // is sent.
        projectListMoreBeanCall.enqueue((callback));
    }

    /***
     *  拒绝接口
     *
     */
    public void rejectedJoin(Activity activity, Map<String, String> map, Callback<IsAgreenIntiteRequest> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The caller's map is sent unchanged.
        Call<IsAgreenIntiteRequest> projectListMoreBeanCall = apiService.rejectedJoin(map);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 同意加入项目
     *
     * @param activity
     * @param map
     * @param callback
     */
    public void newJoinProject(Activity activity, Map<String, String> map, Callback<IsAgreenIntiteRequest>
            callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The caller's map is sent unchanged to the join endpoint.
        Call<IsAgreenIntiteRequest> projectListMoreBeanCall = apiService.newJoinProject(map);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 根据项目ID查询用户在项目中的信息
     *
     * @param activity
     * @param projectId
     * @param userId
     * @param callback
     */
    public void findByProjectIdAndUseId(Activity activity, String projectId, String userId,
                                        Callback<UserInProjectBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Both IDs come from the arguments, with no fallback to the cached values.
        Call<UserInProjectBean> callBack = apiService.findByProjectIdAndUseId(projectId, userId);
        callBack.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 同意或者拒绝
     *
     * @param activity
     * @param agreen
     * @param classifyId
     * @param nickName
     * @param orgName
     * @param shortName
     * @param projrctId
     * @param department
     * @param callback
     */
    public void agreenCreateCompany(Activity activity, int agreen, String mailId, String classifyId, String nickName, String orgName, String shortName, String projrctId,
                                    Map<String, String> department, String typeName, Callback<IsAgreenIntiteRequest> callback) {
        // Flattens the decision into a map: agree becomes a decimal string (1 becomes "1"), and
        // classifyId and classifyName are added only when non-empty. secrecy is fixed at "N", and
        // userId is the cached user. The department map goes as a second argument of the same
        // call.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("agree", agreen + "");
        map.put("mailId", mailId);
        if (!TextUtils.isEmpty(classifyId)) {
            map.put("classifyId", classifyId);
        }
        if (!TextUtils.isEmpty(typeName)) {
            map.put("classifyName", typeName);
        }

        map.put("secrecy", "N");
        map.put("nickName", nickName);
        map.put("orgName", orgName);
        map.put("shortName", shortName);
        map.put("projectId", projrctId);
        map.put("userId", mUserId);
        Call<IsAgreenIntiteRequest> projectListMoreBeanCall =
                apiService.agreenCreateCompan(map, department);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }


    /*查看部门info*/
    public void getOrgDepaermentInfo(Activity activity, String orgId, String projrctId, String userId,
                                     Callback<QueryOrgDepartmentInfoResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // All three IDs come from the arguments; the cached ones are not used.
        Call<QueryOrgDepartmentInfoResponse> projectListMoreBeanCall = apiService.getOrgDepartment(orgId, projrctId, userId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 退出项目
     **/
    public void outProject(Activity activity, String projrctId, Callback<OutProectResponse> callback) {
        LogUtils.i("项目归档：projrctId:" + projrctId + "--userId:" + mUserId);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Sends the given project with the cached user.
        Call<OutProectResponse> projectListMoreBeanCall = apiService.outProject(projrctId, mUserId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }


    /*请求合并*/
    public void merageProject(Activity activity, String mobile, String operationType,
                              String projectId, Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The order sent is mobile, operationType, cached user, then the given project.
        Call<BaseResponse> projectListMoreBeanCall = apiService.mergePorject(mobile, operationType, mUserId, projectId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }


    //查询用户项目列表

    public void queryUserprojectList(Activity activity, Callback<ProjectListMoreBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Only the cached user ID is sent.
        Call<ProjectListMoreBean> projectListMoreBeanCall = apiService.queryUserProjectList(mUserId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    public void mergeProject(Activity activity, String id, String mergeId, String projectId,
                             Callback<MergrProjectResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The order sent is id, mergeId, the given project, then the cached user.
        Call<MergrProjectResponse> projectListMoreBeanCall =
                apiService.mergeProjectt(id, mergeId, projectId, mUserId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 分享日志
     */
    public void sharelog(Activity activity, String receivePeople,
                         String resourceId, String resourceType, Callback<BaseResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Sends the cached user and project, then the receiver, resource id and resource type as
        // given.
        Call<BaseResponse> projectListMoreBeanCall =
                apiService.shareLog(mUserId,
                        mProjectId,
                        receivePeople,
                        resourceId,
                        resourceType);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 分享日程
     *
     * @param activity
     * @param receivePeople
     * @param resourceId
     * @param time
     * @param clock
     * @param callBack
     */
    public void shareSchedule(Activity activity, String receivePeople,
                              String resourceId, String time, String clock, Callback<BaseResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The resource type is fixed at "schedule", with time and clock passed after it.
        Call<BaseResponse> projectListMoreBeanCall =
                apiService.shareSchedule(mUserId,
                        mProjectId,
                        receivePeople,
                        resourceId, "schedule", time, clock);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 根据用户角色查询可选的人员信息
     **/
    public void findPeopleListByLevel(Activity activity, String departmentId
            , int level, String orgId, String projectId, Callback<FindPeoplelistResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // level stays an int, and the cached user is appended last.
        Call<FindPeoplelistResponse> projectListMoreBeanCall =
                apiService.findPeopleListByLevel(departmentId, level, orgId, projectId, mUserId);
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    public void designatedPerson(Activity activity, String departmentId, String
            forUser, String projectId
            , int mUserLevel, Callback<BaseResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        HashMap<String, String> map = new HashMap<>();
        map.put("forUser", forUser);
        map.put("projectId", projectId);
        map.put("userId", mUserId);
        Call<BaseResponse> projectListMoreBeanCall;
        // Level 1 calls designatedOrgLeaderPerson without departmentId. Any other level adds
        // departmentId and calls designatedPerson: level 2 with department D sends forUser,
        // projectId, userId and departmentId D.
        if (mUserLevel != 1) {
            map.put("departmentId", departmentId);
            projectListMoreBeanCall = apiService.designatedPerson(map);
        } else {
            projectListMoreBeanCall = apiService.designatedOrgLeaderPerson(map);
        }
        projectListMoreBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 上传日志 - 文字类型（分开文本上传和多媒体上传）
     **/

    public void uploadText(Activity activity, Map<String, String> textInfo, final Callback<UploadMultimediaBean> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Text counterpart of uploadAllMeltimedia. The type is "text", the size argument is null,
        // and the fourth argument stays null as it is there.
        Call<UploadMultimediaBean> uploadMultimediaBeanCall =
                apiService.uploadLogContent(mProjectId, "text", mUserId, null, textInfo, null);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 查看日志详情(日志详情)
     **/
    public void getReouurceDetail(Activity activity, String diaryId, String projectId,
                                  Callback<ResourceDetailResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Sends the diary id and the given project with the cached user.
        Call<ResourceDetailResponse> uploadMultimediaBeanCall =
                apiService.getResourceDetail(diaryId, projectId, mUserId);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 查询日志的历史看过人员列表
     */
    public void historyLookUser(Activity activity, int pageSize, String projectId, String resourceId, String resourceType,
                                String size, Callback<QueryHistoryResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<QueryHistoryResponse> uploadMultimediaBeanCall =
                apiService.historyLookUser(mUserId, projectId, pageSize, resourceId, resourceType, size);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 重命名日志文件名
     **/
    public void fileName(Activity activity, int type, String id, String fileName,
                         Callback<RenameResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // No user or project ID is sent, and type is passed as an int.
        Call<RenameResponse> uploadMultimediaBeanCall =
                apiService.renameFile(type, id, fileName);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 获取项目进度（未完成）
     */

    public void unfinshedPprojectDetail(Activity activity, String mProjectId, Callback<UnfinsgedProjectResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The parameter shadows the static, so the passed project is sent along with the cached
        // user.
        Call<UnfinsgedProjectResponse> uploadMultimediaBeanCall =
                apiService.unfinshedPprojectDetail(mUserId, mProjectId);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 查询用户所有项目
     *
     * @param activity
     * @param page     当前页
     * @param callBack
     */
    public void getProjectList(Activity activity, String page, Callback<ProjectListResponseEntity> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Page size is fixed at "10". The callback is enqueued raw, and the activity is not used.
        Call<ProjectListResponseEntity> uploadMultimediaBeanCall =
                apiService.projectList(page, "10", mUserId);
        uploadMultimediaBeanCall.enqueue(callBack);
    }

    /**
     * 查询历史日程
     */
    public void getHistoryRi(Activity activity, String year, String month, Callback<ScheduleResponse> callBack) {
        // Skipped, with no callback, when no project is cached. The order sent is month, project,
        // user, year.
        if (!TextUtils.isEmpty(mProjectId)) {
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<ScheduleResponse> uploadMultimediaBeanCall =
                    apiService.quetyHistory(month, mProjectId, mUserId, year);
            uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
        }
    }

    /**
     * 好友权限审核
     *
     * @param activity
     * @param isAuthorized
     * @param projectId
     * @param mailId
     * @param callBack
     */
    public void friendApproval(Activity activity, String isAuthorized, String projectId
            , String mailId, Callback<ApprovalResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // isAuthorized is passed as a string, and the cached user is appended last.
        Call<ApprovalResponse> uploadMultimediaBeanCall =
                apiService.agreenApproval(isAuthorized, projectId, mailId, mUserId);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 授权部门领导
     */
    public void authorityDepartmentLeader(Activity activity, String departmentId, String forUser,
                                          String id, String orgLeader, String projectId,
                                          Callback<AuthottyDepartmentLeaderResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // All IDs except the cached user come from the arguments, in the same order as the
        // parameters.
        Call<AuthottyDepartmentLeaderResponse> uploadMultimediaBeanCall = apiService
                .authorityDepartmentLeader(departmentId, forUser, id, orgLeader, projectId, mUserId);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callBack));
    }

    /**
     * 删除项目
     *
     * @param activity
     * @param mProjectId
     * @param callBack
     */
    public void deleteProject(Activity activity, String mProjectId, Callback<DeleteProectResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The parameter shadows the static, so the given project is deleted on behalf of the
        // cached user.
        Call<DeleteProectResponse> uploadMultimediaBeanCall =
                apiService.deleteProject(mProjectId, mUserId);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<DeleteProectResponse>(activity, callBack));
    }

    /**
     * 日志看过人员列表
     *
     * @param activity
     * @param logid
     * @param projectId
     * @param callBack
     */
    public void loadLogLookUsers(Activity activity, String logid, String projectId
            , String resourceType, Callback<LookUserListResponse> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // An empty projectId falls back to the cached project. The cached user is sent second.
        Call<LookUserListResponse> uploadMultimediaBeanCall =
                apiService.logLookUsers(logid, mUserId, TextUtils.isEmpty(projectId) ? mProjectId : projectId, resourceType);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<LookUserListResponse>(activity, callBack));
    }

    /**
     * 连接页获取信息信息
     **/
    public void detailForResource(Activity activity, String projectId, String logid,
                                  String diaryResourceId, Callback<ResponseBody> callBack) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Returns the raw ResponseBody, unparsed, so the caller reads it. The log id comes before
        // the resource id in the call.
        Call<ResponseBody> uploadMultimediaBeanCall =
                apiService.detailForResource(logid, diaryResourceId, mUserId, TextUtils.isEmpty(projectId) ? mProjectId : projectId);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<ResponseBody>(activity, callBack));
    }

    /**
     * 下载文件
     **/
    public void downLoadFile(Activity activity, String url, Callback<ResponseBody> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The URL is passed to ApiService as given, and the file content comes back as a raw
        // ResponseBody.
        Call<ResponseBody> uploadMultimediaBeanCall =
                apiService.downloadFile(url);
        uploadMultimediaBeanCall.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 新增日程
     **/
    public void addSchedule(Activity activity, String time, String info, String sort, Callback<RiChengXinZheng> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Sends the cached user and project, then time, info and sort as given.
        Call<RiChengXinZheng> addSchedule = apiService
                .addSchedule(mUserId, mProjectId, time, info, sort);
        addSchedule.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 编辑日程
     **/
    public void editSchedule(Activity activity, String id, String info, Callback<RiChengXinZheng> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Only the cached user, info and the schedule id are sent, in that order.
        Call<RiChengXinZheng> addSchedule = apiService
                .editSchedule(mUserId, info, id);
        LogUtils.i("编辑日程；" + info + "id" + id);
        addSchedule.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 标记日程为已读状态
     **/
    public void scheduleIsRead(Activity activity, String scheduleId, Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Sends the schedule id, then the cached user and project.
        Call<BaseResponse> scheduleIsRead = apiService
                .scheduleIsRead(scheduleId, mUserId, mProjectId);
        scheduleIsRead.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 创建项目
     **/
    public void createNewProject(Activity activity, Map<String, String> params, Callback<CreateProjectMessageBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Same endpoint as the create branch of submitProjectInfo, but the caller builds the map.
        Call<CreateProjectMessageBean> scheduleIsRead = apiService
                .submitprojectInfo(params);
        scheduleIsRead.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 编辑项目
     *
     * @param activity
     * @param params
     * @param callback
     */
    public void editProject(Activity activity, Map<String, String> params,
                            Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Calls editProject with a BaseResponse reply. This is a different endpoint from
        // editprojectInfo further down.
        Call<BaseResponse> editprojectInfo = apiService
                .editProject(params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 创建公司
     *
     * @param activity
     * @param params
     * @param callback
     */
    public void createCompanyInfo(Activity activity, Map<String, String> params,
                                  Callback<CreateCompantResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The caller's map is sent with the cached user as a separate argument.
        Call<CreateCompantResponse> editprojectInfo = apiService
                .createCompanyInfo(mUserId, params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 编辑个人信息
     *
     * @param activity
     * @param params
     * @param callback
     */
    public void editeProjectPeople(Activity activity, Map<String, String> params,
                                   Callback<UpLoadingPersonalInformationBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The caller's map is sent unchanged.
        Call<UpLoadingPersonalInformationBean> editprojectInfo = apiService
                .editeProjectPeople(params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 编辑项目
     *
     * @param activity
     * @param params
     * @param callback
     */
    public void editprojectInfo(Activity activity, Map<String, String> params,
                                Callback<CreateProjectMessageBean> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Same endpoint as the edit branch of submitProjectInfo, with a caller-built map.
        Call<CreateProjectMessageBean> editprojectInfo = apiService
                .editprojectInfo(params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 设置日程闹铃
     *
     * @param activity
     * @param params
     * @param callback
     */
    public void myScheduleClock(Activity activity, Map<String, String> params,
                                Callback<BaseResponse> callback) {
        // Writes the cached user and project into the caller's own map, replacing any userId or
        // projectId already there. A null map means no request.
        if (params != null) {
            params.put("userId", mUserId);
            params.put("projectId", mProjectId);
            LogUtils.i("设置闹铃：全部参数：" + params.toString());
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<BaseResponse> editprojectInfo = apiService
                    .myScheduleClock(params);
            editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
        }
    }

    /**
     * 邀请加入项目
     *
     * @param activity
     * @param mailId
     * @param mobile
     * @param callback
     */
    public void inviteJoinProject(Activity activity, String mailId,
                                  String mobile,
                                  Callback<BaseResponse> callback) {
        LogUtils.i("被邀请数据：全部参数：mailId:" + mailId + "--mobile:" + mobile);
        // Only mailId and mobile are sent; no cached IDs are added.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<BaseResponse> editprojectInfo = apiService
                .inviteJoinProject(mailId, mobile);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 角色转换请求
     */
    public void roleConversion(Activity activity, String userid, String forUser, String projectId,
                               Callback<BaseResponse> callback) {
        LogUtils.i("：全部参数：userid:" + (TextUtils.isEmpty(userid) ? mUserId : userid) + "forUser:" + forUser + "--projectId:" + projectId);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // An empty userid or projectId falls back to the cached value; forUser is sent as given.
        Call<BaseResponse> editprojectInfo = apiService
                .roleConversion(TextUtils.isEmpty(userid) ? mUserId : userid, forUser,
                        TextUtils.isEmpty(projectId) ? mProjectId : projectId);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 转换请求处理（同意或者拒绝）
     *
     * @param activity
     * @param userid
     * @param projectId
     * @param mailId
     * @param callback
     */
    public void agreeOrRefuseRoleConversion(Activity activity, String userid, String projectId
            , String mailId, String agree, Callback<BaseResponse> callback) {
        LogUtils.i("：全部参数：mailId:" + mailId + "--projectId:" + projectId);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // agree is passed as a string and sent last, after the resolved user, the resolved project
        // and the mailId.
        Call<BaseResponse> editprojectInfo = apiService
                .agreeOrRefuseRoleConversion(TextUtils.isEmpty(userid) ? mUserId : userid,
                        TextUtils.isEmpty(projectId) ? mProjectId : projectId,
                        mailId,
                        agree);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 项目消息中心
     */
    public void getIndexNotice(Activity activity, String userid, String projectId,
                               String projectNoticeId,
                               Callback<NewIndexMessagesResponse> callback) {
        // The project fallback runs before the guard, so the request is skipped only when both the
        // argument and the cached project are empty. version "android" and status "0" are fixed.
        Map<String, String> params = new HashMap<>();
        params.put("userId", TextUtils.isEmpty(userid) ? mUserId : userid);
        params.put("projectId", TextUtils.isEmpty(projectId) ? mProjectId : projectId);
        if (!TextUtils.isEmpty(params.get("projectId"))) {
            params.put("version", "android");
            params.put("status", "0");
            LogUtils.i("：全部参数：" + params.toString());
            ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
            Call<NewIndexMessagesResponse> editprojectInfo = apiService
                    .getIndexNotice(params);
            editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
        }

    }

    /**
     * 新项目消息已读
     */
    public void newMessageIsRead(Activity activity, String userid, String projectId, String id,
                                 Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // The order sent is resolved project, resolved user, then id.
        Call<BaseResponse> editprojectInfo = apiService
                .newMessageIsRead(TextUtils.isEmpty(projectId) ? mProjectId : projectId,
                        TextUtils.isEmpty(userid) ? mUserId : userid,
                        id);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 评论图片提交
     *
     * @param activity
     * @param resourceList
     * @param call
     */
    public void comentUploadImg(Activity activity, List<String> resourceList, Callback<CreateProjectUploadImageBean> call) {
        // Same as uploadImg, except the list already holds file paths.
        MultipartBody.Part[] parts = new MultipartBody.Part[resourceList.size()];
        //上传的内容
        for (int i = 0; i < resourceList.size(); i++) {
            //压缩后的路径
            String mCompressPath = resourceList.get(i);
            File file = null;
            try {
                file = new File(mCompressPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts[i] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
        createProjectUploadImageBeanCall.enqueue(new NetWorkCalback<CreateProjectUploadImageBean>(activity, call));
    }

    /**
     * 评论情况下，文件上传
     *
     * @param activity
     * @param resourceList
     * @param call
     */
    public void comentUploadFile(Activity activity, List<NewMsgFilesBean> resourceList, Callback<CreateProjectUploadImageBean> call) {
        // Same again, with each path read from NewMsgFilesBean.getUrl().
        MultipartBody.Part[] parts = new MultipartBody.Part[resourceList.size()];
        //上传的内容
        for (int i = 0; i < resourceList.size(); i++) {
            //压缩后的路径
            String mCompressPath = resourceList.get(i).getUrl();
            File file = null;
            try {
                file = new File(mCompressPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts[i] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
        createProjectUploadImageBeanCall.enqueue(new NetWorkCalback<CreateProjectUploadImageBean>(activity, call));
    }

    /**
     * 添加项目公告
     */
    public void addProjectNotice(Activity activity, String userid
            , String projectId, String title, String content
            , String imgUrls, Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        // createPerson takes the same resolved user as userId. url is added only when imgUrls is
        // non-empty, and type is fixed at "notice".
        params.put("userId", TextUtils.isEmpty(userid) ? mUserId : userid);
        params.put("projectId", TextUtils.isEmpty(projectId) ? mProjectId : projectId);
        params.put("createPerson", TextUtils.isEmpty(userid) ? mUserId : userid);
        params.put("projectNotice", content);
        params.put("title", title);
        if (!TextUtils.isEmpty(imgUrls)) {
            params.put("url", imgUrls);
        }
        params.put("type", "notice");
        LogUtils.i("发布公告：全部参数：" + params.toString());
        Call<BaseResponse> editprojectInfo = apiService
                .addProjectNotice(params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    public void addProjectNotice(Activity activity, Map<String, String> params
            , Callback<BaseResponse> callback) {
        // The caller's map is sent unchanged.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("发布公告：全部参数：" + params.toString());
        Call<BaseResponse> editprojectInfo = apiService
                .addProjectNotice(params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    public void addUserInfo(Activity activity, Map<String, String> params
            , Callback<BaseResponse> callback) {
        // The caller's map is sent unchanged.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<BaseResponse> editprojectInfo = apiService
                .addUserInfo(params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    public void indexNoticeSecondaryList(Activity activity, Map<String, String> params,
                                         Callback<OtherMsgLsitResponse> callback) {
        // The caller's map is sent unchanged.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<OtherMsgLsitResponse> editprojectInfo = apiService
                .indexNoticeSecondaryList(params);
        editprojectInfo.enqueue(new NetWorkCalback<OtherMsgLsitResponse>(activity, callback));
    }

    /**
     * 消息公告详情
     *
     * @param activity
     */
    public void getNoticeDetails(Activity activity, String noticeId, String type, String
            userId, String projectId, Callback<NewMsgDetailsResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("公告详情：参数;id:" + noticeId + "==type:" + type + "==:userId" + mUserId + "==projectId:" + mProjectId + "==");
        // The third argument is fixed at "0" and the last at "android". User and project fall back
        // to the cached values when empty.
        Call<NewMsgDetailsResponse> noticeDetails = apiService
                .noticeDetails(noticeId, type, "0",
                        TextUtils.isEmpty(userId) ? mUserId : userId,
                        TextUtils.isEmpty(projectId) ? mProjectId : projectId,
                        "android");
        noticeDetails.enqueue(new NetWorkCalback<NewMsgDetailsResponse>(activity, callback));

    }

    public void submitCommentToMsg(Activity activity, String noticeId, String userId,
                                   String projectId, String content, String toUserId,
                                   String commentType, String isTop,
                                   Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("公告详情：评论：参数;noticeId:" + noticeId + "==commentUserId:" + mUserId
                + "==projectId:" + mProjectId + "==content：" + content
                + "\n==toUserId：" + toUserId + "==commentType:" + commentType
                + "==isTop:" + isTop);
        // User and project fall back to the cached values; content, toUserId, commentType and
        // isTop are sent as given.
        Call<BaseResponse> noticeDetails = apiService
                .submitCommentToMsg(noticeId,
                        TextUtils.isEmpty(userId) ? mUserId : userId,
                        TextUtils.isEmpty(projectId) ? mProjectId : projectId,
                        content, toUserId, commentType, isTop);
        noticeDetails.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 删除项目公告
     */
    public void editOrDeleteNewMsg(Activity activity, String noticeId, String projectId,
                                   String content, String createPerson, String status,
                                   String imgUrl, String type, String title, Callback<BaseResponse> callback) {
        // Sends the full notice to deleteNewMsg with the given status and type, adding url only
        // when imgUrl is non-empty. reEditNewMsg calls the same endpoint.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> params = new HashMap<>();
        params.put("id", noticeId);
        params.put("projectId", TextUtils.isEmpty(projectId) ? mProjectId : projectId);
        params.put("createPerson", createPerson);
        params.put("projectNotice", content);
        params.put("status", status);
        if (!TextUtils.isEmpty(imgUrl)) {
            params.put("url", imgUrl);
        }
        params.put("type", type);
        params.put("title", title);
        LogUtils.i("删除公告参数：" + params.toString());
        Call<BaseResponse> noticeDetails = apiService.deleteNewMsg(params);
        noticeDetails.enqueue(new NetWorkCalback<>(activity, callback));

    }

    /**
     * 重新草拟消息公告
     */
    public void reEditNewMsg(Activity activity, Map<String, String> params
            , Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Overwrites status with "0" and type with "notice" in the caller's own map before sending
        // it.
        params.put("status", "0");
        params.put("type", "notice");
        LogUtils.i("删除公告参数：" + params.toString());
        Call<BaseResponse> noticeDetails = apiService.deleteNewMsg(params);
        noticeDetails.enqueue(new NetWorkCalback<>(activity, callback));
    }

    public void projectNoticeHaveRead(Activity activity, String noticeId, String
            userId, String projectId, Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("公告详情：参数;id:" + noticeId + "==:userId" + mUserId + "==projectId:" + mProjectId + "==");
        // The order sent is resolved user, resolved project, notice id, then null as the fourth
        // argument.
        Call<BaseResponse> noticeDetails = apiService
                .projectNoticeHaveRead(TextUtils.isEmpty(userId) ? mUserId : userId, TextUtils.isEmpty(projectId) ? mProjectId : projectId,
                        noticeId, null);
        noticeDetails.enqueue(new NetWorkCalback<BaseResponse>(activity, callback));
    }

    /**
     * 获取消息审核列表
     */
    public void getMsgCheckList(Activity activity, String userId, String projectId
            , Callback<NewMsgCheckListResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("公告详情：参数;==:userId" + mUserId + "==projectId:" + mProjectId + "==");
        // Sends the fixed strings "0,1", "notice" and "0,1" after the resolved user and project.
        Call<NewMsgCheckListResponse> noticeDetails = apiService
                .getMsgCheckList(TextUtils.isEmpty(userId) ? mUserId : userId,
                        TextUtils.isEmpty(projectId) ? mProjectId : projectId,
                        "0,1",
                        "notice",
                        "0,1");
        noticeDetails.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 一步通过接口
     *
     * @param activity
     * @param userid
     * @param projectId
     * @param title
     * @param content
     * @param imgUrls
     * @param callback
     */
    public void addProjectNoticeForEveryOne(Activity activity, String userid, String projectId
            , String title, String content
            , String imgUrls, Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Builds the same map as addProjectNotice but posts it to addProjectNoticeForEveryOne.
        Map<String, String> params = new HashMap<>();
        params.put("userId", TextUtils.isEmpty(userid) ? mUserId : userid);
        params.put("projectId", TextUtils.isEmpty(projectId) ? mProjectId : projectId);
        params.put("createPerson", TextUtils.isEmpty(userid) ? mUserId : userid);
        params.put("projectNotice", content);
        params.put("title", title);
        if (!TextUtils.isEmpty(imgUrls)) {
            params.put("url", imgUrls);
        }
        params.put("type", "notice");
        LogUtils.i("发布公告：全部参数：" + params.toString());
        Call<BaseResponse> editprojectInfo = apiService
                .addProjectNoticeForEveryOne(params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    public void addProjectNoticeForEveryOne(Activity activity, Map<String, String> params
            , Callback<BaseResponse> callback) {
        // The caller's map is sent unchanged to the same endpoint.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("发布公告：全部参数：" + params.toString());
        Call<BaseResponse> editprojectInfo = apiService
                .addProjectNoticeForEveryOne(params);
        editprojectInfo.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 消息公告审核同意或者拒绝的接口
     *
     * @param activity
     * @param agree
     * @param mailId
     * @param projectId
     * @param callback
     */
    public void authorityProjectNotice(Activity activity, String agree, String mailId
            , String projectId, Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("公告详情：参数;==:userId" + mUserId + "==projectId:" + mProjectId + "==");
        // Sends agree and mailId, then the cached user and the resolved project.
        Call<BaseResponse> noticeDetails = apiService
                .authorityProjectNotice(agree, mailId, mUserId,
                        TextUtils.isEmpty(projectId) ? mProjectId : projectId);
        noticeDetails.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 点赞取消点赞
     *
     * @param activity
     * @param type
     * @param noticeId
     * @param projectId
     * @param whetherLike
     * @param callback
     */
    public void projectNoticeLike(Activity activity, String type, String noticeId
            , String projectId, String whetherLike, Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("公告详情：参数;==:userId" + mUserId + "==projectId:" + mProjectId + "==");
        // type comes first and whetherLike is passed as a string in the last position.
        Call<BaseResponse> noticeDetails = apiService
                .projectNoticeLike(type, noticeId, mUserId, TextUtils.isEmpty(projectId) ? mProjectId : projectId, whetherLike);
        noticeDetails.enqueue(new NetWorkCalback<>(activity, callback));
    }

    /**
     * 公告资源详情
     *
     * @param activity
     * @param userId
     * @param projectId
     * @param projectNoticeId
     * @param id
     * @param callback
     */
    public void detailProjectNoticeResource(Activity activity, String userId, String
            projectId, String projectNoticeId, String id, Callback<BaseResponse> callback) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        LogUtils.i("公告详情：参数;==:userId" + mUserId + "==projectId:" + mProjectId + "==");
        // The order sent is user, notice id, project, id, which differs from this method's
        // parameter order.
        Call<BaseResponse> noticeDetails = apiService
                .detailProjectNoticeResource(TextUtils.isEmpty(userId) ? mUserId : userId,
                        projectNoticeId,
                        TextUtils.isEmpty(projectId) ? mProjectId : projectId, id);
        noticeDetails.enqueue(new NetWorkCalback<>(activity, callback));
    }
}
