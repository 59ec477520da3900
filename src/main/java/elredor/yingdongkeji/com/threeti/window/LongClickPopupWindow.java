/*
 * Shows a small edit/delete menu for an entry in a file list, placed at the touch point of a long
 * press. show() builds a new PopupWindow from the menu layout each time. The host Activity is
 * dimmed to 0.8 while the menu is up and set back to 1.0 when it closes. A tap on edit or delete
 * goes to the registered OnClickListener, and then the popup closes.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ViewUtils;

/**
 * 文件列表的长按弹窗
 */

public class LongClickPopupWindow implements View.OnClickListener {

    private static final String TAG = "LongClickPopupWindow";

    private Context context;
    private PopupWindow mPopupWindow;
    private View asView;
    private int clickX, clickY;
    private OnClickListener onClickListener;

    /**
     * The touch coordinates are truncated to int, so 120.7 becomes 120; show() uses them as the
     * window offsets.
     */
    public LongClickPopupWindow(Context mContext, View asView, float clickX, float clickY) {
        this.context = mContext;
        this.asView = asView;
        this.clickX = (int) clickX;
        this.clickY = (int) clickY;
    }


    public void show() {
        initPopupWindow();
        //拿到位置信息
        int[] location = new int[2];
        asView.getLocationOnScreen(location);
        // NO_GRAVITY means clickX and clickY are taken as offsets from the top-left corner.
        mPopupWindow.showAtLocation(asView, Gravity.NO_GRAVITY, clickX, clickY);
    }

    private void initPopupWindow() {
        int viewLayout = R.layout.pop_folder_set;
        View view = LayoutInflater.from(context).inflate(viewLayout, null);
        initView(view);
        // Wrap-content size lets the popup take the size of its menu layout.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background is set so that the outside-touch and focus settings below can
        // close the popup on an outside tap or the back key.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Dims the Activity when the popup is built, just before it is shown. This cast and the
        // one in the dismiss listener need the context to be an Activity.
        ViewUtils.darkenBackground((Activity) context, 0.8f);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭
                ViewUtils.darkenBackground((Activity) context, 1.0f);
            }
        });
    }

    private void initView(View view) {
        view.findViewById(R.id.pop_set_edit_file_name).setOnClickListener(this);
        view.findViewById(R.id.pop_set_delete).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap does nothing, and the popup stays open until it is closed
        // from outside.
        if (onClickListener != null) {
            switch (v.getId()) {
                case R.id.pop_set_edit_file_name:
                    onClickListener.onEditFile();
                    break;
                case R.id.pop_set_delete:
                    onClickListener.onDeleteFile();
                    break;
                default:
                    break;
            }


            // The popup closes only after the listener method has run.
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }


    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {

        /**
         * 编辑文件名称
         */
        void onEditFile();

        /**
         * 删除文件
         */
        void onDeleteFile();
    }
}
