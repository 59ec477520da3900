/*
 * Lists the current user's projects. Tapping one opens ProjectFolderActivity for it, with the file
 * from the saveFile extra. The list is first shown from the SQLite cache under the key
 * "project/listByCondition", then fetched from the same endpoint on the server, which overwrites
 * the cache. A tap backs up the current project in LocalDataPackage and switches to the tapped
 * one. onDestroy restores the backed-up project when the screen goes away.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.ProjectBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.ProjectAdapter;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.utils.SQLiteCacheHelp;

/**
 * 项目列表
 */

public class ProjectListActivity extends BaseActivity {
  private static final String TAG = "ProjectListActivity";
  @BindView(R.id.projectRecyclerView)
  RecyclerView projectRecyclerView;
  @BindView(R.id.projectTitle)
  TextView projectTitle;
  @BindView(R.id.projectPath)
  TextView projectPath;
  
  private ProjectAdapter mProjectAdapter;
  private SQLiteCacheHelp cacheHelp;
  
  @Override
  protected int getLayoutId() {
    return R.layout.activity_project_list;
  }
  
  @Override
  protected void initView() {
    super.setMenuTitleStatus("通用设置",false);
    setTitleBackgroundColor(R.color.color_4ec457);
    ButterKnife.bind(this);
    projectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mProjectAdapter = new ProjectAdapter(this);
    projectRecyclerView.setAdapter(mProjectAdapter);
    cacheHelp = new SQLiteCacheHelp(this);
    ActivityManager.getInstance().addActivity(this);
  }
  
  /**
   * Passed on as it is to each ProjectFolderActivity launch; null when the extra is absent.
   */
  private FileBean saveFile;

  @Override
  protected void initData() {
    saveFile = (FileBean)getIntent().getSerializableExtra("saveFile");
  }
  
  @Override
  protected void initListener() {
    mProjectAdapter.setOnItemClickListener(
      new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view,
                                int position) {
          handleClickEvent(position);
        }
      });
  }
  
  private void handleClickEvent(int position) {
    ProjectBean projectBean = mProjectAdapter.getItem(position);
    // The backup runs before the switch so restoreProject in onDestroy can bring the earlier
    // project back.
    LocalDataPackage.getInstance().backupsProject();
    LocalDataPackage.getInstance().switchProject(projectBean);

    Intent intent = new Intent(this, ProjectFolderActivity.class);
    intent.putExtra("projectBean", projectBean);
    intent.putExtra("saveFile",saveFile);
    startActivity(intent);
  }
  
  @Override
  protected void onDestroy() {
    super.onDestroy();
    LocalDataPackage.getInstance().restoreProject();
  }
  
  @Override
  protected void loadData() {
    // Cached JSON, when present, is shown at once so the list is not blank while the request runs.
    String data = cacheHelp.readable().query("All",
      "project/listByCondition");
    if (!TextUtils.isEmpty(data)) parseData(data);
    
    HttpRequest request =
      HttpRequest.createdPost("project/listByCondition");
    request.put("userId",
      LocalDataPackage.getInstance().getUserId());
    // Only the first page of ten projects is requested, with type 10 and sorting 1 sent as given.
    request.put("page", 1).put("size", 10).put("type", 10).put(
      "sorting", 1);
    request.request(9999, new HttpListener() {
      @Override
      public void onSucceed(int what, Response<String> strData) {
        // Each success replaces the cache. The list is parsed again only when the server text
        // differs from the cached text. With no cache, data is null, so the response is always
        // parsed.
        cacheHelp.writable().insert("All",
          "project/listByCondition", strData.get()).commit();
        if (!strData.get().equals(data))
          parseData(strData.get());
      }
    });
  }
  
  private void parseData(String string) {
    // Expects a JSON object whose "data" field holds an array of projects, and replaces the
    // adapter's whole list with it.
    JSONObject jsonObject = JSON.parseObject(string);
    List<ProjectBean> projectBeans = JSON.parseArray(
      jsonObject.getString("data"),
      ProjectBean.class);
    mProjectAdapter.setNewData(projectBeans);
  }

  @OnClick(2131690451)
  public void onViewClicked() {
    // Closes the list; onDestroy then restores the project that was current before any tap.
    finish();
  }
}
