/*
 * Shows one day's schedule entries in a RecyclerView, as either a read-only row or an editable row
 * for adding or editing an entry. Each entry's getItemType chooses the row, and the add and edit
 * types share one holder and layout. Binding compares currentDate with today's midnight from
 * TimeUtils, so setMyScheduleList must set the date before rows are bound. Today's and later dates
 * show the action icons, and earlier dates hide them. Button taps go to MyOnClickCallBack with the
 * bound position. A create tap also stores its row in viewHolder, so a later setAlarm call can
 * click that row's alarm icon.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.Custon.CustomGridView;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class MyScheduleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The list the caller passes in is kept by reference, so the caller's later changes to it show
     * up on the next bind.
     */
    private List<RiCheng.DataBean.MyScheduleListBean> myScheduleList;
    private MyOnClickCallBack callBack;
    /**
     * Set only through setMyScheduleList. Both bind methods turn it into a timestamp to decide
     * whether the action icons are shown.
     */
    private  String currentDate;
    /**
     * View-type codes compared with each entry's getItemType. onCreateViewHolder treats any other
     * code as MyScheduleItem.
     */
    private final int MyScheduleItem = 1;
    private final int MyScheduleItemAdd = 2;//添加自己的日程
    private final int MyScheduleItemEdit = 3;//编辑自己的日程

    public MyScheduleListAdapter(Context context) {
        this.context = context;
        myScheduleList = new ArrayList<>();
    }

    /**
     * Replaces the list and the date together and redraws every row, because every row's icon
     * visibility depends on the date.
     */
    public void setMyScheduleList(List<RiCheng.DataBean.MyScheduleListBean> myScheduleList,String currentDate) {
        this.myScheduleList = myScheduleList;
        this.currentDate = currentDate;
        notifyDataSetChanged();
    }

    //    我的日程的自定义接口，日程点击事件回调
    public void setMyOnClickCallBack(MyOnClickCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 触发最近创建的日程条目的闹钟按钮
     */
    public void setAlarm() {
        // Does nothing until a create tap has stored a holder. performClick runs the alarm icon's
        // click listener, which passes the position captured at that row's last bind to
        // onMyBtnClick.
        if (viewHolder != null) {
            if (viewHolder instanceof MyScheduleAddHolder) {
                ((MyScheduleAddHolder) viewHolder).alram.performClick();
            }
            if (viewHolder instanceof MyScheduleItemHolder) {
                ((MyScheduleItemHolder) viewHolder).alram.performClick();
            }
        }
    }

    /**
     * The add or edit row whose create button was tapped last. That tap writes it, and setAlarm
     * reads it.
     */
    private RecyclerView.ViewHolder viewHolder;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Add and edit both inflate item_newschedule_my_add into a MyScheduleAddHolder, so the two
        // types look and behave the same.
        if (viewType == MyScheduleItem) {
            View myItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newschedule_myitem, parent, false);
            holder = new MyScheduleItemHolder(myItem);
        } else if (viewType == MyScheduleItemAdd) {
            View myAdd = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newschedule_my_add, parent, false);
            holder = new MyScheduleAddHolder(myAdd);
        } else if (viewType == MyScheduleItemEdit) {
            View myAdd = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newschedule_my_add, parent, false);
            holder = new MyScheduleAddHolder(myAdd);
        } else {
            View myItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newschedule_myitem, parent, false);
            holder = new MyScheduleItemHolder(myItem);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than the view type, which keeps the add and edit
        // types on the same bind path.
        if (holder instanceof MyScheduleItemHolder) {
            onbindMyItemHolder((MyScheduleItemHolder) holder, position);
        } else if (holder instanceof MyScheduleAddHolder) {
            onbindMyItemAddHolder((MyScheduleAddHolder) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks for a position in it.
        return myScheduleList == null ? 0 : myScheduleList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The null check only matters if the list was set to null. In that case getItemCount is
        // already zero and no position is requested.
        return myScheduleList != null ? myScheduleList.get(position).getItemType() : MyScheduleItem;
    }

    private void onbindMyItemHolder(MyScheduleItemHolder holder, final int position) {
        holder.text.setText(myScheduleList.get(position).getInfo());
        // A currentDate at or after today's midnight counts as editable and shows share, add, more
        // and the alarm. Earlier days hide all of them, including the alarm time.
        if (TimeUtils.dateToStampLong(currentDate) >= TimeUtils.getTodayZero()) {
            holder.share.setVisibility(View.VISIBLE);
            holder.add.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.VISIBLE);
            holder.alram.setVisibility(View.VISIBLE);
            holder.alramTime.setVisibility(View.GONE);

            // When the clock value is one date-like part and one time separated by a single space,
            // for example "A 08:30", the split gives two parts and "08:30" replaces the alarm
            // icon. A value without a space, or one that splits into more than two parts, keeps
            // the icon visible and the time hidden.
            String clockTime = myScheduleList.get(position).getClock();
            if(!TextUtils.isEmpty(clockTime)){
                if(clockTime.trim().contains(" ")){
                    String[] splitTime = clockTime.trim().split(" ");
                    if(splitTime != null && splitTime.length == 2){
                        holder.alramTime.setText(splitTime[1]);
                        holder.alram.setVisibility(View.GONE);
                        holder.alramTime.setVisibility(View.VISIBLE);
                    }
                }
            }else{
                holder.alram.setVisibility(View.VISIBLE);
                holder.alramTime.setVisibility(View.GONE);
            }
        } else {
            holder.share.setVisibility(View.GONE);
            holder.add.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            holder.alram.setVisibility(View.GONE);
            holder.alramTime.setVisibility(View.GONE);
        }
        // The shared-with divider, label and grid show only when the entry has at least one look
        // user. Otherwise they are hidden so a recycled row does not keep the last entry's
        // section.
        if (myScheduleList.get(position).getLookUser() != null && myScheduleList.get(position).getLookUser().size() > 0) {
            holder.lookUserHint.setText("分享给：");
            holder.userline.setVisibility(View.VISIBLE);
            holder.lookUserHint.setVisibility(View.VISIBLE);
            holder.lookUserContainer.setVisibility(View.VISIBLE);
        } else {
            holder.userline.setVisibility(View.GONE);
            holder.lookUserHint.setVisibility(View.GONE);
            holder.lookUserContainer.setVisibility(View.GONE);
        }
        holder.title.setText(myScheduleList.get(position).getItemTitle());

        // Builds a new grid adapter on every bind, so the grid always matches this entry's look
        // users.
        holder.lookUsers.setAdapter(new MyScheduleLookUserAdapter(context, myScheduleList.get(position).getLookUser()));
        // Listeners are attached only if a callback was set before binding. Rows already on screen
        // get them only when they are bound again.
        if (callBack != null) {
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // All five icons send the same onMyBtnClick, so the callback tells them apart
                    // by the clicked view. The position is the one this holder had when it was
                    // bound.
                    callBack.onMyBtnClick(v, position);
                }
            });

            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMyBtnClick(v, position);
                }
            });
            holder.alram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMyBtnClick(v, position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMyBtnClick(v, position);
                }
            });
            holder.alramTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMyBtnClick(v, position);
                }
            });
        }
    }

    private void onbindMyItemAddHolder(final MyScheduleAddHolder holder, final int position) {
        // While a finger is down or moving on the text field, the parents are asked not to
        // intercept, so the field's own scrolling gets the gesture instead of the list. ACTION_UP
        // gives interception back. Returning false lets the EditText still handle the events
        // itself.
        holder.content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });
        // On editable rows the alarm icon can't be tapped, and more is disabled below. The "false"
        // drawables show these icons as inactive.
        holder.alram.setEnabled(false);
        holder.alram.setClickable(false);
        if (TimeUtils.dateToStampLong(currentDate) >= TimeUtils.getTodayZero()) {
            holder.share.setVisibility(View.VISIBLE);
            holder.add.setVisibility(View.VISIBLE);
            holder.more.setVisibility(View.VISIBLE);
            holder.alram.setVisibility(View.VISIBLE);

            holder.share.setImageResource(R.drawable.ic_share_false);
            holder.alram.setImageResource(R.drawable.ic_myschedule_alarm_false);
            holder.more.setImageResource(R.drawable.ic_myschedule_more_false);

            holder.more.setEnabled(false);
            // The bottom bar with the action icons appears only for today or later, the same rule
            // the read-only rows use.
            holder.ll_bottom.setVisibility(View.VISIBLE);
        } else {
            holder.share.setVisibility(View.GONE);
            holder.add.setVisibility(View.GONE);
            holder.more.setVisibility(View.GONE);
            holder.alram.setVisibility(View.GONE);
            holder.ll_bottom.setVisibility(View.GONE);
        }

        // Refills the field from the entry on every bind, which overwrites any text a recycled
        // holder still holds.
        holder.content.setText(myScheduleList.get(position).getInfo());
        holder.title.setText(myScheduleList.get(position).getItemTitle());
        if (callBack != null) {
            holder.cancal.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMyBtnClick(v, position);
                }
            });

            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMyBtnClick(v, position);
                }
            });

            holder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
