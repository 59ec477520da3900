/*
 * Reopens one locally stored log draft so the user can add or remove pictures, videos, audio
 * recordings, map positions and attachments, then either publish it or write the edits back to the
 * draft. onCreate loads the DraftDaoBean row named by the "item" extra and turns its stored fields
 * into five per-kind lists. It then builds one RecyclerView section inside ll_something for each
 * non-empty list. The camera, album, recorder, map and file-picker callbacks append to those same
 * lists and create a missing section on first use, keyed in `adapters` by tab index 1 to 5.
 * Publishing uploads every file item in one multipart request, matches the server's items to the
 * local ones by position, appends the positions and passes everything to NewLogPresenter.buildLog;
 * the HttpCallback methods then share with chosen contacts or finish. Back and the back arrow run
 * this activity as a Runnable on a worker thread to update the draft row, and NoLeakHandler closes
 * the page on the main thread.
 */
package elredor.yingdongkeji.com.threeti.newlog;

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
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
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
import org.devio.takephoto.app.TakePhotoFragmentActivity;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.LogPositionDetailsActivity;
import elredor.yingdongkeji.com.threeti.Activity.MapActivity;
import elredor.yingdongkeji.com.threeti.Base.LocationApplication;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.UploadMultimediaBean;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.VideoEntity;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.RecordingTimeFragment;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.DialoLookUserAdapter;
import elredor.yingdongkeji.com.threeti.callback.RecordingResult;
import elredor.yingdongkeji.com.threeti.greendao.dbbean.DraftDaoBean;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.uploadlibrary.listener.impl.UIProgressListener;
import elredor.yingdongkeji.com.threeti.uploadlibrary.utils.OKHttpUtils;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.ContentResolveruUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DraftDataConvertUtil;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;
import elredor.yingdongkeji.com.threeti.utils.StatusBarUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.Voicemanager;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;
import elredor.yingdongkeji.com.threeti.window.ProgressDialog;
import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;

/**
 * Describe：本地草稿编辑
 */

public class LocalReEditActivity extends TakePhotoFragmentActivity implements RecordingResult, TextWatcher, HttpCallback, View.OnTouchListener, Runnable {

    /**
     * ButterKnife fills these view fields during onCreate through the unbinder; onDestroy unbinds
     * them, so they must not be touched after that.
     */
    @BindView(R.id.edt_log_txt_content)
    EditText edt_log_txt_content;
    @BindView(R.id.img_edit_txt)
    TextView imgEditTxt;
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
    /**
     * Container for the per-kind item sections; its order follows the order in which sections are
     * first created, not a fixed layout.
     */
    @BindView(R.id.ll_something)
    LinearLayout ll_something;
    @BindView(R.id.tv_choose_see_people)
    TextView tvChooseSeePeople;
    /**
     * Placeholder hint laid over the text box; afterTextChanged hides it whenever the box holds
     * any character.
     */
    @BindView(R.id.tv_txt_hint)
    TextView tv_txt_hint;

    /**
     * Tab currently highlighted; LogTabManager.setImg receives it together with currentposition so
     * it can reset the old tab before highlighting the new one.
     */
    private TextView currentView;
    /**
     * Chooses what the picker dialog's callbacks open: 0 means pictures (TakePhoto), 1 means video
     * (system recorder or video album). It is set just before upLoadDiaLog is called.
     */
    private int DIALOG_TYPE = 0;
    /**
     * Recording limit in seconds: 60 * 30 = 1800, that is 30 minutes. It is handed to each new
     * Voicemanager and shown divided by 60 in the length dialog.
     */
    private int maxlength = 60 * 30;
    /**
     * Contacts allowed to see the log. It is loaded from the draft, extended by request 107,
     * written back by run() and joined into an id string for shareLog after a successful build.
     */
    private ArrayList<ContactInfoEntity> chooseSeePeopleList = new ArrayList<>();
    /**
     * Index of the highlighted tab: 0 text, 1 picture, 2 video, 3 voice, 4 position, 5 attachment.
     * It matches the keys used in `adapters`.
     */
    private int currentposition = 0;
    /**
     * Each of these five lists holds one kind of item. onCreate replaces them with the draft's
     * decoded content, so any adapter must be built after that, which is why initAdapter runs
     * last.
     */
    private List<LogResourcesBean> audioList = new ArrayList<>();
    private List<LogResourcesBean> picList = new ArrayList<>();
    private List<LogResourcesBean> videoList = new ArrayList<>();
    private List<LogResourcesBean> attachmentList = new ArrayList<>();
    private List<LogResourcesBean> addressList = new ArrayList<>();
    /**
     * Maps a tab index to the adapter of its section: 1 picture, 2 video, 3 audio, 4 address, 5
     * attachment. A missing key means the section has not been added to ll_something yet, so a
     * callback creates it once and later only calls notifyDataSetChanged.
     */
    private SparseArray<BaseQuickAdapter> adapters = new SparseArray<>();
    /**
     * Files to upload, in the order pictures, videos, audio, attachments. onResponse relies on
     * this order, because it pairs the server's items with these by index.
     */
    private List<LogResourcesBean> finalList = new ArrayList<>();
    RecyclerView recyclerView_pic, recyclerView_audio, recyclerView_position, recyclerView_attachment, recyclerView_video;
    Unbinder unbinder;
    private VideoAdapter videoAdapter;
    private PicAdapter picAdapter;
    private AudioAdapter audioAdapter;
    private AddressAdapter addressAdapter;
    private AttachmentAdapter attachmentAdapter;
    /**
     * One player shared by every audio section. Before a new one is created the old one is
     * released, and onDestroy releases the last one.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Recorder created anew on each tap of the voice tab with the current maxlength. The
     * long-press handler reads its recording length back from it.
     */
    private Voicemanager voicemanager;


