/*
 * Lets the user build a set of project images. It starts from paths the caller passes in an "img"
 * bundle, adds photos from the camera or a multi-pick while fewer than nine are shown, and lets
 * the user view or delete them. imageList holds every path or URL shown in the grid. resourceList
 * holds upload entries for images added here. netImageSize counts the caller-supplied entries at
 * the front of imageList, so the two lists are offset by it. On confirm, new images are uploaded
 * through RequestMethods with this activity as callback. onResponse then returns the list and a
 * comma-joined URL string with result code 100, chosen by the fromWhere extra.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.BangDing;
import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.request.UploadLogRequestEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.ProjectImageGvAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.AppManager;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;

/**
 * One instance receives TakePhoto pick results, runtime-permission checks for TakePhoto calls, and
 * the Retrofit upload callback, so all three paths read and change the same lists and counters.
 */
public class ProjectImageActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, retrofit2.Callback<CreateProjectUploadImageBean> {

    ProjectImageGvAdapter piAdapter;
    /**
     * Paths or URLs in grid order; every change to it is followed by notifyDataSetChanged on
     * piAdapter and an update of the count label.
     */
    ArrayList<String> imageList;
    /**
     * Holds the most recent upload entry; each new image builds a fresh one before it is added to
     * resourceList.
     */
    UploadLogRequestEntity.ProjectDiaryResource resourceEntity;
    /**
     * Saved only when a permission check returns WAIT, so onRequestPermissionsResult can resume
     * that TakePhoto call.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;


    @BindView(R.id.project_image_gv)
    GridView mProjectImageGv;
    @BindView(R.id.project_image_ok)
    Button mProjectImageOk;
    @BindView(R.id.project_image_size)
    TextView mProjectImageSize;
    /**
     * Caller tag from the intent extras that selects how onResponse returns the upload result;
     * null when the extra is absent.
     */
    private String fromWhere;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_image;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // A long press only reveals the delete button inside the pressed cell; the deletion itself
        // arrives through the adapter callback set in initData. Positions outside imageList are
        // ignored, and returning true consumes the press.
        mProjectImageGv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (imageList != null) {
                    if (position >= 0 && position < imageList.size()) {
                        view.findViewById(R.id.item_project_del_image_bt).setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }
        });


        mProjectImageGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to imageList.size() is the cell after the last image; it opens
                // the source dialog while fewer than nine images exist. Every other tap opens the
                // viewer with the whole list and the tapped index. With 3 images, position 3 opens
                // the dialog and position 1 shows the second image.
                if (position == imageList.size() && imageList.size() < 9) {
                    showdialog();
                } else {
                    Intent intent = new Intent(ProjectImageActivity.this, ShowImagesActivity.class);
                    intent.putExtra("imageList", imageList);
                    intent.putExtra("id", position);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    protected void initData() {
        // Starts empty so a missing bundle still leaves a usable list; a bundle without the "img"
        // key replaces it with null, which the checks below allow for.
        imageList = new ArrayList<>();
        Bundle img = getIntent().getBundleExtra("img");
        if (img != null) {
            imageList = img.getStringArrayList("img");
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromWhere = extras.getString("fromWhere");
        }

        if (imageList != null) {
            // Everything in the list at this point came from the caller, so this count marks where
            // images added on this screen begin.
            netImageSize = imageList.size();
            mProjectImageSize.setText(imageList.size() + "");
        }
        piAdapter = new ProjectImageGvAdapter(this, imageList);
        mProjectImageGv.setAdapter(piAdapter);
        piAdapter.setOnChildViewClickCallBack(new ProjectImageGvAdapter.OnChildViewClickCallBack() {
            @Override
            public void onmDelClick(int type, int position) {
                // Type 1 (a remote image, so always a preloaded one) removes from imageList and
                // lowers netImageSize. Other types also drop the matching upload entry when there
                // is one.
                if (type == 1) {
                    if (imageList == null || piAdapter == null || imageList.size() < 1)
                        return;
                    if (position >= 0 && position < netImageSize) {
                        netImageSize--;
                    }
                    imageList.remove(position);
                    piAdapter.notifyDataSetChanged();
                    mProjectImageSize.setText(imageList.size() + "");
                } else {
                    // imageList 前 netImageSize 项为预加载的图片，resourceList 只含之后新选的图片
                    if (resourceList == null || piAdapter == null||imageList == null || imageList.size() < 1)
                        return;
                    // Entries before netImageSize came from the caller and have no upload entry,
                    // so the index is shifted. With netImageSize 2 and position 3, resourceList
                    // index 1 is removed. A preloaded position is removed from imageList only and
                    // lowers netImageSize.
                    if (position >= 0 && position - netImageSize < resourceList.size()&&position>=netImageSize) {
                        resourceList.remove(position - netImageSize);
                    } else if (position >= 0 && position < netImageSize) {
                        netImageSize--;
                    }
                    imageList.remove(position);
                    piAdapter.notifyDataSetChanged();
                    mProjectImageSize.setText(imageList.size() + "");
                }

            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    Dialog dialog;

    /**
     * Shows a full-width dialog with a camera option and an album option. The camera option
     * captures one photo through the system camera and returns in onActivityResult. The album
     * option starts a TakePhoto multi-pick whose result arrives in takeSuccess.
     */
    public void showdialog() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View localView = inflater.inflate(R.layout.photoitem, null);
        TextView tv_camera = (TextView) localView.findViewById(R.id.photo_photograph);
        TextView tv_gallery = (TextView) localView.findViewById(R.id.photo_album);
        dialog = new Dialog(this, R.style.custom_dialog);
        dialog.setContentView(localView);
        dialog.getWindow().setGravity(Gravity.FILL_HORIZONTAL);
        WindowManager windowManager = getWindowManager();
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
                // Asks for up to nine images whatever the current count; takeSuccess drops any
                // that would take imageList past nine.
                getTakePhoto().onPickMultiple(9);
            }
        });

    }

    /**
     * Request codes that onActivityResult uses to tell an album pick from a camera capture.
     */
    private final int PHOTO_REQUEST_CAREMA = 1;// 拍照
    private final int PHOTO_REQUEST_GALLERY = 2;// 从相册中选择
    private final String PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Target file of the last camera launch; onActivityResult adds its path after a capture.
     */
    private File tempFile;

    /**
     * Single-image pick through the system picker; its result is handled under
     * PHOTO_REQUEST_GALLERY in onActivityResult.
     */
    private void gallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * Folder on external storage where camera photos are written.
     */
    private final String IMAGE_DIR = Environment.getExternalStorageDirectory() + "/xiaoguan/";
    // 拍照获取
    private void camera() {
        // Without mounted external storage no output file can be made, so a toast is shown and the
        // camera is not launched.
        if (hasSdcard()) {
            File file = new File(IMAGE_DIR);
            if (!file.exists()) {
                file.mkdir();
            }
            // The millisecond prefix gives each capture its own file, named like
            // <millis>_temp_photo.jpg, so earlier photos are not overwritten.
            tempFile = new File(file, System.currentTimeMillis() + "_" + PHOTO_FILE_NAME);
            Uri uri = Uri.fromFile(tempFile);
            Intent intent = new Intent();
            // With EXTRA_OUTPUT the camera writes the full image to tempFile, so the later
            // handling reads the path from tempFile rather than from the result intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE); // 照相
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
        } else {
            Toast.makeText(ProjectImageActivity.this, "未找到存储卡，无法拍照！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * True only when the storage state is MEDIA_MOUNTED; read-only, removed or absent storage all
     * give false.
     */
    public boolean hasSdcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }


    @OnClick({R.id.titleBar, R.id.project_image_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBar:
                break;
            case R.id.project_image_ok:
                // An empty or null list is refused with a toast, so neither an upload nor an empty
                // result is ever sent.
                if (imageList == null ||imageList.size()==0) {
                    ToastUtils.showShort("请选择图片");
                    return;
                }
                if (resourceList != null && resourceList.size() > 0) {
                    // The button is relabelled and made unclickable until onResponse or onFailure
                    // restores it, so a second upload cannot start while one is running.
                    mProjectImageOk.setText("图片上传中");
                    mProjectImageOk.setClickable(false);
                    RequestMethods.getInstance().uploadImg(this, resourceList, this);
                } else {
                    // With no new upload entries, the list is returned at once with serverur built
                    // by Commonutils.joinWithComma. It uses the same result code 100 and keys as
                    // setResultData.
                    Intent editProject = new Intent();
                    Bundle mbundle = new Bundle();
                    mbundle.putStringArrayList("img", imageList);
                    mbundle.putString("serverur", Commonutils.joinWithComma(imageList));
                    editProject.putExtra("img", mbundle);
                    setResult(100, editProject);
                    finish();
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to TakePhoto first, so its own picks reach takeSuccess. The switch
        // then handles only the album and camera requests started here, and results other than
        // RESULT_OK change nothing.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // 如果未从中获取图片 就直接跳过
            case RESULT_OK:
                if (requestCode == PHOTO_REQUEST_GALLERY) {
                    if (data != null) {
                        // The content URI is resolved to a file path through the DATA column of
                        // the first cursor row. Album picks are added to imageList only; no upload
                        // entry is created for them.
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        @SuppressWarnings("deprecation")
                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        String path = cursor.getString(column_index);
                        imageList.add(path);
                        piAdapter.notifyDataSetChanged();
                        mProjectImageSize.setText(imageList.size() + "");

                    }
                } else if (requestCode == PHOTO_REQUEST_CAREMA) {
                    if (resultCode == 0) {
                        return;
                    } else {
                        if (hasSdcard()) {
                            if (tempFile != null) {
                                // A capture adds the same path to the grid and, as an "img" entry,
                                // to resourceList, so it is uploaded on confirm.
                                imageList.add(tempFile.getPath().toString());
                                resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
                                resourceEntity.setType("img");
                                resourceEntity.setUrl(tempFile.getPath());
                                resourceList.add(resourceEntity);
                                piAdapter.notifyDataSetChanged();
                                mProjectImageSize.setText(imageList.size() + "");
                            } else {
                                Toast.makeText(ProjectImageActivity.this, "相机异常请稍后再试！", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ProjectImageActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                break;
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // TakePhoto writes its own state into the same bundle before the superclass saves the
        // rest.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }


    /**
     * Builds TakePhotoImpl once, with this activity as context and result listener. It is wrapped
     * by TakePhotoInvocationHandler so its calls go through invoke for the permission check, and
     * later calls reuse the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // Picked images are appended in order while imageList holds fewer than nine, each with an
        // "img" upload entry; the rest are dropped without notice. With 7 images and 4 picked,
        // only the first 2 are kept. The OK button is then made visible.
        ArrayList<TImage> TImages = result.getImages();
        for (int i = 0; i < TImages.size(); i++) {
            if (imageList.size() < 9) {
                imageList.add(TImages.get(i).getOriginalPath());
                resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
                resourceEntity.setType("img");
                resourceEntity.setUrl(TImages.get(i).getOriginalPath());
                resourceList.add(resourceEntity);
            }
        }
        piAdapter.notifyDataSetChanged();
        mProjectImageSize.setText(imageList.size() + "");
        mProjectImageOk.setVisibility(View.VISIBLE);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission the requested TakePhoto method needs. On WAIT the call is kept so
        // it can be replayed after the user answers the permission prompt.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant results into a permission type, and the library then resumes or abandons
        // the saved invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }


    /**
     * Upload entries in the order their images were added; uploadImg sends the whole list.
     */
    private ArrayList<UploadLogRequestEntity.ProjectDiaryResource> resourceList = new ArrayList<>();

    private String RESULT_TYPE = null;
    /**
     * Count of caller-supplied entries still at the front of imageList; set in initData and
     * lowered when one of them is deleted.
     */
    private int netImageSize = 0;

    /**
     * Re-enables the OK button first. A body code other than 200 shows a toast; otherwise nothing
     * else happens unless fromWhere is set, and an unknown fromWhere also stays on this screen.
     * Every listed source except "addproject" returns through setResultData.
     */
    @Override
    public void onResponse(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
        mProjectImageOk.setText("确定");
        mProjectImageOk.setClickable(true);
        if (response.body().getCode() == 200 && !TextUtils.isEmpty(fromWhere)) {
            switch (fromWhere) {
                case "createproject":
                    setResultData(response);

                    break;
                case "addproject":// 添加项目
                    // The uploaded URLs are collected in server order and bound as "banner"
                    // entries in a second request. The loading dialog stays up until that request
                    // ends in success or failure.
                    DialogUtils.getInstance().showloadviewdailog(this);
                    List<String> serverFileUrl = new ArrayList<>();
                    List<CreateProjectUploadImageBean.DataBean> data = response.body().getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            serverFileUrl.add(response.body().getData().get(i).getUrl());
                        }
                    }
                    // 绑定图片到项目
                    RequestMethods.getInstance().addBanner("banner", serverFileUrl, new retrofit2.Callback<BangDing>() {
                        @Override
                        public void onResponse(Call<BangDing> call, Response<BangDing> response) {
                            DialogUtils.getInstance().closeloadViewDilog();
                            // This checks the HTTP status, not a code in the body. On 200 the list
                            // is set as the result and AppManager.backHome is called.
                            if (response.code() == 200) {
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("img", imageList);
                                intent.putExtra("img", bundle);
                                setResult(100, intent);
                                AppManager.getAppManager().backHome();
                                LogUtils.e("pppp");
                            } else {
                                // Shows the body's message when a body exists, otherwise the HTTP
                                // reason phrase.
                                String msg = response.body() != null ? response.body().getMsg() : response.message();
                                ToastUtils.showShort(msg + "ppp");
                            }

                        }

                        @Override
                        public void onFailure(Call<BangDing> call, Throwable t) {
                            ToastUtils.showShort("请求失败");
                            DialogUtils.getInstance().closeloadViewDilog();
                        }
                    });

                    break;
                case "projectUnfinshed": // 编辑项目-未完成
                    setResultData(response);

                    break;
                case "projectSetting_creator": // 编辑项目-创建者件
                    setResultData(response);
                    break;
                case "projectSetting_personal":// 编辑项目-参与者
                    setResultData(response);
                    break;
                case "from_edit_current_project":// 非简约模式编辑项目
                    setResultData(response);
                    break;

            }
        } else if (response.body().getCode() != 200) {
            ToastUtils.showShort("请求失败");
        }

    }

    /**
     * Puts imageList under "img" and a serverur string that lists the caller's http URLs before
     * the URLs from the upload response. It then sets result code 100 and finishes.
     */
    private void setResultData(Response<CreateProjectUploadImageBean> response) {
        Intent editProject = new Intent();
        Bundle mbundle = new Bundle();
        mbundle.putStringArrayList("img", imageList);
        String s1 = "";
        if (response.body() != null && response.body().getData() != null && response.body().getData().size() > 0) {
            List<String> mserverFileUrl = new ArrayList<>();
            List<CreateProjectUploadImageBean.DataBean> mdata = response.body().getData();
            if (mdata != null && mdata.size() > 0) {
                for (int i = 0; i < mdata.size(); i++) {
                    mserverFileUrl.add(response.body().getData().get(i).getUrl());
                    // s1 is rebuilt on each pass, so after the loop it holds every returned URL
                    // joined. A missing or empty data list leaves s1 as the empty string.
                    s1 = Commonutils.joinWithComma(mserverFileUrl);
                }
            }
        }
        // Preloaded http URLs are prepended in their original order. For example, imageList
        // [a, b, local] with server string X gives "a,b,X". With no uploaded URLs s1 starts empty,
        // "a,b," is produced and the trailing comma is cut to give "a,b".
        if (imageList!=null&&imageList.size()>0){
            for (int i = imageList.size() - 1; i >= 0; i--) {
                String imgUrl = imageList.get(i);
                if (!TextUtils.isEmpty(imgUrl)&&imgUrl.startsWith("http")){
                    s1=imgUrl+","+s1;
                }

            }
            if (s1.endsWith(",")){
                s1 = s1.substring(0,s1.length() - 1);
            }
        }
        mbundle.putString("serverur", s1);
        editProject.putExtra("img", mbundle);
        setResult(100, editProject);
        finish();
    }

    @Override
    public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
        // On a network or conversion failure the button is restored, so the user can retry with
        // the same resourceList.
        mProjectImageOk.setText("确定");
        mProjectImageOk.setClickable(true);
        ToastUtils.showShort("请求失败");
    }
}
