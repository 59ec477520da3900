/*
 * Browses a project's folders one level at a time by placing a FolderFragment in
 * folder_fragmentshow, and lets the user add a local file to the current folder. changeFragment
 * and backFragment keep a history of levels in pathList, and the back key pops it. addFileToDir
 * records the target folder and parent id, then opens the system file picker. onActivityResult
 * copies the chosen file into that folder and uploads the copy; sendToServer then registers the
 * returned URL against the project, and the activity finishes. The upload and the registration are
 * asynchronous Retrofit calls, and each step starts from the previous step's callback.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Fragment.FolderFragment;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DirDataUtils;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

public class FolderActivity extends BaseActivity {
    @BindView(R.id.folder_fragmentshow)
    LinearLayout folderFragmentshow;

    /**
     * The folder path handed to the fragment; it stays null until a dirbean supplies a name or
     * changeFragment adds a segment.
     */
    private String path;
    private String mProjectId;
    private String mParentId = "";
    private DirectoryBean.DataBean diretoryBean;
    /**
     * History of opened levels, oldest first; each map holds path, parentId and mProjectId.
     */
    private List<Map<String, String>> pathList = new ArrayList<>();
    String mUserId;
    /**
     * mToPath and addFileParentId are set by addFileToDir and read after the picker returns, so
     * they carry state across the activity result.
     */
    String mToPath = "";
    String addFileParentId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder;
    }

    @Override
    protected void initView() {
        init();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    private void init() {
        // Without a dirbean extra an empty DataBean is used, and the first level opens with
        // whatever id that empty bean returns.
        diretoryBean = (DirectoryBean.DataBean) getIntent().getSerializableExtra("dirbean");
        mProjectId = getIntent().getStringExtra("mProjectId");
        mUserId = SharedPrefUtil.getString(this, "userId", "");
        if (diretoryBean != null) {
            path = diretoryBean.getName();
            mParentId = "";
        } else {
            diretoryBean = new DirectoryBean.DataBean();
        }
        // The root level adds no path segment, so path stays the dirbean name, or null when there
        // is none.
        changeFragment("", diretoryBean.getId(), mParentId);
    }


    /**
     * fileId is stored under "parentId", so the fragment lists the children of fileId. Example:
     * path "Root" with newPath "sub" becomes "Root/sub"; with no path (no dirbean) it becomes "sub".
     */
    public void changeFragment(String newPath, String fileId, String parentId) {
        if (!newPath.isEmpty()) {
            path = path == null ? newPath : path + "/" + newPath;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FolderFragment folderFragment = new FolderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mProjectId", mProjectId);
        bundle.putString("path", path);
        bundle.putString("parentId", fileId);
        folderFragment.setArguments(bundle);
        Map<String, String> map = new HashMap<>();
        map.put("path", path);
        map.put("parentId", fileId);
        map.put("mProjectId", mProjectId);
        // The level is recorded before the commit, which keeps pathList in step with what
        // backFragment will rebuild.
        pathList.add(map);

        // The transaction is not added to the back stack; back navigation relies on pathList
        // through onBackPressed instead.
        fragmentTransaction.replace(R.id.folder_fragmentshow, folderFragment);

        fragmentTransaction.show(folderFragment);
        fragmentTransaction.commit();

    }



    /**
     * toPath is the local folder the picked file is copied into; ptId is later sent as fileId when
     * the resource is registered.
     */
    public void addFileToDir(String toPath,String ptId) {
        mToPath = toPath;
        addFileParentId=ptId;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // onActivityResult does not check request code 1, so any OK result is treated as a picked
        // file.
        startActivityForResult(intent, 1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks are ignored, and mToPath keeps its earlier value.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String path = null;
            if ("file".equalsIgnoreCase(uri.getScheme())) {//使用第三方应用打开
                path = uri.getPath();

            }
            // On versions above KitKat the URI is resolved through FileFilter.getPath, otherwise
            // through getRealPathFromURI; the result of this branch is the path used below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                path = FileFilter.getPath(this, uri);
            } else {//4.4及以下系统调用方法
                path = FileFilter.getRealPathFromURI(uri);
            }
            File mFile = new File(path);
            // The name is rebuilt from the base name and the extension; for example "report.pdf"
            // gives "report" + "." + "pdf".
            String dName = FileUtils.getFileNameNoEx(mFile.getName())+"."+FileUtils.getExtensionName(mFile.getName());
            Log.e("sss",path);
            Log.e("sss",mToPath+"/"+dName);
            // Nothing is copied or uploaded when no target folder was set.
            if (!mToPath.isEmpty()){
                // The upload uses the copy inside the target folder, not the picked original; if
                // the copy fails, only a short toast is shown.
                boolean flag=new DirDataUtils().copyFile(path,mToPath+"/"+dName);
                if (flag){
                    upLoadFile(mToPath+"/"+dName,dName);
                    Log.e("folderact","filescourceadd.....");
                }else{
                    ToastUtils.showShort("添加失败");
                }
            }
        }
    }
    /**
     * Sends the file as one multipart part named uploaded_file, together with the user id from
     * LocalDataPackage, then passes the first returned URL to sendToServer.
     */
    private void upLoadFile(String filePath, String fileName) {

        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        File file=null;

        try {
           file = new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            parts[0] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());

        //根据我们写的接口定义的方法特性以及我们定义的请求参数创建一个请求call对象
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);

        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(body, parts);

        /*执行异步请求*/
        createProjectUploadImageBeanCall.enqueue(new retrofit2.Callback<CreateProjectUploadImageBean>() {
            @Override
            public void onResponse(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
                // A response without a body or a data list ends the flow here with no message.
                if (response.body() != null && response.body().getData() != null) {
                    CreateProjectUploadImageBean createProjectUploadImageBean = response.body();
                    LogUtils.d(createProjectUploadImageBean.getData());

                    List<String> serverFileUrl = new ArrayList<>();
                    List<CreateProjectUploadImageBean.DataBean> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            serverFileUrl.add(data.get(i).getUrl());//将图片上传成功后的url存到我们创建的数据集中
                        }
                    }

                    // Only the first URL is used; an empty list leads to the failure toast instead
                    // of registration.
                    String fileUrl="";
                    if(serverFileUrl!=null&&serverFileUrl.size()!=0){
                        fileUrl=serverFileUrl.get(0);
                    }

                    if (!fileUrl.isEmpty()) {
                        sendToServer(fileName,fileUrl);
                    }else{
                        ToastUtils.showShort("上传失败");
                    }
                }
            }
            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {

            }
        });
    }

    /**
     * Registers the uploaded file under the folder id saved by addFileToDir, with type fixed to
     * "project" and the user id read in init.
     */
    private void sendToServer(String name,String url) {
        Call<MessageInfoBean> call = null;
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", mProjectId);
        map.put("userId", mUserId);
        map.put("fileId", addFileParentId);
        map.put("name", name);
        map.put("url", url);
        map.put("type", "project");
        try {
            call = apiService.projectResourceAdd(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        call.enqueue(new retrofit2.Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // Only HTTP 200 counts as success and closes the activity; other codes produce no
                // message.
                if (response.code() == 200) {
                    ToastUtils.showShort("添加成功！");
                    finish();
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                Log.e("win", t.toString());
                ToastUtils.showShort("添加失败！");
            }
        });
    }
    public void backFragment() {

        // Drops the current level and rebuilds the previous one from its stored path and parentId;
        // when only the root level is recorded, back finishes the activity.
        if (pathList.size() > 1) {
            pathList.remove(pathList.size() - 1);
            Map<String, String> oMap = pathList.get(pathList.size() - 1);
            String oldPath = oMap.get("path");
            String ptId=oMap.get("parentId");
            path=oldPath;
            // A null or empty stored path ends the activity; this is the case for a root opened
            // without a dirbean name.
            if (oldPath != null && !oldPath.isEmpty()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                FolderFragment folderFragment = new FolderFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mProjectId", mProjectId);
                bundle.putString("path", oldPath);
                bundle.putString("parentId", ptId);
                folderFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.folder_fragmentshow, folderFragment);
                fragmentTransaction.show(folderFragment);
                fragmentTransaction.commit();
            } else {
                finish();
            }

        } else {
            pathList.clear();
            finish();
        }
    }


    @Override
    public void onBackPressed() {
        // Back always goes through the folder history rather than the default finish.
        backFragment();
    }


}
