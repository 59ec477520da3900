/*
 * Lets the user compose a log entry from text, pictures, videos, audio recordings, map locations
 * and file attachments, then publish it and optionally share it with chosen visible people. Each
 * media kind is kept in its own list of LogResourcesBean. When the first item of a kind arrives, a
 * RecyclerView block for it is appended to ll_something and its adapter is stored in the adapters
 * SparseArray under a key from 1 to 5; later items only refresh that adapter. Publishing first
 * uploads every file-backed item in one multipart request. It then copies each local type and name
 * onto the returned items, appends the locations and calls NewLogPresenter.buildLog, whose
 * HttpCallback replies lead to sharing, clearing the form and switching to the my-log page. A
 * "projectFile" bus event saves any unfinished content as a draft, then clears the form by way of
 * a background thread and the handler.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import rx.Subscription;
import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Activity.LogPositionDetailsActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.GetPersonalInformationListBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.UploadMultimediaBean;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.VideoEntity;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragmentPage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.MyRecordView;
import elredor.yingdongkeji.com.threeti.adapter.DialoLookUserAdapter;
import elredor.yingdongkeji.com.threeti.callback.RecordingResult;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.DraftDaoBean;
import elredor.yingdongkeji.com.threeti.greendao.gen.DraftDaoBeanDao;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.newlog.AddressAdapter;
import elredor.yingdongkeji.com.threeti.newlog.AttachmentAdapter;
import elredor.yingdongkeji.com.threeti.newlog.AudioAdapter;
import elredor.yingdongkeji.com.threeti.newlog.DraftsActivity;
import elredor.yingdongkeji.com.threeti.newlog.LogResourcesBean;
import elredor.yingdongkeji.com.threeti.newlog.LogTabManager;
import elredor.yingdongkeji.com.threeti.newlog.NewLogPresenter;
import elredor.yingdongkeji.com.threeti.newlog.PicAdapter;
import elredor.yingdongkeji.com.threeti.newlog.RecyclerItemDecoration;
import elredor.yingdongkeji.com.threeti.newlog.SomeUtil;
import elredor.yingdongkeji.com.threeti.newlog.UpdateFileBean;
import elredor.yingdongkeji.com.threeti.newlog.VideoAdapter;
import elredor.yingdongkeji.com.threeti.newlog.VisiblePersonSaveUtil;
import elredor.yingdongkeji.com.threeti.uploadlibrary.listener.impl.UIProgressListener;
import elredor.yingdongkeji.com.threeti.uploadlibrary.utils.OKHttpUtils;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.ContentResolveruUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DraftDataConvertUtil;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;
import elredor.yingdongkeji.com.threeti.utils.Voicemanager;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;
import elredor.yingdongkeji.com.threeti.window.ProgressDialog;
import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;

/**
 * 主页面日志编辑页面fragment
 */
public class NewEditLogFragment extends TakePhotoFragment implements RecordingResult, TextWatcher, HttpCallback, View.OnTouchListener, Runnable, View.OnClickListener {

    /**
     * Opens the visible-people dialog. Its icon shows the selected gray state once the dialog has
     * been opened for this entry, and goes back to the default gray when the form is cleared or
     * the project changes.
     */
    @BindView(R.id.tv_choose_see_people)
    TextView tvChooseSeePeople;
    /**
     * Bar shown while a recording goes on after its dialog was closed. Tapping it, or tapping the
     * upload button during recording, brings the recording dialog back and hides the bar again.
     */
    @BindView(R.id.my_record_view)
    MyRecordView my_record_view;
    /**
     * Publish button, wired by hand to onClick in onCreateView rather than through the OnClick
     * binding. changeButtonState switches its text, background and clickability.
     */
    @BindView(R.id.tv_upload_log)
    TextView tv_upload_log;
    /**
     * Container that receives one inflated block per media kind, in the order in which the kinds
     * were first added. clearDate empties it.
     */
    @BindView(R.id.ll_something)
    LinearLayout ll_something;
    /**
     * The tab buttons for text, photo, video, voice, location and attachment map to positions 0 to
     * 5 in LogTabManager.setImg. The old currentView and currentposition are passed along with the
     * new tab so the highlight can move from one to the other.
     */
    @BindView(R.id.img_edit_photo)
    TextView imgEditPhoto;
    @BindView(R.id.img_edit_video)
    TextView imgEditVideo;
    @BindView(R.id.img_edit_voice)
    TextView imgEditVoice;
    @BindView(R.id.img_edit_positioning)
    TextView imgEditPositioning;
    @BindView(R.id.img_charufujian)
    TextView imgCharufujian;
    @BindView(R.id.edt_log_txt_content)
    EditText edt_log_txt_content;
    /**
     * Placeholder shown over the editor only while its text is empty; afterTextChanged toggles it.
     */
    @BindView(R.id.tv_txt_hint)
    TextView tv_txt_hint;
    /**
     * Shows the draft count for the current user and project; setDraftCount refreshes it.
     */
    @BindView(R.id.tv_drafts)
    TextView tv_drafts;
    @BindView(R.id.img_edit_txt)
    TextView imgEditTxt;

    /**
     * 0 when the photo tab opened the picker dialog, 1 when the video tab did. The camera and
     * album callbacks in upLoadDiaLog read it to choose between TakePhoto and a MediaStore video
     * intent.
     */
    private int DIALOG_TYPE = 0;

    //音频录制时长上限（秒）
    private int maxlength = 60 * 60;

    //可见人
    private List<ContactInfoEntity> chooseSeePeopleList = new ArrayList<>();

    /**
     * Tab button currently highlighted, with currentposition holding its index from 0 to 5. The
     * pair always moves together so that the next LogTabManager.setImg call can un-highlight the
     * right tab.
     */
    private TextView currentView;
    private int currentposition = 0;
    /**
     * Released in onDestroyView after the bus subscription and media player are cleaned up.
     */
    Unbinder unbinder;
    /**
     * Player for the audio item being previewed. It is replaced each time a clip starts, stopped
     * in onPause and released and nulled in onDestroyView.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Backing list of audioAdapter. The adapter wraps this same object, so it is only changed in
     * place with add, remove or clear, never reassigned. The same holds for the picture, video,
     * attachment and address lists below.
     */
    private List<LogResourcesBean> audioList = new ArrayList<>();

    private List<LogResourcesBean> picList = new ArrayList<>();

    private List<LogResourcesBean> videoList = new ArrayList<>();

    private List<LogResourcesBean> attachmentList = new ArrayList<>();

    private List<LogResourcesBean> addressList = new ArrayList<>();

    /**
     * Files sent in one upload request, in the order pictures, videos, audio, attachments. The
     * server reply is paired with it by index, so its contents must not change between the request
     * and onResponse.
     */
    private List<LogResourcesBean> finalList = new ArrayList<>();

