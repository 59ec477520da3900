/*
 * A feedback screen where the user types a description and may attach up to nine pictures, which
 * are picked through the TakePhoto picker and shown in a grid. The grid list `mImgList` holds
 * picture paths plus one trailing empty string, which is the "add" tile; `resourceList` holds one
 * upload entry per picture. On confirm, if there are pictures, they are uploaded first, and this
 * activity's own `onResponse` joins the returned URLs and submits them with the text; otherwise
 * the text alone is submitted. Picker calls pass a permission check in `invoke`, and
 * `onRequestPermissionsResult` resumes the pending call.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoActivity;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Bean.CreateProjectUploadImageBean;
import elredor.yingdongkeji.com.threeti.Bean.FeedbackBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.request.UploadLogRequestEntity;
import elredor.yingdongkeji.com.threeti.Custon.CustomGridView;
import elredor.yingdongkeji.com.threeti.Custon.CustomTitle;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.PictureAdapter;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;

/**
 * 意见反馈页面
 */


public class FeedBackActivity extends TakePhotoActivity implements PictureAdapter.DeletePhontoResult, View.OnTouchListener, Callback<CreateProjectUploadImageBean> {

    @BindView(R.id.custom_back)
    CustomTitle customTitle;
    //  声明一个变量
    private TakePhoto takePhoto;
    /**
     * Saved only when the permission check answers WAIT, so that `onRequestPermissionsResult` can
     * resume the picker call that was held back.
     */
    private InvokeParam mInvokeParam;

    @BindView(R.id.tv_photo_num)
    TextView mPhontoNum;
    private PictureAdapter adapter;
    private String mPicturePath;
    private Uri mUri;
    private int PHOTO_REQUEST_GALLERY;
    private int PHOTO_REQUEST_CUT;
    @BindView(R.id.customgridview)
    CustomGridView customGridView;
    @BindView(R.id.queding)
    ImageView mQueding;
    private String mAbsolutePath;
    @BindView(R.id.feedback_content)
    EditText mFeedbackContent;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    private RequestBody mRequestFile;
    private String mCompressPath;
    private String mUserId;
    private String substring;
    private String info;
    @BindView(R.id.tv_project_name_menu)
    TextView tv_project_name_menu;
    @BindView(R.id.img_search_button)
    ImageView img_search_button;
    private Context context;
    private String url = ConstantsUrl.at("http://203.0.113.10/image/upload");
    /**
     * The grid model: picture paths followed by an empty-string placeholder tile that opens the
     * picker. The adapter is built on this same list instance.
     */
    private ArrayList<String> mImgList = new ArrayList<>();
    private StringBuilder sb = new StringBuilder();
    private UploadLogRequestEntity.ProjectDiaryResource resourceEntity;
    /**
     * Upload entries of type "img", one per picture path. Whether this list is empty decides, on
     * confirm, between upload-then-submit and text-only submit.
     */
    private ArrayList<UploadLogRequestEntity.ProjectDiaryResource> resourceList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        customTitle.setOnTouchListener(this);
        getIntent();
        mUserId = LocalDataPackage.getInstance().getUserId();
        tv_project_name_menu.setText("通用设置");
        img_search_button.setVisibility(View.GONE);
        // Replaces the field's initial list before the adapter is built, so the adapter and the
        // click handlers share this instance.
        mImgList = new ArrayList<>();

        // Seeds the placeholder, so an empty grid still shows an add tile.
        mImgList.add("");
        adapter = new PictureAdapter(FeedBackActivity.this, mImgList, this);

        customGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A long press only reveals that cell's delete icon. Returning false reports the
                // long press as not consumed.
                view.findViewById(R.id.iv_pic_item_del).setVisibility(View.VISIBLE);
                return false;
            }
        });

        customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Nine pictures plus the placeholder make ten entries, so a size of ten or more
                // means the limit is reached.
                if (mImgList.size() >= 10) {
                    Toast.makeText(FeedBackActivity.this, "最多上传9张图片", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Only the placeholder tile opens the picker; tapping a picture does nothing here.
                if (mImgList.get(position).equals("")) {

                    // The placeholder is always last. It is removed first so that new paths append
                    // after the existing pictures; `takeSuccess`, `takeFail` and `takeCancel` each
                    // put it back.
                    mImgList.remove(mImgList.size() - 1);

                    // Asks for up to nine images; `takeSuccess` then caps the list itself at nine
                    // entries.
                    getTakePhoto().onPickMultiple(9);

                }
            }

        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Restores the placeholder if the list was emptied, then reattaches the adapter.
        if (mImgList.size() == 0) {
            mImgList.add("");
        }
        customGridView.setAdapter(adapter);
    }

    @OnClick({R.id.queding, R.id.img_search_button, R.id.tv_connect_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.queding:
                // Kept in a field because the upload callback `onResponse` reads it later, when it
                // submits.
                info = mFeedbackContent.getText().toString();

                if (TextUtils.isEmpty(info)) {
                    ToastUtils.showShort("描述内容不能为空");
                    return;
                }
                // With pictures, the upload's result arrives in this activity's `onResponse` or
                // `onFailure`, and the submit happens there; without pictures the text is sent at
                // once.
                if (resourceList.size() > 0) {
                    RequestMethods.getInstance().uploadImg(FeedBackActivity.this, resourceList, FeedBackActivity.this);

                } else {
                    requestFanKui();
                }

                break;


            case R.id.tv_connect_us:
                PhoneUtils.dial(getResources().getString(R.string.phone_number));
                break;
        }
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Created lazily. It is wrapped by `TakePhotoInvocationHandler` so that picker calls pass
        // through `invoke` for the permission check before running.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    // 获取到多张图片
    @Override
    public void takeSuccess(TResult result) {

        ArrayList<TImage> TImages = result.getImages();

        // Adds returned original paths only while the list has fewer than nine entries, mirroring
        // each into `resourceList`. Example: three pictures shown (placeholder already removed)
        // and eight chosen gives six added, nine entries, then the placeholder makes ten, and the
        // next tap hits the limit toast.
        for (int i = 0; i < TImages.size(); i++) {
            if (mImgList.size() < 9) {
                mImgList.add(TImages.get(i).getOriginalPath());
                sb.append(mImgList.get(i));
                sb.append("\n");

                resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
                resourceEntity.setType("img");
                resourceEntity.setUrl(TImages.get(i).getOriginalPath());
                resourceList.add(resourceEntity);
            }
        }


        // The placeholder goes back at the end, so the grid keeps an add tile.
        if (mImgList.size() <= 9) {
            mImgList.add("");
        }
        // A new adapter is set so the grid redraws from the updated list.
        adapter = new PictureAdapter(FeedBackActivity.this, mImgList, this);
        customGridView.setAdapter(adapter);

    }

    /**
     * Builds one multipart part per image, preferring the compressed path and falling back to the
     * original. The user id is sent as a separate form field, and the posted result is only
     * logged.
     */
    private void uploadImage(TResult result) {
        ArrayList<TImage> images = result.getImages();
        LogUtils.d("图片返回的成功路径", images);
        MultipartBody.Part[] partFile = new MultipartBody.Part[images.size()];
        LogUtils.d("图片返回的成功路径", images.size());
        for (int i = 0; i < images.size(); i++) {
            // A null compress path means no compressed copy exists, so the original file is sent.
            if (images.get(i).getCompressPath() == null) {
                mCompressPath = images.get(i).getOriginalPath();
            } else {
                mCompressPath = images.get(i).getCompressPath();
            }
            LogUtils.d("图片路径", mCompressPath);
            File file = null;

            try {
                file = new File(mCompressPath);
            } catch (Exception e) {
                e.printStackTrace();
            }

            mRequestFile = null;
            try {
                mRequestFile = RequestBody.create(
                        MediaType.parse("multipart/form-data"), file);

                partFile[i] = MultipartBody.Part.createFormData(
                        "uploaded_file", file.getName(),
                        mRequestFile);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // The user id travels as its own form-data part beside the file parts.
        RequestBody uuid = RequestBody.create(
                MediaType.parse("multipart/form-data"), LocalDataPackage.getInstance().getUserId());

        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Call<CreateProjectUploadImageBean> createProjectUploadImageBeanCall = apiService.uploadImage(uuid, partFile);
        createProjectUploadImageBeanCall.enqueue(new Callback<CreateProjectUploadImageBean>() {
            @Override
            public void onResponse(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {

                LogUtils.d("项目创建图片上传请求码", response.code());
                LogUtils.d("项目创建图片上传是否成功", response.body().getData());
                if (response.body().getData() != null) {
                    LogUtils.d(response.body().getData());

                }
            }

            @Override
            public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {

            }
        });

    }

    @Override
    public void takeFail(TResult result, String msg) {
        // The click handler removed the placeholder before opening the picker, so a failed pick
        // must restore it.
        restoreAddTile();
    }

    @Override
    public void takeCancel() {
        restoreAddTile();
    }

    private void restoreAddTile() {
        // Adds the placeholder only when it is missing, so repeated calls never add two. Example:
        // `["a"]` becomes `["a",""]`, while `["a",""]` stays as it is.
        if (mImgList.isEmpty() || !mImgList.get(mImgList.size() - 1).equals("")) {
            mImgList.add("");
        }
        adapter = new PictureAdapter(FeedBackActivity.this, mImgList, this);
        customGridView.setAdapter(adapter);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a system permission request is pending; the parameter is kept until its
        // result comes back.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.mInvokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result and the saved call back to the library, which runs or drops the pending
        // picker call.
        PermissionManager.handlePermissionsResult(this, type, mInvokeParam, this);
    }

    @Override
    public void resultPhonto(int num) {
        // Shows the count reported by the adapter against the limit of nine.
        mPhontoNum.setText(num + "/9");
        // The grid has changed, perhaps by a deletion, so the upload list is rebuilt from the
        // pictures it shows.
        resourceList.clear();
        for (String path : mImgList) {
            // Skips the placeholder tile so it is never sent as an image.
            if (!path.equals("")) {
                resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
                resourceEntity.setType("img");
                resourceEntity.setUrl(path);
                resourceList.add(resourceEntity);
            }
        }
    }

    /**
     * 顶部导航条触摸事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.custom_back:

                // Only a touch-down within the left tenth of the screen width closes the page. For
                // example, on a 1080 px wide screen that is x ≤ 108, measured in the title view's
                // coordinates.
                int screenWidth = ScreenUtils.getScreenWidth();
                double v = screenWidth * 0.1;
                int touchX = (int) v;
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (event.getX() <= touchX) {
                        finish();
                    }
                }
                break;
        }
        // Returns false so the title view still handles the touch itself.
        return false;
    }


    @Override
    public void onResponse(Call<CreateProjectUploadImageBean> call, Response<CreateProjectUploadImageBean> response) {
        // Only code 200 leads to the submit; any other code ends here with no message.
        if (response.body().getCode() == 200) {
            String url = "";
            List<String> serverFileUrl = new ArrayList<>();
            List<CreateProjectUploadImageBean.DataBean> data = response.body().getData();
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    serverFileUrl.add(response.body().getData().get(i).getUrl());
                    // The join runs on every pass, and the value after the last pass, covering all
                    // returned URLs, is the one submitted.
                    url = Commonutils.joinWithComma(serverFileUrl);
                }

            }

            // Submits the text with the joined image URLs; on code 200 it shows a toast and closes
            // the page, otherwise it shows the server's message.
            RequestMethods.getInstance().submitAdvices(FeedBackActivity.this, info, url, new Callback<FeedbackBean>() {
                @Override
                public void onResponse(Call<FeedbackBean> call, Response<FeedbackBean> response) {
                    if (response.body().getCode() == 200) {
                        ToastUtils.showShort("反馈成功");
                        FeedBackActivity.this.finish();
                    } else {
                        ToastUtils.showShort(response.body().getMsg().toString());
                    }
                }

                @Override
                public void onFailure(Call<FeedbackBean> call, Throwable t) {
                    ToastUtils.showShort("反馈失败，请检查网络");
                }
            });
        }
    }

    @Override
    public void onFailure(Call<CreateProjectUploadImageBean> call, Throwable t) {
        ToastUtils.showShort("图片上传失败，请检查网络");
    }

    private void requestFanKui() {
        // Text-only submit: the image URL argument is an empty string.
        RequestMethods.getInstance().submitAdvices(FeedBackActivity.this, info, "", new Callback<FeedbackBean>() {
            @Override
            public void onResponse(Call<FeedbackBean> call, Response<FeedbackBean> response) {
                if (response.body().getCode() == 200) {
                    ToastUtils.showShort("反馈成功");
                    FeedBackActivity.this.finish();
                } else {
                    ToastUtils.showShort(response.body().getMsg().toString());
                }
            }

            @Override
            public void onFailure(Call<FeedbackBean> call, Throwable t) {
                ToastUtils.showShort("反馈失败，请检查网络");
            }
        });
    }
}
