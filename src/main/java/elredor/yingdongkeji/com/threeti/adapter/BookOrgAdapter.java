/*
 * Builds one flat list for an organisation's contact book from three JSON array strings held in a
 * BookBean. Leaders come first, then one placeholder row per department, then ordinary members,
 * and each row carries a tag: 1 for a leader, 2 for a member, 3 for a department. The constructor
 * parses the strings, merges them into the adapter and installs the click handlers. convert then
 * picks the member layout or the department layout from the tag. Tapping a department row flips
 * its show-member flag and rebinds it, which nests a BookMemberAdapter inside that row. Taps on a
 * row's child views go to the OnBookClickListener, if one is set.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.BookBean;
import elredor.yingdongkeji.com.threeti.Bean.BookDepartmentBean;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.View.ImaginaryView;
import elredor.yingdongkeji.com.threeti.callback.OnBookClickListener;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

public class BookOrgAdapter extends BaseQuickAdapter<BookMemberBean,BaseViewHolder> {
    private static final String TAG = "BookOrgAdapter";
    private Context context;
    private OnBookClickListener onBookClickListener;
    private List<BookMemberBean> leaderBeans;
    private List<BookMemberBean> memberBeans;
    private List<BookDepartmentBean> departmentBeans;
    /**
     * Merged rows built by combiningData. onClick reads positions from this list, while
     * onChildClick reads getData(), which receives the same items in the same order through
     * addData.
     */
    private List<BookMemberBean> data;
    public BookOrgAdapter(Context context, BookBean bookBean) {
        super(R.layout.item_book_org);
        this.context = context;
        // Each of the three bean getters supplies a JSON array string. It is parsed once here, so
        // later changes to bookBean do not reach the rows.
        leaderBeans = JSON.parseArray(bookBean.getOrgLeader(), BookMemberBean.class);
        memberBeans = JSON.parseArray(bookBean.getOrgMember(), BookMemberBean.class);
        departmentBeans = JSON.parseArray(bookBean.getDepartmentList(), BookDepartmentBean.class);
        // Must run after all three lists are parsed, since it reads each of them.
        combiningData();
        setOnClickListener();
    }

    private void setOnClickListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClick(position);
            }
        });
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                onChildClick(view,position);
            }
        });
    }

    /**
     * Row order is leaders, departments, members. For example, 2 leaders, 3 departments and 4
     * members give 9 rows, with the departments at positions 2 to 4 and the members at 5 to 8.
     */
    private void combiningData() {//组合数据
        data = new ArrayList<>();
        for (int i = 0; i < leaderBeans.size(); i++) {
            // The tag is set on the parsed beans themselves; convert and onClick switch on it.
            leaderBeans.get(i).setTag(1);
            LogUtils.e(leaderBeans.size());
        }
        data.addAll(leaderBeans);
        for (BookDepartmentBean bean : departmentBeans) {
            LogUtils.e(departmentBeans.size());
            // A department has no member fields of its own, so it is wrapped in an empty
            // BookMemberBean that carries the department bean. This lets one adapter type hold
            // every kind of row.
            BookMemberBean bookMemberBean = new BookMemberBean();
            bookMemberBean.setTag(3);
            bookMemberBean.setBookDepartmentBean(bean);
            data.add(bookMemberBean);
        }
        for (int i = 0; i < memberBeans.size(); i++) {
            memberBeans.get(i).setTag(2);
        }
        data.addAll(memberBeans);
        // Appends the merged rows to the adapter's own list and notifies the view.
        addData(data);
    }

    /**
     * Only views registered with addOnClickListener in convert arrive here. The view id decides
     * which callback receives the row's bean, and nothing happens while no listener is set.
     */
    private void onChildClick(View view,int position) {
        if(onBookClickListener!=null){
            switch (view.getId()) {
                case R.id.bookOrgAvatar:
                    onBookClickListener.onAvatarClick(getData().get(position));
                    break;
                case R.id.bookOrgName:
                    onBookClickListener.onNickNameClick(getData().get(position));
                    break;
                case R.id.bookOrgLog:
                    onBookClickListener.onLogClick(getData().get(position));
                    break;
                case R.id.bookOrgPhone:
                    onBookClickListener.onPhoneClick(getData().get(position));
                    break;
                case R.id.bookOrgChat:
                    onBookClickListener.onChatIconClick(getData().get(position));
                    break;
            }
        }
    }

    /**
     * Only department rows (tag 3) respond. Flipping showMember and notifying just this position
     * makes convert run again for it, which expands or collapses its nested list.
     */
    private void onClick(int position) {
        BookMemberBean bean = data.get(position);
        switch (bean.getTag()){
            case 3:
                Log.d(TAG, "onClick: 点击第"+position);
                bean.getBookDepartmentBean().setShowMember(!bean.getBookDepartmentBean().isShowMember());
                notifyItemChanged(position);
                break;
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, BookMemberBean item) {
        // Every item view holds both layouts, so both visibilities are set on each bind; otherwise
        // a recycled view would keep whichever layout it showed last.
        helper.setVisible(R.id.bookPurLayout,item.getTag()== 3);
        helper.setVisible(R.id.bookMemberLayout,item.getTag()!= 3);
        // The five child views are registered on every row, including department rows, where they
        // sit inside the hidden member layout.
        helper.addOnClickListener(R.id.bookOrgName);
        helper.addOnClickListener(R.id.bookOrgAvatar);
        helper.addOnClickListener(R.id.bookOrgLog);
        helper.addOnClickListener(R.id.bookOrgPhone);
        helper.addOnClickListener(R.id.bookOrgChat);
        switch (item.getTag()){
            case 1:
                setLeaderData(helper, item);
                break;
            case 2:
                setMemberData(helper, item);
                break;
            case 3:
                setDepartmentData(helper, item);
                break;
        }

    }

    private void setLeaderData(BaseViewHolder helper, BookMemberBean item) {
        // Hides the nested list in case this view was last bound as an expanded department.
        helper.getView(R.id.bookPurRv).setVisibility(View.GONE);
        helper.setText(R.id.bookOrgName,item.getUserName());
        // Level 1 gets the manager badge. Resource id 0 clears the image so a recycled row does
        // not keep a badge it no longer earns.
        if(item.getLevel()==1){
            helper.setImageResource(R.id.bookDes,R.mipmap.maillist_item_manager);
        }else{
            helper.setImageResource(R.id.bookDes,0);
        }
        // Leaders get a light blue background and members get white, which tells the two apart in
        // the list.
        helper.setBackgroundColor(R.id.bookMemberLayout, context.getResources().getColor(R.color.light_blue));
        ImageLoader.loadBookAvatar(context,item.getMainPic(), (EaseImageView) helper.getView(R.id.bookOrgAvatar));
    }

    private void setMemberData(BaseViewHolder helper, BookMemberBean item) {
        helper.getView(R.id.bookPurRv).setVisibility(View.GONE);
        helper.setImageResource(R.id.bookDes,0);
        helper.setText(R.id.bookOrgName,item.getUserName());
        helper.setBackgroundColor(R.id.bookMemberLayout, context.getResources().getColor(R.color.white));
        ImageLoader.loadBookAvatar(context,item.getMainPic(), (EaseImageView) helper.getView(R.id.bookOrgAvatar));
    }

    private void setDepartmentData(BaseViewHolder helper, BookMemberBean item) {
        helper.setBackgroundColor(R.id.bookPurLayout, context.getResources().getColor(R.color.white));
        BookDepartmentBean bean = item.getBookDepartmentBean();
        Log.d(TAG, "setDepartmentData: "+bean.isShowMember());
        // purList is a JSON array string, and its size is the head count shown in the title. For
        // example, three entries in a department named Sales give "Sales(3人)".
        JSONArray array = JSON.parseArray(bean.getPurList());
        helper.setText(R.id.bookPurTitle,bean.getDepartmentName()+"("+array.size()+"人)");
        RecyclerView bookPurRv = helper.getView(R.id.bookPurRv);
        ImaginaryView bookLine = helper.getView(R.id.bookLine);
        // While expanded, a new LinearLayoutManager and BookMemberAdapter are made on each bind.
        // The nested adapter receives the same click listener, so taps on nested members reach the
        // same callbacks. The arrow icon shows down while expanded and right while collapsed.
        if(bean.isShowMember()){
            Log.d(TAG, "setDepartmentData: 显示"+bookPurRv.getId());
            bookPurRv.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.bookPurIv,R.drawable.blue_down);
            bookPurRv.setLayoutManager(new LinearLayoutManager(context));
            BookMemberAdapter adapter = new BookMemberAdapter(context, bean);
            adapter.setOnClickListener(onBookClickListener);
            bookPurRv.setAdapter(adapter);
            bookLine.setTop(true);
            bookLine.setVisibility(View.VISIBLE);
        }else{
            Log.d(TAG, "setDepartmentData: 隐藏"+bookPurRv.getId());
            bookPurRv.setVisibility(View.GONE);
            helper.setImageResource(R.id.bookPurIv,R.drawable.blue_right);
            bookLine.setVisibility(View.GONE);
        }
    }


    /**
     * Child taps do nothing until this is called. Nested department adapters take whatever
     * listener is set at the time the department row is bound.
     */
    public void setOnClickListener(OnBookClickListener onClickListener) {
        this.onBookClickListener = onClickListener;
    }
}
