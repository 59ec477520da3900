/*
 * Lets the user pick files, upload them, attach them to the current project's log, and share the
 * entry with chosen contacts. The file list and the contact list arrive through the intent and
 * come back through setResult when the user leaves by back key or by a touch at the title's left
 * edge. Uploading is a chain of asynchronous calls. uploadFile sends the files, then uoloadAdd
 * posts the returned URLs and sizes as indexed text fields. addLookUsre then shares the resulting
 * resource id with the contacts, if any. clearData ends the chain by clearing state and opening
 * HomeActivity.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ChooseFileActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.UploadMultimediaBean;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.NormalFile;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.request.UploafImgRequest;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.DialoLookUserAdapter;
import elredor.yingdongkeji.com.threeti.adapter.FileAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.GridRecyclerDivide;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;

public class FileActivity extends BaseActivity {
    @BindView(R.id.rl_custom_title)
    RelativeLayout mTitle;

    @BindView(R.id.redact_log_ima_personal)
    CheckBox mRedactLogImaPersonal;
    @BindView(R.id.redact_log_ima_other)
    CheckBox mRedactLogImaOther;
    @BindView(R.id.ll_addpeople_detail_file)
    LinearLayout mAddPeople;
    @BindView(R.id.tv_add_attachment)
    TextView mAddAttachment;

    @BindView(R.id.recyclerView_file)
    RecyclerView mRecyclerView;
    /**
     * This starts empty, but initData swaps in the intent's extra, which is null if the caller
     * sent none. onActivityResult creates a new list in that case.
     */
    private ArrayList<NormalFile> list = new ArrayList<>();
    /**
     * This is assigned only in onActivityResult. The adapters set in initData and clearData are
     * not stored here, so the first picker result after startup builds a fresh adapter.
     */
    private FileAdapter fileAdapter;

    /**
     * Holds the indexed resourceList text fields that uploadFile's response fills in. uoloadAdd
     * sends them, and clearData empties them.
     */
    private Map<String, String> mUploadTextMap = new HashMap<>();
    /**
     * The contacts allowed to view the entry. They come from the "lookUser" extra or from the
     * chooser result with request code 107.
     */
    private ArrayList<ContactInfoEntity> mConatcntList;
    private String mUserId;
    private String filePath;
    private String mProjectId;
    @BindView(R.id.tv_title_right)
    TextView mUpload;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Files show in a 4-column grid, with 20 and 20 passed as the spacing to
        // GridRecyclerDivide.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        GridRecyclerDivide gridRecyclerDivide = new GridRecyclerDivide(20, 20);
        mRecyclerView.addItemDecoration(gridRecyclerDivide);

    }

    @Override
    protected void initData() {
        mUserId = LocalDataPackage.getInstance().getUserId();
        mProjectId = LocalDataPackage.getInstance().getProjectId();
        if (list != null)
            list.clear();
        // This replaces the list object outright. The clear above only empties the old instance
        // before it is dropped.
        list = getIntent().getParcelableArrayListExtra("ResultPickFILE");
        if (list != null)
            mRecyclerView.setAdapter(new FileAdapter(this, list, 0));

        mConatcntList = (ArrayList<ContactInfoEntity>) getIntent().getSerializableExtra("lookUser");
        // Any contacts passed in tick the "other" box, the same way opening the contact dialog
        // does.
        if (mConatcntList != null && mConatcntList.size() > 0) {
            mRedactLogImaOther.setChecked(true);
        }

    }

    @Override
    protected void initListener() {
        // The activity itself handles title touches. See onTouch below, which treats a press near
        // the left edge as leaving the screen.
        mTitle.setOnTouchListener(this);

    }

    @Override
    protected void loadData() {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The hit zone is the leftmost tenth of the screen. For example, a 1080 px wide screen
        // gives 108, so an ACTION_DOWN at x ≤ 108 returns the result and finishes. super.onTouch
        // still runs either way.
        int x = ScreenUtils.getScreenWidth();

        x = (int) (x * 0.1);

        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() <= x) {
            setResutInfo();
        }
        return super.onTouch(v, event);

    }

    /**
     * Puts the current files and contacts under the same keys initData reads, so the caller can
     * reopen this screen in the same state. It then finishes with RESULT_OK.
     */
    private void setResutInfo() {
        Bundle mBundle = new Bundle();
        mBundle.putParcelableArrayList("ResultPickFILE", list);
        if (mConatcntList != null)
            mBundle.putSerializable("lookUser", mConatcntList);
        Intent intent = new Intent();
        intent.putExtras(mBundle);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the collected data instead of the default handling. False is returned for
        // every key, back or not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResutInfo();
        }
        return false;
    }


    /**
     * Receives clicks from the two dialog buttons wired in showContactDialog. Both close the
     * dialog first. Adding a viewer then opens the contact chooser under request code 107, which
     * onActivityResult handles.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_look_user:
                DialogUtils.getInstance().closeDialog();
                Intent intent = new Intent(this, ChooseContactActivity.class);
                intent.putExtra("fromWhere", "editlogPage");
                startActivityForResult(intent, 107);
                break;
            case R.id.tv_add_look_user_ok:

                DialogUtils.getInstance().closeDialog();
                break;
        }
    }

    @OnClick({2131690182, 2131690032, 2131690033, 2131690034, 2131690036, 2131690035})
    public void onViewClicked(View view) {
        // Attachment, add-people and title-right upload are the cases handled. Any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.tv_add_attachment:
                Intent intent = new Intent(FileActivity.this, ChooseFileActivity.class);


                // The chooser may return up to 9 files, filtered by the suffixes below. Its result
                // comes back under request code 102.
                intent.putExtra("MaxNumber", 9);
                intent.putExtra("Suffix",
                        new String[]{"xlsx", "xls", "doc", "dOcX", "ppt", ".pptx", "pdf"});
                startActivityForResult(intent, 102);
                break;
            case R.id.ll_addpeople_detail_file:
                mRedactLogImaOther.setChecked(true);
                // With no contacts yet, an empty list is passed, so the dialog title shows a count
                // of 0 instead of failing on null.
                showContactDialog(mConatcntList != null ? mConatcntList : new ArrayList<ContactInfoEntity>());
                break;
            case R.id.tv_title_right:
                // Nothing is sent with no files, and the user is asked to choose one.
                if (list == null || list.size() == 0) {
                    ToastUtils.showShort("请选择文件");
                    return;
                }
                // uploadFile runs only when UiUtils.isFastClick() returns true. Otherwise a
                // message asks the user to wait for the log upload.
                if (UiUtils.isFastClick()) {
                    uploadFile(list);
                } else {
                    ToastUitl.showShort("日志正在上传请稍后");
                }
                break;
        }
    }

    /***
     * 联系人窗口
     *
     * @param mConatcntList
     */
    public void showContactDialog(ArrayList<ContactInfoEntity> mConatcntList) {
        // Both dialog buttons route to this activity's onClick, which closes the dialog and may
        // open the contact chooser.
        AlertDialog dialog = DialogUtils.getInstance().showDialog(this, R.layout.dailog_add_look_user);
        dialog.findViewById(R.id.tv_add_look_user).setOnClickListener(FileActivity.this);
        dialog.findViewById(R.id.tv_add_look_user_ok).setOnClickListener(FileActivity.this);
        final TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_colose_dialog);
        dialogTitle.setText("可见人(" + mConatcntList.size() + ")");
        final ListView mListView = (ListView) dialog.findViewById(R.id.listview_look_user_list);
        dialogTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The close zone is the right tenth of the title. For example, a 600 px title
                // gives 540, so a touch at x ≥ 540 closes the dialog. Returning false lets the
                // touch go on to the view.
                int x = dialogTitle.getWidth();

                x = (int) (x * 0.9);
                if (event.getX() >= x) {
                    DialogUtils.getInstance().closeDialog();

                }
                return false;
            }
        });
        final DialoLookUserAdapter adapter = new DialoLookUserAdapter(this, mConatcntList);
        // When the adapter reports how many contacts remain, the title count follows. For example,
        // removing one of three shows "可见人(2)".
        adapter.setOnDataChanged(new DialoLookUserAdapter.OnDataChanged() {
            @Override
            public void surplusData(int dataSize) {
                dialogTitle.setText("可见人(" + dataSize + ")");
            }
        });
        mListView.setAdapter(adapter);


    }

    private void uploadFile(final ArrayList<NormalFile> list) {
        // One part per list entry, filled at the same index as the file it holds.
        MultipartBody.Part[] parts = new MultipartBody.Part[list.size()];//根据上传文件的数量进行声明创建数组
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null) {
                // filePath is a field and keeps the last path read across iterations.
                filePath = list.get(i).getPath();
                LogUtils.d("文件路径" + filePath);
            }
            File file;
            file = null;
            try {
                file = new File(filePath);
            } catch (Exception e) {
                e.printStackTrace();
            }
            RequestBody requestFile;
            try {
                requestFile =
                        RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Every part uses the form field name "uploaded_file" and the file's own name as
                // its file name.
                parts[i] = MultipartBody.Part.createFormData("uploaded_file", file.getName(), requestFile);
            } catch (Exception e) {
                LogUtils.e(" requestFile议程");
                e.printStackTrace();
            }


        }

        // The user id goes as its own part next to the file parts in the first request. The log
        // entry itself is created only in the second request, in uoloadAdd.
        RequestBody userid = RequestBody.create(MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(userid, parts);
        createProjectUploadImageBeanCall.enqueue(new Callback<CreateProjectUploadImageBean>() {
            public List<String> serverFileUrl;

            @Override
            public void onResponse(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
                if (response.body() == null) {
                    ToastUitl.showShort(FileActivity.this.getResources().getString(R.string.error_net_string));
                    return;
                }
                LogUtils.d(response.body().toString());
                // Copies each returned url and size, in server order, into request beans so they
                // can be matched to the local files.
                if (response.body().getData() != null) {
                    List<UploafImgRequest> uploafImgRequests = new ArrayList<>();
                    for (int i = 0; i < response.body().getData().size(); i++) {
                        UploafImgRequest bean = new UploafImgRequest();
                        bean.setUrl(response.body().getData().get(i).getUrl());
                        bean.setSize(response.body().getData().get(i).getSize());
                        uploafImgRequests.add(bean);

                    }

                    // The i-th returned entry is paired with the i-th local file by position, and
                    // the name comes from the local file. For example, two files give the keys
                    // resourceList[0].type through resourceList[1].size, eight entries in all.
                    for (int i = 0; i < list.size(); i++) {
                        mUploadTextMap.put("resourceList[" + i + "].type", "file");
                        mUploadTextMap.put("resourceList[" + i + "].url", uploafImgRequests.get(i).getUrl());
                        mUploadTextMap.put("resourceList[" + i + "].name", list.get(i).getName());//文件名字
                        mUploadTextMap.put("resourceList[" + i + "].size", uploafImgRequests.get(i).getSize());
                    }
                    // Starts the second request with type "file" and the fixed size argument
                    // shown.
                    uoloadAdd("file", "783");

                }

            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                ToastUitl.showShort(FileActivity.this.getResources().getString(R.string.error_net_string));
            }
        });

    }

    private void uoloadAdd(String type, String size) {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        // Sends the project and user ids taken in initData, the type, a null argument, the indexed
        // map and the size.
        Call<UploadMultimediaBean> uploadMultimediaBeanCall = apiService.uploadLogContent(mProjectId, type, mUserId, null, mUploadTextMap, size);
        uploadMultimediaBeanCall.enqueue(new Callback<UploadMultimediaBean>() {
            @Override
            public void onResponse(Call<UploadMultimediaBean> call, Response<UploadMultimediaBean> response) {
                if (response.body() == null) {
                    ToastUitl.showShort(FileActivity.this.getResources().getString(R.string.error_net_string));
                    return;
                }
                // Only code 200 moves on to sharing, and it passes the response data on as the
                // resource id. Other codes end the chain with no message.
                if (response.body().getCode() == 200) {
                    addLookUsre(response.body().getData(), "file");


                }
            }

            @Override
            public void onFailure(Call<UploadMultimediaBean> call, Throwable t) {
                ToastUitl.showShort(FileActivity.this.getResources().getString(R.string.error_net_string));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102: {
                    // New picks are appended to the files already listed, not put in their place.
                    ArrayList<NormalFile> filephoto = data.getParcelableArrayListExtra("ResultPickFILE");
                    if (list == null)
                        list = new ArrayList<>();
                    for (NormalFile normalFile : filephoto) {
                        list.add(normalFile);
                    }
                    // The first result after startup reaches this branch, because initData's
                    // adapter was never stored in fileAdapter.
                    if (fileAdapter == null) {
                        fileAdapter = new FileAdapter(this, list, 0);
                        mRecyclerView.setAdapter(fileAdapter);
                    } else {

                        fileAdapter.notifyDataSetChanged();
                    }

                    break;

                }

                case 107:
                    Bundle extras = data.getExtras();
                    if (extras != null) {
                        // The chooser's selection replaces the current contacts, and the dialog
                        // reopens to show the new list and count.
                        mConatcntList = (ArrayList<ContactInfoEntity>) data.getSerializableExtra("contactpeople");
                        showContactDialog(mConatcntList);

                    }

                    break;


                default:
                    break;
            }
        }

    }


    /**
     * 网络请求添加可见人
     *
     * @param resourceid resourceid
     * @param type       type
     */
    private void addLookUsre(String resourceid, String type) {
        // With no contacts, the share request is skipped and the flow ends straight away in
        // clearData.
        if (mConatcntList != null && mConatcntList.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            if (mConatcntList != null && mConatcntList.size() > 0) {
                for (ContactInfoEntity info : mConatcntList) {
                    // Ids are joined with a trailing comma. For example, ids 5 and 9 give "5,9,".
                    stringBuilder.append(info.getUeeId() + ",");
                }
            }
            // The new resource is shared under the "diary" category. Only code 200 ends in
            // clearData, and other codes show the server's message if there is one.
            RequestMethods.getInstance().sharelog(this, stringBuilder.toString(), resourceid, "diary", new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.body().getCode() == 200) {
                        clearData();

                    } else {
                        if (response.body().getMsg() != null) {
                            ToastUtils.showShort(response.body().getMsg().toString());
                        }
                    }

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    ToastUitl.showShort(FileActivity.this.getResources().getString(R.string.error_net_string));
                }
            });
        } else {
            clearData();

        }
    }


    /**
     * Ends a successful upload. It shows a toast, empties the map, contacts and file list, and
     * resets the grid. It then opens HomeActivity with home_intent_key 1 and finishes this screen.
     */
    private void clearData() {
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        mUploadTextMap.clear();
        if (mConatcntList != null && mConatcntList.size() > 0)
            mConatcntList.clear();
        list.clear();
        mRecyclerView.setAdapter(new FileAdapter(this, list, 0));

        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("home_intent_key", 1);
        startActivity(intent);
        finish();
    }

}
