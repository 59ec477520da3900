/*
 * Builds a ListView row for each PopMenuBean and reuses recycled rows. No holder is kept, so the
 * title view is looked up again on every bind.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.PopMenuBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Entries of a small pop-up menu, one title per row.
 */
public class PopMenuAdapter extends BaseAdapter {
    private List<PopMenuBean> mList;

    public PopMenuAdapter(List<PopMenuBean> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never reached with it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView title;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pop_menu, parent, false);
        }
        // This lookup runs on every call, because the row stores no holder in its tag.
        title = (TextView) convertView.findViewById(R.id.tv_pop_menu_title);
        title.setText(mList.get(position).getTitle());
        return convertView;
    }
}
