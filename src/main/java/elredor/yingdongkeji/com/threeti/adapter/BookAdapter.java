/*
 * Lists the organizations of a contact book in a RecyclerView, with header rows for the project
 * leaders above them. Tapping a row flips that organization's showMember flag and rebinds only
 * that row. convert then either attaches a nested BookOrgAdapter listing the organization's
 * departments or hides the nested list. setHeaderData builds one header row per person in a JSON
 * array, and the last person parsed is also passed with every look-button click. The
 * OnBookClickListener is copied into header holders and nested adapters when they are created, so
 * it must be set before setHeaderData and before rows are bound to reach them.
 */
package elredor.yingdongkeji.com.threeti.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.BookBean;
import elredor.yingdongkeji.com.threeti.Bean.BookMemberBean;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.callback.OnBookClickListener;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;

//通讯录单位列表展示
public class BookAdapter extends BaseQuickAdapter<BookBean, BaseViewHolder> {

    private static final String TAG = "BookAdapter";

    private Context context;

    /**
     * Parsed header members; createMemberBean ends up holding the last entry after setHeaderData.
     */
    private List<BookMemberBean> createList;
    private BookMemberBean createMemberBean;

    /**
     * The look button reads this at click time, while header holders and nested adapters copy it
     * when they are built.
     */
    private OnBookClickListener onBookClickListener;

    public void setOnBookClickListener(OnBookClickListener onBookClickListener) {
        this.onBookClickListener = onBookClickListener;
    }

    public BookAdapter(Context context) {
        super(R.layout.item_book);
        this.context = context;
        // Item and child click handlers are registered once, here.
        setListener();
    }

