package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.DrawableRes;
import android.view.ViewGroup;
import android.widget.ImageView;

import elredor.yingdongkeji.com.threeti.R;

/**
 * 图片预览展示窗口
 */
public class ImgDialog {

    private Context context;

    private int resId;

    /**
     * Used only by getInstance(); that instance has no context until show(Context, int) is called.
     */
    private ImgDialog() {

    }


    /**
     * 图片预览展示窗口
     *
     * @param context 上下文
     */
    public ImgDialog(Context context) {
        this.context = context;
    }

    private Dialog dialog;

    private static ImgDialog mImgDialog;

    /**
     * Lazily created without synchronization; the shared instance holds the last context given to
     * show(Context, int) until its dialog is dismissed.
     */
    public static ImgDialog getInstance() {
        if (mImgDialog == null) {
            mImgDialog = new ImgDialog();
        }
        return mImgDialog;
    }

    /**
     * 显示图片
     *
     * @param resId 图片资源id(R.drawable.XXX)
     */
    public void show(@DrawableRes int resId) {
        // Fails fast when the shared instance is used before any context was supplied.
        if (context == null) {
            throw new NullPointerException("context 不能为空，若使用单例模式，请调用 show(context,int)方法");
        }
        this.resId = resId;
        show();
    }

    /**
     * 显示图片
     *
     * @param resId   图片资源id(R.drawable.XXX)
     * @param context 上下文
     */
    public void show(Context context, @DrawableRes int resId) {
        this.context = context;
        this.resId = resId;
        show();
    }

    /**
     * A new Dialog per call; the image wraps its content, and FIT_CENTER keeps its aspect ratio.
     */
    private void show() {
        dialog = new Dialog(context, R.style.dialog);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(resId);
        dialog.setContentView(imageView);
        if (this == mImgDialog) {
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (dialog == d) {
                        dialog = null;
                        context = null;
                    }
                }
            });
        }
        dialog.show();
    }

}
