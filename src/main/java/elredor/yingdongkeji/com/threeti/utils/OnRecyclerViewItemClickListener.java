/*
 * Click callback for RecyclerView items, handing over the clicked view, a project id and remark, a
 * SuperTextView and an int state.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.view.View;

import com.allen.library.SuperTextView;

//recyclerView的点击事件回调
public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, String projectId, String projectRemark, SuperTextView stv, int currentState);
}
