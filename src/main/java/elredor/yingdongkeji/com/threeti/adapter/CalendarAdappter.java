/*
 * Binds each string in mData to a row inflated from item_calendar_adappter. A new row keeps its
 * TextView in a ViewHolder stored as the view's tag. A recycled row reads that holder back instead
 * of looking the TextView up again.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Rows of the search screen's calendar tab: one text line per entry of mData.
 */
public class CalendarAdappter extends BaseAdapter {
    private Context mContext;
    private List<String> mData;

    public CalendarAdappter(Context context, List<String> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list shows no rows. getItem and getView read the list directly, so they expect it
        // to be non-null.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when entries move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with false gives the row layout params from the parent without
            // attaching it; the list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_calendar_adappter, parent, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.tv_calendar_adappter_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(mData.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView title;
    }
}
