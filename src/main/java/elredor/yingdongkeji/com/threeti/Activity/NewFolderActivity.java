/*
 * Shows a local folder tree under a root path and keeps it in step with server records of folders
 * and files for the current project and user. Folder records start from LocalDataPackage and grow
 * with each folder sync. That sync creates the missing subfolders on disk and downloads the files
 * that are missing locally. The view then reads back from disk. Folder paths live as a stack of
 * segments, so the list, the path label and every server call are derived from that stack. Create,
 * rename, delete and add-file actions each go through DirDataUtils or Retrofit calls, then re-list
 * the current folder.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FileDirBean;
import elredor.yingdongkeji.com.threeti.Bean.FileDirServerBean;
import elredor.yingdongkeji.com.threeti.Bean.FileDownBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.ServerFileUrlBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.filemanager.FileAdapter;
import elredor.yingdongkeji.com.threeti.filemanager.FileRequestBody;
import elredor.yingdongkeji.com.threeti.filemanager.RetrofitCallbackM;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DirDataUtils;
import elredor.yingdongkeji.com.threeti.utils.DownloadUtil;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

/**
 * Activity that browses and edits the synced folders; it registers itself with FileAdapter as the
 * copy listener when the view is set up.
 */
public class NewFolderActivity extends BaseActivity implements FileAdapter.OnCopyFileListener {
    /**
     * Popup most recently opened by showFileSetPop; popListener dismisses whichever popup this
     * holds, so each new popup replaces the reference.
     */
    PopupWindow window;
    PopupWindow itemLongClickPopupWindow;
    /**
     * Array that list taps index into; showChangge sets it to what the adapter's setfiledata
     * returns, so a tapped position picks the matching row's File.
     */
    private File[] files;
    /**
     * Segments of the open folder: the bottom entry is the rootpath string itself, each folder
     * entered adds "/name" on top, and getPathString joins them bottom to top.
     */
    private Stack<String> nowPathStack;
    Dialog dialog;
    EditText editTextName;

    static File watingCopyFile;
    @BindView(R.id.folder_fanhui)
    ImageView folderFanhui;
    @BindView(R.id.folder_pathshow)
    TextView showtv;
    @BindView(R.id.folder_lv)
    ListView folderListView;
    @BindView(R.id.rcv_appdir)
    RecyclerView rcvAppdir;
    private FileAdapter fileAdapter;

    /**
     * Root folder of the browser; it is pushed as the stack's bottom entry, and backAction
     * compares against this same object to decide when to finish.
     */
    private String rootpath;
    /**
     * Backing list handed to FileAdapter; it is cleared and refilled from disk on every refresh.
     */
    private ArrayList<File> data=new ArrayList<>();
    private boolean isShowAppDir=false;
    /**
     * Folder records known from the server, seeded in initView and appended to by every folder
     * sync; all lookups match by name only and take the first match.
     */
    private List<FileDirServerBean> serverBeanList=new ArrayList<>();
    /**
     * File records seen in server file listings, kept for name-to-id lookups when deleting or
     * renaming files.
     */
    private List<FileDownBean> serverFileList=new ArrayList<>();
    private boolean iscopy=true;
    /**
     * Opens the browser at rootpath with the app-folder grid hidden, since isShowAppDir then
     * defaults to false.
     */
    public static void startAction(Activity context,String rootpath){
        Intent intent=new Intent(context,NewFolderActivity.class);
        intent.putExtra("rootpath",rootpath);
        context.startActivity(intent);
    }

    public static void startAction(Activity context, String rootpath, boolean isShowAppDir){
        Intent intent=new Intent(context,NewFolderActivity.class);
        intent.putExtra("rootpath",rootpath);
        intent.putExtra("isShowAppDir",isShowAppDir);
        context.startActivity(intent);
    }

    /**
     * Launches through the rootpath/isShowAppDir overload, so the screen receives those two extras
     * under the keys initView reads.
     */
    public static void startAction(Activity context, String rootPath, boolean isShowAppDir, DirectoryBean.DataBean bean){
        Intent intent=new Intent(context,NewFolderActivity.class);
        intent.putExtra("rootPath",rootPath);
        intent.putExtra("isShowAppDir",isShowAppDir);
        intent.putExtra("dataBean",bean);
        NewFolderActivity.startAction(context,rootPath,isShowAppDir);
    }





