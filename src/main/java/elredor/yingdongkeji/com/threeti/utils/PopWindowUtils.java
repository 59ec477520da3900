/*
 * Shows anchored popup windows and dims the host activity while they are open. Most show methods
 * store their popup in one static field, replacing any earlier one, and closePopwindow and
 * popIsShowing act on that field, so only the latest popup can be closed through them. Dimming
 * means setting the window alpha to 0.9 and adding FLAG_DIM_BEHIND; dismiss listeners undo this by
 * restoring alpha 1.0 and clearing the flag. The project-switch banner instead uses its own local
 * popup and closes itself after a delay.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.Activity.HomeActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;

import static android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND;

/**
 * 添加工具类
 */
public class PopWindowUtils {
    /**
     * Holds the most recently shown popup; the dismiss paths set it to null, and popIsShowing
     * reports on it.
     */
    private static PopupWindow popupWindow;



    /**
     * @param activity 上下文
     * @param showView 需要展示的view布局
     * @param toBottomView 对哪个view控件在往下
     * @param x x轴偏移量
     * @param y y轴偏移量
     * @return 返回布局供调用者赋值
     */
    public static PopupWindow showPopWindow(final Activity activity, View showView, View toBottomView, int x, int y) {
        // The second constructor replaces the first popup; the shown one is focusable and sized to
        // wrap its content.
        popupWindow = new PopupWindow(activity);
        popupWindow = new PopupWindow(showView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.layout_border));
        popupWindow.showAsDropDown(toBottomView,x,y);
        // Captured so the listener dismisses this popup even if the field has since been replaced
        // by a newer one.
        final PopupWindow window = popupWindow;

            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    window.dismiss();
                    // Clears the shared field only if it still points to this popup, so closing an
                    // old popup does not forget a newer one.
                    if (popupWindow == window) {
                        popupWindow=null;
                    }
                    //去除半透明
                    WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
                    lp.alpha=1.0f;
                    activity.getWindow().setAttributes(lp);
                    activity.getWindow().clearFlags(FLAG_DIM_BEHIND);
                }
            });
        //设置半透明
        final  WindowManager.LayoutParams lp=activity.getWindow().getAttributes();
        lp.alpha=0.9f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(FLAG_DIM_BEHIND);
        // Returns the popup so the caller can fill or close it directly.
        return popupWindow;
    }

    /**
     *
     * @param context 上下文
     * @param textView 展示logo的控件
     * @param view 以哪个控件为弹出位置的基础点
     * @param layout 展示的控件视图
     * @param isPaddingRight 是否赋予右侧特殊位置
     * @return
     */
    public static View showPopWindowLogo(final Activity context, final TextView textView, View view, int layout,boolean isPaddingRight){
        //设置logo
        Drawable drawable = context.getResources().getDrawable(R.mipmap.triangle_blue_lower);
        // setCompoundDrawables draws the drawable at its bounds as given, so they are set to its
        // natural size first; this right-hand image stays while the popup is open and is swapped
        // back on dismiss.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);

        View mPopView = LayoutInflater.from(context).inflate(layout,null);
        popupWindow=new PopupWindow(mPopView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        if (isPaddingRight){
            // Shifts the popup left by 3% of screen width; on a 1080-pixel screen that is 32.4,
            // cast to 32, giving an x offset of -32.
            int screenWidth = ScreenUtils.getScreenWidth(context);
            double v =screenWidth*0.03;
            popupWindow.showAsDropDown(view,-(int)v,0);
        }else {
            popupWindow.showAsDropDown(view);
        }
        //半透明
        WindowManager.LayoutParams lp= context.getWindow().getAttributes();
        lp.alpha=0.9f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(FLAG_DIM_BEHIND);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unlike showPopWindow, this listener reads the shared field and clears it
                // unconditionally, then puts the triangle_blue image back on the text view.
                popupWindow.dismiss();
                popupWindow=null;
                //恢复logo
                Drawable drawable = context.getResources().getDrawable(R.mipmap.triangle_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, null, drawable, null);
               //去掉半透明
                WindowManager.LayoutParams lp= context.getWindow().getAttributes();
                lp.alpha=1.0f;
                context.getWindow().setAttributes(lp);
                context.getWindow().clearFlags(FLAG_DIM_BEHIND);
            }
        });
        return mPopView;
    }

    /**
     *
     * @param activity 上下文
     *使用此方法需要提前用名字接收showpopwind方法产生的view
     * 去除半透明
     */
    public static void closePopwindow(Activity activity) {
        // Does nothing when no popup is stored or it is already hidden; otherwise dismisses it,
        // clears the field and restores the window.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            //取消半透明
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = 1.0f;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(FLAG_DIM_BEHIND);
        }
    }

    public static boolean popIsShowing(){
        // True whenever the field is non-null, which after the dismiss listeners run means a popup
        // is still open.
        return popupWindow==null?false:true;
    }

    /**
     *
     * @param activity 上下文
     * @param mSepuencinng 基础view
     * 针对项目首页筛选字段的popwindow
     *
     * @return 返回布局
     */
    public static View showSortPopWindow(final Activity activity, ImageView mSepuencinng ){

        Drawable drawable = activity.getResources().getDrawable(R.mipmap.triangle_blue_lower);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        View mPopView = LayoutInflater.from(activity).inflate(R.layout.popwindow_sepuencing,null);
        popupWindow=new PopupWindow(mPopView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
       popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        // Places the popup 20% of screen width to the left of the anchor and 20 pixels below; with
        // a width of 1080 that is x = -216.
        int screenWidth = ScreenUtils.getScreenWidth(activity);
        double v=screenWidth*0.2;
        popupWindow.showAsDropDown(mSepuencinng,-(int)v,20);
        //半透明
        WindowManager.LayoutParams lp= activity.getWindow().getAttributes();
        lp.alpha=0.9f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().addFlags(FLAG_DIM_BEHIND);
        final PopupWindow window = popupWindow;
        // As in showPopWindow, the captured window guards the field so only this popup's own
        // dismissal clears it.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                window.dismiss();
                if (popupWindow == window) {
                    popupWindow=null;
                }
                Drawable drawable = activity.getResources().getDrawable(R.mipmap.triangle_blue);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                //去掉半透明
                WindowManager.LayoutParams lp= activity.getWindow().getAttributes();
                lp.alpha=1.0f;
                activity.getWindow().setAttributes(lp);
               activity.getWindow().clearFlags(FLAG_DIM_BEHIND);
            }
        });
        return mPopView;
    }

    /**
     *
     * 显示拨打历史的记录的popwindow
     * @param context  上下文
     * @param mShowHistoryPhone  事件的view(小沙漏图标)
     * @param view      要显示popwindow的通知的view（overlaycalldialog ）
     * @param layout    要显示的布局（list）
     * @return
     */
    public static View showHistoryPhonePopWindow(final Activity context,final  ImageView mShowHistoryPhone, View view, int layout){

        View mPopView = LayoutInflater.from(context).inflate(layout,null);
        popupWindow=new PopupWindow(mPopView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        // The anchor icon shows sj_up while the list is open and goes back to sj_down on dismiss.
        mShowHistoryPhone.setBackgroundResource(R.mipmap.sj_up);

        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Offset left by 6% of screen width and 5 pixels down; a 1080-pixel screen gives x = -64.
        double v =screenWidth*0.06;
        popupWindow.showAsDropDown(view,-(int)v,5);
        // Only the dim flag is added here; the window alpha is left as it is.
        context.getWindow().addFlags(FLAG_DIM_BEHIND);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(popupWindow!=null){
                    popupWindow.dismiss();
                }
                popupWindow=null;
                mShowHistoryPhone.setBackgroundResource(R.mipmap.sj_down);
            }
        });
        return mPopView;
    }

    /**
     *
     * @param context  上下文
     * @param view      要需要展示的view
     * @param shortName 要传入的项目名
     * @return 返回view  供调用者给view赋值
     */
    public static View swichPeojectPop(HomeActivity context, View view,  String shortName) {

        final View mPopView = LayoutInflater.from(context).inflate(R.layout.pop_current_project,null);
        TextView viewById = mPopView.findViewById(R.id.tv_swicj_name);
        viewById.setText("您已切换到:"+shortName);
        // A local popup, so the shared field and popIsShowing are unaffected; it spans the full
        // width, does not take focus, and outside touches do not dismiss it.
        final PopupWindow popupWindow=new PopupWindow(mPopView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        if(!popupWindow.isShowing()){
            // Any exception while showing is caught and ignored, so the method still returns the
            // view and the timer below still runs.
            try {
                popupWindow.showAsDropDown(view);
            }catch (Exception e){

            }
        }
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if(popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
                // Each dismissal, whether by the timer or otherwise, resets the switch-project
                // flag in LocalDataPackage.
                LocalDataPackage.getInstance().setShowSwichProject(false);
            }
        });
        // Closes the banner after 2600 ms on the thread that called this method, which must have a
        // Looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (popupWindow != null && popupWindow.isShowing()){
                    popupWindow.dismiss();
                }
            }
        },2600);
        return  mPopView;

}



    /**
     * @param context
     *  采用popupwindow下拉框
     * @return
     */
    public static View showPop(final Activity context, View view, int layout, int offx, int offy){
        View mPopView = LayoutInflater.from(context).inflate(layout,null);
        popupWindow = null;
        popupWindow=new PopupWindow(mPopView,ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.layout_border));
        popupWindow.setContentView(mPopView);
        popupWindow.showAsDropDown(view, offx, offy);
        //半透明
        WindowManager.LayoutParams lp= context.getWindow().getAttributes();
        lp.alpha=0.9f;
        context.getWindow().setAttributes(lp);
        context.getWindow().addFlags(FLAG_DIM_BEHIND);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal goes through the shared helper, which also restores the window.
                dismissPopupWindow(context);
            }
        });
        return mPopView;
    }


    /**
     * Acts only when the field is set: dismisses the popup, clears the field and removes the
     * dimming.
     */
    private static void dismissPopupWindow(Activity activity){
        if(popupWindow!=null){
            popupWindow.dismiss();
            popupWindow=null;
            //去掉半透明
            WindowManager.LayoutParams lp= activity.getWindow().getAttributes();
            lp.alpha=1.0f;
            activity.getWindow().setAttributes(lp);
            activity.getWindow().clearFlags(FLAG_DIM_BEHIND);
        }
    }
}
