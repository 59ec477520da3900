/*
 * Shows a project's folders as a nine-cell grid: the server's default folders first, then the
 * user's custom folders, then "添加" placeholder cells that fill the rest. Loading chains two
 * Retrofit requests, and the custom list is fetched only after the default list succeeds. It then
 * mirrors each real folder as a local directory and wires the click and long-click handlers.
 * Tapping a real folder opens FolderActivity, tapping a placeholder offers to create a folder in
 * that cell, and a long press offers rename or delete. All handlers share directoryBeanList and
 * the adapter, changing cells in place and refreshing the grid rather than reloading.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationCustomFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.OperationGridViewAdapter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DataParseUtils;
import elredor.yingdongkeji.com.threeti.utils.DirDataUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

public class ProjectFileActivity extends BaseActivity {
    @BindView(R.id.project_file_girdview)
    GridView mGridView;

    /**
     * Backs the grid adapter, so a grid position indexes straight into this list. Its order is
     * defaults, then customs, then placeholders.
     */
    List<DirectoryBean.DataBean> directoryBeanList = new ArrayList<>();
    private OperationGridViewAdapter operationGridViewAdapter;
    /**
     * Holds the last tapped cell. addFolerAction's success callback writes the new folder into
     * this same object, which turns the placeholder into a real folder.
     */
    private DirectoryBean.DataBean recomposeBean = null;
    /**
     * Holds the edit/delete popup from the latest long press, so its button handler can dismiss
     * it.
     */
    private PopupWindow popupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_file;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        String projectId = getIntent().getStringExtra("projectId");
        String mUserId = getIntent().getStringExtra("userId");

        // Both extras are required. If either is missing or empty, no request is made and the grid
        // stays empty.
        if (!TextUtils.isEmpty(projectId) && !TextUtils.isEmpty(mUserId)) {
            showOperationFile(projectId, mUserId);
        }


    }


    /**
     * 请求数据展示界面
     *
     * @param mProjectId
     */
    private void showOperationFile(String mProjectId, String mUserId) {
        // Default folders are fetched first because their count decides how many placeholders are
        // needed and which positions open FolderActivity directly.
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<OperationDefaultFilesBean> operationDefaultFilesBeanCall = apiService.OPERATION_DEFAULT_FILES_BEAN_CALL();
        operationDefaultFilesBeanCall.enqueue(new Callback<OperationDefaultFilesBean>() {
            @Override
            public void onResponse(Call<OperationDefaultFilesBean> call, Response<OperationDefaultFilesBean> response) {

                // A response without a body, or with a code other than 200, ends loading silently.
                // onFailure is empty as well, so network errors also leave the grid empty.
                if (response.body() == null) {
                    return;
                }
                LogUtils.d("业务模块文件夹返回码", response.body().getCode());
                LogUtils.d("业务模块文件夹返回信息", response.body().getMsg());
                if (response.body().getCode() == 200) {
                    final List<OperationDefaultFilesBean.DataBean> data = response.body().getData();

                    //获取数据
                    ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
                    // This request is nested so that data is available when the cells are counted.
                    // Because data is final, the click handlers below can read it.
                    Call<OperationCustomFilesBean> operationCustomFilesBeanCall = apiService.OPERATION_CUSTOM_FILES_INTERFACE_CALL(mUserId, mProjectId);
                    operationCustomFilesBeanCall.enqueue(new Callback<OperationCustomFilesBean>() {
                        @Override
                        public void onResponse(Call<OperationCustomFilesBean> call, Response<OperationCustomFilesBean> response) {
                            if (response.body() != null && response.body().getCode() == 200) {

                                final List<OperationCustomFilesBean.DataBean> beanList = response.body().getData();

                                //添加文件夹
                                int allIndex = 9 - data.size();
                                int index = allIndex - beanList.size();
                                for (int i = 0; i < index; i++) {
                                    OperationCustomFilesBean.DataBean ocfbBean = new OperationCustomFilesBean.DataBean();
                                    ocfbBean.setName("添加");
                                    // Placeholders carry only a name, the isdefalt flag and the
                                    // project id. They have no id until a folder is created in
                                    // them.
                                    ocfbBean.setIsdefalt("1");
                                    ocfbBean.setProjectId(mProjectId);
                                    beanList.add(ocfbBean);
                                }

                                // Default and custom beans are converted to the common
                                // DirectoryBean.DataBean type, so one list and one adapter can
                                // hold both.
                                directoryBeanList.addAll(DataParseUtils.parseDefuToDireList(data));
                                directoryBeanList.addAll(DataParseUtils.parseDiyToDireList(beanList));


                                // The name test sits in the loop condition, so the loop stops at
                                // the first placeholder rather than skipping it. Since
                                // placeholders come last, this creates local directories for every
                                // default and custom folder ahead of them.
                                for (int i = 0; i < directoryBeanList.size() && !"添加".equals(directoryBeanList.get(i).getName()); i++) {
                                    new DirDataUtils().creatDirLocal(ProjectFileActivity.this, FileUtils.getDirSavaPath(), directoryBeanList.get(i).getName(), null);
                                }
                                //开放Grid
                                operationGridViewAdapter = new OperationGridViewAdapter(ProjectFileActivity.this, directoryBeanList);
                                mGridView.setAdapter(operationGridViewAdapter);

                                mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        recomposeBean = directoryBeanList.get(position);

                                        // Positions below data.size() are default folders and
                                        // always open FolderActivity. Later positions are either
                                        // placeholders or custom folders, told apart by the "添加"
                                        // name.
                                        if (position < data.size()) {
                                            //跳转Activity
                                            Intent intent = new Intent(ProjectFileActivity.this, FolderActivity.class);
                                            intent.putExtra("mProjectId", mProjectId);
                                            intent.putExtra("dirbean", recomposeBean);
                                            startActivity(intent);

                                        } else if (recomposeBean != null && recomposeBean.getName().equals("添加")) {


                                            // The popup asks for a name. yes passes that name to
                                            // addFolerAction, and no does nothing.
                                            new ViewUtils().showPopwindow(ProjectFileActivity.this, mGridView, R.layout.popwindow_folderadd, 0, 0, new ViewUtils.MPopWindowCallBack() {
                                                @Override
                                                public void yes(final String folderName) {
                                                    addFolerAction(ProjectFileActivity.this, FileUtils.getDirSavaPath(), folderName, mProjectId, "project", mUserId);
                                                }

                                                @Override
                                                public void no() {

                                                }
                                            }, null);

                                        } else {
                                            Intent intent = new Intent(ProjectFileActivity.this, FolderActivity.class);
                                            intent.putExtra("mProjectId", mProjectId);
                                            intent.putExtra("dirbean", recomposeBean);
                                            startActivity(intent);

                                        }
                                    }
                                });

                                mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                                    @Override
                                    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                                        // The popup is placed over the pressed cell by shifting it
                                        // up by the cell's height. Returning true below consumes
                                        // the long press, so onItemClick does not also fire.
                                        popupWindow = new ViewUtils().showPopwindow(ProjectFileActivity.this, view, R.layout.pop_edit_delete_layout, 0, -view.getHeight(), null, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                // The popup is dismissed first so that it closes
                                                // whichever button was pressed.
                                                if (popupWindow != null) {
                                                    popupWindow.dismiss();
                                                }
                                                switch (v.getId()) {
                                                    case R.id.pop_eidt://编辑
                                                        editDirAction(position, mUserId);
                                                        break;
                                                    case R.id.pop_delete://删除
                                                        // The local path is the save directory plus the
                                                        // folder name. The bean's id, the project and the
                                                        // user go to deleteFiles alongside it.
                                                        deleteAction(position, FileUtils.getDirSavaPath() + directoryBeanList.get(position).getName(), directoryBeanList.get(position).getId(), mProjectId, mUserId);
                                                        break;

                                                }

                                            }
                                        });
                                        return true;
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(Call<OperationCustomFilesBean> call, Throwable t) {

                        }
                    });

                }
            }

            @Override
            public void onFailure(Call<OperationDefaultFilesBean> call, Throwable t) {

            }
        });


    }


    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }


    /**
     * 添加文件夹事件
     */
    private void addFolerAction(Activity activity, final String path, final String name, String mprojectId, String type, String userId) {

        // Passes the save path, the chosen name, the project, the type and the user to creatDir.
        // The outcome is reported through the callback.
        new DirDataUtils().creatDir(activity, path, name, mprojectId, "", type, userId, new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object object) {
                MessageInfoBean infoBean = (MessageInfoBean) object;

                // On success the placeholder held in recomposeBean takes the new name and the id
                // returned in infoBean, and then the grid is redrawn. This relies on recomposeBean
                // still being the tapped placeholder. A failure changes nothing.
                if (infoBean != null) {
                    recomposeBean.setName(name);
                    recomposeBean.setIsdefalt("1");
                    recomposeBean.setId(infoBean.getData().toString());
                    operationGridViewAdapter.notifyDataSetChanged();

                }
            }

            @Override
            public void faildCallBack() {

            }
        });

    }


    /**
     * 编辑重命名文件夹
     */
    private void editDirAction(final int position, final String mUserId) {
        new ViewUtils().showPopwindow(this, mGridView, R.layout.popwindow_folderadd, 0, 0, new ViewUtils.MPopWindowCallBack() {
            @Override
            public void yes(final String newName) {
                // Both paths are built as the save directory plus a folder name. They go to
                // renameFile together with the bean's current id and the new name.
                String oldPath = FileUtils.getDirSavaPath() + directoryBeanList.get(position).getName();
                String newPath = FileUtils.getDirSavaPath() + newName;

                new DirDataUtils().renameFile(oldPath, newPath, directoryBeanList.get(position).getId(), newName, mUserId, new DirDataUtils.DirActionCallBack() {
                    @Override
                    public void sucessCallBack(Object object) {
                        // Only the name changes in place; the position and id stay the same, so
                        // the cell keeps its place in the grid.
                        directoryBeanList.get(position).setName(newName);
                        operationGridViewAdapter.notifyDataSetChanged();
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
     * 删除事件
     */
    private void deleteAction(final int position, String filePath, String fileId, String projectId, String userId) {
        // Passes the local directory as a File, together with the folder's id, project and user,
        // to deleteFiles.
        new DirDataUtils().deleteFiles(new File(filePath), fileId, projectId, userId, new DirDataUtils.DirActionCallBack() {
            @Override
            public void sucessCallBack(Object object) {
                try {
                    // On success the cell is reset into a "添加" placeholder instead of being
                    // removed. The grid therefore keeps its cell count, and later positions do not
                    // shift.
                    directoryBeanList.get(position).setName("添加");
                    directoryBeanList.get(position).setIsdefalt("1");
                    directoryBeanList.get(position).setId("");
                    operationGridViewAdapter.notifyDataSetChanged();
                    ToastUtils.showShort("删除成功");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void faildCallBack() {
                ToastUtils.showShort("删除失败");
            }
        });
    }


}