    @Override
    protected int getLayoutId() {
        return R.layout.activity_newfolder;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        // May be null, in which case the external storage directory is used below.
        rootpath=getIntent().getStringExtra("rootpath");

        isShowAppDir=getIntent().getBooleanExtra("isShowAppDir",false);

        // Each folder record from LocalDataPackage is copied into serverBeanList, with null fields
        // stored as empty strings so later toString or equals calls on them do not meet null.
        List<DirectoryBean.DataBean> directoryBeanList=LocalDataPackage.getInstance().getDirectoryBeanList();
        if(directoryBeanList!=null){
            for(DirectoryBean.DataBean bean:directoryBeanList){
                FileDirServerBean serverBean=new FileDirServerBean();

                serverBean.setId(bean.getId());
                serverBean.setProjectId(bean.getProjectId()==null?"":bean.getProjectId().toString());
                serverBean.setIcon(bean.getIcon()==null?"":bean.getIcon().toString());
                serverBean.setType(bean.getType()==null?"":bean.getType().toString());
                serverBean.setStatus(bean.getStatus()==null?"":bean.getStatus().toString());
                serverBean.setCreatePerson(bean.getCreatePerson()==null?"":bean.getCreatePerson().toString());
                serverBean.setUpdatePerson(bean.getUpdatePerson()==null?"":bean.getUpdatePerson().toString());
                serverBean.setUpdateTime(bean.getUpdateTime());
                serverBean.setIsdefalt(bean.getIsdefalt()==null?"":bean.getIsdefalt().toString());
                serverBean.setName(bean.getName());
                serverBeanList.add(serverBean);
            }
        }
        // Either the two-entry app folder grid or the file list is visible, never both.
        if(isShowAppDir){
            rcvAppdir.setVisibility(View.VISIBLE);
            folderListView.setVisibility(View.INVISIBLE);
            initAppDirShow();
        }else {
            rcvAppdir.setVisibility(View.INVISIBLE);
            folderListView.setVisibility(View.VISIBLE);
        }

        if(rootpath==null){
            rootpath= Environment.getExternalStorageDirectory().toString();
        }


        // The stack starts with only the root, so getPathString initially returns rootpath
        // unchanged.
        nowPathStack=new Stack<>();

        // listFiles gives null for a missing or unreadable folder; then the list simply starts
        // empty.
        files=getFiles(rootpath);
        nowPathStack.push(rootpath);
        if(files!=null){
            for(File f:files){
                data.add(f);
            }
        }
        showtv.setText(subTextPathShow(getPathString()));
        fileAdapter=new FileAdapter(this, data);
        fileAdapter.setonCopyListner(this);
        folderListView.setAdapter(fileAdapter);
        folderListView.setOnItemClickListener(new FileItemClickListener());
        // Syncs the starting folder; isJump false keeps the stack as it is, and the root's last
        // path segment must match a known server folder name, otherwise only a toast is shown.
        getDirFromServer(getNowDirName(),false);

    }

    /**
     * Appends every child folder record from a listing to serverBeanList without checking for
     * names already present, so folders seen twice are stored twice.
     */
    private void parseDataToLocal(List<OperationDefaultFilesBean.DataBean> nowShowPathDirData) {
        if(nowShowPathDirData!=null){
            for(OperationDefaultFilesBean.DataBean bean:nowShowPathDirData){
                FileDirServerBean serverBean=new FileDirServerBean();

                serverBean.setId(bean.getId());
                serverBean.setProjectId(bean.getProjectId()==null?"":bean.getProjectId().toString());
                serverBean.setIcon(bean.getIcon()==null?"":bean.getIcon().toString());
                serverBean.setType(bean.getType()==null?"":bean.getType().toString());
                serverBean.setStatus(bean.getStatus()==null?"":bean.getStatus().toString());
                serverBean.setCreatePerson(bean.getCreatePerson()==null?"":bean.getCreatePerson().toString());
                serverBean.setUpdatePerson(bean.getUpdatePerson()==null?"":bean.getUpdatePerson().toString());
                serverBean.setUpdateTime(bean.getUpdateTime());
                serverBean.setIsdefalt(bean.getIsdefalt()==null?"":bean.getIsdefalt().toString());
                serverBean.setName(bean.getName());
                serverBeanList.add(serverBean);
            }
        }
    }