    /**
     * Receives the "draft saved" message from the worker thread started by the back actions and
     * finishes the page on the main thread.
     */
    NoLeakHandler handler;
    /**
     * Primary key of the draft row, read from the "item" extra; it is 0 when the extra is absent.
     */
    Long draftId = 0L;
    /**
     * The loaded draft row. onCreate reads its fields at once, so the row must exist; run()
     * changes this same object and passes it to update.
     */
    DraftDaoBean draftData;
    /**
     * Creator name used to build file and position names. It is re-read from Commonutils before
     * each new item is named.
     */
    private String logName;
    /**
     * Set to 1 when the user picks from the album and to 2 when the camera is used. With 2, the
     * result handlers offer a "continue" dialog that starts another capture.
     */
    private int chooseFileType = 1;

    /**
     * Loads the draft and rebuilds the editing state from it. The order matters: the lists must be
     * filled before initAdapter wraps them in adapters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_reedit_log);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.new_title_color));
        // Starts with the text tab highlighted, which matches currentposition's initial value of
        // 0.
        currentView = imgEditTxt;
        edt_log_txt_content.addTextChangedListener(this);
        logName = Commonutils.getLogCreatorName(this);
        draftId = getIntent().getLongExtra("item", 0);
        // greenDAO looks the row up by its key; everything below reads from the returned bean.
        draftData = LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().load(draftId);
        // Each stored field is decoded into a fresh list, replacing the empty lists created with
        // the fields.
        audioList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftAudio());
        picList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftPic());
        videoList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftVideo());
        addressList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftPosition());
        attachmentList = DraftDataConvertUtil.getFileBeanList(draftData.getDraftAttachment());
        edt_log_txt_content.setText(draftData.getDraftText());
        // Lets a long text scroll inside the box instead of scrolling the outer page; see onTouch.
        edt_log_txt_content.setOnTouchListener(this);
        chooseSeePeopleList = (ArrayList<ContactInfoEntity>) DraftDataConvertUtil.getvisiblePerson(draftData.getVisiblePerson());
        // A non-empty stored visibility list marks the "who can see" selector as checked in gray.
        if (chooseSeePeopleList.size() > 0) {
            Commonutils.setImg(this, tvChooseSeePeople, R.drawable.cb_selected_gray);
        }
        // Built here on the main thread, so the Handler binds to the main looper and handleMessage
        // runs there even when run() posts from a worker thread.
        handler = new NoLeakHandler(this);
        initAdapter();

    }

    /**
     * Leaving the foreground stops any playing recording. The player itself is kept and released
     * in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer!=null&&mediaPlayer.isPlaying()){
            mediaPlayer.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unbinder.unbind();
    }

    /**
     * Dispatches every tab and toolbar click. Each media tab first pins the text box to a fixed
     * height, then moves the highlight through LogTabManager, and then opens its picker.
     */
    @OnClick({R.id.img_back, R.id.tv_choose_see_people, R.id.tv_upload_log, R.id.img_edit_txt, R.id.img_edit_photo, R.id.img_edit_video, R.id.img_edit_voice, R.id.img_edit_positioning, R.id.img_charufujian})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // The back arrow saves the draft on a worker thread through run(). The page is
                // closed later, when the handler receives message 100.
                new Thread(LocalReEditActivity.this).start();
                break;
            case R.id.tv_choose_see_people:
                // Marks the selector as checked before the dialog opens, so it is shown checked
                // even if the user adds nobody.
                Commonutils.setImg(this, tvChooseSeePeople, R.drawable.cb_selected_gray);
                showContactDialog(chooseSeePeopleList);
                break;
            case R.id.tv_upload_log:
                // Publishing needs either non-blank trimmed text or at least one item of any kind;
                // otherwise an error toast is shown and nothing is sent.
                if (!TextUtils.isEmpty(edt_log_txt_content.getText().toString().trim())
                        ||  picList.size() > 0 || videoList.size() > 0 || audioList.size() > 0 || addressList.size() > 0 || attachmentList.size() > 0) {
                    // Cleared first so that repeated publish attempts do not upload the same files
                    // twice. Positions are left out here because they are not files; they are
                    // appended to the server's list afterwards.
                    finalList.clear();
                    if (picList.size() > 0) {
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
                    // If there is at least one file, the upload runs first and the log is built in
                    // its response. With positions or text only, the log is built directly in the
                    // else branch.
                    if (finalList.size() > 0) {
                        ProgressDialog progressDialog = new ProgressDialog(LocalReEditActivity.this);
                        progressDialog.show();
                        //实现上传进度监听
                        UIProgressListener uiProgressListener = new UIProgressListener() {
                            @Override
                            public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                                // Percentage of bytes sent. For example, 512 of 2048 bytes gives
                                // 51200 / 2048 = 25.
                                int progress = (int) ((currentBytes * 100) / contentLength);
                                progressDialog.setProgress(progress);
                            }

                            @Override
                            public void onUIFinish(long currentBytes, long contentLength, boolean done) {
                                // The dialog closes when the upload ends, before the log-building
                                // request replies.
                                super.onUIFinish(currentBytes, contentLength, done);
                                //关闭对话框
                                if (progressDialog != null && progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                        };
                        // The only form field is the user id; the files in finalList go as the
                        // multipart parts.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("userId", LocalDataPackage.getInstance().getUserId());
                        OKHttpUtils.doPostRequest(ConstantsUrl.at("http://203.0.113.1:8080/yq_api/image/upload"), map, finalList, uiProgressListener, new okhttp3.Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // OkHttp calls back on its own thread; the toast needs the main one.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressDialog != null && progressDialog.isShowing()) {
                                            progressDialog.dismiss();
                                        }
                                        ToastUitl.showToastWithImg("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", ToastUitl.ImgType.ERROR);
                                    }
                                });
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Only HTTP 200 builds the log; any other status code shows the
                                // failure toast.
                                if (response.code() == 200) {
                                    // Reads the whole response body once and parses it into
                                    // UpdateFileBean, whose data list holds one server item per
                                    // uploaded file.
                                    UpdateFileBean uploadMultimediaBean = JSON.parseObject(response.body().string(), new TypeReference<UpdateFileBean>() {
                                    });
                                    if (uploadMultimediaBean != null) {
                                        // The counts must be equal because the items are matched
                                        // by index. For example, 2 pictures and 1 audio upload as
                                        // 3 parts, and the server's item 2 receives the audio's
                                        // local type and name.
                                        if (finalList.size() == uploadMultimediaBean.getData().size()) {//文件上传成功
                                            List<LogResourcesBean> netReturnData = uploadMultimediaBean.getData();
                                            for (int i = 0; i < netReturnData.size(); i++) {
                                                LogResourcesBean localData = finalList.get(i);
                                                LogResourcesBean netData = netReturnData.get(i);
                                                // The server's items keep their own returned fields;
                                                // only the file type and the display name are copied
                                                // over from the local item.
                                                netData.setFileType(localData.getFileType());
                                                netData.setFileName(localData.getFileName());
                                            }
                                            // Positions are added after all file items, so the
                                            // built log lists files first and then positions.
                                            netReturnData.addAll(addressList);
                                            // Passing this activity as the callback sends the
                                            // build reply to onSucceed or onFailed.
                                            NewLogPresenter.buildLog(LocalDataPackage.getInstance().getUserId(), LocalDataPackage.getInstance().getProjectId(),
                                                    edt_log_txt_content.getText().toString().trim(), netReturnData, LocalReEditActivity.this);
                                        } else {
                                            ToastUitl.showToastWithImg("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", ToastUitl.ImgType.ERROR);
                                        }
                                    } else {
                                        ToastUitl.showToastWithImg("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", ToastUitl.ImgType.ERROR);
                                    }
                                } else {
                                    // The body is not read on this path, so the response is closed
                                    // explicitly.
                                    response.close();
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            ToastUitl.showToastWithImg("\u6587\u4ef6\u4e0a\u4f20\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5", ToastUitl.ImgType.ERROR);
                                        }
                                    });
                                }
                            }
                        });
                    } else {//上传日志
                        // No files to upload: only text and positions are sent, and the reply
                        // comes through the same callback methods.
                        NewLogPresenter.buildLog(LocalDataPackage.getInstance().getUserId(),
                                LocalDataPackage.getInstance().getProjectId(), edt_log_txt_content.getText().toString().trim(), addressList, this);
                    }
                } else {
                    ToastUitl.showToastWithImg("\u8bf7\u81f3\u5c11\u586b\u5199\u4e00\u9879\u5185\u5bb9!", ToastUitl.ImgType.ERROR);
                }
                break;
            case R.id.img_edit_txt:
                // Resets the previous tab's look and highlights the text tab at index 0;
                // currentView and currentposition are then updated so the next switch knows what
                // to reset.
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgEditTxt, 0);
                currentView = imgEditTxt;
                currentposition = 0;
                // Returning to the text tab reopens the soft keyboard on the text box.
                KeyboardUtils.showSoftInput(edt_log_txt_content);
                // The text tab lets the box grow with its content, while every media tab pins it
                // to the fixed height.
                setOriginalHeight();
                break;
            case R.id.img_edit_photo:
                // More than 8 means 9 pictures are already present. The user gets a toast and the
                // method returns before the tab changes or the dialog opens; with 8 pictures the
                // picker can still add 1.
                if (picList.size() > 8) {
                    ToastUitl.showToastWithImg("\u6700\u591a\u53ea\u80fd\u4e0a\u4f209\u5f20\u56fe\u7247", ToastUitl.ImgType.ERROR);
                    return;
                }
                setFixedHeight();
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgEditPhoto, 1);
                currentView = imgEditPhoto;
                currentposition = 1;
                // Picture mode for the dialog callbacks; the video tab below sets 1.
                DIALOG_TYPE = 0;
                upLoadDiaLog(false);
                break;
            case R.id.img_edit_video:
                setFixedHeight();
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgEditVideo, 2);
                currentView = imgEditVideo;
                currentposition = 2;
                DIALOG_TYPE = 1;
                upLoadDiaLog(true);
                break;
            case R.id.img_edit_voice:
                setFixedHeight();
                // This activity is the RecordingResult, so a finished recording arrives in
                // recordingSuccess. The current maxlength is captured now, so a new limit applies
                // from the next tap on this tab.
                voicemanager = new Voicemanager(this, "/elredor.yingdongkeji.com.threeti/audio", maxlength, this);
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgEditVoice, 3);
                currentView = imgEditVoice;
                currentposition = 3;
                break;
            case R.id.img_edit_positioning:
                setFixedHeight();
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgEditPositioning, 4);
                currentView = imgEditPositioning;
                currentposition = 4;
                Intent intent1 = new Intent(LocalReEditActivity.this, MapActivity.class);
                // The map page's reply comes back as request 104 and is handled by showMapInfo.
                startActivityForResult(intent1, 104);
                break;
            case R.id.img_charufujian:
                setFixedHeight();
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgCharufujian, 5);
                currentView = imgCharufujian;
                currentposition = 5;
                // Any openable file type may be chosen; the reply comes back as request 112 and
                // goes to handleFile.
                Intent chose = new Intent(Intent.ACTION_GET_CONTENT);
                chose.setType("*/*");        //筛选的文件类型
                chose.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(chose, 112);
                break;
        }
    }

    /**
     * Overrides the default back behaviour so that back also saves the draft first; the page
     * finishes only after the handler receives message 100.
     */
    @Override
    public void onBackPressed() {
        new Thread(this).start();
    }

    /**
     * 清空信息
     */
    public void clearDate() {
        ll_something.removeAllViews();
        adapters = new SparseArray<>();
        picList.clear();
        videoList.clear();
        audioList.clear();
        addressList.clear();
        attachmentList.clear();
        chooseSeePeopleList.clear();
        finalList.clear();
        edt_log_txt_content.setText("");
        Commonutils.setImg(this, tvChooseSeePeople, R.drawable.cb_default_gray);
        setFixedHeight();
    }

    /**
     * 窗口高度适配 高度为wrap_content
     */
    private void setOriginalHeight() {
        ViewGroup.LayoutParams params = edt_log_txt_content.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        edt_log_txt_content.setLayoutParams(params);
    }

    /**
     * 窗口高度适配 高度为固定值
     */
    private void setFixedHeight() {
        ViewGroup.LayoutParams params = edt_log_txt_content.getLayoutParams();
        params.height = ScreenUtils.px(94);
        edt_log_txt_content.setLayoutParams(params);
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        if (picList.size() > 0) {
            // The adapter wraps picList itself, so removing an item from the list and notifying
            // the adapter updates the grid.
            adapters.put(1, picAdapter = new PicAdapter(picList));
            View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_pic = thingView.findViewById(R.id.recyclerView);
            // Pictures and videos use a three-column grid; audio, address and attachment sections
            // use vertical lists.
            recyclerView_pic.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView_pic.setAdapter(picAdapter);
            recyclerView_pic.setHasFixedSize(true);
            // Turns off nested scrolling so the outer page handles the scroll, not the inner list.
            recyclerView_pic.setNestedScrollingEnabled(false);
            recyclerView_pic.setItemAnimator(new DefaultItemAnimator());
            //给RecyclerView添加一个分隔线
            recyclerView_pic.addItemDecoration(new RecyclerItemDecoration());
            picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_main_pic:
                            List<String> picUrls = new ArrayList<>();
                            // Passes every picture path in order, and the tapped position as "id",
                            // so the viewer opens on the tapped image and can page through the
                            // rest.
                            for (LogResourcesBean picList : picList) {
                                picUrls.add(picList.getFileUri());
                            }
                            Intent intent = new Intent(LocalReEditActivity.this, ShowImagesActivity.class);
                            intent.putExtra("imageList", (ArrayList<String>) picUrls);
                            intent.putExtra("id", position);
                            startActivity(intent);
                            break;
                        case R.id.iv_delete_pic:
                            // Removes the item by its adapter position. An emptied section stays
                            // in place, and its key stays in `adapters`.
                            picList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }
        if (videoList.size() > 0) {
            adapters.put(2, videoAdapter = new VideoAdapter(videoList));
            View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_video = thingView.findViewById(R.id.recyclerView);
            recyclerView_video.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView_video.setAdapter(videoAdapter);
            recyclerView_video.setHasFixedSize(true);
            recyclerView_video.setNestedScrollingEnabled(false);
            recyclerView_video.setItemAnimator(new DefaultItemAnimator());
            //给RecyclerView添加一个分隔线
            recyclerView_video.addItemDecoration(new RecyclerItemDecoration());
            videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.img_play:
                            Intent intent = new Intent(Intent.ACTION_VIEW);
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
        }
        if (audioList.size() > 0) {
            adapters.put(3, audioAdapter = new AudioAdapter(audioList));
            View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_audio = thingView.findViewById(R.id.recyclerView);
            recyclerView_audio.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_audio.setAdapter(audioAdapter);
            recyclerView_audio.setHasFixedSize(true);
            recyclerView_audio.setNestedScrollingEnabled(false);
            recyclerView_audio.setItemAnimator(new DefaultItemAnimator());
            audioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_main_voice:
                        case R.id.tv_audio_name:
                            if (!TextUtils.isEmpty(audioList.get(position).getFileUri())) {
                                File path = new File(audioList.get(position).getFileUri());
                                if (path.exists()) {
                                    // A tap while something is playing only stops it. Otherwise
                                    // the old player is released and a new one plays the tapped
                                    // file; paths that are empty or no longer on disk are ignored.
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    } else {
                                        if (mediaPlayer != null) {
                                            mediaPlayer.release();
                                        }
                                        mediaPlayer = Voicemanager.playUrl(audioList.get(position).getFileUri());
                                    }
                                }
                            }
                            break;
                        case R.id.iv_delete_audio:
                            audioList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }
        if (addressList.size() > 0) {
            adapters.put(4, addressAdapter = new AddressAdapter(addressList));
            View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_position = thingView.findViewById(R.id.recyclerView);
            recyclerView_position.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_position.setAdapter(addressAdapter);
            recyclerView_position.setHasFixedSize(true);
            recyclerView_position.setNestedScrollingEnabled(false);
            recyclerView_position.setItemAnimator(new DefaultItemAnimator());
            addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_main_voice:
                        case R.id.tv_audio_name:
                            Intent positionIntent = new Intent(LocalReEditActivity.this, LogPositionDetailsActivity.class);
                            positionIntent.putExtra("log_filename", addressList.get(position).getFileName());
                            // The "longitude" extra carries both coordinates as
                            // "latitude,longitude"; for example 30.5 and 114.3 become
                            // "30.5,114.3".
                            positionIntent.putExtra("longitude", addressList.get(position).getLatitude() + "," + addressList.get(position).getLongitude());
                            startActivity(positionIntent);
                            break;
                        case R.id.iv_delete_audio:
                            addressList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }
        if (attachmentList.size() > 0) {
            adapters.put(5, attachmentAdapter = new AttachmentAdapter(attachmentList));
            View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_attachment = thingView.findViewById(R.id.recyclerView);
            recyclerView_attachment.setLayoutManager(new LinearLayoutManager(this));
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
                            // Delegates to FileUtils.openFile with the attachment's stored
                            // absolute path.
                            FileUtils.openFile(LocalReEditActivity.this, new File(attachmentList.get(position).getFileUri()));
                            break;
                        case R.id.iv_delete_attachment:
                            attachmentList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }
    }

    /**
     * Shows the visible-people dialog for the given list. "Add" closes it and opens
     * ChooseContactActivity as request 107; that result merges the new contacts and calls this
     * method again. The title shows the count and is updated through surplusData whenever the list
     * adapter reports a new size.
     */
    public void showContactDialog(ArrayList<ContactInfoEntity> mConatcntList) {
        AlertDialog alertDialog;
        alertDialog = DialogUtils.getInstance().showDialog(LocalReEditActivity.this, R.layout.dailog_add_look_user);
        alertDialog.findViewById(R.id.tv_add_look_user).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
                Intent intent1 = new Intent(LocalReEditActivity.this, ChooseContactActivity.class);
                intent1.putExtra("fromWhere", "editlogPage");
                startActivityForResult(intent1, 107);
            }
        });
        alertDialog.findViewById(R.id.tv_add_look_user_ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });
        final TextView dialogTitle = (TextView) alertDialog.findViewById(R.id.tv_colose_dialog);
        dialogTitle.setText("\u53ef\u89c1\u4eba(" + mConatcntList.size() + ")");
        ListView mListView = (ListView) alertDialog.findViewById(R.id.listview_look_user_list);
        dialogTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Only the rightmost 10 percent of the title acts as a close button. For example,
                // a width of 400 gives touchX 360, so touches at x 360 or more close the dialog.
                // Returning false lets the title still receive the event.
                int width = dialogTitle.getWidth();
                double v = width * 0.9;
                int touchX = (int) v;
                if (motionEvent.getX() >= touchX) {
                    DialogUtils.getInstance().closeDialog();
                }
                return false;
            }
        });
        // The adapter receives the same list object, so removals made in the dialog change
        // chooseSeePeopleList directly.
        DialoLookUserAdapter adapter = new DialoLookUserAdapter(LocalReEditActivity.this, mConatcntList);

        adapter.setOnDataChanged(new DialoLookUserAdapter.OnDataChanged() {
            @Override
            public void surplusData(int dataSize) {
                dialogTitle.setText("\u53ef\u89c1\u4eba(" + dataSize + ")");
            }
        });
        mListView.setAdapter(adapter);
    }


    /**
     * Handles only RESULT_OK replies; cancelled pickers leave the state unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 104://地图选择地点
                    showMapInfo(data);
                    break;
                // Both the video album pick (105) and the video camera (106) return a video
                // reference that fromAlbumGetVideo resolves.
                case 105://调用相册
                    fromAlbumGetVideo(data);
                    break;
                case 106:
                    fromAlbumGetVideo(data);
                    break;
                case 107://添加联系人回调
                    // The extras are checked first because the contact list is read from them.
                    Bundle extras1 = data.getExtras();
                    if (extras1 != null) {
                        ArrayList<ContactInfoEntity> mConatcntList = (ArrayList<ContactInfoEntity>) data.getSerializableExtra("contactpeople");
                        if (chooseSeePeopleList != null) {
                            // With no earlier selection the returned list is adopted as is;
                            // otherwise only contacts not already present are appended, so the
                            // same person is not listed twice.
                            if (chooseSeePeopleList.size() == 0) {
                                //如果已选择的人的数量为0，那么直接赋值
                                chooseSeePeopleList = mConatcntList;
                            } else {
                                //如果已选择的人数不为0，那么为了去除已选择的人，需要一个判断
                                chooseSeePeopleList.addAll(dropRepart(chooseSeePeopleList, mConatcntList));
                            }
                        }
                        // Reopens the dialog so the user sees the merged list and its new count.
                        showContactDialog(chooseSeePeopleList);
                    }
                    break;
                case 112://选择文件的Result
                    handleFile(data);
                    break;
            }
        }
    }

    /**
     * 除去重复项
     *
     * @param oldData
     * @param newData
     * @return
     */
    private ArrayList<ContactInfoEntity> dropRepart(ArrayList<ContactInfoEntity> oldData, ArrayList<ContactInfoEntity> newData) {
        for (int i = newData.size() - 1; i >= 0; i--) {
            for (int i1 = 0; i1 < oldData.size(); i1++) {
                if (oldData.get(i1).toString().equals(newData.get(i).toString())) {
                    newData.remove(newData.get(i));//集合删除对象也必须从后向前删除
                    break;
                }
            }
        }
        for (int j = newData.size() - 1; j >= 0; j--) {
            if (newData.get(j).toString().equals(LocalDataPackage.getInstance().getUserId())) {
                newData.remove(newData.get(j));
            }
        }
        return newData;//返回新数组
    }

    /**
     * Builds an address item from the map page's reply. "position" is the picked point and
     * "current_position" is the device's location, both given as "latitude,longitude" text.
     */
    private void showMapInfo(Intent data) {
        Bundle extras = data.getExtras();
        String position = extras.getString("position");
        String myPosition = extras.getString("current_position");
        String positioName = extras.getString("posutionName");
        // DistanceUtil returns metres between the two points; the value decides whether the place
        // counts as the user's own position.
        double distance = DistanceUtil.getDistance(new LatLng(Double.parseDouble(position.split(",")[0]), Double.parseDouble(position.split(",")[1])),
                new LatLng(Double.parseDouble(myPosition.split(",")[0]), Double.parseDouble(myPosition.split(",")[1])));//计算两点间距离
        logName = Commonutils.getLogCreatorName(LocalReEditActivity.this);
        LogResourcesBean address = new LogResourcesBean();
        // The display name is the place name, a space, and the creator name.
        address.setFileName(positioName + " " + logName);
        address.setFileType(LogResourcesBean.FILE_TYPE.ADDRESS);
        address.setLatitude(Double.parseDouble(position.split(",")[0]));
        address.setLongitude(Double.parseDouble(position.split(",")[1]));
        // Under 500 m counts as the user's own position: a point 300 m away is marked true, and
        // one 800 m away is marked false.
        if (distance < 500) {
            address.setMyPosition(true);
        } else {
            address.setMyPosition(false);
        }
        addressList.add(address);
        // The first address creates the section under key 4; later ones only refresh the existing
        // adapter, which already wraps addressList.
        if (adapters.get(4) == null) {
            adapters.put(4, addressAdapter = new AddressAdapter(addressList));
            View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_position = thingView.findViewById(R.id.recyclerView);
            recyclerView_position.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_position.setAdapter(addressAdapter);
            recyclerView_position.setHasFixedSize(true);
            recyclerView_position.setNestedScrollingEnabled(false);
            recyclerView_position.setItemAnimator(new DefaultItemAnimator());
            recyclerView_position.addItemDecoration(new DividerItemDecoration(LocalReEditActivity.this, DividerItemDecoration.VERTICAL));
            addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_main_pic:
                        case R.id.tv_audio_name:
                            Intent positionIntent = new Intent(LocalReEditActivity.this, LogPositionDetailsActivity.class);
                            positionIntent.putExtra("log_filename", addressList.get(position).getFileName());
                            positionIntent.putExtra("longitude", addressList.get(position).getLatitude() + "," + addressList.get(position).getLongitude());
                            startActivity(positionIntent);
                            break;
                        case R.id.iv_delete_pic:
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
     * Long-pressing the voice tab sets the recording length. Returning true consumes the press, so
     * the ordinary click handler does not also run.
     */
    @OnLongClick(R.id.img_edit_voice)
    public boolean onViewLongClick(View view) {
        if (voicemanager != null) {
            // Starts from the live recorder's length when there is one, so the dialog's preset
            // matches what that recorder is using.
            maxlength = voicemanager.getRecordingLength();
        }
        //需要先弹出录音时间设置的对话框
        RecordingTimeFragment dialog = new RecordingTimeFragment(maxlength / 60, new RecordingTimeFragment.OnSelectFinishCallBack() {
            @Override
            public void onSelectOk(int length) {
                // Stores the returned value unchanged, and the toast divides it by 60 as the
                // preset does. It reaches the recorder only when the voice tab is tapped again and
                // a new Voicemanager is made.
                maxlength = length;
                ToastUitl.showToastWithImg("\u60a8\u5df2\u7ecf\u5c06\u5f55\u97f3\u65f6\u95f4\u4fee\u6539\u4e3a" + (maxlength / 60) + "\u5206\u949f", ToastUitl.ImgType.SUCCESS);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
        return true;
    }


    /**
     * 上传文件的dialog
     */
    private void upLoadDiaLog(boolean isVideo) {
        DialogUtils.getInstance().upLoadDiaLog(LocalReEditActivity.this, new DialogUtils.DialogCallback() {
            @Override
            public void openCamera() {
                // Remembered so that the result handler can offer a follow-up capture after a
                // camera shot.
                chooseFileType = 2;
                DialogUtils.getInstance().closeDialog();
                if (DIALOG_TYPE == 1) {//打开相机
                    //调用系统相机
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // MediaStore takes this limit in seconds, so captures stop at 10 seconds; the
                    // reply comes back as request 106.
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//限制录制时间
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//设置视频质量,0最差，1最高
                    startActivityForResult(intent, 106);
                } else {
                    //定义Uri
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists())
                        file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    TakePhoto takePhoto = getTakePhoto();
                    configCompress(takePhoto);
                    takePhoto.onPickFromCapture(imageUri);
                }
            }

            @Override
            public void openAlbum() {//打开相册
                chooseFileType = 1;
                DialogUtils.getInstance().closeDialog();
                if (DIALOG_TYPE == 1) {//打开视频
                    // Picks one video from the external video store; the reply comes back as
                    // request 105.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 105);
                } else {
                    TakePhoto takePhoto = getTakePhoto();
                    configCompress(takePhoto);
                    // Each multi-pick batch allows only the pictures still free of the 9.
                    takePhoto.onPickMultiple(9 - picList.size());//限制图片张数
                }
            }
        }, isVideo);
    }

    /**
     * Compresses each picked or captured image within a size limit of 3 * 1024 * 1000 = 3,072,000.
     * enableReserveRaw(true) keeps the original file alongside the compressed copy.
     */
    private void configCompress(TakePhoto takePhoto) {
        CompressConfig config = new CompressConfig.Builder()
                .setMaxSize(3 * 1024 * 1000)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


    }

    /**
     * Any character, even whitespace, hides the hint. The publish check, by contrast, trims the
     * text, so whitespace alone shows no hint and still does not count as content.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        //有文字时隐藏提示
        if (!TextUtils.isEmpty(editable.toString())) {
            tv_txt_hint.setVisibility(View.INVISIBLE);
        } else {
            tv_txt_hint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 处理文件
     *
     * @param data
     */
    private void handleFile(Intent data) {
        logName = Commonutils.getLogCreatorName(LocalReEditActivity.this);
        if (data != null && data.getData() != null) {
            Uri uri = data.getData();
            File addFile = getFileByUri(uri);
            if (addFile != null && addFile.exists() && addFile.isFile()) {
                LogResourcesBean resourcesBean = new LogResourcesBean();
                resourcesBean.setFileUri(addFile.getAbsolutePath());
                resourcesBean.setFileType(LogResourcesBean.FILE_TYPE.ATTACHMENT);
                resourcesBean.setFileName(addFile.getName());
                resourcesBean.setFileLength(addFile.length());
                attachmentList.add(resourcesBean);
                // The first attachment creates the section under key 5; later ones only refresh
                // the adapter that already wraps attachmentList.
                if (adapters.get(5) == null) {
                    adapters.put(5, attachmentAdapter = new AttachmentAdapter(attachmentList));
                    View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
                    recyclerView_attachment = thingView.findViewById(R.id.recyclerView);
                    recyclerView_attachment.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView_attachment.setAdapter(attachmentAdapter);
                    recyclerView_attachment.setHasFixedSize(true);
                    recyclerView_attachment.setNestedScrollingEnabled(false);
                    recyclerView_attachment.setItemAnimator(new DefaultItemAnimator());
                    recyclerView_attachment.addItemDecoration(new DividerItemDecoration(LocalReEditActivity.this, DividerItemDecoration.VERTICAL));
                    attachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.iv_attachment_type:
                                case R.id.tv_attachment_name:
                                    FileUtils.openFile(LocalReEditActivity.this, new File(attachmentList.get(position).getFileUri()));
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

    /**
     * Adds a video from the album or the camera reply. It takes the first entry
     * ContentResolveruUtils resolves for the intent, so that list must not be empty. The frame
     * image path is stored for the thumbnail, and the name is the creator name plus ".mp4".
     */
    private void fromAlbumGetVideo(Intent data) {
        List<VideoEntity> videoData = ContentResolveruUtils.getVideoPath(this, data);
        String videoPath = videoData.get(0).getVideoPath();
        String imagePath = videoData.get(0).getImagePath();
        logName = Commonutils.getLogCreatorName(LocalReEditActivity.this);
        LogResourcesBean resourcesBean = new LogResourcesBean();
        resourcesBean.setFileUri(videoPath);
        resourcesBean.setFileType(LogResourcesBean.FILE_TYPE.VIDEO);
        resourcesBean.setFileName(logName + ".mp4");
        resourcesBean.setVideoFramePic(imagePath);
        videoList.add(resourcesBean);
        if (adapters.get(2) == null) {
            adapters.put(2, videoAdapter = new VideoAdapter(videoList));
            View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_video = thingView.findViewById(R.id.recyclerView);
            recyclerView_video.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView_video.setAdapter(videoAdapter);
            recyclerView_video.setHasFixedSize(true);
            recyclerView_video.setNestedScrollingEnabled(false);
            recyclerView_video.setItemAnimator(new DefaultItemAnimator());
            recyclerView_video.addItemDecoration(new DividerItemDecoration(LocalReEditActivity.this, DividerItemDecoration.VERTICAL));
            videoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.img_play:
                            Intent intent = new Intent(Intent.ACTION_VIEW);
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
        // After a camera recording (chooseFileType 2) the user is offered another capture with the
        // same 10-second limit; album picks leave chooseFileType at 1 and skip the offer.
        if (chooseFileType == 2) {
            DialogUtils.continueShow(this, new DialogUtils.OperationCallBack() {
                @Override
                public void onContinue() {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);//限制录制时间
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);//设置视频质量,0最差，1最高
                    startActivityForResult(intent, 106);
                }
            });
        }
    }

    /**
     * 图片指拍摄
     *
     * @param result
     */
    @Override
    public void takeSuccess(TResult result) {
        ArrayList<TImage> TImages = result.getImages();
        logName = Commonutils.getLogCreatorName(LocalReEditActivity.this);
        if (picList != null) {
            for (int i = 0; i < TImages.size(); i++) {
                LogResourcesBean resourcesBean = new LogResourcesBean();
                resourcesBean.setFileUri(TImages.get(i).getCompressPath());
                resourcesBean.setFileType(LogResourcesBean.FILE_TYPE.PIC);
                resourcesBean.setFileName(logName + i + "." + FileUtils.getExtensionName(TImages.get(i).getCompressPath()));
                picList.add(resourcesBean);
            }
            // The first picture batch creates the section under key 1; later batches only refresh
            // the adapter that wraps picList.
            if (adapters.get(1) == null) {
                adapters.put(1, picAdapter = new PicAdapter(picList));
                View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
                recyclerView_pic = thingView.findViewById(R.id.recyclerView);
                recyclerView_pic.setLayoutManager(new GridLayoutManager(this, 3));
                recyclerView_pic.setAdapter(picAdapter);
                recyclerView_pic.setHasFixedSize(true);
                recyclerView_pic.setNestedScrollingEnabled(false);
                recyclerView_pic.setItemAnimator(new DefaultItemAnimator());
                //给RecyclerView添加一个分隔线
                recyclerView_pic.addItemDecoration(new DividerItemDecoration(LocalReEditActivity.this, DividerItemDecoration.VERTICAL));
                picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.iv_main_pic:
                                List<String> picUrls = new ArrayList<>();
                                for (LogResourcesBean picList : picList) {
                                    picUrls.add(picList.getFileUri());
                                }
                                Intent intent = new Intent(LocalReEditActivity.this, ShowImagesActivity.class);
                                intent.putExtra("imageList", (ArrayList<String>) picUrls);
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
            // After a camera shot the continue dialog can start another capture into a new
            // timestamped file, set up the same way as in upLoadDiaLog.
            if (chooseFileType == 2) {
                DialogUtils.continueShow(this, new DialogUtils.OperationCallBack() {
                    @Override
                    public void onContinue() {
                        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                        if (!file.getParentFile().exists())
                            file.getParentFile().mkdirs();
                        Uri imageUri = Uri.fromFile(file);
                        TakePhoto takePhoto = getTakePhoto();
                        configCompress(takePhoto);
                        takePhoto.onPickFromCapture(imageUri);
                    }
                });
            }
        }
    }

    /**
     * A failed pick changes nothing: no item is added and no section is touched.
     */
    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Receives the finished recording's path from Voicemanager and adds it as an audio item named
     * with the creator name plus ".mp3". The first recording creates the section under key 3.
     */
    @Override
    public void recordingSuccess(String path) {
        logName = Commonutils.getLogCreatorName(LocalReEditActivity.this);
        LogResourcesBean resourcesBean = new LogResourcesBean();
        resourcesBean.setFileUri(path);
        resourcesBean.setFileType(LogResourcesBean.FILE_TYPE.AUDIO);
        resourcesBean.setFileName(logName + ".mp3");
        audioList.add(resourcesBean);
        if (adapters.get(3) == null) {
            adapters.put(3, audioAdapter = new AudioAdapter(audioList));
            View thingView = LayoutInflater.from(LocalReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_audio = thingView.findViewById(R.id.recyclerView);
            recyclerView_audio.setLayoutManager(new LinearLayoutManager(this));
            recyclerView_audio.setAdapter(audioAdapter);
            recyclerView_audio.setHasFixedSize(true);
            recyclerView_audio.setNestedScrollingEnabled(false);
            recyclerView_audio.setItemAnimator(new DefaultItemAnimator());
            recyclerView_audio.addItemDecoration(new DividerItemDecoration(LocalReEditActivity.this, DividerItemDecoration.VERTICAL));
            audioAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_main_voice:
                        case R.id.tv_audio_name:
                            if (!TextUtils.isEmpty(audioList.get(position).getFileUri())) {
                                File path = new File(audioList.get(position).getFileUri());
                                if (path.exists()) {
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        mediaPlayer.stop();
                                    } else {
                                        if (mediaPlayer != null) {
                                            mediaPlayer.release();
                                        }
                                        mediaPlayer = Voicemanager.playUrl(audioList.get(position).getFileUri());
                                    }
                                }
                            }
                            break;
                        case R.id.iv_delete_audio:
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
     * Turns a picker URI into a File, or returns null. For "file" URIs the decoded path is checked
     * against the MediaStore image table, and a matching row's stored DATA path replaces it; with
     * no matching row the decoded path is kept. "content" URIs are resolved through SomeUtil, and
     * an empty result gives null, as does any other scheme.
     */
    public File getFileByUri(Uri uri) {
        String path = null;
        File file = null;
        if (this != null) {
            if ("file".equals(uri.getScheme())) {
                path = uri.getEncodedPath();
                if (path != null) {
                    path = Uri.decode(path);
                    ContentResolver cr = getContentResolver();
                    StringBuffer buff = new StringBuffer();
                    buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=").append("?").append(")");
                    Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                    int index = 0;
                    int dataIdx = 0;
                    // If several rows match, the last one's id and path are the ones kept.
                    for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                        index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);
                        index = cur.getInt(index);
                        dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        path = cur.getString(dataIdx);
                    }
                    cur.close();
                    if (index != 0) {
                        Uri.parse("content://media/external/images/media/" + index);
                    }
                }
                if (path != null) {
                    file = new File(path);
                }
            } else if ("content".equals(uri.getScheme())) {
                String realPathFromUri = SomeUtil.getRealPathFromUri(this, uri);
                if (!TextUtils.isEmpty(realPathFromUri)) {
                    file = new File(realPathFromUri);
                }
            }
        }
        return file;
    }

    @Override
    public void onStart(int what) {

    }

    /**
     * Handles replies by request code. Reply 1002 with HTTP 200 and body code 200 either shares
     * the new log with the chosen contacts or, if there are none, shows a success toast and
     * finishes with result 200. Reply 1001 with a body code of 200 finishes the same way; any
     * other body code shows an error toast.
     */
    @Override
    public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
        if (what == 1002 && strData.responseCode() == 200) {
            UploadMultimediaBean uploadMultimediaBean = JSON.parseObject(strData.get(), new TypeReference<UploadMultimediaBean>() {
            });
            if (uploadMultimediaBean != null && uploadMultimediaBean.getCode() == 200) {
                if (chooseSeePeopleList.size() > 0) {
                    // Each contact's UeeId is followed by a comma; for example, ids 7 and 9 give
                    // "7,9,".
                    StringBuilder sb = new StringBuilder();
                    for (ContactInfoEntity contactInfoEntity : chooseSeePeopleList) {
                        sb.append(contactInfoEntity.getUeeId() + ",");
                    }
                    // The reply's data is passed on as the log to share, and the share reply
                    // returns here as request 1001.
                    NewLogPresenter.shareLog(LocalDataPackage.getInstance().getUserId(), LocalDataPackage.getInstance().getProjectId(),
                            sb.toString(), uploadMultimediaBean.getData(), LocalReEditActivity.this);
                }else{
                    ToastUitl.showToastWithImg("\u65e5\u5fd7\u7f16\u8f91\u6210\u529f", ToastUitl.ImgType.SUCCESS);
                    setResult(200);
                    finish();
                }
            }
        }
        if (what == 1001 && strData.responseCode() == 200) {
            BaseResponse baseResponse = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
            });
            if (baseResponse.getCode() == 200) {
                ToastUitl.showToastWithImg("\u65e5\u5fd7\u7f16\u8f91\u5206\u4eab\u6210\u529f", ToastUitl.ImgType.SUCCESS);
                setResult(200);
                finish();
            } else {
                ToastUitl.showToastWithImg("\u65e5\u5fd7\u5206\u4eab\u5931\u8d25", ToastUitl.ImgType.ERROR);
            }
        }
    }

    /**
     * Any failed request, whatever its code, shows the same generic network error toast.
     */
    @Override
    public void onFailed(int what, String msg) {
        ToastUitl.showShort(getResources().getString(R.string.error_net_string));
    }

    @Override
    public void onFinish(int what) {

    }

    /**
     * While the text box has room to scroll, this asks the parent not to steal the gesture so that
     * drags scroll the text. On ACTION_UP the parent may intercept again. Returning false lets the
     * EditText still handle the touch for cursor and focus.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.edt_log_txt_content) {
            if (canVerticalScroll(edt_log_txt_content)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(edt_log_txt_content.getText().toString().trim())
                || picList.size() > 0 || videoList.size() > 0 || audioList.size() > 0 || addressList.size() > 0 || attachmentList.size() > 0) {
            LocalDataPackage.getInstance().getpInformationBean().getData();
            // Stamps the draft with the current time, then re-encodes each list with
            // DraftDataConvertUtil so that onCreate can decode it again next time.
            draftData.setTime(System.currentTimeMillis());
            draftData.setDraftText(edt_log_txt_content.getText().toString().trim());
            draftData.setDraftPic(DraftDataConvertUtil.formList(picList));
            draftData.setDraftVideo(DraftDataConvertUtil.formList(videoList));
            draftData.setDraftAudio(DraftDataConvertUtil.formList(audioList));
            draftData.setDraftPosition(DraftDataConvertUtil.formList(addressList));
            draftData.setDraftAttachment(DraftDataConvertUtil.formList(attachmentList));
            draftData.setVisiblePerson(DraftDataConvertUtil.visiblePerson(chooseSeePeopleList));
            // update writes the changed fields back to the row loaded in onCreate, identified by
            // that bean's key.
            LocationApplication.getApplication().getDaoSession().getDraftDaoBeanDao().update(draftData);//更新数据
        }
        if (handler != null) {
            handler.sendEmptyMessage(100);
        }
    }

    //草稿保存后提示并关闭页面
    private class NoLeakHandler extends Handler {
        private WeakReference<Activity> mActivity;

        public NoLeakHandler(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Shows the draft-kept toast and finishes with result 100, which differs from the 200
            // used after a successful publish.
            if (msg.what == 100) {
                ToastUitl.showKeepDraft().show();
                setResult(100);
                finish();
            }
        }
    }
}
