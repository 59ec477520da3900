/*
 * Fills the grid of people a schedule entry is shared with. Each cell shows a name built by
 * UserUtils from organisation, department and user name, plus a one-character badge. The badge is
 * green for operationStatus "look", yellow for "sortMsg" and red for any other value. getView
 * recycles cells by storing a ViewHoder in the view's tag.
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

import elredor.yingdongkeji.com.threeti.Bean.RiCheng;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class MyScheduleLookUserAdapter extends BaseAdapter {
    private Context mContext;
    private List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> mLookUser;
    private UserUtils userUtils;

    public MyScheduleLookUserAdapter(Context context, List<RiCheng.DataBean.MyScheduleListBean.LookUserBean> lookUser) {
        this.mContext = context;
        mLookUser = lookUser;
        userUtils = new UserUtils();
    }

    @Override
    public int getCount() {
        // A null list shows an empty grid instead of failing.
        return mLookUser == null ? 0 : mLookUser.size();
    }

    @Override
    public Object getItem(int i) {
        return mLookUser.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoder holder ;
        // A new cell is inflated only when there is no recycled view. A recycled view already
        // carries its ViewHoder in its tag from the inflate branch.
        if (view == null) {
            holder = new ViewHoder();
            // Inflating with a null parent means the cell's layout params come from the grid, not
            // from the root of the XML.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_share_person, null);
            holder.mPersonNamr = (TextView) view.findViewById(R.id.tv_share_person_name);
            holder.isReadMessage = (TextView) view.findViewById(R.id.tv_is_read_message);
            view.setTag(holder);
        } else {
            holder = (ViewHoder) view.getTag();
        }
        // UserUtils.setUserName combines the three name fields into the single line shown.
        holder.mPersonNamr.setText(userUtils.setUserName(mLookUser.get(i).getOrgName(),
                mLookUser.get(i).getDepartmentName(), mLookUser.get(i).getUserName()));

        if (mLookUser.get(i).getOperationStatus().equals("look")) {
            holder.isReadMessage.setText("已");
            // The badge background is a solid rectangle in the state's color with 5-pixel rounded
            // corners, built fresh for each bind.
            holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_green), 5.0f));
        } else if (mLookUser.get(i).getOperationStatus().equals("sortMsg")) {
            holder.isReadMessage.setText("短");
            holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_yellow), 5.0f));
        } else {
            holder.isReadMessage.setText("未");
            holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_red_hint), 5.0f));
        }
        return view;
    }
    /**
     * Builds a solid-colored rectangle with rounded corners. rgb is a packed color int and radius
     * is in pixels, for example 5.0f as used for the badges.
     */
    public Drawable generateDrawable(int rgb, float radius){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(rgb);
        drawable.setCornerRadius(radius);
        return drawable;
    }
    class ViewHoder {
        TextView mPersonNamr;
        TextView isReadMessage;
    }
}
