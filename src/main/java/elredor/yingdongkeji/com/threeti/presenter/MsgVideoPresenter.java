/*
 * Shows a video chat message as a thumbnail sized to fit the chat row, and opens the video in an
 * outside player on tap. addChildFillView builds the view and hooks up the click, long-click and
 * layout listeners. loadChildViewData takes the thumbnail from either the new-style fileBody or
 * the EMVideoMessageBody and asks ImageLoader for a bitmap. Sizing needs both the bitmap
 * (onResource) and a finished layout (onGlobalLayout), and whichever of the two arrives second
 * does the resize. On the old-body path loadChildViewData must run before onClick or onResource,
 * because it is what sets body.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVideoMessageBody;

import java.io.File;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

public class MsgVideoPresenter extends MsgPresenter implements View.OnClickListener, View.OnLongClickListener,
        ImageLoader.OnLoadBitmapListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * HORIZONTAL and VERTICAL are only tags kept in direction to choose which side gets capped;
     * RATIO is the share of rootWidth used as that cap.
     */
    private static final int    HORIZONTAL = 8;
    private static final int    VERTICAL   = 6;
    private static final float  RATIO      = 0.37f;

    private ImageView           contentIv;
    private Bitmap              bitmap;
    private int                 direction;
    /**
     * Set by the first onGlobalLayout; until then changeImageViewSize returns without doing
     * anything.
     */
    private boolean             contentIvCreatedSucceed = false;

    private EMVideoMessageBody  body;


    public MsgVideoPresenter(Context context, RelativeLayout rootLayout, EMConversation conversation, EMMessage emMessage) {
        super(context, rootLayout, conversation, emMessage);
    }

    @Override
    protected View addChildFillView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_video, null);
        contentIv = (ImageView) view.findViewById(R.id.msgVideoImg);

        contentIv.setOnClickListener(this);
        contentIv.setOnLongClickListener(this);
        // The layout listener stays attached until changeImageViewSize has both a bitmap and a
        // laid-out view, and then it removes itself.
        contentIv.getViewTreeObserver().addOnGlobalLayoutListener(this);

        return view;
    }

    @Override
    protected void loadChildViewData(EMMessage emMessage) {
        String thumbnail;
        if (isNewMessageBody) {
            thumbnail = fileBody.getThumbnail();
        } else {
            body = (EMVideoMessageBody) emMessage.getBody();
            thumbnail = body.getThumbnailUrl();
        }
        // In onResource the loaded bitmap is only used to measure the image; the thumbnail is then
        // loaded again, this time into contentIv.
        ImageLoader.loadBitmap(context, thumbnail, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msgVideoImg:
                // A copy already stored by ChatFileManager is preferred over the remote URL, so a
                // downloaded video plays from disk.
                String thumbnail = isNewMessageBody ? fileBody.getFileUrl() : body.getRemoteUrl();
                File file = ChatFileManager.getInstance().getMessageFile(conversation, emMessage);
                if (file.exists()) {
                    thumbnail = file.getAbsolutePath();
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(thumbnail), "video/*");
                context.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onLongClick(View v) {
        super.longClickCallback(contentIv);
        // Returning true consumes the long press, so no click and no player launch follow it.
        return true;
    }


    @Override
    public void onResource(Bitmap bitmap) {
        this.bitmap = bitmap;

        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // A square bitmap counts as VERTICAL, so its height is the side that gets capped.
        direction = (width > height ? HORIZONTAL : VERTICAL);

        changeImageViewSize();

        if (isNewMessageBody) {
            Log.d("MsgPresenter", "加载视频缩略图: " + fileBody.getThumbnail());
            ImageLoader.load(context, fileBody.getThumbnail(), contentIv);
        } else {
            ImageLoader.load(context, body.getThumbnailUrl(), contentIv);
        }
    }


    @Override
    public void saveMessageFile(int mode) {
        // Saving is skipped when the message file is already stored, so the file is not written
        // twice.
        if (!ChatFileManager.getInstance().messageFileExists(conversation, emMessage)) {
            super.saveMessageFile(mode);
        }
    }


    private void changeImageViewSize() {
        if (bitmap == null || !contentIvCreatedSucceed) {
            return;
        }

        // Removing the listener here makes the resize run only once; later layout passes no longer
        // call it.
        this.contentIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The cast needs contentIv's parent in item_message_video to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.contentIv.getLayoutParams();
        int width = bitmap.getWidth(), height = bitmap.getHeight();

        float value = rootWidth * RATIO;
        int maxValue = (int) value;
        Log.d("MsgPresenter", "changeImageViewSize: " + rootWidth + "   " + RATIO);
        // Only the capped side is limited to maxValue, and the other side is scaled by the same
        // factor; images already under the cap keep their size. With rootWidth 1000, maxValue is
        // 370: an 800x450 bitmap becomes 370x208, and a 300x600 one becomes 185x370.
        if (direction == HORIZONTAL) {
            if (bitmap.getWidth() > maxValue ) {
                width = maxValue;
                height = (int)(((float) maxValue / (float) bitmap.getWidth()) * bitmap.getHeight());
            }
        } else {
            if (bitmap.getHeight() > maxValue) {
                width = (int)(((float) maxValue / (float) bitmap.getHeight()) * bitmap.getWidth());
                height = maxValue;
            }
        }

        layoutParams.width = width;
        layoutParams.height = height;
        this.contentIv.setLayoutParams(layoutParams);

        Log.d("MsgPresenter", "onGlobalLayout: " + width + "   " + height);
    }

    @Override
    public void onGlobalLayout() {
        this.contentIvCreatedSucceed = true;
        changeImageViewSize();
    }
}
