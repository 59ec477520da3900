/*
 * Hosts five pages in a ViewPager, with a row of five tab labels kept in step with it. initData
 * and initListener both use the views found in initView, so initView must run first. A tab tap or
 * a swipe moves the pager, and each page change re-highlights the tabs through selectTab. The
 * create page can ask for an attachment through addFile. The system picker's answer comes back in
 * onActivityResult, where pickedFile turns the Uri into a file bean that is posted on RxBus to the
 * create page.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.Fragment.approval.ApprovalAllFragment;
import elredor.yingdongkeji.com.threeti.Fragment.approval.Approvel_ThreeFragment;
import elredor.yingdongkeji.com.threeti.Fragment.approval.CreatFragmentFirm;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.MyFragmentAdapter;
import elredor.yingdongkeji.com.threeti.newmessages.NewMsgFilesBean;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;
import elredor.yingdongkeji.com.threeti.utils.RxBus;

/**
 * 审批：新建 / 我发起的 / 我审批的 / 抄送给我的 / 汇总 五页，extra "jump_type"(0~4) 决定先显示哪一页
 */
public class NewApprovalActivity extends BaseActivity {

    /**
     * 新建页的 isFirm，附件通过 RxBus "setAddFileName" + isFirm 发给它
     */
    private static final int IS_FIRM = 0;
    /**
     * Ties the picker started in addFile to the check in onActivityResult; results that come back
     * with any other request code are ignored.
     */
    private static final int OPEN_FILE_CODE = 0x121;

    private CustomTitle customTitle;
    private ViewPager viewPager;
    private TextView[] tabs;
    private ArrayList<Fragment> fragments;
    /**
     * Index of the first page to show, kept within 0..4.
     */
    private int jumpType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_approval_hub;
    }

    @Override
    protected void initView() {
        customTitle = (CustomTitle) findViewById(R.id.new_approval_title);
        viewPager = (ViewPager) findViewById(R.id.new_approval_viewpager);
        tabs = new TextView[]{
                (TextView) findViewById(R.id.new_approval_tab_new),
                (TextView) findViewById(R.id.new_approval_tab_mine),
                (TextView) findViewById(R.id.new_approval_tab_approve),
                (TextView) findViewById(R.id.new_approval_tab_copy),
                (TextView) findViewById(R.id.new_approval_tab_all)};
    }

    @Override
    protected void initData() {
        jumpType = getIntent().getIntExtra("jump_type", 0);
        // An out-of-range extra such as 7 or -1 falls back to page 0, so setCurrentItem and
        // selectTab never get an index past the five pages and tabs.
        if (jumpType < 0 || jumpType > 4) {
            jumpType = 0;
        }
        CreatFragmentFirm creatFragment = new CreatFragmentFirm();
        Bundle in = new Bundle();
        in.putInt("isFirm", IS_FIRM);
        creatFragment.setArguments(in);
        creatFragment.setAddApprovalCallBack(new CreatFragmentFirm.AddApprovalCallBack() {
            @Override
            public void onAddSuccess() {
                // 提交成功后到"我发起的"
                viewPager.setCurrentItem(1);
            }
        });
        fragments = new ArrayList<>();
        fragments.add(creatFragment);
        fragments.add(Approvel_ThreeFragment.getInstance("0"));//我发起的
        fragments.add(Approvel_ThreeFragment.getInstance("1"));//我审批的
        fragments.add(Approvel_ThreeFragment.getInstance("2"));//抄送给我的
        fragments.add(new ApprovalAllFragment());//汇总
        // With five pages the limit is 4, so every page stays alive off screen and the create page
        // keeps its input when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new MyFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(jumpType);
        // setCurrentItem sends no page-selected event when the target is the current page 0, so
        // the highlight is set here directly.
        selectTab(jumpType);
    }

    @Override
    protected void initListener() {
        customTitle.setmLeftImgOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tab i opens page i, so the order of the tabs must match the order of the fragments.
        for (int i = 0; i < tabs.length; i++) {
            // Each listener captures its own copy of the index rather than the changing loop
            // variable.
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
        }
        // Swipes as well as tab taps reach selectTab, so the highlight follows every page change.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * Only the tab at position gets the underline background and dark text; a position outside
     * 0..4 leaves every tab grey.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabs.length; i++) {
            if (i == position) {
                tabs[i].setBackground(getResources().getDrawable(R.drawable.shape_edittext_line));
                tabs[i].setTextColor(Color.parseColor("#333333"));
            } else {
                tabs[i].setBackground(null);
                tabs[i].setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * 新建页点"添加附件"时调用：选一个文件，交给新建页
     */
    public void addFile() {
        // Any MIME type is allowed, and the openable category limits the choice to items that can
        // be opened as a stream.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, OPEN_FILE_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a result without a Uri ends here, and nothing
        // is posted.
        if (requestCode != OPEN_FILE_CODE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        NewMsgFilesBean fileBean = pickedFile(this, data.getData());
        if (fileBean != null) {
            // With IS_FIRM 0 the event key becomes "setAddFileName0".
            RxBus.getInstance().post("setAddFileName" + IS_FIRM, fileBean);
        }
    }

    /**
     * 选中的文件（本地路径存在时）做成待上传的附件，取不到时为 null；BussinessApprovalActivity 也用它
     */
    public static NewMsgFilesBean pickedFile(Context context, Uri uri) {
        String realPath;
        // A file Uri carries the path directly, so it needs no lookup.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            realPath = uri.getPath();
        } else if (Build.VERSION.SDK_INT > 19) {
            realPath = FileFilter.getPath(context, uri);
        } else {
            realPath = FileFilter.getRealPathFromURI(uri);
        }
        // Callers must handle null, which is returned both when no path is resolved and when the
        // file does not exist.
        if (TextUtils.isEmpty(realPath)) {
            return null;
        }
        File file = new File(realPath);
        if (!file.exists()) {
            return null;
        }
        NewMsgFilesBean fileBean = new NewMsgFilesBean();
        fileBean.setName(file.getName());
        // The size is the byte length as a decimal string, so 2048 bytes gives "2048".
        fileBean.setSize(file.length() + "");
        // The project and user are read from the LocalDataPackage singleton at the moment of the
        // pick.
        fileBean.setProjectId(LocalDataPackage.getInstance().getProjectId());
        fileBean.setUserId(LocalDataPackage.getInstance().getUserId());
        fileBean.setLocalPath(file.getAbsolutePath());
        // url and localPath both hold the same absolute local path.
        fileBean.setUrl(file.getAbsolutePath());
        return fileBean;
    }
}
