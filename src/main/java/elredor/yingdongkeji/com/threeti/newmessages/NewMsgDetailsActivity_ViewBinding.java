/*
 * Attaches the views of the message details screen to fields of a NewMsgDetailsActivity, and later
 * clears those fields again. A constructor looks up each view by its resource id in a source view,
 * checks its type and stores it straight into the matching activity field. unbind() reverses this
 * by setting every one of those fields to null. The two steps pair up: each successful bind allows
 * exactly one unbind, and a second unbind throws.
 */
package elredor.yingdongkeji.com.threeti.newmessages;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.EaseImageView;

/**
 * Binding object for one activity instance; its only state is the target reference, which also
 * marks whether the bindings are still live.
 */
public class NewMsgDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(); unbind() reads it to detect a repeated
     * call.
     */
    private NewMsgDetailsActivity target;

    /**
     * Convenience constructor that searches the whole window: the decor view is the root of the
     * activity's view tree, so any id set by setContentView can be found under it. It needs the
     * window to exist, so the activity must already be created.
     */
    @UiThread
    public NewMsgDetailsActivity_ViewBinding(NewMsgDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does the lookups against the given source view, so a caller can bind against any inflated
     * layout that contains all of these ids. Each lookup is required: ButterKnife's Utils fails
     * with an exception that quotes the description string (for example "field 'imgBack'") if the
     * id is missing or the view is not of the given class.
     */
    @UiThread
    public NewMsgDetailsActivity_ViewBinding(NewMsgDetailsActivity target, View source) {
        // The target is stored before any lookup, so unbind() finds it set once construction has
        // finished.
        this.target = target;

        // The class argument, not the field name, sets the expected view type. Changing a view's
        // type in the layout without changing it here makes this call fail at bind time rather
        // than later in use.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_avatar, "field 'mAvatar'", EaseImageView.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_title_tv, "field 'mTitleTv'", TextView.class);
        target.mSubtitleTv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_subtitle_tv, "field 'mSubtitleTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_time_tv, "field 'mTimeTv'", TextView.class);
        target.mContentLl = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_content_ll, "field 'mContentLl'", LinearLayout.class);
        target.mTopLl = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_top_ll, "field 'mTopLl'", LinearLayout.class);
        target.mTextContentTv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_textContent_tv, "field 'mTextContentTv'", TextView.class);
        target.mImgsRv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_imgs_rv, "field 'mImgsRv'", RecyclerView.class);
        target.mCommentListRv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_commentList_rv, "field 'mCommentListRv'", RecyclerView.class);
        // These four "more" views use ids with the messagesList_ prefix instead of newMsgDetails_,
        // so the layout searched must contain those ids as well.
        target.mCommentMoreIv = Utils.findRequiredViewAsType(source, R.id.messagesList_comment_more_iv, "field 'mCommentMoreIv'", ImageView.class);
        target.mCommentMoreFl = Utils.findRequiredViewAsType(source, R.id.messagesList_comment_more_fl, "field 'mCommentMoreFl'", FrameLayout.class);
        target.mHistoryListRv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_historyList_rv, "field 'mHistoryListRv'", RecyclerView.class);
        target.mHistoryMoreIv = Utils.findRequiredViewAsType(source, R.id.messagesList_history_more_iv, "field 'mHistoryMoreIv'", ImageView.class);
        target.mHistoryMoreFl = Utils.findRequiredViewAsType(source, R.id.messagesList_history_more_fl, "field 'mHistoryMoreFl'", FrameLayout.class);
        target.fl_msg_detail_has_pic = Utils.findRequiredViewAsType(source, R.id.fl_msg_detail_has_pic, "field 'fl_msg_detail_has_pic'", FrameLayout.class);
        target.mCommentContnetEt = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_commentContnet_et, "field 'mCommentContnetEt'", EditText.class);
        target.mCommentPublishBtn = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_commentPublish_btn, "field 'mCommentPublishBtn'", Button.class);
        target.mUpDataLogLl = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_upLog_infos_ll, "field 'mUpDataLogLl'", LinearLayout.class);
        target.mEditMsgLl = Utils.findRequiredViewAsType(source, R.id.mewMsgDetails_edit_ll, "field 'mEditMsgLl'", LinearLayout.class);
        target.mEditMsgIcon = Utils.findRequiredViewAsType(source, R.id.msgDetails_Edit_iv, "field 'mEditMsgIcon'", ImageView.class);
        target.mDelMsgLl = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_del_ll, "field 'mDelMsgLl'", LinearLayout.class);
        target.mDelMsgIcon = Utils.findRequiredViewAsType(source, R.id.msgDetails_del_iv, "field 'mDelMsgIcon'", ImageView.class);
        target.mCommentRoot = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_commentList_ll, "field 'mCommentRoot'", LinearLayout.class);
        target.mPublishCmtRoot = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_publishCmt_ll, "field 'mPublishCmtRoot'", LinearLayout.class);
        target.mRoot = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_root, "field 'mRoot'", LinearLayout.class);
        target.mLikeNumLl = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_likeNum_ll, "field 'mLikeNumLl'", LinearLayout.class);
        target.mLikeNumTv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_likeNum_tv, "field 'mLikeNumTv'", TextView.class);
        target.mLikeIv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_like_iv, "field 'mLikeIv'", ImageView.class);
        target.mCommentNumLl = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_commentNum_ll, "field 'mCommentNumLl'", LinearLayout.class);
        target.mCommentNumTv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_commentNum_tv, "field 'mCommentNumTv'", TextView.class);
        target.mUpdataLogEventTv1 = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_upLog_event_tv, "field 'mUpdataLogEventTv1'", TextView.class);
        target.mUpdataLogEventTv2 = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_updataLog_creater_tv, "field 'mUpdataLogEventTv2'", TextView.class);
        target.mUpdataLogEventTv3 = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_updataLog_inviter_tv, "field 'mUpdataLogEventTv3'", TextView.class);
        target.mUpdataLogEventTv4 = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_updataLog_checker_tv, "field 'mUpdataLogEventTv4'", TextView.class);
        target.mUpdataJionTimeTv5 = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_updataLog_joinTime_tv, "field 'mUpdataJionTimeTv5'", TextView.class);
        target.mFilesRv = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_files_rv, "field 'mFilesRv'", RecyclerView.class);
        target.mFilesHint = Utils.findRequiredViewAsType(source, R.id.newMsgdetails_files_hint_fl, "field 'mFilesHint'", FrameLayout.class);
        target.mCommentNodata = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_comment_noData, "field 'mCommentNodata'", TextView.class);
        // Despite the Fl suffix, this field is bound and checked as a LinearLayout, matching the
        // view type in the layout.
        target.mSubContentRootFl = Utils.findRequiredViewAsType(source, R.id.newMsgDetails_textContent_fl, "field 'mSubContentRootFl'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMsgDetailsActivity target = this.target;
        // A second call, or a call after the target was cleared, is treated as a misuse and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so this binding never points to
        // the activity again after unbind() starts.
        this.target = null;

        // Sets every field assigned in the constructor back to null, in the same order. A field
        // added to the constructor needs a matching line here, or it keeps its view.
        target.imgBack = null;
        target.tvTitle = null;
        target.mAvatar = null;
        target.mTitleTv = null;
        target.mSubtitleTv = null;
        target.mTimeTv = null;
        target.mContentLl = null;
        target.mTopLl = null;
        target.mTextContentTv = null;
        target.mImgsRv = null;
        target.mCommentListRv = null;
        target.mCommentMoreIv = null;
        target.mCommentMoreFl = null;
        target.mHistoryListRv = null;
        target.mHistoryMoreIv = null;
        target.mHistoryMoreFl = null;
        target.fl_msg_detail_has_pic = null;
        target.mCommentContnetEt = null;
        target.mCommentPublishBtn = null;
        target.mUpDataLogLl = null;
        target.mEditMsgLl = null;
        target.mEditMsgIcon = null;
        target.mDelMsgLl = null;
        target.mDelMsgIcon = null;
        target.mCommentRoot = null;
        target.mPublishCmtRoot = null;
        target.mRoot = null;
        target.mLikeNumLl = null;
        target.mLikeNumTv = null;
        target.mLikeIv = null;
        target.mCommentNumLl = null;
        target.mCommentNumTv = null;
        target.mUpdataLogEventTv1 = null;
        target.mUpdataLogEventTv2 = null;
        target.mUpdataLogEventTv3 = null;
        target.mUpdataLogEventTv4 = null;
        target.mUpdataJionTimeTv5 = null;
        target.mFilesRv = null;
        target.mFilesHint = null;
        target.mCommentNodata = null;
        target.mSubContentRootFl = null;
    }
}
