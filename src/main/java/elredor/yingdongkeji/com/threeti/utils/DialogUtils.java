/*
 * Builds and shows the app's dialogs: centred or bottom-anchored AlertDialogs filled from a layout
 * id, an icon-and-text notice, a full-width bottom exit sheet, a progress spinner, a permission
 * prompt that opens system settings, and album/camera and continue/cancel pickers that report taps
 * through small callback interfaces. The AlertDialog builders store what they create in one static
 * field, so closeDialog and setCancle act on whichever of those was shown last. The spinner lives
 * in an instance field of the single object from getInstance, so showloadviewdailog and
 * closeloadViewDilog must be called on that same object. The static pickers also go through that
 * object.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptDialog;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.MainActivity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.MProgressDialog;

public class DialogUtils {

    /**
     * Sole instance, created on the first getInstance call.
     */
    private static DialogUtils dialogUtils;
    /**
     * Last AlertDialog built by showDialog, showWorking, bingoShow or showDialogBottom; each call
     * overwrites it, so closeDialog can no longer reach an earlier one.
     */
    private static AlertDialog dialog;
    /**
     * Current progress spinner; null before the first show and after a successful close.
     */
    private MProgressDialog mProgressDialog;
    /**
     * Built once, bound to the Activity passed on the first getPDInstance call; later calls return
     * it whatever Activity they pass.
     */
    private static PromptDialog sPromptDialog;
    private static PromptButton sPromptButton;

    private DialogUtils() {

    }

    /**
     * Lazily creates the shared instance so every caller sees the same spinner state.
     */
    public static DialogUtils getInstance() {
        if (dialogUtils == null) {
            dialogUtils = new DialogUtils();
        }
        return dialogUtils;
    }


    /**
     * Double-checked creation: the outer test skips the lock once the dialog exists, and the inner
     * test stops two threads that both passed the outer test from building two dialogs.
     */
    private static PromptDialog getPDInstance(Activity context) {
        if (sPromptDialog == null)
            synchronized (PromptDialog.class) {
                if (sPromptDialog == null) {
                    sPromptDialog = new PromptDialog(context);

                }
            }
        return sPromptDialog;
    }

    /**
     * Shows a centred dialog whose whole content is the layout and stores it in the shared field.
     * show() comes first because an AlertDialog installs its own layout when it is created, which
     * would replace content set earlier. Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM
     * lets text fields in the layout take focus and raise the keyboard.
     */
    public AlertDialog showDialog(Activity ac, int layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        dialog = builder.create();
        dialog.show();
        //支持软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // A transparent decor background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().getDecorView().setBackgroundColor(0);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * Works only after one of the methods that fill the shared field, and before closeDialog
     * clears it; otherwise the field is null.
     */
    public void setCancle() {
        dialog.setCanceledOnTouchOutside(false);
    }


    /**
     * Shows a sheet at the bottom, screen-wide, with exit and cancel. Exit logs out and resets the
     * stored user, opens MainActivity, dismisses the sheet, then finishes the calling activity
     * with a custom transition; cancel only dismisses. The sheet is local, not the shared field.
     */
    public void showExitDialog(final Activity ac) {
        final Dialog mCameraDialog = new Dialog(ac, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(ac).inflate(R.layout.dialog_exit_app, null);

        //初始化视图
        root.findViewById(R.id.tv_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalDataPackage.getInstance().exitLogin();
                LocalDataPackage.getInstance().reSetUser();
                ac.startActivity(new Intent(ac, MainActivity.class));
                mCameraDialog.dismiss();
                ac.finish();
                ac.overridePendingTransition(R.anim.stand, R.anim.splash);
            }
        });
        root.findViewById(R.id.cancle_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCameraDialog.dismiss();
            }
        });
        mCameraDialog.show();//显示对话框
        mCameraDialog.setContentView(root);
        Window dialogWindow = mCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //此处可以设置dialog显示的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); //获取对话框当前的参值
        lp.x = 0; //新位置X坐标
        lp.y = 0; //新位置Y坐标
        // Width is the display width in pixels, so the sheet spans the screen edge to edge.
        lp.width = ac.getResources().getDisplayMetrics().widthPixels;
        // measure(0, 0) passes UNSPECIFIED specs (the value 0 means UNSPECIFIED with size 0), so
        // the measured height is the layout's natural height, which then becomes the window
        // height.
        root.measure(0, 0);
        lp.height = root.getMeasuredHeight();
        lp.alpha = 9.0f; //透明度
        dialogWindow.setAttributes(lp);
    }


    /**
     * Like the centred showDialog, but anchored to the bottom and not closed by a touch outside.
     */
    public AlertDialog showDialog(Activity ac, int layout, float alpha) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        dialog = builder.create();
        dialog.show();
        //支持软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setGravity(Gravity.BOTTOM);

        dialog.getWindow().getDecorView().setBackgroundColor(0);
        dialog.setContentView(layout);
        return dialog;
    }


    //进度框加载
    public void showloadviewdailog(Context context) {
        // A null or non-Activity context does nothing, and a progress dialog that is already
        // showing is left as it is. Otherwise a new one is built for this context.
        if (context != null && context instanceof Activity) {
            // A spinner already showing is kept, so repeated calls never stack two.
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                return;
            }
            mProgressDialog = new MProgressDialog(context, R.style.CustomDialog);
            mProgressDialog.show();
        }
    }

    //关闭进度框
    public void closeloadViewDilog() {
        // Clearing the field after dismiss makes the next show build a fresh spinner; if dismiss
        // throws, the error is logged and the field keeps the old dialog.
        if (mProgressDialog != null && mProgressDialog.isShowing())
            try {
                mProgressDialog.dismiss();
                mProgressDialog = null;
            } catch (Exception e) {
                LogUtils.e("dialog：" + e.toString());
            }
    }

    //关闭对话框
    public void closeDialog() {
        // Same pattern for the shared dialog: dismissed and cleared, or logged and left set when
        // dismiss throws.
        if (dialog != null && dialog.isShowing())
            try {
                dialog.dismiss();
                dialog = null;
            } catch (Exception e) {
                LogUtils.e("dialog：" + e.toString());
            }

    }

    //权限问题
    public void showPermissionView(final Activity activity, String permissonName) {
        // shouldShowRequestPermissionRationale is false both before the first request and after
        // the user chose not to be asked again; only then does the prompt appear, and its positive
        // button opens the general system settings screen.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissonName)) {
            new AlertDialog.Builder(activity)
                    .setTitle("权限申请")
                    .setMessage("在设置-权限管理-小管-权限管理中开启所需权限，以便正常使用")
                    .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(Settings.ACTION_SETTINGS);
                            activity.startActivity(intent);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
        }
    }


    /**
     * Centred notice with an image resource and a text, built from the same layout as bingoShow
     * and stored in the shared field.
     */
    public AlertDialog showWorking(Activity ac, int imgId, String tvShow) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        dialog = builder.create();
        dialog.show();
        //支持软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getDecorView().setBackgroundColor(0);
        View view = View.inflate(ac, R.layout.toast_bingo_layout, null);
        dialog.setContentView(view);
        ((ImageView) view.findViewById(R.id.bingo_img)).setImageResource(imgId);
        ((TextView) view.findViewById(R.id.bingo_tv)).setText(tvShow);
        return dialog;
    }


    /**
     * Uses the default working image and the default text.
     */
    public AlertDialog bingoShow(Activity ac) {
        return bingoShow(ac, R.mipmap.working, "  开发中,敬请期待");
    }

    public AlertDialog bingoShow(Activity ac, int imgId) {
        return bingoShow(ac, imgId, "  开发中,敬请期待");
    }


    /**
     * Same notice as showWorking with an image, but it dims the screen behind to 0.3 and sets the
     * content through the Window.
     */
    public AlertDialog bingoShow(Activity ac, int imgId, String tvStr) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        dialog = builder.create();
        dialog.show();
        //支持软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().getDecorView().setBackgroundColor(0);
        dialog.getWindow().setDimAmount(0.3f);
        View view = View.inflate(ac, R.layout.toast_bingo_layout, null);
        dialog.getWindow().setContentView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.bingo_img);
        TextView textView = (TextView) view.findViewById(R.id.bingo_tv);
        imageView.setImageResource(imgId);
        textView.setText(tvStr);
        return dialog;
    }


    /**
     * Centred text-only notice; a null or empty message leaves the text blank.
     */
    public AlertDialog showWorking(Activity ac, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        dialog = builder.create();
        dialog.show();
        //支持软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        View layout = View.inflate(ac, R.layout.toast_call_phone, null);
        window.setGravity(Gravity.CENTER);
        dialog.getWindow().getDecorView().setBackgroundColor(0);
        dialog.setContentView(layout);
        TextView content = (TextView) layout.findViewById(R.id.tv_toast_info);
        if (!TextUtils.isEmpty(message)) {
            content.setText(message);
        } else {
            content.setText("");
        }
        return dialog;
    }


    /**
     * Receives the two choices of upLoadDiaLog.
     */
    public interface DialogCallback {
        void openAlbum();

        void openCamera();
    }

    //选择相册或者相机弹框
    public static void upLoadDiaLog(final Activity activity, final DialogCallback callback, boolean isVideo) {
        // Built with showDialog, so it also becomes the shared dialog. With isVideo only the
        // camera entry's label changes. Taps call the callback without dismissing, so the caller
        // must close it; with a null callback the entries do nothing and only back or an outside
        // touch closes it.
        final AlertDialog alertDialog = DialogUtils.getInstance().showDialog(activity, R.layout.photoitem);
        TextView xiangce = (TextView) alertDialog.findViewById(R.id.photo_album);
        final TextView paise = (TextView) alertDialog.findViewById(R.id.photo_photograph);
        if (isVideo) {
            paise.setText("拍摄视频");
        }
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        if (callback != null) {
            xiangce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.openAlbum();
                }
            });
            paise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.openCamera();
                }
            });
        }
    }


    /**
     * Called by continueShow when the user confirms.
     */
    public interface OperationCallBack {
        void onContinue();
    }


    //继续操作确认弹框
    public static void continueShow(final Activity activity, final OperationCallBack callback) {
        // Continue dismisses before onContinue runs, so the callback can open another dialog at
        // once. With a null callback neither button responds; back or an outside touch still
        // closes it.
        final AlertDialog alertDialog = DialogUtils.getInstance().showDialog(activity, R.layout.dialog_continue_show);
        TextView photo_continue = (TextView) alertDialog.findViewById(R.id.photo_continue);
        final TextView photo_cancel = (TextView) alertDialog.findViewById(R.id.photo_cancel);

        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        if (callback != null) {
            photo_continue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                    callback.onContinue();
                }
            });
            photo_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }
    }


    /**
     * Values at or below 1 are raised to 1, then the window brightness is set to brightness/255,
     * so 128 gives about 0.502. The same value is written to the system setting, which needs the
     * WRITE_SETTINGS permission.
     */
    private void setScreenBritness(Activity activity, int brightness) {
        if (brightness <= 1) {
            brightness = 1;
        }
        //获取当前Activity窗口的参数
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        //通过窗口设置亮度
        lp.screenBrightness = Float.valueOf(brightness / 255.0f);//重新设置
        activity.getWindow().setAttributes(lp);
        //修改系统当中的亮度值
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);
    }


    /**
     * Centred, full width, content height, transparent background, not closed by an outside touch.
     * The attributes are set before show. The dialog is returned, not stored, so the caller
     * dismisses it.
     */
    public Dialog showDialogNobg(Activity ac, int layout) {
        Dialog dialog = new Dialog(ac, R.style.mAlertDialog);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }


    /**
     * Bottom-anchored dialog that closes on an outside touch; stored in the shared field like
     * showDialog.
     */
    public AlertDialog showDialogBottom(Activity ac, int layout) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ac);
        dialog = builder.create();
        dialog.show();
        //支持软键盘
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(true);
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setGravity(Gravity.BOTTOM);
        dialog.getWindow().getDecorView().setBackgroundColor(0);
        dialog.setContentView(layout);
        return dialog;
    }


    //菜单栏
    public Dialog showDialogMenu(Activity ac, int layout) {
        // Centred dialog with the popWindow_bg colour as background that closes on an outside
        // touch; returned, not stored, so the caller dismisses it.
        Dialog dialog = new Dialog(ac);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ac.getResources().getColor(R.color.popWindow_bg)));

        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity= Gravity.CENTER;
        window.setAttributes(attributes);
        dialog.show();
        return dialog;
    }



}
