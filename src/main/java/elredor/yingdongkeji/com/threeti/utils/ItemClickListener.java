/*
 * Callback for a click on a view, carrying a caller-defined integer type.
 */
package elredor.yingdongkeji.com.threeti.utils;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, int type);
}
