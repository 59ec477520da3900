package elredor.yingdongkeji.com.threeti.approval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the order of the approvers in a grid as one S-shaped line: from each item to the next one
 * in its row, and from the last item of a row around the right-hand gap and down to the first item
 * of the next row, with an arrow head at each item reached. The items are kept apart by 24dp
 * horizontally and 16dp vertically to make room for the line.
 */
public class STypeDecoration extends RecyclerView.ItemDecoration {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int horizontalGap;
    private final int verticalGap;
    private final float arrowSize;

    public STypeDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        horizontalGap = (int) (24 * density);
        verticalGap = (int) (16 * density);
        arrowSize = 4 * density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(Math.max(1, density));
        linePaint.setColor(0xFFC7C7CC);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        outRect.left = column * horizontalGap / spanCount;
        outRect.right = horizontalGap - (column + 1) * horizontalGap / spanCount;
        outRect.bottom = verticalGap;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View from = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(from);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            View to = null;
            for (int j = 0; j < parent.getChildCount(); j++) {
                if (parent.getChildAdapterPosition(parent.getChildAt(j)) == position + 1) {
                    to = parent.getChildAt(j);
                    break;
                }
            }
            if (to == null) {
                continue;
            }
            path.reset();
            float fromY = from.getTop() + from.getHeight() / 2f;
            float toY = to.getTop() + to.getHeight() / 2f;
            if ((position + 1) % spanCount != 0) {
                // Same row: straight to the next item.
                path.moveTo(from.getRight(), fromY);
                path.lineTo(to.getLeft(), toY);
            } else {
                // End of a row: out to the right, down below the row, back left, into the next row.
                float right = Math.min(parent.getWidth() - 1, from.getRight() + horizontalGap / 2f);
                float below = from.getBottom() + verticalGap / 2f;
                float left = Math.max(1, to.getLeft() - horizontalGap / 2f);
                path.moveTo(from.getRight(), fromY);
                path.lineTo(right, fromY);
                path.lineTo(right, below);
                path.lineTo(left, below);
                path.lineTo(left, toY);
                path.lineTo(to.getLeft(), toY);
            }
            c.drawPath(path, linePaint);
            // Arrow head pointing right into the next item.
            c.drawLine(to.getLeft(), toY, to.getLeft() - arrowSize, toY - arrowSize, linePaint);
            c.drawLine(to.getLeft(), toY, to.getLeft() - arrowSize, toY + arrowSize, linePaint);
        }
    }
}
