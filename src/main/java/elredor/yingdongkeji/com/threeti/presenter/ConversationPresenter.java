/*
 * Static helper for a chat screen, holding all of its state in static fields shared by every
 * caller. initConLeftView must run first, because it stores the panel, its layout params and the
 * screen width that the resize methods read. dispatchTouchEvent records a press inside the panel,
 * locks the gesture to an axis and resizes the panel live with changedViewWidth. On release it
 * hands off to completeChange, which animates the width with toLeftChanged or toRightChanged.
 * Message forwarding needs setHandleMessage first, then forwardingMessage chooses the single-chat
 * or group path, and both paths register the conversation through addGroupToServer.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupEdit;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatAttentionBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.ProjectChat.GroupDataBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.VoiceView;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * ClassName: ConversationPresenter
 * For: 在会话时期间，进行的一切操作，数据请求
 */
public class ConversationPresenter {

    private static final String TAG = "ConversationPresenter";
    /**
     * Gesture axis lock: 0 while no axis has been chosen, 1 for a horizontal drag that resizes the
     * panel, 2 for a vertical drag that is ignored; it is reset to 0 when the finger lifts.
     */
    private static int scrollState = 0;     //监听手指滑动状态
    /**
     * Panel width taken as the base for a drag; the layout listener and each animation step set
     * it, but changedViewWidth does not, so every move event is measured from the width at drag
     * start.
     */
    private static int viewWidth = 0;       //自定义view的宽度，用来在触摸的时候更新
    /**
     * A value of 0 means no press inside the panel is being tracked, and ACTION_MOVE ignores
     * events while it is 0.
     */
    private static float downX;     // 按下的 X 轴坐标
    private static float downY;     // 按下的 Y 轴坐标
    private static int widthPixels = 0;   //设备的屏幕宽度
    /**
     * One shared params object is mutated and reapplied by every resize method; initConLeftLayout
     * swaps in a new one for non-group conversations.
     */
    private static RelativeLayout.LayoutParams params;
    private static SmartRefreshLayout conLeftSrl;

    private static boolean switchable;
    /**
     * Pixels added or removed per 10 ms animation step in toLeftChanged and toRightChanged.
     */
    private static int changeOffset = 50;
    /**
     * Set by setHandleMessage and read later by both forwarding paths, so it must be set before
     * forwardingMessage(Object) is called.
     */
    private static EMMessage forwardingMessage;   //长按转发的消息


