/*
 * Drop-down list popup anchored under a view. Subclasses fill each row through updateUI, and a tap
 * reports the row's position and item to the registered OnPopItemClick, then dismisses the popup.
 * Showing dims the host window to 0.8 alpha and the dismiss listener restores full alpha, so the
 * context passed in must be an Activity. The popup takes the anchor's width once, at construction.
 */
package elredor.yingdongkeji.com.threeti.approval;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.classic.adapter.BaseAdapterHelper;
import com.classic.adapter.CommonRecyclerAdapter;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;

public abstract class ListPop<T> extends PopupWindow {

    protected Context context;
    protected RecyclerView recyclerView;
    protected CommonRecyclerAdapter<T> adapter;
    protected List<T> myDatas;
    protected View targetView;
    protected OnPopItemClick<T> popItemClick;


    /**
     * The anchor must already be laid out when this runs. Before layout, getWidth returns 0 and
     * the popup would be zero wide.
     */
    public ListPop(Context context, View targetView, List<T> datas) {
        super(context);
        this.targetView = targetView;
        this.context = context;
        this.myDatas = datas;
        init();
    }

    private void init() {

        setContentView(LayoutInflater.from(context).inflate(R.layout.common_layout_list, null));

        setWidth(targetView.getWidth());
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_pure_white));
        setOutsideTouchable(true);
        recyclerView = (RecyclerView) getContentView().findViewById(R.id.recyclerView);
        adapter = new CommonRecyclerAdapter<T>(context, R.layout.item_center_text, myDatas) {
            @Override
            public void onUpdate(BaseAdapterHelper baseViewHolder, final T t, final int i) {

                updateUI(baseViewHolder, t, i);

                // The listener is set again on every bind, so it always carries that bind's item
                // and position. With no listener set, a tap only dismisses the popup.
                baseViewHolder.getView().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (popItemClick != null) {
                            popItemClick.onPopClick(i, t);
                        }
                        dismiss();
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerListItemDecoration(context, LinearLayoutManager.VERTICAL, R.drawable.divider_gray_line));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        //设置消失监听
        setOnDismissListener(new OnDismissListener() {
            /**
             * 在popupWindow消失时 监听触发对话框亮度变亮
             */
            @Override
            public void onDismiss() {
                // Undoes the dimming from show by setting alpha back to 1 and clearing the dim
                // flag. This happens however the popup closes: by a tap, an outside touch or
                // dismiss().
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
                ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        });
    }

    public void show() {
        // Drops the popup two pixels below the anchor with no horizontal offset, then dims the
        // host window.
        showAsDropDown(targetView, 0, +2);
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.8f;
        ((Activity) context).getWindow().setAttributes(lp);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void setPopItemClick(OnPopItemClick<T> popItemClick) {
        this.popItemClick = popItemClick;
    }

    public OnPopItemClick<T> getPopItemClick() {
        return popItemClick;
    }

    /**
     * Called for each bound item_center_text row. Implementations set the row's views from t.
     */
    public abstract void updateUI(BaseAdapterHelper myViewHolder, T t, int i);

    public interface OnPopItemClick<T> {
        void onPopClick(int position, T t);
    }
}
