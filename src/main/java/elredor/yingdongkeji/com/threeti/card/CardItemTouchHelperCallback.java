package elredor.yingdongkeji.com.threeti.card;

import android.graphics.Canvas;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Swipe handling for a CardLayoutManager stack: only the top card (position 0) can be swiped,
 * left or right. While it moves it tilts by up to CardConfig.DEFAULT_ROTATE_DEGREE and the cards
 * below grow and rise towards the next level; the listener hears onSwiping with the ratio of the
 * way to the swipe threshold (-1 to 1) and SWIPING_LEFT, SWIPING_RIGHT or SWIPING_NONE. A card
 * swiped out is removed from the data list (the same list the adapter shows), the adapter is
 * told, the listener hears onSwiped with the item and SWIPED_LEFT or SWIPED_RIGHT, and
 * onSwipedClear when the list is then empty.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private final RecyclerView.Adapter adapter;
    private final List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(@NonNull RecyclerView.Adapter adapter, @NonNull List<T> dataList) {
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (viewHolder.getAdapterPosition() != 0) {
            return 0;
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Swipes start from CardLayoutManager's touch on the top card.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        viewHolder.itemView.setRotation(0);
        int position = viewHolder.getAdapterPosition();
        T removed = null;
        if (position >= 0 && position < dataList.size()) {
            removed = dataList.remove(position);
        }
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, removed,
                    direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT);
            if (dataList.isEmpty()) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        float ratio = threshold == 0 ? 0 : dX / threshold;
        ratio = Math.max(-1, Math.min(1, ratio));
        itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);

        float offset = CardConfig.DEFAULT_TRANSLATE_Y * recyclerView.getResources().getDisplayMetrics().density;
        int childCount = recyclerView.getChildCount();
        // Children are in drawing order, the top card last; level 1 is the card just below it.
        for (int i = 0; i < childCount; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == itemView) {
                continue;
            }
            int level = childCount - 1 - i;
            float progress = level - Math.abs(ratio);
            child.setScaleX(1 - progress * CardConfig.DEFAULT_SCALE);
            child.setScaleY(1 - progress * CardConfig.DEFAULT_SCALE);
            child.setTranslationY(progress * offset);
        }
        if (mListener != null) {
            int direction = ratio < 0 ? CardConfig.SWIPING_LEFT : ratio > 0 ? CardConfig.SWIPING_RIGHT : CardConfig.SWIPING_NONE;
            mListener.onSwiping(viewHolder, ratio, direction);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setRotation(0);
    }
}
