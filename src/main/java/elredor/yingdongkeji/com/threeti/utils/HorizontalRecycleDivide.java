/*
 * Item decoration for horizontal lists that adds a fixed left gap to every item except the first,
 * so gaps appear only between neighbours.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 水平列表的间距：相邻两项之间留 space（px）
 */
public class HorizontalRecycleDivide extends RecyclerView.ItemDecoration {

    private final int space;

    public HorizontalRecycleDivide(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 and NO_POSITION (-1) both fail this check and get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
