/*
 * A full-width popup that lists map search results. Each tap on a result is passed on to the
 * caller's callback. The constructor inflates the layout and sets up a RecyclerView with a
 * MapSuessListAdapter and a divider. setData hands each new result list and keyword to that
 * adapter. showPopupWindow toggles the popup, showing it under a given view or dismissing it if it
 * is already open.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DividerListItemDecoration;

/**
 * Describe:地图页面搜索结果popwindow
 */
public class MapSuessPopwindow extends PopupWindow {

    private RecyclerView mRecyclerView;
    private MapSuessListAdapter adapter;
    private List<PoiInfo> mList;
    private String keyword;
    private OnmClickCallBack callBack;

    public MapSuessPopwindow(Context context, OnmClickCallBack callBack) {
        super(context);
        initPop(context, callBack);
    }

    /**
     * The adapter is created in the constructor, so after construction the data always reaches it
     * and the null check never skips.
     */
    public void setData(List<PoiInfo> mList, String keyWord) {
        this.mList = mList;
        keyword = keyWord;
        if (adapter != null) {
            adapter.setData(mList, keyWord);
        }
    }

    private void initPop(Context context, final OnmClickCallBack callBack) {
        View conentView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_mapsuess, null);
        setContentView(conentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside lets a tap outside the popup dismiss it, and the
        // transparent background set below is what enables that on older platforms.
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // A fully transparent colour (alpha 0), so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);
        mRecyclerView = (RecyclerView) conentView.findViewById(R.id.map_suessList_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Wraps the caller's callback, so a null callback just makes taps do nothing.
        adapter = new MapSuessListAdapter(context, new MapSuessListAdapter.OnmClickCallBack() {
            @Override
            public void onItemClick(int position, String name, String address) {
                if (callBack != null) {
                    callBack.onItemClick(position, name, address);
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new DividerListItemDecoration(context, 1, R.drawable.divider_gray_line));
    }

    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // The x offset is half the parent's layout-param width, so a 200 px width shifts the
            // popup 100 px right. MATCH_PARENT (-1) gives 0 and WRAP_CONTENT (-2) gives -1, and
            // the y offset is always 18 px.
            this.showAsDropDown(parent, parent.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }

    /**
     * Has the same shape as the adapter's callback, so the popup's callers depend only on this
     * type.
     */
    public interface OnmClickCallBack {
        void onItemClick(int position, String name, String address);
    }
}
