/*
 * Shows a vertical list of image addresses in a RecyclerView, one image per row with a separator
 * line above it. Each row loads through GlideImgManager.glideLoader, with ic_image_default as both
 * the placeholder and the error image. A null list counts as empty.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

public class SubItemImagesAdapter extends RecyclerView.Adapter<SubItemImagesAdapter.SubItemImgHolder> {
    private Context mContext;
    private List<String> mList;

    public SubItemImagesAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public SubItemImgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.subitem_newmsg_images, parent, false);
        return new SubItemImgHolder(view);
    }

    @Override
    public void onBindViewHolder(SubItemImgHolder holder, int position) {
        // Row 0 hides its line so lines appear only between images; with 3 images, rows 1 and 2
        // show a line.
        if (mList != null && mList.size() > 0) {
            if (position == 0) {//第一行隐藏线
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }

            GlideImgManager.glideLoader(mContext, mList.get(position), R.drawable.ic_image_default, R.drawable.ic_image_default, holder.imageView);

        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is not called for it.
        return mList == null ? 0 : mList.size();
    }

    class SubItemImgHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private View line;

        public SubItemImgHolder(View itemView) {
            super(itemView);
            // Both ids come from the subitem_newmsg_images row layout.
            imageView = (ImageView) itemView.findViewById(R.id.subitem_imgs_img);
            line = itemView.findViewById(R.id.subitem_imgs_line);
        }
    }

}
