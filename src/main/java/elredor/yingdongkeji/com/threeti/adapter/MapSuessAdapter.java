/*
 * Shows point-of-interest suggestions (name and address) and filters them by text contained in the
 * POI name. mObjects keeps the list given at construction, mdata is the list currently shown, and
 * both start as the same reference. getFilter hands out one ArrayFilter whose performFiltering
 * scans mObjects on a worker thread, as Android's Filter does. publishResults, on the UI thread,
 * replaces mdata and refreshes the list.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class MapSuessAdapter extends BaseAdapter implements Filterable {

    private List<PoiInfo> mdata;

    private String keyword;

    private ArrayFilter mFilter;
    private ArrayList<PoiInfo> mUnfilteredData;
    private List<PoiInfo> mObjects;
    private ArrayList<PoiInfo> mOriginalValues;

    /**
     * Guards the one place performFiltering writes mdata off the UI thread.
     */
    private final Object mLock = new Object();

    public MapSuessAdapter(List<PoiInfo> mdata, String keyword) {
        this.mdata = mdata;
        this.keyword=keyword;
        // Shared reference: until the first filter result is published, the shown list and the
        // full list are the same object.
        this.mObjects = mdata;

    }

    @Override
    public int getCount() {
        // mdata becomes null when a filter over a null mObjects publishes no values, so the null
        // check keeps the count at 0.
        return mdata == null ? 0 : mdata.size();
    }


    @Override
    public Object getItem(int position) {
        return mdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_mapsuess_list, null);
            holder = new ViewHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.map_itemsuess_name_tv);
            holder.tv_address = (TextView) convertView.findViewById(R.id.map_itemsuess_address_tv);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Extra guard so a position beyond a list that just shrank through filtering leaves the
        // row's text unchanged instead of throwing.
        if(mdata!=null&&mdata.size()>0&&position< mdata.size()){
            holder.tv_name.setText(mdata.get(position).name);
            holder.tv_address.setText(mdata.get(position).address);

            }

        return convertView;
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so all filter requests go through one instance.
        if (mFilter == null) {
            mFilter = new ArrayFilter();
        }
        return mFilter;

    }
    private class ArrayFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            FilterResults results = new FilterResults();

            // Restores a shown list from the full one if a previous result set mdata to null.
            if (mdata == null) {
                synchronized (mLock) {
                    mdata = new ArrayList<PoiInfo>(mObjects);
                }
            }

            // Filtering always runs over mObjects, the full list, and the result becomes mdata. A
            // null or empty constraint returns all of mObjects.
            if (prefix == null || prefix.length() == 0) {
                if(mObjects!=null){
                    results.values = mObjects;
                    results.count = mObjects.size();
                }
            } else {
                String prefixString = prefix.toString();
                final int count = mObjects.size();
                final ArrayList<PoiInfo> newValues = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    final PoiInfo value = mObjects.get(i);
                    if (value != null) {
                        // Matching is case-sensitive and anywhere in the name: "park" matches
                        // "City Park" but not "Parkside". Null entries are skipped.
                        final String valueText = value.name;
                        if(valueText.contains(prefixString)){
                            newValues.add(value);
                        }
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
            LogUtils.i("地图搜索::" + results.count + ":::" + results.values);
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            //noinspection unchecked
            mdata = (List<PoiInfo>) results.values;
            // A count of 0, including an empty match list, invalidates the list instead of only
            // notifying a change.
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
    private class ViewHolder {
        private TextView tv_name;
        private TextView tv_address;

    }
}
