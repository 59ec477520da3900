/*
 * Popup window that shows the searching layout at its content size with a custom animation; a
 * click routed to it as listener dismisses it.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import elredor.yingdongkeji.com.threeti.R;

public class SearchingWindow extends PopupWindow implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        dismiss();
    }

    public SearchingWindow(@NonNull Context context) {
        super(context);
        init(context);
    }
    private void init(Context context){
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_searching,null));
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the window a background drawable, which together with outside-touchable lets a
        // touch outside the popup close it.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
    }
}
