/*
 * Browses one level of a server-backed folder tree that is mirrored in the local directory named
 * by the "filePath" extra. loadData asks TemporaryPresenter for the current node's subfolders,
 * creates them locally, and then asks for its files, all of which fill FolderListAdapter. Tapping
 * a folder starts a new instance of this activity one level deeper, carrying filePath, the folder
 * bean and saveBean along. Tapping a file opens or downloads it. The action button has three
 * roles: with a "saveFile" bean it registers that file under the current node; when
 * ActivityManager's request code is 5 it hands a chosen file to the project chat over RxBus and
 * closes every registered activity; otherwise it offers to create a folder or to pick a device
 * file, which is copied here, uploaded and registered. Server-side changes end in refreshData,
 * which clears the list and reloads it.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.ServerFileUrlBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.FolderListAdapter;
import elredor.yingdongkeji.com.threeti.filemanager.FileRequestBody;
import elredor.yingdongkeji.com.threeti.filemanager.RetrofitCallbackM;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.presenter.TemporaryPresenter;
import elredor.yingdongkeji.com.threeti.presenter.fileList.FolderListPresenter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DirDataUtils;
import elredor.yingdongkeji.com.threeti.utils.DownloadUtil;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.window.AddPopupWindow;
import elredor.yingdongkeji.com.threeti.window.CreateFolderDialog;
import elredor.yingdongkeji.com.threeti.window.MenuWindow;

/**
 * initData creates folderAdapter, which initListener attaches listeners to, so initData has to run
 * before initListener. Every view use also depends on the ButterKnife binding done in initView.
 */
public class TemporaryActivity extends BaseActivity {
    private static final String TAG = "TemporaryActivity";
    @BindView(R.id.temTitle)
    TextView temTitle;
    @BindView(R.id.temAdd)
    TextView temAdd;
    @BindView(R.id.temRecycler)
    RecyclerView temRecycler;
    @BindView(R.id.temEmpty)
    LinearLayout temEmpty;
    @BindView(R.id.temFileDir)
    TextView temFileDir;

    /**
     * Local directory for the current level. Child levels receive filePath + "/" + name, so
     * ".../temp" with the folder "docs" becomes ".../temp/docs", and every local file of an item
     * is looked up as new File(filePath, name).
     */
    private String filePath;
    /**
     * Server node of the folder being shown, or null at the top level. It is the parent that
     * searches, addResource, saveFile and sendToServer work against.
     */
    private FileBean fileBean;
    /**
     * A file handed in through the "saveFile" extra to be stored somewhere in this tree. While it
     * is non-null the action button saves instead of adding, and openSubFile forwards it so saving
     * works at any depth.
     */
    private FileBean saveBean;
    private Intent intent;
    /**
     * Request code used when starting the system file picker in addFile.
     */
    private static final int ADD_FILE = 0X12;
    private FolderListAdapter folderAdapter;
    /**
     * Download dialog used only by downFile; it runs on a 0 to 100 scale set before the download
     * starts.
     */
    private ProgressDialog progressDialog;