    /**
     * 初始化会话显示的左侧动态视图所需要的数据
     *
     * @return
     */
    public static DisplayMetrics initConLeftView(Context context, SmartRefreshLayout conLeftSrl) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        widthPixels = dm.widthPixels;
        // A 1x1 placeholder, because the panel's real size is unknown until the first layout pass
        // fills it in below.
        params = new RelativeLayout.LayoutParams(1, 1);
        ConversationPresenter.conLeftSrl = conLeftSrl;
        conLeftSrl.bringToFront();
        // Reads the measured size once after layout, seeds viewWidth with it and then removes
        // itself, so later layouts don't overwrite widths set by dragging.
        conLeftSrl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                params.width = conLeftSrl.getWidth();
                params.height = conLeftSrl.getHeight();
                viewWidth = params.width;
                conLeftSrl.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return dm;

    }

    // 初始化视图的大小
    public static void initConLeftLayout(EMConversation conversation, ImageView conMaximize) {
        // Only group conversations may be resized; any other case, including a null conversation,
        // turns off switchable so dispatchTouchEvent does nothing, and fills the panel with
        // MATCH_PARENT (-1) in both directions.
        if (conversation != null) {
            if (conversation.isGroup()) {
                switchable = true;
                conMaximize.setVisibility(View.VISIBLE);
            } else {
                switchable = false;
                conMaximize.setVisibility(View.GONE);
                params = new RelativeLayout.LayoutParams(-1, -1);
                conLeftSrl.setLayoutParams(params);
            }
        } else {
            switchable = false;
            conMaximize.setVisibility(View.GONE);
            params = new RelativeLayout.LayoutParams(-1, -1);
            conLeftSrl.setLayoutParams(params);
        }
    }

    /**
     * 左侧伸缩动态视图的触摸
     *
     * @param conLeftSrl
     * @param ev         触摸事件
     */
    public static void dispatchTouchEvent(SmartRefreshLayout conLeftSrl, MotionEvent ev) {

        // Resizing only works after initConLeftLayout has enabled it for a group conversation.
        if (switchable) {

            switch (ev.getAction()) {
                // 原点坐标
                case MotionEvent.ACTION_DOWN:
                    // A press outside the panel leaves downX at 0, so the rest of that gesture is
                    // ignored.
                    initLeftFllViewPosition(conLeftSrl, ev);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    //手指抬起，取消滑动，初始化原点坐标
                    if (scrollState == 1) {
                        // Passes the signed horizontal distance; a positive value means the finger
                        // moved right, which widens the panel.
                        completeChange(ev.getX() - downX);
                    }
                    // Clearing the state here makes the next gesture start fresh, including after
                    // ACTION_CANCEL.
                    scrollState = 0;
                    downX = 0;
                    downY = 0;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (downX != 0) {
                        float scrollX = downX - ev.getX();
                        float scrollY = downY - ev.getY();
                        // Turns both deltas into absolute distances for the 20 px threshold checks
                        // below.
                        if (!(scrollX > 0)) {
                            scrollX = -scrollX;
                        }
                        if (!(scrollY > 0)) {
                            scrollY = -scrollY;
                        }

                        // The first axis to pass 20 px locks the gesture; if both pass on the same
                        // event, horizontal wins, because the vertical check needs scrollState to
                        // still be 0.
                        if (scrollX > 20 && scrollState == 0) {
                            scrollState = 1;
                        }

                        if (scrollY > 20 && scrollState == 0) {
                            scrollState = 2;
                        }

                        // Both branches pass the same signed value (downX - x), leaving a 20 px
                        // dead zone either way. Example: downX 300 and x 250 give 50, so the width
                        // becomes viewWidth - 50 and the panel narrows.
                        if (scrollState == 1) {
                            if ((downX - ev.getX()) > 20) {
                                changedViewWidth(downX - ev.getX());
                            }
                            if ((ev.getX() - downX) > 20) {
                                changedViewWidth(downX - ev.getX());
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 手指抬起后根据滑动距离完成视图宽度的切换
     *
     * @param changeWidth
     */
    private static void completeChange(float changeWidth) {
        // Example with widthPixels 1080: a drag of more than 270 px right expands the panel to
        // full width, and more than 270 px left shrinks it to half. A shorter drag snaps to the
        // nearer end, so width 900 (180 from full, 360 above half) goes right and width 700 (380
        // versus 160) goes left.
        if (changeWidth > (widthPixels / 4)) {
            toRightChanged();
        } else if (changeWidth < -(widthPixels / 4)) {
            toLeftChanged();
        } else if ((widthPixels - params.width) < (params.width - (widthPixels / 2))) {
            toRightChanged();
        } else {
            toLeftChanged();
        }
    }


    /**
     * Toggles the panel: any width other than full screen expands to full, and full screen shrinks
     * to half.
     */
    public static void switchLayoutMode() {
        if (viewWidth != widthPixels) {
            toRightChanged();
        } else {
            toLeftChanged();
        }
    }

    private static void toLeftChanged() {
        if (conLeftSrl != null) {
            // Steps down 50 px per call until the next step would not stay above half, then lands
            // on half minus 1. Example at 1080 wide: 1080, 1030, ... 590, then 539. Going one
            // pixel under half makes the check below false, which ends the repeated posts.
            if ((params.width - changeOffset) > (widthPixels / 2)) {
                params.width = params.width - changeOffset;
            } else {
                params.width = (widthPixels / 2) - 1;
            }
            conLeftSrl.setLayoutParams(params);
            viewWidth = params.width;
            if (params.width > (widthPixels / 2)) {
                // Each step is posted 10 ms later on the current thread's Looper, so these calls
                // must come from a thread that has one, such as the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toLeftChanged();
                    }
                }, 10);
            }
        }
    }

    private static void toRightChanged() {
        if (conLeftSrl != null) {
            // Steps up 50 px and clamps at the screen width; it keeps rescheduling itself every 10
            // ms until the width reaches widthPixels.
            if (params.width < widthPixels) {
                if ((params.width + changeOffset) < widthPixels) {
                    params.width = params.width + changeOffset;
                } else {
                    params.width = widthPixels;
                }
                conLeftSrl.setLayoutParams(params);
                viewWidth = params.width;
            }
            if (params.width < widthPixels) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toRightChanged();
                    }
                }, 10);
            }
        }
    }

    /**
     * 根据滑动距离改变左侧视图的宽度
     *
     * @param changeWidth
     */
    private static void changedViewWidth(float changeWidth) {
        // Only widths strictly between half the screen and full screen are applied; a drag past
        // either bound leaves the last applied width in place. Example: viewWidth 1080 and
        // changeWidth 100 give 980.
        if (conLeftSrl != null && viewWidth - changeWidth > (widthPixels / 2) && viewWidth - changeWidth < widthPixels) {
            params.width = (int) (viewWidth - changeWidth);
            conLeftSrl.setLayoutParams(params);
        }
    }


    private static void initLeftFllViewPosition(SmartRefreshLayout conLeftSrl, MotionEvent event) {
        // Builds the panel's rectangle from its location in the window and its size; a press
        // counts only if it falls strictly inside that rectangle.
        int[] xy = new int[2];
        conLeftSrl.getLocationInWindow(xy);
        int left = xy[0];
        int top = xy[1];
        int right = left + conLeftSrl.getWidth();
        int bottom = top + conLeftSrl.getHeight();
        if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
            // 记录按下时候的坐标
            downX = event.getX();
            downY = event.getY();
        }
    }

    /**
     * 根据标识判断会话类型
     *
     * @param chatType 1是群聊会话，其他为单聊会话
     * @return
     */
    public static EMConversation.EMConversationType getConversationType(int chatType) {
        // Any value other than 1, including 0 or a negative, maps to a one-to-one chat.
        return chatType == 1 ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
    }

    /**
     * 设置语音显示所需要的东西
     *
     * @param conInputVoice
     * @param conVoiceDialog
     * @param conVoiceState
     */
    public static void setVoiceRelevanceLayout(VoiceView conInputVoice, RelativeLayout conVoiceDialog, ImageView conVoiceState) {
        conInputVoice.setVoiceShowLayout(conVoiceDialog, conVoiceState);
    }

    /**
     * 通知后台服务上传文件
     *
     * @param filePath
     */
    public static void notifyServiceUploadActivity(final String filePath) {
        // The local copy decides everything here: if the copy step returns false (a file with that
        // name is already in the chat folder, the source is missing or copying failed), there is
        // no server check and no upload. The upload sends the original path, not the copy.
        final File file = new File(filePath);
        // 复制到聊天文件夹成功后，再检查服务器是否已有该文件
        if (copyFileToChatFolder(file)) {
            queryIsExistService(file, new HttpData<Boolean>() {
                @Override
                public void initData(Boolean data) {
                    // 上传文件
                    if (!data) {
                        FileUtils.upLoadFile(filePath, file.getName(), LocalDataPackage.getInstance().getProjectChatFolderId());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    /**
     * 检测文件是否已存在
     *
     * @param file
     */
    private static void queryIsExistService(final File file, final HttpData<Boolean> httpData) {
        FileUtils.getFolderFileList(LocalDataPackage.getInstance().getProjectChatFolderId(), new Callback<FileResourceBean>() {
            @Override
            public void onResponse(Call<FileResourceBean> call, Response<FileResourceBean> response) {
                FileResourceBean bean = response.body();
                // When the code is not 200, or the request fails, initData is never called, so no
                // upload follows; the local copy is deleted so a later send checks again.
                if (bean != null && bean.getCode() == 200) {
                    List<FileResourceBean.DataEntity> data = bean.getData();
                    boolean isExist = false;
                    // Files are matched by name only, and the loop keeps running after a match.
                    for (int i = 0; i < data.size(); i++) {
                        FileBean filebean = new FileBean(data.get(i));
                        if (filebean.getName().equals(file.getName())) {
                            isExist = true;
                        }
                    }
                    httpData.initData(isExist);
                } else {
                    // Routes a missing body or a non-200 code into the failure path with a null
                    // throwable, so the local copy is deleted here too.
                    onFailure(call, null);
                }
            }

            @Override
            public void onFailure(Call<FileResourceBean> call, Throwable t) {
                new File(FileUtils.getProjectChatFileRootDri(), file.getName()).delete();
            }
        });


    }


    /**
     * 如果手机磁盘没有该文件就保存
     *
     * @param file
     */
    private static boolean copyFileToChatFolder(File file) {
        // Returns true only when no file of that name was in the chat folder yet, the source
        // exists and the whole copy finished.
        boolean isSuccess = false;
        // 检检测手机磁盘是否有改文件
        File chatFile = new File(FileUtils.getProjectChatFileRootDri(), file.getName());
        // A file already in the chat folder makes this return false, which the caller treats as
        // nothing to upload.
        if (!chatFile.exists()) {
            int bytesum = 0;
            int byteread = 0;
            try {
                if (file.exists()) { //文件存在时
                    //文件输入流
                    InputStream inStream = new FileInputStream(file.getAbsolutePath());
                    try {
                        //输出流
                        FileOutputStream fs = new FileOutputStream(chatFile.getAbsolutePath());
                        try {
                            // 字节数组
                            byte[] buffer = new byte[1024];
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            while ((byteread = inStream.read(buffer)) != -1) {
                                //计算总字节数
                                bytesum += byteread;
                                System.out.println(bytesum);
                                fs.write(buffer, 0, byteread);
                            }
                        } finally {
                            fs.close();
                        }
                    } finally {
                        inStream.close();
                    }
                    isSuccess = true;
                }
            } catch (Exception e) {
                System.out.println("复制单个文件操作出错");
                // Removes a partial copy so that a later attempt isn't blocked by the exists check
                // above.
                chatFile.delete();
                e.printStackTrace();
            }
        }
        return isSuccess;
    }


    /**
     * 获取服务器数据，查询特殊关注角标的数据
     *
     * @param conversationId
     */
    public static void getAttentionPersonData(String conversationId, final HttpData<ChatAttentionBean.DataEntity> httpData) {
        // Posts the user, project and group ids, then maps the response's "data" object to a
        // DataEntity and hands it to httpData; 6001 is the request id.
        HttpRequest request = HttpRequest.createdPost("chat/contactGroup/specialAngleList");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("groupId", conversationId);
        request.request(6001, new HttpListener() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
                Log.d(TAG, "onSucceed: 关注人的列表 ：" + strData.get());
                JSONObject data = JSON.parseObject(strData.get()).getJSONObject("data");
                httpData.initData(JSON.parseObject(data.toJSONString(), ChatAttentionBean.DataEntity.class));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        });
    }


    /**
     * 设置标题显示
     *
     * @param conTitle
     */
    public static void setTile(TextView conTitle, String titleName, EMConversation conversation, int number) {
        int maxLength = 16;
        // trim() removes the outer whitespace and replace removes every inner space, so the length
        // limit counts visible characters only.
        titleName = titleName.trim().replace(" ", "");
        Log.d(TAG, "setTile: " + titleName.length() + "    " + titleName);
        if (conversation != null && conversation.isGroup()) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
            // A count of 0 is replaced by the member count from the locally cached group; if that
            // group isn't cached, "(0)" is shown.
            if (number == 0 && group != null) {
                number = group.getMemberCount();
            }
            String describeText = "(" + number + ")";
            // Example: "ProjectTeamDiscussion" (21 characters) with "(12)" (4 characters) is over
            // 16, so the first 12 characters are kept, giving "ProjectTeamD..(12)". The two dots
            // make the result 18 characters, so the limit only bounds the name part.
            if (titleName.length() + describeText.length() > maxLength) {
                // 长度大于设置的最大长度需要进行裁剪展示
                String substring = titleName.substring(0, maxLength - describeText.length());
                Log.d(TAG, "setTile: 0 - " + (maxLength - describeText.length()) + "   " + substring);
                titleName = substring + ".." + describeText;
            } else {
                titleName = titleName + describeText;
            }
        }
        conTitle.setText(titleName);
    }


    /**
     * 打开会话详情（单人详情）
     *
     * @param activity
     * @param conversation
     * @param titleName
     */
    public static void openGroupInfo(Activity activity, EMConversation conversation, String titleName) {
        // Builds a two-entry member list, the current user first and then the other party, for the
        // one-to-one details screen.
        List<GroupDataBean.DataEntity> singleDataList = new ArrayList<>();
        // 打开单人详情
        // 群成员数据
        GroupDataBean.DataEntity entityM = new GroupDataBean.DataEntity();
        entityM.setUserId(LocalDataPackage.getInstance().getUserId());
        entityM.setUserName(LocalDataPackage.getInstance().getUserName());
        entityM.setMainPic(LocalDataPackage.getInstance().getpInformationBean().getData().getMainPic());
        entityM.setStatus("0");
        singleDataList.add(entityM);
        EaseUser otherUser = ChatUtils.getInstance().getUserInfo(conversation.conversationId());
        GroupDataBean.DataEntity entityO = new GroupDataBean.DataEntity();
        if (otherUser != null) {
            entityO.setUserId(conversation.conversationId());
            entityO.setUserName(otherUser.getNickname());
            entityO.setMainPic(otherUser.getAvatar());
            entityO.setStatus("0");
            singleDataList.add(entityO);
        }
        // Size 2 means the other party's profile was found locally; without it the screen is not
        // opened and a toast is shown instead.
        if (singleDataList.size() == 2) {
            ActivityGroupEdit.startAction(activity, titleName, singleDataList, conversation.conversationId(), true);
        } else {
            ToastUtils.showShort("数据有误");
        }
    }


    /**
     * 根据会话ID得到群成员列表
     *
     * @param conversation
     * @param httpData
     */
    public static void getGroupConversationList(EMConversation conversation, final HttpData<List<GroupDataBean.DataEntity>> httpData) {
        // type is 1 for a group and 0 for a one-to-one chat; 6002 is the request id.
        HttpRequest request = HttpRequest.createdPost("chat/contactGroup/userList");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("groupId", conversation.conversationId());
        request.put("type", conversation.isGroup() ? 1 : 0);
        request.request(6002, new HttpListener() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
                JSONObject jsonObject = JSON.parseObject(strData.get());
                String list = jsonObject.getString("data");
                List<GroupDataBean.DataEntity> groupDataList = JSON.parseArray(list, GroupDataBean.DataEntity.class);
                // Keeps only members whose status is "0"; removing through the iterator avoids a
                // ConcurrentModificationException during the loop.
                for (Iterator<GroupDataBean.DataEntity> it = groupDataList.iterator(); it.hasNext(); ) {
                    GroupDataBean.DataEntity entity = it.next();
                    if (!entity.getStatus().equals("0")) {
                        it.remove();
                    }
                }
                httpData.initData(groupDataList);
            }
        });
    }

    /**
     * 根据会话ID得到群成员列表
     *
     * @param groupId
     * @param httpData
     */
    public static void getAllConversationPerson(String groupId, final HttpData<List<GroupDataBean.DataEntity>> httpData) {
        // Unlike getGroupConversationList, this always sends type 1 and returns every member
        // regardless of status.
        HttpRequest request = HttpRequest.createdPost("chat/contactGroup/userList");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("groupId", groupId);
        request.put("type", 1);
        request.request(6002, new HttpListener() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
                JSONObject jsonObject = JSON.parseObject(strData.get());
                String list = jsonObject.getString("data");
                List<GroupDataBean.DataEntity> groupDataList = JSON.parseArray(list, GroupDataBean.DataEntity.class);
                httpData.initData(groupDataList);
            }
        });
    }

    /**
     * 将消息转发给编辑好的联系人
     *
     * @param o
     */
    public static void forwardingMessage(Object o) {
        // Expects an ArrayList of ContactInfoEntity; a list with one contact takes the one-to-one
        // path and a longer list creates a new group.
        ArrayList<ContactInfoEntity> list = (ArrayList<ContactInfoEntity>) o;
        // 为空或者没有内容就没再处理了
        if (list == null || list.size() == 0) {
            return;
        }
        // 进入转发消息逻辑需要进行的处理
        if (list.size() == 1) {
            // 判断是不是发给自己的
            if (LocalDataPackage.getInstance().getUserId().equals(list.get(0).getUeeId())) {
                ToastUitl.showToastWithImg("转发失败，不可以发给自己哦", ToastUitl.ImgType.ERROR);
            } else {
                // 单聊
                forwardingSingleChat(list);
            }
        } else {
            // 群聊
            forwardingGroupChat(list);
        }
    }

    /**
     * 暂存需要转发的消息
     *
     * @param message
     */
    public static void setHandleMessage(EMMessage message) {
        forwardingMessage = message;
    }

    /**
     * 判定文件是否已经存在
     *
     * @param conversation 会话
     * @param message      带有文件的消息
     * @return
     */
    public static boolean localFileExists(EMConversation conversation, EMMessage message) {
        return ChatFileManager.getInstance().messageFileExists(conversation, message);
    }

    /**
     * 单聊,转发
     *
     * @param list
     */
    private static void forwardingSingleChat(ArrayList<ContactInfoEntity> list) {
        // Sized from the list, which always has exactly one entry on this path. The id is
        // lowercased because addGroupToServer compares entries with the lowercased current user
        // id, and the peer's id doubles as the group id.
        String[] members;
        members = new String[list.size()];
        members[0] = list.get(0).getUeeId().toLowerCase();
        // 添加群组到数据库
        addGroupToServer(members[0], list.get(0).getUserName(), members, true);
        // 转发
        ChatUtils.getInstance().forwardingMessage(forwardingMessage, members[0]);
    }

    /**
     * 群聊转发
     */
    private static void forwardingGroupChat(ArrayList<ContactInfoEntity> list) {
        // Finds the current user's position, keeping the last match; if the user is not in the
        // list, index stays 0 and the first entry is moved to itself.
        int index = 0;
        //重新组装群成员名字
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUeeId().equals(LocalDataPackage.getInstance().getUserId())) {
                index = i;
            }
        }
        // Moves the current user to the front so their name heads the generated group name.
        list.add(0, list.remove(index));
        List<String> userIdList = new ArrayList<>();    //群成员id
        List<String> names = new ArrayList<>();   //群成员名字
        for (int i = 0; i < list.size(); i++) {
            userIdList.add(list.get(i).getUeeId());
            names.add(list.get(i).getUserName());
        }

        // Drops the current user from the ids sent to group creation; remove(Object) removes only
        // the first occurrence.
        if (userIdList.contains(LocalDataPackage.getInstance().getUserId())) {
            userIdList.remove(LocalDataPackage.getInstance().getUserId());
        }
        // 自动创建群组的人员集合
        String[] userIds = new String[userIdList.size()];
        userIdList.toArray(userIds);
        // 自动创建群组的名字
        String groupName = names.toString().replace("[", "")
                .replace("]", "")
                .replace(" ", "")
                .replace(",", "、");
        String finalGroupName;
        finalGroupName = groupName;
        EaseUser easeUser = ChatUtils.getInstance().getUserInfo(LocalDataPackage.getInstance().getUserId());
        // groupName, which still contains the current user's nickname, names the new group.
        // finalGroupName, with the user's own name entry dropped, is only used in the invitation notice.
        if (easeUser != null && names.contains(easeUser.getNickname())) {
            List<String> otherNames = new ArrayList<>(names);
            otherNames.remove(easeUser.getNickname());
            finalGroupName = otherNames.toString().replace("[", "").replace("]", "")
                    .replace(" ", "").replace(",", "、");
        }
        String reason = "邀请你加入了群聊";
        // 发起群聊转发的消息
        startAGroupChat(forwardingMessage, groupName, userIds, reason, finalGroupName);
    }

    /**
     * 创建群聊，转发消息
     *
     * @param forwardingMessage
     * @param groupName
     * @param userIds
     * @param reason
     * @param finalGroupName
     */
    private static void startAGroupChat(final EMMessage forwardingMessage
            , String groupName, String[] userIds, String reason
            , final String finalGroupName) {
        // On success the order is: sync the group's files, send the invitation notice, forward the
        // message, then register the group on the server. An error shows a toast.
        ChatUtils.getInstance().createdGroupChat(groupName, userIds, reason, new EMValueCallBack<EMGroup>() {
            @Override
            public void onSuccess(final EMGroup emGroup) {
                // 同步群聊文件到我的文件夹
                ChatFileManager.getInstance().synchronizedChatFile(emGroup);
                // 内容：人员A 邀请了人员B C D 加入了群聊
                String content = LocalDataPackage.getInstance().getpInformationBean().getData().getUserName()
                        + "邀请了" + finalGroupName + "加入了群聊";
                ChatUtils.getInstance().sendNoticeMessage(content, emGroup.getGroupId(), "inviteChatGroup", 1, null, finalGroupName);
                // 转发哦
                ChatUtils.getInstance().forwardingMessage(forwardingMessage, emGroup.getGroupId());
                // 添加群组到服务器和本地的DB
                addGroupToServer(emGroup.getGroupId(), emGroup.getGroupName(), userIds, false);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showShort("创建失败");
            }
        });
    }

    private static void addGroupToServer(String groupId, String groupName, String[] userIds, boolean isSingleChat) {
        // Joins every id except the current user's, comparing against the lowercased current id,
        // with commas, then cuts the trailing comma. Example: ["u2","u3"] becomes "u2,u3".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < userIds.length; i++) {
            if (!LocalDataPackage.getInstance().getUserId().toLowerCase().equals(userIds[i])) {
                buffer.append(userIds[i]).append(",");
            }
        }
        final String userS = buffer.substring(0, buffer.length() - 1);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("groupId", groupId);
        map.put("groupName", groupName);
        map.put("userIds", userS);
        // chatType "0" registers a one-to-one conversation and "1" a group.
        if (isSingleChat) {
            map.put("chatType", "0");
        } else {
            map.put("chatType", "1");
        }
        Call<MessageInfoBean> addCall = apiService.addChatGroup(map);
        addCall.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                JsonUtil.parseMapToJson(response.body());
                // Only a 200 code records the conversation in the local database under the current
                // project; any other code or a missing body shows a failure toast.
                if (response.body() != null && response.body().getCode() == 200) {
                    ChatUtils.getInstance().setChatConversationInfoToDB(groupId, LocalDataPackage.getInstance().getProjectId());
                } else {
                    ToastUtils.showShort("创建失败");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUtils.showShort(t.toString());
            }
        });
    }


    /**
     * 切换  底部更多  和 发送按钮
     * 为编辑框 设置文字内容监听器
     * 根据文字是否为空切换  更多  和  发送
     *
     * @param conInputText
     * @param conInputMore
     */
    public static void bindingEditTextAndSendButton(EditText conInputText, final ImageView conInputMore) {
        // Only afterTextChanged does any work: it swaps the icon whenever the text changes.
        conInputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text made only of whitespace counts as empty, so the "more" icon stays instead
                // of the send icon.
                if (TextUtils.isEmpty(editable.toString().trim())) {
                    conInputMore.setImageResource(R.mipmap.news_addmore);
                } else {
                    conInputMore.setImageResource(R.mipmap.news_send1);
                }
            }
        });
    }

    /**
     * 筛选掉不属于这个会话的对话消息
     *
     * @param conversation
     * @param messageList
     */
    public static void screeningMessage(EMConversation conversation, List<EMMessage> messageList) {
        // Edits the list in place and only for group conversations, dropping each message whose
        // conversation id differs from this one, ignoring case; other lists are left unchanged.
        if (conversation != null && conversation.isGroup()) {
            for (Iterator<EMMessage> it = messageList.iterator(); it.hasNext(); ) {
                EMMessage emMessage = it.next();
                if (!emMessage.conversationId().equalsIgnoreCase(conversation.conversationId())) {
                    it.remove();
                }
            }
        }
    }
}