    private void setListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemClick: 点击位置：" + position);
                // The library passes the data index here, with header rows already excluded.
                onClick(position);
            }
        });

        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.bookLook:
                        if (onBookClickListener != null) {
                            //项目查看按钮
                            Log.d(TAG, "onItemChildClick: 点击了查看按钮" + position);
                            // Sends the clicked organization's id together with the last header
                            // member; createMemberBean is still null if setHeaderData has not run.
                            onBookClickListener.onLookClick(getData().get(position).getId(), createMemberBean);
                        }
                        break;
                }
            }
        });
    }

    /**
     * TODO 打开或者关闭下级单位
     **/
    private void onClick(int position) {
        //切换显示或隐藏标识，刷新位置需加上头部个数
        getData().get(position).setShowMember(!getData().get(position).isShowMember());
        // Adapter positions count header rows first, so with 2 headers data index 0 is refreshed
        // at position 2.
        notifyItemChanged(getHeaderLayoutCount() + position);
    }

    /**
     * Runs on every bind, including the rebind after a toggle. The index text subtracts header
     * rows from the layout position, so with 2 headers the first organization, at layout position
     * 2, shows "D1". The look button is registered at the end so its taps reach the child click
     * handler.
     */
    @Override
    protected void convert(BaseViewHolder helper, BookBean item) {
        //单位名称
        helper.setText(R.id.orgTitle, item.getShortName() + "(" + item.getTypeName() + ")");

        //编号 = 布局位置 - 头部个数 + 1
        helper.setText(R.id.bookIndex, "D" + (helper.getLayoutPosition() - getHeaderLayoutCount() + 1));

        //成员列表
        RecyclerView rv = helper.getView(R.id.orgRv);

        //判断是否显示下级部门
        if (item.isShowMember()) {
            rv.setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.bookIv, R.mipmap.arrow_orange_down);
            // A new layout manager and nested adapter are created on each bind of an expanded row,
            // so the nested list always reflects the current item and listener.
            rv.setLayoutManager(new LinearLayoutManager(context));
            BookOrgAdapter adapter = new BookOrgAdapter(context, item);
            adapter.setOnClickListener(onBookClickListener);
            rv.setAdapter(adapter);
        } else {
            // Hiding only changes visibility; a nested adapter left from an earlier bind stays
            // attached but takes no space.
            rv.setVisibility(View.GONE);
            helper.setImageResource(R.id.bookIv, R.mipmap.arrow_orange_right);
        }

        //查看跳转
        helper.addOnClickListener(R.id.bookLook);
    }

    /**
     * 通讯录页面头部
     * TODO 头部添加多个头
     */
    public void setHeaderData(String projectLeader) {
        Log.d(TAG, "setHeaderData: 创建人数据：" + projectLeader);
        // Each call parses the JSON again and adds more header views, without removing the earlier
        // ones.
        createList = JSON.parseArray(projectLeader, BookMemberBean.class);

        for (int i = 0; i < createList.size(); i++) {
            createMemberBean = createList.get(i);
            // Inflated with no parent, so the list that hosts the header decides its layout.
            View view = LayoutInflater.from(context).inflate(R.layout.header_book_view, null);
            HeaderViewHolder viewHolder = new HeaderViewHolder(view, createMemberBean);
            initHolderData(viewHolder, createMemberBean);
            addHeaderView(view);
        }
    }

    private void initHolderData(HeaderViewHolder viewHolder, BookMemberBean bean) {
        //TODO 头像
        ImageLoader.loadBookAvatar(context, bean.getMainPic(), viewHolder.bookHeadAvatar);

        //TODO 真实姓名
        viewHolder.bookHeadName.setText(bean.getUserName());

        //TODO 个人标识
        setPersonalTag(context, viewHolder.bookHeadTag, bean);

        // Copies the listener as it is now; a listener set later does not reach headers already
        // built.
        viewHolder.setOnClickListener(onBookClickListener);
    }

    public class HeaderViewHolder implements View.OnClickListener {

        private EaseImageView bookHeadAvatar;
        private TextView bookHeadName;
        private LinearLayout bookHeadTag;
        private OnBookClickListener onBookClickListener;
        private BookMemberBean bean;

        public HeaderViewHolder(View view, BookMemberBean bean) {
            this.bean = bean;
            findView(view);
        }

        @Override
        public void onClick(View v) {

            // Clicks do nothing when no listener was handed in; the tag view opens the same
            // nickname action as the name.
            if (onBookClickListener != null) {
                switch (v.getId()) {
                    case R.id.bookHeadAvatar:
                        onBookClickListener.onAvatarClick(bean);
                        break;
                    case R.id.bookHeadName:
                        onBookClickListener.onNickNameClick(bean);
                        break;
                    case R.id.bookHeadTag:
                        onBookClickListener.onNickNameClick(bean);
                        break;
                    case R.id.bookHeadLog:
                        onBookClickListener.onLogClick(bean);
                        break;
                    case R.id.bookHeadPhone:
                        onBookClickListener.onPhoneClick(bean);
                        break;
                    case R.id.bookHeadChat:
                        onBookClickListener.onChatIconClick(bean);
                        break;
                }
            }

        }

        private void findView(View view) {

            //头像
            bookHeadAvatar = (EaseImageView) view.findViewById(R.id.bookHeadAvatar);
            //真实名字
            bookHeadName = (TextView) view.findViewById(R.id.bookHeadName);
            //个人标识
            bookHeadTag = (LinearLayout) view.findViewById(R.id.bookHeadTag);

            bookHeadAvatar.setOnClickListener(this);
            bookHeadName.setOnClickListener(this);
            bookHeadTag.setOnClickListener(this);

            // Log, phone and chat views are not kept as fields; only their clicks are wired to
            // this holder.
            view.findViewById(R.id.bookHeadLog).setOnClickListener(this);

            view.findViewById(R.id.bookHeadPhone).setOnClickListener(this);

            view.findViewById(R.id.bookHeadChat).setOnClickListener(this);

        }

        public void setOnClickListener(OnBookClickListener onClickListener) {
            onBookClickListener = onClickListener;
        }

    }

    /**
     * 设置标识
     **/
    private void setPersonalTag(Context context, LinearLayout layout, BookMemberBean bean) {

        //创建人标识
        if (bean.getCreator().equals("Y")) {
            // Only a creator flag of exactly "Y" adds the founder icon; each header view is
            // freshly inflated, so the icon is added once per header.
            layout.addView(createImageView(context, R.mipmap.maillist_item_founder));
        }

    }

    /**
     * 创建图片
     **/
    private View createImageView(Context context, @DrawableRes int imgResId) {
        // Created without layout params, so the parent layout applies its defaults when the view
        // is added.
        ImageView iv = new ImageView(context);
        iv.setImageResource(imgResId);
        return iv;

    }

}
