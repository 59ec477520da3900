/*
 * Lists role-change messages, one row per FriendJoinApprovalResponse entry, showing the
 * originator's name line, current and former role texts, and the message time. Rows are recycled
 * through convertView with a tag holder. Each row's next-person button opens AlternativesActivity,
 * carrying the whole entry plus a fromWhere marker.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Activity.AlternativesActivity;
import elredor.yingdongkeji.com.threeti.Bean.response.FriendJoinApprovalResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

/**
 * 角色变更消息的适配器
 */
public class RoleMessageAdapter extends BaseAdapter {
    private List<FriendJoinApprovalResponse.DataBean> mData;
    private Context mContext;


    public RoleMessageAdapter(Context context) {
        this.mContext = context;
        mData = new ArrayList<>();
    }

    /**
     * Replaces the list and refreshes; a null list is accepted and counts as 0 rows.
     */
    public void setmData(List<FriendJoinApprovalResponse.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry at that index; an index outside the list throws, as List.get does.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_role_message, null);
            holder.time = convertView.findViewById(R.id.tv_role_time);    //消息时间
            holder.frienName = convertView.findViewById(R.id.tv_item_friendName);        //姓名
            holder.noewRole = convertView.findViewById(R.id.rt_now_role);        //当前角色
            holder.originalRole = convertView.findViewById(R.id.rt_origial_role);      //原角色
            holder.mNextPerson = convertView.findViewById(R.id.btn_next_person); //下一位继任者
            holder.finaltext = convertView.findViewById(R.id.role_msg_finaltext_tv);
            holder.preName = convertView.findViewById(R.id.role_msg_preName_tv);
            holder.agreeBtn = convertView.findViewById(R.id.btn_role_cancle);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding is skipped when the list is null or empty; the recycled or new row is still
        // returned.
        if (null != mData&&mData.size()>0) {
            FriendJoinApprovalResponse.DataBean dataBean = mData.get(position);
            FriendJoinApprovalResponse.DataBean.PurOriginatorBean purOriginator = dataBean.getPurOriginator();
            // purOriginator and its creator flag must be non-null. Only creator "Y" or level 1
            // sets the name line; otherwise it is cleared.
            String shortName = purOriginator.getShortName();
            String creator = purOriginator.getCreator();
            String userName = purOriginator.getUserName();
            LogUtils.e(shortName+userName);
            // For example, shortName "A", creator "Y" and userName "B" give "A-项目创建人B"; a
            // non-creator at level 1 gets "A-单位代表人B".
            if (creator.equals("Y")){
                holder.frienName.setText(shortName+"-项目创建人"+userName);
            }else {
                if (purOriginator.getLevel()==1){
                    holder.frienName.setText(shortName+"-单位代表人"+userName);
                } else {
                    holder.frienName.setText("");
                }
            }
            // The current-role text always uses the project-creator suffix, whatever the creator
            // flag is.
            holder.noewRole.setText(shortName+"-项目创建人");

            FriendJoinApprovalResponse.DataBean.PurSendBean purSend = dataBean.getPurSend();
            // purSend must be non-null. For example, orgName "O" with department "D" gives
            // "O-D-部门负责人".
            String orgName = purSend.getOrgName();
            // With no department, s stays null and only the organisation name is shown.
            String s=null;
            String departmentName = purSend.getDepartmentName();
            if (departmentName!=null) {
                s = departmentName.toString()+"-"+ "部门负责人";
            }
            holder.originalRole.setText(s == null ? orgName : orgName + "-" + s);
            holder.time.setText(TimeUtils.transferLongToDate(dataBean.getCreateTime()));

            //设置点击事件下一位
            holder.mNextPerson.setOnClickListener(new NettPerson(position));
        }

        return convertView;
    }


    /**
     * The name and role fields are EditText views, but this adapter only writes them through
     * setText.
     */
    class ViewHolder {
        EditText frienName;       //姓名
        EditText noewRole;        //当前角色
        EditText originalRole;    //原角色
        TextView time;            //消息时间
        TextView mNextPerson;  //下一位继任者
        TextView preName;
        TextView agreeBtn;
        TextView finaltext;
    }

    private OnChildBtnCallback callback;

    /**
     * Stores the child-button callback; passing null clears it.
     */
    public void setOnChildBtnCallback(OnChildBtnCallback onChildBtnCallback) {
        this.callback = onChildBtnCallback;
    }

    public interface OnChildBtnCallback {
        void onBtnClic(int position, View v);
    }

    /**
     * 点击下一位指定继任者
     */
    private class NettPerson implements View.OnClickListener {
        private int position;

        public NettPerson(int positon) {
            this.position = positon;
        }

        @Override
        public void onClick(View view) {
            FriendJoinApprovalResponse.DataBean dataBean = mData.get(position);
            Bundle bundle = new Bundle();
            // The entry goes into a Bundle as a Serializable, and the Bundle itself is the
            // "projectInfo" extra. The receiver must therefore read the bundle extra first, then
            // its "projectInfo" and "fromWhere" ("rolemessage") keys.
            bundle.putSerializable("projectInfo",dataBean);
            bundle.putString("fromWhere","rolemessage");
            Intent intent = new Intent(mContext, AlternativesActivity.class);
            intent.putExtra("projectInfo", bundle);
            mContext.startActivity(intent);
        }
    }
}
