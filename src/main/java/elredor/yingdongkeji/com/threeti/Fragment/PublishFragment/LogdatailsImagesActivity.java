/*
 * Shows the detail screen for one resource from a diary, notice, schedule or file list, passed in
 * as a LogResourceBean inside the "logfileinfo" bundle. initData reads the bundle, fills the
 * header labels, and picks a type code into CLICK_TYPE through setLogType or setDataFromType,
 * graying actions that do not apply. Taps on the preview go through clickLog to downloadFile or
 * downFile, which fetch the file into a local directory and open it with a viewer intent. After a
 * successful download, determineIsFileExists makes sure the project has a log or notice folder on
 * the server and registers the file there. Sharing downloads the file, lets the user pick
 * contacts, and sends it as a chat message.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.easeui.ui.EaseChatFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import elredor.yingdongkeji.com.threeti.Activity.ChooseContactActivity;
import elredor.yingdongkeji.com.threeti.Activity.ImageDeatilActivity;
import elredor.yingdongkeji.com.threeti.Activity.LogPositionDetailsActivity;
import elredor.yingdongkeji.com.threeti.Activity.WorkChainFolderActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.DirectoryBean;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.OperationDefaultFilesBean;
import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.Bean.response.BaseResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.QueryHistoryResponse;
import elredor.yingdongkeji.com.threeti.Bean.response.RenameResponse;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.NickedrecordAdapter;
import elredor.yingdongkeji.com.threeti.http.DownLoad;
import elredor.yingdongkeji.com.threeti.http.HttpListener;
import elredor.yingdongkeji.com.threeti.http.HttpRequest;
import elredor.yingdongkeji.com.threeti.http.RequestMethods;
import elredor.yingdongkeji.com.threeti.presenter.FileEnum;
import elredor.yingdongkeji.com.threeti.presenter.TemporaryPresenter;
import elredor.yingdongkeji.com.threeti.presenter.fileList.FolderListPresenter;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.DownloadUtil;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;

/**
 * 日志详情界面
 */

public class LogdatailsImagesActivity extends BaseActivity implements Callback<QueryHistoryResponse> {

    /**
     * Compared against logInfo.getType(): setLogType, shareClick, sendFileTo and the share button
     * branch on these values.
     */
    private static final String TYPE_FILE = "file";
    private static final String TYPE_IMG = "img";
    private static final String TYPE_MV = "mv";
    private static final String TYPE_POSITON = "position";
    private static final String TYPE_VOICE = "voice";

    @BindView(R.id.img_log_type)
    ImageView mTupian;
    @BindView(R.id.tv_log_name)
    TextView mLogName;
    @BindView(R.id.tv_log_creator)
    TextView mLogCreator;
    @BindView(R.id.tv_log_create_time_detail)
    TextView mLogCrateTime;
    @BindView(R.id.tv_log_upload_time_detail)
    TextView mLogUploadTime;
    @BindView(R.id.tv_log_fileSize)
    TextView mFileSize;
    @BindView(R.id.tv_log_type)
    TextView mLogType;
    @BindView(R.id.tv_log_rename)
    TextView mRename;
    @BindView(R.id.tv_log_forwarding)
    TextView mForwarding;
    @BindView(R.id.tv_log_share)
    TextView mShare;
    @BindView(R.id.tv_log_save)
    TextView mSave;
    @BindView(R.id.tv_custom_title)
    TextView mTitle;
    @BindView(R.id.listview_history)
    ListView mListiew;
    @BindView(R.id.textView)
    TextView mTextView;

