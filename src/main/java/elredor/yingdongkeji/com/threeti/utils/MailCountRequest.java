/*
 * Keeps one shared MainCountBean of unread counts for the current user and project, refreshes it
 * from the server and posts two RxBus events so screens redraw their badges. getAllMailCount feeds
 * the response to fill, which keeps the old value for any key that is missing or unreadable. The
 * BadgeView overloads then attach or update a badge on a target view for a given count. Screens
 * should read counts through getMainCountBean after the events arrive, because each refresh
 * replaces the fields.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MainCountBean;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Custon.BadgeView;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 未读数统计：从服务器取当前项目各类未读数，存入 MainCountBean，
 * 并通知界面刷新（"refresh_unlook_countshow"：各页面的未读提示；"refresh_unlook_countshow_copy"：首页底部角标）
 */
public class MailCountRequest {
    private static final String TAG = "MailCountRequest";

    private static MailCountRequest instance;
    private MainCountBean mainCountBean = new MainCountBean();

    /**
     * Created lazily on the first call; every caller shares this one instance and its bean.
     */
    public static MailCountRequest getInstance() {
        if (instance == null) {
            synchronized (MailCountRequest.class) {
                if (instance == null) {
                    instance = new MailCountRequest();
                }
            }
        }
        return instance;
    }

    private MailCountRequest() {
    }

    public MainCountBean getMainCountBean() {
        return mainCountBean;
    }

    public void setMainCountBean(MainCountBean mainCountBean) {
        this.mainCountBean = mainCountBean;
    }

    /**
     * 刷新全部未读数
     */
    public void refreshAllMainCoun_Unlook() {
        getAllMailCount();
    }

