/*
 * Lists the users a shared item was sent to, one row each with an organisation, optional
 * department and user-name line and a read marker. Rows are recycled through convertView with a
 * tag holder. The marker gets a freshly built rounded green or red background on every bind.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.R;

public class ShareLogRersonAdapter extends BaseAdapter {
    private Context mContext;
    private List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> mLookUser;


    /**
     * Keeps the caller's list reference; a null list gives 0 rows.
     */
    public ShareLogRersonAdapter(Context context,List<RiCheng.DataBean.MyScheduleListBean.LookUserBean>lookUser) {
        this.mContext = context;
        this.mLookUser=lookUser;
    }

    @Override
    public int getCount() {
        return mLookUser == null ? 0 : mLookUser.size();
    }

    @Override
    public Object getItem(int position) {
        return mLookUser.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder = null;
        if (null == convertView) {
            viewHoder = new ViewHoder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_person, null);
            viewHoder.mPersonNamr = convertView.findViewById(R.id.tv_share_person_name);
            viewHoder.isReadMessage= convertView.findViewById(R.id.tv_is_read_message);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        // For example, org "O", no department and user "U" give "O-U"; with department "D" the
        // line becomes "O-D-U".
        if (mLookUser.get(position).getDepartmentName() == null) {
            viewHoder.mPersonNamr.setText(mLookUser.get(position).getOrgName()+
                    "-"+mLookUser.get(position).getUserName());
        }else {
            viewHoder.mPersonNamr.setText(mLookUser.get(position).getOrgName()+"-"+
                    mLookUser.get(position).getDepartmentName()+"-"+mLookUser.get(position).getUserName());
        }
        // operationStatus must be non-null. Only "look" counts as read and is marked "已" on green;
        // any other value is marked "未" on red.
        if (mLookUser.get(position).getOperationStatus().equals("look")) {
            viewHoder.isReadMessage.setText("已");
            viewHoder.isReadMessage.setBackground(generateDrawable(Color.rgb(0, 255, 0), 5));
        }else {
            viewHoder.isReadMessage.setText("未");
            viewHoder.isReadMessage.setBackground(generateDrawable(Color.rgb(255, 0, 0), 5));
        }
        return convertView;
    }

    /**
     * Builds a solid rounded rectangle. GradientDrawable takes the radius in pixels, so 5 is 5 px
     * on every screen density.
     */
    public Drawable generateDrawable(int color, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return drawable;
    }

    class ViewHoder {
        TextView mPersonNamr;
        TextView isReadMessage;
    }
}
