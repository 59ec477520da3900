/*
 * Binds four TextViews of MyFootMarkActivity by id into its fields and makes each one clickable.
 * Every click goes to the activity's shared onViewClicked along with the clicked view. The
 * no-source constructor binds against the decor view, so it works only once the content view
 * exists. unbind nulls the fields, detaches the listeners and throws on a second call.
 */
package elredor.yingdongkeji.com.threeti.Fragment.MyFragmentlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import elredor.yingdongkeji.com.threeti.R;

/**
 * Binds MyFootMarkActivity's views and click handlers.
 */
public class MyFootMarkActivity_ViewBinding implements Unbinder {
	private MyFootMarkActivity target;

	/**
	 * These are kept apart from the activity's fields so that unbind can still reach the views
	 * after clearing those fields.
	 */
	private View view_shijian;
	private View view_xiazaiwenjian;
	private View view_xiangmugehsu;
	private View view_huoyuedu;

	@UiThread
	public MyFootMarkActivity_ViewBinding(MyFootMarkActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MyFootMarkActivity_ViewBinding(final MyFootMarkActivity target, View source) {
		this.target = target;

		View view;
		// The description string names both the field and the method; it appears in the exception
		// message when the id is missing from source.
		view = Utils.findRequiredView(source, R.id.shijian, "field 'mShijian' and method 'onViewClicked'");
		target.mShijian = Utils.castView(view, R.id.shijian, "field 'mShijian'", TextView.class);
		view_shijian = view;
		// The anonymous listener captures target, so the TextView keeps the activity reachable
		// until unbind removes the listener.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.xiazaiwenjian, "field 'mXiazaiwenjian' and method 'onViewClicked'");
		target.mXiazaiwenjian = Utils.castView(view, R.id.xiazaiwenjian, "field 'mXiazaiwenjian'", TextView.class);
		view_xiazaiwenjian = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.xiangmugehsu, "field 'mXiangmugehsu' and method 'onViewClicked'");
		target.mXiangmugehsu = Utils.castView(view, R.id.xiangmugehsu, "field 'mXiangmugehsu'", TextView.class);
		view_xiangmugehsu = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.huoyuedu, "field 'mHuoyuedu' and method 'onViewClicked'");
		target.mHuoyuedu = Utils.castView(view, R.id.huoyuedu, "field 'mHuoyuedu'", TextView.class);
		view_huoyuedu = view;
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
		// Copying this.target into a local and then nulling it means unbind works once; a second
		// call throws IllegalStateException.
		MyFootMarkActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mShijian = null;
		target.mXiazaiwenjian = null;
		target.mXiangmugehsu = null;
		target.mHuoyuedu = null;

		view_shijian.setOnClickListener(null);
		view_shijian = null;
		view_xiazaiwenjian.setOnClickListener(null);
		view_xiazaiwenjian = null;
		view_xiangmugehsu.setOnClickListener(null);
		view_xiangmugehsu = null;
		view_huoyuedu.setOnClickListener(null);
		view_huoyuedu = null;
	}
}
