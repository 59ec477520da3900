/*
 * Builds a reusable title bar by inflating a layout into this RelativeLayout, then setting its
 * title text, colour, background, optional right-hand text and left and right images from XML
 * attributes in the constructor. Callers can later change the title and attach click listeners to
 * the two images, and the root layout also receives touch events.
 */
package elredor.yingdongkeji.com.threeti.Custon;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;

import elredor.yingdongkeji.com.threeti.R;

public class CustomTitle extends RelativeLayout implements View.OnTouchListener {


    private TextView mTitleName;
    private ImageView mLeftImg;
    private ImageView mRightImg;

    public CustomTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaching with true makes the inflated views children of this view, so the lookups below
        // search that inflated tree.
        View view = LayoutInflater.from(context).inflate(R.layout.custom_title, this, true);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_custom_title);
        relativeLayout.setOnTouchListener(this);
        mTitleName = view.findViewById(R.id.tv_custom_title);
        mLeftImg = view.findViewById(R.id.title_leftBack);
        mRightImg = view.findViewById(R.id.img_title_right);
        TextView tvRight = view.findViewById(R.id.tv_title_right);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitle);
        if (typedArray != null) {
            // Attributes are read by index, so these indices must match the order in which the
            // CustomTitle styleable declares its attributes.
            String textName = typedArray.getString(0);
            mTitleName.setText(textName);
            int fontColor = typedArray.getResourceId(1, R.color.black);
            if (fontColor != -1)
                mTitleName.setTextColor(getResources().getColor(fontColor));
            // The right-hand text is shown only when this flag is true; otherwise its visibility
            // stays as the layout sets it.
            boolean tvRightShow = typedArray.getBoolean(2, false);
            String tvRigthName = typedArray.getString(3);
            if (tvRightShow) {
                tvRight.setVisibility(View.VISIBLE);
                tvRight.setText(tvRigthName);
            }
            int background = typedArray.getResourceId(4, R.color.white);
            if (background != -1)
                relativeLayout.setBackgroundResource(background);
            //图片
            int rightImg = typedArray.getResourceId(5, R.mipmap.ic_launcher);
            // The launcher-icon default marks that no image was given: any other drawable becomes
            // the view's background and is shown, while the default hides the view.
            if (rightImg != R.mipmap.ic_launcher) {
                mRightImg.setVisibility(VISIBLE);
                mRightImg.setBackgroundResource(rightImg);
            } else {
                mRightImg.setVisibility(GONE);
            }
            int leftImg = typedArray.getResourceId(6, R.mipmap.back);
            // Unlike the right image, the left image is always set: the given drawable, or the
            // back icon when none is given, in which case visibility stays as in the layout.
            if (leftImg != R.mipmap.back) {
                mLeftImg.setVisibility(View.VISIBLE);
                mLeftImg.setImageResource(leftImg);
            } else {
                mLeftImg.setImageResource(R.mipmap.back);
            }
            // Recycling returns the TypedArray for reuse, so it must not be read after this line.
            typedArray.recycle();
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int screenWidth = ScreenUtils.getScreenWidth();
        double v1 = screenWidth * 0.1;
        int change = (int) v1;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getX() <= change) {

            }
        }
        // Returning false leaves the touch unconsumed, so child views and click handling still
        // receive it.
        return false;
    }


    //设置标题
    public void setTitleName(String name) {
        mTitleName.setText(name);
    }


    /**
     * The listener goes on the left image view only, not on the whole bar.
     */
    public void setmLeftImgOnclick(OnClickListener o){
        mLeftImg.setOnClickListener(o);
    }
    public void setmRightImgOnclick(OnClickListener o){
        mRightImg.setOnClickListener(o);
    }

}
