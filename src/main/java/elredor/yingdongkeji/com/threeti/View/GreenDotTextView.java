/*
 * Compound view that inflates view_green_dot into itself and shows a text in its green_dot_text
 * TextView. The text comes from the first attribute of the GreenDotTextView styleable when the
 * view is created from XML, or later from setText.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;

public class GreenDotTextView extends FrameLayout {


    private final String SPACE = "";
    private TextView greenDotText;
    private String text;


    public GreenDotTextView(Context context) {
        this(context, null);
    }

    public GreenDotTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GreenDotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(attrs);

        initView();
    }

    /**
     * Runs before initView so the XML text is known when the inner TextView is first filled; with
     * no attributes, text stays null and is shown as empty.
     */
    private void init(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreenDotTextView);

            text = typedArray.getString(0);

            typedArray.recycle();
        }
    }

    private void initView() {
        View.inflate(getContext(), R.layout.view_green_dot, this);

        greenDotText = (TextView) findViewById(R.id.green_dot_text);

        greenDotText.setText(SPACE + (text == null ? "" : text + ""));
    }

    public void setMaxLines(int maxlines) {
        greenDotText.setMaxLines(maxlines);
    }

    public void setText(String text) {

        // Unlike the XML path, a null argument isn't mapped to an empty string, so string
        // concatenation shows the word null.
        greenDotText.setText(SPACE + text + "");

        requestLayout();
    }
}
