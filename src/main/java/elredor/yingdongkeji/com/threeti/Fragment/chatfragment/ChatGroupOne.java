/*
 * Fragment from the framework (not support) package that shows a fixed chat layout and holds no
 * state or logic.
 */
package elredor.yingdongkeji.com.threeti.Fragment.chatfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import elredor.yingdongkeji.com.threeti.R;

public class ChatGroupOne extends Fragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the view is not attached here; the host attaches the
        // returned view.
        View chatGroupOne = inflater.inflate(R.layout.fragment_chat_one, null);
        return chatGroupOne;
    }
}
