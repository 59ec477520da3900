/*
 * Runs a project chat screen that shows one conversation in three message lists at once: a left
 * list with no user filter, a right list filtered to followed members, and a bottom list filtered
 * to the current user. Text, voice, image and file messages are sent through ChatUtils, and each
 * send callback refreshes the lists so the new message appears. Two server requests started from
 * onResume fill the header avatar rows and the follow list that narrows the right panel. Incoming
 * messages arrive through an EMMessageListener added in initView and removed in onDestroy, where
 * the RxBus subscriptions and the history fetch thread are also released. A horizontal swipe over
 * the left panel, or the switch icon, widens it to full width and back.
 */
package elredor.yingdongkeji.com.threeti.ProjectChat;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.utils.ImageFileZoomUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseVoiceRecorderView;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

import rx.Subscription;
import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.Bean.FileResourceBean;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.requestinterface.ApiService;
import elredor.yingdongkeji.com.threeti.utils.DialogUtils;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.JsonUtil;
import elredor.yingdongkeji.com.threeti.utils.PermissionsUtil;
import elredor.yingdongkeji.com.threeti.utils.RetrofitUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;
import elredor.yingdongkeji.com.threeti.utils.SharedPrefUtil;

public class ActivityProjectChat extends BaseActivity {
    /**
     * Packs the conversation id, chat type and display name into extras under the keys initView
     * reads back; the id is lowercased there, so callers may pass it in any case.
     */
    public static void startAction(Activity activity, String toChatUserName, int chatType, String toNickName){
        Intent intent = new Intent(activity,ActivityProjectChat.class);
        intent.putExtra("userId",toChatUserName);
        intent.putExtra("chatType",chatType);
        intent.putExtra("singleChatToUserName",toNickName);
        activity.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_projectchat;
    }

