/*
 * Builds the local folder paths for the current project under external storage and creates some of
 * them on demand: the shared, temporary, key-node, log, notice and chat folders. It also offers
 * name, size, rename, delete, open and share helpers for local files. The project folder name
 * comes from the project short name in LocalDataPackage, so every derived path follows whichever
 * project is current at call time. Server work is chained through asynchronous calls.
 * notifyService lists the chat folder on the server, upLoadFile sends the file when no entry has
 * the same name, and addResource then registers the returned URL under that folder.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMFileMessageBody;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.presenter.FileEnum;
import elredor.yingdongkeji.com.threeti.presenter.fileList.FolderListPresenter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 本地文件目录与文件操作
 * 目录结构：
 * 外部存储/workchain/                      链工作根目录
 * 外部存储/workchain/临时文件/              临时文件
 * 外部存储/workchain/项目简称/              项目文件（无简称时为"项目文件"）
 * 外部存储/workchain/项目简称/关键节点文件/  日志文件、公告文件...
 * 外部存储/workchain/项目简称/消息文件/      聊天文件
 * 外部存储/elredor.yingdongkeji.com.threeti/ 应用目录（链工作共享文件等）
 */
public class FileUtils {
    private static final String TAG = "FileUtils";

    /**
     * Folder names created under the work-chain root (temporary) and under the key-node folder
     * (log, notice); the notice name is also the name sent to the server and stored locally for
     * the new folder.
     */
    private static final String TEMPORARY_NAME = "临时文件";
    private static final String LOG_FOLDER_NAME = "日志文件";
    private static final String NOTICE_FOLDER_NAME = "公告文件";
    // 已请求新建公告文件夹的项目：关键节点列表会同时请求多次，每个项目只新建一次
    private static final Set<String> noticeFolderProjects = new HashSet<>();

    /**
     * Every path in this class starts from this root, so changing it moves all local folders at
     * once.
     */
    private static String sdRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * 应用目录，以"/"结尾
     */
    public static String getHeaderPath() {
        // The trailing slash lets callers append sub-paths by plain string concatenation, as
        // getXGGXSavePath does.
        return sdRoot() + MyConstants.HEADER_PATH + "/";
    }

    /**
     * 链工作共享文件目录
     */
    public static String getXGGXSavePath() {
        return getHeaderPath() + "链工作文件/链工作共享文件";
    }

    /**
     * 链工作根目录
     */
    public static String getWorkChainRootDir() {
        return sdRoot() + MyConstants.WORKCHAIN_PATH;
    }

    /**
     * 当前项目的文件目录，以"/"结尾
     */
    public static String getXMWJPath() {
        String shortName = LocalDataPackage.getInstance().getProjectShortName();
        // TextUtils.isEmpty covers both null and "", so every project without a short name shares
        // the single fallback folder.
        return getWorkChainRootDir() + "/" + (TextUtils.isEmpty(shortName) ? "项目文件" : shortName) + "/";
    }

    /**
     * 项目文件夹的保存目录，以"/"结尾
     */
    public static String getDirSavaPath() {
        return getXMWJPath();
    }

