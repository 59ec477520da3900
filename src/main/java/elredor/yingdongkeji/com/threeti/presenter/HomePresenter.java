/*
 * Wraps the project screens' server calls as static methods that each build a POST request, mostly
 * fill userId and projectId from the LocalDataPackage singleton, and dispatch it with a numeric
 * request code. Folder loading runs in two chained requests. The default folders are fetched
 * first, put in a fixed four-entry order and stored in LocalDataPackage. The user's project
 * folders are then appended, entries named 公告文件 are removed and deleted on the server, and the
 * list is padded or trimmed to eight before reaching the HttpData callback. Several methods send
 * nothing when no project id is stored.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.HomeDetailBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.ProjectDeatilResponse;
import elredor.yingdongkeji.com.threeti.adapter.HomeFolderAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.HttpResultCodeCallback;
import elredor.yingdongkeji.com.threeti.http.HttpResultCodeListener;

/**
 * 项目详情数据提供者
 */

public class HomePresenter {
    private static final String TAG = "HomePresenter";

    /**
     * Non-empty userId and projectId arguments take priority over the stored values. The guard
     * still checks the stored project id, so nothing is sent without one, even when projectId is
     * passed in.
     */
    public static void getIndexNotice(String userId, String projectId, HttpListener mListener) {

        // 获取首页通知
        if (!TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId())) {
            HttpRequest request = HttpRequest.createdPost("index/newIndexNotice");
            request.put("userId", TextUtils.isEmpty(userId) ? LocalDataPackage.getInstance().getUserId() : userId);
            request.put("projectId", TextUtils.isEmpty(projectId) ? LocalDataPackage.getInstance().getProjectId() : projectId);
            request.put("version", "android");
            request.put("status", "0");
            // The code 2001 is handed back to the listener as what, so a shared listener can tell
            // this response apart.
            request.request(2001, mListener);
        }
    }

    /**
     * 查询项目详情，获取项目状态
     */
    public static void getProjectDetails(final HttpData<HomeDetailBean> httpData) {

        // With no stored project id, no request is made and httpData gets neither initData nor
        // onFinish.
        if (!TextUtils.isEmpty(LocalDataPackage.getInstance().getProjectId())) {
            //项目详情
            HttpRequest request = HttpRequest.createdPost("project/detailForRemark");
            request.put("projectId", LocalDataPackage.getInstance().getProjectId());
            request.put("userId", LocalDataPackage.getInstance().getUserId());
            request.request(2002, new HttpListener() {
                @Override
                public void onSucceed(int what, Response<String> response) {
                    Log.d(TAG, "onSucceed() called with: what = [" + what + "], response = [" + response.get() + "]");
                    HomeDetailBean detailBean = null;
                    // The body is expected as {"data":{"detail":...,"count":n}}. Detail is read as
                    // JSON text and parsed into HomeDetailBean, and count lives beside it, so it
                    // is copied onto the bean afterwards.
                    JSONObject data = JSON.parseObject(response.get()).getJSONObject("data");
                    String detail = data.getString("detail");
                    detailBean = JSON.parseObject(detail, HomeDetailBean.class);
                    // initData runs only for a parsed bean, while onFinish below runs after every
                    // completed request, so callers should end their loading state in onFinish.
                    if (detailBean != null) {
                        detailBean.setCount(data.getIntValue("count"));
                        httpData.initData(detailBean);
                    }
                }

                @Override
                public void onFinish(int what) {
                    httpData.onFinish();
                }
            });
        }
    }

    /**
     * 退出项目或删除项目
     */
    public static void quitOrDeleteProject(int type, HttpResultCodeCallback mListener) {
        // Only type 2 selects the delete endpoint. Type 1 and every other value post to the quit
        // endpoint.
        String url = "projectUserRef/quite";
        if (type == 1) {
            // 退出项目
            url = "projectUserRef/quite";

        }
        if (type == 2) {
            //删除项目
            url = "projectUserRef/delete";
        }
        HttpRequest request = HttpRequest.createdPost(url);
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());

        // roleTransition passes the same second code, 2002, together with a result-code listener.
        request.request(2003, 2002, mListener);
    }

    /**
     * 返回项目详情
     */
    public static HomeDetailBean transformProjectInfo(Object object) {
        // The response object is serialised back to JSON and read as data.detail, the same shape
        // getProjectDetails parses, but count is not copied. A non-ProjectDeatilResponse argument
        // throws ClassCastException.
        ProjectDeatilResponse proectInfo = (ProjectDeatilResponse) object;
        String json = JSON.toJSONString(proectInfo);
        JSONObject jsonObject = JSON.parseObject(json);
        JSONObject data = jsonObject.getJSONObject("data");
        String detail = data.getString("detail");
        HomeDetailBean homeDetailBean = JSON.parseObject(detail, HomeDetailBean.class);
        return homeDetailBean;
    }

    /**
     * 获取项目文件夹
     */
    public static void getProjectFolderData(final String projectId, final HttpData<List<FileBean>> httpData) {
        //获取默认文件夹
        HttpRequest request = HttpRequest.createdPost("projectFile/searchDefaultList");
        // This first request carries no parameters. projectId is only used by the second request,
        // which starts from onSucceed.
        request.request(2004, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                Log.d(TAG, "onSucceed() called with: what = [" + what + "], response = [" + strData.get() + "]");
                JSONObject jsonObject = JSON.parseObject(strData.get());
                JSONArray data = JSON.parseArray(jsonObject.getString("data"));
                List<FileBean> fileBeans = JSON.parseArray(data.toJSONString(), FileBean.class);
                // formatFileData always returns four slots in a fixed order. A slot is null when
                // its id is missing from the response.
                fileBeans = formatFileData(fileBeans);
                // The default folder ids are stored before the second request, so they are kept
                // even if that request fails.
                LocalDataPackage.getInstance().saveDefaultFolderId(fileBeans);
                // Chaining here means the project folders are requested only after the defaults
                // succeed. If the first request fails, httpData receives nothing.
                getProjectFolderData(projectId, fileBeans, httpData);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
            }
        });
    }

    /**
     * An empty projectId falls back to the stored one. If both are empty, no request is sent and
     * httpData is never called.
     */
    private static void getProjectFolderData(String projectId, final List<FileBean> fileBeans, final HttpData<List<FileBean>> httpData) {

        if (TextUtils.isEmpty(projectId)) {
            projectId = LocalDataPackage.getInstance().getProjectId();
        }

        if (!TextUtils.isEmpty(projectId)) {
            //项目文件夹
            HttpRequest request = HttpRequest.createdPost("projectFile/searchMyFileList");
            request.put("userId", LocalDataPackage.getInstance().getUserId());
            request.put("projectId", projectId);
            request.request(2005, new HttpListener() {
                @Override
                public void onSucceed(int what, Response<String> strData) {
                    Log.d(TAG, "onSucceed() called with: what = [" + what + "], strData = [" + strData.get() + "]");
                    JSONObject jsonObject = JSON.parseObject(strData.get());
                    JSONArray data = jsonObject.getJSONArray("data");
                    List<FileBean> list = JSON.parseArray(data.toJSONString(), FileBean.class);
                    // The project folders are appended to the four defaults, so the defaults
                    // always come first.
                    fileBeans.addAll(list);
                    removerNotifyFolder(fileBeans);
                    // For example, 4 defaults plus 2 project folders make 6, so two NEW
                    // placeholders are appended. 4 plus 6 make 10, so the last two entries are
                    // dropped.
                    List<FileBean> listData = completionPositionFile(fileBeans, 8);
                    httpData.initData(listData);
                }

                @Override
                public void onFinish(int what) {
                    super.onFinish(what);
                }

                // On failure nothing is forwarded, so httpData gets no data from this path.
                @Override
                public void onFailed(int what, String strData) {

                }
            });
        }
    }

    /**
     * 去除公告文件
     */
    private static void removerNotifyFolder(List<FileBean> fileBeans) {
        // After a removal, i is stepped back so that the element shifted into slot i is checked
        // too.
        for (int i = 0; i < fileBeans.size(); i++) {
            FileBean fileBean = fileBeans.get(i);
            if (fileBean.getName().equals("公告文件")) {
                // Each matching folder is also deleted on the server, with no listener to report
                // the result.
                deleteFile(fileBean, null);
                fileBeans.remove(fileBean);
                i--;
            }
        }
    }

    /**
     * 补充位置文件
     */
    private static List<FileBean> completionPositionFile(List<FileBean> fileBeans, int max) {
        // Each call adds or removes one element and then recurses. For example, size 6 with max 8
        // adds a placeholder to reach 7, then another to reach 8, and stops. The same list is
        // mutated and returned.
        if (fileBeans.size() < max) {
            FileBean bean = new FileBean();
            bean.setName(FileEnum.NEW.getName());
            bean.setId(FileEnum.NEW.getId());
            fileBeans.add(bean);
            completionPositionFile(fileBeans, max);
        } else if (fileBeans.size() > max) {
            fileBeans.remove(fileBeans.size() - 1);
            completionPositionFile(fileBeans, max);
        }
        return fileBeans;
    }

    /**
     * 按固定顺序取出默认文件夹
     */
    private static List<FileBean> formatFileData(List<FileBean> fileBeans) {
        // The defaults are taken in the order key node, project chat, background, assignment,
        // whatever their order in the response.
        List<FileBean> listData = new ArrayList<>();
        //keyNode
        listData.add(getFileBean(fileBeans, FileEnum.KEY_NODE.getId()));
        //projectChat
        listData.add(getFileBean(fileBeans, FileEnum.PROJECT_CHAT.getId()));
        //background
        listData.add(getFileBean(fileBeans, FileEnum.BACKGROUND.getId()));
        //assignment
        listData.add(getFileBean(fileBeans, FileEnum.ASSIGNMENT.getId()));
        return listData;
    }

    /**
     * This is a linear scan in which the last match wins on duplicate ids. It returns null when no
     * entry has fileId.
     */
    private static FileBean getFileBean(List<FileBean> fileBeans, String fileId) {
        FileBean fileBean = null;
        for (FileBean bean : fileBeans) {
            if (bean.getId().equals(fileId)) {
                fileBean = bean;
            }
        }
        return fileBean;
    }

    /**
     * 创建文件夹
     */
    public static void createFolder(final String filePath, final String folderName, HttpListener httpListener) {
        // Posts the folder name with the stored project id and the type "project" under code 2006.
        HttpRequest request = HttpRequest.createdPost("projectFile/add");
        request.put("name", folderName);
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("type", "project");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(2006, httpListener);
    }

    /**
     * 判断文件夹是否存在
     */
    public static boolean isFolderExists(String filePath, String folderName, HomeFolderAdapter mHomeFolderAdapter) {
        // Whether the folder exists is decided by the adapter, not the disk. A local directory is
        // created only when the adapter reports the name, and the result of mkdirs is ignored.
        boolean isExists = false;
        File file = new File(filePath, folderName);
        if (mHomeFolderAdapter.exists(folderName)) {
            isExists = true;
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return isExists;
    }

    /**
     * 修改文件名称
     */
    public static void editFileName(FileBean item, String folderName, HttpCallback httpCallback) {
        // Renames the entry by its id under code 2007, reporting the result through httpCallback.
        HttpRequest request = HttpRequest.createdPost("projectFile/edite");
        request.put("id", item.getId());
        request.put("name", folderName);
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(2007, httpCallback);
    }

    /**
     * 删除文件
     */
    public static void deleteFile(FileBean item, HttpListener httpListener) {
        // Deletes by the file id under code 2008. removerNotifyFolder calls this with a null
        // listener.
        HttpRequest request = HttpRequest.createdPost("projectFile/delete");
        request.put("fileId", item.getId());
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(2008, httpListener);
    }

    // 角色转换
    public static void roleTransition(String selectUserId, String projectId, HttpResultCodeListener httpResultCodeListener) {

        // The chosen user is sent as forUser. The project id always comes from LocalDataPackage.
        HttpRequest request = HttpRequest.createdPost("authority/roleConversion");
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.put("forUser", selectUserId);
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.request(2010, 2002, httpResultCodeListener);

    }

}
