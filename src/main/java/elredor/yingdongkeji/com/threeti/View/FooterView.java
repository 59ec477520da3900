/*
 * Static helper that inflates item_footer without a parent, puts the given text in its
 * footerContent TextView and returns the detached view for a caller to attach.
 */
package elredor.yingdongkeji.com.threeti.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import elredor.yingdongkeji.com.threeti.R;

public class FooterView {
    private static FooterView footerView;
    public static View createFooterView(Context context, String str) {
        View footerView = LayoutInflater.from(context).inflate(R.layout.item_footer, null,false);
        TextView textView = (TextView) footerView.findViewById(R.id.footerContent);
        textView.setText(str);
        return footerView;
    }
}
