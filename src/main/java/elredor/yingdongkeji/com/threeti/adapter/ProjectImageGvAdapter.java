/*
 * Shows project images in a grid, plus a trailing add cell while there are fewer than three
 * images. Entries starting with "http" load as URLs and all others as local file paths. A delete
 * tap hides that cell's button and reports through OnChildViewClickCallBack, with code 1 for a URL
 * and code 2 for a local file, after deleting the file from disk. The list itself is not edited
 * here: the caller removes the entry and hands the new list to notifyDataSetChanged(List).
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

/**
 * projectImageGridView  适配器
 */

public class ProjectImageGvAdapter extends BaseAdapter {
    private Context context;
    private List<String> imageList;
    private int maxImages = 4;
    public DeleteImhResult deleteImhResult;
    private OnChildViewClickCallBack mCallBack;


    public ProjectImageGvAdapter(Context context, List<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        // Three or more images show no add cell. Traced: 0 images give 1 cell, 2 give 3, 3 give
        // count 4, which reaches maxImages, so 3 cells; a null list gives only the add cell.
        int count = imageList == null ? 1 : imageList.size() + 1;
        return count >= maxImages ? imageList.size() : count;
    }

    @Override
    public Object getItem(int position) {
        // Valid only for image positions; the add cell has no list entry.
        return imageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Swaps in the caller's list by reference and then calls the inherited no-argument refresh.
     */
    public void notifyDataSetChanged(List<String> stringList) {
        imageList = stringList;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_project_image_gv, null);
            viewHolder.mItemProjectDelImageBt = (ImageView) convertView.findViewById(R.id.item_project_del_image_bt);
            viewHolder.mItemProjectImageIv = (ImageView) convertView.findViewById(R.id.item_project_image_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (imageList != null && position < imageList.size()) {
            // Set visible on every bind, because a recycled cell may have been an add cell or had
            // its button hidden by a tap.
            viewHolder.mItemProjectDelImageBt.setVisibility(View.VISIBLE);
            // The prefix test also matches "https" addresses.
            if (imageList.get(position).startsWith("http")) {
                ImageLoader.load(context, imageList.get(position), viewHolder.mItemProjectImageIv);
                final ViewHolder holder = viewHolder;
                viewHolder.mItemProjectDelImageBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCallBack != null) {
                            mCallBack.onmDelClick(1, position);
                        }
                        // Hidden at once. getView shows it again whenever the cell is bound to
                        // an image.
                        holder.mItemProjectDelImageBt.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                final File file = new File(imageList.get(position));
                ImageLoader.load(context, file, viewHolder.mItemProjectImageIv);
                final ViewHolder holder = viewHolder;
                viewHolder.mItemProjectDelImageBt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The local file is deleted before the callback runs, so the callback sees
                        // the file already gone.
                        if (file.exists()) {
                            file.delete();
                        }
                        if (mCallBack != null) {
                            mCallBack.onmDelClick(2, position);
                        }
                        holder.mItemProjectDelImageBt.setVisibility(View.INVISIBLE);
                    }
                });
            }
        } else {
            viewHolder.mItemProjectImageIv.setScaleType(ImageView.ScaleType.FIT_XY);
            viewHolder.mItemProjectImageIv.setImageResource(R.drawable.icon_xjxc_normal);
            // GONE removes the button from the add cell entirely, while a tapped image cell only
            // goes INVISIBLE.
            viewHolder.mItemProjectDelImageBt.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView mItemProjectImageIv;
        ImageView mItemProjectDelImageBt;
    }

    public interface DeleteImhResult {
        void resultImg(int SelectPhontoSize);
    }

    public interface OnChildViewClickCallBack {
        /**
         * view is 1 for a URL image and 2 for a local file; position is the tapped grid position.
         */
        void onmDelClick(int view, int position);
    }

    public void setOnChildViewClickCallBack(OnChildViewClickCallBack callBack) {
        mCallBack = callBack;

    }
}
