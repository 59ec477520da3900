/*
 * GridView subclass with no behaviour of its own: onMeasure just defers to GridView, and the
 * constructors chain to the three-argument one with null attributes and style 0.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class YeWuGridView extends GridView {

	public boolean hasScrollBar = true;


	public YeWuGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public YeWuGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public YeWuGridView(Context context) {
		this(context, null);
	}

}
