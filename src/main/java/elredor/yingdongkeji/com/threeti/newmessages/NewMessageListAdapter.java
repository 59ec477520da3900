/*
 * Renders a mixed list of message items in a RecyclerView, choosing one of three row layouts from
 * each item's style string: notices, event-change logs and system notices. getItemViewType maps
 * the style to an int, onCreateViewHolder inflates the matching holder, and onBindViewHolder hands
 * the holder to a per-type bind method that reads the item from the shared mList. Notice rows fill
 * nested grids or lists for images and attachments. Event-change rows color a keyword in their
 * description. Every row type reports taps through the optional OnBtnClickCallBack with the
 * position and the item.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.View.RCImageView;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UiUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

/**
 * Uses the raw RecyclerView.Adapter type so one adapter can hold three unrelated holder classes;
 * onBindViewHolder tells them apart with instanceof.
 */
public class NewMessageListAdapter extends RecyclerView.Adapter {
    /**
     * Replaced as a whole by setmList and may become null that way, which getItemCount treats as
     * an empty list.
     */
    private List<TBAdvert> mList;
    private Context mContext;
    private final UserUtils userUtils;
    private OnBtnClickCallBack callBack;
    /**
     * Read once at construction; notice rows whose creator equals this id get a colored avatar
     * border.
     */
    private final String userId;
    /**
     * Style strings as returned by TBAdvert.getStyle(); each maps to one of the view-type ints
     * below, and any other style falls back to TYPE_NOTICE_INT.
     */
    private final String TYPE_NOTICE = "notice";
    private final String TYPE_UPDATELOGS = "updateLogs";
    private final String TYPE_SYSTEMNOTICE = "systemNotice";
    private final int TYPE_NOTICE_INT = 1;
    private final int TYPE_UPDATELOGS_INT = 2;
    private final int TYPE_SYSTEMNOTICE_INT = 3;

    /**
     * The list starts empty so the adapter can be attached before data arrives; callBack may be
     * null, in which case no click listeners are installed.
     */
    public NewMessageListAdapter(Context mContext, OnBtnClickCallBack callBack) {
        this.mContext = mContext;
        mList = new ArrayList<>();
        userUtils = new UserUtils();
        this.callBack = callBack;
        userId = LocalDataPackage.getInstance().getUserId();
    }

