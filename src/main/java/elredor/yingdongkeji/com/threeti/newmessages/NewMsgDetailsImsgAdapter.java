/*
 * Shows a list of image URLs as tiles in a RecyclerView on the message details screen and passes
 * taps and long presses back to the caller. The caller builds it with a callback and hands over
 * the URLs through setmList, which redraws the list. Each bind loads the image with
 * GlideImgManager, adds listeners that report the position, and sets up the parts of the item
 * layout for this use.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

/**
 * The adapter and its holder share the item_new_log layout, which has four child views used here.
 */
public class NewMsgDetailsImsgAdapter extends RecyclerView.Adapter<NewMsgDetailsImsgAdapter.DeTailsImagesHolder> {

    private Context mContext;
    /**
     * Starts as an empty list so getItemCount returns 0 before setmList is called.
     */
    private List<String> mList;
    /**
     * May be null; then bound items get no click or long-click handlers.
     */
    private OnImagesCallBack callBack;

    public NewMsgDetailsImsgAdapter(Context mContext, OnImagesCallBack callBack) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        this.callBack = callBack;
    }

    /**
     * Stores the caller's list reference itself, so later changes to it by the caller show up on
     * the next bind. Passing null is allowed and shows no items.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public DeTailsImagesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the item's layout params from the
        // RecyclerView without adding the view twice.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_new_log, parent, false);
        return new DeTailsImagesHolder(inflate);
    }

    @Override
    public void onBindViewHolder(DeTailsImagesHolder holder, final int position) {
        if (mList != null && mList.size() > 0) {
            // Skips the image load when the context is an activity that has already been
            // destroyed, and also when the context is not an activity at all.
            if (mContext instanceof Activity && !((Activity) mContext).isDestroyed()) {
                GlideImgManager.loadNoScaleType(mContext, mList.get(position), R.drawable.ic_image_default, R.drawable.ic_image_default, holder.imageView);
            }

            if (callBack != null) {
                // The listener keeps the position from bind time, so it reports the index this
                // holder was last bound at.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onMItemClick(position, mList);
                    }
                });

                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        callBack.onMItemLongClick(position);
                        // Returning false leaves the long press marked as not consumed.
                        return false;
                    }
                });
            }
        }

        // The middle icon and name label of the item layout are not used for plain images.
        holder.img_middle.setVisibility(View.INVISIBLE);
        holder.tv_name.setVisibility(View.GONE);
        // Hides the right border on every third item, at positions 2, 5, 8 and so on, and shows it
        // on all others, because recycled holders keep their last visibility.
        if (position % 3 == 2) {
            holder.view_right_border.setVisibility(View.GONE);
        } else {
            holder.view_right_border.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Click reports the index along with the whole current list; long click reports only the
     * index.
     */
    public interface OnImagesCallBack {
        void onMItemClick(int i, List<String> list);

        void onMItemLongClick(int i);
    }

    class DeTailsImagesHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private ImageView img_middle;
        private TextView tv_name;
        private View view_right_border;

        public DeTailsImagesHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_main_pic);
            img_middle = (ImageView) itemView.findViewById(R.id.img_middle);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            view_right_border = itemView.findViewById(R.id.view_right_border);
        }
    }
}
