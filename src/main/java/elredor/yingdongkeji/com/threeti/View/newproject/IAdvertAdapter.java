/*
 * Declares an item source: count and positional lookup, plus separate creation of an item view and
 * binding of one item into it.
 */
package elredor.yingdongkeji.com.threeti.View.newproject;

import android.view.View;

public interface IAdvertAdapter<T> {
    int getCount();

    T getItem(int position);

    /**
     * 生成显示的每个Item的视图
     */
    View makeView();

    /**
     * 绑定数据视图  --> 绑定哪一条数据
     */
    void bindView(View view, T data);

}
