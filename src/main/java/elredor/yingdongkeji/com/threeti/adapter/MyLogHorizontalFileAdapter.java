/*
 * Lays out one group's file attachments as a RecyclerView list, showing each file's type icon,
 * name and size. Only items whose type is "file" are filled in. A tap reports the group index
 * given to the constructor together with the item's position, through the listener type declared
 * by MyLogHorizontalRecycleAdapter, so the receiver learns both which group and which file was
 * tapped.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;

public class MyLogHorizontalFileAdapter extends RecyclerView.Adapter<MyLogHorizontalFileAdapter.FileLogViewHolder> {
    private Context context;
    private int type;
    private List<LogResourceBean> beanList;
    /**
     * Index of the group this list belongs to, passed unchanged with every click.
     */
    private int groupPosition;
    private MyLogHorizontalRecycleAdapter.OnHorizontalItemClickListener onHorizontalItemClickListener;

    public MyLogHorizontalFileAdapter(Context context, int type, List<LogResourceBean> beanList, final int groupPosition, MyLogHorizontalRecycleAdapter.OnHorizontalItemClickListener onHorizontalItemClickListener) {
        this.groupPosition = groupPosition;
        this.beanList = beanList;
        this.onHorizontalItemClickListener = onHorizontalItemClickListener;
        this.type = type;
        this.context = context;
    }

    @Override
    public MyLogHorizontalFileAdapter.FileLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_uoload_file, null);
        MyLogHorizontalFileAdapter.FileLogViewHolder viewHolder = new MyLogHorizontalFileAdapter.FileLogViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyLogHorizontalFileAdapter.FileLogViewHolder holder, final int position) {
        // A null list binds nothing, and getItemCount returns zero for it.
        if (beanList != null) {
            // Items of any other type leave the holder exactly as it was last bound; none of its
            // views are reset for them.
            if (!TextUtils.isEmpty(beanList.get(position).getType()) && TextUtils.equals("file", beanList.get(position).getType())) {

                // A missing name or size is shown as empty text, so a recycled holder does not
                // keep the previous file's values.
                if (!TextUtils.isEmpty(beanList.get(position).getName())) {
                    holder.fileName.setText(beanList.get(position).getName());
                } else {
                    holder.fileName.setText("");
                }
                if (!TextUtils.isEmpty(beanList.get(position).getSize())) {
                    holder.fileSize.setText(beanList.get(position).getSize());
                } else {
                    holder.fileSize.setText("");
                }
                holder.layout.setGravity(Gravity.CENTER);
                String file = beanList.get(position).getUrl();
                FormatUtils.initIcon(holder.imageView,beanList.get(position).getName(),file);
                // The click handler is set again on each bind and captures this bind's position;
                // when no listener was given, no handler is ever set, so taps do nothing.
                if (onHorizontalItemClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onHorizontalItemClickListener.onHorizontalItemClick(groupPosition, position);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return beanList == null ? 0 : beanList.size();
    }

    /**
     * Holds the type icon, name, size and centred container of one file row.
     */
    public class FileLogViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        private TextView fileName;
        private TextView fileSize;
        private LinearLayout layout;

        public FileLogViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_file_type);
            fileName = (TextView) itemView.findViewById(R.id.tv_file_name);
            fileSize = (TextView) itemView.findViewById(R.id.tv_file_size);
            layout = (LinearLayout) itemView.findViewById(R.id.item_logs_ll);

        }
    }
}