    /**
     * 临时文件目录
     */
    public static String getTemporaryFolderDir() {
        // Created on each call if missing; the path is returned whether or not mkdirs succeeded.
        File file = new File(getWorkChainRootDir(), TEMPORARY_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getPath();
    }

    /**
     * 关键节点文件目录
     */
    public static String getKeyNodePath() {
        // The key-node name is appended right after the trailing slash of the project path, but
        // the result has no trailing slash of its own, so further names are joined with
        // File(parent, child) as getLogFile does.
        return getXMWJPath() + FileEnum.KEY_NODE.getName();
    }

    /**
     * 消息文件目录
     */
    public static String getProjectChatPath() {
        return getXMWJPath() + FileEnum.PROJECT_CHAT.getName();
    }

    /**
     * 聊天文件根目录
     */
    public static String getProjectChatFileRootDri() {
        // Unlike getProjectChatPath, this folder comes from ChatFileManager and not from the
        // current project's short name.
        return ChatFileManager.getInstance().getChatFolder().getPath();
    }

    /**
     * 日志文件目录
     */
    public static File getLogFile() {
        // Created lazily inside the key-node folder, so the first call also creates the project
        // and key-node folders through mkdirs.
        File file = new File(getKeyNodePath(), LOG_FOLDER_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public static String getLogSavaDirPath() {
        return getLogFile().getPath();
    }

    /**
     * 公告文件目录
     */
    public static File getNoticeFile() {
        // createNoticeFolder calls this only for its side effect of creating the local folder.
        File file = new File(getKeyNodePath(), NOTICE_FOLDER_NAME);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 显示用的路径：从 workchain 开始，例如 "/workchain/项目/关键节点文件"
     */
    public static String projectPath(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        // indexOf finds the first occurrence, e.g. "/storage/emulated/0/workchain/A/log" becomes
        // "/workchain/A/log"; a path without "workchain" is returned unchanged and an empty one
        // becomes "".
        int index = filePath.indexOf("workchain");
        if (index < 0) {
            return filePath;
        }
        return "/" + filePath.substring(index);
    }

    /**
     * 录音文件夹路径
     */
    public static String recAudioPath(String filePath) {
        // A null or empty argument selects the default recording constant; any other value is
        // appended directly to the storage root, so it needs its own leading separator.
        return sdRoot() + (TextUtils.isEmpty(filePath) ? MyConstants.RECORDING : filePath);
    }

    /**
     * 录音文件夹，不存在时创建
     */
    public static File recAudioDir(String path) {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 目录下的所有文件及文件夹，目录不存在时为 null
     */
    public static File[] getFilesAndDir(String path) {
        File file = new File(path);
        // isDirectory is false both for a missing path and for a plain file, and both give null;
        // listFiles can also return null on an I/O error, so callers must null-check.
        if (!file.isDirectory()) {
            return null;
        }
        return file.listFiles();
    }

    /**
     * 扩展名（不含"."），没有扩展名时为 ""
     */
    public static String getExtensionName(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // The dot must exist and must not be the last character: "a.txt" gives "txt", "a.tar.gz"
        // gives "gz", "a." gives "" and ".hidden" gives "hidden".
        if (dot > -1 && dot < fileName.length() - 1) {
            return fileName.substring(dot + 1);
        }
        return "";
    }

    /**
     * 不含扩展名的文件名
     */
    public static String getFileNameNoEx(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        // Requiring dot > 0 keeps a leading-dot name such as ".hidden" whole, while "a.b.c" gives
        // "a.b".
        if (dot > 0) {
            return fileName.substring(0, dot);
        }
        return fileName;
    }

    /**
     * 改名时要补上的扩展名：新名字没有原文件的扩展名时返回 ".扩展名"，否则返回 ""
     */
    public static String getFileExtName(String newName, String oldName) {
        String ext = getExtensionName(oldName);
        if (TextUtils.isEmpty(ext)) {
            return "";
        }
        // The comparison ignores case and uses the original extension's case in the result: old
        // "plan.PDF" with new "draft.pdf" gives "", and with new "draft" gives ".PDF". A null new
        // name always gets the extension.
        if (newName != null && newName.toLowerCase(Locale.ROOT).endsWith("." + ext.toLowerCase(Locale.ROOT))) {
            return "";
        }
        return "." + ext;
    }

    /**
     * 文件大小的显示，例如 512B、1.50KB、2.00MB
     */
    public static String getPrintSize(long size) {
        // Thresholds are binary (1024). Sizes below 1024 print as whole bytes, including zero and
        // negatives. Examples: 1536 gives "1.50KB" and 3145728 gives "3.00MB".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * SD 卡可用空间
     */
    public static String getSDCardCanUseSize() {
        // StatFs throws IllegalArgumentException for an unusable path; that case is reported as
        // "0B" instead of crashing the caller.
        try {
            StatFs statFs = new StatFs(sdRoot());
            return getPrintSize(statFs.getAvailableBytes());
        } catch (IllegalArgumentException e) {
            return getPrintSize(0);
        }
    }

    /**
     * 重命名 filePath 下的文件
     */
    public static boolean rename(String filePath, String oldName, String newName) {
        File oldFile = new File(filePath, oldName);
        // A missing source returns false without touching the disk; otherwise the result is
        // renameTo's own success flag.
        if (!oldFile.exists()) {
            return false;
        }
        return oldFile.renameTo(new File(filePath, newName));
    }

    /**
     * 当前项目改名后，本地项目文件夹跟着改名
     */
    public static void currentProjectFolderChanged(String oldName, String newName) {
        // Skips empty names and renames to the same name; both names are folder names directly
        // under the work-chain root, the level where getXMWJPath places project folders.
        if (TextUtils.isEmpty(oldName) || TextUtils.isEmpty(newName) || oldName.equals(newName)) {
            return;
        }
        rename(getWorkChainRootDir(), oldName, newName);
    }

    /**
     * 删除 filePath 下的文件或文件夹
     */
    public static boolean deleteFile(String filePath, String name) {
        return delete(new File(filePath, name));
    }

    /**
     * Depth-first: children go before their directory because File.delete fails on a non-empty
     * directory. Child results are ignored and only the top-level result is returned, so false can
     * leave partly deleted content.
     */
    private static boolean delete(File file) {
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    private static String getMimeType(File file) {
        String ext = getExtensionName(file.getName()).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return type == null ? "*/*" : type;
    }

    /**
     * 用其他应用打开文件
     */
    public static void openFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context such as the application context start the viewer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), getMimeType(file));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showToastWithImg("没有可以打开该文件的应用", ToastUitl.ImgType.ERROR);
        }
    }

    /**
     * 分享文件到第三方
     */
    public static void shareFile(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        Intent chooser = Intent.createChooser(intent, "分享");
        // The flag goes on the chooser intent because that is the one actually started.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            ToastUitl.showToastWithImg("没有可以分享的应用", ToastUitl.ImgType.ERROR);
        }
    }

    /**
     * 在项目的 parentId 文件夹下新建文件夹
     */
    public static void createdFolder(String name, String parentId, HttpListener httpListener) {
        // Registers a folder on the server only; no local directory is created here. The project
        // and user come from LocalDataPackage at call time.
        HttpRequest request = HttpRequest.createdPost("projectFile/add");
        request.put("name", name);
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("parentId", parentId);
        request.put("type", "project");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(2007, httpListener);
    }

    /**
     * 关键节点下没有公告文件夹时在服务器上新建，并建本地目录
     */
    public static void createNoticeFolder() {
        // The local notice folder is created first, even when the server step below is skipped.
        getNoticeFile();
        final String projectId = LocalDataPackage.getInstance().getProjectId();
        // Returns when the project already has a notice folder, or when this project id is already
        // in the set. Set.add returns false for a duplicate id, so repeated key-node list loads
        // send one request per project.
        if (LocalDataPackage.getInstance().getProjectNoticeFolder() != null || !noticeFolderProjects.add(projectId)) {
            return;
        }
        createdFolder(NOTICE_FOLDER_NAME, FileEnum.KEY_NODE.getId(), new HttpListener() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
                // The response's "data" field is taken as the new folder id. An empty id leaves
                // LocalDataPackage unchanged while the id stays in the set, so no retry happens in
                // this process.
                String id = JSON.parseObject(strData.get()).getString("data");
                if (!TextUtils.isEmpty(id)) {
                    FileBean fileBean = new FileBean();
                    fileBean.setName(NOTICE_FOLDER_NAME);
                    fileBean.setId(id);
                    LocalDataPackage.getInstance().setKeyNodeFileList(fileBean);
                }
            }

            @Override
            public void onFailed(int what, String strData) {
                // Removing the id on failure lets a later call try again.
                noticeFolderProjects.remove(projectId);
                super.onFailed(what, strData);
            }
        });
    }

