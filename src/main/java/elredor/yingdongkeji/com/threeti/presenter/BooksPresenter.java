/*
 * Static helpers behind a project contact list: they load the list, route taps on a member's
 * avatar, name, log, phone, chat and look entries to the matching screen or action, and send edits
 * to the server. The edits cover leaving a project, organization and user remarks, and editing or
 * deleting a department. Most tap handlers compare the member's userId with the signed-in user's
 * id from LocalDataPackage to choose between a self view and an other-person view. Each write
 * posts "refreshContact" on RxBus once the server reports success, so subscribers can reload the
 * list. Handlers that cast Context to Activity need an Activity context, or the cast throws
 * ClassCastException.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

import elredor.yingdongkeji.com.threeti.Activity.ApproverAvtivity;
import elredor.yingdongkeji.com.threeti.Activity.CreateCompanyPage;
import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Activity.OthersLogListActivity;
import elredor.yingdongkeji.com.threeti.Activity.RoleMessageListActivity;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.Bean.ContactsBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.CreateCompantResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.MyLogListActivity;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.PopWindowUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.ToolUtils;

public class BooksPresenter {

    private static final String TAG = "BooksPresenter";

    /**
     * 通讯录初始化数据请求
     */
    public static void initBooks(String projectID, HttpCallback httpCallback) {
        // An empty or null projectID sends nothing and never hands httpCallback to a request, so
        // the caller gets no callback at all.
        if (!TextUtils.isEmpty(projectID)) {
            HttpRequest request = HttpRequest.createdPost("orgDepartment/searchLinkmanList");
            request.put("projectId", projectID);
            request.put("userId", LocalDataPackage.getInstance().getUserId());
            // 5001 is the request code the callback receives as its what argument, which lets a
            // shared callback tell this response apart from others.
            request.request(5001, httpCallback);
        }
    }

    /**
     * Avatar and nickname taps both go through jumpPersonInfoActivity, so they open the same
     * profile screen.
     */
    public static void onAvatarClick(Context context, BookMemberBean bookMember) {
        jumpPersonInfoActivity(context, bookMember);
    }

    public static void onNickNameClick(Context context, BookMemberBean bookMember) {
        jumpPersonInfoActivity(context, bookMember);
    }

    public static void onLogClick(Context context, BookMemberBean bookMember) {
        // TextUtils.equals tolerates null on either side, so a member with no userId is treated as
        // another person, unless the local user id is also null.
        if (TextUtils.equals(bookMember.getUserId(), LocalDataPackage.getInstance().getUserId())) {
            //查看自己的
            MyLogListActivity.startAction((Activity) context);
        } else {
            //查看别人的
            OthersLogListActivity.startAction((Activity) context, bookMember.getUserId(), bookMember.getUserName(), null);
        }
    }

    /**
     * The user's own profile opens NewPersonInfoActivity in "projectSetting" mode for the current
     * project; anyone else opens OtherPersonInfoActivity with an empty first argument and the
     * member's id.
     */
    private static void jumpPersonInfoActivity(Context context, BookMemberBean bookMember) {
        if (TextUtils.equals(bookMember.getUserId(), LocalDataPackage.getInstance().getUserId())) {
            Intent mIntent = new Intent(context, NewPersonInfoActivity.class);
            mIntent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId());
            mIntent.putExtra("fromWhere", "projectSetting");
            context.startActivity(mIntent);
        } else {
            OtherPersonInfoActivity.startAction(context, "", bookMember.getUserId());
        }
    }

    public static void onPhoneClick(Context context, BookMemberBean bookMember) {
        // String.equals is called on the member's id, so getUserId() must be non-null here, unlike
        // the null-tolerant check in onLogClick.
        if (bookMember.getUserId().equals(LocalDataPackage.getInstance().getUserId())) {
            ToastUitl.showToastWithImg("不能给自己打电话", ToastUitl.ImgType.ERROR);
        } else {
            ToolUtils.callPhone((Activity) context, bookMember.getMobile());
        }
    }

    public static void onChatIconClick(Context context, BookMemberBean bookMember) {
        if (bookMember.getUserId().equals(LocalDataPackage.getInstance().getUserId())) {
            ToastUitl.showToastWithImg("不能和自己聊天", ToastUitl.ImgType.ERROR);
        } else {
            // The members array holds only the tapped user's id, and the same id and name are also
            // passed as the separate arguments, so the call sets up a one-to-one chat.
            String[] members = {bookMember.getUserId()};
            ChatUtils.getInstance().addGroupToServer((Activity) context, bookMember.getUserId(), bookMember.getUserName(), members, true);
        }
    }

    public static void onLookClick(Context context, String orgId, BookMemberBean bookMember) {
        // The signed-in user's information bean and its data must already be loaded, because both
        // getters are chained without null checks.
        String myOrgId = LocalDataPackage.getInstance().getpInformationBean().getData().getOrgId();
        int myLevel = LocalDataPackage.getInstance().getpInformationBean().getData().getLevel();

        String fromWhere;
        // Edit access needs both conditions: for example, orgId "A" with myOrgId "A" and level 1
        // gives "projectSetting", while the same org at level 2 gives "projectLook". orgId itself
        // must be non-null.
        if (orgId.equals(myOrgId) && myLevel == 1) {
            //有编辑权限
            fromWhere = "projectSetting";
        } else {
            fromWhere = "projectLook";
        }
        // CreateCompanyPage gets the tapped member's name and mobile as the organization's creator
        // details, plus the current project id and the chosen mode.
        Intent intent = new Intent(context, CreateCompanyPage.class);
        intent.putExtra("project_orgid", orgId);
        intent.putExtra("project_creatorname", bookMember.getUserName());
        intent.putExtra("project_creatormobile", bookMember.getMobile());
        intent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId());
        intent.putExtra("fromWhere", fromWhere);
        context.startActivity(intent);
    }

    public static void showAddFriend(Context context, View contactAdds) {
        // Inflating with a null parent means the layout's root layout parameters are not applied;
        // the popup is shown before its views are wired, but listeners attached afterwards still
        // take effect.
        View popView = LayoutInflater.from(context).inflate(R.layout.pop_add_contact, null);
        PopWindowUtils.showPopWindow((Activity) context, popView, contactAdds, 200, 50);
        TextView jduge = (TextView) popView.findViewById(R.id.tv_pop_friend_jduge);
        TextView role = (TextView) popView.findViewById(R.id.tv_pop_role);
        // Badges are drawn only when a mail count bean is cached; otherwise both entries show
        // without counts.
        if (MailCountRequest.getInstance().getMainCountBean() != null) {
            MailCountRequest.getInstance().BadgeView((Activity) context, jduge, MailCountRequest.getInstance().getMainCountBean().getAgreeJoinProject());
            MailCountRequest.getInstance().BadgeView((Activity) context, role, MailCountRequest.getInstance().getMainCountBean().getAgreeRoleConver());
        }
        jduge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before the next screen starts, so it is not left open behind
                // the new activity.
                PopWindowUtils.closePopwindow((Activity) context);
                context.startActivity(new Intent(context, ApproverAvtivity.class));
            }
        });
        role.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopWindowUtils.closePopwindow((Activity) context);
                context.startActivity(new Intent(context, RoleMessageListActivity.class));
            }
        });
    }


    /**
     * 退出项目调用接口
     */
    public static void operationQuite(String projectID, String userID,
                                      String operaPerson, String opType, String repasentID, String orgid) {
        // replaceDepartmentPeople and orgId are sent only when non-empty, so the server gets no
        // key at all instead of an empty value.
        HttpRequest request = HttpRequest.createdPost("projectUserRef/operationQuite");
        request.put("projectId", projectID);
        request.put("userId", userID);
        request.put("operationPeople", operaPerson);
        request.put("operationType", opType);
        if (!TextUtils.isEmpty(repasentID)) {
            request.put("replaceDepartmentPeople", repasentID);
        }
        if (!TextUtils.isEmpty(orgid)) {
            request.put("orgId", orgid);
        }
        // Only onSucceed does anything; start, failure and finish are ignored, so the list
        // refreshes only when the request succeeds.
        request.request(2108, new HttpCallback() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> strData) {
                RxBus.getInstance().post("refreshContact", "随意");
            }

            @Override
            public void onFailed(int what, String str) {
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    /**
     * 设置单位备注
     */
    public static void addOrgRemark(String beizhu, String orgid) {
        // Project and acting user come from LocalDataPackage; only the organization id and the
        // remark text come from the caller.
        HttpRequest request = HttpRequest.createdPost("orgDepartment/dnameInProject");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("orgId", orgid);
        request.put("dnameInProject", beizhu);
        request.request(1234, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                // super.onSucceed runs HttpListener's own success handling before the refresh
                // event is posted.
                super.onSucceed(what, strData);
                RxBus.getInstance().post("refreshContact", "随意");
            }
        });

    }

    /**
     * 设置备注人名
     */
    public static void setUserRemark(String remark, String lookUserId) {
        // "userId" carries the signed-in user, while the key "userdId" carries the user whose
        // in-project name is being set.
        HttpRequest request = HttpRequest.createdPost("projectUserRef/editProjectUser");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("unameInProject", remark);
        request.put("userdId", lookUserId);
        request.request(666, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                super.onSucceed(what, strData);
                // The payload differs from the other methods' payload, but the event tag
                // "refreshContact" is the same.
                RxBus.getInstance().post("refreshContact", "刷新");
            }
        });

    }

    /**
     * which selects the department operation: 2 sends "edit", 1 sends "delete", and any other
     * value sends no operation key. The company and department fields from contactsBean are echoed
     * back with them.
     */
    public static void editOrDeleteDepartment(int which, String departmentNmae, ContactsBean contactsBean, BookMemberBean createPerson) {
        Map<String, String> map = new HashMap<>();
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        // Empty titles and organization names fall back to the fixed defaults "单位" and "单位A", so
        // those keys are always present.
        if (!TextUtils.isEmpty(contactsBean.getDepartment().getTitle())) {
            map.put("title", contactsBean.getDepartment().getTitle());
        } else {
            map.put("title", "单位");
        }
        map.put("shortName", contactsBean.getCompany().getShortName());
        if (!TextUtils.isEmpty(contactsBean.getCompany().getOrgName())) {
            map.put("orgName", contactsBean.getCompany().getOrgName());
        } else {
            map.put("orgName", "单位A");
        }
        map.put("classifyName", contactsBean.getCompany().getTypeName());
        if (!TextUtils.isEmpty(createPerson.getUserName())) {
            map.put("nickName", createPerson.getUserName());
        }
        if (!TextUtils.isEmpty(contactsBean.getDepartment().getOrgId())) {
            map.put("orgId", contactsBean.getDepartment().getOrgId());
        }
        map.put("secrecy", "N");
        //部门相关属性
        map.put("departmentList[0].departmentName", departmentNmae);
        if (which == 2) {
            map.put("departmentList[0].operation", "edit");
        } else if (which == 1) {
            map.put("departmentList[0].operation", "delete");
        }
        // Unlike the top-level orgId, this key is always put, even when the department's orgId is
        // empty.
        map.put("departmentList[0].orgId", contactsBean.getDepartment().getOrgId());
        map.put("departmentList[0].title", "部门");

        map.put("departmentList[0].departmentId", contactsBean.getDepartment().getDepartmentId());

        if (!TextUtils.isEmpty(contactsBean.getDepartment().getCreatePerson())) {
            map.put("departmentList[0].createPerson", contactsBean.getDepartment().getCreatePerson());
        }


        // Success means a non-null body whose code is 200; any other response and onFailure do
        // nothing, so no refresh is posted.
        RequestMethods.getInstance().editCompanyInfo(null, map, new Callback<CreateCompantResponse>() {
            @Override
            public void onResponse(Call<CreateCompantResponse> call, retrofit2.Response<CreateCompantResponse> response) {
                if (response != null && response.body() != null && response.body().getCode() == 200) {
                    RxBus.getInstance().post("refreshContact", "随意");
                }
            }

            @Override
            public void onFailure(Call<CreateCompantResponse> call, Throwable t) {
            }
        });
    }
}
