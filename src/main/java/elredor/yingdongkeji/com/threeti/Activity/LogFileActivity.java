/*
 * Shows a file's name, type icon and format label taken from the launching Intent, and starts a
 * download when the icon is tapped. onCreate reads the "name", "url" and "filetype" extras and
 * fills the bound views. The same file type also builds the extension suffix passed to DownLoad.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.DownLoad;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;

public class LogFileActivity extends BaseActivity {


    private String mFileName;
    private String url;
    /**
     * The extension suffix handed to the download call, such as ".pdf" when getFormatName returns
     * "pdf".
     */
    private String RILE_TYPE;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.dizhi)
    TextView mDizhi;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.tape_listView)
    ListView mTapeListView;
    @BindView(R.id.tv_file_format)
    TextView mFileFormat;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_log_file;
    }

    @Override
    protected void initView() {
        // Fills the @BindView fields; the views used in onCreate are null until this has run.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mFileName = intent.getStringExtra("name");
        url = intent.getStringExtra("url");
        String filetype = intent.getStringExtra("filetype");
        // These view calls depend on ButterKnife.bind in initView having already run by the time
        // super.onCreate returns; otherwise mTupian and mFileFormat are still null here.
        FormatUtils.initIcon(mTupian, filetype);
        //格式信息
        String getvaluemy = FormatUtils.getFormatName(filetype);
        mFileFormat.setText("格式信息: " + getvaluemy);
        // Built from the same format name shown to the user, so the saved file's extension matches
        // the label.
        RILE_TYPE = "." + getvaluemy;
        mDizhi.setText(mFileName);
    }


    @Override
    protected void loadData() {

    }

    @OnClick(R.id.tupian)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tupian:
                // Uses the url, mFileName and RILE_TYPE stored by onCreate, so a tap passes
                // whatever the Intent supplied, including null for a missing extra.
                DownLoad.downLoadAttrament(url, this, mFileName, RILE_TYPE);
                break;
        }
    }
}
