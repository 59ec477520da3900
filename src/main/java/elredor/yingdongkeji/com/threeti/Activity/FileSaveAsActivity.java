/*
 * Lets the user pick a save-as destination by showing one FileSaveAsFragment at a time inside
 * saveas_ll. initData reads the user id from the login preferences and the project id, file id and
 * copy source from the launching intent, then opens the first level through changeFragment. Each
 * changeFragment call appends a folder name to path, records its arguments in fragmentDataList and
 * replaces the fragment. backFragment pops that list to rebuild the previous level, or finishes
 * the activity once no earlier level is left.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Fragment.FileSaveAsFragment;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;

public class FileSaveAsActivity extends BaseActivity {
    @BindView(R.id.saveas_ll)
    LinearLayout saveasLl;


    /**
     * path grows by one segment per changeFragment call, for example "" then "/Docs" then
     * "/Docs/Sub".
     */
    String mUserId;
    String fileId;
    String copyPath;
    String copyName = "";
    String path = "";
    /**
     * One map per opened level, oldest first; the last entry describes the fragment on screen, and
     * backFragment rebuilds the one before it.
     */
    List<Map<String, String>> fragmentDataList = new ArrayList<>();
    private String mProjectId;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_save_as;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void initData() {
        mUserId=getSharedPreferences("Login",100).getString("userId","");
        mProjectId = getIntent().getStringExtra("mProjectId");
        fileId=getIntent().getStringExtra("fileId");
        copyPath=getIntent().getStringExtra("copyPath");
        copyName=getIntent().getStringExtra("copyName");
        // The first level uses show type "0", no path segment, the incoming fileId and an empty
        // parent id.
        changeFragment("0","",fileId,"");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }





    public void changeFragment(String type, String newPath, String fileId, String parentId) {
        // An empty newPath leaves path unchanged, which is how the first level keeps path as "".
        if (!newPath.isEmpty()) {
            // Segments are joined with a leading slash: starting from "", folder "A" gives "/A"
            // and then "B" gives "/A/B".
            path = path + "/" + newPath;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        FileSaveAsFragment folderFragment = new FileSaveAsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mProjectId", mProjectId);
        bundle.putString("path", path);
        bundle.putString("fileId", fileId);
        bundle.putString("parentId", parentId);
        bundle.putString("copyPath",copyPath);
        bundle.putString("showType",type);
        bundle.putString("copyName",copyName);
        folderFragment.setArguments(bundle);
        // The same values go into the history map so backFragment can rebuild this level without
        // asking the fragment.
        Map<String, String> map = new HashMap<>();
        map.put("path", path);
        map.put("fileId", fileId);
        map.put("parentId", parentId);
        map.put("mProjectId", mProjectId);
        map.put("copyPath",copyPath);
        map.put("showType",type);
        map.put("parentId",parentId);
        map.put("copyName",copyName);
        fragmentDataList.add(map);

        // replace removes whatever fragment is in saveas_ll, and the transaction is not added to
        // the back stack, so earlier levels are recreated from fragmentDataList.
        fragmentTransaction.replace(R.id.saveas_ll, folderFragment);

        fragmentTransaction.show(folderFragment);
        fragmentTransaction.commit();

    }



    public void backFragment() {
        // With two or more levels the top entry is dropped and the new top is rebuilt; with one
        // level or none the activity finishes.
        if (fragmentDataList.size() > 1) {
            fragmentDataList.remove(fragmentDataList.size() - 1);
            Map<String, String> oMap = fragmentDataList.get(fragmentDataList.size() - 1);
            String oldPath = oMap.get("path");
            String fileId=oMap.get("fileId");
            String ptId=oMap.get("parentId");
            String showType=oMap.get("showType");
            String copyPath=oMap.get("copyPath");
            String copyName=oMap.get("copyName");
            path=oldPath;
            // A level whose stored path is null or empty is not rebuilt and the activity finishes
            // instead; returning to the first level, whose recorded path is "", therefore ends the
            // activity.
            if (oldPath != null && !oldPath.isEmpty()) {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                FileSaveAsFragment folderFragment = new FileSaveAsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("mProjectId", mProjectId);
                bundle.putString("path", oldPath);
                bundle.putString("fileId", fileId);
                bundle.putString("parentId", ptId);
                bundle.putString("showType",showType);
                bundle.putString("copyPath",copyPath);
                bundle.putString("copyName",copyName);
                folderFragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.saveas_ll, folderFragment);
                fragmentTransaction.show(folderFragment);
                fragmentTransaction.commit();
            } else {
                finish();
            }

        } else {
            fragmentDataList.clear();
            finish();
        }
    }







    private void showOperationFile(String mProjectId){
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        apiService.OPERATION_DEFAULT_FILES_BEAN_CALL();
    }

}
