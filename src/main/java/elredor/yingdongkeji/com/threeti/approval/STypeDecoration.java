/*
 * Spaces the items of a RecyclerView evenly and draws a grey line under them, from the centre of
 * each laid-out item to the centre of the item at the next adapter position. The spacing and the
 * line width are worked out once from the screen density in the constructor.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 审批人网格的装饰：各项之间留间距，并在相邻的两位审批人（按审批顺序）之间画连线，
 * 让审批流程按行连成 S 形
 */
public class STypeDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public STypeDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Ten dp: at density 3 this gives 30 px, and each side gets 15, so neighbouring items end
        // up 30 px apart.
        space = Math.round(10 * density);
        paint.setColor(Color.parseColor("#CCCCCC"));
        // One dp, but never thinner than one pixel.
        paint.setStrokeWidth(Math.max(1f, density));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space / 2, space / 2, space / 2, space / 2);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            // A line is drawn only when the next item is laid out, so the last item and an item
            // whose neighbour is off screen get none.
            RecyclerView.ViewHolder next = parent.findViewHolderForAdapterPosition(position + 1);
            if (next == null) {
                continue;
            }
            View nextView = next.itemView;
            c.drawLine(centerX(child), centerY(child), centerX(nextView), centerY(nextView), paint);
        }
    }

    private static float centerX(View view) {
        // Translation is included so that the line follows items while they are animated or
        // dragged.
        return view.getLeft() + view.getTranslationX() + view.getWidth() / 2f;
    }

    private static float centerY(View view) {
        return view.getTop() + view.getTranslationY() + view.getHeight() / 2f;
    }
}
