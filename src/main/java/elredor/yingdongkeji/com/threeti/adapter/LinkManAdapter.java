/*
 * Draws each Node of a contact tree as one row of item_linkman_group, building on
 * TreeListViewAdapter for expansion and check state. Nodes with isPeople 0 are person rows with an
 * avatar and a clickable name, while isPeople 1 and 2 are group rows tagged "G" or "B" plus an
 * index. The type field picks between a selection checkbox (type 0) and the person action area
 * with log, call and chat icons. choseType 1 means single selection, where ticking one node clears
 * every other checked node through the inherited setChecked. Every visual property is set on every
 * bind because any row can be recycled for either kind of node.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.OtherPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.Activity.OthersLogListActivity;
import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.MyLogListActivity;
import elredor.yingdongkeji.com.threeti.ProjectChat.ChatUtils;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.project.NewPersonInfoActivity;
import elredor.yingdongkeji.com.threeti.treelist.Node;
import elredor.yingdongkeji.com.threeti.treelist.TreeListViewAdapter;
import elredor.yingdongkeji.com.threeti.utils.CircleImageView;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.ToastUitl;
import elredor.yingdongkeji.com.threeti.utils.ToolUtils;

public class LinkManAdapter extends TreeListViewAdapter {

    /**
     * Same list handed to the base class; getItemViewType and the single-select loop index into
     * and iterate over it directly.
     */
    private List<Node> datas;
    /**
     * 0 shows the choose-contact checkbox area; any other value shows the log, call and chat area
     * on person rows and hides it on group rows.
     */
    private int type;
    private int choseType = 2;// 1 单选，其他多选
    private boolean isOnlyShowMember = false;//是否只选择代表人和项目创建人

    public LinkManAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand,
                          int iconNoExpand,int type,int choseType,boolean isOnlyShowMember) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
        this.datas=datas;
        this.type=type;
        this.choseType=choseType;
        this.isOnlyShowMember=isOnlyShowMember;
    }

    //适配器需要重写的方法
    @Override
    public int getViewTypeCount() {
        // Matches getItemViewType, which only ever returns 0 or 1.
        return 2;
    }

    //getItemViewType() 这个方法是根据你传进的position参数判断该位置是哪一种layout的标识
    // 然后创建该layout显示在这个位置
    @Override
    public int getItemViewType(int position) {
        // Returns 1 when the node has children or isPeople is non-zero, else 0; for example a
        // person leaf (isPeople 0, no children) gives 0, and a blue group (isPeople 2) gives 1
        // even with no children. An empty list gives 0 without indexing.
        if (datas.size()!=0){
            Node ifGroup = datas.get(position);
            int a=0;
            if (ifGroup.getChildren().size() != 0) {
                a = 1;
            }
            if (ifGroup.getIsPeople() != 0) {
                a = 1;
            }
            return a;
        }else {
            return 0;
        }
    }

    //重写方法，加载布局以及布局中内容显示
    @Override
    public View getConvertView(final Node node, final int position, View convertView, final  ViewGroup parent) {
        //利用ViewHolder和ListView缓存 提高效率
        final LinkManAdapter.ViewHolder holder;
        if (convertView == null) { //如果ListView没用被缓存，则加载布局
            holder = new LinkManAdapter.ViewHolder();
            // Both view types use this one layout, so the branches below must undo whatever the
            // other kind of row set on a recycled view.
            convertView = mInflater.inflate(R.layout.item_linkman_group, null);
            holder.groupName = (TextView) convertView.findViewById(R.id.tv_leader_name);
            holder.other = (LinearLayout) convertView.findViewById(R.id.ll_linkman_other);
            holder.other.setTag(position);
            holder.img = (ImageView) convertView.findViewById(R.id.img_linkman);
            holder.img.setTag(position);
            holder.rizhi = (ImageView) convertView.findViewById(R.id.img_linkman_rizhi);
            holder.rizhi.setTag(position);
            holder.callphone = (ImageView) convertView.findViewById(R.id.img_linkman_callphone);
            holder.callphone.setTag(position);
            holder.chat = (ImageView) convertView.findViewById(R.id.img_linkman_chat);
            holder.chat.setTag(position);
            holder.chooseContact = (LinearLayout) convertView.findViewById(R.id.ll_choose_contact);
            holder.chooseContact.setTag(position);
            holder.rl_g = (RelativeLayout) convertView.findViewById(R.id.rl_g);
            holder.tv_g = (TextView) convertView.findViewById(R.id.tv_g);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb_contact);
            holder.cb.setTag(position);
            holder.line_view = convertView.findViewById(R.id.line_view);
            holder.line_view.setTag(position);
            holder.line_heardview = convertView.findViewById(R.id.line_heardview);
            holder.line_heardview.setTag(position);
            holder.img_avstar=(CircleImageView) convertView.findViewById(R.id.img_avstar);
            convertView.setTag(holder);
        } else {
            holder = (LinkManAdapter.ViewHolder) convertView.getTag();
        }

        // Person row: arrow hidden, avatar shown, name clickable; the else branch handles the G
        // and B group rows.
        if (node.getIsPeople() == 0) {

            //leader和父级的name字体大小设置
            holder.img.setVisibility(View.INVISIBLE);//添加条目不显示箭头图标
            holder.line_heardview.setVisibility(View.GONE);//子项G类型图标不显示
            // Rows whose name carries the representative/creator marker get orange text, others
            // dark gray; setTextSize with a bare number is in sp, so both are 14 sp.
            if (node.getName().contains("(代表人、项目创建人)")) {
                holder.groupName.setTextColor(Color.parseColor("#fe7200"));
                holder.groupName.setTextSize(14);
            } else {
                holder.groupName.setTextColor(Color.parseColor("#333333"));
                holder.groupName.setTextSize(14);
            }
            //group里面条目字体点击方法
            holder.groupName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext != null && node != null) {
                        //执行跳转逻辑
                        if (TextUtils.equals(node.getUserId().toString(), LocalDataPackage.getInstance().getUserId())){
                            Intent mIntent = new Intent(mContext, NewPersonInfoActivity.class);
                            mIntent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId());
                            mIntent.putExtra("fromWhere", "projectSetting");
                            mContext.startActivity(mIntent);
                        }else{
                            OtherPersonInfoActivity.startAction(mContext, "", node.getUserId().toString());
                        }
                    }
                }
            });
            //恢复默认设置,因为此holder复用holder
            //显示头像
            holder.img_avstar.setVisibility(View.VISIBLE);
            //隐藏G
            holder.rl_g.setVisibility(View.GONE);
            //恢复leader横着的灰色线条颜色
            holder.line_view.setBackgroundColor(Color.parseColor("#e3e3e3"));
            //设置name长宽大小
            ViewGroup.LayoutParams layoutParams = holder.groupName.getLayoutParams();
            // Person rows get a fixed name width from the x300 dimension, whereas group rows below
            // switch it to WRAP_CONTENT; the height is y87 in both.
            layoutParams.width = (int) mContext.getResources().getDimension(R.dimen.x300);//设置控件的宽度
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.y87);//设置控件的高度
            holder.groupName.setLayoutParams(layoutParams);
            //根据type隐藏展示other和chooseContact
            if (type == 0) {
                holder.other.setVisibility(View.GONE);
                holder.chooseContact.setVisibility(View.VISIBLE);
                holder.cb.setBackgroundResource(R.drawable.gray_checkbox);
            } else {
                holder.other.setVisibility(View.VISIBLE);
                holder.chooseContact.setVisibility(View.GONE);
            }
            //展开箭头图标
            if (node.isExpand()) {
                holder.img.setImageResource(R.mipmap.arrow_blue_down);
            } else {
                holder.img.setImageResource(R.mipmap.arrow_blue_right);
            }
            // In single-select mode with isOnlyShowMember set, only nodes at level 4 or 6 show a
            // checkbox; others keep its space but hide it. Without isOnlyShowMember every person
            // row shows one.
            if (choseType == 1) {
                //单选时只有第4、6级可勾选
                if (isOnlyShowMember){
                    LogUtils.i("选择联系人adapter：level："+node.getLevel()+"---mingzi:"+node.getName()+"--"+position);
                    if (node.getLevel()==4||node.getLevel()==6){
                        holder.cb.setVisibility(View.VISIBLE);
                    }else{
                        holder.cb.setVisibility(View.INVISIBLE);
                    }
                }else{
                    holder.cb.setVisibility(View.VISIBLE);
                }
            }
        } else {
            //显示G标识
            holder.rl_g.setVisibility(View.VISIBLE);
            // Group rows drop the profile-opening listener a recycled person row may still carry,
            // so tapping a group name does nothing.
            holder.groupName.setOnClickListener(null);
            holder.groupName.setClickable(false);
            // Orange G groups get a darker divider, the header line, and a badge such as "G3" when
            // getTypeIndex() is 3.
            if (node.getIsPeople() == 1) {///橙色G
                holder.line_view.setBackgroundColor(Color.parseColor("#b5b5b5"));
                //调整字体颜色
                holder.groupName.setTextColor(Color.parseColor("#fe7200"));
                //上方线条显示
                holder.line_heardview.setVisibility(View.VISIBLE);
                //显示G序号
                holder.tv_g.setText("G" + node.getTypeIndex());
                //配置橙色的边框
                holder.tv_g.setBackgroundResource(R.drawable.bg_border_orange);
                //改字体颜色
                holder.tv_g.setTextColor(Color.parseColor("#fe7200"));
                //设置标识的大小
                holder.tv_g.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x28));
                //设置name的大小
                holder.groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x32));
                //设置name长宽大小
                ViewGroup.LayoutParams layoutParams = holder.groupName.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;//设置控件的宽度
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.y87);//设置控件的高度
                holder.groupName.setLayoutParams(layoutParams);
                //根据type隐藏展示other和chooseContact
                if (type == 0) {
                    holder.other.setVisibility(View.GONE);
                    holder.chooseContact.setVisibility(View.VISIBLE);
                    holder.cb.setBackgroundResource(R.drawable.deepblue_checkbox);
                } else {
                    holder.other.setVisibility(View.GONE);
                    holder.chooseContact.setVisibility(View.GONE);
                }
                //展开箭头图标
                if (node.isExpand()) {
                    holder.img.setImageResource(R.mipmap.arrow_orange_down);
                } else {
                    holder.img.setImageResource(R.mipmap.arrow_orange_right);
                }
                // Group checkboxes are hidden in single-select mode, so only person rows can be
                // picked there, and shown in multi-select mode.
                if (choseType == 1) {
                    //单选隐藏
                    holder.cb.setVisibility(View.INVISIBLE);
                } else {
                    //多选显示
                    holder.cb.setVisibility(View.VISIBLE);
                }
            } else if (node.getIsPeople() == 2) {
                holder.line_view.setBackgroundColor(Color.parseColor("#e3e3e3"));
                //调整字体颜色
                holder.groupName.setTextColor(Color.parseColor("#009cff"));
                //上方线条隐藏
                holder.line_heardview.setVisibility(View.GONE);
                //显示B序号
                holder.tv_g.setText("B" + node.getTypeIndex());
                //配置蓝色的边框
                holder.tv_g.setBackgroundResource(R.drawable.bg_blue_white);
                //改字体颜色
                holder.tv_g.setTextColor(Color.parseColor("#009cff"));
                //设置标识的大小
                holder.tv_g.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x25));
                //设置name的大小
                holder.groupName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.x28));
                //设置name长宽大小
                ViewGroup.LayoutParams layoutParams = holder.groupName.getLayoutParams();
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;//设置控件的宽度
                layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.y87);//设置控件的高度
                holder.groupName.setLayoutParams(layoutParams);
                //根据type隐藏展示other和chooseContact
                if (type == 0) {
                    holder.other.setVisibility(View.GONE);
                    holder.chooseContact.setVisibility(View.VISIBLE);
                    holder.cb.setBackgroundResource(R.drawable.blue_checkbox);
                } else {
                    holder.other.setVisibility(View.GONE);
                    holder.chooseContact.setVisibility(View.GONE);
                }
                //展开箭头图标
                if (node.isExpand()) {
                    holder.img.setImageResource(R.mipmap.arrow_blue_down);
                } else {
                    holder.img.setImageResource(R.mipmap.arrow_blue_right);
                }
                if (choseType == 1) {
                    //单选隐藏
                    holder.cb.setVisibility(View.INVISIBLE);
                } else {
                    //多选显示
                    holder.cb.setVisibility(View.VISIBLE);
                }
            }
            //显示展开箭头图标
            holder.img.setVisibility(View.VISIBLE);
            //隐藏头像
            holder.img_avstar.setVisibility(View.GONE);
        }
        //设置头像
        ImageLoader.loadAvatar(mContext, node.getHeadImg(), holder.img_avstar);

        //头像点击方法
        holder.img_avstar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null && node != null) {
                    //执行跳转逻辑
                    if (TextUtils.equals(node.getUserId().toString(), LocalDataPackage.getInstance().getUserId())){
                        Intent mIntent = new Intent(mContext, NewPersonInfoActivity.class);
                        mIntent.putExtra("projectId", LocalDataPackage.getInstance().getProjectId());
                        mIntent.putExtra("fromWhere", "projectSetting");
                        mContext.startActivity(mIntent);
                    }else{
                        OtherPersonInfoActivity.startAction(mContext, "", node.getUserId().toString());
                    }
                }
            }
        });
        //other部分日志icon点击方法
        holder.rizhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the user ID as a string against the logged-in user; the own log list
                // opens for oneself, otherwise the other user's log list with their ID and name.
                // The cast requires the adapter's context to be an Activity.
                if (TextUtils.equals("" + node.getUserId(), LocalDataPackage.getInstance().getUserId())) {
                    MyLogListActivity.startAction((Activity) mContext);
                } else {
                    OthersLogListActivity.startAction((Activity) mContext, node.getUserId().toString(), node.getName(), null);
                }
            }
        });
        //callphone
        holder.callphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolUtils.callPhone((Activity) mContext, node.getPhoneNum());
            }
        });
        //勾选
        holder.cb.setChecked(node.isChecked());
        //聊天
        holder.chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chat with oneself is refused with a toast; otherwise a chat group is requested
                // for the node's user, named after them, with that user as the only member.
                if (node.getUserId().toString().equals(LocalDataPackage.getInstance().getUserId())) {
                    ToastUitl.showShort("不能和自己聊天");
                }else{
                    String[] members={node.getUserId().toString()};
                    ChatUtils.getInstance().addGroupToServer((Activity) mContext,node.getUserId().toString(),node.getName(), members ,true);
                }
            }
        });
        final ViewHolder holder1=holder;
        //选择person
        holder.cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A CheckBox toggles before its click listener runs, so isChecked already holds
                // the new state in the multi-select path. In single-select mode every checked node
                // in datas is cleared through setChecked first, then only the tapped node is
                // marked and its box re-ticked, so a tap on an already ticked box leaves it
                // ticked.
                if (choseType == 1) {
                    //取消其他选项，只选中当前
                    for (Node children : datas) {
                        if (children.isChecked()) {
                            setChecked(children, false);
                        }
                    }
                    node.setChecked(true);
                    holder1.cb.setChecked(node.isChecked());
                } else {
                    //多选
                    setChecked(node, holder1.cb.isChecked());
                }
            }
        });
        holder.mDatas = datas;
        // The name is set last, after any branch that changed its size or color.
        holder.groupName.setText(node.getName());

        if (node.getName().contains("(代表人、项目创建人)")){
            LogUtils.i(position);
        }
        return convertView;
    }

    /**
     * Stored as the row's tag; holds every view the bind method touches.
     */
    public class ViewHolder  {
        TextView groupName;//leader的name/和父级的name
        LinearLayout other;//点击父级条目，展开的内容条目
        ImageView img;//展开条目的图片
        ImageView rizhi;//展开的日志图标
        ImageView callphone;//展开的电话图标
        ImageView chat;//展开的聊天图标
        LinearLayout chooseContact;//复选框
        /**
         * Container of the G/B badge, visible only on group rows.
         */
        RelativeLayout rl_g;
        TextView tv_g;//g关系
        CheckBox cb;//勾选框
        /**
         * Row divider, recolored on each bind according to the node's kind.
         */
        View line_view;
        /**
         * Extra top line, shown only on orange G group rows.
         */
        View line_heardview;
        CircleImageView img_avstar;
        public List<Node> mDatas ;
    }
}
