/*
 * Lists map search results (PoiInfo from the Baidu map SDK) in a RecyclerView. Each row shows the
 * place name, or the city when the name is empty, above the address. The first row is highlighted
 * with a light background and a visible icon. Row taps report the position to an OnmClickCallBack
 * registered through setOnmClickCallBack.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class NewMapListAdapter extends RecyclerView.Adapter<NewMapListAdapter.NewMapViewHolder> {
    private Context mContext;
    private List<PoiInfo> list;
    private OnmClickCallBack callBack;

    public NewMapListAdapter(Context context) {
        mContext = context;
        // Starts empty so getItemCount works before setData is called.
        list = new ArrayList<>();
    }

    public void setData(List<PoiInfo> data) {
        // Keeps the caller's list reference; a null list gives zero rows.
        this.list = data;
        notifyDataSetChanged();
    }

    @Override
    public NewMapViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout's own params apply
        // and RecyclerView attaches the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.map_list_layout, parent, false);
        return new NewMapViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewMapViewHolder holder, final int position) {
        if (list != null && list.size() > 0) {

            // The POI name is preferred and the city is the fallback. If both are empty, the city
            // text is cleared on this bind.
            if (!TextUtils.isEmpty(list.get(position).name)) {
                if (position == 0) {
                    holder.mCity.setText(list.get(position).name);
                } else {
                    holder.mCity.setText(list.get(position).name);

                }
            } else if (!TextUtils.isEmpty(list.get(position).city)) {
                if (position == 0) {
                    holder.mCity.setText(list.get(position).city);
                } else {
                    holder.mCity.setText(list.get(position).city);
                }
            } else {
                holder.mCity.setText("");
            }

            // Both branches set the icon and the background because holders are reused. A holder
            // that showed row 0 would otherwise keep the highlight at another position.
            if (position == 0) {
                holder.mIcon.setVisibility(View.VISIBLE);
                holder.itemView.setBackgroundResource(R.color.bg_ablue_light);
            } else {
                holder.mIcon.setVisibility(View.GONE);
                holder.itemView.setBackgroundResource(R.color.transparent);
            }
            // The address text is cleared when empty.
            if (!TextUtils.isEmpty(list.get(position).address)) {
                holder.mAddress.setText(list.get(position).address);
            } else {
                holder.mAddress.setText("");
            }
            // A listener is attached only if a callback is registered at bind time. Rows bound
            // before setOnmClickCallBack get none until they are rebound, and a reused holder
            // keeps its earlier listener when no callback is set.
            if (callBack != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // position is fixed at bind time. It stays correct while the list is
                        // replaced only through setData, which rebinds every row.
                        callBack.onmItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Set this before data arrives, since only later binds attach click listeners.
     */
    public void setOnmClickCallBack(OnmClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnmClickCallBack {
        void onmItemClick(int position);
    }


    /**
     * Holds the name-or-city text, the address text and the first-row icon.
     */
    class NewMapViewHolder extends RecyclerView.ViewHolder {
        private TextView mCity, mAddress;
        private ImageView mIcon;

        public NewMapViewHolder(View itemView) {
            super(itemView);
            mCity = (TextView) itemView.findViewById(R.id.map_city);
            mAddress = (TextView) itemView.findViewById(R.id.map_address);
            mIcon = (ImageView) itemView.findViewById(R.id.map_item_location_iv);

        }
    }
}