    /**
     * Last touch position inside this activity, kept so the long-press menu can open where the
     * finger is.
     */
    private float eventX;
    private float eventY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Stored before the event is dispatched, so the coordinates are already current by the
        // time the long-click listener builds its menu.
        eventX = ev.getX();
        eventY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_temporary;
    }

    @Override
    protected void initView() {
        // Binding has to come first, because temRecycler is null until ButterKnife fills it.
        ButterKnife.bind(this);
        temRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Registering here lets ActivityManager.finishAll close this screen together with every
        // nested level after a send or save completes.
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void initData() {
        super.setMenuTitleStatus("通用设置",false);
        setTitleBackgroundColor(R.color.color_4ec457);//设定标题栏背景颜色

        // These three extras are the same ones openSubFile puts when it opens a subfolder, so each
        // level receives its parent's path with the folder name appended.
        filePath = getIntent().getStringExtra("filePath");
        fileBean = (FileBean) getIntent().getSerializableExtra("fileBean");
        saveBean = (FileBean) getIntent().getSerializableExtra("saveFile");
        if (fileBean != null) {
            temTitle.setText(fileBean.getName());
        } else {
            temTitle.setText("链工作临时文件");
        }
        temFileDir.setText(FileUtils.projectPath(filePath));
        folderAdapter = new FolderListAdapter(this);
        temRecycler.setAdapter(folderAdapter);

        // Picks the button label from the mode; the request-code check below can still overwrite
        // it.
        if (saveBean == null) {
            temAdd.setText("添加");
        } else {
            temAdd.setText("保存");
        }
        int requestCode = ActivityManager.getInstance().getRequestCode();
        // With request code 5 the screen becomes a picker: the button is forced visible and
        // labelled for sending, the empty view is hidden, and the adapter is switched into
        // selection mode, which is where sendFile reads its choice from.
        if (requestCode==5){
            temAdd.setVisibility(View.VISIBLE);
            temAdd.setText("发送");
            temEmpty.setVisibility(View.GONE);
            folderAdapter.setSelectMode(true);
        }

    }

    @Override
    protected void initListener() {
        folderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openSubFile(folderAdapter.getData().get(position));
            }
        });
        folderAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                ItemLongClick(view,position);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    private void ItemLongClick(View view,int position){
        FileBean fileBean = folderAdapter.getData().get(position);
        longClickEditor(view,position,fileBean);
    }

    private void longClickEditor(View view,int position,FileBean folderListBean){
        // Kept in a field because the contact-picker result in onActivityResult and the share
        // entry need to know which item the menu was opened for.
        currentFileBean = folderListBean;
        // The menu is anchored to the long-pressed view and placed at the last touch point
        // recorded by dispatchTouchEvent.
        MenuWindow menuWindow = new MenuWindow(this, view,(int)eventX,(int)eventY);
        menuWindow.setMenu("查看文件",true);
        // Renaming is offered only when the current directory path contains neither the key-node
        // path nor the project chat path.
        menuWindow.setMenu("编辑文件名",!filePath.contains(FileUtils.getKeyNodePath())&&!filePath.contains(FileUtils.getProjectChatPath()));
        // These three entries appear only for fileType 2, which openSubFile treats as a file; type
        // 1 is handled there as a folder.
        menuWindow.setMenu("发送给项目通讯录",folderListBean.getFileType()==2);
        menuWindow.setMenu("另存为",folderListBean.getFileType()==2);
        menuWindow.setMenu("分享到第三方",folderListBean.getFileType()==2);
        menuWindow.setMenu("删除",true);
        menuWindow.show();
        menuWindow.setOnClickListener(new MenuWindow.OnClickListener() {
            @Override
            public void onClick(String menu, int pos) {
                switch (menu){
                    case "查看文件":
                        // For a folder, the local directory is created first if it is missing and
                        // the name resolves directly inside filePath; both branches then open the
                        // same details screen.
                        if (folderListBean.getFileType()==1){
                            File file = new File(filePath,folderListBean.getName());
                            if (!file.exists() && isInsideFolder(folderListBean.getName())){
                                file.mkdirs();
                            }
                            openFile(folderListBean);
                        }else {
                            openFile(folderListBean);
                        }
                        break;
                    case "编辑文件名":
                        editFileName(folderListBean);
                        break;
                    case "删除":
                        deleteFile(folderListBean,position);
                        break;
                    case "发送给项目通讯录":
                        // Paired with restoreTemporaryProject, which onActivityResult calls when
                        // this picker returns with result code 12345.
                        LocalDataPackage.getInstance().restoreProject();
                        Intent intent = new Intent(TemporaryActivity.this,ChooseContactActivity.class);
                        intent.putExtra("fromWhere", "fileSharing");
                        intent.putExtra("type", 2);
                        intent.putExtra("rxBusCallBackKey", "fileSharing");
                        // onActivityResult acts on this only when both the request code and the
                        // result code are 12345.
                        startActivityForResult(intent, 12345);
                        break;
                    case "另存为":
                        Intent intentSaveAs = new Intent(TemporaryActivity.this,WorkChainFolderActivity.class);
                        intentSaveAs.putExtra("saveFile",folderListBean);
                        startActivity(intentSaveAs);
                        break;
                    case "分享到第三方":
                        File file = new File(filePath, currentFileBean.getName());
                        // Sharing works only on a copy that is already downloaded and whose name
                        // resolves directly inside filePath; no download is started here.
                        if (!isInsideFolder(currentFileBean.getName()) || !file.exists()) {
                            ToastUitl.showToastWithImg("文件还未下载", ToastUitl.ImgType.ERROR);
                            return;
                        }
                        FileUtils.shareFile(TemporaryActivity.this, file);
                        break;
                }
            }
        });
    }

    private void editFile(final FileBean fileBean) {
        CreateFolderDialog dialog = new CreateFolderDialog(this);
        dialog.setDefaultContent(fileBean.getName());
        dialog.setOnCreateFolderListener(new CreateFolderDialog.OnCreateFolderListener() {
            @Override
            public void onFolderName(String fileName) {
                // The suffix comes from FileUtils.getFileExtName, which is given both the typed
                // name and the current name, and is appended before the rename request.
                fileName = fileName + FileUtils.getFileExtName(fileName, fileBean.getName());
                editFileName(fileBean, fileName);
            }
        });
        dialog.show();
    }

    /**
     * The server is asked to rename first. The local file, the bean and the list change only in
     * onSucceed, so a rejected request leaves them as they were.
     */
    private void editFileName(final FileBean fileBean, final String fileName) {
        TemporaryPresenter.editFile(fileBean, fileName, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // Must run before setName, because the local rename needs the old name to find the
                // existing file.
                FileUtils.rename(filePath, fileBean.getName(), fileName);
                fileBean.setName(fileName);
                folderAdapter.notifyDataSetChanged();
            }
        });
    }

    private void editFileName(final FileBean folderListBean) {
        CreateFolderDialog dialog = new CreateFolderDialog(this);
        dialog.setDefaultContent(folderListBean.getName());
        dialog.setOnCreateFolderListener(new CreateFolderDialog.OnCreateFolderListener() {
            @Override
            public void onFolderName(String folderName) {
                folderName = folderName + FileUtils.getFileExtName(folderName, folderListBean.getName());
                editFileName(folderListBean, folderName);
            }
        });
        dialog.show();
    }

    /**
     * Deletion is server-side only and keyed on the position captured when the menu opened. A 200
     * code removes that row, another code shows the server's message, and an empty body or a
     * network failure shows a generic error.
     */
    private void deleteFile(final FileBean folderListBean, final int position) {
        FolderListPresenter.deleteFile(folderListBean,new retrofit2.Callback<MessageInfoBean>(){

            @Override
            public void onResponse(Call<MessageInfoBean> call, retrofit2.Response<MessageInfoBean> response) {
                MessageInfoBean bean = response.body();
                if (bean!=null ){
                    if (bean.getCode()==200){
                        folderAdapter.remove(position);
                    }else {
                        ToastUitl.showToastWithImg(String.valueOf(bean.getMsg()), ToastUitl.ImgType.ERROR);
                    }
                }else {
                    ToastUitl.showToastWithImg("删除失败", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUitl.showToastWithImg("删除失败", ToastUitl.ImgType.ERROR);
            }
        });
    }

    private void openSubFile(FileBean fileBean) {
        // Names that would resolve outside the current directory are ignored without any message.
        if (!isInsideFolder(fileBean.getName())) {
            return;
        }
        switch (fileBean.getFileType()) {
            case 1:
                intent = new Intent(this, TemporaryActivity.class);
                intent.putExtra("filePath", filePath + "/" + fileBean.getName());
                intent.putExtra("fileBean", fileBean);
                intent.putExtra("saveFile",saveBean);
                startActivity(intent);
                break;
            case 2:
                // In picker mode, tapping a file selects it for the chat: an existing local copy
                // is returned at once, otherwise downFile fetches it and returns it when done.
                int requestCode = ActivityManager.getInstance().getRequestCode();
                if (requestCode==5){
                    //选择文件去发送到项目通讯录
                    File localFile = new File(filePath, fileBean.getName());
                    if (localFile.exists()) {
                        resultProjectChatFile(localFile);
                    } else {
                        //没有先下载
                        downFile(fileBean);
                    }
                }else {
                    // Outside picker mode an existing local copy is opened. Otherwise it is only
                    // downloaded, with empty callbacks, so it opens on a later tap once the file
                    // exists.
                    File file = new File(filePath, fileBean.getName());
                    if (file.exists()){
                        FileUtils.openFile(this,file);
                    }else {
                        DownloadUtil.get().download(fileBean.getUrl(), filePath, fileBean.getName(), new DownloadUtil.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                            }
                            @Override
                            public void onDownloading(int progress) {
                            }
                            @Override
                            public void onDownloadFailed(Exception e) {
                            }
                        });
                    }
                }
                break;
        }
    }

    /**
     * Shows a horizontal progress dialog, downloads the item into filePath, and hands the finished
     * file to resultProjectChatFile. The listener callbacks are posted to the UI thread because
     * they update the dialog.
     */
    private void downFile(FileBean bean) {
        if (!isInsideFolder(bean.getName())) {
            return;
        }
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(bean.getName());
        progressDialog.setMessage("正在下载请稍后...");
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.show();
        // Tapping outside the dialog does not dismiss it, so the download can only end through the
        // success or failure callbacks.
        progressDialog.setCanceledOnTouchOutside(false);
        DownloadUtil downloadUtil;
        downloadUtil = DownloadUtil.get();
        downloadUtil.download(bean.getUrl(), filePath, bean.getName(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {
                // 下载完成
                TemporaryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        resultProjectChatFile(file);
                    }
                });
            }

            @Override
            public void onDownloading(final int progress) {
                TemporaryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.setProgress(progress);
                    }
                });
            }

            @Override
            public void onDownloadFailed(Exception e) {
                TemporaryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                });
            }
        });
    }
    /**
     * True only when name resolves to a direct child of filePath. For example "a.txt" passes,
     * while "sub/a.txt" fails because its parent is sub, and "../a.txt" fails because its parent
     * lies above. A null or empty name, or an IOException during canonicalisation, gives false.
     */
    private boolean isInsideFolder(String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            // Appending "." and canonicalising turns filePath into the directory itself, with ".."
            // and links resolved, in the same form that target's parent takes. This is what makes
            // equals a fair comparison.
            File base = new File(filePath, ".").getCanonicalFile();
            File target = new File(filePath, name).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The chat screen receives an absolute path string under "activityProjectChat", while sendFile
     * posts a FileBean under the same key, so the subscriber receives either type. finishAll then
     * closes every registered level.
     */
    private void resultProjectChatFile(File file) {
        // 把本地文件路径传回项目聊天页面
        RxBus.getInstance().post("activityProjectChat", file.getAbsolutePath());
        ActivityManager.getInstance().finishAll();
    }
    /**
     * Opens the item in the details screen with request code 2090; when that screen returns result
     * code 1000, onActivityResult reloads the list.
     */
    private void openFile(FileBean bean) {
        LogResourceBean fileInfo = bean.toLogResourceBean();

        Bundle bundle = new Bundle();
        bundle.putSerializable("logInfo", fileInfo);
        bundle.putString("creeator", fileInfo.getCreatePerson());
        bundle.putString("projectId", bean.getProjectId());
        bundle.putString("myorother", fileInfo.getType());
        bundle.putString("filePath", filePath);
        bundle.putString("resourcedetail_fromwhere", "temporary");
        Intent intent = new Intent(this, LogdatailsImagesActivity.class);
        intent.putExtra("logfileinfo", bundle);
        startActivityForResult(intent,2090);


    }

    /**
     * The file search is started only from the folder callback. This keeps folders ahead of files
     * in the list, and the empty view is decided only after both have arrived.
     */
    @Override
    protected void loadData() {
        //先搜索文件夹,再搜索文件
        TemporaryPresenter.searchShareFolder(fileBean, new HttpData<List<FileBean>>() {
            @Override
            public void initData(List<FileBean> data) {
                // Local folders are created before the rows are added, so a folder row is tapped
                // only after its directory already exists.
                createdAllFolder(data);
                folderAdapter.addData(data);
                searchShareFile();
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /**
     * Mirrors each server folder as a local directory. A name that fails isInsideFolder gets no
     * directory, but its row is still listed.
     */
    private void createdAllFolder(List<FileBean> data) {
        for (int i = 0; i < data.size(); i++) {
            File folder = new File(filePath, data.get(i).getName());
            if (!folder.exists() && isInsideFolder(data.get(i).getName())) {
                folder.mkdirs();
            }
        }
    }

    private void searchShareFile() {
        TemporaryPresenter.searchShareFile(fileBean, new HttpData<List<FileBean>>() {
            @Override
            public void initData(List<FileBean> data) {
                folderAdapter.addData(data);
                // The count covers both folders and files, so the empty view shows only when both
                // searches returned nothing.
                if (folderAdapter.getItemCount() > 0) {
                    temEmpty.setVisibility(View.GONE);
                } else {
                    temEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The backing list has to be cleared first, because loadData only appends; without this, every
     * row would appear twice.
     */
    private void refreshData() {
        folderAdapter.getData().clear();
        folderAdapter.notifyDataSetChanged();
        loadData();
    }

    @OnClick({R.id.temBack, R.id.temAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Closes only this level; parent levels stay on the stack.
            case R.id.temBack:
                finish();
                break;
            case R.id.temAdd:
                // A pending save wins over picker mode, and picker mode wins over the add popup.
                if (saveBean == null) {
                    int requestCode = ActivityManager.getInstance().getRequestCode();
                    if (requestCode==5){
                        sendFile();
                    }else {
                        showAddPopupWindow();
                    }

                } else {
                    saveFile();
                }
                break;
        }
    }

    /**
     * Picker-mode send. It posts the selected bean itself rather than a local path, after
     * restoring the project state.
     */
    private void sendFile() {
        FileBean fileBean = folderAdapter.getSelectFileBean();
        if (fileBean==null){
            ToastUitl.showToastWithImg("请选择一个文件", ToastUitl.ImgType.ERROR);
        }else {
            //如果是项目通讯录,恢复项目全局变量
            LocalDataPackage.getInstance().restoreProject();
            RxBus.getInstance().post("activityProjectChat", fileBean);
            ActivityManager.getInstance().finishAll();
        }
    }

    private void saveFile() {
        // A save at the top level gets level "0" and parent "0"; inside a folder it copies that
        // folder's level and uses its id as the parent.
        if (fileBean == null) {
            //根目录
            saveBean.setLevel("0");
            saveBean.setParentId("0");
        } else {
            //当前文件夹节点
            saveBean.setLevel(fileBean.getLevel());
            saveBean.setParentId(fileBean.getId());
        }
        TemporaryPresenter.noticeServiceAddFile(saveBean, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> strData) {
                ToastUitl.showToastWithImg("添加成功",ToastUitl.ImgType.SUCCESS);
                // After a successful save, every registered level is closed, not just this one.
                ActivityManager.getInstance().finishAll();
            }
        });
    }

    private void showAddPopupWindow() {
        AddPopupWindow addPopupWindow = new AddPopupWindow(this, temAdd);
        addPopupWindow.setOnClickListener(new AddPopupWindow.OnClickListener() {
            @Override
            public void onCreatedFolder() {
                createdFolderDialog();
            }

            @Override
            public void onAddFile() {
                addFile();
            }
        });
        addPopupWindow.show();
    }

    private void addFile() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//无类型限制
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, ADD_FILE);
    }

    private void createdFolderDialog() {
        CreateFolderDialog dialog = new CreateFolderDialog(this);
        dialog.setOnCreateFolderListener(new CreateFolderDialog.OnCreateFolderListener() {
            @Override
            public void onFolderName(String folderName) {
                createdFolder(folderName, true);
            }
        });
        dialog.show();
    }

    /**
     * The local directory is made only if it is missing and the name stays inside filePath. The
     * server is still notified when isNoticeService is true, even if no local directory was made.
     */
    private void createdFolder(String folderName, boolean isNoticeService) {
        File folder = new File(filePath, folderName);
        if (!folder.exists() && isInsideFolder(folderName)) {
            folder.mkdirs();
        }
        if (isNoticeService){
            noticeServiceAddResources(folderName);
        }
    }

    private void noticeServiceAddResources(String folderName) {
        // Creates the folder under the current node on the server. Only a 200 code reloads the
        // list; other codes and failures are only logged.
        TemporaryPresenter.addResource(fileBean, folderName, new retrofit2.Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, retrofit2.Response<MessageInfoBean> response) {
                MessageInfoBean bean = response.body();
                if (bean!=null&&bean.getCode()==200){
                    refreshData();
                }

                Log.d(TAG, "onResponse() called with: call = [" + call + "], response = [" + response + "]");
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                Log.d(TAG, "onFailure() called with: call = [" + call + "], t = [" + t + "]");
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any RESULT_OK result is treated as a file coming back from the picker. The local
        // filePath here holds the picked source, while this.filePath is the current directory it
        // is copied into.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String filePath = null;
            if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())){
                filePath = uri.getPath();
            }
            // API levels above 19 resolve the Uri with FileFilter.getPath; lower levels use
            // getRealPathFromURI.
            if (Build.VERSION.SDK_INT > 19) {
                filePath = FileFilter.getPath(this, uri);
            } else {//4.4以下下系统调用方法
                filePath = FileFilter.getRealPathFromURI(uri);
            }
            File mFile = new File(filePath);
            // The name is rebuilt from its base and its extension, for example "report.pdf"
            // becomes "report" + "." + "pdf".
            String dName =FileUtils.getFileNameNoEx(mFile.getName())+"."+FileUtils.getExtensionName(mFile.getName());

            if (!this.filePath.isEmpty()) {
                // 先复制到当前目录,再上传
                boolean flag = new DirDataUtils().copyFile(filePath, this.filePath + "/" + dName);
                if (flag) {
                    upLoadFile(this.filePath + "/" + dName, dName);
                } else {
                    ToastUtils.showShort("添加失败");
                }
            }
        }

        // Result from the contact picker opened by the menu entry that sends to project contacts.
        if (requestCode == 12345 && resultCode == 12345) {
            LocalDataPackage.getInstance().restoreTemporaryProject();
            List<ContactInfoEntity> list = (List<ContactInfoEntity>) data.getSerializableExtra("contactInfo");
            Log.d(TAG, "onActivityResult: 分享文件到通讯录"+list.size());
            // Sharing goes ahead only for a remembered item whose name stays inside filePath and
            // that already has a local copy.
            if (currentFileBean==null || !isInsideFolder(currentFileBean.getName())){
                return;
            }
            File file = new File(filePath, currentFileBean.getName());
            if (!file.exists()){//本地不存在
                return;
            }
            // The absolute local path is stored on the bean before FolderListPresenter.shareFiles
            // receives it.
            currentFileBean.setFilePath(file.getAbsolutePath());

            //分享到指定人
            FolderListPresenter.shareFiles(currentFileBean,list);

        }
//2090本页面跳转
        if (resultCode == 1000 && requestCode == 2090) {
            refreshData();
        }

    }

    /**
     * Item the context menu was last opened for, set in longClickEditor and read later by the
     * share entry and by onActivityResult.
     */
    private FileBean currentFileBean;
    private ProgressDialog upLoadProgressDialog;

    /**
     * Uploads the copied file as a single multipart part together with the user id, under a
     * progress dialog that cannot be cancelled. The first URL the server returns is then
     * registered under the current node by sendToServer.
     */
    private void upLoadFile(String filePath, final String localName) {
        upLoadProgressDialog = new ProgressDialog(this);
        upLoadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        upLoadProgressDialog.setTitle("正在上传文件");
        upLoadProgressDialog.setMessage("请稍后...");
        upLoadProgressDialog.setProgress(0);
        upLoadProgressDialog.show();
        upLoadProgressDialog.setCancelable(false);
        RetrofitCallbackM<CreateProjectUploadImageBean> callback = new RetrofitCallbackM<CreateProjectUploadImageBean>() {
            @Override
            public void onSuccess(Call<CreateProjectUploadImageBean> call, retrofit2.Response<CreateProjectUploadImageBean> response) {
                // The dialog reference is cleared once it is dismissed.
                if (upLoadProgressDialog!=null&&upLoadProgressDialog.isShowing()){
                    upLoadProgressDialog.dismiss();
                    upLoadProgressDialog = null;
                }

                // Every returned entry becomes a ServerFileUrlBean holding its url, size and
                // content, but only the first one is sent on to sendToServer.
                if (response.body().getData() != null) {
                    List<ServerFileUrlBean> filesUrl = new ArrayList<>();
                    List<CreateProjectUploadImageBean.DataBean> datalist = response.body().getData();
                    if (datalist != null && datalist.size() > 0) {
                        for (int i = 0; i < datalist.size(); i++) {
                            ServerFileUrlBean urlbean = new ServerFileUrlBean();
                            if (datalist != null) {
                                urlbean.setUrl(datalist.get(i).getUrl());
                                urlbean.setSize(datalist.get(i).getSize());
                                urlbean.setImage(datalist.get(i).getContent());
                                filesUrl.add(urlbean);
                            }
                        }
                    }
                    ServerFileUrlBean serverFileUrlBean = null;
                    if (filesUrl != null && filesUrl.size() != 0) {
                        serverFileUrlBean = filesUrl.get(0);
                    }

                    if (serverFileUrlBean != null) {
                        //发送给服务器
                        sendToServer(localName,serverFileUrlBean);
                    } else {
                        ToastUtils.showShort("上传失败");
                    }
                }
            }

            @Override
            public void onLoading(long total, long progress) {
                // Both the maximum and the progress are set from the byte counts on every call, so
                // the bar scales to the real file size.
                upLoadProgressDialog.setMax((int) total);
                upLoadProgressDialog.setProgress((int) progress);
            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                if (upLoadProgressDialog!=null&&upLoadProgressDialog.isShowing()){
                    upLoadProgressDialog.dismiss();
                    upLoadProgressDialog = null;
                }
                ToastUtils.showShort("上传失败");
            }
        };

        MultipartBody.Part[] imgPart = new MultipartBody.Part[1];
        File file = null;
        try {
            file = new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RequestBody imgFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // One callback object goes into FileRequestBody and also into enqueue, so it serves
            // both as the request body's listener and as the call's completion handler.
            FileRequestBody fileRequestBody = new FileRequestBody(imgFile, callback);
            // The file travels under the form field "uploaded_file", with its own name as the part
            // file name.
            imgPart[0] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), fileRequestBody);
        } catch (Exception e) {

            e.printStackTrace();
        }
        // The uploader's id is sent as a separate part, read from LocalDataPackage.
        RequestBody id = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());

        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectUploadImageBean> imgCall = apiService.uploadImage(id, imgPart);
        imgCall.enqueue(callback);

    }

    /**
     * Registers the uploaded URL and the local name with the server as a new file under fileBean,
     * and reloads the list when that succeeds.
     */
    private void sendToServer(String localName, ServerFileUrlBean serverFileUrlBean) {
        TemporaryPresenter.noticeServiceAddFile(fileBean, localName, serverFileUrlBean, new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                refreshData();
            }
        });
    }
}
