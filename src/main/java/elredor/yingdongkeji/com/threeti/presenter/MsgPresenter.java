/*
 * Base for a chat message row: it builds the avatar, name, time and bubble frame, then lets a
 * subclass fill the bubble. The constructor runs in a fixed order: parse the message body, read
 * the screen width, look up the sender, inflate the left or right row, tag rootLayout with this
 * presenter, and finally call addChildFillView and loadChildViewData. Because those two hooks run
 * inside the superclass constructor, subclass field initializers have not run yet when they
 * execute. Long press shows a bubble menu whose choices go to an OnLongClickListener or to file
 * saving, and download results come back through a Handler that updates the UI.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMFileMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;

import java.io.File;

import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Bean.MsgFileBody;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.DownloadUtil;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.window.BubbleWindow;

/**
 * 该类封装了气泡框信息
 */
public abstract class MsgPresenter implements View.OnClickListener {

    protected static final String TAG = "MsgPresenter";

    protected EMMessage emMessage;
    protected EMConversation conversation;
    protected Context context;
    protected RelativeLayout rootLayout;
    protected EaseUser user;

    /**
     * Full screen width in pixels; subclasses size their content against it.
     */
    protected int rootWidth;
    /**
     * Four fifths of the screen width. The integer division comes first, so 1080 gives 216 * 4 =
     * 864.
     */
    private int widthPixels;            //信息框最大长度

    /**
     * Created with the constructing thread's Looper, so download results are handled on that
     * thread.
     */
    private MyHandler handler = new MyHandler();

    //文件消息的封装信息
    protected boolean isNewMessageBody;
    /**
     * Parsed only when isNewMessageBody is true; otherwise it stays null.
     */
    protected MsgFileBody fileBody;

    private ImageView avatarIv;
    private TextView nameTv;
    private TextView timeTv;
    protected RelativeLayout contentLayout;

    /**
     * While this is unset, no choice in the bubble menu does anything, not even save or play.
     */
    private OnLongClickListener onLongClickListener;

    /**
     * Returns the view placed inside contentLayout; it is called before loadChildViewData.
     */
    protected abstract View addChildFillView();

    protected abstract void loadChildViewData(EMMessage emMessage);

    public MsgPresenter(Context context, RelativeLayout rootLayout, EMConversation conversation, EMMessage emMessage) {
        this.context = context;
        this.rootLayout = rootLayout;
        this.conversation = conversation;
        this.emMessage = emMessage;
        //初始化消息体
        initMessageBody();
        //获取屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // rootWidth and widthPixels are set before addFillView, whose layout listener depends on
        // widthPixels.
        rootWidth = dm.widthPixels;
        widthPixels = dm.widthPixels;
        widthPixels = (widthPixels / 5) * 4;
        // May be null. In that case the avatar and name stay unset, but the time is still shown.
        user = ChatUtils.getInstance().getUserInfo(emMessage.getFrom());
        addFillView();
        //保存View对象到rootLayout的Tag中
        rootLayout.setTag(this);

        // Clears the bubble area before the subclass view is added, so it holds exactly one child
        // view.
        contentLayout.removeAllViews();
        View view = addChildFillView();
        contentLayout.addView(view);
        loadChildViewData(emMessage);
    }

    /**
     * 限制消息框宽度
     */
    private void changedLayoutSize() {
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // Fires on every global layout of contentLayout, because the listener is never removed. A
        // bubble laid out 1000 px wide on a 1080 px screen is cut to 864 px; narrower bubbles are
        // left alone.
        if (contentLayout.getWidth() > widthPixels) {
            params.width = widthPixels;
            contentLayout.setLayoutParams(params);
        }
    }

