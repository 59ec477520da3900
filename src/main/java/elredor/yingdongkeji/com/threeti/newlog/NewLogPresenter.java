/*
 * Builds and sends the network requests behind diary logs: uploading media files, creating a log,
 * editing one and sharing it. uploadFile sends local files as one multipart Retrofit call and
 * hands the reply to the caller's Callback. The other methods fill an HttpRequest form with flat
 * keys such as resourceList[2].url and send it with a request code and an HttpCallback. Resources
 * share one index sequence: slot 0 goes to the text when there is text, and every later resource
 * follows it. All methods are static and keep no state between calls.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

public class NewLogPresenter {

    /**
     * 上传图片视频音频 file
     *
     * @param lisFile
     * @param call
     */
    public static void uploadFile(Activity activity, List<LogResourcesBean> lisFile, Callback<UpdateFileBean> call) {
        //创建 上传的参数列表 MultipartBody.Part
        MultipartBody.Part[] parts = new MultipartBody.Part[lisFile.size()];
        //遍历文件夹数组
        for (int i = 0; i < lisFile.size(); i++) {
            // The entry's getFileUri value is used directly as a file path; parts[i] lines up with
            // lisFile entry i.
            String mCompressPath = lisFile.get(i).getFileUri();
            File file = null;
            try {
                file = new File(mCompressPath);

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Every file goes under the same form field, uploaded_file, with its own file
                // name, and is typed as multipart/form-data rather than by its real media type.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                parts[i] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The current user's id, read from LocalDataPackage, travels as a separate text part
        // beside the files.
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());

        // A new Retrofit instance and ApiService are built on every call. enqueue runs the upload
        // asynchronously, and the result or failure reaches the caller's Callback.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<UpdateFileBean> createProjectUploadImageBeanCall = apiService.uploadFile(userid, parts);
        createProjectUploadImageBeanCall.enqueue(call);
    }

    /***
     * 提交日志请求 添加
     * @param userId
     * @param projectId
     * @param text      提交内容文字
     * @param pics      图片资源 URL 为网络地址可直接传入 Name为文件名字
     * @param videos    视频资源 URL 为网络地址可直接传入 Name为文件名字 以及视频内容
     * @param audios    音频资源 URL 为网络地址可直接传入 Name为文件名字
     * @param positions 经纬度坐标 经纬度以及地址描述
     * @param fujians   附件资源
     */
    public static void buildLog(String userId,
                                String projectId,
                                String text,
                                List<CreateProjectUploadImageBean.DataBean> pics,
                                List<CreateProjectUploadImageBean.DataBean> videos,
                                List<CreateProjectUploadImageBean.DataBean> audios,
                                List<LogResourcesBean> positions,
                                List<CreateProjectUploadImageBean.DataBean>
                                        fujians, HttpCallback listener) {
        // Older create path: each kind of resource arrives in its own list, and the kinds are
        // numbered in a fixed order: text, pictures, videos, audios, positions, then attachments.
        HttpRequest request = HttpRequest.createdPost("projectDiary/add");
        request.put("userId", userId);
        request.put("projectId", projectId);
        request.put("diaryType", "diary");
        // putNum counts the resourceList slots already filled, so each kind continues where the
        // previous one stopped. Example: text, two pictures and one video give text [0], pictures
        // [1] and [2], and the video [3].
        int putNum = 0;
        //文字内容资源
        if (!TextUtils.isEmpty(text)) {
            request.put("resourceList" + "[0].type", "text");
            request.put("resourceList" + "[0].content", text);
            putNum = 1;
        }
        //图片内容资源
        if (pics != null && pics.size() > 0) {
            for (int j = 0; j < pics.size(); j++) {
                request.put("resourceList" + "[" + (j + putNum) + "].url", pics.get(j).getUrl());
                request.put("resourceList" + "[" + (j + putNum) + "].type", "img");
                request.put("resourceList" + "[" + (j + putNum) + "].name", pics.get(j).getName());
                request.put("resourceList" + "[" + (j + putNum) + "].size", pics.get(j).getSize());
            }
            putNum = putNum + pics.size();
        }
        //视频媒体资源
        if (videos != null && videos.size() > 0) {
            for (int j = 0; j < videos.size(); j++) {
                request.put("resourceList" + "[" + (j + putNum) + "].url", videos.get(j).getUrl());
                request.put("resourceList" + "[" + (j + putNum) + "].type", "mv");
                request.put("resourceList" + "[" + (j + putNum) + "].name", videos.get(j).getName());
                request.put("resourceList" + "[" + (j + putNum) + "].size", videos.get(j).getSize());
                // Of all kinds here, only videos carry a content field, taken from the bean's
                // getContent.
                request.put("resourceList" + "[" + (j + putNum) + "].content", videos.get(j).getContent());
            }
            putNum = putNum + videos.size();
        }
        //音频内容资源
        if (audios != null && audios.size() > 0) {
            for (int j = 0; j < audios.size(); j++) {
                request.put("resourceList" + "[" + (j + putNum) + "].url", audios.get(j).getUrl());
                request.put("resourceList" + "[" + (j + putNum) + "].type", "voice");
                request.put("resourceList" + "[" + (j + putNum) + "].name", audios.get(j).getName());
                request.put("resourceList" + "[" + (j + putNum) + "].size", audios.get(j).getSize());
            }
            putNum = putNum + audios.size();

        }
        //地址coord
        if (positions != null && positions.size() > 0) {
            for (int j = 0; j < positions.size(); j++) {
                LogResourcesBean resourcesBean = positions.get(j);
                // isMyPosition decides both the isCurrentMap flag, Y or N, and the name prefix,
                // which is joined to getFileName with a dash.
                if (resourcesBean.isMyPosition()) {
                    request.put("resourceList" + "[" + (j + putNum) + "].isCurrentMap", "Y");
                    request.put("resourceList" + "[" + (j + putNum) + "].name", "实时地址" + "-" + resourcesBean.getFileName());
                } else {
                    request.put("resourceList" + "[" + (j + putNum) + "].isCurrentMap", "N");
                    request.put("resourceList" + "[" + (j + putNum) + "].name", "设定地址" + "-" + resourcesBean.getFileName());
                }
                // The position is sent as its url in the form latitude,longitude; for example,
                // 31.2 and 121.5 become "31.2,121.5".
                request.put("resourceList" + "[" + (j + putNum) + "].url", resourcesBean.getLatitude() + "," + resourcesBean.getLongitude());
                request.put("resourceList" + "[" + (j + putNum) + "].type", "position");
            }
            putNum = putNum + positions.size();
        }

        // Attachments come last, so putNum is not advanced after them.
        if (fujians != null && fujians.size() > 0) {
            for (int j = 0; j < fujians.size(); j++) {
                request.put("resourceList" + "[" + (j + putNum) + "].url", fujians.get(j).getUrl());
                request.put("resourceList" + "[" + (j + putNum) + "].type", "file");
                request.put("resourceList" + "[" + (j + putNum) + "].name", fujians.get(j).getName());
                request.put("resourceList" + "[" + (j + putNum) + "].size", fujians.get(j).getSize());
            }
        }

        // Sent with request code 1002, the same code the list-based buildLog uses.
        request.request(1002, listener);
    }

    /**
     * 新版提交日志请求
     *
     * @param userId
     * @param projectId
     * @param text            提交内容文字
     * @param resourceLists
     * @param listener
     */
    public static void buildLog(String userId,
                                String projectId,
                                String text,
                                List<LogResourcesBean> resourceLists,
                                HttpCallback listener) {
        HttpRequest request = HttpRequest.createdPost("projectDiary/add");
        request.put("userId", userId);
        request.put("projectId", projectId);
        request.put("diaryType", "diary");
        // In this version all resources come in one mixed list and keep their list order; item k
        // goes into slot k + putNum.
        int putNum = 0;
        //文字内容资源
        if (!TextUtils.isEmpty(text)) {
            request.put("resourceList" + "[0].type", "text");
            request.put("resourceList" + "[0].content", text);
            putNum = 1;
            // The text's content was put above before text is cut here, so the resource keeps the
            // full text while the title uses only the first line. Example: "Roof check done\nMore
            // notes" gives the title "Roof check done".
            if (text.contains("\n")) {
                int positionXie = text.indexOf("\n");
                text = text.substring(0, positionXie);
            }
            // The title is capped at 20 characters. Example: a 25-character first line is sent as
            // its first 20 characters, and a first line of 20 characters or fewer is sent whole.
            if (text.length() > 20) {
                request.put("title", text.substring(0, 20));
            } else {
                request.put("title", text);
            }
        }
        //资源列表
        if (resourceLists != null && resourceLists.size() > 0) {
            for (int k = 0; k < resourceLists.size(); k++) {
                LogResourcesBean resourcesBean = resourceLists.get(k);
                // getFileType selects the field set. The app-side kinds pic, video, audio, address
                // and attachment map to the server types img, mv, voice, position and file.
                switch (resourcesBean.getFileType()) {
                    case "pic":
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getUrl());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "img");
                        request.put("resourceList" + "[" + (k + putNum) + "].name", resourcesBean.getFileName());
                        request.put("resourceList" + "[" + (k + putNum) + "].size", resourcesBean.getSize());
                        break;
                    case "video":
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getUrl());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "mv");
                        request.put("resourceList" + "[" + (k + putNum) + "].name", resourcesBean.getFileName());
                        request.put("resourceList" + "[" + (k + putNum) + "].size", resourcesBean.getSize());
                        // As in the older buildLog, only video items carry content.
                        request.put("resourceList" + "[" + (k + putNum) + "].content", resourcesBean.getContent());
                        break;
                    case "audio":
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getUrl());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "voice");
                        request.put("resourceList" + "[" + (k + putNum) + "].name", resourcesBean.getFileName());
                        request.put("resourceList" + "[" + (k + putNum) + "].size", resourcesBean.getSize());
                        break;
                    // Address items send coordinates as url in the form latitude,longitude, and a
                    // name prefixed by whether the point is the user's own position.
                    case "address":
                        if (resourcesBean.isMyPosition()) {
                            request.put("resourceList" + "[" + (k + putNum) + "].isCurrentMap", "Y");
                            request.put("resourceList" + "[" + (k + putNum) + "].name", "实时地址" + "-" + resourcesBean.getFileName());
                        } else {
                            request.put("resourceList" + "[" + (k + putNum) + "].isCurrentMap", "N");
                            request.put("resourceList" + "[" + (k + putNum) + "].name", "设定地址" + "-" + resourcesBean.getFileName());
                        }
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getLatitude() + "," + resourcesBean.getLongitude());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "position");
                        break;
                    case "attachment":
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getUrl());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "file");
                        request.put("resourceList" + "[" + (k + putNum) + "].name", resourcesBean.getFileName());
                        request.put("resourceList" + "[" + (k + putNum) + "].size", resourcesBean.getSize());
                        break;
                    // An unrecognised file type adds no fields for that item.
                    default:
                        break;
                }


            }
        }

        // Sent to projectDiary/add with request code 1002, as in the older buildLog.
        request.request(1002, listener);

    }

    /***
     * 新版日志编辑
     * @param userId
     * @param text
     * @param resourceLists
     * @param listener
     */
    public static void upDateLog(String diaryId,
                                 String userId,
                                 String text,
                                 List<LogResourcesBean> resourceLists,
                                 HttpCallback listener) {
        // Editing posts to updateProjectDiary, keyed by diaryId. Unlike buildLog, it sends no
        // projectId, diaryType or title, and the text is not shortened.
        HttpRequest request = HttpRequest.createdPost("projectDiary/updateProjectDiary");
        request.put("userId", userId);
        request.put("diaryId", diaryId);
        // Numbering is the same as in buildLog: the text takes slot 0 when present, and item k of
        // resourceLists takes slot k + putNum.
        int putNum = 0;
        //文字内容资源
        if (!TextUtils.isEmpty(text)) {
            request.put("resourceList" + "[0].type", "text");
            request.put("resourceList" + "[0].content", text);
            putNum = 1;

        }
        //资源列表
        if (resourceLists != null && resourceLists.size() > 0) {
            for (int k = 0; k < resourceLists.size(); k++) {
                LogResourcesBean resourcesBean = resourceLists.get(k);
                // The field mapping for each file type matches the list-based buildLog exactly;
                // any change to one should be mirrored in the other.
                switch (resourcesBean.getFileType()) {
                    case "pic":
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getUrl());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "img");
                        request.put("resourceList" + "[" + (k + putNum) + "].name", resourcesBean.getFileName());
                        request.put("resourceList" + "[" + (k + putNum) + "].size", resourcesBean.getSize());
                        break;
                    case "video":
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getUrl());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "mv");
                        request.put("resourceList" + "[" + (k + putNum) + "].name", resourcesBean.getFileName());
                        request.put("resourceList" + "[" + (k + putNum) + "].size", resourcesBean.getSize());
                        request.put("resourceList" + "[" + (k + putNum) + "].content", resourcesBean.getContent());
                        break;
                    case "audio":
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getUrl());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "voice");
                        request.put("resourceList" + "[" + (k + putNum) + "].name", resourcesBean.getFileName());
                        request.put("resourceList" + "[" + (k + putNum) + "].size", resourcesBean.getSize());
                        break;
                    case "address":
                        if (resourcesBean.isMyPosition()) {
                            request.put("resourceList" + "[" + (k + putNum) + "].isCurrentMap", "Y");
                            request.put("resourceList" + "[" + (k + putNum) + "].name", "实时地址" + "-" + resourcesBean.getFileName());
                        } else {
                            request.put("resourceList" + "[" + (k + putNum) + "].isCurrentMap", "N");
                            request.put("resourceList" + "[" + (k + putNum) + "].name", "设定地址" + "-" + resourcesBean.getFileName());
                        }
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getLatitude() + "," + resourcesBean.getLongitude());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "position");
                        break;
                    case "attachment":
                        request.put("resourceList" + "[" + (k + putNum) + "].url", resourcesBean.getUrl());
                        request.put("resourceList" + "[" + (k + putNum) + "].type", "file");
                        request.put("resourceList" + "[" + (k + putNum) + "].name", resourcesBean.getFileName());
                        request.put("resourceList" + "[" + (k + putNum) + "].size", resourcesBean.getSize());
                        break;
                    default:
                        break;
                }
            }
        }
        // Uses request code 1008 rather than the 1002 of the create calls.
        request.request(1008, listener);

    }


    /***
     * 分享日志接口
     *
     * @param userId
     * @param projectId
     * @param diaryId
     */
    public static void shareLog(String userId, String projectId, String receivePeople, String diaryId, HttpCallback listener) {
        // Shares one diary with receivePeople, which is passed through as given. The diary id goes
        // in as resourceId, and resourceType is fixed to diary.
        HttpRequest request = HttpRequest.createdPost("userResource/shareMyResouce");
        request.put("userId", userId);
        request.put("projectId", projectId);
        request.put("receivePeople", receivePeople);
        request.put("resourceId", diaryId);
        request.put("resourceType", "diary");
        // Sent with request code 1001.
        request.request(1001, listener);
    }
}
