/*
 * Shows text menu entries in a PopupWindow centered horizontally over the parent of an anchor
 * view, and dims the hosting Activity while it is open. Entries are appended through the setMenu
 * overloads to one adapter that lives as long as this object. show inflates a new list view around
 * that adapter each time it is called. Tapping an enabled entry first dismisses the popup and then
 * passes the entry's text and position to the listener. The class is its own dismiss listener,
 * which puts the Activity window's alpha back to full however the popup closes.
 */
package elredor.yingdongkeji.com.threeti.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Collection;

import elredor.yingdongkeji.com.threeti.Bean.MenuBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.RvLineUtils;

public class MenuWindow implements PopupWindow.OnDismissListener {
    private static final String TAG = "MenuWindow";
    private Context context;
    private PopupWindow mPopupWindow;
    private RecyclerView menuRv;
    private MenuAdapter menuAdapter;
    private View dependView;
    /**
     * Set only by the four-argument constructor; they stay zero when the two-argument one is used.
     */
    private int eventX;
    private int eventY;
    private OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onClick(String menu, int position);
    }

    public MenuWindow(Context context, View dependView) {
        this.context = context;
        this.dependView = dependView;
        menuAdapter = new MenuAdapter();
        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Here dismissal comes before the callback, the reverse of the order used in
                // MenuDialog.
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (onClickListener != null) {
                    onClickListener.onClick(menuAdapter.getData().get(position).getMenu(), position);
                }

            }
        });
    }

    public MenuWindow(Context context, View dependView, int eventX, int eventY) {
        this(context, dependView);
        this.eventX = eventX;
        this.eventY = eventY;
    }


    /**
     * Appends one entry built with MenuBean's defaults; the two-argument form sets whether the
     * entry can be tapped.
     */
    public void setMenu(String menu) {
        MenuBean bean = new MenuBean();
        bean.setMenu(menu);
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
        // WRAP_CONTENT in both directions sizes the popup to the inflated list, so the number of
        // entries added before show decides its height.
        mPopupWindow = new PopupWindow(initializeView(),
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // A non-null background together with outside-touchable and focusable lets an outside tap
        // or the back key close the popup, which in turn triggers onDismiss.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        // Anchored to dependView's parent rather than dependView itself, with no offset, so
        // dependView must already be attached for getParent to be non-null.
        mPopupWindow.showAtLocation((View) dependView.getParent(), Gravity.CENTER_HORIZONTAL, 0, 0);
        // dim the activity while the menu is showing
        Window dialogWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 0.6f;
        dialogWindow.setAttributes(lp);
        // This object's onDismiss undoes the 0.6 alpha applied just above.
        mPopupWindow.setOnDismissListener(this);

    }

    private View initializeView() {
        // Inflated with a null root, so the XML root's layout params are not resolved against a
        // parent and the PopupWindow's WRAP_CONTENT sizes take over.
        View view = LayoutInflater.from(context).inflate(R.layout.window_menu, null);


        menuRv = view.findViewById(R.id.menuRv);
        menuRv.setLayoutManager(new LinearLayoutManager(context));
        menuRv.setAdapter(menuAdapter);
        // Logs how many entries the popup is about to list, which shows at once when it opens
        // empty.
        Log.d(TAG, "initializeView: " + menuAdapter.getData().size());
        menuRv.addItemDecoration(RvLineUtils.get1pxLine(context));

        return view;
    }

    @Override
    public void onDismiss() {
        // restore the activity's brightness
        Window dialogWindow = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.alpha = 1;
        dialogWindow.setAttributes(lp);
    }


    public class MenuAdapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> {
        public MenuAdapter() {
            super(R.layout.item_menu);
        }

        @Override
        protected void convert(BaseViewHolder helper, MenuBean item) {
            helper.setText(R.id.menuTv, item.getMenu());
            // Non-clickable rows get the msg_time color and no click registration, so taps on them
            // never reach the item-child listener.
            if (!item.isClick()) {
                ((TextView) helper.getView(R.id.menuTv)).setTextColor(context.getResources().getColor(R.color.msg_time));
            } else {
                ((TextView) helper.getView(R.id.menuTv)).setTextColor(context.getResources().getColor(R.color.black));
                helper.addOnClickListener(R.id.menuTv);
            }
        }
    }
}
