/*
 * Adapter that shows up to nine tag cells, followed by one add cell while there is room. Each bind
 * reuses or inflates a cell, sets the tag text or the add background, and wires clicks and long
 * clicks to the callback with the cell's delete icon and position. The list is held by reference
 * and redrawn through setmList.
 */
package elredor.yingdongkeji.com.threeti.fillpersoninfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class FillInfoTabListAdapter extends BaseAdapter {

    private Context mContext;
    private List<TabsBean> mList;

    private OnBtnClickCallBack callBack;

    public FillInfoTabListAdapter(Context mContext, OnBtnClickCallBack callBack) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        this.callBack = callBack;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it show only after
     * another notifyDataSetChanged.
     */
    public void setmList(List<TabsBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public List<TabsBean> getmList() {
        return mList;
    }

    @Override
    public int getCount() {
        // One extra cell for adding follows the tags while there are fewer than nine: 4 tags give
        // 5 cells, while 9 or more give 9 cells, so no add cell appears and tags past the ninth
        // are not shown. A null list still yields one cell.
        return mList == null ? 1 : (mList.size() < 9 ? mList.size() + 1 : 9);
    }

    @Override
    public Object getItem(int position) {
        // Valid only below the list size; the trailing add cell has no backing item.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_edittabs, null, false);
            holder = new ViewHolder();
            holder.tab = (TextView) convertView.findViewById(R.id.item_tab_name_tv);
            holder.del = (ImageView) convertView.findViewById(R.id.item_tab_del_iv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (mList != null) {
            if (getCount() <= 9) {
                // The cell just past the last tag is the add cell. Because cells are recycled,
                // text and background are both reset on every bind so that no stale tag leaks into
                // it.
                if (position == mList.size()) {
                    holder.tab.setText("");
                    holder.tab.setBackgroundResource(R.drawable.ic_posontab_add);
                } else {
                    holder.tab.setText(mList.get(position).getName());
                    holder.tab.setBackgroundResource(R.drawable.ic_persontab_bg);
                }
            } else {
                holder.tab.setText(mList.get(position).getName());
                holder.tab.setBackgroundResource(R.drawable.ic_persontab_bg);
            }
            if (mList.size() >= 9 && position == mList.size()) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
            }
            // Listeners are reattached on each bind so that a recycled cell reports its current
            // position. Tab and delete taps share onBtnClick, and the callback tells them apart by
            // comparing v with deleteView.
            if (callBack != null) {
                final View deleteView = holder.del;
                holder.tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onBtnClick(v, deleteView, position);
                    }
                });
                holder.del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onBtnClick(v, deleteView, position);
                    }
                });
                holder.tab.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        callBack.onTabsLongClick(v, deleteView, position);
                        // Returning true consumes the long press, so the ordinary click listener
                        // does not also fire.
                        return true;
                    }
                });
            }
        }
        return convertView;
    }

    private class ViewHolder {
        private TextView tab;
        private ImageView del;
    }

    public interface OnBtnClickCallBack {
        /**
         * position indexes mList and equals its size for the add cell.
         */
        void onBtnClick(View v, View deleteView, int position);
        void onTabsLongClick(View v, View deleteView, int position);
    }


}
