/*
 * A chat screen that splits one container among three panels and sends text messages through the
 * Hyphenate EMClient SDK. initView reads the chat type and peer id from the intent, sizes the
 * panels once the first layout pass is done, registers three extend-menu items, and routes typed
 * text to sendTextMessage. Text containing an @username goes through sendAtMessage, which only
 * continues for group chats. Both paths end in sendMessage, which sets the chat type and hands the
 * message to the chat manager. The toggle image switches the panels between an expanded and a
 * collapsed arrangement, and initData logs the conversation history using the id that initView
 * stored.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.model.EaseAtMessageHelper;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.util.EMLog;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Base.BaseActivity;
import elredor.yingdongkeji.com.threeti.R;

public class ChatActivity extends BaseActivity {
    /**
     * Ids for the extend-menu items; they go into itemIds and come back to the item click listener
     * as itemId.
     */
    static final int ITEM_TAKE_PICTURE = 1;
    static final int ITEM_PICTURE = 2;
    static final int ITEM_LOCATION = 3;
    @BindView(R.id.chat_one)
    View chatOne;
    @BindView(R.id.chat_two)
    View chatTwo;
    @BindView(R.id.chat_my)
    View chatMy;
    @BindView(R.id.img_shousuo)
    ImageView shenSuo;
    @BindView(R.id.relative_chAT)
    RelativeLayout chatView;
    /**
     * Height of chatOne saved just before it is expanded, so the collapse branch of onViewClicked
     * can restore it.
     */
    private int chatHeight;
    private int chatViewHeight;
    /**
     * Picks which branch onViewClicked runs: false expands the panels and true collapses them, and
     * each branch flips it.
     */
    private boolean IS_OPNE_VIEW = false;//是否打开状态
    /**
     * Optional hook; sendMessage checks it for null before asking it to add message attributes.
     */
    protected EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper;
    private EaseChatInputMenu inputMenu;
    /**
     * Holds the group id when chatType is 1, because sendAtMessage looks up the group with this
     * same value.
     */
    private String toChatUsername;//聊天对象id
    private MyItemClickListener extendMenuItemClickListener;
    /**
     * 1 means group chat and 2 means chat room; any other value, including the default 0, leaves
     * the message's own chat type unchanged in sendMessage.
     */
    protected int chatType;//聊天类型
    //extend menu items
    protected int[] itemStrings = {R.string.attach_take_pic, R.string.attach_picture, R.string.attach_location};
    protected int[] itemdrawables = {R.drawable.ease_chat_takepic_selector, R.drawable.ease_chat_image_selector,
            R.drawable.ease_chat_location_selector};
    protected int[] itemIds = {ITEM_TAKE_PICTURE, ITEM_PICTURE, ITEM_LOCATION};


    /**
     * Only when true does sendMessage scroll the message list to the newest entry.
     */
    private boolean isMessageListInited = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Falls back to 0 when the extra is missing, which sendMessage treats as neither a group
        // chat nor a chat room.
        chatType = getIntent().getIntExtra("chatType", 0);
        toChatUsername = getIntent().getStringExtra("userId");
        // Panel heights cannot be read yet at this point, so the sizing is deferred to a layout
        // listener.
        setViewHeige();
        extendMenuItemClickListener = new MyItemClickListener();

        inputMenu = (EaseChatInputMenu) findViewById(R.id.input_menu);
        //init input menu
        inputMenu.init(null);
        // Registers take-picture, picture and location in that order, with each item's label, icon
        // and id taken from the same index.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], extendMenuItemClickListener);
        }
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {

            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public boolean onPressToSpeakBtnTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unhandled, so voice input is not handled here.
                return false;
            }

            @Override
            public void onBigExpressionClicked(EaseEmojicon emojicon) {
            }
        });


    }

    protected void sendTextMessage(String content) {
        // Any text with an @username takes the mention path, even outside group chats.
        if (EaseAtMessageHelper.get().containsAtUsername(content)) {
            sendAtMessage(content);
        } else {
            EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
            sendMessage(message);
        }
    }

    private void sendAtMessage(String content) {
        // 1 = group chat
        if (chatType != 1) {
            // In a non-group chat, text with a mention is logged and dropped, so it is never sent.
            EMLog.e("chat", "only support group chat message");
            return;
        }
        EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
        // The chat id doubles as the group id here.
        EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
        // Only the group owner's @all produces the "ALL" marker; otherwise the mentioned usernames
        // are stored as a JSON array under the same key.
        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())
                && EaseAtMessageHelper.get().containsAtAll(content)) {
            message.setAttribute("em_at_list", "ALL");
        } else {
            message.setAttribute("em_at_list", EaseAtMessageHelper.get()
                    .atListToJsonArray(EaseAtMessageHelper.get().getAtMessageUsernames(content)));
        }

        sendMessage(message);
    }

    /**
     * 针对view进行占比  分配空间
     */
    private void setViewHeige() {
        // Sizing runs once, on the container's first global layout, when its real height is known.
        ViewTreeObserver vto2 = chatView.getViewTreeObserver();

        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // The listener is removed first so the layout pass triggered by the resizing below
                // does not run it again.
                chatView.getViewTreeObserver().removeGlobalOnLayoutListener(
                        this);
                chatViewHeight = chatView.getHeight();
                // Division happens before multiplication, so each panel gets about two thirds of
                // the container: 900 gives 300 × 2 = 600, and 1000 gives 333 × 2 = 666.
                int chatOneheight = chatView.getHeight() / 3 * 2;
                //主控件
                ViewGroup.LayoutParams para1 = chatOne.getLayoutParams();
                para1.height = chatOneheight;
                chatOne.setLayoutParams(para1);
                //第一个控件
                ViewGroup.LayoutParams para2 = chatTwo.getLayoutParams();
                para2.height = chatOneheight;
                chatTwo.setLayoutParams(para2);
                //第二个控件
                ViewGroup.LayoutParams para3 = chatMy.getLayoutParams();
                para3.height = chatOneheight;
                chatMy.setLayoutParams(para3);

            }
        });
    }

    @Override
    protected void initData() {
        // Passing true creates the conversation if none exists yet, so conversation is not null
        // here.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        List<EMMessage> emMessages = conversation.getAllMessages();
        // History is only written to the log and never shown.
        for (EMMessage message : emMessages) {
            LogUtils.d(message.toString());
        }
    }


    @OnClick(R.id.img_shousuo)
    public void onViewClicked(View view) {
        if (!IS_OPNE_VIEW) {
            // Expand: chatMy becomes half its current width (720 gives 360). A fresh params object
            // replaces the old rules, so BELOW and ALIGN_PARENT_RIGHT must both be set again.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(chatMy.getWidth() / 2, chatMy.getHeight());
            params.addRule(RelativeLayout.BELOW, R.id.chat_two);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            chatMy.setLayoutParams(params);
            // Saved before chatOne is stretched to the full container height, so the collapse
            // branch can restore it.
            chatHeight = chatOne.getHeight();
            ViewGroup.LayoutParams para1 = chatOne.getLayoutParams();
            para1.height = chatView.getHeight();
            chatOne.setLayoutParams(para1);
            IS_OPNE_VIEW = true;
        } else {
            // Collapse: new params restore full width and drop the right alignment, and chatOne
            // gets back the height saved when it was expanded.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, chatMy.getHeight());
            params.addRule(RelativeLayout.BELOW, R.id.chat_two);
            chatMy.setLayoutParams(params);
            ViewGroup.LayoutParams para1 = chatOne.getLayoutParams();
            para1.height = chatHeight;
            chatOne.setLayoutParams(para1);

            IS_OPNE_VIEW = false;
        }
    }


    /**
     * Callbacks a host can implement to add message attributes, open chat details, react to avatar
     * and bubble clicks and extend-menu items, and supply custom chat rows.
     */
    public interface EaseChatFragmentHelper {
        /**
         * set message attribute
         */
        void onSetMessageAttributes(EMMessage message);

        /**
         * enter to chat detail
         */
        void onEnterToChatDetails();

        /**
         * on avatar clicked
         */
        void onAvatarClick(String username);

        /**
         * on avatar long pressed
         */
        void onAvatarLongClick(String username);

        /**
         * on message bubble clicked
         */
        boolean onMessageBubbleClick(EMMessage message);

        /**
         * on message bubble long pressed
         */
        void onMessageBubbleLongClick(EMMessage message);

        /**
         * on extend menu item clicked
         */
        boolean onExtendMenuItemClick(int itemId, View view);

        /**
         * on set custom chat row provider
         */
        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    /**
     * 群组扩展功能菜单点击事件
     */
    class MyItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
        }

    }

    /**
     * 内部方法
     */
    protected void sendMessage(EMMessage message) {
        // A null message is ignored without any error.
        if (message == null) {
            return;
        }
        // The helper runs before the chat type is set, so attributes it adds travel with the
        // message.
        if (chatFragmentHelper != null) {
            //设置扩展属性
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        // 1 = group chat, 2 = chat room
        if (chatType == 1) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        //发送消息并保存到本地数据库
        EMClient.getInstance().chatManager().sendMessage(message);

        // The message list is looked up again on every send and told to refresh and select the
        // last entry.
        if (isMessageListInited) {
            EaseChatMessageList messageList = (EaseChatMessageList) findViewById(R.id.message_list);
            messageList.refreshSelectLast();
        }

    }

    /**
     * Can be set at any time; it takes effect from the next sendMessage call.
     */
    public void setChatFragmentHelper(EaseChatFragment.EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

}
