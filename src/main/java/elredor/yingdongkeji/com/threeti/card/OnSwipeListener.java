/*
 * Receives swipe events from the card stack: progress while dragging, each card swiped away, and a
 * final clear event, on which HomeMessageDialog closes.
 */
package elredor.yingdongkeji.com.threeti.card;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {

    /**
     * 滑动中
     */
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