    /**
     * Builds a fixed two-column grid with two entries, a shared folder and a project folder, whose
     * type 0 or 1 picks the icon.
     */
    private void initAppDirShow() {
        List<FileDirBean> list=new ArrayList<>();
        list.add(new FileDirBean("共享文件",0 ));
        list.add(new FileDirBean("项目文件",1));
        rcvAppdir.setLayoutManager(new GridLayoutManager(this,2));
        rcvAppdir.setAdapter(new SuperBaseAdapter<FileDirBean>(this,list) {

            @Override
            protected void convert(BaseViewHolder holder, FileDirBean item, int position) {
                holder.setText(R.id.filedir_name,item.getName());

                switch (item.getType()){
                    case 0:
                        holder.setImageResource(R.id.filedir_img,R.drawable.xgsharefile);
                        break;
                    case 1:
                        holder.setImageResource(R.id.filedir_img,R.drawable.xmwjicon);
                        break;
                }

                holder.setOnClickListener(R.id.rl_all, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }

            @Override
            protected int getItemViewLayoutId(int position, FileDirBean item) {
                return R.layout.filedir_item;
            }
        });
    }

    /**
     * Returns the direct children of path, or null when path is not a readable folder.
     */
    public File[] getFiles(String path){
        File file=new File(path);
        File[] files =file.listFiles();
        return files;
    }

    @Override
    protected void initData() {



    }

    @Override
    protected void initListener() {
        // A long press opens a rename/delete popup for the pressed row.
        folderListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // The popup is anchored to the pressed row with offsets 500 and -120.
                itemLongClickPopupWindow=new ViewUtils().showPopwindow(NewFolderActivity.this,view,R.layout.pop_folder_set, 500, -120, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is closed before either action runs, so the rename popup
                        // opened next is the only one on screen.
                        if(itemLongClickPopupWindow!=null)
                            itemLongClickPopupWindow.dismiss();

                        switch (v.getId()){
                            case R.id.pop_set_edit_file_name:
                                editDirAction(position);
                                break;
                            case R.id.pop_set_delete:
                                /***** 文件删除***************/
                                FileDirServerBean serverBean=getDirBeanInfo(getNowDirName());
                                if(serverBean==null){
                                    ToastUitl.showShort("文件信息同步中，请稍后再试");
                                }else {
                                    File file= (File) fileAdapter.getItem(position);
                                    if(file==null){
                                        ToastUitl.showShort("文件信息错误，请稍后再试");
                                    }else {
                                        String deleteId;
                                        // Files and folders are looked up in different lists:
                                        // files in serverFileList, folders in serverBeanList; an
                                        // unknown name yields an empty id.
                                        if (file.isFile()){
                                            deleteId=getFileId(file.getName());
                                        }else {
                                            deleteId=getDirId(file.getName());
                                        }
                                        // Deletes locally and on the server with the project and
                                        // user ids; on success the current folder is re-listed
                                        // from disk.
                                        new DirDataUtils().deleteFiles(file, deleteId, LocalDataPackage.getInstance().getProjectId(), LocalDataPackage.getInstance().getUserId(), new DirDataUtils.DirActionCallBack() {
                                            @Override
                                            public void sucessCallBack(Object object) {
                                                ToastUtils.showShort("删除成功");
                                                showChangge(getPathString());
                                            }

                                            @Override
                                            public void faildCallBack() {
                                                ToastUtils.showShort("删除失败");
                                            }
                                        });
                                    }

                                }

                                break;
                        }

                    }
                });

