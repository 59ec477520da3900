/*
 * Fills a ListView with organization summaries: one row per entry, showing a numbered name, the
 * creator, the department count and the member count. Row views are reused through a ViewHolder
 * stored in the view's tag.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.response.OrgListResponse;
import elredor.yingdongkeji.com.threeti.R;

public class CompanyInfoAdapter extends BaseAdapter {
    private Context                    mContext;
    private List<OrgListResponse.DataBean> mData;

    public CompanyInfoAdapter(Context mContext, List<OrgListResponse.DataBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData==null?0:mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_company_info, null);
            holder.companyName = (TextView) view.findViewById(R.id.tv_item_company_name);
            holder.founder = (TextView) view.findViewById(R.id.tv_item_founder);
            holder.depamentCount = (TextView) view.findViewById(R.id.tv_item_deartment_count);
            holder.people = (TextView) view.findViewById(R.id.tv_item_people);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Rows are numbered from one, so the entry at index 0 is shown as "1." followed by its
        // name.
        int position =i+1;
        // Any exception thrown while filling the texts is printed and swallowed, so the row view
        // is still returned with whatever fields were set before the failure.
        try {
            holder.companyName.setText(position+"."+ mData.get(i).getOrgName());
            holder.founder.setText("创建人: " + mData.get(i).getCreatePersonName());
            holder.depamentCount.setText("参与部门数： " + mData.get(i).getDepartmentCount() + "个");
            holder.people.setText("参与人数 " + mData.get(i).getOrgPeopleNum() + "人");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    class ViewHolder {
        TextView companyName;
        TextView founder;
        TextView depamentCount;
        TextView people;
    }
}
