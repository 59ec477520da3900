/*
 * Collects a list of multimedia resources (images, videos, voice recordings and map positions) and
 * a list of contacts who may see them. It shows the resources in a three-column grid and uploads
 * them. Resources arrive through onActivityResult, the TakePhoto callbacks and the recording
 * callback. Each of these builds a ProjectDiaryResource, appends it to resourceList and hands the
 * list to publishLogAdapter. Tapping the title's right view uploads resourceList. On code 200, the
 * returned id is shared with the chosen contacts, then clearData resets state and opens
 * HomeActivity. The back key, or a press near the title's left edge, returns both lists to the
 * caller under the same "lookUser" and "multimedia" keys that initData and initRv read at start.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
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

import okhttp3.MultipartBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.CropOptions;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.InvokeListener;
import org.devio.takephoto.permission.PermissionManager;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.GetPhotoFromCameraActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.ImageDeatilActivity;
import elredor.yingdongkeji.com.threeti.Activity.LogPositionDetailsActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Activity.PlayViderActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.UploadMultimediaBean;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.VideoEntity;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.request.UploadLogRequestEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.DialoLookUserAdapter;
import elredor.yingdongkeji.com.threeti.adapter.PublishLogAdapter;
import elredor.yingdongkeji.com.threeti.callback.PhotoCallback;
import elredor.yingdongkeji.com.threeti.callback.RecordingResult;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.ContentResolveruUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;
import elredor.yingdongkeji.com.threeti.utils.Voicemanager;

/**
 * Implements the recording, photo, Retrofit upload, TakePhoto result and permission-invoke
 * interfaces, so each of those sources delivers its result straight to this activity.
 */
public class ImageActivity extends BaseActivity implements RecordingResult, PhotoCallback, Callback<UploadMultimediaBean>, TakePhoto.TakeResultListener, InvokeListener {
    /**
     * Cleared together with resourceList in clearData after a successful upload.
     */
    private Map<String, String> mUploadTextMap = new HashMap<>();
    @BindView(R.id.tv_title_right)
    TextView mRight;
    @BindView(R.id.rl_custom_title)
    RelativeLayout mTitle;
    @BindView(R.id.ditu)
    ImageView mDitu;
    @BindView(R.id.ll_multimedia_detail)
    LinearLayout mMultimediaAddPeople;
    @BindView(R.id.recyclerView_image)
    RecyclerView mRecyclerViewImage;
    @BindView(R.id.vb_metimedia_detail)
    CheckBox mRedactLogImaOther;
    @BindView(R.id.redact_log_ima_personal)
    CheckBox mRedactLogImaPersonal;
    @BindView(R.id.shipin)
    ImageView mShipin;
    @BindView(R.id.tupian)
    ImageView mTupian;
    @BindView(R.id.yuyin)
    ImageView mYuyin;
    private MultipartBody.Part[] parts;
    private List<String> mImgData;
    private List<String> mImgServer;
    private String mUserId;
    private String logName;
    /**
     * Player for the voice clip being played; item taps start or stop it, and onDestroy releases
     * it.
     */
    private MediaPlayer mediaPlayer;
    private PublishLogAdapter publishLogAdapter;
    //多媒体数据
    UploadLogRequestEntity.ProjectDiaryResource resourceEntity;
    /**
     * 0 means images and 1 means video; onViewClicked sets it before opening the chooser, and the
     * chooser callbacks read this field to pick camera or gallery intents.
     */
    private int DIALOG_TYPE = 0;
    /**
     * Kept when a permission check answers WAIT, so onRequestPermissionsResult can hand it back to
     * PermissionManager and resume the call.
     */
    private InvokeParam invokeParam;
    /**
     * Created lazily by getTakePhoto and reused afterwards.
     */
    TakePhoto takePhoto;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        // The @BindView fields and @OnClick handlers are not wired until this runs, and initRv
        // dereferences mRight and mRecyclerViewImage.
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {
        mUserId = LocalDataPackage.getInstance().getUserId();
        logName = Commonutils.getLogCreatorName(this);
        mImgData = new ArrayList<>();
        mImgServer = new ArrayList<>();
        initRv();
        // Reads the same "lookUser" key that setResutInfo writes back, so contacts chosen on an
        // earlier visit return; a non-empty list pre-checks the visibility checkbox.
        mConatcntList = (ArrayList<ContactInfoEntity>) getIntent().getSerializableExtra("lookUser");
        if (mConatcntList != null && mConatcntList.size() > 0) {
            mRedactLogImaOther.setChecked(true);
        }
    }

