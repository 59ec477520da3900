/*
 * EditText that can be switched at runtime between editable and read-only. setEnAble turns focus
 * and cursor back on and takes focus; setDisable turns them off.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ClickableEditTextView extends AppCompatEditText {
    public ClickableEditTextView(Context context) {
        super(context);
    }

    public ClickableEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClickableEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * requestFocus comes last, after the view has been made focusable, because a request on a
     * non-focusable view is refused.
     */
    public void setEnAble(){
        setFocusable(true);
        setCursorVisible(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public void setDisable(){
        setFocusable(false);
        setCursorVisible(false);
        setFocusableInTouchMode(false);

    }

}
