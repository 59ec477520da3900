/*
 * Fills a grid with the images chosen for a message being published, followed by an "add" tile.
 * getCount adds that tile while the list is shorter than maxImages. getView draws the add drawable
 * at position == list size and hides its delete button. Entries starting with "http" load through
 * GlideImgManager, and all other entries are treated as local file paths loaded through
 * ImageLoader. Delete taps go to OnChildViewClickCallBack, and a local file is first removed from
 * disk. The adapter does not drop the entry itself, so the owner must pass the new list to
 * notifyDataSetChanged(List).
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

/**
 * describe：发布消息制作图片集合适配器
 */
public class PublishImagesAdapter extends BaseAdapter {
    private Context context;
    private List<String> imageList;
    private OnChildViewClickCallBack callBack;

    /**
     * At this value the add tile is shown for any list shorter than Integer.MAX_VALUE.
     */
    private int maxImages = Integer.MAX_VALUE;

    public PublishImagesAdapter(Context context, List<String> data) {
        this.context = context;
        this.imageList = data;
    }

    @Override
    public int getCount() {
        // One extra cell for the add tile while below the limit; for example, with maxImages 9,
        // three images give 4 cells and nine images give 9 cells.
        if (imageList.size() >= maxImages) {
            return imageList.size();
        } else {
            return imageList.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 数据更新，刷新adapter
     */
    public void notifyDataSetChanged(List<String> list) {
        // Keeps the given list object as the new data source and redraws the grid.
        this.imageList = list;
        notifyDataSetChanged();

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled, so each branch below must set the delete button's visibility and
        // listener again.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_newmsg_publish, null);
            viewHolder.mItemProjectDelImageBt = (ImageView) convertView.findViewById(R.id.item_project_del_image_bt);
            viewHolder.mItemProjectImageIv = (ImageView) convertView.findViewById(R.id.item_project_image_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The cell after the last image is the add tile; with 3 images it is position 3.
        if (position == imageList.size()) {
            Glide.with(context).load(R.drawable.ic_msgpublish_addimg).into(viewHolder.mItemProjectImageIv);
            viewHolder.mItemProjectDelImageBt.setVisibility(View.GONE);
        } else {
            viewHolder.mItemProjectDelImageBt.setVisibility(View.VISIBLE);
            // The prefix test also matches "https" URLs.
            if (imageList.get(position).startsWith("http")) {
                GlideImgManager.loadNoScaleType(context, imageList.get(position), R.drawable.img_pic_n, R.drawable.img_pic_n, viewHolder.mItemProjectImageIv);
                viewHolder.mItemProjectDelImageBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callBack != null) {
                            // Kind 1 is a remote image; position is the value captured when this
                            // row was bound.
                            callBack.onmDelClick(1, position);
                        }
                    }
                });
            } else {
                final File file = new File(imageList.get(position));
                ImageLoader.loadNoScaleType(context, file, R.drawable.img_pic_n, R.drawable.img_pic_n, viewHolder.mItemProjectImageIv);
                viewHolder.mItemProjectDelImageBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The file is deleted before the callback runs, so the owner receives kind
                        // 2 for a path that no longer exists on disk.
                        if (file.exists()) {
                            file.delete();
                        }
                        if (callBack != null) {
                            callBack.onmDelClick(2, position);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mItemProjectImageIv;
        ImageView mItemProjectDelImageBt;
    }

    public void setOnChildViewClickCallBack(OnChildViewClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * tag carries the adapter position of the tapped image.
     */
    public interface OnChildViewClickCallBack {
        //1 是网络图片删除，2是本地图片删除
        void onmDelClick(int type, int tag);
    }
}
