/*
 * Static helpers that fetch project data over Retrofit and share it with the rest of the app.
 * Results go into the LocalDataPackage singleton and SharedPreferences, and change events are
 * posted on RxBus under string tags. getProjectInfo is the main chain: once the detail arrives it
 * updates the current project, starts the member-role and image requests, and posts several
 * refresh events. getProjectList clears the cached project lists and refills them from two
 * independent requests, whose callbacks may complete in either order. Every onFailure is empty, so
 * on a network failure listeners simply get no event.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.Bean.SelfMotionCarouselPicture;
import elredor.yingdongkeji.com.threeti.Bean.response.JoinProjetResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.UnReadMessageNumberManager;

public class BaseActivityPresenter {

    List<DirectoryBean.DataBean> directoryBeanList = new ArrayList<>();

    /**
     * Switches the app's current project to the given id. The context is cast to Activity for the
     * image request, so any other context throws inside the try; the catch swallows the error and
     * the posts after that point are skipped.
     */
    public static void getProjectInfo(final Context context, final String projectId) {

        RequestMethods.getInstance().projectDetail(context, projectId,  new Callback<ProjectDeatilResponse>() {
            @Override
            public void onResponse(Call<ProjectDeatilResponse> call, final Response<ProjectDeatilResponse> response) {
                try {
                    // Nothing is stored or posted unless the body code is 200 and data is
                    // non-null.
                    if (response.body().getCode() == 200) {
                        if (response.body().getData() != null) {
                            //存储projectid
                            LocalDataPackage.getInstance().setProjectId(response.body().getData().getDetail().getProjectId(), true);
                            LocalDataPackage.getInstance().setProjectShortName(response.body().getData().getDetail().getShortName());
                            LocalDataPackage.getInstance().setClickProjectUserId(LocalDataPackage.getInstance().getUserId());
                            // Reset first, so a project without a remark does not keep the
                            // previous project's remark.
                            LocalDataPackage.getInstance().setProjectRemark("");
                            if (!TextUtils.isEmpty(response.body().getData().getDetail().getBeizhu())) {
                                LocalDataPackage.getInstance().setProjectRemark(response.body().getData().getDetail().getBeizhu());
                            }
                            // Falls back to the short name when the organisation name is empty;
                            // for example, an empty org name with short name "ABC" stores "ABC".
                            if (TextUtils.isEmpty(response.body().getData().getDetail().getOrgName())) {
                                LocalDataPackage.getInstance().setOrgNameInProject(response.body().getData().getDetail().getShortName());
                            } else {
                                LocalDataPackage.getInstance().setOrgNameInProject(response.body().getData().getDetail().getOrgName());
                            }
                            LocalDataPackage.getInstance().setDepartmentNameInProject(response.body().getData().getDetail().getDepartmentName());
                            // Uses the id just stored from the response rather than the parameter,
                            // so the role lookup follows what the server returned.
                            getProjectUserDetails(LocalDataPackage.getInstance().getProjectId());
                            //刷新消息数
                            MailCountRequest.getInstance().refreshAllMainCoun_Unlook();
                            // Subscribers to this tag get the whole response; the later tags carry
                            // only the project id or a fixed marker.
                            RxBus.getInstance().post("projectDetailInfo", response.body());
                            getProjectImg((Activity) context, response, projectId);
                            RxBus.getInstance().post("projectFile", projectId);
                            RxBus.getInstance().post("circular", projectId);
                            RxBus.getInstance().post("contact", projectId);
                            RxBus.getInstance().post("refresh_conversation_fragment", "reset");
                            // Round-trips the detail through JSON to turn it into a ProjectBean,
                            // copying fields whose names match.
                            String projectBeanJSONData = JSON.toJSONString(response.body().getData().getDetail());
                            ProjectBean projectBean = JSON.parseObject(projectBeanJSONData, ProjectBean.class);
                            RxBus.getInstance().post("switchProjectSucceed", projectBean);

                        }
                    }
                } catch (Exception e) {
                    // Any runtime error in the chain, including a null body, ends up here and is
                    // only printed, so the remaining updates and posts are skipped.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ProjectDeatilResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Posts the project image URL under "projectImg", or an empty string when the server returns
     * no data, so subscribers can clear an old image; a non-200 code posts nothing.
     */
    private static void getProjectImg(Activity activity, final Response<ProjectDeatilResponse> response, final String projectId) {
        RequestMethods.getInstance().projectImg(activity, projectId, null, new Callback<SelfMotionCarouselPicture>() {
            @Override
            public void onResponse(Call<SelfMotionCarouselPicture> call, Response<SelfMotionCarouselPicture> response) {
                if (response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        RxBus.getInstance().post("projectImg", response.body().getData().getUrl());
                    } else {
                        RxBus.getInstance().post("projectImg", "");
                    }
                }
            }

            @Override
            public void onFailure(Call<SelfMotionCarouselPicture> call, Throwable t) {
            }
        });
    }

    /**
     * Loads the current user's member details in the project and does nothing for an empty id; the
     * same user id is sent in both user slots.
     */
    private static void getProjectUserDetails(String projectId) {
        if (!TextUtils.isEmpty(projectId)) {
            final String userId = LocalDataPackage.getInstance().getUserId();
            RequestMethods.getInstance().getProjectListRole(projectId, userId, userId,  new Callback<GetPersonalInformationListBean>() {
                @Override
                public void onResponse(Call<GetPersonalInformationListBean> call, Response<GetPersonalInformationListBean> response) {
                    // Both the HTTP status and the code in the body must be 200.
                    if (response.code() == 200 && response.body().getCode() == 200) {//获取完项目成员信息
                        try {
                            // The serialized copy under "userInfo" is written first. If serialize
                            // throws, neither the singleton nor the event is updated.
                            SharedPrefUtil.putString(LocationApplication.getAppContext(), "userInfo", Commonutils.serialize(response.body()));
                            LocalDataPackage.getInstance().setpInformationBean(response.body());
                            RxBus.getInstance().post("personalInformationInTheProject", LocalDataPackage.getInstance().getpInformationBean());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<GetPersonalInformationListBean> call, Throwable t) {

                }
            });
        }
    }

    public static void getProjectList() {
        // The three preferences are cleared up front, so readers see empty values rather than the
        // previous lists while the requests are pending; a failed request leaves them empty.
        SharedPrefUtil.putString(LocationApplication.getAppContext(), "joinProjecList", "");
        SharedPrefUtil.putString(LocationApplication.getAppContext(), "myProjecList", "");
        SharedPrefUtil.putInt(LocationApplication.getAppContext(), "myProjecList_countsize", 0);
        RequestMethods.getInstance().joinMyProject(null,  new Callback<JoinProjetResponse>() {
            @Override
            public void onResponse(Call<JoinProjetResponse> call, Response<JoinProjetResponse> response) {
                if (response.code() == 200 && response.body().getCode() == 200) {
                    try {
                        // The data is converted to JSON and then serialized again by Commonutils
                        // before storing, so readers must undo both steps.
                        String joinInfo =JsonUtil.parseMapToJson(response.body().getData());
                        LogUtils.i("项目列表：join:" + joinInfo);
                        SharedPrefUtil.putString(LocationApplication.getAppContext(), "joinProjecList", Commonutils.serialize(joinInfo));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<JoinProjetResponse> call, Throwable t) {

            }
        });
        RequestMethods.getInstance().projectSort(null, 1, 10, 10, false, new Callback<ProjectListMoreBean>() {
            @Override
            public void onResponse(Call<ProjectListMoreBean> call, Response<ProjectListMoreBean> response) {
                if (response.code() == 200 && response.body().getCode() == 200) {
                    if (response.body().getData() != null) {
                        // The total unread count is set from the response before the list is
                        // stored.
                        UnReadMessageNumberManager.getInstance().setAllUnreadMessageNumber(response.body().getMessageCount());
                        ProjectListMoreBean bean = response.body();
                        List<ProjectListMoreBean.DataBean> data=bean.getData();
                        try {
                            String myProjecListJson = JsonUtil.parseMapToJson(data);
                            int projectCount=bean.getProjectCount();
                            SharedPrefUtil.putInt(LocationApplication.getAppContext(), "myProjecList_countsize", projectCount);
                            SharedPrefUtil.putString(LocationApplication.getAppContext(), "myProjecList", Commonutils.serialize(myProjecListJson));
                            // Records each project's message count under its project id in the
                            // shared map held by LocalDataPackage.
                            for (int i=0;i<data.size();i++){
                                ProjectListMoreBean.DataBean onedata=data.get(i);
                                LocalDataPackage.getInstance().getMySessages().put(onedata.getProjectId(),onedata.getMsgCount());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Posted after every response that reaches this point, even when the code is not
                // 200 or data is null, so the count display refreshes either way; a network
                // failure skips it.
                RxBus.getInstance().post("refresh_unlook_countshow", "0");
            }

            @Override
            public void onFailure(Call<ProjectListMoreBean> call, Throwable t) {
            }
        });
    }
}