    /**
     * Stores the given list itself and redraws every row; passing null shows an empty list.
     */
    public void setmList(List<TBAdvert> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * Example: style "updateLogs" yields 2 and an UpdateLogsHolder, while an unknown style yields
     * 1 and is bound as a notice row.
     */
    @Override
    public int getItemViewType(int position) {
        int retuns = TYPE_NOTICE_INT;
        switch (mList.get(position).getStyle()) {
            case TYPE_NOTICE:
                retuns = TYPE_NOTICE_INT;
                break;
            case TYPE_UPDATELOGS:
                retuns = TYPE_UPDATELOGS_INT;
                break;
            case TYPE_SYSTEMNOTICE:
                retuns = TYPE_SYSTEMNOTICE_INT;
                break;
            default:
                retuns = TYPE_NOTICE_INT;
                break;
        }
        return retuns;
    }

    /**
     * getItemViewType only returns 1, 2 or 3, so one of these cases always assigns the holder.
     * Event-change and system-notice rows share one layout and differ only in which views their
     * holder looks up and fills.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_NOTICE_INT:
                //普通（消息提醒）
                holder = new NoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gonggao_list, parent, false));
                break;
            case TYPE_UPDATELOGS_INT:
                //事件变更
                holder = new UpdateLogsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intelligence_recommend, parent, false));
                break;
            case TYPE_SYSTEMNOTICE_INT:
                //系统通知
                holder = new SystemnoticeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_intelligence_recommend, parent, false));
                break;

        }
        return holder;
    }

    /**
     * Branches on the holder's class rather than the view type, so each bind method receives its
     * own holder type; the order of checks does not matter because the three classes are
     * unrelated.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // 分类UI
        if (holder instanceof NoticeHolder) {
            bindNoticeHolder(((NoticeHolder) holder), position);
        } else if (holder instanceof UpdateLogsHolder) {
            updateLogsHolder(((UpdateLogsHolder) holder), position);
        } else if (holder instanceof SystemnoticeHolder) {
            systemnoticeHolder(((SystemnoticeHolder) holder), position);
        }
    }

    /**
     * Fills a notice row. Style-specific content is set only when the item's style is exactly
     * "notice"; an item that reached this holder through the default fallback gets just its time,
     * unread marker and click handlers.
     */
    private void bindNoticeHolder(NoticeHolder holder, int position) {
        TBAdvert advert = mList.get(position);
        if (TextUtils.equals(TYPE_NOTICE, advert.getStyle())) {
            if (TextUtils.equals(userId, advert.getCreatePerson())) {
                // 1.2 dp is converted to pixels for the screen density. The else branch resets the
                // width to zero because RecyclerView reuses holders and a border from an earlier
                // item would otherwise remain.
                holder.mHeader.setBorderWidth(UiUtils.dip2px(mContext, 1.2f));
                holder.mHeader.setBorderColor(mContext.getResources().getColor(R.color.project_blue));
            } else {
                holder.mHeader.setBorderWidth(0);
            }
            //头像
            GlideImgManager.glideLoaderCrop(mContext, advert.getMainPic(), R.mipmap.man_head, R.mipmap.man_head, holder.mHeader);
            //标题
            if (!TextUtils.isEmpty(advert.getTitle())) {
                // The title takes priority; the notice text is used only when the title is empty,
                // and when both are empty the title view is not set here.
                holder.mTitle.setText(advert.getTitle());
            } else if (!TextUtils.isEmpty(advert.getProjectNotice())) {
                holder.mTitle.setText(advert.getProjectNotice());
            }

            //浏览数量
            if (TextUtils.isEmpty(advert.getUserLogCount())) {
                // An empty or null count is shown as "0" rather than blank; likes and comments
                // below follow the same rule.
                holder.tv_look_number.setText("0");
            } else {
                holder.tv_look_number.setText(advert.getUserLogCount());
            }
            //点赞
            if (TextUtils.isEmpty(advert.getLikeNumber())) {
                holder.tv_zan_number.setText("0");
            } else {
                holder.tv_zan_number.setText(advert.getLikeNumber());
            }
            //评论
            if (TextUtils.isEmpty(advert.getConmmetNumber())) {
                holder.tv_comment_number.setText("0");
            } else {
                holder.tv_comment_number.setText(advert.getConmmetNumber());
            }

            //内容部分(发布人)
            holder.mContent.setText(userUtils.setUserName(advert.getOrgName(),
                    advert.getDepartmentName(), advert.getUserName()) +
                    "  ");
            //描述
            if (!TextUtils.isEmpty(advert.getProjectNotice())) {
                // The description frame is shown only when there is notice text and is hidden
                // otherwise, so the row collapses.
                holder.mSubContentFl.setVisibility(View.VISIBLE);
                holder.mSubContent.setText(advert.getProjectNotice());
            } else {
                holder.mSubContentFl.setVisibility(View.GONE);
            }
            if (advert.getProjectNoticeResource() != null && advert.getProjectNoticeResource().size() > 0) {
                // The attachment icon depends only on whether attachments exist, not on the
                // image-first choice below, so an item with both images and files shows a blue
                // attachment icon while its file list stays hidden.
                holder.img_type_attachment.setImageResource(R.drawable.icon_small_attach_blue);
            } else {
                holder.img_type_attachment.setImageResource(R.drawable.icon_small_attach_gray);
            }
            //图片优先，没有图片时显示附件
            if (!TextUtils.isEmpty(advert.getUrl())) {
                // getUrl may hold several comma-separated image paths; getImgPath turns them into
                // a three-column grid, and the file list is hidden because images take priority.
                getImgPath(advert.getUrl(), holder.mImgsRv);
                holder.mFilesRv.setVisibility(View.GONE);
                holder.img_type_pic.setImageResource(R.drawable.icon_small_pic_blue);
            } else {
                holder.mImgsRv.setVisibility(View.GONE);
                holder.img_type_pic.setImageResource(R.drawable.icon_small_pic_gray);
                if (advert.getProjectNoticeResource() != null && advert.getProjectNoticeResource().size() > 0) {
                    holder.mFilesRv.setVisibility(View.VISIBLE);
                    // A fresh layout manager and adapter are set on every bind, so the nested list
                    // shows this item's attachments even when the holder last showed another item.
                    holder.mFilesRv.setLayoutManager(new LinearLayoutManager(mContext));
                    holder.mFilesRv.setAdapter(new NewAttachAdapter(advert.getProjectNoticeResource()));
                } else {
                    holder.mFilesRv.setVisibility(View.GONE);
                }
            }

        }
        // Time and unread state are set for every item routed to this holder, whatever its style.
        holder.mTime.setText(TimeUtils.getDateToString(advert.getCreateTime(), null));
        // Only the exact value "unlook" shows the unread dot; INVISIBLE keeps its space, so the
        // layout does not shift between read and unread rows.
        if (TextUtils.equals("unlook", mList.get(position).getLookORunlook())) {
            holder.unRead.setVisibility(View.VISIBLE);
        } else {
            holder.unRead.setVisibility(View.INVISIBLE);
        }
        // Listeners are attached on every bind and capture this position, replacing any set for an
        // earlier item. Each click reads mList at click time, not at bind time.
        if (callBack != null) {
            holder.mHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onChildBtnClick(v, position, mList.get(position));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onmItemClick(position, mList.get(position));
                }
            });
            holder.mImgsRv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onmItemClick(position, mList.get(position));
                }
            });
            // Touches on the nested image grid are passed to the row view, so tapping the pictures
            // still fires the row's click listener. Returning the row's result means the grid does
            // not handle a touch the row has consumed.
            holder.mImgsRv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.itemView.onTouchEvent(event);
                }
            });

            // Same forwarding for the attachment list, so a tap on a file also reaches the row's
            // click listener.
            holder.mFilesRv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return holder.itemView.onTouchEvent(event);
                }
            });
        }
    }

    /**
     * 系统通知
     *
     * @param holder
     * @param pos
     */
    private void systemnoticeHolder(SystemnoticeHolder holder, final int pos) {
        // The title embeds the version name when one is present and uses a fixed prompt otherwise;
        // only the title, time and click handlers are set for this row type.
        if (!TextUtils.isEmpty(mList.get(pos).getVersionName())) {
            holder.tv_title.setText("链工作" + mList.get(pos).getVersionName() + "新版本更新了，快来体验吧!");
        } else {
            holder.tv_title.setText("链工作有新版本了，快来更新吧!");
        }
        holder.tv_time.setText(TimeUtils.getDateToString(mList.get(pos).getCreateTime(), null));
        if (callBack != null) {
            // The avatar and the row report taps to different callback methods, so the caller can
            // tell them apart.
            holder.rciv_people_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onChildBtnClick(v, pos, mList.get(pos));
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onmItemClick(pos, mList.get(pos));
                }
            });
        }
    }

    /**
     * 事件变更
     *
     * @param holder
     * @param pos
     */
    private void updateLogsHolder(UpdateLogsHolder holder, final int pos) {
        // The item's main picture goes into the avatar view through GlideImgManager. The name line
        // is the same fixed text for every event-change row.
        GlideImgManager.glideLoader(mContext, mList.get(pos).getMainPic(), R.drawable.ic_newindex_projectchange, R.drawable.ic_newindex_projectchange, holder.rciv_people_head);
        holder.tv_people_name.setText("事件变更");
        // The description is shown with one keyword or segment colored; see settitleColor.
        settitleColor(mList.get(pos).getUpdateDesc(), holder.tv_title);
        holder.tv_time.setText(TimeUtils.getDateToString(mList.get(pos).getCreateTime(), null));
        // Only row taps are reported for this row type; its avatar gets no listener of its own.
        if (callBack != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onmItemClick(pos, mList.get(pos));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The null check is needed because setmList accepts any list, including null.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up every view of the notice layout once per holder, so binding does not repeat
     * findViewById calls.
     */
    class NoticeHolder extends RecyclerView.ViewHolder {
        private EaseImageView mHeader;
        private TextView mTitle;
        private TextView tv_look_number;
        private TextView tv_zan_number;
        private TextView tv_comment_number;
        private TextView mContent;
        private TextView mSubContent;
        private TextView mTime;
        private RecyclerView mImgsRv;
        private RecyclerView mFilesRv;
        private ImageView unRead;//未读标识
        private LinearLayout mImgsFilesRoot;      //图片根界面
        private FrameLayout mSubContentFl;//根界面
        private ImageView img_type_attachment;//附件
        private ImageView img_type_pic;//图片
        private LinearLayout ll_something;

        public NoticeHolder(View itemView) {
            super(itemView);
            mHeader = itemView.findViewById(R.id.item_newMsg_avatar);
            mTitle = itemView.findViewById(R.id.item_newmsg_title);
            tv_look_number = itemView.findViewById(R.id.tv_look_number);
            tv_zan_number = itemView.findViewById(R.id.tv_zan_number);
            tv_comment_number = itemView.findViewById(R.id.tv_comment_number);
            mContent = itemView.findViewById(R.id.item_newMsg_subtitle_tv);
            mSubContent = itemView.findViewById(R.id.item_newMsg_subContent_tv);
            mTime = itemView.findViewById(R.id.item_newmsg_time);
            mImgsRv = itemView.findViewById(R.id.item_newMsg_imgs_rv);
            mFilesRv = itemView.findViewById(R.id.item_newMsg_files_rv);
            unRead = itemView.findViewById(R.id.msgList_unread_iv);
            img_type_attachment = itemView.findViewById(R.id.img_type_attachment);
            img_type_pic = itemView.findViewById(R.id.img_type_pic);
            mImgsFilesRoot = itemView.findViewById(R.id.item_newMsg_imgsFiles_root);
            ll_something = itemView.findViewById(R.id.ll_something);
            mSubContentFl = itemView.findViewById(R.id.item_newMsg_subContent_fl);
        }
    }

    /**
     * 系统通知
     */
    class SystemnoticeHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_title;
        RCImageView rciv_people_head;

        /**
         * Uses the shared item_intelligence_recommend layout but looks up only the time, title and
         * avatar views.
         */
        public SystemnoticeHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            rciv_people_head = itemView.findViewById(R.id.rciv_people_head);
        }
    }

    /**
     * 事件变更
     */
    class UpdateLogsHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_title;
        private TextView tv_people_name;
        RCImageView rciv_people_head;

        /**
         * Same shared layout as the system-notice row, plus the name view, which the event-change
         * bind sets to fixed text.
         */
        public UpdateLogsHolder(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_people_name = itemView.findViewById(R.id.tv_people_name);
            rciv_people_head = itemView.findViewById(R.id.rciv_people_head);
        }
    }

    /**
     * Splits a comma-separated path string into image entries for a three-column grid, or hides
     * the grid when no entries are left. Example: "a.jpg,b.jpg" gives two cells and a bare "a.jpg"
     * takes the no-comma branch and gives one. A lone "," splits to an empty array because
     * String.split drops trailing empty strings, so the grid is hidden.
     */
    private void getImgPath(String path, RecyclerView mImgRecy) {
        if (!TextUtils.isEmpty(path)) {
            List<String> mImgs = new ArrayList<>();
            mImgs.clear();
            if (path.contains(",")) {
                String[] arr = path.split(",");
                if (arr != null && arr.length > 0) {
                    for (String s : arr) {
                        mImgs.add(s);
                    }
                    mImgRecy.setLayoutManager(new GridLayoutManager(mContext, 3));
                    mImgRecy.setAdapter(new NewPicAdapter(mImgs));
                    mImgRecy.setVisibility(View.VISIBLE);
                } else {
                    mImgRecy.setVisibility(View.GONE);
                }
            } else {
                mImgs.add(path);
                mImgRecy.setLayoutManager(new GridLayoutManager(mContext, 3));
                mImgRecy.setAdapter(new NewPicAdapter(mImgs));
                mImgRecy.setVisibility(View.VISIBLE);
            }
        } else {
            mImgRecy.setVisibility(View.GONE);
        }
    }

    /**
     * Receives taps from every row type: onChildBtnClick for the avatar, with that view, and
     * onmItemClick for the whole row. Both get the position captured at bind time and the item
     * found at that position when the tap happens.
     */
    public interface OnBtnClickCallBack {
        void onChildBtnClick(View view, int pos, TBAdvert data);

        void onmItemClick(int position, TBAdvert data);

    }

    /**
     * Picks one keyword in an event-change description and colors it through setLightText. The
     * first matching branch wins, so the order matters. Example: text containing both "删除并退出" and
     * "被删除" takes the first branch, which colors the longer phrase "删除并退出项目" only if that whole
     * phrase is present.
     */
    private void settitleColor(String updateDesc, TextView mTitleTv) {
        if (TextUtils.isEmpty(updateDesc)) {
            // An empty description shows a fixed default title instead.
            mTitleTv.setText("项目事件变更");
            return;
        }
        if (updateDesc.contains("删除并退出")) {
            setLightText(updateDesc, "删除并退出项目", null, mTitleTv);
        } else if (updateDesc.contains("创建")) {
            setLightText(updateDesc, "创建", null, mTitleTv);
        } else if (updateDesc.contains("成为")) {
            // Every branch under "成为" colors the same word, so the result does not depend on which
            // of them matches.
            String[] arr = updateDesc.split("-");
            if (arr != null && arr.length > 1) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else if (updateDesc.contains("单位成员")) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else if (updateDesc.contains("部门负责人")) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else if (updateDesc.contains("成员")) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else if (updateDesc.contains("单位代表")) {
                setLightText(updateDesc, "成为", null, mTitleTv);
            } else {
                setLightText(updateDesc, "成为", null, mTitleTv);
            }
        } else if (updateDesc.contains("改名为")) {
            setLightText(updateDesc, "改名为", null, mTitleTv);
        } else if (updateDesc.contains("归档")) {
            if (updateDesc.contains("被归档")) {
                // For "被归档" text with dashes, the last dash-separated segment is colored: "A-B被归档"
                // splits to ["A","B被归档"] and colors "B被归档". Without a dash, the whole description
                // is colored.
                String[] arr = updateDesc.split("-");
                if (arr != null && arr.length > 1) {
                    setLightText(updateDesc, null, arr[arr.length - 1], mTitleTv);
                } else {
                    setLightText(updateDesc, updateDesc, null, mTitleTv);
                }
            } else {
                setLightText(updateDesc, "归档", null, mTitleTv);
            }
        } else if (updateDesc.contains("修改")) {
            setLightText(updateDesc, "修改", null, mTitleTv);
        } else if (updateDesc.contains("被删除")) {
            setLightText(updateDesc, "被删除", null, mTitleTv);
        } else if (updateDesc.contains("拒绝")) {
            setLightText(updateDesc, "拒绝", null, mTitleTv);
        } else if (updateDesc.contains("同意")) {
            setLightText(updateDesc, "同意", null, mTitleTv);
        } else {
            // A description with none of the keywords is shown as plain text.
            mTitleTv.setText(updateDesc);
        }
    }

    /**
     * Colors the first occurrence of each non-empty part with text_colo_red_light2 and sets the
     * result on the view; a part that is not found is skipped. Example: allText "X创建了项目" with
     * partText "创建" finds start 1 and colors characters 1 to 3. SPAN_EXCLUSIVE_EXCLUSIVE keeps
     * text inserted later at either edge uncolored.
     */
    private void setLightText(String allText, String partText, String partText2, TextView textView) {
        if (TextUtils.isEmpty(allText)) {
            return;
        }
        SpannableString sp = new SpannableString(allText);
        if (!TextUtils.isEmpty(partText)) {
            int start = allText.indexOf(partText);
            if (start >= 0) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_colo_red_light2));
                sp.setSpan(redSpan, start, start + partText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (!TextUtils.isEmpty(partText2)) {
            int start = allText.indexOf(partText2);
            if (start >= 0) {
                ForegroundColorSpan redSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.text_colo_red_light2));
                sp.setSpan(redSpan, start, start + partText2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(sp);
    }

}
