/*
 * Connects IndexMessageListActivity's @BindView fields to its layout. The constructor looks up
 * each id under a root view and stores the view in the matching field, and unbind sets them all
 * back to null. ButterKnife.bind(this) in initView uses the one-argument constructor, so the
 * activity's content must already be set when it runs.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class IndexMessageListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity so unbind can reach its fields; null once unbound.
     */
    private IndexMessageListActivity target;

    @UiThread
    public IndexMessageListActivity_ViewBinding(IndexMessageListActivity target) {
        // Searches the whole window, using its decor view as the root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndexMessageListActivity_ViewBinding(IndexMessageListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted field name appears in that error message.
        target.mNoticeRv = Utils.findRequiredViewAsType(source, R.id.messagesList_notice_rv, "field 'mNoticeRv'", RecyclerView.class);
        target.mNoticeMore = Utils.findRequiredViewAsType(source, R.id.messagesList_notice_more_fl, "field 'mNoticeMore'", FrameLayout.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mPublish = Utils.findRequiredViewAsType(source, R.id.newMsgList_publish_btn, "field 'mPublish'", Button.class);
        target.mSysMessageRv = Utils.findRequiredViewAsType(source, R.id.messagesList_sysMsg_rv, "field 'mSysMessageRv'", RecyclerView.class);
        target.mSysMessageMore = Utils.findRequiredViewAsType(source, R.id.messagesList_sysMsg_more_fl,"field 'mSysMessageMore'", FrameLayout.class);
        target.mChangeEventRv = Utils.findRequiredViewAsType(source, R.id.messagesList_changeEvent_rv,"field 'mChangeEventRv'", RecyclerView.class);
        target.mChangeEventMore = Utils.findRequiredViewAsType(source, R.id.messagesList_changeEvent_more_fl, "field 'mChangeEventMore'", FrameLayout.class);
        target.mNoticeMoreArrw = Utils.findRequiredViewAsType(source, R.id.messagesList_notice_more_iv, "field 'mNoticeMoreArrw'", ImageView.class);
        target.mSysMsgMoreArrw = Utils.findRequiredViewAsType(source, R.id.messagesList_sysMsg_more_iv, "field 'mSysMsgMoreArrw'",ImageView.class);
        target.mChangeEventMoreArrw = Utils.findRequiredViewAsType(source, R.id.messagesList_changeEvent_more_iv,"field 'mChangeEventMoreArrw'", ImageView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.noticeList_pager, "field 'viewPager'", ViewPager.class);
        target.mBack = Utils.findRequiredViewAsType(source, R.id.noticeList_img_back, "field 'mBack'", ImageView.class);
        target.titleNotice = Utils.findRequiredViewAsType(source, R.id.noticeList_title_one, "field 'titleNotice'",TextView.class);
        target.titleSysMsg = Utils.findRequiredViewAsType(source, R.id.noticeList_title_two, "field 'titleSysMsg'",TextView.class);
        target.titleUpdataLog =Utils.findRequiredViewAsType(source, R.id.noticeList_title_three,"field 'titleUpdataLog'", TextView.class);
        target.mMsgCheckUnread = Utils.findRequiredViewAsType(source, R.id.newMsgList_unread_iv,"field 'mMsgCheckUnread'", ImageView.class);
        target.mMsgCheciv = Utils.findRequiredViewAsType(source, R.id.newIndex_check, "field 'mMsgCheciv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IndexMessageListActivity target = this.target;
        // A second unbind fails here rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding can be unbound only once.
        this.target = null;

        // Every field set in the constructor is nulled, so the activity stops holding the views.
        // Code that runs afterwards must allow for null, as setMsgCheckUnread does.
        target.mNoticeRv = null;
        target.mNoticeMore = null;
        target.imgMore = null;
        target.imgBack = null;
        target.tvTitle = null;
        target.mPublish = null;
        target.mSysMessageRv = null;
        target.mSysMessageMore = null;
        target.mChangeEventRv = null;
        target.mChangeEventMore = null;
        target.mNoticeMoreArrw = null;
        target.mSysMsgMoreArrw = null;
        target.mChangeEventMoreArrw = null;
        target.viewPager = null;
        target.mBack = null;
        target.titleNotice = null;
        target.titleSysMsg = null;
        target.titleUpdataLog = null;
        target.mMsgCheckUnread = null;
        target.mMsgCheciv = null;
    }
}
