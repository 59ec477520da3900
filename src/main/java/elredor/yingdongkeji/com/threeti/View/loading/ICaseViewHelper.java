/*
 * Declares a helper that replaces a data view with a state layout, given as a View or a layout
 * resource id, restores it, and exposes inflation and context for building such layouts.
 */
package elredor.yingdongkeji.com.threeti.View.loading;

import android.content.Context;
import android.view.View;

public interface ICaseViewHelper {
    /**
     * 获取当前显示的View
     */
    View getCurrentView();

    /**
     * 获取上下文
     */
    Context getContext();

    /**
     * 获取数据视图
     */
    View getDataView();

    /**
     * 恢复布局
     */
    void restoreLayout();

    /**
     * 显示状态布局
     */
    void showCaseLayout(View view);

    /**
     * 显示状态布局
     */
    void showCaseLayout(int layoutResId);

    /**
     * 加载布局
     */
    View inflate(int layoutResId);
}
