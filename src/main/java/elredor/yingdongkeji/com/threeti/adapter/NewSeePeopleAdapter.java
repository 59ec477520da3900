/*
 * Lists the people who can see an item, marking each as read or unread, and reveals them in pages
 * through a clickable footer. setFirstTwoData shows the first two entries. When there are more, it
 * adds a footer whose clicks append up to 30 entries at a time until all are shown; the footer
 * then reads "收起", which collapses the list back to two. The position field records how many
 * entries of lookUsers are already in the adapter.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.FooterView;
import elredor.yingdongkeji.com.threeti.newlog.LookUserListBean;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class NewSeePeopleAdapter extends BaseQuickAdapter<LookUserListBean, BaseViewHolder> implements View.OnClickListener {
    private List<LookUserListBean> lookUsers;
    /**
     * Index in lookUsers of the next entry to append; it is set to 2 only when the footer is
     * created.
     */
    private int position;
    private Context context;
    private UserUtils userUtils;
    private TextView footerText;

    public NewSeePeopleAdapter(Context context, @Nullable List<LookUserListBean> data) {
        super(R.layout.item_new_share_people, data);
        this.context = context;
        userUtils = new UserUtils();
    }

    @Override
    protected void convert(BaseViewHolder holder, LookUserListBean item) {

        // Only the exact status "look" counts as read; any other status shows "未读" on a red
        // background.
        if (item.getOperationStatus().equals("look")) {
            holder.setText(R.id.tv_is_read_message, "已读");
            holder.setBackgroundRes(R.id.tv_is_read_message, R.drawable.bg_pure_green);
        } else {
            holder.setText(R.id.tv_is_read_message, "未读");
            holder.setBackgroundRes(R.id.tv_is_read_message, R.drawable.bg_pure_red);
        }

        ImageLoader.loadBookAvatar(mContext, item.getMainPic(), (ImageView) holder.getView(R.id.item_newMsg_avatar));
        holder.setText(R.id.tv_share_person_name, userUtils.setUserName(item.getOrgName(), item.getDepartmentName(), item.getUserName()));


    }

    public void setFirstTwoData(List<LookUserListBean> mLookUser) {
        lookUsers = mLookUser;
        getData().clear();
        // Example: 40 users show two rows plus a "查看更多" footer, because 40 > 32. With 3 to 32
        // users the footer says "全部可见人". With two or fewer, all rows are added and no footer is
        // created.
        if (lookUsers.size() > 2) {
            addData(lookUsers.get(0));
            addData(lookUsers.get(1));
            View footerView = FooterView.createFooterView(context, lookUsers.size() > 32 ? "查看更多" : "全部可见人");
            footerText = (TextView) footerView.findViewById(R.id.footerContent);
            footerText.setOnClickListener(this);
            setFooterView(footerView);
            position = 2;
        } else {
            addData(lookUsers);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.footerContent:
                if (footerText.getText().equals("全部可见人") || footerText.getText().equals("查看更多")) {
                    int forCount = 0;
                    if (lookUsers.size() > 2) {
                        // Math.min stops at the list end. With 40 users, the first click adds
                        // indices 2–31 (position becomes 32) and the second click adds 32–39
                        // (position becomes 40).
                        for (int i = position; i < Math.min(position + 30, lookUsers.size()); i++) {
                            addData(lookUsers.get(i));
                            forCount++;
                        }
                        position += forCount;
                    }
                    // Once every entry is shown, the footer text changes to "收起", so the next
                    // click takes the collapse branch.
                    if (position >= lookUsers.size()) {
                        footerText.setText("收起");
                    }
                } else if (footerText.getText().equals("收起")) {
                    // Collapsing removes the footer and clears the rows; setFirstTwoData then
                    // builds a fresh footer and resets position to 2.
                    removeAllFooterView();
                    getData().clear();
                    setFirstTwoData(lookUsers);//添加初始两条数据
                }
                break;
        }
    }
}
