/*
 * Lists schedules shared by other users in a RecyclerView. Each outer item shows "来自于:" followed
 * by the sender name from UserUtils.setUserName and an avatar loaded through GlideImgManager. It
 * also holds a nested RecyclerView whose SubItemAdapter lists that sender's schedules with text,
 * title and an optional clock time. Tapping a sub-item's share icon reports the outer position,
 * the sub-item position and that sub-item's lookUser list to the OtherOnClickCallBack. The list
 * starts empty; setOtherSchduleList swaps it in and redraws every item.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.Bean.RiCheng.DataBean.SchduleListShareForMeBean;
import elredor.yingdongkeji.com.threeti.Custon.CustomGridView;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class OtherScheduleListAdapter extends RecyclerView.Adapter<OtherScheduleListAdapter.OtherScheduleItemHolder> {
    private Context context;
    private List<SchduleListShareForMeBean> schduleList;
    private OtherOnClickCallBack callBack;
    /**
     * One instance is built in the constructor and reused for every bind.
     */
    private final UserUtils userUtils;

    public OtherScheduleListAdapter(Context context) {
        this.context = context;
        schduleList = new ArrayList<>();
        userUtils = new UserUtils();
    }

    public void setOtherOnClickCallBack(OtherOnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The caller's list is kept by reference, not copied; passing null is allowed and yields zero
     * items through getItemCount.
     */
    public void setOtherSchduleList(List<SchduleListShareForMeBean> schduleList) {
        this.schduleList = schduleList;
        notifyDataSetChanged();
    }

    @Override
    public OtherScheduleItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View otherItem = LayoutInflater.from(context).inflate(R.layout.item_newschedule_otheritem, parent, false);
        return new OtherScheduleItemHolder(otherItem);
    }

    @Override
    public void onBindViewHolder(OtherScheduleItemHolder holder, int position) {

        // The size check is needed only for an empty list, where getItemCount is already 0 and no
        // bind happens.
        if (schduleList != null && schduleList.size() > 0) {
            holder.from.setText("来自于:" + userUtils.setUserName(schduleList.get(position).getOrgName(),
                    schduleList.get(position).getDepartmentName(), schduleList.get(position).getUserName()));
            // Each bind builds a fresh LinearLayoutManager and SubItemAdapter for the nested list.
            // The sub-adapter keeps this outer position, so the click callback can report which
            // outer item a tapped sub-item belongs to.
            holder.subList.setLayoutManager(new LinearLayoutManager(context));
            holder.subList.setAdapter(new SubItemAdapter(position, schduleList.get(position).getUserScheduleList()));
            // The main picture goes into the header view, with R.mipmap.man_head passed in both
            // resource slots of GlideImgManager.glideLoader.
            GlideImgManager.glideLoader(context, schduleList.get(position).getMainPic(), R.mipmap.man_head, R.mipmap.man_head, holder.header, 0);
        }
    }

    @Override
    public int getItemCount() {
        return schduleList == null ? 0 : schduleList.size();
    }

    public class OtherScheduleItemHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private TextView title;
        private TextView from;
        private ImageView header;
        private TextView time;
        private RecyclerView subList;
        private TextView lookUserHint;
        private CustomGridView lookUsers;

        public OtherScheduleItemHolder(View itemView) {
            super(itemView);
            from = (TextView) itemView.findViewById(R.id.otherScheduleItem_from_tv);
            header = (ImageView) itemView.findViewById(R.id.otherScheduleItem_head_iv);
            time = (TextView) itemView.findViewById(R.id.otherScheduleItem_planTime_tv);
            subList = (RecyclerView) itemView.findViewById(R.id.other_subItem_list);
        }
    }

    /**
     * Adapter for the nested list of one outer item. parentposition is fixed when it is built, and
     * meBeanList is the list from getUserScheduleList, held by reference.
     */
    private class SubItemAdapter extends RecyclerView.Adapter<SubItemAdapter.SubItemHolder> {
        private int parentposition = 0;
        private List<SchduleListShareForMeBean> meBeanList;


        public SubItemAdapter(int position, List<SchduleListShareForMeBean> schduleList) {
            parentposition = position;
            meBeanList = schduleList;
        }

        @Override
        public SubItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_other_subitem_content, parent, false);
            return new SubItemHolder(view);
        }

        @Override
        public void onBindViewHolder(SubItemHolder holder, final int position) {

            // The position check keeps the bind from reading past the list if the list shrinks
            // without a refresh.
            if (meBeanList != null && meBeanList.size() > 0 && position < meBeanList.size()) {
                holder.text.setText(meBeanList.get(position).getInfo());
                holder.title.setText(meBeanList.get(position).getItemTitle());
                String clockTime = meBeanList.get(position).getClock();
                // The clock is shown only when the trimmed text splits on single spaces into
                // exactly two parts, and only the second part is displayed, e.g. "day 09:30" gives
                // "09:30". For any other value the time view is hidden.
                holder.time.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(clockTime)) {
                    if (clockTime.trim().contains(" ")) {
                        String[] splitTime = clockTime.trim().split(" ");
                        if (splitTime != null && splitTime.length == 2) {
                            holder.time.setText(splitTime[1]);
                            holder.time.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    holder.time.setVisibility(View.GONE);
                }
                // The listener is attached only when a callback exists at bind time. A callback
                // set after the rows were bound reaches them only after they are bound again, for
                // example through setOtherSchduleList.
                if (callBack != null) {
                    holder.lookUser.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the final parameter captured when the listener was made.
                            // The lookUser list is read from meBeanList when the click happens.
                            callBack.onOtherBtnClick(v, parentposition, position, meBeanList.get(position).getLookUser());
                        }
                    });
                }
            }
        }

        @Override
        public int getItemCount() {
            return meBeanList == null ? 0 : meBeanList.size();
        }

        public class SubItemHolder extends RecyclerView.ViewHolder {
            private TextView text;
            private TextView title;
            private TextView time;
            private ImageView lookUser;

            public SubItemHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.otherScheduleItem_text_tv);
                title = (TextView) itemView.findViewById(R.id.otherScheduleItem_planNum_tv);
                time = (TextView) itemView.findViewById(R.id.otherScheduleItem_planTime_tv);
                lookUser = (ImageView) itemView.findViewById(R.id.otherScheduleItem_share_iv);
            }
        }
    }

    /**
     * Receiver for clicks from the nested lists. parentposition is the outer item's position and
     * position is the index within that item's schedule list.
     */
    public interface OtherOnClickCallBack {
        void onOtherBtnClick(View view, int parentposition, int position, List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> lookUser);

        void onOtherItemClick(int position);
    }
}
