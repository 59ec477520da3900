/*
 * Shows a system notice, made of the text body and its time, inflated straight into the given row.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class MsgSystemNotifyPresenter {

    private RelativeLayout rootView;
    private Context context;
    private EMMessage message;
    private EMTextMessageBody body;

    private TextView contentTv;
    private TextView timeTv;

    public MsgSystemNotifyPresenter(Context context, RelativeLayout rootView, EMMessage message) {
        this.context = context;
        this.rootView = rootView;
        this.message = message;
        // Assumes a text body; the cast fails for any other body type.
        this.body = (EMTextMessageBody) message.getBody();
        fillView();
    }

    /**
     * 填充视图
     */
    private void fillView() {
        // Inflating with rootView as parent attaches the layout to it and returns rootView, so the
        // lookups below search the whole row. Existing children are not cleared.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_system_notify,rootView);
        timeTv = view.findViewById(R.id.msgTime);
        contentTv = view.findViewById(R.id.msgContent);
        contentTv.setText(body.getMessage());
        // The time is formatted with getDateToString and a null pattern, unlike the message rows,
        // which use getMsgDate.
        timeTv.setText(TimeUtils.getDateToString(message.getMsgTime(),null));
    }
}
