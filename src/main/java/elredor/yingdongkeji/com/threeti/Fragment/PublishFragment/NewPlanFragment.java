/*
 * An empty support Fragment: it adds no layout, state or behaviour.
 */
package elredor.yingdongkeji.com.threeti.Fragment.PublishFragment;

import android.support.v4.app.Fragment;

public class NewPlanFragment extends Fragment {
}
