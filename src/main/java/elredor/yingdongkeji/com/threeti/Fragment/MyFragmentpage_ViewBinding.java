/*
 * Looks up MyFragmentpage's views inside a given root view, stores fifteen of them in the target's
 * fields, and sends clicks from twelve of them to the target's single onViewClicked(View), which
 * has to tell them apart by view id. The constructor does all the wiring at once, and unbind
 * undoes it. unbind first nulls the target's fields, then detaches each listener through this
 * binding's own view references. Each binding may be unbound only once.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds MyFragmentpage's views and click handlers.
 */
public class MyFragmentpage_ViewBinding implements Unbinder {
	/**
	 * Set in the constructor and cleared by unbind. A null here is how unbind detects a second
	 * call.
	 */
	private MyFragmentpage target;

	/**
	 * Second references to the twelve clickable views. unbind nulls the target's fields before it
	 * removes listeners, so it cannot reach these views through the target and needs these copies.
	 */
	private View view_wuraomoshi;
	private View view_gerenxinxi;
	private View view_erweima;
	private View view_zhanghaozhuanyi;
	private View view_xiugaimima;
	private View view_xiaopxitongzhi;
	private View view_wodezuji;
	private View view_et_sdcardsize;
	private View view_xinxijiwenben;
	private View view_yijianfankui;
	private View view_banbenxinxi;
	private View view_ll_exit;

	@UiThread
	public MyFragmentpage_ViewBinding(final MyFragmentpage target, View source) {
		this.target = target;

		View view;
		// Each clickable view follows the same steps: find it once, cast it into the target's
		// field, keep it in the matching view_ field, then attach a listener.
		view = Utils.findRequiredView(source, R.id.ll_exit, "field 'llExit' and method 'onViewClicked'");
		target.llExit = Utils.castView(view, R.id.ll_exit, "field 'llExit'", TextView.class);
		view_ll_exit = view;
		// ButterKnife's debouncing listener ignores further clicks, on any view using such a
		// listener, until a runnable it posts on the main thread re-enables it. A fast double tap
		// therefore reaches onViewClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// These three views are only stored and get no listener. That is why they have no view_
		// field, and unbind just nulls them.
		target.mTouxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'mTouxiang'", ImageView.class);
		target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", TextView.class);
		target.mShoujihao = Utils.findRequiredViewAsType(source, R.id.shoujihao, "field 'mShoujihao'", TextView.class);
		view = Utils.findRequiredView(source, R.id.erweima, "field 'mErweima' and method 'onViewClicked'");
		target.mErweima = Utils.castView(view, R.id.erweima, "field 'mErweima'", ImageView.class);
		view_erweima = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.zhanghaozhuanyi, "field 'mZhanghaozhuanyi' and method 'onViewClicked'");
		target.mZhanghaozhuanyi = Utils.castView(view, R.id.zhanghaozhuanyi, "field 'mZhanghaozhuanyi'", TextView.class);
		view_zhanghaozhuanyi = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.xiugaimima, "field 'mXiugaimima' and method 'onViewClicked'");
		target.mXiugaimima = Utils.castView(view, R.id.xiugaimima, "field 'mXiugaimima'", TextView.class);
		view_xiugaimima = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.xiaopxitongzhi, "field 'mXiaopxitongzhi' and method 'onViewClicked'");
		target.mXiaopxitongzhi = Utils.castView(view, R.id.xiaopxitongzhi, "field 'mXiaopxitongzhi'", TextView.class);
		view_xiaopxitongzhi = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wuraomoshi, "field 'mWuraomoshi' and method 'onViewClicked'");
		target.mWuraomoshi = Utils.castView(view, R.id.wuraomoshi, "field 'mWuraomoshi'", TextView.class);
		view_wuraomoshi = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.wodezuji, "field 'mWodezuji' and method 'onViewClicked'");
		target.mWodezuji = Utils.castView(view, R.id.wodezuji, "field 'mWodezuji'", TextView.class);
		view_wodezuji = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.gerenxinxi, "field 'mGerenxinxi' and method 'onViewClicked'");
		// gerenxinxi is cast to RelativeLayout rather than TextView, so the target's field and the
		// layout must both keep that type.
		target.mGerenxinxi = Utils.castView(view, R.id.gerenxinxi, "field 'mGerenxinxi'", RelativeLayout.class);
		view_gerenxinxi = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		// et_sdcardsize is cast to EditText, so the target's field must be declared as EditText or
		// a supertype; its clicks go to the same onViewClicked as the text rows.
		view = Utils.findRequiredView(source, R.id.et_sdcardsize, "field 'et_sdcardsize' and method 'onViewClicked'");
		target.et_sdcardsize = Utils.castView(view, R.id.et_sdcardsize, "field 'et_sdcardsize'", EditText.class);
		view_et_sdcardsize = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.xinxijiwenben, "field 'mXinxijiwenben' and method 'onViewClicked'");
		target.mXinxijiwenben = Utils.castView(view, R.id.xinxijiwenben, "field 'mXinxijiwenben'", TextView.class);
		view_xinxijiwenben = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.yijianfankui, "field 'mYijianfankui' and method 'onViewClicked'");
		target.mYijianfankui = Utils.castView(view, R.id.yijianfankui, "field 'mYijianfankui'", TextView.class);
		view_yijianfankui = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.banbenxinxi, "field 'mBanbenxinxi' and method 'onViewClicked'");
		target.mBanbenxinxi = Utils.castView(view, R.id.banbenxinxi, "field 'mBanbenxinxi'", TextView.class);
		view_banbenxinxi = view;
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
		MyFragmentpage target = this.target;
		// A second unbind finds target already null and throws instead of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before any other step, so the binding counts as spent even if a later step
		// throws.
		this.target = null;

		// After this the target no longer keeps the bound views reachable through its fields.
		target.llExit = null;
		target.mTouxiang = null;
		target.mName = null;
		target.mShoujihao = null;
		target.mErweima = null;
		target.mZhanghaozhuanyi = null;
		target.mXiugaimima = null;
		target.mXiaopxitongzhi = null;
		target.mWuraomoshi = null;
		target.mWodezuji = null;
		target.mGerenxinxi = null;
		target.et_sdcardsize = null;
		target.mXinxijiwenben = null;
		target.mYijianfankui = null;
		target.mBanbenxinxi = null;

		// Each listener is an anonymous class that holds the target, so clearing it stops the
		// views from keeping the target reachable. The order of these pairs does not matter.
		view_wuraomoshi.setOnClickListener(null);
		view_wuraomoshi = null;
		view_gerenxinxi.setOnClickListener(null);
		view_gerenxinxi = null;
		view_erweima.setOnClickListener(null);
		view_erweima = null;
		view_zhanghaozhuanyi.setOnClickListener(null);
		view_zhanghaozhuanyi = null;
		view_xiugaimima.setOnClickListener(null);
		view_xiugaimima = null;
		view_xiaopxitongzhi.setOnClickListener(null);
		view_xiaopxitongzhi = null;
		view_wodezuji.setOnClickListener(null);
		view_wodezuji = null;
		view_et_sdcardsize.setOnClickListener(null);
		view_et_sdcardsize = null;
		view_xinxijiwenben.setOnClickListener(null);
		view_xinxijiwenben = null;
		view_yijianfankui.setOnClickListener(null);
		view_yijianfankui = null;
		view_banbenxinxi.setOnClickListener(null);
		view_banbenxinxi = null;
		view_ll_exit.setOnClickListener(null);
		view_ll_exit = null;
	}
}
