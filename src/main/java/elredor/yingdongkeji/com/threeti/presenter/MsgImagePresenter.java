/*
 * Shows an image chat message as a thumbnail sized from the image's own pixel dimensions, and
 * opens a full image viewer on tap. The URL comes from the JSON file body for new-style messages
 * or from the SDK image body otherwise. The image is first loaded as a Bitmap only to learn its
 * size, and then loaded into the ImageView. Resizing needs both the Bitmap and a finished layout,
 * so onResource and onGlobalLayout each try it, and whichever arrives second does the work. Long
 * press opens the shared bubble menu, and a bound adapter supplies every image URL in the chat to
 * the viewer.
 */
package elredor.yingdongkeji.com.threeti.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.ImageDeatilActivity;
import elredor.yingdongkeji.com.threeti.Bean.MsgFileBody;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.ImageResourceList;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.adapter.ConversationAdapter;
import elredor.yingdongkeji.com.threeti.utils.ChatFileManager;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

public class MsgImagePresenter extends MsgPresenter implements View.OnLongClickListener, View.OnClickListener, ImageLoader.OnLoadBitmapListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Set only for old-style messages; new-style messages use the inherited fileBody instead, so
     * any code reading either must check isNewMessageBody first.
     */
    private EMImageMessageBody body;
    private ImageView contentIv;
    /**
     * Last Bitmap from ImageLoader, kept only to read its width and height when resizing.
     */
    private Bitmap bitmap;

    /**
     * Orientation tags that are only compared with each other; an image whose width equals its
     * height counts as VERTICAL.
     */
    private static final int HORIZONTAL = 8;
    private static final int VERTICAL = 6;
    private int direction;

    /**
     * Fraction of the screen width that caps the longer side of the thumbnail.
     */
    private static final float RATIO = 0.37f;

    /**
     * Becomes true on the first global layout of contentIv, marking that its layout params can now
     * be changed.
     */
    private boolean contentIvCreatedSucceed = false;

    private ConversationAdapter conversationAdapter;


    public MsgImagePresenter(Context context, RelativeLayout rootLayout, EMConversation conversation, EMMessage emMessage) {
        super(context, rootLayout, conversation, emMessage);
    }

    @Override
    protected View addChildFillView() {
        // Runs from the MsgPresenter constructor, before this class's own field initializers. The
        // global layout listener registered here is removed once the resize has been done.
        View view = LayoutInflater.from(context).inflate(R.layout.item_message_img, null);
        contentIv = view.findViewById(R.id.msgImg);
        contentIv.setOnLongClickListener(this);
        contentIv.setOnClickListener(this);
        contentIv.getViewTreeObserver().addOnGlobalLayoutListener(this);
        return view;
    }

    @Override
    protected void loadChildViewData(EMMessage emMessage) {
        // Also runs from the superclass constructor. The Bitmap load comes first only to learn the
        // size; onResource then loads the same URL into the ImageView.
        if (isNewMessageBody) {
            ImageLoader.loadBitmap(context,fileBody.getFileUrl(),this);
        } else {
            body = (EMImageMessageBody) emMessage.getBody();
            ImageLoader.loadBitmap(context,body.getRemoteUrl(),this);
        }
    }

    /**
     * 保存图片文件到本地
     */
    public void saveImageFile() {
        // Skips the download when the file for this message is already stored. Code 4 makes the
        // finished download register the file without a success toast.
        if (!ChatFileManager.getInstance().messageFileExists(conversation, emMessage)) {
            super.saveMessageFile(4);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Anchors the bubble menu on the image and returns true, so the click listener does not
        // also fire.
        super.longClickCallback(contentIv);
        return true;
    }

    /**
     * 点击图片事件
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.msgImg) {
            String imageUrl;
            if (isNewMessageBody) {
                imageUrl = fileBody.getFileUrl();
            } else {
                imageUrl = body.getRemoteUrl();
            }
            // The viewer list is filled before the activity starts, since the activity receives
            // only the single URL through the extra.
            packagingImageData(imageUrl);
            Intent intent = new Intent(context, ImageDeatilActivity.class);
            intent.putExtra("imageUrl", imageUrl);
            context.startActivity(intent);
        }
    }

    /**
     * 封装图片数据
     */
    private void packagingImageData(String imageUrl) {
        // Collects URLs in adapter order, so the list matches what the chat shows. A new-style
        // message counts as an image only when its messageType attribute is typeImg; an old-style
        // one counts when its body is an EMImageMessageBody. All other messages are skipped.
        if (conversationAdapter != null) {
            List<EMMessage> messages = conversationAdapter.getData();
            List<String> imgs = new ArrayList<>();
            for (int i = 0; i < messages.size(); i++) {
                EMMessage message = messages.get(i);
                if (MsgPresenter.isNewMessageBody(message)) {
                    if (message.getStringAttribute("messageType", "").equals("typeImg")) {
                        String bodyJSON = message.getStringAttribute("messageBody", "");
                        MsgFileBody body = JSON.parseObject(bodyJSON, MsgFileBody.class);
                        imgs.add(body.getFileUrl());
                    }
                } else {
                    if (message.getBody() instanceof EMImageMessageBody) {
                        EMImageMessageBody body = (EMImageMessageBody) message.getBody();
                        imgs.add(body.getRemoteUrl());
                    }
                }
            }
            ImageResourceList.getInstance().addUrlList(imgs);
        } else {
            // With no adapter bound, the viewer gets just the clicked image.
            ImageResourceList.getInstance().addUrl(imageUrl);
        }
    }

    @Override
    public void onResource(Bitmap bitmap) {
        // Direction is decided here and read later in changeImageViewSize.
        this.bitmap = bitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height) {
            direction = HORIZONTAL;
        } else {
            direction = VERTICAL;
        }
        changeImageViewSize();
        if (isNewMessageBody) {
            Log.d(TAG, "加载图片: " + fileBody.getFileUrl());
            ImageLoader.load(context, fileBody.getFileUrl(), contentIv);
        } else {
            ImageLoader.load(context, body.getRemoteUrl(), contentIv);
        }
    }

    /**
     * 传入Bitmap更改图像显示的大小
     */
    private void changeImageViewSize() {
        // Example with rootWidth 1080: widthLimit is (int) 399.6 = 399. A horizontal 800x600 image
        // scales by 399/800, giving 399x299. A vertical 600x900 image scales by 399/900, giving
        // 266x399. An image whose longer side fits within the limit keeps its own size.
        if (bitmap != null && contentIvCreatedSucceed) {
            // Removed here so later layouts do not resize again; until both conditions hold, the
            // listener stays registered.
            contentIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentIv.getLayoutParams();
            int imageViewWidth;     //图片显示的宽度
            int imageViewHeight;   //图片显示的高度
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int widthLimit = (int) (rootWidth * RATIO);
            Log.d(TAG, "changeImageViewSize: " + rootWidth + "   " + RATIO);
            if (direction == HORIZONTAL) {
                //横图
                if (bitmap.getWidth() > widthLimit) {
                    imageViewWidth = widthLimit;
                    float scale = (float) widthLimit / (float) bitmap.getWidth();
                    imageViewHeight = (int) ((float) bitmap.getHeight() * scale);
                } else {
                    imageViewWidth = width;
                    imageViewHeight = height;
                }
            } else {
                if (bitmap.getHeight() > widthLimit) {
                    imageViewHeight = widthLimit;
                    float scale = (float) widthLimit / (float) bitmap.getHeight();
                    imageViewWidth = (int) ((float) bitmap.getWidth() * scale);
                } else {
                    imageViewWidth = width;
                    imageViewHeight = height;
                }
            }
            params.width = imageViewWidth;
            params.height = imageViewHeight;
            contentIv.setLayoutParams(params);
            Log.d(TAG, "onGlobalLayout: " + imageViewWidth + "   " + imageViewHeight);
        }
    }

    /**
     * 屏幕重绘后(于此处为imageView创建完成)会调用
     */
    @Override
    public void onGlobalLayout() {
        // If the bitmap has not arrived yet, the resize waits for onResource, which calls
        // changeImageViewSize again.
        contentIvCreatedSucceed = true;
        changeImageViewSize();
    }

    /**
     * 绑定聊天Adapter
     */
    public void bindingAdapter(ConversationAdapter adapter) {
        // Must be bound before a click for the viewer to get the whole chat's image list.
        this.conversationAdapter = adapter;
    }
}
