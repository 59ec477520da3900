/*
 * Shows a list of log attachments as RecyclerView rows, each with a thumbnail chosen from the
 * item's type and URL and the item's name beneath it. The row layout's delete icon is hidden on
 * every bind. Row taps go to an optional listener together with the row's position, and that
 * listener is handed to each holder when the holder is created.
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

import java.util.List;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.FormatUtils;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;

public class MyLogDeatilAdapter extends RecyclerView.Adapter<MyLogDeatilAdapter.ViewHolder> {

    private List<LogResourceBean> mData;
    private Context mContext;

    public MyLogDeatilAdapter(Context context, List<LogResourceBean> serializable) {
        mContext = context;
        mData = serializable;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_publish_log, parent, false);
        // The listener is captured when the holder is made, so setItemClickListener must be called
        // before rows are created; holders made earlier keep the listener they got, possibly null.
        ViewHolder vh = new ViewHolder(view, mItemClickListener);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mDelete.setVisibility(View.GONE);
        // Rows without a URL get their image cleared, whatever their type.
        if (!TextUtils.isEmpty(mData.get(position).getUrl())) {
            // These checks are separate ifs, not a chain, so one item can trigger more than one
            // load. For example, an item whose URL contains "mp3" and whose type is "voice" is
            // loaded twice with the voice placeholder.
            if (mData.get(position).getUrl().contains("mp3")) {
                GlideImgManager.glideLoader(mContext, mData.get(position).getUrl(), R.drawable.voice_hor_item, R.drawable.voice_hor_item, holder.mLogImg,1);
            }
            if (mData.get(position).getType() != null && mData.get(position).getType().equals("position")) {
                // Position items get only the placeholder drawable, with an empty string passed as
                // the source.
                GlideImgManager.glideLoader(mContext, "", R.drawable.position_normal, R.drawable.position_normal, holder.mLogImg,1);
            }
            if ("img".equals(mData.get(position).getType())) {
                holder.mLogImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.mLogImg.setBackgroundResource(0);
                GlideImgManager.glideLoader(mContext, mData.get(position).getUrl(), R.drawable.shapebg_round_gray, R.drawable.shapebg_round_gray, holder.mLogImg,1);
            }
            if ("mv".equals(mData.get(position).getType())) {
                holder.mLogImg.setBackgroundResource(0);
                // Video items load their thumbnail from the content field, not the URL, with the
                // video icon as placeholder.
                GlideImgManager.glideLoader(mContext, mData.get(position).getContent(), R.mipmap.video, R.mipmap.video, holder.mLogImg,1);
            }
            if ("voice".equals(mData.get(position).getType())) {
                holder.mLogImg.setBackgroundResource(0);
                GlideImgManager.glideLoader(mContext, mData.get(position).getUrl(), R.drawable.voice_hor_item, R.drawable.voice_hor_item,  holder.mLogImg,1);
            }

            if ("file".equals(mData.get(position).getType())) {
                // File items get an icon chosen by FormatUtils from the name and URL.
                FormatUtils.initIcon(holder.mLogImg, mData.get(position).getName(), mData.get(position).getUrl());
            }


        } else {
            holder.mLogImg.setImageDrawable(null);
        }

        holder.mlonName.setText(mData.get(position).getName());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mLogImg;
        public ImageView mDelete;
        public TextView mlonName;
        private MyItemClickListener mListener;

        public ViewHolder(View view, MyItemClickListener mItemClickListener) {
            super(view);
            mDelete = (ImageView) view.findViewById(R.id.iv_pic_item_del);
            mLogImg = (ImageView) view.findViewById(R.id.small_image);
            mlonName = (TextView) view.findViewById(R.id.tv_rizhi_project_name);
            mListener = mItemClickListener;
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mListener != null) {
                // The position is read when the click happens rather than stored at bind time.
                mListener.onItemClick(v, getPosition());
            }
        }
    }

    private MyItemClickListener mItemClickListener;

    public void setItemClickListener(MyItemClickListener myItemClickListener) {
        this.mItemClickListener = myItemClickListener;


    }

    /**
     * Extends View.OnClickListener, so implementers must also supply onClick, although this
     * adapter calls only onItemClick.
     */
    public interface MyItemClickListener extends View.OnClickListener {
        public void onItemClick(View v, int position);
    }

}
