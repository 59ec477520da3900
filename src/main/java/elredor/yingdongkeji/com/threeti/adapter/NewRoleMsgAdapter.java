/*
 * Binds a list of RoleMessageBean records into RecyclerView rows that show two parties side by
 * side: the getPurSend party under the "您原来的角色" heading and the getPurOriginator party under
 * "TA原来的角色". Each party gets an avatar and a coloured line built from short name, org/department
 * text and level. Callers create the adapter with a type, replace rows through setmList and
 * register an OnBtnClickCallBack. The type decides which bottom buttons appear, and the callback
 * receives the clicked button and its row position. One UserUtils instance, made in the
 * constructor, builds the org/department and level text for both parties on every bind.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.RoleMessageBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.CircleImageView;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class NewRoleMsgAdapter extends RecyclerView.Adapter<NewRoleMsgAdapter.RoleMsgViewHolder> {

    private Context mContext;
    /**
     * A value of 1 shows only the re-transfer button; any other value shows the agree and refuse
     * buttons instead.
     */
    private int type = 0;
    /**
     * Starts as an empty list so getItemCount returns 0 before setmList is called; setmList may
     * store null, which getItemCount and onBindViewHolder both treat as empty.
     */
    private List<RoleMessageBean> mList;
    private final UserUtils userUtils;
    /**
     * Stays null until setOnBtnClickCallBack is called; while it is null, onBindViewHolder
     * attaches no click listeners to the buttons.
     */
    private OnBtnClickCallBack callBack;


    public NewRoleMsgAdapter(Context mContext, int type) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        this.type = type;
        userUtils = new UserUtils();
    }

    /**
     * Keeps the caller's list object itself, so later edits to that list reach the screen only
     * after another notify call.
     */
    public void setmList(List<RoleMessageBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();  //刷新数据
    }

    @Override
    public RoleMsgViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_newroletrans, parent, false);
        return new RoleMsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoleMsgViewHolder holder, int position) {
        // Guards against binding when the list is null or empty.
        if (mList == null || mList.size() <= 0) {
            return;
        }
        holder.time.setText(TimeUtils.getDateToString(mList.get(position).getCreateTime(), null));
        GlideImgManager.glideLoader(mContext, mList.get(position).getPurSend().getMainPic(), R.mipmap.man_head, R.mipmap.man_head, holder.header);

        //您原来的角色
        SpannableString spannableString = new SpannableString("您原来的角色");
        // Colours only the first character of the heading blue.
        spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.textcolor_blue)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTitle.setText(spannableString);

        // Can yield empty text, in which case the name line below drops that middle segment.
        String orgDepart = userUtils.setOrgOrDepartMent(mList.get(position).getPurSend().getOrgName(), mList.get(position).getPurSend().getDepartmentName(),
                mList.get(position).getPurSend().getUserName(), mList.get(position).getPurSend().getLevel());
        String level = userUtils.setLevel(mList.get(position).getPurSend().getIsMyProject(),
                mList.get(position).getPurSend().getLevel());
        // If the short name is empty, mName stays "", so the span below covers an empty range.
        String mName = "";
        if (!TextUtils.isEmpty(mList.get(position).getPurSend().getShortName())) {

            if (!TextUtils.isEmpty(orgDepart)) {
                mName = mList.get(position).getPurSend().getShortName() + "-" + orgDepart + "-" + level;
            } else {
                mName = mList.get(position).getPurSend().getShortName() + "-" + level;
            }
        }

        SpannableString mNameString = new SpannableString(mName);
        // Colouring runs from the first occurrence of the level text to the end. Example:
        // "A-Dept-经理" with level "经理" gives start 7, so only "经理" is red. If mName is "", indexOf
        // returns -1 and is reset to 0, giving an empty span.
        int start = mName.indexOf(level);
        if (start <= 0) {
            start = 0;
        }
        mNameString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_colo_red_light2)), start, mName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mName.setText(mNameString);

        // The second avatar shows the originator, loaded with the same placeholder and error image
        // as the first.
        GlideImgManager.glideLoader(mContext, mList.get(position).getPurOriginator().getMainPic(), R.mipmap.man_head, R.mipmap.man_head, holder.forHeader);

        //TA原来的角色
        SpannableString taString = new SpannableString("TA原来的角色");
        // Colours the first two characters, "TA", in the light red colour.
        taString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_colo_red_light2)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mForTitle.setText(taString);

        String rightorgDepart = userUtils.setOrgOrDepartMent(mList.get(position).getPurOriginator().getOrgName(),
                mList.get(position).getPurOriginator().getDepartmentName(), mList.get(position).getPurOriginator().getUserName(),
                mList.get(position).getPurOriginator().getLevel());
        String originatorLevel = userUtils.setLevel(mList.get(position).getPurOriginator().getIsMyProject(),
                mList.get(position).getPurOriginator().getLevel());
        String mTaName = "";
        if (!TextUtils.isEmpty(mList.get(position).getPurOriginator().getShortName())) {
            if (!TextUtils.isEmpty(rightorgDepart)) {
                mTaName = mList.get(position).getPurOriginator().getShortName() + "-" + rightorgDepart + "-" + originatorLevel;
            } else {
                mTaName = mList.get(position).getPurOriginator().getShortName() + "-" + originatorLevel;
            }
        }

        SpannableString mTaNameString = new SpannableString(mTaName);
        // Uses the same first-occurrence rule as the sender's name line; -1 for an empty name is
        // clamped to 0.
        int tastart = mTaName.indexOf(originatorLevel);
        if (tastart <= 0) {
            tastart = 0;
        }
        mTaNameString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_colo_red_light2)),
                tastart, mTaName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mForName.setText(mTaNameString);

        //根据类型显示或隐藏底部按钮
        if (type == 1) {
            holder.mAgree.setVisibility(View.GONE);
            holder.mReRoleTrans.setVisibility(View.VISIBLE);
            holder.mRefused.setVisibility(View.GONE);
            holder.mBottom.setVisibility(View.VISIBLE);
        } else {
            holder.mReRoleTrans.setVisibility(View.GONE);
            holder.mAgree.setVisibility(View.VISIBLE);
            holder.mRefused.setVisibility(View.VISIBLE);
            holder.mBottom.setVisibility(View.VISIBLE);
        }

        // All three buttons report through the same callback with the position of this bind, so
        // the receiver tells them apart by v.getId().
        if (callBack != null) {
            holder.mReRoleTrans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onBtnClick(v, position);
                }
            });
            holder.mAgree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onBtnClick(v, position);
                }
            });
            holder.mRefused.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onBtnClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each child view once per inflated row, so onBindViewHolder only fills them in.
     */
    class RoleMsgViewHolder extends RecyclerView.ViewHolder {

        private TextView time;//记录时间
        private CircleImageView header;
        private TextView mTitle; //您原来的角色
        private TextView mName; //角色的名字， 加上项目，部门，角色的简单。
        private TextView mForTitle; //TA 原来的角色
        private CircleImageView forHeader; //头像
        private TextView mForName; //角色的名字， 加上项目，部门，角色的简单
        private TextView mAgree; //同意的按钮
        private TextView mReRoleTrans; //角色转让的按钮
        private TextView mRefused; // 不同意的按钮
        private LinearLayout mBottom; //listitem的bottom。

        public RoleMsgViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.item_newrolemsg_time_tv);
            header = (CircleImageView) itemView.findViewById(R.id.item_roleMsg_avatar_civ);
            mTitle = (TextView) itemView.findViewById(R.id.tiem_roleMsg_title_tv);
            mName = (TextView) itemView.findViewById(R.id.item_roleMsg_name_tv);
            mForTitle = (TextView) itemView.findViewById(R.id.item_roleMsg_Ttitle_tv);
            forHeader = (CircleImageView) itemView.findViewById(R.id.item_roleMsg_Tavatar_civ);
            mForName = (TextView) itemView.findViewById(R.id.item_roleMsg_TName_tv);
            mAgree = (TextView) itemView.findViewById(R.id.btn_role_cancle);
            mReRoleTrans = (TextView) itemView.findViewById(R.id.btn_next_person);
            mRefused = (TextView) itemView.findViewById(R.id.btn_role_refused);
            mBottom = (LinearLayout) itemView.findViewById(R.id.item_roleMsg_bottom_ll);
        }
    }

    public interface OnBtnClickCallBack

    {//按钮点击回调
        /**
         * v is the clicked button; i is the adapter position captured when the row was bound.
         */
        public void onBtnClick(View v, int i);
    }


    /**
     * Must be set before rows are bound, because listeners are attached only inside
     * onBindViewHolder.
     */
    public void setOnBtnClickCallBack(OnBtnClickCallBack callBack) {
        this.callBack = callBack;
    }

}
