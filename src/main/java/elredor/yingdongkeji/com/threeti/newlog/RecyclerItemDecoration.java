package elredor.yingdongkeji.com.threeti.newlog;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of 4dp between the items of the log screens' picture and video lists: in a grid
 * between columns and rows, in a list after every item but the last.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RecyclerItemDecoration() {
        space = (int) (4 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) manager).getSpanCount();
            int column = position % spanCount;
            // Each item gives up an equal share of the gaps around it, so the cells stay the same
            // width.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            if (position >= spanCount) {
                outRect.top = space;
            }
        } else {
            int count = state.getItemCount();
            boolean horizontal = manager != null && manager.canScrollHorizontally();
            if (position < count - 1) {
                if (horizontal) {
                    outRect.right = space;
                } else {
                    outRect.bottom = space;
                }
            }
        }
    }
}
