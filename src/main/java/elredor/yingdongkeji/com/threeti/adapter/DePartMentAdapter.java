/*
 * Backs the list in the pop-ups where a department is picked, with one text row per department.
 * The caller's list is shown as it is and is never copied or sorted. The type value passed at
 * construction decides whether an entry whose id is "-1" is highlighted. Each row is drawn again
 * from that list whenever the adapter is notified.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.response.QueryOrgDepartmentInfoResponse;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Department names for the pick-a-department pop-ups. Type 2 lists may end with an entry whose id
 * is "-1", the "create a department" row, which is drawn in blue; type 1 draws every row alike.
 * The row tag is the ViewHolder, whose mDepartmentInfo is the adapter's list.
 */
public class DePartMentAdapter extends BaseAdapter {
    private Context mContext;
    private List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> mData;
    /**
     * Only the value 2 turns on highlighting of the "-1" entry. Any other value draws every row in
     * the normal colour.
     */
    private int type;

    public DePartMentAdapter(Context context, List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> data, int type) {
        mContext = context;
        mData = data;
        this.type = type;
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
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_department_adapter, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_department_adapter_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hands the whole list to the holder, so code that holds a row's tag can reach the entries
        // without going back to the adapter.
        holder.mDepartmentInfo = mData;
        QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean bean = mData.get(position);
        holder.name.setText(bean.getDepartmentName());
        // TextUtils.equals accepts a null id, so a department without an id is simply drawn as a
        // normal row.
        if (type == 2 && TextUtils.equals("-1", bean.getId())) {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.project_blue));
        } else {
            holder.name.setTextColor(mContext.getResources().getColor(R.color.light_black));
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView name;
        public List<QueryOrgDepartmentInfoResponse.DataBean.DepartmentListBean> mDepartmentInfo;
    }
}
