/*
 * Detects the soft keyboard by listening for global layout passes on the activity's decor view. It
 * compares the root height with the bottom of the visible window frame and reports only changes of
 * state to a single listener. The constructor registers the listener, so destroy must be called to
 * detach it once the activity goes away.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出/收起监听：根布局可见区域比整体高度少出屏幕高度的 1/4 以上时视为键盘弹出
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mContentView;
    private KeyBoardListener mKeyBoardListener;
    private boolean mShowFlag = false;

    public interface KeyBoardListener {
        /**
         * @param isShow         键盘是否显示
         * @param keyboardHeight 键盘高度(px)，收起时为 0
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    public KeyboardChangeListener(Activity activity) {
        mContentView = activity.getWindow().getDecorView();
        mContentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.mKeyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        mContentView.getWindowVisibleDisplayFrame(rect);
        int rootHeight = mContentView.getRootView().getHeight();
        // Example: root 2000 px with visible frame bottom 1200 gives 800 > 500, so the keyboard
        // counts as shown; a 100 px navigation bar stays under the quarter threshold. A root
        // height of 0 before the first layout never counts as shown.
        int keyboardHeight = rootHeight - rect.bottom;
        boolean show = rootHeight > 0 && keyboardHeight > rootHeight / 4;
        // Only a change of state is reported, so repeated layout passes while the keyboard stays
        // up trigger one callback.
        if (show != mShowFlag) {
            mShowFlag = show;
            if (mKeyBoardListener != null) {
                mKeyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }

    public void destroy() {
        mContentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
