/*
 * Draws 27 index letters in equal-height cells stacked down the padded height and maps a touch's y
 * position to one of those cells. The bar is a fixed 20dp wide plus padding and takes the height
 * its parent offers. onDraw and onTouchEvent both divide that height by the letter count through
 * cellHeight, so the drawn letters and the touch zones line up. selectedIndex is the one piece of
 * shared state: touch handling sets and clears it, and onDraw colours the matching letter.
 */
package elredor.yingdongkeji.com.threeti.Custon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Vertical A–Z index (with "#" last) for jumping in a contact list. Touching or sliding over it
 * reports the letter under the finger to the OnLetterSelectedListener, once per change of letter,
 * and highlights it; lifting the finger reports an empty string.
 */
public class LetterBar extends View {
    /**
     * Array order is cell order from top to bottom, so a letter's index is also its cell number.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor = 0xFF666666;
    private final int selectedColor;
    /**
     * -1 means no letter is highlighted, which is the state outside a touch gesture.
     */
    private int selectedIndex = -1;
    private OnLetterSelectedListener onLetterSelectedListener;

    public LetterBar(Context context) {
        this(context, null);
    }

    public LetterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LetterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        selectedColor = getResources().getColor(R.color.project_blue);
        paint.setTextAlign(Paint.Align.CENTER);
        // Only a starting value; onDraw sets the size again on every pass.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterSelectedListener(OnLetterSelectedListener onLetterSelectedListener) {
        this.onLetterSelectedListener = onLetterSelectedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (20 * getResources().getDisplayMetrics().density) + getPaddingLeft() + getPaddingRight();
        // getDefaultSize returns the offered height for both EXACTLY and AT_MOST specs, so the bar
        // stretches to the height it is given.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private float cellHeight() {
        // Example: 540px tall with no padding gives 540 / 27 = 20px per letter.
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) LETTERS.length;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellHeight();
        // The letters shrink to fit a short bar.
        float maxSize = 12 * getResources().getDisplayMetrics().scaledDensity;
        // Example: at scaledDensity 3 the cap is 36px, but a 20px cell limits the text to 16px.
        paint.setTextSize(Math.min(maxSize, cell * 0.8f));
        Paint.FontMetrics fm = paint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            float centerY = getPaddingTop() + cell * i + cell / 2;
            paint.setColor(i == selectedIndex ? selectedColor : normalColor);
            paint.setFakeBoldText(i == selectedIndex);
            // Subtracting the mean of ascent and descent moves the baseline so that the glyph's
            // middle sits on centerY.
            canvas.drawText(LETTERS[i], x, centerY - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: y = 105 with 20px cells and no top padding gives 5, the letter F; the next line
        // clamps a touch past either end to A or #.
        int index = (int) ((event.getY() - getPaddingTop()) / cellHeight());
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (index != selectedIndex) {
                    selectedIndex = index;
                    invalidate();
                    if (onLetterSelectedListener != null) {
                        onLetterSelectedListener.onLetterSelected(LETTERS[index]);
                    }
                }
                // Consuming ACTION_DOWN is what keeps the later MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting here lets the next touch on the same letter report it again.
                selectedIndex = -1;
                invalidate();
                if (onLetterSelectedListener != null) {
                    onLetterSelectedListener.onLetterSelected("");
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnLetterSelectedListener {
        void onLetterSelected(String letter);
    }
}
