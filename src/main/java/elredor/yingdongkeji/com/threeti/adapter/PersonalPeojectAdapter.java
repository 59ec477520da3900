/*
 * Shows one row per project with its short name and a check box, for a ListView. The ticks are
 * stored by position in a SparseBooleanArray, not in the rows. Each time getView binds a row, it
 * puts the stored state back on the box, so a recycled row never carries a tick over from the
 * project it showed before.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.ProjectListMoreBean;
import elredor.yingdongkeji.com.threeti.R;

/**
 * The user's projects to pick one to merge with. The row tag is the ViewHolder and the check box
 * tag is the row position; the caller toggles the box on an item click.
 */
public class PersonalPeojectAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProjectListMoreBean.DataBean> mData;
    /**
     * Maps a position to its checked flag. A position that was never put reads as false, so every
     * box starts unchecked.
     */
    private SparseBooleanArray checkedStates = new SparseBooleanArray();

    public PersonalPeojectAdapter(Context context, List<ProjectListMoreBean.DataBean> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_peoject, parent, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.tv_personal_peoject_name);
            holder.cb = (CheckBox) convertView.findViewById(R.id.cb_personal_peoject);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The check state lives in checkedStates, so a reused row shows its own position's state.
        holder.cb.setOnCheckedChangeListener(null);
        // The row's current position goes on the box itself, and the listener below reads it from
        // there when the box changes.
        holder.cb.setTag(position);
        // This is applied while no listener is attached, so putting back the stored state is not
        // itself recorded as a user change.
        holder.cb.setChecked(checkedStates.get(position));
        holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The key comes from the tag set in this bind. For example, a row reused for
                // position 7 writes its tick under key 7.
                checkedStates.put((int) buttonView.getTag(), isChecked);
            }
        });
        holder.name.setText(mData.get(position).getShortName());
        return convertView;
    }

    /**
     * Cached as the row's tag, so a recycled row skips the findViewById lookups.
     */
    public class ViewHolder {
        public TextView name;
        public CheckBox cb;
    }
}
