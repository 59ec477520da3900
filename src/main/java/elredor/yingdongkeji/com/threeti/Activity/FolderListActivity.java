/*
 * Shows one folder of project files and keeps a local directory tree, rooted at filePath, in step
 * with the server's folders. loadData fetches the server's subfolders and then its files, both
 * through FolderListPresenter, and appends them to one adapter. Taps and long presses open,
 * rename, delete or share entries, or open a nested copy of this activity for a subfolder. The
 * action button works in one of three modes chosen in initData: add (pick or create), save (store
 * the saveFile bean here), or send (return a selected file to project chat). Uploads run
 * upLoadFile and then sendToServer, which registers the file under dataBean's id.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.ServerFileUrlBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.ImageResourceList;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogdatailsImagesActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.FolderListAdapter;
import elredor.yingdongkeji.com.threeti.filemanager.FileRequestBody;
import elredor.yingdongkeji.com.threeti.filemanager.RetrofitCallbackM;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.presenter.fileList.FolderListPresenter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DirDataUtils;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.FormatEnum;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.window.AddPopupWindow;
import elredor.yingdongkeji.com.threeti.window.CreateFolderDialog;
import elredor.yingdongkeji.com.threeti.window.MenuWindow;

public class FolderListActivity extends BaseActivity {
    private static final String TAG = "FolderListActivity";
    @BindView(R.id.folderListPath)
    TextView folderListPath;
    @BindView(R.id.folderListRecycler)
    RecyclerView folderListRecycler;
    @BindView(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @BindView(R.id.folderListAdd)
    TextView folderListAdd;
    @BindView(R.id.folderListTitle)
    TextView folderListTitle;
    @BindView(R.id.tv_add_tip)
    TextView tv_add_tip;

    private FolderListAdapter mFolderListAdapter;
    /**
     * Last touch coordinates, recorded on every dispatch so the long-press menu can be placed
     * where the finger was.
     */
    private float eventX, eventY;
    /**
     * Request code passed to the system file picker in addFile.
     */
    private static final int ADD_FILE = 257;//添加文件
    /**
     * Local directory this list mirrors; every File built here is resolved against it and checked
     * with isInFolder.
     */
    private String filePath;
    /**
     * dataBean is the folder being shown; its id is the parent id for listing, uploads and new
     * folders, and initData reads its name without a null check. A non-null saveFile puts the
     * screen in save mode and is passed down to every child folder.
     */
    private FileBean dataBean, saveFile;
    /**
     * Kept in a field because the contact-share flow leaves for ChooseContactActivity and needs
     * this bean again in onActivityResult.
     */
    private FileBean currentFileBean;//长按选中的文件

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {//触摸事件
        // Capture the coordinates before normal dispatch so the long-click handler, which runs
        // during dispatch, already sees this touch's position.
        eventX = ev.getX();
        eventY = ev.getY();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        if (!LocationApplication.getApplication().isProjectFolder()) {
            setTitleBackgroundColor(R.color.color_4ec457);
        }

        folderListRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Registering here lets the send and save flows close this screen through
        // ActivityManager.finishAll.
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        filePath = intent.getStringExtra("filePath");
        dataBean = (FileBean) intent.getSerializableExtra("dataBean");
        saveFile = (FileBean) intent.getSerializableExtra("saveFile");
        // Path label shown to the user, derived from the local path by FileUtils.projectPath.
        folderListPath.setText(FileUtils.projectPath(filePath));
        mFolderListAdapter = new FolderListAdapter(this);
        folderListRecycler.setAdapter(mFolderListAdapter);
        folderListRecycler.addItemDecoration(RvLineUtils.get1pxLine(this));
        // Key-node and project-chat folders are treated as read-only: the add button is hidden
        // here, and the same two path checks disable rename and delete in the long-press menu.
        if (filePath.contains(FileUtils.getKeyNodePath()) || filePath.contains(FileUtils.getProjectChatPath())) {
            folderListAdd.setVisibility(View.GONE);
            tv_add_tip.setVisibility(View.GONE);

        } else {
            folderListAdd.setVisibility(View.VISIBLE);
            tv_add_tip.setVisibility(View.VISIBLE);
        }


        // The button text doubles as the mode flag that executeClickEvent switches on, so changing
        // these labels changes behaviour.
        if (saveFile == null) {
            folderListAdd.setText("添加");
        } else {
            folderListAdd.setText("保存");
        }
        folderListTitle.setText(dataBean.getName());
        // Runs last so it overrides the visibility and label set above: when the shared request
        // code is 5 the button is shown even in read-only folders, reads Send, and the adapter
        // lets the user select a file.
        if (ActivityManager.getInstance().getRequestCode() == 5) {
            folderListAdd.setVisibility(View.VISIBLE);
            folderListAdd.setText("发送");
            tv_add_tip.setVisibility(View.GONE);
            mFolderListAdapter.setSelectMode(true);
        }
    }

    /**
     * The second argument of each setMenu call enables or disables that entry: share, save-as and
     * send-to-contacts need fileType 2 (a file), and rename and delete are off in read-only
     * folders. The pressed bean is kept in currentFileBean for the contact-share result.
     */
    private void longClickEditor(View view, int position, FileBean folderListBean) {//长按弹出框
        currentFileBean = folderListBean;
        MenuWindow menuWindow = new MenuWindow(this, view, (int) eventX, (int) eventY);
        menuWindow.setMenu("查看文件", true);
        menuWindow.setMenu("编辑文件名", !filePath.contains(FileUtils.getKeyNodePath()) && !filePath.contains(FileUtils.getProjectChatPath()));
        menuWindow.setMenu("发送给项目通讯录", folderListBean.getFileType() == 2);
        menuWindow.setMenu("另存为", folderListBean.getFileType() == 2);
        menuWindow.setMenu("分享到第三方", folderListBean.getFileType() == 2);
        menuWindow.setMenu("删除", !filePath.contains(FileUtils.getKeyNodePath()) && !filePath.contains(FileUtils.getProjectChatPath()));
        menuWindow.show();
        menuWindow.setOnClickListener(new MenuWindow.OnClickListener() {
            @Override
            public void onClick(String menu, int pos) {
                switch (menu) {
                    case "查看文件":
                        // Folders (type 1) open a nested list as a tap does; anything else goes to
                        // the details page instead of the image or local-file viewer a tap would
                        // use.
                        if (folderListBean.getFileType() == 1) {
                            File file = new File(filePath, folderListBean.getName());
                            // The containment check stops a server-supplied name such as "../x"
                            // from resolving outside filePath; the directory is created so the
                            // child list has a local folder to mirror.
                            if (!isInFolder(file)) break;
                            if (!file.exists()) file.mkdirs();
                            startFolderListActivity(file.getPath(), folderListBean);
                        } else {
                            openFile(folderListBean);
                        }
                        break;
                    case "编辑文件名":
                        editFileName(folderListBean);
                        break;
                    case "发送给项目通讯录":
                        // Project data is restored before choosing contacts; onActivityResult
                        // switches back with restoreTemporaryProject when the result arrives with
                        // code 12345.
                        LocalDataPackage.getInstance().restoreProject();
                        Intent intent = new Intent(FolderListActivity.this, ChooseContactActivity.class);
                        intent.putExtra("fromWhere", "fileSharing");
                        intent.putExtra("type", 2);
                        intent.putExtra("rxBusCallBackKey", "fileSharing");
                        startActivityForResult(intent, 12345);
                        break;
                    case "另存为":
                        intent = new Intent(FolderListActivity.this, WorkChainFolderActivity.class);
                        intent.putExtra("saveFile", folderListBean);
                        startActivity(intent);
                        break;
                    case "分享到第三方":
                        File file = new File(filePath, currentFileBean.getName());
                        // Sharing needs the local copy; if it is missing or resolves outside this
                        // folder the user is told the file has not been downloaded yet.
                        if (!isInFolder(file) || !file.exists()) {
                            ToastUitl.showToastWithImg("文件还未下载", ToastUitl.ImgType.ERROR);
                        } else {
                            FileUtils.shareFile(FolderListActivity.this, file);
                        }
                        break;
                    case "删除":
                        deleteFile(folderListBean, position);
                        break;
                }
            }
        });
    }

    /**
     * Deletes on the server only; the row is removed locally only on code 200. Any other code
     * shows the server's message, and a null body or a network failure shows a generic failure
     * toast. The local file is left as it is.
     */
    private void deleteFile(FileBean folderListBean, int position) {
        FolderListPresenter.deleteFile(folderListBean, new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                MessageInfoBean bean = response.body();
                if (bean != null) {
                    if (bean.getCode() == 200) {
                        mFolderListAdapter.remove(position);
                    } else {
                        ToastUitl.showToastWithImg(String.valueOf(bean.getMsg()), ToastUitl.ImgType.ERROR);
                    }
                } else {
                    ToastUitl.showToastWithImg("删除失败", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUitl.showToastWithImg("删除失败", ToastUitl.ImgType.ERROR);
            }
        });
    }

    /**
     * The dialog is prefilled with the current name, and the suffix that FileUtils.getFileExtName
     * returns for the typed and old names is appended before the rename is sent.
     */
    private void editFileName(FileBean folderListBean) {
        CreateFolderDialog dialog = new CreateFolderDialog(this);
        dialog.setDefaultContent(folderListBean.getName());
        dialog.setOnCreateFolderListener(new CreateFolderDialog.OnCreateFolderListener() {
            @Override
            public void onFolderName(String folderName) {
                folderName += FileUtils.getFileExtName(folderName, folderListBean.getName());
                editFileName(folderListBean, folderName);
            }
        });
        dialog.show();
    }

    /**
     * On success the bean's name is changed in place and the whole list is redrawn; any local file
     * keeps its old name.
     */
    private void editFileName(FileBean folderListBean, String folderName) {
        FolderListPresenter.editFileName(folderListBean, folderName, new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                MessageInfoBean bean = response.body();
                if (bean != null && bean.getCode() == 200) {
                    ToastUitl.showToastWithImg("修改成功", ToastUitl.ImgType.SUCCESS);
                    folderListBean.setName(folderName);
                    mFolderListAdapter.notifyDataSetChanged();
                } else {
                    ToastUitl.showToastWithImg("修改失败", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUitl.showToastWithImg("修改失败", ToastUitl.ImgType.ERROR);
            }
        });
    }

    /**
     * Tap handling: type 1 opens a nested list after the containment check; type 2 images,
     * detected by FormatUtils from the name, open the gallery; other files open only when a local
     * copy exists inside this folder, otherwise the tap does nothing. Other types are ignored.
     */
    private void switchClickType(FileBean bean) {
        switch (bean.getFileType()) {
            case 1:
                File file = new File(filePath, bean.getName());
                if (!isInFolder(file)) break;
                if (!file.exists()) file.mkdirs();
                startFolderListActivity(file.getPath(), bean);
                break;
            case 2:
                if (FormatUtils.getFileType(bean.getName()).equals(FormatEnum.IMG.TYPE)) {
                    packagingImageDataMergeOpen(bean.getUrl());
                } else {
                    file = new File(filePath, bean.getName());
                    if (isInFolder(file) && file.exists()) {
                        FileUtils.openFile(this, file);
                    }
                }
                break;
        }
    }

    /**
     * Resolves both paths canonically and walks up the candidate's parents; returns true only if
     * one of them equals the base, so any depth below filePath passes. Example with filePath /a/b:
     * name "c" gives /a/b/c, whose parent /a/b matches; "../x" gives /a/x, whose parents /a and /
     * never match; "." gives /a/b itself, whose first parent is /a, so it fails. An IOException
     * also yields false.
     */
    private boolean isInFolder(File file) {
        try {
            File base = new File(filePath, ".").getCanonicalFile();
            for (File f = file.getCanonicalFile().getParentFile(); f != null; f = f.getParentFile()) {
                if (f.equals(base)) return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 图片预览的合并打开
     */
    private void packagingImageDataMergeOpen(String url) {
        // All image entries in the adapter go to the ImageResourceList singleton so the preview
        // can page through the folder's images; url selects the one to show first.
        List<String> imgs = mFolderListAdapter.getImageData();
        ImageResourceList.getInstance().addUrlList(imgs);
        Intent intent = new Intent(FolderListActivity.this, ImageDeatilActivity.class);
        intent.putExtra("imageUrl", url);
        startActivity(intent);
    }

    /**
     * Send mode: restores project data, posts the chosen bean on the RxBus key
     * "activityProjectChat", then closes every activity registered with ActivityManager.
     */
    private void resultProjectChatFile(FileBean fileBean) {
        LocalDataPackage.getInstance().restoreProject();
        RxBus.getInstance().post("activityProjectChat", fileBean);
        ActivityManager.getInstance().finishAll();
    }

    /**
     * 打开项目资料
     */
    private void openFile(FileBean bean) {
        //打开资料
        LogResourceBean logInfo = bean.toLogResourceBean();
        // The details screen gets everything in one Bundle under the "logfileinfo" extra: the
        // LogResourceBean conversion, its creator and type, the project id, this folder's local
        // path and a "file_list" origin tag.
        Bundle bundle = new Bundle();
        bundle.putSerializable("logInfo", logInfo);
        bundle.putString("creeator", logInfo.getCreatePerson());
        bundle.putString("projectId", bean.getProjectId());
        bundle.putString("myorother", logInfo.getType());
        bundle.putString("filePath", filePath);
        bundle.putString("resourcedetail_fromwhere", "file_list");
        Intent intent = new Intent(this, LogdatailsImagesActivity.class);
        intent.putExtra("logfileinfo", bundle);
        startActivity(intent);
    }

    /**
     * 跳转文件列表
     */
    private void startFolderListActivity(String path, FileBean bean) {
        // Opens another instance of this activity for the child folder and passes saveFile so save
        // mode carries down; the send mode lives in ActivityManager and persists on its own.
        Intent intent = new Intent(FolderListActivity.this, FolderListActivity.class);
        intent.putExtra("filePath", path);
        intent.putExtra("dataBean", bean);
        intent.putExtra("saveFile", saveFile);
        startActivity(intent);
    }

    @Override
    protected void initListener() {
        mFolderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Looks up the bean by adapter position; initListener depends on the adapter
                // created in initData.
                FileBean bean = mFolderListAdapter.getData().get(position);
                switchClickType(bean);
            }
        });
        mFolderListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemLongClick: "+mFolderListAdapter.getData().get(position).getName());
                longClickEditor(view, position, mFolderListAdapter.getData().get(position));
                // Returning true consumes the long press so a normal click does not also fire.
                return true;
            }
        });
    }

    /**
     * Both loaders only append, so the data is cleared and redrawn first; otherwise a reload would
     * duplicate every row.
     */
    private void refreshList() {
        mFolderListAdapter.getData().clear();
        mFolderListAdapter.notifyDataSetChanged();
        loadData();
    }

    @Override
    protected void loadData() {
//        加载文件夹，再加载文件
        FolderListPresenter.getFolderList(dataBean, new Callback<DirectoryBean>() {
            @Override
            public void onResponse(Call<DirectoryBean> call, Response<DirectoryBean> response) {
                // Folders are appended first and the file request starts only after they succeed,
                // so files always follow folders. On a non-200 response neither files nor the
                // empty view are updated, and no toast is shown.
                DirectoryBean bean = response.body();
                if (bean != null && bean.getCode() == 200) {
                    List<OperationDefaultFilesBean.DataBean> dataBeans = bean.getData();
                    addRecyclerFolderData(dataBeans);
                    getFileList();
                }
            }

            @Override
            public void onFailure(Call<DirectoryBean> call, Throwable t) {
                ToastUitl.showToastWithImg("加载失败", ToastUitl.ImgType.ERROR);
            }
        });
    }

    private void getFileList() {
        FolderListPresenter.getFileList(dataBean.getId(), new Callback<FileResourceBean>() {
            @Override
            public void onResponse(Call<FileResourceBean> call, Response<FileResourceBean> response) {
                // A null body or non-200 code adds nothing, and a failure is only logged.
                Log.d("FolderListActivity", "查询文件接口: " + response.body());
                FileResourceBean bean = response.body();

                if (bean != null && bean.getCode() == 200) {
                    List<FileResourceBean.DataEntity> data = bean.getData();
                    addRecyclerFileData(data);
                }
            }

            @Override
            public void onFailure(Call<FileResourceBean> call, Throwable t) {
                Log.d("FolderListActivity", "onFailure: 请求失败" + call.toString());
            }
        });
    }

    /**
     * Each folder DTO becomes a FileBean; a matching local directory is created when it resolves
     * inside filePath, keeping the local tree in step with the server.
     */
    private void addRecyclerFolderData(List<OperationDefaultFilesBean.DataBean> dataBeans) {
        for (int i = 0; i < dataBeans.size(); i++) {
            FileBean bean = new FileBean(dataBeans.get(i));
            File file = new File(filePath, bean.getName());
            if (isInFolder(file) && !file.exists()) file.mkdirs();//如果文件夹不存在，就创建文件夹
            mFolderListAdapter.addData(bean);
        }
    }

    private void addRecyclerFileData(List<FileResourceBean.DataEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            FileBean bean = new FileBean(data.get(i));
            // Forcing type 2 is what enables the file-only menu entries and the file branch of
            // taps.
            bean.setFileType(2);
            mFolderListAdapter.addData(bean);
        }

        // Checked after files are added, so the count covers folders and files together.
        if (mFolderListAdapter.getData().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.folderListBack, R.id.folderListAdd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.folderListBack:
                finish();
                break;
            case R.id.folderListAdd:
                executeClickEvent();
                break;
        }
    }

    private void executeClickEvent() {
        // Dispatches on the label that initData chose.
        switch (folderListAdd.getText().toString()) {
            case "添加":
                showAddPopupWindow();
                break;
            case "保存":
                saveFile();
                break;
            case "发送":
                // Set only through the adapter's select mode; null means nothing is selected.
                FileBean fileBean = mFolderListAdapter.getSelectFileBean();
                if (fileBean == null) {
                    ToastUitl.showToastWithImg("请选择一个文件", ToastUitl.ImgType.ERROR);
                    return;
                }
                resultProjectChatFile(fileBean);
                break;
        }
    }

    /**
     * Rejects a name that already exists locally in this folder. A bean with no server url is
     * uploaded from its local path first; one that has a url is registered directly with its
     * stored size. Both paths end in sendToServer under this folder's id.
     */
    private void saveFile() {
        File file = new File(filePath, saveFile.getName());
        if (file.exists()) {
            ToastUitl.showToastWithImg("文件已存在", ToastUitl.ImgType.ERROR);
        } else {
            if (TextUtils.isEmpty(saveFile.getUrl())) {
                upLoadFile(saveFile.getFilePath(), saveFile.getName(), dataBean.getId());
            } else {
                sendToServer(saveFile.getName(), saveFile.getUrl(), dataBean.getId(), saveFile.getSize());
            }
        }
    }

    private void showAddPopupWindow() {
        AddPopupWindow addPopupWindow = new AddPopupWindow(this, folderListAdd);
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

    private void createdFolderDialog() {
        CreateFolderDialog dialog = new CreateFolderDialog(this);
        /**
         * 创建文件夹
         */
        dialog.setOnCreateFolderListener(new CreateFolderDialog.OnCreateFolderListener() {
            @Override
            public void onFolderName(String folderName) {
                // Always creates through the server (true). On success the whole list is reloaded,
                // and addRecyclerFolderData then creates the local directory.
                createdFolder(folderName, true);
            }
        });
        dialog.show();
    }

    /**
     * 创建文件夹
     */
    private void createdFolder(String folderName, boolean isNoticeService) {
        if (isNoticeService) {
            DirDataUtils dirDataUtils = new DirDataUtils();
            dirDataUtils.creatDir(FolderListActivity.this, filePath, folderName,
                    LocalDataPackage.getInstance().getProjectId(),
                    dataBean.getId(), "project",
                    LocalDataPackage.getInstance().getUserId(), new DirDataUtils.DirActionCallBack() {
                        @Override
                        public void sucessCallBack(Object object) {
                            refreshList();
                        }

                        @Override
                        public void faildCallBack() {
                            ToastUitl.showShort("创建失败");
                        }
                    });
        } else {
            File file = new File(filePath, folderName);
            if (!file.exists()) file.mkdirs();
        }
    }

    private void addFile() {
        // Any MIME type, limited to openable content so the result can be resolved to a readable
        // file.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, ADD_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String path;
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                path = uri.getPath();
            }


            // Above API 19 FileFilter.getPath resolves the picked uri; older versions use
            // getRealPathFromURI.
            if (Build.VERSION.SDK_INT > 19) {
                path = FileFilter.getPath(this, uri);
            } else {
                path = FileFilter.getRealPathFromURI(uri);
            }

            File mFile = new File(path);
            // Rebuilds the name from base and extension, e.g. "report.pdf" gives "report" + "." +
            // "pdf".
            String dName = FileUtils.getFileNameNoEx(mFile.getName()) + "." + FileUtils.getExtensionName(mFile.getName());
            // The file is copied into this folder first and uploaded from the copy, so the local
            // mirror holds it; a failed copy stops the upload.
            if (!filePath.isEmpty()) {
                DirDataUtils dirDataUtils = new DirDataUtils();
                boolean flag = dirDataUtils.copyFile(path, filePath + "/" + dName);
                if (flag) {
                    upLoadFile(filePath + "/" + dName, dName, dataBean.getId());
                } else {
                    ToastUtils.showShort("添加失败");
                }
            }

        }
        // Both the request and the result code must be 12345. The file is shared with the chosen
        // contacts only if a local copy exists inside this folder; otherwise nothing happens and
        // no message is shown.
        if (requestCode == 12345 && resultCode == 12345) {
            LocalDataPackage.getInstance().restoreTemporaryProject();
            List<ContactInfoEntity> list = (List<ContactInfoEntity>) data.getSerializableExtra("contactInfo");
            Log.d(TAG, "onActivityResult: 分享文件到通讯录" + list.size());
            if (currentFileBean != null) {
                File file = new File(filePath, currentFileBean.getName());
                if (isInFolder(file) && file.exists()) {
                    currentFileBean.setFilePath(file.getAbsolutePath());
                    FolderListPresenter.shareFiles(currentFileBean, list);
                }
            }
        }
    }

    /**
     * Held in a field so the upload callbacks can dismiss it; it is set to null once dismissed.
     */
    private ProgressDialog upLoadProgressDialog;

    /**
     * The filePath parameter shadows the field. FileRequestBody wraps the file body with callbackM
     * so onLoading receives progress while bytes are written. The request carries a single
     * "uploaded_file" part plus a user id part.
     */
    private void upLoadFile(String filePath, final String fileName, final String parentId) {

        upLoadProgressDialog = new ProgressDialog(this);
        upLoadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        upLoadProgressDialog.setTitle("正在上传文件");
        upLoadProgressDialog.setMessage("请稍后...");
        upLoadProgressDialog.setProgress(0);
        upLoadProgressDialog.show();
        upLoadProgressDialog.setCancelable(false);

        RetrofitCallbackM<CreateProjectUploadImageBean> callbackM = new RetrofitCallbackM<CreateProjectUploadImageBean>() {
            @Override
            public void onSuccess(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
                // The dialog is closed before the body is examined; a null body or null data then
                // ends silently.
                if (upLoadProgressDialog != null) {
                    if (upLoadProgressDialog.isShowing()) {
                        upLoadProgressDialog.dismiss();
                        upLoadProgressDialog = null;
                    }
                }
                if (response.body() != null && response.body().getData() != null) {
                    List<ServerFileUrlBean> serverFileUrl = new ArrayList<>();
                    List<CreateProjectUploadImageBean.DataBean> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            ServerFileUrlBean serverFileUrlBean = new ServerFileUrlBean();
                            serverFileUrlBean.setUrl(data.get(i).getUrl());
                            serverFileUrlBean.setSize(data.get(i).getSize());
                            serverFileUrl.add(serverFileUrlBean);
                        }
                    }


                    // Only the first returned url and size are used; an empty list shows the
                    // upload failure toast.
                    ServerFileUrlBean serverFileUrlBean = null;
                    if (serverFileUrl != null && serverFileUrl.size() != 0) {
                        serverFileUrlBean = serverFileUrl.get(0);
                    }
                    if (serverFileUrlBean != null) {
                        sendToServer(fileName, serverFileUrlBean.getUrl(), parentId, serverFileUrlBean.getSize() + "");
                    } else {
                        ToastUtils.showShort("上传失败");
                    }

                }

            }

            @Override
            public void onLoading(long total, long progress) {
                // The max is reset on every progress event so the bar follows the total the
                // request body reports; both values are cast to int.
                upLoadProgressDialog.setMax((int) total);
                upLoadProgressDialog.setProgress((int) progress);
            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                if (upLoadProgressDialog != null) {
                    if (upLoadProgressDialog.isShowing()) {
                        upLoadProgressDialog.dismiss();
                        upLoadProgressDialog = null;
                    }
                }
                ToastUtils.showShort("上传失败");
            }
        };
        // A single-element array, because the upload endpoint takes parts as an array.
        MultipartBody.Part[] parts = new MultipartBody.Part[1];
        File file = null;
        try {
            file = new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            FileRequestBody fileRequestBody = new FileRequestBody<>(requestFile, callbackM);
            parts[0] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), fileRequestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The user id goes as its own multipart field next to the file part.
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
        createProjectUploadImageBeanCall.enqueue(callbackM);
    }

    /**
     * 文件添加到项目服务器
     *
     * @param url
     */
    private void sendToServer(String name, String url, String parentId, String size) {
        // Registers the file record with the project: parentId is sent under "fileId" as the
        // folder it belongs to, the size is sent as a string, and the type is always "project".
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", LocalDataPackage.getInstance().getProjectId());
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("fileId", parentId);

        map.put("name", name);
        map.put("url", url);
        map.put("size", size);
        map.put("type", "project");
        Call<MessageInfoBean> call = apiService.projectResourceAdd(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShort("添加成功！");
                    // In save mode a successful save closes the whole stack of registered
                    // activities. In add mode the user stays on this list, which is reloaded.
                    if (saveFile != null)
                        ActivityManager.getInstance().finishAll();
                    else
                        refreshList();
                } else {
                    ToastUtils.showShort("添加失败！");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                // A network failure gets the same toast as a rejected response and leaves the list
                // unchanged.
                ToastUtils.showShort("添加失败！");
            }
        });
    }
}