//                    分享
                }
            });
            holder.alram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMyBtnClick(v, position);
                }
            });
            holder.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMyBtnClick(v, position);
                }
            });
            // A blank or whitespace-only field shows a toast and makes no callback. Otherwise the
            // holder is stored before onMyAddAchedule runs, so setAlarm called during or after the
            // callback targets this row. Then the trimmed text and currentDate are passed on and
            // the field is cleared.
            holder.create.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!TextUtils.isEmpty(holder.content.getText().toString().trim())) {
                        viewHolder = holder;
                        callBack.onMyAddAchedule(holder.content.getText().toString().trim(), position,currentDate);
                        holder.content.setText("");
                    } else {
                        ToastUtils.showShort("请填您先写日程内容，再提交日程");
                    }
                }
            });
        }
    }

    /**
     * Read-only schedule entry.
     */
    public class MyScheduleItemHolder extends RecyclerView.ViewHolder {
        private TextView text;
        private ImageView add;
        private ImageView share;
        private ImageView alram;
        private ImageView more;
        private TextView lookUserHint;
        private View userline;
        private View lookUserContainer;
        private CustomGridView lookUsers;
        private TextView title;
        /**
         * Shows the time part of the entry's clock value in place of the alarm icon. Taps on it go
         * to onMyBtnClick too.
         */
        private TextView alramTime;

        public MyScheduleItemHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.myScheduleItem_text_tv);
            add = (ImageView) itemView.findViewById(R.id.myScheduleItem_add_iv);
            share = (ImageView) itemView.findViewById(R.id.myScheduleItem_share_iv);
            alram = (ImageView) itemView.findViewById(R.id.myScheduleItem_alarm_iv);
            more = (ImageView) itemView.findViewById(R.id.myScheduleItem_more_iv);
            lookUserHint = (TextView) itemView.findViewById(R.id.log_item_bottom_text);
            userline = itemView.findViewById(R.id.mySchedule_lookuser_line);
            lookUserContainer = itemView.findViewById(R.id.myScheduleItem_shareUsers);
            lookUsers = (CustomGridView) itemView.findViewById(R.id.log_item_bottom_grid_view);
            title = (TextView) itemView.findViewById(R.id.myScheduleItem_planNum_tv);
            alramTime = (TextView) itemView.findViewById(R.id.my_schedule_time);
        }
    }

    /**
     * Editable entry used for both the add and edit types. Tapping its create button stores it in
     * viewHolder.
     */
    public class MyScheduleAddHolder extends RecyclerView.ViewHolder {
        private EditText content;
        private TextView cancal;
        private TextView create;
        private TextView title;
        private ImageView add;
        private ImageView share;
        private ImageView alram;
        private ImageView more;
        private LinearLayout ll_bottom;

        public MyScheduleAddHolder(View itemView) {
            super(itemView);


            content = (EditText) itemView.findViewById(R.id.myScheduleItemAdd_add_et);
            cancal = (TextView) itemView.findViewById(R.id.myscheduleItemAdd_cancal_tv);
            create = (TextView) itemView.findViewById(R.id.myscheduleItemAdd_add_tv);
            // The title and the four icons are looked up by the same ids as in the read-only
            // holder.
            title = (TextView) itemView.findViewById(R.id.myScheduleItem_planNum_tv);
            add = (ImageView) itemView.findViewById(R.id.myScheduleItem_add_iv);
            share = (ImageView) itemView.findViewById(R.id.myScheduleItem_share_iv);
            alram = (ImageView) itemView.findViewById(R.id.myScheduleItem_alarm_iv);
            more = (ImageView) itemView.findViewById(R.id.myScheduleItem_more_iv);
            ll_bottom = (LinearLayout) itemView.findViewById(R.id.item_myschudle_bottom);
        }
    }

    //    我的日程的自定义接口，日程点击事件回调
    public interface MyOnClickCallBack {
        void onMyItemClick(int position);

        /**
         * Receives the clicked view so the implementer can branch on its id. The position is the
         * adapter position captured at bind time.
         */
        void onMyBtnClick(View v, int position);

        /**
         * content is trimmed and never empty when this is called. currentDate is the date given to
         * setMyScheduleList.
         */
        void onMyAddAchedule(String content, int position, String currentDate);
    }
}
