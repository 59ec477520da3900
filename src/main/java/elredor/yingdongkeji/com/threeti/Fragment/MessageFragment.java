/*
 * Shows the conversation list under a project header, and starts single or group chats for
 * contacts picked on another screen. The root view is kept across view recreations. onCreateView
 * rebuilds the adapter and header, loads project details over HTTP, and subscribes to three RxBus
 * topics: project info updates the header, a refresh reloads the list or one message, and a
 * contact selection starts a chat. One selected person goes straight to server registration.
 * Several people first get a Hyphenate group and an invitation notice, then registration. A server
 * code of 200 is the only result that opens ConversationActivity.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Bean.HomeDetailBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.SwipeItemLayout;
import elredor.yingdongkeji.com.threeti.adapter.MessageAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.presenter.HomeHeaderManager;
import elredor.yingdongkeji.com.threeti.presenter.HomePresenter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

public class MessageFragment extends Fragment {
    private static final String TAG ="MessageFragment";
    @BindView(R.id.msgSrl)
    SmartRefreshLayout msgSrl;
    @BindView(R.id.msgRv)
    RecyclerView msgRv;
    private Context context;
    private MessageAdapter msgAdapter;
    private HomeDetailBean mProjectInfo;
    private View headerView;
    private HomeHeaderManager headerManager;
    Unbinder unbinder;
    /**
     * Inflated once per fragment instance and reused when the view is recreated, so msgRv is the
     * same RecyclerView object on every onCreateView.
     */
    private View view;
    private Subscription projectInfoSubscription;
    private Subscription refreshSubscription;
    private Subscription chatPersonSubscription;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        if (view == null){
            view = inflater.inflate(R.layout.fragment_message, null);
        }
        // Binding is redone each time because onDestroyView unbinds. Binding must happen before
        // initView, which reads msgRv.
        unbinder = ButterKnife.bind(this, view);
        // initView creates headerManager through createHeaderView, so it must run before
        // initProjectDetails and before any subscription whose callback uses headerManager.
        initView();
        initData();
        initProjectDetails();

        // Each onCreateView registers a new subscription and onDestroyView releases it, so at most
        // one listener per topic is live while a view exists.
        projectInfoSubscription = RxBus.getInstance()
                .register("projectDetailInfo")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The bus payload goes through HomePresenter.transformProjectInfo and then
                        // takes the same path into the header as the HTTP result in
                        // initProjectDetails.
                        mProjectInfo = HomePresenter.transformProjectInfo(o);
                        headerManager.setProjectInfo(mProjectInfo);
                    }
                });

        //刷新消息列表
        refreshSubscription = RxBus.getInstance().register("refresh_conversation_fragment").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // An EMMessage payload is handed to the adapter on its own; any other payload
                // object makes the adapter reload everything.
                if(o instanceof EMMessage) {
                    Log.d(TAG, "call: 刷新单条消息："+((EMMessage) o).getMsgTime());
                    msgAdapter.loadData((EMMessage)o);
                }else {
                    msgAdapter.loadData();
                }
            }
        });

        registerChatObserver();
        headerManager.initProjectNoticeData();
        return view;
    }

    private void initView() {

        msgRv.setLayoutManager(new LinearLayoutManager(context));
        // msgAdapter is still null only on the first call for this fragment instance, so the
        // divider and swipe listener are added to the reused RecyclerView once and not stacked
        // again on each recreation.
        if (msgAdapter == null) {
            msgRv.addItemDecoration(RvLineUtils.get1pxLine(context));
            msgRv.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(context));
        }
        // A new adapter is made on every view creation, which is why the list is reloaded and the
        // header re-added right after.
        msgAdapter = new MessageAdapter(context);
        msgAdapter.bindToRecyclerView(msgRv);
        msgRv.setAdapter(msgAdapter);

        msgAdapter.loadData();
        headerView = createHeaderView();
        // The header view outlives the fragment view, so it may still sit inside the previous
        // adapter's layout; Android throws if a view that has a parent is added again.
        if (headerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        msgAdapter.addHeaderView(headerView);

    }

    private View createHeaderView() {
        // The header layout and its HomeHeaderManager are created together only on the first call;
        // later calls return the same view, so headerManager keeps pointing at it.
        if (headerView==null) {
            headerView = LayoutInflater.from(context).inflate(R.layout.header_msg_view,null);
            headerManager = new HomeHeaderManager(context,this,headerView);
        }

        return headerView;
    }

    private void initData() {
    }

    /** 项目信息*/
    public void initProjectDetails(){
        HomePresenter.getProjectDetails(new HttpData<HomeDetailBean>() {
            @Override
            public void initData(HomeDetailBean data) {
                mProjectInfo = data;
                headerManager.setProjectInfo(mProjectInfo);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /* 为首页通知设置新的数据*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result for request code 103 that carries data reloads the notices; resultCode is
        // not checked.
        if(requestCode == 103 &&data!=null){
            headerManager.initProjectNoticeData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each check guards a subscription that is not set if onCreateView did not get that far.
        if (projectInfoSubscription != null) projectInfoSubscription.unsubscribe();
        if (refreshSubscription != null) refreshSubscription.unsubscribe();
        if (chatPersonSubscription != null) chatPersonSubscription.unsubscribe();
        unbinder.unbind();
    }

    /***
     监听选择的聊天人员，开始单聊或群聊
     */
    private void registerChatObserver() {
        chatPersonSubscription = RxBus.getInstance()
                .register("chatperson")
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // The "chatperson" payload is cast unchecked to a list of
                        // ContactInfoEntity; a null or empty list is ignored on the next line.
                        ArrayList<ContactInfoEntity> list = (ArrayList<ContactInfoEntity>) o;
                        if (list == null ||list.size() == 0 )return;

                        if(list.size()==1){
                            // With a single entry, the only check is that it is not the current
                            // user. This compares the ids exactly as stored, before any
                            // lowercasing.
                            if(LocalDataPackage.getInstance().getUserId().equals(list.get(0).getUeeId())){
                                ToastUitl.showToastWithImg("不能和自己聊天", ToastUitl.ImgType.ERROR);
                                return;
                            }
                            startASingleChat(list);
                        }else{
                            startAGroupChat(list);
                        }
                    }
                });
    }

    /**
     * 开始单聊
     * @param list
     */
    private void startASingleChat(ArrayList<ContactInfoEntity> list) {
        // The array has one slot because the list has one entry. The peer's lowercased id doubles
        // as the groupId that the server and ConversationActivity receive.
        String[] userIds = new String[list.size()];
        userIds[0] = list.get(0).getUeeId().toLowerCase();
        addGroupToServer(list.get(0).getUeeId().toLowerCase(), list.get(0).getUserName(), userIds, true);
    }

    /***
     开始创建群聊
     */
    private void startAGroupChat(ArrayList<ContactInfoEntity> list) {
        //将自己提到第一位
        int ownerIndex = 0;
        // Finds the current user's position; if the id repeats, the last match wins, and if it is
        // absent ownerIndex stays 0.
        for (int i = 0; i <list.size() ; i++) {
            if(list.get(i).getUeeId().equals(LocalDataPackage.getInstance().getUserId())){
                ownerIndex = i;
            }
        }
        // Moves that entry to the front, e.g. [A, Me, B] with ownerIndex 1 becomes [Me, A, B], so
        // the current user's name leads groupName.
        list.add(0,list.remove(ownerIndex));

        List<String> userIds = new ArrayList<>();
        List<String> userNames = new ArrayList<>();
        for (int i = 0; i <list.size() ; i++) {
            userIds.add(list.get(i).getUeeId());
            userNames.add(list.get(i).getUserName());
        }
        // Removes the first occurrence of the current user's id, so person holds only the other
        // members, e.g. [A, B] from [Me, A, B].
        if(userIds.contains(LocalDataPackage.getInstance().getUserId())){
            userIds.remove(LocalDataPackage.getInstance().getUserId());
        }
        String[] person = new String[userIds.size()];
        userIds.toArray(person);
        String groupName = null;
        // List.toString gives "[Me, A, B]". Dropping brackets and spaces gives "Me,A,B", and the
        // commas become 、, giving "Me、A、B". Spaces or commas inside a name are changed the same
        // way.
        groupName = userNames.toString().replace("[","").replace("]","")
                .replace(" ","").replace(",","、");

        String finalGroupName = groupName;
        EaseUser user = ChatUtils.getInstance().getUserInfo(LocalDataPackage.getInstance().getUserId());
        // The current user's name entry is dropped from the list of names.
        // "Li、Wang、Zhao" with nickname "Li" gives "Wang、Zhao". groupName keeps the full list for
        // the SDK, and finalGroupName is used in the invitation text.
        if(user!=null && userNames.contains(user.getNickname())) {
            List<String> otherNames = new ArrayList<>(userNames);
            otherNames.remove(user.getNickname());
            finalGroupName = otherNames.toString().replace("[","").replace("]","")
                    .replace(" ","").replace(",","、");
        }


        String contentStr = "邀请你加入了群聊";
        startAGroupChat(groupName,person,contentStr,finalGroupName);
    }

    /*创建环信群聊*/
    private void startAGroupChat(String groupName, String[] person, String contentStr, String finalGroupName) {
        // Server registration runs only inside onSuccess, so a failed group creation shows a toast
        // and never reaches addGroupToServer.
        ChatUtils.getInstance().createdGroupChat(groupName, person, contentStr, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(EMGroup emGroup) {
                //同步SD卡聊天记录
                ChatFileManager.getInstance().synchronizedChatFile(emGroup);
                //创建通知消息 xx邀请xxx加入了群聊
                final String content = LocalDataPackage.getInstance().getpInformationBean().getData().getUserName() + "邀请了" + finalGroupName + "加入了群聊";
                // The notice text uses the current user's name from the stored personal info and
                // the member names without the creator's own nickname.
                ChatUtils.getInstance().sendNoticeMessage(content,emGroup.getGroupId(), "inviteChatGroup", 1,null, finalGroupName);

                // The group is registered under the id and name that Hyphenate returned, as a
                // group chat.
                addGroupToServer(emGroup.getGroupId(), emGroup.getGroupName(), person,false);
            }
            @Override
            public void onError(int i, String s) {
                ToastUitl.showToastWithImg("创建失败：" + s, ToastUitl.ImgType.ERROR);
            }
        });
    }

    /*添加到服务器*/
    private void addGroupToServer(String groupId, String groupName,String[] person,final boolean isSingleChat) {
        StringBuffer sb = new StringBuffer();
        //去除登录人自己，其余成员拼接成 string 传给服务器
        for(int i = 0;i<person.length;i++){
            // Skips any entry equal to the lowercased current user id. The rest are joined with a
            // comma after each one.
            if(LocalDataPackage.getInstance().getUserId().toLowerCase().equals(person[i])){
                continue;
            }
            sb.append(person[i]).append(",");
        }
        //动态去掉最后一个逗号
        String personStr = sb.substring(0,sb.length()-1);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String ,String> maps = new HashMap<>();
        maps.put("userId",LocalDataPackage.getInstance().getUserId());
        maps.put("projectId",LocalDataPackage.getInstance().getProjectId());
        maps.put("groupId", groupId);
        maps.put("groupName", groupName);
        maps.put("userIds",personStr);
        // The server gets chatType 0 for a single chat and 1 for a group; the same flag picks
        // conversation type 0 or 1 further down.
        if(isSingleChat){
            maps.put("chatType","0");
        }else{
            maps.put("chatType","1");
        }
        Call<MessageInfoBean> call = apiService.addChatGroup(maps);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // A response with no body is reported as a failed creation.
                if (response.body() == null) {
                    ToastUtils.showShort("创建失败");
                    return;
                }
                JsonUtil.parseMapToJson(response.body());
                // Only code 200 stores the conversation with the current project id and opens the
                // chat screen; any other code shows the failure toast.
                if(response.body().getCode() == 200){
                    //会话信息保存到数据库
                    ChatUtils.getInstance().setChatConversationInfoToDB(groupId,LocalDataPackage.getInstance().getProjectId());
                    //成功跳转到会话界面
                    if (getActivity() == null) {
                        return;
                    }
                    if (isSingleChat) {
                        ConversationActivity.startAction(getActivity(), groupId, 0, groupName);
                    } else {
                        ConversationActivity.startAction(getActivity(), groupId, 1, groupName);
                    }
                }else{
                    ToastUtils.showShort("创建失败");
                }
            }
            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUtils.showShort(t.toString());
            }
        });
    }

}
