/*
 * Keeps one local folder per chat conversation at workchain/<project short name>/<chat folder
 * name> under external storage, and resolves message file paths inside it. A single chat is named
 * by the contact's nickname. A group is named by the "name" field of a JSON group announcement, by
 * the raw text if it is not JSON, or by the group id if it is empty. Syncing creates or renames
 * the local folder, then checks ChatFilePresenter's folder list and reports new or renamed folders
 * to it. Every name goes through childName, so only its last path component is used.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.File;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MsgFileBody;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.presenter.ChatFilePresenter;
import elredor.yingdongkeji.com.threeti.presenter.FileEnum;
import elredor.yingdongkeji.com.threeti.presenter.MsgPresenter;

public class ChatFileManager {

    private static ChatFileManager manager;


    /**
     * Lazy shared instance; the second check inside the lock stops two first callers from each
     * creating one.
     */
    public static ChatFileManager getInstance() {
        if (manager == null) {
            synchronized (ChatFileManager.class) {
                if (manager == null) {
                    manager = new ChatFileManager();
                }
            }
        }
        return manager;
    }

    /**
     * Single chats use the nickname ChatUtils holds for the conversation id and are skipped when
     * no user info exists. Group chats go through the announcement fetch. Other conversation types
     * do nothing.
     */
    public void synchronizedChatFile(EMConversation conversation) {
        switch (conversation.getType()) {
            case Chat:
                EaseUser userInfo = ChatUtils.getInstance().getUserInfo(conversation.conversationId());
                if (userInfo != null) {
                    String fileName = userInfo.getNickname();
                    queryFolder(fileName);
                }
                break;
            case GroupChat:
                EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
                synchronizedChatFile(group);
                break;
        }
    }

    /**
     * 同步共同管理文件夹
     * @param group
     */
    public void synchronizedChatFile(EMGroup group) {
        if (group == null) return;
        // The announcement arrives asynchronously, so the folder work happens later in the
        // callback. On error only a log line is written, and no folder is created or renamed.
        EMClient.getInstance().groupManager().asyncFetchGroupAnnouncement(group.getGroupId(), new EMValueCallBack<String>() {
            @Override
            public void onSuccess(String s) {
               synchronizedChatFile(group,s);
            }

            @Override
            public void onError(int i, String s) {
                Log.d("获取群公告", "onError: " + i + ":" + s);
            }
        });
    }

    /**
     * 同步聊天文件夹
     * @param group
     * @param announcement 文件夹
     */
    private void synchronizedChatFile(EMGroup group, String announcement) {
        // Branches on the announcement: it is empty, it is JSON with a "name" key, or it fails to
        // parse as JSON. JSON without "name", or whose named folder already exists locally, leads
        // to no action.
        Log.d("群公告", group.getGroupId() + " : " + announcement);
       if(TextUtils.isEmpty(announcement)){  // 群公告为空
           // Ownership is tested by upper-casing the owner id and comparing it with the local user
           // id. The owner publishes a generated name and creates that folder. Other members use
           // the group id until a name is published.
           if(group.getOwner().toUpperCase().equals(LocalDataPackage.getInstance().getUserId())){
              String fileName = updateGroupAnnouncement(group, null);
              queryFolder(fileName);
           }else {
              queryFolder(group.getGroupId());
           }
       }else{
           try{
               JSONObject object=  JSON.parseObject(announcement);
               if(object != null && object.containsKey("name")){
                   String folderName = object.getString("name");
                   File file = new File(getChatFolder(), childName(folderName));
                   if(!file.exists()){
                       // Rename case: an existing old folder is renamed, and only a successful
                       // rename is reported. A missing old folder leads to creating a folder under
                       // the new name.
                       if(object.containsKey("oldName")){ //是改名字来的

                           String oldName = object.getString("oldName");
                           File oldFile = new File(getChatFolder(), childName(oldName));
                           if(oldFile.exists()){ //本地存在，改名
                               boolean b = oldFile.renameTo(file);
                               if(b){ //本地重命名成功
                                       notifyServiceCreateFolder(oldFile,file); //通知服务器重命名
                               }
                           }else {// 本地不存在
                                 queryFolder(folderName);
                           }

                       }else { // 直接改的群公告
                           queryFolder(file.getName());
                       }

                   }
               }
           }catch (JSONException e){
               Log.d("群公告 ", "JSONException: "+  e);
               // Plain-text announcement: the owner replaces it with generated JSON that keeps the
               // text as oldName, e.g. "Drawings" becomes {"name":"<group
               // name>-<date>","oldName":"Drawings"}. Other members use the text itself as the
               // folder name.
               if(group.getOwner().toUpperCase().equals(LocalDataPackage.getInstance().getUserId())){
                  String fileName = updateGroupAnnouncement(group, announcement);
                  queryFolder(fileName);
               }else {
                  queryFolder(announcement);
               }
           }
       }
    }

    /**
     * 更新群公告
     * @param group
     * @param oldName
     */
    private String updateGroupAnnouncement(EMGroup group, String oldName) {
        // Builds the announcement with name = group name + "-" + TimeUtils.getCurrentNumberDate()
        // and adds oldName only when one is given. It returns that name for the caller to use as
        // the folder name.
        JSONObject object = new JSONObject();
        String fileName = group.getGroupName() + "-" + TimeUtils.getCurrentNumberDate();
        object.put("name", fileName);
        if (!TextUtils.isEmpty(oldName)) {
            object.put("oldName", oldName);
        }
        String announcement = object.toJSONString();
        ChatUtils.getInstance().updateGroupAnnouncement(group.getGroupId(),announcement);
        return fileName;
    }



    /**
     * Finds the old folder by exact name in ChatFilePresenter's list and passes the first match to
     * updateFolder with the renamed file. Nothing happens if no entry matches.
     */
    private void notifyServiceCreateFolder(File oldFile,File file){
        ChatFilePresenter.getChatFileList(new HttpData<List<FileBean>>() {
            @Override
            public void initData(List<FileBean> data) {
                for (FileBean datum : data) {
                    if(datum.getName().equals(oldFile.getName())){
                        ChatFilePresenter.updateFolder(datum,file);
                        break;
                    }
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 聊天文件夹
     * @param fileName
     */
    private void queryFolder(String fileName){
        // The folder list is consulted only when the folder was missing and mkdir created it; an
        // existing folder means no call. mkdir makes one level and relies on getChatFolder having
        // created the parents.
        File file = new File(getChatFolder(), childName(fileName));
        if (!file.exists()) {
            if (file.mkdir()) {
               queryServerFileExists(file);
            }
        }
    }

    /**
     * 联机查询服务器是否文件夹
     * @param file
     */
    private void queryServerFileExists(File file) {
        // Compares names exactly and asks ChatFilePresenter to create the folder only when no
        // listed entry has this folder's name.
        ChatFilePresenter.getChatFileList(new HttpData<List<FileBean>>() {
            @Override
            public void initData(List<FileBean> data) {
                boolean isExists = false;
                for (int i = 0; i < data.size(); i++) {
                    FileBean datum = data.get(i);
                    if(datum.getName().equals(file.getName())){
                        isExists = true;
                        break;
                    }
                }
                if(!isExists){ // 不存在，通知服务器创建文件夹
                    notifyServiceCreateFolder(file);
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void notifyServiceCreateFolder(File file) {
        ChatFilePresenter.notifyServiceCreateFolder(file);
    }

    /**
     * 取名字的最后一级，作为聊天文件夹下的子项名
     * @param name
     * @return
     */
    private static String childName(String name) {
        // Keeps only the last path component, e.g. "a/b" gives "b" and "../x" gives "x", so the
        // name stays one level below the chat folder. "." and ".." become empty, and null is
        // returned as null.
        if (name == null) return null;
        String n = new File(name).getName();
        if (".".equals(n) || "..".equals(n)) return "";
        return n;
    }



    /**
     * 获取群聊或单聊文件存储根目录 AppRoot/项目名/聊天文件下
     * @return
     */
    public File getChatFolder (){
        // Rebuilt on every call. mkdirs creates all missing levels, and its result is not checked.
        File root = new File(Environment.getExternalStorageDirectory(), "/workchain");
        File projectFile = new File(root, LocalDataPackage.getInstance().getProjectShortName());
        File chatFile = new File(projectFile, FileEnum.PROJECT_CHAT.getName());
        if (!chatFile.exists()) {
            chatFile.mkdirs();
        }
        return chatFile;
    }

    /**
     * 根据会话获取会话的文件夹(文件夹名字)名
     * @param conversation 会话
     * @return
     */
    public String getConversationFolderName(EMConversation conversation) {
        // Uses the same naming rules as the sync path, but reads the locally cached announcement
        // and never fetches, creates or publishes anything. A missing group gives null, and JSON
        // without "name" gives null from getString.
        String conversationId = conversation.conversationId();
        String groupAnnouncementName = "";
        if(conversation.isGroup()){ // 群聊
            EMGroup group = EMClient.getInstance().groupManager().getGroup(conversationId);
            if (group == null) return null;
            String announcement = group.getAnnouncement();
            if (!TextUtils.isEmpty(announcement)) {
                try {
                    JSONObject object = JSON.parseObject(announcement);
                    groupAnnouncementName = object.getString("name");
                }catch (JSONException e){
                    // 非 JSON 格式的群公告，直接作为文件夹名
                    groupAnnouncementName = announcement;
                }
            }else { //群公告为空，取群id
                groupAnnouncementName = conversationId;
            }
        }else { // 单聊
            EaseUser userInfo = ChatUtils.getInstance().getUserInfo(conversationId);
            groupAnnouncementName = userInfo.getNickname();
        }
        return groupAnnouncementName;
    }

    /**
     * 根据会话获取会话的文件夹(文件夹路径)名
     * @param conversation
     * @return
     */
    public String getConversationFolderDir(EMConversation conversation) {
        // Joins with "/" by string concatenation; a null folder name turns into the text "null"
        // here.
        return getChatFolder() + "/" + childName(getConversationFolderName(conversation));
    }

    /**
     * 聊天文件名
     * @param
     * @return
     */
    public String getMessageFilePath(EMConversation conversation,EMMessage message) {
        return getMessageFile(conversation, message).getAbsolutePath();
    }
    /**
     * 聊天文件
     * @param
     * @return
     */
    public File getMessageFile(EMConversation conversation,EMMessage message) {
        // New-style messages carry the file name in a JSON "messageBody" attribute parsed as
        // MsgFileBody. Older ones are cast to EMFileMessageBody, so the message must be a file
        // message. In both cases only the name's last component is joined to the conversation
        // folder.
        File file = null;
        String conversationDir = getConversationFolderDir(conversation);
        //消息
        if (MsgPresenter.isNewMessageBody(message)) {
            String body = message.getStringAttribute("messageBody", "");
            MsgFileBody msgFileBody = JSON.parseObject(body, MsgFileBody.class);
            file = new File(conversationDir, childName(msgFileBody.getFileName()));
        }else {
            EMFileMessageBody emMessageBody = (EMFileMessageBody) message.getBody();
            file = new File(conversationDir, childName(emMessageBody.getFileName()));
        }
        return file;
    }


    /**
     * 本地是否文件存在
     * @param conversation
     * @param message
     * @return
     */
    public boolean messageFileExists(EMConversation conversation,EMMessage message) {
        File file = null;
        String conversationDir = getConversationFolderDir(conversation);
        //消息
        if (MsgPresenter.isNewMessageBody(message)) {
            String body = message.getStringAttribute("messageBody", "");
            MsgFileBody msgFileBody = JSON.parseObject(body, MsgFileBody.class);
            file = new File(conversationDir, childName(msgFileBody.getFileName()));
        }else {
            EMFileMessageBody emMessageBody = (EMFileMessageBody) message.getBody();
            file = new File(conversationDir, childName(emMessageBody.getFileName()));
        }
        return file.exists();
    }

    /**
     *  本次存在聊天文件夹
     * @param s
     * @return
     */
    public boolean groupFolderExists(String s) {
        File file = new File(getChatFolder(), childName(s));
        return file.exists();
    }

    /**
     * Handles only the rename form of a JSON announcement. When the new folder is absent and
     * oldName is present, the old folder is renamed, and only a successful renameTo is reported.
     * Unlike the sync path, it does not check that the old folder exists first. Non-JSON text is
     * ignored, and no folder is ever created here.
     */
    public void uploadAnnouncement(String announce) {
        try {
            JSONObject object = JSON.parseObject(announce);
            if(object.containsKey("name")){
                String name = object.getString("name");
                File file = new File(getChatFolder(), childName(name));
                if(!file.exists()){
                    if(object.containsKey("oldName")){ // 改名后来的
                        String oldName = object.getString("oldName");
                        File oldFile = new File(getChatFolder(), childName(oldName));
                        boolean b = oldFile.renameTo(file);
                        if(b){
                            notifyServiceCreateFolder(oldFile,file);
                        }
                    }
                }

            }
        }catch (JSONException e){

        }
    }


}
