/*
 * Shows a voice chat message as a bar whose width follows the clip length, with a seconds label,
 * and plays the clip on tap. addChildFillView picks the left layout for received messages and the
 * right layout for sent ones. loadChildViewData reads the duration from fileBody or from the
 * EMVoiceMessageBody and sizes the bar. playbackVoice chooses a local file or a URL and passes it,
 * along with the icon, to MediaPlayerUtils.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.UiUtils;

import java.io.File;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;

public class MsgVoicePresenter extends MsgPresenter implements View.OnClickListener, View.OnLongClickListener {

    private RelativeLayout layout;
    private ImageView voiceIv, voiceLength;
    private TextView voiceTime;

    private EMVoiceMessageBody body;


    public MsgVoicePresenter(Context context, RelativeLayout rootLayout, EMConversation conversation, EMMessage emMessage) {
        super(context, rootLayout, conversation, emMessage);
    }

    @Override
    protected View addChildFillView() {
        View view;
        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            view = LayoutInflater.from(context).inflate(R.layout.item_message_voice_left, null);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_message_voice_right, null);
        }

        layout = (RelativeLayout) view.findViewById(R.id.msgVoiceLayout);
        voiceIv = (ImageView) view.findViewById(R.id.msgVoiceIv);
        voiceLength = (ImageView) view.findViewById(R.id.msgVoiceLength);
        voiceTime = (TextView) view.findViewById(R.id.msgVoiceTime);


        if (emMessage.direct() == EMMessage.Direct.RECEIVE) {
            // The tag on voiceIv records the direction: 1 for received, 2 for sent.
            voiceIv.setTag(1);
        } else {
            voiceIv.setTag(2);
        }

        layout.setOnClickListener(this);
        layout.setOnLongClickListener(this);

        return view;
    }

    @Override
    protected void loadChildViewData(EMMessage emMessage) {
        // The local voiceLength hides the ImageView field of the same name, so below the field is
        // reached as this.voiceLength.
        int voiceLength, seconds;
        if (isNewMessageBody) {
            voiceLength = fileBody.getDuration();
            seconds = voiceLength;
        } else {
            body = (EMVoiceMessageBody) emMessage.getBody();
            voiceLength = body.getLength();
            seconds = voiceLength;
        }


        // The width is 20 units per second, clamped to 80..260 units after uiPx2px conversion: 3 s
        // gives 60, which is raised to 80; 10 s gives 200; 15 s gives 300, which is cut to 260.
        int length = UiUtils.uiPx2px(context, voiceLength * (10 + 10));
        int minLength = UiUtils.uiPx2px(context, 80);
        int maxLength = UiUtils.uiPx2px(context, 260);
        if (length < minLength) {
            length = minLength;
        } else if (length > maxLength) {
            length = maxLength;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.voiceLength.getLayoutParams();
        layoutParams.width = length;
        this.voiceLength.setLayoutParams(layoutParams);

        // Shows, for example, 10'' for a ten-second clip.
        voiceTime.setText(seconds + "''");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msgVoiceLayout:
                playbackVoice();
                break;
            default:
                break;
        }
    }

    @Override
    public void saveMessageFile(int mode) {
        // Only delegates when the file is not stored yet, so a stored clip is not saved a second
        // time.
        if (!ChatFileManager.getInstance().messageFileExists(conversation, emMessage)) {
            super.saveMessageFile(mode);
        }
    }


    /**
     * The new-body path uses the file ChatFileManager stored if it exists, and otherwise the
     * remote file URL. The old-body path uses the local URL unless it is empty, and then the
     * remote one; it needs body, which loadChildViewData sets.
     */
    public void playbackVoice() {
        if (isNewMessageBody) {
            File file = ChatFileManager.getInstance().getMessageFile(conversation, emMessage);
            if (file.exists()) {
                MediaPlayerUtils.getInstance().player(file.getAbsolutePath());
            } else {
                MediaPlayerUtils.getInstance().player(fileBody.getFileUrl());
            }
        } else {
            String url = TextUtils.isEmpty(body.getLocalUrl()) ? body.getRemoteUrl() : body.getLocalUrl();
            MediaPlayerUtils.getInstance().player(url);
        }

        // On both paths voiceIv is registered after the player call, so MediaPlayerUtils gets this
        // message's icon as its current animation view.
        MediaPlayerUtils.getInstance().setCurrentAnimationView(voiceIv);
    }

    @Override
    public boolean onLongClick(View view) {
        super.longClickCallback(layout);
        return true;
    }
}
