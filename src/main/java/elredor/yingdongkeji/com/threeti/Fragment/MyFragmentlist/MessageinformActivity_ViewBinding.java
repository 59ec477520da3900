/*
 * Binds MessageinformActivity's seven CheckBoxes and its voice-type TextView into the activity's
 * fields. Each view is looked up once, cast into its field and given a click listener that
 * forwards to the activity's single onViewClicked. The one-argument constructor reads from the
 * decor view, so the content view must be set first. unbind nulls all eight fields, detaches all
 * eight listeners and may run only once.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds MessageinformActivity's views and click handlers.
 */
public class MessageinformActivity_ViewBinding implements Unbinder {
	private MessageinformActivity target;

	/**
	 * There is one reference per clickable view; these duplicate the activity fields so that
	 * unbind can still detach the listeners after those fields are nulled.
	 */
	private View view_ck_shenpi;
	private View view_ck_richeng;
	private View view_ck_rizhi;
	private View view_ck_xiaoxi;
	private View view_ck_voicevideo;
	private View view_ck_xiangqing;
	private View view_ck_voice;
	private View view_tv_voicetype;

	@UiThread
	public MessageinformActivity_ViewBinding(MessageinformActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MessageinformActivity_ViewBinding(final MessageinformActivity target, View source) {
		this.target = target;

		View view;
		// Each of the eight blocks follows the same order: find the view by id, cast it into the
		// field, remember it, then attach the listener. A missing id or a wrong view type throws
		// before the listener is set.
		view = Utils.findRequiredView(source, R.id.ck_shenpi, "field 'ckShenpi' and method 'onViewClicked'");
		target.ckShenpi = Utils.castView(view, R.id.ck_shenpi, "field 'ckShenpi'", CheckBox.class);
		view_ck_shenpi = view;
		// For these CheckBoxes the platform toggles the checked state before it invokes the click
		// listener, so onViewClicked reads the new value.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ck_richeng, "field 'ckRicheng' and method 'onViewClicked'");
		target.ckRicheng = Utils.castView(view, R.id.ck_richeng, "field 'ckRicheng'", CheckBox.class);
		view_ck_richeng = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ck_rizhi, "field 'ckRizhi' and method 'onViewClicked'");
		target.ckRizhi = Utils.castView(view, R.id.ck_rizhi, "field 'ckRizhi'", CheckBox.class);
		view_ck_rizhi = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ck_xiaoxi, "field 'ckXiaoxi' and method 'onViewClicked'");
		target.ckXiaoxi = Utils.castView(view, R.id.ck_xiaoxi, "field 'ckXiaoxi'", CheckBox.class);
		view_ck_xiaoxi = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ck_voicevideo, "field 'ckVoicevideo' and method 'onViewClicked'");
		target.ckVoicevideo = Utils.castView(view, R.id.ck_voicevideo, "field 'ckVoicevideo'", CheckBox.class);
		view_ck_voicevideo = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ck_xiangqing, "field 'ckXiangqing' and method 'onViewClicked'");
		target.ckXiangqing = Utils.castView(view, R.id.ck_xiangqing, "field 'ckXiangqing'", CheckBox.class);
		view_ck_xiangqing = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.ck_voice, "field 'ckVoice' and method 'onViewClicked'");
		target.ckVoice = Utils.castView(view, R.id.ck_voice, "field 'ckVoice'", CheckBox.class);
		view_ck_voice = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// tv_voicetype is a TextView rather than a CheckBox, so in onViewClicked it is only a
		// click target with no checked state.
		view = Utils.findRequiredView(source, R.id.tv_voicetype, "field 'tvVoicetype' and method 'onViewClicked'");
		target.tvVoicetype = Utils.castView(view, R.id.tv_voicetype, "field 'tvVoicetype'", TextView.class);
		view_tv_voicetype = view;
		// All eight listeners call the same method with the clicked view, so that view argument is
		// what tells the sources apart.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		// this.target is cleared before the fields, so a repeated unbind throws here rather than
		// nulling the fields twice.
		MessageinformActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ckShenpi = null;
		target.ckRicheng = null;
		target.ckRizhi = null;
		target.ckXiaoxi = null;
		target.ckVoicevideo = null;
		target.ckXiangqing = null;
		target.ckVoice = null;
		target.tvVoicetype = null;

		// Detaching each listener releases the reference it holds to the activity through the
		// captured target.
		view_ck_shenpi.setOnClickListener(null);
		view_ck_shenpi = null;
		view_ck_richeng.setOnClickListener(null);
		view_ck_richeng = null;
		view_ck_rizhi.setOnClickListener(null);
		view_ck_rizhi = null;
		view_ck_xiaoxi.setOnClickListener(null);
		view_ck_xiaoxi = null;
		view_ck_voicevideo.setOnClickListener(null);
		view_ck_voicevideo = null;
		view_ck_xiangqing.setOnClickListener(null);
		view_ck_xiangqing = null;
		view_ck_voice.setOnClickListener(null);
		view_ck_voice = null;
		view_tv_voicetype.setOnClickListener(null);
		view_tv_voicetype = null;
	}
}
