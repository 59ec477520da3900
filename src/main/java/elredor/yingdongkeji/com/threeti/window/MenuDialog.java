/*
 * Shows a vertical list of text menu entries inside a Dialog and reports which entry was tapped.
 * Callers queue entries through the setMenu overloads, which all append to one adapter that lives
 * as long as this object. show then builds a fresh Dialog around that adapter. Tapping an enabled
 * entry calls the registered listener with the entry's text and position, and then dismisses the
 * dialog.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;

import elredor.yingdongkeji.com.threeti.Bean.MenuBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;

public class MenuDialog {
    private static final String TAG = "MenuDialog";
    private Context context;
    private Dialog mPopupWindow;
    private RecyclerView menuRv;
    private MenuAdapter menuAdapter;
    private View dependView;
    /**
     * Optional; when it is null, taps still dismiss the dialog but report nothing.
     */
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String menu, int position);
    }

    public MenuDialog(Context context, View dependView) {
        this.context = context;
        this.dependView = dependView;
        menuAdapter = new MenuAdapter();
        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (onClickListener != null) {
                    // The position indexes the adapter's own data list, so it matches the order in
                    // which entries were added through setMenu.
                    onClickListener.onClick(menuAdapter.getData().get(position).getMenu(), position);
                }
                // The listener runs before dismissal, so it sees the dialog still showing.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    public void setMenu(String menu) {
        MenuBean bean = new MenuBean();
        bean.setMenu(menu);
        // Entries accumulate: calling setMenu again, even after show, appends to the same list
        // rather than replacing it.
        menuAdapter.addData(bean);
    }

    public void setMenu(String menu, boolean isClick) {
        menuAdapter.addData(new MenuBean(menu, isClick));
    }

    public void setMenu(String... menus) {
        for (String menu : menus) {
            setMenu(menu);
        }
    }

    public void setMenu(Collection<? extends String> of) {
        for (String menu : of) {
            setMenu(menu);
        }
    }

    public void show() {
        // Each call builds a new Dialog and content view but reuses the adapter, so entries added
        // earlier appear again.
        mPopupWindow = new Dialog(context, R.style.dialog);

        mPopupWindow.setContentView(R.layout.window_menu);

        menuRv = mPopupWindow.findViewById(R.id.menuRv);
        menuRv.setLayoutManager(new LinearLayoutManager(context));
        menuRv.setAdapter(menuAdapter);
        menuRv.addItemDecoration(RvLineUtils.get1pxLine(context));

        mPopupWindow.show();
    }


    public class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
        public MenuAdapter() {
            super(R.layout.item_menu);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item) {
            helper.setText(R.id.menuTv, item.getMenu());
            // Only clickable items register a child click on menuTv, so disabled rows are drawn in
            // the muted color and never reach onItemChildClick.
            if (!item.isClick()) {
                ((TextView) helper.getView(R.id.menuTv)).setTextColor(context.getResources().getColor(R.color.msg_time));
            } else {
                ((TextView) helper.getView(R.id.menuTv)).setTextColor(context.getResources().getColor(R.color.black));
                helper.addOnClickListener(R.id.menuTv);
            }
        }
    }
}
