/*
 * Binds the log file detail screen's views onto fields of LogdatailsImagesActivity. It wires five
 * clickable views to the activity's single onViewClicked method, and unbind later undoes all of
 * this. The constructor looks up every required view under a root, casts it to its declared widget
 * type and assigns it to the activity field. Five of those views also get a debounced click
 * listener and are kept in fields of this binding. unbind nulls each activity field, then detaches
 * and drops each kept view. It throws if it is called a second time.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

/**
 * Describe:日志文件详情;
 */

public class LogdatailsImagesActivity_ViewBinding implements Unbinder {
    private LogdatailsImagesActivity target;
    /**
     * This field and the four after it each hold one clickable view, so that unbind can remove
     * that view's listener.
     */
    private View view2131690186;
    private View view2131690194;
    private View view2131690195;
    private View view2131690196;
    private View view2131690197;

    @UiThread
    public LogdatailsImagesActivity_ViewBinding(LogdatailsImagesActivity target) {
        // The decor view is the lookup root, so the activity must have set its content view before
        // this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LogdatailsImagesActivity_ViewBinding(final LogdatailsImagesActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view is not the given class,
        // so a layout change surfaces at bind time.
        target.mLogCreator = Utils.findRequiredViewAsType(source, R.id.tv_log_creator, "field 'mLogCreator'", TextView.class);
        target.mLogCrateTime = Utils.findRequiredViewAsType(source, R.id.tv_log_create_time_detail, "field 'mLogCrateTime'", TextView.class);
        target.mLogType = Utils.findRequiredViewAsType(source, R.id.tv_log_type, "field 'mLogType'", TextView.class);
        target.mLogName = Utils.findRequiredViewAsType(source, R.id.tv_log_name, "field 'mLogName'", TextView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        // Clickable views are found first as plain views, then cast with castView, because the
        // uncast view is the one stored for unbind.
        view = Utils.findRequiredView(source, R.id.img_log_type, "field 'mTupian' and method 'onViewClicked'");
        target.mTupian = Utils.castView(view, R.id.img_log_type, "field 'mTupian'", ImageView.class);
        view2131690186 = view;
        // Every listener forwards to the same onViewClicked, so the activity must branch on the
        // clicked view's id to tell the image, rename, forwarding, save and share actions apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'mTitle'", TextView.class);
        target.mLogUploadTime = Utils.findRequiredViewAsType(source, R.id.tv_log_upload_time_detail, "field 'mLogUploadTime'", TextView.class);
        target.mListiew = Utils.findRequiredViewAsType(source, R.id.listview_history, "field 'mListiew'", ListView.class);
        view = Utils.findRequiredView(source, R.id.tv_log_rename, "field 'mRename' and method 'onViewClicked'");
        target.mRename = Utils.castView(view, R.id.tv_log_rename, "field 'mRename'", TextView.class);
        view2131690194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_forwarding, "field 'mForwarding' and method 'onViewClicked'");
        target.mForwarding = Utils.castView(view, R.id.tv_log_forwarding, "field 'mForwarding'", TextView.class);
        view2131690195 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_save, "field 'mSave' and method 'onViewClicked'");
        target.mSave = Utils.castView(view, R.id.tv_log_save, "field 'mSave'", TextView.class);
        view2131690196 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log_share, "field 'mShare' and method 'onViewClicked'");
        target.mShare = Utils.castView(view, R.id.tv_log_share, "field 'mShare'", TextView.class);
        view2131690197 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last field bound has no click handler, so it needs no stored view.
        target.mFileSize = Utils.findRequiredViewAsType(source, R.id.tv_log_fileSize, "field 'mFileSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogdatailsImagesActivity target = this.target;
        // A repeated unbind is rejected here, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields lets the views be collected even if the activity
        // object is kept alive.
        target.mLogCreator = null;
        target.mLogCrateTime = null;
        target.mLogType = null;
        target.mLogName = null;
        target.mTextView = null;
        target.mTupian = null;
        target.mTitle = null;
        target.mLogUploadTime = null;
        target.mListiew = null;
        target.mRename = null;
        target.mForwarding = null;
        target.mSave = null;
        target.mShare = null;
        target.mFileSize = null;

        // Each stored view has its listener removed before the reference is dropped, breaking the
        // listener's hold on the activity.
        view2131690186.setOnClickListener(null);
        view2131690186 = null;
        view2131690194.setOnClickListener(null);
        view2131690194 = null;
        view2131690195.setOnClickListener(null);
        view2131690195 = null;
        view2131690196.setOnClickListener(null);
        view2131690196 = null;
        view2131690197.setOnClickListener(null);
        view2131690197 = null;
    }
}
