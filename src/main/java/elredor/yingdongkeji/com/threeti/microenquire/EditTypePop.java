package elredor.yingdongkeji.com.threeti.microenquire;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import elredor.yingdongkeji.com.threeti.R;

//类型管理的pop
public class EditTypePop extends PopupWindow implements View.OnClickListener {
    private Context context;
    private int position;

    /**
     * position is returned unchanged to whichever callback fires, so it must be the index the
     * caller wants edited.
     */
    public EditTypePop(Context context, int position) {
        super(context);
        this.context = context;
        this.position = position;
        init();
    }

    public void setOnEditCallBack(OnEditCallBack onEditCallBack) {
        this.onEditCallBack = onEditCallBack;
    }

    private void init() {
        setContentView(LayoutInflater.from(context).inflate(R.layout.pop_edit_type, null));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Fixed width of 500 pixels; the height follows the content.
        setWidth(500);
        // A background drawable is set so that touches outside dismiss the popup. On older
        // platforms setOutsideTouchable has no effect without one.
        setBackgroundDrawable(new ColorDrawable());
        setOutsideTouchable(true);
        getContentView().findViewById(R.id.tv_rename).setOnClickListener(this);
        getContentView().findViewById(R.id.tv_delete_it).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rename:
                // The callback runs before dismiss. With no callback set, a tap only closes the
                // popup.
                if (onEditCallBack != null) {
                    onEditCallBack.onReName(position);
                }
                dismiss();
                break;
            case R.id.tv_delete_it:
                if (onEditCallBack != null) {
                    onEditCallBack.onDelete(position);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnEditCallBack {
        void onDelete(int position);

        void onReName(int position);
    }

    private OnEditCallBack onEditCallBack;
}
