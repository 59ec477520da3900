/*
 * Lists the members of one department, parsed from the department's member JSON when the adapter
 * is built. Each row shows a name, a leader icon for level 3, an avatar and a dotted line whose
 * form marks the last row. Taps on the avatar, name, log, phone and chat views go through
 * onChildClick to the OnBookClickListener, along with the tapped member.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.BookDepartmentBean;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.View.ImaginaryView;
import elredor.yingdongkeji.com.threeti.callback.OnBookClickListener;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

//部门成员展示列表
public class BookMemberAdapter extends BaseQuickAdapter<BookMemberBean, BaseViewHolder> {

    /**
     * Parsed member list, also handed to addData; convert uses its size to find the last row.
     */
    private List<BookMemberBean> data;
    private Context context;

    private OnBookClickListener onBookClickListener;

    // 部门数据，成员列表取自其中
    private BookDepartmentBean bookDepartmentBean;

    public BookMemberAdapter(Context context, BookDepartmentBean bookDepartmentBean) {
        super(R.layout.item_book_member);
        this.context = context;
        this.bookDepartmentBean = bookDepartmentBean;
        data = JSON.parseArray(this.bookDepartmentBean.getPurList(), BookMemberBean.class);
        // The parsed members become the adapter's data in the constructor, so the list is full
        // from creation.
        addData(data);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildClick(view, position);
            }
        });
    }

    private void onChildClick(View view, int position) {

        // The listener is read at click time, so setting it after construction still works;
        // without one, taps are ignored.
        if (onBookClickListener != null) {
            switch (view.getId()) {
                /**查看个人主页**/
                case R.id.bookMemberAvatar:
                    onBookClickListener.onAvatarClick(getData().get(position));
                    break;
                /**添加昵称**/
                case R.id.bookMemberName:
                    onBookClickListener.onNickNameClick(getData().get(position));
                    break;
                /**查看日志**/
                case R.id.bookMemberLog:
                    onBookClickListener.onLogClick(getData().get(position));
                    break;
                /**打电话**/
                case R.id.bookMemberPhone:
                    onBookClickListener.onPhoneClick(getData().get(position));
                    break;
                /**聊天**/
                case R.id.bookMemberChat:
                    onBookClickListener.onChatIconClick(getData().get(position));
                    break;
            }
        }

    }

    @Override
    protected void convert(BaseViewHolder helper, BookMemberBean item) {
        //部门成员名称
        helper.setText(R.id.bookMemberName, item.getUserName());

        //TODO  部门负责人显示
        if (item.getLevel() == 3) {
            // Only level 3 gets the leader icon.
            helper.setImageResource(R.id.bookDes, R.mipmap.maillist_item_leader);
        } else {
            // Resource 0 clears the icon, so a recycled row does not keep the leader icon.
            helper.setImageResource(R.id.bookDes, 0);
        }

        //TODO  项目底色
        helper.setBackgroundColor(R.id.bookMemberLayout, context.getResources().getColor(R.color.white));

        //TODO  加载头像
        ImageLoader.loadBookAvatar(context, item.getMainPic(), (EaseImageView) helper.getView(R.id.bookMemberAvatar));

        // 对横线进行处理
        ImaginaryView imaginaryView = helper.getView(R.id.bookLine);
        // 如果是最后一条数据
        if (helper.getLayoutPosition() == data.size() - 1) {
            // No header views are added here, so layout position equals data index; with 3 members
            // only position 2 gets the bottom form.
            imaginaryView.setBottom(true);
        } else {
            // Other rows are reset explicitly because a recycled last row would otherwise keep the
            // bottom form.
            imaginaryView.setInit();
        }

        /** 点击事件 **/
        helper.addOnClickListener(R.id.bookMemberAvatar);
        // Each id registered here makes a tap on that view reach the child click handler from the
        // constructor; unregistered views produce no callback.
        helper.addOnClickListener(R.id.bookMemberName);

        helper.addOnClickListener(R.id.bookMemberLog);
        helper.addOnClickListener(R.id.bookMemberPhone);
        helper.addOnClickListener(R.id.bookMemberChat);
    }

    /**
     * Despite its name, this stores the book callback used for taps on child views.
     */
    public void setOnClickListener(OnBookClickListener onClickListener) {
        this.onBookClickListener = onClickListener;
    }
}
