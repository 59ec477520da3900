/*
 * Shows the attachments of a log entry in a RecyclerView, one tile per ProjectDiaryResource with
 * its name and a thumbnail chosen by url and type. Only uploadData drives counting and binding.
 * Taps on the thumbnail and on the delete icon go to an optional OnClickCallBack along with the
 * row position.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.request.UploadLogRequestEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

public class PublishLogAdapter extends RecyclerView.Adapter<PublishLogAdapter.ViewHolder> {
    private Context context;
    List<String> data;
    private ArrayList<UploadLogRequestEntity.ProjectDiaryResource> uploadData;
    private OnClickCallBack callBack;

    /**
     * Stores only the path list; uploadData stays null, so getItemCount reports 0 until setData is
     * called.
     */
    public PublishLogAdapter(List<String> listPath, Context context) {
        this.data = listPath;
        this.context = context;
    }

    /**
     * Starts with empty lists, so counting and binding work before any setData.
     */
    public PublishLogAdapter(Context context) {
        this.context = context;
        this.data = new ArrayList<>();
        this.uploadData = new ArrayList<>();
    }

    public PublishLogAdapter(ArrayList<UploadLogRequestEntity.ProjectDiaryResource> listPath, Context context) {
        this.context = context;
        this.uploadData = listPath;
    }

    public void setmOnClickListener(OnClickCallBack listener) {
        this.callBack = listener;
    }

    public interface OnClickCallBack {
        void onmItemClick(int position);

        void onDelete(int position);
    }

    /**
     * Swaps in the caller's list reference and redraws every row.
     */
    public void setData(ArrayList<UploadLogRequestEntity.ProjectDiaryResource> data) {
        this.uploadData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_publish_log, parent, false);
        ViewHolder viewHolder = new ViewHolder(inflate);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each bind resets the thumbnail to the x167 by y110 dimensions, so a recycled holder
        // never keeps another size.
        ViewGroup.LayoutParams layoutParams = holder.mImageView.getLayoutParams();
        layoutParams.width = (int) context.getResources().getDimension(R.dimen.x167);
        layoutParams.height = (int) context.getResources().getDimension(R.dimen.y110);
        holder.mImageView.setLayoutParams(layoutParams);
        // getUrl must be non-null here. The four checks are independent rather than else-if, so a
        // resource that matches more than one, such as an mp3 url typed "img", starts several
        // loads, and the last one is issued last.
        if (uploadData.get(position).getUrl().contains("mp3")) {
            GlideImgManager.glideLoaderNo(context, uploadData.get(position).getUrl(), R.drawable.ic_sound_recording, holder.mImageView);
        }
        if (uploadData.get(position).getType() != null) {
            if (uploadData.get(position).getType().equals("position")) {
                GlideImgManager.glideLoaderNo(context, uploadData.get(position).getUrl(), R.drawable.position_normal, holder.mImageView);
            }
        }

        // The "img" and "mv" branches clear the background resource before loading. The
        // constant-first equals also accepts a null type.
        if ("img".equals(uploadData.get(position).getType())) {  //图片资源
            holder.mImageView.setBackgroundResource(0);
            GlideImgManager.glideLoaderNo(context, uploadData.get(position).getUrl(), R.drawable.ic_image_default, holder.mImageView);
        }
        if ("mv".equals(uploadData.get(position).getType())) {  //视频资源
            holder.mImageView.setBackgroundResource(0);
            GlideImgManager.glideLoader(context, uploadData.get(position).getUrl(), R.mipmap.video, R.drawable.ic_video_default, holder.mImageView, 1);
        }
        String title = uploadData.get(position).getName();
        holder.logName.setText(title);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callBack != null) {
                    callBack.onDelete(position);
                    notifyDataSetChanged();
                }
            }
        });

        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a registered callback, both taps do nothing.
                if (callBack != null) {
                    callBack.onmItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return uploadData == null ? 0 : uploadData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        RelativeLayout mRelativeLayout;
        ImageView delete;
        TextView logName;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.small_image);
            mRelativeLayout = (RelativeLayout) itemView.findViewById(R.id.tag);
            delete = (ImageView) itemView.findViewById(R.id.iv_pic_item_del);
            logName = (TextView) itemView.findViewById(R.id.tv_rizhi_project_name);
        }
    }
}
