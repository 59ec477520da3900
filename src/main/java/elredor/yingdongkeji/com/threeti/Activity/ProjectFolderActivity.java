/*
 * Lists a project's default folders in a four-column grid. The ProjectBean and FileBean passed in
 * the intent set the title, the shown path and the file to save. The adapter is also given the
 * project file directory. Folder data is shown first from an SQLite cache, then replaced by a
 * network result, which is written back to the cache.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.ProjectBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.HomeFolderAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.presenter.HomePresenter;
import elredor.yingdongkeji.com.threeti.utils.CacheTransformUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

public class ProjectFolderActivity extends BaseActivity {

    @BindView(R.id.projectTitle)
    TextView projectTitle;
    @BindView(R.id.projectPath)
    TextView projectPath;
    @BindView(R.id.projectRecyclerView)
    RecyclerView projectRecyclerView;
    private HomeFolderAdapter mHomeFolderAdapter;
    private ProjectBean projectBean;

    private String filePath;
    private FileBean saveFile;
    private SQLiteCacheHelp cacheHelp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        projectRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ActivityManager.getInstance().addActivity(this);
    }

    @Override
    protected void initData() {
        super.setMenuTitleStatus("通用设置",false);
        // Outside project-folder mode, the title bar is tinted with color_4ec457.
        if (!LocationApplication.getApplication().isProjectFolder()) {
            setTitleBackgroundColor(R.color.color_4ec457);
        }
        cacheHelp = new SQLiteCacheHelp(this);
        mHomeFolderAdapter = new HomeFolderAdapter(this);
        projectRecyclerView.setAdapter(mHomeFolderAdapter);
        projectRecyclerView.addItemDecoration(mHomeFolderAdapter.getDivider());
        // The top padding is given in pixels, so its visual size varies with screen density.
        projectRecyclerView.setPadding(0, 28, 0, 0);

        // projectBean must be present in the intent, because it is dereferenced right away and
        // again in loadData.
        projectBean = (ProjectBean) getIntent().getSerializableExtra("projectBean");
        saveFile = (FileBean) getIntent().getSerializableExtra("saveFile");
        projectTitle.setText(projectBean.getShortName());
        projectPath.setText("/workchain/" + projectBean.getShortName());

        filePath = FileUtils.getXMWJPath();
        mHomeFolderAdapter.setSaveFile(saveFile);
        mHomeFolderAdapter.setFilePath(filePath);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {
        // loadData uses cacheHelp and projectBean, so initData must have run first. The cache key
        // is the project's getProjectId() plus the request path, and an empty or missing entry is
        // skipped.
        String s = cacheHelp.readable().query(projectBean.getProjectId(), "projectFile/searchDefaultList");
        if (!TextUtils.isEmpty(s)) {
            List<FileBean> beans = CacheTransformUtils.getFileBeanList(s);
            mHomeFolderAdapter.setNewData(beans);
        }
        // The request uses getId(), not getProjectId(). Fresh data is cached under the same key
        // read above and replaces whatever the cache showed. onFinish does nothing, so the cached
        // list stays on screen until initData delivers new data.
        HomePresenter.getProjectFolderData(projectBean.getId(), new HttpData<List<FileBean>>() {
            @Override
            public void initData(List<FileBean> data) {
                String dataStr = CacheTransformUtils.formList(data);
                cacheHelp.writable().insert(projectBean.getProjectId(),
                        "projectFile/searchDefaultList", dataStr).commit();
                mHomeFolderAdapter.setNewData(data);
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @OnClick(R.id.projectBack)
    public void onViewClicked() {
        finish();
    }
}
