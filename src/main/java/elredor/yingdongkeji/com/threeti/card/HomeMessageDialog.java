/*
 * Shows pending invitation and application messages as a swipeable stack of cards, one card per
 * ProjectInviteBean in the list passed in. The same list reference goes to the adapter and to the
 * swipe callback, and handled items are removed from it in place. Adapter buttons reach this
 * dialog through MessageOperation. They either post a decision to the server or open a screen to
 * finish creating a company or department, and then drop the card. The dialog closes itself once
 * no cards remain. After a server reply it posts RxBus events or refreshes mail counts so other
 * screens update.
 */
package elredor.yingdongkeji.com.threeti.card;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.Gravity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;

import elredor.yingdongkeji.com.threeti.Activity.AcceptApproverActivity;
import elredor.yingdongkeji.com.threeti.Activity.InviteMesageActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.NewUnReadBean;
import elredor.yingdongkeji.com.threeti.Bean.UserInProjectBean;
import elredor.yingdongkeji.com.threeti.Bean.response.ApprovalResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.IsAgreenIntiteRequest;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.HomeMessageAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.HttpResultCodeCallback;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.BaseActivityPresenter;
import elredor.yingdongkeji.com.threeti.presenter.ProjectPresenter;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.MailCountRequest;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class HomeMessageDialog extends Dialog implements HomeMessageAdapter.MessageOperation {

    RecyclerView recyclerView;
    HomeMessageAdapter adapter;
    /**
     * Owned by the caller. Removals here change the caller's list too. It must be non-null because
     * init() and the handlers read it.
     */
    private List<NewUnReadBean.ProjectInviteBean> messageList;
    /**
     * Handles swipes for the card stack; it is built over the adapter and this same list.
     */
    CardItemTouchHelperCallback<NewUnReadBean.ProjectInviteBean> cardCallback;

    /**
     * All views are built during construction, so the dialog is ready to show as soon as it
     * exists.
     */
    public HomeMessageDialog(@NonNull Context context, List<NewUnReadBean.ProjectInviteBean> messageList) {
        super(context);
        this.messageList = messageList;
        init();
    }

    private void init() {
        // Centres the window and clears the decor background, so only the layout's own card views
        // are drawn.
        getWindow().setGravity(Gravity.CENTER);
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // The content view must be set before findViewById, or recyclerView would come back null.
        setContentView(R.layout.dialog_home_message);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new HomeMessageAdapter(messageList);
        // Adapter button presses (agree, disagree, close one, close all, go2Build) arrive at the
        // override methods below.
        adapter.setMessageOperation(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        cardCallback = new CardItemTouchHelperCallback<>(adapter, messageList);
        cardCallback.setOnSwipedListener(new OnSwipeListener<NewUnReadBean.ProjectInviteBean>() {

            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                // Fades the card as it is dragged. A ratio magnitude of 0.5 gives alpha 1 - 0.5 *
                // 0.2 = 0.9, and a magnitude of 1 gives 0.8; a negative ratio fades the same way.
                viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, NewUnReadBean.ProjectInviteBean o, int direction) {
                // Restores full opacity after the swipe, because the RecyclerView may reuse this
                // holder for another card.
                viewHolder.itemView.setAlpha(1f);
            }

            @Override
            public void onSwipedClear() {
                // When the swipe callback reports the stack is cleared, the whole dialog closes.
                dismiss();
            }
        });
        // The same ItemTouchHelper goes to CardLayoutManager and is then attached to the
        // RecyclerView, so drags are routed to cardCallback.
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);
    }


    /**
     * Posts the user's decision on an item. isAuthorized is "0" when called from onAgree and "1"
     * for a refused member application. The mailId sent is the item's getId(), not getMailId().
     */
    private void authorityJoinProject(String mailId, String isAuthorized, NewUnReadBean.ProjectInviteBean item) {
        HttpRequest httpRequest = HttpRequest.createdPost("authority/authorityJoinProjectForAugust");
        httpRequest.put("userId", LocalDataPackage.getInstance().getUserId());
        httpRequest.put("projectId", item.getProjectId());
        httpRequest.put("mailId", mailId);
        httpRequest.put("isAuthorized", isAuthorized);
        httpRequest.request(5002, 1002, new HttpResultCodeCallback() {
            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, int resultCode, Response<String> response) {
                // The body is parsed before the result-code check, so both branches can show the
                // server's msg text.
                BaseResponse baseResponse = JSON.parseObject(response.get(), new TypeReference<BaseResponse>() {
                });

                // A code of 200 shows a success toast and 1002 an error toast. In both cases the
                // card is removed and the dialog closes if it was the last one; any other code
                // leaves the card in place.
                if (resultCode == 200) {
                    ToastUitl.showToastWithImg(baseResponse.getMsg().toString(), ToastUitl.ImgType.SUCCESS);
                    messageList.remove(item);
                    adapter.notifyDataSetChanged();
                    checkEmpty();
                } else if (resultCode == 1002) {
                    ToastUitl.showToastWithImg(baseResponse.getMsg().toString(), ToastUitl.ImgType.ERROR);
                    messageList.remove(item);
                    adapter.notifyDataSetChanged();
                    checkEmpty();
                }
                // Posted after every reply that reaches onSucceed, whatever the result code, so
                // subscribers refresh contacts and unread counts.
                RxBus.getInstance().post("refreshContact","刷新");
                RxBus.getInstance().post("refresh_unlook_countshow_copy","");
            }

            @Override
            public void onFailed(int what, String error) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * Closes the dialog once no messages remain. It is called after the removals that edit
     * messageList directly.
     */
    private void checkEmpty() {
        if (messageList.size()==0) {
            dismiss();
        }
    }


    /**
     * An isAgreen of "2" always sends a refusal with an empty departmentName. Any other value
     * counts as agreement and branches on the mail type. For example, "member" sends agree "1"
     * with no departmentName. "createorg" and "createdepartment" open a screen and close the
     * dialog without calling the server. "mergeProject" and unlisted types do nothing.
     */
    private void inviteAgreeOrNot(String isAgreen, NewUnReadBean.ProjectInviteBean projectInvite) {
        Map<String, String> map = new HashMap<>();
        if (TextUtils.equals("2", isAgreen)) {//拒绝申请
            map.put("agree", "2");
            map.put("mailId", projectInvite.getMailId());
            map.put("userId", LocalDataPackage.getInstance().getUserId());
            map.put("departmentName", "");
            agreeOrRefused(map, "2", projectInvite);
        } else {//同意申请
            switch (projectInvite.getMailType()) {
                case "createorg"://去处理营建方员工加入公司
                    AcceptApproverActivity.startActionPush(getContext(), projectInvite.getMailId(), LocalDataPackage.getInstance().getPhoneNum(), true);
                    dismiss();
                    break;
                case "member"://加入项目
                    map.put("agree", "1");
                    map.put("mailId", projectInvite.getMailId());
                    map.put("userId", LocalDataPackage.getInstance().getUserId());
                    agreeOrRefused(map, "1", projectInvite);
                    break;
                case "createdepartment"://去处理部门创建
                    InviteMesageActivity.startActionPushDialog(getContext(), projectInvite.getMailId(), LocalDataPackage.getInstance().getPhoneNum(), "dialog");
                    dismiss();
                    break;
                case "joindepartment"://加入部门
                    // A null department name is sent as an empty string, whereas the joinorg
                    // branch below passes getDepartmentName() unchanged.
                    String departmentName = projectInvite.getDepartmentName() == null ? "" : projectInvite.getDepartmentName().toString();
                    map.put("agree", "1");
                    map.put("mailId", projectInvite.getMailId());
                    map.put("userId", LocalDataPackage.getInstance().getUserId());
                    map.put("departmentName", departmentName);
                    agreeOrRefused(map, "1", projectInvite);
                    break;
                case "joinorg"://加入公司
                    map.put("agree", "1");
                    map.put("mailId", projectInvite.getMailId());
                    map.put("userId", LocalDataPackage.getInstance().getUserId());
                    map.put("departmentName", projectInvite.getDepartmentName());
                    agreeOrRefused(map, "1", projectInvite);
                    break;
                case "mergeProject"://合并项目
                    break;
            }
        }
    }

    //成员加入项目，加入公司，加入部门回调
    private void agreeOrRefused(Map<String, String> map, String agreen, NewUnReadBean.ProjectInviteBean projectInvite) {
        // Sends the map through RequestMethods using the current foreground activity; agreen "1"
        // marks an acceptance.
        RequestMethods.getInstance().rejectedJoin(AppManager.getAppManager().currentActivity(), map, new Callback<IsAgreenIntiteRequest>() {

            @Override
            public void onResponse(Call<IsAgreenIntiteRequest> call, retrofit2.Response<IsAgreenIntiteRequest> response) {
                // On code 200, an acceptance goes on to check the user's project status, and a
                // refusal shows a toast. Whatever the code, the card is removed at its position in
                // messageList, and the dialog closes when the adapter has no items left.
                if (response.body().getCode() == 200) {
                    if (TextUtils.equals("1", agreen)) {
                        getUserInProjectInfo(projectInvite.getProjectId(), LocalDataPackage.getInstance().getUserId());
                    } else {
                        ToastUitl.showToastWithImg("已驳回申请", ToastUitl.ImgType.SUCCESS);
                    }
                    int index = messageList.indexOf(projectInvite);
                    adapter.remove(index);
                    if (adapter.getItemCount() == 0)
                        dismiss();
                } else {
                    ToastUitl.showToastWithImg(response.body().getMsg().toString(), ToastUitl.ImgType.ERROR);
                    int index = messageList.indexOf(projectInvite);
                    adapter.remove(index);
                    if (adapter.getItemCount() == 0)
                        dismiss();
                }
                // Unread mail counts are refreshed after every server response, but not after a
                // network failure.
                MailCountRequest.getInstance().refreshAllMainCoun_Unlook();
            }

            @Override
            public void onFailure(Call<IsAgreenIntiteRequest> call, Throwable t) {
                // A network failure only shows a toast; the card stays in the stack.
                ToastUitl.showShort(getContext().getResources().getString(R.string.error_net_string));
            }
        });
    }


    //项目成员邀请回调 接口
    private void isAgreenOrNot(String isAgreen, NewUnReadBean.ProjectInviteBean projectInviteBean) {
        // Works like agreeOrRefused but calls friendApproval with the project id and the item's
        // id. After any response it also reloads the full project list.
        RequestMethods.getInstance().friendApproval(AppManager.getAppManager().currentActivity(), isAgreen, projectInviteBean.getProjectId(), projectInviteBean.getId(), new Callback<ApprovalResponse>() {
            @Override
            public void onResponse(Call<ApprovalResponse> call, retrofit2.Response<ApprovalResponse> response) {
                if (response.body().getCode() == 200) {
                    if (TextUtils.equals("1", isAgreen)) {
                        getUserInProjectInfo(projectInviteBean.getProjectId(), LocalDataPackage.getInstance().getUserId());
                    } else {
                        ToastUitl.showToastWithImg("已驳回申请", ToastUitl.ImgType.SUCCESS);
                    }
                    int index = messageList.indexOf(projectInviteBean);
                    adapter.remove(index);
                    if (adapter.getItemCount() == 0)
                        dismiss();
                } else {
                    ToastUitl.showToastWithImg(response.body().getMsg().toString(), ToastUitl.ImgType.ERROR);
                    int index = messageList.indexOf(projectInviteBean);
                    adapter.remove(index);
                    if (adapter.getItemCount() == 0)
                        dismiss();
                }
                MailCountRequest.getInstance().refreshAllMainCoun_Unlook();
                ProjectPresenter.getAllProjectList();
            }

            @Override
            public void onFailure(Call<ApprovalResponse> call, Throwable t) {
                ToastUitl.showShort(getContext().getResources().getString(R.string.error_net_string));
            }
        });
    }

    //更新项目状态加入项目
    private void getUserInProjectInfo(final String projectId, final String userId) {
        // Reads the user's membership status after an accepted request. Status "0" returns to the
        // home screen and loads that project. Status "4" reports that the join waits for higher
        // approval and reloads the project list. Other statuses, and a null body, change nothing
        // on screen.
        RequestMethods.getInstance().findByProjectIdAndUseId(AppManager.getAppManager().currentActivity(), projectId, userId, new Callback<UserInProjectBean>() {
            @Override
            public void onResponse(Call<UserInProjectBean> call, retrofit2.Response<UserInProjectBean> response) {
                UserInProjectBean userInProjectBean = response.body();
                if (userInProjectBean != null) {
                    if ("0".equals(userInProjectBean.getData().getStatus())) {
                        AppManager.getAppManager().backHome();
                        BaseActivityPresenter.getProjectInfo(null, projectId);
                        ToastUitl.showToastWithImg("加入项目成功", ToastUitl.ImgType.SUCCESS);
                    } else if ("4".equals(userInProjectBean.getData().getStatus())) {
                        ToastUitl.showToastWithImg("加入项目成功，等待上级同意", ToastUitl.ImgType.SUCCESS);
                        BaseActivityPresenter.getProjectList();
                    }
                }
            }

            @Override
            public void onFailure(Call<UserInProjectBean> call, Throwable t) {
                ToastUitl.showShort(getContext().getResources().getString(R.string.error_net_string));
            }
        });
    }

    /**
     * Removes the card locally only; no request is sent for it.
     */
    @Override
    public void onCloseOne(NewUnReadBean.ProjectInviteBean item) {
        messageList.remove(item);
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    @Override
    public void onClickClose() {
        // Closes all remaining cards at once and leaves messageList unchanged.
        dismiss();
    }

    @Override
    public void onAgree(NewUnReadBean.ProjectInviteBean item) {
        // Approval goes through authorityJoinProject with isAuthorized "0", keyed by the item's
        // id.
        authorityJoinProject(item.getId(), "0", item);
    }

    @Override
    public void onDisAgree(NewUnReadBean.ProjectInviteBean item, int type) {
        // A type of 1 refuses a member application through authorityJoinProject with "1". A type
        // of 2 refuses a company invitation through refuseCreateOrg using the item's mailId. Other
        // types do nothing.
        switch (type) {
            case 1://拒绝成员申请
                authorityJoinProject(item.getId(), "1", item);
                break;
            case 2://拒绝公司邀请
                refuseCreateOrg(item.getMailId(), item);
                break;
        }

    }

    @Override
    public void go2Build(String projectId, String joinType, NewUnReadBean.ProjectInviteBean item) {
        // The matching creation screen opens for "createorg" or "createdepartment". The card is
        // removed right after, without waiting for a result from that screen. For any other
        // joinType the card is removed without opening anything.
        switch (joinType) {
            case "createorg"://去创建公司
                AcceptApproverActivity.startActionPush(getContext(), item.getMailId(), LocalDataPackage.getInstance().getPhoneNum(), true);
                break;
            case "createdepartment"://去创建部门
                InviteMesageActivity.startActionPushDialog(getContext(), item.getMailId(), LocalDataPackage.getInstance().getPhoneNum(), "dialog");
                break;
        }
        messageList.remove(item);
        adapter.notifyDataSetChanged();
        checkEmpty();
    }

    public void refuseCreateOrg(String mailId, NewUnReadBean.ProjectInviteBean item) {
        // Refuses a company-creation invite by posting agree "2" with joinType "createorg". The
        // current user is sent as both createPerson and userId.
        HttpRequest httpRequest = HttpRequest.createdPost("authority/joinProjectForAugust");
        httpRequest.put("createPerson", LocalDataPackage.getInstance().getUserId());
        httpRequest.put("projectId", item.getProjectId());
        httpRequest.put("mailId", mailId);
        httpRequest.put("userId", LocalDataPackage.getInstance().getUserId());
        httpRequest.put("agree", "2");
        httpRequest.put("joinType", "createorg");
        httpRequest.request(502, 1002, new HttpResultCodeCallback() {

            @Override
            public void onStart(int what) {

            }

            @Override
            public void onSucceed(int what, int resultCode, Response<String> response) {
                BaseResponse baseResponse = JSON.parseObject(response.get(), new TypeReference<BaseResponse>() {
                });

                if (resultCode == 200) {
                    ToastUitl.showToastWithImg(baseResponse.getMsg().toString(), ToastUitl.ImgType.SUCCESS);
                    messageList.remove(item);
                    adapter.notifyDataSetChanged();
                    checkEmpty();
                } else if (resultCode == 1002) {
                    ToastUitl.showToastWithImg(baseResponse.getMsg().toString(), ToastUitl.ImgType.ERROR);
                    messageList.remove(item);
                    adapter.notifyDataSetChanged();
                    checkEmpty();
                }
                RxBus.getInstance().post("refreshContact","刷新");
                RxBus.getInstance().post("refresh_unlook_countshow_copy","");
            }

            @Override
            public void onFailed(int what, String error) {

            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

}
