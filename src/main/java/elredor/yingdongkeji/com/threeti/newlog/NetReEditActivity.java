/*
 * Loads an existing log entry from the server, rebuilds it as editable text plus per-type sections
 * for pictures, videos, audio, addresses and attachments, and sends the edited result back. Flow
 * starts in onCreate, which reads the diary id and calls getLogDetail; onSucceed with code 100
 * hands the parsed data to reBuildUI, which fills five parallel lists and calls initAdapter to add
 * one section view per non-empty list. Camera, album, recorder, map and file-picker results append
 * to the same lists and either create their section or refresh it, keyed by tab index in the
 * arrays map. Tapping upload posts the file lists with a progress dialog, merges the server's
 * returned items with local type and name by index, adds the addresses and calls
 * NewLogPresenter.upDateLog. The response under code 1008 then either shares the entry with the
 * chosen viewers, answered under code 1001, or finishes with result 200.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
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
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.UploadMultimediaBean;
import elredor.yingdongkeji.com.threeti.Bean.choosefile.VideoEntity;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.RecordingTimeFragment;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.DialoLookUserAdapter;
import elredor.yingdongkeji.com.threeti.callback.RecordingResult;
import elredor.yingdongkeji.com.threeti.http.HttpCallback;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.uploadlibrary.listener.impl.UIProgressListener;
import elredor.yingdongkeji.com.threeti.uploadlibrary.utils.OKHttpUtils;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.ContentResolveruUtils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.ScreenUtils;
import elredor.yingdongkeji.com.threeti.utils.StatusBarUtil;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.Voicemanager;
import elredor.yingdongkeji.com.threeti.utils.showpicture.ShowImagesActivity;
import elredor.yingdongkeji.com.threeti.window.ProgressDialog;
import elredor.yingdongkeji.com.threeti.Base.ConstantsUrl;

/**
 * Editing screen that receives network callbacks, text changes, recording results and touch events
 * itself, so all of these arrive in this one instance and share its list fields.
 */
