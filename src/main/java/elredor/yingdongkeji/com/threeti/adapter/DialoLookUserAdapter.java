/*
 * Backs a ListView in a dialog that lists chosen contacts as numbered lines and lets the user
 * delete any of them. Rows are recycled through a ViewHolder, and the delete icon's tag is
 * refreshed on each bind. Its single click handler therefore removes the right entry, reports the
 * remaining count through OnDataChanged and redraws the list.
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

import elredor.yingdongkeji.com.threeti.Bean.request.ContactInfoEntity;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class DialoLookUserAdapter extends BaseAdapter {
    private Context contact;
    private List<ContactInfoEntity> mData;
    private final UserUtils userUtils;
    private OnDataChanged onDataChanged;

    public void setOnDataChanged(OnDataChanged onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    /**
     * The list is kept by reference, so deletions also change the caller's list.
     */
    public DialoLookUserAdapter(Context contact, List<ContactInfoEntity> mData) {
        this.contact = contact;
        this.mData = mData;
        userUtils = new UserUtils();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(contact).inflate(R.layout.item_dialog_look_user, null);
            holder.mOrgName = (TextView) view.findViewById(R.id.tv_dialog_orgname);
            holder.departmentName = (TextView) view.findViewById(R.id.tv_dialog_departmentname);
            holder.mUserNmae = (TextView) view.findViewById(R.id.tv_dialog_username);
            holder.mDealete = (ImageView) view.findViewById(R.id.img_delete_contact);
            // Created once per inflated row. It finds the row's current index from the tag set at
            // each bind, so a recycled row removes the entry it now shows. Example: with three
            // contacts, deleting index 1 leaves two and calls surplusData(2) before the redraw.
            holder.mDealete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 复用的条目取当前绑定的位置
                    int position = (Integer) view.getTag();
                    mData.remove(position);
                    if (onDataChanged != null) {
                        onDataChanged.surplusData(getCount());
                    }
                    notifyDataSetChanged();
                }
            });
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.mDealete.setTag(i);

        // Numbering starts at 1, so index 0 shows as "1." followed by the name UserUtils builds
        // from the organization, department and user name.
        holder.mUserNmae.setText((i+1) + "." + userUtils.setUserName(mData.get(i).getOrgName(), mData.get(i).getDepartmentName(), mData.get(i).getUserName()));
        return view;
    }

    /**
     * Receives the number of contacts left after each deletion.
     */
    public interface OnDataChanged {
        void surplusData(int size);
    }

    class ViewHolder {
        TextView mOrgName;
        TextView departmentName;
        TextView mUserNmae;
        ImageView mDealete;
    }
}
