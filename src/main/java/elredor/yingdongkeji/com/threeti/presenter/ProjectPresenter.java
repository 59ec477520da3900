/*
 * Builds the combined project list from two server requests and works out project text colours.
 * getAllProjectList(httpData) resets the static state and starts the joined-project request (code
 * 4001) and the own-project request (code 4002). Each request's onFinish sets its flag and calls
 * callbackData, which merges the lists only once both flags are set. The own-project response also
 * records unread counts through recordProjectUnreadCount before the merge. The lists and flags are
 * static, so every caller of the class shares them.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.AllProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.JoinProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ProjectBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.UnReadMessageNumberManager;

public class ProjectPresenter {

    private static final String TAG = "ProjectPresenter";

    /**
     * joinFinish is set by the joined-project request, and hasJoinFinish by the own-project
     * request.
     */
    private static boolean            joinFinish, hasJoinFinish;
    private static List<JoinProjectBean>  joinProjectBeans;    //参与的项目列表
    private static List<ProjectBean>      projectBeans;        //我的项目列表
    private static List<AllProjectBean> projectList;        //项目列表


    public static void getAllProjectList() {
        // Only posts the updateProjectList event on RxBus; it sends no request of its own.
        RxBus.getInstance().post("updateProjectList", "毫无意义的参数，随便传一下，好像不传不会回调");
    }

    public static void getAllProjectList(final HttpData<List<AllProjectBean>> httpData) {
        // The lists start fresh, so a request whose onSucceed never runs adds nothing to the merge
        // instead of leaving old data behind.
        projectList = new ArrayList<>();
        joinFinish = false;
        hasJoinFinish = false;
        projectBeans = new ArrayList<>();
        joinProjectBeans = new ArrayList<>();

        getJoinProjectList(new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.d(TAG, "onSucceed: " + "\n" + response);

                String data = JSON.parseObject(response.get()).getString("data");

                // parseArray replaces the empty list; if the data field is missing the list
                // becomes null, and packageJoinData then skips it.
                joinProjectBeans = JSON.parseArray(data, JoinProjectBean.class);
            }

            @Override
            public void onFinish(int what) {
                Log.d(TAG, "onFinish: " + what);

                joinFinish = true;
                callbackData(httpData);
            }
        });
        getProjectList(new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                Log.d(TAG, "onSucceed: " + "\n" + response);
                JSONObject object = JSON.parseObject(response.get());
                String data = object.getString("data");

                projectBeans = JSON.parseArray(data, ProjectBean.class);

                // messageCount is the overall unread total; getIntValue gives 0 when it is
                // missing.
                int count = object.getIntValue("messageCount");
                recordProjectUnreadCount(count);

            }

            @Override
            public void onFinish(int what) {
                Log.d(TAG, "onFinish: " + what);

                hasJoinFinish = true;
                callbackData(httpData);
            }
        });
    }

    /**
     * Sets the global unread total, stores each project's msgCount in the local map under its
     * projectId, saves the list, and then posts refresh_unlook_countshow so listeners can redraw.
     */
    private static void recordProjectUnreadCount(int count) {
        UnReadMessageNumberManager.getInstance().setAllUnreadMessageNumber(count);
        if (projectBeans != null) {
            for (int i = 0; i < projectBeans.size(); i++) {
                ProjectBean projectBean = projectBeans.get(i);
                LocalDataPackage.getInstance().getMySessages().put(projectBean.getProjectId(), projectBean.getMsgCount());
            }
            LocalDataPackage.getInstance().saveProjectList(projectBeans);
        }
        RxBus.getInstance().post("refresh_unlook_countshow", "0");
    }

    private static void callbackData(@Nullable HttpData<List<AllProjectBean>> httpData) {
        if (joinFinish && hasJoinFinish) {
            // Joined projects are added before own projects, so they come first in the merged
            // list. With a null httpData the list is still built, but nobody is notified.
            packageJoinData(projectList, joinProjectBeans);
            packageHasJoinData(projectList, projectBeans);
            if (httpData != null) {
                if (projectList.size() > 0) {

                    // Chat unread counts are added just before the list is handed over; an empty
                    // result calls onFinish instead of initData.
                    addMessageUnread();

                    httpData.initData(projectList);


                } else {
                    httpData.onFinish();
                }
            }
        }
    }


    private static void addMessageUnread() {
        for (int i = 0; i < projectList.size(); i++) {
            AllProjectBean projectBean = projectList.get(i);
            // 1001: project the user has joined
            if (projectBean.getType() == 1001) {
                ProjectBean bean = projectBean.getProjectBean();
                // Adds the local chat unread count to the server count: 3 from the server and 2
                // unread in chat gives 5. Type 1001 entries must have a non-null getProjectBean.
                int unread = ChatUtils.getInstance().getUnreadMsgCount(bean.getProjectId());
                bean.setMsgCount(bean.getMsgCount() + unread);
            }
        }
    }

    private static void packageHasJoinData(List<AllProjectBean> resultList, List<ProjectBean> data) {
        if (resultList == null || data == null) return;
        for (ProjectBean bean : data) {
            AllProjectBean projectBean = new AllProjectBean();
            projectBean.setProjectBean(bean);
            resultList.add(projectBean);
        }
    }

    private static void packageJoinData(List<AllProjectBean> resultList, List<JoinProjectBean> data) {
        if (resultList == null || data == null) return;
        for (JoinProjectBean bean : data) {
            AllProjectBean projectBean = new AllProjectBean();
            projectBean.setJoinProjectBean(bean);
            resultList.add(projectBean);
        }
    }


    private static void getJoinProjectList(HttpListener listener) {
        HttpRequest request = HttpRequest.createdPost("project/joinMyProjectList");
        request.put("userId", LocalDataPackage.getInstance().getUserId());

        request.request(4001, listener);
    }

    /**
     * @param listener callback
     */
    public static void getProjectList(HttpListener listener) {
        HttpRequest request = HttpRequest.createdPost("project/listByCondition");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        // Only page 1 with size 10 is requested; the other fixed values are sent as they are.
        request.put("page", 1);
        request.put("size", 10);
        request.put("type", 10);
        request.put("sorting", 1);
        request.request(4002, listener);
    }

    /**
     * @param bean data
     * @return text color
     */
    public static int getTextColor(ProjectBean bean) {
        // Returns a colour resource ID, not a colour value. An empty or null isMyProject leaves
        // black; "Y" uses the own-project rules, and any other value uses the status rules.
        int color = R.color.black;
        String isMyProject = bean.getIsMyProject();
        if (!TextUtils.isEmpty(isMyProject)) {
            if (TextUtils.equals("Y", isMyProject)) {
                color = myProjectTextColor(bean);
            } else {
                color = projectTextColor(bean);
            }
        }

        return color;
    }

    private static int projectTextColor(ProjectBean bean) {
        String uStatus = bean.getUStatus();
        return getUStatusColor(uStatus);
    }

    private static int getUStatusColor(String uStatus) {
        int color = R.color.black;
        // A switch on a String throws NullPointerException when uStatus is null, so callers must
        // pass a non-null value. Unknown values stay black.
        switch (uStatus) {
            case "0":
                color = R.color.black;
                break;
            case "1":
                color = R.color.project_gray;
                break;
            case "2":
                color = R.color.textcolor_light_gray;
                break;
            default:
                break;
        }
        return color;
    }

    private static int myProjectTextColor(ProjectBean bean) {
        String uStatus = bean.getUStatus();
        String status = bean.getStatus();

        int color;
        // For own projects with status "0", the uStatus colour is used but black is turned into
        // project_blue. So uStatus "0" or an unknown value gives blue, "1" gives gray and "2"
        // gives light gray. Any other status, null included, gives red.
        if ("0".equals(status)) {
            color = getUStatusColor(uStatus);
            if (color == R.color.black) {
                color = R.color.project_blue;
            }
        } else {
            color = R.color.red;
        }

        return color;
    }
}
