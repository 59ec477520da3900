package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.ImageFileZoomUtils;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.ConversationActivity;
import elredor.yingdongkeji.com.threeti.Activity.FolderListActivity;
import elredor.yingdongkeji.com.threeti.Activity.WorkChainFolderActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.MsgFileBody;
import elredor.yingdongkeji.com.threeti.Bean.ServerFileUrlBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.callback.OnMessageListener;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.ChatIntoBean;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.UserDataBean;
import elredor.yingdongkeji.com.threeti.greendao.gen.ChatIntoBeanDao;
import elredor.yingdongkeji.com.threeti.greendao.gen.UserDataBeanDao;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpUploadFile;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.manager.ProjectManager;
import elredor.yingdongkeji.com.threeti.presenter.FileEnum;
import elredor.yingdongkeji.com.threeti.presenter.MsgPresenter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

/**
 * 聊天消息发送类
 */
public class ChatUtils {

    private static final String TAG = "ChatUtils";
    private static ChatUtils mInstance;
    private static String CONTENT = "[不支持的消息类型，请升级新版查看]";

    //地图
    public static final int REQUEST_CODE_MAP = 1;
    //相机
    public static final int REQUEST_CODE_CAMERA = 2;
    //本地图片
    public static final int REQUEST_CODE_LOCAL = 3;
    //本地文件
    public static final int REQUEST_CODE_ADDFILE_FROMLOCAL = 4;
    //本地文件 工作链
    public static final int REQUEST_CODE_CHAT_FOLDER = 5;
    public ChatDataCallBack chatDataCallBack;
    private int loginIndex = 0;
    private OnMessageListener listener;
    private String singleChatNickName = "";

    public void addSendMessageListener(OnMessageListener listener) {
        this.listener = listener;
    }

    public static ChatUtils getInstance() {
        if (mInstance == null) {
            synchronized (ChatUtils.class) {
                mInstance = new ChatUtils();
                return mInstance;
            }
        } else {
            return mInstance;
        }
    }