    /**
     * Creator name from the bundle; also joined with the create time to form the local name used
     * when downloading voice files in clickLog.
     */
    private String mCreator;
    private String mLogur;
    private String mProjectId;
    /**
     * Source screen key ("file_list", "diary", "notice", "schedule", "temporary" or other). It
     * picks the init path, the click path, the rename request and, through getType and
     * getParentId, the server folder. Code calls equals on it directly, so the bundle must supply
     * it.
     */
    private String fromWhere;
    /**
     * Resource being shown; null when the bundle has no "logInfo", in which case initData fills
     * nothing.
     */
    private LogResourceBean logInfo;
    private String mDiaryResourceId;
    protected EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper;
    private Intent intent;
    /**
     * Exists only after the rename dialog has been opened in onViewClicked; rename and
     * renameTemporary read it, so they must run after that.
     */
    private EditText mEditFileName;
    /**
     * Set once from logInfo; a rename updates only the label, so this keeps the name the screen
     * was opened with and seeds the next rename dialog.
     */
    private String mLogInfoName;
    private String filePath; //下载资源的目录
    /**
     * Local path of the last downloaded copy. Once set, sharing skips the download and clickLog's
     * generic-file case opens this copy instead of fetching again.
     */
    private String downloadPath;
    private ProgressDialog progressDialog;
    /**
     * Type code for the current resource. setLogType uses 0 image, 1 video, 2 voice, 3 file, 4
     * position; setDataFromType uses 0 image, 1 mp3, 2 mp4, 3 document, 5 html. Readers must know
     * which setter ran, which is decided by fromWhere.
     */
    private int CLICK_TYPE = 0;
    private String RILE_TYPE;
    private MediaPlayer mediaPlayer;
    /**
     * First page of the viewing history; only page 1 is ever requested here.
     */
    private int PAGE = 1;
    /**
     * Contacts picked for sharing, minus the current user; cleared and refilled on each pick
     * result.
     */
    private ArrayList<ContactInfoEntity> shareToUsers;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_logdatails_images;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Selection lets a long single-line name scroll as a marquee, if the layout enables it.
        mLogName.setSelected(true);
    }

    @Override
    protected void initData() {
        Bundle bundleExtra = getIntent().getBundleExtra("logfileinfo");
        if (bundleExtra != null) {
            mCreator = bundleExtra.getString("creeator");
            mProjectId = bundleExtra.getString("projectId");
            fromWhere = bundleExtra.getString("resourcedetail_fromwhere");
            // Defaults to an empty string so the contains check below never sees null.
            filePath = bundleExtra.getString("filePath", "");

            // Resources stored under the project chat directory cannot be renamed, so the rename
            // action is disabled and grayed.
            if (filePath.contains(FileUtils.getProjectChatPath())) {
                mRename.setClickable(false);
                Commonutils.setImg(this, mRename, R.drawable.rename_gray);
            }

            // All labels below depend on this bean. createTime must be a numeric string, because
            // Long.valueOf throws on anything else.
            logInfo = (LogResourceBean) bundleExtra.getSerializable("logInfo");
            if (logInfo != null) {
                mLogur = logInfo.getUrl();
                mLogInfoName = logInfo.getName();
                mLogName.setText(logInfo.getName());
                mLogCreator.setText("创建人: " + (TextUtils.isEmpty(mCreator) ? "" : mCreator));
                // The upload time label is filled from the same createTime as the create time.
                mLogCrateTime.setText("创建时间: " + TimeUtils.transferLongToDate(Long.valueOf(logInfo.getCreateTime())));
                mLogUploadTime.setText("上传时间: " + TimeUtils.transferLongToDate(Long.valueOf(logInfo.getCreateTime())));
                mFileSize.setText("文件大小: " + (TextUtils.isEmpty(logInfo.getSize()) ? "" : logInfo.getSize()));

                // Kept for the history and view-record requests, which run after this line and
                // read the field instead of taking a parameter.
                mDiaryResourceId = logInfo.getDiaryResourceId();
                if (fromWhere.equals("file_list")) {
                    /* 日志目录 */
                    setLogType(logInfo);
                } else if (TextUtils.equals("diary", fromWhere)) {
                    /* 日志类型 */
                    lookOtherLog(bundleExtra);
                    // Type 1 records the view through the diary endpoint; notice uses type 2. Both
                    // callbacks are empty, so the reply does not change this screen.
                    detailForResource(logInfo.getDiaryResourceId(), 1);
                    setLogType(logInfo);
                    // The reply comes back in this activity's own onResponse, which fills the
                    // history list.
                    getHistoryLookUser(PAGE, "diary");

                } else if (TextUtils.equals("notice", fromWhere)) {
                    /* 公告 */
                    getHistoryLookUser(PAGE, "notice");
                    // Notices classify by URL suffix instead of the server type, so CLICK_TYPE
                    // follows setDataFromType's numbering here.
                    setDataFromType();
                    detailForResource(logInfo.getDiaryResourceId(), 2);

                } else if (TextUtils.equals("schedule", fromWhere)) {
                    /* 任务日志 */

                }
            }
        }
    }

    /**
     * The bundle must carry "myorother" here. When it is "otherlog", the resource belongs to
     * someone else, and rename, forward and share are made unclickable and grayed.
     */
    private void lookOtherLog(Bundle bundleExtra) {
        if (bundleExtra.getString("myorother").equals("otherlog")) {
            mRename.setClickable(false);
            Commonutils.setImg(this, mRename, R.drawable.rename_gray);
            mForwarding.setClickable(false);
            Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
            mShare.setClickable(false);
            Commonutils.setImg(this, mShare, R.drawable.share_gray);
        }
    }

    private void getHistoryLookUser(int page, String resourceType) { //历史查看
        // Page size is fixed at 30. This activity is the callback, so the result lands in
        // onResponse.
        RequestMethods.getInstance().historyLookUser(this, page, mProjectId, mDiaryResourceId, resourceType, "30", this);
    }

    private void detailForResource(String diaryResourceId, int type) { //日志查看
        // Type 1 uses the diary record endpoint. Any other value uses the project notice endpoint,
        // which also needs mProjectId.
        if (type == 1) {
            RequestMethods.getInstance().detailForResource(this, null, logInfo.getDiaryId(), diaryResourceId, new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }
            });
        } else {
            RequestMethods.getInstance().detailProjectNoticeResource(this, null, mProjectId, logInfo.getDiaryId(), diaryResourceId, new Callback<BaseResponse>() {
                @Override
                public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {

                }

                @Override
                public void onFailure(Call<BaseResponse> call, Throwable t) {

                }
            });

        }

    }


    private void setLogType(LogResourceBean logInfo) {
        // getType() must not return null, since switching on a null String throws. Types with no
        // case leave CLICK_TYPE at its previous value, which starts as 0.
        switch (logInfo.getType()) {
            case TYPE_IMG:
                CLICK_TYPE = 0;
                mLogType.setText("格式信息: jpg");
                mTitle.setText("图片");
                GlideImgManager.loadNoScaleType(this, logInfo.getUrl(), R.drawable.ic_image_default, R.drawable.ic_image_default, mTupian);
                break;

            // Video keeps its preview from the URL through Glide; forward and share are only
            // grayed, not made unclickable.
            case TYPE_MV:
                CLICK_TYPE = 1;
                mLogType.setText("格式信息: mp4");
                mTitle.setText("视频");
                GlideImgManager.loadNoScaleType(this, logInfo.getUrl(), R.drawable.ic_video_default, R.drawable.ic_video_default, mTupian);
                Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                Commonutils.setImg(this, mShare, R.drawable.share_gray);
                break;

            // Voice gets a fixed icon, not a loaded preview.
            case TYPE_VOICE:
                CLICK_TYPE = 2;
                mTupian.setImageResource(R.drawable.voice_hor_item);
                mLogType.setText("格式信息: mp3");
                mTitle.setText("语音");
                Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                break;

            // Icon and format label come from the URL suffix through FormatUtils, not from the
            // file name.
            case TYPE_FILE:
                CLICK_TYPE = 3;
                mTitle.setText("文件");
                FormatUtils.initIcon(mTupian, mLogur);
                mLogType.setText("格式信息: " + FormatUtils.getFormatName(mLogur));
                // RILE_TYPE holds the suffix with a leading dot, for example ".pdf" for a URL
                // ending in pdf.
                RILE_TYPE = "." + FormatUtils.getFormatName(mLogur);
                Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                break;

            // For positions the URL field carries the location data. Save, share and forward are
            // all grayed.
            case TYPE_POSITON:
                CLICK_TYPE = 4;
                mTupian.setImageResource(R.drawable.position_normal);
                mLogType.setText("格式信息:");
                mTitle.setText("位置");
                Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                Commonutils.setImg(this, mShare, R.drawable.share_gray);
                Commonutils.setImg(this, mSave, R.drawable.save_gray);
                break;
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Handles the buttons inside the rename dialog, which onViewClicked wires to this activity
        // as their listener.
        switch (view.getId()) {
            case R.id.iv_close_dialog:
            case R.id.tv_rename_cancle:
                DialogUtils.getInstance().closeDialog();
                break;
            case R.id.tv_rename_ok:
                // Temporary resources go through renameTemporary, which also calls the temporary
                // file endpoint; every other source uses rename.
                if (TextUtils.equals(fromWhere, "temporary")) {
                    renameTemporary();
                } else {
                    rename();
                }
                break;

            default:
                break;
        }
    }

    //重命名
    private void rename() {
        // The dialog is closed before validation, so an empty name shows a toast and the user must
        // reopen the dialog to retry.
        DialogUtils.getInstance().closeDialog();

        // This field only exists once the rename dialog has been opened.
        final String fileName = mEditFileName.getText().toString();
        if (TextUtils.isEmpty(fileName)) {
            ToastUtils.showShort("文件名不能为空");
        } else {
            // The first argument 3 is passed as is to RequestMethods.fileName, together with the
            // resource id and the new name.
            RequestMethods.getInstance().fileName(this, 3, logInfo.getDiaryResourceId(), fileName, new Callback<RenameResponse>() {
                @Override
                public void onResponse(Call<RenameResponse> call, Response<RenameResponse> response) {
                    // Only code 200 counts as success; any other code shows the server message if
                    // there is one.
                    if (response.body().getCode() == 200) {
                        ToastUtils.showShort("编辑成功");

                        /* 文件名更改 */
                        if (TextUtils.equals("diary", fromWhere)) {
                            // Runs before mLogName is updated, so the label still holds the old
                            // name and the path points at the existing cached copy in the log
                            // directory.
                            String path = FileUtils.getLogFile().getPath() + File.separator + mLogName.getText().toString();
                            com.blankj.utilcode.util.FileUtils.rename(path, fileName);
                        }
                        // Lets other screens that listen on this RxBus key reload their lists with
                        // the new name.
                        RxBus.getInstance().post("logrefresh_refreshRename", "");

                        mLogName.setText(fileName);
                        // Result code 1000 tells the caller that the name changed.
                        setResult(1000);

                    } else {
                        if (response.body().getMsg() != null) {
                            ToastUtils.showShort(response.body().getMsg().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<RenameResponse> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Sends the rename through both RequestMethods.fileName and TemporaryPresenter.editFile. Each
     * success path renames the local copy, posts the refresh event and updates the label.
     */
    private void renameTemporary() {
        DialogUtils.getInstance().closeDialog();

        final String fileName = mEditFileName.getText().toString();
        // Captured before either request, because the success callbacks change the label and the
        // local rename needs the old name.
        final String oldName = mLogName.getText().toString();
        if (TextUtils.isEmpty(fileName)) {
            ToastUtils.showShort("文件名不能为空");
        } else {
            RequestMethods.getInstance().fileName(this, 3, logInfo.getDiaryResourceId(), fileName, new Callback<RenameResponse>() {
                @Override
                public void onResponse(Call<RenameResponse> call, Response<RenameResponse> response) {
                    if (response.body().getCode() == 200) {
                        ToastUtils.showShort("编辑成功");

                        /* 文件名更改 */
                        if (TextUtils.equals("diary", fromWhere)) {
                            String path = FileUtils.getLogFile().getPath() + File.separator + mLogName.getText().toString();
                            com.blankj.utilcode.util.FileUtils.rename(path, fileName);
                        }
                        RxBus.getInstance().post("logrefresh_refreshRename", "");

                        mLogName.setText(fileName);
                        setResult(1000);

                    } else {
                        if (response.body().getMsg() != null) {
                            ToastUtils.showShort(response.body().getMsg().toString());
                        }
                    }
                }

                @Override
                public void onFailure(Call<RenameResponse> call, Throwable t) {

                }
            });

            // Here the local file under the log directory is renamed whatever fromWhere is, using
            // the captured oldName.
            TemporaryPresenter.editFile(logInfo.getDiaryResourceId(), fileName, new HttpListener() {
                @Override
                public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> response) {
                    /* 文件名更改 */
                    String path = FileUtils.getLogFile().getPath() + File.separator + oldName;
                    com.blankj.utilcode.util.FileUtils.rename(path, fileName);
                    RxBus.getInstance().post("logrefresh_refreshRename", "");

                    mLogName.setText(fileName);
                    setResult(1000);
                }

            });
        }
    }

    /**
     * ButterKnife routes taps on the preview and the four action buttons here. Grayed buttons that
     * stay clickable still reach this method.
     */
    @OnClick({R.id.img_log_type, R.id.tv_log_rename, R.id.tv_log_forwarding, R.id.tv_log_share, R.id.tv_log_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_log_type: //点击
                clickLog();
                break;
            case R.id.tv_log_rename: //重命名
                // The dialog buttons call back into onClick; mEditFileName is kept so rename can
                // read the text later.
                AlertDialog alertDialog = DialogUtils.getInstance().showDialog(this, R.layout.dialog_fiel_rename);
                mEditFileName = (EditText) alertDialog.findViewById(R.id.edit_rename_file_name);
                mEditFileName.setText(mLogInfoName);
                alertDialog.findViewById(R.id.tv_rename_cancle).setOnClickListener(this);
                alertDialog.findViewById(R.id.tv_rename_ok).setOnClickListener(this);
                alertDialog.findViewById(R.id.iv_close_dialog).setOnClickListener(this);
                break;

            case R.id.tv_log_forwarding: //转发
                // Diary resources use shareClick, which checks the server type. All other sources
                // use shareNotice, which checks CLICK_TYPE.
                if (logInfo != null) {
                    if (TextUtils.equals("diary", fromWhere)) {
                        shareClick();

                    } else if (TextUtils.equals("notice", fromWhere)) {
                        shareNotice();

                    } else if (TextUtils.equals("schedule", fromWhere)) {
                        shareNotice();

                    } else {
                        shareNotice();
                    }
                }

                break;
            case R.id.tv_log_save://另存为
                // Hands the resource to the folder picker as a FileBean built from logInfo; the
                // folder screen does the saving.
                intent = new Intent(this, WorkChainFolderActivity.class);
                FileBean fileBean = new FileBean(logInfo);
                intent.putExtra("saveFile", fileBean);
                startActivity(intent);
                break;
            case R.id.tv_log_share: //分享到好友
                // Positions and videos are refused by server type. CLICK_TYPE 2 covers voice under
                // setLogType and mp4 under setDataFromType, so both are refused too.
                if (TextUtils.equals(TYPE_POSITON, logInfo.getType())) {
                    ToastUitl.showToastWithImg("资源格式受限，暂时不支持分享项目好友", ToastUitl.ImgType.ERROR);

                } else if (TextUtils.equals("mv", logInfo.getType())) {
                    ToastUitl.showToastWithImg("资源格式受限，暂时不支持分享项目好友", ToastUitl.ImgType.ERROR);

                } else if (CLICK_TYPE == 2) {
                    ToastUitl.showToastWithImg("资源格式受限，暂时不支持分享项目好友", ToastUitl.ImgType.ERROR);

                } else {
                    // A copy downloaded earlier is reused. Otherwise the file is fetched first so
                    // downloadPath is ready for the chat send after contacts are picked.
                    if (!TextUtils.isEmpty(downloadPath)) {
                        Intent intent1 = new Intent(this, ChooseContactActivity.class);
                        intent1.putExtra("fromWhere", "editlogPage");
                        startActivityForResult(intent1, 107);

                    } else {
                        // On failure nothing is shown and downloadPath stays empty, so the next
                        // tap tries again.
                        DownLoad.conmmentDownLoadFile(this, logInfo.getUrl(), logInfo.getName(), new DownLoad.DownLoadCallBack2() {
                            @Override
                            public void sucess(String path) {
                                // The picker result in onActivityResult sends this path, so it has
                                // to be set before the picker starts.
                                LogdatailsImagesActivity.this.downloadPath = path;

                                Intent intent1 = new Intent(LogdatailsImagesActivity.this, ChooseContactActivity.class);
                                intent1.putExtra("fromWhere", "editlogPage");
                                startActivityForResult(intent1, 107);

                            }

                            @Override
                            public void failed(String errmsg) {

                            }
                        });
                    }
                }
                break;
        }
    }

    /* 公告板块分享 */
    private void shareNotice() {
        // Image download happens only when sharing; videos and voice are refused. For other codes,
        // a toast appears only when the server type is "file"; anything else does nothing.
        if (CLICK_TYPE == 0) { //图片
            // The "share" argument is passed through to DownLoad; the callback gets the local path
            // to attach.
            DownLoad.downLoadImg(this, logInfo.getUrl(), logInfo.getName(), "share", new DownLoad.DownLodSuccess() {
                @Override
                public void downLodSuccess(String downPath) {
                    try {
                        // Any exception while building or starting the system share chooser is
                        // only printed.
                        Intent imageIntent = new Intent(Intent.ACTION_SEND);
                        imageIntent.setType("image/*");
                        imageIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(downPath));
                        startActivity(Intent.createChooser(imageIntent, "分享"));
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

        } else if (CLICK_TYPE == 1) { //视频
            // In this numbering 1 is mp3 and 2 is mp4, so both audio and video are refused here.
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);


        } else if (CLICK_TYPE == 2) { //语音
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);

        } else {  //文件
            if (TextUtils.equals("file", logInfo.getType())) {
                ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
            }
        }
    }

    /* 日志板块分享*/
    private void shareClick() {
        // Only images can be forwarded from a diary; every other known type is refused with the
        // same toast, and unknown types do nothing.
        if (TextUtils.equals(TYPE_IMG, logInfo.getType())) { //图片
            DownLoad.downLoadImg(this, logInfo.getUrl(), logInfo.getName(), "share", new DownLoad.DownLodSuccess() {
                @Override
                public void downLodSuccess(String downPath) {
                    try {
                        Intent imageIntent = new Intent(Intent.ACTION_SEND);
                        imageIntent.setType("image/*");
                        imageIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(downPath));
                        startActivity(Intent.createChooser(imageIntent, "分享"));
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            });

        } else if (TextUtils.equals(TYPE_POSITON, logInfo.getType())) { //位置
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);

        } else if (TextUtils.equals(TYPE_VOICE, logInfo.getType())) { //语音
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
        } else if (TextUtils.equals(TYPE_MV, logInfo.getType())) { //视频
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
        } else if (TextUtils.equals(TYPE_FILE, logInfo.getType())) { //文件
            ToastUitl.showToastWithImg("资源格式受限，暂时不支持转发此资源文件", ToastUitl.ImgType.ERROR);
        }
    }

    //点击
    private void clickLog() {

        // Picks the local directory before downloading: file_list keeps the path from the bundle,
        // notice and diary/schedule use their own directories, and other sources open by URL in
        // the switch below.
        if (fromWhere.equals("file_list")) {
            /* 文件列表 */
            downloadFile(CLICK_TYPE);
        } else if (fromWhere.equals("notice")) {
            /* 公告*/
            filePath = FileUtils.getNoticeFile().getPath();
            // setDataFromType gives mp3 1 and mp4 2; the opener takes 1 for video and 2 for voice.
            downloadFile(CLICK_TYPE == 1 ? 2 : CLICK_TYPE == 2 ? 1 : CLICK_TYPE);

        } else if (TextUtils.equals("schedule", fromWhere) || TextUtils.equals("diary", fromWhere)) {
            /* 日志*/
            filePath = FileUtils.getLogFile().getPath();
            // Diary and schedule both use setLogType's numbering, so no remapping is needed.
            downloadFile(CLICK_TYPE);

        } else {
            // Reached for sources such as "temporary", where CLICK_TYPE still follows setLogType
            // unless nothing set it.
            switch (CLICK_TYPE) {
                case 0: //图片
                    // The viewer receives the same URL under "imageUrl" after it is added to the
                    // shared image list.
                    ImageResourceList.getInstance().addUrl(mLogur);
                    Intent intent = new Intent(this, ImageDeatilActivity.class);
                    intent.putExtra("imageUrl", mLogur);
                    startActivity(intent);
                    break;

                case 1: //视频
                    Intent sintent = new Intent(Intent.ACTION_VIEW);
                    sintent.setDataAndType(Uri.parse(logInfo.getUrl()), "video/*");
                    startActivity(sintent);
                    break;

                case 2://语音
                    // The local file name is the creator followed by the create time, for example
                    // "Amy" and "1500000000000" give "Amy1500000000000".
                    DownLoad.downLoadFile(this, mLogur, mCreator + logInfo.getCreateTime(), new DownLoad.DownLoadCallBack2() {
                        @Override
                        public void sucess(String path) {
                            Intent mIntent = new Intent();
                            mIntent.setAction(android.content.Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(mLogur);
                            mIntent.setDataAndType(uri, "audio/*");
                            startActivity(mIntent);
                        }

                        @Override
                        public void failed(String errmsg) {

                        }
                    });
                    break;

                case 3://文件
                    // For generic files the name suffix decides the viewer: mp4 goes to a video
                    // intent, jpg or png to the image screen, mp3 to download and play, and
                    // anything else to the system opener.
                    if (!TextUtils.isEmpty(mLogInfoName)) {
                        // The suffix check is case sensitive, so "clip.MP4" falls through to the
                        // generic opener.
                        if (mLogInfoName.endsWith("mp4")) {

                            Intent fileVideo = new Intent(Intent.ACTION_VIEW);
                            fileVideo.setDataAndType(Uri.parse(mLogur), "video/*");
                            startActivity(fileVideo);

                        } else if (mLogInfoName.endsWith("jpg") || mLogInfoName.endsWith("png")) {
                            ImageResourceList.getInstance().addUrl(mLogur);
                            Intent fileImg = new Intent(this, ImageDeatilActivity.class);
                            fileImg.putExtra("imageUrl", mLogur);
                            startActivity(fileImg);

                        } else if (mLogInfoName.endsWith("mp3")) {
                            DownLoad.downLoadFile(this, mLogur, mCreator + logInfo.getCreateTime(), new DownLoad.DownLoadCallBack2() {
                                @Override
                                public void sucess(String path) {
                                    Intent mIntent = new Intent();
                                    mIntent.setAction(android.content.Intent.ACTION_VIEW);
                                    Uri uri = Uri.parse(mLogur);
                                    mIntent.setDataAndType(uri, "audio/*");
                                    startActivity(mIntent);
                                }

                                @Override
                                public void failed(String errmsg) {

                                }
                            });
                        } else {
                            // If downloadPath is set but the file has since been deleted, nothing
                            // opens and no new download starts.
                            if (!TextUtils.isEmpty(downloadPath)) {
                                File file = new File(downloadPath);
                                if (file.exists()) {
                                    FileUtils.openFile(this, file);

                                }
                            } else {
                                // Mode 2 means open after download; the file goes into the log
                                // save directory under its display name.
                                downFile(2, mLogur, FileUtils.getLogSavaDirPath(), mLogInfoName);
                            }

                        }
                    } else if (!TextUtils.isEmpty(downloadPath)) {
                        File file = new File(downloadPath);
                        if (file.exists()) {
                            FileUtils.openFile(this, file);

                        }
                    } else {
                        downFile(2, mLogur, FileUtils.getLogSavaDirPath(), mLogInfoName);
                    }

                    break;

                case 4://位置
                    Intent position = new Intent(this, LogPositionDetailsActivity.class);
                    position.putExtra("log_filename", logInfo.getName());
                    // The URL field holds the location data and is passed under the "longitude"
                    // key.
                    position.putExtra("longitude", logInfo.getUrl());
                    startActivity(position);
                    break;
                case 5:
                    Intent mIntent = new Intent();
                    mIntent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(mLogur);
                    mIntent.setDataAndType(uri, "html/*");
                    startActivity(mIntent);

                    break;
                default:
                    // Unknown codes leave the download and opening to DownLoad.downLoadAttrament.
                    DownLoad.downLoadAttrament(mLogur, this, mLogInfoName);
                    break;
            }
        }
    }


    /* 日志或公告 --下载并打开文件 */
    private void downloadFile(final int clickType) {
        // Positions have no file to fetch, so the map screen opens before any path is built.
        if (clickType == 4) { //位置
            Intent position = new Intent(this, LogPositionDetailsActivity.class);
            position.putExtra("log_filename", logInfo.getName());
            position.putExtra("longitude", logInfo.getUrl());
            startActivity(position);
            return;
        }
        // The cached copy sits at filePath plus the resource name, so the same name from the same
        // source reuses one file.
        final File file = new File(filePath, logInfo.getName());
        // When the file exists it is opened directly. Codes 3 and 5 go through FileUtils.openFile;
        // any other code opens nothing.
        if (file.exists()) {
            switch (clickType) {
                case 0: //图片
                    ImageResourceList.getInstance().addUrl(mLogur);
                    intent = new Intent(this, ImageDeatilActivity.class);
                    intent.putExtra("imageUrl", mLogur);
                    startActivity(intent);
                    break;

                case 1: //视频
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(file), "video/*");
                    startActivity(intent);
                    break;

                case 2://语音
                    Intent mIntent = new Intent();
                    mIntent.setAction(android.content.Intent.ACTION_VIEW);
                    Uri uri = Uri.fromFile(file);
                    mIntent.setDataAndType(uri, "audio/*");
                    startActivity(mIntent);
                    break;

                case 3://文件
                case 5:
                    FileUtils.openFile(this, file);
                    break;

                default:
                    break;
            }
        } else {

            // A new horizontal dialog is made for every download; tapping outside does not close
            // it.
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setTitle(logInfo.getName());
            progressDialog.setMessage("正在下载请稍后...");
            progressDialog.setMax(100);
            progressDialog.setProgress(0);
            progressDialog.show();
            progressDialog.setCanceledOnTouchOutside(false);

            final DownloadUtil downloadUtil = DownloadUtil.get();
            // Downloads into filePath under the resource name, the same spot checked above, so the
            // next call finds it.
            downloadUtil.download(logInfo.getUrl(), filePath, logInfo.getName(), new DownloadUtil.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    // Download callbacks may arrive off the main thread, so UI work is posted to
                    // it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            /* 下载成功 */
                            downloadFile(clickType);
                            progressDialog.dismiss();

                            // Runs after opening the file. Registration on the server only follows
                            // a successful download, never a cached open.
                            determineIsFileExists();
                        }
                    });
                }

                @Override
                public void onDownloading(final int progress) {
                    // Progress is set as reported; the dialog's max is 100, so values are treated
                    // as percentages.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setProgress(progress);
                        }
                    });
                }

                @Override
                public void onDownloadFailed(Exception e) {
                    // On failure the dialog is closed with no message, and the next tap starts a
                    // new download.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                        }
                    });
                }
            });

        }
    }

    /**
     * 判断资源文件是否在云端是否存在，以及文件夹是否创建
     */
    private void determineIsFileExists() {
        // Read before the type check; for type 0 it is null and unused.
        String parentId = getParentId();
        // Type 0 (file_list and other sources) has no project folder to sync, so nothing is
        // registered.
        if (getType() == 0) {
            return;
        }

        // An empty id means the local record has no folder yet, so the root folders are listed and
        // the matching one is found or created.
        if (TextUtils.isEmpty(parentId)) {
            /* 如果刚启动应用还没有创建特定的根目录*/
            selectLogFolder(getType());

        } else {
            // Lists the parent folder's entries. A null body or non-200 code stops here with
            // nothing registered.
            FolderListPresenter.getFileList(parentId, new Callback<FileResourceBean>() {
                @Override
                public void onResponse(Call<FileResourceBean> call, Response<FileResourceBean> response) {
                    FileResourceBean fileResourceBean = response.body();

                    if (fileResourceBean != null && fileResourceBean.getCode() == 200) {
                        List<FileResourceBean.DataEntity> dataEntitys = fileResourceBean.getData();
                        // A match needs both the same name and the same URL; same name with a
                        // different URL still gets registered.
                        for (FileResourceBean.DataEntity data : dataEntitys) {

                            if (data.getName().equals(logInfo.getName()) && data.getUrl().equals(logInfo.getUrl())) {
                                return;
                            }
                        }

                        /* 当接口返回并且没有此记录，将执行此方法 */
                        noticeServiceAddNoticeFile(getParentId());
                    }
                }

                @Override
                public void onFailure(Call<FileResourceBean> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Maps fromWhere to 1 for diary or schedule, 2 for notice, 0 otherwise; the folder code uses 1
     * for the log folder and anything else for the notice folder.
     */
    private int getType() {
        int type = 0;

        type = (fromWhere.equals("diary") || fromWhere.equals("schedule")) ? 1 : (fromWhere.equals("notice")) ? 2 : 0;

        return type;
    }

    /**
     * Returns the stored log folder id for diary or schedule, the notice folder id for notice, and
     * null otherwise.
     */
    private String getParentId() {
        String parentId = null;

        if (fromWhere.equals("diary") || fromWhere.equals("schedule")) {
            parentId = LocalDataPackage.getInstance().getLogFolderId();

        } else if (fromWhere.equals("notice")) {
            parentId = LocalDataPackage.getInstance().getNoticeFolderId();
        }
        return parentId;
    }

    /**
     * 查询项目下对应的日志文件夹
     */
    private void selectLogFolder(final int type) {
        // Builds a FileBean for the KEY_NODE root so its child folders can be listed.
        FileBean fileBean = new FileBean();
        fileBean.setName(FileEnum.KEY_NODE.getName());
        fileBean.setId(FileEnum.KEY_NODE.getId());

        // Any failure or non-200 reply ends the flow silently, and the file stays unregistered.
        FolderListPresenter.getFolderList(fileBean, new Callback<DirectoryBean>() {
            @Override
            public void onResponse(Call<DirectoryBean> call, Response<DirectoryBean> response) {
                DirectoryBean bean = response.body();
                if (bean != null && bean.getCode() == 200) {
                    List<OperationDefaultFilesBean.DataBean> dataBeans = bean.getData();
                    hashFolder(type, dataBeans);
                }
            }

            @Override
            public void onFailure(Call<DirectoryBean> call, Throwable t) {

            }
        });

    }

    /**
     * Goes through every root folder, recording each one in LocalDataPackage and creating a
     * matching local directory, then decides whether the needed folder exists.
     */
    private void hashFolder(int type, List<OperationDefaultFilesBean.DataBean> dataBeans) {
        boolean hashFolder = false;

        for (int i = 0; i < dataBeans.size(); i++) {
            FileBean bean = new FileBean(dataBeans.get(i));
            // Local directories are made under the current filePath, which clickLog set to the log
            // or notice directory.
            File file = new File(filePath, bean.getName());
            LocalDataPackage.getInstance().setKeyNodeFileList(bean);
            if (!file.exists()) {
                file.mkdirs();
            }

            // Type 1 looks for the folder named "日志文件"; any other type looks for "公告文件".
            if (bean.getName().equals((type == 1) ? "日志文件" : "公告文件")) {
                hashFolder = true;
            }
        }

        // Found: determineIsFileExists runs again and re-reads getParentId. It takes the listing
        // branch only once LocalDataPackage returns a non-empty id.
        if (hashFolder) {
            determineIsFileExists();

        } else {
            /* 执行该方法意味着该项目还没有创建公告或者日志文件夹，所以需要创建日志或者公告 */
            createLogFolder();

        }
    }

    private void createLogFolder() {
        // Chooses the name with the same type rule as hashFolder, so the created folder is the one
        // the next lookup expects.
        final String folderName = (getType() == 1) ? "日志文件" : "公告文件";
        FileUtils.createdFolder(folderName, FileEnum.KEY_NODE.getId(), new HttpListener() {
            @Override
            public void onSucceed(int what, com.yanzhenjie.nohttp.rest.Response<String> strData) {
                // The reply must be JSON whose "data" field is the new folder id; that id is
                // stored before the check is repeated.
                JSONObject object = JSON.parseObject(strData.get());
                FileBean fileBean = new FileBean();
                fileBean.setName(folderName);
                fileBean.setId(object.getString("data"));
                LocalDataPackage.getInstance().setKeyNodeFileList(fileBean);
                // Runs the existence check again, now hoping to find a parent id for the new
                // folder.
                determineIsFileExists();
            }
        });
    }

    /**
     * 将该文件登记到项目资源中
     */
    private void noticeServiceAddNoticeFile(String pid) {
        // Builds a POST to "projectResource/add" that links the downloaded resource to the project
        // folder.
        HttpRequest request = HttpRequest.createdPost("projectResource/add");
        // Project and user ids come from LocalDataPackage, not from the bundle's projectId.
        request.put("projectId", LocalDataPackage.getInstance().getProjectId());
        request.put("userId", LocalDataPackage.getInstance().getUserId());
        // pid is the parent folder id, sent as "fileId", so the resource is added under that
        // folder.
        request.put("fileId", pid);
        request.put("name", logInfo.getName());
        request.put("url", logInfo.getUrl());
        request.put("type", "project");
        // 109 is the request tag; a null listener means the reply is not handled here.
        request.request(109, null);
    }

    @Override
    public void onResponse(Call<QueryHistoryResponse> call, Response<QueryHistoryResponse> response) {
        // Fills the history list only when the code is 200, data is present and getSize() is
        // positive; otherwise the list keeps its current adapter.
        if (response.body().getCode() == 200) {
            if (response.body().getData() != null) {
                if (response.body().getSize() > 0) {
                    NickedrecordAdapter adapter = new NickedrecordAdapter(this, response.body().getData());
                    mListiew.setAdapter(adapter);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<QueryHistoryResponse> call, Throwable t) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 107 is the request code used when the contact picker was started from the share button.
        if (requestCode == 107 && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                @SuppressWarnings("unchecked")
                ArrayList<ContactInfoEntity> mconatcntList = (ArrayList<ContactInfoEntity>) data.getSerializableExtra("contactpeople");
                if (mconatcntList != null && mconatcntList.size() > 0) {

                    // The list is reused but cleared, so each pick replaces the previous
                    // recipients instead of adding to them.
                    if (shareToUsers == null) {
                        shareToUsers = new ArrayList<>();
                    } else {
                        shareToUsers.clear();
                    }

                    // Contacts with no UeeId, and the current user, are skipped. For example, if
                    // you pick yourself and two others, only the two others remain.
                    for (int i = 0; i < mconatcntList.size(); i++) {
                        if (mconatcntList.get(i).getUeeId() != null) {
                            if (!TextUtils.equals(LocalDataPackage.getInstance().getUserId(), mconatcntList.get(i).getUeeId())) {
                                shareToUsers.add(mconatcntList.get(i));
                            }
                        }

                    }

                    /* 转发消息 */
                    if (ChatUtils.getInstance().isLogin()) {
                        // Sending starts right after loginChat in both branches, so if the login
                        // has not finished, sendFileTo tries loginChat again itself.
                        shareToUsersByChat();
                    } else {
                        ChatUtils.getInstance().loginChat();
                        shareToUsersByChat();
                    }
                }
            }
        }
    }

    /**
     * Sends downloadPath to each contact, using the lower-cased UeeId as the chat user name.
     */
    private void shareToUsersByChat() {
        if (shareToUsers != null) {

            for (ContactInfoEntity entity : shareToUsers) {
                if (!TextUtils.isEmpty(entity.getUeeId())) {
                    String s = entity.getUeeId().toLowerCase();
                    sendFileTo(downloadPath, entity.getUserName(), s);
                }
            }
        }
    }

    private void sendFileTo(String path, String toNickname, String toChatUsername) {
        // Without a resource there is nothing to describe, so no message is sent.
        if (logInfo == null) {
            return;
        }

        if (!ChatUtils.getInstance().isLogin()) {
            ChatUtils.getInstance().loginChat();
        }
        // Records the conversation against the current project before sending, so the chat can be
        // linked back to it.
        ChatUtils.getInstance().setChatConversationInfoToDB(toChatUsername, LocalDataPackage.getInstance().getProjectId());
        // Notices choose the message kind by CLICK_TYPE in setDataFromType's numbering; other
        // sources use the server type string below.
        if (TextUtils.equals(fromWhere, "notice")) {
            // Code 0 sends an image, 3 and 5 send a file, 1 (mp3) sends voice, and 2 (mp4) sends
            // nothing.
            if (CLICK_TYPE == 0) {
                LogUtils.i("发送消息：" + toChatUsername + "::" + toNickname + "---" + path);
                ChatUtils.getInstance().setSingleChatNickName(toNickname).sendImageMessage(path, toChatUsername, chatFragmentHelper, 0, new ChatUtils.ChatDataCallBack() {
                    @Override
                    public void chatCallBack(Object o) {
                        ToastUtils.showShort("分享成功");
                    }
                });

            } else if (CLICK_TYPE == 5 || CLICK_TYPE == 3) {
                ChatUtils.getInstance().setSingleChatNickName(toNickname).sendFileMessage(path, chatFragmentHelper, 0, toChatUsername, new ChatUtils.ChatDataCallBack() {
                    @Override
                    public void chatCallBack(Object o) {
                        ToastUtils.showShort("分享成功");
                    }
                });

            } else if (CLICK_TYPE == 2) {

            } else if (CLICK_TYPE == 1) {
                // The number 10 is passed as the voice length argument of sendVoiceMessage.
                ChatUtils.getInstance().setSingleChatNickName(toNickname).sendVoiceMessage(path, 10, chatFragmentHelper, 0, toChatUsername, new ChatUtils.ChatDataCallBack() {
                    @Override
                    public void chatCallBack(Object o) {
                        ToastUtils.showShort("分享成功");
                    }
                });

            }

            /* 项目日志 */
        } else {
            // Images, files and voice send messages; video and position send nothing.
            if (TextUtils.equals(TYPE_IMG, logInfo.getType())) {
                LogUtils.i("发送消息：" + toChatUsername + "::" + toNickname + "---" + path);
                ChatUtils.getInstance().setSingleChatNickName(toNickname).sendImageMessage(path, toChatUsername, chatFragmentHelper, 0, new ChatUtils.ChatDataCallBack() {
                    @Override
                    public void chatCallBack(Object o) {
                        ToastUtils.showShort("分享成功");
                    }
                });

            } else if (TextUtils.equals(TYPE_FILE, logInfo.getType())) {
                ChatUtils.getInstance().setSingleChatNickName(toNickname).sendFileMessage(path, chatFragmentHelper, 0, toChatUsername, new ChatUtils.ChatDataCallBack() {
                    @Override
                    public void chatCallBack(Object o) {
                        ToastUtils.showShort("分享成功");
                    }
                });

            } else if (TextUtils.equals(TYPE_MV, logInfo.getType())) {

            } else if (TextUtils.equals(TYPE_VOICE, logInfo.getType())) {
                ChatUtils.getInstance().setSingleChatNickName(toNickname).sendVoiceMessage(path, 10, chatFragmentHelper, 0, toChatUsername, new ChatUtils.ChatDataCallBack() {
                    @Override
                    public void chatCallBack(Object o) {
                        ToastUtils.showShort("分享成功");
                    }
                });

            } else if (TextUtils.equals(TYPE_POSITON, logInfo.getType())) {

            }
        }

    }

    /**
     * Stops the player when the screen loses focus, if one exists and is playing.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
    }

    /**
     * Also stops on onStop, even if the player is not playing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }


    //文件类型
    private void setDataFromType() {
        // Classifies by URL suffix; the icon and format label come from FormatUtils first, then
        // the branches below may override them.
        if (logInfo != null) {
            if (!TextUtils.isEmpty(logInfo.getUrl())) {
                String fileName = logInfo.getUrl();
                // mLogur was set from the same URL in initData, so fileName and mLogur match here.
                FormatUtils.initIcon(mTupian, mLogur);
                mLogType.setText("格式信息: " + FormatUtils.getFormatName(mLogur));
                RILE_TYPE = "." + FormatUtils.getFormatName(mLogur);

                // Checks run in order and match case-sensitively on the URL ending. For example,
                // "plan.docx" sets code 3, while "scan.PDF" matches no pdf check and lands in
                // "other".
                if (fileName.endsWith("pages")) { //文档
                    mLogType.setText("格式信息: pages");
                    mTitle.setText("文档");
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                    CLICK_TYPE = 3;
                } else if (fileName.endsWith("xls") || fileName.endsWith("xlsx") || fileName.endsWith("numbers")) { //表格
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                    CLICK_TYPE = 3;
                } else if (fileName.endsWith("doc") || fileName.endsWith("docx")) { //word
                    CLICK_TYPE = 3;
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                } else if (fileName.endsWith("ppt") || fileName.endsWith("pptx")) { //幻灯片
                    CLICK_TYPE = 3;
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                } else if (fileName.endsWith("pdf")) { //pdf
                    CLICK_TYPE = 3;
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                } else if (fileName.endsWith("txt")) { //文本
                    CLICK_TYPE = 3;
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                } else if (fileName.endsWith("jpeg") || fileName.endsWith("jpg") || fileName.endsWith("JPG") || fileName.endsWith("png") || fileName.endsWith("PNG")) { //图片
                    // Images keep forward and share active; this is the only branch that grays
                    // neither.
                    CLICK_TYPE = 0;
                } else if (fileName.endsWith("mp3")) { //语音
                    // Audio takes code 1 here, unlike setLogType, where 1 means video.
                    CLICK_TYPE = 1;
                    mLogType.setText("格式信息: mp3");
                    mTitle.setText("音频");
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                } else if (fileName.endsWith("mp4")) {
                    // Video takes code 2 here, which the share button refuses and sendFileTo
                    // skips.
                    CLICK_TYPE = 2;
                    mLogType.setText("格式信息: mp4");
                    mTitle.setText("视频");
                    GlideImgManager.glideLoaderNo(this, logInfo.getUrl(), R.drawable.ic_video_default, mTupian);
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                    Commonutils.setImg(this, mShare, R.drawable.share_gray);
                } else if (fileName.endsWith("htm") || fileName.endsWith("html")) {
                    // Code 5 is only set here; clickLog and downloadFile open it through the
                    // system opener or FileUtils.openFile.
                    CLICK_TYPE = 5;
                    mLogType.setText("格式信息: html");
                    mTitle.setText("网页");
                    GlideImgManager.glideLoaderNo(this, logInfo.getUrl(), R.mipmap.file_icon_h5, mTupian);
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                    Commonutils.setImg(this, mShare, R.drawable.share_gray);
                } else {
                    // Unknown suffixes are treated as generic files with code 3.
                    CLICK_TYPE = 3;
                    mLogType.setText("格式信息: other");
                    mTitle.setText("其他");
                    Commonutils.setImg(this, mForwarding, R.drawable.forwarding_gray);
                    Commonutils.setImg(this, mShare, R.drawable.share_gray);
                }

                // Rename is always disabled for notice resources once a URL is present.
                mRename.setClickable(false);
                Commonutils.setImg(this, mRename, R.drawable.rename_gray);

            }
        }


    }


    private void backUnread(String downloadPath) {
        // Shows the saved path in a hint dialog; cancel, confirm and close all just close it.
        AlertDialog deleteProject = DialogUtils.getInstance().showDialog(this, R.layout.dialog_newmsg_checkhint);
        TextView mContent = (TextView) deleteProject.findViewById(R.id.dialog_hintContent_tv);
        Button mCancanl = (Button) deleteProject.findViewById(R.id.dialog_cancal_btn);
        Button mOk = (Button) deleteProject.findViewById(R.id.dialog_edit_btn);
        ImageView mClose = (ImageView) deleteProject.findViewById(R.id.dialog_close);
        mOk.setText("确定");
        mCancanl.setText("取消");
        // The message is the fixed prefix followed by the full saved path.
        String jueseType = "文件已保存，路径：" + downloadPath;
        mContent.setText(jueseType);
        mCancanl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });
        mOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });

        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().closeDialog();
            }
        });


    }

    /**
     * @param savePath     保存文件的目录
     * @param saveFileName 保存的文件名
     */
    public void downFile(final int type, String url, String savePath, String saveFileName) {
        // Builds a dialog only when none is held. Success and failure set the field to null, so
        // the next call builds a fresh one.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            if (type == 1) {
                progressDialog.setTitle("正在另存为附件");
                progressDialog.setMessage("正在下载请稍后...");
            } else if (type == 2) {
                progressDialog.setTitle("正在打开附件");
                progressDialog.setMessage("正在打开请稍后...");
            }
            progressDialog.setProgress(0);
            progressDialog.setMax(100);
            progressDialog.show();
            progressDialog.setCancelable(true);
        }

        // Mode 1 shows the saved path when done and mode 2 opens the file. The URL, directory and
        // name are passed to DownloadUtil as given.
        DownloadUtil.get().download(url, savePath, saveFileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(final File file) {

                // Dismisses and drops the dialog before the UI work is posted, so later progress
                // callbacks find null and do nothing.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Saved so later shares and taps reuse this copy instead of downloading
                        // again.
                        downloadPath = file.getPath();
                        if (type == 1) {
                            backUnread(downloadPath);
                        } else if (type == 2) {
                            FileUtils.openFile(LogdatailsImagesActivity.this, file);
                        }

                    }
                });
            }

            @Override
            public void onDownloading(int progress) {
                // Only lets the bar move forward, so a lower or repeated value is ignored.
                if (progressDialog != null && progressDialog.getProgress() < progress) {
                    progressDialog.setProgress((progress));
                }
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // On failure the dialog closes with no message and downloadPath is left unchanged.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
        });
    }

    /**
     * Only does the default back action; any result set by a rename has already been recorded.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
