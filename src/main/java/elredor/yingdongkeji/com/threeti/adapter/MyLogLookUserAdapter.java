/*
 * Lists the users tied to a log in a ListView, one row per user. Each row shows a name built from
 * organisation, department and user name, plus a one-character badge. The badge's text and colour
 * come from the user's operation status. Rows are recycled through a view holder kept in the
 * view's tag.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Fragment.PublishFragment.LogLookUserListBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class MyLogLookUserAdapter extends BaseAdapter {

    private Context mContext;

    private List<LogLookUserListBean> mLookUser;
    /**
     * Created once per adapter and reused by every getView call to format the displayed name.
     */
    private UserUtils userUtils ;
    public MyLogLookUserAdapter(Context context, List<LogLookUserListBean> lookUser) {
        mContext = context;
        mLookUser = lookUser;
        userUtils = new UserUtils();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never calls getItem or getView, which use the
        // list unchecked.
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

        ViewHoder viewHoder;
        if (convertView == null) {
            viewHoder = new ViewHoder();
            // With a null root, the layout params on the item's root element are ignored.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_share_person, null);

            viewHoder.mPersonNamr = (TextView) convertView.findViewById(R.id.tv_share_person_name);
            viewHoder.isReadMessage = (TextView) convertView.findViewById(R.id.tv_is_read_message);
            // The holder is stored in the tag so a recycled row skips the findViewById lookups.
            convertView.setTag(viewHoder);

        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        viewHoder.mPersonNamr.setText(userUtils.setUserName(mLookUser.get(position).getOrgName()
                , mLookUser.get(position).getDepartmentName(), mLookUser.get(position).getUserName()));

        // Exactly "look" gives a green badge and "sortMsg" a yellow one. Any other status, for
        // example "send", falls through to the red badge.
        if (mLookUser.get(position).getOperationStatus().equals("look")) {
            viewHoder.isReadMessage.setText("已");
            // A new rounded background with corner radius 5 is built on each bind, so recycled
            // rows always get the colour for their current status.
            viewHoder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_green), 5));
        } else if (mLookUser.get(position).getOperationStatus().equals("sortMsg")) {
            viewHoder.isReadMessage.setText("短");
            viewHoder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_yellow), 5));
        } else {
            viewHoder.isReadMessage.setText("未");
            viewHoder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_red_hint), 5));
        }


        return convertView;
    }


    class ViewHoder {
        TextView mPersonNamr, isReadMessage;
    }
    /**
     * Builds a rectangle filled with the given colour, with all four corners rounded by
     * cornerRadius pixels.
     */
    public Drawable generateDrawable(int color, float cornerRadius ){
        GradientDrawable drawable  = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(cornerRadius);
        return  drawable ;
    }
}
