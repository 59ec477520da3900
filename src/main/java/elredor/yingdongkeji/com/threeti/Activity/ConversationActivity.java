/*
 * Runs the chat screen for one Hyphenate conversation, showing the same message list in three
 * panes (left, right, bottom) plus a horizontal row of followed people. Intent extras give the
 * conversation id, type and title; initData opens the conversation, and initLeftMessageData tops
 * the in-memory history up toward 100 messages and feeds it to all three adapters. Received and
 * sent messages go through MessageHandler, so every pane gets the same append, and deletes are
 * mirrored the same way. Outgoing text, voice, images and files go through ChatUtils, with
 * TakePhoto and onActivityResult supplying picked media. String-keyed RxBus subscriptions drive
 * file sends, forwarding and title changes, and onDestroy removes them along with the message
 * listener.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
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

import rx.functions.Action1;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.Bean.AttentionPersonBean;
import elredor.yingdongkeji.com.threeti.Bean.FileBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ActivityGroupEdit;
import elredor.yingdongkeji.com.threeti.ProjectChat.AddAttentionPersonActivity;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatAttentionBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.ProjectChat.GroupDataBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.VoiceView;
import elredor.yingdongkeji.com.threeti.adapter.ConAttentionAdapter;
import elredor.yingdongkeji.com.threeti.adapter.ConversationAdapter;
import elredor.yingdongkeji.com.threeti.callback.MyEMMessageListener;
import elredor.yingdongkeji.com.threeti.callback.OnMessageListener;
import elredor.yingdongkeji.com.threeti.http.HttpData;
import elredor.yingdongkeji.com.threeti.manager.ActivityManager;
import elredor.yingdongkeji.com.threeti.presenter.ConversationPresenter;
import elredor.yingdongkeji.com.threeti.presenter.MediaPlayerUtils;
import elredor.yingdongkeji.com.threeti.presenter.fileList.FolderListPresenter;
import elredor.yingdongkeji.com.threeti.utils.FileFilter;
import elredor.yingdongkeji.com.threeti.utils.KeyboardChangeListener;
import elredor.yingdongkeji.com.threeti.utils.KeyboardUtils;
import elredor.yingdongkeji.com.threeti.utils.PermissionsUtil;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;
import elredor.yingdongkeji.com.threeti.utils.RxBus;

/**
 * Acts as the delete callback for all three message adapters, as the TakePhoto permission gate
 * through invoke, and as the receiver of TakePhoto picking results.
 */
