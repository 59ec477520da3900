/*
 * Inflates the fragment_agrren_inviter layout without a parent container and returns it as this
 * platform fragment's view; it binds no data, listeners or state.
 */
package elredor.yingdongkeji.com.threeti.Fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import elredor.yingdongkeji.com.threeti.R;

public class AgreenInvierFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_agrren_inviter, null);
        return inflate;
    }
}
