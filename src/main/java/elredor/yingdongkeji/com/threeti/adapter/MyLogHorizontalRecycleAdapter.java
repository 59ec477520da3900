/*
 * Shows one horizontal row of log resources in a RecyclerView, one cell per bean. Each bean's type
 * decides whether the cell shows a thumbnail with its name or only its text content. Clicks go to
 * the listener given at construction, which gets the row's fixed group position and the cell's
 * index. One adapter therefore serves one row of an outer list.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

public class MyLogHorizontalRecycleAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LogResourceBean> beanList;
    private OnHorizontalItemClickListener onHorizontalItemClickListener;
    /**
     * Set once in the constructor and passed unchanged with every click, so the listener can tell
     * which outer row this adapter belongs to.
     */
    private int groupPosition;

    public MyLogHorizontalRecycleAdapter(Context context, List<LogResourceBean> beanList, int groupPosition, OnHorizontalItemClickListener listener) {
        this.groupPosition = groupPosition;
        this.context = context;
        this.beanList = beanList;
        onHorizontalItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false uses its layout params without attaching the view, because
        // RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.log_my_log_horizontal_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            bindHolder((Holder) holder, position);
        }
    }

    private void bindHolder(Holder holder, final int position) {
        // Holders are recycled, so a holder last bound to a text item would otherwise keep its
        // image hidden.
        holder.imageView.setVisibility(View.VISIBLE);
        // String switch compares with equals; a type matching no case loads nothing and only gets
        // its name set below.
        switch (beanList.get(position).getType()) {
            case "img":
                GlideImgManager.glideLoaderNo(context, beanList.get(position).getUrl(), R.drawable.ic_image_default, holder.imageView);
                break;
            case "mv":
                // Video cells load from the content field rather than the URL, and pass two
                // drawables and a trailing 1 to glideLoader.
                GlideImgManager.glideLoader(context, beanList.get(position).getContent(), R.mipmap.video, R.drawable.ic_video_default, holder.imageView, 1);
                break;
            case "voice":
                GlideImgManager.glideLoaderNo(context, beanList.get(position).getUrl(), R.drawable.voice_hor_item, holder.imageView);
                break;
            case "position":
                GlideImgManager.glideLoaderNo(context, beanList.get(position).getUrl(), R.drawable.position_normal, holder.imageView);
                break;
            case "text":
                // Only this case hides the image; it is made visible again before the switch.
                holder.imageView.setVisibility(View.GONE);
                holder.textView.setText(beanList.get(position).getContent());
                break;
        }
        // Runs after the switch; text items keep the content set in the "text" case.
        if (!"text".equals(beanList.get(position).getType())) {
            holder.textView.setText(beanList.get(position).getName());
        }
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured when the cell is bound, so the index reported is the one
                // from that bind.
                onHorizontalItemClickListener.onHorizontalItemClick(groupPosition, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // beanList is used without a null check, so it must be non-null.
        return beanList.size();
    }

    /**
     * Looks up the three child views once per inflated cell, so binding reuses them instead of
     * searching the layout again.
     */
    private class Holder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView textView;
        private LinearLayout layout;

        public Holder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.log_my_log_hor_image);
            textView = (TextView) itemView.findViewById(R.id.log_my_log_hor_text);
            layout = (LinearLayout) itemView.findViewById(R.id.log_my_log_horizontal_item_layout);
        }
    }

    public interface OnHorizontalItemClickListener {
        /**
         * childPosition is the index into this adapter's bean list; groupPosition is the value
         * given to the adapter's constructor.
         */
        void onHorizontalItemClick(int groupPosition, int childPosition);
    }
}
