/*
 * Shows a focusable PopupWindow inflated from a layout id, dims the host activity window while it
 * is open, and restores full opacity on dismiss. How the popup is placed and wired depends on
 * which of three layouts is passed. The folder-add layout is centred and reports its result
 * through MPopWindowCallBack. The two menu layouts drop down from the anchor and forward item taps
 * to the caller's OnClickListener. setEditCanScroll separately lets an EditText scroll its text
 * inside a scrolling parent.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import elredor.yingdongkeji.com.threeti.R;

public class ViewUtils {

    /**
     * Stored per instance, and the click listeners read it at click time, so a later showPopwindow
     * call on the same ViewUtils redirects an earlier folder-add popup's results to the newer
     * callback.
     */
    MPopWindowCallBack windowCallBack;

    /**
     * 背景变暗 1.0f 正常，0.5灰
     */
    public static void darkenBackground(Activity activity, Float bgcolor) {

        // Sets the alpha of the whole activity window: 1.0 is opaque and lower values make it more
        // see-through; showPopwindow uses 0.8 while open.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgcolor;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    public PopupWindow showPopwindow(final Activity activity, View view, int Layout, int xoff, int yoff, MPopWindowCallBack callBack, View.OnClickListener onClickListener) {
        windowCallBack = callBack;
        View localView = LayoutInflater.from(activity).inflate(Layout, null);
        // 创建一个PopuWidow对象
        final PopupWindow window = new PopupWindow(localView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // 使其聚集
        window.setFocusable(true);
        // 响应返回键必须的语句。
        window.setBackgroundDrawable(new BitmapDrawable());
        // This transparent background replaces the one set just above; having a non-null
        // background is what lets outside touches and the back key dismiss the popup on older
        // platform versions.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        // The dim is applied before showing, and the dismiss listener restores 1.0, so every
        // dismissal path undoes it, including back key, outside touch and the buttons below.
        darkenBackground(activity, 0.8f);// 设置屏幕透明度
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {// 监听弹窗消失事件
            @Override
            public void onDismiss() {
                // 在dismiss中恢复透明度
                darkenBackground(activity, 1.0f);
            }
        });
        // This layout is always centred on the screen; xoff and yoff are ignored for it.
        if (Layout == R.layout.popwindow_folderadd) {
            // 新建文件夹的布局
            window.showAtLocation(view, Gravity.CENTER, 0, 0);
            //编辑框
            final EditText editTextName = (EditText) localView.findViewById(R.id.folderadd_editname);
            // 确认
            TextView yes = (TextView) localView.findViewById(R.id.folderadd_yes);
            // 取消
            TextView no = (TextView) localView.findViewById(R.id.folderadd_no);
            yes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editTextName != null) {
                        String name = editTextName.getText().toString();
                        // An empty name keeps the popup open. Only zero length is rejected, so a
                        // name made of spaces is accepted.
                        if (name.isEmpty()) {
                            ToastUtils.showShort("名称不能为空");
                        } else {
                            if (window != null) {
                                // Dismissing before the callback restores the window opacity
                                // before the caller reacts to the entered name.
                                window.dismiss();
                            }
                            windowCallBack.yes(editTextName.getText().toString());
                        }
                    }
                }
            });
            no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    windowCallBack.no();
                }
            });

            // The close icon behaves the same as the cancel button.
            localView.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.dismiss();
                    windowCallBack.no();
                }
            });
        } else if (Layout == R.layout.pop_edit_delete_layout) {
            //文件名编辑框
            window.showAsDropDown(view,xoff,yoff);
            // Menu popups hang below the anchor, offset by xoff and yoff. Every item shares one
            // listener, which must tell the items apart by view id, and nothing here dismisses the
            // popup on a tap, so the listener has to.
            TextView reName  = (TextView) localView.findViewById(R.id.pop_eidt);
            TextView delete  = (TextView) localView.findViewById(R.id.pop_delete);
            reName.setOnClickListener(onClickListener);
            delete.setOnClickListener(onClickListener);
        } else if (Layout == R.layout.pop_folder_set){
            window.showAsDropDown(view,xoff,yoff);
            TextView editName = (TextView) localView.findViewById(R.id.pop_set_edit_file_name);
            TextView send = (TextView) localView.findViewById(R.id.pop_set_send_project_person);
            TextView saveAs = (TextView) localView.findViewById(R.id.pop_set_save_as);
            TextView share = (TextView) localView.findViewById(R.id.pop_set_share);
            TextView delete = (TextView) localView.findViewById(R.id.pop_set_delete);
            editName.setOnClickListener(onClickListener);
            send.setOnClickListener(onClickListener);
            saveAs.setOnClickListener(onClickListener);
            share.setOnClickListener(onClickListener);
            delete.setOnClickListener(onClickListener);
        }
        // For a layout other than the three handled above, the window is returned unshown while
        // the background is already dimmed, so the caller must show or dismiss it to restore
        // opacity.
        return window;
    }

    public interface MPopWindowCallBack {
        void yes(String editName);

        void no();
    }

    /**
     * On down and move, the parent is asked not to intercept, so the EditText scrolls its own text
     * instead of the enclosing scroll view; on up, interception is allowed again. Returning false
     * leaves normal EditText handling such as cursor placement and focus intact.
     */
    public static void setEditCanScroll(EditText editText) {
        editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
    }
}
