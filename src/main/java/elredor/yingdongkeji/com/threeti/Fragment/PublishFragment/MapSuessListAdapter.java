/*
 * Shows a list of map search results from Baidu PoiInfo in a RecyclerView, with each row giving a
 * name and an address. Where either field contains the current search keyword, the first match is
 * coloured. setData replaces the list and keyword and redraws every row. onBindViewHolder fills
 * each row and, when a callback was given, reports a tapped row's position, name and address to
 * it.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;

public class MapSuessListAdapter extends RecyclerView.Adapter<MapSuessListAdapter.SuessListHolder> {

    /**
     * Remains null until setData is called, and getItemCount reports 0 in that state.
     */
    private List<PoiInfo> mList;
    private Context context;
    private String keyword;
    /**
     * Can be null, in which case rows are drawn but no click listener is set.
     */
    private OnmClickCallBack callBack;

    public MapSuessListAdapter(Context context, OnmClickCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    public void setData(List<PoiInfo> mList, String keyWord) {
        // The previous list object is emptied before it is replaced, so the caller that passed it
        // in sees it cleared.
        if (this.mList != null) {
            this.mList.clear();
        }
        this.mList = mList;
        keyword = keyWord;
        notifyDataSetChanged();
    }

    @Override
    public SuessListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_mapsuess_list, parent, false);
        return new SuessListHolder(view);
    }

    @Override
    public void onBindViewHolder(SuessListHolder holder, final int position) {
        // Skips binding when the list is empty or the position is past its end, and leaves the row
        // showing whatever it held before.
        if (mList != null && mList.size() > 0 && position < mList.size()) {

            if (callBack != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured when the row is bound, so the click reads the list
                        // entry at that index when the tap happens.
                        callBack.onItemClick(position, mList.get(position).name, mList.get(position).address);
                    }
                });
            }

            if (!TextUtils.isEmpty(mList.get(position).name)) {
                // Only the first occurrence is coloured, for example keyword "cafe" in the name
                // "Blue cafe" gives startIndex 5 and a span from 5 to 9.
                if (!TextUtils.isEmpty(keyword) && mList.get(position).name.contains(keyword)) {
                    SpannableString spannableString = new SpannableString(mList.get(position).name);
                    int startIndex = mList.get(position).name.indexOf(keyword);
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text inserted at
                    // either edge of the match.
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor_blue)), startIndex, startIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.name.setText(spannableString);
                } else {
                    holder.name.setText(mList.get(position).name);
                }
            } else {
                holder.name.setText("");
            }
            // Same rule as the name: an empty address clears the text, and only its
            // first keyword match is coloured.
            if (!TextUtils.isEmpty(mList.get(position).address)) {
                if (!TextUtils.isEmpty(keyword) && mList.get(position).address.contains(keyword)) {
                    SpannableString spannableString = new SpannableString(mList.get(position).address);
                    int startIndex = mList.get(position).address.indexOf(keyword);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.textcolor_blue)), startIndex, startIndex + keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.address.setText(spannableString);
                } else {
                    holder.address.setText(mList.get(position).address);
                }
            } else {
                holder.address.setText("");
            }
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter is safe to attach before any data
        // arrives.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up the name and address TextViews once per inflated row, so that rebinding reuses
     * them.
     */
    class SuessListHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView address;

        public SuessListHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.map_itemsuess_name_tv);
            address = (TextView) itemView.findViewById(R.id.map_itemsuess_address_tv);
        }
    }

    /**
     * Supplies the tapped row's position together with its name and address, so listeners need not
     * hold the list.
     */
    public interface OnmClickCallBack {
        void onItemClick(int position, String name, String address);
    }
}
