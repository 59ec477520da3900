/*
 * Lists the users a log was sent to, showing each one's name and a one-character read-state badge
 * with a coloured background. getView inflates item_share_person only when there is no row to
 * reuse, and keeps the row's two TextViews in a ViewHoder stored as the row's tag. setmLookUser
 * swaps in a new list and redraws it. A null list shows as empty.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.DrawableUtil;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

/**
 * @describe 查看消息弹窗会话列表 适配器
 */
public class NewMyLogLookUserAdapter extends BaseAdapter {

    private Context mContext;
    private List<LookUserListBean> mLookUser;
    /**
     * Builds each row's label from getOrgName, getDepartmentName and getUserName.
     */
    private UserUtils    userUtils;

    public NewMyLogLookUserAdapter(Context mContext, List<LookUserListBean> mLookUser) {
        this.mContext = mContext;
        this.mLookUser = mLookUser;
        userUtils = new UserUtils();

    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be created before any data arrives.
        return mLookUser == null ? 0 : mLookUser.size();
    }

    @Override
    public Object getItem(int position) {
        return mLookUser.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids follow positions and not users once
        // setmLookUser changes the list.
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoder holder;
        // A reused row already carries its ViewHoder in its tag, which saves the findViewById
        // lookups.
        if (view == null) {
            holder = new ViewHoder();
            // Inflating with a null parent means the parent does not apply the item root's layout
            // parameters.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_share_person, null);
            holder.mPersonNamr = view.findViewById(R.id.tv_share_person_name);
            holder.isReadMessage = view.findViewById(R.id.tv_is_read_message);
            view.setTag(holder);
        } else {
            holder = (ViewHoder) view.getTag();
        }
        holder.mPersonNamr.setText(userUtils.setUserName(mLookUser.get(i).getOrgName(), mLookUser.get(i).getDepartmentName(), mLookUser.get(i).getUserName()));
        // getOperationStatus picks the badge: "look" gives 已 on green, "sortMsg" gives 短 on
        // yellow, and any other value gives 未 on red. All three use a corner radius of 5.
        if (mLookUser.get(i).getOperationStatus().equals("look")) {
            holder.isReadMessage.setText("已");
            holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_green), 5));
        } else if (mLookUser.get(i).getOperationStatus().equals("sortMsg")) {
            holder.isReadMessage.setText("短");
            holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_yellow), 5));
        } else {
            holder.isReadMessage.setText("未");
            holder.isReadMessage.setBackground(DrawableUtil.generateDrawable(mContext.getResources().getColor(R.color.textcolor_red_hint), 5));
        }
        return view;
    }

    /**
     * Returns a solid rectangle in the given colour, with radius used as the corner radius in
     * pixels.
     */
    public Drawable generateDrawable(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    class ViewHoder {
        TextView isReadMessage;
        TextView mPersonNamr;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws the list from the new data.
     */
    public void setmLookUser(List<LookUserListBean> lookUser) {
        this.mLookUser = lookUser;
        notifyDataSetChanged();
    }
}
