/*
 * Drop-down menu anchored below a given view, offering six entries that are each forwarded to one
 * method of an OnClickListener set by the caller. Every show inflates a fresh popup, dims the
 * activity background while it is open and restores it on dismiss. A click first closes the popup,
 * then calls the matching listener method if a listener is set.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

public class WorkChainFolderPopupWindow implements View.OnClickListener {
    private Context context;
    private PopupWindow mPopupWindow;
    private View asView;
    private OnClickListener onClickListener;

    /**
     * The context must be an Activity because initPopupWindow casts it to dim the background;
     * asView is the anchor the menu drops below.
     */
    public WorkChainFolderPopupWindow(Context context, View asView) {
        this.context = context;
        this.asView = asView;
    }

    public void show() {
        initPopupWindow();
        mPopupWindow.showAsDropDown(asView);
    }

    /**
     * 初始化popupWindow
     */
    private void initPopupWindow() {
        int viewLayout=R.layout.pop_folder;
        View view = LayoutInflater.from(context).inflate(viewLayout, null);
        initView(view);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setTouchable(true);
        // Being focusable and outside-touchable with a transparent background lets a tap outside
        // or the back key dismiss the menu. That in turn fires the dismiss listener below.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Dims to 0.8 when built, and the dismiss listener sets 1 again, so every path that closes
        // the popup undoes the dimming.
        ViewUtils.darkenBackground((Activity) context, 0.8f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.darkenBackground((Activity) context, 1f);
            }
        });

    }

    private void initView(View view) {
        view.findViewById(R.id.popManager).setOnClickListener(this);
        view.findViewById(R.id.popMine).setOnClickListener(this);
        view.findViewById(R.id.popSetting).setOnClickListener(this);
        view.findViewById(R.id.popQuit).setOnClickListener(this);
        view.findViewById(R.id.pop_my_code).setOnClickListener(this);
        view.findViewById(R.id.popFeedback).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Dismissing here also triggers the dismiss listener that restores the background, before
        // the chosen action runs.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        // With no listener set, a tap only closes the menu.
        if (onClickListener != null) {
            switch (view.getId()) {
                case R.id.popManager://服务管家
                    onClickListener.onManager();
                    break;
                case R.id.pop_my_code://我的二维码
                    onClickListener.onMyCode();
                    break;
                case R.id.popMine://我的
                    onClickListener.onMine();
                    break;
                case R.id.popSetting://设置
                    onClickListener.onSetting();
                    break;
                case R.id.popFeedback://意见反馈
                    onClickListener.onFeedback();
                    break;
                case R.id.popQuit://退出
                    onClickListener.onQuit();
                    break;
            }
        }
    }

    public interface OnClickListener {
        void onManager();

        void onMine();

        void onSetting();

        void onQuit();
        void onMyCode();
        void onFeedback();

    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

}
