/*
 * Shows a list of map points of interest, putting each PoiInfo's name in the map_city text view
 * and its address in the map_address view. Rows are inflated once and rebound through a Horder
 * stored as the row tag.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class MapListAdapter extends BaseAdapter {
    /**
     * Must not be null, since getCount calls size on it directly.
     */
    private final List<PoiInfo> list;
    Context context;
    public MapListAdapter( Context context,List<PoiInfo> allPoi) {
        this.context = context;
        this.list = allPoi;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Horder horder;
        if(convertView==null){
            horder=new Horder();
            convertView=View.inflate(context,R.layout.map_list_layout,null);
            horder.mCity = (TextView) convertView.findViewById(R.id.map_city);
            horder.mAddress = (TextView) convertView.findViewById(R.id.map_address);
            convertView.setTag(horder);
        }else{
            horder= (Horder) convertView.getTag();
        }

        horder.mAddress.setText(list.get(position).address);
        // The POI name, not a city, fills the view named map_city.
        horder.mCity.setText(list.get(position).name);
        return convertView;
    }
        /**
         * Caches the two text views of an inflated row so recycled rows are rebound without
         * lookups.
         */
        class Horder {
        TextView mCity, mAddress;
    }

}
