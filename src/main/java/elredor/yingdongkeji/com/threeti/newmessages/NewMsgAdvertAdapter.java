/*
 * Feeds an AdvertSwitcher with pages, and each page shows a nested vertical list of message
 * entries. The switcher asks getCount and getItem for data, makeView for a fresh page and bindView
 * to fill it. bindView hands the page's sub-list to an inner RecyclerView adapter, resizes the
 * switcher to one or two rows and routes a tap on the page to the switcher's callback. Each
 * sub-entry is drawn according to its style string (notice, updateLogs or systemNotice), and
 * notices created by the current user get a bordered avatar.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.View.newproject.AdvertSwitcher;
import elredor.yingdongkeji.com.threeti.View.newproject.IAdvertAdapter;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class NewMsgAdvertAdapter implements IAdvertAdapter<TBAdvert> {
    private AdvertSwitcher mOneAdvert;
    private List<TBAdvert> mDatas;
    private Context mContext;
    /**
     * Read once at construction and final, so a later change of signed-in user is not seen here;
     * it is compared with each notice's creator to decide the avatar border.
     */
    private final String userId;

    private final UserUtils userUtils;

    public NewMsgAdvertAdapter(Context mContext, AdvertSwitcher oneAdvert, List<TBAdvert> mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
        this.mOneAdvert = oneAdvert;
        userUtils = new UserUtils();
        userId = LocalDataPackage.getInstance().getUserId();
    }

    @Override
    public int getCount() {
        // A null data list counts as zero pages instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public TBAdvert getItem(int position) {
        // A null or empty list, or any position past the end, yields a new blank TBAdvert instead
        // of throwing; with 2 items, position 2 returns a blank one.
        return mDatas != null && mDatas.size()>=1 && mDatas.size() > position ? mDatas.get(position) : new TBAdvert();
    }

    @Override
    public View makeView() {
        // Inflated with a null parent, so the layout_* attributes on the XML root are not applied;
        // the switcher supplies the page's layout params when it adds the view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_advert_newmsg, null);
        return view;
    }

    @Override
    public void bindView(final View view, TBAdvert data) {
        // A null item leaves the page as it was, with no list, no height change and no click
        // handler.
        if (data != null) {
            //列表
            RecyclerView mList = (RecyclerView) view.findViewById(R.id.item_advert_rv);
            mList.setLayoutManager(new LinearLayoutManager(mContext));
            mList.setAdapter(new SubAdapter(data.getSubList()));
            // Touches on the nested list are handed to the page itself so its click listener still
            // fires; when the page consumes the event, returning true keeps the RecyclerView from
            // handling it as well.
            mList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return view.onTouchEvent(event);
                }
            });

            // Height follows the size of this page's sub-list.
            setSwitcherHeight(data.getSubList());

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转-----公告
                    if (mOneAdvert != null && mOneAdvert.getMCallback() != null) {
                        mOneAdvert.getMCallback().onmItemClick();
                    }
                }
            });
        }
    }

    /**
     * 设置容器根据内容的高度自适应
     *
     * @param srcList
     */
    private void setSwitcherHeight(List<TBAdvert> srcList) {
        // A null or empty sub-list leaves the switcher's current height untouched.
        if (srcList != null && srcList.size() > 0) {
            // The switcher itself is resized, not the page, and it must already hold layout
            // params.
            ViewGroup.LayoutParams layoutParams = mOneAdvert.getLayoutParams();
            // One entry gives a 48dp height; two or more give 96dp, so a page with three entries
            // is still only 96dp tall.
            if (srcList.size() == 1) {
                layoutParams.height = UiUtils.dip2px(mContext, 48.f);
            } else if (srcList.size() >= 2) {
                layoutParams.height = UiUtils.dip2px(mContext, 96.f);
            } else {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            mOneAdvert.setLayoutParams(layoutParams);
        }
    }

    /**
     * An inner class, so it can reach the outer adapter's mContext, userId and userUtils.
     */
    private class SubAdapter extends RecyclerView.Adapter<SubAdapter.SubHomeMsgsHolder> {

        private List<TBAdvert> mSubList;

        public SubAdapter(List<TBAdvert> tbAnnounce) {
            mSubList = tbAnnounce;
        }

        @Override
        public SubHomeMsgsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_homemsg_subitem, null);
            return new SubHomeMsgsHolder(view);
        }

        @Override
        public void onBindViewHolder(SubHomeMsgsHolder holder, int position) {
            if (mSubList != null && mSubList.size() > 0) {
                // The style string selects the row layout. For a notice, the title falls back from
                // title to projectNotice, and the content line shows the creator's org, department
                // and name as joined by UserUtils.
                if (TextUtils.equals("notice", mSubList.get(position).getStyle())) {
                    if (!TextUtils.isEmpty(mSubList.get(position).getTitle())) {
                        holder.mTitle.setText(mSubList.get(position).getTitle());
                    } else if (!TextUtils.isEmpty(mSubList.get(position).getProjectNotice())) {
                        holder.mTitle.setText(mSubList.get(position).getProjectNotice());
                    }
                    // TextUtils.equals is null-safe, so a null userId matches only a null creator.
                    if (TextUtils.equals(userId, mSubList.get(position).getCreatePerson())) {
                        holder.mHeader.setBorderWidth(UiUtils.dip2px(mContext, 1.2f));
                        holder.mHeader.setBorderColor(mContext.getResources().getColor(R.color.project_blue));
                    } else {
                        holder.mHeader.setBorderWidth(0);
                    }
                    // Notice avatars are loaded with cropping and use the man_head placeholder for
                    // both the loading and the error image.
                    GlideImgManager.glideLoaderCrop(mContext, mSubList.get(position).getMainPic(), R.mipmap.man_head, R.mipmap.man_head, holder.mHeader);
                    holder.mContent.setText(userUtils.setUserName(mSubList.get(position).getOrgName(), mSubList.get(position).getDepartmentName(), mSubList.get(position).getUserName()) + "  ");
                } else if (TextUtils.equals("updateLogs", mSubList.get(position).getStyle())) {
                    if (!TextUtils.isEmpty(mSubList.get(position).getUpdateDesc())) {
                        holder.mTitle.setText(mSubList.get(position).getUpdateDesc());
                    } else {
                        holder.mTitle.setText("项目事件变更");
                    }
                    GlideImgManager.glideLoader(mContext, mSubList.get(position).getMainPic(), R.drawable.ic_newindex_projectchange, R.drawable.ic_newindex_projectchange, holder.mHeader);
                } else if (TextUtils.equals("systemNotice", mSubList.get(position).getStyle())) {
                    GlideImgManager.glideLoader(mContext, mSubList.get(position).getMainPic(), R.drawable.logo, R.drawable.logo, holder.mHeader);
                    if (!TextUtils.isEmpty(mSubList.get(position).getVersionName())) {
                        holder.mTitle.setVisibility(View.VISIBLE);
                        // The version name is spliced into the update prompt; without one, a
                        // generic update prompt is shown.
                        holder.mTitle.setText("链工作" + mSubList.get(position).getVersionName() + "新版本更新了，快来体验吧！");
                    } else {
                        holder.mTitle.setText("链工作有新版本了，快来更新吧!");
                    }
                }


                // Applies to every style: the creation time is formatted by TimeUtils with a null
                // pattern argument.
                holder.mTime.setText(TimeUtils.getDateToString(mSubList.get(position).getCreateTime(), null));
                // The unread dot shows only for the literal value unlook; INVISIBLE rather than
                // GONE keeps the row's layout the same size.
                if(TextUtils.equals("unlook", mSubList.get(position).getLookORunlook())){
                    holder.mUnread.setVisibility(View.VISIBLE);
                }else {
                    holder.mUnread.setVisibility(View.INVISIBLE);
                }
            }
        }


        @Override
        public int getItemCount() {
            return mSubList == null ? 0 : mSubList.size();
        }

        /**
         * Looks up the avatar, title, content, time and unread views once per inflated row, so
         * binding does no repeated findViewById.
         */
        class SubHomeMsgsHolder extends RecyclerView.ViewHolder {

            private EaseImageView mHeader;
            private TextView mTitle;
            private TextView mContent;
            private TextView mTime;
            private ImageView mUnread;

            public SubHomeMsgsHolder(View itemView) {
                super(itemView);

                mHeader = (EaseImageView) itemView.findViewById(R.id.item_newIndex_ev);
                mTitle = (TextView) itemView.findViewById(R.id.item_newindex_title);
                mContent = (TextView) itemView.findViewById(R.id.item_newindex_content);
                mTime = (TextView) itemView.findViewById(R.id.item_newindex_time);
                mUnread = (ImageView) itemView.findViewById(R.id.msgList_unread_iv);
            }
        }
    }

}
