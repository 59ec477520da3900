/*
 * Binds each NewLogItemBean to a diary list row with the author, time and counts, a two-line text
 * preview, a title area and a nested list showing one kind of attachment. The title area depends
 * on whether the signed-in user, from LocalDataPackage, created the entry. Six small icons turn
 * blue or gray depending on which resource lists are non-empty. The nested RecyclerView shows only
 * the first non-empty list, checked in the order images, video, voice, location, accessory,
 * through CurrencyAdapter or NewCurrencyAdapter. Clicks on the avatar, name and title views are
 * registered as child clicks for the adapter's listener.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import elredor.yingdongkeji.com.threeti.Bean.LocalDataPackage;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.utils.Commonutils;
import elredor.yingdongkeji.com.threeti.utils.DataParseUtils;
import elredor.yingdongkeji.com.threeti.utils.ImageLoader;
import elredor.yingdongkeji.com.threeti.utils.TimeUtils;

public class NewLogAdapter extends BaseQuickAdapter<NewLogItemBean, BaseViewHolder>{

    public NewLogAdapter(@Nullable List<NewLogItemBean> data) {
        super(R.layout.item_new_log_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final NewLogItemBean item) {

        //图片
        ImageLoader.loadBookAvatar(mContext, item.getMainPic(), (ImageView) helper.getView(R.id.rciv_people_head));
        //用户key
        DataParseUtils.saveToNumber((TextView) helper.getView(R.id.tv_people_name), item.getOrgName(), item.getDepartmentName(), item.getUserName());
        //名字
        helper.setText(R.id.tv_people_name, DataParseUtils.getPeopleName(item.getUserName()));
        //组织人员
        helper.setText(R.id.tv_people_org, "(" + DataParseUtils.getOrgInfo(item.getOrgName(), item.getDepartmentName()) + ")");
        //时间
        helper.setText(R.id.tv_log_time, TimeUtils.getFriendlyTimeSpanByNow(item.getCreateTime()));
        //浏览数量
        helper.setText(R.id.tv_look_number, item.getLookCount());
        //分享数量
        helper.setText(R.id.tv_share_number, (item.getLookUserList() != null ? (item.getLookUserList().size() + 1) + "" : "1"));

        RecyclerView recyclerView_content = helper.getView(R.id.recyclerView_content);

        //日志文字
        final TextView content = (TextView) (helper.getView(R.id.tv_content));
        // Only the first resource's content is shown, cut to two lines; an empty or null resource
        // list hides the text view so a recycled row shows no stale text.
        if (item.getResourceList() != null && item.getResourceList().size() > 0) {
            content.setVisibility(View.VISIBLE);
            content.setText(item.getResourceList().get(0).getContent());
            content.setMaxLines(2);
        } else {
            content.setVisibility(View.GONE);
        }
        // A null or empty like or comment count shows as "0" rather than a blank.
        helper.setText(R.id.tv_zan_number, TextUtils.isEmpty(item.getProjectDiaryLikeCount()) ? "0" : item.getProjectDiaryLikeCount());
        helper.setText(R.id.tv_comment_number, TextUtils.isEmpty(item.getProjectDiaryCommentCount()) ? "0" : item.getProjectDiaryCommentCount());

        // The red dot shows only when the value is exactly "unlook"; null or any other value hides
        // it, which also resets recycled rows.
        if (!TextUtils.isEmpty(item.getLookORunlook()) && TextUtils.equals("unlook", item.getLookORunlook())) {
            helper.setVisible(R.id.iv_red_dot, true);
        } else {
            helper.setVisible(R.id.iv_red_dot, false);
        }
        //标题
        if (TextUtils.equals(LocalDataPackage.getInstance().getUserId(), item.getCreatePerson())) {//自己的日志 可编辑
            if (TextUtils.isEmpty(item.getTitle())) {
                helper.setGone(R.id.tv_add_title, true);
                helper.setGone(R.id.tv_title_name, false);
            } else {
                helper.setGone(R.id.tv_add_title, false);
                helper.setGone(R.id.tv_title_name, true);
                helper.setText(R.id.tv_title_name, item.getTitle());
                Commonutils.setEdittextImg(mContext, ((TextView) helper.getView(R.id.tv_title_name)), R.drawable.icon_black_edit);
            }
        } else {//别人日志  不能编辑
            // Other people's entries never show the add-title prompt, and the title's drawable is
            // cleared so a recycled row does not keep the edit icon from an own entry.
            if (TextUtils.isEmpty(item.getTitle())) {
                helper.setGone(R.id.tv_add_title, false);
                helper.setGone(R.id.tv_title_name, false);
            } else {
                helper.setGone(R.id.tv_add_title, false);
                helper.setGone(R.id.tv_title_name, true);
                helper.setText(R.id.tv_title_name, item.getTitle());
                Commonutils.clearDrawable((((TextView) helper.getView(R.id.tv_title_name))));
            }
        }
        // These ids are delivered through the adapter's child-click listener, so the click handler
        // has to tell them apart by view id.
        helper.addOnClickListener(R.id.rciv_people_head);
        helper.addOnClickListener(R.id.tv_people_name);
        helper.addOnClickListener(R.id.tv_add_title);
        helper.addOnClickListener(R.id.tv_title_name);
        //类型
        if (item.getResourceList() != null && item.getResourceList().size() > 0) {
            helper.setImageResource(R.id.img_type_txt, R.drawable.icon_small_txt_blue);
        } else {
            helper.setImageResource(R.id.img_type_txt, R.drawable.icon_small_txt_gray);
        }
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            helper.setImageResource(R.id.img_type_pic, R.drawable.icon_small_pic_blue);
        } else {
            helper.setImageResource(R.id.img_type_pic, R.drawable.icon_small_pic_gray);
        }
        if (item.getVideoList() != null && item.getVideoList().size() > 0) {
            helper.setImageResource(R.id.img_type_video, R.drawable.icon_small_video_blue);
        } else {
            helper.setImageResource(R.id.img_type_video, R.drawable.icon_small_video_gray);
        }
        if (item.getVoiceList() != null && item.getVoiceList().size() > 0) {
            helper.setImageResource(R.id.img_type_audio, R.drawable.icon_small_audio_blue);
        } else {
            helper.setImageResource(R.id.img_type_audio, R.drawable.icon_small_audio_gray);
        }
        if (item.getLocationList() != null && item.getLocationList().size() > 0) {
            helper.setImageResource(R.id.img_type_location, R.drawable.icon_small_address_blue);
        } else {
            helper.setImageResource(R.id.img_type_location, R.drawable.icon_small_address_gray);
        }
        if (item.getAccessoryList() != null && item.getAccessoryList().size() > 0) {
            helper.setImageResource(R.id.img_type_attachment, R.drawable.icon_small_attach_blue);
        }else{
            helper.setImageResource(R.id.img_type_attachment, R.drawable.icon_small_attach_gray);
        }
        //显示内容列表
        recyclerView_content.setHasFixedSize(true);
        // Turning off nested scrolling keeps the inner list from scrolling on its own inside the
        // outer list.
        recyclerView_content.setNestedScrollingEnabled(false);
        recyclerView_content.setItemAnimator(new DefaultItemAnimator());
        // Touches on the inner list are forwarded to the row's itemView, so pressing over the
        // attachments still reaches the row itself; the row's return value decides whether the
        // touch is consumed.
        recyclerView_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return helper.itemView.onTouchEvent(motionEvent);
            }
        });

        // The chain stops at the first non-empty list, so an entry with both images and voice
        // shows only the image grid. A new adapter is created on every bind.
        if (item.getImageList() != null && item.getImageList().size() > 0) {
            // Images and videos use a 3-column grid, while the other kinds use a vertical list.
            recyclerView_content.setLayoutManager(new GridLayoutManager(mContext, 3));
            CurrencyAdapter adapter = new CurrencyAdapter(1,item.getImageList(), false, true);
            recyclerView_content.setAdapter(adapter);
            recyclerView_content.setVisibility(View.VISIBLE);
        } else if (item.getVideoList() != null && item.getVideoList().size() > 0) {
            recyclerView_content.setLayoutManager(new GridLayoutManager(mContext, 3));
            CurrencyAdapter adapter = new CurrencyAdapter(2,item.getVideoList(), false, true);
            recyclerView_content.setAdapter(adapter);
            recyclerView_content.setVisibility(View.VISIBLE);
        } else if (item.getVoiceList() != null && item.getVoiceList().size() > 0) {
            recyclerView_content.setLayoutManager(new LinearLayoutManager(mContext));
            // needDownload false and showInList true mean the row shows at most the first item and
            // starts no download.
            NewCurrencyAdapter adapter = new NewCurrencyAdapter(3, item.getVoiceList(), false, true);
            recyclerView_content.setAdapter(adapter);
            recyclerView_content.setVisibility(View.VISIBLE);
        } else if (item.getLocationList() != null && item.getLocationList().size() > 0) {
            recyclerView_content.setLayoutManager(new LinearLayoutManager(mContext));
            NewCurrencyAdapter adapter = new NewCurrencyAdapter(4, item.getLocationList(), false, true);
            recyclerView_content.setAdapter(adapter);
            recyclerView_content.setVisibility(View.VISIBLE);
        } else if (item.getAccessoryList() != null && item.getAccessoryList().size() > 0) {
            recyclerView_content.setLayoutManager(new LinearLayoutManager(mContext));
            NewCurrencyAdapter adapter = new NewCurrencyAdapter(5, item.getAccessoryList(), false, true);
            recyclerView_content.setAdapter(adapter);
            recyclerView_content.setVisibility(View.VISIBLE);
        } else {
            // With no resource lists at all, the nested list is hidden so a recycled row does not
            // keep a previous entry's adapter visible.
            recyclerView_content.setVisibility(View.GONE);
        }
    }

}
