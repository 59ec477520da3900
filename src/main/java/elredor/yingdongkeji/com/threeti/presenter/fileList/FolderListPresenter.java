/*
 * Issues Retrofit calls for a project's file tree (listing, renaming and deleting files and
 * folders), each tagged with the current project and user ids from LocalDataPackage. It also
 * routes a file from chat into that chat's project folder, or shares it with contacts. sendFile
 * looks the folder up in an SQLite cache keyed by conversation id; on a miss it fetches the chat
 * folder list, caches the matching folder, then opens FolderListActivity. shareFiles sends the
 * file in a one-to-one chat or in a newly created group, and in both cases reports the chat to the
 * server via addGroupToServer.
 */
package elredor.yingdongkeji.com.threeti.presenter.fileList;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.FolderListActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.presenter.ChatFilePresenter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

// 文件管理 目录列表
public class FolderListPresenter {
	private static final String TAG = "FolderListPresenter";

	// 获取目录下的文件列表
	public static void getFileList(String pid, Callback<FileResourceBean> callback) {
		// pid is sent as "fileId"; the type "project" scopes the search to project files rather
		// than other file areas.
		ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
		Map<String, String> map = new HashMap<>();
		map.put("fileId", pid);
		map.put("projectId", LocalDataPackage.getInstance().getProjectId());
		map.put("type", "project");
		map.put("userId", LocalDataPackage.getInstance().getUserId());

		Call<FileResourceBean> call = apiService.searchFiles(map);
		call.enqueue(callback);
	}

