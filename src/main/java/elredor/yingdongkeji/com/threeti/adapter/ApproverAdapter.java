/*
 * Shows approval requests, each with a project short name, the inviting person, the invited
 * person, the role the invited person will take and the creation time. getView reads the
 * originator and target parts of each RoleMessageBean and builds display names through
 * UserUtils.setUserName. The middle label of that name depends on the creator flag and the level.
 * The list starts empty and is swapped through setmData, which redraws it.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.RoleMessageBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

//审批Adapter
public class ApproverAdapter extends BaseAdapter {
    private Context mContext;
    private List<RoleMessageBean> mData;
    private UserUtils userUtils;

    public ApproverAdapter(Context context) {
        this.mContext = context;
        // Starts with an empty list so getCount is 0 before setmData; setmData(null) also yields 0
        // rows.
        mData = new ArrayList<>();
        userUtils = new UserUtils();
    }

    public void setmData(List<RoleMessageBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoldrer h;
        if (convertView == null) {
            h = new ViewHoldrer();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_apprevrt, null);
            h.projectName = (TextView) convertView.findViewById(R.id.tv_project_name);
            h.inviter = (EditText) convertView.findViewById(R.id.tv_inviter);
            h.beInviter = (EditText) convertView.findViewById(R.id.tv_be_inviter);
            h.become = (EditText) convertView.findViewById(R.id.tv_becomme);
            h.time = (TextView) convertView.findViewById(R.id.tv__invite_time);
            convertView.setTag(h);
        } else {
            h = (ViewHoldrer) convertView.getTag();
        }
        h.projectName.setText(mData.get(position).getPurOriginator().getShortName());
        String inviter_cpmpany_name = mData.get(position).getPurOriginator().getOrgName();
        String inviter_department_name = mData.get(position).getPurOriginator().getDepartmentName();
        String inviter_be_name = mData.get(position).getPurOriginator().getUserName();
        // A creator flag of "Y" wins over level and shows "创建人" as the middle label; otherwise
        // level 1 shows "代表人" and any other level shows the department name.
        if (mData.get(position).getPurOriginator().getCreator().equals("Y")) {
            h.inviter.setText(userUtils.setUserName(inviter_cpmpany_name, "创建人", inviter_be_name));
        } else {
            if (mData.get(position).getPurOriginator().getLevel() == 1) {
                h.inviter.setText(userUtils.setUserName(inviter_cpmpany_name, "代表人", inviter_be_name));
            } else {
                h.inviter.setText(userUtils.setUserName(inviter_cpmpany_name, inviter_department_name, inviter_be_name));
            }
        }
        String friend_cpmpany_name = mData.get(position).getPurTarget().getOrgName();
        String friend_department_name = mData.get(position).getPurTarget().getDepartmentName();
        String friend_be_name = mData.get(position).getPurTarget().getUserName();
        // Shortened department label used only in the level 3 role text; it stays empty when the
        // target has no department.
        String mfriendDepartment="";
        if(friend_department_name!=null){
            // Names longer than 6 characters keep their first 3 characters followed by "..", so a
            // 7-character name becomes 3 characters plus "..", while a 6-character name is shown
            // whole.
            if(friend_department_name.toString().length()>6){
                mfriendDepartment = friend_department_name.toString().substring(0,3)+"..";
            }else{
                mfriendDepartment = friend_department_name.toString();
            }
        }
        // The invited person's line uses the full department name, not the shortened one.
        h.beInviter.setText(userUtils.setUserName(friend_cpmpany_name, friend_department_name, friend_be_name));
        int level = mData.get(position).getPurTarget().getLevel();
        // Level 5 and any unlisted value show an empty role.
        switch (level) {
            case 1:
                h.become.setText("单位代表");
                break;
            case 2:
                h.become.setText("单位观察员");
                break;
            case 3:
                // Level 3 prefixes the shortened department, so a 7-character department shows its
                // first 3 characters, "..", then "(部门负责人)".
                h.become.setText(mfriendDepartment + "(部门负责人)");
                break;
            case 4:
                h.become.setText("成员");
                break;
            case 6:
                h.become.setText("单位成员");
                break;
            default:
                h.become.setText("");
                break;
        }
        // The creation time is turned into a Long before TimeUtils formats it as a date.
        h.time.setText(TimeUtils.transferLongToDate(Long.valueOf(mData.get(position).getCreateTime())));
        // Stores the whole list reference in the holder rather than this row's item.
        h.mJoinInfo = mData;
        return convertView;
    }

    /**
     * Declared as an inner class, so each holder keeps a reference to its adapter; its view fields
     * are filled once, when the row is inflated.
     */
    public class ViewHoldrer {
        public List<RoleMessageBean> mJoinInfo;
        TextView projectName;
        EditText inviter;
        EditText beInviter;
        EditText become;
        TextView time;
    }
}
