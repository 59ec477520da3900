/*
 * Connects LocalReEditActivity to the views of its layout: each id is looked up in the source
 * view, cast, and stored in the matching activity field, and the clickable views get listeners
 * that forward to OnViewClicked. The voice view also forwards long clicks to onViewLongClick. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners and null the activity's references. The constructor must run once the activity's
 * layout exists, and unbind may be called only once.
 */
package elredor.yingdongkeji.com.threeti.newlog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import elredor.yingdongkeji.com.threeti.R;

public class LocalReEditActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private LocalReEditActivity target;

    /**
     * Each of these fields holds a view that got a listener, so unbind can remove it; img_back and
     * tv_upload_log appear only here because the activity has no field for them.
     */
    private View viewChooseSeePeople;
    private View viewEditTxt;
    private View viewEditPhoto;
    private View viewEditVideo;
    private View viewEditVoice;
    private View viewEditPositioning;
    private View viewCharufujian;
    private View viewBack;
    private View viewUploadLog;

    /**
     * Searches the whole window through the decor view, so the activity's content view must
     * already be set, or every required lookup below fails.
     */
    @UiThread
    public LocalReEditActivity_ViewBinding(LocalReEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LocalReEditActivity_ViewBinding(final LocalReEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException built from this description string when
        // the id is missing from the source, so a layout change that drops an id fails here, not
        // later on a null field.
        view = Utils.findRequiredView(source, R.id.tv_choose_see_people, "field 'tvChooseSeePeople' and method 'OnViewClicked'");
        target.tvChooseSeePeople = Utils.castView(view, R.id.tv_choose_see_people, "field 'tvChooseSeePeople'", TextView.class);
        viewChooseSeePeople = view;
        // DebouncingOnClickListener lets one click through and then ignores further clicks until
        // the main thread has posted its re-enable, so a fast double tap reaches OnViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_txt, "field 'imgEditTxt' and method 'OnViewClicked'");
        target.imgEditTxt = Utils.castView(view, R.id.img_edit_txt, "field 'imgEditTxt'", TextView.class);
        viewEditTxt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_photo, "field 'imgEditPhoto' and method 'OnViewClicked'");
        target.imgEditPhoto = Utils.castView(view, R.id.img_edit_photo, "field 'imgEditPhoto'", TextView.class);
        viewEditPhoto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_video, "field 'imgEditVideo' and method 'OnViewClicked'");
        target.imgEditVideo = Utils.castView(view, R.id.img_edit_video, "field 'imgEditVideo'", TextView.class);
        viewEditVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // Only the voice view gets both listeners, which is why unbind clears two listeners for
        // it.
        view = Utils.findRequiredView(source, R.id.img_edit_voice, "field 'imgEditVoice', method 'OnViewClicked', and method 'onViewLongClick'");
        target.imgEditVoice = Utils.castView(view, R.id.img_edit_voice, "field 'imgEditVoice'", TextView.class);
        viewEditVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The boolean from onViewLongClick goes straight back to Android; returning true consumes
        // the press so no click is delivered after the long press.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onViewLongClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_positioning, "field 'imgEditPositioning' and method 'OnViewClicked'");
        target.imgEditPositioning = Utils.castView(view, R.id.img_edit_positioning, "field 'imgEditPositioning'", TextView.class);
        viewEditPositioning = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_charufujian, "field 'imgCharufujian' and method 'OnViewClicked'");
        target.imgCharufujian = Utils.castView(view, R.id.img_charufujian, "field 'imgCharufujian'", TextView.class);
        viewCharufujian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // These three views are found and typed in one call and get no listener, so unbind only
        // nulls their fields.
        target.edt_log_txt_content = Utils.findRequiredViewAsType(source, R.id.edt_log_txt_content, "field 'edt_log_txt_content'", EditText.class);
        target.tv_txt_hint = Utils.findRequiredViewAsType(source, R.id.tv_txt_hint, "field 'tv_txt_hint'", TextView.class);
        target.ll_something = Utils.findRequiredViewAsType(source, R.id.ll_something, "field 'll_something'", LinearLayout.class);
        // Back and upload are bound for clicks only; the activity keeps no reference to these
        // views.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'OnViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload_log, "method 'OnViewClicked'");
        viewUploadLog = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    /**
     * Subclasses overriding this must call super so the listener cleanup still runs.
     */
    @CallSuper
    @Override
    public void unbind() {
        LocalReEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before any other cleanup, so even a failure further down leaves this
        // binding marked as used.
        this.target = null;

        target.tvChooseSeePeople = null;
        target.imgEditTxt = null;
        target.imgEditPhoto = null;
        target.imgEditVideo = null;
        target.imgEditVoice = null;
        target.imgEditPositioning = null;
        target.imgCharufujian = null;
        target.edt_log_txt_content = null;
        target.tv_txt_hint = null;
        target.ll_something = null;

        // Removing the listeners drops the anonymous classes that captured the activity, so these
        // views no longer point back to it through their listeners.
        viewChooseSeePeople.setOnClickListener(null);
        viewChooseSeePeople = null;
        viewEditTxt.setOnClickListener(null);
        viewEditTxt = null;
        viewEditPhoto.setOnClickListener(null);
        viewEditPhoto = null;
        viewEditVideo.setOnClickListener(null);
        viewEditVideo = null;
        viewEditVoice.setOnClickListener(null);
        // The voice view's long-click listener is removed separately because setting the click
        // listener to null leaves it in place.
        viewEditVoice.setOnLongClickListener(null);
        viewEditVoice = null;
        viewEditPositioning.setOnClickListener(null);
        viewEditPositioning = null;
        viewCharufujian.setOnClickListener(null);
        viewCharufujian = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewUploadLog.setOnClickListener(null);
        viewUploadLog = null;
    }
}
