/*
 * Binds a list of LookHistoryBean records to item_nicked_record rows in a ListView, one row per
 * record. getView reuses inflated rows through a ViewHoder kept as the view tag. It fills the name
 * with UserUtils.setUserName from the org, department and user names, and the time by parsing the
 * time string as a long and formatting it with TimeUtils.transferLongToDate. A badge's text,
 * background and colour follow the operation type. The constructor keeps the caller's list by
 * reference, so the caller edits that list and then refreshes the adapter.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.newmessages.LookHistoryBean;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

/**
 * 浏览记录
 */

public class NickedrecordAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to resolve the badge text colours from resources.
     */
    private Context mContact;
    private List<LookHistoryBean> mData;
    private Drawable blueDrawabe;

    public NickedrecordAdapter(Context contact, List<LookHistoryBean> data) {
        mContact = contact;
        mData = data;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder hoder = null;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = LayoutInflater.from(mContact).inflate(R.layout.item_nicked_record, null);
            hoder.time = (TextView) convertView.findViewById(R.id.tv_nicked_record_time);
            hoder.name = (TextView) convertView.findViewById(R.id.tv_look_user_name);
            hoder.historyType = (TextView) convertView.findViewById(R.id.tv_history_type);
            // The holder rides on the view as its tag, so a recycled convertView skips the three
            // findViewById lookups.
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        if (mData != null) {

            UserUtils userUtils = new UserUtils();
            hoder.name.setText(userUtils.setUserName(mData.get(position).getOrgName(),
                    mData.get(position).getDepartmentName(), mData.get(position).getUserName()));
            // A time string that is null or not a whole number makes Long.valueOf throw, so every
            // record needs a numeric time.
            hoder.time.setText(TimeUtils.transferLongToDate(Long.valueOf(mData.get(position).getTime())));
            String mOperationType = mData.get(position).getOperationType();
            // TextUtils.equals accepts null, so a record with no operation type reaches the last
            // branch instead of throwing. Each branch sets text, background and colour together,
            // so a recycled row never keeps the previous row's badge style.
            if (TextUtils.equals("look", mOperationType)) {
                hoder.historyType.setText("浏览过");
                hoder.historyType.setBackgroundResource(R.drawable.shapebg_border_lightblue);
                hoder.historyType.setTextColor(mContact.getResources().getColor(R.color.textcolor_blue));
            } else if (TextUtils.equals("save", mOperationType)) {
                hoder.historyType.setText("保存过");
                hoder.historyType.setBackgroundResource(R.drawable.shapebg_border_orange);
                hoder.historyType.setTextColor(mContact.getResources().getColor(R.color.log_edit_hint_orange));

            } else if (TextUtils.equals("share", mOperationType)) {
                hoder.historyType.setText("转发过");
                hoder.historyType.setBackgroundResource(R.drawable.shapebg_border_green);
                hoder.historyType.setTextColor(mContact.getResources().getColor(R.color.text_green));

            } else {

                // Any other type, null included, gets the same blue badge as "look".
                hoder.historyType.setText("浏览过");
                hoder.historyType.setBackgroundResource(R.drawable.shapebg_border_lightblue);
                hoder.historyType.setTextColor(mContact.getResources().getColor(R.color.textcolor_blue));
            }
        }

        return convertView;
    }

    class ViewHoder {
        TextView time, name, historyType;

    }
}