    /**
     * 获取当前项目的各类未读数
     */
    public void getAllMailCount() {
        String userId = LocalDataPackage.getInstance().getUserId();
        String projectId = LocalDataPackage.getInstance().getProjectId();
        // With no user id, no request is sent; a missing project id is sent as an empty string.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("projectId", projectId == null ? "" : projectId);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        apiService.getAllMailCount(map).enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                MessageInfoBean bean = response.body();
                // A null body, a code other than 200 or null data keep the old counts and post no
                // events.
                if (bean == null || bean.getCode() != 200 || bean.getData() == null) {
                    return;
                }
                JSONObject data;
                try {
                    // The data field has no fixed type here, so it is serialized back to JSON text
                    // and reparsed to read each count by key; a parse error is logged and the old
                    // counts stay.
                    data = JSON.parseObject(JSON.toJSONString(bean.getData()));
                } catch (Exception e) {
                    Log.e(TAG, "getAllMailCount: " + e);
                    return;
                }
                if (data == null) {
                    return;
                }
                fill(data);
                // The events go out only after fill has updated the bean, so listeners that read
                // getMainCountBean see the new counts.
                RxBus.getInstance().post("refresh_unlook_countshow", "");
                RxBus.getInstance().post("refresh_unlook_countshow_copy", "");
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                Log.e(TAG, "getAllMailCount: " + t);
            }
        });
    }

    /**
     * 服务器返回的字段名同 MainCountBean；没有给出 count1 时取日志与日程之和（记事页角标），
     * 没有给出 count2 时取加入项目与角色转让之和（通讯录角标）
     */
    private void fill(JSONObject data) {
        // The existing bean is updated in place when there is one; a null bean is replaced by a
        // fresh one.
        MainCountBean bean = mainCountBean == null ? new MainCountBean() : mainCountBean;
        bean.setAgreeJoinProject(intOf(data, "agreeJoinProject", bean.getAgreeJoinProject()));
        bean.setProjectApprove(intOf(data, "projectApprove", bean.getProjectApprove()));
        // Both key spellings are accepted: "agreeRoleConvert" wins, then "agreeRoleConver", then
        // the previous value.
        bean.setAgreeRoleConver(intOf(data, "agreeRoleConvert", intOf(data, "agreeRoleConver", bean.getAgreeRoleConver())));
        bean.setDiary(intOf(data, "diary", bean.getDiary()));
        bean.setSchedule(intOf(data, "schedule", bean.getSchedule()));
        bean.setAllProjectMailCount(intOf(data, "allProjectMailCount", bean.getAllProjectMailCount()));
        bean.setFindMsgProjectNotice(intOf(data, "findMsgProjectNotice", bean.getFindMsgProjectNotice()));
        // These run after the fields above, so their sums use the fresh values. For example, with
        // no "count1" key, diary 2 and schedule 3 give count1 = 5.
        bean.setCount1(intOf(data, "count1", bean.getDiary() + bean.getSchedule()));
        bean.setCount2(intOf(data, "count2", bean.getAgreeJoinProject() + bean.getAgreeRoleConver()));
        mainCountBean = bean;
    }

    private static int intOf(JSONObject data, String key, int defaultValue) {
        // A missing key, a null value or a value that cannot be read as an integer, such as "abc",
        // all return the default, so one bad field leaves the others intact.
        if (!data.containsKey(key)) {
            return defaultValue;
        }
        try {
            Integer value = data.getInteger(key);
            return value == null ? defaultValue : value;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * 在 target 右上角显示未读数，0 时隐藏
     */
    public BadgeView BadgeView(Activity activity, View target, int count) {
        return BadgeView(activity, null, target, count, "top");
    }

    public BadgeView BadgeView(Activity activity, View target, int count, String position) {
        return BadgeView(activity, null, target, count, position);
    }

    public BadgeView BadgeView(Activity activity, BadgeView badgeView, View target, int count) {
        return BadgeView(activity, badgeView, target, count, "top");
    }

    /**
     * @param badgeView 上次返回的角标，为 null 时新建并挂到 target 上
     * @param position  "bottom"：右下角；其他（"top"、"yTop"）：右上角
     * @return 角标，下次刷新时传回
     */
    public BadgeView BadgeView(Activity activity, BadgeView badgeView, View target, int count, String position) {
        // With no activity or target, nothing is created, and the given badge is returned as it
        // came, possibly null.
        if (activity == null || target == null) {
            return badgeView;
        }
        // Callers pass back the badge they got last time so that each refresh reuses it instead of
        // attaching another view to the same target.
        if (badgeView == null) {
            badgeView = new BadgeView(activity);
            badgeView.setTargetView(target);
        }
        badgeView.setBadgeGravity(gravityOf(position));
        if (count > 0) {
            // Counts above 99 show as "99+", so 150 gives "99+". Zero and negative counts hide the
            // badge but leave it attached for the next refresh.
            badgeView.setBadgeCount(count > 99 ? "99+" : String.valueOf(count));
            badgeView.setVisibility(View.VISIBLE);
        } else {
            badgeView.setVisibility(View.GONE);
        }
        return badgeView;
    }

    /**
     * @param style "point" 时只显示红点，不显示数字
     * @param id    角标的 view id
     */
    public BadgeView BadgeView(Activity activity, BadgeView badgeView, View target, int count, String style, int id) {
        // The normal top-right update runs first. "point" style then clears the text for positive
        // counts, and zero stays hidden through that first call.
        badgeView = BadgeView(activity, badgeView, target, count, "top");
        if (badgeView != null) {
            badgeView.setId(id);
            if ("point".equals(style) && count > 0) {
                badgeView.setBadgeCount("");
                badgeView.setVisibility(View.VISIBLE);
            }
        }
        return badgeView;
    }

    /**
     * Any position other than "bottom", including null, maps to the top-end corner.
     */
    private static int gravityOf(String position) {
        if ("bottom".equals(position)) {
            return Gravity.BOTTOM | Gravity.END;
        }
        return Gravity.TOP | Gravity.END;
    }
}
