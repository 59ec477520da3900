/*
 * Keeps the server's project file tree in step with chat files: it lists the folders under the
 * project-chat root (FileEnum.PROJECT_CHAT), registers new or renamed folders, and records
 * uploaded chat attachments. Adding a file is a chain: upload the file, fetch the folder list
 * again, pick the first folder whose name equals the conversation's folder name, then record the
 * uploaded URL and size under that folder's id. If no folder name matches, the upload is not
 * recorded anywhere. Project and user ids always come from LocalDataPackage.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMConversation;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ServerFileUrlBean;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.HttpUploadFile;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;

public class ChatFilePresenter {

    public static void getChatFileList(HttpData<List<FileBean>> httpData) {
        HttpRequest request = HttpRequest.createdPost("projectFile/searchFileListByFileId");
        request.put("fileId", FileEnum.PROJECT_CHAT.getId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("type", "project");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(7001, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                // The response body's "data" field is parsed as a JSON array of FileBean. Only
                // initData is called here, so the HttpData's onFinish is never invoked by this
                // method.
                List<FileBean> list = JSON.parseArray(JSON.parseObject(strData.get()).getString("data"), FileBean.class);
                httpData.initData(list);
            }
        });
    }

    /**
     * Only the local folder's name is sent, as a child of the chat root; the response is ignored.
     */
    public static void notifyServiceCreateFolder(File folder) {
        HttpRequest request = HttpRequest.createdPost("projectFile/add");
        request.put("name", folder.getName());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("parentId", FileEnum.PROJECT_CHAT.getId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("type", "project");
        request.request(7002, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
            }
        });
    }

    /**
     * Both overloads use request code 2007. This one passes a null listener, while the other lets
     * the caller observe the result.
     */
    public static void updateFolder(FileBean fileBean, File folder) {
        HttpRequest request = HttpRequest.createdPost("projectFile/edite");
        request.put("id", fileBean.getId());
        request.put("name", folder.getName());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(2007, null);
    }

    public static void updateFolder(FileBean fileBean, String newName, HttpListener httpListener) {
        HttpRequest request = HttpRequest.createdPost("projectFile/edite");
        request.put("id", fileBean.getId());
        request.put("name", newName);
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(2007, httpListener);

    }

    public static void notifyServiceAddFile(EMConversation conversation, File file) {
        // The folder name is worked out before the upload starts, so the success callback uses the
        // conversation's folder name as it was at call time.
        String folderName = ChatFileManager.getInstance().getConversationFolderName(conversation);
        HttpUploadFile.uploadFile(file, new HttpUploadFile.OnUploadListener() {
            @Override
            public void onProgress(long progress) {
            }

            @Override
            public void onSuccess(ServerFileUrlBean bean, List<ServerFileUrlBean> serverFileUrl) {
                // Progress is ignored; on success the uploaded file's URL bean is matched to its
                // server folder.
                findCorrespondingFolder(folderName, bean, file);
            }
        });
    }

    private static void findCorrespondingFolder(String folderName, ServerFileUrlBean serverFileUrlBean, File file) {
        getChatFileList(new HttpData<List<FileBean>>() {
            @Override
            public void initData(List<FileBean> data) {
                // Matching is by exact name, and break keeps only the first match, so later
                // folders with the same name are skipped. Each folder's name must be non-null.
                for (FileBean fileBean : data) {
                    if (fileBean.getName().equals(folderName)) {
                        notifyServiceAddFile(fileBean, serverFileUrlBean, file);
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
     * The resource is linked to the matched folder's id; the name comes from the local file, and
     * the url and size come from the upload response.
     */
    private static void notifyServiceAddFile(FileBean fileBean, ServerFileUrlBean serverFileUrlBean, File file) {
        HttpRequest request = HttpRequest.createdPost("projectResource/add");
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("fileId", fileBean.getId());
        request.put("name", file.getName());
        request.put("url", serverFileUrlBean.getUrl());
        request.put("size", serverFileUrlBean.getSize());
        request.put("type", "project");
        request.request(7004, null);
    }


}
