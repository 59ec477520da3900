/*
 * Shows a drop-down menu under an anchor view with two choices, create folder and add file, and
 * forwards the tapped choice to a listener. show() inflates the menu and builds a new PopupWindow
 * on every call. The host activity is dimmed while the popup is open, and the dismiss listener
 * restores full brightness.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

public class AddPopupWindow implements View.OnClickListener {

    private Context context;
    private PopupWindow mPopupWindow;
    private OnClickListener onClickListener;
    private View asView;

    public AddPopupWindow(Context context, @LayoutRes int layoutRes) {
    }

    public AddPopupWindow(Context context, View asView) {
        this.context = context;
        this.asView = asView;
    }

    public void show() {
        initPopupWindow();
        mPopupWindow.showAsDropDown(asView);
    }

    private void initPopupWindow() {
        int layoutId = R.layout.pop_folder_add;
        View contentView = LayoutInflater.from(context).inflate(layoutId, null);
        initView(contentView);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Focusable plus outside-touchable lets a tap outside the popup close it, which in turn
        // runs the dismiss listener below.
        mPopupWindow.setFocusable(true);
        // The cast requires the context to be an Activity. The 0.8 alpha set here is reset to 1.0
        // when the popup dismisses, whatever closed it.
        ViewUtils.darkenBackground((Activity) context, 0.8f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ViewUtils.darkenBackground((Activity) context, 1.0f);
            }
        });
    }

    private void initView(View contentView) {
        contentView.findViewById(R.id.folder_add_addfolder).setOnClickListener(this);
        contentView.findViewById(R.id.folder_add_addfile).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Without a listener, taps on either item do nothing and the popup stays open. With one,
        // the listener runs first and the popup is closed afterwards.
        if (onClickListener != null) {
            switch (v.getId()) {
                case R.id.folder_add_addfolder:
                    onClickListener.onCreatedFolder();
                    break;
                case R.id.folder_add_addfile:
                    onClickListener.onAddFile();
                    break;
                default:
                    break;
            }
            if (mPopupWindow.isShowing())
                mPopupWindow.dismiss();
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onCreatedFolder();

        void onAddFile();
    }
}
