/*
 * Update-prompt dialog that shows a version name and a list of change notes split from one
 * '%'-separated string, with cancel and confirm buttons. Cancel dismisses the dialog and reports
 * false. Confirm with a listener keeps the dialog open, swaps the choice panel for the progress
 * panel and reports true. The listener is then left to drive getProgressBar and dismiss the
 * dialog.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class UpdateDialogNew extends Dialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvVersion;
    private String content = "";
    private Context mContext;
    private TextView tvCancle;
    private TextView tvSubmit;

    private SuperRecyclerView upSrcv;

    private ProgressBar progressBar;

    private UpdateClickListener listener;

    public UpdateDialogNew(Context context) {
        super(context);
        mContext = context;
    }

    private RelativeLayout rlChoose, rlProgress;
    private String versionName;

    public UpdateDialogNew(Context context, int themeResId, String content) {
        super(context, themeResId);

        mContext = context;
        this.content = content;
    }

    public UpdateDialogNew(Context context, String versionName, String content, UpdateClickListener listener) {
        super(context, R.style.dialog);

        mContext = context;
        this.content = content;
        this.listener = listener;
        this.versionName = versionName;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_layout);

        // Back and outside touches cannot close the dialog, so only the two buttons end it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.update_title);
        tvVersion = (TextView) findViewById(R.id.update_version);
        tvCancle = (TextView) findViewById(R.id.update_cancle);
        tvSubmit = (TextView) findViewById(R.id.update_submit);
        upSrcv = (SuperRecyclerView) findViewById(R.id.update_rcv);
        progressBar = (ProgressBar) findViewById(R.id.update_progress);
        rlChoose = (RelativeLayout) findViewById(R.id.rl_update_show);
        rlProgress = (RelativeLayout) findViewById(R.id.rl_update_progress_show);

        tvCancle.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        initUpdateRcv();


        tvVersion.setText(versionName);

    }

    /*
    * 初始化rcv
    * */
    private void initUpdateRcv() {
        List<String> strList = new ArrayList<>();

        try {
            // Each '%' separates one row, so "A%B" gives two rows and the default empty content
            // gives one blank row. A null content throws inside split, and the two built-in notes
            // are used instead.
            String[] spStr = content.split("%");
            for (int i = 0; i < spStr.length; i++) {
                strList.add(spStr[i]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            strList.add("已知BUG修复");
            strList.add("模块逻辑优化");
        }

        LinearLayoutManager layoutManager= new LinearLayoutManager(mContext);
        upSrcv.setLayoutManager(layoutManager);
        // Pull-refresh and load-more are switched off because the list is display-only.
        upSrcv.setRefreshEnabled(false);
        upSrcv.setLoadMoreEnabled(false);
        upSrcv.setAdapter(new SuperBaseAdapter<String>(mContext, strList) {

            @Override
            protected void convert(BaseViewHolder holder, String item, int position) {
                holder.setText(R.id.update_text, item);
            }

            @Override
            protected int getItemViewLayoutId(int position, String item) {
                return R.layout.update_content_layout;
            }
        });
    }

    /**
     * initView fills this field, so it holds the bar only after onCreate has run and returns null
     * before that.
     */
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_cancle:
                // The dialog is dismissed before the listener hears false.
                dismiss();
                if (listener != null) {
                    listener.onClick(this, false);
                }
                break;
            case R.id.update_submit:
                // With no listener, confirm acts like a plain close.
                if (listener == null) {
                    dismiss();
                    break;
                }
                rlChoose.setVisibility(View.GONE);
                rlProgress.setVisibility(View.VISIBLE);
                tvTitle.setText("正在更新...");
                listener.onClick(this, true);
                break;
        }
    }


    public interface UpdateClickListener {
        void onClick(UpdateDialogNew dialog, boolean confirm);
    }
}