    private void initRv() {
        // Three items per row in the resource grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerViewImage.setLayoutManager(layoutManager);
        mRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resourceList != null && resourceList.size() > 0) {
                    // The upload is sent only when UiUtils.isFastClick() returns true; otherwise a
                    // toast is shown instead. Results come back to onResponse/onFailure on this
                    // activity.
                    if (UiUtils.isFastClick()) {
                        //请求服务器
                        RequestMethods.getInstance().uploadMeltimedia(ImageActivity.this, resourceList,ImageActivity.this);
                    } else {
                        ToastUtils.showShort("日志正在上传请稍后");
                    }
                } else {
                    ToastUtils.showShort("请添加内容");
                }
            }
        });
        // Replaces the empty list created at the field declaration with the caller's list; when
        // the extra is absent the field becomes null, which the upload click and the delete and
        // item handlers check for.
        resourceList = (ArrayList<UploadLogRequestEntity.ProjectDiaryResource>) getIntent().getSerializableExtra("multimedia");
        publishLogAdapter = new PublishLogAdapter(ImageActivity.this);
//添加点击事件
        publishLogAdapter.setmOnClickListener(new PublishLogAdapter.OnClickCallBack() {

            //监听删除
            @Override
            public void onDelete(int position) {
                LogUtils.i("资源删除：huidiao:" + position);
                // Removes by adapter position from the list in place, then asks the adapter to
                // redraw.
                if (resourceList == null || resourceList.size() < 1) {
                    return;
                } else {
                    LogUtils.i("资源删除：" + position);
                    resourceList.remove(position);
                }
                if (publishLogAdapter != null) {
                    publishLogAdapter.notifyDataSetChanged();
                }
            }

            //监听条目
            @Override
            public void onmItemClick(int position) {
                // Dispatches on the resource's type string, which is one of the four values the
                // add paths set: "img", "mv", "voice" or "position".
                if (resourceList == null || publishLogAdapter == null) {
                    return;
                }
                //会有四种点击情况 0.匹配启动播放或展示资源的activity
                switch (resourceList.get(position).getType()) {
                    // The whole resource list is handed to the ImageResourceList singleton before
                    // the detail screen opens, and the tapped entry's url is passed as "imageUrl".
                    case "img":
                        //展示图片
                        ImageResourceList.getInstance().addUrl(resourceList);
                        Intent intent = new Intent(ImageActivity.this, ImageDeatilActivity.class);
                        intent.putExtra("imageUrl", resourceList.get(position).getUrl());
                        startActivity(intent);
                        break;
                    // For video entries the url holds the image path set by fromAlbumGetVideo,
                    // while the video file path sits in the separate videoPath field; only the url
                    // is passed here.
                    case "mv":
                        //展示视频
                        Intent mv = new Intent(ImageActivity.this, PlayViderActivity.class);
                        mv.putExtra("url", resourceList.get(position).getUrl());
                        startActivity(mv);
                        break;
                    case "voice":
                        //播放语音
                        if (!TextUtils.isEmpty(resourceList.get(position).getUrl())) {
                            File path = new File(resourceList.get(position).getUrl());
                            if (!path.exists()) {
                                return;
                            }
                            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                                mediaPlayer.release();
                                mediaPlayer = null;
                            } else {
                                if (mediaPlayer != null) {
                                    mediaPlayer.release();
                                }
                                mediaPlayer = Voicemanager.playUrl(resourceList.get(position).getUrl());
                            }
                        }
                        break;
                    // For position entries the url holds the "position" string returned by
                    // MapActivity, passed on as "longitude", and the name holds the position name.
                    case "position":
                        //展示位置信息
                        Intent mposition = new Intent(ImageActivity.this, LogPositionDetailsActivity.class);
                        mposition.putExtra("log_filename", resourceList.get(position).getName());
                        mposition.putExtra("longitude", resourceList.get(position).getUrl());
                        startActivity(mposition);
                        break;
                }


            }
        });
        mRecyclerViewImage.setAdapter(publishLogAdapter);
        // The adapter is given resourceList as its data, which may be null when no "multimedia"
        // extra was supplied.
        publishLogAdapter.setData(resourceList);
    }

    @Override
    protected void initListener() {
        // Touches on the title bar go to onTouch below, where a press near the left edge returns
        // the data and closes the screen.
        mTitle.setOnTouchListener(this);
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tupian, R.id.shipin, R.id.yuyin, R.id.ditu, R.id.tv_title_left, R.id.ll_multimedia_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tupian:
                /**
                 * 添加图片
                 */
                DIALOG_TYPE = 0;
                // DIALOG_TYPE must be set before this call, because the dialog callbacks branch on
                // the field rather than on the isVideo argument.
                upLoadDiaLog(false);

                break;
            case R.id.shipin:
                /**
                 * 添加视频
                 */
                DIALOG_TYPE = 1;
                upLoadDiaLog(true);
                break;
            // Starts a Voicemanager with this activity as its RecordingResult; it is given the
            // audio folder and a limit argument of 30 * 60 = 1800, and a finished recording
            // arrives in recordingSuccess.
            case R.id.yuyin:
                /**
                 * 添加语音
                 */
                new Voicemanager(this, "/elredor.yingdongkeji.com.threeti/audio", 30 * 60, this);

                break;
            case R.id.ditu:
                //添加位置
                Intent intent1 = new Intent(this, MapActivity.class);
                // Request code 104 is handled in onActivityResult as a position resource.
                startActivityForResult(intent1, 104);
                break;
            case R.id.ll_multimedia_detail:
                // Ensures a non-null list so the dialog can show a count of 0 and collect new
                // contacts.
                mRedactLogImaOther.setChecked(true);
                if (mConatcntList == null) {
                    mConatcntList = new ArrayList<>();
                }
                showContactDialog(mConatcntList);
                break;
        }
    }

    //多媒体联系人
    private ArrayList<ContactInfoEntity> mConatcntList;

    /**
     * @param mUnderstandUserList list
     */
    public void showContactDialog(ArrayList<ContactInfoEntity> mUnderstandUserList) {
        // Both dialog buttons route to this activity's onClick. The title shows the contact count
        // and is updated through the adapter's surplusData callback when the adapter reports a new
        // size.
        AlertDialog alertDialog = DialogUtils.getInstance().showDialog(ImageActivity.this, R.layout.dailog_add_look_user);
        View viewById = alertDialog.findViewById(R.id.tv_add_look_user);
        viewById.setOnClickListener(this);
        View viewById1 = alertDialog.findViewById(R.id.tv_add_look_user_ok);
        viewById1.setOnClickListener(this);
        final TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.tv_colose_dialog);
        dialogTitle.setText("可见人(" + mUnderstandUserList.size() + ")");
        ListView mListView = (ListView) alertDialog.findViewById(R.id.listview_look_user_list);
        dialogTitle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int width = dialogTitle.getWidth();
                int i = (int) (width * 0.9);
                // A touch in the rightmost tenth of the title closes the dialog; for a 500 px
                // title, i = 450, so x >= 450 closes. Returning false leaves the touch unconsumed.
                if (motionEvent.getX() >= i) {
                    DialogUtils.getInstance().closeDialog();
                }
                return false;
            }
        });
        DialoLookUserAdapter adapter = new DialoLookUserAdapter(ImageActivity.this, mUnderstandUserList);
        adapter.setOnDataChanged(new DialoLookUserAdapter.OnDataChanged() {
            @Override
            public void surplusData(int dataSize) {
                dialogTitle.setText("可见人(" + dataSize + ")");
            }
        });
        mListView.setAdapter(adapter);
    }


    /**
     * Builds crop options of 800 by 800 from the two strings and asks TakePhoto to use its own
     * crop screen.
     */
    private CropOptions getCropOptions() {
        final String outputX = "800";
        final String outputY = "800";
        boolean withWonCrop = true;
        int height = Integer.parseInt(outputY);
        int width = Integer.parseInt(outputX);

        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setOutputX(width).setOutputY(height);
        builder.setWithOwnCrop(withWonCrop);
        return builder.create();
    }

    @Override
    public void onClick(View v) {
        // The parent's onClick runs first. Adding a contact closes the dialog and opens
        // ChooseContactActivity under 107; onActivityResult then reopens the dialog with the
        // returned list.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_look_user:
                DialogUtils instance = DialogUtils.getInstance();
                instance.closeDialog();
                Intent intent1 = new Intent(this, ChooseContactActivity.class);
                intent1.putExtra("fromWhere", "editlogPage");
                startActivityForResult(intent1, 107);
                break;
            case R.id.tv_add_look_user_ok:
                DialogUtils.getInstance().closeDialog();
                break;
        }
    }

    private void upLoadDiaLog(boolean isVideo) {
        DialogUtils.getInstance();
        // isVideo is passed to DialogUtils for the dialog itself, while the callbacks below decide
        // camera or gallery from DIALOG_TYPE.
        DialogUtils.upLoadDiaLog(this, new DialogUtils.DialogCallback() {
            @Override
            public void openCamera() {
                DialogUtils.getInstance().closeDialog();
                if (DIALOG_TYPE == 1) {
                    Intent videoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // EXTRA_VIDEO_QUALITY 0 requests the low-quality capture mode; the result
                    // arrives under 106, which is handled the same way as a gallery video.
                    videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                    startActivityForResult(videoIntent, 106);
                } else {
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    Uri uri = Uri.fromFile(file);
                    TakePhoto takePhoto = getTakePhoto();
                    configCompress(takePhoto);//设置压缩参数

                    // Photo capture runs in GetPhotoFromCameraActivity with type 1; its result
                    // comes back under 108 as a TImage list in the "images" extra.
                    Intent intent = new Intent(ImageActivity.this, GetPhotoFromCameraActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 108);

                }

            }

            @Override
            public void openAlbum() {
                DialogUtils.getInstance().closeDialog();
                if (DIALOG_TYPE == 1) {
                    // Gallery video pick from external storage; the result arrives under 105.
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, 105);
                } else {
                    //图片多选  来自TakePhoto
                    TakePhoto takePhoto = getTakePhoto();
                    configCompress(takePhoto);
                    // Multi-select of at most 9 images through TakePhoto; the selection comes back
                    // through the forwarded activity result to takeSuccess.
                    takePhoto.onPickMultiple(9);
                }
            }
        }, isVideo);

    }

    /**
     * Sets TakePhoto to use the system gallery instead of its own.
     */
    private void configTakePhotoOption(TakePhoto takePhoto) {
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        //如果需要跳用系统相册,则设置setWithOwnGallery(false);
        builder.setWithOwnGallery(false);
        takePhoto.setTakePhotoOptions(builder.create());
    }

    //在activity存在TakePhoto回调接口,需要将activity保存的状态传到TakePhoto
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // getTakePhoto creates the instance if needed, so TakePhoto's state is stored in the same
        // bundle before the parent saves.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with a non-null Intent are processed; anything else goes straight
        // to the parent at the end.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 104:
                    Bundle extras = data.getExtras();
                    // The keys "position" and "posutionName" must match what MapActivity puts in
                    // its result.
                    String positio = extras.getString("position");
                    String positioName = extras.getString("posutionName");
                    resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
                    resourceEntity.setType("position");
                    resourceEntity.setUrl(positio);
                    resourceEntity.setName(logName);
                    // Overwrites the name set on the line above, so the stored name is the
                    // position name.
                    resourceEntity.setName(positioName);
                    resourceList.add(resourceEntity);
                    if (publishLogAdapter != null) {
                        publishLogAdapter.setData(resourceList);
                    }
                    break;
                // Gallery (105) and camera (106) videos both pass through fromAlbumGetVideo, which
                // resolves paths from the returned Intent.
                case 105:
                    //相册视频
                    fromAlbumGetVideo(data);
                    break;

                case 106:
                    fromAlbumGetVideo(data);
                    break;
                case 107:
                    Bundle extras1 = data.getExtras();
                    if (extras1 != null) {
                        // Replaces the contact list with the chosen contacts and reopens the
                        // dialog to show them; the result is also forwarded to TakePhoto.
                        mConatcntList = (ArrayList<ContactInfoEntity>) data.getSerializableExtra("contactpeople");
                        //这里处理联系人返回值
                        showContactDialog(mConatcntList);
                    }
                    getTakePhoto().onActivityResult(requestCode, resultCode, data);
                    break;
                // Uses each image's original path, whereas takeSuccess stores the compressed path.
                case 108:
                    //获取拍照完毕的图片数据

                    ArrayList<TImage> TImages = (ArrayList<TImage>) data.getSerializableExtra("images");

                    //填充数据
                    for (int i = 0; i < TImages.size(); i++) {
                        resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
                        resourceEntity.setType("img");
                        resourceEntity.setName(logName + ".jpg");
                        resourceEntity.setUrl(TImages.get(i).getOriginalPath());
                        resourceList.add(resourceEntity);
                    }
                    if (publishLogAdapter != null) {
                        publishLogAdapter.setData(resourceList);
                    }
                    break;

                default:
                    // Other request codes, such as TakePhoto's own picker requests, are forwarded
                    // so TakePhoto can report through takeSuccess.
                    getTakePhoto().onActivityResult(requestCode, resultCode, data);
                    break;
            }

        }
        // The parent always receives the result, whether or not it was handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //从相机获取视频
    private void getVideoFromCamera(Intent data) {
        // Reads id, title, path, duration and size from the first row of the content query;
        // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks one of these
        // columns.
        Uri uri = data.getData();
        int id;
        String title;
        String data1;
        int duration;
        long size;
        String mimeType;
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
            data1 = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
            mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            // Swaps in a new adapter over mImgData, so from here on the grid shows that list
            // rather than resourceList.
            mRecyclerViewImage.setAdapter(new PublishLogAdapter(mImgData, this));
        }
    }

    //多媒体资源
    private ArrayList<UploadLogRequestEntity.ProjectDiaryResource> resourceList = new ArrayList<>();

    private void fromAlbumGetVideo(Intent data) {
        // Only the first returned entry is used; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        List<VideoEntity> videoData = ContentResolveruUtils.getVideoPath(this, data);


        String videoPath = videoData.get(0).getVideoPath();
        String imagePath = videoData.get(0).getImagePath();
        resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
        // The url holds the image path and the video file goes into videoPath; the item click
        // opens the player with the url.
        resourceEntity.setUrl(imagePath);
        resourceEntity.setType("mv");
        resourceEntity.setName(logName + ".mp4");
        resourceEntity.setVideoPath(videoPath);
        resourceList.add(resourceEntity);
        if (publishLogAdapter != null) {
            publishLogAdapter.setData(resourceList);
        }

    }


    /**
     * //录音成功的回调
     *
     * @param path
     */
    @Override
    public void recordingSuccess(String path) {
        // The recorded file path becomes the url that the "voice" item click plays from disk, and
        // the name is the log creator name plus ".mp3".
        resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
        resourceEntity.setUrl(path);
        LogUtils.e(path + "====");
        resourceEntity.setType("voice");
        resourceEntity.setName(logName + ".mp3");
        resourceList.add(resourceEntity);
        if (publishLogAdapter != null) {
            publishLogAdapter.setData(resourceList);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the player if a clip was started, so the media resources do not outlive the
        // activity.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Takes a tenth of the screen width; on a 1080 px screen i = 108, so an ACTION_DOWN with x
        // <= 108 returns the data and finishes. getX is measured relative to the touched view,
        // here the title bar.
        int screenThreePercentage = ScreenUtils.getScreenWidth();
        int i = (int) (screenThreePercentage * 0.1);
        if (event.getAction() == MotionEvent.ACTION_DOWN && event.getX() <= i) {
            //回传数据
            setResutInfo();
        }
        return super.onTouch(v, event);
    }

    //回传可见人与多媒体数据并关闭页面
    private void setResutInfo() {
        // Only non-null lists are added, under the same keys initData and initRv read, and
        // RESULT_OK is set before finishing.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (mConatcntList != null) {
            bundle.putSerializable("lookUser", mConatcntList);
        }
        if (resourceList != null) {
            bundle.putSerializable("multimedia", resourceList);
        }
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the data and finishes the screen. The method returns false for every key
        // without calling the parent.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                //回传数据
                setResutInfo();
                break;
        }
        return false;
    }

    /**
     * PhotoCallback result; stores each image's original path as an "img" resource named after the
     * log creator.
     */
    @Override
    public void photoResult(TResult result) {
        //获取拍照完毕的图片数据

        ArrayList<TImage> TImages = result.getImages();

        //填充数据
        for (int i = 0; i < TImages.size(); i++) {
            resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
            resourceEntity.setType("img");
            resourceEntity.setName(logName + ".jpg");
            resourceEntity.setUrl(TImages.get(i).getOriginalPath());
            resourceList.add(resourceEntity);
        }
        if (publishLogAdapter != null) {
            publishLogAdapter.setData(resourceList);
        }

    }

    /**
     * retrofit返回数据=====多媒体服务器上传回调结果=======================================
     *
     * @param call
     * @param response
     */
    @Override
    public void onResponse(Call<UploadMultimediaBean> call, Response<UploadMultimediaBean> response) {
        // On code 200 the response's data is treated as the uploaded resource id and passed on
        // with type "metimedia"; any other code shows the server message when present.
        if (response.body().getCode() == 200) {
            //上传成功
            addLookUsre(response.body().getData(), "metimedia");
        } else if (response.body().getMsg() != null) {
            ToastUtils.showShort(response.body().getMsg().toString());
        }
    }

    private void addLookUsre(String resourceid, final String type) {
        // With contacts selected, their ids are joined with a trailing comma; ids 7 and 9 give
        // "7,9,". The string is sent to sharelog with the resource id and "diary". clearData runs
        // only after the share succeeds, so a failed share keeps the data. With no contacts,
        // clearData runs at once.
        if (mConatcntList != null && mConatcntList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            if (mConatcntList != null && mConatcntList.size() > 0) {
                for (ContactInfoEntity contactInfoEntity : mConatcntList) {
                    sb.append(contactInfoEntity.getUeeId() + ",");
                }
            }
            RequestMethods.getInstance().sharelog(ImageActivity.this, sb.toString(), resourceid, "diary", new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                    if (response.body().getCode() == 200) {
                        clearData(type);
                    } else if (response.body().getMsg() != null) {
                        ToastUtils.showShort(response.body().getMsg().toString());
                    }
                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {
                    ToastUtils.showShort("分享失败");
                }
            });
        } else {
            clearData(type);
        }
    }


    private void clearData(String type) {
        // Shows a success toast. For "metimedia" it clears the text map, the resource list and the
        // grid. It then clears the contacts and opens HomeActivity with home_intent_key 1,
        // finishing without setting a result.
        Toast.makeText(this, "上传成功", Toast.LENGTH_SHORT).show();
        if (type.equals("metimedia")) {
            mUploadTextMap.clear();
            resourceList.clear();
            if (publishLogAdapter != null) {
                publishLogAdapter.setData(resourceList);
            }
        }

        if (mConatcntList != null && mConatcntList.size() > 0) {
            mConatcntList.clear();
        }
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("home_intent_key", 1);
        startActivity(intent);
        finish();
    }

    /**
     * 本文件,所需的图片需要用TakePhoto获取.
     * @return
     */
    public TakePhoto getTakePhoto(){
        // Wraps TakePhotoImpl in TakePhotoInvocationHandler bound to this activity, so TakePhoto
        // calls are first checked through invoke(). The compression settings are reapplied on
        // every call.
        if (takePhoto==null){
            takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this,this));
        }
        configCompress(takePhoto);
        return takePhoto;
    }

    /**
     * 设置压缩参数
     * @param takePhoto
     */
    private void configCompress(TakePhoto takePhoto) {
        // 1024 * 3000 = 3,072,000 as the maximum size. Keeping the raw file leaves an original
        // file next to the compressed one, and the two result handlers read different paths.
        int maxSize = 1024 * 3000;
        boolean showProgressBar = true;
        boolean enableRawFile = true;

        CompressConfig config;
        config = new CompressConfig.Builder().setMaxSize(maxSize)

                .enableReserveRaw(enableRawFile)
                .create();
        takePhoto.onEnableCompress(config, showProgressBar);

    }

    /**
     * 失败
     *
     * @param call
     * @param t
     */
    @Override
    public void onFailure(Call<UploadMultimediaBean> call, Throwable t) {
        // Network or conversion failure; resourceList is kept so the user can retry the upload.
        ToastUtils.showShort("上传失败");
    }

    /**
     * TakePhoto接口
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        //获取拍照完毕的图片数据

        ArrayList<TImage> TImages = result.getImages();

        //填充数据
        for (int i = 0; i < TImages.size(); i++) {
            // TakePhoto result; unlike photoResult and request 108, this stores each image's
            // compressed path.
            resourceEntity = new UploadLogRequestEntity.ProjectDiaryResource();
            resourceEntity.setType("img");
            resourceEntity.setName(logName + ".jpg");
            resourceEntity.setUrl(TImages.get(i).getCompressPath());
            resourceList.add(resourceEntity);
        }
        if (publishLogAdapter != null) {
            publishLogAdapter.setData(resourceList);
        }
    }

    /**
     * Failures from TakePhoto are ignored; no resource is added.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permission needed by the intercepted TakePhoto method; on WAIT the call is
        // remembered until the permission dialog answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the grant result to a permission type, then lets PermissionManager resume or
        // drop the remembered call with this activity as listener.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

}