    /**
     * 服务器文件夹下的文件列表
     */
    public static void getFolderFileList(String folderId, Callback<FileResourceBean> callback) {
        FolderListPresenter.getFileList(folderId, callback);
    }

    /**
     * 上传文件，再登记到项目的 folderId 文件夹下
     */
    public static void upLoadFile(String filePath, final String fileName, final String folderId) {
        File file = new File(filePath);
        // Missing paths and directories are logged and skipped, since the request body needs a
        // readable file.
        if (!file.isFile()) {
            Log.d(TAG, "upLoadFile: no file " + filePath);
            return;
        }
        // The file goes as a one-element multipart array under the form field "uploaded_file", and
        // the user id is sent as its own part.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part[] parts = new MultipartBody.Part[]{
                MultipartBody.Part.createFormData("uploaded_file", file.getName(), fileBody)};
        RequestBody userId = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
        final ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        apiService.uploadImage(userId, parts).enqueue(new Callback<CreateProjectUploadImageBean>() {
            @Override
            public void onResponse(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
                CreateProjectUploadImageBean bean = response.body();
                // Only the first returned URL is used. A null body, missing data or an empty list
                // ends the chain without registering anything.
                if (bean == null || bean.getData() == null || bean.getData().isEmpty()) {
                    return;
                }
                String url = bean.getData().get(0).getUrl();
                if (!TextUtils.isEmpty(url)) {
                    addResource(folderId, fileName, url);
                }
            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                Log.e(TAG, "upLoadFile: " + t);
            }
        });
    }

    /**
     * 把已上传的文件登记到项目的 folderId 文件夹下
     */
    private static void addResource(String folderId, String name, String url) {
        // The folder id is sent as "fileId" and the display name as "name"; the response is only
        // logged, so callers never learn whether registration worked.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("fileId", folderId);
        map.put("name", name);
        map.put("url", url);
        map.put("type", "project");
        apiService.projectResourceAdd(map).enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                Log.d(TAG, "addResource: " + response.code());
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                Log.e(TAG, "addResource: " + t);
            }
        });
    }

    /**
     * 下载的日志附件登记到项目的日志文件夹
     */
    public static void notifyDiaryService(String url, String size, File file) {
        String logFolderId = LocalDataPackage.getInstance().getLogFolderId();
        // Returns early without a request when the project has no log folder id, the URL is empty
        // or the file is null.
        if (TextUtils.isEmpty(logFolderId) || TextUtils.isEmpty(url) || file == null) {
            return;
        }
        addResource(logFolderId, file.getName(), url);
    }

    /**
     * 聊天文件存入本地后，项目的消息文件夹里没有同名文件时上传
     */
    public static void notifyService(final File file) {
        if (file == null || !file.isFile()) {
            return;
        }
        final String folderId = LocalDataPackage.getInstance().getProjectChatFolderId();
        // Lists the server folder first; the upload is queued only from inside the response
        // callback, after the duplicate check below.
        getFolderFileList(folderId, new Callback<FileResourceBean>() {
            @Override
            public void onResponse(Call<FileResourceBean> call, Response<FileResourceBean> response) {
                FileResourceBean bean = response.body();
                // A null body or any code other than 200 stops without uploading, so a failed
                // listing never causes a duplicate upload.
                if (bean == null || bean.getCode() != 200) {
                    return;
                }
                List<FileResourceBean.DataEntity> data = bean.getData();
                if (data != null) {
                    for (FileResourceBean.DataEntity entity : data) {
                        // Names must match exactly, with case, for the file to count as already
                        // present; a null list counts as empty, so the file is uploaded.
                        if (file.getName().equals(new FileBean(entity).getName())) {
                            return;
                        }
                    }
                }
                upLoadFile(file.getPath(), file.getName(), folderId);
            }

            @Override
            public void onFailure(Call<FileResourceBean> call, Throwable t) {
                Log.e(TAG, "notifyService: " + t);
            }
        });
    }

    /**
     * 下载聊天文件消息到聊天文件目录
     */
    public static void downloadMessageFile(EMFileMessageBody fileMessageBody) {
        // Messages with no remote URL are ignored. The file is saved in the chat root folder under
        // the message's file name; results are only logged and progress is ignored.
        if (fileMessageBody == null || TextUtils.isEmpty(fileMessageBody.getRemoteUrl())) {
            return;
        }
        DownloadUtil.get().download(fileMessageBody.getRemoteUrl(), getProjectChatFileRootDri(), fileMessageBody.getFileName(),
                new DownloadUtil.OnDownloadListener() {
                    @Override
                    public void onDownloadSuccess(File file) {
                        Log.d(TAG, "downloadMessageFile: " + file.getPath());
                    }

                    @Override
                    public void onDownloading(int progress) {

                    }

                    @Override
                    public void onDownloadFailed(Exception e) {
                        Log.e(TAG, "downloadMessageFile: " + e);
                    }
                });
    }
}
