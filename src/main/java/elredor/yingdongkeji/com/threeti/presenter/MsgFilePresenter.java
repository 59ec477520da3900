/*
 * Renders a file message inside MsgPresenter's bubble. addChildFillView inflates the layout and
 * wires the click, long-click and ellipsis listeners. loadChildViewData fills the name, extension,
 * size and icon either from the parent's newer fileBody or from an EMNormalFileMessageBody. It
 * shows a state marker when the file is not stored locally. A tap opens the local file or starts a
 * save with code 4. updateProgress hides the marker and moves the icon's progress.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.util.TextFormater;

import java.io.File;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EllipsisTextView;
import elredor.yingdongkeji.com.threeti.View.ProgressImgView;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.FileUtils;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;

public class MsgFilePresenter extends MsgPresenter implements View.OnLongClickListener, View.OnClickListener, EllipsisTextView.OnEllipsisListener {

    private TextView msgFileFormat;
    private TextView msgFileSize;
    private RelativeLayout msgFileLayout;
    private ProgressImgView msgFileIcon;
    private ImageView msgFileState;
    private EllipsisTextView msgFileName;

    public MsgFilePresenter(Context context, RelativeLayout rootLayout, EMConversation conversation, EMMessage emMessage) {
        super(context, rootLayout, conversation, emMessage);
    }

    @Override
    protected View addChildFillView() {
        View ftv = LayoutInflater.from(context).inflate(R.layout.item_message_file, null);
        msgFileLayout = (RelativeLayout) ftv.findViewById(R.id.msgFileLayout);
        msgFileIcon = (ProgressImgView) ftv.findViewById(R.id.msgFileIcon);
        // The icon starts at full progress, and updateProgress changes it once a download reports
        // a positive value.
        msgFileIcon.setProgress(100);
        msgFileState = (ImageView) ftv.findViewById(R.id.msgFileState);
        msgFileName = (EllipsisTextView) ftv.findViewById(R.id.msgFileName);
        msgFileName.setOnEllipsisListener(this);
        msgFileFormat = (TextView) ftv.findViewById(R.id.msgFileFormat);
        msgFileSize = (TextView) ftv.findViewById(R.id.msgFileSize);
        msgFileLayout.setOnLongClickListener(this);
        msgFileLayout.setOnClickListener(this);
        return ftv;
    }

    @Override
    protected void loadChildViewData(EMMessage emMessage) {
        String fileName = null, fileSize = null, url = null;
        // isNewMessageBody and fileBody come from MsgPresenter. The new body already gives the
        // size as text, while the older body's byte count is formatted by
        // TextFormater.getDataSize.
        if (isNewMessageBody) {
            fileName = fileBody.getFileName();
            fileSize = fileBody.getFileSize();
            url = fileBody.getFileUrl();
        } else {
            EMNormalFileMessageBody fileBody = (EMNormalFileMessageBody) emMessage.getBody();
            fileName = fileBody.getFileName();
            fileSize = TextFormater.getDataSize(fileBody.getFileSize());
            url = fileBody.getRemoteUrl();
        }
        FormatUtils.initIcon(msgFileIcon, fileName, url);
        msgFileName.setText(fileName);
        msgFileFormat.setText("." + FormatUtils.getFormatName(fileName));
        // For example, a size text of 12KB is shown as (12KB). The extension label is always
        // prefixed with a dot.
        msgFileSize.setText("(" + fileSize + ")");
        // The marker is hidden when ConversationPresenter finds the file locally. Its visibility
        // signals that a tap will download rather than open.
        boolean b = ConversationPresenter.localFileExists(conversation, emMessage);
        if (b) {
            msgFileState.setVisibility(View.GONE);
        } else {
            msgFileState.setVisibility(View.VISIBLE);
        }
        // Received messages get the left bubble background and sent messages the right one.
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            msgFileLayout.setBackgroundResource(R.drawable.chatleftwhite);
        } else {
            msgFileLayout.setBackgroundResource(R.drawable.chatrightwhite);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msgFileLayout:
                if (ChatFileManager.getInstance().messageFileExists(conversation, emMessage)) {
                    openFile();
                } else {
                    // Existence was just checked, so the parent's save is called directly,
                    // skipping this class's override and its repeat check.
                    super.saveMessageFile(4);
                }
                break;
        }
    }

    @Override
    public void saveMessageFile(int what) {
        // Saving is skipped when ChatFileManager already holds the file for this message.
        if (!ChatFileManager.getInstance().messageFileExists(conversation, emMessage)) {
            super.saveMessageFile(what);
        }
    }

    private void openFile() {
        File f = ChatFileManager.getInstance().getMessageFile(conversation, emMessage);
        FileUtils.openFile(context, f);
    }

    @Override
    public boolean onLongClick(View v) {
        super.longClickCallback(msgFileLayout);
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public void updateProgress(int progress) {
        // Zero or negative progress is ignored and the marker stays visible.
        if (progress > 0) {
            msgFileState.setVisibility(View.GONE);
            msgFileIcon.setProgress(progress);
        }
    }

    @Override
    public void onEllipsis(boolean isEllipsis, int ellipsisCount) {
        // When the name is truncated, the separate extension label is shown so the file type stays
        // visible.
        msgFileFormat.setVisibility(isEllipsis ? View.VISIBLE : View.GONE);
    }
}
