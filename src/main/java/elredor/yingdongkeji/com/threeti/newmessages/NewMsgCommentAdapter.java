/*
 * Binds a list of NewMsgCommentBean entries to rows, each showing an avatar, a name, a formatted
 * time, and either a comment text or a reply line. The type string picks the layout: "comment"
 * shows the title and hides the reply block, "reply" does the reverse, and other values change
 * neither view. setmList swaps the backing list and redraws every row, and both getItemCount and
 * onBindViewHolder read that same list. A row tap goes to the callback given at construction, with
 * the position and its entry.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class NewMsgCommentAdapter extends RecyclerView.Adapter<NewMsgCommentAdapter.NewMsgCMViewHolder> {
    private Context mContext;
    private List<NewMsgCommentBean> mList;
    private OnBtnClickCallBack callBack;

    public interface OnBtnClickCallBack {
        void onmItemClick(int position, NewMsgCommentBean bean);
    }

    public NewMsgCommentAdapter(Context mContext, OnBtnClickCallBack callBack) {
        this.mContext = mContext;
        // Starts empty, so getItemCount returns 0 until setmList is called.
        this.mList = new ArrayList<>();
        this.callBack = callBack;
    }

    public void setmList(List<NewMsgCommentBean> mList) {
        // Keeps the caller's list reference rather than a copy; null is allowed and counts as zero
        // rows.
        this.mList = mList;
        this.notifyDataSetChanged();
    }

    @Override
    public NewMsgCMViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the row root's XML layout params are not applied from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_comment, null, false);
        return new NewMsgCMViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewMsgCMViewHolder holder, final int position) {
        if (mList != null && mList.size() > 0) {
            // All binding happens only when the context is an Activity; with any other context, a
            // recycled row keeps the texts it showed before.
            if (mContext instanceof Activity) {
                if (!((Activity) mContext).isDestroyed()) {//如果activity没有销毁 就加载图片
                    GlideImgManager.glideLoader(mContext, mList.get(position).getCommentMainPic(), R.mipmap.man_head, R.mipmap.man_head, holder.mAvatar);
                }
                if (TextUtils.equals("comment", mList.get(position).getCommentType())) {
                    holder.mContentLL.setVisibility(View.GONE);
                    holder.title.setVisibility(View.VISIBLE);
                    holder.title.setText(mList.get(position).getContent());
                } else if (TextUtils.equals("reply", mList.get(position).getCommentType())) {
                    holder.mContentLL.setVisibility(View.VISIBLE);
                    holder.title.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(mList.get(position).getReplyName())) {
                        // Appends a full-width colon after the reply name, so "Li" shows as "Li：",
                        // and a missing name shows only the colon.
                        holder.toName.setText(mList.get(position).getReplyName() + "：");
                    } else {
                        holder.toName.setText("：");
                    }

                    if (!TextUtils.isEmpty(mList.get(position).getContent())) {
                        holder.anserContent.setText(mList.get(position).getContent());
                    } else {
                        holder.anserContent.setText("");
                    }
                }
                if (!TextUtils.isEmpty(mList.get(position).getCommentName())) {
                    holder.name.setText(mList.get(position).getCommentName());
                } else {
                    holder.name.setText("");
                }
                holder.time.setText(TimeUtils.getDateToString(mList.get(position).getCreateTime(), null));

                if (callBack != null) {
                    // A new listener is set on every bind, and it captures position as it was at
                    // that bind.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callBack.onmItemClick(position, mList.get(position));
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the null guard in onBindViewHolder.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up every child view once when the holder is created, so binding only sets text, images
     * and visibility.
     */
    class NewMsgCMViewHolder extends RecyclerView.ViewHolder {
        // 跟评论
        private TextView title;
        // 跟回复
        private LinearLayout mContentLL;
        private TextView toName;
        private TextView anserContent;
        // 公共部分
        private TextView name;
        private TextView time;
        private EaseImageView mAvatar;

        public NewMsgCMViewHolder(View itemView) {
            super(itemView);
            mContentLL = (LinearLayout) itemView.findViewById(R.id.item_msgComment_content_ll);
            title = (TextView) itemView.findViewById(R.id.item_msgComment_title);
            name = (TextView) itemView.findViewById(R.id.item_msgComment_name);
            toName = (TextView) itemView.findViewById(R.id.item_msgComment_to_name);
            anserContent = (TextView) itemView.findViewById(R.id.item_msgComment_anser);
            time = (TextView) itemView.findViewById(R.id.item_msgComment_time);
            mAvatar = (EaseImageView) itemView.findViewById(R.id.item_newMsg_avatar);
        }
    }
}
