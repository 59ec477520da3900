/*
 * Builds the requests for a shared-folder screen: listing folders and resources under a parent,
 * creating folders, registering uploaded files, renaming and deleting. The listing, creation and
 * first registration methods call initFileData first. It stores the parent's id and level in two
 * static fields that the request then reads, so those fields only ever hold the latest caller's
 * values. Listing responses are parsed from the "data" array with fastjson and mapped to FileBean
 * before reaching HttpData.initData. A file with no URL yet is uploaded through Retrofit first,
 * and its registration is then retried with the returned URL.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ToastUtils;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.ServerFileUrlBean;
import elredor.yingdongkeji.com.threeti.Bean.TemporaryFileBean;
import elredor.yingdongkeji.com.threeti.Bean.TemporaryFolderBean;
import elredor.yingdongkeji.com.threeti.filemanager.FileRequestBody;
import elredor.yingdongkeji.com.threeti.filemanager.RetrofitCallbackM;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

public class TemporaryPresenter {

	/**
	 * Parent id sent as "fileId"; it is written by initFileData just before each request that
	 * reads it, and is "0" when no parent bean is given.
	 */
	private static String fileId;

	/**
	 * Parent level sent as "level", set together with fileId and also "0" for the root.
	 */
	private static String level;

	/**
	 * Resets both fields to "0" first, so a null bean (the root) never reuses the previous call's
	 * values; a non-null bean's id and level are copied as they are, even when empty.
	 */
	private static void initFileData(FileBean fileBean) {
		fileId = "0";
		level = "0";
		if (fileBean != null) {
			fileId = fileBean.getId();
			level = fileBean.getLevel();
		}
	}

	/**
	 * Lists the subfolders of fileBean, or of the root when it is null, under request code 1000,
	 * and hands the converted list to httpData.
	 */
	public static void searchShareFolder(FileBean fileBean, final HttpData<List<FileBean>> httpData) {
		initFileData(fileBean);
		HttpRequest request = HttpRequest.createdPost("sharedfolder/searchSharedFolder");
		request.put("userId", LocalDataPackage.getInstance().getUserId());
		request.put("fileId", fileId);
		request.put("level", level);
		request.request(1000, new HttpListener() {
			@Override
			public void onSucceed(int what, Response<String> response) {
				// The body is parsed twice: once as an object to pull out the "data" field as a
				// string, then that string as an array of TemporaryFolderBean.
				List<TemporaryFolderBean> mData = JSON.parseArray(JSON.parseObject(response.get()).getString("data"), TemporaryFolderBean.class);
				List<FileBean> fileBeanList = transformFileBean(mData);
				httpData.initData(fileBeanList);
			}

			@Override
			public void onFinish(int what) {
				httpData.onFinish();
			}
		});
	}

	/**
	 * Same parameters as searchShareFolder, but lists resources (files) and uses request code
	 * 1001.
	 */
	public static void searchShareFile(FileBean fileBean, final HttpData<List<FileBean>> httpData) {
		initFileData(fileBean);
		HttpRequest request = HttpRequest.createdPost("sharedfolder/searchSharedResource");
		request.put("userId", LocalDataPackage.getInstance().getUserId());
		request.put("fileId", fileId);
		request.put("level", level);
		request.request(1001, new HttpListener() {
			@Override
			public void onSucceed(int what, Response<String> response) {
				JSONArray data = JSON.parseObject(response.get()).getJSONArray("data");
				// The JSONArray is serialised back to text so fastjson can bind it to
				// TemporaryFileBean.
				List<TemporaryFileBean> datas = JSON.parseArray(data.toJSONString(), TemporaryFileBean.class);
				List<FileBean> fileBeanList = transformFile(datas);
				httpData.initData(fileBeanList);
			}

			@Override
			public void onFinish(int what) {
				httpData.onFinish();
			}
		});
	}

	/**
	 * Converts entry by entry through FileBean.transform, keeping server order; an empty input
	 * gives an empty list.
	 */
	private static List<FileBean> transformFile(List<TemporaryFileBean> datas) {
		List<FileBean> fileBeanList = new ArrayList<>();
		for (TemporaryFileBean bean : datas) {
			FileBean fileBean = FileBean.transform(bean);
			fileBeanList.add(fileBean);
		}
		return fileBeanList;
	}

	private static List<FileBean> transformFileBean(List<TemporaryFolderBean> mData) {
		List<FileBean> fileBeanList = new ArrayList<>();
		for (TemporaryFolderBean bean : mData) {
			FileBean fileBean = FileBean.transform(bean);
			fileBeanList.add(fileBean);
		}
		return fileBeanList;
	}

	/**
	 * Creates a folder named folderName under fileBean (root when null) through Retrofit; the
	 * caller's callback gets the result directly.
	 */
	public static void addResource(FileBean fileBean, String folderName, Callback<MessageInfoBean> callback) {
		initFileData(fileBean);
		ApiService api = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
		Map<String, String> map = new HashMap<>();
		map.put("userId", LocalDataPackage.getInstance().getUserId());
		map.put("fileId", fileId);
		map.put("name", folderName);
		map.put("level", level);
		Call<MessageInfoBean> call = api.addTemFolder(map);
		call.enqueue(callback);
	}

	/**
	 * Registers a file already stored on the server: url, size and the image value from
	 * serverFileUrlBean are sent as "url", "size" and "content" under code 1002.
	 */
	public static void noticeServiceAddFile(FileBean fileBean, String fileName, ServerFileUrlBean serverFileUrlBean, HttpListener httpListener) {
		initFileData(fileBean);
		HttpRequest request = HttpRequest.createdPost("sharedfolder/addUserResource");
		request.put("userId", LocalDataPackage.getInstance().getUserId());
		request.put("fileId", fileId);
		request.put("name", fileName);
		request.put("level", level);
		request.put("url", serverFileUrlBean.getUrl());
		request.put("size", serverFileUrlBean.getSize());
		request.put("content", serverFileUrlBean.getImage());
		request.request(1002, httpListener);
	}

	/**
	 * Unlike the other overload, this one reads the parent id and level from the bean itself
	 * (defaulting empty values to "0") and leaves the static fields untouched.
	 */
	public static void noticeServiceAddFile(FileBean fileBean, HttpListener httpListener) {
		if (TextUtils.isEmpty(fileBean.getUrl())) {
			// 没有文件url 先上传文件 再提交服务器请求
			uploadFileToOss(fileBean, httpListener);
		} else {
			// 有 直接提交服务器请求
			HttpRequest request = HttpRequest.createdPost("sharedfolder/addUserResource");
			request.put("userId", LocalDataPackage.getInstance().getUserId());
			request.put("fileId", TextUtils.isEmpty(fileBean.getParentId()) ? "0" : fileBean.getParentId());
			request.put("name", fileBean.getName());
			request.put("level", TextUtils.isEmpty(fileBean.getLevel()) ? "0" : fileBean.getLevel());
			request.put("url", fileBean.getUrl());
			request.put("size", fileBean.getSize());
			request.put("content", fileBean.getContent());
			request.request(1005, httpListener);
		}
	}

	/**
	 * Uploads the local file at getFilePath as the multipart part "uploaded_file" together with
	 * the user id. On success it writes the first returned URL into fileBean and calls
	 * noticeServiceAddFile again, which then takes the URL branch. On failure or an empty result
	 * only a toast is shown and httpListener is not called.
	 */
	private static void uploadFileToOss(FileBean fileBean, HttpListener httpListener) {
		RetrofitCallbackM<CreateProjectUploadImageBean> callbackM = new RetrofitCallbackM<CreateProjectUploadImageBean>() {
			@Override
			public void onSuccess(Call<CreateProjectUploadImageBean> call, retrofit2.Response<CreateProjectUploadImageBean> response) {
				// When the body's data is null nothing happens at all, so the caller gets no
				// success or finish event.
				if (response.body().getData() != null) {
					List<ServerFileUrlBean> serverFileUrl = new ArrayList<>();
					List<CreateProjectUploadImageBean.DataBean> data = response.body().getData();
					if (data != null && data.size() > 0) {
						for (int i = 0; i < data.size(); i++) {
							ServerFileUrlBean serverFileUrlBean = new ServerFileUrlBean();
							serverFileUrlBean.setUrl(data.get(i).getUrl());
							serverFileUrlBean.setSize(data.get(i).getSize());
							serverFileUrlBean.setImage(data.get(i).getContent());
							serverFileUrl.add(serverFileUrlBean);
						}
					}
					// Only the first returned entry is used; with three entries, only index 0's
					// URL is kept.
					ServerFileUrlBean serverFileUrlBean = null;
					if (serverFileUrl != null && serverFileUrl.size() != 0) {
						serverFileUrlBean = serverFileUrl.get(0);
					}
					if (serverFileUrlBean != null) {
						fileBean.setUrl(serverFileUrlBean.getUrl());
						TemporaryPresenter.noticeServiceAddFile(fileBean, httpListener);
					} else {
						ToastUtils.showShort("上传失败");
					}
				}
			}

			@Override
			public void onLoading(long total, long progress) {
			}

			@Override
			public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
				ToastUtils.showShort("上传失败");
			}
		};
		// One-element array, since each call uploads exactly one file.
		MultipartBody.Part[] parts = new MultipartBody.Part[1];
		File file = null;
		try {
			file = new File(fileBean.getFilePath());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
			// Wrapping in FileRequestBody reports progress to callbackM.onLoading, which ignores
			// it here.
			FileRequestBody fileRequestBody = new FileRequestBody<>(requestFile, callbackM);
			parts[0] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), fileRequestBody);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The user id travels as its own multipart field next to the file part.
		RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
		ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
		Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
		createProjectUploadImageBeanCall.enqueue(callbackM);
	}

	/**
	 * fileType 2 selects the user-resource endpoint, any other type the folder endpoint. The id is
	 * sent as both "fileId" and "Id", under code 1003.
	 */
	public static void deleteFile(String filePath, FileBean bean, HttpListener httpListener) {
		HttpRequest request = HttpRequest.createdPost(bean.getFileType() == 2 ? "sharedfolder/deleteUserResource" : "sharedfolder/deleteFile");
		request.put("userId", LocalDataPackage.getInstance().getUserId());
		request.put("fileId", bean.getId());
		request.put("Id", bean.getId());
		request.request(1003, new HttpListener() {
			@Override
			public void onSucceed(int what, Response<String> response) {
				// The caller is notified before the local copy at filePath/name is removed.
				httpListener.onSucceed(what, response);
				FileUtils.deleteFile(filePath, bean.getName());
			}

			@Override
			public void onFinish(int what) {
				httpListener.onFinish(what);
			}
		});
	}

	public static void editFile(FileBean item, String newName, HttpListener httpListener) {
		// Same type switch as deleteFile: type 2 renames a user resource, other types use
		// editFile; code 1004.
		HttpRequest request = HttpRequest.createdPost(item.getFileType() == 2 ? "sharedfolder/editUserResource" : "sharedfolder/editFile");
		request.put("userId", LocalDataPackage.getInstance().getUserId());
		request.put("fileId", item.getId());
		request.put("Id", item.getId());
		request.put("name", newName);
		request.request(1004, httpListener);
	}

	/**
	 * Takes a bare id and always uses the user-resource rename endpoint, with the same code 1004
	 * as the bean overload.
	 */
	public static void editFile(String fileId, String newName, HttpListener httpListener) {
		String url = "sharedfolder/editUserResource";
		HttpRequest request = HttpRequest.createdPost(url);
		request.put("userId", LocalDataPackage.getInstance().getUserId());
		request.put("fileId", fileId);
		request.put("Id", fileId);
		request.put("name", newName);
		request.request(1004, httpListener);
	}
}
