/*
 * Shows, for one schedule, the users it was shared with and each user's status. Each row gets a
 * display name built by UserUtils from organisation, department and user name. It also gets a
 * one-character badge whose text and background colour follow the operation status.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class OtherSheduleLookuserAdapter extends RecyclerView.Adapter<OtherSheduleLookuserAdapter.LookuserHolder> {

    private Context context;
    /**
     * Held by reference, not copied; changes to the caller's list show up only after the adapter
     * is notified.
     */
    private List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> lookUser;

    /**
     * One helper instance is shared by all rows to format names.
     */
    private final UserUtils userUtils;

    public OtherSheduleLookuserAdapter(Context context, List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> lookUser) {
        this.context = context;
        this.lookUser = lookUser;
        userUtils = new UserUtils();
    }

    @Override
    public LookuserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_othershedule_lookuser, parent, false);
        return new LookuserHolder(view);
    }

    @Override
    public void onBindViewHolder(final LookuserHolder holder, final int position) {
        // Null or empty lists and out-of-range positions leave the row unbound, showing whatever a
        // recycled holder last displayed.
        if(lookUser != null && lookUser.size() > 0){
            if(position < lookUser.size()){
                //判断显示的用户名
                holder.mPersonNamr.setText(userUtils.setUserName(lookUser.get(position).getOrgName(),
                        lookUser.get(position).getDepartmentName(),lookUser.get(position).getUserName()));
            // Status "look" gives a green 已 badge, "sortMsg" a yellow 短 badge, and any other value
            // a red 未 badge.
            if (lookUser.get(position).getOperationStatus().equals("look")) {
                holder.isReadMessage.setText("已");
                holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(context.getResources().getColor(R.color.textcolor_green), 5.0F));
            } else if (lookUser.get(position).getOperationStatus().equals("sortMsg")) {
                holder.isReadMessage.setText("短");
                holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(context.getResources().getColor(R.color.textcolor_yellow), 5.0F));
            } else {
                holder.isReadMessage.setText("未");
                holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(context.getResources().getColor(R.color.textcolor_red_hint), 5.0F));
            }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never requested for it.
        return (lookUser == null)?0:lookUser.size();
    }

    /**
     * Caches the name and badge text views, looked up once per inflated row.
     */
    class LookuserHolder extends RecyclerView.ViewHolder {
        private TextView mPersonNamr;
        private TextView isReadMessage;

        public LookuserHolder(View itemView) {
            super(itemView);
            mPersonNamr = (TextView) itemView.findViewById(R.id.tv_share_person_name);
            isReadMessage = (TextView) itemView.findViewById(R.id.tv_is_read_message);

        }
    }
}
