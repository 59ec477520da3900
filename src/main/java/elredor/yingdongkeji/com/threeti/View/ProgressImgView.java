/*
 * An ImageView that draws a load-progress overlay on top of its image. In horizontal mode, onDraw
 * greys the part of the view to the right of the progress fraction and centres a percentage label.
 * In circular mode it fills the view with the overlay colour, then erases a pie wedge with DST_OUT
 * so the image shows through. After the wedge reaches a full circle, a growing rounded shape
 * clears the rest of the overlay. setProgress turns the percentage into a target angle, and
 * computeAtAngle moves the drawn angle toward it 5 degrees per frame. Rectangle sizes come from
 * initRectF, which runs in onSizeChanged, so drawing needs a completed layout.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.hyphenate.easeui.utils.UiUtils;

@SuppressLint("AppCompatCustomView")
public class ProgressImgView extends ImageView {
    public static final int HORIZONTAL = 0x01;//水平进度
    public static final int CIRCULAR_DIFFUSION = 0x02;//圆环扩散
    private int progressMode = HORIZONTAL;

    private Paint mPaint;
    private RectF mRectF;
    /**
     * Target sweep for circular mode, derived in setProgress; for example progress 50 gives 180.
     */
    private int angle;//进度完成的角度
    /**
     * Sweep actually drawn; computeAtAngle raises it by 5 each frame toward angle, so progress 50
     * is drawn as 0, 5, 10 … 180.
     */
    private int atAngle;//当前进度所在的角度
    private int color = Color.parseColor("#66000000");//默认背景和背景文本的颜色
    private int proColor = Color.parseColor("#ffffff");//默认进度条的进度颜色
    private PorterDuffXfermode xfermode;
    private Context context;
    private boolean video;
    private boolean finishLoad;//是否完成了加载
    private float proOffset = 5;//进度补偿值
    /**
     * Grows by 10 on every frame of the finish animation and is reset to 10 only by initRectF.
     */
    private float finishOffset = 10;//进度完成动画补偿值
    /**
     * Half-diagonal of the view, not the full diagonal: for 400x300 the half edges are 200 and
     * 150, giving sqrt(40000+22500) = 250.
     */
    private int diagonalLength;//圆环扩散的时候裁剪图片的矩形的对角线
    private RectF horizontalRectF;

    private int progress;//百分比进度
    private Paint textPaint;
    private int textSize;
    private Rect bounds;//测量文字的矩形区域


    public ProgressImgView(Context context) {
        super(context);
        init(context);
    }

    public ProgressImgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressImgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initRectF();
    }

    /**
     * Also called when the finish animation ends, to shrink mRectF back and reset the offsets for
     * the next load.
     */
    private void initRectF() {
        horizontalRectF = new RectF(0, 0, getWidth(), getHeight());

        //计算需要填充的矩形
        int www = Math.min(getWidth(), getHeight());
        // mRectF is a centred square whose side is half the shorter edge; for 400x300 it is side
        // 150, from (125,75) to (275,225).
        int diameter = www / 2;
        int radius = diameter / 2;
        int left = getWidth() / 2 - radius;
        int top = getHeight() / 2 - radius;
        int right = getWidth() / 2 + radius;
        int bottom = getHeight() / 2 + radius;
        mRectF = new RectF(left, top, right, bottom);

        int squareEdgeA = getWidth() / 2;
        int squareEdgeB = getHeight() / 2;
        int aa = squareEdgeA * squareEdgeA;
        int bb = squareEdgeB * squareEdgeB;
        diagonalLength = (int) Math.sqrt(aa + bb);

        proOffset = 5;
        finishOffset = 10;
    }

    private void init(Context context) {
        this.context = context;

        mPaint = new Paint();
        mPaint.setColor(proColor);
        mPaint.setAntiAlias(true);
        // DST_OUT erases overlay pixels wherever mPaint draws, which is how the wedge and the
        // finish shape uncover the image.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textSize= UiUtils.uiPx2px(context,24);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);

        bounds=new Rect();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay goes into an off-screen layer, so DST_OUT erases only the overlay and not
        // the image drawn by super.onDraw.
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

        //圆环扩散动画的效果
        if (progressMode == CIRCULAR_DIFFUSION) {
            circularDiffusionModeDraw(canvas);
            canvas.restoreToCount(save);

            // Calling this on every frame chains the sweep animation, because each step posts
            // another invalidate until atAngle reaches angle.
            computeAtAngle();
        }

        //上方覆灰将要进度条的样式
        if (progressMode == HORIZONTAL && progress < 100) {
            // The grey rectangle starts at the progress fraction of the width; progress 30 on a
            // 400px view greys 120 to 400.
            horizontalRectF.left = getWidth() * progress / 100f;
            mPaint.setColor(color);
            canvas.drawRect(horizontalRectF, mPaint);

            String text=progress+"%";
            textPaint.getTextBounds(text,0,text.length(),bounds);
            Paint.FontMetricsInt fontMetrics=textPaint.getFontMetricsInt();
            // Centres the text vertically: top is negative and bottom positive, so (height − text
            // height)/2 − top gives the baseline.
            int baseline=(getMeasuredHeight()-fontMetrics.bottom+fontMetrics.top)/2-fontMetrics.top;
            int x=getWidth()/2-bounds.width()/2;
            Log.d("进度ImageView", "onDraw: 文字水平位置："+x);
            canvas.drawText(text, x, baseline, textPaint);
            canvas.restoreToCount(save);
        }

    }

    /**
     * 圆环扩散绘制
     * @param canvas
     */
    private void circularDiffusionModeDraw(Canvas canvas){
        mPaint.setColor(color);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        mPaint.setColor(proColor);
        mPaint.setXfermode(xfermode);

        //是否完成了加载
        if (!finishLoad) {
            // The wedge starts at 12 o'clock (−90) and sweeps atAngle degrees clockwise.
            canvas.drawArc(mRectF, -90, atAngle, true, mPaint);
        } else {
            //动画需要放大的尺寸（动画过程中圆角半径不变，所以长宽相等）
            finishOffset += 10;

            mRectF.left = mRectF.left - finishOffset;
            mRectF.top = mRectF.top - finishOffset;
            mRectF.right = mRectF.right + finishOffset;
            mRectF.bottom = mRectF.bottom + finishOffset;
            canvas.drawRoundRect(mRectF, getWidth(), getWidth(), mPaint);

            //放大至对角线的长度便完成动画
            if ((mRectF.right - mRectF.left) / 2 > diagonalLength) {
                initRectF();
            } else {
                postInvalidate();
            }
        }
        // Cleared so the plain overlay fill at the start of the next frame paints normally.
        mPaint.setXfermode(null);
    }

    /**
     * 获取百分比进度
     *
     * @return
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 设置进度
     * @param progress
     */
    public void setProgress(int progress) {
        // Resetting this lets a new load draw the wedge again instead of the finish animation.
        finishLoad = false;
        this.progress = progress;

        //换算百分比进度至角度
        if (progressMode == CIRCULAR_DIFFUSION) {
            // 3.6 degrees per percent, so 100 maps to 360.
            angle = (int) (3.6f * progress);
            computeAtAngle();
        }

        //计算水平进度条位置
        if(progressMode == HORIZONTAL){
            computeProgressPx();
        }

    }

    /**
     * 计算水平进度条位置，刷新invalidate
     */
    private void computeProgressPx(){
        postInvalidate();
    }


    /**
     * 计算出当前进度所在角度，刷新invalidate
     */
    private void computeAtAngle() {
        if (angle == 0) {
            atAngle = 0;
            postInvalidate();
        } else {
            // Each call adds one 5-degree step; after the first call, onDraw supplies the
            // following calls.
            if (atAngle < angle) {
                atAngle += 5;
                postInvalidate();
                finishLoad = false;
            }
            // The finish animation is started only once, by the first call that sees a full
            // circle.
            if (atAngle == 360) {
                if (!finishLoad) {
                    finishLoad = true;
                    postInvalidate();
                }
            }
        }
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setProgressMode(int progressMode) {
        this.progressMode = progressMode;
    }
}
