/*
 * Lets the user choose between a temporary-folder screen and a project list, passing on the
 * saveFile extra it was started with to whichever one is tapped. While this screen is open, the
 * application-wide project-folder flag stays false. The back key and the folderBack button set it
 * back to true. Every finish reports RESULT_OK with an empty Intent.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;

public class WorkChainFolderActivity extends BaseActivity {

    /**
     * Shared by both destination clicks; each click overwrites it, so it only ever holds the
     * latest Intent.
     */
    private Intent intent;
    private FileBean saveFile;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_workchain;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        // Cleared here; within this class only onBackPressed and the folderBack click set it back
        // to true.
        LocationApplication.getApplication().setProjectFolder(false);
    }

    @Override
    protected void initData() {
        // Null when the starter put no saveFile extra; the value is passed on unchanged to both
        // destinations.
        saveFile = (FileBean) getIntent().getSerializableExtra("saveFile");
        super.setMenuTitleStatus("通用设置",false);
        setTitleBackgroundColor(R.color.color_4ec457);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        LocationApplication.getApplication().setProjectFolder(true);
    }

    @OnClick({R.id.folderBack, R.id.folderProject, R.id.folderTemporary})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.folderBack:
                LocationApplication.getApplication().setProjectFolder(true);
                finish();
                break;
            case R.id.folderTemporary:
                intent = new Intent(this, TemporaryActivity.class);
                // TemporaryActivity also gets the directory from FileUtils under filePath, while
                // ProjectListActivity receives only saveFile.
                intent.putExtra("filePath", FileUtils.getTemporaryFolderDir());
                intent.putExtra("saveFile",saveFile);
                startActivity(intent);
                break;
            case R.id.folderProject:
                intent = new Intent(this, ProjectListActivity.class);
                intent.putExtra("saveFile", saveFile);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void finish() {
        // setResult has to run before super.finish() so that a caller using startActivityForResult
        // receives it; the empty Intent carries no data, only RESULT_OK.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.finish();
    }
}
