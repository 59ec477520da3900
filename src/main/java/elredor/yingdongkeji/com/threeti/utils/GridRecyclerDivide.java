/*
 * Item decoration for grid lists that splits the horizontal gap so each column gives up the same
 * total width with no outer margins, and that adds a top gap to every row except the first.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格列表的间距：列与列之间 horizontalSpace，行与行之间 verticalSpace（px），两侧不留
 */
public class GridRecyclerDivide extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public GridRecyclerDivide(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Items that are being removed, or that have no adapter position yet, get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Layout managers other than GridLayoutManager count as a single column, which leaves only
        // the vertical gaps.
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        int column = position % spanCount;
        // 每列分到的左右间距之和相同，各项宽度一致
        outRect.left = column * horizontalSpace / spanCount;
        // With 3 columns and a space of 30: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, and column 2 gets 20 and 0. Each item gives up 20 px, and the outer edges get
        // none.
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // Positions below spanCount form the first row and get no top gap.
        if (position >= spanCount) {
            outRect.top = verticalSpace;
        }
    }
}