public class ConversationActivity extends BaseActivity implements ConversationAdapter.OnSynchronousListener,
        InvokeListener, TakePhoto.TakeResultListener {

    private static final String TAG = "ConversationActivity";

    /**
     * Intent extra keys written by startAction and read back in initData; both sides must use
     * these same constants or the screen opens with null or default values.
     */
    private static final String CHAT_CONVERSATION_ID = "conversationId";

    private static final String CHAT_TYPE = "chatType";

    private static final String CHAT_TITLE = "chatTitle";

    @BindView(R.id.conLeftRv)
    RecyclerView conLeftRv;

    @BindView(R.id.conLeftSrl)
    SmartRefreshLayout conLeftSrl;

    @BindView(R.id.conRightRv)
    RecyclerView conRightRv;

    @BindView(R.id.conRightSrl)
    SmartRefreshLayout conRightSrl;

    @BindView(R.id.conBottomRv)
    RecyclerView conBottomRv;

    @BindView(R.id.conBottomSrl)
    SmartRefreshLayout conBottomSrl;

    @BindView(R.id.conFollowCount)
    TextView conFollowCount;

    @BindView(R.id.conInputText)
    EditText conInputText;

    @BindView(R.id.conInputVoice)
    VoiceView conInputVoice;

    @BindView(R.id.conVoiceDialog)
    RelativeLayout conVoiceDialog;

    @BindView(R.id.conVoiceState)
    ImageView conVoiceState;

    @BindView(R.id.conFollowRv)
    RecyclerView conFollowRv;

    @BindView(R.id.conInputMode)
    ImageView conInputMode;

    @BindView(R.id.conSendLayout)
    LinearLayout conSendLayout;

    @BindView(R.id.conTitle)
    TextView conTitle;

    @BindView(R.id.conInputMore)
    ImageView conInputMore;

    @BindView(R.id.conContacts)
    ImageView conContacts;

    @BindView(R.id.conMaximize)
    ImageView conMaximize;

    @BindView(R.id.conCentreLine)
    View conCentreLine;

    @BindView(R.id.rightLayout)
    LinearLayout rightLayout;

    /**
     * Static, not per instance, and toggled only by changeInputMode between INPUT_VOICE and
     * INPUT_TEXT; it starts at INPUT_TEXT, so the first toggle switches to voice.
     */
    private static int INPUT_MODE = 2;

    private static final int INPUT_VOICE = 1;

    private static final int INPUT_TEXT = 2;

    /**
     * Proxy returned by getTakePhoto; its calls pass through invoke for the permission check
     * before reaching TakePhotoImpl.
     */
    private TakePhoto takePhoto;

    /**
     * Target file of the last camera capture, kept until onActivityResult sends it for
     * REQUEST_CODE_CAMERA.
     */
    private File cameraFile;

    private String filePath;

    private int screenHeight;

    /**
     * Opened in initData with creation allowed, so it exists for any id; every send, load and
     * delete in this class works on it.
     */
    private EMConversation conversation;

    private EMMessageListener messageListener;

    /**
     * Snapshot from conversation.getAllMessages(), re-read after loading from the database so it
     * includes the newly loaded older messages.
     */
    private List<EMMessage> allMessages;

    private ConversationAdapter msgLeftAdapter;

    private ConversationAdapter msgRightAdapter;

    private ConversationAdapter msgBottomAdapter;

    private ConAttentionAdapter msgAttentionAdapter;

    private int chatType;

    private String titleName;

    private String conversationId;

    /**
     * Created while the activity is constructed, so it is bound to that thread's looper; posting
     * to it moves adapter updates off the SDK callback thread.
     */
    MessageHandler handler = new MessageHandler();

    /**
     * Null until the first attention fetch succeeds; tapping the follow icon before then triggers
     * the fetch instead of opening the editor.
     */
    private ChatAttentionBean.DataEntity specialDataBean;

    /**
     * Null until the group member fetch succeeds; it is only filled for group conversations.
     */
    private List<GroupDataBean.DataEntity> memberList;

    @BindView(R.id.msgMoreLayout)
    LinearLayout msgMoreLayout;

    /**
     * Held only while a permission request is pending (WAIT), so onRequestPermissionsResult can
     * replay the blocked TakePhoto call.
     */
    private InvokeParam invokeParam;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The touch check runs before the presenter and super so the panel and keyboard are hidden
        // even when a child view consumes the event.
        dismissMoreAndKeyboard(ev);
        ConversationPresenter.dispatchTouchEvent(conLeftSrl, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hides the soft keyboard and the "more" panel when the touch lands above the top edge of the
     * send bar. Example: send bar top at window y=1500, a touch at y=900 hides both, while a touch
     * at y=1600 on the input row leaves them open.
     */
    private void dismissMoreAndKeyboard(MotionEvent ev) {
        int[] position = new int[2];
        conSendLayout.getLocationInWindow(position);
        if (ev.getY() < position[1]) {
            KeyboardUtils.hideSoftInput(this);
            msgMoreLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getTakePhoto also assigns the takePhoto field, so this call must run before any click or
        // result handler uses takePhoto.
        getTakePhoto().onCreate(savedInstanceState);
    }

    private TakePhoto getTakePhoto() {
        // Binding through TakePhotoInvocationHandler makes the returned object a proxy that asks
        // this activity's invoke for permissions before each TakePhotoImpl method.
        takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        return takePhoto;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void initView() {
        // Binding must come first; every line below touches views injected here.
        ButterKnife.bind(this);

        screenHeight = ConversationPresenter.initConLeftView(this, conLeftSrl).heightPixels;
        ConversationPresenter.setVoiceRelevanceLayout(conInputVoice, conVoiceDialog, conVoiceState);
        /** 左边信息部分初始化 */
        conLeftRv.setLayoutManager(new LinearLayoutManager(this));
        conRightRv.setLayoutManager(new LinearLayoutManager(this));
        conBottomRv.setLayoutManager(new LinearLayoutManager(this));
        conLeftRv.addItemDecoration(RvLineUtils.getMsgLine(this));
        conRightRv.addItemDecoration(RvLineUtils.getMsgLine(this));
        conBottomRv.addItemDecoration(RvLineUtils.getMsgLine(this));
        /** 设置刷新头部与布局*/
        conLeftSrl.setRefreshHeader(new ClassicsHeader(this));
        // Only pull-to-refresh (older history) is used on the left pane; load-more at the bottom
        // is switched off.
        conLeftSrl.setEnableLoadMore(false);
        conLeftSrl.setEnableOverScrollDrag(true);

        conBottomRv.setLayoutManager(new LinearLayoutManager(this));
        conBottomRv.addItemDecoration(RvLineUtils.getMsgLine(this));
        // Gives the bottom pane a fixed height derived from the value 338 through UiUtils.uiPx2px
        // instead of the layout's own height.
        ViewGroup.LayoutParams params = conBottomSrl.getLayoutParams();
        params.height = UiUtils.uiPx2px(this, 338);
        conBottomSrl.setLayoutParams(params);

        // Links the text field to the "more" button so it can act as a send button when text is
        // present; onViewClicked relies on this dual role.
        ConversationPresenter.bindingEditTextAndSendButton(conInputText, conInputMore);

        conFollowRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    protected void initData() {
        conversationId = getIntent().getStringExtra(CHAT_CONVERSATION_ID);
        // Defaults to 0 when the extra is missing; the presenter maps this int to the SDK
        // conversation type.
        chatType = getIntent().getIntExtra(CHAT_TYPE, 0);

        titleName = getIntent().getStringExtra(CHAT_TITLE);
        // The third argument lets the SDK create the conversation if it does not exist yet, so
        // conversation is non-null from here on.
        conversation = EMClient.getInstance().chatManager().getConversation(conversationId,
                ConversationPresenter.getConversationType(chatType), true);
        ConversationPresenter.setTile(conTitle, titleName, conversation, 0);

        // Receives files chosen elsewhere for this chat: a FileBean is sent as such, anything else
        // is cast to a String path, so other payload types would throw a ClassCastException.
        RxBus.getInstance().register("activityProjectChat").subscribe(new Action1<Object>() {
            @Override
            public void call(Object fileObj) {
                if (fileObj instanceof FileBean) {
                    FileBean fileBean = (FileBean) fileObj;
                    ChatUtils.getInstance().sendFileMessage(fileBean, conversation, titleName);
                } else {
                    ChatUtils.getInstance().sendFileMessage((String) fileObj, conversation, titleName);
                }
            }
        });

        RxBus.getInstance().register("forwarding").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                ConversationPresenter.forwardingMessage(o);
            }
        });

        ConversationPresenter.initConLeftLayout(conversation, conMaximize);

        // The payload must be a String; the new title is pushed to the header and to each adapter
        // that already exists, since adapters are only created once initLeftMessageData runs.
        RxBus.getInstance().register("modifyTheGroupName").subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                titleName = (String) o;
                ConversationPresenter.setTile(conTitle, titleName, conversation, 0);
                if (msgLeftAdapter != null) {
                    msgLeftAdapter.setConversationTitle(titleName);
                }
                if (msgRightAdapter != null) {
                    msgRightAdapter.setConversationTitle(titleName);
                }
                if (msgBottomAdapter != null) {
                    msgBottomAdapter.setConversationTitle(titleName);
                }
            }
        });
    }


    @Override
    protected void initListener() {
        // Each finished recording is sent straight away as a voice message of the given length.
        conInputVoice.setOnVoiceListener(new VoiceView.OnVoiceListener() {
            @Override
            public void onVoice(File file, int length) {
                ChatUtils.getInstance().sendVoiceMessage(file, length, conversation, titleName);
            }
        });

        messageListener = new MyEMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // The received batch is first passed to the presenter together with the
                // conversation, then handed to the handler as a what=1 message so adapters change
                // only on the handler's thread.
                screeningMessage(messages);
                Message message = new Message();
                message.what = 1;
                message.obj = messages;
                handler.sendMessage(message);
                Log.d(TAG, "收到消息: " + messages.size());
            }
        };
        // Registered here and removed in onDestroy using the same messageListener reference.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        ChatUtils.getInstance().addSendMessageListener(new OnMessageListener() {
            @Override
            public void onSucceed(EMMessage msg) {
                // A successful send is echoed into the panes through the handler (what=2); errors
                // and progress are ignored, so a failed message never appears here.
                sendHandlerMessage(msg);
            }

            @Override
            public void onError(EMMessage message, int code, String error) {

            }

            @Override
            public void onProgress(EMMessage message, int progress, String status) {

            }
        });

        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                // Only the keyboard-opened event matters: the "more" panel is closed and all panes
                // scroll to the newest message so it stays visible above the keyboard.
                if (isShow) {
                    msgMoreLayout.setVisibility(View.GONE);
                    scrollToBottom();
                }
            }
        });

        conLeftSrl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Loads up to 20 older messages before the oldest one in memory, or starts from an
                // empty id when the conversation holds none.
                List<EMMessage> messages = conversation.loadMoreMsgFromDB(conversation.getAllMessages()
                        .size() > 0 ? conversation.getAllMessages().get(0).getMsgId() : "", 20);
                // Walking the result from its end and inserting each item at index 0 keeps the
                // loaded order. Example: a loaded [a, b, c] is inserted as c, then b, then a,
                // giving [a, b, c, ...existing].
                for (int i = 0; i < messages.size(); i++) {
                    msgLeftAdapter.addData(0, messages.get(messages.size() - 1 - i));
                    msgBottomAdapter.addData(0, messages.get(messages.size() - 1 - i));
                    msgRightAdapter.addData(0, messages.get(messages.size() - 1 - i));
                }
                // Must always run, even when nothing was loaded, or the refresh header stays
                // spinning.
                conLeftSrl.finishRefresh();
            }
        });
    }

    private void screeningMessage(List<EMMessage> messages) {
        ConversationPresenter.screeningMessage(conversation, messages);
    }

    private void sendHandlerMessage(EMMessage msg) {
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        handler.sendMessage(message);
    }

    /**
     * Each pane is checked on its own because scrollToPosition(-1) on an empty list is not a valid
     * position. Requires the adapters, so it must not run before initLeftMessageData.
     */
    private void scrollToBottom() {
        if (msgLeftAdapter.getData().size() > 0) {
            conLeftRv.scrollToPosition(msgLeftAdapter.getData().size() - 1);
        }
        if (msgBottomAdapter.getData().size() > 0) {
            conBottomRv.scrollToPosition(msgBottomAdapter.getData().size() - 1);
        }
        if (msgRightAdapter.getData().size() > 0) {
            conRightRv.scrollToPosition(msgRightAdapter.getData().size() - 1);
        }
    }

    @Override
    protected void loadData() {
        // Adapters are created here, so every callback that touches msgLeftAdapter,
        // msgRightAdapter or msgBottomAdapter depends on this having run first.
        initLeftMessageData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetched on every resume so the follow list and group member count reflect edits made
        // in the screens opened from here.
        initAttentionPersonData();
        if (conversation != null && conversation.isGroup()) {
            initGroupPersonData();
        }
        // Resets the shared request code set to 5 before the file pickers are launched from this
        // screen.
        ActivityManager.getInstance().initializeRequestCode();
    }

    private void initGroupPersonData() {
        ConversationPresenter.getGroupConversationList(conversation, new HttpData<List<GroupDataBean.DataEntity>>() {
            @Override
            public void initData(List<GroupDataBean.DataEntity> list) {
                memberList = list;
                // The member count from the server is shown in the title; memberList is cached for
                // the contacts button.
                ConversationPresenter.setTile(conTitle, titleName, conversation, list.size());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void initAttentionPersonData() {
        ConversationPresenter.getAttentionPersonData(conversationId,
                new HttpData<ChatAttentionBean.DataEntity>() {
                    @Override
                    public void initData(ChatAttentionBean.DataEntity dataEntity) {
                        // Round-trips the special-angle list through JSON to convert its entries
                        // into AttentionPersonBean objects.
                        List<AttentionPersonBean> list = JSON.parseArray(JSON.toJSONString(
                                dataEntity.getSpecialAngleList()), AttentionPersonBean.class);
                        specialDataBean = dataEntity;
                        // Both the follow row and the right pane get the same list; this needs the
                        // adapters from initAdapter to exist when the response arrives.
                        msgAttentionAdapter.setNewData(list);
                        msgRightAdapter.addAllAttentionPerson(list);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 初始化左边消息数据
     */
    private void initLeftMessageData() {
        allMessages = conversation.getAllMessages();
        int msgCount = allMessages != null ? allMessages.size() : 0;
        // Loads more only when the database holds messages not yet in memory and fewer than 100
        // are loaded. Example: 30 in memory, 500 stored, so 70 older messages are loaded before
        // the oldest id, giving 100.
        if (msgCount < conversation.getAllMsgCount() && msgCount < 100) {
            String msgId = null;
            if (allMessages != null && allMessages.size() > 0) {
                msgId = allMessages.get(0).getMsgId();
            }
            conversation.loadMoreMsgFromDB(msgId, 100 - msgCount);
        }
        // Re-read because loadMoreMsgFromDB changes the conversation's in-memory list; the first
        // snapshot would miss the new messages.
        allMessages = conversation.getAllMessages();
        // Adapters are rebuilt here before data is added, so this method is the single place that
        // creates them.
        initAdapter();
        if (allMessages != null) {
            msgLeftAdapter.addData(allMessages);
            msgBottomAdapter.addData(allMessages);
            msgRightAdapter.addData(allMessages);
        }
        scrollToBottom();
    }

    /**
     * All three message adapters share the same conversation and title and report deletes back to
     * this activity; the extra int and the switch condition on the right adapter set how that pane
     * shows messages.
     */
    private void initAdapter() {
        /** 左边 */
        msgLeftAdapter = new ConversationAdapter(this, conversation);
        conLeftRv.setAdapter(msgLeftAdapter);
        msgLeftAdapter.bindToRecyclerView(conLeftRv);
        msgLeftAdapter.setOnSynchronousListener(this);
        msgLeftAdapter.setConversationTitle(titleName);
        /** 底边 */
        msgBottomAdapter = new ConversationAdapter(this, conversation, 3);
        conBottomRv.setAdapter(msgBottomAdapter);
        msgBottomAdapter.bindToRecyclerView(conBottomRv);
        msgBottomAdapter.setOnSynchronousListener(this);
        msgBottomAdapter.setConversationTitle(titleName);
        /** 右边 */
        msgRightAdapter = new ConversationAdapter(this, conversation, 2);
        conRightRv.setAdapter(msgRightAdapter);
        msgRightAdapter.bindToRecyclerView(conRightRv);
        msgRightAdapter.addSwitchCondition(2, "groupSystemNotice");
        msgRightAdapter.setOnSynchronousListener(this);
        msgRightAdapter.setConversationTitle(titleName);
        /** 中间 */
        msgAttentionAdapter = new ConAttentionAdapter(this, conFollowCount);
        conFollowRv.setAdapter(msgAttentionAdapter);
    }

    /**
     * Keeps the three panes in sync: the deleted message is removed from each adapter, then from
     * the SDK conversation by message id.
     */
    @Override
    public void onDeleteMessage(EMMessage message) {
        msgLeftAdapter.onDelete(message);
        msgBottomAdapter.onDelete(message);
        msgRightAdapter.onDelete(message);
        conversation.removeMessage(message.getMsgId());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the shared player so a playing voice message does not keep playing after the
        // screen is left.
        MediaPlayerUtils.getInstance().stop();
    }

    @OnClick({2131689926, 2131689928, 2131689929, 2131689935, 2131689942, 2131689945, 2131689947, 2131689948,
            2131689949, 2131689950, 2131689951, 2131689952, 2131689953})
    public void onViewClicked(View view) {
        // Dispatches on the id of the clicked view; ids not handled below fall through to default
        // and do nothing.
        switch (view.getId()) {
            case R.id.conBack:
                finish();
                break;
            case R.id.conContacts:
                // Groups open the member editor once memberList has loaded; before that a tap only
                // starts the fetch, so a later tap is needed. One-to-one chats open the info
                // screen directly.
                if (conversation != null && conversation.isGroup()) {
                    if (memberList != null) {
                        ActivityGroupEdit.startAction(this, titleName, memberList,
                                conversationId, false);
                    } else {
                        initGroupPersonData();
                    }
                } else {
                    ConversationPresenter.openGroupInfo(this, conversation, titleName);
                }
                break;
            case R.id.conMaximize:
                ConversationPresenter.switchLayoutMode();
                break;
            case R.id.conFollowIv:
                if (specialDataBean != null) {
                    AddAttentionPersonActivity.startAction(this, specialDataBean, conversationId);
                } else {
                    initAttentionPersonData();
                }
                break;
            case R.id.conInputMode:
                changeInputMode();
                break;
            case R.id.conInputMore:
                // The button sends when the trimmed text is non-empty and otherwise toggles the
                // "more" panel; whitespace-only input is not sent and just toggles the panel.
                if (conInputText.getText().toString().trim().length() > 0) {
                    ChatUtils.getInstance().sendTextMessage(conInputText.getText().toString().trim(),
                            conversation, titleName);
                    conInputText.setText("");
                } else {
                    if (msgMoreLayout.getVisibility() == View.GONE) {
                        msgMoreLayout.setVisibility(View.VISIBLE);
                        KeyboardUtils.hideSoftInput(this);
                    } else {
                        msgMoreLayout.setVisibility(View.GONE);
                    }
                }
                break;
            case R.id.msgPic:
                // Goes through the TakePhoto proxy, so invoke checks permissions first; picked
                // images arrive in takeSuccess, at most 9 at a time.
                takePhoto.onPickMultiple(9);
                break;
            case R.id.msgFilm:
                // The camera is started only when permission is already granted; the created file
                // is kept so onActivityResult can send it.
                if (PermissionsUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                    try {
                        //拍照获取图片
                        cameraFile = ChatUtils.getInstance().selectPicFromCamera(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort("出错了~");
                    }
                } else {
                    ToastUtils.showLong("无拍照权限，请手动打开应用读写权限！");
                }
                break;
            case R.id.msgMessageFile:
                // The request code is set to 5 before opening the picker and reset in onResume.
                ActivityManager.getInstance().setRequestCode(5);
                FolderListPresenter.sendFile(conversation, this);
                break;
            case R.id.msgWorkChainFile:
                ActivityManager.getInstance().setRequestCode(5);
                ChatUtils.getInstance().workChainFolder(this);
                break;
            case R.id.msgSystemFile:
                //打开本地选择
                ChatUtils.getInstance().addFileFromLocal(this);
                break;
            default:
                break;
        }
    }

    /**
     * 点击切换语音输入模式
     */
    private void changeInputMode() {
        // Flips between the two modes; going to voice also clears any typed text and hides the
        // keyboard, while going back to text only swaps the visible input.
        switch (INPUT_MODE) {
            case INPUT_VOICE:
                INPUT_MODE = INPUT_TEXT;
                conInputMode.setImageResource(R.mipmap.news_voice);
                conInputText.setVisibility(View.VISIBLE);
                conInputVoice.setVisibility(View.GONE);
                break;
            case INPUT_TEXT:
                INPUT_MODE = INPUT_VOICE;
                conInputMode.setImageResource(R.mipmap.news_keyboard);
                conInputText.setText("");
                conInputText.setVisibility(View.GONE);
                conInputVoice.setVisibility(View.VISIBLE);
                KeyboardUtils.hideSoftInput(this);
                break;
        }
    }

    /**
     * Entry point for opening a chat; the three extras must be supplied or initData falls back to
     * null ids and chatType 0.
     */
    public static void startAction(Activity context, String conversationId, int chatType, String titleName) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(CHAT_CONVERSATION_ID, conversationId);
        intent.putExtra(CHAT_TYPE, chatType);
        intent.putExtra(CHAT_TITLE, titleName);
        context.startActivity(intent);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the method TakePhoto is about to call; with WAIT the
        // call is parked in invokeParam until the user answers.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this),
                invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Converts the user's answer into a permission type and lets TakePhoto resume or cancel
        // the parked call.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        List<TImage> images = result.getImages();
        Log.d(TAG, "takeSuccess: 获取图片：" + images.size());
        // Each image is sent as its own message, and entries whose original file no longer exists
        // are skipped.
        for (int i = 0; i < images.size(); i++) {
            TImage tImage = images.get(i);
            File file = new File(tImage.getOriginalPath());
            if (file.exists()) {
                ChatUtils.getInstance().sendImageMessage(file, conversation, titleName);
            }
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TakePhoto sees every result first, before the RESULT_OK check, so it can finish its own
        // picks and crops, which arrive through takeSuccess.
        takePhoto.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == ChatUtils.REQUEST_CODE_CAMERA) { // 发送照片
            // Sends the photo only if the camera actually wrote the file kept in cameraFile.
            if (cameraFile != null && cameraFile.exists()) {
                ChatUtils.getInstance().sendImageMessage(cameraFile, conversation, titleName);
            }
        } else if (requestCode == ChatUtils.REQUEST_CODE_LOCAL) { // 从图库选取照片
            if (data != null) {
                Uri selectedImage = data.getData();
                if (selectedImage != null) {
                    ChatUtils.getInstance().sendImageMessage(selectedImage, conversation, titleName);
                }
            }
        } else if (requestCode == ChatUtils.REQUEST_CODE_ADDFILE_FROMLOCAL) {
            Uri selectedImage = data.getData();
            // API levels above KitKat resolve the Uri with FileFilter.getPath; older ones use
            // getRealPathFromURI.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                filePath = FileFilter.getPath(this, selectedImage);
            } else {//4.4及以下系统调用方法
                filePath = FileFilter.getRealPathFromURI(selectedImage);
            }
            // The resolved path is both sent as a file message and passed to the presenter for
            // upload.
            ChatUtils.getInstance().sendFileMessage(filePath, conversation, titleName);
            /**
             * 通知服务上传文件
             */
            ConversationPresenter.notifyServiceUploadActivity(filePath);

        }
    }

    /**
     * Runs adapter updates on the thread that created the handler; what=1 carries a received list
     * and what=2 a single sent message.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                List<EMMessage> messages = (List<EMMessage>) msg.obj;
                msgLeftAdapter.addData(messages);
                msgBottomAdapter.addData(messages);
                msgRightAdapter.addData(messages);
            }
            if (msg.what == 2) {
                EMMessage message = (EMMessage) msg.obj;
                // A confirmed send also clears the input field, which is why this case differs
                // from received messages.
                conInputText.setText("");
                msgLeftAdapter.addData(message);
                msgBottomAdapter.addData(message);
                msgRightAdapter.addData(message);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each unregister key matches one registered in initData, and the listener reference is
        // the one added in initListener.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        RxBus.getInstance().unregister("activityProjectChat");
        RxBus.getInstance().unregister("forwarding");
        RxBus.getInstance().unregister("modifyTheGroupName");
    }
}
