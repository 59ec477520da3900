/*
 * Shows a plain text message inside the shared row. The bubble background is chosen by direction,
 * one drawable for received and another for sent messages, and a long press opens the shared
 * bubble menu.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import elredor.yingdongkeji.com.threeti.R;

public class MsgTextPresenter extends MsgPresenter implements View.OnLongClickListener {

    private EMTextMessageBody body;
    private TextView contentTv;

    public MsgTextPresenter(Context context, RelativeLayout rootLayout, EMConversation conversation, EMMessage emMessage) {
        super(context, rootLayout, conversation, emMessage);
    }

    @Override
    protected View addChildFillView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_txt, null);
        contentTv = view.findViewById(R.id.msgContent);
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            contentTv.setBackgroundResource(R.drawable.chatleftwhite);
        } else {
            contentTv.setBackgroundResource(R.drawable.chatrightblue);
        }
        contentTv.setOnLongClickListener(this);
        return view;
    }

    @Override
    protected void loadChildViewData(EMMessage emMessage) {
        // Text is set only when both the body and its message are non-null; otherwise the view
        // keeps its inflated text.
        body = (EMTextMessageBody) emMessage.getBody();
        if (body != null) {
            if (body.getMessage() != null) {
                contentTv.setText(body.getMessage());
            }
        }
    }


    @Override
    public boolean onLongClick(View v) {
        // Anchors the bubble menu on the text and returns true to consume the long press.
        super.longClickCallback(contentTv);
        return true;
    }

}
