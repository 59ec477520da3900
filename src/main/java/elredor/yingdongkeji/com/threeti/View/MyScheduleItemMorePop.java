/*
 * Small popup menu with an edit entry and an "other" entry. Each entry calls the matching
 * OnClickCallBack method, when a callback was given, and then dismisses the popup. showPopupWindow
 * toggles the popup below an anchor view.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;

public class MyScheduleItemMorePop extends PopupWindow {
    private OnClickCallBack callBack;
    private Context context;
    public interface OnClickCallBack {
        void onEditClick();
        void onOtherClick();
    }
    public MyScheduleItemMorePop(Context context, OnClickCallBack callBack) {
        super(context);
        this.context=context;
        initPopupWindow(callBack);
    }

    private void initPopupWindow(OnClickCallBack callBack) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View conentView = inflater.inflate(R.layout.pop_myschedule_more, null,false);
        setContentView(conentView);
        // Fixed width of 80 dp; the height follows the content.
        setWidth(UiUtils.dip2px(context,80));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable, so a touch outside the popup dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        Drawable drawable1 = context.getResources().getDrawable(
                R.drawable.shape_itemmenu_round);
        setBackgroundDrawable(drawable1);

        TextView llayout_remind = (TextView) conentView.findViewById(R.id.pop_myshedule_edit_tv);
        TextView llayout_history = (TextView) conentView.findViewById(R.id.pop_myshedule_more_tv);


        llayout_remind.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if(callBack!=null)
                callBack.onEditClick();
                dismiss();
            }
        });
        llayout_history.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack!=null)
                    callBack.onOtherClick();
                dismiss();
            }
        });
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The x offset is minus half the anchor's layout-params width: a 60 px wide anchor
            // gives -30, while MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives 1, because
            // those widths are negative constants. The popup sits 10 px below the anchor.
            this.showAsDropDown(parent, -parent.getLayoutParams().width/2, 10);
        } else {
            this.dismiss();
        }
    }
}
