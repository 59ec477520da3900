/*
 * Shows the log cards on the log home page and fills each card from one entry of the list passed
 * to upData. type is fixed at construction. Type 0 shows who may see the log and hides the unread
 * mark. Any other type shows the unread mark and hides the viewer label. Each card's resources go
 * into a nested horizontal RecyclerView, which gets a fresh MyLogHorizontalRecycleAdapter on every
 * bind along with the card's position. Clicks on the avatar, the top bar and the whole card are
 * passed to OnViewCLickCallBack as adapter positions.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.MyLogBean;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogResourceBean;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

/**
 * Log cards of the log home page. type 0 is "my logs" (the card tells who may see it), type 1 is
 * "others' logs" (the card marks logs not yet read). Each card lists its resources in a
 * horizontal row drawn by MyLogHorizontalRecycleAdapter.
 */
public class MyLogRecycleAdapter extends RecyclerView.Adapter<MyLogRecycleAdapter.Holder> {
    private Context context;
    /**
     * Only 0 selects the "my logs" layout of a card. Every other value is treated as the others'
     * logs view.
     */
    private int type;
    private MyLogHorizontalRecycleAdapter.OnHorizontalItemClickListener horizontalItemClickListener;
    private OnViewCLickCallBack callBack;
    private List<MyLogBean.DataBean> mData = new ArrayList<>();
    /**
     * Builds the name line from organisation, department and user name.
     */
    private UserUtils userUtils = new UserUtils();

    public MyLogRecycleAdapter(Context context, int type,
                               MyLogHorizontalRecycleAdapter.OnHorizontalItemClickListener horizontalItemClickListener,
                               OnViewCLickCallBack callBack) {
        this.context = context;
        this.type = type;
        this.horizontalItemClickListener = horizontalItemClickListener;
        this.callBack = callBack;
    }

    /**
     * Shows data in place of the current cards. The list is kept by reference, so a later
     * notifyItemChanged shows changes made to its entries.
     */
    public void upData(List<MyLogBean.DataBean> data) {
        // A null argument becomes an empty list, so getItemCount and onBindViewHolder never see
        // null from this path.
        mData = data == null ? new ArrayList<MyLogBean.DataBean>() : data;
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_log_recycle, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        MyLogBean.DataBean bean = mData.get(position);
        holder.name.setText(userUtils.setUserName(bean.getOrgName(), bean.getDepartmentName(), bean.getUserName()));
        // createTime is parsed as a decimal long, and a non-numeric value throws
        // NumberFormatException while the card is being bound.
        holder.time.setText(TimeUtils.transferLongToDate(Long.valueOf(bean.getCreateTime())));
        // The user lookup is skipped for an empty userId, and the avatar loader then gets a null
        // avatar.
        EaseUser user = TextUtils.isEmpty(bean.getUserId()) ? null : ChatUtils.getInstance().getUserInfo(bean.getUserId());
        ImageLoader.loadAvatar(context, user == null ? null : user.getAvatar(), holder.avatar);

        if (type == 0) {
            // Both labels have their visibility set in each branch, because holders are recycled
            // between cards.
            holder.unread.setVisibility(View.GONE);
            if (bean.getLookUserList() != null && bean.getLookUserList().size() > 0) {
                // The label carries the size of lookUserList. For example, three users give a
                // label with 3. A null or empty list shows the only-self label instead.
                holder.look.setText("可见人: " + bean.getLookUserList().size() + "人");
            } else {
                holder.look.setText("仅自己可见");
            }
            holder.look.setVisibility(View.VISIBLE);
        } else {
            holder.look.setVisibility(View.GONE);
            // The mark shows only for the exact value "unlook". Null or any other value hides it.
            holder.unread.setVisibility(TextUtils.equals("unlook", bean.getLookORunlook()) ? View.VISIBLE : View.GONE);
        }

        List<LogResourceBean> resources = bean.getResourceList();
        if (resources != null && resources.size() > 0) {
            holder.resources.setVisibility(View.VISIBLE);
            // The nested adapter is given this card's position so that a tap on a resource can say
            // which card it came from.
            holder.resources.setAdapter(new MyLogHorizontalRecycleAdapter(context, resources, position, horizontalItemClickListener));
        } else {
            // The nested list is hidden but keeps its last adapter. Nothing reads that adapter
            // while the list is hidden.
            holder.resources.setVisibility(View.GONE);
        }

        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    // The position is read at click time, not captured at bind time, so items
                    // added or removed since the bind still map to the right entry.
                    callBack.onAvatorClick(holder.getAdapterPosition());
                }
            }
        });
        holder.top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onmTopViewClick(holder.getAdapterPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onmItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView avatar;
        LinearLayout top;
        TextView name;
        TextView time;
        TextView unread;
        TextView look;
        RecyclerView resources;

        Holder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.img_my_log_recycle_avatar);
            top = (LinearLayout) itemView.findViewById(R.id.ll_my_log_recycle_top);
            name = (TextView) itemView.findViewById(R.id.tv_my_log_recycle_name);
            time = (TextView) itemView.findViewById(R.id.tv_my_log_recycle_time);
            unread = (TextView) itemView.findViewById(R.id.tv_my_log_recycle_unread);
            look = (TextView) itemView.findViewById(R.id.tv_my_log_recycle_look);
            resources = (RecyclerView) itemView.findViewById(R.id.rv_my_log_recycle_resources);
            // The horizontal layout manager is set once per holder here, not on every bind.
            resources.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    public interface OnViewCLickCallBack {
        void onAvatorClick(int position);

        void onmItemClick(int position);

        void onmTopViewClick(int position);
    }
}