    /**
     * Key 1 pictures, 2 videos, 3 audio, 4 locations, 5 attachments. A missing key means that kind
     * has no block in ll_something yet. clearDate swaps in a fresh array so the next item of each
     * kind builds a new block.
     */
    private SparseArray<BaseQuickAdapter> adapters = new SparseArray<>();

    private AudioAdapter audioAdapter;

    private PicAdapter picAdapter;

    private VideoAdapter videoAdapter;

    private AttachmentAdapter attachmentAdapter;

    private AddressAdapter addressAdapter;

    private RecyclerView recyclerView_pic;

    private RecyclerView recyclerView_audio;

    private RecyclerView recyclerView_video;

    private RecyclerView recyclerView_attachment;

    private RecyclerView recyclerView_position;

    /**
     * Project that the unsaved content belongs to. refreshData files the draft under it before
     * switching it to the newly selected project.
     */
    private String oldProjectId = "";

    /**
     * Null until the voice tab is first tapped; each tap then creates a new instance.
     */
    private Voicemanager voicemanager;

    /**
     * Set only when the visible-people dialog is opened for this entry; a successful build goes on
     * to shareLog only while it is true.
     */
    private boolean isChoosePeople = false;

    VisiblePersonSaveUtil visiblePersonSaveUtil;

    /**
     * Creator name used to name captured photos, captured videos, recordings and location labels;
     * it is read again before each use.
     */
    private String logName;

    /**
     * 1 for album picks, 2 for camera captures. It decides how new items are named and whether the
     * continue-capturing dialog appears.
     */
    private int chooseFileType = 1;

    /**
     * Main-thread handler created in onCreateView; message 100 makes it clear the form.
     */
    NoLeakHandler handler;

    /**
     * Kept so onDestroyView can end the projectFile subscription.
     */
    private Subscription projectFileSubscription;

    /**
     * Inflates and binds the layout, installs the text, touch and click listeners, subscribes to
     * projectFile events and loads the saved visible people for the current project.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fg_new_edit_log, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        // The text tab starts highlighted, which matches the initial currentposition of 0.
        currentView = imgEditTxt;
        edt_log_txt_content.addTextChangedListener(this);
        logName = Commonutils.getLogCreatorName(getActivity());
        // The touch listener lets a long text scroll inside the editor instead of the parent; see
        // onTouch.
        edt_log_txt_content.setOnTouchListener(this);
        // Each projectFile event runs refreshData on the subscriber's thread.
        projectFileSubscription = RxBus.getInstance().register("projectFile").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                refreshData();
            }
        });
        // Records the starting project so a draft saved later is filed under the project the
        // content was written for.
        oldProjectId = LocalDataPackage.getInstance().getProjectId();
        // Built on the thread running onCreateView, so messages sent from the background thread in
        // refreshData are handled on the main thread.
        handler = new NoLeakHandler(getActivity());
        tv_upload_log.setOnClickListener(this);
        // Holds the helper that saves and restores visible people per project id.
        visiblePersonSaveUtil = new VisiblePersonSaveUtil(getActivity());
        // Restores the people previously saved for this project, so a new entry starts with them.
        chooseSeePeopleList = visiblePersonSaveUtil.getVisiblePerson(LocalDataPackage.getInstance().getProjectId());
        return inflate;
    }

    /**
     * 收到projectFile事件时刷新数据：已有内容先存入草稿箱，再清空
     */
    private void refreshData() {
        //如果有数据的话，将数据保存至草稿箱
        if (!TextUtils.isEmpty(edt_log_txt_content.getText().toString().trim()) || picList.size() > 0 || videoList.size() > 0 ||
                audioList.size() > 0 || addressList.size() > 0 || attachmentList.size() > 0) {
            // Author display fields for the draft come from the cached personal-information bean.
            GetPersonalInformationListBean.DataBean dataBean = LocalDataPackage.getInstance().getpInformationBean().getData();
            // Draft row with a null id, the project the content was written for, the user, the
            // current time, the composed display name, the avatar, the trimmed text, each media
            // list converted by DraftDataConvertUtil and the visible people.
            DraftDaoBean draftDaoBean = new DraftDaoBean(null, oldProjectId, LocalDataPackage.getInstance().getUserId(),
                    System.currentTimeMillis(), new UserUtils().setUserName(dataBean.getOrgName(), dataBean.getDepartmentName(),
                    dataBean.getUserName()), dataBean.getMainPic(), edt_log_txt_content.getText().toString().trim(), DraftDataConvertUtil.formList(picList),
                    DraftDataConvertUtil.formList(videoList), DraftDataConvertUtil.formList(audioList), DraftDataConvertUtil.formList(addressList),
                    DraftDataConvertUtil.formList(attachmentList), DraftDataConvertUtil.visiblePerson(chooseSeePeopleList));
            // Saved before the form is cleared, so the content survives the project switch.
            LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().insert(draftDaoBean);
        }
        // From here on the selection belongs to the new project: the flag is reset, that project's
        // saved people are loaded and the icon goes back to default.
        isChoosePeople = false;
        chooseSeePeopleList = visiblePersonSaveUtil.getVisiblePerson(LocalDataPackage.getInstance().getProjectId());
        Commonutils.setImg(getActivity(), tvChooseSeePeople, R.drawable.cb_default_gray);
        // Must follow the save above, which still needs the old value.
        oldProjectId = LocalDataPackage.getInstance().getProjectId();
        // The count now includes any draft just inserted, and it is read for the new project.
        setDraftCount();
        //另起一个线程，通过handler清空数据
        new Thread(NewEditLogFragment.this).start();
    }

