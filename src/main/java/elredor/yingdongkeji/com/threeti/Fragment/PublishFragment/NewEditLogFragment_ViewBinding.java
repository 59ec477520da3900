/*
 * Wires the views of a NewEditLogFragment's layout into its fields and routes their clicks to the
 * fragment. The constructor looks up each required view in the source view and casts it to the
 * field's type. For the nine clickable views it keeps a private reference and installs a debounced
 * listener that calls OnViewClicked, and the voice button also forwards long presses to
 * onViewLongClick. unbind may be called at most once: it clears the fragment's fields and detaches
 * every listener it installed.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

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
import elredor.yingdongkeji.com.threeti.View.MyRecordView;

/**
 * Holds the bound fragment until unbind; a null target marks the bindings as cleared.
 */
public class NewEditLogFragment_ViewBinding implements Unbinder {
    private NewEditLogFragment target;

    /**
     * Private copies of the clickable views, kept only so unbind can detach their listeners after
     * the fragment's own fields are nulled.
     */
    private View tvChooseSeePeopleView;
    private View imgEditTxtView;
    private View imgEditPhotoView;
    private View imgEditVideoView;
    private View imgEditVoiceView;
    private View imgEditPositioningView;
    private View imgCharufujianView;
    private View tvDraftsView;
    private View myRecordViewView;

    /**
     * Must run on the UI thread; source is the root view whose descendants are searched, and a
     * missing or wrongly typed view aborts binding with an exception naming the field.
     */
    @UiThread
    public NewEditLogFragment_ViewBinding(final NewEditLogFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used only in the exception message if the id is absent from
        // source.
        view = Utils.findRequiredView(source, R.id.tv_choose_see_people, "field 'tvChooseSeePeople' and method 'OnViewClicked'");
        target.tvChooseSeePeople = Utils.castView(view, R.id.tv_choose_see_people, "field 'tvChooseSeePeople'", TextView.class);
        tvChooseSeePeopleView = view;
        // A debounced listener drops further clicks until its re-enable, posted to the main
        // thread, has run, so a quick double tap reaches OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_txt, "field 'imgEditTxt' and method 'OnViewClicked'");
        target.imgEditTxt = Utils.castView(view, R.id.img_edit_txt, "field 'imgEditTxt'", TextView.class);
        imgEditTxtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_photo, "field 'imgEditPhoto' and method 'OnViewClicked'");
        target.imgEditPhoto = Utils.castView(view, R.id.img_edit_photo, "field 'imgEditPhoto'", TextView.class);
        imgEditPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_video, "field 'imgEditVideo' and method 'OnViewClicked'");
        target.imgEditVideo = Utils.castView(view, R.id.img_edit_video, "field 'imgEditVideo'", TextView.class);
        imgEditVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // This view carries two handlers, so both the click and the long-click listener must be
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.img_edit_voice, "field 'imgEditVoice', method 'OnViewClicked', and method 'onViewLongClick'");
        target.imgEditVoice = Utils.castView(view, R.id.img_edit_voice, "field 'imgEditVoice'", TextView.class);
        imgEditVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The fragment's boolean is returned as is; true consumes the long press so no
                // click follows it.
                return target.onViewLongClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_positioning, "field 'imgEditPositioning' and method 'OnViewClicked'");
        target.imgEditPositioning = Utils.castView(view, R.id.img_edit_positioning, "field 'imgEditPositioning'", TextView.class);
        imgEditPositioningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_charufujian, "field 'imgCharufujian' and method 'OnViewClicked'");
        target.imgCharufujian = Utils.castView(view, R.id.img_charufujian, "field 'imgCharufujian'", TextView.class);
        imgCharufujianView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The text field and hint have no handlers, so only the fragment fields are set and no
        // private reference is kept.
        target.edt_log_txt_content = Utils.findRequiredViewAsType(source, R.id.edt_log_txt_content, "field 'edt_log_txt_content'", EditText.class);
        target.tv_txt_hint = Utils.findRequiredViewAsType(source, R.id.tv_txt_hint, "field 'tv_txt_hint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_drafts, "field 'tv_drafts' and method 'OnViewClicked'");
        target.tv_drafts = Utils.castView(view, R.id.tv_drafts, "field 'tv_drafts'", TextView.class);
        tvDraftsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        // The upload label is bound without a click listener, so its taps are not routed through
        // OnViewClicked here.
        target.tv_upload_log = Utils.findRequiredViewAsType(source, R.id.tv_upload_log, "field 'tv_upload_log'", TextView.class);
        // The record view is cast to MyRecordView and, like the buttons above, sends clicks to
        // OnViewClicked.
        view = Utils.findRequiredView(source, R.id.my_record_view, "field 'my_record_view' and method 'OnViewClicked'");
        target.my_record_view = Utils.castView(view, R.id.my_record_view, "field 'my_record_view'", MyRecordView.class);
        myRecordViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        target.ll_something = Utils.findRequiredViewAsType(source, R.id.ll_something, "field 'll_something'", LinearLayout.class);
    }

    /**
     * Calling this twice throws IllegalStateException because the first call leaves target null.
     */
    @Override
    @CallSuper
    public void unbind() {
        NewEditLogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first means this binder no longer keeps the fragment reachable.
        this.target = null;

        // Nulling the fragment's fields lets the views be collected once the fragment drops its
        // layout, and makes later use of them fail fast with NullPointerException.
        target.tvChooseSeePeople = null;
        target.imgEditTxt = null;
        target.imgEditPhoto = null;
        target.imgEditVideo = null;
        target.imgEditVoice = null;
        target.imgEditPositioning = null;
        target.imgCharufujian = null;
        target.edt_log_txt_content = null;
        target.tv_txt_hint = null;
        target.tv_drafts = null;
        target.tv_upload_log = null;
        target.my_record_view = null;
        target.ll_something = null;

        // Each listener captures the fragment, so removing it breaks the view-to-fragment link;
        // the private reference is then dropped.
        tvChooseSeePeopleView.setOnClickListener(null);
        tvChooseSeePeopleView = null;
        imgEditTxtView.setOnClickListener(null);
        imgEditTxtView = null;
        imgEditPhotoView.setOnClickListener(null);
        imgEditPhotoView = null;
        imgEditVideoView.setOnClickListener(null);
        imgEditVideoView = null;
        imgEditVoiceView.setOnClickListener(null);
        // The voice button is the only view with a long-click handler to remove.
        imgEditVoiceView.setOnLongClickListener(null);
        imgEditVoiceView = null;
        imgEditPositioningView.setOnClickListener(null);
        imgEditPositioningView = null;
        imgCharufujianView.setOnClickListener(null);
        imgCharufujianView = null;
        tvDraftsView.setOnClickListener(null);
        tvDraftsView = null;
        myRecordViewView.setOnClickListener(null);
        myRecordViewView = null;
    }
}