    @Override
    protected void onResume() {
        // Runs on each return to the screen, so the follow list and group members are fetched
        // again, for example after coming back from the add-follow or group edit screens.
        super.onResume();
        getChatAttentionData();
        String title;
        // Chat type 1 takes the group path: the title comes from the locally cached group, falls
        // back to the raw id when the SDK has no group for it, and the member header is requested.
        if (toChatUsername != null && !toChatUsername.isEmpty() && chatType == 1) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null){
                title = group.getGroupName();
            }else {
                title = toChatUsername;
            }
            if (tvTitle != null){
                tvTitle.setText(title);
            }
            getGroupNames();
        }
        // The left list is asked to select its last item, while the other two are only refreshed.
        if (leftMessagelist!=null){
            leftMessagelist.refreshSelectLast();
        }
        if (bottom_Easelist!=null){
            bottom_Easelist.refresh();
        }
        if (rightEaselist!=null){
            rightEaselist.refresh();
        }
        // A title stored in shared preferences under the conversation id overrides both the
        // nickname and the group name; with nothing stored the default is empty and the title set
        // above stays.
        String s = SharedPrefUtil.getString(this, toChatUsername, "");
        if (!s.isEmpty()){
            tvTitle.setText(s);
        }

    }

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_change)
    ImageView imgChange;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.left_messagelist)
    EaseChatMessageList leftMessagelist;
    @BindView(R.id.voice_recorder)
    EaseVoiceRecorderView voiceRecorderView;
    @BindView(R.id.input_menu)
    EaseChatInputMenu inputMenu;

    /**
     * Taken from the left list in initLeftMessageList and stopped by the paging methods when a
     * load ends.
     */
    private SwipeRefreshLayout leftSwipeRefreshLayout;
    /**
     * True while the left panel sits at half width; leftLayoutChange sets it to false when the
     * panel expands to full width and back to true when it shrinks.
     */
    private boolean isChange = true;

    /**
     * Conversation type as an int, compared against EMConversationType ordinals and passed on to
     * ChatUtils and the three message lists.
     */
    protected int chatType;
    /**
     * Asked for in initView with creation enabled; the paging methods read its earliest loaded
     * message as the anchor for older pages.
     */
    private EMConversation conversation;
    private InputMethodManager inputManager;
    /**
     * When non-null it gets the first chance to handle an extend-menu click, and it is passed to
     * each ChatUtils send call.
     */
    protected EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper;
    /**
     * Last file path sent from the file picker or the project chat folder; the send callbacks read
     * it to start the server upload check.
     */
    private String filePath;
    /**
     * Capture target from the last camera launch, checked when the ITEM_TAKE_PICTURE result
     * arrives.
     */
    private File cameraFile;
    private String toNickName;
    /**
     * Follow data from getChatAttentionData; the add-follow button does nothing until it is set.
     */
    private ChatAttentionBean.DataEntity specialDataBean;
    /**
     * Full member list from getGroupNames, kept unfiltered for the group edit screen while the
     * header shows only status "0" members.
     */
    private List<GroupDataBean.DataEntity> groupDataList;

    /**
     * itemStrings, itemdrawables and itemIds are parallel: initInputMenu reads index i of each to
     * register one extend-menu entry, looping to itemStrings.length, so the three arrays must keep
     * the same length and order.
     */
    protected int [] itemStrings = { R.string.selectpic,R.string.takephoto, R.string.voices, R.string.takevideo, R.string.pjtChat,R.string.dir,
            R.string.historydir };
    protected int[] itemdrawables = { R.drawable.selectpic, R.drawable.takephoto, R.drawable.voice, R.drawable.video,R.mipmap.pjt_chat_folder,
            R.mipmap.folder_manager, R.drawable.historydir };
    protected int[] itemIds = { ITEM_PICTURE, ITEM_TAKE_PICTURE, ITEM_VOICE, ITEM_VIDEO, ITEM_CHAT,ITEM_HISTORYDIR,ITEM_DIR };

    /**
     * These ids serve as extend-menu item ids, and ITEM_TAKE_PICTURE, ITEM_VIDEO and ITEM_CHAT are
     * also compared against request codes in onActivityResult.
     */
    static final int ITEM_PICTURE = 1;
    static final int ITEM_TAKE_PICTURE = 2;
    static final int ITEM_VOICE = 3;
    static final int ITEM_VIDEO = 4;
    /**
     * ITEM_CHAT is 5, the same value the menu handler passes to ActivityManager.setRequestCode
     * before opening the project chat folder or the work chain folder.
     */
    static final int ITEM_CHAT = 5;
    static final int ITEM_HISTORYDIR = 6;
    static final int ITEM_DIR = 7;


    @BindView(R.id.left_fll)
    FrameLayout leftFll;
    @BindView(R.id.right_easelist)
    EaseChatMessageList rightEaselist;
    @BindView(R.id.bottom_easelist)
    EaseChatMessageList bottom_Easelist;
    private SwipeRefreshLayout rightSwipeRefreshLayout;
    private SwipeRefreshLayout bottomSwipeRefreshLayout;
    @BindView(R.id.chat_frl)
    FrameLayout chatFrl;

    /**
     * Set once in initRcvParams after the first layout, as two thirds of the container height and
     * half its width; leftLayoutChange restores the left panel to modelWidth when it shrinks.
     */
    private int modelHeight;
    private int modelWidth;


    @BindView(R.id.right_headertv)
    TextView rightHeadertv;
    @BindView(R.id.right_headersrcv)
    RecyclerView rightHeadersrcv;
    @BindView(R.id.left_headersrcv)
    RecyclerView leftHeadersrcv;
    @BindView(R.id.left_headertv)
    TextView leftHeadertv;
    @BindView(R.id.headerLayout)
    LinearLayout headerLayout;
    @BindView(R.id.addatentionperson)
    ImageView addatentionperson;

    /**
     * Captured after the first layout: the header's original params and a match-parent pair.
     * leftLayoutChange swaps between them, so it relies on that layout pass having run.
     */
    private LinearLayout.LayoutParams headerLayoutParams;
    private LinearLayout.LayoutParams headerLayoutParamsFill;


    /**
     * Number of messages requested per page by both the local and the roaming load.
     */
    private int pagesize = 10;
    /**
     * Set to true and not changed here, so initView creates the fetch thread and the refresh
     * handlers take the server-history path.
     */
    private boolean isRoaming=true;
    private boolean isloading = false;
    private boolean haveMoreData = true;

    private String toChatUsername;

    /**
     * Single-thread executor, so history fetches from the three lists run one at a time off the
     * main thread; it is declared as Executor, hence the instanceof check before shutdown in
     * onDestroy.
     */
    private Executor fetchQueue;

    /**
     * One listener instance shared by all extend-menu items; it switches on the item id.
     */
    private MyItemClickListener extendMenuItemClickListener = new MyItemClickListener();

    /**
     * Subscription to the "finish_chattype_change" event, which closes this screen; kept so
     * onDestroy can unsubscribe.
     */
    private Subscription finishSubscription;

    @Override
    protected void initView() {

        // Binding must come first, because the views used below, starting with tvTitle, are
        // ButterKnife fields.
        ButterKnife.bind(this);
        chatType = getIntent().getIntExtra("chatType",0);
        // Requires the "userId" extra, which startAction supplies; the lowercased id is then used
        // for the conversation, the preference title key and the server requests.
        toChatUsername = getIntent().getStringExtra("userId").toLowerCase();
        toNickName = getIntent().getStringExtra("singleChatToUserName");



        // The nickname is a placeholder title; onResume may replace it with the group name or a
        // stored title.
        if (toNickName!=null){
            tvTitle.setText(toNickName);
        }
        // The layout listener registered here fires only on a later layout pass, after initView
        // returns, so the panel sizes are applied once the views are measured.
        initRcvParams();
        initInputMenu();
        // Added here and removed in onDestroy, so incoming messages refresh the three lists for as
        // long as the screen exists.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        // The last argument true makes the SDK create the conversation when none is stored yet.
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);

        if (isRoaming){
            fetchQueue = Executors.newSingleThreadExecutor();
        }

        initLeftMessageList();
        initBottomEaseList();
        // The right list starts with an empty member filter; getChatAttentionData initialises it
        // again with the followed user ids once they arrive.
        List<String> users = new ArrayList<>();
        initRightMessageList(users);

        // For a non-group chat the left header shows the partner alone, built from locally known
        // user info; when that info is null, the left header is not filled here.
        if (chatType!= EMConversation.EMConversationType.GroupChat.ordinal()){
            List<GroupDataBean.DataEntity> singleList = new ArrayList<>();
            GroupDataBean.DataEntity entity = new GroupDataBean.DataEntity();
            EaseUser easeUser = ChatUtils.getInstance().getUserInfo(toChatUsername);
            if (easeUser!=null){
                // Status "0" is the value getGroupNames keeps for group members, so the
                // single-chat entry has the same shape.
                entity.setStatus("0");
                entity.setMainPic(easeUser.getAvatar());
                entity.setUserName(easeUser.getNickname());
                singleList.add(entity);
                iniLeftHeaderNums(singleList);
            }
        }

        // A post on this tag closes the screen whatever its payload.
        finishSubscription = RxBus.getInstance().register("finish_chattype_change").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                finish();
            }
        });

    }



    private void initInputMenu() {
        // Fetched here for hideKeyboard, which the list touch handlers and the extend-menu handler
        // call.
        inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }

        inputMenu.init(null);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                // Typed text goes through sendTextMessage, which sends @-mentions by a separate
                // path.
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                   boolean has = false;
                // Without the record permission a toast is shown and false is returned, so the
                // press is not consumed and no recording starts.
                if (!PermissionsUtil.hasPermission(ActivityProjectChat.this, Manifest.permission.RECORD_AUDIO)) {
                    ToastUtils.showShort("无录音权限，请手动打开权限");
                } else {
                    // The recorder view handles the press-and-hold gesture; its return value tells
                    // the input menu whether the touch was handled.
                    has = voiceRecorderView.onPressToSpeakBtnTouch(v, event, new EaseVoiceRecorderView.EaseVoiceRecorderCallback() {
                        @Override
                        public void onVoiceRecordComplete(String voiceFilePath, int voiceTimeLength) {
                            // When recording completes, the voice file and its length go to
                            // ChatUtils with the single-chat nickname set; after the send, the
                            // left and bottom lists move to the newest message.
                            ChatUtils.getInstance().setSingleChatNickName(toNickName).sendVoiceMessage(voiceFilePath, voiceTimeLength, chatFragmentHelper, chatType, toChatUsername, new ChatUtils.ChatDataCallBack() {
                                @Override
                                public void chatCallBack(Object o) {
                                    leftMessagelist.refreshSelectLast();
                                    bottom_Easelist.refresh();
                                    bottom_Easelist.refreshSelectLast();

                                }
                            });
                        }
                    });

                }
                return has;
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {

            }
        });
        if (chatType == 0){//个人对话
        }
    }

    private void initRcvParams() {
        // Sizes depend on the container's measured size, which is known only after layout, so the
        // work waits for a global layout pass.
        chatFrl.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed at once so the sizes are computed a single time; later layout passes
                // leave the panels alone.
                chatFrl.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // 右侧占上方三分之二、底部占三分之一，左右各占一半宽度
                modelHeight = chatFrl.getHeight() / 3 * 2;
                modelWidth = chatFrl.getWidth() / 2;
                int bottomHeight = chatFrl.getHeight() / 3;
                FrameLayout.LayoutParams leftRcvParams = (FrameLayout.LayoutParams) leftFll.getLayoutParams();
                // -1 is MATCH_PARENT: the left panel spans the full height at half the width, for
                // example 540 of 1080 pixels.
                leftRcvParams.height = -1;
                leftRcvParams.width = modelWidth;
                leftFll.setLayoutParams(leftRcvParams);
                FrameLayout.LayoutParams rightRcvParams = (FrameLayout.LayoutParams) rightEaselist.getLayoutParams();
                rightRcvParams.height = modelHeight;
                rightRcvParams.width = modelWidth;
                rightEaselist.setLayoutParams(rightRcvParams);
                FrameLayout.LayoutParams bottomRcvParams = (FrameLayout.LayoutParams) bottom_Easelist.getLayoutParams();
                bottomRcvParams.width = modelWidth;
                bottomRcvParams.height = bottomHeight;
                bottom_Easelist.setLayoutParams(bottomRcvParams);
                // The header's current params are saved and a match-parent pair is built; neither
                // is applied until leftLayoutChange runs.
                headerLayoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
                headerLayoutParamsFill = new LinearLayout.LayoutParams(-1, -1);
            }
        });
    }

    @Override
    protected void initData() {

        // Posters on "activityProjectChat" must send a String, since the payload is cast to String
        // and sent as a file path; onDestroy unregisters the tag.
        RxBus.getInstance().register("activityProjectChat").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                String str = (String) o;
                // After the file is sent, all three lists move to their newest message.
                ChatUtils.getInstance().setSingleChatNickName(toNickName).sendFileMessage(str, chatFragmentHelper, chatType, toChatUsername, new ChatUtils.ChatDataCallBack() {
                    @Override
                    public void chatCallBack(Object o) {
                        leftMessagelist.refreshSelectLast();
                        bottom_Easelist.refreshSelectLast();
                        rightEaselist.refreshSelectLast();

                    }
                });
            }
        });

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void loadData() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or camera leaves everything
        // unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == ITEM_TAKE_PICTURE) {
                // The camera file is passed to ImageFileZoomUtils before sending; the two prints
                // show its length before and after that call.
                if (cameraFile != null && cameraFile.exists()){
                    System.out.println("拍照文件大小："+cameraFile.length());
                    ImageFileZoomUtils.getInstance().zoomFile(cameraFile).startZoom();
                    System.out.println("拍照文件大小："+cameraFile.length());
                    ChatUtils.getInstance().setSingleChatNickName(toNickName).sendImageMessage(cameraFile.getAbsolutePath(), toChatUsername, chatFragmentHelper, chatType, new ChatUtils.ChatDataCallBack() {
                        @Override
                        public void chatCallBack(Object data) {
                            leftMessagelist.refreshSelectLast();
                            bottom_Easelist.refreshSelectLast();
                            rightEaselist.refreshSelectLast();

                        }
                    });
                }
            } else if (requestCode == ChatUtils.REQUEST_CODE_LOCAL) {
                // The picked image arrives as a Uri, which is handed to ChatUtils together with
                // this activity.
                if (data != null) {
                    Uri selectedImage = data.getData();
                    if (selectedImage != null) {
                        ChatUtils.getInstance().setSingleChatNickName(toNickName).sendPicByUri(selectedImage,this, toChatUsername, chatFragmentHelper, chatType, new ChatUtils.ChatDataCallBack() {
                            @Override
                            public void chatCallBack(Object data) {
                                leftMessagelist.refreshSelectLast();
                                bottom_Easelist.refreshSelectLast();
                                rightEaselist.refreshSelectLast();
                            }
                        });
                    }
                }

            } else if (requestCode == ITEM_VIDEO) { // 发送选中的文件
                // The returned Uri is turned into a file path: with FileFilter.getPath on API
                // levels above 19, otherwise with getRealPathFromURI.
                Uri uri = data.getData();
                String filePath = "";
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    filePath = uri.getPath();
                }
                if (Build.VERSION.SDK_INT > 19) {
                    filePath = FileFilter.getPath(this, uri);
                } else
                    filePath = FileFilter.getRealPathFromURI(uri);
                // Stored in the field so the send callback below can pass it to the upload check.
                this.filePath = filePath;
                ChatUtils.getInstance().setSingleChatNickName(toNickName).sendFileMessage(filePath, chatFragmentHelper, chatType, toChatUsername, new ChatUtils.ChatDataCallBack() {
                    @Override
                    public void chatCallBack(Object o) {
                        leftMessagelist.refreshSelectLast();
                        bottom_Easelist.refreshSelectLast();
                        rightEaselist.refreshSelectLast();
                        //判断文件服务器是否存在，不存在则上传
                        notifyServiceUploadActivity(ActivityProjectChat.this.filePath);
                    }
                });

            } else if (requestCode == ITEM_CHAT) {// 发送返回路径的文件
                if (data != null) {
                    // The project chat folder picker returns a path under "filePath"; inside the
                    // callback below, filePath refers to this field.
                    this.filePath = data.getStringExtra("filePath");
                    ChatUtils.getInstance().setSingleChatNickName(toNickName).sendFileMessage(this.filePath, chatFragmentHelper, chatType, toChatUsername, new ChatUtils.ChatDataCallBack() {
                        @Override
                        public void chatCallBack(Object o) {
                            leftMessagelist.refreshSelectLast();
                            bottom_Easelist.refreshSelectLast();
                            rightEaselist.refreshSelectLast();
                            notifyServiceUploadActivity(filePath);
                        }
                    });
                }
            } else if (requestCode == ChatUtils.REQUEST_CODE_MAP) {
                data.getDoubleExtra("latitude", 0);
                data.getDoubleExtra("longitude", 0);
                String locationAddress = data.getStringExtra("address");
                // Only the address is checked; a null or empty one shows a can't-get-location
                // toast.
                if (locationAddress == null || locationAddress.equals("")) {
                    Toast.makeText(this, R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
                }

            }
        }
    }

    /**
     * Copies the sent file into the local project chat folder, and only when that copy is new asks
     * the server whether a file of the same name is in the chat folder, uploading it if not. A
     * name already present locally is skipped, so sending report.pdf a second time makes no
     * request.
     */
    private void notifyServiceUploadActivity(String filePath) {
        File file = new File(filePath);
        boolean b = copyFileToChatFolder(file);
        if (b){
            queryIsExistService(file, new HttpData<Boolean>() {
                @Override
                public void initData(Boolean aBoolean) {
                    if (!aBoolean){
                        // The upload goes to the project chat folder id, the same folder whose
                        // listing was just checked.
                        FileUtils.upLoadFile(filePath,file.getName(),LocalDataPackage.getInstance().getProjectChatFolderId());
                    }

                }

                @Override
                public void onFinish() {

                }
            });
        }

    }

    /**
     * Matches by file name only, against the listing of the project chat folder. httpData is
     * called only for code 200. Codes 300 and 500, a null body, or a network failure produce no
     * callback, so no upload follows; the local copy is deleted so a later send checks again.
     */
    private void queryIsExistService(File file, HttpData<Boolean> httpData) {
        FileUtils.getFolderFileList(LocalDataPackage.getInstance().getProjectChatFolderId(), new retrofit2.Callback<FileResourceBean>() {
            @Override
            public void onResponse(Call<FileResourceBean> call, Response<FileResourceBean> response) {
                FileResourceBean FileDatabean = response.body();

                if (FileDatabean != null) {
                    switch (FileDatabean.getCode()){
                        case 200:
                            List<FileResourceBean.DataEntity> data = FileDatabean.getData();
                            boolean isExist = false;
                            FileBean fileBean;
                            // isExist stays false for an empty listing, so an empty folder leads
                            // to an upload.
                            for (int i = 0;i<data.size();i++){
                                fileBean = new FileBean(data.get(i));
                                if (fileBean.getName().equals(file.getName()))
                                    isExist = true;
                            }
                            httpData.initData(isExist);
                            return;
                        case 300:
                            break;
                        case 500:
                            break;
                    }
                }
                // Non-200 codes and a null body fall through to onFailure with a null Throwable,
                // sharing its cleanup.
                onFailure(call, null);
            }

            @Override
            public void onFailure(Call<FileResourceBean> call, Throwable t) {
                new File(FileUtils.getProjectChatFileRootDri(), file.getName()).delete();
            }
        });

    }

    // 复制文件到项目聊天文件夹中
    private boolean copyFileToChatFolder(File oldfile) {
        // The copy keeps the source name; when a file of that name is already in the chat folder
        // the method returns false without copying, which notifyServiceUploadActivity reads as
        // nothing to upload.
        File newfile = new File(FileUtils.getProjectChatFileRootDri(),oldfile.getName());
        if (newfile.exists()){
            return false;
        }
        int  bytesum  =  0 ;
        int  byteread  =  0 ;
        try  {
            // A missing source skips the copy and reaches the final return false.
            if  (oldfile.exists()) {  // 文件存在时
                InputStream inStream  =  new  FileInputStream(oldfile.getAbsolutePath());  // 读入原文件
                try {
                    // The nested try/finally blocks close the output and then the input stream
                    // even when a read or write throws.
                    FileOutputStream  fs  =  new  FileOutputStream(newfile.getAbsolutePath());
                    try {
                        // Copies in 1444-byte chunks: a 3000-byte file takes reads of 1444, 1444
                        // and 112, and bytesum prints 1444, 2888 and 3000.
                        byte [] buffer  =  new   byte [ 1444 ];
                        while  ( (byteread  =  inStream.read(buffer))  !=  - 1 ) {
                            bytesum  +=  byteread;  // 字节数 文件大小
                            System.out.println(bytesum);
                            fs.write(buffer,  0 , byteread);
                        }
                    } finally {
                        fs.close();
                    }
                } finally {
                    inStream.close();
                }
                return true;
            }
        }
        catch  (Exception e) {
            System.out.println( "复制单个文件操作出错" );
            e.printStackTrace();
            // A partly written copy is deleted on failure, so the exists check above does not
            // treat it as a finished copy.
            newfile.delete();
        }
        return false;
    }

    /*   右边list接收消息，只接受被关注的人员的消息   */
    private void initRightMessageList(List<String> userS) {
        // Initialised with the user list from initView, which is empty, and a hint text;
        // getChatAttentionData later calls the shorter init overload with the followed ids.
        rightEaselist.init(toChatUsername, chatType, null,userS ,false,"你关注的好有聊天消息在这显示",true,LocalDataPackage.getInstance().getProjectId());

        // Returning false lets the list keep handling the touch; the handler only closes the
        // keyboard and the extend menu first.
        rightEaselist.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        rightEaselist.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                if (ActivityProjectChat.this==null||username==null){
                    return;
                }
                // The SDK username is compared uppercased with the stored user id; a match opens
                // the user's own profile with the project id, otherwise the lowercased name opens
                // the other person's profile.
                if (TextUtils.equals(username.toUpperCase(),LocalDataPackage.getInstance().getUserId())){
                    Intent mIntent = new Intent(ActivityProjectChat.this,NewPersonInfoActivity.class);
                    mIntent.putExtra("projectId",LocalDataPackage.getInstance().getProjectId());
                    mIntent.putExtra("fromWhere","projectSetting");
                    startActivity(mIntent);
                }
                else {
                    OtherPersonInfoActivity.startAction(ActivityProjectChat.this,"",username.toLowerCase());
                }

            }

            @Override
            public void onUserAvatarLongClick(String username) {

            }

            @Override
            public void onBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }
        });

        // The three lists share the paging methods and pass their own list view and spinner, so
        // the top-of-list check and the spinner stop apply to the list that was pulled.
        rightSwipeRefreshLayout = rightEaselist.getSwipeRefreshLayout();
        rightSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        rightSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                // The load is posted 600 ms later on a Handler created on the main thread; with
                // isRoaming set, it fetches server history before paging in from the database.
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        if(!isRoaming ){
                            loadMoreLocalMessage(rightEaselist,rightEaselist.getListView(),rightSwipeRefreshLayout);
                        }else{
                            loadMoreRoamingMessages(rightEaselist,rightEaselist.getListView(),rightSwipeRefreshLayout);
                        }
                    }
                }, 600);
            }
        });
    }

    /*   底部list接收消息，只接受自己的所有的消息   */
    private void initBottomEaseList() {
        // The filter holds the logged-in SDK user alone, which makes this the own-messages list
        // named in the comment above.
        List<String> userS = new ArrayList<>();
        userS.add(EMClient.getInstance().getCurrentUser());
        bottom_Easelist.init(toChatUsername, chatType, null,userS ,false,"自己的消息汇总",false,LocalDataPackage.getInstance().getProjectId());

        bottom_Easelist.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        bottom_Easelist.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                if (ActivityProjectChat.this==null||username==null){
                    return;
                }
                // Same avatar routing as the right list: an uppercased match with the stored id
                // opens the own profile.
                if (TextUtils.equals(username.toUpperCase(),LocalDataPackage.getInstance().getUserId())){
                    Intent mIntent = new Intent(ActivityProjectChat.this,NewPersonInfoActivity.class);
                    mIntent.putExtra("projectId",LocalDataPackage.getInstance().getProjectId());
                    mIntent.putExtra("fromWhere","projectSetting");
                    startActivity(mIntent);
                }
                else {
                    OtherPersonInfoActivity.startAction(ActivityProjectChat.this,"",username.toLowerCase());
                }


            }

            @Override
            public void onUserAvatarLongClick(String username) {

            }

            @Override
            public void onBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }
        });

        bottomSwipeRefreshLayout = bottom_Easelist.getSwipeRefreshLayout();
        bottomSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);
        bottomSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        if(!isRoaming ){
                            loadMoreLocalMessage(bottom_Easelist,bottom_Easelist.getListView(),bottomSwipeRefreshLayout);
                        }else{
                            loadMoreRoamingMessages(bottom_Easelist,bottom_Easelist.getListView(),bottomSwipeRefreshLayout);
                        }
                    }
                }, 600);
            }
        });
    }
    /**
     * Requests the member list for this group with user, project, group id and chat type as
     * parameters; a failure is ignored, leaving the header and groupDataList as they were.
     */
    private void getGroupNames() {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String,String> map= new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId",LocalDataPackage.getInstance().getProjectId());
        map.put("groupId",toChatUsername);
        map.put("type",chatType+"");

        Call<GroupDataBean> addCall = apiService.getGroupUserList(map);
        addCall.enqueue(new retrofit2.Callback<GroupDataBean>() {
            @Override
            public void onResponse(Call<GroupDataBean> call, Response<GroupDataBean> response) {
                // On HTTP 200 the full list is stored for the edit screen, while a filtered copy
                // feeds the header; members with statuses 0, 1 and 0 give a header of two.
                if(response.code() == 200){
                    GroupDataBean groupDataBean = response.body();
                    groupDataList = groupDataBean.getData();
                    if (groupDataList!=null){
                        // Filtering a copy keeps groupDataList intact, and removal goes through
                        // the iterator so items can be deleted while walking the list.
                        List<GroupDataBean.DataEntity> clearList = new ArrayList<>();
                        clearList.addAll(groupDataList);
                        Iterator<GroupDataBean.DataEntity> iterator = clearList.iterator();
                        while (iterator.hasNext()){
                            GroupDataBean.DataEntity next = iterator.next();
                            if (!next.getStatus().equals("0")){
                                iterator.remove();
                            }
                        }
                        iniLeftHeaderNums(clearList);
                    }

                }
            }
            @Override
            public void onFailure(Call<GroupDataBean> call, Throwable t) {
            }
        });
    }

    /**
     * Builds a new horizontal avatar adapter for the left header on each call; a null list is
     * treated as empty.
     */
    private void iniLeftHeaderNums(List<GroupDataBean.DataEntity> LeftHeaderList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        leftHeadersrcv.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        if(LeftHeaderList==null){
            LeftHeaderList = new ArrayList<>();
        }

        // Above two entries the count label appears, so five members show "...(5)"; two or fewer
        // hide it.
        if (LeftHeaderList.size()>2){
            leftHeadertv.setText("...("+LeftHeaderList.size()+")");
            leftHeadertv.setVisibility(View.VISIBLE);
        }else{
            leftHeadertv.setText("");
            leftHeadertv.setVisibility(View.GONE);
        }

        leftHeadersrcv.setAdapter(new SuperBaseAdapter<GroupDataBean.DataEntity>(this,LeftHeaderList) {
            @Override
            protected void convert(BaseViewHolder holder, GroupDataBean.DataEntity item, int position) {
                ImageView imageView = holder.getView(R.id.img);
                TextView textView = holder.getView(R.id.name);
                // The avatar load is skipped when the picture is null; the name is set in both
                // cases.
                if(item.getMainPic() != null){
                    ImageLoader.loadAvatar(imageView.getContext(), item.getMainPic().toString(), imageView);
                }
                textView.setText(item.getUserName());
            }

            @Override
            protected int getItemViewLayoutId(int position, GroupDataBean.DataEntity item) {
                return R.layout.chat_group_item;
            }

        });
    }



    /**
     * Same structure as the left header, but the count label appears from two entries upward, for
     * example "...(2)", and the row is scrolled back to its start after the adapter is replaced.
     */
    private void iniRightHeaderNums(List<ChatAttentionBean.DataEntity.SpecialAngleListEntity> rightHeaderList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rightHeadersrcv.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        if(rightHeaderList==null){
            rightHeaderList = new ArrayList<>();
        }

        if (rightHeaderList.size()>1){
            rightHeadertv.setText("...("+rightHeaderList.size()+")");
            rightHeadertv.setVisibility(View.VISIBLE);
        }else{
            rightHeadertv.setText("");
            rightHeadertv.setVisibility(View.GONE);
        }

        rightHeadersrcv.setAdapter(new SuperBaseAdapter<ChatAttentionBean.DataEntity.SpecialAngleListEntity>(this,rightHeaderList) {
            @Override
            protected void convert(BaseViewHolder holder, ChatAttentionBean.DataEntity.SpecialAngleListEntity item, int position) {
                ImageView imageView = holder.getView(R.id.img);
                TextView textView = holder.getView(R.id.name);
                if(item.getMainPic() != null){
                    ImageLoader.loadAvatar(imageView.getContext(), item.getMainPic(), imageView);
                }
                textView.setText(item.getUserName());
            }

            @Override
            protected int getItemViewLayoutId(int position, ChatAttentionBean.DataEntity.SpecialAngleListEntity item) {
                return R.layout.chat_group_item;
            }

        });
        rightHeadersrcv.scrollTo(0,0);
    }



    /**
     * Added to the chat manager in initView; only the received and command-message callbacks act.
     */
    EMMessageListener messageListener = new EMMessageListener(){

        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            //收到消息
            for (EMMessage emMessage : messages) {
                // Messages are checked one by one against the current project id; each match
                // refreshes all three lists, so a batch of three matching messages refreshes them
                // three times. Messages from other projects are only logged.
                boolean b = EaseUserUtils.isCurrentProject(emMessage, LocalDataPackage.getInstance().getProjectId());
                if (b){
                    leftMessagelist.refresh();
                    rightEaselist.refresh();
                    bottom_Easelist.refresh();
                }else {
                    LogUtils.e("收到了别的项目的消息");
                }
            }
            // The unread-count event is posted once per batch, whether or not any message matched,
            // and runOnUiThread puts the post on the main thread.
            ActivityProjectChat.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RxBus.getInstance().post("refresh_unlook_countshow","");
                }
            });
        }
        // Command messages refresh the three lists without the project check applied to normal
        // messages.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
            //收到透传消息
            leftMessagelist.refresh();
            rightEaselist.refresh();
            bottom_Easelist.refresh();

        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
            //收到已读回执
        }

        @Override
        public void onMessageDelivered(List<EMMessage> message) {
            //收到已送达回执
        }
        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
            //消息被撤回
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
            //消息状态变动
        }
    };

    /**
     * Pages older messages from the local database into the conversation, then refreshes the list.
     * A page loads only when the list is scrolled to its top; otherwise a no-more-messages toast
     * is shown.
     */
    private void loadMoreLocalMessage(final EaseChatMessageList messageListMy, final ListView listViewMy, final SwipeRefreshLayout swipeRefreshLayoutMy) {

        if (listViewMy.getFirstVisiblePosition() == 0 && !isloading) {
            List<EMMessage> messages;
            try {
                // Anchors on the earliest message held in memory and loads up to pagesize older
                // ones before it; an empty conversation passes an empty id. The list is then
                // redrawn with messageListMy.refresh.
                messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages().size() == 0 ? "" : conversation.getAllMessages().get(0).getMsgId(), pagesize);
            } catch (Exception e1) {
                // A load error stops the spinner and returns early without refreshing.
                swipeRefreshLayoutMy.setRefreshing(false);
                return;
            }
            messageListMy.refresh();
            isloading = false;

        } else {
            Toast.makeText(this, getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT)
                    .show();
        }
        // The spinner is stopped on both the loaded and the no-more path.
        swipeRefreshLayoutMy.setRefreshing(false);

    }

    /**
     * Fetches one page of server history on the fetch thread, then goes back to the main thread in
     * the finally block to page the stored messages in.
     */
    private void loadMoreRoamingMessages(final EaseChatMessageList messageListMy, final ListView listViewMy, final SwipeRefreshLayout swipeRefreshLayoutMy) {

        if(fetchQueue!=null){
            fetchQueue.execute(new Runnable() {
                @Override
                public void run() {
                    // 从服务器获取消息
                    try {
                        // The earliest message in memory anchors the fetch; with no messages,
                        // msgCount is 0 and msgId stays empty.
                        List<EMMessage> messages = conversation.getAllMessages();
                        int msgCount = messages != null ? messages.size() : 0;
                        String msgId = "";
                        if(msgCount>0){
                            msgId = messages.get(0).getMsgId();
                        }

                        // fetchHistoryMessages waits for the server and may throw
                        // HyphenateException, which is why it runs on the executor rather than the
                        // main thread.
                        EMClient.getInstance().chatManager().fetchHistoryMessages(toChatUsername, EaseCommonUtils.getConversationType(chatType),pagesize,msgId);

                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }finally{
                        // The finally block runs the local load whether the fetch succeeded or
                        // threw, so the spinner is stopped either way.
                        if(ActivityProjectChat.this!=null){
                            ActivityProjectChat.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadMoreLocalMessage(messageListMy, listViewMy, swipeRefreshLayoutMy);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * Hides the soft keyboard unless the window's input mode is STATE_HIDDEN; with no focused view
     * there is no window token, and nothing is done.
     */
    protected void hideKeyboard() {
        if(getWindow().getAttributes().softInputMode!= WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initLeftMessageList() {
        // Unlike the other two lists, this one gets a null user filter and uses the longer init
        // overload.
        leftMessagelist.init(toChatUsername, chatType, null, null, true, "聊天消息汇总",false, LocalDataPackage.getInstance().getProjectId(),true);

        leftMessagelist.getListView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                inputMenu.hideExtendMenuContainer();
                return false;
            }
        });
        leftMessagelist.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onUserAvatarClick(String username) {
                // Same avatar routing as the right and bottom lists.
                if (ActivityProjectChat.this==null||username==null){
                    return;
                }
                if (TextUtils.equals(username.toUpperCase(),LocalDataPackage.getInstance().getUserId())){
                    Intent mIntent = new Intent(ActivityProjectChat.this,NewPersonInfoActivity.class);
                    mIntent.putExtra("projectId",LocalDataPackage.getInstance().getProjectId());
                    mIntent.putExtra("fromWhere","projectSetting");
                    startActivity(mIntent);
                }
                else {
                    OtherPersonInfoActivity.startAction(ActivityProjectChat.this,"",username.toLowerCase());
                }

            }

            @Override
            public void onUserAvatarLongClick(String username) {

            }

            @Override
            public void onBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onBubbleClick(EMMessage message) {
                return false;
            }
        });

        leftSwipeRefreshLayout = leftMessagelist.getSwipeRefreshLayout();
        leftSwipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
                R.color.holo_green_light,
                R.color.holo_orange_light,
                R.color.holo_red_light);

        leftSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable(){
                    @Override
                    public void run() {
                        if(!isRoaming ){
                            loadMoreLocalMessage(leftMessagelist,leftMessagelist.getListView(),leftSwipeRefreshLayout);
                        }else{
                            loadMoreRoamingMessages(leftMessagelist,leftMessagelist.getListView(),leftSwipeRefreshLayout);
                        }
                    }
                }, 600);
            }
        });
    }


    /**
     * Content with an @-mention goes to sendAtMessage; other text is sent through ChatUtils with
     * the single-chat nickname set first, then the three lists move to the newest message.
     */
    protected void sendTextMessage(String content) {
        if (EaseAtMessageHelper.get().containsAtUsername(content)) {
            sendAtMessage(content);
        } else {
            ChatUtils.getInstance().setSingleChatNickName(toNickName).sendTextMessage(content,toChatUsername, chatFragmentHelper, chatType, new ChatUtils.ChatDataCallBack() {
                @Override
                public void chatCallBack(Object o) {
                    leftMessagelist.refreshSelectLast();
                    bottom_Easelist.refreshSelectLast();
                    rightEaselist.refreshSelectLast();
                }
            });
        }
    }

    private void sendAtMessage(String content) {

        // Outside a group chat the @-message is logged and dropped, so the typed text is not sent.
        if (chatType != EMConversation.EMConversationType.GroupChat.ordinal()) {
            EMLog.e("chat", "only support group chat message");
            return;
        }
        // This path does not set the single-chat nickname, since it only proceeds in group chats.
        ChatUtils.getInstance().sendAtTextMessage(content,toChatUsername, chatFragmentHelper, chatType, new ChatUtils.ChatDataCallBack() {
            @Override
            public void chatCallBack(Object o) {
                leftMessagelist.refreshSelectLast();
                bottom_Easelist.refreshSelectLast();
                rightEaselist.refreshSelectLast();
            }
        });
    }

    /**
     * Handles extend-menu taps by item id; a non-null chatFragmentHelper can claim an item first
     * by returning true, which skips the switch and the cleanup below.
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {
        @Override
        public void onClick(int itemId, View view) {
            if (chatFragmentHelper != null) {
                if(chatFragmentHelper.onExtendMenuItemClick(itemId, view)){
                    return;
                }
            }
            switch (itemId){
                case ITEM_PICTURE:
                    ChatUtils.getInstance().selectPicFromLocal(ActivityProjectChat.this);
                    break;
                case ITEM_TAKE_PICTURE:
                    // Without camera permission only a toast is shown; otherwise cameraFile
                    // records the capture target that onActivityResult sends.
                    if (!PermissionsUtil.hasPermission(ActivityProjectChat.this, Manifest.permission.CAMERA)) {
                        ToastUtils.showLong("无拍照权限，请手动打开应用读写权限！");
                    }else {
                        try {
                            cameraFile = ChatUtils.getInstance().selectPicFromCamera(ActivityProjectChat.this);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showShort("出错了~");
                        }
                    }
                    break;
                // The voice and video items both open the same DialogUtils dialog instead of a
                // picker.
                case ITEM_VOICE:
                    DialogUtils.getInstance().bingoShow(ActivityProjectChat.this);
                    break;
                case ITEM_VIDEO:
                    DialogUtils.getInstance().bingoShow(ActivityProjectChat.this);                    break;
                case ITEM_DIR:
                    ChatUtils.getInstance().addFileFromLocal(ActivityProjectChat.this);
                    break;
                case ITEM_CHAT:
                    // 5 equals ITEM_CHAT, the request code onActivityResult matches for a path
                    // returned under "filePath".
                    ActivityManager.getInstance().setRequestCode(5);
                    ChatUtils.getInstance().openFileFromProjectChat(ActivityProjectChat.this);
                    break;
                case ITEM_HISTORYDIR:
                    ActivityManager.getInstance().setRequestCode(5);
                    ChatUtils.getInstance().workChainFolder(ActivityProjectChat.this);
                    break;
                default:
                    break;
            }

            // Runs after each item the helper did not claim, closing the keyboard and the extend
            // menu.
            hideKeyboard();
            inputMenu.hideExtendMenuContainer();
        }
    }

    @OnClick({R.id.img_back, R.id.img_more, R.id.addatentionperson, R.id.img_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                // For a single chat the edit screen gets two entries, the current user and the
                // partner, both with status "0"; when the partner's info is null only one entry
                // exists and a data-error toast is shown.
                if (chatType == EMConversation.EMConversationType.Chat.ordinal()){// 单聊
                    List<GroupDataBean.DataEntity> singleDataList = new ArrayList<>();
                    GroupDataBean.DataEntity entityM = new GroupDataBean.DataEntity();
                    entityM.setUserId(LocalDataPackage.getInstance().getUserId());
                    entityM.setUserName(LocalDataPackage.getInstance().getUserName());
                    // The current user's avatar comes from the stored personal-information bean.
                    entityM.setMainPic(LocalDataPackage.getInstance().getpInformationBean().getData().getMainPic());
                    entityM.setStatus("0");
                    singleDataList.add(entityM);


                    EaseUser otherUser = ChatUtils.getInstance().getUserInfo(toChatUsername);
                    GroupDataBean.DataEntity entityO = new GroupDataBean.DataEntity();
                    if (otherUser!=null){
                        entityO.setUserId(toChatUsername);
                        entityO.setUserName(otherUser.getNickname());
                        entityO.setMainPic(otherUser.getAvatar());
                        entityO.setStatus("0");
                        singleDataList.add(entityO);
                    }

                    if (singleDataList!=null&&singleDataList.size()==2){
                        ActivityGroupEdit.startAction(this,tvTitle.getText().toString(),singleDataList,toChatUsername,true);
                    }else {
                        ToastUtils.showShort("数据有误");
                    }
                }else{//群聊
                    // For a group the full unfiltered member list is passed; until getGroupNames
                    // has answered, the tap does nothing.
                    if (groupDataList!=null)
                        ActivityGroupEdit.startAction(this,tvTitle.getText().toString(),groupDataList,toChatUsername,false);
                }
                break;
            case R.id.addatentionperson:
                if (specialDataBean!=null)
                    AddAttentionPersonActivity.startAction(this,specialDataBean,toChatUsername);
                break;
            case R.id.img_change:
               // Passing the current state makes leftLayoutChange act on each tap, so the icon
               // toggles between half and full width.
               leftLayoutChange(isChange);
                break;
            default:
                break;
        }
    }


    /**
     * Minimum horizontal travel in pixels for a swipe over the left panel to resize it.
     */
    private int touchSensitivity = 300;
    /**
     * downX stays 0 unless the gesture started inside the left panel; 0 doubles as the no-swipe
     * marker.
     */
    private int downX;
    private int upX;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 手指按下时
            case MotionEvent.ACTION_DOWN:
                // Each new gesture resets the marker before checking whether it starts inside the
                // left panel.
                downX = 0;
                initLeftFllViewPosition(ev);
                break;
            // 手指离开屏幕的时候
            case MotionEvent.ACTION_UP:
                if (downX != 0){
                    performTouchEvent(ev);
                }
                break;
        }
        // The event is passed on unchanged, so the lists and buttons still receive the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the lift-off x with the press x: pressing at 100 and lifting at 450 gives 350 > 300
     * and widens the panel, pressing at 500 and lifting at 150 gives -350 and narrows it, and a
     * 200-pixel move changes nothing.
     */
    private void performTouchEvent(MotionEvent ev) {
        upX = (int) ev.getX();
        if (upX - downX > touchSensitivity) {
            leftLayoutChange(true);
        }
        if (upX - downX < -touchSensitivity) {
            leftLayoutChange(false);
        }
    }

    /**
     * Compares the event's x and y with the panel's window bounds; the touch counts only when
     * strictly inside them.
     */
    private void initLeftFllViewPosition(MotionEvent event) {
        int[] xy = new int[2];
        leftFll.getLocationInWindow(xy);
        int left = xy[0]; // 获取相对于当前窗口的左侧X
        int top = xy[1]; // 获取相对于当前窗口的顶部Y
        int right = left + leftFll.getWidth(); // 获取控件右侧X
        int bottom = top + leftFll.getHeight(); // 获取控件底部Y
        if (event.getX() > left && event.getX() < right && event.getY() > top
                && event.getY() < bottom) {
            // 当触摸的点在控件的内部范围中
            downX = (int) event.getX();
        }
    }

    /**
     * Acts only when b matches isChange: true widens the panel to match parent, brings it in front
     * of the other lists, fills the header and sets isChange false; false restores modelWidth and
     * the saved header params. A repeated request, such as swiping right twice, is ignored.
     */
    private void leftLayoutChange(boolean b) {
        FrameLayout.LayoutParams leftRcvParams = (FrameLayout.LayoutParams) leftFll.getLayoutParams();
        if (isChange == b){
            if (b){
                leftRcvParams.width = -1;
                leftFll.setLayoutParams(leftRcvParams);
                leftFll.bringToFront();
                // headerLayoutParamsFill is set only by the layout callback in initRcvParams.
                headerLayout.setLayoutParams(headerLayoutParamsFill);
                imgChange.setImageResource(R.mipmap.icon_chat_left);
                isChange = false;
            }else {
                leftRcvParams.width = modelWidth;
                leftFll.setLayoutParams(leftRcvParams);
                headerLayout.setLayoutParams(headerLayoutParams);
                imgChange.setImageResource(R.mipmap.icon_chat_right);
                isChange = true;
            }
        }
    }

    /**
     * Fetches the followed members for this conversation; onResume calls it, so it repeats on each
     * return.
     */
    private void getChatAttentionData() {
        ApiService apiService = RetrofitUtils.newRetrofitInstance().create(ApiService.class);
        Map<String,String> map= new HashMap<>();
        map.put("userId", LocalDataPackage.getInstance().getUserId());
        map.put("projectId",LocalDataPackage.getInstance().getProjectId());
        map.put("groupId",toChatUsername);
        Call<ChatAttentionBean> call = apiService.getSpecialAngleList(map);
        call.enqueue(new retrofit2.Callback<ChatAttentionBean>() {
            @Override
            public void onResponse(Call<ChatAttentionBean> call, Response<ChatAttentionBean> response) {
                // Requires HTTP 200 and a non-null data block; otherwise the header and right list
                // keep their previous state.
                if (response.code() == 200 && response.body().getData()!=null) {
                    ChatAttentionBean chatAttentionBean = response.body();
                    List<ChatAttentionBean.DataEntity.SpecialAngleListEntity> sList = chatAttentionBean.getData().getSpecialAngleList();
                    LogUtils.e(JsonUtil.parseMapToJson(chatAttentionBean.getData()));
                    // Stored even when the follow list is empty, so the add-follow button works in
                    // that case.
                    specialDataBean = chatAttentionBean.getData();
                    if (sList!=null&& sList.size()!=0){
                        iniRightHeaderNums(sList);
                        List<String> userS = new ArrayList<>();
                        for (ChatAttentionBean.DataEntity.SpecialAngleListEntity entity1 : sList){
                            userS.add(entity1.getUserId());
                        }
                        // Initialises the right list again with the followed user ids, replacing
                        // the empty filter from initView.
                        rightEaselist.init(toChatUsername, chatType, null, userS, false, true, LocalDataPackage.getInstance().getProjectId());
                    }else {
                        // A null or empty list still rebuilds the header, clearing its avatars and
                        // hiding the count, while the right list keeps its previous filter.
                        if (sList == null){
                            sList = new ArrayList<>();
                        }
                        iniRightHeaderNums(sList);
                    }
                }
            }
            @Override
            public void onFailure(Call<ChatAttentionBean> call, Throwable t) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        // Releases what initView and initData set up: the SDK message listener, the
        // "activityProjectChat" tag, the finish subscription and the fetch thread.
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        RxBus.getInstance().unregister("activityProjectChat");
        if (finishSubscription != null) {
            finishSubscription.unsubscribe();
        }
        // shutdown refuses new fetches but lets already submitted ones run to completion.
        if (fetchQueue instanceof ExecutorService) {
            ((ExecutorService) fetchQueue).shutdown();
        }
    }
}
