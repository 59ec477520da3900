/*
 * Renders a list of notice entries as rows that show a sender avatar and name line, a title, body
 * text, a time and either images or attached files. setmList supplies the rows and redraws them
 * all. onBindViewHolder fills each row from the entry's originator and project notice. getImgPath
 * turns a comma-separated url string into a horizontal image strip. When an entry has images, its
 * files show only as an icon; otherwise they appear in their own horizontal list. Row taps go to
 * OnBtnClickCallBack with the bound position, and touches on either nested list are passed on to
 * the row.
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

import java.util.ArrayList;
import java.util.List;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;
import elredor.yingdongkeji.com.threeti.utils.GlideImgManager;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;
import elredor.yingdongkeji.com.threeti.utils.UserUtils;

public class NewMsgCheckAdapter extends RecyclerView.Adapter<NewMsgCheckAdapter.MsgCheckHolder> {
    /**
     * Starts as an empty list, but setmList may set it to null, which getItemCount counts as zero
     * rows.
     */
    private List<MsgCheckBean> mList;
    private Context context;
    private OnBtnClickCallBack callBack;
    private final UserUtils userUtils;

    public interface OnBtnClickCallBack {
        /**
         * Receives the adapter position that was captured when the row was bound.
         */
        void onmItemClick(int position);
    }

    public NewMsgCheckAdapter(Context context, OnBtnClickCallBack callBack) {
        this.context = context;
        mList = new ArrayList<>();
        userUtils = new UserUtils();
        this.callBack = callBack;
    }

    /**
     * Keeps the caller's list reference itself, so later edits to that list show up only after
     * another notify call on this adapter.
     */
    public void setmList(List<MsgCheckBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public MsgCheckHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newmsg_notice, parent, false);
        MsgCheckHolder msgCheckHolder = new MsgCheckHolder(inflate);
        return msgCheckHolder;
    }

    @Override
    public void onBindViewHolder(final MsgCheckHolder holder, final int position) {
        if (mList != null && mList.size() > 0) {
            if (mList.get(position).getPurOriginator() != null) {
                GlideImgManager.glideLoaderCrop(context, mList.get(position).getPurOriginator().getMainPic(),
                        R.mipmap.man_head, R.mipmap.man_head, holder.mHeader);
                // The name line comes from UserUtils.setUserName, which is given the organisation,
                // department and user name, with two spaces appended to its result.
                holder.mContent.setText(userUtils.setUserName(mList.get(position).getPurOriginator().getOrgName(),
                        mList.get(position).getPurOriginator().getDepartmentName(),
                        mList.get(position).getPurOriginator().getUserName()) + "  ");
            }
            if (mList.get(position).getProjectNotice() != null) {
                // Uses the title first and falls back to the notice body. For example, title ""
                // with body "Meeting moved" shows "Meeting moved" both here and in mSubContent
                // below.
                if (!TextUtils.isEmpty(mList.get(position).getProjectNotice().getTitle())) {
                    holder.mTitle.setText(mList.get(position).getProjectNotice().getTitle());
                } else if (!TextUtils.isEmpty(mList.get(position).getProjectNotice().getProjectNotice())) {
                    holder.mTitle.setText(mList.get(position).getProjectNotice().getProjectNotice());
                }
                if (!TextUtils.isEmpty(mList.get(position).getProjectNotice().getProjectNotice())) {
                    holder.mSubContent.setVisibility(View.VISIBLE);
                    holder.mSubContent.setText(mList.get(position).getProjectNotice().getProjectNotice());
                } else {
                    holder.mSubContent.setVisibility(View.GONE);
                }
                // createTime is formatted by TimeUtils with null passed as the second argument.
                holder.mTime.setText(TimeUtils.getDateToString(mList.get(position).getCreateTime(), null));
                // A non-empty url means the entry has images. The file list is hidden, and whether
                // resources exist only switches the small file icon on or off.
                if (!TextUtils.isEmpty(mList.get(position).getProjectNotice().getUrl())) {
                    getImgPath(mList.get(position).getProjectNotice().getUrl(), holder.mImgsRv);
                    holder.mFilsRv.setVisibility(View.GONE);
                    if (mList.get(position).getProjectNoticeResource() != null && mList.get(position).getProjectNoticeResource().size() > 0) {
                        holder.mHasFiles.setVisibility(View.VISIBLE);
                    } else {
                        holder.mHasFiles.setVisibility(View.GONE);
                    }
                } else {
                    // With no images, a fresh layout manager and MsgSubFilesAdapter over the
                    // resources are set on every bind, so a recycled row never keeps another
                    // entry's file list.
                    holder.mImgsRv.setVisibility(View.GONE);
                    holder.mHasFiles.setVisibility(View.GONE);
                    if (mList.get(position).getProjectNoticeResource() != null && mList.get(position).getProjectNoticeResource().size() > 0) {
                        holder.mFilsRv.setVisibility(View.VISIBLE);
                        holder.mFilsRv.setLayoutManager(new LinearLayoutManager(context,
                                LinearLayoutManager.HORIZONTAL, false));
                        holder.mFilsRv.setAdapter(new MsgSubFilesAdapter(context,
                                mList.get(position).getProjectNoticeResource()));
                    } else {
                        holder.mFilsRv.setVisibility(View.GONE);
                    }
                }
                // Listeners are attached only when a callback was given and the entry has a
                // project notice.
                if (callBack != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured at bind time rather than asking the
                            // holder for its current position.
                            callBack.onmItemClick(position);
                        }
                    });
                    // forward touches on the nested lists to the item so the item stays clickable
                    holder.mFilsRv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // When onTouch returns true, Android skips the nested list's own
                            // onTouchEvent. A row with a click listener is clickable, so it
                            // usually reports the touch as consumed, and a tap on the file strip
                            // then counts as a row tap.
                            return holder.itemView.onTouchEvent(event);
                        }
                    });
                    holder.mImgsRv.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            // Does the same for the image strip, so a tap on an image also counts
                            // as a row tap.
                            return holder.itemView.onTouchEvent(event);
                        }
                    });
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which matches the null check at the top of
        // onBindViewHolder.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the view tree
     * again.
     */
    class MsgCheckHolder extends RecyclerView.ViewHolder {
        private EaseImageView mHeader;
        private TextView mTitle, mContent, mSubContent, mTime;
        private RecyclerView mImgsRv, mFilsRv;
        private ImageView unRead, mHasFiles;

        public MsgCheckHolder(View itemView) {
            super(itemView);
            mHeader = (EaseImageView) itemView.findViewById(R.id.item_newMsg_avatar);
            mTitle = (TextView) itemView.findViewById(R.id.item_newmsg_title);
            mContent = (TextView) itemView.findViewById(R.id.item_newMsg_subtitle_tv);
            mSubContent = (TextView) itemView.findViewById(R.id.item_newMsg_subContent_tv);
            mTime = (TextView) itemView.findViewById(R.id.item_newmsg_time);
            mImgsRv = (RecyclerView) itemView.findViewById(R.id.item_newMsg_imgs_rv);
            mFilsRv = (RecyclerView) itemView.findViewById(R.id.item_newMsg_files_rv);
            unRead = (ImageView) itemView.findViewById(R.id.msgList_unread_iv);
            mHasFiles = (ImageView) itemView.findViewById(R.id.item_newMsg_file_iv);
        }
    }

    /**
     * Splits the url string on commas into one image path per entry. For example, "a.jpg,b.jpg"
     * gives ["a.jpg","b.jpg"], and "a.jpg" goes through the else branch as ["a.jpg"].
     */
    private void getImgPath(String url, RecyclerView mImgsRv) {
        if (!TextUtils.isEmpty(url)) {
            List<String> list = new ArrayList<>();
            list.clear();
            if (url.contains(",")) {
                // String.split drops trailing empty strings, so "a.jpg," gives just ["a.jpg"], and
                // "," gives an empty array.
                String[] split = url.split(",");
                if (split != null && split.length > 0) {
                    for (String str : split) {
                        list.add(str);
                    }
                    mImgsRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    mImgsRv.setAdapter(new SubItemImagesAdapter(context, list));
                    mImgsRv.setVisibility(View.VISIBLE);
                } else {
                    // This branch is reached when every part is empty, such as for "," or ",,",
                    // because split then returns a zero-length array.
                    mImgsRv.setVisibility(View.GONE);
                }
            } else {
                list.add(url);
                mImgsRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                mImgsRv.setAdapter(new SubItemImagesAdapter(context, list));
                mImgsRv.setVisibility(View.VISIBLE);
            }
        } else {
            // Hides the strip for a null or empty url. The caller in onBindViewHolder already
            // checks for this before calling.
            mImgsRv.setVisibility(View.GONE);
        }
    }
}
