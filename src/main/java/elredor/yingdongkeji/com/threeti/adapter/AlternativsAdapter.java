/*
 * Binds a list of candidate people to rows showing organization, department, name, an avatar and a
 * check box. Rows are reused through a ViewHolder kept in the view tag, so every field is set
 * again on each bind, and empty text is written when a value is missing. The check mark comes only
 * from each bean's own selection flag. A separate static position-to-boolean map sits alongside
 * it; all instances share that map, and each constructor replaces it with a new empty one. Data
 * can be given at construction or later through setmData, which redraws the list.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.response.FindPeoplelistResponse;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

//候选人适配器
public class AlternativsAdapter extends BaseAdapter {
    private Activity mContext;
    /**
     * Stays null after the one-argument constructor until setmData runs; getCount then reports 0
     * rows, so getView is not reached.
     */
    private List<FindPeoplelistResponse.DataBean> mData;
    private int temp = -1;
    /**
     * Being static, one map is shared by every adapter instance, and the most recent constructor
     * call decides which map getIsSelected returns.
     */
    private static HashMap<Integer, Boolean> isSelected;

    public AlternativsAdapter(Activity context) {
        this.mContext = context;
        isSelected = new HashMap<Integer, Boolean>();
    }

    public AlternativsAdapter(Activity context, List<FindPeoplelistResponse.DataBean> data) {
        this.mData = data;
        this.mContext = context;
        isSelected = new HashMap<Integer, Boolean>();
    }


    /**
     * Replaces the list reference and triggers a full redraw; passing null empties the list.
     */
    public void setmData(List<FindPeoplelistResponse.DataBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    //初始化勾选状态，全部未选中
    private void inttData() {
        // Fills keys 0 to size-1 with false, so for 3 items the map becomes {0=false, 1=false,
        // 2=false}; mData must be non-null here.
        for (int i = 0; i < mData.size(); i++) {
            getIsSelected().put(i, false);
        }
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
        ViewHolder h;
        // A fresh row is inflated only when no recycled view is offered; otherwise the holder
        // stored in the tag saves the view lookups.
        if (convertView == null) {
            h = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_alternatives, null);
            h.img = (ImageView) convertView.findViewById(R.id.tmg_head_altermattives);
            //TODO 单位|部门|职位
            h.companyNmae = (TextView) convertView.findViewById(R.id.tv_findpeople_company_name);
            h.departmentName = (TextView) convertView.findViewById(R.id.tv_findpeople_department_name);
            h.userName = (TextView) convertView.findViewById(R.id.tv_findpeople_people_name);
            h.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox_alternatives);
            h.Flcheck = (FrameLayout) convertView.findViewById(R.id.rl_check_container);
            convertView.setTag(h);
        } else {
            h = (ViewHolder) convertView.getTag();
        }
        //TODO 单位
        if (!TextUtils.isEmpty(mData.get(position).getOrgName())) {
            // A trailing dash joins the pieces, so organization A, department B and name C read
            // "A-B-C" across the three text views.
            h.companyNmae.setText(mData.get(position).getOrgName() + "-");
        } else {
            // Empty text is written explicitly because a recycled row would otherwise keep the
            // previous person's organization.
            h.companyNmae.setText("");
        }
        //TODO 部门
        if (!TextUtils.isEmpty(mData.get(position).getDepartmentName())) {
            h.departmentName.setText(mData.get(position).getDepartmentName() + "-");
        } else {
            h.departmentName.setText("");
        }
        //TODO 姓名
        if (!TextUtils.isEmpty(mData.get(position).getUserName())) {
            h.userName.setText(mData.get(position).getUserName());
        } else {
            h.userName.setText("");
        }
        // Glide keeps its request in the view's tag, so no tag is set here; an empty picture
        // address loads nothing.
        ImageLoader.loadAvatar(mContext, mData.get(position).getMainPic(), h.img);
        //TODO  字段1 是否被选中
        if (TextUtils.equals("1", mData.get(position).getIsSelected())) {
            // Only the string "1" checks the box; null, "0" or anything else leaves it unchecked,
            // and both branches set the state so a recycled row never carries an old check.
            h.checkBox.setChecked(true);
        } else {
            h.checkBox.setChecked(false);
        }

        // The holder keeps a reference to the whole list, not to this row's item.
        h.mInfo = mData;
        return convertView;
    }

    public static class ViewHolder {
        ImageView img;
        public CheckBox checkBox;
        TextView companyNmae;
        TextView departmentName;
        TextView userName;
        private FrameLayout Flcheck;
        public List<FindPeoplelistResponse.DataBean> mInfo;
    }

    /**
     * Returns the map made by the newest constructor call or given through setIsSelected.
     */
    public static HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        AlternativsAdapter.isSelected = isSelected;
    }

}