    /**
     * 登录
     */
    public void loginChat() {
        if (loginIndex == 5) {
            LogUtils.e("登录5次不成功，放弃了。。。。。");
            loginIndex = 0;
            return;
        }
        try {
            EMClient.getInstance().login(LocalDataPackage.getInstance().getUserId(),
                    LocalDataPackage.getInstance().getUserId(), new EMCallBack() {//回调
                        @Override
                        public void onSuccess() {
                            /**
                             * login 成功后，调用 loadAllGroups 和 loadAllConversations
                             */
                            EMClient.getInstance().sendHMSPushTokenToServer("", "注册华为的 token");
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();

                            EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
                                @Override
                                public void onSuccess(List<EMGroup> emGroups) {
                                    LogUtils.e("同步群组完成" + emGroups.size());
                                }

                                @Override
                                public void onError(int i, String s) {
                                    LogUtils.e("同步群组失败" + s);
                                }
                            });

                            LogUtils.e("main", "登录聊天服务器成功！");
                            getChatDataFromServerToDB();
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, String message) {
                            loginIndex++;
                            loginChat();
                            Log.d("main", "登录聊天服务器失败！" + "---" + code + "-----" + message);

                        }
                    });
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            Log.d("main", "登录聊天服务器异常！" + "---" + e.toString());
        }
    }

    /**
     * 是否登录过
     *
     * @return
     */
    public boolean isLogin() {
        return EMClient.getInstance().isLoggedInBefore();
    }


    private void getChatDataFromServerToDB() {
        //从服务器获取已加入的群组
        EMClient.getInstance().groupManager().asyncGetJoinedGroupsFromServer(new EMValueCallBack<List<EMGroup>>() {
            @Override
            public void onSuccess(List<EMGroup> emGroups) {
                LogUtils.e("从服务器获取会话列表数据完成size: " + emGroups.size());
            }

            @Override
            public void onError(int i, String s) {
                LogUtils.e("从服务器获取会话列表失败" + s);
            }
        });
    }

    public void checkProjectUserDataToDB() {
        RequestMethods.getInstance().getProjectUserData(new Callback<ProjectUserData>() {
            @Override
            public void onResponse(Call<ProjectUserData> call, Response<ProjectUserData> response) {
                if (response.body() == null || response.body().getData() == null) {
                    return;
                }

                final List<ProjectUserData.DataEntity> dataEntities = response.body().getData();
                if (dataEntities == null || dataEntities.size() == 0) {
                    return;
                }
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        insertToDB(dataEntities);
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ProjectUserData> call, Throwable t) {
                LogUtils.e(t.toString());
            }
        });
    }


    /**
     * 获取聊天用户信息
     * user数据
     * 查询本地数据库，快速得到用户的信息
     *
     * @param id
     * @return
     */
    public EaseUser getUserInfo(String id) {
        EaseUser user = new EaseUser(id);
        UserDataBeanDao userDataBeanDao = LocationApplication.getApplication().getDaoSession().getUserDataBeanDao();
        UserDataBean userDataBean = userDataBeanDao.queryBuilder().where(UserDataBeanDao.Properties.UserId.eq(id.toUpperCase()),
                UserDataBeanDao.Properties.ProjectId.eq(LocalDataPackage.getInstance().getProjectId())).build().unique();
        if (userDataBean != null) {
            user.setNickname(userDataBean.getUserName());
            user.setAvatar(userDataBean.getUserImg());
            user.setBeiZhuName(SharedPrefUtil.getString(LocationApplication.getAppContext(), id, ""));
        }
        return user;
    }

    /**
     * 获取聊天用户Avatar头像列表
     *
     * @param userIds
     * @return
     */
    public List<String> getUserAvatars(List<String> userIds) {
        List<String> avatars = new ArrayList<>();
        for (int i = 0; i < userIds.size(); i++) {
            EaseUser user = getUserInfo(userIds.get(i));
            if (user != null) {
                avatars.add(user.getAvatar());
            }
        }
        return avatars;
    }

    /**
     * 获取聊天群组头像列表
     *
     * @param context
     */
    public void getUserAvatars(final Context context, String groupId, final EMGroup group, final HttpData<List<String>> httpData) {
        EMClient.getInstance().groupManager().asyncFetchGroupMembers(groupId, "", 20, new EMValueCallBack<EMCursorResult<String>>() {
            @Override
            public void onSuccess(EMCursorResult<String> stringEMCursorResult) {
                List<String> userIdList = stringEMCursorResult.getData();
                if (!userIdList.contains(group.getOwner())) {
                    userIdList.add(0, group.getOwner());
                }
                final List<String> avatars = getUserAvatars(userIdList);
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        httpData.initData(avatars);
                    }
                });
            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    /**
     * 保存当前会话信息到本地数据库DB
     *
     * @param conversatonId
     */
    public void setChatConversationInfoToDB(String conversatonId, String projectId) {
        try {
            String cId = conversatonId.toUpperCase();
            ChatIntoBeanDao chatIntoBeanDao = LocationApplication.getApplication().getDaoSession().getChatIntoBeanDao();
            ChatIntoBean chatIntoBean = chatIntoBeanDao.queryBuilder().where(ChatIntoBeanDao.Properties.ProjectId.eq(projectId),
                    ChatIntoBeanDao.Properties.Conversationid.eq(cId)).build().unique();

            if (chatIntoBean == null) {
                ChatIntoBean newChatIntoBean = new ChatIntoBean();
                newChatIntoBean.setConversationid(cId);
                newChatIntoBean.setProjectId(projectId);
                chatIntoBeanDao.insert(newChatIntoBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询项目会话
     *
     * @param projectId
     * @return
     */
    public List<ChatIntoBean> getProjectConversationList(String projectId) {
        ChatIntoBeanDao chatIntoBeanDao = LocationApplication.getApplication().getDaoSession().getChatIntoBeanDao();
        List<ChatIntoBean> chatIntoBeanList = chatIntoBeanDao.queryBuilder().where(ChatIntoBeanDao.Properties.ProjectId.eq(projectId)).build().list();
        if (chatIntoBeanList == null) {
            chatIntoBeanList = new ArrayList<>();
        }
        return chatIntoBeanList;
    }

    /**
     * 查询所有会话
     *
     * @return
     */
    public List<ChatIntoBean> getAllProjectConversationList() {
        List<ChatIntoBean> conversationList = new ArrayList<>();
        ChatIntoBeanDao chatIntoBeanDao = LocationApplication.getApplication().getDaoSession().getChatIntoBeanDao();
        List<ChatIntoBean> chatIntoBeanList = chatIntoBeanDao.queryBuilder().build().list();
        if (chatIntoBeanList == null) {
            chatIntoBeanList = new ArrayList<>();
        }
        return chatIntoBeanList;
    }

    /**
     * 删除会话
     *
     * @param converId
     */
    public void deleteConversationAction(String converId) {
        removeProjectConversationInfoForDB(LocalDataPackage.getInstance().getProjectId(), converId);
    }

    /**
     * 删除会话
     *
     * @param conversatonId
     * @param projectId
     */
    public void removeProjectConversationInfoForDB(String projectId, String conversatonId) {
        try {
            String cId = conversatonId.toUpperCase();
            ChatIntoBeanDao chatIntoBeanDao = LocationApplication.getApplication().getDaoSession().getChatIntoBeanDao();
            ChatIntoBean chatIntoBean = chatIntoBeanDao.queryBuilder().where(ChatIntoBeanDao.Properties.ProjectId.eq(projectId),
                    ChatIntoBeanDao.Properties.Conversationid.eq(cId)).build().unique();
            if (chatIntoBean != null) {
                chatIntoBeanDao.delete(chatIntoBean);
            }
            List<ChatIntoBean> isHaveList = chatIntoBeanDao.queryBuilder().where(ChatIntoBeanDao.Properties.Conversationid.eq(cId)).build().list();
            if (isHaveList == null || isHaveList.size() == 0) {
                EMClient.getInstance().chatManager().deleteConversation(cId, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 同步会话列表
     */
    public void checkConversationToDB() {
        try {
            Map<String, EMConversation> emConversationList = EMClient.getInstance().chatManager().getAllConversations();
            ChatIntoBeanDao chatIntoBeanDao = LocationApplication.getApplication().getDaoSession().getChatIntoBeanDao();
            synchronized (emConversationList) {
                for (EMConversation conversation : emConversationList.values()) {
                    if (conversation.getAllMessages().size() == 0) {
                        continue;
                    }
                    String cPid = conversation.getLastMessage().getStringAttribute("projectId", "");
                    String cId = conversation.conversationId();
                    cId = cId.toUpperCase();
                    ChatIntoBean chatIntoBean = chatIntoBeanDao.queryBuilder().where(ChatIntoBeanDao.Properties.ProjectId.eq(cPid),
                            ChatIntoBeanDao.Properties.Conversationid.eq(cId)).build().unique();
                    if (chatIntoBean == null) {
                        ChatIntoBean newChatIntoBean = new ChatIntoBean();
                        newChatIntoBean.setConversationid(cId);
                        newChatIntoBean.setProjectId(cPid);
                        chatIntoBeanDao.insert(newChatIntoBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将项目下所有用户信息插入到本地数据库
     *
     * @param userData
     */
    public void insertToDB(List<ProjectUserData.DataEntity> userData) {
        JsonUtil.parseMapToJson(userData);
        UserDataBeanDao dao = LocationApplication.getApplication().getDaoSession().getUserDataBeanDao();
        try {
            for (ProjectUserData.DataEntity info : userData) {
                UserDataBean userDataBean1 = dao.queryBuilder().where(UserDataBeanDao.Properties.UserId.eq(info.getUserId()),
                        UserDataBeanDao.Properties.ProjectId.eq(info.getProjectId())).build().unique();

                UserDataBean userDataBean = new UserDataBean();
                userDataBean.setUserId(info.getUserId());
                userDataBean.setProjectId(info.getProjectId());
                userDataBean.setUserImg(info.getMainPic());
                userDataBean.setUserName(info.getUserName());

                if (userDataBean1 != null) {
                    userDataBean.setId(userDataBean1.getId());
                    dao.update(userDataBean);
                } else {
                    dao.insert(userDataBean);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            dao.deleteAll();
            checkProjectUserDataToDB();
        }
    }

    /**
     * 退出聊天
     */
    public void chatExit() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                EMClient.getInstance().logout(true);
            }
        }.start();
    }

    /**
     * 初始化Message 需要额外知道的数据 追加到EMMessage中
     * projectId         项目id
     * userId            用户id
     * userName          用户名字
     * userPortraitUri   头像
     * singleChatToUserName 消息所接收用户的名字
     *
     * @return
     */
    public EMMessage initAppDataEMMessage(EMMessage message, String toUserName) {
        try {
            message.setAttribute("projectId", LocalDataPackage.getInstance().getProjectId());
            message.setAttribute("projectName", LocalDataPackage.getInstance().getProjectShortName());
            message.setAttribute("userId", LocalDataPackage.getInstance().getUserId());
            message.setAttribute("userName", LocalDataPackage.getInstance().getpInformationBean().getData().getUserName());
            message.setAttribute("orgId", LocalDataPackage.getInstance().getpInformationBean().getData().getOrgId());
            message.setAttribute("orgName", LocalDataPackage.getInstance().getpInformationBean().getData().getOrgName());
            message.setAttribute("departMentId", LocalDataPackage.getInstance().getpInformationBean().getData().getDepartmentId());
            message.setAttribute("departMentName", LocalDataPackage.getInstance().getpInformationBean().getData().getDepartmentName());
            String pMainPic = LocalDataPackage.getInstance().getpInformationBean().getData().getMainPic() == null ? "" : LocalDataPackage.getInstance().getpInformationBean().getData().getMainPic().toString();
            message.setAttribute("userPortraitUri", pMainPic);
            message.setAttribute("singleChatToUserName", toUserName);

            JSONObject extObject = new JSONObject();
            try {
                extObject.put("em_push_name", LocalDataPackage.getInstance().getpInformationBean().getData().getUserName());
                extObject.put("em_push_content", getDescribe(message));
                message.setAttribute("em_apns_ext", extObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 描述消息内容 显示在通知栏
     *
     * @param message 消息对象
     * @return 描述字符串
     */
    private String getDescribe(EMMessage message) {
        String describe = "";
        switch (message.getType()) {
            case TXT:
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                describe = textMessageBody.getMessage();
                break;
            case VOICE:
                describe = "[语音]";
                break;
            case IMAGE:
                describe = "[图片]";
                break;
            case VIDEO:
                describe = "[视频]";
                break;
            case FILE:
                describe = "[文件]";
                break;
        }
        return describe;
    }


    /**
     * select local image
     */
    public void selectPicFromLocal(Activity context) {
        Intent intent = null;
        if (Build.VERSION.SDK_INT < 19) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");

        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        context.startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    /**
     * 本地文件(包含图片 音频 视频)
     */
    public void addFileFromLocal(Activity context) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//任意
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        context.startActivityForResult(intent, REQUEST_CODE_ADDFILE_FROMLOCAL);
    }


    /**
     * 工作链文件(包含图片 音频 视频)
     *
     * @param activity
     */
    public void workChainFolder(Activity activity) {
        Intent intent = new Intent(activity, WorkChainFolderActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE_CHAT_FOLDER);
    }

    /**
     * 查找项目聊天资料库文件夹
     *
     * @param activity
     */
    public void openFileFromProjectChat(Activity activity) {
        Intent intent = new Intent(activity, FolderListActivity.class);
        intent.putExtra("filePath", FileUtils.getProjectChatFileRootDri());
        FileBean fileBean = new FileBean();
        fileBean.setId(FileEnum.PROJECT_CHAT.getId());
        fileBean.setName(FileEnum.PROJECT_CHAT.getName());
        intent.putExtra("dataBean", fileBean);
        activity.startActivityForResult(intent, REQUEST_CODE_CHAT_FOLDER);
    }

    /**
     * capture new image
     */
    public File selectPicFromCamera(Activity context) {
        File cameraFile = null;
        if (!EaseCommonUtils.isSdcardExist()) {
            Toast.makeText(context, R.string.sd_card_does_not_exist, Toast.LENGTH_SHORT).show();
            /**不存在*/
            return cameraFile;
        }
        cameraFile = new File(PathUtil.getInstance().getImagePath(), EMClient.getInstance().getCurrentUser()
                + System.currentTimeMillis() + ".jpg");
        cameraFile.getParentFile().mkdirs();
        context.startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile))
                , REQUEST_CODE_CAMERA);
        return cameraFile;
    }

    /**
     * 发送本地图片
     *
     * @param selectedImage
     * @param activity
     * @param toChatUsername
     * @param chatFragmentHelper
     */
    public void sendPicByUri(Uri selectedImage, Activity activity, String toChatUsername, EaseChatFragment.EaseChatFragmentHelper
            chatFragmentHelper,int chatType, ChatDataCallBack callBack) {
        chatDataCallBack = callBack;
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = activity.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = picturePathOf(cursor, filePathColumn[0]);
            cursor = null;

            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(activity, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            File file = new File(picturePath);
            ImageFileZoomUtils.getInstance().zoomFile(file).startZoom();
            sendImageMessage(picturePath, toChatUsername, chatFragmentHelper, chatType,chatDataCallBack);
        } else {
            File file = new File(selectedImage.getPath());
            if (!file.exists()) {
                Toast toast = Toast.makeText(activity, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;

            }
            sendImageMessage(file.getAbsolutePath(), toChatUsername, chatFragmentHelper, chatType,chatDataCallBack);

        }

    }

    public ChatUtils setSingleChatNickName(String singleChatNickName) {
        this.singleChatNickName = singleChatNickName;
        return this;
    }

    /**
     * send location message
     */
    public void sendLocationMessage(double latitude, double longitude, String locationAddress
            , EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper
            , int chatType, String toChatUsername, ChatDataCallBack callBack) {
        chatDataCallBack = callBack;
        EMMessage message = EMMessage.createLocationSendMessage(latitude, longitude, locationAddress, toChatUsername.toLowerCase());
        sendMessage(message, chatFragmentHelper, chatType, toChatUsername);
    }

    /**
     * send video message
     */
    public void sendVideoMessage(String videoFilePath, String thumbPath, int videoTimeLength
            , EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper
            , int chatType, String toChatUsername, ChatDataCallBack callBack) {
        chatDataCallBack = callBack;
        EMMessage message = EMMessage.createVideoSendMessage(videoFilePath, thumbPath, videoTimeLength, toChatUsername.toLowerCase());
        sendMessage(message, chatFragmentHelper, chatType, toChatUsername);
    }


    /**
     * send voice message
     */
    public void sendVoiceMessage(String voiceFilePath, int voiceTimeLength
            , EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper
            , int chatType, String toChatUsername, ChatDataCallBack callBack) {
        chatDataCallBack = callBack;
        EMMessage message = EMMessage.createVoiceSendMessage(voiceFilePath, voiceTimeLength, toChatUsername.toLowerCase());
        sendMessage(message, chatFragmentHelper, chatType, toChatUsername);
    }

    /**
     * send file message
     */
    public void sendFileMessage(String filePath
            , EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper
            , int chatType, String toChatUsername, ChatDataCallBack callBack) {
        chatDataCallBack = callBack;
        EMMessage message = EMMessage.createFileSendMessage(filePath, toChatUsername.toLowerCase());
        sendMessage(message, chatFragmentHelper, chatType, toChatUsername);
    }

    /**
     * send image message
     */
    public void sendImageMessage(String imagePath, String toChatUsername
            , EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper
            , int chatType, ChatDataCallBack callBack) {
        chatDataCallBack = callBack;
        EMMessage message = EMMessage.createImageSendMessage(imagePath, true, toChatUsername.toLowerCase());
        sendMessage(message, chatFragmentHelper, chatType, toChatUsername);
    }

    /**
     * send text message
     */
    public void sendTextMessage(String content, String toChatUsername
            , EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper
            , int chatType, ChatDataCallBack callBack) {
        chatDataCallBack = callBack;
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername.toLowerCase());
        sendMessage(message, chatFragmentHelper, chatType, toChatUsername);
    }

    /**
     * send @ message, only support group chat message
     *
     * @param content
     */
    public void sendAtTextMessage(String content, String toChatUsername, EaseChatFragment.EaseChatFragmentHelper
            chatFragmentHelper, int chatType, ChatDataCallBack callBack) {
        chatDataCallBack = callBack;
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        //如果是群聊，设置@消息属性
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername.toLowerCase());
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner()) && EaseAtMessageHelper.get().containsAtAll(content)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            message.setAttribute("em_at_list", EaseAtMessageHelper.get().atListToJsonArray(
                    EaseAtMessageHelper.get().getAtMessageUsernames(content)));
        }
        sendMessage(message, chatFragmentHelper, chatType, toChatUsername);
    }

    public void sendNoticeMessage(String content, String groupId, String noticeType, int chatType, ChatDataCallBack callBack, String toChatUsername) {
        chatDataCallBack = callBack;
        EMMessage message = EMMessage.createTxtSendMessage(content, groupId.toLowerCase());
        message.setAttribute("messageTip", noticeType);
        sendMessage(message, null, chatType, toChatUsername);
    }

    public void sendNoticeMessage(String content, String noticeType, EMConversation conversation, String toUserName) {
        sendNoticeMessage(content, noticeType, conversation.conversationId(), toUserName);
    }

    public void sendNoticeMessage(String content, String noticeType, String conversationId, String toUserName) {
        EMMessage message = EMMessage.createTxtSendMessage(content, conversationId);
        message.setAttribute("messageTip", noticeType);
        sendMessage(message, toUserName);
    }

    protected void sendMessage(EMMessage message, EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper, int chatType, String toChatUsername) {
        if (message != null) {
            EMMessage finalMsg = null;
            if (!singleChatNickName.isEmpty()) {
                finalMsg = initAppDataEMMessage(message, singleChatNickName);
                singleChatNickName = "";
            } else {
                finalMsg = initAppDataEMMessage(message, toChatUsername);
            }

            if (chatFragmentHelper != null) {
                //设置扩展属性
                chatFragmentHelper.onSetMessageAttributes(finalMsg);
            }
            if (chatType == 1) {
                finalMsg.setChatType(EMMessage.ChatType.GroupChat);
            } else if (chatType == 2) {
                finalMsg.setChatType(EMMessage.ChatType.ChatRoom);
            }
            finalMsg.setAttribute("readUserId", LocalDataPackage.getInstance().getUserId());
            EMClient.getInstance().chatManager().sendMessage(finalMsg);
            if (chatDataCallBack != null) {
                chatDataCallBack.chatCallBack("");
            }

            LogUtils.i("发送消息：" + toChatUsername + "::type：" + finalMsg.getChatType());
            finalMsg.setMessageStatusCallback(new EMCallBack() {
                @Override
                public void onSuccess() {
                    LogUtils.i("发送消息：陈宫");
                }

                @Override
                public void onError(int i, String s) {
                    LogUtils.i("发送消息：失败::" + s);
                }

                @Override
                public void onProgress(int i, String s) {
                    LogUtils.i("发送消息：正在发送;i" + s);
                }
            });
        }
    }

    /**
     * 获取未读消息
     *
     * @param id 项目id
     * @return
     */
    public int getUnreadMsgCount(String id) {

        int unreadMsgCount = 0;
        Map<String, EMConversation> emConversationList = EMClient.getInstance().chatManager().getAllConversations();
        synchronized (emConversationList) {
            //判断当前消息是否属于本项目的消息
            List<String> converIdList = initProjectConversationIds(id);
            for (EMConversation conversation : emConversationList.values()) {
                if (TextUtils.isEmpty(id) || id.equals("0")) {
                    EMMessage lastMessage = conversation.getLastMessage();
                    if (lastMessage != null) {
                        String messageProjectIds = lastMessage.getStringAttribute("projectId", "");//它收到的消息 projectId
                        if (ProjectManager.getInstance().isNormalProject(messageProjectIds)) {
                            unreadMsgCount = unreadMsgCount + conversation.getUnreadMsgCount();
                        }
                    }
                    continue;
                }
                //判断当前会话下的消息是不是当前项目下的
                if (conversation.getUnreadMsgCount() > 0 && converIdList.contains(conversation.conversationId().toUpperCase())) {
                    //只加载最近的未读消息
                    conversation.loadMoreMsgFromDB(conversation.getLastMessage().getMsgId(), conversation.getUnreadMsgCount());

                    List<EMMessage> lastMessage = conversation.getAllMessages();
                    Collections.reverse(lastMessage);
                    for (int i = 0; i < conversation.getUnreadMsgCount(); i++) {
                        EMMessage mess = lastMessage.get(i);
                        String messageProjectIds = mess.getStringAttribute("projectId", "");//它收到的消息 projectId
                        if (messageProjectIds.equalsIgnoreCase(id) && mess.isUnread()) {//判断是否是当前项目下的消息
                            unreadMsgCount++;
                        }
                    }
                }
            }
            Log.d(TAG, "getUnreadMsgCount: 项目ID " + id + "  未读数：" + unreadMsgCount);
            return unreadMsgCount;
        }
    }

    /**
     * 通过项目ID查找当前项目下的会话
     *
     * @param id
     * @return
     */
    private List<String> initProjectConversationIds(String id) {
        List<ChatIntoBean> list = getProjectConversationList(id);
        List<String> conversationIds = new ArrayList<>();
        List<String> projectIds = ProjectManager.getInstance().getAllProjectId();
        for (ChatIntoBean bean : list) {
            if (projectIds.contains(bean.getProjectId().toUpperCase()) || projectIds.contains(bean.getProjectId().toLowerCase())) {
                conversationIds.add(bean.getConversationid().toUpperCase());
            }
        }
        return conversationIds;
    }

    public int getProjectConversationUnreadMsgCount(String projectId, String converId) {
        int unReadMessageCount = 0;
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(converId);
        if (conversation.getAllMsgCount() > 0 && conversation.getUnreadMsgCount() > 0) {
            conversation.loadMoreMsgFromDB(conversation.getLastMessage().getMsgId(), conversation.getUnreadMsgCount());
            List<EMMessage> lastMessage = conversation.getAllMessages();
            for (int i = 0; i < lastMessage.size(); i++) {
                EMMessage mess = lastMessage.get(i);
                String messageProjectIds = mess.getStringAttribute("projectId", "");//它收到的消息 projectId
                if (mess.isUnread() && messageProjectIds.equalsIgnoreCase(projectId)) {//判断是否是当前项目下的消息
                    unReadMessageCount++;
                }
            }
        }
        return unReadMessageCount;
    }

    /**
     * 创建群聊 加群调接口
     *
     * @param groupId
     * @param groupName
     * @param userIds
     * @param isSingleChat 是否是单聊
     */
    public void addGroupToServer(final Activity activity, final String groupId, final String groupName, String[] userIds, final boolean isSingleChat) {

        StringBuffer users = new StringBuffer();
        for (int i = 0; i < userIds.length; i++) {
            if (!LocalDataPackage.getInstance().getUserId().equalsIgnoreCase(userIds[i])) {
                users.append(userIds[i]).append(",");
            }
        }

        String contacts = users.substring(0, users.length() - 1);
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> bodyMap = new HashMap<>();
        bodyMap.put("userId", LocalDataPackage.getInstance().getUserId());
        bodyMap.put("projectId", LocalDataPackage.getInstance().getProjectId());
        bodyMap.put("groupId", groupId);
        bodyMap.put("groupName", groupName);
        bodyMap.put("userIds", contacts);
        if (isSingleChat) {
            bodyMap.put("chatType", "0");
        } else {
            bodyMap.put("chatType", "1");
        }

        Call<MessageInfoBean> addCall = apiService.addChatGroup(bodyMap);
        addCall.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    //保存会话记录到本地
                    ChatUtils.getInstance().setChatConversationInfoToDB(groupId, LocalDataPackage.getInstance()
                            .getProjectId());
                    //打开聊天界面
                    ConversationActivity.startAction(activity, groupId, 0, groupName);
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
     * 发送文本
     *
     * @param contont
     * @param conversation
     * @param toUserName
     */
    public void sendTextMessage(String contont, EMConversation conversation, String toUserName) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(contont, conversation.conversationId());
        if (emMessage != null) {
            emMessage.setAttribute("messageType", "typeText");
            emMessage.setAttribute("messageBody", "");
            sendMessage(emMessage, toUserName);
        }
    }


    /**
     * 修改群名
     * @param groupId
     * @param groupName（新名字）
     * @param oldGroupName（旧名字）
     */
    public void updateGroupName(String groupId, String groupName, String oldGroupName) {
        EaseUser userInfo = getUserInfo(LocalDataPackage.getInstance().getUserId());
        String sContent = userInfo.getNickname() + "修改了群名：" + groupName;
        EMMessage emMessage = EMMessage.createTxtSendMessage(sContent, groupId.toLowerCase());
        emMessage.setAttribute("messageTip", "ModifyingGroupName");
        emMessage.setAttribute("oldName", oldGroupName);
        emMessage.setChatType(EMMessage.ChatType.GroupChat);
        sendMessage(emMessage, groupName);
    }

    /**
     * 发送语音消息
     *
     * @param file
     * @param length
     * @param conversation
     */
    public void sendVoiceMessage(final File file, final int length, final EMConversation conversation, final String toUserName) {
        HttpUploadFile.uploadFile(file, new HttpUploadFile.OnUploadListener() {
            @Override
            public void onSuccess(ServerFileUrlBean result, List<ServerFileUrlBean> serverFileUrl) {
                sendVoiceMessage(file, length, result, conversation, toUserName);
            }

            @Override
            public void onProgress(long currentSize) {

            }
        });
    }

    private void sendVoiceMessage(File file, int length, ServerFileUrlBean serverFileUrl, EMConversation conversation, String toUserName) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(CONTENT, conversation.conversationId());
        MsgFileBody msgFileBody = MsgFileBody.createdBody(file, length / 1000, serverFileUrl);
        String messageBody = msgFileBody.toJSONString();
        emMessage.setAttribute("messageType", "typeVoice");
        emMessage.setAttribute("messageBody", messageBody);
        sendMessage(emMessage, toUserName);
    }


    /**
     * 发送图片消息
     *
     * @param cameraFile
     * @param conversation
     * @param toUserName
     */
    public void sendImageMessage(final File cameraFile, final EMConversation conversation, final String toUserName) {
        System.out.println("拍照文件大小：" + cameraFile.length());
        ImageFileZoomUtils.getInstance().zoomFile(cameraFile).startZoom();
        System.out.println("拍照文件大小：" + cameraFile.length());
        HttpUploadFile.uploadFile(cameraFile, new HttpUploadFile.OnUploadListener() {
            @Override
            public void onSuccess(ServerFileUrlBean result, List<ServerFileUrlBean> serverFileUrl) {
                sendImageMessage(cameraFile, result, conversation, toUserName);
            }

            @Override
            public void onProgress(long currentSize) {

            }
        });
    }

    private void sendImageMessage(File cameraFile, ServerFileUrlBean serverFileUrl, EMConversation conversation, String toUserName) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(CONTENT, conversation.conversationId());
        emMessage.setAttribute("messageType", "typeImg");
        emMessage.setAttribute("messageBody", JSON.toJSONString(MsgFileBody.createdBody(cameraFile, serverFileUrl)));
        sendMessage(emMessage, toUserName);
    }

    /**
     * 发送图片 uri
     *
     * @param uri
     * @param conversation
     * @param toUserName
     */
    public void sendImageMessage(Uri uri, EMConversation conversation, String toUserName) {
        File file = uriGetFile(uri);
        if (file == null) {
            return;
        }
        ImageFileZoomUtils.getInstance().zoomFile(file).startZoom();
        sendImageMessage(file, conversation, toUserName);
    }

    /** The column's value in the cursor's first row, or null when it has none; the cursor is closed. */
    private static String picturePathOf(Cursor cursor, String column) {
        try {
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex(column)) : null;
        } finally {
            cursor.close();
        }
    }

    private File uriGetFile(Uri uri) {
        File file;
        Context context = LocationApplication.getAppContext();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor != null) {
            String picturePath = picturePathOf(cursor, filePathColumn[0]);
            cursor = null;

            if (picturePath == null || picturePath.equals("null")) {
                Toast toast = Toast.makeText(context, R.string.cant_find_pictures, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return null;
            }
            file = new File(picturePath);
        } else {
            file = new File(uri.getPath());
        }
        return file;
    }

    /**
     * 消息转发
     *
     * @param forwardingMessage
     * @param member
     */
    public void forwardingMessage(EMMessage forwardingMessage, String member) {
        //消息转发的类型
        if (forwardingMessage != null) {
            if (MsgPresenter.isNewMessageBody(forwardingMessage)) {
                newForwardingMessage(forwardingMessage, member);
            } else {
                oldForwardingMessage(forwardingMessage, member);
            }
        }

    }


    /**
     * 旧解决方案
     * 判断消息类型
     * 语音、图片、视频、文本、文件
     *
     * @param message
     */
    private void oldForwardingMessage(final EMMessage message, final String member) {
        final String messageType = initMessageType(message);
        if (message.getType() == EMMessage.Type.TXT) {
            String content = ((EMTextMessageBody) message.getBody()).getMessage();
            EMMessage emMessage = EMMessage.createTxtSendMessage(content, member);
            emMessage.setAttribute("messageType", messageType);
            sendMessage(emMessage, member);
        } else {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.conversationId());
            final File file = ChatFileManager.getInstance().getMessageFile(conversation, message);
            HttpUploadFile.uploadFile(file, new HttpUploadFile.OnUploadListener() {
                @Override
                public void onSuccess(ServerFileUrlBean result, List<ServerFileUrlBean> serverFileUrl) {
                    MsgFileBody msgFileBody = new MsgFileBody();
                    msgFileBody.setFileName(file.getName());
                    msgFileBody.setFileUrl(result.getUrl());
                    msgFileBody.setThumbnail(result.getImage());
                    if (message.getType() == EMMessage.Type.VOICE) {
                        EMVoiceMessageBody emVoiceMessageBody = (EMVoiceMessageBody) message.getBody();
                        msgFileBody.setDuration(emVoiceMessageBody.getLength());
                    }
                    String messageBody = msgFileBody.toJSONString();
                    EMMessage emMessage = EMMessage.createTxtSendMessage(CONTENT, member);
                    emMessage.setAttribute("messageType", messageType);
                    emMessage.setAttribute("messageBody", messageBody);
                    sendMessage(emMessage, member);
                }

                @Override
                public void onProgress(long currentSize) {
                }
            });
        }
    }

    private String initMessageType(EMMessage message) {
        String messageType = "";
        switch (message.getType()) {
            case TXT:
                messageType = "typeText";
                break;
            case VOICE:
                messageType = "typeVoice";
                break;
            case IMAGE:
                messageType = "typeImg";
                break;
            case VIDEO:
                messageType = "typeVideo";
                break;
            case FILE:
                messageType = "typeFile";
                break;
        }
        return messageType;
    }

    /**
     * 新解决方案
     */
    private void newForwardingMessage(EMMessage message, String member) {
        String type = message.getStringAttribute("messageType", "");
        String body = message.getStringAttribute("messageBody", "");

        String content = type.equals("typeText") ? ((EMTextMessageBody) message.getBody()).getMessage() : ChatUtils.CONTENT;

        EMMessage emMessage = EMMessage.createTxtSendMessage(content, member);
        emMessage.setAttribute("messageType", type);
        emMessage.setAttribute("messageBody", body);
        sendMessage(emMessage, member);
    }

    /**
     * 发送根目录文件
     *
     * @param filePath
     * @param conversation
     * @param toUserName
     */
    public void sendFileMessage(final String filePath, final EMConversation conversation, final String toUserName) {
        final File file = new File(filePath);
        HttpUploadFile.uploadFile(file, new HttpUploadFile.OnUploadListener() {
            @Override
            public void onSuccess(ServerFileUrlBean result, List<ServerFileUrlBean> serverFileUrl) {
                sendFileMessage("typeFile", file, result, conversation, toUserName);
            }

            @Override
            public void onProgress(long currentSize) {
            }
        });
    }

    /**
     * @param fileBean
     * @param conversation
     * @param toUserName
     */
    public void sendFileMessage(FileBean fileBean, EMConversation conversation, String toUserName) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(CONTENT, conversation.conversationId());
        emMessage.setAttribute("messageType", "typeFile");
        emMessage.setAttribute("messageBody", fileBean2MessageBody(fileBean));
        sendMessage(emMessage, toUserName);
    }

    private String fileBean2MessageBody(FileBean fileBean) {
        String messageBody = "";
        if (fileBean != null) {
            MsgFileBody msgFileBody = new MsgFileBody(fileBean);
            messageBody = msgFileBody.toJSONString();
        }
        return messageBody;
    }

    private void sendFileMessage(String msgType, File file, ServerFileUrlBean serverFileUrl, EMConversation conversation, String toUserName) {
        EMMessage emMessage = EMMessage.createTxtSendMessage(CONTENT, conversation.conversationId());
        MsgFileBody body = MsgFileBody.createdBody(file, serverFileUrl);
        String messageBody = JSON.toJSONString(body);
        emMessage.setAttribute("messageType", msgType);
        emMessage.setAttribute("messageBody", messageBody);
        sendMessage(emMessage, toUserName);
    }

    /**
     * 发送EMMessage对象
     *
     * @param emMessage
     * @param toUserName
     */
    public void sendMessage(EMMessage emMessage, String toUserName) {
        EMMessage initEmMessage = initAppDataEMMessage(emMessage, toUserName);//初始化消息数据
        final EMMessage finalMessage = initEmMessage;
        EMClient.getInstance().chatManager().getAllConversations();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(initEmMessage.conversationId());
        if (conversation != null && conversation.isGroup()) {
            initEmMessage.setChatType(EMMessage.ChatType.GroupChat);
        }
        initEmMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                if (listener != null) {
                    listener.onSucceed(finalMessage);
                }
            }

            @Override
            public void onError(int i, String s) {
                if (listener != null) {
                    listener.onError(finalMessage, i, s);
                }
            }

            @Override
            public void onProgress(int i, String s) {
                if (listener != null) {
                    listener.onProgress(finalMessage, i, s);
                }
            }
        });

        EMClient.getInstance().chatManager().sendMessage(initEmMessage);
    }

    /***
     * 创建新的群，需要传入群名称，群描述，群成员，理由和建群参数对象
     * @param groupName 群的名称
     * @param reason    加群的原因
     * @param callback  回调
     */
    public void createdGroupChat(String groupName, String[] members, String reason, EMValueCallBack<EMGroup> callback) {
        String desc = LocalDataPackage.getInstance().getProjectId();  // 群的描述
        EMGroupOptions option = new EMGroupOptions();  // 群的操作对象
        option.maxUsers = 200;  // 群的最大成员数为 200

        // 邀请成员入群无需对方确认
        option.inviteNeedConfirm = false;
        // 设置群类型
        // EMGroupStylePublicOpenJoin         公开群，自由加入
        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;// 群的样式

        // 创建群
        EMClient.getInstance().groupManager().asyncCreateGroup(groupName, desc, members, reason, option, callback);
    }

    /**
     * 修改群公告
     *
     * @param groupId
     * @param announcement
     */
    public void updateGroupAnnouncement(String groupId, String announcement) {
        EMClient.getInstance().groupManager().asyncUpdateGroupAnnouncement(groupId, announcement, new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "群描述修改成功");
            }

            @Override
            public void onError(int code, String error) {
                Log.d(TAG, "群描述修改失败：" + error + "    " + code);
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }


    /**
     * 撤回消息
     *
     * @param conversation
     * @param message
     * @param toUserName
     */
    public void onRecallMessage(EMConversation conversation, EMMessage message, String toUserName) {
        EaseUser user = getUserInfo(LocalDataPackage.getInstance().getUserId());
        String sContent = user.getNickname() + " 撤回了一条消息";
        EMMessage emMessage = EMMessage.createTxtSendMessage(sContent, conversation.conversationId());
        emMessage.setAttribute("messageTip", "revokeMessage");
        emMessage.setAttribute("revokeMessageId", message.getMsgId());
        emMessage.setAttribute("conversationSeverId", conversation.conversationId());
        sendMessage(emMessage, toUserName);
    }

    public interface ChatDataCallBack {
        void chatCallBack(Object notifyObj);
    }
}