    /**
     * 向rootLayout中填充聊天常用view组件
     */
    private void addFillView() {
        int layoutId;
        // Received messages use the left-aligned row and sent ones the right-aligned row.
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            layoutId = R.layout.item_message_left;
        } else {
            layoutId = R.layout.item_message_right;
        }
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // Added without clearing rootLayout, so any earlier child stays in place.
        rootLayout.addView(view);
        initView(view);
        loadViewData();
    }

    /**
     * 初始化View与View对应的点击事件
     */
    private void initView(View view) {
        avatarIv = view.findViewById(R.id.msgAvatar);
        nameTv = view.findViewById(R.id.msgName);
        timeTv = view.findViewById(R.id.msgTime);
        contentLayout = view.findViewById(R.id.msgContentLayout);
        avatarIv.setOnClickListener(this);

        contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                changedLayoutSize();
            }
        });
    }

    private void loadViewData() {
        if (user != null) {
            ImageLoader.load(context, user.getAvatar(), avatarIv);
            // The sender's nickname is shown only for received messages.
            if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
                nameTv.setText(user.getNickname());
            } else {
                nameTv.setText("我");
            }
        }
        timeTv.setText(TimeUtils.getMsgDate(emMessage.getMsgTime()));
    }

    /***********************************初始化消息体开始***********************************/

    /**
     * 判断该消息是否是新版的请求
     */
    protected void initMessageBody() {
        //判定是否是新版的消息body，通过第三方拓展字段
        isNewMessageBody = isNewMessageBody(emMessage);
        if (isNewMessageBody) {
            // A missing messageBody attribute passes an empty string to the JSON parser.
            fileBody = JSON.parseObject(emMessage.getStringAttribute("messageBody", ""), MsgFileBody.class);
        }
    }

    /**
     * 静态方法用于判定是否是新版的消息body(通过携带的第三方拓展属性)
     */
    public static boolean isNewMessageBody(EMMessage message) {
        // New-style messages carry file data as JSON in attributes on a text body. A text body
        // with no messageType attribute, or an empty one, is not treated as new-style.
        return message.getBody() instanceof EMTextMessageBody &&
                !TextUtils.isEmpty(message.getStringAttribute("messageType", null));
    }

    /***********************************初始化消息体结束***********************************/

    /**
     * 点击头像时的回调
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msgAvatar) {
            String userId = emMessage.getFrom();
            // The sender id is upper-cased before it is compared to the local user id, and
            // lower-cased when passed to the other-person page.
            if (TextUtils.equals(userId.toUpperCase(), LocalDataPackage.getInstance().getUserId())) {
                //启动个人信息表
                Intent mIntent = new Intent(context, NewPersonInfoActivity.class);
                mIntent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId());
                mIntent.putExtra("fromWhere", "projectSetting");
                context.startActivity(mIntent);
            } else {
                OtherPersonInfoActivity.startAction(context, "", userId.toLowerCase());
            }
        }
    }

    /***********************************长按效果部分开始************************************/

    /**
     * 长按弹出
     */
    public void longClickCallback(View attachView) {
        // Records the message being acted on before the menu shows.
        ConversationPresenter.setHandleMessage(emMessage);
        BubbleWindow window = new BubbleWindow(context);
        window.setAttachView(attachView);
        window.setEMMessage(conversation, emMessage);
        window.show();
        window.setOnClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onLongClickListener != null) {
                    // Dispatches on the label text of the chosen item, so these strings must match
                    // the labels the BubbleWindow adapter supplies.
                    String content = ((BubbleWindow.Adapter) adapter).getData().get(position);
                    switch (content) {
                        case "复制":
                            onLongClickListener.onCopy(emMessage);
                            break;
                        case "删除":
                            onLongClickListener.onDelete(emMessage);
                            break;
                        case "撤回":
                            onLongClickListener.onRecall(emMessage);
                            break;
                        case "转发":
                            onLongClickListener.onForwarding(emMessage);
                            break;
                        case "保存":
                            // Code 1 makes a finished download register the file and then show a
                            // success toast.
                            saveMessageFile(1);
                            break;
                        case "播放":
                            // Only voice presenters respond to play; for any other subclass it
                            // does nothing.
                            if (MsgPresenter.this instanceof MsgVoicePresenter) {
                                ((MsgVoicePresenter) MsgPresenter.this).playbackVoice();
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * what picks how a finished download is handled: 1 registers the file and shows a toast, and 4
     * only registers it. Progress goes out as code 2 and failure as code 3.
     */
    public void saveMessageFile(int what) {
        String fileUrl;
        if (isNewMessageBody) {
            fileUrl = fileBody.getFileUrl();
        } else {
            // An old-style body must be a file body here, and its remote URL is what gets
            // downloaded.
            EMFileMessageBody body = (EMFileMessageBody) emMessage.getBody();
            fileUrl = body.getRemoteUrl();
        }
        // Downloads straight to the path ChatFileManager gives for this message, split into its
        // folder and file name.
        File messageFile = ChatFileManager.getInstance().getMessageFile(conversation, emMessage);
        DownloadUtil.get().download(fileUrl, messageFile.getParent(), messageFile.getName(), new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                handler.send(what, file);
            }

            @Override
            public void onDownloading(int progress) {
                handler.send(2, progress);
            }

            @Override
            public void onDownloadFailed(Exception e) {
                handler.send(3, null);
            }
        });
    }

    private class MyHandler extends Handler{

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The codes match those sent by saveMessageFile; any other code is ignored.
            switch (msg.what) {
                case 1:
                    File file = (File) msg.obj;
                    notifyServiceAddFile(file);
                    ToastUitl.showShort("保存成功");
                    break;
                case 2:
                    int p = (Integer) msg.obj;
                    downLoadingProgress(p);
                    break;
                case 3:
                    ToastUitl.showShort("保存失败");
                    break;
                case 4:
                    File itemFile = (File) msg.obj;
                    notifyServiceAddFile(itemFile);
                    break;
            }
        }

        public void send(int what,Object obj){
            // Builds a fresh Message each time and queues it on the handler's Looper.
            Message message = new Message();
            message.what = what;
            message.obj = obj;
            sendMessage(message);
        }
    }

    /**
     * 更新文件下载进度
     */
    private void downLoadingProgress(int progress) {
        Log.d(TAG, "下载进度: " + progress);
        // Only file presenters show progress; for any other subclass it is just logged.
        if (this instanceof MsgFilePresenter) {
            Log.d(TAG, "更新下载进度: " + progress);
            ((MsgFilePresenter) this).updateProgress(progress);
        }
    }

    /**
     * 通知添加已保存到本地的文件
     */
    private void notifyServiceAddFile(File file) {
        // Registers the saved file with the conversation through ChatFilePresenter.
        ChatFilePresenter.notifyServiceAddFile(conversation, file);
    }

    /**
     * Receives the copy, delete, recall and forward choices from the bubble menu; save and play
     * are handled inside this class.
     */
    public interface OnLongClickListener {
        void onCopy(EMMessage emMessage);

        void onDelete(EMMessage emMessage);

        void onRecall(EMMessage emMessage);

        void onForwarding(EMMessage emMessage);
    }

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    /***********************************长按效果部分结束***********************************/

}
