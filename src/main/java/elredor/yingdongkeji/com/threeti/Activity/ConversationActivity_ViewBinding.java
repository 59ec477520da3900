/*
 * Connects a ConversationActivity layout to the activity with ButterKnife. Twenty-one views are
 * assigned to fields: three recycler views with their SmartRefreshLayout containers, the text and
 * voice inputs, the voice dialog and its state icon, the title, and several icons and layouts.
 * Thirteen more views are found only to receive click listeners. None of the field-bound views
 * gets a listener, and every listener forwards to the single onViewClicked, which must tell the
 * thirteen views apart by the view it is handed. unbind releases all of it, once.
 */
package elredor.yingdongkeji.com.threeti.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import elredor.yingdongkeji.com.threeti.R;
import elredor.yingdongkeji.com.threeti.View.VoiceView;

/**
 * Binds ConversationActivity's views and click handlers.
 */
public class ConversationActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which is how a repeated unbind is detected.
	 */
	private ConversationActivity target;

	/**
	 * One reference for each click-only view, named after its id; they exist so unbind can remove
	 * each listener. Adding a new click view means adding a field here and a matching pair of
	 * lines in unbind.
	 */
	private View view2131689926;
	private View view2131689928;
	private View view2131689929;
	private View view2131689935;
	private View view2131689942;
	private View view2131689945;
	private View view2131689947;
	private View view2131689948;
	private View view2131689949;
	private View view2131689950;
	private View view2131689951;
	private View view2131689952;
	private View view2131689953;

	@UiThread
	public ConversationActivity_ViewBinding(ConversationActivity target) {
		// Searches the whole window, so it must be called after setContentView or every required
		// lookup fails.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ConversationActivity_ViewBinding(final ConversationActivity target, View source) {
		this.target = target;

		View view;
		// Each field lookup is required: if the layout lacks the id, or the view found is not of
		// the stated class, construction stops with an exception that names the field.
		target.conLeftRv = Utils.findRequiredViewAsType(source, R.id.conLeftRv, "field 'conLeftRv'", RecyclerView.class);
		// The cast checks that the view at conLeftSrl really is a SmartRefreshLayout; the same
		// holds for the right and bottom containers.
		target.conLeftSrl = Utils.findRequiredViewAsType(source, R.id.conLeftSrl, "field 'conLeftSrl'", SmartRefreshLayout.class);
		target.conRightRv = Utils.findRequiredViewAsType(source, R.id.conRightRv, "field 'conRightRv'", RecyclerView.class);
		target.conRightSrl = Utils.findRequiredViewAsType(source, R.id.conRightSrl, "field 'conRightSrl'", SmartRefreshLayout.class);
		target.conBottomRv = Utils.findRequiredViewAsType(source, R.id.conBottomRv, "field 'conBottomRv'", RecyclerView.class);
		target.conBottomSrl = Utils.findRequiredViewAsType(source, R.id.conBottomSrl, "field 'conBottomSrl'", SmartRefreshLayout.class);
		target.conFollowCount = Utils.findRequiredViewAsType(source, R.id.conFollowCount, "field 'conFollowCount'", TextView.class);
		target.conInputText = Utils.findRequiredViewAsType(source, R.id.conInputText, "field 'conInputText'", EditText.class);
		// The view at conInputVoice must be a VoiceView or a subclass of it, or the cast check
		// throws.
		target.conInputVoice = Utils.findRequiredViewAsType(source, R.id.conInputVoice, "field 'conInputVoice'", VoiceView.class);
		target.conVoiceDialog = Utils.findRequiredViewAsType(source, R.id.conVoiceDialog, "field 'conVoiceDialog'", RelativeLayout.class);
		target.conVoiceState = Utils.findRequiredViewAsType(source, R.id.conVoiceState, "field 'conVoiceState'", ImageView.class);
		target.conFollowRv = Utils.findRequiredViewAsType(source, R.id.conFollowRv, "field 'conFollowRv'", RecyclerView.class);
		target.conInputMode = Utils.findRequiredViewAsType(source, R.id.conInputMode, "field 'conInputMode'", ImageView.class);
		target.conSendLayout = Utils.findRequiredViewAsType(source, R.id.conSendLayout, "field 'conSendLayout'", LinearLayout.class);
		target.conTitle = Utils.findRequiredViewAsType(source, R.id.conTitle, "field 'conTitle'", TextView.class);
		target.conInputMore = Utils.findRequiredViewAsType(source, R.id.conInputMore, "field 'conInputMore'", ImageView.class);
		target.conContacts = Utils.findRequiredViewAsType(source, R.id.conContacts, "field 'conContacts'", ImageView.class);
		target.conMaximize = Utils.findRequiredViewAsType(source, R.id.conMaximize, "field 'conMaximize'", ImageView.class);
		// Bound as plain View, so any widget type at conCentreLine is accepted.
		target.conCentreLine = Utils.findRequiredViewAsType(source, R.id.conCentreLine, "field 'conCentreLine'", View.class);
		target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", LinearLayout.class);
		target.msgMoreLayout = Utils.findRequiredViewAsType(source, R.id.msgMoreLayout, "field 'msgMoreLayout'", LinearLayout.class);
		// The id is passed as a literal number; the description names only the method, because no
		// field receives this view.
		view = Utils.findRequiredView(source, 2131689926, "method 'onViewClicked'");
		view2131689926 = view;
		// Debouncing keeps a quick double tap from calling onViewClicked twice before the main
		// thread re-enables clicks.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689928, "method 'onViewClicked'");
		view2131689928 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689929, "method 'onViewClicked'");
		view2131689929 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Each block repeats the same three steps: required lookup, store the reference, attach
		// the forwarding listener. The order of the blocks does not matter.
		view = Utils.findRequiredView(source, 2131689935, "method 'onViewClicked'");
		view2131689935 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689942, "method 'onViewClicked'");
		view2131689942 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689945, "method 'onViewClicked'");
		view2131689945 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689947, "method 'onViewClicked'");
		view2131689947 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689948, "method 'onViewClicked'");
		view2131689948 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689949, "method 'onViewClicked'");
		view2131689949 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689950, "method 'onViewClicked'");
		view2131689950 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689951, "method 'onViewClicked'");
		view2131689951 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, 2131689952, "method 'onViewClicked'");
		view2131689952 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// Last of the thirteen click-only views; after this every listener refers back to target,
		// which is why unbind must detach them.
		view = Utils.findRequiredView(source, 2131689953, "method 'onViewClicked'");
		view2131689953 = view;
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
		ConversationActivity target = this.target;
		// A second call finds target null and throws, so callers must unbind exactly once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields stops the activity from pointing at views of this layout; the
		// activity should not use them after unbind.
		target.conLeftRv = null;
		target.conLeftSrl = null;
		target.conRightRv = null;
		target.conRightSrl = null;
		target.conBottomRv = null;
		target.conBottomSrl = null;
		target.conFollowCount = null;
		target.conInputText = null;
		target.conInputVoice = null;
		target.conVoiceDialog = null;
		target.conVoiceState = null;
		target.conFollowRv = null;
		target.conInputMode = null;
		target.conSendLayout = null;
		target.conTitle = null;
		target.conInputMore = null;
		target.conContacts = null;
		target.conMaximize = null;
		target.conCentreLine = null;
		target.rightLayout = null;
		target.msgMoreLayout = null;

		// Detaching each listener removes the view's reference to the activity captured by the
		// anonymous listener; the stored reference is then dropped.
		view2131689926.setOnClickListener(null);
		view2131689926 = null;
		view2131689928.setOnClickListener(null);
		view2131689928 = null;
		view2131689929.setOnClickListener(null);
		view2131689929 = null;
		view2131689935.setOnClickListener(null);
		view2131689935 = null;
		view2131689942.setOnClickListener(null);
		view2131689942 = null;
		view2131689945.setOnClickListener(null);
		view2131689945 = null;
		view2131689947.setOnClickListener(null);
		view2131689947 = null;
		view2131689948.setOnClickListener(null);
		view2131689948 = null;
		view2131689949.setOnClickListener(null);
		view2131689949 = null;
		view2131689950.setOnClickListener(null);
		view2131689950 = null;
		view2131689951.setOnClickListener(null);
		view2131689951 = null;
		view2131689952.setOnClickListener(null);
		view2131689952 = null;
		view2131689953.setOnClickListener(null);
		view2131689953 = null;
	}
}