	// 获取目录列表
	public static void getFolderList(FileBean dataBean, Callback<DirectoryBean> callback) {
		// With no current project id the method returns without enqueuing anything, so the
		// callback is never invoked.
		if (!TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId())) {
			ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
			Map<String, String> map = new HashMap<>();
			map.put("name", dataBean.getName());
			map.put("fileId", dataBean.getId());
			map.put("projectId", LocalDataPackage.getInstance().getProjectId());
			map.put("type", "project");
			map.put("userId", LocalDataPackage.getInstance().getUserId());
			Call<DirectoryBean> addCall = apiService.searchDirs(map);
			addCall.enqueue(callback);
		}
	}

	/**
	 * Type 1 goes to the folder rename endpoint, any other type to the file rename endpoint; the
	 * id travels as "id" here, not "fileId".
	 */
	public static void editFileName(FileBean bean, String newName, Callback<MessageInfoBean> callback) {
		ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
		Map<String, String> map = new HashMap<>();
		map.put("id", bean.getId());
		map.put("name", newName);
		map.put("userId", LocalDataPackage.getInstance().getUserId());
		map.put("projectId", LocalDataPackage.getInstance().getProjectId());
		map.put("type", "project");
		if (bean.getFileType() == 1) {
			// 目录
			Call<MessageInfoBean> filesCall = apiService.editDir(map);
			filesCall.enqueue(callback);

		} else {
			// 文件
			Call<MessageInfoBean> filesCall = apiService.editFileName(map);
			filesCall.enqueue(callback);

		}
	}

	public static void deleteFile(FileBean folderListBean, Callback<MessageInfoBean> callback) {
		ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
		Map<String, String> map = new HashMap<>();
		// The same id is sent as both "resourceId" and "fileId". Type 2 is deleted as a file,
		// every other type as a folder.
		map.put("resourceId", folderListBean.getId());
		map.put("projectId", LocalDataPackage.getInstance().getProjectId());
		map.put("fileId", folderListBean.getId());
		map.put("userId", LocalDataPackage.getInstance().getUserId());
		Call<MessageInfoBean> filesCall;
		if (folderListBean.getFileType() == 2) {
			// 文件
			filesCall = apiService.deleteFile(map);
		} else {
			// 目录
			filesCall = apiService.deleteDir(map);
		}
		filesCall.enqueue(callback);
	}


	/**
	 * <p>聊天界面发送文件到 项目聊天文件夹中</p>
	 * 1、查询缓存中是否已有该会话的文件夹<br/>
	 * 2、如果有 跳转<br/>
	 * 3、如果没有 从服务器获取聊天文件夹列表查找<br/>
	 *
	 * @param conversation 聊天会话对象
	 */
	public static void sendFile(EMConversation conversation, Activity activity) {
		// The cache maps a conversation id to the JSON of its folder's FileBean, as written by
		// switchConversationFolder.
		SQLiteCacheHelp help = new SQLiteCacheHelp(LocationApplication.getAppContext());
		String json = help.readable().query(conversation.conversationId());
		if (TextUtils.isEmpty(json)) {
			// This derived name must equal the server folder's name exactly for the lookup in
			// switchConversationFolder to match.
			String folderName = ChatFileManager.getInstance().getConversationFolderName(conversation);
			switchConversationFolder(activity, folderName, conversation.conversationId());
		} else {
			FileBean fileBean = JSON.parseObject(json, FileBean.class);
			toFolderListPresenter(activity, fileBean);
		}
	}

	/**
	 * 获取会话文件夹,存入缓存，便于查询
	 *
	 * @param activity   Activity
	 * @param folderName 会话文件名称
	 */
	private static void switchConversationFolder(final Activity activity, final String folderName, final String conversationId) {
		// Only the first folder whose name matches is cached and opened; if none matches, nothing
		// is cached, no screen opens and no message is shown.
		ChatFilePresenter.getChatFileList(new HttpData<List<FileBean>>() {
			@Override
			public void initData(List<FileBean> data) {
				for (FileBean fileBean : data) {
					if (fileBean.getName().equals(folderName)) {
						SQLiteCacheHelp help = new SQLiteCacheHelp(LocationApplication.getAppContext());
						help.writable().insert(conversationId, JSON.toJSONString(fileBean));
						toFolderListPresenter(activity, fileBean);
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
	 * 获取到文件夹，跳转
	 *
	 * @param activity Activity
	 * @param fileBean FileBean
	 */
	private static void toFolderListPresenter(Activity activity, FileBean fileBean) {
		// The "filePath" extra is the local chat root plus the folder name; request code 5
		// identifies the result in the calling activity.
		Intent intent = new Intent(activity, FolderListActivity.class);
		intent.putExtra("filePath", FileUtils.getProjectChatFileRootDri() + "/" + fileBean.getName());
		intent.putExtra("dataBean", fileBean);
		activity.startActivityForResult(intent, 5);
	}

	/**
	 * Null or empty list: nothing happens. One contact who is the current user: error toast. One
	 * other contact: single chat. Two or more: group chat, even when the current user is among
	 * them.
	 */
	public static void shareFiles(FileBean fileBean, List<ContactInfoEntity> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		if (list.size() == 1) {
			// 单聊 如果不是自己 开启
			if (LocalDataPackage.getInstance().getUserId().equals(list.get(0).getUeeId())) {
				ToastUitl.showToastWithImg("不能和自己聊天", ToastUitl.ImgType.ERROR);
			} else {
				startASingleChat(fileBean, list);
			}
		} else {
			startAGroupChat(fileBean, list);
		}
	}

	private static void startASingleChat(FileBean fileBean, List<ContactInfoEntity> list) {
		// The array is sized to the list, which holds exactly one contact here, so only index 0 is
		// filled.
		String[] strings = new String[list.size()];
		// 单聊
		strings[0] = list.get(0).getUeeId().toLowerCase();
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(strings[0]);
		ChatUtils.getInstance().sendFileMessage(fileBean.getFilePath(), conversation, strings[0]);
		// In a single chat the peer's id stands in as groupId, and true makes the server record
		// chatType "0".
		addGroupToServer(list.get(0).getUeeId().toLowerCase(), list.get(0).getUserName(), strings, true);
	}

	private static void startAGroupChat(FileBean fileBean, List<ContactInfoEntity> list) {
		// 如果自己在集合中，放到首位
		int index = 0;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getUeeId().equals(LocalDataPackage.getInstance().getUserId())) {
				index = i;
			}
		}
		list.add(0, list.remove(index));
		// 群聊
		List<String> userIdList = new ArrayList<>();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			userIdList.add(list.get(i).getUeeId());
			names.add(list.get(i).getUserName());
		}
		// remove(Object) drops the first matching id, so the creator is left out of the invite
		// array while the names list still includes them.
		if (userIdList.contains(LocalDataPackage.getInstance().getUserId())) {
			userIdList.remove(LocalDataPackage.getInstance().getUserId());
		}
		String[] strings = new String[userIdList.size()];
		userIdList.toArray(strings);
		// Joins the names with "、": [Me, B, C] becomes "Me、B、C". Spaces inside a name are stripped
		// as well.
		String groupName = names.toString().replace("[", "").replace("]", "").replace(" ", "").replace(",", "、");
		// 群成员名字列表（注：包含自己，不包含自己的用finalGroupName）
		String finalGroupName = groupName;
		EaseUser easeUser = ChatUtils.getInstance().getUserInfo(LocalDataPackage.getInstance().getUserId());
		if (easeUser != null && names.contains(easeUser.getNickname())) {
			// The current user's name entry is dropped with its separator: "Me、B、C" becomes "B、C".
			List<String> otherNames = new ArrayList<>(names);
			otherNames.remove(easeUser.getNickname());
			finalGroupName = otherNames.toString().replace("[", "").replace("]", "").replace(" ", "").replace(",", "、");
		}
		String reason = "邀请你加入了群聊";
		startAGroupChat(fileBean, groupName, strings, reason, finalGroupName);
	}

	private static void startAGroupChat(FileBean fileBean, String groupName, String[] strings, String reason, String finalGroupName) {
		// The full name list, including the creator, becomes the group name. Only after creation
		// succeeds are the folder synced, the notice sent, the file posted and the server told; on
		// error only a toast appears.
		ChatUtils.getInstance().createdGroupChat(groupName, strings, reason, new EMValueCallBack<EMGroup>() {
			@Override
			public void onSuccess(final EMGroup emGroup) {
				ChatFileManager.getInstance().synchronizedChatFile(emGroup);
				// The notice reads as the current user's name, then 邀请了, then finalGroupName (the
				// other members' names).
				String s1 = LocalDataPackage.getInstance().getpInformationBean().getData().getUserName() + "邀请了" + finalGroupName + "加入了群聊";
				ChatUtils.getInstance().sendNoticeMessage(s1, emGroup.getGroupId(), "inviteChatGroup", 1, null, finalGroupName);
				EMConversation conversation = EMClient.getInstance().chatManager().getConversation(emGroup.getGroupId());
				ChatUtils.getInstance().sendFileMessage(fileBean.getFilePath(), conversation, emGroup.getGroupName());
				addGroupToServer(emGroup.getGroupId(), emGroup.getGroupName(), strings, false);
			}

			@Override
			public void onError(int i, String s) {
				ToastUitl.showToastWithImg("创建失败：" + s, ToastUitl.ImgType.ERROR);
			}
		});
	}

	/**
	 * Joins the member ids, minus the current user's lower-cased id, with commas: ["b","c"]
	 * becomes "b,c". At least one other member is needed, because the trailing comma is cut with
	 * buffer.length() - 1.
	 */
	private static void addGroupToServer(final String groupId, String groupName, String[] strings, boolean isSingleChat) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < strings.length; i++) {
			if (!LocalDataPackage.getInstance().getUserId().toLowerCase().equals(strings[i])) {
				buffer.append(strings[i]).append(",");
			}
		}
		String userS = buffer.substring(0, buffer.length() - 1);
		ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
		Map<String, String> map = new HashMap<>();
		map.put("userId", LocalDataPackage.getInstance().getUserId());
		map.put("projectId", LocalDataPackage.getInstance().getProjectId());
		map.put("groupId", groupId);
		map.put("groupName", groupName);
		map.put("userIds", userS);
		// chatType "0" marks a one-to-one chat and "1" a group.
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
				// Only a body with code 200 links the chat to the current project in the local
				// database; an HTTP error or any other code just shows a toast.
				if (response.body() != null && response.body().getCode() == 200) {
					ChatUtils.getInstance().setChatConversationInfoToDB(groupId, LocalDataPackage.getInstance().getProjectId());
				} else {
					ToastUtils.showShort("创建失败");
				}
			}

			@Override
			public void onFailure(Call<MessageInfoBean> call, Throwable t) {
				ToastUitl.showShort("无法连接到服务器，请检查手机网络设置");
			}
		});
	}
}
