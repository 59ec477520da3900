/*
 * Backs a local folder listing, with one row per entry of the caller's list showing the icon
 * resource and the name stored in that entry. The adapter never decides whether an entry is a
 * folder or a file. getView recycles rows through a tag holder and reads each bean fresh on every
 * bind.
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

import elredor.yingdongkeji.com.threeti.Bean.FolderShowBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Rows of a local folder listing: the icon the caller chose (folder or file) and the name.
 */
public class FolderAdapter extends BaseAdapter {
    private List<FolderShowBean> mList;
    private Context mContext;

    public FolderAdapter(List<FolderShowBean> list, Context context) {
        mList = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing, but getItem and getView still assume the
        // list exists.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_folder_adapter, parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.img_folder_adapter_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_folder_adapter_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FolderShowBean bean = mList.get(position);
        // The bean's image id is used directly as a drawable resource id, so it has to be a valid
        // resource of this app.
        holder.icon.setImageResource(bean.getImageId());
        holder.name.setText(bean.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView name;
    }
}