public class NetReEditActivity extends TakePhotoFragmentActivity
        implements HttpCallback, TextWatcher, RecordingResult, View.OnTouchListener {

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
    @BindView(R.id.tv_choose_see_people)
    TextView tvChooseSeePeople;
    @BindView(R.id.tv_txt_hint)
    TextView tv_txt_hint;
    @BindView(R.id.ll_something)
    LinearLayout ll_something;
    /**
     * Id of the log being edited, read from the "diaryId" intent extra and sent with the detail
     * request, the update and the share call.
     */
    private String diaryId = "";
    /**
     * Section adapters stay null until the first item of their type is shown; each wraps the
     * matching list field directly, so removing from that list and notifying is enough to update
     * the screen.
     */
    private AddressAdapter addressAdapter;
    private AudioAdapter audioAdapter;
    private PicAdapter picAdapter;
    private VideoAdapter videoAdapter;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Single player shared by every audio item; onPause stops it and onDestroy releases it and
     * sets it to null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Tab currently highlighted, passed with currentposition to LogTabManager.setImg so the
     * previous tab can be reset before the new one is marked.
     */
    private TextView currentView;
    /**
     * Chooses what the picker dialog callbacks launch: 0 for photos via TakePhoto, 1 for video
     * capture or the video gallery.
     */
    private int DIALOG_TYPE = 0;
    /**
     * Rebuilt on every tap of the voice tab with the current maxlength; the long-press handler
     * reads its recording length back into maxlength.
     */
    private Voicemanager voicemanager;
    /**
     * Recording limit; the time dialog and its toast both show it divided by 60, so the default
     * 1800 appears as 30.
     */
    private int maxlength = 1800;
    Unbinder unbinder;
    //可见谁数据组装数据接口
    private ArrayList<ContactInfoEntity> chooseSeePeopleList = new ArrayList<>();
    /**
     * Creator name refreshed from Commonutils before each new item and used as the base of its
     * generated file name.
     */
    private String logName;
    RecyclerView recyclerView_position;
    RecyclerView recyclerView_audio;
    RecyclerView recyclerView_pic;
    RecyclerView recyclerView_video;
    RecyclerView recyclerView_attachment;
    /**
     * Index of the highlighted tab, 0 text, 1 photo, 2 video, 3 voice, 4 position, 5 attachment,
     * kept in step with currentView.
     */
    private int currentposition = 0;
    /**
     * Per-type lists holding everything the user will send; they are filled from the server in
     * reBuildUI, grown by the picker callbacks and shrunk by the delete buttons.
     */
    private List<LogResourcesBean> audioList = new ArrayList<>();
    private List<LogResourcesBean> picList = new ArrayList<>();
    private List<LogResourcesBean> videoList = new ArrayList<>();
    private List<LogResourcesBean> attachmentList = new ArrayList<>();
    private List<LogResourcesBean> addressList = new ArrayList<>();
    /**
     * Adapters keyed by tab index, 1 pictures, 2 videos, 3 audio, 4 addresses, 5 attachments. A
     * present key means the section view is already in ll_something, so later additions only
     * notify; no shown code removes a key, so a section stays even after its list is emptied.
     */
    private SparseArray arrays = new SparseArray<BaseQuickAdapter>();  //存放adapter
    /**
     * Files to upload, rebuilt on each upload tap in the order pictures, videos, audio,
     * attachments; the server's reply is matched to it by position.
     */
    private List<LogResourcesBean> finalList = new ArrayList<>();
    /**
     * Viewers returned by the detail request, copied into chooseSeePeopleList as contact entries.
     */
    private List<LookUserListBean> netLookPeople = new ArrayList<>();
    /**
     * 1 when the last pick came from an album, 2 when it came from the camera; only 2 makes the
     * result handlers offer another capture.
     */
    private int chooseFileType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_reedit_log);
        unbinder = ButterKnife.bind(this);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.new_title_color));
        // The text tab starts highlighted, matching currentposition 0.
        currentView = imgEditTxt;
        edt_log_txt_content.addTextChangedListener(this);
        // The touch listener lets the text box scroll its own content when it overflows instead of
        // the parent taking the gesture.
        edt_log_txt_content.setOnTouchListener(this);
        logName = Commonutils.getLogCreatorName(this);
        diaryId = getIntent().getStringExtra("diaryId");
        // The sections are empty until the detail response arrives and onSucceed with code 100
        // calls reBuildUI.
        getLogDetail();
    }

    @OnClick({R.id.img_back, R.id.tv_choose_see_people, R.id.tv_upload_log, R.id.img_edit_txt,
            R.id.img_edit_photo, R.id.img_edit_video, R.id.img_edit_voice, R.id.img_edit_positioning, R.id.img_charufujian})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_choose_see_people:
                // Marks the viewer tab as selected before showing the viewer dialog over the
                // current chooseSeePeopleList.
                Commonutils.setImg(this, tvChooseSeePeople, R.drawable.cb_selected_gray);
                showContactDialog(chooseSeePeopleList);
                break;
            case R.id.tv_upload_log:
                // Refuses to send when the trimmed text and all five lists are empty; a single
                // address or file is enough to continue.
                if (TextUtils.isEmpty(edt_log_txt_content.getText().toString().trim())
                        && picList.size() <= 0 && videoList.size() <= 0 &&
                        audioList.size() <= 0 && addressList.size() <= 0
                        && attachmentList.size() <= 0) {
                    ToastUitl.showToastWithImg("请至少填写一项内容!", ToastUitl.ImgType.ERROR);
                    return;
                }
                // Cleared first so repeated taps do not send files twice; addresses are left out
                // because they carry no file and are appended after the upload returns.
                finalList.clear();
                if (picList.size() > 0)
                    finalList.addAll(picList);
                if (videoList.size() > 0)
                    finalList.addAll(videoList);
                if (audioList.size() > 0)
                    finalList.addAll(audioList);
                if (attachmentList.size() > 0)
                    finalList.addAll(attachmentList);

                // With at least one file the upload runs first and the update follows in its
                // callback; with none the update is sent straight away with only the address list.
                if (finalList.size() > 0) {
                    final ProgressDialog progressDialog = new ProgressDialog(this);
                    progressDialog.show();

                    UIProgressListener uiProgressListener = new UIProgressListener() {
                        @Override
                        public void onUIProgress(long currentBytes, long contentLength, boolean done) {
                            //单位byte,当前上传的位置
                            int progress = (int) (100 * currentBytes / contentLength);
                            progressDialog.setProgress(progress);
                        }
                        @Override
                        public void onUIFinish(long currentBytes, long contentLength, boolean done) {
                            // The dialog is dismissed both here and in onFailure, so it closes
                            // whether the transfer finishes or fails.
                            super.onUIFinish(currentBytes, contentLength, done);
                            if (progressDialog != null && progressDialog.isShowing())
                                progressDialog.dismiss();
                        }
                    };
                    // The only form field sent next to the files is the current user id.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("userId", LocalDataPackage.getInstance().getUserId());
                    // Posts every file in finalList as one multipart request; progress goes to the
                    // listener above and the outcome to the OkHttp callback below.
                    OKHttpUtils.doPostRequest(ConstantsUrl.at("http://203.0.113.10:8080/yq_api/image/upload"), map
                            , finalList, uiProgressListener, new okhttp3.Callback() {
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    if (progressDialog != null && progressDialog.isShowing())
                                        progressDialog.dismiss();

                                    LogUtils.e(e.getMessage());
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // Only HTTP 200 is parsed; any other status closes the
                                    // response and shows the failure toast on the UI thread.
                                    if (response.code() == 200) {
                                        UpdateFileBean uploadMultimediaBean = JSON.parseObject(response.body().string(), new TypeReference<UpdateFileBean>() {
                                        });
                                        if (uploadMultimediaBean != null) {
                                            // Items are paired by position, so the reply must have
                                            // exactly as many entries as were sent; e.g. 3 files
                                            // sent and 3 returned pairs entry i with
                                            // finalList.get(i), while 2 returned shows the failure
                                            // toast.
                                            if (finalList.size() == uploadMultimediaBean.getData().size()) {
                                                List<LogResourcesBean> netReturnData = uploadMultimediaBean.getData();
                                                for (int i = 0; i < netReturnData.size(); i++) {
                                                    LogResourcesBean localData = finalList.get(i);
                                                    LogResourcesBean netData = netReturnData.get(i);
                                                    // Each returned item takes the type and name of the
                                                    // local file at the same index, since the update
                                                    // call needs both.
                                                    netData.setFileType(localData.getFileType());
                                                    netData.setFileName(localData.getFileName());
                                                }
                                                // Addresses go after the uploaded files, so the list
                                                // passed to the update holds all files first and
                                                // then all places.
                                                netReturnData.addAll(addressList);//添加地址数据
                                                // Sends the edited entry with this activity as
                                                // callback; the reply is handled in onSucceed.
                                                NewLogPresenter.upDateLog(diaryId,
                                                        LocalDataPackage.getInstance().getUserId()
                                                        , edt_log_txt_content.getText().toString().trim(),
                                                        netReturnData,
                                                        NetReEditActivity.this);
                                            } else {
                                                ToastUitl.showToastWithImg("文件上传失败，请重试", ToastUitl.ImgType.ERROR);
                                            }
                                        } else {
                                            ToastUitl.showToastWithImg("文件上传失败，请重试", ToastUitl.ImgType.ERROR);
                                        }
                                    } else {
                                        response.close();
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUitl.showToastWithImg("文件上传失败，请重试", ToastUitl.ImgType.ERROR);
                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    // Nothing to upload, so the update carries the text and the address list only.
                    NewLogPresenter.upDateLog(diaryId, LocalDataPackage.getInstance().getUserId()
                            , edt_log_txt_content.getText().toString().trim(),
                            addressList,
                            NetReEditActivity.this);
                }
                break;
            case R.id.img_edit_txt:
                // Moves the highlight from the previous tab to the text tab, opens the keyboard
                // and lets the text box grow with its content again.
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgEditTxt, 0);
                currentView = imgEditTxt;
                currentposition = 0;
                KeyboardUtils.showSoftInput(edt_log_txt_content);
                setOriginalHeight();
                break;
            case R.id.img_edit_photo:
                // Nine pictures already present means the limit is reached; a size of 8 still
                // allows one more.
                if (picList.size() > 8) {
                    ToastUitl.showToastWithImg("最多只能上传9张图片", ToastUitl.ImgType.ERROR);
                    return;
                }
                // Each media tab shrinks the text box to a fixed height so the sections below stay
                // visible.
                setFixedHeight();
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgEditPhoto, 1);
                currentView = imgEditPhoto;
                currentposition = 1;
                // Photo mode for the picker dialog; false is passed where the video tab passes
                // true.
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
                // A new recorder is made each time with the current limit; it reports a finished
                // file to recordingSuccess.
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
                Intent intent1 = new Intent(this, MapActivity.class);
                // The map screen's result comes back under 104 and is turned into an address item
                // by showMapInfo.
                startActivityForResult(intent1, 104);
                break;
            case R.id.img_charufujian:
                setFixedHeight();
                LogTabManager.getInstance().setImg(this, currentView, currentposition, imgCharufujian, 5);
                currentView = imgCharufujian;
                currentposition = 5;
                // Asks for any openable file of any type; the result under 112 goes to handleFile.
                Intent chose = new Intent(Intent.ACTION_GET_CONTENT);
                chose.setType("*/*");
                chose.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(chose, 112);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any audio still playing when the screen leaves the foreground.
        if (mediaPlayer != null && mediaPlayer.isPlaying())
            mediaPlayer.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player so its native resources are freed, then unbinds the ButterKnife
        // views.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        unbinder.unbind();
    }

    /**
     * 重置edt的高度
     */
    private void setOriginalHeight() {
        // Restores wrap-content height so the text box fits its text again.
        ViewGroup.LayoutParams params = edt_log_txt_content.getLayoutParams();
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        edt_log_txt_content.setLayoutParams(params);
    }

    /**
     * 修改edt的高度
     */
    private void setFixedHeight() {
        ViewGroup.LayoutParams params = edt_log_txt_content.getLayoutParams();
        // Fixes the text box at 94 passed through ScreenUtils.px.
        params.height = ScreenUtils.px(94.0F);
        edt_log_txt_content.setLayoutParams(params);
    }

    /**
     * 添加可视人
     */
    public void showContactDialog(ArrayList<ContactInfoEntity> mConatcntList) {
        // Builds the viewer dialog each time it is called, so the title count and list reflect the
        // list passed in.
        DialogUtils dialogUtils = DialogUtils.getInstance();
        AlertDialog alertDialog = dialogUtils.showDialog(this, R.layout.dailog_add_look_user);
        //添加联系人
        alertDialog.findViewById(R.id.tv_add_look_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
                Intent intent1 = new Intent(NetReEditActivity.this, ChooseContactActivity.class);
                intent1.putExtra("fromWhere", "editlogPage");
                startActivityForResult(intent1, 107);
            }
        });
        //完成
        alertDialog.findViewById(R.id.tv_add_look_user_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();

            }
        });
        //关闭dialog
        TextView dialogTitle = alertDialog.findViewById(R.id.tv_colose_dialog);
        // The title shows the current number of viewers, e.g. three chosen contacts give a count
        // of 3.
        dialogTitle.setText("可见人(" + mConatcntList.size() + ")");
        ListView mListView = alertDialog.findViewById(R.id.listview_look_user_list);
        //添加触摸监听
        dialogTitle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int titleWidth = dialogTitle.getWidth();
                // Closes the dialog when the touch lands in the right tenth of the title, e.g. at
                // x 360 or more on a title 400 wide; returning false leaves the event to the view.
                if (motionEvent.getX() >= (int) (titleWidth * 0.9)) {
                    //关闭
                    DialogUtils.getInstance().closeDialog();
                }
                return false;
            }
        });
        // The adapter works on the list passed in and reports its new count, which is written back
        // into the title.
        DialoLookUserAdapter adapter = new DialoLookUserAdapter(NetReEditActivity.this, mConatcntList);
        adapter.setOnDataChanged(new DialoLookUserAdapter.OnDataChanged() {
            @Override
            public void surplusData(int count) {
                dialogTitle.setText("可见人(" + count + ")");
            }
        });
        mListView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 104:
                    showMapInfo(data);
                    break;
                // Camera videos (106) and gallery videos (105) go through the same handler.
                case 106:
                    //相机获取视频
                    fromAlbumGetVideo(data);
                    break;
                case 105:
                    fromAlbumGetVideo(data);
                    break;
                case 107:
                    // The chosen contacts arrive as a serializable list under "contactpeople".
                    Bundle extras = data.getExtras();
                    if (null != extras) {
                        ArrayList<ContactInfoEntity> mConatcntList = (ArrayList) data.getSerializableExtra("contactpeople");
                        if (this.chooseSeePeopleList != null) {
                            // With no viewers yet the returned list becomes the viewer list as is;
                            // otherwise only the entries that dropRepart keeps are appended.
                            if (chooseSeePeopleList.size() == 0) {
                                chooseSeePeopleList = mConatcntList;
                            } else {
                                chooseSeePeopleList.addAll(dropRepart(this.chooseSeePeopleList, mConatcntList));
                            }
                        }
                        // Reopens the viewer dialog so the merged list can be reviewed at once.
                        showContactDialog(this.chooseSeePeopleList);
                    }
                    break;
                case 112:
                    handleFile(data);
                    break;
            }
        }
    }

    /**
     * 去重操作新添加的数据重复
     * mConatcntList 新添加的
     * chooseSeePeopleList 老数据
     */
    private ArrayList<ContactInfoEntity> dropRepart(ArrayList<ContactInfoEntity> contactListNew, ArrayList<ContactInfoEntity> contactListOld) {
        // The second argument is used in place and returned, not copied. At the call site the
        // first argument is the already chosen list and the second the newly returned one, so e.g.
        // chosen [A, B] and returned [B, C] give [C], which the caller appends to get [A, B, C].
        ArrayList<ContactInfoEntity> mListNew = contactListOld;
        // Walks backwards so removing an entry does not shift the ones still to be checked;
        // entries match when their toString values are equal.
        for (int i = mListNew.size() - 1; i >= 0; i--) {
            for (int j = 0; j < contactListNew.size(); j++) {
                if (contactListNew.get(j).toString().equals(mListNew.get(i).toString())) {
                    mListNew.remove(mListNew.get(i));
                    break;
                }
            }
        }
        // Drops any entry whose toString equals the current user id.
        for (int i = mListNew.size() - 1; i >= 0; i--) {
            if (mListNew.get(i).toString().equals(LocalDataPackage.getInstance().getUserId())) {
                mListNew.remove(mListNew.get(i));
            }
        }
        return mListNew;
    }

    /**
     * 显示位置信息
     */
    private void showMapInfo(Intent data) {
        //地址应该为当前位置的与目标位置的距离
        Bundle extras1 = data.getExtras();
        // Both positions arrive as "latitude,longitude" strings, so element 0 of the split is the
        // latitude and element 1 the longitude.
        String position = extras1.getString("position");
        String myPosition = extras1.getString("current_position");
        String positioName = extras1.getString("posutionName");
        // The distance between the chosen place and the user's own position decides whether the
        // place is marked as the current location.
        double distance = DistanceUtil.getDistance(new LatLng(Double.parseDouble(position.split(",")[0]),
                Double.parseDouble(position.split(",")[1])),
                new LatLng(Double.parseDouble(myPosition.split(",")[0]),
                        Double.parseDouble(myPosition.split(",")[1])));
        logName = Commonutils.getLogCreatorName(NetReEditActivity.this);
        LogResourcesBean address = new LogResourcesBean();
        // The item name is the place name, a space and the creator name.
        address.setFileName(positioName + " " + logName);
        address.setFileType(LogResourcesBean.FILE_TYPE.ADDRESS);
        address.setLatitude(Double.parseDouble(position.split(",")[0]));
        address.setLongitude(Double.parseDouble(position.split(",")[1]));
        // A distance under 500 flags the place as the user's own position, e.g. 120 gives true and
        // 800 gives false.
        if (distance < 500) {
            address.setMyPosition(true);
        } else {
            address.setMyPosition(false);
        }
        addressList.add(address);
        // The first address creates the position section and registers its adapter under key 4;
        // later ones only refresh it.
        if (null == arrays.get(4)) {
            arrays.put(4, addressAdapter = new AddressAdapter(addressList));
            View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            ImageView logType = thingView.findViewById(R.id.image_log_type);
            logType.setImageResource(R.drawable.icon_big_location_blue);
            recyclerView_position = thingView.findViewById(R.id.recyclerView);
            recyclerView_position.setLayoutManager(new LinearLayoutManager(NetReEditActivity.this));
            recyclerView_position.setAdapter(addressAdapter);
            recyclerView_position.setHasFixedSize(true);
            recyclerView_position.setNestedScrollingEnabled(false);
            recyclerView_position.setItemAnimator(new DefaultItemAnimator());
            // The address rows reuse the audio row ids: the icon and name open the detail screen,
            // the delete button removes the row.
            addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_main_voice:
                        case R.id.tv_audio_name:
                            Intent positionIntent = new Intent(NetReEditActivity.this, LogPositionDetailsActivity.class);
                            positionIntent.putExtra("log_filename", addressList.get(position).getFileName());
                            // Despite its key, the extra holds both coordinates as
                            // "latitude,longitude".
                            positionIntent.putExtra("longitude", addressList.get(position).getLatitude()+","+addressList.get(position).getLongitude());
                            startActivity(positionIntent);
                            break;
                        case R.id.iv_delete_audio:
                            // The adapter wraps addressList, so removing by the clicked position
                            // and notifying keeps the list and rows in step.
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

    //长按录音按钮，显示时间设置的弹窗
    @OnLongClick(R.id.img_edit_voice)
    public boolean onViewLongClick(View view) {
        // A recorder made earlier supplies its current length, which overrides the stored limit.
        if (voicemanager != null)
            maxlength = voicemanager.getRecordingLength();
        // The dialog starts from the limit divided by 60; the value it returns is stored unchanged
        // and shown divided by 60, e.g. 600 is reported as 10.
        RecordingTimeFragment dialog = new RecordingTimeFragment(maxlength / 60, new RecordingTimeFragment.OnSelectFinishCallBack() {
            @Override
            public void onSelectOk(int recordingTime) {
                maxlength = recordingTime;
                ToastUitl.showToastWithImg("您已经将录音时间修改为" + maxlength / 60 + "分钟", ToastUitl.ImgType.SUCCESS);
            }
        });
        dialog.show(getSupportFragmentManager(), "dialog");
        // Returning true consumes the long press so the tab's click handler does not also run.
        return true;
    }

    /**
     * 照片选择框
     */
    private void upLoadDiaLog(boolean noPhoto) {
        DialogUtils.getInstance();
        DialogUtils.upLoadDiaLog(this, new DialogUtils.DialogCallback() {
            @Override
            public void openCamera() {
                // Remembered so the result handler can offer another camera shot after this one.
                chooseFileType = 2;
                DialogUtils.getInstance().closeDialog();
                if (DIALOG_TYPE == 1) {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    // Video capture is limited to 10 seconds at the high-quality setting; the
                    // result returns under 106.
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(intent, 106);
                } else {
                    // Each photo goes to a new file named by the current time under a temp folder
                    // in external storage, whose folder is created if missing.
                    File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
                    if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
                    Uri imageUri = Uri.fromFile(file);
                    TakePhoto takePhoto = getTakePhoto();
                    configCompress(takePhoto);
                    // TakePhoto compresses the shot and delivers it to takeSuccess.
                    takePhoto.onPickFromCapture(imageUri);
                }

            }

            @Override
            public void openAlbum() {
                // Album picks do not trigger the offer of another capture afterwards.
                chooseFileType = 1;
                DialogUtils.getInstance().closeDialog();
                if (DIALOG_TYPE == 1) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    // Gallery video picks return under 105.
                    startActivityForResult(intent, 105);
                } else {
                    TakePhoto takePhoto = getTakePhoto();
                    configCompress(takePhoto);
                    // Up to 9 images in all, so one batch takes what is still allowed.
                    takePhoto.onPickMultiple(9 - picList.size());
                }

            }
        }, noPhoto);
    }

    private void configCompress(TakePhoto takePhoto) {
        // Compression target of 3072000 with the raw file kept next to the compressed copy;
        // takeSuccess reads the compressed path.
        CompressConfig config = new CompressConfig.Builder().setMaxSize(3072000)
                .enableReserveRaw(true)
                .create();
        takePhoto.onEnableCompress(config, true);
    }

    /**
     * 获取日志编辑内容
     */
    private void getLogDetail() {
        // Detail request for this diary, project and user; its reply comes back to onSucceed under
        // code 100.
        HttpRequest request = HttpRequest.createdPost("projectDiary/detail");
        request.put("diaryId", diaryId);
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        request.request(100, this);
    }

    @Override
    public void onStart(int what) {

    }


    /**
     * 装配不同类型数据
     */
    private void reBuildUI(NewLogItemBean netData) {
        //文本搭建
        if (netData.getResourceList() != null && netData.getResourceList().size() > 0) {
            // The text is taken from the first resource entry only; a missing content becomes an
            // empty box.
            String content = netData.getResourceList().get(0).getContent();
            if (edt_log_txt_content != null)
                edt_log_txt_content.setText(TextUtils.isEmpty(content) ? "" : content);
        }
        //可见人
        netLookPeople = netData.getLookUserList();
        if (netLookPeople.size() > 0) {
            Commonutils.setImg(this, tvChooseSeePeople, R.drawable.cb_selected_gray);
        }
        for (LookUserListBean lookUserListBean : netLookPeople) {
            ContactInfoEntity entity = new ContactInfoEntity();
            entity.setOrgName(lookUserListBean.getOrgName());
            entity.setDepartmentName(lookUserListBean.getDepartmentName());
            entity.setUserName(lookUserListBean.getUserName());
            entity.setUeeId(lookUserListBean.getUserId());
            chooseSeePeopleList.add(entity);
        }
        //图片
        for (NewLogMultiBean imageBean : netData.getImageList()) {
            LogResourcesBean logResourcesBean = new LogResourcesBean();
            // Media items point at a local path built from FileUtils.getLogFile plus the server
            // name, so preview and playback read files under that folder.
            logResourcesBean.setFileUri(FileUtils.getLogFile().getPath() + File.separator + imageBean.getName());
            logResourcesBean.setFileType(LogResourcesBean.FILE_TYPE.PIC);
            logResourcesBean.setFileName(imageBean.getName());
            picList.add(logResourcesBean);
        }
        //视频
        for (NewLogMultiBean videoBean : netData.getVideoList()) {
            LogResourcesBean logResourcesBean = new LogResourcesBean();
            logResourcesBean.setFileUri(FileUtils.getLogFile().getPath() + File.separator + videoBean.getName());
            logResourcesBean.setFileType(LogResourcesBean.FILE_TYPE.VIDEO);
            logResourcesBean.setFileName(videoBean.getName());
            // The video's content field is used as its preview frame.
            logResourcesBean.setVideoFramePic(videoBean.getContent());
            videoList.add(logResourcesBean);
        }
        //音频
        for (NewLogMultiBean voiceBean : netData.getVoiceList()) {
            LogResourcesBean logResourcesBean = new LogResourcesBean();
            logResourcesBean.setFileUri(FileUtils.getLogFile().getPath() + File.separator + voiceBean.getName());
            logResourcesBean.setFileType(LogResourcesBean.FILE_TYPE.AUDIO);
            logResourcesBean.setFileName(voiceBean.getName());
            audioList.add(logResourcesBean);
        }
        //位置
        for (NewLogMultiBean locationBean : netData.getLocationList()) {
            LogResourcesBean address = new LogResourcesBean();
            address.setFileName(locationBean.getName());
            address.setFileType(LogResourcesBean.FILE_TYPE.ADDRESS);
            // Server addresses use the same "latitude,longitude" format as the map result.
            address.setLatitude(Double.parseDouble(locationBean.getUrl().split(",")[0]));
            address.setLongitude(Double.parseDouble(locationBean.getUrl().split(",")[1]));

            //当前位置
            String isCurrentMap = locationBean.getIsCurrentMap();
            // Any non-empty value other than "N" marks the current position, e.g. "Y" gives true
            // while "N" or an empty value gives false.
            if (!TextUtils.isEmpty(isCurrentMap) && !isCurrentMap.equals("N")) {
                address.setMyPosition(true);
            } else {
                address.setMyPosition(false);
            }
            addressList.add(address);
        }
        //附件
        for (NewLogMultiBean attachBean : netData.getAccessoryList()) {
            LogResourcesBean logResourcesBean = new LogResourcesBean();
            logResourcesBean.setFileUri(FileUtils.getLogFile().getPath() + File.separator + attachBean.getName());
            logResourcesBean.setFileType(LogResourcesBean.FILE_TYPE.ATTACHMENT);
            logResourcesBean.setFileName(attachBean.getName());
            // Attachment sizes arrive as text and are stored as given.
            logResourcesBean.setFileLengthString(attachBean.getSize());
            attachmentList.add(logResourcesBean);
        }
        // Clearing the container first means a repeated rebuild does not stack duplicate sections.
        ll_something.removeAllViews();
        initAdapter();
    }

    /**
     * Adds one section per non-empty list in the fixed order pictures, videos, audio, addresses,
     * attachments, and registers each adapter in arrays so later picks refresh that section
     * instead of adding another.
     */
    private void initAdapter() {
        if (picList.size() > 0) {
            arrays.put(1, picAdapter = new PicAdapter(picList));
            View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            ImageView logType = thingView.findViewById(R.id.image_log_type);
            logType.setImageResource(R.drawable.icon_big_pic_blue);
            recyclerView_pic = thingView.findViewById(R.id.recyclerView);
            // Pictures and videos use a three-column grid, the other types a single column.
            recyclerView_pic.setLayoutManager(new GridLayoutManager(NetReEditActivity.this, 3));
            recyclerView_pic.setAdapter(picAdapter);
            recyclerView_pic.setHasFixedSize(true);
            // Nested scrolling is turned off on each section list.
            recyclerView_pic.setNestedScrollingEnabled(false);
            recyclerView_pic.setItemAnimator(new DefaultItemAnimator());
            recyclerView_pic.addItemDecoration(new RecyclerItemDecoration());
            picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.iv_main_pic:
                            // The loop variable reuses the name picList, but the collection
                            // iterated is the field, so every picture path is passed to the viewer
                            // with the tapped index as the start.
                            List<String> picUrls = new ArrayList<>();
                            for (LogResourcesBean picList : picList) {
                                picUrls.add(picList.getFileUri());
                            }
                            Intent intent = new Intent(NetReEditActivity.this, ShowImagesActivity.class);
                            intent.putExtra("imageList", (ArrayList<String>) picUrls);
                            intent.putExtra("id", position);
                            startActivity(intent);
                            break;
                        case R.id.iv_delete_pic:
                            // Removing by position then notifying keeps the grid matched to
                            // picList.
                            picList.remove(position);
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            });
            ll_something.addView(thingView);
        }
        if (videoList.size() > 0) {
            arrays.put(2, videoAdapter = new VideoAdapter(videoList));
            View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            ImageView logType = thingView.findViewById(R.id.image_log_type);
            logType.setImageResource(R.drawable.icon_big_video_blue);
            recyclerView_video = thingView.findViewById(R.id.recyclerView);
            recyclerView_video.setLayoutManager(new GridLayoutManager(NetReEditActivity.this, 3));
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
                            // Playback is handed to any app that can view a video file at the
                            // item's path.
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
            arrays.put(3, audioAdapter = new AudioAdapter(audioList));
            View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            ImageView logType = thingView.findViewById(R.id.image_log_type);
            logType.setImageResource(R.drawable.icon_big_audio_blue);
            recyclerView_audio = thingView.findViewById(R.id.recyclerView);
            recyclerView_audio.setLayoutManager(new LinearLayoutManager(NetReEditActivity.this));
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
                            // A tap stops the player if it is playing; otherwise the old player is
                            // released and the tapped file starts, so while one plays a tap on any
                            // row only stops it. Items whose file is missing are ignored.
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
        }
        if (addressList.size() > 0) {
            arrays.put(4, addressAdapter = new AddressAdapter(addressList));
            View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            recyclerView_position = thingView.findViewById(R.id.recyclerView);
            ImageView logType = thingView.findViewById(R.id.image_log_type);
            logType.setImageResource(R.drawable.icon_big_location_blue);
            recyclerView_position.setLayoutManager(new LinearLayoutManager(NetReEditActivity.this));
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
                            Intent positionIntent = new Intent(NetReEditActivity.this, LogPositionDetailsActivity.class);
                            positionIntent.putExtra("log_filename", addressList.get(position).getFileName());
                            positionIntent.putExtra("longitude", addressList.get(position).getLatitude()+","+addressList.get(position).getLongitude());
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
            arrays.put(5, attachmentAdapter = new AttachmentAdapter(attachmentList));
            View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            ImageView logType = thingView.findViewById(R.id.image_log_type);
            logType.setImageResource(R.drawable.icon_big_attach_blue);
            recyclerView_attachment = thingView.findViewById(R.id.recyclerView);
            recyclerView_attachment.setLayoutManager(new LinearLayoutManager(NetReEditActivity.this));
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
                            // Attachments open through FileUtils.openFile using the stored local
                            // path.
                            FileUtils.openFile(NetReEditActivity.this, new File(attachmentList.get(position).getFileUri()));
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

    @Override
    public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
        // Detail reply: the screen is rebuilt only when the HTTP status, the body code and the
        // data are all present and valid; otherwise it stays empty.
        if (what == 100) {
            if (strData.responseCode() == 200) {
                NewLogDetailBean bean = JSON.parseObject(strData.get(), new TypeReference<NewLogDetailBean>() {
                });
                if (null != bean && bean.getCode() == 200 && bean.getData() != null) {
                    reBuildUI(bean.getData());
                }
            }
        }
        // Reply under code 1008: with viewers chosen the entry is shared next, otherwise the edit
        // is done.
        if (what == 1008) {
            //文件上传成功，添加可见人
            if (strData.responseCode() == 200) {
                UploadMultimediaBean uploadMultimediaBean = JSON.parseObject(strData.get(), new TypeReference<UploadMultimediaBean>() {
                });
                if (null != uploadMultimediaBean && uploadMultimediaBean.getCode() == 200) {
                    if (chooseSeePeopleList.size() > 0) {
                        // Viewer ids are joined with a comma after each one, e.g. ids u1 and u2
                        // give "u1,u2,".
                        StringBuilder sb = new StringBuilder();
                        for (ContactInfoEntity contactInfoEntity : chooseSeePeopleList) {
                            sb.append(contactInfoEntity.getUeeId() + ",");
                        }
                        //添加分享
                        NewLogPresenter.shareLog(LocalDataPackage.getInstance().getUserId(),
                                LocalDataPackage.getInstance().getProjectId(),
                                sb.toString(),
                                diaryId,
                                this);
                    }else {
                        // Result 200 tells the calling screen the edit succeeded.
                        ToastUitl.showToastWithImg("日志编辑成功", ToastUitl.ImgType.SUCCESS);
                        setResult(200);
                        finish();
                    }
                }
            }
        }
        // Share reply under code 1001: success closes the screen with result 200, a failing body
        // code leaves it open with an error toast.
        if (what == 1001) {
            //添加可见人
            if (strData.responseCode() == 200) {
                BaseResponse baseResponse = JSON.parseObject(strData.get(), new TypeReference<BaseResponse>() {
                });
                if (baseResponse.getCode() == 200) {
                    ToastUitl.showToastWithImg("日志编辑分享成功", ToastUitl.ImgType.SUCCESS);
                    setResult(200);
                    finish();
                } else {
                    ToastUitl.showToastWithImg("日志分享失败", ToastUitl.ImgType.ERROR);
                }
            }
        }
    }

    @Override
    public void onFailed(int what, String strData) {
        // Every request code gets the same network-error toast.
        ToastUitl.showShort(getResources().getString(R.string.error_net_string));
    }

    @Override
    public void onFinish(int what) {

    }

    /**
     * 文本内容变化
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The hint shows only while the box is empty; INVISIBLE keeps its space in the layout.
        if (TextUtils.isEmpty(s.toString())) {
            tv_txt_hint.setVisibility(View.VISIBLE);
        } else {
            tv_txt_hint.setVisibility(View.INVISIBLE);
        }
    }

    //选取文件
    private void handleFile(Intent data) {
        logName = Commonutils.getLogCreatorName(NetReEditActivity.this);
        // A missing intent or URI is ignored, as is a URI that does not resolve to an existing
        // regular file.
        if (null != data && data.getData() != null) {
            Uri uri = data.getData();
            File addFile = getFileByUri(uri);
            if (addFile != null && addFile.exists() && addFile.isFile()) {
                LogResourcesBean logResourcesBean = new LogResourcesBean();
                logResourcesBean.setFileUri(addFile.getAbsolutePath());
                logResourcesBean.setFileType(LogResourcesBean.FILE_TYPE.ATTACHMENT);
                logResourcesBean.setFileName(addFile.getName());
                // The size comes from the local file, unlike the server attachments, whose size is
                // a string.
                logResourcesBean.setFileLength(addFile.length());
                attachmentList.add(logResourcesBean);
                // The first attachment creates the section under key 5; later ones only refresh
                // it.
                if (null == arrays.get(5)) {
                    arrays.put(5, attachmentAdapter = new AttachmentAdapter(attachmentList));
                    View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
                    ImageView logType = thingView.findViewById(R.id.image_log_type);
                    logType.setImageResource(R.drawable.icon_big_attach_blue);
                    recyclerView_attachment = thingView.findViewById(R.id.recyclerView);
                    recyclerView_attachment.setLayoutManager(new LinearLayoutManager(NetReEditActivity.this));
                    recyclerView_attachment.setAdapter(attachmentAdapter);
                    recyclerView_attachment.setHasFixedSize(true);
                    recyclerView_attachment.setNestedScrollingEnabled(false);
                    recyclerView_attachment.setItemAnimator(new DefaultItemAnimator());
                    recyclerView_attachment.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                    attachmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.iv_attachment_type:
                                case R.id.tv_attachment_name:
                                    FileUtils.openFile(NetReEditActivity.this, new File(attachmentList.get(position).getFileUri()));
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

    private void fromAlbumGetVideo(Intent data) {
        // Only the first entry returned for the picked or captured video is used.
        List<VideoEntity> videoData = ContentResolveruUtils.getVideoPath(this, data);
        String videoPath = videoData.get(0).getVideoPath();
        String imagePath = videoData.get(0).getImagePath();
        logName = Commonutils.getLogCreatorName(NetReEditActivity.this);
        LogResourcesBean logResourcesBean = new LogResourcesBean();
        logResourcesBean.setFileUri(videoPath);
        logResourcesBean.setFileType(LogResourcesBean.FILE_TYPE.VIDEO);
        // The video is named after the creator with an .mp4 ending whatever its source.
        logResourcesBean.setFileName(logName + ".mp4");
        logResourcesBean.setVideoFramePic(imagePath);
        videoList.add(logResourcesBean);
        // The first video creates the section under key 2; later ones only refresh it.
        if (null == arrays.get(2)) {
            arrays.put(2, videoAdapter = new VideoAdapter(videoList));
            View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            ImageView logType = thingView.findViewById(R.id.image_log_type);
            logType.setImageResource(R.drawable.icon_big_video_blue);
            recyclerView_video = thingView.findViewById(R.id.recyclerView);
            recyclerView_video.setLayoutManager(new GridLayoutManager(NetReEditActivity.this, 3));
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
        // After a camera video the user is offered another capture with the same 10-second limit,
        // which returns here again through 106.
        if (chooseFileType == 2) {
            DialogUtils.continueShow(this, new DialogUtils.OperationCallBack() {
                @Override
                public void onContinue() {
                    Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                    intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                    startActivityForResult(intent, 106);
                }
            });
        }
    }


    //图片选择成功结果
    @Override
    public void takeSuccess(TResult result) {
        // Each returned image contributes its compressed path, so configCompress must have run
        // before the pick.
        ArrayList<TImage> TImages = result.getImages();
        logName = Commonutils.getLogCreatorName(NetReEditActivity.this);
        if (null != picList) {
            for (int i = 0; i < TImages.size(); i++) {
                LogResourcesBean logResourcesBean = new LogResourcesBean();
                logResourcesBean.setFileUri(TImages.get(i).getCompressPath());
                logResourcesBean.setFileType(LogResourcesBean.FILE_TYPE.PIC);
                // Names are the creator name, the index within this batch and the file's
                // extension, so each batch starts again at 0.
                logResourcesBean.setFileName(logName + i + "." + FileUtils.getExtensionName(TImages.get(i).getCompressPath()));
                picList.add(logResourcesBean);
            }
            // The first picture creates the section under key 1; later ones only refresh it.
            if (null == arrays.get(1)) {
                arrays.put(1, picAdapter = new PicAdapter(picList));
                View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
                ImageView logType = thingView.findViewById(R.id.image_log_type);
                logType.setImageResource(R.drawable.icon_big_pic_blue);
                recyclerView_pic = thingView.findViewById(R.id.recyclerView);
                recyclerView_pic.setLayoutManager(new GridLayoutManager(NetReEditActivity.this, 3));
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
                                for (LogResourcesBean picList : picList) {
                                    picUrls.add(picList.getFileUri());
                                }
                                Intent intent = new Intent(NetReEditActivity.this, ShowImagesActivity.class);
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
            // After a camera photo the user is offered another shot, which goes through TakePhoto
            // and back into this method.
            if (chooseFileType == 2) {
                DialogUtils.continueShow(this, new DialogUtils.OperationCallBack() {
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

    //图片选择失败结果
    @Override
    public void takeFail(TResult result, String msg) {

    }

    //图片选择取消
    @Override
    public void takeCancel() {

    }

    /**
     * 录音结果返回
     */
    @Override
    public void recordingSuccess(String PATH) {
        // The recorded file keeps its path but is named after the creator with an .mp3 ending.
        logName = Commonutils.getLogCreatorName(NetReEditActivity.this);
        LogResourcesBean logResourcesBean = new LogResourcesBean();
        logResourcesBean.setFileUri(PATH);
        logResourcesBean.setFileType(LogResourcesBean.FILE_TYPE.AUDIO);
        logResourcesBean.setFileName(logName + ".mp3");
        audioList.add(logResourcesBean);
        // The first recording creates the audio section under key 3, with a divider between rows;
        // later ones only refresh it.
        if (null == arrays.get(3)) {
            arrays.put(3, audioAdapter = new AudioAdapter(audioList));
            View thingView = LayoutInflater.from(NetReEditActivity.this).inflate(R.layout.layout_create_log_type, null);
            ImageView logType = thingView.findViewById(R.id.image_log_type);
            logType.setImageResource(R.drawable.icon_big_audio_blue);
            recyclerView_audio = thingView.findViewById(R.id.recyclerView);
            recyclerView_audio.setLayoutManager(new LinearLayoutManager(NetReEditActivity.this));
            recyclerView_audio.setAdapter(audioAdapter);
            recyclerView_audio.setHasFixedSize(true);
            recyclerView_audio.setNestedScrollingEnabled(false);
            recyclerView_audio.setItemAnimator(new DefaultItemAnimator());
            recyclerView_audio.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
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
     * 根据Uri获取文件
     */
    public File getFileByUri(Uri uri) {
        String path = null;
        if (this == null) {
            return null;
        }
        // For file URIs the decoded path is looked up in the image media store through a bound
        // selection argument; a matching row replaces the path with its stored value, and without
        // a match the decoded path is used as is.
        if ("file".equals(uri.getScheme())) {
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?")
                        .append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA}, buff.toString(), new String[]{path}, null);
                int index = 0;
                int dataIdx = 0;
                // When several rows match, the last one's id and path are kept.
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
            // Any non-null path gives a File, whether or not the media store knew it.
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            path = SomeUtil.getRealPathFromUri(this, uri);
            if (TextUtils.isEmpty(path)) return null;
            return new File(path);
        }
        return null;
    }

    /**
     * touch事件监听,进行对EditText的点击事件进行监听,主要是进行判断是否有滑动事件出现,有就先走自己的滑动事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // While the text box can scroll, the parent is told not to take the gesture so the box
        // scrolls its own text; lifting the finger hands control back to the parent.
        if ((v.getId() == R.id.edt_log_txt_content && canVerticalScroll(edt_log_txt_content))) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the text box go on with its normal touch handling, such as placing
        // the cursor.
        return false;
    }

    /**
     * 判断EditText是否是回滚状态
     */
    private boolean canVerticalScroll(EditText editText) {
        int distance = editText.getScrollY();                  //获取一下当前距离
        int range = editText.getLayout().getHeight();          //EditText实际的行高
        int padding = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();  //计算出实际内容显示高度
        // The difference between the laid-out text height and the visible content height is how
        // far the text can scroll, e.g. text 600 high in a 300 box with 20 padding above and below
        // gives 600 - 260 = 340.
        int range2 = range - padding;       //相减得到整体要滚动的距离
        // Content shorter than the box gives a negative range, e.g. 100 - 260 = -160, and with no
        // scroll offset neither test holds, so the result is false; a range of exactly 0 is also
        // false.
        if (range2 != 0 && (distance > 0 || distance < range2 - 1)) {  //如果存在或者当前距离 > 0 || < 要滚动的距离 -1
            return true;
        }
        return false;
    }
}
