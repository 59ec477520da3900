/*
 * Lists documents found on the device that match the given suffixes, lets the user tick up to a
 * maximum number, and returns the ticked files to the caller. initData reads the cap and suffixes
 * from the intent, sets up the adapter, starts the scan, then registers a listener that mirrors
 * ticks into mSelectedList. The scan result comes back through a callback and is applied on the UI
 * thread. There, all directories are flattened into one list, earlier picks are re-marked and the
 * adapter is refreshed. The title-bar right button returns the picks as a parcelable list under
 * "ResultPickFILE", but only once the scan has finished.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.Directory;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.NormalFile;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.NormalFilePickAdapter;
import elredor.yingdongkeji.com.threeti.callback.FilterResultCallback;
import elredor.yingdongkeji.com.threeti.callback.OnSelectStateListener;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;

/**
 * 文件选择界面
 */

public class ChooseFileActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private int mMaxNumber;
    private String[] mSuffix;
    private NormalFilePickAdapter mAdapter;
    /**
     * Picks in the order they were ticked; kept in step with the adapter through
     * OnSelectStateChanged.
     */
    private ArrayList<NormalFile> mSelectedList = new ArrayList<>();
    /**
     * Set on the UI thread when the scan result arrives; until then the confirm button does
     * nothing.
     */
    private boolean isLoaded = false;
    private View loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_file;
    }

    @Override
    protected void initView() {

        mRecyclerView = (RecyclerView) findViewById(R.id.rv_file_pick);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        loadView = findViewById(R.id.tv_load_data);

        findViewById(R.id.tv_title_right).setOnClickListener(this);

        mRecyclerView.addItemDecoration(
                new DividerListItemDecoration(this, 1,
                        R.drawable.vw_divider_rv_file));
    }

    @Override
    protected void initData() {
        // Missing extras give a cap of 9 and a null suffix array, which is passed to FileFilter
        // unchanged.
        mMaxNumber = getIntent().getIntExtra("MaxNumber", 9);
        mSuffix = getIntent().getStringArrayExtra("Suffix");
        mAdapter = new NormalFilePickAdapter(this, mMaxNumber);
        mRecyclerView.setAdapter(mAdapter);
        loadFileData();
        mAdapter.setOnSelectStateListener(new OnSelectStateListener<NormalFile>() {
            @Override
            public void OnSelectStateChanged(boolean state, NormalFile file) {
                if (state) {
                    mSelectedList.add(file);
                } else {
                    mSelectedList.remove(file);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_right:
                if (isLoaded) {
                    if (!mSelectedList.isEmpty()) {
                        LogUtils.e("111"+mSelectedList.get(0).getPath());
                    }
                    Intent intent = new Intent();
                    intent.putParcelableArrayListExtra("ResultPickFILE", mSelectedList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private void loadFileData() {
        FileFilter.getFiles(this, new FilterResultCallback<NormalFile>() {
            @Override
            public void onResult(final List<Directory<NormalFile>> directories) {
                ChooseFileActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isLoaded = true;
                        loadView.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        List<NormalFile> normalFiles = new ArrayList<>();
                        for (Directory<NormalFile> directory : directories) {
                            normalFiles.addAll(directory.getFiles());
                        }
                        // Lookup relies on NormalFile.equals, so an earlier pick is re-marked only
                        // if it equals one of the freshly scanned objects.
                        for (NormalFile pre : mSelectedList) {
                            int index = normalFiles.indexOf(pre);
                            if (index != -1) {
                                normalFiles.get(index).setSelected(true);
                            }
                        }
                        mAdapter.refresh(normalFiles);
                    }
                });
            }
        },mSuffix);
    }
}
