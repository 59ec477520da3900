/*
 * Backs the grid of people about to be invited, showing each one's name and mobile number. The
 * adapter keeps the caller's list by reference and does not copy it, so a tap on a row's delete
 * icon removes the entry from that same list and then redraws the grid. The caller sees the
 * removal without being called back.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.InviterBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Grid of the people about to be invited (name and phone). The delete button removes the entry
 * from the caller's list itself, since the adapter holds that list by reference.
 */
public class InviterAdapter extends BaseAdapter {
    private Context mContext;
    private List<InviterBean> mData;

    public InviterAdapter(Context context, List<InviterBean> data) {
        mContext = context;
        mData = data;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_newinvite, parent, false);
            holder = new ViewHolder();
            holder.mName = (TextView) convertView.findViewById(R.id.tv_inviter_name);
            holder.mPhone = (TextView) convertView.findViewById(R.id.tv_inviterphone);
            holder.mDelete = (ImageView) convertView.findViewById(R.id.img_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InviterBean bean = mData.get(position);
        holder.mName.setText(bean.getName());
        holder.mPhone.setText(bean.getMobile());
        // A new listener is attached on every bind so that a recycled row never keeps the listener
        // of the entry it showed before.
        holder.mDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by index from the shared list. notifyDataSetChanged then rebuilds every
                // row, so the positions that are drawn match the shortened list again.
                mData.remove(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView mName;
        TextView mPhone;
        ImageView mDelete;
    }
}
