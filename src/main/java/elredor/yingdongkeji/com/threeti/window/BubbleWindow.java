/*
 * Shows a bubble menu of message actions above a chat message view, with a triangle pointing at
 * the message's center. Callers set the anchor with setAttachView(), build the menu with
 * setEMMessage(), optionally attach a click handler, then call show(), which relies on state from
 * those calls. Which items appear depends on message format, type, age and whether the attachment
 * is already local. After the popup's first layout, onGlobalLayout() moves the triangle under the
 * anchor's center.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.UiUtils;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.TriangleView;
import elredor.yingdongkeji.com.threeti.presenter.ConversationPresenter;
import elredor.yingdongkeji.com.threeti.presenter.MsgPresenter;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;

public class BubbleWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String TAG = "BubbleWindow";
    private Context context;
    private View view;
    private RecyclerView bubbleRv;
    private Adapter mAdapter;
    private PopupWindow mPopupWindow;
    /**
     * Natural size of the bubble layout, measured once at construction with UNSPECIFIED specs; the
     * height sets how far above the anchor the popup is placed.
     */
    private int measuredWidth;
    private int measuredHeight;
    private TriangleView triangleView;
    private int[] location;
    private View attachView;

    public BubbleWindow(Context context) {
        this.context = context;
        initPopupWindowView();
    }

    private void initPopupWindowView() {
        view = LayoutInflater.from(context).inflate(R.layout.window_bubble, null);
        triangleView = view.findViewById(R.id.triangleView);
        bubbleRv = view.findViewById(R.id.bubbleRv);

        view.measure(0,0);
        measuredWidth = view.getMeasuredWidth();
        measuredHeight = view.getMeasuredHeight();
        Log.d(TAG, "initPopupWindowView: width:" + measuredWidth + "   height:" + measuredHeight);

        bubbleRv.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        bubbleRv.addItemDecoration(RvLineUtils.getBubbleLine(context));
    }

    public void setAttachView(View view) {
        // Screen coordinates are captured now, so if the anchor moves before show() the bubble
        // still uses the old spot.
        location = new int[2];
        view.getLocationOnScreen(location);
        attachView = view;
    }

    public void setEMMessage(EMConversation conversation,EMMessage msg){
        mAdapter = new Adapter();
        //撤回操作，限三分钟内
        if (System.currentTimeMillis() - msg.getMsgTime() < 1000 * 60 * 3){
            mAdapter.addData("撤回");
        }
        // New-format messages pick items from the messageType attribute; an unknown or missing
        // type adds nothing beyond a possible recall entry.
        if (MsgPresenter.isNewMessageBody(msg)) {
            String type = msg.getStringAttribute("messageType", "");
            switch (type) {
                case "typeText":
                    //新版消息 复制·转发·删除
                    mAdapter.addData("复制");
                    mAdapter.addData("转发");
                    mAdapter.addData("删除");
                    break;
                case "typeImg":
                case "typeFile":
                case "typeVideo":
                    //新版消息 1:转发 2:保存 3:删除
                    mAdapter.addData("转发");
                    // Save is listed only when the attachment is not already on the device.
                    if (!ConversationPresenter.localFileExists(conversation,msg)){
                        mAdapter.addData("保存");
                    }
                    mAdapter.addData("删除");
                    break;
                case "typeVoice":
                    //新版消息 1:保存 2:删除
                    if (!ConversationPresenter.localFileExists(conversation,msg)){
                        mAdapter.addData("保存");
                    }
                    mAdapter.addData("删除");
                    break;
            }
        } else {
            //老版本消息
            switch (msg.getType()) {
                case TXT:
                    //老版本消息 复制·转发·删除
                    mAdapter.addData("复制");
                    mAdapter.addData("转发");
                    mAdapter.addData("删除");
                    break;
                // IMAGE has no break and falls through, so images, files and videos share one
                // branch.
                case IMAGE:
                    //老版本消息 1:转发或保存 2:删除
                case FILE:
                case VIDEO:
                    forwardOrSave(conversation, msg);
                    mAdapter.addData("删除");
                    break;
                case VOICE:
                    //老版本消息 1:声音 2:保存 3:删除
                    mAdapter.addData("播放");
                    if (!ConversationPresenter.localFileExists(conversation,msg)){
                        mAdapter.addData("保存");
                    }
                    mAdapter.addData("删除");
                    break;
            }
        }
        bubbleRv.setAdapter(mAdapter);
    }

    /**
     * Adds exactly one of forward or save: forward when the file is local, save when it is not.
     */
    private void forwardOrSave(EMConversation conversation, EMMessage msg) {
        if (ConversationPresenter.localFileExists(conversation, msg)) {
            mAdapter.addData("转发");
        } else {
            mAdapter.addData("保存");
        }
    }


    /**
     * Must follow setEMMessage(), because it attaches to the adapter created there. The popup
     * closes after the caller's handler runs. Positions index the menu as built, so the same
     * position can mean different actions for different messages.
     */
    public void setOnClickListener(final BaseQuickAdapter.OnItemClickListener listener){
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                listener.onItemClick(adapter, view, position);
                dismissWindow();
            }
        });
    }

    private void dismissWindow() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Width is estimated at 60dp per item so the bubble can be centered over the anchor. With four
     * items at density 3, childWidth is 720px, and a 1080px-wide anchor at x=0 gives
     * dx=(1080-720)/2=180. The y offset places the measured height above the anchor's top.
     */
    public void show() {
        int childSize = mAdapter.getData().size() * 60;
        int childWidth = UiUtils.dp2px(context, childSize);
        int dx = (attachView.getWidth() - childWidth)/2 + location[0];

        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The triangle can only be placed once the popup's real screen position is known, so
        // placement waits for the first layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.showAtLocation(attachView, Gravity.NO_GRAVITY,dx,location[1] - measuredHeight);
    }

    /**
     * The left margin puts the triangle's center under the anchor's center. An anchor at x=100
     * that is 400 wide centers at 300; with the popup at x=180 and a 20px triangle the margin is
     * 300-180-10=110.
     */
    private void calculatePositionInWindow() {
        int[] popH = new int[2];
        view.getLocationOnScreen(popH);
        int dvH = location[0] + attachView.getWidth() / 2;
        int dxH = dvH - popH[0] - triangleView.getWidth() / 2;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) triangleView.getLayoutParams();
        lp.setMargins(dxH, 0, 0, 0);
        triangleView.setLayoutParams(lp);
    }

    @Override
    public void onGlobalLayout() {
        // Removing the listener first keeps the margin change, which causes another layout, from
        // running this again.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        calculatePositionInWindow();
    }

    public class Adapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public Adapter() {
            super(R.layout.item_bubble);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.bubbleMenu,item);
        }
    }
}
