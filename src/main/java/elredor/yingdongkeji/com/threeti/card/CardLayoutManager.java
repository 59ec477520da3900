package elredor.yingdongkeji.com.threeti.card;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the first items of the adapter out as a stack of cards, centred, the item at position 0
 * on top. Up to CardConfig.DEFAULT_SHOW_ITEM cards show; each card below the top one is smaller by
 * DEFAULT_SCALE and lower by DEFAULT_TRANSLATE_Y dp per level. Touching the top card starts a swipe
 * in the given ItemTouchHelper (whose callback is a CardItemTouchHelperCallback).
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {
    private final RecyclerView mRecyclerView;
    private final ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            return;
        }
        float offset = CardConfig.DEFAULT_TRANSLATE_Y * mRecyclerView.getResources().getDisplayMetrics().density;
        int visible = Math.min(itemCount, CardConfig.DEFAULT_SHOW_ITEM);
        // The deepest card is added first, so the top card is drawn last.
        for (int position = visible - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = (getHeight() - height) / 2;
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            view.setRotation(0);
            view.setTranslationX(0);
            if (position > 0) {
                view.setScaleX(1 - position * CardConfig.DEFAULT_SCALE);
                view.setScaleY(1 - position * CardConfig.DEFAULT_SCALE);
                view.setTranslationY(position * offset);
                view.setOnTouchListener(null);
            } else {
                view.setScaleX(1);
                view.setScaleY(1);
                view.setTranslationY(0);
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                            mItemTouchHelper.startSwipe(holder);
                        }
                        return false;
                    }
                });
            }
        }
    }
}
