package elredor.yingdongkeji.com.threeti.View.loading;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows a status view (e.g. "nothing here yet") in place of a data view: the data view is taken
 * out of its parent and the status view is put at the same index with the same layout params;
 * showDataView puts the data view back. The empty view is built in code: an optional picture, a
 * title and an optional second line, centred; a tap on it calls the given listener (typically a
 * reload).
 */
public class VaryViewHelper implements ICaseViewHelper {
    private final View dataView;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    public VaryViewHelper(View dataView) {
        this.dataView = dataView;
        this.currentView = dataView;
    }

    /**
     * The parent is looked up on first use, so the helper may be built before the data view is
     * attached.
     */
    private boolean findParent() {
        if (parentView != null) {
            return true;
        }
        if (!(dataView.getParent() instanceof ViewGroup)) {
            return false;
        }
        parentView = (ViewGroup) dataView.getParent();
        params = dataView.getLayoutParams();
        viewIndex = parentView.indexOfChild(dataView);
        return true;
    }

    @Override
    public View getCurrentView() {
        return currentView;
    }

    @Override
    public Context getContext() {
        return dataView.getContext();
    }

    @Override
    public View getDataView() {
        return dataView;
    }

    @Override
    public void restoreLayout() {
        showCaseLayout(dataView);
    }

    @Override
    public void showCaseLayout(View view) {
        if (view == null || currentView == view || !findParent()) {
            return;
        }
        currentView = view;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Whatever stands at the data view's place now (the data view or an earlier status view)
        // is replaced.
        if (parentView.getChildAt(viewIndex) != null) {
            parentView.removeViewAt(viewIndex);
        }
        parentView.addView(view, viewIndex, params);
    }

    @Override
    public void showCaseLayout(int layoutResId) {
        showCaseLayout(inflate(layoutResId));
    }

    @Override
    public View inflate(int layoutResId) {
        return LayoutInflater.from(getContext()).inflate(layoutResId, parentView, false);
    }

    public void showDataView() {
        restoreLayout();
    }

    public void showEmptyView(String title) {
        showEmptyView(title, null, 0, null);
    }

    public void showEmptyView(String title, int imageResId, View.OnClickListener listener) {
        showEmptyView(title, null, imageResId, listener);
    }

    /**
     * imageResId 0 shows no picture; a null listener makes the view not clickable.
     */
    public void showEmptyView(String title, String subTitle, int imageResId, View.OnClickListener listener) {
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout empty = new LinearLayout(context);
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        int pad = (int) (24 * density);
        empty.setPadding(pad, pad, pad, pad);

        if (imageResId != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(imageResId);
            image.setAdjustViewBounds(true);
            empty.addView(image, new LinearLayout.LayoutParams((int) (120 * density), ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView titleTxt = new TextView(context);
        titleTxt.setText(title);
        titleTxt.setTextSize(15);
        titleTxt.setTextColor(0xFF999999);
        titleTxt.setGravity(Gravity.CENTER);
        titleTxt.setPadding(0, (int) (12 * density), 0, 0);
        empty.addView(titleTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(subTitle)) {
            TextView subTxt = new TextView(context);
            subTxt.setText(subTitle);
            subTxt.setTextSize(13);
            subTxt.setTextColor(0xFFBBBBBB);
            subTxt.setGravity(Gravity.CENTER);
            subTxt.setPadding(0, (int) (6 * density), 0, 0);
            empty.addView(subTxt, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (listener != null) {
            empty.setOnClickListener(listener);
        }
        showCaseLayout(empty);
    }
}
