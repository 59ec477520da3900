package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's modified chat UI kit: the extend menu under the input bar (pictures,
 * camera, location ...), a grid of icon-and-name items, four to a row, built in code.
 */
public class EaseChatExtendMenu extends LinearLayout {
    public static final int COLUMNS = 4;

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    private LinearLayout currentRow;
    private int itemsInRow;

    public EaseChatExtendMenu(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    /**
     * In the kit, registering an item only stores it, and the menu is built later when init runs
     * (the input menu's init calls it). This stub adds the item's view right away, so items show
     * without any init call.
     */
    public void registerMenuItem(String name, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        if (currentRow == null || itemsInRow == COLUMNS) {
            currentRow = new LinearLayout(getContext());
            currentRow.setOrientation(HORIZONTAL);
            currentRow.setWeightSum(COLUMNS);
            addView(currentRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemsInRow = 0;
        }
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(0, dp(10), 0, dp(10));
        ImageView icon = new ImageView(getContext());
        if (drawableRes != 0) {
            icon.setImageResource(drawableRes);
        }
        item.addView(icon, new LayoutParams(dp(56), dp(56)));
        TextView label = new TextView(getContext());
        label.setText(name);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        item.addView(label);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(itemId, v);
                }
            }
        });
        currentRow.addView(item, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        itemsInRow++;
    }

    public void registerMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        registerMenuItem(getContext().getString(nameRes), drawableRes, itemId, listener);
    }
}
