/*
 * A fragment of the save-as screen that lets the user pick a destination folder and then copies a
 * local file or folder into the app's storage tree under it. The showType argument picks the mode.
 * "0" shows three entry choices. "1" creates one local folder per name the server returns, then
 * lists what is on disk. "3" fills a grid from two chained server calls. Each click hands a new
 * showType, name and ids to the host activity's changeFragment. The save action joins path,
 * copyPath and copyName and then finishes the activity. Fields such as path and folderList are
 * shared between click handlers and the asynchronous callbacks.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.FileSaveAsActivity;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FolderShowBean;
import elredor.yingdongkeji.com.threeti.Bean.MessageInfoBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationCustomFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.FolderAdapter;
import elredor.yingdongkeji.com.threeti.adapter.OperationGridViewAdapter;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DataParseUtils;
import elredor.yingdongkeji.com.threeti.utils.DirDataUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

/**
 * The host must be a FileSaveAsActivity, because initView casts getActivity() to it. Arguments
 * must be set before the view is created.
 */
public class FileSaveAsFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.saveasfrg_fanhui)
    ImageView back;
    @BindView(R.id.saveasfrg__tv_title)
    TextView title;
    @BindView(R.id.saveasfrg_r_tv_add)
    TextView rAdd;
    @BindView(R.id.saveas_selectpathshow)
    LinearLayout selectPathShow;
    @BindView(R.id.tv_xggx)
    TextView xggx;
    @BindView(R.id.tv_zstt)
    TextView zstt;
    @BindView(R.id.tv_xmwj)
    TextView xmwj;
    @BindView(R.id.saveas_llshow)
    LinearLayout saveListshow;
    @BindView(R.id.saves_pathshow)
    TextView pathShow;
    @BindView(R.id.saveas_gridview)
    GridView gridView;
    @BindView(R.id.saveas_listview)
    ListView listView;
    /**
     * Both adapters stay null until a mode creates them, which is why refreshShowList checks
     * lvAdapter before notifying.
     */
    private FolderAdapter lvAdapter = null;
    private OperationGridViewAdapter gvAdapter = null;

    Unbinder unbinder;
    /**
     * Only mProjectId gets the empty default here; mUserId starts null. Both are overwritten in
     * initView. mUserId feeds the custom-folders call and userId feeds the shared-dirs call,
     * though both read the same preference.
     */
    String mUserId, mProjectId = "";
    /**
     * A path relative to FileUtils.getHeaderPath() and to the app folder used as the copy target.
     * The tv_xggx and tv_xmwj clicks overwrite it before forwarding.
     */
    String path = "";
    String fileId = "";
    String parentId = "";
    String userId = "";
    String showType = "";
    private String copyPath = "";
    private String copyName = "";

    /**
     * Backs lvAdapter. List clicks index it by position, so its order must match what the adapter
     * shows.
     */
    List<FolderShowBean> folderList = new ArrayList<>();

    FileSaveAsActivity asActivity;
    List<OperationDefaultFilesBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Holds the default folders first and the custom ones after them. A grid click's position
     * indexes straight into this list.
     */
    List<DirectoryBean.DataBean> directoryBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout root's own layout_ attributes are not applied.
        View view = inflater.inflate(R.layout.saveas_fragment, null);
        // Binding must come before initView, which writes to the bound views. The Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initData();
        return view;
    }

    private void initView() {
        // Keys missing from the arguments give null. A null showType matches no branch, because
        // equals is called on the literals.
        Bundle bundle = getArguments();
        mProjectId = bundle.getString("mProjectId");
        path = bundle.getString("path");
        fileId = bundle.getString("fileId");
        parentId = bundle.getString("parentId");
        showType = bundle.getString("showType");
        copyPath = bundle.getString("copyPath");
        copyName = bundle.getString("copyName");
        mUserId = SharedPrefUtil.getString(getActivity(), "userId", "");
        userId = SharedPrefUtil.getString(getActivity(), "userId", "");

        asActivity = (FileSaveAsActivity) getActivity();
        pathShow.setText(path);
        // Modes "1" to "4" all switch the action text and show the list layout. Only "1" and "3"
        // start a load.
        if ("0".equals(showType)) {
            selectPathShow.setVisibility(View.VISIBLE);
            saveListshow.setVisibility(View.GONE);
        } else if ("1".equals(showType)) {
            rAdd.setText("保存");
            selectPathShow.setVisibility(View.GONE);
            saveListshow.setVisibility(View.VISIBLE);
            // The adapter is attached to the still-empty folderList before the fetch, so
            // refreshShowList only needs to notify it.
            lvAdapter = new FolderAdapter(folderList, getActivity());
            listView.setAdapter(lvAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the folder name is passed, as changeFragment joins it to the current
                    // path with a separator. The row's fileId and parentId are passed on with
                    // showType "4".
                    asActivity.changeFragment("4", folderList.get(position).getName(), folderList.get(position).getFileId(), folderList.get(position).getParentId());
                }
            });

            getXggxData();
        } else if ("2".equals(showType)) {
            rAdd.setText("保存");
            ToastUtils.showShort("功能正在开发中...");
            selectPathShow.setVisibility(View.GONE);
            saveListshow.setVisibility(View.VISIBLE);

        } else if ("3".equals(showType)) {
            rAdd.setText("保存");
            selectPathShow.setVisibility(View.GONE);
            saveListshow.setVisibility(View.VISIBLE);
            getXMWJData();
        } else if ("4".equals(showType)) {
            rAdd.setText("保存");
            selectPathShow.setVisibility(View.GONE);
            saveListshow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every click is routed through onClick by view id. The save action is wired in all modes,
     * including "0".
     */
    private void initData() {
        xggx.setOnClickListener(this);
        zstt.setOnClickListener(this);
        xmwj.setOnClickListener(this);

        rAdd.setOnClickListener(this);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. This relies on onCreateView having set unbinder.
        unbinder.unbind();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.saveasfrg_r_tv_add:
                //将文件复制到所选目录下
                DirDataUtils dirDataUtils = new DirDataUtils();
                // The source is copyPath/copyName and the target is the app folder plus path plus
                // copyName. For example, copyPath "/sdcard/Download", copyName "a.pdf" and path
                // "/A" give source "/sdcard/Download/a.pdf" and target "<external
                // storage>/elredor.yingdongkeji.com.threeti/A/a.pdf". A file is copied as one file;
                // a folder is copied with its entries inside the target, which therefore ends
                // with a separator.
                String copyFrom = copyPath + "/" + copyName;
                String copyTo = new File(Environment.getExternalStorageDirectory(), "/elredor.yingdongkeji.com.threeti").getAbsolutePath() + path + "/" + copyName;
                // isFile picks the single-file copy. A source that does not exist is not a file,
                // so it goes to the folder copy.
                boolean copy = new File(copyFrom).isFile() ? dirDataUtils.CopySdcardFile(copyFrom, copyTo) : dirDataUtils.copy(copyFrom, copyTo + "/");
                if (copy) {
                    ToastUtils.showShort("保存成功");
                } else {
                    ToastUtils.showShort("保存失败");
                }

                // The activity finishes after either toast, whether or not the copy worked.
                getActivity().finish();

                break;
            case R.id.tv_xggx:
                // The fixed path is created on disk under the header path before forwarding with
                // mode "1". The list in that mode reads this same directory.
                path = "链工作文件/链工作共享文件";

                new DirDataUtils().creatDirLocal(getActivity(), FileUtils.getHeaderPath() + path,
                        "", null);

                // fileId and parentId are passed on unchanged from this fragment's arguments.
                asActivity.changeFragment("1", path, fileId, parentId);
                break;
            case R.id.tv_zstt:
                ToastUtils.showShort("功能开发中敬请期待...");
                break;
            case R.id.tv_xmwj:
                path = "链工作文件/项目文件";

                // Unlike the tv_xggx case, no local directory is created before forwarding with
                // mode "3".
                asActivity.changeFragment("3", path, fileId, parentId);

                break;
        }
    }


    /**
     * Posts userId and, on any non-null body, creates a local folder per returned name under
     * FileUtils.getXGGXSavePath(). The rows shown then come from refreshShowList reading the disk,
     * not from the response itself. For example, names "A" and "B" give two folders, plus any
     * entries already present.
     */
    private void getXggxData() {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        Call<MessageInfoBean> call = apiService.searchShareDirs(map);
        call.enqueue(new Callback<MessageInfoBean>() {
            @Override
            public void onResponse(Call<MessageInfoBean> call, Response<MessageInfoBean> response) {
                if (response.body() == null) {
                    return;
                }
                // A raw cast: each element is then used as an OperationDefaultFilesBean.DataBean
                // through getName.
                List<OperationDefaultFilesBean.DataBean> infoBean = (List) response.body().getData();
                dataBeanList = infoBean;
                //获取文件夹名称集合，并创建本地文件夹
                for (int i = 0; i < infoBean.size(); i++) {
                    new DirDataUtils().creatDirLocal(getActivity(), FileUtils.getXGGXSavePath(),
                            infoBean.get(i).getName(), null);
                }
                //根据本地链工作文件/链工作共享文件路径，获取其下子文件夹以及文件
                refreshShowList();
            }

            @Override
            public void onFailure(Call<MessageInfoBean> call, Throwable t) {

            }
        });
    }

    /**
     * Lists getHeaderPath() plus path and appends one row per entry, with a file icon or a folder
     * icon. An entry that is neither gets no image set. Rows are added to folderList without
     * clearing it first.
     */
    private void refreshShowList() {
        //文件路径
        String pathStr = FileUtils.getHeaderPath() + path;
        //获取当前目录下所有文件及文件夹

        File[] fileAndDirs = FileUtils.getFilesAndDir(pathStr);

        // A null result leaves folderList and the adapter untouched.
        if (fileAndDirs != null) {
            for (File file : fileAndDirs) {
                try {
                    String name = file.getName();
                    String filePath = file.getAbsolutePath();
                    FolderShowBean folderShowBean = new FolderShowBean();
                    if (file.isFile()) {
                        folderShowBean.setImageId(R.drawable.log_normal);
                    } else if (file.isDirectory()) {
                        folderShowBean.setImageId(R.drawable.yellowdir);
                    }
                    folderShowBean.setName(name);
                    folderShowBean.setPath(filePath);
                    folderList.add(folderShowBean);
                } catch (Exception e) {
                    Log.e("FolderActivity", "遍历文件异常：" + e.toString());
                }
            }
            if (lvAdapter != null) {
                lvAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The second request is made only when the first returns a body with code 200. Both lists are
     * merged only when the second also returns 200, and the grid is built only after both.
     */
    private void getXMWJData() {
        //获取默认与自定义的项目文件夹集合
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<OperationDefaultFilesBean> operationDefaultFilesBeanCall = apiService.OPERATION_DEFAULT_FILES_BEAN_CALL();
        operationDefaultFilesBeanCall.enqueue(new Callback<OperationDefaultFilesBean>() {
            @Override
            public void onResponse(Call<OperationDefaultFilesBean> call, Response<OperationDefaultFilesBean> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    List<OperationDefaultFilesBean.DataBean> data = response.body().getData();
                    // Shadows the outer apiService with a fresh Retrofit instance.
                    final ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
                    Call<OperationCustomFilesBean> operationCustomFilesBeanCall = apiService.OPERATION_CUSTOM_FILES_INTERFACE_CALL(mUserId, mProjectId);
                    operationCustomFilesBeanCall.enqueue(new Callback<OperationCustomFilesBean>() {
                        @Override
                        public void onResponse(Call<OperationCustomFilesBean> call, Response<OperationCustomFilesBean> response) {
                            if (response.body() != null && response.body().getCode() == 200) {
                                List<OperationCustomFilesBean.DataBean> customList = response.body().getData();
                                directoryBeanList.addAll(DataParseUtils.parseDefuToDireList(data));
                                directoryBeanList.addAll(DataParseUtils.parseDiyToDireList(customList));
                                //构建gridview加载数据
                                try {
                                    gvAdapter = new OperationGridViewAdapter(getActivity(), directoryBeanList);
                                    gridView.setAdapter(gvAdapter);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The listener is set even if building the adapter above threw.
                                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        try {
                                            // If getParentId returns null, toString throws and the
                                            // catch swallows it, so that click does nothing.
                                            asActivity.changeFragment("4", directoryBeanList.get(position).getName(), directoryBeanList.get(position).getId(), directoryBeanList.get(position).getParentId().toString());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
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
}