                // Returning true consumes the long press so the item click handler does not also
                // fire.
                return true;
            }
        });

    }

    /**
     * Returns the server id of the first file record whose name equals name, or an empty string
     * when none does.
     */
    private String getFileId(String name) {
        for(FileDownBean downBean:serverFileList){
            if(downBean.getName().equals(name)){
                return downBean.getId();
            }
        }
        return "";
    }
    /**
     * Returns the server id of the first folder record whose name equals name, or an empty string
     * when none does.
     */
    private String getDirId(String name) {
        for(FileDirServerBean dirServerBean:serverBeanList){
            if(dirServerBean.getName().equals(name)){
                return dirServerBean.getId();
            }
        }
        return "";
    }

    /**
     * Rename flow: a name-entry popup is centered over the list, and the yes callback renames the
     * row at position.
     */
    private void editDirAction(final int position) {
        new ViewUtils().showPopwindow(this, folderListView, R.layout.popwindow_folderadd, 0, 0, new ViewUtils.MPopWindowCallBack() {
            @Override
            public void yes(final String str) {
                String oldPath=getPathString();
                fileAdapter.getItem(position);
                File file= (File) fileAdapter.getItem(position);
                if(file==null){
                    ToastUitl.showShort("文件信息同步中，请稍后再试");
                }else {
                    // The new name is checked against every known server folder name, across all
                    // folders, not only the current one.
                    if(getNameIsHave(str)){
                        ToastUitl.showShort("名称重复");
                        return;
                    }
                    // Both paths sit in the current folder; for current "/sd/workchain", row
                    // "a.txt" and new name "b.txt", newPath becomes "/sd/workchain/b.txt" and
                    // oldPath "/sd/workchain/a.txt".
                    String newPath=oldPath+"/"+str;
                    oldPath=oldPath+"/"+file.getName();
                    // The server id is looked up by the old name, a file's in serverFileList and
                    // a folder's in serverBeanList, so a name the server never listed stops the
                    // rename.
                    String renameId=file.isFile()?getFileId(file.getName()):getDirId(file.getName());
                    if(renameId.isEmpty()){
                        ToastUitl.showShort("文件信息同步中，请稍后再试");
                    }else {
                        new DirDataUtils().renameFile(oldPath, newPath, renameId, str,LocalDataPackage.getInstance().getUserId(), new DirDataUtils.DirActionCallBack() {
                            @Override
                            public void sucessCallBack(Object object) {
                                showChangge(getPathString());
                            }

                            @Override
                            public void faildCallBack() {
                                ToastUtils.showLong("修改失败");
                            }
                        });
                    }

                }

            }

            @Override
            public void no() {

            }
        },null);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Finds the first server folder record named fileName, or null when none matches; used to get
     * the server id of the folder being shown.
     */
    private FileDirServerBean getDirBeanInfo(String fileName) {
        for (FileDirServerBean bean:serverBeanList){
            if(bean.getName().equals(fileName)){
                return bean;
            }
        }
        return null;
    }

    /**
     * True when any known server folder already has fileName, regardless of which parent it sits
     * under.
     */
    private boolean getNameIsHave(String fileName) {
        for (FileDirServerBean bean:serverBeanList){
            if(bean.getName().equals(fileName)){
                return true;
            }
        }
        return false;
    }

    /**
     * Takes the text after the last slash; for "/sd/workchain/docs" it returns "docs".
     */
    private String getNowDirName() {
        String allPath=getPathString();
        return allPath.substring(allPath.lastIndexOf("/"),allPath.length()).substring(1);
    }

    /**
     * Copies the stack and pops the copy so the original is left untouched; for [root, "/a", "/b"]
     * the pops build "/b", then "/a/b", then root+"/a/b".
     */
    private String getPathString() {
        Stack<String> temp=new Stack<>();
        temp.addAll(nowPathStack);
        String result="";
        while (temp.size()!=0){
            result=temp.pop()+result;
        }
        return result;
    }

    /**
     *
     * @param name   当前的文件夹name
     */
    private void getDirFromServer(String name,boolean isJump){
        // Syncs one folder with the server: with isJump false it refreshes the current folder
        // named name; with isJump true it enters the child folder name of the current path.
        String path=getPathString();
        FileDirServerBean fileDirServerBean=getDirBeanInfo(name);
        if(fileDirServerBean==null){
            ToastUitl.showShort("文件信息同步中，请稍后再试");
        }else {

            // When entering a child, the server calls and local folder creation target the child's
            // path, while the stack still points at the parent.
            if(isJump){
                path=path+"/"+name;
            }
            final String finalPath = path;
            // Folder listing and file listing run side by side: searchFilesFromServer is started
            // right after this request is queued, without waiting for its answer.
            new DirDataUtils().searchDirList(path, fileDirServerBean.getId(), LocalDataPackage.getInstance().getProjectId(), LocalDataPackage.getInstance().getUserId(), new DirDataUtils.DirActionCallBack() {
                @Override
                public void sucessCallBack(Object object) {
                    DirectoryBean infoBean= (DirectoryBean) object;
                    List<OperationDefaultFilesBean.DataBean> nowShowPathDirData=infoBean.getData();
                    // Child folder records are stored first, so names in this listing can be found
                    // by later lookups such as entering, renaming or deleting them.
                    parseDataToLocal(infoBean.getData());
                    if(nowShowPathDirData!=null){
                        for(int i=0;i<nowShowPathDirData.size();i++){
                            String dirName=infoBean.getData().get(i).getName();
                            // A local folder is created only for names that resolve inside
                            // finalPath; names that climb out of it are skipped.
                            if(isInsideDir(finalPath,dirName)){
                                new DirDataUtils().creatDirLocal(NewFolderActivity.this,finalPath,dirName,null);
                            }

                        }
                    }

                    // The stack grows only after the server answered, so a failed listing leaves
                    // the user in the parent folder with nothing changed on screen.
                    if(isJump){

                        nowPathStack.push("/"+name);
                    }
                    showChangge(getPathString());

                }

                @Override
                public void faildCallBack() {

                }
            });

            /***** 文件同步*************/

            searchFilesFromServer(finalPath,fileDirServerBean.getId());
        }
    }

    /**
     * Lists the server files of folder parentId, records them for later id lookups, and downloads
     * those missing from path.
     */
    private void searchFilesFromServer(final String path,String parentId) {
        new DirDataUtils().searchFilesList(path, parentId, LocalDataPackage.getInstance().getProjectId(), LocalDataPackage.getInstance().getUserId(), new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object object) {
                FileResourceBean fileResourceBean= (FileResourceBean) object;
                List<FileResourceBean.DataEntity> fileDataList=fileResourceBean.getData();
                List<FileDownBean>  noHaveList=new ArrayList<FileDownBean>();
                if(fileDataList!=null){
                    // Uses the path argument, not the current path at response time, for both the
                    // local listing and the download target.
                    File[] files=new File(path).listFiles();
                    for (FileResourceBean.DataEntity bean:fileDataList){
                        // Only names missing from the searched folder are downloaded. An existing
                        // local file with the same name is kept, since only names are compared.
                        if(!localIsHave(files,bean.getName())){
                            noHaveList.add(new FileDownBean(bean.getName(),bean.getUrl(),bean.getId()));
                        }

                        FileDownBean fileDownBean=new FileDownBean(bean.getName(),bean.getUrl(),bean.getId());
                        // The duplicate check relies on FileDownBean's equality, so records repeat
                        // here unless that equality treats equal name, url and id as the same.
                        if(!serverFileList.contains(fileDownBean)){
                            serverFileList.add(fileDownBean);
                        }

                    }
                }

               for (FileDownBean downBean:noHaveList){
                   // Each download name must resolve inside the searched folder, and others are
                   // skipped.
                   if(isInsideDir(path,downBean.getName())){
                       downFile(downBean.getName(),downBean.getUrl(),path);
                   }
               }


            }

            @Override
            public void faildCallBack() {
                ToastUtils.showShort("问价信息查询有误");
            }
        });
    }

    /**
     * True only when dirPath/name resolves, after canonicalisation, to a path under dirPath; for
     * dirPath "/sd/workchain" and name "../x" the target "/sd/x" lacks the prefix
     * "/sd/workchain/", so false. An IOException also gives false.
     */
    private boolean isInsideDir(String dirPath, String name) {
        if(name==null){
            return false;
        }
        try {
            String base=new File(dirPath).getCanonicalPath();
            String target=new File(dirPath,name).getCanonicalPath();
            // A separator is added to the base before the prefix test so a sibling such as
            // "/sd/workchain2" does not count as inside "/sd/workchain".
            return target.startsWith(base.endsWith(File.separator)?base:base+File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Checks a listing for an entry with exactly this name; a null listing counts as empty, so
     * every name is then missing.
     */
    private boolean localIsHave(File[] files, String name) {
        if(files!=null){
            for(File f:files){
                if(f.getName().equals(name)){
                    return true;
                }
            }
        }
        return false;

    }
    /**
     * One progress dialog shared by all running downloads; it is created only when none exists.
     */
    ProgressDialog progressDialog;

    /**
     * Downloads url into savePath under name; several calls in a row share the same progress
     * dialog.
     */
    public void downFile(String name,String url,String savePath) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle("正在同步文件");
            progressDialog.setMessage("请稍后...");

            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
        // DownloadUtil reports progress, success and failure through the listener below.
        DownloadUtil.get().download(url, savePath,name, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // The first download to finish closes the shared dialog and clears the field, so
                // later progress updates of other downloads no longer show.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                // The refresh is posted to the UI thread because it rebuilds the list adapter.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showChangge(getPathString());
                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                // Progress only moves forward: a lower value, such as from another running
                // download, is ignored.
                if (progressDialog != null && progressDialog.getProgress() < progress) {
                    progressDialog.setProgress(progress);
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                ToastUitl.showShort("同步文件信息异常，请重试");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * The back arrow goes up one folder; the add button opens the folder/file choice popup below
     * the button.
     */
    @OnClick({R.id.folder_fanhui, R.id.folder_tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.folder_fanhui:
                backAction();
                break;
            case R.id.folder_tv_add:
                showFileSetPop(view,R.layout.pop_folder_add,0,0);
                break;
        }
    }

    /**
     * Re-lists path from disk, shows its label, and makes files follow the adapter's new order so
     * later taps match rows.
     */
    private void showChangge(String path){
        showtv.setText(subTextPathShow(path));
        files = new File(path).listFiles();
        data.clear();
        if(files!=null){
            for(File f:files){
                data.add(f);
            }
        }
        files=fileAdapter.setfiledata(data);
    }


    /**
     * 路径变换的显示
     * @param str
     * @return
     */
    private String subTextPathShow(String str) {
        // Shows the path from its first "workchain" on with a leading slash;
        // "/sd/0/workchain/docs" becomes "/workchain/docs".
        return "/"+str.subSequence(str.indexOf("workchain"),str.length()).toString();
    }

    /**
     * The back key walks up the folder stack instead of closing the screen at once.
     */
    @Override
    public void onBackPressed() {
        backAction();
    }

    /**
     * 返回实现
     */
    private void backAction() {
        // Identity, not equality, is compared; the bottom entry is the rootpath object itself,
        // while pushed segments are new "/name" strings, so only the root closes the screen.
        if(nowPathStack.peek()==rootpath){
            finish();
        }else {
            nowPathStack.pop();
            showChangge(getPathString());
        }
    }


    /**
     * A file tap opens it in another app; a folder tap syncs and enters that folder.
     */
    class FileItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            try {
                // Indexing files, not the adapter, works because showChangge keeps files equal to
                // the adapter's data.
                File file = files[position];
                if (file.isFile()) {
                    Intent intent = new Intent();
                    //设置intent的动作为view
                    intent.setAction(Intent.ACTION_VIEW);
                    //获取文件的Uri
                    Uri data = Uri.fromFile(file);
                    //设置intent的data和Type属性。
                    //获取文件file的MIME类型
                    int index = file.getName().lastIndexOf(".");

                    // The suffix after the last dot picks the MIME type; "report.pdf" gives "pdf",
                    // and a name with no dot uses the whole name as the suffix.
                    String suffix = file.getName().substring(index + 1);
                    String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix);
                    intent.setDataAndType(data, type);
                    //跳转到新的页面
                    startActivity(intent);

                } else {
                    // Entering a folder waits for the server listing; the stack only grows in
                    // getDirFromServer's success callback.
                    getDirFromServer(file.getName(),true);
                }
            }catch (Exception e){
                // Any failure, such as no app handling the intent, ends in a toast.
                e.printStackTrace();
                ToastUitl.showShort("文件有误");
            }



        }
    }

    private void doPaste() {

    }

    /*
*编辑菜单
*/
    public void showFileSetPop(View view, int layoutId,int xoff,int yoff) {
        // Inflates layoutId into a focusable popup and wires its buttons to popListener; the new
        // popup replaces window.
        View localView = LayoutInflater.from(this).inflate(layoutId, null);

        window = new PopupWindow(localView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        // The transparent background set last replaces the first one; together with
        // outside-touchable, a tap outside can close the popup.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setTouchable(true);

        // Name-entry layouts are centered over the list; any other layout drops down from the view
        // passed in, shifted by xoff and yoff.
        if (layoutId == R.layout.pop_folder_edit_filename||layoutId==R.layout.popwindow_folderadd) {
            window.showAtLocation(folderListView, Gravity.CENTER, 0, 0);
        } else {
            window.showAsDropDown(view, xoff,yoff);
        }
        // Dims the screen while the popup is open; the dismiss listener restores full brightness
        // however the popup closes.
        ViewUtils.darkenBackground(this, 0.8f);

        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.darkenBackground(NewFolderActivity.this, 1f);
            }
        });
        // Only the name-entry layout sets editTextName, which the yes button reads later.
        if(layoutId==R.layout.popwindow_folderadd){
            editTextName = (EditText) localView.findViewById(R.id.folderadd_editname);

            TextView yes=(TextView) localView.findViewById(R.id.folderadd_yes);
            TextView no=(TextView) localView.findViewById(R.id.folderadd_no);
            yes.setOnClickListener(popListener);
            no.setOnClickListener(popListener);
            localView.findViewById(R.id.iv_close_dialog).setOnClickListener(popListener);
        }else if (layoutId==R.layout.pop_folder_add){
            TextView addFolder=(TextView) localView.findViewById(R.id.folder_add_addfolder);
            TextView addFile=(TextView) localView.findViewById(R.id.folder_add_addfile);
            addFolder.setOnClickListener(popListener);
            addFile.setOnClickListener(popListener);

        }

    }

    /**
     * Shared click handler for buttons in both the add-choice popup and the new-folder name popup.
     */
    View.OnClickListener popListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.folderadd_yes:
                    // editTextName stays null until a name-entry popup has been shown, so yes does
                    // nothing before that.
                    if (editTextName != null) {
                        String name=editTextName.getText().toString();
                        if(name.isEmpty()){
                            ToastUtils.showShort("名称不能为空");
                        }else {
                            if(window!=null){
                                window.dismiss();
                            }


                            // Name clashes are checked against all known server folder names, not
                            // only those in the current folder.
                            if(getNameIsHave(name)){
                                ToastUitl.showShort("名称重复");
                                return;
                            }

                            // The new folder's parent id comes from the current folder's server
                            // record, found by its last path segment.
                            FileDirServerBean fileDirServerBean=getDirBeanInfo(getNowDirName());
                            if(fileDirServerBean==null){
                                ToastUitl.showShort("文件数据有误,请重新操作");
                                return;
                            }
                            // Creates the folder under the current path for this project with type
                            // "project", then refreshes on success.
                            addFolerAction(NewFolderActivity.this,getPathString(),name, LocalDataPackage.getInstance().getProjectId(),fileDirServerBean.getId(),"project", LocalDataPackage.getInstance().getUserId());

                        }

                    }
                    break;
                case R.id.folder_add_addfolder://文件夹添加
                    if(window!=null){
                        window.dismiss();
                    }
                    showFileSetPop(view,R.layout.popwindow_folderadd,0,0);
                    break;
                case R.id.folder_add_addfile://文件添加
                    if(window!=null){
                        window.dismiss();
                    }
                    addFileToDir();
                    break;
                case R.id.folderadd_no:
                case R.id.iv_close_dialog:
                    if(window!=null)
                        window.dismiss();
                    break;


            }
        }
    };

    /**
     * Creates the folder locally and on the server through DirDataUtils; on success the current
     * folder is re-listed.
     */
    private void addFolerAction(Activity activity, String path, String filename, String mprojectId, String parentId, final String type, String userId) {
        new DirDataUtils().creatDir(activity, path, filename, mprojectId, parentId, type, userId, new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object object) {
                ToastUitl.showShort("创建成功");
                showChangge(getPathString());
            }

            @Override
            public void faildCallBack() {
                ToastUitl.showShort("创建失败");

            }
        });
    }

    /**
     * Opens the system picker for any openable file; the result comes back in onActivityResult
     * with request code 1.
     */
    public void addFileToDir() {
        Intent intent=new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent,1);
    }


    private ProgressDialog upLoadProgressDialog;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles any OK result, whatever the request code; a cancelled pick changes nothing.
        if(resultCode ==  Activity.RESULT_OK){
            Uri uri = data.getData();
            String path;
            if ("file".equalsIgnoreCase(uri.getScheme())){//使用第三方应用打开
                path = uri.getPath();
            }
            String dName;
            // The final path always comes from FileFilter, chosen by platform version, so it is
            // set whatever the URI scheme.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {//4.4以后
                path = FileFilter.getPath(this, uri);
            } else {//4.4以下下系统调用方法
                path = FileFilter.getRealPathFromURI(uri);
            }

            // The upload needs the current folder's server id; until the folder sync has stored
            // it, the user is asked to retry.
            FileDirServerBean bean=getDirBeanInfo(getNowDirName());
            if(bean==null){
                ToastUitl.showShort("文件信息获取中请重试");
            }else{

                File mFile=new File(path);
                // The copy's name is rebuilt as base name, a dot and extension, using FileUtils.
                dName=FileUtils.getFileNameNoEx(mFile.getName())+"."+ FileUtils.getExtensionName(mFile.getName());

                String nowPath=getPathString();
                if(!nowPath.isEmpty()){
                    // The picked file is copied into the current folder first; only a successful
                    // copy is uploaded and shown.
                    boolean flag=new DirDataUtils().copyFile(path,nowPath+"/"+dName);
                    if(flag){
                        upLoadFile(nowPath+"/"+dName,dName,bean.getId());
                        showChangge(getPathString());
                    }else {
                        ToastUtils.showShort("添加失败");
                    }
                }

            }

        }
    }

    /**
     * 上传文件
     */
    private void upLoadFile(String filePath,String fileName,String parentId) {
        // Uploads one file with a progress dialog, then registers the returned URL and size as a
        // resource under parentId.
        upLoadProgressDialog=new ProgressDialog(this);
        upLoadProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        upLoadProgressDialog.setTitle("正在上传文件");
        upLoadProgressDialog.setMessage("请稍后...");
        upLoadProgressDialog.setProgress(0);
        upLoadProgressDialog.show();
        upLoadProgressDialog.setCancelable(false);

        // One callback serves both the upload progress, through FileRequestBody, and the Retrofit
        // result.
        RetrofitCallbackM<CreateProjectUploadImageBean> callbackM = new RetrofitCallbackM<CreateProjectUploadImageBean>() {

            @Override
            public void onSuccess(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
                if(upLoadProgressDialog!=null&&upLoadProgressDialog.isShowing()){
                    upLoadProgressDialog.dismiss();
                    upLoadProgressDialog=null;
                }
                // A response with no data list neither registers anything nor shows a message.
                if (response.body().getData()!=null) {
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
                    // Only the first returned URL is registered; more entries in the response are
                    // ignored.
                    ServerFileUrlBean serverFileUrlBean = null;
                    if (serverFileUrl != null && serverFileUrl.size() != 0) {
                        serverFileUrlBean = serverFileUrl.get(0);
                    }
                    if (serverFileUrlBean != null) {
                        sendToServer(fileName, serverFileUrlBean.getUrl(), parentId,serverFileUrlBean.getSize()+"");
                    } else {
                        ToastUtils.showShort("上传失败");
                    }

                }

            }

            @Override
            public void onLoading(long total, long progress) {
                // Byte counts are cast to int for the dialog, so the maximum and progress follow
                // total and progress as sent.
                upLoadProgressDialog.setMax((int) total);
                upLoadProgressDialog.setProgress((int) progress);
            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                if(upLoadProgressDialog!=null&&upLoadProgressDialog.isShowing()){
                    upLoadProgressDialog.dismiss();
                    upLoadProgressDialog=null;
                }
                ToastUitl.showShort(getResources().getString(R.string.error_net_string));

            }
        };
        // A single multipart part carries the file.
        MultipartBody.Part[] parts = new MultipartBody.Part[1];

        File file = null;
        try {
            file = new File(filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("multipart/form-data"), file);

            // Wrapping the body lets upload progress reach callbackM.onLoading.
            FileRequestBody fileRequestBody = new FileRequestBody(requestFile, callbackM);   //构造上传体
            parts[0] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), fileRequestBody);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The user id goes as its own multipart form field next to the file part.
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
        createProjectUploadImageBeanCall.enqueue(callbackM);
    }


    /**
     * 发送给服务器
     *
     * @param name
     * @param resourceUrl
     * @param size
     */
    private void sendToServer(String name, String resourceUrl, String parentId,String size) {
        // Registers an uploaded file as a project resource: name, URL, size and parent folder id,
        // with the current project and user.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);

        Map<String,String> map=new HashMap<>();
        map.put("projectId",LocalDataPackage.getInstance().getProjectId());
        map.put("userId",LocalDataPackage.getInstance().getUserId());
        // fileId carries the parent folder's server id, not an id of the file itself.
        map.put("fileId",parentId);
        map.put("name",name);
        map.put("url",resourceUrl);
        map.put("size",size);
        map.put("type","project");
        Call<MessageInfoBean> call = null;
        try {
            call = apiService.projectResourceAdd(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                // Only a body with code 200 counts as success; a missing body or any other code
                // shows the failure toast.
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUtils.showShort("添加成功！");
                } else {
                    ToastUtils.showShort("添加失败！");
                }
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {
                ToastUtils.showShort("添加失败！");

            }
        });

    }


}
