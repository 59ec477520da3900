/*
 * Builds a combined group avatar from up to nine image URLs inside a RelativeLayout. setImgUrlList
 * or setImgUrl store the URLs and the count, and dataChanged derives a square tile size from the
 * padded content box, drops all child views and requests a redraw. onDraw then creates one
 * EaseImageView per URL, and addImageView places each with layout rules chosen by the count.
 * imgUrlList, count and imgSize are shared by these steps and must stay in step, which is why
 * every change ends in dataChanged. changedBackground separately picks the frame background from a
 * creator id.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

public class GroupAvatarView extends RelativeLayout {
    private List<String> imgUrlList;
    private int imgSize;
    private Context context;
    private RelativeLayout.LayoutParams params;
    /**
     * Number of stored URLs, from 0 to 9; it selects both the tile size in dataChanged and the
     * placement rules in addImageView.
     */
    private int count;

    public GroupAvatarView(Context context) {
        super(context);
        init(context);
    }

    public GroupAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // imgSize depends on the measured width and height, so it is recomputed here; before the
        // first layout both are 0 and the tiles would have no size.
        dataChanged();
    }

    private void init(Context context) {
        this.context = context;
        imgUrlList = new ArrayList<>();
    }

    public void changedBackground(String creatorId) {
        // No creator id gives the single-chat background. Otherwise the upper-cased id is compared
        // with the user id from LocalDataPackage to choose between the own-group and other-group
        // backgrounds. Only creatorId is upper-cased, so a match needs the stored user id in upper
        // case.
        if(TextUtils.isEmpty(creatorId)){
            setBackgroundResource(R.drawable.bg_chat_single);
        }else if(creatorId.toUpperCase().equals(LocalDataPackage.getInstance().getUserId())){
            setBackgroundResource(R.drawable.bg_chat_group_me);
        }else{
            setBackgroundResource(R.drawable.bg_chat_group);
        }
    }

    public void setImgUrlList(List<String> imgUrlList) {
        // Keeps at most the first nine URLs: 12 URLs keep the first 9, and 4 keep all 4. A null
        // list throws at size(); an empty list gives count 0 and no tiles.
        int count=9;
        this.imgUrlList.clear();
        if(imgUrlList.size()<=9){
            count=imgUrlList.size();
        }
        for (int i=0; i<count; i++){
            this.imgUrlList.add(imgUrlList.get(i));
        }
        this.count = this.imgUrlList.size();
        dataChanged();
    }

    private void dataChanged() {
        switch (count) {
            case 1:
                // One image uses the whole content square: a 120x100 view with no padding gives
                // 100.
                imgSize = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
                break;
            case 2:
            case 3:
            case 4:
                // Two to four images use a 2x2 grid, so the same 100 square gives tiles of 50.
                imgSize = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
                break;
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                // Five to nine images use a 3x3 grid, and integer division turns 100 into 33.
                imgSize = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()) / 3;
                break;
            // Count 0 keeps the previous imgSize; with an empty list no tile is added anyway.
            default:
                break;
        }
        // Old tiles are removed so that onDraw, finding no children, rebuilds them at the new size
        // and count.
        removeAllViews();
        postInvalidate();
    }

    public void setImgUrl(String imgUrl) {
        imgUrlList.clear();
        imgUrlList.add(imgUrl);
        count = 1;
        dataChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Children are built only when none exist, so repeated draws don't add duplicates. A
        // ViewGroup calls onDraw only when drawing is enabled for it, for example once
        // changedBackground has set a background.
        if (getChildCount() <= 0) {
            for (int i = 0; i < imgUrlList.size(); i++) {
                addImageView(i, imgUrlList.get(i));
            }
        }
    }

    private void addImageView(int position, String url) {
        // Every tile starts as an imgSize square at the top-left; the count-specific rules below
        // only move it.
        params = new RelativeLayout.LayoutParams(imgSize, imgSize);
        EaseImageView img = createImageView(url);
        switch (count) {
            case 1:
                // A single image fills the whole view, padding included, rather than the padded
                // square.
                params.width = getWidth();
                params.height = getHeight();
                break;
            case 2:
                // Two tiles sit side by side, centered vertically, at the left and right edges.
                if (position == 0) {
                    params.addRule(CENTER_VERTICAL);
                }
                if (position == 1) {
                    params.addRule(CENTER_VERTICAL);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                break;
            case 3:
                // Three tiles: one centered at the top and two in the bottom corners.
                if (position == 0) {
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 1) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                }
                if (position == 2) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                break;
            case 4:
                // Four tiles fill the four corners; position 0 keeps the default top-left.
                if (position == 1) {
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                if (position == 2) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                }
                if (position == 3) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                break;
            case 5:
                // Five tiles form a row of two over a row of three. The bottom three are lifted by
                // half a tile, and the top two are pushed down and inset by half a tile. With
                // imgSize 33, the top pair sits 16 px down and 16 px in from each side, and the
                // bottom row sits 16 px up.
                if (position > 1) {
                    params.setMargins(0, 0, 0, imgSize / 2);
                }
                if (position == 0) {
                    params.setMargins(imgSize / 2, imgSize / 2, 0 , 0);
                }
                if (position == 1) {
                    params.setMargins(0, imgSize / 2, imgSize / 2 , 0);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                if (position == 2) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                }
                if (position == 3) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 4) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                break;
            case 6:
                // Six tiles form two rows of three; the top row is pushed down and the bottom row
                // lifted by half a tile, so the block sits in the vertical middle.
                if (position < 3) {
                    params.setMargins(0, imgSize / 2, 0 , 0);
                } else {
                    params.setMargins(0, 0, 0 , imgSize / 2);
                }
                if (position == 0) {
                    params.addRule(ALIGN_PARENT_LEFT);
                }
                if (position == 1) {
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 2) {
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                if (position == 3) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                }
                if (position == 4) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 5) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                break;
            case 7:
                // Seven tiles: one centered at the top, then full middle and bottom rows of three.
                if (position == 0) {
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 1) {
                    params.addRule(CENTER_VERTICAL);
                }
                if (position == 2) {
                    params.addRule(CENTER_IN_PARENT);
                }
                if (position == 3) {
                    params.addRule(CENTER_VERTICAL);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                if (position == 4) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                }
                if (position == 5) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 6) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                break;
            case 8:
                // Eight tiles: a top pair inset by half a tile from each side, then full middle
                // and bottom rows of three.
                if (position == 0) {
                    params.setMargins(imgSize / 2, 0, 0 , 0);
                }
                if (position == 1) {
                    params.setMargins(0, 0, imgSize / 2, 0);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                if (position == 2) {
                    params.addRule(CENTER_VERTICAL);
                }
                if (position == 3) {
                    params.addRule(CENTER_IN_PARENT);
                }
                if (position == 4) {
                    params.addRule(CENTER_VERTICAL);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                if (position == 5) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                }
                if (position == 6) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 7) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                break;
            case 9:
                // Nine tiles fill the 3x3 grid; position 0 stays at the top-left.
                if (position == 1) {
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 2) {
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                if (position == 3) {
                    params.addRule(CENTER_VERTICAL);
                }
                if (position == 4) {
                    params.addRule(CENTER_IN_PARENT);
                }
                if (position == 5) {
                    params.addRule(CENTER_VERTICAL);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                if (position == 6) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                }
                if (position == 7) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(CENTER_HORIZONTAL);
                }
                if (position == 8) {
                    params.addRule(ALIGN_PARENT_BOTTOM);
                    params.addRule(ALIGN_PARENT_RIGHT);
                }
                break;
        }
        // createImageView already added the view with default params; this replaces them with the
        // computed ones.
        img.setLayoutParams(params);
    }

    private EaseImageView createImageView(String url) {
        EaseImageView imageView = new EaseImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);//Fill the entire ImageView, can cut off a part of the picture
        imageView.setShapeType(2);
        // Without braces, the else belongs to the inner if. A single image therefore gets no
        // radius call at all, counts 2 to 4 get 4 and counts 5 to 9 get 2, each converted by
        // uiPx2px.
        if (count != 1)
        if(count<5){
            imageView.setRadius(UiUtils.uiPx2px(context, 4));//Set the corner radius
        }else {
            imageView.setRadius(UiUtils.uiPx2px(context, 2));//Set the corner radius
        }
        // Loading is handed to ImageLoader, and the view joins this layout before addImageView
        // gives it its final params.
        ImageLoader.loadBookAvatar(context, url, imageView);
        addView(imageView);
        return imageView;
    }
}
