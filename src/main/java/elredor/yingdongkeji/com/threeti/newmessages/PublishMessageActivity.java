/*
 * Lets the user write a project notice with a title, a body, images and up to three attachments.
 * It starts either as a new notice, which restores a draft saved for the current project, or as an
 * edit of a notice passed in the intent when fromWhere is "publish_form_edit". On opening, it
 * fetches the project detail and then the organisation department info, which decides whether the
 * superior-person row is shown. Images come from the camera through a temp file or from the
 * gallery through TakePhoto; attachments come from the system file picker and are held by local
 * path. Publishing uploads only the local images and files, each step setting its own status
 * field, and finishUploadImgOrFile sends the notice once both statuses are 1, choosing the
 * endpoint by edit mode and level. Leaving without publishing stores the input as a draft, and a
 * successful publish deletes that draft.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Callback;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.HomeDetailBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.NoScrollGridView;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;

/**
 * Serves as its own TakePhoto permission hook (InvokeListener) and result listener, and receives
 * the row button clicks from the attachment list adapter.
 */
public class PublishMessageActivity extends BaseActivity implements InvokeListener, TakePhoto.TakeResultListener, NewMsgHorFilesAdapter.OnBtnClickCallback {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.publish_title_et)
    EditText mTitleEt;
    @BindView(R.id.publish_content_et)
    EditText mContentEt;
    @BindView(R.id.publish_content_rl)
    RelativeLayout mContentRl;
    @BindView(R.id.publish_files_rv)
    RecyclerView mFilesRv;
    @BindView(R.id.publish_image_gv)
    NoScrollGridView mImageGv;
    @BindView(R.id.publish_filesHint_tv)
    TextView mAddFilesTv;
    @BindView(R.id.publish_newMsg_ok)
    Button mBtnOk;

    @BindView(R.id.ll_shangji_people)
    LinearLayout ll_shangji_people;
    @BindView(R.id.tv_shangji_people_name)
    TextView tv_shangji_people_name;

    /**
     * Draft store keyed by project id: read in initView, written by checkInput and cleared after
     * any successful publish.
     */
    NoticeSavaUtil noticeSavaUtil;
    private String userId;
    private String projectId;

    private PublishImagesAdapter piAdapter;
    /**
     * Images shown in the grid, mixing local file paths for new picks and "http" URLs for images
     * already on the server; toSubmitData tells them apart by that prefix.
     */
    private ArrayList<String> imageList;
    /**
     * Local-path subset of imageList collected for upload in edit mode; cleared at the start of
     * every submit.
     */
    private ArrayList<String> locationImageList;
    private List<NewMsgFilesBean> filesList;
    /**
     * Attachments whose url is not yet an "http" URL, rebuilt by each toSubmitData call and handed
     * to toUpLoadFiles.
     */
    private List<NewMsgFilesBean> localFilesList;
    /**
     * The attachment list actually written into the submit parameters; while it is null or empty
     * no projectNoticeResource keys are sent.
     */
    private List<NewMsgFilesBean> finalFileList;
    private NewMsgHorFilesAdapter filesAdapter;

    /**
     * Notice being edited, read only when fromWhere is "publish_form_edit"; it supplies the id and
     * createPerson sent on re-edit.
     */
    private NoticeDetailsBean noticeDetails;

    /**
     * Request code for the file picker started by addFileToDir and matched in onActivityResult.
     */
    private int OPENFILEMANAGERCODE = 0x120;

    /**
     * Status of each upload step: 0 while pending, 1 when done, -1 on failure. Both are reset to 0
     * by toSubmitData, and the notice is sent only when both are 1.
     */
    private int uploadFilesStatus = 0;
    private int uploadImgsStatus = 0;
    /**
     * Comma-joined image URLs sent as the "url" parameter; left out of the request when empty.
     */
    private String finalUrl = "";
    /**
     * Set after a successful publish so that setResult reports the 10101 result to the caller.
     */
    private boolean isNeedFresh = false;

    /**
     * Read from the intent with default 6. Level 1 publishes new notices through submitData and
     * gets the 10101 result; any other value publishes through submitDataOther.
     */
    private int level;
    private String fromWhere;

    /**
     * Cap checked before an image is added or the add cell is offered; at Integer.MAX_VALUE
     * neither check ever stops anything.
     */
    int maxImageSize = Integer.MAX_VALUE;

    private boolean isEditContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_publish;
    }

    @Override
    protected void initView() {
        // Binds the @BindView fields; it must run before any of them is touched below.
        ButterKnife.bind(this);
        noticeSavaUtil = new NoticeSavaUtil(PublishMessageActivity.this);
        level = getIntent().getIntExtra("level", 6);
        fromWhere = getIntent().getStringExtra("fromWhere");


        // The lists are created before branching, so checkInput and the click handlers have
        // non-null lists even when nothing is restored.
        imageList = new ArrayList<>();
        locationImageList = new ArrayList<>();
        filesList = new ArrayList<>();
        localFilesList = new ArrayList<>();

        // Edit mode seeds the form from the passed notice. finalUrl and finalFileList start as the
        // notice's current images and attachments, so they are submitted as they are if nothing
        // new is uploaded.
        if (TextUtils.equals(fromWhere, "publish_form_edit")) {
            noticeDetails = (NoticeDetailsBean) getIntent().getSerializableExtra("noticeDetails");
            if (noticeDetails != null) {
                if (noticeDetails.getUrl() != null) {
                    // The notice's url field is split by Commonutils.stringToList into individual
                    // image URLs for the grid.
                    ArrayList<String> strings = Commonutils.stringToList(noticeDetails.getUrl());

                    if (strings != null) {
                        imageList.addAll(strings);

                    }
                    finalUrl = noticeDetails.getUrl();
                }

                if (noticeDetails.getProjectNoticeResource() != null && noticeDetails.getProjectNoticeResource().size() > 0) {

                    // filesList and finalFileList become the same list object as the notice's
                    // resources, so removals from filesList show in finalFileList too until
                    // toSubmitData reassigns it.
                    filesList = noticeDetails.getProjectNoticeResource();
                    finalFileList = filesList;
                }

            }

            if (!TextUtils.isEmpty(noticeDetails.getTitle())) {
                mTitleEt.setText(noticeDetails.getTitle());
            }

            if (!TextUtils.isEmpty(noticeDetails.getProjectNotice())) {
                mContentEt.setText(noticeDetails.getProjectNotice());
            }


        } else {

            // New notice: a draft saved for the current project, if any, refills the title, body,
            // attachments and images; each saved list replaces the empty one created above.
            NoticeSaveBean newMsgBean = noticeSavaUtil.getSavedNotice(LocalDataPackage.getInstance().getProjectId());
            if (newMsgBean != null) {
                if (newMsgBean.title != null) {
                    mTitleEt.setText(newMsgBean.title);
                }

                if (newMsgBean.content != null) {
                    mContentEt.setText(newMsgBean.content);
                }
                if (newMsgBean.filesList != null) {
                    filesList = newMsgBean.filesList;
                }

                if (newMsgBean.imageList != null) {
                    imageList = newMsgBean.imageList;
                }
            }
        }



        // This is computed after the text is filled in and before the watchers are attached, so
        // restoring text fires neither watcher. The body counts as separately edited only when it
        // is non-empty and differs from the title; for example, a draft with title "A" and body
        // "A" keeps the mirroring on.
        isEditContent = !TextUtils.isEmpty(mContentEt.getText()) && !TextUtils.equals(mContentEt.getText(), mTitleEt.getText());
        initImgandFiles();

        // While the content field holds no text of its own, every change to the title is copied
        // into the content.
        mTitleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Setting the body here also fires the body watcher, but that watcher changes the
                // flag only when the body has focus, which it lacks while the title is being
                // typed.
                if (!isEditContent) {
                    mContentEt.setText(editable);
                }
            }
        });

        mContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Only typing in the focused body changes the flag: clearing the body turns
                // mirroring back on, and any text turns it off.
                if (mContentEt.isFocused()) {
                    if (TextUtils.isEmpty(editable)) {
                        isEditContent = false;
                    } else {
                    isEditContent = true;
                    }
                }

            }
        });

    }

    @Override
    protected void initData() {
        // Cached here for the submit parameters built in finishUploadImgOrFile.
        userId = LocalDataPackage.getInstance().getUserId();
        projectId = LocalDataPackage.getInstance().getProjectId();
        // Starts the two-request lookup that decides whether the superior-person row is shown.
        getMyOrgInfo();

    }


    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        mBtnOk.setOnClickListener(this);
        mAddFilesTv.setOnClickListener(this);
    }



    private void getMyOrgInfo(){
        // Posts the project id and user id to project/detailForRemark under request code 2002.
        HttpRequest httpRequest = HttpRequest.createdPost("project/detailForRemark");
        httpRequest.put("projectId", LocalDataPackage.getInstance().getProjectId());
        //      userId: 需传
        httpRequest.put("userId", LocalDataPackage.getInstance().getUserId());
        httpRequest.request(2002,new HttpListener() {
            @Override
            public void onSucceed(int what, Response<String> response) {
                // data.detail holds a JSON string rather than an object, hence the second parse
                // into HomeDetailBean; a null bean stops the chain before the department request.
                JSONObject jsonObject= JSON.parseObject(response.get());
                String detail = jsonObject.getJSONObject("data").getString("detail");
                HomeDetailBean homeDetailBean= JSON.parseObject(detail, HomeDetailBean.class);
                if (null!=homeDetailBean){
                    getOrgDepaermentInfo(homeDetailBean.getOrgId(),homeDetailBean.getProjectId());
                }
            }

            @Override
            public void onFinish(int what) {

            }
        });
    }

    /**
     * 获取上级部门数据
     * @param orgId
     * @param projectId
     */
    private void getOrgDepaermentInfo(String orgId, String projectId) {
        RequestMethods.getInstance().getOrgDepaermentInfo(PublishMessageActivity.this, orgId, projectId, LocalDataPackage.getInstance().getUserId(), new Callback<QueryOrgDepartmentInfoResponse>() {
            @Override
            public void onResponse(Call<QueryOrgDepartmentInfoResponse> call, retrofit2.Response<QueryOrgDepartmentInfoResponse> response) {
                // Only a code 200 response with data changes the row. It is hidden when the
                // department's creator is the current user; otherwise it shows the short name and
                // the creator name.
                if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null) {
                    if (response.body().getData().getCreatePerson().equals(LocalDataPackage.getInstance().getUserId())) {
                        ll_shangji_people.setVisibility(View.GONE);
                    } else {
                        ll_shangji_people.setVisibility(View.VISIBLE);
                        saveToNumber(tv_shangji_people_name, response.body().getData().getShortName(), response.body().getData().getCreatePersonName());
                    }


                }

            }

            // A failed call leaves the row as the layout defines it.
            @Override
            public void onFailure(Call<QueryOrgDepartmentInfoResponse> call, Throwable t) {

            }
        });
    }

    /**
     * Builds the superior-person label from two values. text[0] is cut to five characters plus
     * ".." and followed by "-", text[1] is cut to three characters, and an empty value adds
     * nothing. For example, ("Abcdefgh", "Wxyzv") gives "Abcde..-Wxy". At least two arguments are
     * needed, or reading text[1] throws.
     */
    public void saveToNumber(TextView targetView, String... text) {
        StringBuilder stringBuilder = new StringBuilder();
        if (TextUtils.isEmpty(text[0])) {
            stringBuilder.append("");
        } else {
            if (text[0].length() <= 5) {
                stringBuilder.append(text[0]);
                stringBuilder.append("-");
            } else {
                stringBuilder.append(text[0].substring(0, 5));
                stringBuilder.append("..");
                stringBuilder.append("-");
            }
        }
        if (TextUtils.isEmpty(text[1])) {
            stringBuilder.append("");
        } else {
            if (text[1].length() <= 3) {

                stringBuilder.append(text[1]);
            } else {
                stringBuilder.append(text[1].substring(0, 3));
                stringBuilder.append("");
            }
        }
        targetView.setText(stringBuilder.toString());

    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_back:
                // Back arrow: the draft is saved first, then setResult finishes the activity.
                checkInput();
                setResult();
                break;
            case R.id.publish_filesHint_tv:
                // At most three attachments: the picker opens only while fewer than three are
                // listed.
                if (filesList != null && filesList.size() < 3) {
                    addFileToDir();
                } else {
                    ToastUitl.showShort("附件最多可以选择3个");
                }
                break;
            case R.id.publish_newMsg_ok:
                // The title is checked before the body, so only the first missing field is
                // reported.
                if (TextUtils.isEmpty(mTitleEt.getText())) {
                    ToastUitl.showShort("请填写要发布的公告标题");
                } else {
                    if (TextUtils.isEmpty(mContentEt.getText())) {
                        ToastUitl.showShort("请填写要发布的公告内容");
                    } else {
                        toSubmitData();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The draft is saved before the default back handling finishes the activity.
        checkInput();
        super.onBackPressed();
    }

    /**
     * Saves a draft under the current project id when any of title, body, attachments or images is
     * non-empty. With everything empty, an earlier draft is neither overwritten nor removed.
     */
    private void checkInput() {
        if (!TextUtils.isEmpty(mTitleEt.getText().toString()) || !TextUtils.isEmpty(mContentEt.getText().toString()) || filesList.size() > 0 || imageList.size() > 0) {
            noticeSavaUtil.saveNotice(LocalDataPackage.getInstance().getProjectId(), mTitleEt.getText().toString(), mContentEt.getText().toString(), filesList, imageList);
        }
    }


    @Override
    protected void loadData() {

    }

    private void initImgandFiles() {
        // The image adapter is built from imageList as initView left it, so this runs after any
        // draft or notice images are loaded.
        piAdapter = new PublishImagesAdapter(this, imageList);
        mImageGv.setAdapter(piAdapter);
        piAdapter.setOnChildViewClickCallBack(new PublishImagesAdapter.OnChildViewClickCallBack() {
            @Override
            public void onmDelClick(int type, int position) {
                // Delete type 1 is guarded against an empty list; other types remove the position
                // directly.
                if (type == 1) {
                    if (imageList == null || piAdapter == null || imageList.size() < 1) {
                        return;
                    }
                    imageList.remove(position);
                    piAdapter.notifyDataSetChanged();

                } else {
                    imageList.remove(position);
                    piAdapter.notifyDataSetChanged();
                }
            }
        });

        mImageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position equal to the list size, one past the last image, opens the
                // camera/gallery dialog. Any other position opens ShowImagesActivity with the
                // whole list and the tapped index.
                if (position == imageList.size() && imageList.size() < maxImageSize) {
                    showdialog();
                } else {
                    Intent intent = new Intent(PublishMessageActivity.this, ShowImagesActivity.class);
                    intent.putExtra("imageList", imageList);
                    intent.putExtra("id", position);
                    startActivity(intent);
                }
            }
        });

        // Attachment rows send their button clicks to onMBtnClick. The adapter gets the list only
        // when there is something to show.
        filesAdapter = new NewMsgHorFilesAdapter(this, "2", this);
        mFilesRv.setLayoutManager(new LinearLayoutManager(this));
        mFilesRv.addItemDecoration(new DividerListItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.rvdivider_white));
        mFilesRv.setAdapter(filesAdapter);
        if (filesList != null && filesList.size() > 0) {
            filesAdapter.setmList(filesList);
        }
    }

    Dialog dialog;

    @SuppressLint("WrongConstant")
    public void showdialog() {
        View localView = LayoutInflater.from(this).inflate(R.layout.photoitem, null);
        final TextView tv_camera = (TextView) localView.findViewById(R.id.photo_photograph);
        final TextView tv_gallery = (TextView) localView.findViewById(R.id.photo_album);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(localView);
        Window window = dialog.getWindow();
        window.setGravity(0x00000007);
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        tv_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                camera();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TakePhoto photo = getTakePhoto();
                configCompress(photo);
                // Compression is configured on the TakePhoto instance before picking, and up to
                // nine images can be chosen in one pick.
                getTakePhoto().onPickMultiple(9);

            }
        });
    }

    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config;
        // Compression target is 3000 * 1024 = 3,072,000 bytes, with the raw file kept; the
        // compressed paths arrive in takeSuccess.
        int maxSize = 3000 * 1024;
        boolean enableRawFile = true;
        config = new CompressConfig.Builder()
                .setMaxSize(maxSize)
                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * Camera photos are written under this folder on external storage.
     */
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/xiaoguan/";// 图片存储位置
    /**
     * 请求相机
     */
    private final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    /**
     * 请求相册
     */
    private final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择

    private final String PHOTO_FILE_NAME = "temp_photo.jpg";// 临时文件名
    private File tempFile;

    /**
     * 相机请求
     */
    private void camera() {

        // Without mounted external storage only a toast is shown. Otherwise the folder is created
        // with a single mkdir, so its parent must exist, and a time-stamped file in tempFile
        // receives the camera output that onActivityResult later adds.
        if (hasSdcard()) {
            File file = new File(IMAGE_DIR);
            if (!file.exists()) {
                file.mkdir();
            }
            // 照片保存到IMAGE_DIR目录，文件名为时间戳加temp_photo.jpg
            tempFile = new File(file, System.currentTimeMillis() + "_" + PHOTO_FILE_NAME);

            // 生成调用照相机拍照的Intent
            Uri imgUri = Uri.fromFile(tempFile);
            Intent intent = new Intent();
            // 指定调用相机拍照后照片的储存路径
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(PublishMessageActivity.this, "未找到存储卡，无法拍照！", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * True only when the external storage state is MEDIA_MOUNTED; checked both before shooting and
     * when the result comes back.
     */
    public boolean hasSdcard() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }

    }

    private TakePhoto takePhoto;
    private InvokeParam invokeParam;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Lets TakePhoto store its own state in the same bundle the activity saves.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    /**
     * Created lazily and wrapped by TakePhotoInvocationHandler, so calls on it pass through
     * invoke() below for the permission check.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    @Override
    public void takeSuccess(TResult result) {

        // Each picked image adds its compressed path while the list is under maxImageSize, and the
        // grid is then refreshed once.
        ArrayList<TImage> TImages = result.getImages();

        for (int i = 0; i < TImages.size(); i++) {

            if (imageList.size() < maxImageSize) {
                imageList.add(TImages.get(i).getCompressPath());

            }

        }
        piAdapter.notifyDataSetChanged();

    }

    @Override
    public void takeFail(TResult result, String msg) {

    }


    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the user's answer and the stored call back to TakePhoto, which continues or drops
        // the pending pick.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to TakePhoto first so that gallery picks reach takeSuccess; the
        // request codes below are then handled here.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PHOTO_REQUEST_CAREMA) {
            // Any result code other than RESULT_CANCELED adds the photo written to tempFile.
            if (resultCode != RESULT_CANCELED) {
                if (hasSdcard()) {
                    if (tempFile != null) {
                        // The photo is added by the path of the tempFile made in camera(),
                        // whatever the camera app puts in data.
                        imageList.add(tempFile.getPath().toString());
                        piAdapter.notifyDataSetChanged();

                    } else {
                        Toast.makeText(PublishMessageActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PublishMessageActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == 0x66) {
            if (resultCode == RESULT_OK) {
                data.getParcelableArrayListExtra("ResultPickFILE");
            }
        } else if (requestCode == OPENFILEMANAGERCODE) {
            // The chosen file is resolved to a real path and added only if that
            // file exists.
            if (resultCode == RESULT_OK && data != null) {
                Uri uri = data.getData();// 获取用户选择文件的URI
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    uri.getPath();
                }
                String realPath;

//根据不同的android版本获取文件的路径
                if (Build.VERSION.SDK_INT > 19)

                {
                    // API levels above 19 resolve the URI through FileFilter.getPath, older ones
                    // through getRealPathFromURI.
                    realPath = FileFilter.getPath(PublishMessageActivity.this, uri);
                } else

                {
                    realPath = FileFilter.getRealPathFromURI(uri);
                }


                if (!TextUtils.isEmpty(realPath)) {
                    File file = new File(realPath);
                    if (file != null && file.exists()) {
                        if (filesList != null) {
                            // Storing the local path in url marks the bean as not yet uploaded;
                            // toUpLoadFiles later replaces it with the server URL and size.
                            NewMsgFilesBean fileBean = new NewMsgFilesBean();
                            fileBean.setName(file.getName());
                            // Size starts as the local byte count, written as a string.
                            fileBean.setSize(file.length() + "");
                            fileBean.setProjectId(LocalDataPackage.getInstance().getProjectId());
                            fileBean.setUserId(LocalDataPackage.getInstance().getUserId());
                            fileBean.setLocalPath(file.getAbsolutePath());
                            fileBean.setUrl(file.getAbsolutePath());
                            filesList.add(fileBean);
                            if (filesAdapter != null) {
                                filesAdapter.setmList(filesList);
                            }
                        }
                    }
                }
            }


        }
    }

    /**
     * New-notice endpoint used at level 1. On code 200 the draft is deleted, isNeedFresh is set
     * and setResult finishes the activity. Any other code or a failed call shows only the error
     * toast and keeps the form open for another try.
     */
    private void submitData(Map<String, String> params) {

        RequestMethods.getInstance().addProjectNotice(PublishMessageActivity.this, params, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    if (level == 1){
                        ToastUitl.showToastWithImg("公告发布成功", ToastUitl.ImgType.SUCCESS);
                        noticeSavaUtil.delete(LocalDataPackage.getInstance().getProjectId());
                    } else {
                        ToastUitl.showToastWithImg("发布成功，等待单位代表人审核", ToastUitl.ImgType.SUCCESS);
                        noticeSavaUtil.delete(LocalDataPackage.getInstance().getProjectId());
                    }

                    isNeedFresh = true;
                    setResult();
                } else {
                    ToastUitl.showToastWithImg("公告发布失败，请稍后重试", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUitl.showToastWithImg("公告发布失败，请稍后重试", ToastUitl.ImgType.ERROR);
            }
        });
    }


    /**
     * Used for every edit, whatever the level. Success and failure are handled as in submitData,
     * always with the same success toast.
     */
    private void reEditMsg(Map<String, String> params) {

        RequestMethods.getInstance().reEditNewMsg(PublishMessageActivity.this, params, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUitl.showToastWithImg("公告发布成功", ToastUitl.ImgType.SUCCESS);
                    noticeSavaUtil.delete(LocalDataPackage.getInstance().getProjectId());
                    isNeedFresh = true;
                    setResult();

                } else {
                    ToastUitl.showToastWithImg("公告发布失败，请稍后重试", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUitl.showToastWithImg("公告发布失败，请稍后重试", ToastUitl.ImgType.ERROR);
            }
        });
    }


    /**
     * New-notice endpoint used for levels other than 1. Because level is not 1 here, setResult
     * finishes the activity without setting the 10101 result.
     */
    private void submitDataOther(Map<String, String> params) {
        RequestMethods.getInstance().addProjectNoticeForEveryOne(PublishMessageActivity.this, params, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, retrofit2.Response<BaseResponse> response) {
                if (response.body() != null && response.body().getCode() == 200) {
                    ToastUitl.showToastWithImg("发布成功，等待单位代表人审核", ToastUitl.ImgType.SUCCESS);
                    noticeSavaUtil.delete(LocalDataPackage.getInstance().getProjectId());
                    isNeedFresh = true;
                    setResult();
                } else {
                    ToastUitl.showToastWithImg("公告发布失败，请稍后重试", ToastUitl.ImgType.ERROR);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                ToastUitl.showToastWithImg("公告发布失败，请稍后重试", ToastUitl.ImgType.ERROR);
            }
        });
    }

    @Override
    public void onMBtnClick(int id, int position, NewMsgFilesBean fileBean) {
        switch (id) {
            case R.id.item_msgFile_down_iv:
                if (filesList == null || filesList.size() < 1 || filesAdapter == null) {
                    return;
                }
                filesList.remove(position);
                filesAdapter.setmList(filesList);
                break;
        }
    }

    @Override
    public void onMItemClick(int position, NewMsgFilesBean fileBean) {

    }

    @Override
    public void onMyFileLongClick(View view, int position, NewMsgFilesBean myFile) {

    }




    /**
     * Opens the system picker for any openable file of any MIME type; the result returns under
     * OPENFILEMANAGERCODE.
     */
    public void addFileToDir() {
        //无类型限制
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
//设置文件类型

        intent.setType("*/*");
//添加类型别
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(intent, OPENFILEMANAGERCODE);
    }

    /**
     * Called when each upload step ends, so it usually runs twice per submit. The first caller
     * finds the other status still 0 and does nothing; the second, with both at 1, builds and
     * sends the request. Only a -1 in either status shows the failure toast: images done (1) with
     * files pending (0) produce neither a request nor a toast.
     */
    private void finishUploadImgOrFile() {
        if (uploadFilesStatus == 1 && uploadImgsStatus == 1) {
            // Form-style keys kept in insertion order. Attachment i contributes
            // projectNoticeResource[i].url, .size, .name and the other fields, so two attachments
            // fill indexes 0 and 1.
            Map<String, String> params = new LinkedHashMap<>();
            if (level == 1) {
                params.put("projectId", projectId);
                params.put("projectNotice", mContentEt.getText().toString());
                params.put("title", mTitleEt.getText().toString());
                if (!TextUtils.isEmpty(finalUrl)) {
                    params.put("url", finalUrl);
                }
                if (finalFileList != null && finalFileList.size() > 0) {
                    for (int i = 0; i < finalFileList.size(); i++) {
                        params.put("projectNoticeResource[" + i + "].url", finalFileList.get(i).getUrl());
                        params.put("projectNoticeResource[" + i + "].size", finalFileList.get(i).getSize());
                        params.put("projectNoticeResource[" + i + "].resourceType", "file");
                        params.put("projectNoticeResource[" + i + "].name", finalFileList.get(i).getName());
                        // Level 1 sends content "1" for each resource, while the other branch
                        // sends an empty string.
                        params.put("projectNoticeResource[" + i + "].content", "1");
                        params.put("projectNoticeResource[" + i + "].status", "0");
                        params.put("projectNoticeResource[" + i + "].userId", userId);
                        params.put("projectNoticeResource[" + i + "].projectId", projectId);
                        // When editing, every resource carries the notice's id, the same value at
                        // every index.
                        if (TextUtils.equals(fromWhere, "publish_form_edit") && noticeDetails != null) {
                            params.put("projectNoticeResource[" + i + "].id", noticeDetails.getId());
                        }
                    }
                }
                // Edit mode goes to reEditMsg with the original notice's id and creator; if the
                // notice is null nothing is sent.
                if (TextUtils.equals(fromWhere, "publish_form_edit")) {
                    if (noticeDetails != null) {
                        params.put("id", noticeDetails.getId());
                        params.put("createPerson", noticeDetails.getCreatePerson());
                        reEditMsg(params);
                    }
                } else {
                    // A new notice is attributed to the current user as both userId and
                    // createPerson.
                    params.put("userId", userId);
                    params.put("createPerson", userId);
                    submitData(params);
                }
            } else {
                // Other levels send the same fields apart from the resource content value, and new
                // notices end at submitDataOther.
                params.put("projectId", projectId);
                params.put("projectNotice", mContentEt.getText().toString());
                params.put("title", mTitleEt.getText().toString());
                if (!TextUtils.isEmpty(finalUrl) && !TextUtils.isEmpty(finalUrl)) {
                    params.put("url", finalUrl);
                }
                if (finalFileList != null && finalFileList.size() > 0) {
                    for (int i = 0; i < finalFileList.size(); i++) {
                        params.put("projectNoticeResource[" + i + "].url", finalFileList.get(i).getUrl());
                        params.put("projectNoticeResource[" + i + "].resourceType", "file");
                        params.put("projectNoticeResource[" + i + "].name", finalFileList.get(i).getName());
                        params.put("projectNoticeResource[" + i + "].size", finalFileList.get(i).getSize());
                        params.put("projectNoticeResource[" + i + "].content", "");
                        params.put("projectNoticeResource[" + i + "].status", "0");
                        params.put("projectNoticeResource[" + i + "].userId", userId);
                        params.put("projectNoticeResource[" + i + "].projectId", projectId);
                        if (TextUtils.equals(fromWhere, "publish_form_edit") && noticeDetails != null) {
                            params.put("projectNoticeResource[" + i + "].id", noticeDetails.getId());
                        }
                    }
                }
                if (TextUtils.equals(fromWhere, "publish_form_edit")) {
                    if (noticeDetails != null) {
                        params.put("id", noticeDetails.getId());
                        params.put("createPerson", noticeDetails.getCreatePerson());
                        reEditMsg(params);
                    }
                } else {
                    params.put("userId", userId);
                    params.put("createPerson", userId);
                    submitDataOther(params);
                }
            }
        } else {
            if (uploadFilesStatus == -1 || uploadImgsStatus == -1) {
                ToastUitl.showToastWithImg("附件或者图片上传失败，请稍后重试。", ToastUitl.ImgType.ERROR);
            }
        }
    }

    /**
     * Resets both statuses and the local-only lists so that a retry starts over. Then it runs the
     * image step and the file step, each of which either starts an upload or marks itself done and
     * calls finishUploadImgOrFile. For example, with no images and one new attachment: the image
     * status becomes 1 and the first check finds files at 0; when the attachment upload returns,
     * the second check submits.
     */
    private void toSubmitData() {
        uploadFilesStatus = 0;
        uploadImgsStatus = 0;
        locationImageList.clear();
        localFilesList.clear();
        // In edit mode only the local images are uploaded and the existing URLs are kept; with no
        // local images, imageList itself becomes finalUrl. A new notice uploads the whole list.
        if (imageList != null && imageList.size() > 0) {
            if (TextUtils.equals(fromWhere, "publish_form_edit")) {
                for (String s : imageList) {
                    if (s != null && !s.startsWith("http")) {
                        locationImageList.add(s);
                    }
                }
                if (locationImageList != null && locationImageList.size() > 0) {
                    toUploadImages(locationImageList);
                } else {
                    uploadImgsStatus = 1;
                    //装载imageList成finalUrl这样的字符串
                    finalUrl = Commonutils.joinWithComma(imageList);
                    finishUploadImgOrFile();
                }
            } else {
                toUploadImages(imageList);
            }
        } else {
            // No images: the image step is marked done at once.
            uploadImgsStatus = 1;
            //装载imageList成finalUrl这样的字符串
            finalUrl = Commonutils.joinWithComma(imageList);
            finishUploadImgOrFile();

        }

        if (filesList != null && filesList.size() > 0) {
            // Same rule for attachments in both modes: only beans whose url does not start with
            // "http" are uploaded, so a retry does not send again those already uploaded. With none
            // to upload, the list is submitted as is.
            for (NewMsgFilesBean b : filesList) {
                if (b != null && !TextUtils.isEmpty(b.getUrl()) && !b.getUrl().startsWith("http")) {
                    localFilesList.add(b);
                }
            }
            if (localFilesList != null && localFilesList.size() > 0) {
                toUpLoadFiles(localFilesList);
            } else {
                uploadFilesStatus = 1;
                finalFileList = filesList;
                finishUploadImgOrFile();
            }
        } else {
            // No attachments: the file step is marked done at once.
            uploadFilesStatus = 1;
            finishUploadImgOrFile();

        }
    }

    /**
     * Uploads the given paths in one call. Success needs code 200 and at least one returned entry,
     * after which finalUrl is built from the returned URLs. Any other response, or a failed call,
     * sets the image status to -1.
     */
    private void toUploadImages(List<String> uploadImages) {
        RequestMethods.getInstance().comentUploadImg(null, uploadImages, new Callback<CreateProjectUploadImageBean>() {
            @Override
            public void onResponse(Call<CreateProjectUploadImageBean> call, retrofit2.Response<CreateProjectUploadImageBean> response) {
                if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null && response.body().getData().size() > 0) {
                    uploadImgsStatus = 1;
                    List<String> mserverFileUrl = new ArrayList<>();
                    List<CreateProjectUploadImageBean.DataBean> mdata = response.body().getData();
                    if (mdata != null && mdata.size() > 0) {
                        for (int i = 0; i < mdata.size(); i++) {
                            mserverFileUrl.add(mdata.get(i).getUrl());
                        }
                        // When editing, the new server URLs are appended after the existing URLs
                        // still in imageList. For example, two existing URLs plus one new upload give
                        // three URLs in finalUrl.
                        if (TextUtils.equals(fromWhere, "publish_form_edit")) {
                            if (noticeDetails != null) {
                                ArrayList<String> srcImgs = new ArrayList<>();
                                for (String s : imageList) {
                                    if (s != null && s.startsWith("http")) {
                                        srcImgs.add(s);
                                    }
                                }
                                if (srcImgs != null) {
                                    srcImgs.addAll(mserverFileUrl);
                                    finalUrl = Commonutils.joinWithComma(srcImgs);
                                } else {
                                    finalUrl = Commonutils.joinWithComma(mserverFileUrl);
                                }
                            } else {
                                finalUrl = Commonutils.joinWithComma(mserverFileUrl);
                            }
                        } else {
                            finalUrl = Commonutils.joinWithComma(mserverFileUrl);
                        }
                    } else {
                        uploadImgsStatus = 2;
                        if (TextUtils.equals(fromWhere, "publish_form_edit") && noticeDetails != null) {
                            finalUrl = noticeDetails.getUrl();
                        }
                    }
                    finishUploadImgOrFile();
                } else {
                    uploadImgsStatus = -1;
                    finishUploadImgOrFile();
                }
            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                // A failed call leaves this step at -1, and finishUploadImgOrFile shows the
                // failure toast.
                uploadImgsStatus = -1;
                finishUploadImgOrFile();
            }
        });
    }

    private void toUpLoadFiles(List<NewMsgFilesBean> uploadList) {
        RequestMethods.getInstance().comentUploadFile(null, uploadList, new Callback<CreateProjectUploadImageBean>() {
            @Override
            public void onResponse(Call<CreateProjectUploadImageBean> call, retrofit2.Response<CreateProjectUploadImageBean> response) {
                // Success needs code 200 and a non-empty data list; otherwise the file status
                // becomes -1 and finishUploadImgOrFile shows the failure toast.
                if (response.body() != null && response.body().getCode() == 200 && response.body().getData() != null && response.body().getData().size() > 0) {
                    uploadFilesStatus = 1;
                    List<NewMsgFilesBean> mserverFileUrl = new ArrayList<>();
                    List<CreateProjectUploadImageBean.DataBean> mdata = response.body().getData();
                    if (mdata != null && mdata.size() > 0) {
                        // Returned entries are matched to the upload list by index, so the counts
                        // must agree. On a mismatch the status becomes -1, a toast is shown and
                        // the method returns without calling finishUploadImgOrFile.
                        if (mdata.size() != uploadList.size()) {
                            uploadFilesStatus = -1;
                            ToastUitl.showToastWithImg("附件上传失败，请稍后重试。", ToastUitl.ImgType.ERROR);
                            return;
                        }
                        // The server url and size are written into the same bean objects that
                        // filesList holds, which is what lets the rebuild below find them by their
                        // "http" prefix.
                        for (int i = 0; i < mdata.size(); i++) {
                            if (uploadList.size() > i) {
                                NewMsgFilesBean bean = uploadList.get(i);
                                bean.setUrl(mdata.get(i).getUrl());
                                bean.setSize(mdata.get(i).getSize());
                                mserverFileUrl.add(bean);
                            }
                        }
                        // The final list is rebuilt from filesList, keeping entries
                        // whose url starts with "http". An uploaded entry stays in the list only
                        // if the URL it got back starts with "http".
                        if (filesList != null && filesList.size() > 0) {
                            List<NewMsgFilesBean> srcImgs = new ArrayList<>();
                            for (NewMsgFilesBean b : filesList) {
                                if (b != null && b.getUrl() != null && b.getUrl().startsWith("http")) {
                                    srcImgs.add(b);
                                }
                            }
                            finalFileList = srcImgs;
                        } else {
                            finalFileList = mserverFileUrl;
                        }
                    } else {
                        uploadFilesStatus = 2;
                        if (TextUtils.equals(fromWhere, "publish_form_edit")) {
                            if (filesList != null && filesList.size() > 0) {
                                List<NewMsgFilesBean> srcImgs = new ArrayList<>();
                                for (NewMsgFilesBean b : filesList) {
                                    if (b != null && b.getUrl() != null && b.getUrl().startsWith("http")) {
                                        srcImgs.add(b);
                                    }
                                }
                                finalFileList = srcImgs;
                            }
                        }
                    }
                    finishUploadImgOrFile();
                } else {
                    uploadFilesStatus = -1;
                    finishUploadImgOrFile();
                }
            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
                uploadFilesStatus = -1;
                finishUploadImgOrFile();
            }
        });
    }

    private void setResult() {
        // Result code 10101 is set only after a successful publish at level 1; the activity is
        // finished in every case, so a back-arrow exit returns no result.
        if (isNeedFresh && level == 1) {
            Intent result = new Intent();
            setResult(10101, result);
        }
        PublishMessageActivity.this.finish();
    }


}