    /**
     * Stops a playing audio preview when the fragment leaves the foreground; the player is kept
     * and only released in onDestroyView.
     */
    @Override
    public void onPause() {
        super.onPause();
        //当点击语音条的时候切换其他的fg界面的时候，需要将正在播放的音频文件停掉
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * 主要用于用户发布日志后 需要禁掉上传按钮
     *
     * @param type =2：上传中；==1：可以上传
     */
    public void changeButtonState(int type) {
        // Type 1 restores the clickable upload state and type 2 shows the uploading state. Any
        // other value leaves the button as it is.
        switch (type) {
            case 1:
                tv_upload_log.setText("上传");
                tv_upload_log.setClickable(true);
                tv_upload_log.setBackgroundResource(R.drawable.bg_orange_corner);
                break;
            case 2:
                tv_upload_log.setText("上传中");
                // Turning clickability off blocks a second publish while one is in flight; every
                // failure path calls changeButtonState(1) to turn it back on.
                tv_upload_log.setClickable(false);
                tv_upload_log.setBackgroundResource(R.drawable.btn_round_blue);
                break;
        }
    }

    /**
     * Publish flow: checks, then either uploads files before building the log or builds it at once
     * when there are no files.
     */
    @Override
    public void onClick(View v) {
        //时刻判断负责人是否存在
        if (!((BaseActivity) getActivity()).checkInfo()) {
            // checkInfo in BaseActivity decides whether publishing may go on; on false nothing
            // else happens.
            return;
        }
        //如果正在录音的话，则恢复录音对话框并隐藏录音条
        if (voicemanager != null && voicemanager.isRecording()) {
            // While recording, a tap on publish only restores the recording dialog and hides the
            // bar; nothing is published until recording ends.
            voicemanager.reStartDialog();
            my_record_view.reSet();
            my_record_view.setVisibility(View.GONE);
            return;
        }

        // At least one of text, pictures, videos, audio, locations or attachments is needed;
        // locations alone are enough.
        if (TextUtils.isEmpty(edt_log_txt_content.getText().toString().trim()) && picList.size() <= 0 &&
                videoList.size() <= 0 && audioList.size() <= 0 && addressList.size() <= 0 && attachmentList.size() <= 0) {
            ToastUitl.showToastWithImg("请至少填写一项内容!", ToastUitl.ImgType.ERROR);
            return;
        }

        // The button is locked before any network work starts.
        changeButtonState(2);

        // Cleared first so a retry does not send the previous batch again.
        finalList.clear();

        //图片、视频、音频、附件需先上传文件，再发布日志

        if (picList.size() > 0) {
            // This order of appending (pictures, videos, audio, attachments) is the order the
            // reply items are matched against.
            finalList.addAll(picList);
        }
        if (videoList.size() > 0) {
            finalList.addAll(videoList);
        }
        if (audioList.size() > 0) {
            finalList.addAll(audioList);
        }

        if (attachmentList.size() > 0) {
            finalList.addAll(attachmentList);
        }

        // Locations are not files, so an entry holding only text and locations skips the upload
        // and goes to the else branch.
        if (finalList.size() > 0) {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.show();
            UIProgressListener uiProgressListener = new UIProgressListener() {

                @Override
                public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                    // Percentage of bytes sent, for example 1,536,000 of 3,072,000 bytes gives 50.
                    // Multiplying by 100 before dividing keeps integer precision.
                    int progress = (int) ((100 * currentBytes) / contentLength);
                    progressDialog.setProgress(progress);
                }

                @Override
                public void onUIFinish(long currentBytes, long contentLength, boolean done) {
                    super.onUIFinish(currentBytes, contentLength, done);
                    // Dismisses the progress dialog once the request body has been fully written.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            };
            // Only form field sent beside the files.
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", LocalDataPackage.getInstance().getUserId());
            // Uploads every item in finalList in one request, reporting progress to
            // uiProgressListener and the outcome to the callback below.
            OKHttpUtils.doPostRequest(ConstantsUrl.at("http://203.0.113.10:8080/yq_api/image/upload"), map, finalList, uiProgressListener, new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // OkHttp runs this callback off the main thread, so the dialog and button work
                    // is posted to handler.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (progressDialog != null && progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            ToastUitl.showToastWithImg("文件上传失败，请重试", ToastUitl.ImgType.ERROR);
                            changeButtonState(1);
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    /**
                     * 当响应码为200的时候还需要判断是否和传过去的文件数一致，如果不一致的话，表示上传失败
                     */
                    if (response.code() == 200) {
                        // body().string() reads the whole reply into memory and closes the body.
                        UpdateFileBean uploadMultimediaBean = JSON.parseObject(response.body().string(), new
                                TypeReference<UpdateFileBean>() {

                                });

                        if (uploadMultimediaBean != null) {

                            // The reply must hold one item per uploaded file, or the upload counts
                            // as failed.
                            if (finalList.size() == uploadMultimediaBean.getData().size()) {

                                //把从服务器返回过来的文件信息赋值到本地的数据源 对象重新赋值
                                List<LogResourcesBean> netReturnData = uploadMultimediaBean.getData();
                                for (int i = 0; i < netReturnData.size(); i++) {
                                    LogResourcesBean localData = finalList.get(i);
                                    LogResourcesBean netData = netReturnData.get(i);
                                    // Server items carry the stored file data, while type and
                                    // display name are taken from the local item at the same
                                    // index.
                                    netData.setFileType(localData.getFileType());
                                    netData.setFileName(localData.getFileName());
                                }
                                //如果addressList有元素的话，也在这里追加到实际提交的集合中
                                netReturnData.addAll(addressList);
                                //文件处理完成后发布日志信息
                                NewLogPresenter.buildLog(LocalDataPackage.getInstance().getUserId(), LocalDataPackage.
                                        getInstance().getProjectId(), edt_log_txt_content.getText().toString().trim(), netReturnData, NewEditLogFragment.this);
                            } else {
                                ToastUitl.showToastWithImg("文件上传失败，请重试", ToastUitl.ImgType.ERROR);
                                changeButtonState(1);
                            }

                        } else {
                            ToastUitl.showToastWithImg("文件上传失败，请重试", ToastUitl.ImgType.ERROR);
                            changeButtonState(1);
                        }
                    } else {
                        // Closed on this path because the body is never read here.
                        response.body().close();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUitl.showToastWithImg("文件上传失败，请重试", ToastUitl.ImgType.ERROR);
                                changeButtonState(1);
                            }
                        });
                    }
                }
            });
        } else {
            //如果地理位置有的话，将地理位置也一起提交过去
            NewLogPresenter.buildLog(LocalDataPackage.getInstance().getUserId(), LocalDataPackage.
                    getInstance().getProjectId(), edt_log_txt_content.getText().toString().trim(), addressList, NewEditLogFragment.this);
        }

    }

    /**
     * 通用点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_choose_see_people, R.id.img_edit_txt,
            R.id.img_edit_photo, R.id.img_edit_video,
            R.id.img_edit_voice, R.id.img_edit_positioning,
            R.id.img_charufujian, R.id.tv_drafts, R.id.my_record_view})
    public void OnViewClicked(View view) {
        // Dispatches the tab, people, drafts and record-bar clicks bound through OnClick.
        switch (view.getId()) {
            //选择可见人
            case R.id.tv_choose_see_people:
                // Each tab first asks BaseActivity.checkInfo and does nothing if it returns false.
                if (!((BaseActivity) getActivity()).checkInfo()) {
                    return;
                }
                // Marks that people were chosen for this entry, which enables the share step after
                // a successful build.
                isChoosePeople = true;
                Commonutils.setImg(getActivity(), tvChooseSeePeople, R.drawable.cb_selected_gray);
                showContactDialog(chooseSeePeopleList);
                break;
            //文字按钮
            case R.id.img_edit_txt:
                if (!((BaseActivity) getActivity()).checkInfo()) {
                    return;
                }
                // Moves the highlight from the previous tab to the text tab, then records it as
                // current.
                LogTabManager.getInstance().setImg(getActivity(), currentView, currentposition, imgEditTxt, 0);
                currentView = imgEditTxt;
                currentposition = 0;
                KeyboardUtils.showSoftInput(edt_log_txt_content);
                // Only the text tab lets the editor grow to its content; the other tabs fix its
                // height with setFixedHeight.
                setOriginalHeight();
                break;
            //图片按钮
            case R.id.img_edit_photo:
                if (!((BaseActivity) getActivity()).checkInfo()) {
                    return;
                }
                // A size above 8 means 9 pictures are already present, so nothing more can be
                // added.
                if (picList.size() > 8) {
                    ToastUitl.showToastWithImg("最多只能上传9张图片", ToastUitl.ImgType.ERROR);
                    return;
                }
                setFixedHeight();
                LogTabManager.getInstance().setImg(getActivity(), currentView, currentposition, imgEditPhoto, 1);
                currentView = imgEditPhoto;
                currentposition = 1;
                // Tells the dialog callbacks to handle pictures rather than video.
                DIALOG_TYPE = 0;
                upLoadDiaLog(false);
                break;
            //视频按钮
            case R.id.img_edit_video:
                if (!((BaseActivity) getActivity()).checkInfo()) {
                    return;
                }
                setFixedHeight();
                LogTabManager.getInstance().setImg(getActivity(), currentView, currentposition, imgEditVideo, 2);
                currentView = imgEditVideo;
                currentposition = 2;
                DIALOG_TYPE = 1;
                upLoadDiaLog(true);
                break;
            //录音按钮
            case R.id.img_edit_voice:
                if (!((BaseActivity) getActivity()).checkInfo()) {
                    return;
                }
                // The editor is fixed before recording so the audio block appears below it.
                setFixedHeight();
                //参数：录音文件保存位置、录音时长上限和回调
                voicemanager = new Voicemanager(getActivity(), "/elredor.yingdongkeji.com.threeti/audio", maxlength, NewEditLogFragment.this);
                // When the dialog closes but recording goes on, the bar appears starting from the
                // elapsed time.
                voicemanager.setDismissCallBack(new Voicemanager.DiaDismissCallBack() {
                    @Override
                    public void onStillRecording(long recordTime) {
                        //显示录音条
                        my_record_view.setVisibility(View.VISIBLE);
                        my_record_view.setInitialTime(recordTime);
                    }
                });
                LogTabManager.getInstance().setImg(getActivity(), currentView, currentposition, imgEditVoice, 3);
                currentView = imgEditVoice;
                currentposition = 3;
                break;
            //位置
            case R.id.img_edit_positioning:
                if (!((BaseActivity) getActivity()).checkInfo()) {
                    return;
                }
                setFixedHeight();
                LogTabManager.getInstance().setImg(getActivity(), currentView, currentposition, imgEditPositioning, 4);
                currentView = imgEditPositioning;
                currentposition = 4;
                Intent intent = new Intent(getActivity(), MapActivity.class);
                // The picked place returns as request 104 and is handled by showMapInfo.
                startActivityForResult(intent, 104);
                break;
            //附件
            case R.id.img_charufujian:
                if (!((BaseActivity) getActivity()).checkInfo()) {
                    return;
                }
                setFixedHeight();
                LogTabManager.getInstance().setImg(getActivity(), currentView, currentposition, imgCharufujian, 5);
                currentView = imgCharufujian;
                currentposition = 5;
                // Accepts any openable file type; the result returns as request 112 and goes to
                // handleFile.
                Intent chose = new Intent(Intent.ACTION_GET_CONTENT);
                chose.setType("*/*");
                chose.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(chose, 112);
                break;
            case R.id.tv_drafts:
                if (!((BaseActivity) getActivity()).checkInfo()) {
                    return;
                }
                // Opens the draft list; onResume refreshes the count when the user comes back.
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), DraftsActivity.class);
                startActivity(intent2);
                break;
            //录音条：点击后恢复录音对话框并隐藏录音条
            case R.id.my_record_view:
                // Does nothing if no recording was ever started.
                if (voicemanager != null) {
                    voicemanager.reStartDialog();
                    my_record_view.reSet();
                    my_record_view.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * 清空已添加的内容并重置界面
     */
    public void clearDate(boolean isClearPeople) {
        // Resets the people flag; isClearPeople only affects which branch sets the icon.
        isChoosePeople = false;
        if (isClearPeople) {
            Commonutils.setImg(getActivity(), tvChooseSeePeople, R.drawable.cb_default_gray);
        } else {
            if (chooseSeePeopleList.size() > 0) {
                Commonutils.setImg(getActivity(), tvChooseSeePeople, R.drawable.cb_default_gray);
            } else {
                Commonutils.setImg(getActivity(), tvChooseSeePeople, R.drawable.cb_default_gray);
            }
        }

        // Removes every media block. Together with the new adapters array below, the next item of
        // each kind rebuilds its block and adapter.
        ll_something.removeAllViews();
        adapters = new SparseArray<>();
        // Lists are cleared in place because the old adapters and drafts code may still hold
        // references to them.
        picList.clear();
        audioList.clear();
        videoList.clear();
        attachmentList.clear();
        addressList.clear();
        finalList.clear();
        // Setting empty text runs afterTextChanged, which shows the hint again.
        edt_log_txt_content.setText("");
        // Leaves the editor at the fixed height after clearing.
        setFixedHeight();
    }

    /**
     * Lets the editor grow with its text; used only by the text tab.
     */
    private void setOriginalHeight() {
        ViewGroup.LayoutParams para = edt_log_txt_content.getLayoutParams();
        para.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        edt_log_txt_content.setLayoutParams(para);
    }

    private void setFixedHeight() {
        ViewGroup.LayoutParams para = edt_log_txt_content.getLayoutParams();
        // ScreenUtils.px converts the 94 value into pixels for the fixed editor height.
        para.height = ScreenUtils.px(94.0F);
        edt_log_txt_content.setLayoutParams(para);
    }

    /**
     * 显示添加好友对话框
     */
    public void showContactDialog(List<ContactInfoEntity> mConatcntList) {
        // Dialog listing the visible people, with actions to add more and to confirm.
        AlertDialog alertDialog = DialogUtils.getInstance().showDialog(getActivity(), R.layout.dailog_add_look_user);
        // Add closes this dialog and opens ChooseContactActivity. Its result, request 107, merges
        // the new people and reopens this dialog with the longer list.
        alertDialog.findViewById(R.id.tv_add_look_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
                Intent intent = new Intent(getActivity(), ChooseContactActivity.class);
                intent.putExtra("fromWhere", "editlogPage");
                startActivityForResult(intent, 107);
            }
        });

        alertDialog.findViewById(R.id.tv_add_look_user_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });

        final TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.tv_colose_dialog);
        // The title shows the current count, for example three people gives 可见人(3).
        dialogTitle.setText("可见人(" + mConatcntList.size() + ")");
        final ListView mListView = (ListView) alertDialog.findViewById(R.id.listview_look_user_list);
        //点击标题最右侧区域时关闭dialog
        dialogTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Touches in the rightmost tenth of the title close the dialog; for example, a 400
                // px title closes on x of 360 or more.
                double Sum = dialogTitle.getWidth() * 0.90;
                int bian = (int) Sum;

                if (motionEvent.getX() >= bian) {
                    DialogUtils.getInstance().closeDialog();
                }
                // Returning false lets the title process the touch as it normally would.
                return false;
            }
        });
        DialoLookUserAdapter adapter = new DialoLookUserAdapter(getActivity(), mConatcntList);

        // Keeps the count in the title in step with the size the adapter reports after a change.
        adapter.setOnDataChanged(new DialoLookUserAdapter.OnDataChanged() {
            @Override
            public void surplusData(int dataSize) {
                //更新头部UI
                dialogTitle.setText("可见人(" + dataSize + ")");
            }
        });

        mListView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Canceled results are ignored for every request code.
        if (resultCode == getActivity().RESULT_OK) {
            switch (requestCode) {
                case 107:
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // New people picked in ChooseContactActivity, sent under contactpeople.
                        ArrayList<ContactInfoEntity> mConatcntList = (ArrayList<ContactInfoEntity>) data.getSerializableExtra("contactpeople");
                        if (chooseSeePeopleList != null) {
                            // When no one is chosen yet, the filtered list replaces the field;
                            // otherwise only people not already present are appended.
                            if (chooseSeePeopleList.size() == 0) {
                                chooseSeePeopleList = dropRepart(chooseSeePeopleList, mConatcntList);
                            } else {
                                chooseSeePeopleList.addAll(dropRepart(chooseSeePeopleList, mConatcntList));
                            }
                        }
                        // Reopens the dialog so the user sees the merged list.
                        showContactDialog(chooseSeePeopleList);
                    }
                    break;
                case 104:
                    showMapInfo(data);
                    break;
                //视频：105为相册选择，106为拍摄
                case 105:
                case 106:
                    LogUtils.e(requestCode == 105 ? "相册" : "拍照");
                    fromAlbumGetVideo(data);
                    break;
                // Attachment picked through the system file chooser.
                case 112:
                    handleFile(data);
                    break;
            }
        }
    }

    /**
     * 新老数据去重，并去掉当前用户自己
     *
     * @param oldData
     * @param ronglianData
     * @return
     */
    private List<ContactInfoEntity> dropRepart(List<ContactInfoEntity> oldData, List<ContactInfoEntity> ronglianData) {
        // Removes from the new list every entry whose toString equals one in oldData. It walks
        // backwards so removing an item does not skip the next one.
        int p1 = ronglianData.size();
        for (int i = p1 - 1; i >= 0; i--) {
            for (int k = 0; k < oldData.size(); k++) {
                if (oldData.get(k).toString().equals(ronglianData.get(i).toString())) {
                    ronglianData.remove(ronglianData.get(i));
                    break;
                }
            }
        }

        // Then drops any entry whose toString equals the current user id, again walking backwards.
        for (int j = ronglianData.size() - 1; j >= 0; j--) {
            if (ronglianData.get(j).toString().equals(LocalDataPackage.getInstance().getUserId())) {
                ronglianData.remove(ronglianData.get(j));
            }
        }
        // Returns the same list object it was given, now filtered; the caller's list is changed
        // too.
        return ronglianData;
    }

    /**
     * Adds the place chosen in MapActivity as a location item and builds or refreshes the location
     * block.
     */
    private void showMapInfo(Intent data) {
        Bundle extras = data.getExtras();
        // position and current_position arrive as "latitude,longitude" strings; each is split on
        // the comma into two doubles.
        String position = extras.getString("position");
        String myPosition = extras.getString("current_position");
        String positioName = extras.getString("posutionName");
        //计算用户当前位置和选择位置之间的距离，当距离小于500米的时候，则认为用户在所选位置处
        double distance = DistanceUtil.getDistance(new LatLng(Double.parseDouble(position.split(",")[0]), Double.parseDouble(position.split(",")[1])),
                new LatLng(Double.parseDouble(myPosition.split(",")[0]), Double.parseDouble(myPosition.split(",")[1])));
        logName = Commonutils.getLogCreatorName(getActivity());
        LogResourcesBean address = new LogResourcesBean();
        // Label is the place name followed by a space and the creator name.
        address.setFileName(positioName + " " + logName);
        address.setFileType(LogResourcesBean.FILE_TYPE.ADDRESS);
        address.setLatitude(Double.parseDouble(position.split(",")[0]));
        address.setLongitude(Double.parseDouble(position.split(",")[1]));
        // Under 500 m counts as being at the place, for example 320 m gives true and 500 m gives
        // false.
        if (distance < 500) {
            address.setMyPosition(true);
        } else {
            address.setMyPosition(false);
        }
        addressList.add(address);
        // The first location builds the block; later ones only refresh the adapter that wraps
        // addressList.
        if (adapters.get(4) == null) {
            adapters.put(4, addressAdapter = new AddressAdapter(addressList));
            View thingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_create_log_type, null);
            ImageView imgLogType = (ImageView) thingView.findViewById(R.id.image_log_type);
            imgLogType.setImageResource(R.drawable.icon_big_location_blue);
            recyclerView_position = (RecyclerView) thingView.findViewById(R.id.recyclerView);
            recyclerView_position.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_position.setAdapter(addressAdapter);
            recyclerView_position.setHasFixedSize(true);
            recyclerView_position.setNestedScrollingEnabled(false);
            recyclerView_position.setItemAnimator(new DefaultItemAnimator());
            addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_audio_name:
                        case R.id.iv_main_voice:
                            Intent positionIntent = new Intent(getActivity(), LogPositionDetailsActivity.class);
                            positionIntent.putExtra("log_filename", addressList.get(position).getFileName());
                            // The extra named longitude carries both values as
                            // "latitude,longitude".
                            positionIntent.putExtra("longitude", addressList.get(position).getLatitude() + "," + addressList.get(position).getLongitude());
                            startActivity(positionIntent);
                            break;
                        case R.id.iv_delete_audio:
                            // Deletes from addressList itself; the adapter wraps the same list, so
                            // it only needs to refresh.
                            addressList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        } else {
            addressAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 长按录音按钮 设置录音最大长度
     *
     * @param view
     * @return
     */
    @OnLongClick(R.id.img_edit_voice)
    public boolean onViewLongClick(View view) {
        // Reads the limit back from the last Voicemanager, so the picker opens at the value that
        // recorder used.
        if (voicemanager != null) {
            maxlength = voicemanager.getRecordingLength();
        }
        // The picker works in minutes and maxlength in seconds: 3600 seconds opens it at 60. The
        // chosen length is stored unchanged, and the toast divides it by 60 to show minutes.
        RecordingTimeFragment dialog = new RecordingTimeFragment(maxlength / 60, new RecordingTimeFragment.OnSelectFinishCallBack() {
            @Override
            public void onSelectOk(int length) {
                maxlength = length;
                ToastUitl.showToastWithImg("您已经将录音时间修改为" + (maxlength / 60) + "分钟", ToastUitl.ImgType.SUCCESS);
            }
        });
        dialog.show(getChildFragmentManager(), "dialog");
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * 弹出拍摄/相册选择对话框
     */
    private void upLoadDiaLog(boolean isVideo) {
        // Camera or album choice for pictures or video, depending on DIALOG_TYPE.
        DialogUtils.getInstance().upLoadDiaLog(getActivity(), new DialogUtils.DialogCallback() {
            @Override
            public void openCamera() {
                // Records that the next result comes from the camera, which affects naming and the
                // continue dialog.
                chooseFileType = 2;
                DialogUtils.getInstance().closeDialog();
                if (DIALOG_TYPE == 1) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    /** * limit 视频的总时长。单位是秒 1就是1秒，0就是无限制 */
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                    // A quality value of 1 asks the camera app for high quality video.
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    // The captured video returns as request 106 and goes to fromAlbumGetVideo.
                    startActivityForResult(intent, 106);
                } else {
                    // A time-based name under temp on external storage gives each capture its own
                    // file.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    // Creates the temp folder on first use.
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    TakePhoto takePhoto = getTakePhoto();
                    configCompress(takePhoto);
                    // The result comes back through takeSuccess.
                    takePhoto.onPickFromCapture(imageUri);
                }
            }

            @Override
            public void openAlbum() {
                // Records that the next result comes from the album, so the original file names
                // are kept.
                chooseFileType = 1;
                DialogUtils.getInstance().closeDialog();
                if (DIALOG_TYPE == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 105);
                } else {
                    TakePhoto takePhoto = getTakePhoto();
                    configCompress(takePhoto);
                    // Asks for at most the number of pictures still allowed, for example 9 minus 6
                    // present allows 3.
                    takePhoto.onPickMultiple(9 - picList.size());
                }
            }
        }, isVideo);
    }

    private void configCompress(TakePhoto takePhoto) {
        //设置为3M
        CompressConfig config = new CompressConfig.Builder().setMaxSize(3000 * 1024).enableReserveRaw(true).create();
        takePhoto.onEnableCompress(config, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the projectFile subscription so no refresh runs against unbound views.
        if (projectFileSubscription != null && !projectFileSubscription.isUnsubscribed()) {
            projectFileSubscription.unsubscribe();
        }
        if (mediaPlayer != null) {
            // Releases the player and nulls it, so the preview code creates a new one next time.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Unbinding comes last, after the cleanup above.
        unbinder.unbind();
    }

    /**
     * Turns a chosen file into an attachment item when its URI resolves to an existing regular
     * file.
     */
    private void handleFile(Intent data) {
        logName = Commonutils.getLogCreatorName(getActivity());
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            // Resolves the URI to a local file; null means the scheme or path could not be
            // handled.
            File addFile = getFileByUri(uri);
            if (addFile != null) {
                // Anything that is not an existing regular file is dropped without a message.
                if (addFile.exists() && addFile.isFile()) {
                    LogResourcesBean resourcesBean = new LogResourcesBean();
                    resourcesBean.setFileUri(addFile.getAbsolutePath());
                    resourcesBean.setFileType(LogResourcesBean.FILE_TYPE.ATTACHMENT);
                    resourcesBean.setFileName(addFile.getName());
                    // Size in bytes from File.length, kept for display.
                    resourcesBean.setFileLength(addFile.length());
                    attachmentList.add(resourcesBean);
                    // The first attachment builds the block; later ones only refresh the adapter.
                    if (adapters.get(5) == null) {
                        adapters.put(5, attachmentAdapter = new AttachmentAdapter(attachmentList));
                        View thingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_create_log_type, null);
                        ImageView imgLogType = (ImageView) thingView.findViewById(R.id.image_log_type);
                        imgLogType.setImageResource(R.drawable.icon_big_attach_blue);
                        recyclerView_attachment = (RecyclerView) thingView.findViewById(R.id.recyclerView);
                        recyclerView_attachment.setLayoutManager(new LinearLayoutManager(getActivity()));
                        recyclerView_attachment.setAdapter(attachmentAdapter);
                        recyclerView_attachment.setHasFixedSize(true);
                        recyclerView_attachment.setNestedScrollingEnabled(false);
                        recyclerView_attachment.setItemAnimator(new DefaultItemAnimator());
                        attachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                switch (view.getId()) {
                                    case R.id.iv_attachment_type:
                                    case R.id.tv_attachment_name:
                                        // Opens the file at the stored absolute path with
                                        // FileUtils.openFile.
                                        FileUtils.openFile(getActivity(), new File(attachmentList.get(position).getFileUri()));
                                        break;
                                    case R.id.iv_delete_attachment:
                                        attachmentList.remove(position);
                                        adapter.notifyDataSetChanged();
                                        break;
                                }
                            }
                        });
                        ll_something.addView(thingView);
                    } else {
                        attachmentAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    private void fromAlbumGetVideo(Intent data) {
        // Only the first entry returned by ContentResolveruUtils is used, for both the video path
        // and its frame image.
        List<VideoEntity> videoData = ContentResolveruUtils.getVideoPath(getActivity(), data);
        String videoPath = videoData.get(0).getVideoPath();
        String imagePath = videoData.get(0).getImagePath();
        logName = Commonutils.getLogCreatorName(getActivity());
        LogResourcesBean resourcesBean = new LogResourcesBean();
        resourcesBean.setFileUri(videoPath);
        resourcesBean.setFileType(LogResourcesBean.FILE_TYPE.VIDEO);
        // Album videos keep their file name, while captured ones are named after the creator name.
        if (chooseFileType == 1) {
            //如果是相册中的文件的话，那么直接使用原名字
            resourcesBean.setFileName(com.blankj.utilcode.util.FileUtils.getFileName(videoPath));
        } else {
            //如果是拍摄的视频，则以logName命名
            resourcesBean.setFileName(logName + ".mp4");
        }
        // Frame image shown as the thumbnail in the grid.
        resourcesBean.setVideoFramePic(imagePath);
        videoList.add(resourcesBean);
        // The first video builds a three-column grid block; later ones only refresh it.
        if (adapters.get(2) == null) {
            adapters.put(2, videoAdapter = new VideoAdapter(videoList));
            View thingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_create_log_type, null);
            ImageView imgLogType = (ImageView) thingView.findViewById(R.id.image_log_type);
            imgLogType.setImageResource(R.drawable.icon_big_video_blue);
            recyclerView_video = (RecyclerView) thingView.findViewById(R.id.recyclerView);
            recyclerView_video.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            recyclerView_video.setAdapter(videoAdapter);
            recyclerView_video.setHasFixedSize(true);
            recyclerView_video.setNestedScrollingEnabled(false);
            recyclerView_video.setItemAnimator(new DefaultItemAnimator());
            recyclerView_video.addItemDecoration(new RecyclerItemDecoration());
            videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.img_play:
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Plays the local file in any app that handles video.
                            intent.setDataAndType(Uri.fromFile(new File(videoList.get(position).getFileUri())), "video/*");
                            startActivity(intent);
                            break;
                        case R.id.iv_delete_pic:
                            videoList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        } else {
            videoAdapter.notifyDataSetChanged();
        }

        // After a camera capture the user may record another clip. chooseFileType stays 2, so the
        // next result is named and prompted the same way.
        if (chooseFileType == 2) {
            DialogUtils.continueShow(getActivity(), new DialogUtils.OperationCallBack() {
                @Override
                public void onContinue() {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    /** * limit 视频的总时长。单位是秒 1就是1秒，0就是无限制 */
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(intent, 106);
                }
            });
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Builds one picture item per image TakePhoto returns, then builds or refreshes the
        // picture grid.
        ArrayList<TImage> TImages = result.getImages();
        logName = Commonutils.getLogCreatorName(getActivity());
        if (picList != null) {
            for (int i = 0; i < TImages.size(); i++) {
                LogResourcesBean resourcesBean = new LogResourcesBean();
                // The compressed copy is the file that gets uploaded.
                resourcesBean.setFileUri(TImages.get(i).getCompressPath());
                resourcesBean.setFileType(LogResourcesBean.FILE_TYPE.PIC);
                if (chooseFileType == 1) {
                    //如果是相册中的文件的话，那么直接使用原名字
                    resourcesBean.setFileName(com.blankj.utilcode.util.FileUtils.getFileName(TImages.get(i).getCompressPath()));
                } else {
                    //如果是拍摄的照片，则以logName加序号命名
                    resourcesBean.setFileName(logName + i + "." + FileUtils.getExtensionName(TImages.get(i).getCompressPath()));
                }
                picList.add(resourcesBean);
            }

            // The first picture builds the three-column grid; later ones only refresh it.
            if (adapters.get(1) == null) {
                adapters.put(1, picAdapter = new PicAdapter(picList));
                View thingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_create_log_type, null);
                ImageView imgLogType = (ImageView) thingView.findViewById(R.id.image_log_type);
                imgLogType.setImageResource(R.drawable.icon_big_pic_blue);
                recyclerView_pic = (RecyclerView) thingView.findViewById(R.id.recyclerView);
                recyclerView_pic.setLayoutManager(new GridLayoutManager(getActivity(), 3));
                recyclerView_pic.setAdapter(picAdapter);
                recyclerView_pic.setHasFixedSize(true);
                recyclerView_pic.setNestedScrollingEnabled(false);
                recyclerView_pic.setItemAnimator(new DefaultItemAnimator());
                recyclerView_pic.addItemDecoration(new RecyclerItemDecoration());
                picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_main_pic:
                                List<String> picUrls = new ArrayList<>();
                                // The loop variable shadows the field of the same name, and the
                                // loop walks the field's list.
                                for (LogResourcesBean picList : picList) {
                                    picUrls.add(picList.getFileUri());
                                }
                                Intent intent = new Intent(getActivity(), ShowImagesActivity.class);
                                intent.putExtra("imageList", (ArrayList<String>) picUrls);
                                // The tapped position tells ShowImagesActivity which picture to
                                // show first.
                                intent.putExtra("id", position);
                                startActivity(intent);
                                break;
                            case R.id.iv_delete_pic:
                                picList.remove(position);
                                adapter.notifyDataSetChanged();
                                break;
                        }
                    }
                });
                ll_something.addView(thingView);
            } else {
                picAdapter.notifyDataSetChanged();
            }
            // After a camera shot, the continue dialog offers another capture with a new
            // time-based file.
            if (chooseFileType == 2) {
                DialogUtils.continueShow(getActivity(), new DialogUtils.OperationCallBack() {
                    @Override
                    public void onContinue() {
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        TakePhoto takePhoto = getTakePhoto();
                        configCompress(takePhoto);
                        takePhoto.onPickFromCapture(imageUri);
                    }
                });
            }
        }
    }


    @Override
    public void recordingSuccess(String recordingPath) {
        // Called by Voicemanager with the saved recording path; adds it as an audio item.
        logName = Commonutils.getLogCreatorName(getActivity());
        LogResourcesBean resourcesBean = new LogResourcesBean();
        resourcesBean.setFileUri(recordingPath);
        resourcesBean.setFileType(LogResourcesBean.FILE_TYPE.AUDIO);
        // Every recording gets the same creator-based name with an .mp3 extension.
        resourcesBean.setFileName(logName + ".mp3");
        audioList.add(resourcesBean);
        // The first recording builds a single-column list block; later ones only refresh it.
        if (adapters.get(3) == null) {
            adapters.put(3, audioAdapter = new AudioAdapter(audioList));
            View thingView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_create_log_type, null);
            recyclerView_audio = (RecyclerView) thingView.findViewById(R.id.recyclerView);
            ImageView imgLogType = (ImageView) thingView.findViewById(R.id.image_log_type);
            imgLogType.setImageResource(R.drawable.icon_big_audio_blue);
            recyclerView_audio.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView_audio.setAdapter(audioAdapter);
            recyclerView_audio.setHasFixedSize(true);
            recyclerView_audio.setNestedScrollingEnabled(false);
            recyclerView_audio.setItemAnimator(new DefaultItemAnimator());
            audioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.tv_audio_name:
                        case R.id.iv_main_voice:
                            // Tapping a clip works as a toggle: a playing clip is stopped;
                            // otherwise any old player is released and this file starts.
                            if (!TextUtils.isEmpty(audioList.get(position).getFileUri())) {
                                File path = new File(audioList.get(position).getFileUri());
                                if (path.exists()) {
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    } else {
                                        if (mediaPlayer != null) {
                                            mediaPlayer.release();
                                        }
                                        // Voicemanager.playUrl returns the new player, kept so the
                                        // next tap, onPause or onDestroyView can stop or release
                                        // it.
                                        mediaPlayer = Voicemanager.playUrl(audioList.get(position).getFileUri());
                                    }
                                }
                            }
                            break;
                        case R.id.iv_delete_audio:
                            // Deleting an item does not stop a clip that is already playing.
                            audioList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        } else {
            audioAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 根据Uri获取文件（支持file和content类型）
     *
     * @param uri 源地址
     */
    public File getFileByUri(Uri uri) {
        // Returns null when the fragment has no activity, when the scheme is neither file nor
        // content, or when no path is found.
        String path = null;
        File file = null;
        if (getActivity() != null) {
            // For file URIs the decoded path is looked up in the MediaStore image table; if rows
            // match, the path of the last row is used.
            if ("file".equals(uri.getScheme())) {
                path = uri.getEncodedPath();
                if (path != null) {
                    path = Uri.decode(path);
                    ContentResolver cr = getActivity().getContentResolver();
                    StringBuffer buff = new StringBuffer();
                    buff.append("(")
                            .append(MediaStore.Images.ImageColumns.DATA).append("=?")
                            .append(")");
                    // The selection is (_data=?) with the decoded path as its argument.
                    Cursor cur = cr.query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                            buff.toString(), new String[]{path}, null);
                    int index = 0;
                    int dataIdx = 0;
                    cur.moveToFirst();
                    while (!cur.isAfterLast()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        // index first holds the column index and is then overwritten with the row
                        // id.
                        index = cur.getInt(index);
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cur.getString(dataIdx);
                        cur.moveToNext();
                    }
                    cur.close();
                    if (index != 0) {
                        Uri baseUri = Uri.parse("content://media/external/images/media");
                        Uri _uri = Uri.withAppendedPath(baseUri, "" + index);
                    }
                }
                if (path != null) {
                    file = new File(path);
                }
            } else if ("content".equals(uri.getScheme())) {
                // Content URIs are resolved to a filesystem path by SomeUtil.getRealPathFromUri.
                path = SomeUtil.getRealPathFromUri(getContext(), uri);
                if (!TextUtils.isEmpty(path)) {
                    file = new File(path);
                }
            }
        }
        return file;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The hint is hidden while any text is present, including spaces only.
        if (!TextUtils.isEmpty(editable.toString())) {
            tv_txt_hint.setVisibility(View.INVISIBLE);
        } else {
            tv_txt_hint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onStart(int what) {

    }

    @Override
    public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
        // Build reply: when both HTTP and body codes are 200, it either shares with the chosen
        // people or finishes the publish.
        if (what == 1002 && strData.responseCode() == 200) {
            UploadMultimediaBean uploadMultimediaBean = JSON.parseObject(strData.get(), new
                    TypeReference<UploadMultimediaBean>() {

                    });

            if (uploadMultimediaBean != null && uploadMultimediaBean.getCode() == 200) {
                // Sharing happens only if people exist and the dialog was opened for this entry;
                // otherwise the log is published without a share call.
                if (chooseSeePeopleList.size() > 0 && isChoosePeople) {
                    StringBuilder sb = new StringBuilder();
                    for (ContactInfoEntity contactInfoEntity : chooseSeePeopleList) {
                        // Ids are joined with a trailing comma, for example 12 and 34 give
                        // "12,34,".
                        sb.append(contactInfoEntity.getUeeId() + ",");
                    }
                    // The data returned by the build reply is passed on to shareLog along with the
                    // user, project and ids.
                    NewLogPresenter.shareLog(LocalDataPackage.getInstance().getUserId(), LocalDataPackage.getInstance().
                            getProjectId(), sb.toString(), uploadMultimediaBean.getData(), this);
                } else {
                    // false keeps the people list, so the next entry for this project starts with
                    // the same people.
                    clearDate(false);
                    ToastUitl.showToastWithImg("日志编辑成功", ToastUitl.ImgType.SUCCESS);
                    toOrlnActvicity();
                    changeButtonState(1);
                }
            }
        }

        // Share reply: on success the people are saved for the project and the form is cleared.
        if (what == 1001 && strData.responseCode() == 200) {
            BaseResponse baseResponse = JSON.parseObject(strData.get(), new
                    TypeReference<BaseResponse>() {

                    });
            if (baseResponse.getCode() == 200) {
                ToastUitl.showToastWithImg("日志编辑分享成功", ToastUitl.ImgType.SUCCESS);
                //这里也需要将可见人存至本地
                visiblePersonSaveUtil.saveVisiblePerson(LocalDataPackage.getInstance().getProjectId(), chooseSeePeopleList);
                clearDate(false);
                toOrlnActvicity();
                changeButtonState(1);
            } else {
                // On failure the form is not cleared, so the entry stays on screen.
                ToastUitl.showToastWithImg("日志分享失败", ToastUitl.ImgType.ERROR);
            }
        }
    }

    /**
     * Shows the failure message as an error toast.
     */
    @Override
    public void onFailed(int what, String msg) {
        ToastUitl.showToastWithImg(msg, ToastUitl.ImgType.ERROR);
    }

    /**
     * Puts the publish button back in its clickable state when a request finishes.
     */
    @Override
    public void onFinish(int what) {
        changeButtonState(1);
    }

    /**
     * Expects the host to be HomeActivity holding a fragment tagged PublishFragmentPage, and
     * switches that page to the my-log view.
     */
    private void toOrlnActvicity() {
        HomeActivity sonActivity = (HomeActivity) getActivity();
        PublishFragmentPage publishFragmentPage = (PublishFragmentPage) sonActivity.getSupportFragmentManager().findFragmentByTag("PublishFragmentPage");
        publishFragmentPage.showMyLogFragment(true);
    }

    /**
     * Keeps vertical drags inside the editor while its text can scroll.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.edt_log_txt_content) {
            if (canVerticalScroll(edt_log_txt_content)) {
                // While the text can scroll, the parent is not allowed to intercept, so the editor
                // scrolls and the page does not.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    // On finger up, interception is allowed again for later gestures.
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        // Returning false lets the editor handle the touch as usual.
        return false;
    }

    /**
     * @Description 判断edittext是否可以滚动（当EditText里内容较多的时候）
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Text that fills the visible area exactly cannot scroll.
        if (scrollDifference == 0) {
            return false;
        }
        // Short text gives a negative difference, for example content 200 and visible 400 gives
        // -200, and scrollY 0 then returns false. With a difference of 200, scrollY 0 passes the
        // second test and any positive scrollY passes the first.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Runs on the thread started by refreshData and only posts message 100, so clearDate runs on
     * the main thread.
     */
    @Override
    public void run() {
        if (handler != null) {
            handler.sendEmptyMessage(100);
        }
    }

    private void setDraftCount() {
        // Counts stored drafts that match both the current user id and the current project id.
        List<DraftDaoBean> drafts = LocationApplication.getApplication().getDaoSession().
                getDraftDaoBeanDao().queryBuilder().where(DraftDaoBeanDao.Properties.UserId.eq(LocalDataPackage.getInstance().
                getUserId()), DraftDaoBeanDao.Properties.ProjectId.eq(LocalDataPackage.getInstance().
                getProjectId())).build().list();
        // Shows the count, for example two drafts gives 草稿箱(2).
        tv_drafts.setText("草稿箱(" + drafts.size() + ")");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the count when the user returns, for example from DraftsActivity.
        setDraftCount();
    }


    /**
     * 避免handler引起的内存泄漏
     */
    private class NoLeakHandler extends Handler {
        /**
         * The activity is held weakly; handleMessage never reads it.
         */
        private WeakReference<Activity> mActivity;

        public NoLeakHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100 is the only message handled; it clears the form and resets the people icon.
            switch (msg.what) {
                case 100:
                    clearDate(true);
                    break;
            }
        }
    }

    /**
     * Once posted, it reschedules itself every 2000 ms and does nothing else.
     */
    private Runnable autoSaveTask = new Runnable() {

        @Override
        public void run() {
            handler.postDelayed(this, 2000);
        }
    };
}
