/*
 * Empty Fragment subclass that adds nothing to the support Fragment.
 */
package elredor.yingdongkeji.com.threeti.Bean;

import android.support.v4.app.Fragment;

public class WeiLiaoFrament extends Fragment {
}
