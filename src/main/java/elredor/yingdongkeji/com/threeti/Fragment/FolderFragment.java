/*
 * Shows one project folder: it asks the server for the folder's subdirectories and files, creates
 * those subdirectories on the device, downloads the files into the matching local folder, and
 * lists only local entries whose names match a server entry. initData reads the project id,
 * relative path and parent id from the arguments, and every server call in initView and later uses
 * them, so those arguments must be set before the view is created. folderList feeds FolderAdapter;
 * refreshShowList, addFolerAction and the rename callback add to it or change it, then notify the
 * adapter. Folder taps, the back arrow and the add-file action are handed to the hosting
 * FolderActivity, so the fragment only works inside that activity.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.FileSaveAsActivity;
import elredor.yingdongkeji.com.threeti.Activity.FolderActivity;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.FolderShowBean;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.FolderAdapter;
import elredor.yingdongkeji.com.threeti.http.DownLoad;
import elredor.yingdongkeji.com.threeti.utils.DirDataUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

public class FolderFragment extends Fragment {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are null after that.
     */
    Unbinder unbinder;
    @BindView(R.id.folder_tv_title)
    TextView mFolderTvTitle;
    @BindView(R.id.folder_tv_add)
    TextView mFolderTvAdd;
    @BindView(R.id.folder_listview)
    ListView mFolderListview;
    @BindView(R.id.folder_fanhui)
    ImageView mFolderFanhui;
    @BindView(R.id.folder_pathshow)
    TextView folderPathshow;
    /**
     * Rows passed to FolderAdapter in initView; each change is followed by notifyDataSetChanged,
     * and clearList checks it by name before a row is added.
     */
    List<FolderShowBean> folderList = new ArrayList<>();
    private FolderAdapter folderAdapter = null;
    /**
     * The menu or name dialog opened by showFileSetPop; popListener dismisses it, and choosing add
     * folder replaces it with the name dialog.
     */
    PopupWindow window;
    private String pathHeader = "";
    Dialog dialog;
    private String mProjectId;
    private String path;
    private String parentId = "";
    /**
     * Server result for this folder's subdirectories; refreshShowList shows a local directory only
     * if its name appears here, and takes the row id from the match.
     */
    List<OperationDefaultFilesBean.DataBean> dataBeanList = new ArrayList<>();
    PopupWindow popupWindow;
    /**
     * Server result for this folder's files; refreshShowList uses it the same way for local files,
     * so it must be filled before any refresh runs.
     */
    List<FileResourceBean.DataEntity> fileDataList = new ArrayList<>();
    private String mUserId;
    /**
     * Name field of the new-folder dialog; it stays null until showFileSetPop has shown
     * popwindow_folderadd, which is why popListener checks it.
     */
    private EditText editTextName;
    private File file;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_folder, null);
        unbinder = ButterKnife.bind(this, view);
        initData();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Expects a non-null arguments Bundle carrying mProjectId, path and parentId; without one,
     * getArguments returns null and the getString calls throw. path is relative to
     * FileUtils.getDirSavaPath(), and mUserId falls back to an empty string when no userId is
     * stored.
     */
    private void initData() {
        pathHeader = FileUtils.getDirSavaPath();
        Bundle bundle = getArguments();
        mProjectId = bundle.getString("mProjectId");
        path = bundle.getString("path");
        parentId = bundle.getString("parentId");
        mUserId = SharedPrefUtil.getString(getActivity(), "userId", "");
    }

    private void initView() {
        folderAdapter = new FolderAdapter(folderList, getActivity());
        mFolderListview.setAdapter(folderAdapter);
        // Only folder rows react to a tap: FolderActivity gets the folder's name and server id
        // together with this fragment's own parentId; file rows do nothing.
        mFolderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 如果是文件夹，点进去，替换fragment
                if (folderList.get(position).isDir()) {
                    FolderActivity folderActivity =
                            (FolderActivity) getActivity();
                    folderActivity.changeFragment(folderList.get(position).getName(),
                            folderList.get(position).getFileId(), parentId);
                }
            }
        });
        // 长按事件,弹出popwindow
        mFolderListview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The popup is kept in a field so the menu handler can close it before acting;
                // position is captured here so edit and save-as both work on the long-pressed row.
                popupWindow = new ViewUtils().showPopwindow(getActivity(), view, R.layout.pop_folder_set, 500, -120, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        switch (v.getId()) {
                            case R.id.pop_set_edit_file_name:
                                editDirAction(position);
                                break;
                            case R.id.pop_set_save_as:

                                // 目标界面
                                Intent intent = new Intent(getActivity(), FileSaveAsActivity.class);
                                // 当前工程id
                                intent.putExtra("mProjectId", mProjectId);
                                // 当前文件夹路径
                                intent.putExtra("copyPath", FileUtils.getDirSavaPath() + path);
                                // The destination gets the current folder's full local path and
                                // the item name as separate extras.
                                intent.putExtra("copyName", folderList.get(position).getName());
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                    }
                });
                // Returning true marks the long press as handled, so the list does not also
                // deliver a normal item click for it.
                return true;
            }
        });

        folderPathshow.setText("/" + path);
        // 根据id和路径查询子目录的集合，这里只在本地生成对应的目录
        new DirDataUtils().searchDirList(path, parentId, mProjectId, SharedPrefUtil.getString(getActivity(), "userId", ""), new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object object) {
                DirectoryBean infoBean = (DirectoryBean) object;
                dataBeanList = infoBean.getData();
                for (int i = 0; i < infoBean.getData().size(); i++) {
                    String dirName = infoBean.getData().get(i).getName();
                    // isInsideDir drops any name that would resolve outside the current folder,
                    // such as one starting with ../, before a directory is created from it.
                    if (!isInsideDir(FileUtils.getDirSavaPath() + path, dirName)) {
                        Log.e("FolderActivity", "目录名称无效：" + dirName);
                        continue;
                    }
                    // Creates the directory on the device only; the null callback means no result
                    // comes back to this fragment.
                    new DirDataUtils().creatDirLocal(getActivity(), FileUtils.getDirSavaPath() + path, dirName, null);
                }

                // 根据id和路径检索对应工程下的资源集合
                searchFilesFromServer();
            }

            @Override
            public void faildCallBack() {
                ToastUtils.showShort("查询有误");
            }
        });
    }


    /**
     * Fetches this folder's file list and starts one download per accepted name into the current
     * local folder. It refreshes the list once right away and again each time a download succeeds
     * or fails.
     */
    private void searchFilesFromServer() {
        new DirDataUtils().searchFilesList(path, parentId, mProjectId, SharedPrefUtil.getString(getActivity(), "userId", ""), new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object object) {
                FileResourceBean fileResourceBean = (FileResourceBean) object;
                fileDataList = fileResourceBean.getData();

                int count = fileDataList.size();
                // 下载文件
                for (int i = 0; i < fileDataList.size(); i++) {
                    // Same containment check as for directories; a rejected name is logged and
                    // never downloaded.
                    if (!isInsideDir(FileUtils.getDirSavaPath() + path, fileDataList.get(i).getName())) {
                        Log.e("FolderActivity", "文件名称无效：" + fileDataList.get(i).getName());
                        continue;
                    }
                    new DownLoad().downloadFile(fileDataList.get(i).getUrl(),
                            FileUtils.getDirSavaPath() + path, fileDataList.get(i).getName(), new DownLoad.DownLoadCallBack() {
                                // Both outcomes refresh, so the list keeps pace with whatever has
                                // reached the disk, even after a failed download.
                                @Override
                                public void sucess() {
                                    refreshShowList();
                                }

                                @Override
                                public void failed() {
                                    refreshShowList();
                                }
                            });
                }
                // Shows what is already on disk, such as the folders just created and files from
                // earlier visits, without waiting for downloads; clearList keeps the later
                // refreshes from adding any row twice.
                refreshShowList();
            }

            @Override
            public void faildCallBack() {
                ToastUtils.showShort("查询有误");
            }
        });

    }

    /**
     * 遍历本地路径下的文件和文件夹目录列表，一一比对
     */
    private void refreshShowList() {
        // Lists the local folder and shows only entries that match a server entry by name and
        // kind: files are matched against fileDataList, folders against dataBeanList. A local
        // a.pdf with no server file named a.pdf, for example, is skipped. Rows are never removed
        // here, and a null array from getFilesAndDir skips both the scan and the adapter update.
        File[] fileArray = FileUtils.getFilesAndDir(FileUtils.getDirSavaPath() + path);
        if (fileArray != null) {
            for (File _file : fileArray) {
                try {
                    String _name = _file.getName();
                    String filePath = _file.getAbsolutePath();
                    FolderShowBean showBean = new FolderShowBean();
                    if (_file.isFile()) {
                        showBean.setImageId(R.drawable.log_normal);
                        for (int i = 0; i < fileDataList.size(); i++) {
                            if (_name.equals(fileDataList.get(i).getName())) {
                                showBean.setName(_name);
                                showBean.setFileId(fileDataList.get(i).getId());
                                showBean.setPath(filePath);
                                showBean.setDir(false);
                                // clearList returns true when a row with this name is already
                                // listed, so repeated refreshes do not duplicate it; a file and a
                                // folder with the same name count as one row.
                                if (!clearList(_name)) {
                                    folderList.add(showBean);
                                }

                            }
                        }
                    } else if (_file.isDirectory()) {
                        showBean.setImageId(R.drawable.yellowdir);
                        for (int i = 0; i < dataBeanList.size(); i++) {
                            if (_name.equals(dataBeanList.get(i).getName())) {
                                showBean.setName(_name);
                                showBean.setFileId(dataBeanList.get(i).getId());
                                showBean.setPath(filePath);
                                showBean.setDir(true);
                                if (!clearList(_name)) {
                                    folderList.add(showBean);
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    Log.e("FolderActivity", "遍历文件异常：" + e.toString());
                }

            }

            // The adapter is notified on the UI thread, so refreshShowList can be called from the
            // download callbacks on any thread; nothing is posted once the fragment is detached
            // and getActivity returns null.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (folderAdapter != null) {
                            folderAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Compares canonical paths, so .. segments are resolved, and requires the target to start with
     * the base plus a separator. With base /s/p, name a gives /s/p/a and passes, while ../q gives
     * /s/q and fails. The added separator stops ../p2, which gives /s/p2, from passing as a bare
     * prefix of /s/p. A null name becomes the text null, and an IOException returns false.
     */
    private boolean isInsideDir(String dir, String name) {
        try {
            File base = new File(dir);
            String basePath = base.getCanonicalPath();
            String targetPath = new File(base, String.valueOf(name)).getCanonicalPath();
            return targetPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Returns true if folderList already holds a row with exactly this name; it only searches and
     * changes nothing.
     */
    private boolean clearList(String name) {

        boolean sign = false;

        for (FolderShowBean bean : folderList) {
            if (bean.getName().equals(name)) {
                sign = true;
                break;
            }
        }
        return sign;
    }

    // 弹出菜单
    public void showFileSetPop(View view, int Layout, int xoff, int yoff) {
        View localView = LayoutInflater.from(getActivity()).inflate(Layout, null);
        window = new PopupWindow(localView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        if (Layout == R.layout.pop_folder_edit_filename || Layout == R.layout.popwindow_folderadd) {
            window.showAtLocation(mFolderListview, Gravity.CENTER, 0, 0);
        } else {
            window.showAsDropDown(view, xoff, yoff);
        }
        ViewUtils.darkenBackground(getActivity(), 0.8f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.darkenBackground(getActivity(), 1f);
            }
        });
        // Only these two layouts get click handlers, all routed to popListener; editTextName is
        // captured so the yes handler can read the typed name.
        if (Layout == R.layout.popwindow_folderadd) {

            editTextName = (EditText) localView.findViewById(R.id.folderadd_editname);
            TextView yes = (TextView) localView.findViewById(R.id.folderadd_yes);
            TextView no = (TextView) localView.findViewById(R.id.folderadd_no);
            yes.setOnClickListener(popListener);
            no.setOnClickListener(popListener);
            localView.findViewById(R.id.folderadd_no).setOnClickListener(popListener);
        } else if (Layout == R.layout.pop_folder_add) {

            TextView addFolder = (TextView) localView.findViewById(R.id.folder_add_addfolder);
            TextView addFile = (TextView) localView.findViewById(R.id.folder_add_addfile);

            addFolder.setOnClickListener(popListener);
            addFile.setOnClickListener(popListener);
        }
    }

    // 编辑文件名操作
    private void editDirAction(final int position) {

        // Opens the name dialog centred on the list. On yes, renameFile gets the full old and new
        // local paths, the row's server id, the new name and the user id, and the row's name
        // changes only on success. No does nothing.
        new ViewUtils().showPopwindow(getActivity(), mFolderListview, R.layout.popwindow_folderadd, 0, 0, new ViewUtils.MPopWindowCallBack() {
            @Override
            public void yes(final String str) {
                // For save root R, path docs and a row named report renamed to notes, oldPath is R
                // + docs/report and newPath is R + docs/notes.
                final String oldPath = FileUtils.getDirSavaPath() + path + "/" + folderList.get(position).getName();
                final String newPath = FileUtils.getDirSavaPath() + path + "/" + str;
                new DirDataUtils().renameFile(oldPath, newPath, folderList.get(position).getFileId(), str, mUserId, new DirDataUtils.DirActionCallBack() {
                    @Override
                    public void sucessCallBack(Object object) {
                        folderList.get(position).setName(str);
                        folderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void faildCallBack() {
                        ToastUtils.showLong("修改失败");
                    }
                });
            }

            @Override
            public void no() {

            }
        }, null);
    }

    /**
     * Handles clicks from both popup layouts. Add file goes to FolderActivity with the current
     * local folder and parentId, and add folder swaps the menu for the name dialog. Yes creates
     * the folder if a name was typed, and no or the close icon only dismisses.
     */
    View.OnClickListener popListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.folder_add_addfile:     // 添加文件
                    if (window != null) {
                        window.dismiss();
                    }
                    FolderActivity folderActivity =
                            (FolderActivity) getActivity();
                    folderActivity.addFileToDir(FileUtils.getDirSavaPath() + path, parentId);
                    break;
                case R.id.folder_add_addfolder:     // 添加文件夹
                    if (window != null) {
                        window.dismiss();
                    }
                    showFileSetPop(v, R.layout.popwindow_folderadd, 0, 0);
                    break;
                case R.id.folderadd_yes:
                    if (editTextName != null) {
                        String name = editTextName.getText().toString();
                        // An empty name keeps the dialog open and shows a toast; any other text,
                        // even spaces only, goes on to addFolerAction.
                        if (!name.isEmpty()) {
                            if (window != null) {
                                window.dismiss();
                            }
                            addFolerAction(getActivity(), FileUtils.getDirSavaPath() + path, name, mProjectId, parentId, "project", mUserId);
                        } else {
                            ToastUtils.showShort("名称不能为空");
                        }
                    }
                    break;
                case R.id.iv_close_dialog:
                case R.id.folderadd_no:
                    if (window != null) {
                        window.dismiss();
                    }

                    break;
                default:
                    break;
            }
        }
    };

    // 添加文件夹
    private void addFolerAction(Activity activity, final String path, final String name, String mprojectId, String parentId, String type, String userId) {
        // creatDir makes the local folder before it asks the server, and it already reports an
        // existing folder or a missing permission itself.
        final boolean existed = new File(path, name).exists();
        // The path parameter here is the full local folder and shadows the field. On success the
        // server's data, turned to text, becomes the new row's id, and the row is appended without
        // a rescan. For example, adding a when a was already on disk leaves existed true, so no
        // toast appears. Adding b that was made locally before the server step failed does show
        // the toast.
        new DirDataUtils().creatDir(activity, path, name, mprojectId, parentId, type, userId, new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object object) {
                MessageInfoBean fileDirAddBean = (MessageInfoBean) object;
                FolderShowBean folderShowBean = new FolderShowBean();
                folderShowBean.setName(name);
                folderShowBean.setImageId(R.drawable.yellowdir);
                folderShowBean.setFileId(fileDirAddBean.getData().toString());
                folderShowBean.setPath(new File(path, name).getAbsolutePath());
                folderShowBean.setDir(true);
                folderList.add(folderShowBean);
                folderAdapter.notifyDataSetChanged();
            }

            @Override
            public void faildCallBack() {
                // Only a failure after the local folder was made (the server step) is reported
                // here, so the messages above are not replaced.
                if (!existed && new File(path, name).exists()) {
                    ToastUtils.showShort("添加失败");
                }
            }
        });
    }

    /**
     * Bound by ButterKnife to the back arrow, title and add button. Back calls
     * FolderActivity.backFragment, the title does nothing, and add opens the add menu below the
     * button.
     */
    @OnClick({R.id.folder_fanhui, R.id.folder_tv_title, R.id.folder_tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.folder_fanhui:
                FolderActivity folderActivity =
                        (FolderActivity) getActivity();
                folderActivity.backFragment();
                break;
            case R.id.folder_tv_title:
                break;
            case R.id.folder_tv_add:  // 添加文件、文件夹菜单
                showFileSetPop(view, R.layout.pop_folder_add, 0, 0);
                break;
            default:
                break;
        }
    }
}
